/*
 * Loads the SMS modem settings into a form, saves them on OK, and runs a modem test whose result
 * is polled with a Swing timer. The constructor fills the port list from items 2207 and 2208 and
 * then selects the saved values. OK writes each field with masetData and then either sends the
 * group to the agent or writes the configuration. Test copies the values on screen into separate
 * test items, starts the send, disables itself and starts a one-second timer. The timer's ticks
 * come back through actionPerformed to showTestResult, which stops on a nonzero result or after
 * TEST_POLLS polls. cancel stops that timer so that no poll runs after the dialog is disposed.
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
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;

/**
 * SMS setup for the GSM modem: serial port (270), baud rate (271), PIN needed (266) and PIN (269),
 * receiving phones (268), international number format (279: 1) and the comment added to each
 * message (267). Test sends one message with these values through items 272 and 274-278; the
 * modem's result comes back in 273 (0 while pending). A remote agent's values are fetched with
 * group 21 and sent back with setremoteGroupDataSMS; local values are saved with WriteCFG.
 */
public class Dialog_SMSSettings2 extends JDialog implements ActionListener {
  /**
   * getBaud parses the selected entry, so every entry must be plain decimal digits. A saved rate
   * that is not in this list, such as 1200, cannot be selected, so the first entry, 2400, stays
   * selected and would be saved on OK.
   */
  static final String[] BAUD_RATES = {"2400", "4800", "9600", "19200", "38400", "57600", "115200"};
  /**
   * How long Test waits for the result, in one-second polls.
   */
  static final int TEST_POLLS = 60;

  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JButton jButtonTest = new JButton();
  JLabel jLabelPort = new JLabel();
  JLabel jLabelBaud = new JLabel();
  JLabel jLabelPin = new JLabel();
  JLabel jLabelPhones = new JLabel();
  JLabel jLabelComment = new JLabel();
  JLabel jLabelResult = new JLabel();
  JComboBox jComboBoxPort = new JComboBox();
  JComboBox jComboBoxBaud = new JComboBox(BAUD_RATES);
  JCheckBox jCheckBoxPin = new JCheckBox();
  JTextField jTextFieldPin = new JTextField();
  JTextField jTextFieldPhones = new JTextField();
  JCheckBox jCheckBoxInternational = new JCheckBox();
  JTextField jTextFieldComment = new JTextField();
  /**
   * The timer is created on the first Test and reused afterwards. testPolls counts the polls since
   * the last Test.
   */
  Timer testTimer;
  int testPolls;

  /**
   * This is set before the constructor body runs, so the group 21 fetch and every getter and
   * setter use the same buffer.
   */
  int viewBuffer = mautil.getDlgViewBuffer();

