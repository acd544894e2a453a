package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Control parameters of a modular (SMR) system, protocols 14 and 25, kept in the STS slot 25: the
 * mains high and low loss voltages (items 904, 905; commands "SMHLS", "SMLLS"), the inverter high
 * and low loss voltages (906, 907; "SIHLS", "SILLS"), each followed by three digits of volts, and
 * the output priority (712: 0 on line, 1 off line; "SOP" and the digit). A remote agent gets them
 * as long commands, after group 28 was fetched on opening.
 */
public class Dialog_SMRCtlSetting extends JDialog implements ActionListener {
  /**
   * The slot the system keeps these values in.
   */
  static final int STS_SLOT = 25;
  static final int[] INDEX = {904, 905, 906, 907};
  static final String[] COMMAND = {"SMHLS", "SMLLS", "SIHLS", "SILLS"};
  static final int[] COMMAND_INDEX = {71, 72, 73, 74};
  static final String[] KEYS = {"Main high loss voltage", "Main low loss voltage",
      "Dialog_SMRCtrl_INVHighLoss", "Dialog_SMRCtrl_INVLowLoss"};

  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JLabel[] jLabels = {new JLabel(), new JLabel(), new JLabel(), new JLabel()};
  JTextField[] jTextFields = {new JTextField(), new JTextField(), new JTextField(), new JTextField()};
  JLabel jLabelPriority = new JLabel();
  JComboBox jComboBoxPriority = new JComboBox();

  public Dialog_SMRCtlSetting(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    if (Manager2.ViewBuffer != 0)
      masnmputil.magetRemoteGroupData(28, Manager2.selPortIndex, Manager2.selUPSIndex);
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
      jLabels[i].setText(mautil.magetResourceMsg(KEYS[i]));
      jTextFields[i].setText(String.valueOf(mautil.magetUPSInfoInt(Manager2.osName, INDEX[i], Manager2.selPortIndex,
          STS_SLOT, -1, Manager2.ViewBuffer)));
    }
    jLabelPriority.setText(mautil.magetResourceMsg("Dialog_SMRCtrl_Priority"));
    jComboBoxPriority.addItem(mautil.magetResourceMsg("Dialog_SMRCtrl_Output_Priority_Online"));
    jComboBoxPriority.addItem(mautil.magetResourceMsg("Dialog_SMRCtrl_Output_Priority_Offline"));
    jComboBoxPriority.setSelectedIndex(mautil.magetUPSInfoInt(Manager2.osName, 712, Manager2.selPortIndex,
        STS_SLOT, -1, Manager2.ViewBuffer) == 1 ? 1 : 0);
    jButtonOK.setEnabled(Manager2.administrator);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(360);
    xYLayout1.setHeight(175);
    jButtonOK.setText("OK");
    mautil.formatButton(jButtonOK, 'O', this);
    jButtonCancel.setText("Cancel");
    mautil.formatButton(jButtonCancel, 'C', this);
    this.getContentPane().add(jPanel1, null);
    for (int i = 0; i < INDEX.length; i++) {
      jPanel1.add(jLabels[i], new XYConstraints(12, 10 + i * 26, 220, 23));
      jPanel1.add(jTextFields[i], new XYConstraints(240, 10 + i * 26, 60, 23));
    }
    jPanel1.add(jLabelPriority, new XYConstraints(12, 114, 160, 23));
    jPanel1.add(jComboBoxPriority, new XYConstraints(175, 114, 170, 23));
    jPanel1.add(jButtonOK, new XYConstraints(80, 145, 80, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(200, 145, 80, 24));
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
   * The voltages must have three digits at most; the first out of range is reported and nothing
   * is sent.
   */
  void jButtonOK_actionPerformed(ActionEvent e) {
    int[] volts = new int[INDEX.length];
    for (int i = 0; i < INDEX.length; i++) {
      volts[i] = Dialog_History.getFieldValue(this, jTextFields[i], jLabels[i].getText(), 0, 999,
          mautil.magetResourceMsg("MainBatteryV"));
      if (volts[i] == Integer.MIN_VALUE)
        return;
    }
    for (int i = 0; i < INDEX.length; i++) {
      mautil.masetUPSInfoData(Manager2.osName, INDEX[i], volts[i], "", -1L, Manager2.selPortIndex, STS_SLOT, -1, Manager2.ViewBuffer);
      String digits = String.valueOf(1000 + volts[i]).substring(1);
      send(COMMAND[i] + digits, COMMAND_INDEX[i]);
    }
    int priority = jComboBoxPriority.getSelectedIndex();
    mautil.masetUPSInfoData(Manager2.osName, 712, priority, "", -1L, Manager2.selPortIndex, STS_SLOT, -1, Manager2.ViewBuffer);
    send("SOP" + priority, 70);
    cancel();
  }

  /**
   * A long command to the viewed UPS: over SNMP for a remote agent, else as command commandIndex.
   */
  static void send(String command, int commandIndex) {
    if (Manager2.ViewBuffer != 0)
      masnmputil.masetRemoteLongCommand(command, Manager2.selPortIndex, Manager2.selUPSIndex);
    else
      mautil.sendImediatelyCommand(command, commandIndex);
  }
}
