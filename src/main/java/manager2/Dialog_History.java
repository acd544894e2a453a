/*
 * Shows the three record settings as text fields, checks all three on OK, and stores them only
 * when every one passes. For a remote agent the group is fetched into the view buffer before the
 * fields are filled, and the writes go to that same buffer. With viewBuffer 0 the values come from
 * and go to the local store. getFieldValue is the shared range check: it turns text that is not a
 * number into the same out-of-range warning, and returns a sentinel in place of a value.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import sclass.SVersionClass;

/**
 * Records setup: the data log interval (item 302, seconds) and the longest data log and event log
 * (items 303 and 304, rows). A remote agent's values are fetched with group 7 and sent back with
 * setremoteGroupDataHistory; local values are saved with WriteCFG.
 */
public class Dialog_History extends JDialog implements ActionListener {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JLabel jLabelInterval = new JLabel();
  JLabel jLabelDataLength = new JLabel();
  JLabel jLabelEventLength = new JLabel();
  JLabel jLabelSec = new JLabel();
  JLabel jLabelRows1 = new JLabel();
  JLabel jLabelRows2 = new JLabel();
  JTextField jTextFieldInterval = new JTextField();
  JTextField jTextFieldDataLength = new JTextField();
  JTextField jTextFieldEventLength = new JTextField();

  /**
   * Zero for the local store; any other value selects the remote agent's buffer and the SNMP send
   * on OK.
   */
  int viewBuffer = mautil.getDlgViewBuffer();

  public Dialog_History(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // The fetch must finish before the three reads below, which take their values from the view
    // buffer.
    if (viewBuffer != 0)
      masnmputil.magetRemoteGroupData(7, Manager2.selPortIndex, Manager2.selUPSIndex);

    setTitle(mautil.filterMenuMnemonic(mautil.magetResourceMsg("MenuSetupRecords")));
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
    jLabelInterval.setText(mautil.magetResourceMsg("Dialog_History_DataInterval"));
    jLabelDataLength.setText(mautil.magetResourceMsg("Dialog_History_DataLength"));
    jLabelEventLength.setText(mautil.magetResourceMsg("Dialog_History_EventLength"));
    jLabelSec.setText(mautil.magetResourceMsg("DialogSec"));
    jLabelRows1.setText(mautil.magetResourceMsg("DialogRows"));
    jLabelRows2.setText(mautil.magetResourceMsg("DialogRows"));

    jTextFieldInterval.setText(String.valueOf(mautil.magetDataInt(Manager2.osName, 302, -1, viewBuffer)));
    jTextFieldDataLength.setText(String.valueOf(mautil.magetDataInt(Manager2.osName, 303, -1, viewBuffer)));
    jTextFieldEventLength.setText(String.valueOf(mautil.magetDataInt(Manager2.osName, 304, -1, viewBuffer)));
    // Non-administrators see the values but cannot store them.
    jButtonOK.setEnabled(Manager2.administrator);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(400);
    xYLayout1.setHeight(130);
    jButtonOK.setText("OK");
    mautil.formatButton(jButtonOK, 'O', this);
    jButtonCancel.setText("Cancel");
    mautil.formatButton(jButtonCancel, 'C', this);
    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelInterval, new XYConstraints(12, 10, 230, 23));
    jPanel1.add(jTextFieldInterval, new XYConstraints(250, 10, 70, 23));
    jPanel1.add(jLabelSec, new XYConstraints(325, 10, 70, 23));
    jPanel1.add(jLabelDataLength, new XYConstraints(12, 38, 230, 23));
    jPanel1.add(jTextFieldDataLength, new XYConstraints(250, 38, 70, 23));
    jPanel1.add(jLabelRows1, new XYConstraints(325, 38, 70, 23));
    jPanel1.add(jLabelEventLength, new XYConstraints(12, 66, 230, 23));
    jPanel1.add(jTextFieldEventLength, new XYConstraints(250, 66, 70, 23));
    jPanel1.add(jLabelRows2, new XYConstraints(325, 66, 70, 23));
    jPanel1.add(jButtonOK, new XYConstraints(100, 100, 80, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(220, 100, 80, 24));
  }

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

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == jButtonOK)
      jButtonOK_actionPerformed(e);
    else if (e.getSource() == jButtonCancel)
      cancel();
  }

  /**
   * Every value is checked before any is stored; the first one out of range is reported and the
   * dialog stays open.
   */
  void jButtonOK_actionPerformed(ActionEvent e) {
    // The interval must be 1 to 3600 seconds. An entry of "0" is reported with "(1 ~ 3600"
    // followed by the seconds label text, and the method returns with nothing stored.
    int interval = getFieldValue(this, jTextFieldInterval, jLabelInterval.getText(), 1, 3600, jLabelSec.getText());
    if (interval == Integer.MIN_VALUE) return;
    // Both log lengths allow 20 to 10000 rows. The checks run in field order, so only the first
    // bad field is reported.
    int dataLength = getFieldValue(this, jTextFieldDataLength, jLabelDataLength.getText(), 20, 10000, jLabelRows1.getText());
    if (dataLength == Integer.MIN_VALUE) return;
    int eventLength = getFieldValue(this, jTextFieldEventLength, jLabelEventLength.getText(), 20, 10000, jLabelRows2.getText());
    if (eventLength == Integer.MIN_VALUE) return;

    // Each value is stored only after all three have passed the checks above.
    mautil.masetData(Manager2.osName, 302, interval, "", -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 303, dataLength, "", -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 304, eventLength, "", -1L, viewBuffer);
    // A remote agent receives the group as a whole; the local store is saved to its configuration
    // file.
    if (viewBuffer != 0)
      masnmputil.setremoteGroupDataHistory();
    else
      mautil.maWriteCFG(Manager2.osName);
    cancel();
  }

  /**
   * Reads a whole number from the field. A number outside min..max, or text that is not a number,
   * is reported as "label is out of range(min ~ max unit)." and gives Integer.MIN_VALUE. The other
   * setup dialogs check their fields through this method too.
   */
  static int getFieldValue(Component parent, JTextField field, String label, int min, int max, String unit) {
    // Surrounding spaces are trimmed, so " 80 " reads as 80, while "8.5" or an empty field does
    // not parse.
    int value;
    try {
      value = Integer.parseInt(field.getText().trim());
    }
    catch (NumberFormatException nfe) {
      // Failed text becomes Integer.MIN_VALUE. That is below every min the callers pass, so it
      // takes the same warning path as a number out of range.
      value = Integer.MIN_VALUE;
    }
    if (value < min || value > max) {
      String tmpStr = label + mautil.magetResourceMsg("Warn_OutRange1");
      // The unit is joined with no space. For example, with min 1, max 65535 and unit "", the text
      // reads label, then the Warn_OutRange1 message, then "(1 ~ 65535).".
      tmpStr += "(" + min + " ~ " + max + unit + ").";
      JOptionPane.showMessageDialog(parent, tmpStr, SVersionClass.getProductName(), JOptionPane.WARNING_MESSAGE);
      // Focus goes back to the bad field so the user can correct it straight away.
      field.requestFocus();
      // Callers test for this sentinel. It cannot be a real result as long as min is above
      // Integer.MIN_VALUE.
      return Integer.MIN_VALUE;
    }
    return value;
  }
}
