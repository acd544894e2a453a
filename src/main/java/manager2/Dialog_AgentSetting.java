/*
 * Lets the user change the local agent's password item and keep it. The constructor builds the
 * form in jbInit, then puts item 1304 from buffer 0 into both password fields. OK compares the two
 * fields. If they match, it stores the value with masetData, writes the configuration with
 * maWriteCFG and closes through cancel. The Cancel button and the window's close box also reach
 * cancel. Nothing is stored unless OK passes the match check.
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import sclass.SVersionClass;

/**
 * Agent permission: the administrator password of this computer's agent (item 1304, the one
 * Dialog_Root checks). The menu offers it only for the local agent, so it is saved with WriteCFG.
 */
public class Dialog_AgentSetting extends JDialog implements ActionListener {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JLabel jLabelPassword = new JLabel();
  JLabel jLabelConfirm = new JLabel();
  JPasswordField jPasswordField1 = new JPasswordField();
  JPasswordField jPasswordField2 = new JPasswordField();

  public Dialog_AgentSetting(Frame parent) {
    super(parent);
    // Without this mask, processWindowEvent would not see the close-box event and could not send
    // it through cancel.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // Any exception from jbInit is printed and swallowed, so construction goes on to set the
      // localized texts and values.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(mautil.filterMenuMnemonic(mautil.magetResourceMsg("MenuSetupAgentPermissionSetup")));
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
    jLabelPassword.setText(mautil.magetResourceMsg("Dialog_RootPassword"));
    jLabelConfirm.setText(mautil.magetResourceMsg("Dialog_AgentSetting_Confirm"));
    // Always reads buffer 0, the local store, whatever Manager2.ViewBuffer holds. Both fields get
    // the same text, so a form left untouched passes the match check on OK.
    String password = mautil.magetDataString(Manager2.osName, 1304, -1, 0);
    jPasswordField1.setText(password);
    jPasswordField2.setText(password);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(300);
    xYLayout1.setHeight(100);
    // The constructor overwrites this text with the localized label once jbInit returns.
    jButtonOK.setText("OK");
    mautil.formatButton(jButtonOK, 'O', this);
    jButtonCancel.setText("Cancel");
    mautil.formatButton(jButtonCancel, 'C', this);
    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelPassword, new XYConstraints(12, 10, 140, 23));
    jPanel1.add(jPasswordField1, new XYConstraints(155, 10, 130, 23));
    jPanel1.add(jLabelConfirm, new XYConstraints(12, 38, 140, 23));
    jPanel1.add(jPasswordField2, new XYConstraints(155, 38, 130, 23));
    jPanel1.add(jButtonOK, new XYConstraints(50, 70, 80, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(170, 70, 80, 24));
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
   * The password is stored only when both entries agree; otherwise a warning is shown and the
   * dialog stays open.
   */
  void jButtonOK_actionPerformed(ActionEvent e) {
    // getPassword returns a char array, so both arrays are turned into Strings and compared by
    // content. Two empty fields match and store an empty string.
    String password = new String(jPasswordField1.getPassword());
    if (!password.equals(new String(jPasswordField2.getPassword()))) {
      JOptionPane.showMessageDialog(this, mautil.magetResourceMsg("Dialog_AgentSetting_Mismatch"),
          SVersionClass.getProductName(), JOptionPane.WARNING_MESSAGE);
      return;
    }
    // The value goes into the local store first; maWriteCFG then writes out what masetData has
    // just set.
    mautil.masetData(Manager2.osName, 1304, -1, password, -1L, 0);
    mautil.maWriteCFG(Manager2.osName);
    cancel();
  }
}