  public Dialog_SMSSettings2(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    if (viewBuffer != 0)
      masnmputil.magetRemoteGroupData(21, Manager2.selPortIndex, Manager2.selUPSIndex);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(mautil.filterMenuMnemonic(mautil.magetResourceMsg("Dialog_SMS_Setting")));
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
    jButtonTest.setText(mautil.magetResourceMsg("Dialog_EMail_Test"));
    jLabelPort.setText(mautil.magetResourceMsg("MainLayout5ComPort"));
    jLabelBaud.setText(mautil.magetResourceMsg("Dialog_SMS_Baud"));
    jCheckBoxPin.setText(mautil.magetResourceMsg("Dialog_SMS_NeedPin"));
    jLabelPin.setText(mautil.magetResourceMsg("Dialog_SMS_Pin"));
    jLabelPhones.setText(mautil.magetResourceMsg("Dialog_SMS_Phones"));
    jCheckBoxInternational.setText(mautil.magetResourceMsg("Dialog_SMS_International"));
    jLabelComment.setText(mautil.magetResourceMsg("Dialog_SMS_Comment"));

    // The agent's serial ports are offered; another name can be typed.
    int portCount = mautil.magetDataInt(Manager2.osName, 2207, -1, viewBuffer);
    // When the count is zero or negative, no ports are added and the editable combo is left for
    // typing a name.
    for (int i = 0; i < portCount; i++)
      jComboBoxPort.addItem(mautil.magetDataString(Manager2.osName, 2208, i, viewBuffer));
    // Because the combo is editable, a saved port that is not in the list still appears as the
    // typed text.
    jComboBoxPort.setSelectedItem(mautil.magetDataString(Manager2.osName, 270, -1, viewBuffer));
    jComboBoxBaud.setSelectedItem(String.valueOf(mautil.magetDataInt(Manager2.osName, 271, -1, viewBuffer)));
    jCheckBoxPin.setSelected(mautil.magetDataInt(Manager2.osName, 266, -1, viewBuffer) == 1);
    jTextFieldPin.setText(mautil.magetDataString(Manager2.osName, 269, -1, viewBuffer));
    jTextFieldPhones.setText(mautil.magetDataString(Manager2.osName, 268, -1, viewBuffer));
    jCheckBoxInternational.setSelected(mautil.magetDataInt(Manager2.osName, 279, -1, viewBuffer) == 1);
    jTextFieldComment.setText(mautil.magetDataString(Manager2.osName, 267, -1, viewBuffer));
    jButtonOK.setEnabled(Manager2.administrator);
    // Test writes and sends data too, so it is limited to administrators in the same way as OK.
    jButtonTest.setEnabled(Manager2.administrator);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(430);
    xYLayout1.setHeight(250);
    // Making the port combo editable lets the user type a port name that the agent did not list,
    // and getPort then returns that text.
    jComboBoxPort.setEditable(true);
    mautil.formatButton(jButtonOK, 'O', this);
    mautil.formatButton(jButtonCancel, 'C', this);
    mautil.formatButton(jButtonTest, 'T', this);
    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelPort, new XYConstraints(12, 10, 150, 23));
    jPanel1.add(jComboBoxPort, new XYConstraints(165, 10, 120, 23));
    jPanel1.add(jLabelBaud, new XYConstraints(12, 38, 150, 23));
    jPanel1.add(jComboBoxBaud, new XYConstraints(165, 38, 120, 23));
    jPanel1.add(jCheckBoxPin, new XYConstraints(12, 66, 150, 23));
    jPanel1.add(jLabelPin, new XYConstraints(165, 66, 80, 23));
    jPanel1.add(jTextFieldPin, new XYConstraints(250, 66, 80, 23));
    jPanel1.add(jLabelPhones, new XYConstraints(12, 94, 150, 23));
    jPanel1.add(jTextFieldPhones, new XYConstraints(165, 94, 255, 23));
    jPanel1.add(jCheckBoxInternational, new XYConstraints(12, 122, 400, 23));
    jPanel1.add(jLabelComment, new XYConstraints(12, 150, 150, 23));
    jPanel1.add(jTextFieldComment, new XYConstraints(165, 150, 255, 23));
    jPanel1.add(jButtonTest, new XYConstraints(12, 180, 80, 23));
    jPanel1.add(jLabelResult, new XYConstraints(100, 180, 320, 23));
    jPanel1.add(jButtonOK, new XYConstraints(110, 216, 80, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(240, 216, 80, 24));
  }

  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  void cancel() {
    // The timer is null when Test was never pressed. Stopping it keeps ticks from reaching a
    // disposed dialog.
    if (testTimer != null)
      testTimer.stop();
    System.gc();
    dispose();
  }

