/*
 * Edits one battery setting of the selected UPS. For a remote view, the constructor first fetches
 * group 23. It then reads item 813 from Manager2.ViewBuffer into a text field, and only
 * administrators get an enabled OK button. OK checks the field through
 * Dialog_History.getFieldValue and stores the value in the view buffer. It then either pushes the
 * value to the remote agent, or sends it as a device command and saves the local configuration.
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
import javax.swing.JTextField;

/**
 * Battery parameters of protocols 13 and 18: the number of external battery modules (item 813,
 * 0 to 99), sent as "EB" and two digits (command 36); a remote agent gets it through
 * masnmputil.masetupsEBM, after group 23 was fetched on opening.
 */
public class Dialog_BatteryCtlSetting extends JDialog implements ActionListener {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JLabel jLabelEBM = new JLabel();
  JTextField jTextFieldEBM = new JTextField();

  public Dialog_BatteryCtlSetting(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // This fetch must run before item 813 is read below, so the field shows the agent's current
    // value and not a stale buffer.
    if (Manager2.ViewBuffer != 0)
      masnmputil.magetRemoteGroupData(23, Manager2.selPortIndex, Manager2.selUPSIndex);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(mautil.filterMenuMnemonic(mautil.magetResourceMsg("MenuControl_BatteryCtlPara")));
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
    jLabelEBM.setText(mautil.magetResourceMsg("Dialog_BatteryCtl_EBM"));
    jTextFieldEBM.setText(String.valueOf(mautil.magetUPSInfoInt(Manager2.osName, 813, Manager2.selPortIndex,
        Manager2.selUPSIndex, -1, Manager2.ViewBuffer)));
    // Users who are not administrators can see the value but can only cancel.
    jButtonOK.setEnabled(Manager2.administrator);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(300);
    xYLayout1.setHeight(75);
    jButtonOK.setText("OK");
    mautil.formatButton(jButtonOK, 'O', this);
    jButtonCancel.setText("Cancel");
    mautil.formatButton(jButtonCancel, 'C', this);
    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelEBM, new XYConstraints(12, 10, 210, 23));
    jPanel1.add(jTextFieldEBM, new XYConstraints(230, 10, 55, 23));
    jPanel1.add(jButtonOK, new XYConstraints(50, 45, 80, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(170, 45, 80, 24));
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

  void jButtonOK_actionPerformed(ActionEvent e) {
    // Integer.MIN_VALUE is the rejection result for text outside 0..99 or not a number. The dialog
    // then stays open and nothing is stored.
    int ebm = Dialog_History.getFieldValue(this, jTextFieldEBM, jLabelEBM.getText(), 0, 99, "");
    if (ebm == Integer.MIN_VALUE)
      return;
    // The value is stored before either branch runs. masetupsEBM takes no argument, and maWriteCFG
    // saves what is in the store.
    mautil.masetUPSInfoData(Manager2.osName, 813, ebm, "", -1L, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
    if (Manager2.ViewBuffer != 0) {
      new masnmputil().masetupsEBM();
    }
    else {
      // Pads the value to two digits: 7 gives "EB07" and 42 gives "EB42". The 0..99 check above
      // keeps it at two digits.
      mautil.sendImediatelyCommand(ebm < 10 ? "EB0" + ebm : "EB" + ebm, 36);
      mautil.maWriteCFG(Manager2.osName);
    }
    cancel();
  }
}
