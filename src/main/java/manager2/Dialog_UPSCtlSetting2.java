/*
 * Shows a small dialog with one check box and, when confirmed with OK, sends one alarm control
 * request for the UPS selected in Manager2. The constructor builds the absolute layout in jbInit,
 * then replaces the built-in English texts with resource strings and enables OK only for
 * administrators. The box always starts cleared, so the dialog works as a one-off command rather
 * than showing a stored setting. The OK handler picks a remote call or a local data write by
 * Manager2.ViewBuffer and closes the dialog in both cases; Cancel and the window close button only
 * dispose it.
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

public class Dialog_UPSCtlSetting2
    extends JDialog implements ActionListener {
XYLayout xYLayout1 = new XYLayout();
JPanel jPanel1 = new JPanel();
JButton jButtonOK = new JButton();
JButton jButtonCancel = new JButton();
JLabel jLabelAudibleGroup = new JLabel();
JCheckBox jCheckBoxBatAlarm = new JCheckBox();
JLabel jLabelAudibleSpace = new JLabel();

  public Dialog_UPSCtlSetting2(Frame parent) {
    super(parent);
    // Lets processWindowEvent see window events, so closing the window runs cancel.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    try  {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Runs after jbInit, so the resource strings replace the English defaults set there.
    this.setTitle(mautil.magetResourceMsg("Dialog_UPSCtlPara"));

    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
    jLabelAudibleGroup.setText(mautil.magetResourceMsg("Dialog_UPSCTL_Audible"));
    jCheckBoxBatAlarm.setText(mautil.magetResourceMsg("Dialog_UPSCTL_BatAudibleChg"));

    // Non-administrators can still open the dialog, but for them only Cancel or closing the window
    // does anything.
    jButtonOK.setEnabled(Manager2.administrator);
    jCheckBoxBatAlarm.setSelected(false);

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
        Dialog_UPSCtlSetting2_jButtonOK_actionAdapter(this));
    jButtonCancel.setText("Cancel");
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setNextFocusableComponent(jButtonOK);
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.addActionListener(new
        Dialog_UPSCtlSetting2_jButtonCancel_actionAdapter(this));
    jLabelAudibleSpace.setBorder(BorderFactory.createEtchedBorder());
    jCheckBoxBatAlarm.setSelected(false);
    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelAudibleGroup, new XYConstraints(12, 12, 470, 23));
    jPanel1.add(jCheckBoxBatAlarm, new XYConstraints(17, 46, 500, 23));
    jPanel1.add(jLabelAudibleSpace, new XYConstraints(9, 30, 510, 70));
    jPanel1.add(jButtonCancel, new XYConstraints(290, 110, 80, 24));
    jPanel1.add(jButtonOK, new XYConstraints(150, 110, 80, 24));
  }
  /**
   * On closing, cancel disposes the dialog before the superclass handles the event.
   */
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

  /**
   * Nothing is sent when the box is cleared; the dialog closes in every case.
   */
  void jButtonOK_actionPerformed(ActionEvent e) {
    boolean bChg = false;
    if (jCheckBoxBatAlarm.isSelected()) {
      bChg = true;
    }

    // A nonzero ViewBuffer takes the remote path through masnmputil for Manager2.selPortIndex;
    // zero writes locally through mautil with code 112 for the selected port and UPS.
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
