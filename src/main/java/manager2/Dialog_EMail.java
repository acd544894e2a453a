/*
 * Loads the SMTP settings and the recipient list into the form, lets the user edit them, and
 * writes them all back on OK or just before a test mail. For a remote agent the constructor pulls
 * the settings group into the view buffer before anything is read. After that, every read and
 * write passes viewBuffer, which is 0 for the local store. The recipient table's model is both
 * what the user sees and what store() copies into the indexed items.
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
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * SMTP setup: server (216), port (213), encryption (219: 0 none, 1 SSL, 2 TLS), sender (214),
 * authentication (217) and password (218), and the recipients (count 2106, address 2107[i], 2108[i]
 * = 1 to attach today's logs). Test mails the selected recipient: locally through item 215 and
 * monitor action 14, remotely through masetRemoteMailTest. A remote agent's values are fetched with
 * group 11 and sent back with setremoteGroupDataEMail; local values are saved with WriteCFG.
 */
public class Dialog_EMail extends JDialog implements ActionListener {
  /**
   * Recipient slots the data store keeps.
   */
  static final int MAX_RECIPIENTS = 10;

  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JButton jButtonAdd = new JButton();
  JButton jButtonDelete = new JButton();
  JButton jButtonTest = new JButton();
  JLabel jLabelServer = new JLabel();
  JLabel jLabelPort = new JLabel();
  JLabel jLabelEncryption = new JLabel();
  JLabel jLabelFrom = new JLabel();
  JLabel jLabelPassword = new JLabel();
  JLabel jLabelTo = new JLabel();
  JTextField jTextFieldServer = new JTextField();
  JTextField jTextFieldPort = new JTextField();
  JComboBox jComboBoxEncryption = new JComboBox(new String[] {"None", "SSL", "TLS"});
  JTextField jTextFieldFrom = new JTextField();
  JCheckBox jCheckBoxAuth = new JCheckBox();
  JPasswordField jPasswordField = new JPasswordField();
  JTextField jTextFieldTo = new JTextField();
  /**
   * Created in jbInit, so the constructor must run jbInit before it adds the stored recipients. If
   * jbInit failed before this was set, the recipient loop would hit a null model.
   */
  DefaultTableModel model;
  JTable tableTo;

  /**
   * Zero for the local monitor; any other value selects the remote agent's buffer. The
   * constructor, store() and Test choose between SNMP calls and local calls on this one value.
   */
  int viewBuffer = mautil.getDlgViewBuffer();

