/*
 * Edits the maximum length, counted in rows, of the SNMP event log. The constructor builds the
 * grid layout, enables OK only for an administrator and preloads the field with the value stored
 * under key 4057. On OK the text is parsed and values that are too large are rejected with a
 * message. An accepted value is stored and writeSNMPCFG is called before the dialog closes. Cancel
 * and the window close box only dispose the dialog.
 */
package manager2;

import gui.tool.NumericField;
import gui.tool.SButton;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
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
import javax.swing.JTextField;

import manager2.gui.common.GridBagPanel;

import sclass.SVersionClass;

public class Dialog_SNMPEventSetting
    extends JDialog implements ActionListener {

    JButton jButtonOK = new SButton();
    JButton jButtonCancel = new SButton();
    JLabel jLabelLengSetting = new JLabel();
    JTextField jTextFieldLengSetting = new NumericField(6, 0, 100000);
    JLabel jLabelRows = new JLabel();

  public Dialog_SNMPEventSetting(Frame parent) {
    super(parent);

    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    // Non-administrators can view the current length but cannot save a change.
    jButtonOK.setEnabled(Manager2.administrator);
    new Helper().enableHelpKey(this.getRootPane(),"Snmpeventset_htm");
    setTitle(mautil.magetResourceMsg("Menu_SNMPEventSetting"));
    jButtonOK.setText(mautil.setMenuMnemonic(mautil.getResourceMsg("DialogOK"),'O'));
    jButtonCancel.setText(mautil.setMenuMnemonic(mautil.getResourceMsg("DialogCancel"),'C'));
    int tmpInt= mautil.magetDataInt(Manager2.osName,4057,-1,0);
    String tmpString=String.valueOf(tmpInt);
    jTextFieldLengSetting.setText(tmpString);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jButtonOK.setText("OK");
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(new Dialog_SNMPEventSetting_jButtonOK_actionAdapter(this));
    jButtonCancel.addActionListener(this);
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new Dialog_SNMPEventSetting_jButtonCancel_actionAdapter(this));
    jLabelLengSetting.setText(mautil.magetResourceMsg("DialogMaxFileLength"));
    jLabelRows.setText(mautil.magetResourceMsg("DialogRows"));
    addComponents();
  }

  protected void addComponents() {
    GridBagPanel typePane = new GridBagPanel();
    typePane.addObject(jLabelLengSetting, 3);
    typePane.addObject(jTextFieldLengSetting);
    typePane.addObject(jLabelRows);

    JPanel pane2 = new JPanel();
    pane2.add(jButtonOK);
    pane2.add(jButtonCancel);
    JPanel jPanel1 = new JPanel(new BorderLayout(5, 5));
    jPanel1.add(typePane,BorderLayout.CENTER);
    jPanel1.add(pane2,BorderLayout.SOUTH);
    this.getContentPane().add(jPanel1, null);
  }

  /**
   * Height is fixed at 140, while the width follows the labels, so longer resource texts widen the
   * dialog.
   */
  public Dimension getPreferredSize(){
      return new Dimension(getPreferredWidth(), 140);
  }

  /**
   * Adds the preferred widths of the label, the field and the unit label plus 40 pixels of margin,
   * with 300 as the floor; for widths 120, 60 and 40 the sum is 260, so 300 is returned.
   */
  protected int getPreferredWidth(){
      int strWidth=jLabelLengSetting.getPreferredSize().width +
                   jTextFieldLengSetting.getPreferredSize().width +
                   jLabelRows.getPreferredSize().width + 40;
      return Math.max(strWidth, 300);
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

       int tmpInt;

       String EventLength= jTextFieldLengSetting.getText();

       // Negative or unparsable input falls back to the default length
       if (EventLength.startsWith("-")) {
         tmpInt = 5000;
       }else{
         try {
            tmpInt = Integer.parseInt(EventLength);
         }catch(Exception ee) {
            // Empty or non-numeric text, or a number too big for int, also lands here and becomes
            // 5000.
            tmpInt = 5000;
         }
       }
       // Values above 100000 keep the dialog open with an error: 100001 is refused, while 100000
       // and 0 are both saved.
       if (tmpInt > 100000) {
            JOptionPane.showMessageDialog(this, mautil.magetResourceMsg("Menu_SNMPLengthWarn"), SVersionClass.getProductName(), JOptionPane.ERROR_MESSAGE);
            return;
       }
       // The new value is stored first, then writeSNMPCFG is called, and only after both does the
       // dialog close.
       mautil.masetData(Manager2.osName,4057,tmpInt,"",-1L,0);
       mautil.writeSNMPCFG(Manager2.osName);
       cancel();
  }
}
