/*
 * Builds an ATS settings dialog with seven rows, each a checkbox beside a combo box. The
 * constructor fills every combo from a value read through mautil.magetUPSInfoInt for the UPS
 * chosen in Manager2, and every combo starts disabled. Ticking a row's checkbox enables its combo
 * through the matching handler. On OK, each ticked row's combo index is turned back into a command
 * string and sent, locally or through masnmputil depending on Manager2.ViewBuffer, and then the
 * dialog closes. The static fields Manager2.selPortIndex, selUPSIndex, ViewBuffer, osName and
 * administrator are read directly, so they must hold the intended UPS before the dialog is built.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class Dialog_ATSCtlSetting
    extends JDialog
    implements ActionListener {
  /**
   * Places every component at the absolute pixel position given by the XYConstraints in jbInit, so
   * moving a row means editing those numbers.
   */
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JCheckBox jCheckBoxBuzzerStatus = new JCheckBox();
  JComboBox jComboBoxBuzzerStatus = new JComboBox();
  JCheckBox jCheckBoxCurrentSource = new JCheckBox();
  JComboBox jComboBoxCurrentSource = new JComboBox();
  JCheckBox jCheckBoxSynchronization = new JCheckBox();
  JComboBox jComboBoxSynchronization = new JComboBox();
  JCheckBox jCheckBoxDelayTransferTime = new JCheckBox();
  JComboBox jComboBoxDelayTransferTime = new JComboBox();
  JCheckBox jCheckBoxInputVoltRange = new JCheckBox();
  JComboBox jComboBoxInputVoltRange = new JComboBox();
  JCheckBox jCheckBoxInputFreqRange = new JCheckBox();
  JComboBox jComboBoxInputFreqRange = new JComboBox();
  JCheckBox jCheckBoxNominalVolt = new JCheckBox();
  JComboBox jComboBoxNominalVolt = new JComboBox();
  /**
   * Holds Manager2.selUPSIndex as it was at construction; it is used only for the remote
   * group-data request in the constructor.
   */
  int tmpIndex;

  /**
   * Reads the current settings of the selected unit into the combos. Everything after jbInit
   * depends on the components and listeners that jbInit has already wired.
   */
  public Dialog_ATSCtlSetting(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // If jbInit throws, the stack trace is printed and construction carries on with whatever parts
    // were built.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    // When ViewBuffer is nonzero, group data is requested through masnmputil before any of the
    // magetUPSInfoInt reads below, and each of those reads passes the same ViewBuffer.
    tmpIndex = Manager2.selUPSIndex;
    if (Manager2.ViewBuffer != 0)
      masnmputil.magetRemoteGroupData(30, Manager2.selPortIndex, tmpIndex);

    // These resource texts replace the plain "OK" and "Cancel" that jbInit set, because jbInit
    // runs first.
    setTitle(mautil.magetResourceMsg("Dialog_ATSParaSetting"));
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));

    int tmpInt = 0;
    int i = 0;
    jCheckBoxBuzzerStatus.setText(mautil.magetResourceMsg(
        "Dialog_ATSCtrl_BuzzerStatus"));
    jCheckBoxBuzzerStatus.setSelected(false);
    jComboBoxBuzzerStatus.addItem(mautil.magetResourceMsg(
        "Dialog_UPSCTL_Enable"));
    //Buzzer status: 0:enable; 1 mute; 2:Disable
    jComboBoxBuzzerStatus.addItem(mautil.magetResourceMsg(
        "Dialog_ATSCtrl_BuzzerMute"));
    jComboBoxBuzzerStatus.addItem(mautil.magetResourceMsg(
        "Dialog_UPSCTL_Disable"));
    // The combo items are in the order of the 0/1/2 codes, so the index chosen here is the same
    // code that OK sends back. A reading outside 0..2, such as a negative error value, falls back
    // to index 0.
    tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 712, Manager2.selPortIndex,
                                    Manager2.selUPSIndex, -1,
                                    Manager2.ViewBuffer);
    if (tmpInt >= 0 && tmpInt <= 2)
      jComboBoxBuzzerStatus.setSelectedIndex(tmpInt); //buzzer index;
    else
      jComboBoxBuzzerStatus.setSelectedIndex(0);
    jComboBoxBuzzerStatus.setEnabled(false);

    jCheckBoxCurrentSource.setText(mautil.magetResourceMsg(
        "Dialog_ATSCtrl_MasterSource"));
    jCheckBoxCurrentSource.setSelected(false);
    jComboBoxCurrentSource.addItem("1"); //jComboBoxCurrentSource has '1' or
                                         // '2'
    jComboBoxCurrentSource.addItem("2");
    tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 722, Manager2.selPortIndex,
                                    Manager2.selUPSIndex, -1,
                                    Manager2.ViewBuffer);
    // Any reading other than 1, including an out-of-range one, selects "2".
    if (tmpInt == 1)
      jComboBoxCurrentSource.setSelectedIndex(0);
    else
      jComboBoxCurrentSource.setSelectedIndex(1);
    jComboBoxCurrentSource.setEnabled(false);

    jCheckBoxSynchronization.setText(mautil.magetResourceMsg(
        "Dialog_ATSCtrl_Synchronization"));
    jCheckBoxSynchronization.setSelected(false);
    jComboBoxSynchronization.addItem("10");
    jComboBoxSynchronization.addItem("15");
    jComboBoxSynchronization.addItem("20");
    tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 713, Manager2.selPortIndex,
                                    Manager2.selUPSIndex, -1,
                                    Manager2.ViewBuffer);
    // Items 10, 15 and 20 sit at indexes 0..2. Any unknown reading shows 10. OK turns the index
    // back into a value with (index+2)*5.
    if (tmpInt == 15)
      jComboBoxSynchronization.setSelectedIndex(1);
    else if (tmpInt == 20)
      jComboBoxSynchronization.setSelectedIndex(2);
    else
      jComboBoxSynchronization.setSelectedIndex(0);
    jComboBoxSynchronization.setEnabled(false);

    jCheckBoxDelayTransferTime.setText(mautil.magetResourceMsg(
        "Dialog_ATSCtrl_DelayTransferTime"));
    jCheckBoxDelayTransferTime.setSelected(false);
    jComboBoxDelayTransferTime.addItem(mautil.magetResourceMsg(
        "Dialog_ATSCtrl_NoDelay"));
    jComboBoxDelayTransferTime.addItem(mautil.magetResourceMsg(
        "Dialog_ATSCtrl_HalfCycle"));
    jComboBoxDelayTransferTime.addItem(mautil.magetResourceMsg(
        "Dialog_ATSCtrl_OneCycle"));
    tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 714, Manager2.selPortIndex,
                                    Manager2.selUPSIndex, -1,
                                    Manager2.ViewBuffer);
    // Here the index is the transfer-delay code itself. An unrecognised reading is shown as no
    // delay.
    if (tmpInt == 1)
      jComboBoxDelayTransferTime.setSelectedIndex(1); //delay 1/2 cycle
    else if (tmpInt == 2)
      jComboBoxDelayTransferTime.setSelectedIndex(2); //delay 1 cycle
    else
      jComboBoxDelayTransferTime.setSelectedIndex(0); //no delay
    jComboBoxDelayTransferTime.setEnabled(false);

    jCheckBoxInputVoltRange.setText(mautil.magetResourceMsg(
        "Dialog_ATSCtrl_InputVoltRange"));
    jCheckBoxInputVoltRange.setSelected(false);
    // Adds nine items, "12" to "20", so the index is the value minus 12. For example, a reading of
    // 17 selects index 5, and OK adds 12 again to send 17.
    for (i = 12; i <= 20; i++)
      jComboBoxInputVoltRange.addItem(String.valueOf(i));
    tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 715, Manager2.selPortIndex,
                                    Manager2.selUPSIndex, -1,
                                    Manager2.ViewBuffer);
    if (tmpInt >= 12 && tmpInt <= 20)
      jComboBoxInputVoltRange.setSelectedIndex(tmpInt - 12);
    else
      jComboBoxInputVoltRange.setSelectedIndex(0);
    jComboBoxInputVoltRange.setEnabled(false);

    jCheckBoxInputFreqRange.setText(mautil.magetResourceMsg(
        "Dialog_ATSCtrl_InputFreqRange"));
    jCheckBoxInputFreqRange.setSelected(false);
    // Adds eleven items, "5" to "15". An out-of-range reading selects index 10, which shows "15".
    for (i = 5; i <= 15; i++)
      jComboBoxInputFreqRange.addItem(String.valueOf(i));
    tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 716, Manager2.selPortIndex,
                                    Manager2.selUPSIndex, -1,
                                    Manager2.ViewBuffer);
    if (tmpInt >= 5 && tmpInt <= 15)
      jComboBoxInputFreqRange.setSelectedIndex(tmpInt - 5);
    else
      jComboBoxInputFreqRange.setSelectedIndex(10);
    jComboBoxInputFreqRange.setEnabled(false);

    jCheckBoxNominalVolt.setText(mautil.magetResourceMsg(
        "Dialog_ATSCtrl_NominalVolt"));
    jCheckBoxNominalVolt.setSelected(false);
    tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 504, Manager2.selPortIndex,
                                    Manager2.selUPSIndex, -1,
                                    Manager2.ViewBuffer);
    // A reading of 120 gives a one-item list and disables the checkbox, so this row can never be
    // ticked and OK never sends a nominal voltage. Any other reading gives 220/230/240, with 230
    // as the fallback.
    if (tmpInt == 120) {
      jComboBoxNominalVolt.addItem("120");
      jComboBoxNominalVolt.setSelectedIndex(0);
      jCheckBoxNominalVolt.setEnabled(false);
    }
    else {
      jComboBoxNominalVolt.addItem("220");
      jComboBoxNominalVolt.addItem("230");
      jComboBoxNominalVolt.addItem("240");
      if (tmpInt == 220)
        jComboBoxNominalVolt.setSelectedIndex(0);
      else if (tmpInt == 240)
        jComboBoxNominalVolt.setSelectedIndex(2);
      else //230
        jComboBoxNominalVolt.setSelectedIndex(1);
    }
    jComboBoxNominalVolt.setEnabled(false);

    // Only an administrator can apply settings. Cancel and the window close stay available to
    // everyone.
    jButtonOK.setEnabled(Manager2.administrator);

    // pack sizes the dialog to the panel's 525x430 XYLayout size, and that size is then fixed.
    pack();
    setResizable(false);
  }

  /**
   * Sets up borders, mnemonics and listeners, then lays out the rows. The listener code here only
   * forwards to the *_actionPerformed methods of this dialog.
   */
  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(525);
    xYLayout1.setHeight(430);
    jButtonOK.setText("OK");
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setNextFocusableComponent(jButtonCancel);
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    // Both button listeners are adapter objects that are given this dialog.
    jButtonOK.addActionListener(new Dialog_ATSCtlSetting_jButtonOK_actionAdapter(this));
    jButtonCancel.setText("Cancel");
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.addActionListener(new
                                    Dialog_ATSCtlSetting_jButtonCancel_actionAdapter(this));
    jCheckBoxBuzzerStatus.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jCheckBoxBuzzerStatus_actionPerformed(e);
      }
    });
    jCheckBoxCurrentSource.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jCheckBoxCurrentSource_actionPerformed(e);
      }
    });
    jCheckBoxSynchronization.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jCheckBoxSynchronization_actionPerformed(e);
      }
    });
    jCheckBoxDelayTransferTime.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jCheckBoxDelayTransferTime_actionPerformed(e);
      }
    });
    jCheckBoxInputVoltRange.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jCheckBoxInputVoltRange_actionPerformed(e);
      }
    });
    jCheckBoxInputFreqRange.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jCheckBoxInputFreqRange_actionPerformed(e);
      }
    });
    jCheckBoxNominalVolt.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jCheckBoxNominalVolt_actionPerformed(e);
      }
    });
    getContentPane().add(jPanel1, null);
    // Rows start at y=20 and step down by 50. Checkboxes sit at x=10 (350 wide) and combos at
    // x=370 (100 wide). The buttons are at y=385, below the last row at 320.
    jPanel1.add(jButtonCancel, new XYConstraints(285, 385, 80, 30));
    jPanel1.add(jButtonOK, new XYConstraints(135, 385, 80, 30));
    jPanel1.add(jCheckBoxBuzzerStatus, new XYConstraints(10, 20, 350, 30));
    jPanel1.add(jComboBoxBuzzerStatus, new XYConstraints(370, 20, 100, 30));
    jPanel1.add(jCheckBoxCurrentSource, new XYConstraints(10, 70, 350, 30));
    jPanel1.add(jComboBoxCurrentSource, new XYConstraints(370, 70, 100, 30));
    jPanel1.add(jCheckBoxSynchronization, new XYConstraints(10, 120, 350, 30));
    jPanel1.add(jComboBoxSynchronization, new XYConstraints(370, 120, 100, 30));
    jPanel1.add(jCheckBoxDelayTransferTime,
                new XYConstraints(10, 170, 350, 30));
    jPanel1.add(jComboBoxDelayTransferTime,
                new XYConstraints(370, 170, 100, 30));
    jPanel1.add(jCheckBoxInputVoltRange, new XYConstraints(10, 220, 350, 30));
    jPanel1.add(jComboBoxInputVoltRange,
                new XYConstraints(370, 220, 100, 30));
    jPanel1.add(jCheckBoxInputFreqRange, new XYConstraints(10, 270, 350, 30));
    jPanel1.add(jComboBoxInputFreqRange, new XYConstraints(370, 270, 100, 30));
    jPanel1.add(jCheckBoxNominalVolt, new XYConstraints(10, 320, 350, 30));
    jPanel1.add(jComboBoxNominalVolt, new XYConstraints(370, 320, 100, 30));
  }

  //Overridden so we can close the dialog when the window is closed
  protected void processWindowEvent(WindowEvent e) {
    // Closing from the window frame goes through cancel, just like the Cancel button, and then
    // still reaches the default window handling.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  //Close the dialog
  void cancel() {
    // Every closing path ends here, including OK after it has sent its commands.
    System.gc();
    dispose();
  }

  //Close the dialog on a button event
  public void actionPerformed(ActionEvent e) {
    // Reacts only to events from the Cancel button. Events from any other source are ignored.
    if (e.getSource() == jButtonCancel) {
      cancel();
    }
  }

  //Close the dialog on a button event
  void jButtonCancel_actionPerformed(ActionEvent e) {
    cancel();
  }

  /**
   * Sends one command for each ticked row, in a fixed order: buzzer, source, nominal voltage,
   * synchronization, delay, voltage range, frequency range. Unticked rows send nothing, so
   * pressing OK with nothing ticked just closes the dialog.
   */
  void jButtonOK_actionPerformed(ActionEvent e) {
    String commandString = "";
    int tmpInt = 0;
    if (jCheckBoxBuzzerStatus.isSelected()) {
      tmpInt = jComboBoxBuzzerStatus.getSelectedIndex();
      commandString = "BUZW=" + String.valueOf(tmpInt);
      // With ViewBuffer 0 the command goes through sendImediatelyCommand along with a numeric code
      // for each command. Otherwise it goes through masetRemoteLongCommand to the selected port
      // and UPS. Every block below follows this same pattern.
      if (Manager2.ViewBuffer == 0)
        mautil.sendImediatelyCommand(commandString, 129);
      else
        masnmputil.masetRemoteLongCommand(commandString, Manager2.selPortIndex,
                                          Manager2.selUPSIndex);
    }

    if (jCheckBoxCurrentSource.isSelected()) {
      tmpInt = jComboBoxCurrentSource.getSelectedIndex();
      // Turns the zero-based index into the source number, so index 0 sends "MASTERW=1" and index
      // 1 sends "MASTERW=2".
      commandString = "MASTERW=" + String.valueOf(tmpInt + 1); //source 1 or 2
      if (Manager2.ViewBuffer == 0)
        mautil.sendImediatelyCommand(commandString, 132);
      else
        masnmputil.masetRemoteLongCommand(commandString, Manager2.selPortIndex,
                                          Manager2.selUPSIndex);
    }

    if (jCheckBoxNominalVolt.isSelected()) {
      tmpInt = jComboBoxNominalVolt.getSelectedIndex();
      // For example, index 1 gives 200 + 3*10 = 230. This formula holds only for the three-item
      // list, which is the only case in which this row can be ticked.
      tmpInt = 200 + (tmpInt + 2) * 10; //index 0..2 -> 220, 230, 240
      commandString = "SETNOMVW=" + String.valueOf(tmpInt);
      if (Manager2.ViewBuffer == 0)
        mautil.sendImediatelyCommand(commandString, 133);
      else
        masnmputil.masetRemoteLongCommand(commandString, Manager2.selPortIndex,
                                          Manager2.selUPSIndex);
    }

    if (jCheckBoxSynchronization.isSelected()) {
      tmpInt = jComboBoxSynchronization.getSelectedIndex();
      // For example, index 2 gives (2+2)*5 = 20, which sends "SETSYNWINW=20" and matches the "20"
      // item.
      tmpInt = (tmpInt + 2) * 5;
      commandString = "SETSYNWINW=" + String.valueOf(tmpInt);
      if (Manager2.ViewBuffer == 0)
        mautil.sendImediatelyCommand(commandString, 134);
      else
        masnmputil.masetRemoteLongCommand(commandString, Manager2.selPortIndex,
                                          Manager2.selUPSIndex);
    }

    if (jCheckBoxDelayTransferTime.isSelected()) {
      tmpInt = jComboBoxDelayTransferTime.getSelectedIndex();
      // Sends the index unchanged, since it already equals the delay code (0, 1 or 2).
      commandString = "SETDLYTIMEW=" + String.valueOf(tmpInt);
      if (Manager2.ViewBuffer == 0)
        mautil.sendImediatelyCommand(commandString, 135);
      else
        masnmputil.masetRemoteLongCommand(commandString, Manager2.selPortIndex,
                                          Manager2.selUPSIndex);
    }

    if (jCheckBoxInputVoltRange.isSelected()) {
      tmpInt = jComboBoxInputVoltRange.getSelectedIndex();
      // Reverses the constructor's value-minus-12 mapping, so index 5 sends "SVADJW=17".
      tmpInt = tmpInt + 12;
      commandString = "SVADJW=" + String.valueOf(tmpInt);
      if (Manager2.ViewBuffer == 0)
        mautil.sendImediatelyCommand(commandString, 136);
      else
        masnmputil.masetRemoteLongCommand(commandString, Manager2.selPortIndex,
                                          Manager2.selUPSIndex);
    }

    if (jCheckBoxInputFreqRange.isSelected()) {
      tmpInt = jComboBoxInputFreqRange.getSelectedIndex();
      // Reverses the minus-5 mapping, so the fallback index 10 sends "SFADJW=15".
      tmpInt = tmpInt + 5;
      commandString = "SFADJW=" + String.valueOf(tmpInt);
      if (Manager2.ViewBuffer == 0)
        mautil.sendImediatelyCommand(commandString, 137);
      else
        masnmputil.masetRemoteLongCommand(commandString, Manager2.selPortIndex,
                                          Manager2.selUPSIndex);
    }

    // The dialog closes after the sends without looking at any result from them.
    cancel();

  }

  /**
   * Keeps the combo's enabled state equal to the checkbox, so a combo is editable exactly when OK
   * will send its value. The six handlers below work the same way.
   */
  void jCheckBoxBuzzerStatus_actionPerformed(ActionEvent e) {
    if (jCheckBoxBuzzerStatus.isSelected())
      jComboBoxBuzzerStatus.setEnabled(true);
    else
      jComboBoxBuzzerStatus.setEnabled(false);
  }

  /**
   * Enables the source combo only while its row is ticked.
   */
  void jCheckBoxCurrentSource_actionPerformed(ActionEvent e) {
    if (jCheckBoxCurrentSource.isSelected())
      jComboBoxCurrentSource.setEnabled(true);
    else
      jComboBoxCurrentSource.setEnabled(false);
  }

  /**
   * Enables the synchronization combo only while its row is ticked.
   */
  void jCheckBoxSynchronization_actionPerformed(ActionEvent e) {
    if (jCheckBoxSynchronization.isSelected())
      jComboBoxSynchronization.setEnabled(true);
    else
      jComboBoxSynchronization.setEnabled(false);
  }

  /**
   * Enables the delay combo only while its row is ticked.
   */
  void jCheckBoxDelayTransferTime_actionPerformed(ActionEvent e) {
    if (jCheckBoxDelayTransferTime.isSelected())
      jComboBoxDelayTransferTime.setEnabled(true);
    else
      jComboBoxDelayTransferTime.setEnabled(false);
  }

  /**
   * Enables the voltage-range combo only while its row is ticked.
   */
  void jCheckBoxInputVoltRange_actionPerformed(ActionEvent e) {
    if (jCheckBoxInputVoltRange.isSelected())
      jComboBoxInputVoltRange.setEnabled(true);
    else
      jComboBoxInputVoltRange.setEnabled(false);
  }

  /**
   * Enables the frequency-range combo only while its row is ticked.
   */
  void jCheckBoxInputFreqRange_actionPerformed(ActionEvent e) {
    if (jCheckBoxInputFreqRange.isSelected())
      jComboBoxInputFreqRange.setEnabled(true);
    else
      jComboBoxInputFreqRange.setEnabled(false);
  }

  /**
   * Cannot fire when the constructor has disabled the checkbox after reading 120, so in that case
   * the nominal-voltage combo stays disabled.
   */
  void jCheckBoxNominalVolt_actionPerformed(ActionEvent e) {
    if (jCheckBoxNominalVolt.isSelected())
      jComboBoxNominalVolt.setEnabled(true);
    else
      jComboBoxNominalVolt.setEnabled(false);
  }

}