  public Dialog_EMail(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // The remote group has to arrive before the fields below read from the view buffer, so this
    // fetch comes first.
    if (viewBuffer != 0)
      masnmputil.magetRemoteGroupData(11, Manager2.selPortIndex, Manager2.selUPSIndex);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(mautil.filterMenuMnemonic(mautil.magetResourceMsg("MenuSetupSMTPSetup")));
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
    jButtonAdd.setText(mautil.magetResourceMsg("DialogSpecialUser_Add"));
    jButtonDelete.setText(mautil.magetResourceMsg("DialogSpecialUser_Delete"));
    jButtonTest.setText(mautil.magetResourceMsg("Dialog_EMail_Test"));
    jLabelServer.setText(mautil.magetResourceMsg("Dialog_EMail_Server"));
    jLabelPort.setText(mautil.magetResourceMsg("port"));
    jLabelEncryption.setText(mautil.magetResourceMsg("Dialog_EMail_Encryption"));
    jLabelFrom.setText(mautil.magetResourceMsg("Dialog_EMail_From"));
    jCheckBoxAuth.setText(mautil.magetResourceMsg("Dialog_EMail_Auth"));
    jLabelPassword.setText(mautil.magetResourceMsg("Dialog_RootPassword"));
    jLabelTo.setText(mautil.magetResourceMsg("Dialog_EMail_To"));

    jTextFieldServer.setText(mautil.magetDataString(Manager2.osName, 216, -1, viewBuffer));
    jTextFieldPort.setText(String.valueOf(mautil.magetDataInt(Manager2.osName, 213, -1, viewBuffer)));
    int encryption = mautil.magetDataInt(Manager2.osName, 219, -1, viewBuffer);
    // A stored value outside 0..2 falls back to "None". For example, 5 selects index 0.
    jComboBoxEncryption.setSelectedIndex(encryption >= 0 && encryption <= 2 ? encryption : 0);
    jTextFieldFrom.setText(mautil.magetDataString(Manager2.osName, 214, -1, viewBuffer));
    jCheckBoxAuth.setSelected(mautil.magetDataInt(Manager2.osName, 217, -1, viewBuffer) == 1);
    jPasswordField.setText(mautil.magetDataString(Manager2.osName, 218, -1, viewBuffer));
    int count = mautil.magetDataInt(Manager2.osName, 2106, -1, viewBuffer);
    // The stored count is capped at the slots the store keeps. A count of 12 shows 10 rows, and a
    // count of 0 or less shows none.
    for (int i = 0; i < count && i < MAX_RECIPIENTS; i++) {
      model.addRow(new Object[] {
          mautil.magetDataString(Manager2.osName, 2107, i, viewBuffer),
          new Boolean(mautil.magetDataInt(Manager2.osName, 2108, i, viewBuffer) == 1)});
    }
    // Non-administrators can still add, delete and edit rows, but without OK and Test nothing they
    // change is ever stored.
    jButtonOK.setEnabled(Manager2.administrator);
    jButtonTest.setEnabled(Manager2.administrator);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    model = new DefaultTableModel(new String[] {
        mautil.magetResourceMsg("Dialog_EMail_To"), mautil.magetResourceMsg("Dialog_EMail_Attach")}, 0) {
      // The Boolean column makes JTable draw the attach flag as a check box. Both columns stay
      // editable, so an address can also be changed in place.
      public Class getColumnClass(int column) {
        return column == 0 ? String.class : Boolean.class;
      }
    };
    tableTo = new JTable(model);
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(470);
    xYLayout1.setHeight(330);
    mautil.formatButton(jButtonOK, 'O', this);
    mautil.formatButton(jButtonCancel, 'C', this);
    mautil.formatButton(jButtonAdd, 'A', this);
    mautil.formatButton(jButtonDelete, 'D', this);
    mautil.formatButton(jButtonTest, 'T', this);
    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelServer, new XYConstraints(12, 10, 130, 23));
    jPanel1.add(jTextFieldServer, new XYConstraints(145, 10, 180, 23));
    jPanel1.add(jLabelPort, new XYConstraints(335, 10, 50, 23));
    jPanel1.add(jTextFieldPort, new XYConstraints(390, 10, 70, 23));
    jPanel1.add(jLabelEncryption, new XYConstraints(12, 38, 130, 23));
    jPanel1.add(jComboBoxEncryption, new XYConstraints(145, 38, 100, 23));
    jPanel1.add(jLabelFrom, new XYConstraints(12, 66, 130, 23));
    jPanel1.add(jTextFieldFrom, new XYConstraints(145, 66, 315, 23));
    jPanel1.add(jCheckBoxAuth, new XYConstraints(12, 94, 180, 23));
    jPanel1.add(jLabelPassword, new XYConstraints(200, 94, 90, 23));
    jPanel1.add(jPasswordField, new XYConstraints(290, 94, 170, 23));
    jPanel1.add(jLabelTo, new XYConstraints(12, 126, 130, 23));
    jPanel1.add(jTextFieldTo, new XYConstraints(145, 126, 225, 23));
    jPanel1.add(jButtonAdd, new XYConstraints(380, 126, 80, 23));
    jPanel1.add(new JScrollPane(tableTo), new XYConstraints(12, 156, 358, 126));
    jPanel1.add(jButtonDelete, new XYConstraints(380, 156, 80, 23));
    jPanel1.add(jButtonTest, new XYConstraints(380, 186, 80, 23));
    jPanel1.add(jButtonOK, new XYConstraints(130, 295, 80, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(260, 295, 80, 24));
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
   * The buttons were registered with this dialog as their listener in jbInit, so each one is told
   * apart here by its source.
   */
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    if (source == jButtonOK) {
      jButtonOK_actionPerformed(e);
    }
    else if (source == jButtonCancel) {
      cancel();
    }
    else if (source == jButtonAdd) {
      // An empty address, or one more than the store keeps, is not added.
      String address = jTextFieldTo.getText().trim();
      if (!address.equals("") && model.getRowCount() < MAX_RECIPIENTS) {
        model.addRow(new Object[] {address, Boolean.FALSE});
        // The field is cleared only when the address was accepted. A rejected address stays in the
        // field so it can be corrected.
        jTextFieldTo.setText("");
      }
    }
    else if (source == jButtonDelete) {
      int row = tableTo.getSelectedRow();
      // With no selection getSelectedRow gives -1 and nothing is removed.
      if (row >= 0)
        model.removeRow(row);
    }
    else if (source == jButtonTest) {
      int row = tableTo.getSelectedRow();
      // Test needs a selected recipient; with none it does nothing and stores nothing.
      if (row < 0)
        return;
      String address = (String) model.getValueAt(row, 0);
      // The test uses the settings on the agent, so they are stored first.
      if (!store())
        return;
      if (viewBuffer != 0) {
        masnmputil.masetRemoteMailTest(address);
      }
      else {
        // The test address must be in item 215 before action 14 is set on item 116, because the
        // action mails whatever address is stored there. This local path writes to buffer 0, which
        // is the same buffer viewBuffer names here.
        mautil.masetData(Manager2.osName, 215, -1, address, -1L, 0);
        mautil.masetData(Manager2.osName, 116, 14, "", -1L, 0);
      }
    }
  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    // A port out of range makes store() return false, so the dialog stays open with the warning
    // shown.
    if (store())
      cancel();
  }

