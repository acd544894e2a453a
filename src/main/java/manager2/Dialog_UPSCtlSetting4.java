/*
 * Shows and edits one UPS's bypass and ECO voltage and frequency windows, its rated output voltage
 * and frequency, and several on/off functions. The constructor reads each current value through
 * mautil.magetUPSInfoInt for the UPS at Manager2.selPortIndex and Manager2.selUPSIndex. When
 * Manager2.ViewBuffer is nonzero it first asks masnmputil for remote group data. It then derives
 * the allowed ranges from the rated frequency, protocol and rated voltage (checkFreq,
 * setBypassVRange, checkVolt) and fills each field with the value it read, or with a default when
 * that value is out of range. Spin bars beside read-only fields step values inside those ranges,
 * and changing either combo box recomputes the ranges. On OK, jButtonOK_actionPerformed compares
 * every setting with the snapshot taken at open, stores the changed ones, sends them as text
 * commands (remotely through masnmputil or locally through mautil.sendImediatelyCommand) and
 * disposes the dialog.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

import manager2.extend.JScrollBarExtend;

import sclass.SSettingsClass;

//设置各种保护的电压频率参数
public class Dialog_UPSCtlSetting4 extends JDialog implements ActionListener {
  /**
   * Absolute-position layouts: xYLayout1 places every settings control in jPanel1 at fixed pixel
   * coordinates, and xYLayout2 places only the OK and Cancel buttons in jPanel2; jbInit sets both
   * widths.
   */
  XYLayout xYLayout1 = new XYLayout();
  XYLayout xYLayout2 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JLabel jLabelInputFreqRange = new JLabel();
  JLabel jLabelInputVoltRange = new JLabel();
  JLabel jLabelFreqLowLimit = new JLabel();
  JLabel jLabelVoltLowLimit = new JLabel();
  JLabel jLabelFreqHighLimit = new JLabel();
  JLabel jLabelVoltHighLimit = new JLabel();
  JLabel jLabelFreqLowLimit2 = new JLabel();
  JLabel jLabelVoltLowLimit2 = new JLabel();
  JLabel jLabelFreqHighLimit2 = new JLabel();
  JLabel jLabelVoltHighLimit2 = new JLabel();
  JTextField jTextFieldLowFreq = new JTextField();
  JTextField jTextFieldHighFreq = new JTextField();
  JTextField jTextFieldLowVolt = new JTextField();
  JTextField jTextFieldHighVolt = new JTextField();
  /**
   * Each spin bar is a JScrollBarExtend paired with the read-only text field on its row. Only the
   * direction in which its value moves matters; the bar's own position is never shown or stored as
   * a setting.
   */
  JScrollBar jScrollBarLowFreq = new JScrollBarExtend();
  JScrollBar jScrollBarHighFreq = new JScrollBarExtend();
  JScrollBar jScrollBarLowVolt = new JScrollBarExtend();
  JScrollBar jScrollBarHighVolt = new JScrollBarExtend();
  JLabel jLabelBypassSpace = new JLabel();
  JLabel jLabelECOSpace = new JLabel();
  JLabel jLabelVoltSpace = new JLabel();
  JLabel jLabelECOFreqRange = new JLabel();
  JLabel jLabelECOVoltRange = new JLabel();
  JLabel jLabelECOFreqLowLimit = new JLabel();
  JLabel jLabelECOVoltLowLimit = new JLabel();
  JLabel jLabelECOFreqHighLimit = new JLabel();
  JLabel jLabelECOVoltHighLimit = new JLabel();
  JTextField jTextFieldECOLowFreq = new JTextField();
  JTextField jTextFieldECOHighFreq = new JTextField();
  JTextField jTextFieldECOLowVolt = new JTextField();
  JTextField jTextFieldECOHighVolt = new JTextField();
  JScrollBar jScrollBarECOLowFreq = new JScrollBarExtend();
  JScrollBar jScrollBarECOHighFreq = new JScrollBarExtend();
  JScrollBar jScrollBarECOLowVolt = new JScrollBarExtend();
  JScrollBar jScrollBarECOHighVolt = new JScrollBarExtend();

  /**
   * Rated output frequency choices, filled by the constructor with the current rating added first
   * so it becomes the initial selection; its action listener reruns checkFreq, which also resets
   * both bypass frequency fields.
   */
  JComboBox jComboBoxFreq = new JComboBox();
  JLabel jLabelFreq1 = new JLabel();
  JLabel jLabelFreq2 = new JLabel();

  /**
   * Rated output voltages restricted to the same range as the current rating (200 V and up, or
   * below 200); changing the selection reruns checkVolt, which moves the bypass voltage limits.
   */
  JComboBox jComboBoxOutputRating = new JComboBox();
  JLabel jLabelVoltRating2 = new JLabel();
  JLabel jLabelVoltRating1 = new JLabel();

  JLabel jLabelPanelECO = new JLabel();
  /**
   * The ECO and converter Yes buttons are made exclusive of each other by listeners added in the
   * constructor: choosing Yes on one selects No on the other.
   */
  JRadioButton jRadioButtonECOYes = new JRadioButton();
  JRadioButton jRadioButtonECONo = new JRadioButton();
  ButtonGroup buttonTypeECO = new ButtonGroup();

  JLabel jLabelPanelBuzerAlarm = new JLabel();
  JRadioButton jRadioButtonBuzerAlarmYes = new JRadioButton();
  JRadioButton jRadioButtonBuzerAlarmNo = new JRadioButton();
  ButtonGroup buttonTypeBuzerAlarm = new ButtonGroup();

  JLabel jLabelPanelConverter = new JLabel();
  JRadioButton jRadioButtonConverterYes = new JRadioButton();
  JRadioButton jRadioButtonConverterNo = new JRadioButton();
  ButtonGroup buttonTypeConverter = new ButtonGroup();

  ButtonGroup buttonTypeParallel = new ButtonGroup();
  ButtonGroup buttonTypeFreqAutoDetect = new ButtonGroup();
  ButtonGroup buttonTypeAutoTransfer = new ButtonGroup();
  ButtonGroup buttonTypeShort = new ButtonGroup();
  ButtonGroup buttonTypeDischarge = new ButtonGroup();
  ButtonGroup buttonTypeEPO = new ButtonGroup();
  ButtonGroup buttonTypePowerSegment = new ButtonGroup();

  /**
   * The auto-bypass pair is disabled whenever bypass-forbidden is On, and on OK its value is only
   * considered while bypass-forbidden is Off.
   */
  JLabel jLabelPanelAutoBypass = new JLabel();
  JRadioButton jRadioButtonAutoBypassYes = new JRadioButton();
  JRadioButton jRadioButtonAutoBypassNo = new JRadioButton();
  ButtonGroup buttonTypeAutoBypass = new ButtonGroup();
  ButtonGroup buttonTypeKeyOn = new ButtonGroup();

  JLabel jLabelOperationSpace = new JLabel();
  JLabel jLabelOperationReboot = new JLabel();
  JLabel jLabelOperationBypass = new JLabel();
  /**
   * The bypass On/Off pair mirrors info 764: On is selected exactly when 764 read as 1, and
   * selecting On disables the auto-bypass row.
   */
  JRadioButton jRadioButtonBypassOn = new JRadioButton();
  JRadioButton jRadioButtonBypassOff = new JRadioButton();

  JRadioButton jRadioButtonRebootOn = new JRadioButton();
  JRadioButton jRadioButtonRebootOff = new JRadioButton();
  ButtonGroup buttonTypeBypass = new ButtonGroup();
  ButtonGroup buttonTypeReboot = new ButtonGroup();

  /**
   * Last seen value of each bypass spin bar. Each adjustment handler compares the bar's new value
   * with this to decide between a step up and a step down, then stores the new value so the next
   * event compares against it.
   */
  private int scrollBarFreqLow = 0;
  private int scrollBarFreqHigh = 0;
  private int scrollBarVoltLow = 0;
  private int scrollBarVoltHigh = 0;

  /**
   * Same last-seen values for the four ECO spin bars, used the same way by their adjustment
   * handlers.
   */
  private int scrollBarECOFreqLow = 0;
  private int scrollBarECOFreqHigh = 0;
  private int scrollBarECOVoltLow = 0;
  private int scrollBarECOVoltHigh = 0;

  /**
   * checkModel may set this to 1 from the model string, but the constructor then overwrites it
   * with info 508 read right afterwards.
   */
  int iVoltType = 0;
  /**
   * Rated frequency in hertz read at open; after the constructor it is 50 or 60, and OK sends a
   * change only when the combo box differs from it.
   */
  private int OLD_RATED_FREQ = 0;

  /**
   * Bypass frequency limits and defaults in tenths of a hertz, so 495 means 49.5 Hz. checkFreq
   * assigns all of them, so these initializers only hold until its first call in the constructor.
   */
  private int MIN_Low_FREQ;
  private int MAX_Low_FREQ = 490;
  private int DEF_Low_FREQ ;

  private int MIN_High_FREQ = 510;
  private int MAX_High_FREQ;

  private int DEF_High_FREQ;

  /**
   * Static, so every instance of this dialog shares it; setBypassVRange assigns it from the
   * voltage range and protocol each time a dialog is built.
   */
  private static int MIN_Low_VOLT;
  private final static int MIN_Low_VOLT_Single = 120;
  private final static int MIN_Low_VOLT_3 = 176;
  private final static int DEF_Low_FREQ_50 = 450;
  private final static int DEF_High_FREQ_50 = 550;
  private final static int DEF_Low_FREQ_60 = 540;
  private final static int DEF_High_FREQ_60 = 660;
  private final static String RATED_FREQ_50 = "50";
  private final static String RATED_FREQ_60 = "60";

  /**
   * Upper bound for the low bypass voltage, in volts; together with MIN_High_VOLT it is derived in
   * checkVolt from the selected rated voltage.
   */
  private int MAX_Low_VOLT ;

  /**
   * Bypass voltage default and high-side ceiling in volts; setBypassVRange replaces these with the
   * values for the current high or low voltage range.
   */
  private int DEF_Low_VOLT = 176;
  private int MIN_High_VOLT;
  private int MAX_High_VOLT = 276;
  private int DEF_High_VOLT = 264;

  /**
   * ECO frequency limits as whole numbers from 5 to 10, matching the "(5%--10%)" text checkFreq
   * writes into the ECO frequency labels; none of these is reassigned in the shown code.
   */
  private int MIN_ECO_Low_FREQ = 5;
  private int MAX_ECO_Low_FREQ = 10;
  private int DEF_ECO_Low_FREQ = 5;
  private int MIN_ECO_High_FREQ = 5;
  private int MAX_ECO_High_FREQ = 10;
  private int DEF_ECO_High_FREQ = 5;

  /**
   * ECO voltage limits; the maxima start at 50, but checkVolt lowers both to 10 whenever a rated
   * voltage is selected.
   */
  private int MIN_ECO_Low_VOLT = 5;
  private int MAX_ECO_Low_VOLT = 50;
  private int DEF_ECO_Low_VOLT = 5;
  private int MIN_ECO_High_VOLT = 5;
  private int MAX_ECO_High_VOLT = 50;
  private int DEF_ECO_High_VOLT = 5;

  /**
   * Set from the rated voltage by mautil.isHV; it picks which ratings are listed (200 V and up, or
   * below 200) and which bypass voltage bounds setBypassVRange and checkVolt apply.
   */
  private boolean isHV = true;
  /**
   * Copy of Manager2.selUPSIndex taken at construction and passed with Manager2.selPortIndex to
   * every read and write, so all of this dialog's traffic targets the UPS selected when it opened.
   */
  int tmpIndex;
  int outputVolt;         //动态输出电压
  /**
   * Power number parsed by checkModel from the digits between "T" and the next "K" in the model
   * string.
   */
  int powerType;
  /**
   * Info 743. Values 1 and 2 allow changing the ratings, ECO and converter; 6 disables every
   * control and the OK button.
   */
  int workMode;
  boolean isStandy = true;

  /**
   * Snapshot of each setting as read at open. OK compares the dialog's values against these, so
   * only settings that differ are stored and put into commands.
   */
  private int old_rated_volt;
  private int old_bypass_low_volt;
  private int old_bypass_high_volt;
  private int old_bypass_low_freq;
  private int old_bypass_high_freq;
  private int old_eco_low_volt;
  private int old_eco_high_volt;
  private int old_eco_low_freq;
  private int old_eco_high_freq;
  private int old_enable_reboot;
  private int old_enable_bypass;
  private int old_enable_alarm;
  private int old_enable_eco;
  private int old_enable_converter;
  private int old_bypass_forbidden ;

  /**
   * Order matters in this constructor: components are built first, then the language text, then
   * the model and mode reads, then the range setup, then the fields that are checked against those
   * ranges, and finally the button groups.
   */
  public Dialog_UPSCtlSetting4(Frame frame) {
    super(frame);
    // Window events are enabled so processWindowEvent sees WINDOW_CLOSING and can route it to
    // cancel.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // If jbInit throws, the stack trace is printed and construction continues with whatever
      // components were already set up.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    // When Manager2.ViewBuffer is nonzero, remote group 29 is fetched before any value is read;
    // the same ViewBuffer is passed to every read below.
    tmpIndex = Manager2.selUPSIndex;
    if (Manager2.ViewBuffer != 0)
      masnmputil.magetRemoteGroupData(29, Manager2.selPortIndex, tmpIndex);

    //显示language
    setTitle(mautil.magetResourceMsg("Dialog_UPSCtlPara"));
    // Localized text replaces the English defaults from jbInit. The bracketed ranges are appended
    // later by checkFreq, checkVolt and resetLabel, which rewrite only from the first "(" onward,
    // so a label whose text has no "(" is left unchanged.
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
    jLabelInputFreqRange.setText(mautil.magetResourceMsg("Dialog_UPSCTL_BypassFreqRange"));
    jLabelInputVoltRange.setText(mautil.magetResourceMsg("Dialog_UPSCTL_VoltRange"));
    jLabelFreqLowLimit.setText(mautil.magetResourceMsg("Dialog_UPSCTL_LowLimitFreq"));
    jLabelFreqHighLimit.setText(mautil.magetResourceMsg("Dialog_UPSCTL_HighLimitFreq"));
    jLabelVoltLowLimit.setText(mautil.magetResourceMsg("Dialog_UPSCTL_LowLimitVolt"));
    jLabelVoltHighLimit.setText(mautil.magetResourceMsg("Dialog_UPSCTL_HighLimitVolt"));
    // The unit labels reuse the resource keys "MainLayout5Hz" for hertz rows and "MainBatteryV"
    // for volt rows.
    jLabelFreqLowLimit2.setText(mautil.magetResourceMsg("MainLayout5Hz"));
    jLabelFreqHighLimit2.setText(mautil.magetResourceMsg("MainLayout5Hz"));
    jLabelVoltLowLimit2.setText(mautil.magetResourceMsg("MainBatteryV"));
    jLabelVoltHighLimit2.setText(mautil.magetResourceMsg("MainBatteryV"));
    jLabelECOFreqRange.setText(mautil.magetResourceMsg("Dialog_UPSCTL_ECOFreqRange"));
    jLabelECOVoltRange.setText(mautil.magetResourceMsg("Dialog_UPSCTL_ECOVoltRange"));
    jLabelECOFreqLowLimit.setText(mautil.magetResourceMsg("Dialog_UPSCTL_LineFreqLow"));
    jLabelECOFreqHighLimit.setText(mautil.magetResourceMsg("Dialog_UPSCTL_LineFreqHigh"));
    // The two ECO voltage labels use the same resource keys as the two ECO frequency labels.
    jLabelECOVoltLowLimit.setText(mautil.magetResourceMsg("Dialog_UPSCTL_LineFreqLow"));
    jLabelECOVoltHighLimit.setText(mautil.magetResourceMsg("Dialog_UPSCTL_LineFreqHigh"));

    jLabelVoltRating1.setText(mautil.magetResourceMsg("Dialog_UPSCtlPara_RatingVolt"));
    jLabelVoltRating2.setText(mautil.magetResourceMsg("MainBatteryV"));
    jLabelFreq1.setText(mautil.magetResourceMsg("Rating output frequency"));
    jLabelFreq2.setText(mautil.magetResourceMsg("MainLayout5Hz"));

    jLabelOperationReboot.setText(mautil.magetResourceMsg("Dialog_UPSCTL_RebootOn"));
    jLabelOperationBypass.setText(mautil.magetResourceMsg("Dialog_UPSCTL_BypassForbit"));
    jRadioButtonRebootOn.setText(mautil.magetResourceMsg("Dialog_UPSCTL_Yes"));
    jRadioButtonRebootOff.setText(mautil.magetResourceMsg("Dialog_UPSCTL_No"));
    jRadioButtonBypassOn.setText(mautil.magetResourceMsg("Dialog_UPSCTL_Yes"));
    jRadioButtonBypassOff.setText(mautil.magetResourceMsg("Dialog_UPSCTL_No"));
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

    //得到UPS型号
    checkModel();

    // checkModel has already run at this point. Info 508, read next, replaces whatever iVoltType
    // it set.
    workMode = mautil.magetUPSInfoInt(Manager2.osName, 743, Manager2.selPortIndex, tmpIndex, -1,
                                        Manager2.ViewBuffer);
    iVoltType = mautil.magetUPSInfoInt(Manager2.osName, 508, Manager2.selPortIndex, tmpIndex, -1,
                                       Manager2.ViewBuffer);
    // Info 763 is in tenths of a hertz, so 600 becomes 60. Any result other than 60 is forced to
    // 50, and the current rating is added to the combo box first so it starts selected.
    OLD_RATED_FREQ = mautil.magetUPSInfoInt(Manager2.osName, 763, Manager2.selPortIndex, tmpIndex, -1,
    		                                Manager2.ViewBuffer)/10;
    if(OLD_RATED_FREQ == 60){
        jComboBoxFreq.addItem("60");
        jComboBoxFreq.addItem("50");
    }else{
    	OLD_RATED_FREQ = 50;
    	jComboBoxFreq.addItem("50");
        jComboBoxFreq.addItem("60");
    }
    //工作模式不是1或2时不允许修改额定频率
    if (workMode != 2 && workMode != 1) {
			jComboBoxFreq.setEnabled(false);
			jLabelFreq1.setEnabled(false);
			jLabelFreq2.setEnabled(false);
	}
    // Must run before the bypass frequency reads below, because it sets MIN_Low_FREQ,
    // MAX_Low_FREQ, MIN_High_FREQ and MAX_High_FREQ used in their range checks; the default text
    // it writes is then overwritten by the read values.
    checkFreq();

    // Rated output voltage in whole volts; isHV and the list of offered ratings both follow from
    // it.
    old_rated_volt = mautil.magetUPSInfoInt(Manager2.osName,
                                            504,         //输出电压额定值
                                            Manager2.selPortIndex, tmpIndex, -1,
                                            Manager2.ViewBuffer);

    isHV = mautil.isHV(old_rated_volt);

    //只添加与当前电压同一范围的额定电压
    for (int i = 0; i < SSettingsClass.RATINGV.size(); i++) {
      // RATINGV holds Integer entries. With a 230 V current rating only entries of 200 and above
      // are added; with a 120 V rating only entries below 200.
      int ratingv = ( (Integer) SSettingsClass.RATINGV.get(i)).intValue();
      if ( (isHV && ratingv >= 200) || (!isHV && ratingv < 200)) { //如果电压属于同一范围
          jComboBoxOutputRating.addItem(String.valueOf(ratingv));
      }
    }
    //工作模式不是1或2时不允许修改额定电压
    if (workMode != 2 && workMode != 1) {
			jComboBoxOutputRating.setEnabled(false);
			jLabelVoltRating1.setEnabled(false);
			jLabelVoltRating2.setEnabled(false);
	}
    // If selecting the current rating throws, the default rating for the current range is selected
    // instead.
    try {
      jComboBoxOutputRating.setSelectedItem(String.valueOf(old_rated_volt));
    } catch (Exception e) {
      jComboBoxOutputRating.setSelectedItem(String.valueOf(mautil.getDefaultRatingV(isHV)));
    }

   // Both calls must precede the reads of 715 and 716: setBypassVRange sets MIN_Low_VOLT and
   // MAX_High_VOLT, and checkVolt derives MAX_Low_VOLT and MIN_High_VOLT from the selected rating.
   setBypassVRange();
   checkVolt();

    // OK is enabled only for an administrator, and never in workMode 6.
    if (workMode != 6) {
    	jButtonOK.setEnabled(Manager2.administrator);
    } else{
    	jButtonOK.setEnabled(false);
    }
    String tmpString;
    // A stored bypass frequency is shown only if it lies within the current bounds; otherwise the
    // default is shown. With 50 Hz limits 450..495, a reading of 475 shows "47.5", while 300 falls
    // outside and shows "45.0".
    old_bypass_low_freq = mautil.magetUPSInfoInt(Manager2.osName, 713, Manager2.selPortIndex, tmpIndex, -1,
                                                 Manager2.ViewBuffer);
    if (old_bypass_low_freq >= MIN_Low_FREQ &&
        old_bypass_low_freq <= MAX_Low_FREQ) {
      tmpString = String.valueOf( (double) old_bypass_low_freq / 10);
    }
    else {
      tmpString = String.valueOf( (double) DEF_Low_FREQ / 10);
    }
    jTextFieldLowFreq.setText(tmpString);
      // The fields are read-only, so the spin bars are the only way to change them.
      jTextFieldLowFreq.setEditable(false);

    old_bypass_high_freq = mautil.magetUPSInfoInt(Manager2.osName, 714, Manager2.selPortIndex, tmpIndex, -1,
    		                                      Manager2.ViewBuffer);
    if (old_bypass_high_freq >= MIN_High_FREQ &&
        old_bypass_high_freq <= MAX_High_FREQ) {
      tmpString = String.valueOf( (double) old_bypass_high_freq / 10);
    }
    else {
      tmpString = String.valueOf( (double) DEF_High_FREQ / 10);
    }
    jTextFieldHighFreq.setText(tmpString);
    jTextFieldHighFreq.setEditable(false);

    // Bypass voltages are whole volts. With a 230 V high-range rating, 715 is accepted between
    // MIN_Low_VOLT and 215; otherwise DEF_Low_VOLT is shown.
    old_bypass_low_volt = mautil.magetUPSInfoInt(Manager2.osName, 715, Manager2.selPortIndex, tmpIndex, -1,
                                                 Manager2.ViewBuffer);
    if (old_bypass_low_volt >= MIN_Low_VOLT &&
        old_bypass_low_volt <= MAX_Low_VOLT) {
      tmpString = String.valueOf(old_bypass_low_volt);
    }
    else {
      tmpString = String.valueOf(DEF_Low_VOLT);
    }
    jTextFieldLowVolt.setText(tmpString);
    jTextFieldLowVolt.setEditable(false);

    old_bypass_high_volt = mautil.magetUPSInfoInt(Manager2.osName, 716, Manager2.selPortIndex, tmpIndex, -1,
                                                  Manager2.ViewBuffer);
    if (old_bypass_high_volt >= MIN_High_VOLT &&
        old_bypass_high_volt <= MAX_High_VOLT) {
      tmpString = String.valueOf(old_bypass_high_volt);
    }
    else {
      tmpString = String.valueOf(DEF_High_VOLT);
    }
    jTextFieldHighVolt.setText(tmpString);
    jTextFieldHighVolt.setEditable(false);
    resetLabel();     //当用户都不改的情况下也要显示动态的电压范围

    // ECO frequency readings outside 5..10 are replaced by the minimum, 5, not by the DEF_ value.
    old_eco_low_freq = mautil.magetUPSInfoInt(Manager2.osName, 740, Manager2.selPortIndex, tmpIndex, -1,
                                              Manager2.ViewBuffer);
    if (old_eco_low_freq >= MIN_ECO_Low_FREQ &&
        old_eco_low_freq <= MAX_ECO_Low_FREQ) {
      tmpString = String.valueOf(old_eco_low_freq);
    }
    else {
      tmpString = String.valueOf(MIN_ECO_Low_FREQ);
    }
    jTextFieldECOLowFreq.setText(tmpString);
    jTextFieldECOLowFreq.setEditable(false);

    old_eco_high_freq = mautil.magetUPSInfoInt(Manager2.osName, 739, Manager2.selPortIndex, tmpIndex, -1,
                                               Manager2.ViewBuffer);
    if (old_eco_high_freq >= MIN_ECO_High_FREQ &&
        old_eco_high_freq <= MAX_ECO_High_FREQ) {
      tmpString = String.valueOf(old_eco_high_freq);
    }
    else {
      tmpString = String.valueOf(MIN_ECO_High_FREQ);
    }
    jTextFieldECOHighFreq.setText(tmpString);
    jTextFieldECOHighFreq.setEditable(false);

    // ECO voltage readings are accepted only between the minimum and a literal 10; anything else
    // shows the minimum, 5.
    old_eco_high_volt = mautil.magetUPSInfoInt(Manager2.osName, 737, Manager2.selPortIndex, tmpIndex, -1,
                                               Manager2.ViewBuffer);
    if (old_eco_high_volt >= MIN_ECO_High_VOLT &&
        old_eco_high_volt <= 10) {
      tmpString = String.valueOf(old_eco_high_volt);
    }
    else {
      tmpString = String.valueOf(MIN_ECO_High_VOLT);
    }
    jTextFieldECOHighVolt.setText(tmpString);
    jTextFieldECOHighVolt.setEditable(false);

    old_eco_low_volt = mautil.magetUPSInfoInt(Manager2.osName, 738, Manager2.selPortIndex, tmpIndex, -1,
                                              Manager2.ViewBuffer);
    if (old_eco_low_volt >= MIN_ECO_Low_VOLT &&
        old_eco_low_volt <= 10) {
      tmpString = String.valueOf(old_eco_low_volt);
    }
    else {
      tmpString = String.valueOf(MIN_ECO_Low_VOLT);
    }
    jTextFieldECOLowVolt.setText(tmpString);
    jTextFieldECOLowVolt.setEditable(false);

    // Each on/off reading treats exactly 1 as Yes; every other value selects No.
    old_enable_bypass = mautil.magetUPSInfoInt(Manager2.osName, 721, Manager2.selPortIndex, tmpIndex, -1,
                                               Manager2.ViewBuffer);
    if (old_enable_bypass == 1) {
      jRadioButtonAutoBypassYes.setSelected(true);
      jRadioButtonAutoBypassNo.setSelected(false);
    }
    else {
      jRadioButtonAutoBypassYes.setSelected(false);
      jRadioButtonAutoBypassNo.setSelected(true);
    }

    old_enable_reboot = mautil.magetUPSInfoInt(Manager2.osName, 722, Manager2.selPortIndex, tmpIndex, -1,
                                               Manager2.ViewBuffer);
    if (old_enable_reboot == 1) {
      jRadioButtonRebootOn.setSelected(true);
      jRadioButtonRebootOff.setSelected(false);
    }
    else {
      jRadioButtonRebootOn.setSelected(false);
      jRadioButtonRebootOff.setSelected(true);
    }

    old_enable_eco = mautil.magetUPSInfoInt(Manager2.osName, 747, Manager2.selPortIndex, tmpIndex, -1,
                                            Manager2.ViewBuffer);
    if (old_enable_eco == 1) {
      jRadioButtonECOYes.setSelected(true);
      jRadioButtonECONo.setSelected(false);
    }
    else {
      jRadioButtonECOYes.setSelected(false);
      jRadioButtonECONo.setSelected(true);
    }

    // 工作模式不是1或2，或754为1时，ECO不可设置
    int tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 754, Manager2.selPortIndex, tmpIndex, -1,
    		Manager2.ViewBuffer);
    // Info 754 is read only for this check; when it is 1 the ECO row is disabled even in workMode
    // 1 or 2.
    if ((workMode != 1 && workMode != 2) || tmpInt == 1) {
    	jRadioButtonECOYes.setEnabled(false);
    	jRadioButtonECONo.setEnabled(false);
    	jLabelPanelECO.setEnabled(false);
    }


    old_enable_converter = mautil.magetUPSInfoInt(Manager2.osName, 749, Manager2.selPortIndex, tmpIndex, -1,
                                                  Manager2.ViewBuffer);
    if (old_enable_converter == 1) {
      jRadioButtonConverterYes.setSelected(true);
      jRadioButtonConverterNo.setSelected(false);
    }
    else {
      jRadioButtonConverterYes.setSelected(false);
      jRadioButtonConverterNo.setSelected(true);
    }
    if (workMode != 1 && workMode != 2) {
			jRadioButtonConverterYes.setEnabled(false);
			jRadioButtonConverterNo.setEnabled(false);
			jLabelPanelConverter.setEnabled(false);
	}

    old_enable_alarm = mautil.magetUPSInfoInt(Manager2.osName, 750, Manager2.selPortIndex, tmpIndex, -1,
                                              Manager2.ViewBuffer);
    if (old_enable_alarm == 1) {
      jRadioButtonBuzerAlarmYes.setSelected(true);
      jRadioButtonBuzerAlarmNo.setSelected(false);
    }
    else {
      jRadioButtonBuzerAlarmYes.setSelected(false);
      jRadioButtonBuzerAlarmNo.setSelected(true);
    }

    // Info 764 equal to 1 selects bypass On, which a few lines below disables the auto-bypass row.
    old_bypass_forbidden = mautil.magetUPSInfoInt(Manager2.osName, 764, Manager2.selPortIndex, tmpIndex, -1,
                                                  Manager2.ViewBuffer);
    if (old_bypass_forbidden == 1) {
      jRadioButtonBypassOn.setSelected(true);
      jRadioButtonBypassOff.setSelected(false);
    }
    else {
      jRadioButtonBypassOn.setSelected(false);
      jRadioButtonBypassOff.setSelected(true);
    }
    //把各组Yes和No按钮设置为不同的组
    buttonTypeBypass.add(jRadioButtonBypassOn);
    // The groups are formed after both buttons of each pair were set explicitly; once grouped,
    // selecting one button deselects its partner.
    buttonTypeBypass.add(jRadioButtonBypassOff);
    buttonTypeReboot.add(jRadioButtonRebootOn);
    buttonTypeReboot.add(jRadioButtonRebootOff);
    buttonTypeECO.add(jRadioButtonECOYes);
    buttonTypeECO.add(jRadioButtonECONo);
    buttonTypeConverter.add(jRadioButtonConverterYes);
    buttonTypeConverter.add(jRadioButtonConverterNo);

    // ActionListeners fire only on user clicks, not on setSelected, so the loaded ECO and
    // converter states are left as read even if both were 1.
    jRadioButtonECOYes.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jRadioButtonConverterNo.setSelected(true);
      }
    });

    // Picking converter Yes forces ECO No, which is the mirror of the listener above.
    jRadioButtonConverterYes.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jRadioButtonECONo.setSelected(true);
      }
    });

    // The alarm and auto-bypass groups are formed here, after their selections were loaded from
    // 750 and 721.
    buttonTypeBuzerAlarm.add(jRadioButtonBuzerAlarmYes);
    buttonTypeBuzerAlarm.add(jRadioButtonBuzerAlarmNo);
    buttonTypeAutoBypass.add(jRadioButtonAutoBypassYes);
    buttonTypeAutoBypass.add(jRadioButtonAutoBypassNo);

    // The auto-bypass row's starting state follows the loaded bypass value; after that the
    // BypassOn and BypassOff handlers toggle it.
    if (jRadioButtonBypassOn.isSelected()) {
      jLabelPanelAutoBypass.setEnabled(false);
      jRadioButtonAutoBypassYes.setEnabled(false);
      jRadioButtonAutoBypassNo.setEnabled(false);
    }
    // 工作模式6下禁止修改所有参数
    if(workMode == 6){
        // The rating combo boxes and the ECO and converter rows are already disabled by the
        // earlier workMode checks, since 6 is neither 1 nor 2; this block covers the rest.
        jLabelInputFreqRange.setEnabled(false);
        jLabelInputVoltRange.setEnabled(false);
        jLabelFreqLowLimit.setEnabled(false);
        jLabelFreqHighLimit.setEnabled(false);
        jLabelVoltLowLimit.setEnabled(false);
        jLabelVoltHighLimit.setEnabled(false);
        jTextFieldLowFreq.setEnabled(false);
        jTextFieldHighFreq.setEnabled(false);
        jTextFieldLowVolt.setEnabled(false);
        jTextFieldHighVolt.setEnabled(false);
        jScrollBarLowFreq.setEnabled(false);
        jScrollBarHighFreq.setEnabled(false);
        jScrollBarLowVolt.setEnabled(false);
        jScrollBarHighVolt.setEnabled(false);

        jLabelFreqLowLimit2.setEnabled(false);
        jLabelFreqHighLimit2.setEnabled(false);
        jLabelVoltLowLimit2.setEnabled(false);
        jLabelVoltHighLimit2.setEnabled(false);
        jLabelECOFreqRange.setEnabled(false);
        jLabelECOVoltRange.setEnabled(false);
        jLabelECOFreqLowLimit.setEnabled(false);
        jLabelECOFreqHighLimit.setEnabled(false);
        jLabelECOVoltLowLimit.setEnabled(false);
        jLabelECOVoltHighLimit.setEnabled(false);
        jTextFieldECOLowFreq.setEnabled(false);
        jTextFieldECOHighFreq.setEnabled(false);
        jTextFieldECOLowVolt.setEnabled(false);
        jTextFieldECOHighVolt.setEnabled(false);
        jScrollBarECOLowFreq.setEnabled(false);
        jScrollBarECOHighFreq.setEnabled(false);
        jScrollBarECOLowVolt.setEnabled(false);
        jScrollBarECOHighVolt.setEnabled(false);

        jLabelOperationBypass.setEnabled(false);
        jLabelOperationReboot.setEnabled(false);
        jRadioButtonBypassOn.setEnabled(false);
        jRadioButtonBypassOff.setEnabled(false);
        jRadioButtonRebootOn.setEnabled(false);
        jRadioButtonRebootOff.setEnabled(false);

        jLabelPanelBuzerAlarm.setEnabled(false);
        jRadioButtonBuzerAlarmYes.setEnabled(false);
        jRadioButtonBuzerAlarmNo.setEnabled(false);

        jLabelPanelAutoBypass.setEnabled(false);
        jRadioButtonAutoBypassYes.setEnabled(false);
        jRadioButtonAutoBypassNo.setEnabled(false);
    }

    //display
    pack();
    // pack sizes the dialog from the fixed XY constraints before resizing is turned off.
    setResizable(false);
  }

  /**
   * Builds the components, registers every listener and lays out the controls. The selections set
   * here are placeholders that the constructor replaces with the values read from the UPS.
   */
  private void jbInit() throws Exception {
    this.setTitle("UPS Control Parameters");
    jPanel1.setLayout(xYLayout1);
    jPanel2.setLayout(xYLayout2);
    // Both panels are 560 pixels wide and jPanel2 is 48 pixels tall; jPanel1's height follows from
    // its constraints.
    xYLayout1.setWidth(560);
    xYLayout2.setWidth(560);
    xYLayout2.setHeight(48);
    jButtonOK.setText("OK");
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    // OK and Cancel name each other as the next focusable component, so focus cycles between the
    // two.
    jButtonOK.setNextFocusableComponent(jButtonCancel);
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(new Dialog_UPSCtlSetting4_jButtonOK_actionAdapter(this));
    jButtonCancel.setText("Cancel");
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setNextFocusableComponent(jButtonOK);
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.addActionListener(new
                                    Dialog_UPSCtlSetting4_jButtonCancel_actionAdapter(this));
    // These text-field handlers run when Enter is pressed; each clamps and rewrites its own field.
    jTextFieldLowFreq.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldLowFreq_actionPerformed(e);
      }
    });
    jTextFieldHighFreq.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldHighFreq_actionPerformed(e);
      }
    });
    jTextFieldLowVolt.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldLowVolt_actionPerformed(e);
      }
    });
    jTextFieldHighVolt.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldHighVolt_actionPerformed(e);
      }
    });
    jTextFieldECOHighVolt.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldECOHighVolt_actionPerformed(e);
      }
    });
    jTextFieldECOLowVolt.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldECOLowVolt_actionPerformed(e);
      }
    });
    jTextFieldECOLowFreq.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldECOLowFreq_actionPerformed(e);
      }
    });
    jRadioButtonBypassOff.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jRadioButtonBypassOff_actionPerformed(e);
      }
    });
    jRadioButtonBypassOn.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jRadioButtonBypassOn_actionPerformed(e);
      }
    });

    jRadioButtonConverterNo.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jRadioButtonConverterNo_actionPerformed(e);
      }
    });
    jRadioButtonConverterYes.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jRadioButtonConverterYes_actionPerformed(e);
      }
    });

    jTextFieldECOHighFreq.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextFieldECOHighFreq_actionPerformed(e);
      }
    });
    // Every spin bar starts at 0 inside -1000..1000, which leaves up to 1000 detectable steps in
    // each direction before the bar reaches an end.
    jScrollBarLowFreq.setValue(0);
    jScrollBarLowFreq.setUnitIncrement( -1);
    jScrollBarLowFreq.setMaximum(1000);
    jScrollBarLowFreq.setMinimum( -1000);
    jScrollBarLowFreq.addAdjustmentListener(new
      AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        jScrollBarLowFreq_adjustmentValueChanged(e);
      }
    });
    jScrollBarHighFreq.setValue(0);
    jScrollBarHighFreq.setUnitIncrement( -1);
    jScrollBarHighFreq.setMaximum(1000);
    jScrollBarHighFreq.setMinimum( -1000);
    jScrollBarHighFreq.addAdjustmentListener(new
      AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        jScrollBarHighFreq_adjustmentValueChanged(e);
      }
    });
    jScrollBarLowVolt.setValue(0);
    jScrollBarLowVolt.setUnitIncrement( -1);
    jScrollBarLowVolt.setMaximum(1000);
    jScrollBarLowVolt.setMinimum( -1000);
    jScrollBarLowVolt.addAdjustmentListener(new
      AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        jScrollBarLowVolt_adjustmentValueChanged(e);
      }
    });
    jScrollBarHighVolt.setValue(0);
    jScrollBarHighVolt.setUnitIncrement( -1);
    jScrollBarHighVolt.setMaximum(1000);
    jScrollBarHighVolt.setMinimum( -1000);
    jScrollBarHighVolt.addAdjustmentListener(new
      AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        jScrollBarHighVolt_adjustmentValueChanged(e);
      }
    });
    jScrollBarECOHighVolt.setValue(0);
    jScrollBarECOHighVolt.setUnitIncrement( -1);
    jScrollBarECOHighVolt.setMaximum(1000);
    jScrollBarECOHighVolt.setMinimum( -1000);
    jScrollBarECOHighVolt.addAdjustmentListener(new
      AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        jScrollBarECOHighVolt_adjustmentValueChanged(e);
      }
    });
    jScrollBarECOLowVolt.setValue(0);
    jScrollBarECOLowVolt.setUnitIncrement( -1);
    jScrollBarECOLowVolt.setMaximum(1000);
    jScrollBarECOLowVolt.setMinimum( -1000);
    jScrollBarECOLowVolt.addAdjustmentListener(new
      AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        jScrollBarECOLowVolt_adjustmentValueChanged(e);
      }
    });
    jScrollBarECOHighFreq.setValue(0);
    jScrollBarECOHighFreq.setUnitIncrement( -1);
    jScrollBarECOHighFreq.setMaximum(1000);
    jScrollBarECOHighFreq.setMinimum( -1000);
    jScrollBarECOHighFreq.addAdjustmentListener(new
      AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        jScrollBarECOHighFreq_adjustmentValueChanged(e);
      }
    });
    jScrollBarECOLowFreq.setValue(0);
    jScrollBarECOLowFreq.setUnitIncrement( -1);
    jScrollBarECOLowFreq.setMaximum(1000);
    jScrollBarECOLowFreq.setMinimum( -1000);
    jScrollBarECOLowFreq.addAdjustmentListener(new
      AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        jScrollBarECOLowFreq_adjustmentValueChanged(e);
      }
    });
    // A change of the frequency selection reruns checkFreq, and a change of the voltage selection
    // reruns checkVolt.
    jComboBoxFreq.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jComboBoxFreq_actionPerformed(e);
      }
    });

    jComboBoxOutputRating.addActionListener(new
                                            java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jComboBoxOutputRating_actionPerformed(e);
      }
    });

    // Titled borders on otherwise empty labels draw the group frames; only the operation frame
    // gets a localized title.
    jLabelOperationSpace.setBorder(BorderFactory.createTitledBorder(
        mautil.magetResourceMsg("Dialog_UPSCTL_Operation")));
    jLabelBypassSpace.setBorder(BorderFactory.createTitledBorder(""));
    jLabelECOSpace.setBorder(BorderFactory.createTitledBorder(""));
    jLabelVoltSpace.setBorder(BorderFactory.createTitledBorder(""));
    // Placeholder selections; the constructor overwrites each from info 764, 722, 747, 749 and
    // 750.
    jRadioButtonBypassOn.setSelected(true);

    jRadioButtonRebootOn.setSelected(true);
    jRadioButtonECOYes.setSelected(false);

    jRadioButtonConverterYes.setSelected(false);
    jRadioButtonBuzerAlarmYes.setSelected(true);

    this.getContentPane().add("Center", jPanel1);

    this.getContentPane().add("South", jPanel2);
    // Each frame label is added before the controls it surrounds. Constraints are x, y, width and
    // height in pixels, so the bypass frame at (9,10), 545 by 100, encloses the rows at y 12 to
    // 84.
    jPanel1.add(jLabelBypassSpace, new XYConstraints(9, 10, 545, 100));
    jPanel1.add(jLabelInputFreqRange, new XYConstraints(12, 12, 250, 23));
    jPanel1.add(jLabelInputVoltRange, new XYConstraints(12, 60, 250, 23));
    jPanel1.add(jLabelFreqLowLimit, new XYConstraints(222, 12, 250, 22));
    jPanel1.add(jLabelFreqHighLimit, new XYConstraints(222, 36, 250, 22));
    jPanel1.add(jLabelVoltLowLimit, new XYConstraints(222, 60, 250, 22));
    jPanel1.add(jLabelVoltHighLimit, new XYConstraints(222, 84, 250, 22));
    jPanel1.add(jTextFieldLowFreq, new XYConstraints(459, 12, 50, 22));
    jPanel1.add(jTextFieldHighFreq, new XYConstraints(459, 36, 50, 22));
    jPanel1.add(jTextFieldLowVolt, new XYConstraints(459, 60, 50, 22));
    jPanel1.add(jTextFieldHighVolt, new XYConstraints(459, 84, 50, 22));
    jPanel1.add(jScrollBarLowFreq, new XYConstraints(509, 12, 12, 23));
    jPanel1.add(jScrollBarHighFreq, new XYConstraints(509, 36, 12, 23));
    jPanel1.add(jScrollBarLowVolt, new XYConstraints(509, 60, 12, 23));
    jPanel1.add(jScrollBarHighVolt, new XYConstraints(509, 84, 12, 23));
    jPanel1.add(jLabelFreqLowLimit2, new XYConstraints(523, 12, 22, 22));
    jPanel1.add(jLabelFreqHighLimit2, new XYConstraints(523, 36, 22, 22));
    jPanel1.add(jLabelVoltLowLimit2, new XYConstraints(523, 60, 22, 22));
    jPanel1.add(jLabelVoltHighLimit2, new XYConstraints(523, 84, 22, 22));
    jPanel1.add(jLabelECOSpace, new XYConstraints(9, 112, 545, 103));

    jPanel1.add(jLabelECOFreqRange, new XYConstraints(12, 114, 250, 23));
    jPanel1.add(jLabelECOVoltRange, new XYConstraints(12, 164, 250, 23));
    jPanel1.add(jLabelECOFreqLowLimit, new XYConstraints(222, 114, 250, 22));
    jPanel1.add(jLabelECOFreqHighLimit, new XYConstraints(222, 138, 250, 22));
    jPanel1.add(jLabelECOVoltLowLimit, new XYConstraints(222, 164, 250, 22));
    jPanel1.add(jLabelECOVoltHighLimit, new XYConstraints(222, 188, 250, 22));
    jPanel1.add(jTextFieldECOLowFreq, new XYConstraints(459, 114, 50, 22));
    jPanel1.add(jTextFieldECOHighFreq, new XYConstraints(459, 138, 50, 22));
    jPanel1.add(jTextFieldECOLowVolt, new XYConstraints(459, 164, 50, 22));
    jPanel1.add(jTextFieldECOHighVolt, new XYConstraints(459, 188, 50, 22));
    jPanel1.add(jScrollBarECOLowFreq, new XYConstraints(509, 114, 12, 23));
    jPanel1.add(jScrollBarECOHighFreq, new XYConstraints(509, 138, 12, 23));
    jPanel1.add(jScrollBarECOLowVolt, new XYConstraints(509, 164, 12, 23));
    jPanel1.add(jScrollBarECOHighVolt, new XYConstraints(509, 188, 12, 23));
    jPanel1.add(jLabelVoltSpace, new XYConstraints(9, 217, 545, 53));
    jPanel1.add(jLabelVoltRating1, new XYConstraints(12, 219, 380, 23));
    jPanel1.add(jComboBoxOutputRating, new XYConstraints(449, 219, 80, 22));
    jPanel1.add(jLabelVoltRating2, new XYConstraints(530, 219, 12, 22));

    jPanel1.add(jLabelFreq1, new XYConstraints(12, 243, 380, 23));
    jPanel1.add(jComboBoxFreq, new XYConstraints(449, 243, 80, 22));
    jPanel1.add(jLabelFreq2, new XYConstraints(530, 243, 22, 22));



    jPanel1.add(jLabelOperationSpace,
                new XYConstraints(7, 268, 550, 158));


    // Shared columns for the Yes/No pairs: Yes at x 420 with width 64, and No at x 484 (420+64)
    // with width 74.
    final int onx = 420, onw = 64, offw = 74, offx=onx+onw;

    jPanel1.add(jLabelOperationReboot, new XYConstraints(12, 286, 550, 23));
    jPanel1.add(jRadioButtonRebootOn, new XYConstraints(onx, 286, onw, 22));
    jPanel1.add(jRadioButtonRebootOff, new XYConstraints(offx, 286, offw, 22));
    jPanel1.add(jLabelPanelBuzerAlarm, new XYConstraints(12, 308, 550, 23));
    jPanel1.add(jRadioButtonBuzerAlarmYes,
                new XYConstraints(onx, 308, onw, 22));
    jPanel1.add(jRadioButtonBuzerAlarmNo,
                new XYConstraints(offx, 308, offw, 22));
    jPanel1.add(jLabelPanelConverter, new XYConstraints(12, 330, 550, 23));
    jPanel1.add(jRadioButtonConverterYes,
                new XYConstraints(onx, 330, onw, 22));
    jPanel1.add(jRadioButtonConverterNo,
                new XYConstraints(offx, 330, offw, 22));
    jPanel1.add(jLabelPanelECO, new XYConstraints(12, 352, 550, 23));
    jPanel1.add(jRadioButtonECOYes, new XYConstraints(onx, 352, onw, 22));
    jPanel1.add(jRadioButtonECONo, new XYConstraints(offx, 352, offw, 22));
    jPanel1.add(jLabelOperationBypass, new XYConstraints(12, 374, 550, 23));
    jPanel1.add(jRadioButtonBypassOn, new XYConstraints(onx, 374, onw, 22));
    jPanel1.add(jRadioButtonBypassOff, new XYConstraints(offx, 374, offw, 22));
    jPanel1.add(jLabelPanelAutoBypass, new XYConstraints(12, 396, 550, 23));
    jPanel1.add(jRadioButtonAutoBypassYes,
                new XYConstraints(onx, 396, onw, 22));
    jPanel1.add(jRadioButtonAutoBypassNo,
                new XYConstraints(offx, 396, offw, 22));

    // OK at x 180 and Cancel at x 320, each 80 by 24, inside the 560-wide button panel.
    jPanel2.add(jButtonOK, new XYConstraints(180, 10, 80, 24));
    jPanel2.add(jButtonCancel, new XYConstraints(320, 10, 80, 24));
  }

  //Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e) {
    // Closing the window runs the same cancel as the Cancel button, then the default window
    // handling continues.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  //Close the dialog
  void cancel() {
    // Requests garbage collection and disposes the dialog; nothing is written to the UPS on this
    // path.
    System.gc();
    dispose();
  }

  //Close the dialog on a button event
  public void actionPerformed(ActionEvent e) {
    // Reacts only to jButtonCancel; events from any other source are ignored.
    if (e.getSource() == jButtonCancel) {
      cancel();
    }
  }

  /**
   * Reached through the Cancel adapter; it behaves exactly like closing the window.
   */
  void jButtonCancel_actionPerformed(ActionEvent e) {
    cancel();
  }

  /**
   * Applies the dialog in a fixed order: rated frequency, rated voltage, the bypass letter
   * command, the ECO frequency command, the ECO voltage command, then the FUNCD and FUNCE bitmask
   * commands, and finally the remote save calls. Each setting is stored with masetUPSInfoData only
   * when it differs from the snapshot taken at open.
   */
  void jButtonOK_actionPerformed(ActionEvent e) {
    // Collects bypass segments plus E and D flag lists. For example, changing only the low bypass
    // frequency to 47.5 and turning reboot on gives "PS47.5ER".
    String dataString = "P";
    String enableString = "";
    String disableString = "";
    int temp;
    String tempStr = "";

    // The rated frequency is applied only in workMode 1 or 2 and only if it changed. It is stored
    // in tenths (60 becomes 600), then "CF50" or "CF60" is sent remotely or locally.
    temp = getRatedFreq();
    tempStr = String.valueOf(temp);
    if (workMode == 1 || workMode == 2) {
    	if(OLD_RATED_FREQ != temp){
    		mautil.masetUPSInfoData(Manager2.osName,
                    763, //输出额定频率
                    temp*10, "", -1l,
                    Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
      	  if(Manager2.ViewBuffer != 0){
			  if (temp == 50) {
			        masnmputil.masetRemoteLongCommand("CF50", Manager2.selPortIndex,
			                                          tmpIndex);
			      }
			      else if (temp == 60) {
			        masnmputil.masetRemoteLongCommand("CF60", Manager2.selPortIndex,
			                                          tmpIndex);
			      }
      	  }else{
      		if (temp == 50) {
			        mautil.sendImediatelyCommand("CF50", 103);
			      }
			      else if (temp == 60) {
			        mautil.sendImediatelyCommand("CF60", 104);
			      }
      	  }
      }
	}
    //输出额定电压
     temp = getRatedVolt();
     // A new rating of 230 is stored in info 504 and sent as "V230". The remote path also calls
     // masetRemoteOutputVoltRating with "230".
     tempStr = String.valueOf(temp);
     if (workMode == 1 || workMode == 2) {
 		if (old_rated_volt != temp) {
 			mautil.masetUPSInfoData(Manager2.osName,
                     504, //输出额定值
                     temp, "", -1l,
                     Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
			if (Manager2.ViewBuffer != 0) {
				masnmputil.masetRemoteOutputVoltRating(tempStr,
                                                Manager2.selPortIndex, tmpIndex);
				masnmputil.masetRemoteLongCommand("V" + tempStr,
                                                Manager2.selPortIndex, tmpIndex);
			}
			else {
				mautil.sendImediatelyCommand("V" + tempStr, 95);
			}
		}
	}

    // Bypass frequencies are parsed as hertz, clamped to the current bounds and converted to
    // tenths with Math.rint, so 47.5 becomes 475. Only a value that differs from the snapshot is
    // stored and appended after "S".
    float values = 0;
    try {
      values = Float.valueOf(jTextFieldLowFreq.getText()).floatValue();
    } catch (NumberFormatException nfe) {
      values = (float) DEF_Low_FREQ / 10;
    }
    if (values > (float) MAX_Low_FREQ / 10) {
      values = (float) MAX_Low_FREQ / 10;
    }
    else if (values < (float) MIN_Low_FREQ / 10) {
      values = (float) MIN_Low_FREQ / 10;
    }
    int tmpInt = (int) Math.rint(values * 10);
    if (old_bypass_low_freq != tmpInt) {
      String string = String.valueOf(values);
      // Values are clamped to at least MIN_Low_FREQ/10, which is 40.0 or more, so the text always
      // has at least four characters and keeps one decimal, as in "47.5".
      string = string.substring(0, 4);
      dataString = dataString + "S";
      dataString = dataString + string;
      mautil.masetUPSInfoData(Manager2.osName, 713, tmpInt, "", -1l,
                              Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
    }
    try {
      values = Float.valueOf(jTextFieldHighFreq.getText()).floatValue();
    } catch (NumberFormatException nfe) {
      values = (float) DEF_High_FREQ / 10;
    }
    if (values > (float) MAX_High_FREQ / 10) {
      values = (float) MAX_High_FREQ / 10;
    }
    else if (values < (float) MIN_High_FREQ / 10) {
      values = (float) MIN_High_FREQ / 10;
    }
    tmpInt = (int) Math.rint(values * 10);
    // The same steps for the high bypass frequency, stored in 714 and appended after "G", for
    // example "G55.0".
    if (old_bypass_high_freq != tmpInt) {
      String string = String.valueOf(values);
      string = string.substring(0, 4);
      dataString = dataString + "G";
      dataString = dataString + string;
      mautil.masetUPSInfoData(Manager2.osName, 714, tmpInt, "", -1l,
                              Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
    }
    // Bypass voltages are whole volts; unparsable text falls back to the default before clamping
    // to the current bounds.
    try {
      tmpInt = Integer.parseInt(jTextFieldLowVolt.getText());
    } catch (NumberFormatException nfe) {
      tmpInt = DEF_Low_VOLT;
    }
    if (tmpInt > MAX_Low_VOLT) {
      tmpInt = MAX_Low_VOLT;
    } else if (tmpInt < MIN_Low_VOLT) {
      tmpInt = MIN_Low_VOLT;
    }
    if (old_bypass_low_volt != tmpInt) {
      // Pads the voltage to three digits, so 88 becomes "L088" while 176 becomes "L176".
      if (tmpInt < 100) {
        dataString = dataString + "L0";
        dataString = dataString + String.valueOf(tmpInt);
      }
      else {
        dataString = dataString + "L";
        dataString = dataString + String.valueOf(tmpInt);
      }
      mautil.masetUPSInfoData(Manager2.osName, 715, tmpInt, "", -1l,
                              Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
    }

    try {
      tmpInt = Integer.parseInt(jTextFieldHighVolt.getText());
    } catch (NumberFormatException nfe) {
      tmpInt = DEF_High_VOLT;
    }
    if (tmpInt > MAX_High_VOLT) {
      tmpInt = MAX_High_VOLT;
    } else if (tmpInt < MIN_High_VOLT) {
      tmpInt = MIN_High_VOLT;
    }
    // The high bypass voltage is appended unpadded, for example "H264"; its bounds keep it at
    // three digits in both ranges.
    if (old_bypass_high_volt != tmpInt) {
      dataString = dataString + "H";
      dataString = dataString + String.valueOf(tmpInt);
      mautil.masetUPSInfoData(Manager2.osName, 716, tmpInt, "", -1l,
                              Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
    }

    // A reboot change adds "R" to the enable or disable list and stores 722 as 1 or 0.
    if (jRadioButtonRebootOn.isSelected()) {
      if (old_enable_reboot != 1) {
        enableString = enableString + "R";
        mautil.masetUPSInfoData(Manager2.osName, 722, 1, "", -1l,
                                Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
      }
    }
    else {
      if (old_enable_reboot == 1) {
        disableString = disableString + "R";
        mautil.masetUPSInfoData(Manager2.osName, 722, 0, "", -1l,
                                Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
      }
    }

    // Auto bypass is considered only when bypass-forbidden is Off; with it On, 721 is not written
    // and no "O" is added, whatever the auto-bypass buttons show.
    if (jRadioButtonBypassOff.isSelected()) {
      if (jRadioButtonAutoBypassYes.isSelected()) {
        if (old_enable_bypass != 1) {
          enableString = enableString + "O";
          mautil.masetUPSInfoData(Manager2.osName, 721, 1, "", -1l,
                                  Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
        }
      } else {
        if (old_enable_bypass == 1) {
          disableString = disableString + "O";
          mautil.masetUPSInfoData(Manager2.osName, 721, 0, "", -1l,
                                  Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
        }
      }
    }

    // A buzzer alarm change adds "A" to the enable or disable list and stores 750 as 1 or 0.
    if (jRadioButtonBuzerAlarmYes.isSelected()) {
      if (old_enable_alarm != 1) {
        enableString = enableString + "A";
        mautil.masetUPSInfoData(Manager2.osName, 750, 1, "", -1l,
                                Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
      }
    }
    else {
      if (old_enable_alarm == 1) {
        disableString = disableString + "A";
        mautil.masetUPSInfoData(Manager2.osName, 750, 0, "", -1l,
                                Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
      }
    }

    // 有打开或关闭项时加上E/D前缀
    if (!enableString.equals(""))
      enableString = "E" + enableString;
    if (!disableString.equals(""))
      disableString = "D" + disableString;

    // The result is "P", then the bypass segments, then "E..." and "D..." if present. It is sent
    // even when nothing changed, in which case it is just "P".
    dataString = dataString + enableString;
    dataString = dataString + disableString;

    // The remote path sends through masnmputil; the local path passes the same text with the
    // number 6 to sendImediatelyCommand.
    if (Manager2.ViewBuffer != 0)
      masnmputil.masetRemoteLongCommand(dataString,
                                        Manager2.selPortIndex, tmpIndex);
    else {
      mautil.sendImediatelyCommand(dataString, 6);
    }

      try {
        tmpInt = Integer.parseInt(jTextFieldECOLowFreq.getText());
      } catch (NumberFormatException nfe) {
        tmpInt = DEF_ECO_Low_FREQ;
      }
      if (tmpInt > MAX_ECO_Low_FREQ) {
        tmpInt = MAX_ECO_Low_FREQ;
      } else if (tmpInt < MIN_ECO_Low_FREQ) {
        tmpInt = MIN_ECO_Low_FREQ;
      }
      int Freqint2 = tmpInt;
      // Clamping keeps tmpInt within 5..10, so this 2..10 check always passes and info 740 is
      // written on every OK, changed or not; Freqint2 holds the low value and Freqint1 the high.
      if (tmpInt >= 2 && tmpInt <= 10) {
        mautil.masetUPSInfoData(Manager2.osName, 740, tmpInt, "", -1l,
                                Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
      }
      try {
        tmpInt = Integer.parseInt(jTextFieldECOHighFreq.getText());
      } catch (NumberFormatException nfe) {
        tmpInt = DEF_ECO_High_FREQ;
      }
      if (tmpInt > MAX_ECO_High_FREQ) {
        tmpInt = MAX_ECO_High_FREQ;
      } else if (tmpInt < MIN_ECO_High_FREQ) {
        tmpInt = MIN_ECO_High_FREQ;
      }
      int Freqint1 = tmpInt;
      if (tmpInt >= 2 && tmpInt <= 10) {
        mautil.masetUPSInfoData(Manager2.osName, 739, tmpInt, "", -1l,
                                Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
      }

      // A command is built only when either ECO frequency differs from the snapshot. Its format is
      // "EF", the high value padded to three digits, a space, and the low value padded to three
      // digits: high 5 and low 10 give "EF005 010". The remote path calls masetupsECOFreqRange
      // without this text.
      if (Freqint1 >= 2 && Freqint1 <= 10 && Freqint2 >= 2 && Freqint2 <= 10 &&
          (old_eco_low_freq != Freqint2 || old_eco_high_freq != Freqint1)) {
        if (Freqint1 < 10) {
          dataString = "EF00" + String.valueOf(Freqint1) + " ";
        }
        else {
          dataString = "EF0" + String.valueOf(Freqint1) + " ";
        }
        if (Freqint2 < 10) {
          dataString = dataString + "00" + String.valueOf(Freqint2);
        }
        else {
          dataString = dataString + "0" + String.valueOf(Freqint2);
        }
        if (Manager2.ViewBuffer != 0) {
          masnmputil.masetupsECOFreqRange();
        }
        else {
          mautil.sendImediatelyCommand(dataString, 41);
        }
      }

      // ECO voltages are clamped to the minimum 5 and to MAX_ECO_*_VOLT, which checkVolt sets to
      // 10, and are stored in 738 and 737 only when within 5..10.
      try {
        tmpInt = Integer.parseInt(jTextFieldECOLowVolt.getText());
      } catch (NumberFormatException nfe) {
        tmpInt = DEF_ECO_Low_VOLT;
      }
      if (tmpInt > MAX_ECO_Low_VOLT) {
        tmpInt = MAX_ECO_Low_VOLT;
      } else if (tmpInt < MIN_ECO_Low_VOLT) {
        tmpInt = MIN_ECO_Low_VOLT;
      }
      Freqint2 = tmpInt;
      if (tmpInt >= 5 && tmpInt <= 10) {
        mautil.masetUPSInfoData(Manager2.osName, 738, tmpInt, "", -1l,
                                Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
      }
      try {
        tmpInt = Integer.parseInt(jTextFieldECOHighVolt.getText());
      } catch (NumberFormatException nfe) {
        tmpInt = DEF_ECO_High_VOLT;
      }
      if (tmpInt > MAX_ECO_High_VOLT) {
        tmpInt = MAX_ECO_High_VOLT;
      } else if (tmpInt < MIN_ECO_High_VOLT) {
        tmpInt = MIN_ECO_High_VOLT;
      }
      Freqint1 = tmpInt;
      if (tmpInt >= 5 && tmpInt <= 10) {
        mautil.masetUPSInfoData(Manager2.osName, 737, tmpInt, "", -1l,
                                Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
      }

      // Same format as the frequency command with the prefix "EV": high 8 and low 6 give "EV008
      // 006". The remote path calls masetupsECOVoltRange instead.
      if (Freqint1 >= 5 && Freqint1 <= 10 && Freqint2 >= 5 && Freqint2 <= 10
          && (old_eco_low_volt != Freqint2 || old_eco_high_volt != Freqint1)) {
        if (Freqint1 < 10) {
          dataString = "EV00" + String.valueOf(Freqint1) + " ";
        }
        else {
          dataString = "EV0" + String.valueOf(Freqint1) + " ";
        }
        if (Freqint2 < 10) {
          dataString = dataString + "00" + String.valueOf(Freqint2);
        }
        else {
          dataString = dataString + "0" + String.valueOf(Freqint2);
        }
        if (Manager2.ViewBuffer != 0) {
          masnmputil.masetupsECOVoltRange();
        }
        else {
          mautil.sendImediatelyCommand(dataString, 43);
        }
      }

    // Bitmasks of the changed functions: 0x01 for ECO and 0x02 for converter (both only in
    // workMode 1 or 2), and 0x200 for bypass-forbidden. Turning ECO on and bypass-forbidden on
    // gives iEnable 0x201.
    int iEnable = 0, iDisnable = 0;
    if (workMode == 1 || workMode == 2) {
    	if (jRadioButtonECOYes.isSelected()) {
    		if (old_enable_eco != 1) {
    			mautil.masetUPSInfoData(Manager2.osName, 747, 1, "", -1l,
                                Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
    			iEnable |= 0x01;
    		}
    	}
    	else {
    		if (old_enable_eco == 1) {
    			mautil.masetUPSInfoData(Manager2.osName, 747, 0, "", -1l,
                                Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
    			iDisnable |= 0x01;
    		}
    	}
	}

    if (workMode == 1 || workMode == 2) {
	    if (jRadioButtonConverterYes.isSelected()) {
	        if (old_enable_converter != 1) {
	          mautil.masetUPSInfoData(Manager2.osName, 749, 1, "", -1l,
	                                  Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
	          iEnable |= 0x02;
	        }
	      }
	      else {
	        if (old_enable_converter == 1) {
	          mautil.masetUPSInfoData(Manager2.osName, 749, 0, "", -1l,
	                                  Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
	          iDisnable |= 0x02;

	        }
	      }
	}

    // Bypass-forbidden is not gated by workMode here; in workMode 6 the OK button is disabled, so
    // this method is not reached from the button.
    if (jRadioButtonBypassOn.isSelected()) {
        if (old_bypass_forbidden != 1) {
          iEnable |= 0x200;
          mautil.masetUPSInfoData(Manager2.osName, 764, 1, "", -1l,
                                  Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
        }
      }
      else {
        if (old_bypass_forbidden == 1) {
          iDisnable |= 0x200;
          mautil.masetUPSInfoData(Manager2.osName, 764, 0, "", -1l,
                                  Manager2.selPortIndex,tmpIndex, -1, Manager2.ViewBuffer);
        }
      }

      // Each mask becomes eight hex characters, for example 0x201 becomes "00000201". The disable
      // command is sent before the enable command, and each only when its mask is nonzero.
      String strEnable = checkString(iEnable);
      String strDisnable = checkString(iDisnable);
      if (iDisnable != 0) {
        if (Manager2.ViewBuffer != 0) {
        		masnmputil.masetRemoteLongCommand("FUNCD " + strDisnable,
                                        Manager2.selPortIndex, tmpIndex);
        }
        else {
          mautil.sendImediatelyCommand("FUNCD " + strDisnable, 117);
        }
      }
      if (iEnable != 0) {
        if (Manager2.ViewBuffer != 0) {
        		masnmputil.masetRemoteLongCommand("FUNCE " + strEnable,
        				Manager2.selPortIndex, tmpIndex);
        }
        else {
          mautil.sendImediatelyCommand("FUNCE " + strEnable, 118);
        }
      }

    // In remote mode two further masnmputil calls follow every command above, and then the dialog
    // closes.
    if (Manager2.ViewBuffer != 0) {
      masnmputil.masetupsRemoteControlParameterTITAN();
      masnmputil.masetsusWriteCFG();
    }
    cancel();
  }

  //转成8位十六进制字符串，只取低三位
  String checkString(int able) {
    // Takes the three lowest hex digits of able, each pass using able % 16 as the next digit from
    // the right, and prefixes five zeros. Bits above 0xFFF are dropped: 0x203 gives "203", then
    // "00000203", and 0 gives "00000000".
    String text = "";
    int temp16;
    int i = 0;

    for (i = 0; i < 3; i++) {
      temp16 = able % 16;
      able = able / 16;
      text = To16String(temp16) + text;
    }
    text = "00000" + text;
    return text;
  }

  /**
   * Maps 0..15 to one uppercase hex character (12 becomes "C"); any other input returns an empty
   * string.
   */
  String To16String(int digit) {
    String text = "";
    if (digit >= 0 && digit < 10) {
      text = String.valueOf(digit);
    }
    else if (digit == 10) {
      text = "A";
    }
    else if (digit == 11) {
      text = "B";
    }
    else if (digit == 12) {
      text = "C";
    }
    else if (digit == 13) {
      text = "D";
    }
    else if (digit == 14) {
      text = "E";
    }
    else if (digit == 15) {
      text = "F";
    }
    return text;
  }

  /**
   * Steps the low bypass frequency by 0.1 Hz in the direction the bar moved, clamping to the
   * bounds; parse failure starts from the default. The value is unchanged when the bar value
   * equals the last seen one.
   */
  void jScrollBarLowFreq_adjustmentValueChanged(AdjustmentEvent e) {
    float value = 0;
    try {
      value = Float.valueOf(jTextFieldLowFreq.getText()).floatValue();
    } catch (NumberFormatException nfe) {
      value = (float) DEF_Low_FREQ / 10;
    }
    int tmpInt = jScrollBarLowFreq.getValue();
    if (tmpInt > scrollBarFreqLow) {
      value += 0.1f;
      if (value > (float) MAX_Low_FREQ / 10) {
        value = (float) MAX_Low_FREQ / 10;
      }
    }
    else if (tmpInt < scrollBarFreqLow) {
      value -= 0.1f;
      if (value < (float) MIN_Low_FREQ / 10) {
        value = (float) MIN_Low_FREQ / 10;
      }
    }
    // Adding 0.05 before cutting to four characters rounds to one decimal despite float error:
    // 45.0 plus 0.1 may give 45.099998, and adding 0.05 gives 45.149998, which is shown as "45.1".
    value += 0.05f;
    String text = String.valueOf(value);
    text = text.substring(0, 4);
    jTextFieldLowFreq.setText(text);
    // The bar's current value is stored so the next event compares against it.
    scrollBarFreqLow = jScrollBarLowFreq.getValue();
  }

  /**
   * Same 0.1 Hz stepping and rounding as the low-frequency handler, clamped to
   * MIN_High_FREQ..MAX_High_FREQ.
   */
  void jScrollBarHighFreq_adjustmentValueChanged(AdjustmentEvent e) {
    float value = 0;
    try {
      value = Float.valueOf(jTextFieldHighFreq.getText()).floatValue();
    } catch (NumberFormatException nfe) {
      value = (float) DEF_High_FREQ / 10;
    }
    int tmpInt = jScrollBarHighFreq.getValue();
    if (tmpInt > scrollBarFreqHigh) {
      value += 0.1f;
      if (value > (float) MAX_High_FREQ / 10) {
        value = (float) MAX_High_FREQ / 10;
      }
    }
    else if (tmpInt < scrollBarFreqHigh) {
      value -= 0.1f;
      if (value < (float) MIN_High_FREQ / 10) {
        value = (float) MIN_High_FREQ / 10;
      }
    }
    value += 0.05f;
    String text = String.valueOf(value);
    text = text.substring(0, 4);
    jTextFieldHighFreq.setText(text);
    scrollBarFreqHigh = jScrollBarHighFreq.getValue();
  }

  /**
   * Steps the low bypass voltage by 1 V, clamped to MIN_Low_VOLT..MAX_Low_VOLT; integer volts need
   * no rounding.
   */
  void jScrollBarLowVolt_adjustmentValueChanged(AdjustmentEvent e) {
    int tmpInt, value = 0;
    try {
      value = Integer.parseInt(jTextFieldLowVolt.getText());
    } catch (NumberFormatException nfe) {
      value = DEF_Low_VOLT;
    }
    tmpInt = jScrollBarLowVolt.getValue();
    if (tmpInt > scrollBarVoltLow) {
      value += 1;
      if (value > MAX_Low_VOLT) {
        value = MAX_Low_VOLT;
      }
    }
    else if (tmpInt < scrollBarVoltLow) {
      value -= 1;
      if (value < MIN_Low_VOLT) {
        value = MIN_Low_VOLT;
      }
    }
    String text = String.valueOf(value);
    jTextFieldLowVolt.setText(text);
    scrollBarVoltLow = jScrollBarLowVolt.getValue();
  }

  /**
   * Steps the high bypass voltage by 1 V within MIN_High_VOLT..MAX_High_VOLT, falling back to
   * DEF_High_VOLT on unparsable text.
   */
  void jScrollBarHighVolt_adjustmentValueChanged(AdjustmentEvent e) {
    int tmpInt, value = 0;
    try {
      value = Integer.parseInt(jTextFieldHighVolt.getText());
    } catch (NumberFormatException nfe) {
      value = DEF_High_VOLT;
    }
    tmpInt = jScrollBarHighVolt.getValue();
    if (tmpInt > scrollBarVoltHigh) {
      value += 1;
      if (value > MAX_High_VOLT) {
        value = MAX_High_VOLT;
      }
    }
    else if (tmpInt < scrollBarVoltHigh) {
      value -= 1;
      if (value < MIN_High_VOLT) {
        value = MIN_High_VOLT;
      }
    }
    String text = String.valueOf(value);
    jTextFieldHighVolt.setText(text);
    scrollBarVoltHigh = jScrollBarHighVolt.getValue();
  }

  /**
   * The four ECO handlers step by 1 within their MIN and MAX fields; after checkVolt, the voltage
   * ones move within 5..10.
   */
  void jScrollBarECOHighVolt_adjustmentValueChanged(AdjustmentEvent e) {
    int tmpInt, value = 0;
    try {
      value = Integer.parseInt(jTextFieldECOHighVolt.getText());
    } catch (NumberFormatException nfe) {
      value = DEF_ECO_High_VOLT;
    }
    tmpInt = jScrollBarECOHighVolt.getValue();
    if (tmpInt > scrollBarECOVoltHigh) {
      value += 1;
      if (value > MAX_ECO_High_VOLT) {
        value = MAX_ECO_High_VOLT;
      }
    }
    else if (tmpInt < scrollBarECOVoltHigh) {
      value -= 1;
      if (value < MIN_ECO_High_VOLT) {
        value = MIN_ECO_High_VOLT;
      }
    }
    String text = String.valueOf(value);
    jTextFieldECOHighVolt.setText(text);
    scrollBarECOVoltHigh = jScrollBarECOHighVolt.getValue();
  }

  void jScrollBarECOLowVolt_adjustmentValueChanged(AdjustmentEvent e) {
    int tmpInt, value = 0;
    try {
      value = Integer.parseInt(jTextFieldECOLowVolt.getText());
    } catch (NumberFormatException nfe) {
      value = DEF_ECO_Low_VOLT;
    }
    tmpInt = jScrollBarECOLowVolt.getValue();
    if (tmpInt > scrollBarECOVoltLow) {
      value += 1;
      if (value > MAX_ECO_Low_VOLT) {
        value = MAX_ECO_Low_VOLT;
      }
    }
    else if (tmpInt < scrollBarECOVoltLow) {
      value -= 1;
      if (value < MIN_ECO_Low_VOLT) {
        value = MIN_ECO_Low_VOLT;
      }
    }
    String text = String.valueOf(value);
    jTextFieldECOLowVolt.setText(text);
    scrollBarECOVoltLow = jScrollBarECOLowVolt.getValue();
  }

  void jScrollBarECOLowFreq_adjustmentValueChanged(AdjustmentEvent e) {
    int tmpInt, value = 0;
    try {
      value = Integer.parseInt(jTextFieldECOLowFreq.getText());
    } catch (NumberFormatException nfe) {
      value = DEF_ECO_Low_FREQ;
    }
    tmpInt = jScrollBarECOLowFreq.getValue();
    if (tmpInt > scrollBarECOFreqLow) {
      value += 1;
      if (value > MAX_ECO_Low_FREQ) {
        value = MAX_ECO_Low_FREQ;
      }
    }
    else if (tmpInt < scrollBarECOFreqLow) {
      value -= 1;
      if (value < MIN_ECO_Low_FREQ) {
        value = MIN_ECO_Low_FREQ;
      }
    }
    String text = String.valueOf(value);
    jTextFieldECOLowFreq.setText(text);
    scrollBarECOFreqLow = jScrollBarECOLowFreq.getValue();
  }

  void jScrollBarECOHighFreq_adjustmentValueChanged(AdjustmentEvent e) {
    int tmpInt, value = 0;
    try {
      value = Integer.parseInt(jTextFieldECOHighFreq.getText());
    } catch (NumberFormatException nfe) {
      value = DEF_ECO_High_FREQ;
    }
    tmpInt = jScrollBarECOHighFreq.getValue();
    if (tmpInt > scrollBarECOFreqHigh) {
      value += 1;
      if (value > MAX_ECO_High_FREQ) {
        value = MAX_ECO_High_FREQ;
      }
    }
    else if (tmpInt < scrollBarECOFreqHigh) {
      value -= 1;
      if (value < MIN_ECO_High_FREQ) {
        value = MIN_ECO_High_FREQ;
      }
    }
    String text = String.valueOf(value);
    jTextFieldECOHighFreq.setText(text);
    scrollBarECOFreqHigh = jScrollBarECOHighFreq.getValue();
  }

  /**
   * When Enter is pressed, clamps the text to the bypass bounds, rewrites the field when it
   * changed, and cuts any text longer than four characters, so "47.55" becomes "47.5".
   */
  void jTextFieldLowFreq_actionPerformed(ActionEvent e) {
    float values = 0;
    try {
      values = Float.valueOf(jTextFieldLowFreq.getText()).floatValue();
    }
    catch (Exception ee) {
      values = (float) DEF_Low_FREQ / 10;
      jTextFieldLowFreq.setText(String.valueOf(values));
    }
    if (values > (float) MAX_Low_FREQ / 10) {
      values = (float) MAX_Low_FREQ / 10;
      jTextFieldLowFreq.setText(String.valueOf(values));
    }
    else if (values < (float) MIN_Low_FREQ / 10) {
      values = (float) MIN_Low_FREQ / 10;
      jTextFieldLowFreq.setText(String.valueOf(values));
    }
    String tmpString = jTextFieldLowFreq.getText();
    if (tmpString.length() > 4) {
      tmpString = tmpString.substring(0, 4);
      jTextFieldLowFreq.setText(tmpString);
    }
  }

  void jTextFieldHighFreq_actionPerformed(ActionEvent e) {
    float values = 0;
    try {
      values = Float.valueOf(jTextFieldHighFreq.getText()).floatValue();
    }
    catch (Exception ee) {
      values = (float) DEF_High_FREQ / 10;
      jTextFieldHighFreq.setText(String.valueOf(values));
    }
    if (values > (float) MAX_High_FREQ / 10) {
      values = (float) MAX_High_FREQ / 10;
      jTextFieldHighFreq.setText(String.valueOf(values));
    }
    else if (values < (float) MIN_High_FREQ / 10) {
      values = (float) MIN_High_FREQ / 10;
      jTextFieldHighFreq.setText(String.valueOf(values));
    }
    String tmpString = jTextFieldHighFreq.getText();
    if (tmpString.length() > 4) {
      tmpString = tmpString.substring(0, 4);
      jTextFieldHighFreq.setText(tmpString);
    }
  }

  /**
   * After clamping the low voltage, this also checks the high field and resets it to DEF_High_VOLT
   * if it is out of range, then rewrites the high label's range as "(MIN-- MAX)".
   */
  void jTextFieldLowVolt_actionPerformed(ActionEvent e) {
    int values = 0;
    try {
      values = Integer.parseInt(jTextFieldLowVolt.getText());
    }
    catch (Exception ee) {
      values = DEF_Low_VOLT;
      jTextFieldLowVolt.setText(String.valueOf(values));
    }
    if (values > MAX_Low_VOLT) {
      values = MAX_Low_VOLT;
      jTextFieldLowVolt.setText(String.valueOf(values));
    }
    else if (values < MIN_Low_VOLT) {
      values = MIN_Low_VOLT;
      jTextFieldLowVolt.setText(String.valueOf(values));
    }

    //从High Volt Field取高压切换值
    int temp;
    try {
      temp = Integer.parseInt(jTextFieldHighVolt.getText());
    }
    catch (Exception ee) {
      // 220 is only used for the range test when the high field cannot be parsed; the field itself
      // is then reset only if 220 lies outside the bounds.
      temp = 220;
    }
    if (temp > MAX_High_VOLT || temp < MIN_High_VOLT) {
      jTextFieldHighVolt.setText(String.valueOf(DEF_High_VOLT));
    }
    //添加动态电压范围的显示
    int tmpInt = 0;
    String tmpStr = "";
    tmpInt = jLabelVoltHighLimit.getText().indexOf("(", 0);
    if (tmpInt != -1) {
      tmpStr = jLabelVoltHighLimit.getText().substring(0, tmpInt) + "(" +
          String.valueOf(MIN_High_VOLT) + "-- " + String.valueOf(MAX_High_VOLT) +
          ")";
      jLabelVoltHighLimit.setText(tmpStr);
    }
  }

  /**
   * Mirror of the low-voltage handler: clamps the high field, resets an out-of-range low field to
   * DEF_Low_VOLT, and rewrites the low label's range.
   */
  void jTextFieldHighVolt_actionPerformed(ActionEvent e) {
    int values = 0;
    try {
      values = Integer.parseInt(jTextFieldHighVolt.getText());
    }
    catch (Exception ee) {
      values = DEF_High_VOLT;
      jTextFieldHighVolt.setText(String.valueOf(values));
    }
    if (values > MAX_High_VOLT) {
      values = MAX_High_VOLT;
      jTextFieldHighVolt.setText(String.valueOf(values));
    }
    else if (values < MIN_High_VOLT) {
      values = MIN_High_VOLT;
      jTextFieldHighVolt.setText(String.valueOf(values));
    }
    //从Low Volt Field取低压切换值
    int temp;
    try {
      temp = Integer.parseInt(jTextFieldLowVolt.getText());
    }
    catch (Exception ee) {
      temp = 220;
    }
    if (temp > MAX_Low_VOLT || temp < MIN_Low_VOLT) {
      jTextFieldLowVolt.setText(String.valueOf(DEF_Low_VOLT));
    }

    //添加动态电压范围的显示
    int tmpInt = 0;
    String tmpStr = "";
    tmpInt = jLabelVoltLowLimit.getText().indexOf("(", 0);
    if (tmpInt != -1) {
      tmpStr = jLabelVoltLowLimit.getText().substring(0, tmpInt) + "(" +
          String.valueOf(MIN_Low_VOLT) + "-- " + String.valueOf(MAX_Low_VOLT) +
          ")";
      jLabelVoltLowLimit.setText(tmpStr);
    }
  }

  /**
   * The ECO Enter handlers clamp to their MIN and MAX fields and write the clamped number back;
   * unparsable text becomes the DEF_ value.
   */
  void jTextFieldECOHighVolt_actionPerformed(ActionEvent e) {
    int values = 0;
    try {
      values = Integer.parseInt(jTextFieldECOHighVolt.getText());
    }
    catch (NumberFormatException nfe) {
      values = DEF_ECO_High_VOLT;
      jTextFieldECOHighVolt.setText(String.valueOf(values));
    }
    if (values > MAX_ECO_High_VOLT) {
      values = MAX_ECO_High_VOLT;
      jTextFieldECOHighVolt.setText(String.valueOf(values));
    }
    else if (values < MIN_ECO_High_VOLT) {
      values = MIN_ECO_High_VOLT;
      jTextFieldECOHighVolt.setText(String.valueOf(values));
    }
  }

  void jTextFieldECOLowVolt_actionPerformed(ActionEvent e) {
    int values = 0;
    try {
      values = Integer.parseInt(jTextFieldECOLowVolt.getText());
    }
    catch (NumberFormatException nfe) {
      values = DEF_ECO_Low_VOLT;
      jTextFieldECOLowVolt.setText(String.valueOf(values));
    }
    if (values > MAX_ECO_Low_VOLT) {
      values = MAX_ECO_Low_VOLT;
      jTextFieldECOLowVolt.setText(String.valueOf(values));
    }
    else if (values < MIN_ECO_Low_VOLT) {
      values = MIN_ECO_Low_VOLT;
      jTextFieldECOLowVolt.setText(String.valueOf(values));
    }
  }

  /**
   * Choosing bypass Off re-enables the auto-bypass row, and choosing On disables it, matching what
   * OK will write.
   */
  void jRadioButtonBypassOff_actionPerformed(ActionEvent e) {
    if (jRadioButtonBypassOff.isSelected()) {
      jLabelPanelAutoBypass.setEnabled(true);
      jRadioButtonAutoBypassYes.setEnabled(true);
      jRadioButtonAutoBypassNo.setEnabled(true);
    }
  }

  void jRadioButtonBypassOn_actionPerformed(ActionEvent e) {
    if (jRadioButtonBypassOn.isSelected()) {
      jLabelPanelAutoBypass.setEnabled(false);
      jRadioButtonAutoBypassYes.setEnabled(false);
      jRadioButtonAutoBypassNo.setEnabled(false);
    }
  }

  /**
   * Registered in jbInit but do nothing; the ECO and converter exclusivity comes from the
   * listeners added in the constructor.
   */
  void jRadioButtonConverterYes_actionPerformed(ActionEvent e) {
  }

  void jRadioButtonConverterNo_actionPerformed(ActionEvent e) {
  }

  void jTextFieldECOLowFreq_actionPerformed(ActionEvent e) {
    int values = 0;
    try {
      values = Integer.parseInt(jTextFieldECOLowFreq.getText());
    }
    catch (NumberFormatException nfe) {
      values = DEF_ECO_Low_FREQ;
      jTextFieldECOLowFreq.setText(String.valueOf(values));
    }
    if (values > MAX_ECO_Low_FREQ) {
      values = MAX_ECO_Low_FREQ;
      jTextFieldECOLowFreq.setText(String.valueOf(values));
    }
    else if (values < MIN_ECO_Low_FREQ) {
      values = MIN_ECO_Low_FREQ;
      jTextFieldECOLowFreq.setText(String.valueOf(values));
    }
  }

  void jTextFieldECOHighFreq_actionPerformed(ActionEvent e) {
    int values = 0;
    try {
      values = Integer.parseInt(jTextFieldECOHighFreq.getText());
    }
    catch (NumberFormatException nfe) {
      values = DEF_ECO_High_FREQ;
      jTextFieldECOHighFreq.setText(String.valueOf(values));
    }
    if (values > MAX_ECO_High_FREQ) {
      values = MAX_ECO_High_FREQ;
      jTextFieldECOHighFreq.setText(String.valueOf(values));
    }
    else if (values < MIN_ECO_High_FREQ) {
      values = MIN_ECO_High_FREQ;
      jTextFieldECOHighFreq.setText(String.valueOf(values));
    }
  }

  //根据额定频率设置旁路频率范围和显示
  public void checkFreq() {
    // Sets the bypass frequency limits from the rated frequency and Manager2.Protocol; protocol
    // 0x13 widens the outer limits to 40.0 and 70.0. For 60 Hz on another protocol, low is
    // 54.0–59.4 and high is 60.6–66.0.
    int ratedFreq = getRatedFreq();
    String lowFreqLimit = "";
    String hightFreqLimit = "";
    if(ratedFreq == 50){
      if(Manager2.Protocol == 0x13){
    	lowFreqLimit = "(40.0-49.5)";
        hightFreqLimit ="(50.5-70.0)";
        MIN_Low_FREQ = 400;
        MAX_High_FREQ = 700;
      }else{
    	lowFreqLimit = "(45.0-49.5)";
        hightFreqLimit ="(50.5-55.0)";
        MIN_Low_FREQ = 450;
        MAX_High_FREQ = 550;
      }
    	MAX_Low_FREQ = 495;
    	MIN_High_FREQ = 505;
    	DEF_Low_FREQ = 450;
    	DEF_High_FREQ = 550;
    	// Resetting the fields means that changing the rated frequency discards any edited bypass
    	// frequencies and shows the defaults for the new rating.
    	jTextFieldLowFreq.setText("45.0");
    	jTextFieldHighFreq.setText("55.0");
    }else{
   	  if(Manager2.Protocol == 0x13){
          lowFreqLimit = "(40.0-59.4)";
          hightFreqLimit ="(60.6-70.0)";
          MIN_Low_FREQ = 400;
          MAX_High_FREQ = 700;
        }else{
          lowFreqLimit = "(54.0-59.4)";
          hightFreqLimit ="(60.6-66.0)";
          MIN_Low_FREQ = 540;
          MAX_High_FREQ = 660;
        }
   	  MAX_Low_FREQ = 594;
   	  MIN_High_FREQ = 606;
   	  DEF_Low_FREQ = 540;
   	  DEF_High_FREQ = 660;
   	  jTextFieldLowFreq.setText("54.0");
      jTextFieldHighFreq.setText("66.0");
    }
        // Replaces everything from the first "(" with the new range, so a label ending
        // "(45.0-49.5)" ends "(54.0-59.4)" after switching to 60 Hz.
        int tmpInt = jLabelFreqLowLimit.getText().indexOf("(", 0);
        if (tmpInt != -1) {
                String tmpString = jLabelFreqLowLimit.getText().substring(0, tmpInt) + lowFreqLimit;
                jLabelFreqLowLimit.setText(tmpString);
        }
        tmpInt = jLabelFreqHighLimit.getText().indexOf("(", 0);
        if (tmpInt != -1) {
                String tmpString = jLabelFreqHighLimit.getText().substring(0, tmpInt) + hightFreqLimit;
                jLabelFreqHighLimit.setText(tmpString);
        }
   	    // The ECO frequency labels always get "(5%--10%)", whichever rated frequency is chosen.
   	    tmpInt = jLabelECOFreqLowLimit.getText().indexOf("(", 0);
        if (tmpInt != -1) {
                String tmpString = jLabelECOFreqLowLimit.getText().substring(0, tmpInt) + "(5%--10%)";
                jLabelECOFreqLowLimit.setText(tmpString);
        }
        tmpInt = jLabelECOFreqHighLimit.getText().indexOf("(", 0);
        if (tmpInt != -1) {
                String tmpString = jLabelECOFreqHighLimit.getText().substring(0, tmpInt) + "(5%--10%)";
                jLabelECOFreqHighLimit.setText(tmpString);
        }

  }

  /**
   * Reached when the rated frequency selection changes, including when items are added in the
   * constructor.
   */
  public void jComboBoxFreq_actionPerformed(ActionEvent e) {
    checkFreq();
  }

  void checkModel() {
    // Parses model info 509. An "S" anywhere clears isStandy, and the number between the first "T"
    // and the next "K" becomes powerType.
    int first = -1, second = -1;
    int iModel = 0;
    String tmpStr = "";
    String tmpStr2 = "";
    tmpStr = mautil.magetUPSInfoString(Manager2.osName, 509,
                                       Manager2.selPortIndex, tmpIndex, -1,
                                       Manager2.ViewBuffer);
    if (tmpStr.indexOf("S", 0) != -1) //单相
    {
      isStandy = false;
    }
    // 型号中T与K之间的数字为功率
    first = tmpStr.indexOf("T", 0);
    // If there is no "T", first is -1 and the "K" search starts at 0, but the pair check then
    // fails. "T10K" yields 10 and sets iVoltType to 1, "T3K" yields 3 and leaves it, and
    // non-numeric text yields 10.
    second = tmpStr.indexOf("K", first + 1);
    if (first != -1 && second != -1) {
      tmpStr2 = tmpStr.substring(first + 1, second);
      try {
        iModel = Integer.parseInt(tmpStr2);
      } catch (Exception ee) {
        iModel = 10;
      }
      powerType=iModel;
      if (iModel > 3) {
        iVoltType = 1;
      }

    }

  }

  /**
   * In the high range the low bypass floor is 176 for protocol 0xf and 120 otherwise, with ceiling
   * 276 and default 264. The low range uses 88 as floor and default, and 138 as ceiling and
   * default.
   */
  private void setBypassVRange() {
    if (isHV) {
    	if(Manager2.Protocol == 0xf){
    		MIN_Low_VOLT = MIN_Low_VOLT_3;
    	}else{
    		MIN_Low_VOLT = MIN_Low_VOLT_Single;
    	}
    	DEF_Low_VOLT = 176;
    	MAX_High_VOLT = 276;
    	DEF_High_VOLT = 264;
    }
    else {
    	MIN_Low_VOLT = 88;
        DEF_Low_VOLT = MIN_Low_VOLT;
        MAX_High_VOLT = 138;
    	DEF_High_VOLT = 138;
    }
  }
  //动态输出电压
  void checkVolt() {
    // Runs only when a rating is selected. A 230 V high-range rating gives MAX_Low_VOLT 215 and
    // MIN_High_VOLT 245; a 120 V low-range rating gives 110 and 130.
    if (jComboBoxOutputRating.getSelectedIndex() >= 0) {
      int tmpInt = getRatedVolt();
      outputVolt = tmpInt;

      if (isHV) {
        MAX_Low_VOLT = outputVolt - 15;
        MIN_High_VOLT = outputVolt + 15;
      } else {
        MAX_Low_VOLT = outputVolt - 10;
        MIN_High_VOLT = outputVolt + 10;
      }
      resetLabel();
      String tmpStr = jTextFieldECOLowVolt.getText();
      // The ECO voltage maxima drop to 10. A value of 4 marks a parse failure, so unparsable text,
      // an actual 4, or anything above 10 is replaced by 10.
      MAX_ECO_Low_VOLT =  10;
      int temp = 0;
      try {
        temp = Integer.parseInt(tmpStr);
      } catch (NumberFormatException nfe) {
        temp = 4;
      }
      if (temp > MAX_ECO_Low_VOLT || temp == 4) {
        jTextFieldECOLowVolt.setText(String.valueOf(MAX_ECO_Low_VOLT));
      }
      tmpStr = jTextFieldECOHighVolt.getText();
      MAX_ECO_High_VOLT = 10;
      try {
        temp = Integer.parseInt(jTextFieldECOHighVolt.getText());
      }
      catch (NumberFormatException nfe) {
        temp = 4;
      }
      if (temp > MAX_ECO_High_VOLT || temp == 4) {
        jTextFieldECOHighVolt.setText(String.valueOf(MAX_ECO_High_VOLT));
      }

      // The ECO voltage labels get "(5%--10%)" here, while checkFreq writes the frequency labels.
      tmpInt = jLabelECOVoltHighLimit.getText().indexOf("(", 0);
      if (tmpInt != -1) {
          tmpStr = jLabelECOVoltHighLimit.getText().substring(0, tmpInt) + "(5%--10%)";
          jLabelECOVoltHighLimit.setText(tmpStr);
      }

      tmpInt = jLabelECOVoltLowLimit.getText().indexOf("(", 0);
      if (tmpInt != -1) {
          tmpStr = jLabelECOVoltLowLimit.getText().substring(0, tmpInt) + "(5%--10%)";
          jLabelECOVoltLowLimit.setText(tmpStr);
      }
    }

  }

  /**
   * Reached when the rated voltage selection changes; it recomputes the limits and labels but
   * leaves the bypass voltage fields unchanged.
   */
  public void jComboBoxOutputRating_actionPerformed(ActionEvent e) {
      checkVolt();
  }

  /**
   * Parses the first three characters of the selected rating, so "230" gives 230. With nothing
   * selected or a parse failure, it returns mautil.getDefaultRatingV for the current isHV.
   */
  private int getRatedVolt() {
    if (jComboBoxOutputRating.getSelectedIndex() >= 0) {
      String tmpStr = jComboBoxOutputRating.getSelectedItem().toString();
      tmpStr = tmpStr.substring(0, 3);
      try{
    	  return Integer.parseInt(tmpStr);
      }catch(Exception e){
    	  return mautil.getDefaultRatingV(isHV);
      }
    }
    return mautil.getDefaultRatingV(isHV);
  }
  //输出频率
  private int getRatedFreq() {
      // The items are only "50" and "60"; if parsing fails, 50 is used.
      String tempStr = jComboBoxFreq.getSelectedItem().toString();
      try{
    	  return Integer.parseInt(tempStr);
      }catch(Exception ee){
    	  return 50;
      }
  }

  //delete the old Volt string and show the new string
  private void resetLabel() {
    // Rewrites both bypass voltage labels from their first "(" with the current bounds, giving
    // "(245--276)" and "(120--215)" for a 230 V rating on a protocol other than 0xf.
    int tmpInt3 = jLabelVoltHighLimit.getText().indexOf("(", 0);
    if (tmpInt3 != -1) {
      String tmpStr3 = jLabelVoltHighLimit.getText().substring(0, tmpInt3) +
          "(" + MIN_High_VOLT + "--" + MAX_High_VOLT + ")";
      jLabelVoltHighLimit.setText(tmpStr3);
    }
    tmpInt3 = jLabelVoltLowLimit.getText().indexOf("(", 0);
    if (tmpInt3 != -1) {
      String tmpStr3 = jLabelVoltLowLimit.getText().substring(0, tmpInt3) + "(" +
          MIN_Low_VOLT + "--" + MAX_Low_VOLT + ")";
      jLabelVoltLowLimit.setText(tmpStr3);
    }
  }
}

/**
 * Forwards Cancel clicks to the dialog's jButtonCancel_actionPerformed.
 */
class Dialog_UPSCtlSetting4_jButtonCancel_actionAdapter
    implements java.awt.event.ActionListener {
  /**
   * Dialog that receives the forwarded event, fixed at construction.
   */
  Dialog_UPSCtlSetting4 adaptee;

  Dialog_UPSCtlSetting4_jButtonCancel_actionAdapter(Dialog_UPSCtlSetting4
      adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}

/**
 * Forwards OK clicks to jButtonOK_actionPerformed, which writes the changes and closes the dialog.
 */
class Dialog_UPSCtlSetting4_jButtonOK_actionAdapter
    implements java.awt.event.ActionListener {
  Dialog_UPSCtlSetting4 adaptee;

  Dialog_UPSCtlSetting4_jButtonOK_actionAdapter(Dialog_UPSCtlSetting4 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}
