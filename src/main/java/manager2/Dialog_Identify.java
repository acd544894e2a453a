/*
 * Shows seven identification values of the selected UPS as name and value label rows in a fixed
 * absolute layout, with only an OK button. The constructor reads the view buffer once and, when it
 * is nonzero, fetches group 2 before anything is read. It then builds the rows in jbInit and fills
 * each name from a resource key and each value from the info getter for the matching item. OK or
 * closing the window disposes the dialog.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Identification of the selected UPS, read only: model (502), manufacturer (503), serial number
 * (2212), firmware and hardware versions (2210, 2211), rated voltage (504) and rated VA (507). A
 * remote agent's values are fetched with group 2 first.
 */
public class Dialog_Identify extends JDialog implements ActionListener {
  /**
   * KEYS and INDEXES are parallel: entry i of each belongs to the same row, so both must keep the
   * same length and order, and the label arrays are sized by KEYS.length.
   */
  static final String[] KEYS = {"MainLayout_ModelName", "MainLayout_Manufacturer", "MainLayout_SerialNumber",
      "MainLayout_FirmwareVersion", "Dialog_Identify_Hardware", "MainLayout5StandardVolt", "MainLayout5VA"};
  static final int[] INDEXES = {502, 503, 2212, 2210, 2211, 504, 507};

  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JLabel[] jLabelNames = new JLabel[KEYS.length];
  JLabel[] jLabelValues = new JLabel[KEYS.length];

  public Dialog_Identify(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // The same value decides whether group 2 is fetched and which buffer every getter below reads,
    // so the fetch comes before the loop.
    int viewBuffer = mautil.getDlgViewBuffer();
    if (viewBuffer != 0)
      masnmputil.magetRemoteGroupData(2, Manager2.selPortIndex, Manager2.selUPSIndex);
    try {
      // The label arrays hold nulls until jbInit creates their entries, so the loop below depends
      // on jbInit having run.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(mautil.magetResourceMsg("Dialog_Identify"));
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    for (int i = 0; i < KEYS.length; i++) {
      jLabelNames[i].setText(mautil.magetResourceMsg(KEYS[i]));
      String value;
      // Rated voltage and VA are numbers; the others are texts.
      if (INDEXES[i] == 504 || INDEXES[i] == 507)
        value = String.valueOf(mautil.magetUPSInfoInt(Manager2.osName, INDEXES[i], Manager2.selPortIndex, Manager2.selUPSIndex, -1, viewBuffer));
      else
        value = mautil.magetUPSInfoString(Manager2.osName, INDEXES[i], Manager2.selPortIndex, Manager2.selUPSIndex, -1, viewBuffer);
      jLabelValues[i].setText(value);
    }
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(360);
    // Height grows with the rows: 7 rows give 7 * 26 + 50 = 232, and the OK button sits at 7 * 26
    // + 18 = 200, ending at 224.
    xYLayout1.setHeight(KEYS.length * 26 + 50);
    jButtonOK.setText("OK");
    mautil.formatButton(jButtonOK, 'O', this);
    this.getContentPane().add(jPanel1, null);
    for (int i = 0; i < KEYS.length; i++) {
      jLabelNames[i] = new JLabel();
      jLabelValues[i] = new JLabel();
      // Row i is at y = 10 + 26 * i, so the seventh row (i = 6) is at 166, with names in the left
      // column and values from x 165.
      jPanel1.add(jLabelNames[i], new XYConstraints(12, 10 + i * 26, 150, 23));
      jPanel1.add(jLabelValues[i], new XYConstraints(165, 10 + i * 26, 185, 23));
    }
    jPanel1.add(jButtonOK, new XYConstraints(140, KEYS.length * 26 + 18, 80, 24));
  }

  /**
   * Closing the window runs cancel before the default handling.
   */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  void cancel() {
    System.gc();
    dispose();
  }

  /**
   * The source is not checked, so any action event that reaches this listener closes the dialog.
   */
  public void actionPerformed(ActionEvent e) {
    cancel();
  }
}
