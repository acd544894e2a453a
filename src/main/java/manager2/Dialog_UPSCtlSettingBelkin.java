/*
 * Shows the audible alarm setting of the selected UPS as a check box and stores the user's choice
 * when OK is pressed. In remote view (Manager2.ViewBuffer nonzero) the constructor first fetches
 * group 25 for the selected port and UPS, then reads value 750 to set the box. On OK the handler
 * reads 750 again, stores 1 or 0 from the box, and sends the same control request as
 * Dialog_UPSCtlSetting2 only when the stored value flips between 0 and 1. Cancel and closing the
 * window dispose the dialog without writing.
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
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Dialog_UPSCtlSettingBelkin
    extends JDialog implements ActionListener {
XYLayout xYLayout1 = new XYLayout();
JPanel jPanel1 = new JPanel();
JButton jButtonOK = new JButton();
JButton jButtonCancel = new JButton();
JLabel jLabelAudibleGroup = new JLabel();
JCheckBox jCheckBoxAudAlarm = new JCheckBox();
JLabel jLabelAudibleSpace = new JLabel();

  public Dialog_UPSCtlSettingBelkin(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    // Requested before value 750 is read below; local view skips it.
    if (Manager2.ViewBuffer!=0) {
      masnmputil.magetRemoteGroupData(25, Manager2.selPortIndex,
                                                Manager2.selUPSIndex);
    }
    try  {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
	this.setTitle(mautil.magetResourceMsg("Dialog_UPSCtlPara"));

    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
    jLabelAudibleGroup.setText(mautil.magetResourceMsg("Dialog_UPSCTL_Audible"));
    jCheckBoxAudAlarm.setText(mautil.magetResourceMsg("Dialog_UPSCTL_BatAudible"));

    // Non-administrators see the current setting but cannot store a new one.
    jButtonOK.setEnabled(Manager2.administrator);
    int tmpInt = mautil.magetUPSInfoInt(Manager2.osName,750,Manager2.selPortIndex,Manager2.selUPSIndex,-1,Manager2.ViewBuffer);

    // Only 1 checks the box; 0, -1 or any other value leaves it cleared.
    if (tmpInt == 1) {
      jCheckBoxAudAlarm.setSelected(true);
    } else {
      jCheckBoxAudAlarm.setSelected(false);
    }

    this.pack();
    this.setResizable(false);

  }
  private void jbInit() throws Exception {
    this.setTitle("UPS Control Parameters");
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(520);
    xYLayout1.setHeight(150);
    jButtonOK.setText("OK");
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setNextFocusableComponent(jButtonCancel);
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(new
        Dialog_UPSCtlSettingBelkin_jButtonOK_actionAdapter(this));
    jButtonCancel.setText("Cancel");
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setNextFocusableComponent(jButtonOK);
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.addActionListener(new
        Dialog_UPSCtlSettingBelkin_jButtonCancel_actionAdapter(this));
    jLabelAudibleSpace.setBorder(BorderFactory.createEtchedBorder());
    jCheckBoxAudAlarm.setSelected(false);
    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelAudibleGroup, new XYConstraints(12, 12, 470, 23));
    jPanel1.add(jCheckBoxAudAlarm, new XYConstraints(17, 46, 500, 23));
    jPanel1.add(jLabelAudibleSpace, new XYConstraints(9, 30, 510, 70));
    jPanel1.add(jButtonCancel, new XYConstraints(290, 110, 80, 24));
    jPanel1.add(jButtonOK, new XYConstraints(150, 110, 80, 24));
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
    if (e.getSource() == jButtonCancel) {
      cancel();
    }
  }

  void jButtonCancel_actionPerformed(ActionEvent e) {
    cancel();
  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    boolean bChg = false;
    // Read again rather than reusing the constructor's value, and compared below with the box to
    // tell whether the setting changes.
    int tmpInt = mautil.magetUPSInfoInt(Manager2.osName,750,Manager2.selPortIndex,Manager2.selUPSIndex,-1,Manager2.ViewBuffer);

    if (jCheckBoxAudAlarm.isSelected()) {
      // bChg is set only on a 0 to 1 change, yet 1 is written even when it was already 1.
      if(tmpInt==0) bChg = true;

      mautil.masetUPSInfoData(Manager2.osName,750,1,"",-1L,Manager2.selPortIndex,Manager2.selUPSIndex,-1,Manager2.ViewBuffer);

    } else {
      // Likewise for 1 to 0; a stored value other than 0 or 1 is overwritten but never counts as a
      // change.
      if(tmpInt==1) bChg = true;

      mautil.masetUPSInfoData(Manager2.osName,750,0,"",-1L,Manager2.selPortIndex,Manager2.selUPSIndex,-1,Manager2.ViewBuffer);

    }

    // Example: stored 0 with the box checked writes 1 and sends; stored 1 with the box checked
    // writes 1 and sends nothing.
    if (Manager2.ViewBuffer!=0){
      if (bChg) {
        masnmputil.masetRemoteCTLAlarm(0, Manager2.selPortIndex,0);
        }

    }
    else {

       if (bChg) {
        mautil.masetDataIntExt(Manager2.osName,112,Manager2.selPortIndex,0,Manager2.selUPSIndex,Manager2.ViewBuffer);
        }
    }
    cancel();
    }
}
