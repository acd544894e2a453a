/*
 * Edits who receives broadcast messages, for the local agent or the agent being viewed. The buffer
 * is fixed once through getDlgViewBuffer, and every read and write in the dialog goes to that
 * buffer. A remote view fetches group 24 before the constructor loads the two check boxes and the
 * user list. Add and Delete change only the in-memory list. OK writes the check boxes, each user
 * slot and then the count. It then pushes the group to the remote agent or writes the local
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
import java.util.ArrayList;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Who receives the broadcast messages: all users (2101), the domain users (2102), and listed users
 * (count 2103, name 2104[i], 2105[i] kept as read, 1 for new names). A remote agent's values are
 * fetched with group 24 and sent back with setremoteGroupDataBroadcast; local values are saved with
 * WriteCFG.
 */
public class Dialog_Broadcast extends JDialog implements ActionListener {
  /**
   * User slots the data store keeps.
   */
  static final int MAX_USERS = 10;

  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JButton jButtonAdd = new JButton();
  JButton jButtonDelete = new JButton();
  JCheckBox jCheckBoxAll = new JCheckBox();
  JCheckBox jCheckBoxDomain = new JCheckBox();
  JLabel jLabelUsers = new JLabel();
  JTextField jTextFieldUser = new JTextField();
  /**
   * The listed users: {name, Integer 2105 value}.
   */
  ArrayList users = new ArrayList();
  /**
   * This model reads users directly and fires no change events. That is why each change to users
   * is followed by updateUI, so the list repaints.
   */
  JList jListUsers = new JList(new AbstractListModel() {
    public int getSize() {
      return users.size();
    }

    public Object getElementAt(int index) {
      return ((Object[]) users.get(index))[0];
    }
  });

  /**
   * Chosen once, when the dialog is built, so the target cannot change while the dialog is open.
   */
  int viewBuffer = mautil.getDlgViewBuffer();

  public Dialog_Broadcast(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // This fetch must run before the reads below, so they see the remote agent's values.
    if (viewBuffer != 0)
      masnmputil.magetRemoteGroupData(24, Manager2.selPortIndex, Manager2.selUPSIndex);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(mautil.magetResourceMsg("Dialog_Broadcast"));
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
    jButtonAdd.setText(mautil.magetResourceMsg("DialogSpecialUser_Add"));
    jButtonDelete.setText(mautil.magetResourceMsg("DialogSpecialUser_Delete"));
    jCheckBoxAll.setText(mautil.magetResourceMsg("Dialog_Broadcast_All"));
    jCheckBoxDomain.setText(mautil.magetResourceMsg("Dialog_Broadcast_Domain"));
    jLabelUsers.setText(mautil.magetResourceMsg("Dialog_Broadcast_Users"));

    jCheckBoxAll.setSelected(mautil.magetDataInt(Manager2.osName, 2101, -1, viewBuffer) == 1);
    jCheckBoxDomain.setSelected(mautil.magetDataInt(Manager2.osName, 2102, -1, viewBuffer) == 1);
    int count = mautil.magetDataInt(Manager2.osName, 2103, -1, viewBuffer);
    // The stored count is capped at MAX_USERS, so a count of 15 loads slots 0..9. A count of zero
    // or less loads nothing.
    for (int i = 0; i < count && i < MAX_USERS; i++) {
      users.add(new Object[] {mautil.magetDataString(Manager2.osName, 2104, i, viewBuffer),
          new Integer(mautil.magetDataInt(Manager2.osName, 2105, i, viewBuffer))});
    }
    jButtonOK.setEnabled(Manager2.administrator);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(360);
    xYLayout1.setHeight(250);
    mautil.formatButton(jButtonOK, 'O', this);
    mautil.formatButton(jButtonCancel, 'C', this);
    mautil.formatButton(jButtonAdd, 'A', this);
    mautil.formatButton(jButtonDelete, 'D', this);
    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jCheckBoxAll, new XYConstraints(12, 10, 330, 23));
    jPanel1.add(jCheckBoxDomain, new XYConstraints(12, 36, 330, 23));
    jPanel1.add(jLabelUsers, new XYConstraints(12, 64, 330, 23));
    jPanel1.add(jTextFieldUser, new XYConstraints(12, 90, 240, 23));
    jPanel1.add(jButtonAdd, new XYConstraints(265, 90, 80, 23));
    jPanel1.add(new JScrollPane(jListUsers), new XYConstraints(12, 118, 240, 90));
    jPanel1.add(jButtonDelete, new XYConstraints(265, 118, 80, 23));
    jPanel1.add(jButtonOK, new XYConstraints(80, 218, 80, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(200, 218, 80, 24));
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
      String name = jTextFieldUser.getText().trim();
      // Blank names, and any add once 10 users are listed, are ignored without a message. A name
      // already in the list is accepted again.
      if (!name.equals("") && users.size() < MAX_USERS) {
        // New names get 1 for item 2105. Loaded names keep the value they were read with, and that
        // value is written back unchanged.
        users.add(new Object[] {name, new Integer(1)});
        jTextFieldUser.setText("");
        jListUsers.updateUI();
      }
    }
    else if (source == jButtonDelete) {
      int index = jListUsers.getSelectedIndex();
      if (index >= 0) {
        users.remove(index);
        // The selection is cleared because the row below the removed one moves up into the
        // selected index.
        jListUsers.clearSelection();
        jListUsers.updateUI();
      }
    }
  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    mautil.masetData(Manager2.osName, 2101, jCheckBoxAll.isSelected() ? 1 : 0, "", -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 2102, jCheckBoxDomain.isSelected() ? 1 : 0, "", -1L, viewBuffer);
    // Writes slots 0..size-1 in list order. Slots beyond the new size are not rewritten, and only
    // the count written next limits what the constructor reads back.
    for (int i = 0; i < users.size(); i++) {
      Object[] user = (Object[]) users.get(i);
      mautil.masetData(Manager2.osName, 2104, -1, (String) user[0], i, viewBuffer);
      mautil.masetData(Manager2.osName, 2105, ((Integer) user[1]).intValue(), "", i, viewBuffer);
    }
    // Deleting every user writes a count of 0.
    mautil.masetData(Manager2.osName, 2103, users.size(), "", -1L, viewBuffer);
    // A remote view pushes the whole group to the agent. The local store is instead saved to its
    // configuration file.
    if (viewBuffer != 0)
      masnmputil.setremoteGroupDataBroadcast();
    else
      mautil.maWriteCFG(Manager2.osName);
    cancel();
  }
}
