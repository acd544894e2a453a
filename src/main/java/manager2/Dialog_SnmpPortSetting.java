/*
 * Lets the user change the local port on which SNMP traps are received. The field is preloaded
 * with RmiTool's current trap port. The OK button and the OKAction hooked in through GuiTool both
 * run jButtonOK_actionPerformed. That method saves only a changed port that passes both
 * LocalPortConfig checks, then asks the server object to reopen SNMP. Cancel, CancelAction and the
 * close box only dispose the dialog, and the nested adapters and actions forward events to the
 * dialog's methods.
 */
package manager2;

import gui.tool.SButton;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import manager2.gui.common.GridBagPanel;

import monitor1.snmpm.RmiTool;

import santak.snmpm.gui.GuiTool;
import santak.snmpm.gui.NumericField;
import santak.tool.Tool;

import sclass.LocalPortConfig;

public class Dialog_SnmpPortSetting extends JDialog implements ActionListener {
  private static final long serialVersionUID = 1L;
  
  JButton jButtonOK = new SButton();
  JButton jButtonCancel = new SButton();
  
  JLabel jLabelPort = new JLabel();
  JTextField jTextFieldPort = new NumericField(5);
  
  public Dialog_SnmpPortSetting(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
    // This runs after jbInit, so the resource title replaces the placeholder title set there.
    this.setTitle(mautil.magetResourceMsg("snmp_port_setting"));
    new Helper().enableHelpKey(this.getRootPane(),"SnmpPortSetting_htm");
    jButtonOK.setText(mautil.setMenuMnemonic(mautil.getResourceMsg("DialogOK"),'O'));
    jButtonCancel.setText(mautil.setMenuMnemonic(mautil.getResourceMsg("DialogCancel"),'C'));
    jLabelPort.setText(mautil.magetResourceMsg("port") +"  ");
    jTextFieldPort.setText("" + RmiTool.getSnmpTrapPort());
    this.pack();
    this.setResizable(false);
  }
  
  private void jbInit() {
    this.setTitle("Add Device");
    jButtonOK.setText("OK");
    jButtonOK.setMnemonic('O');
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.addActionListener(new Dialog_SnmpPortSetting_jButtonOK_actionAdapter(this));
    jButtonCancel.addActionListener(this);
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new Dialog_SnmpPortSetting_jButtonCancel_actionAdapter(this));
    addComponents();
  }
  
  private void addComponents(){
    GridBagPanel pane1 = new GridBagPanel();
    pane1.addObject(jLabelPort);
    pane1.addObject(jTextFieldPort);
    JPanel pane2 = new JPanel();
    pane2.add(jButtonOK);
    pane2.add(jButtonCancel);
    JPanel jPanel1 = new JPanel();
    jPanel1.setLayout(new BorderLayout(5,5));
    jPanel1.add(pane1,BorderLayout.CENTER);
    jPanel1.add(pane2,BorderLayout.SOUTH);
    this.getContentPane().add(jPanel1, null);
    // Hooks OKAction and CancelAction into the content pane through GuiTool; they reuse the same
    // OK handler and cancel as the buttons.
    GuiTool.addEnterAction((JPanel)this.getContentPane(), new OKAction());
    GuiTool.addEscapeAction((JPanel)this.getContentPane(),
        new CancelAction());
  }
  
  /**
   * The size is fixed at 300 by 140, whatever the label text.
   */
  public Dimension getPreferredSize(){
      return new Dimension(300, 140);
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
    String strPort = jTextFieldPort.getText();
    // The port stays 0 when the text is empty or not a number, and that 0 then goes through the
    // same checks as any other new port.
    int port = 0;
    if(strPort != null){
      try{
        port = Integer.parseInt(strPort);
      }catch(Exception ex){} 
    }
    // An unchanged port skips all checks and the server call, so OK then behaves like Cancel.
    if(port != RmiTool.getSnmpTrapPort()){
      // The checks run in order, validity first and then testLocalPort; either failure shows a
      // warning and returns with the dialog still open.
      if(!LocalPortConfig.validLocalPort(port)){
        Tool.showWarningMessage(this, mautil.magetResourceMsg("invalid_port"), 
            mautil.magetResourceMsg("snmp_port_setting"));
        return;
      }else if(!LocalPortConfig.testLocalPort(port)){
        Tool.showWarningMessage(this, mautil.magetResourceMsg("snmp_port_bind_fail")
            + mautil.magetResourceMsg("snmp_port_another"), mautil.magetResourceMsg("snmp_port_setting"));
        return;
      }else{
        // The port is stored before the reopen flag is sent. An exception from setReopenSnmp is
        // swallowed, so the dialog still closes.
        RmiTool.setSnmpTrapPort(port);
        try {
          Manager2.myServerObject.setReopenSnmp(true);
        } catch (Exception ex) {
        }
      }
    }
    cancel();
  }
  
  class Dialog_SnmpPortSetting_jButtonOK_actionAdapter implements java.awt.event.ActionListener {
    Dialog_SnmpPortSetting adaptee;
    
    Dialog_SnmpPortSetting_jButtonOK_actionAdapter(Dialog_SnmpPortSetting adaptee) {
      this.adaptee = adaptee;
    }
    
    public void actionPerformed(ActionEvent e) {
      adaptee.jButtonOK_actionPerformed(e);
    }
  }
  
  class Dialog_SnmpPortSetting_jButtonCancel_actionAdapter implements java.awt.event.ActionListener {
    Dialog_SnmpPortSetting adaptee;
    
    Dialog_SnmpPortSetting_jButtonCancel_actionAdapter(Dialog_SnmpPortSetting adaptee) {
      this.adaptee = adaptee;
    }
    
    public void actionPerformed(ActionEvent e) {
      adaptee.jButtonCancel_actionPerformed(e);
    }
  }
  
  /**
   * Reuses the OK handler, so this action goes through the same checks and warnings as the button.
   */
  private class OKAction extends AbstractAction{

    private static final long serialVersionUID = 1L;

    public void actionPerformed(ActionEvent e) {
      jButtonOK_actionPerformed(e);
    }
  }

  /**
   * Closes without saving, like the Cancel button.
   */
  private class CancelAction extends AbstractAction{

    private static final long serialVersionUID = 1L;

    public void actionPerformed(ActionEvent e) {
      cancel();
    }
  }
}
