/*
 * Asks for a password and sets the shared Manager2.administrator flag from the result. The
 * constructor builds the absolutely positioned layout in jbInit, then replaces its placeholder
 * texts with resource messages and packs. Pressing Enter in the password field leads to apply_ok.
 * apply_ok compares the input with a stored password chosen by the current view, updates the flag,
 * refreshes the main title and closes. Every exit, including the window close box, ends in cancel,
 * which disposes the dialog.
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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import sclass.SSettingsClass;
import sclass.SVersionClass;

public class Dialog_Root extends JDialog implements ActionListener {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JLabel jLabel1 = new JLabel();
  JButton jButtonCancel = new JButton();
  JPasswordField jPasswordField1 = new JPasswordField();

  public Dialog_Root(Frame parent) {
    super(parent);
    // Window events must be enabled so that processWindowEvent sees WINDOW_CLOSING and routes it
    // through cancel.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    // These resource texts are set after jbInit, so they replace the fixed English title, button
    // and label texts set there.
    setTitle(mautil.magetResourceMsg("Dialog_Root"));
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
    jLabel1.setText(mautil.magetResourceMsg("Dialog_RootPassword"));

    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    this.setTitle("Confirmation");
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setHeight(86);
    xYLayout1.setWidth(231);
    jButtonOK.setText("OK");
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(new Dialog_Root_jButtonOK_actionAdapter(this));
    jLabel1.setText("Password:");
    // actionPerformed acts only when jButtonOK is the source, so clicks on this button are left to
    // the adapter added below.
    jButtonCancel.addActionListener(this);
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new Dialog_Root_jButtonCancel_actionAdapter(this));
    jPasswordField1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jPasswordField1_actionPerformed(e);
      }
    });
    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jPasswordField1, new XYConstraints(98, 16, 120, -1));
    jPanel1.add(jButtonCancel, new XYConstraints(122, 54, 75, 24));
    jPanel1.add(jLabel1, new XYConstraints(11, 16, 84, 24));
    jPanel1.add(jButtonOK, new XYConstraints(32, 54, 75, 24));
  }

  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  void cancel() {
    System.gc ();
    dispose();
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == jButtonOK) {
      cancel();
    }
  }

  void jButtonCancel_actionPerformed(ActionEvent e) {
    cancel();

  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    apply_ok();
  }

  void jPasswordField1_actionPerformed(ActionEvent e) {
    apply_ok();
  }

  /**
   * Compares the typed text with the stored password using String.equals, so the match is exact
   * and case-sensitive.
   */
  void apply_ok() {
    String inputPassword = jPasswordField1.getText();
    String expectedPassword;
    // Views 0 and 3 read the password of the public user
    if (Manager2.ViewBuffer != 0 &&
        Manager2.ViewBuffer != 3) {
        expectedPassword = mautil.magetDataString(Manager2.osName, 1304, -1,
                                                  Manager2.ViewBuffer);
    } else {
        expectedPassword = mautil.magetDataString(Manager2.osName, 1304, -1,
                                                  0);
    }
    // Null on either side becomes an empty string, so the equals call below cannot throw.
    if (inputPassword == null)
      inputPassword = "";
    if (expectedPassword == null)
      expectedPassword = "";
    if (expectedPassword.equals(inputPassword)) {
      // The flag is set on success and cleared on failure, so a wrong password also revokes rights
      // granted earlier.
      Manager2.administrator = true;
    } else {
      Manager2.administrator = false;
      String error = mautil.magetResourceMsg("DialogRoot_ErrorPassword") + "\n";
      // The extra description line is appended only when a non-empty default password is
      // configured.
      if (!"".equals(SSettingsClass.getDefaultPassword()))
          error += mautil.magetResourceMsg("PasswordDescription");
      JOptionPane.showMessageDialog(this, error, SVersionClass.getProductName(),
                                    JOptionPane.ERROR_MESSAGE);
    }
    // This runs on both outcomes. The title is refreshed from the current view name and the dialog
    // closes even after a wrong password, so a retry means reopening it.
    mautil.maSetTitle(Manager2.ViewBufferName);
    cancel();
  }

}
