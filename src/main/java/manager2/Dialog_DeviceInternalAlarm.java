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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

/**
 * The internal alarms of the selected device (SMR). Opening the dialog asks the device for them
 * with command "FH" (command 61; over SNMP for a remote agent); two seconds later the answer the
 * monitor stored in item 509 is shown.
 */
public class Dialog_DeviceInternalAlarm extends JDialog implements ActionListener {
  /**
   * The device answers within this time, as the agent also waits before reading item 509.
   */
  static final int ANSWER_DELAY = 2000;

  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JTextArea jTextAreaAlarm = new JTextArea();
  Timer answerTimer = new Timer(ANSWER_DELAY, this);

  int viewBuffer = mautil.getDlgViewBuffer();

  public Dialog_DeviceInternalAlarm(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(mautil.magetResourceMsg("Dialog_DeviceInternalAlarm"));
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    if (viewBuffer != 0)
      masnmputil.magetRemoteDeviceInternalAlarm(Manager2.selPortIndex, Manager2.selUPSIndex);
    else
      mautil.sendImediatelyCommand("FH", 61);
    answerTimer.setRepeats(false);
    answerTimer.start();
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(400);
    xYLayout1.setHeight(220);
    jButtonOK.setText("OK");
    mautil.formatButton(jButtonOK, 'O', this);
    jTextAreaAlarm.setEditable(false);
    jTextAreaAlarm.setLineWrap(true);
    this.getContentPane().add(jPanel1, null);
    jPanel1.add(new JScrollPane(jTextAreaAlarm), new XYConstraints(12, 10, 376, 165));
    jPanel1.add(jButtonOK, new XYConstraints(160, 186, 80, 24));
  }

  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  void cancel() {
    answerTimer.stop();
    System.gc();
    dispose();
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == answerTimer)
      jTextAreaAlarm.setText(mautil.magetUPSInfoString(Manager2.osName, 509, Manager2.selPortIndex, Manager2.selUPSIndex, -1, viewBuffer));
    else
      cancel();
  }
}
