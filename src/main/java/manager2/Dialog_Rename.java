/*
 * Shows the model of the selected UPS and lets the user switch the custom name on or off and edit
 * it. The constructor loads the model, flag and name, and OK writes the flag and the trimmed name
 * back. viewBuffer is fixed when the dialog is built. It selects the buffer for every read and
 * write, and it decides whether the change goes to the remote agent or is written to the local
 * configuration. OK is enabled only for administrators. Cancel and closing the window dispose the
 * dialog without saving.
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
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A name of the user's own for the selected UPS: item 510 (1 = show it) and item 511 (the name),
 * which the monitor adds to the UPS name in its messages. A remote agent gets them through
 * setremoteGroupDataModelSantak; local values are saved with WriteCFG.
 */
public class Dialog_Rename extends JDialog implements ActionListener {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JLabel jLabelModel = new JLabel();
  JCheckBox jCheckBoxRename = new JCheckBox();
  JLabel jLabelName = new JLabel();
  JTextField jTextFieldName = new JTextField();

  /**
   * Field initializers run before the constructor body, so this value is already set for the group
   * 2 fetch and for every later getter and setter.
   */
  int viewBuffer = mautil.getDlgViewBuffer();

  public Dialog_Rename(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    if (viewBuffer != 0)
      masnmputil.magetRemoteGroupData(2, Manager2.selPortIndex, Manager2.selUPSIndex);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(mautil.filterMenuMnemonic(mautil.magetResourceMsg("MenuSetupModel")));
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
    jCheckBoxRename.setText(mautil.magetResourceMsg("Dialog_Rename_Enable"));
    jLabelName.setText(mautil.magetResourceMsg("Dialog_Rename_Name"));
    jLabelModel.setText(mautil.magetResourceMsg("MainLayout5Model") + " "
        + mautil.magetUPSInfoString(Manager2.osName, 502, Manager2.selPortIndex, Manager2.selUPSIndex, -1, viewBuffer));
    // Only exactly 1 ticks the box; 0 or any other value leaves it clear.
    jCheckBoxRename.setSelected(mautil.magetUPSInfoInt(Manager2.osName, 510, Manager2.selPortIndex, Manager2.selUPSIndex, -1, viewBuffer) == 1);
    jTextFieldName.setText(mautil.magetUPSInfoString(Manager2.osName, 511, Manager2.selPortIndex, Manager2.selUPSIndex, -1, viewBuffer));
    // Users who are not administrators still see the values, but with OK disabled they cannot save
    // them.
    jButtonOK.setEnabled(Manager2.administrator);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(320);
    xYLayout1.setHeight(125);
    jButtonOK.setText("OK");
    mautil.formatButton(jButtonOK, 'O', this);
    jButtonCancel.setText("Cancel");
    mautil.formatButton(jButtonCancel, 'C', this);
    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelModel, new XYConstraints(12, 10, 300, 23));
    jPanel1.add(jCheckBoxRename, new XYConstraints(12, 36, 300, 23));
    jPanel1.add(jLabelName, new XYConstraints(12, 64, 90, 23));
    jPanel1.add(jTextFieldName, new XYConstraints(105, 64, 200, 23));
    jPanel1.add(jButtonOK, new XYConstraints(60, 95, 80, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(180, 95, 80, 24));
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

  /**
   * Only OK and Cancel are told apart; any other source is ignored.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == jButtonOK)
      jButtonOK_actionPerformed(e);
    else if (e.getSource() == jButtonCancel)
      cancel();
  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    // Port and UPS are read once, so both writes and the remote send use the same pair.
    int port = Manager2.selPortIndex;
    int ups = Manager2.selUPSIndex;
    // Numeric items pass their value in the int argument with an empty string, while text items
    // pass -1 and the text, as in the next call.
    mautil.masetUPSInfoData(Manager2.osName, 510, jCheckBoxRename.isSelected() ? 1 : 0, "", -1L, port, ups, -1, viewBuffer);
    // Trimming drops outer spaces, so "  Rack A " is stored as "Rack A".
    mautil.masetUPSInfoData(Manager2.osName, 511, -1, jTextFieldName.getText().trim(), -1L, port, ups, -1, viewBuffer);
    // For a remote agent, the model (502) and item 807 are read back from the buffer and sent
    // unchanged together with the new name values.
    if (viewBuffer != 0) {
      // The model is left as it is; only the name goes out.
      masnmputil.setremoteGroupDataModelSantak(
          mautil.magetUPSInfoString(Manager2.osName, 502, port, ups, -1, viewBuffer),
          mautil.magetUPSInfoInt(Manager2.osName, 807, port, ups, -1, viewBuffer), port, ups, false);
    }
    else {
      // For a local UPS, the values just set are kept by writing the configuration.
      mautil.maWriteCFG(Manager2.osName);
    }
    // The dialog closes only after the values have been saved or sent.
    cancel();
  }
}
