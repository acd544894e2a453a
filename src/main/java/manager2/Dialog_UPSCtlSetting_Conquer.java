/*
 * Shows a settings dialog for the UPS selected by Manager2.selUPSIndex on Manager2.selPortIndex.
 * The constructor reads the device's current values through mautil.magetUPSInfoInt and loads them
 * into two combo boxes and five Yes/No radio pairs. It then enables or disables controls according
 * to the value read into workMode. On OK, jButtonOK_actionPerformed writes each value back with
 * mautil.masetUPSInfoData and sends matching command strings, through masnmputil when
 * Manager2.ViewBuffer is non-zero and through mautil.sendImediatelyCommand otherwise, then closes
 * the dialog. The same workMode tests decide both which controls are editable and which values the
 * OK handler writes, so the two must be changed together.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import sclass.SSettingsClass;

/**
 * Dialog holding the controls. The package-visible Swing fields below are placed by jbInit on two
 * XYLayout panels: jPanel1 holds the settings and jPanel2 holds the buttons.
 */
public class Dialog_UPSCtlSetting_Conquer extends JDialog implements ActionListener{
  XYLayout xYLayout1 = new XYLayout();
  XYLayout xYLayout2 = new XYLayout();

  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();

  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();

  /**
   * The ...Space labels get empty titled borders in jbInit and act as frames drawn behind groups
   * of rows; jLabelVoltSpace frames the voltage and frequency rows.
   */
  JLabel jLabelBypassSpace = new JLabel();
  JLabel jLabelECOSpace = new JLabel();
  JLabel jLabelVoltSpace = new JLabel();

  JComboBox jComboBoxFreq = new JComboBox();
  JLabel jLabelFreq1 = new JLabel();
  JLabel jLabelFreq2 = new JLabel();
  JComboBox jComboBoxOutputRating = new JComboBox();
  JLabel jLabelVoltRating2 = new JLabel();
  JLabel jLabelVoltRating1 = new JLabel();

  JLabel jLabelPanelECO = new JLabel();
  JRadioButton jRadioButtonECOYes = new JRadioButton();
  JRadioButton jRadioButtonECONo = new JRadioButton();
  /**
   * Each ButtonGroup makes its Yes/No pair exclusive. Pairs are added to their groups only after
   * the constructor has set their initial states.
   */
  ButtonGroup buttonTypeECO = new ButtonGroup();

  JLabel jLabelPanelBuzerAlarm = new JLabel();
  JRadioButton jRadioButtonBuzerAlarmYes = new JRadioButton();
  JRadioButton jRadioButtonBuzerAlarmNo = new JRadioButton();
  ButtonGroup buttonTypeBuzerAlarm = new ButtonGroup();

  JLabel jLabelPanelConverter = new JLabel();
  JRadioButton jRadioButtonConverterYes = new JRadioButton();
  JRadioButton jRadioButtonConverterNo = new JRadioButton();
  ButtonGroup buttonTypeConverter = new ButtonGroup();

  JLabel jLabelPanelAutoBypass = new JLabel();
  JRadioButton jRadioButtonAutoBypassYes = new JRadioButton();
  JRadioButton jRadioButtonAutoBypassNo = new JRadioButton();
  ButtonGroup buttonTypeAutoBypass = new ButtonGroup();

  JLabel jLabelOperationSpace = new JLabel();
  JLabel jLabelOperationReboot = new JLabel();
  JRadioButton jRadioButtonRebootOn = new JRadioButton();
  JRadioButton jRadioButtonRebootOff = new JRadioButton();
  ButtonGroup buttonTypeReboot = new ButtonGroup();


  /**
   * Combo item texts, which getRatedFreq and getRatedVolt parse back to integers, so they must
   * stay numeric; voltage items are cut to their first three characters before parsing.
   */
  private final static String RATED_FREQ_50 = "50";
  private final static String RATED_FREQ_60 = "60";