  /**
   * The timer was created with this object as its listener, so its ticks arrive here as well and
   * are told apart by their source.
   */
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    if (source == jButtonOK)
      jButtonOK_actionPerformed(e);
    else if (source == jButtonCancel)
      cancel();
    else if (source == jButtonTest)
      jButtonTest_actionPerformed(e);
    else if (source == testTimer)
      showTestResult();
  }

  String getPort() {
    // An editable combo can have no selected item, so null becomes "" and typed text is trimmed.
    Object port = jComboBoxPort.getSelectedItem();
    return port == null ? "" : port.toString().trim();
  }

  int getBaud() {
    // The baud combo is not editable and holds only BAUD_RATES strings, so the cast and the parse
    // get one of them, for example "9600" becomes 9600.
    return Integer.parseInt((String) jComboBoxBaud.getSelectedItem());
  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    mautil.masetData(Manager2.osName, 270, -1, getPort(), -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 271, getBaud(), "", -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 266, jCheckBoxPin.isSelected() ? 1 : 0, "", -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 269, -1, jTextFieldPin.getText().trim(), -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 268, -1, jTextFieldPhones.getText().trim(), -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 279, jCheckBoxInternational.isSelected() ? 1 : 0, "", -1L, viewBuffer);
    // The comment is stored untrimmed, unlike the other text fields, so any leading or trailing
    // spaces are kept.
    mautil.masetData(Manager2.osName, 267, -1, jTextFieldComment.getText(), -1L, viewBuffer);
    // A remote agent receives the whole SMS group; locally, the configuration file is written
    // instead.
    if (viewBuffer != 0)
      masnmputil.setremoteGroupDataSMS();
    else
      mautil.maWriteCFG(Manager2.osName);
    cancel();
  }

  /**
   * Sends the test message with the values on screen, then polls item 273 once a second.
   */
  void jButtonTest_actionPerformed(ActionEvent e) {
    // Clearing the result to 0 first keeps an earlier test's result from being read as the result
    // of this one.
    mautil.masetData(Manager2.osName, 273, 0, "", -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 274, jCheckBoxPin.isSelected() ? 1 : 0, "", -1L, viewBuffer);
    // The test uses its own items, so the values on screen are tried without replacing the saved
    // settings.
    mautil.masetData(Manager2.osName, 272, -1, jTextFieldComment.getText(), -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 275, -1, jTextFieldPhones.getText().trim(), -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 276, -1, jTextFieldPin.getText().trim(), -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 277, -1, getPort(), -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 278, getBaud(), "", -1L, viewBuffer);
    // A remote agent starts the test over SNMP; locally, item 116 is set to 15 in buffer 0, which
    // is the local buffer whatever viewBuffer is.
    if (viewBuffer != 0)
      new masnmputil().masetRemoteSMSTest();
    else
      mautil.masetData(Manager2.osName, 116, 15, "", -1L, 0);
    // Test stays disabled until the result arrives or the polls run out, so a second test cannot
    // start while one is pending.
    jButtonTest.setEnabled(false);
    jLabelResult.setText("");
    testPolls = 0;
    // The timer is reused; start begins a new series of one-second ticks.
    if (testTimer == null)
      testTimer = new Timer(1000, this);
    testTimer.start();
  }

  /**
   * Result codes: 1 sent, 2 port not opened, 4 modem silent, 5 modem error, 103 SIM not ready;
   * each has its text "Dialog_SMS_Result" + code.
   */
  void showTestResult() {
    // The poll is counted first, so with TEST_POLLS at 60 the sixtieth tick ends the wait even if
    // the result is still 0.
    testPolls++;
    // For a remote agent, the result is fetched into the buffer before item 273 is read.
    if (viewBuffer != 0)
      masnmputil.getRemoteSMSTestResult();
    int result = mautil.magetDataInt(Manager2.osName, 273, -1, viewBuffer);
    // A pending result (0) keeps the timer running until the poll limit is reached.
    if (result == 0 && testPolls < TEST_POLLS)
      return;
    testTimer.stop();
    // Test is re-enabled only for administrators, the same rule the constructor applies.
    jButtonTest.setEnabled(Manager2.administrator);
    // The key is built from the code, for example "Dialog_SMS_Result5". After a timeout the key is
    // "Dialog_SMS_Result0", and when no text exists for a key the number itself is shown.
    String text = mautil.magetResourceMsg("Dialog_SMS_Result" + result);
    jLabelResult.setText(text != null ? text : String.valueOf(result));
  }
}
