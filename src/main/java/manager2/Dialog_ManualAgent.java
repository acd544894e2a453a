/*
 * Dialog for adding a remote agent by typing its IP address or host name. OK, or Enter in the text
 * field, validates the name and refuses the local machine. It then looks for an existing WAN agent
 * whose primary address or address list already matches. If none matches and there is room, it
 * appends a new RemoteAgent, updates the tree and writes the configuration file. An invalid name
 * shows an error and leaves the dialog open for correction.
 */
package manager2;

import beans.Agent;
import beans.AgentManager;
import beans.RemoteAgent;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.net.InetAddress;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import sclass.SVersionClass;

import privozo.sutil;

public class Dialog_ManualAgent
    extends JDialog implements ActionListener {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JPanel jPanel2 = new JPanel();
  XYLayout xYLayout2 = new XYLayout();
  TitledBorder titledBorder1;
  JLabel jLabelIP = new JLabel();
  JTextField jTextFieldIP = new JTextField();

  public Dialog_ManualAgent(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    this.setTitle(mautil.magetResourceMsg("Dialog_ManualAgent"));
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));

    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    // The titled border must exist before jPanel2 uses it further down.
    titledBorder1 = new
        TitledBorder(mautil.magetResourceMsg("Dialog_ManualGroup"));

    this.setTitle(mautil.magetResourceMsg("Dialog_ManualAgent"));
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setHeight(105);
    xYLayout1.setWidth(394);
    jButtonOK.setText("OK");
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(new
                                Dialog_ManualAgent_jButtonOK_actionAdapter(this));
    jButtonCancel.addActionListener(this);
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new Dialog_ManualAgent_jButtonCancel_actionAdapter(this))
        ;
    jPanel2.setLayout(xYLayout2);
    jPanel2.setBorder(titledBorder1);
    jLabelIP.setText(mautil.magetResourceMsg("Dialog_ManualIP"));
    new ButtonGroup();
    // pressing Enter in the IP field acts like the OK button
    jTextFieldIP.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonOK_actionPerformed(e);
      }
    });

    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jPanel2, new XYConstraints(6, 6, 384, 65));
    jPanel2.add(jLabelIP, new XYConstraints(4, 5, 280, 24));
    jPanel2.add(jTextFieldIP, new XYConstraints(190, 5, 176, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(203, 74, 75, 24));
    jPanel1.add(jButtonOK, new XYConstraints(63, 74, 75, 24));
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
   * Only a source equal to the OK button closes the dialog here; other sources are ignored.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == jButtonOK) {
      cancel();
    }
  }

  void jButtonCancel_actionPerformed(ActionEvent e) {
    cancel();
  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    String sIP = "";
    sIP = jTextFieldIP.getText().trim();
    // The address is resolved before validation so the duplicate search can compare it against
    // each agent's full address list, not only the typed text.
    InetAddress address = sutil.getInetAddressByName(sIP);
    if (sutil.validHostName(sIP)) {
      // A valid name that refers to this machine is rejected with an error, and the dialog stays
      // open.
      if (mautil.isLocalHostSelf(sIP)) {
        JOptionPane.showMessageDialog(this,
                                      mautil.magetResourceMsg(
                                          "Warning_IPLocal"),
                                      SVersionClass.getProductName(),
                                      JOptionPane.ERROR_MESSAGE);
        return;
      }
      AgentManager wanAgents = AgentManager.getWanAgents();
      int iRemoteAgentNo = wanAgents.getAgentNo();
      int i;
      // look for an agent that already has this address
      for (i = 0; i < iRemoteAgentNo; i++) {
        Agent agent = wanAgents.getAgent(i);
        String tmpString = agent.getIpAddress();
        String IPArray = agent.getAllRemoteIpAddress();
        if (sIP.equals(tmpString) || mautil.containInetAddress(IPArray, address)) {
          break;
        }
      }
      // Adding happens only when no existing agent matched; a duplicate entry just closes the
      // dialog without changes.
      if (i == iRemoteAgentNo) {
        // Adding is limited to counts 0..255; at exactly 256 a warning is shown and the dialog
        // stays open, while any other out-of-range count adds nothing.
        if (iRemoteAgentNo < 0 || iRemoteAgentNo >= 256) {
          if (iRemoteAgentNo == 256) {
            //所以IP地址数量太大
            JOptionPane.showMessageDialog(this,
                                          mautil.magetResourceMsg(
                                              "Dialog_ManualAgent_Warn_AgentNumMax"),
                                          SVersionClass.getProductName(),
                                          JOptionPane.ERROR_MESSAGE);
            return;
          }
        }
        else {
          wanAgents.addNewAgent();
          // The new agent is read back at the old count, the index just after the previous last
          // agent.
          RemoteAgent agent = wanAgents.getAgent(iRemoteAgentNo);
          agent.setIpAddress(sIP);
          // The address list starts as this single address with a trailing comma.
          agent.setAllRemoteIpAddress(sIP + ",");
          agent.setHostName(sIP);
          // A fresh agent starts as reachable with a zero lost counter.
          agent.setRemoteAgentNetworkLost(false);
          agent.setLostCounter(0);

          mautil.setWanAgents();
          mautil.setTreeAction(1, 2, sIP);
          mautil.maWriteCFG(Manager2.osName);
        }
        if (SNMPMgr.trapsnmp != null) {
          SNMPMgr.trapsnmp.setCount(29);
        }
        //将所有IP地址保存入CFG文件
        mautil.maWriteCFG(Manager2.osName);
      }
      cancel();
      return;
    }
    // Reached only when validHostName rejects the text; the error is shown and the dialog remains
    // open.
    JOptionPane.showMessageDialog(this,
                                  mautil.magetResourceMsg(
                                      "Warning_IPInvalid"),
                                  SVersionClass.getProductName(),
                                  JOptionPane.ERROR_MESSAGE);
  }
}