  private final static String RATED_VOLT_200 = "200";
  private final static String RATED_VOLT_208 = "208";
  private final static String RATED_VOLT_220 = "220";
  private final static String RATED_VOLT_230 = "230";
  private final static String RATED_VOLT_240 = "240";

  private final static int DEFAULT_RATED_VOLT = 220;

  /**
   * Device value read under id 743. Values 1, 2, 3, 6 and 8 decide which controls the constructor
   * enables and which settings the OK handler writes.
   */
  int workMode;
  /**
   * UPS index captured once at construction, so a later change to Manager2.selUPSIndex does not
   * redirect this dialog's reads and writes.
   */
  int tmpIndex;
  int powerType;
  boolean isStandy = true;
  int iVoltType;
  /**
   * Frequency read at open, in whole hertz and forced to 50 or 60. The OK handler sends a
   * frequency change only when the chosen value differs from it.
   */
  int OLD_RATED_FREQ;
  /**
   * Voltage read at open; on OK a new rating is written only if the selection differs from this
   * value.
   */
  private int old_rated_volt;

  public Dialog_UPSCtlSetting_Conquer(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // Exceptions from jbInit are printed and construction continues with the remaining setup.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    tmpIndex = Manager2.selUPSIndex;

    // When Manager2.ViewBuffer is non-zero, masnmputil.magetRemoteGroupData runs before any
    // magetUPSInfoInt read below, so in that mode the remote fetch comes first.
    if (Manager2.ViewBuffer != 0)
      masnmputil.magetRemoteGroupData(29, Manager2.selPortIndex, tmpIndex);

    // Texts from mautil.magetResourceMsg replace the literal defaults that jbInit set.
    this.setTitle(mautil.magetResourceMsg("Dialog_UPSCtlPara"));
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));

    jLabelVoltRating1.setText(mautil.magetResourceMsg("Dialog_UPSCtlPara_RatingVolt"));
    jLabelVoltRating2.setText(mautil.magetResourceMsg("MainBatteryV"));

    jLabelFreq1.setText(mautil.magetResourceMsg("Rating output frequency"));
    jLabelFreq2.setText(mautil.magetResourceMsg("MainLayout5Hz"));

    jLabelOperationReboot.setText(mautil.magetResourceMsg("Dialog_UPSCTL_RebootOn"));
    jRadioButtonRebootOn.setText(mautil.magetResourceMsg("Dialog_UPSCTL_Yes"));
    jRadioButtonRebootOff.setText(mautil.magetResourceMsg("Dialog_UPSCTL_No"));

    jRadioButtonECOYes.setText(mautil.magetResourceMsg("Dialog_UPSCTL_Yes"));
    jRadioButtonECONo.setText(mautil.magetResourceMsg("Dialog_UPSCTL_No"));
    jLabelPanelECO.setText(mautil.magetResourceMsg("Dialog_UPSCTL_EnableECO"));

    jRadioButtonConverterYes.setText(mautil.magetResourceMsg("Dialog_UPSCTL_Yes"));
    jRadioButtonConverterNo.setText(mautil.magetResourceMsg("Dialog_UPSCTL_No"));
    jLabelPanelConverter.setText(mautil.magetResourceMsg("Dialog_UPSCTL_EnableConverter"));

    jRadioButtonBuzerAlarmYes.setText(mautil.magetResourceMsg("Dialog_UPSCTL_Yes"));
    jRadioButtonBuzerAlarmNo.setText(mautil.magetResourceMsg("Dialog_UPSCTL_No"));
    jLabelPanelBuzerAlarm.setText(mautil.magetResourceMsg("Dialog_UPSCTL_EnableBuzerAlarm"));

    jRadioButtonAutoBypassYes.setText(mautil.magetResourceMsg("Dialog_UPSCTL_Yes"));
    jRadioButtonAutoBypassNo.setText(mautil.magetResourceMsg("Dialog_UPSCTL_No"));
    jLabelPanelAutoBypass.setText(mautil.magetResourceMsg("Dialog_UPSCTL_EnableAutoBypass"));

    workMode = mautil.magetUPSInfoInt(Manager2.osName, 743, Manager2.selPortIndex, tmpIndex, -1, Manager2.ViewBuffer);
    iVoltType = mautil.magetUPSInfoInt(Manager2.osName, 508, Manager2.selPortIndex, tmpIndex, -1, Manager2.ViewBuffer);

    // The raw value is divided by 10 to get hertz, so 600 becomes 60 and 500 becomes 50. Integer
    // division turns 599 into 59, which falls to the else branch and is treated as 50.
    OLD_RATED_FREQ = mautil.magetUPSInfoInt(Manager2.osName, 763, Manager2.selPortIndex, tmpIndex, -1, Manager2.ViewBuffer)/10;
    // The current frequency is added first so that the combo, which selects its first item, shows
    // it initially. Any value other than 60 is normalized to 50; for example, a raw 0 yields 50
    // with the 50 item first.
    if(OLD_RATED_FREQ == 60) {
      jComboBoxFreq.addItem(RATED_FREQ_60);
      jComboBoxFreq.addItem(RATED_FREQ_50);
    }
    else {
      OLD_RATED_FREQ = 50;
      jComboBoxFreq.addItem(RATED_FREQ_50);
      jComboBoxFreq.addItem(RATED_FREQ_60);
    }
    // Frequency and voltage are editable only in workMode 1 or 2, matching the checks in
    // jButtonOK_actionPerformed that decide whether to send them.
    if(workMode != 2 && workMode != 1) {
      jComboBoxFreq.setEnabled(false);
      jLabelFreq1.setEnabled(false);
      jLabelFreq2.setEnabled(false);
    }

    jComboBoxOutputRating.addItem(RATED_VOLT_200);
    jComboBoxOutputRating.addItem(RATED_VOLT_208);
    jComboBoxOutputRating.addItem(RATED_VOLT_220);
    jComboBoxOutputRating.addItem(RATED_VOLT_230);
    jComboBoxOutputRating.addItem(RATED_VOLT_240);

    if(workMode != 2 && workMode != 1) {
      jComboBoxOutputRating.setEnabled(false);
      jLabelVoltRating1.setEnabled(false);
      jLabelVoltRating2.setEnabled(false);
    }

    // Read before the selection logic below, which selects the matching combo item only when this
    // value is listed in SSettingsClass.RATINGV.
    old_rated_volt = mautil.magetUPSInfoInt(Manager2.osName, 504, Manager2.selPortIndex, tmpIndex, -1, Manager2.ViewBuffer);

    // A device voltage not in RATINGV leaves the combo without a selection. On OK the voltage
    // is then only written if the user picks a value.
    if(SSettingsClass.RATINGV.contains(old_rated_volt))
      jComboBoxOutputRating.setSelectedItem(String.valueOf(old_rated_volt));
    else
      jComboBoxOutputRating.setSelectedIndex(-1);

    // OK requires Manager2.administrator and is always disabled when workMode is 6, the mode that
    // also greys out every radio pair below.
    if(workMode != 6)
      jButtonOK.setEnabled(Manager2.administrator);
    else
      jButtonOK.setEnabled(false);


    // Each toggle is read by its own id. Only a value of exactly 1 selects Yes, and any other
    // value selects No. Both buttons are set explicitly because the pair is not yet in its
    // ButtonGroup.
    int tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 721, Manager2.selPortIndex, tmpIndex, -1, Manager2.ViewBuffer);
    if(tmpInt == 1) {
      jRadioButtonAutoBypassYes.setSelected(true);
      jRadioButtonAutoBypassNo.setSelected(false);
    }
    else {
      jRadioButtonAutoBypassYes.setSelected(false);
      jRadioButtonAutoBypassNo.setSelected(true);
    }

    tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 722, Manager2.selPortIndex, tmpIndex, -1, Manager2.ViewBuffer);
    if(tmpInt == 1) {
      jRadioButtonRebootOn.setSelected(true);
      jRadioButtonRebootOff.setSelected(false);
    }
    else {
      jRadioButtonRebootOn.setSelected(false);
      jRadioButtonRebootOff.setSelected(true);
    }

    tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 747, Manager2.selPortIndex, tmpIndex, -1, Manager2.ViewBuffer);
    if(tmpInt == 1) {
      jRadioButtonECOYes.setSelected(true);
      jRadioButtonECONo.setSelected(false);
    }
    else {
      jRadioButtonECOYes.setSelected(false);
      jRadioButtonECONo.setSelected(true);
    }

    tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 749, Manager2.selPortIndex, tmpIndex, -1, Manager2.ViewBuffer);
    if(tmpInt == 1) {
      jRadioButtonConverterYes.setSelected(true);
      jRadioButtonConverterNo.setSelected(false);
    }
    else {
      jRadioButtonConverterYes.setSelected(false);
      jRadioButtonConverterNo.setSelected(true);
    }

    tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 750, Manager2.selPortIndex, tmpIndex, -1, Manager2.ViewBuffer);
    if(tmpInt == 1) {
      jRadioButtonBuzerAlarmYes.setSelected(true);
      jRadioButtonBuzerAlarmNo.setSelected(false);
    }
    else {
      jRadioButtonBuzerAlarmYes.setSelected(false);
      jRadioButtonBuzerAlarmNo.setSelected(true);
    }


    // When grouping happens, each pair already has exactly one selected button, so every group
    // starts in a consistent state.
    buttonTypeReboot.add(jRadioButtonRebootOn);
    buttonTypeReboot.add(jRadioButtonRebootOff);

    buttonTypeECO.add(jRadioButtonECOYes);
    buttonTypeECO.add(jRadioButtonECONo);

    buttonTypeConverter.add(jRadioButtonConverterYes);
    buttonTypeConverter.add(jRadioButtonConverterNo);

    buttonTypeBuzerAlarm.add(jRadioButtonBuzerAlarmYes);
    buttonTypeBuzerAlarm.add(jRadioButtonBuzerAlarmNo);

    buttonTypeAutoBypass.add(jRadioButtonAutoBypassYes);
    buttonTypeAutoBypass.add(jRadioButtonAutoBypassNo);

    // Mode 1 disables ECO only, 3 or 8 disables the converter only, 6 disables all five pairs, and
    // any other value disables the converter and ECO. This mirrors the OK handler, which writes
    // ECO only in modes 3 and 8 and the converter only in mode 1.
    if(workMode == 1) {
      jLabelPanelECO.setEnabled(false);
      jRadioButtonECOYes.setEnabled(false);
      jRadioButtonECONo.setEnabled(false);
    }
    else if (workMode == 3 || workMode == 8) {
        jLabelPanelConverter.setEnabled(false);
        jRadioButtonConverterYes.setEnabled(false);
        jRadioButtonConverterNo.setEnabled(false);
    }
    else {
      if(workMode == 6) {
        jLabelOperationReboot.setEnabled(false);
        jRadioButtonRebootOn.setEnabled(false);
        jRadioButtonRebootOff.setEnabled(false);

        jLabelPanelBuzerAlarm.setEnabled(false);
        jRadioButtonBuzerAlarmYes.setEnabled(false);
        jRadioButtonBuzerAlarmNo.setEnabled(false);

        jLabelPanelAutoBypass.setEnabled(false);
        jRadioButtonAutoBypassYes.setEnabled(false);
        jRadioButtonAutoBypassNo.setEnabled(false);

        jLabelPanelConverter.setEnabled(false);
        jRadioButtonConverterYes.setEnabled(false);
        jRadioButtonConverterNo.setEnabled(false);

        jLabelPanelECO.setEnabled(false);
        jRadioButtonECOYes.setEnabled(false);
        jRadioButtonECONo.setEnabled(false);
      }
      else {
        jLabelPanelConverter.setEnabled(false);
        jRadioButtonConverterYes.setEnabled(false);
        jRadioButtonConverterNo.setEnabled(false);

        jLabelPanelECO.setEnabled(false);
        jRadioButtonECOYes.setEnabled(false);
        jRadioButtonECONo.setEnabled(false);
      }
    }
    // pack sizes the dialog from the XYLayout widths and heights set in jbInit.
    pack();

    setResizable(false);
  }
  /**
   * Forwards Cancel clicks to jButtonCancel_actionPerformed on the dialog passed at construction.
   */
  class
  Dialog_UPSCtlSetting_Conquer_jButtonCancel_actionAdapter implements ActionListener{
    Dialog_UPSCtlSetting_Conquer adaptee;
    Dialog_UPSCtlSetting_Conquer_jButtonCancel_actionAdapter(Dialog_UPSCtlSetting_Conquer adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButtonCancel_actionPerformed(e);
    }
  }
  /**
   * Forwards OK clicks to jButtonOK_actionPerformed on the dialog passed at construction.
   */
  class Dialog_UPSCtlSetting_Conquer_jButtonOK_actionAdapter implements ActionListener{
    Dialog_UPSCtlSetting_Conquer adaptee;

    Dialog_UPSCtlSetting_Conquer_jButtonOK_actionAdapter(Dialog_UPSCtlSetting_Conquer adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.jButtonOK_actionPerformed(e);
    }
  }

  /**
   * Places components at absolute positions and attaches the button listeners. The texts set here
   * are placeholders that the constructor overwrites with resource messages.
   */
  private void jbInit() {
    this.setTitle("UPS Control Parameters");
    jPanel1.setLayout(xYLayout1);
    jPanel2.setLayout(xYLayout2);
    xYLayout1.setWidth(560);
    xYLayout2.setWidth(560);
    xYLayout2.setHeight(48);
    jButtonOK.setText("OK");
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setNextFocusableComponent(jButtonCancel);
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(new
                                Dialog_UPSCtlSetting_Conquer_jButtonOK_actionAdapter(this));
    jButtonCancel.setText("Cancel");
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.addActionListener(new
                                    Dialog_UPSCtlSetting_Conquer_jButtonCancel_actionAdapter(this));

    jLabelOperationSpace.setBorder(BorderFactory.createTitledBorder(""));
    jLabelBypassSpace.setBorder(BorderFactory.createTitledBorder(""));
    jLabelECOSpace.setBorder(BorderFactory.createTitledBorder(""));
    jLabelVoltSpace.setBorder(BorderFactory.createTitledBorder(""));

    // The constructor later overwrites these initial selections with values read from the device.
    jRadioButtonECOYes.setSelected(false);
    jRadioButtonConverterYes.setSelected(false);
    jRadioButtonBuzerAlarmYes.setSelected(true);

    getContentPane().add("Center", jPanel1);
    getContentPane().add("South", jPanel2);

    // len shifts the absolute y coordinates so the first row lands at 0; for example, the voltage
    // row at 219 becomes 2 and the reboot row at 286 becomes 69.
    int len = 217;

    jPanel1.add(jLabelVoltSpace, new XYConstraints(9, 217 - len, 545, 53));
    jPanel1.add(jLabelVoltRating1, new XYConstraints(12, 219 - len, 380, 23));
    jPanel1.add(jComboBoxOutputRating, new XYConstraints(459, 219 - len, 70, 22));
    jPanel1.add(jLabelVoltRating2, new XYConstraints(506, 219 - len, 12, 22));

    jPanel1.add(jLabelFreq1, new XYConstraints(12, 243 - len, 380, 23));
    jPanel1.add(jComboBoxFreq, new XYConstraints(459, 243 - len, 65, 22));
    jPanel1.add(jLabelFreq2, new XYConstraints(500, 243 - len, 22, 22));


    // Yes buttons start at x 420, and No buttons follow at offx = 420 + 64 = 484.
    int onx = 420;
    int onw = 64;

    int offw = 74;
    int offx = onx + onw;

    jPanel1.add(jLabelOperationSpace, new XYConstraints(7, 268 - len, 550, 158));
    jPanel1.add(jLabelOperationReboot, new XYConstraints(12, 286 - len, 550, 23));
    jPanel1.add(jRadioButtonRebootOn, new XYConstraints(onx, 286 - len, onw, 22));
    jPanel1.add(jRadioButtonRebootOff, new XYConstraints(offx, 286 - len, offw, 22));

    jPanel1.add(jLabelPanelBuzerAlarm, new XYConstraints(12, 308 - len, 550, 23));
    jPanel1.add(jRadioButtonBuzerAlarmYes, new XYConstraints(onx, 308 - len, onw, 22));
    jPanel1.add(jRadioButtonBuzerAlarmNo, new XYConstraints(offx, 308 - len, offw, 22));

    jPanel1.add(jLabelPanelConverter, new XYConstraints(12, 330 - len, 550, 23));
    jPanel1.add(jRadioButtonConverterYes, new XYConstraints(onx, 330 - len, onw, 22));
    jPanel1.add(jRadioButtonConverterNo, new XYConstraints(offx, 330 - len, offw, 22));

    jPanel1.add(jLabelPanelECO, new XYConstraints(12, 352 - len, 550, 23));
    jPanel1.add(jRadioButtonECOYes, new XYConstraints(onx, 352 - len, onw, 22));
    jPanel1.add(jRadioButtonECONo, new XYConstraints(offx, 352 - len, offw, 22));

    // The extra 24 moves the auto-bypass row up to y 155, which is 20 below the ECO row at 135.
    jPanel1.add(jLabelPanelAutoBypass, new XYConstraints(12, 396 - len - 24, 550, 23));
    jPanel1.add(jRadioButtonAutoBypassYes, new XYConstraints(onx, 396 - len - 24, onw, 22));
    jPanel1.add(jRadioButtonAutoBypassNo, new XYConstraints(offx, 396 - len - 24, offw, 22));

    jPanel2.add(jButtonOK, new XYConstraints(200, 10, 80, 24));
    jPanel2.add(jButtonCancel, new XYConstraints(300, 10, 80, 24));
  }

  void jButtonCancel_actionPerformed(ActionEvent e) {
    cancel();
  }


  /**
   * Shared exit path for Cancel and for the end of the OK handler: requests garbage collection,
   * then disposes the dialog.
   */
  void cancel() {
    System.gc();
    this.dispose();
  }

  /**
   * Parses the selected frequency item, and a non-numeric item yields 50.
   */
  private int getRatedFreq(){
    String tempStr = jComboBoxFreq.getSelectedItem().toString();
    try{
      return Integer.parseInt(tempStr);
    }
    catch (Exception ee){
      return 50;
    }
  }

  /**
   * Parses the first three characters of the selected voltage, so "230" gives 230. It returns 220
   * when nothing is selected (index -1, set when the device value is not in
   * SSettingsClass.RATINGV) or when parsing fails. The OK handler checks the index itself, so the
   * empty-selection fallback is never written.
   */
  private int getRatedVolt(){
    if(jComboBoxOutputRating.getSelectedIndex() >= 0){
      String tmpStr = (String) jComboBoxOutputRating.getSelectedItem().toString();
      tmpStr = tmpStr.substring(0,3);
      try{
        return Integer.parseInt(tmpStr);
      }
      catch(Exception e){
        return 220;
      }

    }
    return 220;
  }

  void jButtonOK_actionPerformed(ActionEvent e) {

    // enableString and disableString each collect one letter per common toggle below; later they
    // are prefixed and sent as commands.
    String enableString = "", disableString = "", tempStr = "";
    
    int temp = getRatedFreq();
    tempStr = String.valueOf(temp);
    if(workMode == 1 || workMode == 2){
      // Writes and sends only on change. With OLD_RATED_FREQ at 50 and 60 chosen, the stored value
      // 600 is written and "CF60" is sent, remotely through masnmputil or locally through
      // sendImediatelyCommand with id 104.
      if(OLD_RATED_FREQ != temp) {
        mautil.masetUPSInfoData(Manager2.osName, 763, temp*10, "", -1, Manager2.selPortIndex, tmpIndex, -1, Manager2.ViewBuffer);
        if(Manager2.ViewBuffer != 0) {
          if(temp == 50)
            masnmputil.masetRemoteLongCommand("CF50", Manager2.selPortIndex, tmpIndex);         
          else if(temp == 60)
            masnmputil.masetRemoteLongCommand("CF60", Manager2.selPortIndex, tmpIndex);
        }
        else {
          if(temp == 50)
            mautil.sendImediatelyCommand("CF50", 103);
          else if(temp == 60)
            mautil.sendImediatelyCommand("CF60", 104);
        }
      }
    }

    temp = getRatedVolt();
    tempStr = String.valueOf(temp);
    if(workMode == 1 || workMode == 2) {
      // Written only when the value changed and a combo item is selected. For example, old 220
      // with 230 chosen stores 230 and sends "V230"; in remote mode masetRemoteOutputVoltRating is
      // called first.
      if(old_rated_volt != temp && jComboBoxOutputRating.getSelectedIndex() >= 0) {
        mautil.masetUPSInfoData(Manager2.osName, 504, temp, "", -1, Manager2.selPortIndex, tmpIndex, -1, Manager2.ViewBuffer);
        if(Manager2.ViewBuffer != 0) {
          masnmputil.masetRemoteOutputVoltRating(tempStr, Manager2.selPortIndex, tmpIndex);
          masnmputil.masetRemoteLongCommand("V"+tempStr, Manager2.selPortIndex, tmpIndex);
        }
        else
          mautil.sendImediatelyCommand("V"+tempStr, 95);
      }
    }
    
    // Reboot, auto bypass and buzzer alarm are written in every mode, and each adds its letter (R,
    // O or A) to exactly one of the two strings.
    if(jRadioButtonRebootOn.isSelected()) {
      enableString += "R";
      mautil.masetUPSInfoData(Manager2.osName, 722, 1, "", -1, Manager2.selPortIndex, tmpIndex, -1, Manager2.ViewBuffer);
    }
    else {
      disableString += "R";
      mautil.masetUPSInfoData(Manager2.osName, 722, 0, "", -1, Manager2.selPortIndex, tmpIndex, -1, Manager2.ViewBuffer);
    }

    if(jRadioButtonAutoBypassYes.isSelected()) {
      enableString += "O";
      mautil.masetUPSInfoData(Manager2.osName, 721, 1, "", -1, Manager2.selPortIndex, tmpIndex, -1, Manager2.ViewBuffer);
    }
    else {
      disableString += "O";
      mautil.masetUPSInfoData(Manager2.osName, 721, 0, "", -1, Manager2.selPortIndex, tmpIndex, -1, Manager2.ViewBuffer);
    }

    if(jRadioButtonBuzerAlarmYes.isSelected()) {
      enableString += "A";
      mautil.masetUPSInfoData(Manager2.osName, 750, 1, "", -1, Manager2.selPortIndex, tmpIndex, -1, Manager2.ViewBuffer);
    }
    else {
      disableString += "A";
      mautil.masetUPSInfoData(Manager2.osName, 750, 0, "", -1, Manager2.selPortIndex, tmpIndex, -1, Manager2.ViewBuffer);
    }

    // With three toggles, at least one string is non-empty. Reboot on, bypass off and alarm on
    // give "PERA" and "PDO", while all on gives "PEROA" and an empty disable string that is then
    // not sent.
    if (!enableString.equals(""))
      enableString = "PE" + enableString;
    if (!disableString.equals(""))
      disableString = "PD" + disableString;

    // In both paths the enable command is sent before the disable command.
    if(Manager2.ViewBuffer != 0) {
      if (!enableString.equals(""))
        masnmputil.masetRemoteLongCommand(enableString, Manager2.selPortIndex, tmpIndex);
      if (!disableString.equals(""))
        masnmputil.masetRemoteLongCommand(disableString, Manager2.selPortIndex, tmpIndex);
    }
    else {
      if (!enableString.equals(""))
        mautil.sendImediatelyCommand(enableString, 16);
      if (!disableString.equals(""))
        mautil.sendImediatelyCommand(disableString, 17);
    }

    // ECO and converter use bit flags rather than letters: 0x1 for ECO and 0x2 for the converter.
    // A bit stays 0 in both masks when its mode check fails.
    int iEnable=0;
    int iDisnable=0;

    if(workMode == 3 || workMode == 8){
      if(jRadioButtonECOYes.isSelected()) {
       	mautil.masetUPSInfoData(Manager2.osName, 747, 1, "", -1, Manager2.selPortIndex, tmpIndex, -1, Manager2.ViewBuffer);
        iEnable = iEnable | 0x1;  //ECO Enable
      }
      else {
        mautil.masetUPSInfoData(Manager2.osName, 747, 0, "", -1, Manager2.selPortIndex, tmpIndex, -1, Manager2.ViewBuffer);
        iDisnable = iDisnable | 0x1;  //ECO Disable
      }
    }

    if(workMode == 1){
      if(jRadioButtonConverterYes.isSelected()) {
        mautil.masetUPSInfoData(Manager2.osName, 749, 1, "", -1, Manager2.selPortIndex, tmpIndex, -1, Manager2.ViewBuffer);
        iEnable = iEnable | 0x2;  //Converter Enable
      }
      else {
        mautil.masetUPSInfoData(Manager2.osName, 749, 0, "", -1, Manager2.selPortIndex, tmpIndex, -1, Manager2.ViewBuffer);
        iDisnable = iDisnable | 0x2;  //Converter Disable
      }
    }

    // Both masks are always sent, even when they are zero, and the disable mask goes out before
    // the enable mask. In workMode 2 both are 0, so the commands are "FUNCD 00000000" then "FUNCE
    // 00000000".
    String strEnable = checkString(iEnable);
    String strDisnable = checkString(iDisnable);
    if(Manager2.ViewBuffer != 0){
      masnmputil.masetRemoteLongCommand("FUNCD "+ strDisnable, Manager2.selPortIndex, tmpIndex);
    }
    else{
      mautil.sendImediatelyCommand("FUNCD "+ strDisnable, 117);
    }

    if(Manager2.ViewBuffer != 0){
      masnmputil.masetRemoteLongCommand("FUNCE "+ strEnable, Manager2.selPortIndex, tmpIndex);
      // These calls, and maWriteCFG in the local path, run only after every set and send above in
      // this handler.
      masnmputil.masetupsRemoteControlParameterTITAN();
      masnmputil.masetsusWriteCFG();
    }
    else{
      mautil.sendImediatelyCommand("FUNCE "+ strEnable, 118);
      mautil.maWriteCFG(Manager2.osName);
    }
    // Closes the dialog whether or not anything changed, and no result is returned to the caller.
    cancel();
  }

  // Lowest three hex digits of the flags, prefixed with "00000"
  String checkString(int able)
  {
    // Builds the low three hex digits, most significant first, by taking the remainder and
    // quotient by 16 three times. For able 3 (ECO and converter both set), the digits 3, 0, 0
    // become "003" and the result is "00000003". Bits above 0xFFF are dropped.
    String s1="";
    int  i=0;
    for (i=0;i<3;i++)
    {
      int temp16 = able%16;
      able=able/16;
      s1=To16String(temp16)+s1;
    }
    s1="00000"+s1;
    return s1;
  }

  /**
   * Maps 0 to 15 to a single hex character and returns an empty string for any other value.
   */
  String To16String(int a)
  {
    String s1="";
    if(a>=0&&a<10) s1=String.valueOf(a);
    else if(a==10) s1="A";
    else if(a==11) s1="B";
    else if(a==12) s1="C";
    else if(a==13) s1="D";
    else if(a==14) s1="E";
    else if(a==15) s1="F";

    return s1;
  }

  /**
   * actionPerformed
   *
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    // The dialog's own ActionListener method closes the dialog only when the event comes from the
    // Cancel button and ignores every other source.
    if(e.getSource() == jButtonCancel){
      cancel();
    }
  }
}