  /**
   * Checks the port, then stores every value and sends or saves them. False when the port is out
   * of range.
   */
  boolean store() {
    // An edit still open in a cell has not reached the model yet. Stopping it first makes the loop
    // below see the typed value.
    if (tableTo.isEditing())
      tableTo.getCellEditor().stopCellEditing();
    // The unit is empty, so an entry of "0" or "abc" is reported as "(1 ~ 65535)." and nothing at
    // all is stored.
    int port = Dialog_History.getFieldValue(this, jTextFieldPort, jLabelPort.getText(), 1, 65535, "");
    if (port == Integer.MIN_VALUE)
      return false;
    mautil.masetData(Manager2.osName, 216, -1, jTextFieldServer.getText().trim(), -1L, viewBuffer);
    // In these calls the third argument carries an int value with "" as the text, or -1 with the
    // text as the value. The fifth argument is -1L for a single item or the slot for an array
    // item.
    mautil.masetData(Manager2.osName, 213, port, "", -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 219, jComboBoxEncryption.getSelectedIndex(), "", -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 214, -1, jTextFieldFrom.getText().trim(), -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 217, jCheckBoxAuth.isSelected() ? 1 : 0, "", -1L, viewBuffer);
    mautil.masetData(Manager2.osName, 218, -1, new String(jPasswordField.getPassword()), -1L, viewBuffer);
    int count = model.getRowCount();
    // Rows go to slots 0..count-1 in table order. Example: with 5 stored and 2 deleted, slots 0 to
    // 2 are rewritten and slots 3 and 4 keep their old values.
    for (int i = 0; i < count; i++) {
      mautil.masetData(Manager2.osName, 2107, -1, (String) model.getValueAt(i, 0), i, viewBuffer);
      mautil.masetData(Manager2.osName, 2108, ((Boolean) model.getValueAt(i, 1)).booleanValue() ? 1 : 0, "", i, viewBuffer);
    }
    // The count is written after the slots. The constructor reads only this many slots, so the
    // leftover slots 3 and 4 in the example are not shown again.
    mautil.masetData(Manager2.osName, 2106, count, "", -1L, viewBuffer);
    if (viewBuffer != 0)
      masnmputil.setremoteGroupDataEMail();
    else
      mautil.maWriteCFG(Manager2.osName);
    return true;
  }
}
