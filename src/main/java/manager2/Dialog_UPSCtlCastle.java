/*
 * Reads the selected UPS's rated voltage and three switch items into a combo box and check boxes,
 * and on OK writes them back and sends the matching commands. The rating is written and sent only
 * when it differs from the value read at opening, while all three switches are written and sent
 * every time. Local changes end with maWriteCFG; for a remote agent they end with
 * masetsusWriteCFG.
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

import sclass.SSettingsClass;

/**
 * UPS control parameters of protocols 13 and 18: the rated output voltage (item 504, one of
 * SSettingsClass.RATINGV, sent as "V" + volts when changed) and three switches sent the way
 * Dialog_UPSCtlSetting_Conquer sends them, "PE" + the letters switched on and "PD" + those switched
 * off: restart R (722), auto bypass O (721) and buzzer A (750). A remote agent gets them as long
 * commands, after group 23 was fetched on opening.
 */
public class Dialog_UPSCtlCastle extends JDialog implements ActionListener {
  /**
   * INDEX, LETTER, KEYS and jCheckBoxes are parallel arrays: entry i of each describes the same
   * switch, so all four must keep the same length and order.
   */
  static final int[] INDEX = {722, 721, 750};
  static final String[] LETTER = {"R", "O", "A"};
  static final String[] KEYS = {"Dialog_UPSCTL_RebootOn", "Dialog_UPSCTL_EnableAutoBypass", "Dialog_UPSCTL_EnableBuzerAlarm"};

  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JLabel jLabelRating = new JLabel();
  JComboBox jComboBoxRating = new JComboBox();
  JCheckBox[] jCheckBoxes = {new JCheckBox(), new JCheckBox(), new JCheckBox()};
  /**
   * The rating read at opening; OK compares the selection with it to decide whether the rating
   * changed.
   */
  int oldRating;

  public Dialog_UPSCtlCastle(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // The fetch comes before the reads below, so that they show the agent's values.
    if (Manager2.ViewBuffer != 0)
      masnmputil.magetRemoteGroupData(23, Manager2.selPortIndex, Manager2.selUPSIndex);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(mautil.magetResourceMsg("Dialog_UPSCtlPara"));
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
    jLabelRating.setText(mautil.magetResourceMsg("Dialog_UPSCtlPara_RatingVolt"));
    for (int i = 0; i < SSettingsClass.RATINGV.size(); i++)
      jComboBoxRating.addItem(String.valueOf(SSettingsClass.RATINGV.get(i)));
    oldRating = mautil.magetUPSInfoInt(Manager2.osName, 504, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
    jComboBoxRating.setSelectedItem(String.valueOf(oldRating));
    // When the stored rating is missing from the list, setSelectedItem leaves the earlier
    // selection in place, so the selection is cleared. The combo box then shows blank and OK does
    // not touch the rating.
    if (!String.valueOf(oldRating).equals(jComboBoxRating.getSelectedItem()))
      jComboBoxRating.setSelectedIndex(-1);
    for (int i = 0; i < INDEX.length; i++) {
      jCheckBoxes[i].setText(mautil.magetResourceMsg(KEYS[i]));
      jCheckBoxes[i].setSelected(mautil.magetUPSInfoInt(Manager2.osName, INDEX[i], Manager2.selPortIndex,
          Manager2.selUPSIndex, -1, Manager2.ViewBuffer) == 1);
    }
    // Users who are not administrators can open the dialog, but they cannot apply changes.
    jButtonOK.setEnabled(Manager2.administrator);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(360);
    xYLayout1.setHeight(155);
    jButtonOK.setText("OK");
    mautil.formatButton(jButtonOK, 'O', this);
    jButtonCancel.setText("Cancel");
    mautil.formatButton(jButtonCancel, 'C', this);
    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelRating, new XYConstraints(12, 10, 220, 23));
    jPanel1.add(jComboBoxRating, new XYConstraints(240, 10, 100, 23));
    for (int i = 0; i < INDEX.length; i++)
      jPanel1.add(jCheckBoxes[i], new XYConstraints(12, 38 + i * 26, 340, 23));
    jPanel1.add(jButtonOK, new XYConstraints(80, 125, 80, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(200, 125, 80, 24));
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

  void jButtonOK_actionPerformed(ActionEvent e) {
    int port = Manager2.selPortIndex;
    int ups = Manager2.selUPSIndex;
    boolean remote = Manager2.ViewBuffer != 0;
    Object rating = jComboBoxRating.getSelectedItem();
    // A blank selection or an unchanged rating skips the write and the "V" command. For example,
    // changing from 220 to 230 writes 230 to item 504 and sends "V230".
    if (rating != null && Integer.parseInt((String) rating) != oldRating) {
      mautil.masetUPSInfoData(Manager2.osName, 504, Integer.parseInt((String) rating), "", -1L, port, ups, -1, Manager2.ViewBuffer);
      if (remote)
        masnmputil.masetRemoteOutputVoltRating((String) rating, port, ups);
      Dialog_SMRCtlSetting.send("V" + rating, 95);
    }
    String enableString = "";
    String disableString = "";
    // Each switch's state is written, and its letter is added to one of the two strings. For
    // example, with R and A on and O off, the strings are "RA" and "O".
    for (int i = 0; i < INDEX.length; i++) {
      boolean on = jCheckBoxes[i].isSelected();
      mautil.masetUPSInfoData(Manager2.osName, INDEX[i], on ? 1 : 0, "", -1L, port, ups, -1, Manager2.ViewBuffer);
      if (on)
        enableString += LETTER[i];
      else
        disableString += LETTER[i];
    }
    // Each command is sent only when its string is non-empty; because there are three switches, at
    // least one of the two commands is always sent.
    if (!enableString.equals(""))
      Dialog_SMRCtlSetting.send("PE" + enableString, 16);
    if (!disableString.equals(""))
      Dialog_SMRCtlSetting.send("PD" + disableString, 17);
    if (remote)
      masnmputil.masetsusWriteCFG();
    else
      mautil.maWriteCFG(Manager2.osName);
    cancel();
  }
}
