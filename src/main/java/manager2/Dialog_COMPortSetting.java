/*
 * Edits the list of serial port names the monitor may search, for the local agent or the one being
 * viewed. The buffer comes once from getDlgViewBuffer, and a remote view fetches group 18 before
 * the list is loaded. Add and Delete change only the in-memory list model. OK writes each name
 * into its slot, then the count. It then pushes the group to the remote agent or saves the local
 * configuration.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The agent computer's serial ports that the monitor may search for UPSes: count 2207 and names
 * 2208[i]. A remote agent's list is fetched with group 18 and sent back with
 * setremoteGroupDataCOMPort; the local list is saved with WriteCFG.
 */
public class Dialog_COMPortSetting extends JDialog implements ActionListener {
  /**
   * Port slots the data store keeps.
   */
  static final int MAX_PORTS = 32;

  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JButton jButtonAdd = new JButton();
  JButton jButtonDelete = new JButton();
  JLabel jLabelPorts = new JLabel();
  JTextField jTextFieldPort = new JTextField();
  /**
   * DefaultListModel fires its own change events, so adds and removes show in the list without a
   * repaint call.
   */
  DefaultListModel ports = new DefaultListModel();
  JList jListPorts = new JList(ports);

  /**
   * Fixed when the dialog is built, and used for every read and write it makes.
   */
  int viewBuffer = mautil.getDlgViewBuffer();

  public Dialog_COMPortSetting(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    if (viewBuffer != 0)
      masnmputil.magetRemoteGroupData(18, Manager2.selPortIndex, Manager2.selUPSIndex);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(mautil.filterMenuMnemonic(mautil.magetResourceMsg("MenuSetupCOMPortSetup")));
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
    jButtonAdd.setText(mautil.magetResourceMsg("DialogSpecialUser_Add"));
    jButtonDelete.setText(mautil.magetResourceMsg("DialogSpecialUser_Delete"));
    jLabelPorts.setText(mautil.magetResourceMsg("MainLayout5ComPort"));

    int count = mautil.magetDataInt(Manager2.osName, 2207, -1, viewBuffer);
    // A count above MAX_PORTS is capped at 32 slots. A count of zero or less leaves the list
    // empty.
    for (int i = 0; i < count && i < MAX_PORTS; i++)
      ports.addElement(mautil.magetDataString(Manager2.osName, 2208, i, viewBuffer));
    jButtonOK.setEnabled(Manager2.administrator);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(300);
    xYLayout1.setHeight(220);
    mautil.formatButton(jButtonOK, 'O', this);
    mautil.formatButton(jButtonCancel, 'C', this);
    mautil.formatButton(jButtonAdd, 'A', this);
    mautil.formatButton(jButtonDelete, 'D', this);
    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelPorts, new XYConstraints(12, 10, 270, 23));
    jPanel1.add(jTextFieldPort, new XYConstraints(12, 36, 180, 23));
    jPanel1.add(jButtonAdd, new XYConstraints(205, 36, 80, 23));
    jPanel1.add(new JScrollPane(jListPorts), new XYConstraints(12, 64, 180, 110));
    jPanel1.add(jButtonDelete, new XYConstraints(205, 64, 80, 23));
    jPanel1.add(jButtonOK, new XYConstraints(50, 186, 80, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(170, 186, 80, 24));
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
    Object source = e.getSource();
    if (source == jButtonOK) {
      jButtonOK_actionPerformed(e);
    }
    else if (source == jButtonCancel) {
      cancel();
    }
    else if (source == jButtonAdd) {
      // Names are sent comma-separated, so a name with a comma is not taken; nor is a repeat.
      String name = jTextFieldPort.getText().trim();
      // contains compares with equals, so "COM1" and "com1" count as two different names. Adds are
      // also refused once 32 ports are listed.
      if (!name.equals("") && name.indexOf(',') == -1 && !ports.contains(name) && ports.size() < MAX_PORTS) {
        ports.addElement(name);
        jTextFieldPort.setText("");
      }
    }
    else if (source == jButtonDelete) {
      int index = jListPorts.getSelectedIndex();
      // With no selection the index is -1, and nothing is removed.
      if (index >= 0)
        ports.remove(index);
    }
  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    // For example, the list COM1, COM3 writes 2208[0]=COM1, 2208[1]=COM3 and then 2207=2. Slots
    // past the count are left as they were.
    for (int i = 0; i < ports.size(); i++)
      mautil.masetData(Manager2.osName, 2208, -1, (String) ports.get(i), i, viewBuffer);
    mautil.masetData(Manager2.osName, 2207, ports.size(), "", -1L, viewBuffer);
    // A remote view pushes the group to the agent. The local store is saved with maWriteCFG.
    if (viewBuffer != 0)
      masnmputil.setremoteGroupDataCOMPort();
    else
      mautil.maWriteCFG(Manager2.osName);
    cancel();
  }
}
