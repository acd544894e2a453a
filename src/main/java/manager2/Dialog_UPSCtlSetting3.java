/*
 * Shows one check box per control setting, ticked from the stored item values when the dialog
 * opens. On OK, each box becomes 1 or 0 and is stored under its item. Locally (ViewBuffer 0) each
 * value is also sent at once as a command and the local configuration is written. Remotely the
 * masnmputil setters push the values and then write the agent's configuration. Cancel and the
 * window's close box dispose of the dialog without storing anything.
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
import javax.swing.JPanel;

/**
 * UPS control parameters of protocols 12, 16 and 29: restart when the mains return (item 722,
 * command "AR"), green function (728, "GR") and the automatic battery test (729, "AT"), each 1 on
 * and 0 off. OK stores them and sends "AR1", "GR0" and so on; a remote agent gets them through
 * masnmputil, after group 25 was fetched on opening.
 */
public class Dialog_UPSCtlSetting3 extends JDialog implements ActionListener {
  /**
   * INDEX, COMMAND, COMMAND_INDEX, KEYS and jCheckBoxes are parallel arrays: entry i of each
   * belongs to the same setting. They must keep the same length and order, since every loop runs
   * to INDEX.length.
   */
  static final int[] INDEX = {722, 728, 729};
  static final String[] COMMAND = {"AR", "GR", "AT"};
  /**
   * The command numbers of "AR", "GR" and "AT".
   */
  static final int[] COMMAND_INDEX = {32, 31, 33};
  static final String[] KEYS = {"Dialog_UPSCTL_RebootOn", "Dialog_UPSCTL_Green", "Dialog_UPSCTL_AutoTest"};

  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JCheckBox[] jCheckBoxes = {new JCheckBox(), new JCheckBox(), new JCheckBox()};

  public Dialog_UPSCtlSetting3(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // For a remote agent, the group fetch comes before the loop below reads items 722, 728 and
    // 729.
    if (Manager2.ViewBuffer != 0)
      masnmputil.magetRemoteGroupData(25, Manager2.selPortIndex, Manager2.selUPSIndex);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(mautil.magetResourceMsg("Dialog_UPSCtlPara"));
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
    for (int i = 0; i < INDEX.length; i++) {
      jCheckBoxes[i].setText(mautil.magetResourceMsg(KEYS[i]));
      // A box is ticked only for a stored value of exactly 1; 0 or any other value leaves it
      // clear.
      jCheckBoxes[i].setSelected(mautil.magetUPSInfoInt(Manager2.osName, INDEX[i], Manager2.selPortIndex,
          Manager2.selUPSIndex, -1, Manager2.ViewBuffer) == 1);
    }
    // Without administrator rights the values can be viewed, but only Cancel or closing is
    // possible.
    jButtonOK.setEnabled(Manager2.administrator);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(360);
    xYLayout1.setHeight(125);
    jButtonOK.setText("OK");
    mautil.formatButton(jButtonOK, 'O', this);
    jButtonCancel.setText("Cancel");
    mautil.formatButton(jButtonCancel, 'C', this);
    this.getContentPane().add(jPanel1, null);
    for (int i = 0; i < INDEX.length; i++)
      jPanel1.add(jCheckBoxes[i], new XYConstraints(12, 10 + i * 26, 340, 23));
    jPanel1.add(jButtonOK, new XYConstraints(80, 95, 80, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(200, 95, 80, 24));
  }

  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      // Closing the window acts as Cancel, so nothing is stored.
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
   * Example: with only the green box ticked, local mode sends "AR0" with 32, "GR1" with 31 and
   * "AT0" with 33.
   */
  void jButtonOK_actionPerformed(ActionEvent e) {
    for (int i = 0; i < INDEX.length; i++) {
      int value = jCheckBoxes[i].isSelected() ? 1 : 0;
      mautil.masetUPSInfoData(Manager2.osName, INDEX[i], value, "", -1L, Manager2.selPortIndex,
          Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
      if (Manager2.ViewBuffer == 0)
        mautil.sendImediatelyCommand(COMMAND[i] + value, COMMAND_INDEX[i]);
    }
    // Remote mode pushes all three settings after the loop has stored them; local mode writes the
    // configuration once, after all three commands.
    if (Manager2.ViewBuffer != 0) {
      masnmputil.masetsusEnableReboot();
      masnmputil.masetGreenFunction();
      masnmputil.masetupsAutoTest();
      masnmputil.masetsusWriteCFG();
    }
    else {
      mautil.maWriteCFG(Manager2.osName);
    }
    cancel();
  }
}
