/*
 * Shows a dialog for one UPS's control parameters and, on OK, writes the edited values back and
 * sends them to the UPS as one command string. The constructor builds the layout through jbInit,
 * picks the 50 Hz or 60 Hz limits and the voltage limits from two stored values, then fills the
 * fields and radio pairs from items 713–722 and 744. Each numeric field has a small scroll bar
 * whose handler steps the field up or down. Each field also has an Enter handler that clamps the
 * typed value. The MIN/MAX/DEF fields set in the constructor are the shared state that every later
 * handler clamps against. The OK handler clamps all inputs, stores each one under its item number
 * and closes the dialog.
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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

import manager2.extend.JScrollBarExtend;

public class Dialog_UPSCtlSetting extends JDialog implements ActionListener {

	XYLayout xYLayout1 = new XYLayout();
	JPanel jPanel1 = new JPanel();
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
	 * Each bar works only as an up/down stepper next to its text field; its absolute position has
	 * no meaning beyond the direction of each change.
	 */
	JScrollBar jScrollBarLowFreq = new JScrollBarExtend();
	JScrollBar jScrollBarHighFreq = new JScrollBarExtend();
	JScrollBar jScrollBarLowVolt = new JScrollBarExtend();
	JScrollBar jScrollBarHighVolt = new JScrollBarExtend();

	JLabel jLabelPanelGroup = new JLabel();
	JLabel jLabelPanelSpace = new JLabel();
	JLabel jLabelPanelKeyOn = new JLabel();
	JLabel jLabelPanelKeyOff = new JLabel();
	JLabel jLabelPanelKeyOn2 = new JLabel();
	JLabel jLabelPanelKeyOff2 = new JLabel();

	JRadioButton jRadioButtonKeyOnYes = new JRadioButton();
	JRadioButton jRadioButtonKeyOnNo = new JRadioButton();
	JRadioButton jRadioButtonKeyOffYes = new JRadioButton();
	JRadioButton jRadioButtonKeyOffNo = new JRadioButton();
	ButtonGroup buttonTypeKeyOn = new ButtonGroup();
	ButtonGroup buttonTypeKeyOff = new ButtonGroup();

	JLabel jLabelAudibleGroup = new JLabel();
	JLabel jLabelAlarmBypass = new JLabel();
	JLabel jLabelAlarmBattery = new JLabel();

	JRadioButton jRadioButtonBypassAlarmOn = new JRadioButton();
	JRadioButton jRadioButtonBypassAlarmOff = new JRadioButton();
	JRadioButton jRadioButtonBatAlarmOn = new JRadioButton();
	JRadioButton jRadioButtonBatAlarmOff = new JRadioButton();
	ButtonGroup buttonTypeBypassAlarm = new ButtonGroup();
	ButtonGroup buttonTypeBatAlarm = new ButtonGroup();

	JLabel jLabelAudibleSpace = new JLabel();

	JLabel jLabelOperationGroup = new JLabel();
	JLabel jLabelOperationSpace = new JLabel();
	JLabel jLabelOperationReboot = new JLabel();
	JLabel jLabelOperationBypass = new JLabel();
	JLabel jLabelFanLockCheck = new JLabel();

	JRadioButton jRadioButtonBypassOn = new JRadioButton();
	JRadioButton jRadioButtonBypassOff = new JRadioButton();
	JRadioButton jRadioButtonRebootOn = new JRadioButton();
	JRadioButton jRadioButtonRebootOff = new JRadioButton();
	JRadioButton jRadioButtonFanLockCheckE = new JRadioButton();
	JRadioButton jRadioButtonFanLockCheckD = new JRadioButton();
	ButtonGroup buttonTypeBypass = new ButtonGroup();
	ButtonGroup buttonTypeReboot = new ButtonGroup();
	ButtonGroup buttonFanLockCheck = new ButtonGroup();

	/**
	 * Last value seen on each scroll bar, compared with the new value in the adjustment handlers
	 * to tell a step up from a step down.
	 */
	int scrollBarFreqLow = (int) 0;
	int scrollBarFreqHigh = (int) 0;
	int scrollBarVoltLow = (int) 0;
	int scrollBarVoltHigh = (int) 0;
	/**
	 * Set once in the constructor from stored items 508 and 713 respectively, and then only used
	 * there to choose the limit sets below.
	 */
	int iVoltType = (int) 0;
	int iFreqType = (int) 0;

	/**
	 * Frequency limits are kept in tenths of a hertz, so 400 means 40.0 and 490 means 49.0; they
	 * are divided by 10.0 wherever they are compared with the float shown in a text field.
	 */
	int MIN_LOW_FREQ = (int) 400;
	int MAX_LOW_FREQ = (int) 490;
	int DEF_LOW_FREQ = (int) 460;
	int MIN_HIGH_FREQ = (int) 510;
	int MAX_HIGH_FREQ = (int) 600;
	int DEF_HIGH_FREQ = (int) 540;
	/**
	 * Voltage limits are plain integers compared directly with the parsed field text; the
	 * constructor replaces these defaults when the voltage type is 1 or 2.
	 */
	int MIN_LOW_VOLT = (int) 80;
	int MAX_LOW_VOLT = (int) 219;
	int DEF_LOW_VOLT = (int) 80;
	int MIN_HIGH_VOLT = (int) 221;
	int MAX_HIGH_VOLT = (int) 286;
	int DEF_HIGH_VOLT = (int) 264;
	
	/**
	 * UPS index passed to every read, write and send call in this dialog; it is forced to 0 under
	 * protocol 9 and otherwise follows the selected UPS.
	 */
	int tmpIndex;
	
	/**
	 * Everything after jbInit needs the components to exist already, because it overwrites their
	 * texts, bounds and selections with stored values.
	 */
	public Dialog_UPSCtlSetting(Frame parent) {
		super(parent);
		// Without this mask processWindowEvent would not receive the closing event, and the close
		// box would not reach cancel.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (Manager2.Protocol == 9) 
				tmpIndex = 0;
		else
				tmpIndex = Manager2.selUPSIndex;
		// When ViewBuffer is non-zero, group 23 is fetched for the selected port and index first,
		// so the magetUPSInfoInt reads below see current data rather than stale values.
		if (Manager2.ViewBuffer != 0)
				masnmputil.magetRemoteGroupData(23,Manager2.selPortIndex,tmpIndex);	
	//Retrieve information and then set these information to the dialog.
	
		setTitle(mautil.magetResourceMsg("Dialog_UPSCtlPara"));
		// Resource strings replace the fixed English texts that jbInit set, so jbInit's texts only
		// show if these lookups are skipped.
		jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
		jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
		jLabelInputFreqRange.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_FreqRange"));
		jLabelInputVoltRange.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_VoltRange"));
		jLabelFreqLowLimit.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_LowLimitFreq"));
		jLabelFreqHighLimit.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_HighLimitFreq"));
		jLabelVoltLowLimit.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_LowLimitVolt"));
		jLabelVoltHighLimit.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_HighLimitVolt"));

		// The unit labels beside the four fields reuse the same two resource strings, once for
		// both frequency fields and once for both voltage fields.
		jLabelFreqLowLimit2.setText(mautil.magetResourceMsg("MainLayout5Hz"));
		jLabelFreqHighLimit2.setText(mautil.magetResourceMsg("MainLayout5Hz"));
		jLabelVoltLowLimit2.setText(mautil.magetResourceMsg("MainBatteryV"));
		jLabelVoltHighLimit2.setText(mautil.magetResourceMsg("MainBatteryV"));

		jLabelPanelGroup.setText(mautil.magetResourceMsg("Dialog_UPSCTL_Panel"));
		jLabelPanelKeyOff.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_OFFKey1"));
		jLabelPanelKeyOn.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_ONKey1"));
		jLabelPanelKeyOff2.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_OFFKey2"));
		jLabelPanelKeyOn2
				.setText(mautil.magetResourceMsg("Dialog_UPSCTL_ONKey2"));
		jRadioButtonKeyOnYes.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_Yes"));
		jRadioButtonKeyOnNo.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_No"));
		jRadioButtonKeyOffYes.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_Yes"));
		jRadioButtonKeyOffNo
				.setText(mautil.magetResourceMsg("Dialog_UPSCTL_No"));
		jLabelAudibleGroup.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_Audible"));
		jLabelAlarmBypass.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_BypassAudible"));
		jLabelAlarmBattery.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_BatAudible"));
		jRadioButtonBypassAlarmOn.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_On"));
		jRadioButtonBypassAlarmOff.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_Silent"));
		jRadioButtonBatAlarmOn
				.setText(mautil.magetResourceMsg("Dialog_UPSCTL_On"));
		jRadioButtonBatAlarmOff.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_Silent"));
		jLabelOperationGroup.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_Operation"));
		jLabelOperationReboot.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_RebootOn"));
		jLabelOperationBypass.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_BypassOn"));
		jLabelFanLockCheck.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_FanLockCheck"));
		jRadioButtonRebootOn.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_Yes"));
		jRadioButtonRebootOff.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_No"));
		jRadioButtonBypassOn.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_Yes"));
		jRadioButtonBypassOff.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_No"));
	    jRadioButtonFanLockCheckE.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_Yes"));
		jRadioButtonFanLockCheckD.setText(mautil
				.magetResourceMsg("Dialog_UPSCTL_No"));
		//Set Frequency and Voltage bound.
		// iVoltType selects the voltage limit ranges (1 or 2)
		iVoltType = mautil.magetUPSInfoInt(Manager2.osName,
				508, Manager2.selPortIndex,
				tmpIndex, -1, Manager2.ViewBuffer);
		// Item 713 holds the stored low-frequency limit in tenths, for example 460 for 46.0; any
		// value under 500 selects the 50 Hz family and 500 or more (e.g. 560) selects 60 Hz.
		int tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
			713, Manager2.selPortIndex,
			tmpIndex, -1, Manager2.ViewBuffer);
		//iFreqType: 0- 50 Hz limits  1- 60 Hz limits
		if (tmpInt < 500) 
				iFreqType = 0;
		else
				iFreqType = 1;

		// Each label keeps its text up to the first "(" and gets the new range appended; a label
		// with no "(" keeps its text, but the numeric bounds below are still replaced.
		if (iVoltType == 1) { // SingleVoltage
			tmpInt = jLabelVoltLowLimit.getText().indexOf("(", 0);
			if (tmpInt != -1) {
				String tmpString = jLabelVoltLowLimit.getText()
						.substring(0, tmpInt) + "(140 -- 209)";
				jLabelVoltLowLimit.setText(tmpString);
			}
			tmpInt = jLabelVoltHighLimit.getText().indexOf("(", 0);
			if (tmpInt != -1) {
				String tmpString = jLabelVoltHighLimit.getText().substring(0,
						tmpInt)
						+ "(231 -- 261)";
				jLabelVoltHighLimit.setText(tmpString);
			}
			// These bounds drive all later clamping in the scroll, Enter and OK handlers, so the
			// label text and these numbers must be changed together.
			MIN_LOW_VOLT = 140;
			MAX_LOW_VOLT = 209;
			DEF_LOW_VOLT = 176;
			MIN_HIGH_VOLT = 231;
			MAX_HIGH_VOLT = 261;
			DEF_HIGH_VOLT = 261;
		} else if (iVoltType == 2) { // Double Voltage
			tmpInt = jLabelVoltLowLimit.getText().indexOf("(", 0);
			if (tmpInt != -1) {
				String tmpString = jLabelVoltLowLimit.getText()
						.substring(0, tmpInt) + "(40 -- 110)";
				jLabelVoltLowLimit.setText(tmpString);
			}
			tmpInt = jLabelVoltHighLimit.getText().indexOf("(", 0);
			if (tmpInt != -1) {
				String tmpString = jLabelVoltHighLimit.getText().substring(0,
						tmpInt)
						+ "(110 -- 132)";
				jLabelVoltHighLimit.setText(tmpString);
			}
			// With type 2 the low maximum and high minimum are both 110, so the two ranges touch
			// at 110 instead of leaving a gap.
			MIN_LOW_VOLT = 40;
			MAX_LOW_VOLT = 110;
			DEF_LOW_VOLT = 50;
			MIN_HIGH_VOLT = 110;
			MAX_HIGH_VOLT = 132;
			DEF_HIGH_VOLT = 132;
		}

		// The 60 Hz limits depend on the protocol as well: protocol 9 gets the narrower 56.0–59.0
		// and 61.0–64.0 ranges, other protocols 50.0–59.0 and 61.0–70.0.
		if (iFreqType == 1) { // 60 Hz
			tmpInt = jLabelFreqLowLimit.getText().indexOf("(", 0);
			if (tmpInt != -1) {
				String tmpString;
				if (Manager2.Protocol == 9)
					tmpString = jLabelFreqLowLimit.getText()
							.substring(0, tmpInt) + "(56.0 -- 59.0)";
				else
					tmpString = jLabelFreqLowLimit.getText().substring(0,
							tmpInt)
							+ "(50.0 -- 59.0)";
				jLabelFreqLowLimit.setText(tmpString);
			}
			tmpInt = jLabelFreqHighLimit.getText().indexOf("(", 0);
			if (tmpInt != -1) {
				String tmpString;
				if (Manager2.Protocol == 9)
					tmpString = jLabelFreqHighLimit.getText().substring(0,
							tmpInt)
							+ "(61.0 -- 64.0)";
				else
					tmpString = jLabelFreqHighLimit.getText().substring(0,
							tmpInt)
							+ "(61.0 -- 70.0)";
				jLabelFreqHighLimit.setText(tmpString);
			}
			if (Manager2.Protocol == 9) {
				MIN_LOW_FREQ = 560;
				MAX_LOW_FREQ = 590;
				DEF_LOW_FREQ = 560;
				MIN_HIGH_FREQ = 610;
				MAX_HIGH_FREQ = 640;
				DEF_HIGH_FREQ = 640;
			} else {
				MIN_LOW_FREQ = 500;
				MAX_LOW_FREQ = 590;
				DEF_LOW_FREQ = 560;
				MIN_HIGH_FREQ = 610;
				MAX_HIGH_FREQ = 700;
				DEF_HIGH_FREQ = 640;
			}
		} else {
			// For 50 Hz only protocol 9 changes anything; other protocols keep the field defaults
			// of 40.0–49.0 and 51.0–60.0 and the label texts as loaded.
			if (Manager2.Protocol == 9) {
				tmpInt = jLabelFreqLowLimit.getText().indexOf("(", 0);
				if (tmpInt != -1) {
					String tmpString = jLabelFreqLowLimit.getText().substring(
							0, tmpInt)
							+ "(46.0 -- 49.0)";
					jLabelFreqLowLimit.setText(tmpString);
				}
				tmpInt = jLabelFreqHighLimit.getText().indexOf("(", 0);
				if (tmpInt != -1) {
					String tmpString = jLabelFreqHighLimit.getText().substring(
							0, tmpInt)
							+ "(51.0 -- 54.0)";
					jLabelFreqHighLimit.setText(tmpString);
				}
				// Only the outer bounds move here; MAX_LOW_FREQ stays 490 and MIN_HIGH_FREQ stays
				// 510, which gives 46.0–49.0 and 51.0–54.0 to match the labels set just above.
				MIN_LOW_FREQ = 460;
				MAX_HIGH_FREQ = 540;
			}
		}
		
		// Only an administrator can apply changes; everyone else can still open the dialog, read
		// the values and cancel.
		jButtonOK.setEnabled(Manager2.administrator);

		tmpInt = mautil.magetUPSInfoInt(Manager2.osName, 713,
				Manager2.selPortIndex, tmpIndex, -1,
				Manager2.ViewBuffer);
		// Tenths are split into whole and fractional parts, so 465 becomes "46" + "." + "5" =
		// "46.5".
		String tmpString = String.valueOf(tmpInt / 10) + ".";
		tmpString += String.valueOf(tmpInt % 10);
		jTextFieldLowFreq.setText(tmpString);
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
				714, Manager2.selPortIndex,
				tmpIndex, -1, Manager2.ViewBuffer);
		tmpString = String.valueOf(tmpInt / 10) + ".";
		tmpString += String.valueOf(tmpInt % 10);
		jTextFieldHighFreq.setText(tmpString);
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
				715, Manager2.selPortIndex,
				tmpIndex, -1, Manager2.ViewBuffer);
		// Voltages are stored as whole numbers and shown without any scaling.
		tmpString = String.valueOf(tmpInt);
		jTextFieldLowVolt.setText(tmpString);
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
				716, Manager2.selPortIndex,
				tmpIndex, -1, Manager2.ViewBuffer);
		tmpString = String.valueOf(tmpInt);
		jTextFieldHighVolt.setText(tmpString);
		// For items 717 through 722 and 744, exactly 1 selects the first button of the pair, and
		// any other value selects the second.
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
				717, Manager2.selPortIndex,
				tmpIndex, -1, Manager2.ViewBuffer);
		if (tmpInt == 1) {
			jRadioButtonKeyOffYes.setSelected(true);
			jRadioButtonKeyOffNo.setSelected(false);
		} else {
			jRadioButtonKeyOffYes.setSelected(false);
			jRadioButtonKeyOffNo.setSelected(true);
		}
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
				718, Manager2.selPortIndex,
				tmpIndex, -1, Manager2.ViewBuffer);
		if (tmpInt == 1) {
			jRadioButtonKeyOnYes.setSelected(true);
			jRadioButtonKeyOnNo.setSelected(false);
		} else {
			jRadioButtonKeyOnYes.setSelected(false);
			jRadioButtonKeyOnNo.setSelected(true);
		}
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
				719, Manager2.selPortIndex,
				tmpIndex, -1, Manager2.ViewBuffer);
		if (tmpInt == 1) {
			jRadioButtonBypassAlarmOn.setSelected(true);
			jRadioButtonBypassAlarmOff.setSelected(false);
		} else {
			jRadioButtonBypassAlarmOn.setSelected(false);
			jRadioButtonBypassAlarmOff.setSelected(true);
		}
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
				720, Manager2.selPortIndex,
				tmpIndex, -1, Manager2.ViewBuffer);
		if (tmpInt == 1) {
			jRadioButtonBatAlarmOn.setSelected(true);
			jRadioButtonBatAlarmOff.setSelected(false);
		} else {
			jRadioButtonBatAlarmOn.setSelected(false);
			jRadioButtonBatAlarmOff.setSelected(true);
		}
		
		// The fan lock pair is loaded only under protocol 9; for other protocols its row is greyed
		// out and the OK handler leaves out both its item and its command letter.
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
				744, Manager2.selPortIndex,
				tmpIndex, -1, Manager2.ViewBuffer);
		if (Manager2.Protocol == 9) {
			if (tmpInt == 1) {
				jRadioButtonFanLockCheckE.setSelected(true);
				jRadioButtonFanLockCheckD.setSelected(false);
			} else {
				jRadioButtonFanLockCheckE.setSelected(false);				
				jRadioButtonFanLockCheckD.setSelected(true);
			}
		}
		else {
			jLabelFanLockCheck.setEnabled(false);
			jRadioButtonFanLockCheckE.setEnabled(false);
			jRadioButtonFanLockCheckD.setEnabled(false);
		}
		
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
				721, Manager2.selPortIndex,
				tmpIndex, -1, Manager2.ViewBuffer);
		if (tmpInt == 1) {
			jRadioButtonBypassOn.setSelected(true);
			jRadioButtonBypassOff.setSelected(false);
		} else {
			jRadioButtonBypassOn.setSelected(false);
			jRadioButtonBypassOff.setSelected(true);
		}
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,
				722,
				Manager2.selPortIndex, tmpIndex, -1,
				Manager2.ViewBuffer);
		if (tmpInt == 1) {
			jRadioButtonRebootOn.setSelected(true);
			jRadioButtonRebootOff.setSelected(false);
		} else {
			jRadioButtonRebootOn.setSelected(false);
			jRadioButtonRebootOff.setSelected(true);
		}
		//group for the above checkboxes and radio buttons
		buttonTypeKeyOn.add(jRadioButtonKeyOnYes);
		// Buttons are grouped only after each pair already has exactly one button selected, so
		// adding them to a ButtonGroup never has to resolve two selected buttons.
		buttonTypeKeyOn.add(jRadioButtonKeyOnNo);
		buttonTypeKeyOff.add(jRadioButtonKeyOffYes);
		buttonTypeKeyOff.add(jRadioButtonKeyOffNo);
		buttonTypeBypassAlarm.add(jRadioButtonBypassAlarmOn);
		buttonTypeBypassAlarm.add(jRadioButtonBypassAlarmOff);
		buttonTypeBatAlarm.add(jRadioButtonBatAlarmOn);
		buttonTypeBatAlarm.add(jRadioButtonBatAlarmOff);
		buttonTypeBypass.add(jRadioButtonBypassOn);
		buttonTypeBypass.add(jRadioButtonBypassOff);
		buttonTypeReboot.add(jRadioButtonRebootOn);
		buttonTypeReboot.add(jRadioButtonRebootOff);
		buttonFanLockCheck.add(jRadioButtonFanLockCheckE);
		buttonFanLockCheck.add(jRadioButtonFanLockCheckD);
		// Four columns keep the frequency fields narrow enough for values such as "46.5".
		jTextFieldLowFreq.setColumns(4);
		jTextFieldHighFreq.setColumns(4);
		// pack sizes the dialog from the panel's preferred size, which comes from the 540 by 430
		// layout set in jbInit.
		pack();
		setResizable(false);
	}
	//Component initialization
	private void jbInit() throws Exception {
		// Builds every component and places it at a fixed position with XYLayout; the texts and
		// selections set here are placeholders that the constructor overwrites.
		setTitle("UPS Control Parameters");
		jPanel1.setLayout(xYLayout1);
		// The layout's width and height become the panel's preferred size, which pack uses when
		// sizing the dialog.
		xYLayout1.setWidth(540);
		xYLayout1.setHeight(430);
		jButtonOK.setText("OK");
		jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
		// OK and Cancel each name the other as the next focus target, so Tab moves between the two
		// buttons.
		jButtonOK.setNextFocusableComponent(jButtonCancel);
		jButtonOK.setMargin(new Insets(2, 2, 2, 2));
		jButtonOK.setMnemonic('O');
		jButtonOK
				.addActionListener(new Dialog_UPSCtlSetting_jButtonOK_actionAdapter(
						this));
		jButtonCancel.setText("Cancel");
		jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonCancel.setNextFocusableComponent(jButtonOK);
		jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
		jButtonCancel.setMnemonic('C');
		jButtonCancel
				.addActionListener(new Dialog_UPSCtlSetting_jButtonCancel_actionAdapter(
						this));
		jLabelPanelGroup.setText("Panel Control");
		jLabelPanelSpace.setBorder(BorderFactory.createEtchedBorder());
		// These starting texts are replaced in the constructor by values read from the UPS data.
		jTextFieldLowFreq.setText("46.0");
		// Pressing Enter in a field clamps its value at once, using the handlers at the end of
		// this class.
		jTextFieldLowFreq.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jTextFieldLowFreq_actionPerformed(e);
			}
		});
		jTextFieldHighFreq.setText("54.0");
		jTextFieldHighFreq.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jTextFieldHighFreq_actionPerformed(e);
			}
		});
		jTextFieldLowVolt.setText("80");
		jTextFieldLowVolt.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jTextFieldLowVolt_actionPerformed(e);
			}
		});
		jTextFieldHighVolt.setText("264");
		jTextFieldHighVolt.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jTextFieldHighVolt_actionPerformed(e);
			}
		});
		jScrollBarLowFreq.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				jScrollBarLowFreq_adjustmentValueChanged(e);
			}
		});
		// A range of -1000 to 1000 starting at 0 leaves room for many steps in either direction;
		// the handlers look only at whether the value went up or down.
		jScrollBarLowFreq.setValue(0);
		jScrollBarLowFreq.setUnitIncrement(-1);
		jScrollBarLowFreq.setMaximum(1000);
		jScrollBarLowFreq.setMinimum(-1000);
		jScrollBarHighFreq.setValue(0);
		jScrollBarHighFreq.setUnitIncrement(-1);
		jScrollBarHighFreq.setMaximum(1000);
		jScrollBarHighFreq.setMinimum(-1000);
		jScrollBarHighFreq.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				jScrollBarHighFreq_adjustmentValueChanged(e);
			}
		});
		jScrollBarLowVolt.setValue(0);
		jScrollBarLowVolt.setUnitIncrement(-1);
		jScrollBarLowVolt.setMaximum(1000);
		jScrollBarLowVolt.setMinimum(-1000);
		jScrollBarLowVolt.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				jScrollBarLowVolt_adjustmentValueChanged(e);
			}
		});
		jScrollBarHighVolt.setValue(0);
		jScrollBarHighVolt.setUnitIncrement(-1);
		jScrollBarHighVolt.setMaximum(1000);
		jScrollBarHighVolt.setMinimum(-1000);
		jScrollBarHighVolt.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				jScrollBarHighVolt_adjustmentValueChanged(e);
			}
		});
		// Etched-border labels with no text serve as frames drawn around each group of rows.
		jLabelPanelSpace.setBorder(BorderFactory.createEtchedBorder());
		jLabelAudibleSpace.setBorder(BorderFactory.createEtchedBorder());
		jLabelOperationSpace.setBorder(BorderFactory.createEtchedBorder());
		// Preselecting one button of each pair means every pair has a selection before the
		// constructor loads the stored values.
		jRadioButtonKeyOffYes.setSelected(true);
		jRadioButtonKeyOnYes.setSelected(true);
		jRadioButtonBypassAlarmOn.setSelected(true);
		jRadioButtonBatAlarmOn.setSelected(true);
		jRadioButtonBypassOn.setSelected(true);
		jRadioButtonRebootOn.setSelected(true);
		jRadioButtonFanLockCheckE.setSelected(true);
		getContentPane().add(jPanel1, null);
		// Each group's frame label is added after its rows; Swing paints children added earlier on
		// top, so the frame stays behind the rows it surrounds.
		jPanel1.add(jLabelInputFreqRange, new XYConstraints(12, 12, 240, 23));
		jPanel1.add(jLabelInputVoltRange, new XYConstraints(12, 60, 240, 23));
		jPanel1.add(jLabelFreqLowLimit, new XYConstraints(252, 12, 180, 22));
		jPanel1.add(jLabelFreqHighLimit, new XYConstraints(252, 36, 180, 22));
		jPanel1.add(jLabelVoltLowLimit, new XYConstraints(252, 60, 180, 22));
		jPanel1.add(jLabelVoltHighLimit, new XYConstraints(252, 84, 180, 22));
		
		// TextField
		jPanel1.add(jTextFieldLowFreq, new XYConstraints(444, 12, 36, 22));
		jPanel1.add(jTextFieldHighFreq, new XYConstraints(444, 36, 36, 22));
		jPanel1.add(jTextFieldLowVolt, new XYConstraints(444, 60, 36, 22));
		jPanel1.add(jTextFieldHighVolt, new XYConstraints(444, 84, 36, 22));
		// Each 12-pixel-wide bar sits directly to the right of its text field and acts as that
		// field's arrows.
		jPanel1.add(jScrollBarLowFreq, new XYConstraints(480, 12, 12, 23));
		jPanel1.add(jScrollBarHighFreq, new XYConstraints(480, 36, 12, 23));
		jPanel1.add(jScrollBarLowVolt, new XYConstraints(480, 60, 12, 23));
		jPanel1.add(jScrollBarHighVolt, new XYConstraints(480, 84, 12, 23));
		
		jPanel1.add(jLabelFreqLowLimit2, new XYConstraints(500, 12, 26, 22));
		jPanel1.add(jLabelFreqHighLimit2, new XYConstraints(500, 36, 26, 22));
		jPanel1.add(jLabelVoltLowLimit2, new XYConstraints(500, 60, 26, 22));
		jPanel1.add(jLabelVoltHighLimit2, new XYConstraints(500, 84, 26, 22));

		// panel control area
		jPanel1.add(jLabelPanelGroup, new XYConstraints(12, 108, 500, 23));
		jPanel1.add(jLabelPanelKeyOff, new XYConstraints(17, 132, 380, 22));
		jPanel1.add(jLabelPanelKeyOn, new XYConstraints(17, 176, 380, 22));
		jPanel1.add(jLabelPanelKeyOff2, new XYConstraints(17, 152, 380, 22));
		jPanel1.add(jLabelPanelKeyOn2, new XYConstraints(17, 198, 380, 22));
		jPanel1.add(jRadioButtonKeyOffYes, new XYConstraints(400, 132, 50, 22));
		jPanel1.add(jRadioButtonKeyOffNo, new XYConstraints(450, 132, 80, 22));
		jPanel1.add(jRadioButtonKeyOnYes, new XYConstraints(400, 176, 50, 22));
		jPanel1.add(jRadioButtonKeyOnNo, new XYConstraints(450, 176, 80, 22));

		// The frame rectangle spans x 9 to 534 and y 127 to 219, enclosing both key rows and their
		// second-line labels.
		jPanel1.add(jLabelPanelSpace, new XYConstraints(9, 127, 525, 92));

		// audible alarm area
		jPanel1.add(jLabelAudibleGroup, new XYConstraints(12, 224, 500, 23));
		jPanel1.add(jLabelAlarmBypass, new XYConstraints(17, 250, 380, 23));
		jPanel1.add(jLabelAlarmBattery, new XYConstraints(17, 273, 380, 23));
		jPanel1.add(jRadioButtonBypassAlarmOn, new XYConstraints(400, 250, 50,
				22));
		jPanel1.add(jRadioButtonBypassAlarmOff, new XYConstraints(450, 250, 80,
				22));
		jPanel1.add(jRadioButtonBatAlarmOn, new XYConstraints(400, 273, 50, 22));
		jPanel1.add(jRadioButtonBatAlarmOff, new XYConstraints(450, 273, 80, 22));

		jPanel1.add(jLabelAudibleSpace, new XYConstraints(9, 245, 525, 52));
		jPanel1.add(jLabelOperationGroup, new XYConstraints(12, 300, 500, 23));
		jPanel1.add(jLabelOperationBypass, new XYConstraints(17, 323, 380, 23));
		jPanel1.add(jLabelOperationReboot, new XYConstraints(17, 343, 380, 23));
		jPanel1.add(jLabelFanLockCheck, new XYConstraints(17, 363, 380, 23));

		jPanel1.add(jRadioButtonBypassOn, new XYConstraints(400, 323, 50, 22));
		jPanel1.add(jRadioButtonBypassOff, new XYConstraints(450, 323, 80, 22));
		jPanel1.add(jRadioButtonRebootOn, new XYConstraints(400, 343, 50, 22));
		jPanel1.add(jRadioButtonRebootOff, new XYConstraints(450, 343, 80, 22));
		jPanel1.add(jRadioButtonFanLockCheckE, new XYConstraints(400, 363, 50, 22));
		jPanel1.add(jRadioButtonFanLockCheckD, new XYConstraints(450, 363, 80, 22));

		jPanel1.add(jLabelOperationSpace, new XYConstraints(9, 318, 525, 70));
		jPanel1.add(jButtonCancel, new XYConstraints(290, 396, 100, 24));
		// Cancel is added before OK, but their positions come from the constraints, which place OK
		// to the left.
		jPanel1.add(jButtonOK, new XYConstraints(140, 396, 100, 24));
	}
	//Overridden so the dialog is closed when the window is closed
	protected void processWindowEvent(WindowEvent e) {
		// Closing the window goes through cancel, so it behaves like the Cancel button; the super
		// call still runs afterwards for normal window handling.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			cancel();
		}
		super.processWindowEvent(e);
	}
	//Close the dialog
	void cancel() {
		// Cancel, OK and the window close box all end here, so the dialog is disposed on every
		// exit path.
		System.gc();
		dispose();
	}
	//Close the dialog on a button event
	public void actionPerformed(ActionEvent e) {
		// Only the Cancel button is checked; action events from any other source are ignored.
		if (e.getSource() == jButtonCancel) {
			cancel();
		}
	}

	void jButtonCancel_actionPerformed(ActionEvent e) {
		cancel();
	}

	/**
	 * Checks the four numeric fields in order, clamping each to its limits or using its default
	 * when it cannot be parsed, and stores each result under its item number. The handler then
	 * stores each radio pair as 1 or 0, builds one command string from all of them and sends it,
	 * and finally closes the dialog.
	 */
	void jButtonOK_actionPerformed(ActionEvent e) {
		// Get information from the jTextFieldLowFreq, jTextFieldHighFreq,
		// jTextFieldLowVolt, jTextFieldHighVolt
		String dataString = "PS";
		String enableString = "";
		String disableString = "";
		float values;
		try {
			// Empty or non-numeric text throws NumberFormatException, which falls back to the
			// default limit rather than aborting the save.
			values = Float.valueOf(jTextFieldLowFreq.getText()).floatValue();
		} catch (NumberFormatException nfe) {
			values = (float) (DEF_LOW_FREQ / 10.0);
		}
		// Clamping happens before rounding; MIN and MAX are whole tenths, so rounding a clamped
		// value cannot leave the range.
		if (values > (MAX_LOW_FREQ / 10.0)) {
			values = (float) (MAX_LOW_FREQ / 10.0);
		} else if (values < (MIN_LOW_FREQ / 10.0)) {
			values = (float) (MIN_LOW_FREQ / 10.0);
		}
		// Rounds to one decimal place, for example 46.04 gives 460.4, which rounds to 460 and then
		// 46.0.
		values = (float) (Math.rint(values * 10) / 10.0);
		String string = String.valueOf(values);
		// Every clamped frequency is at least 40.0 and below 100, so String.valueOf gives the form
		// "dd.d" and the first four characters are exactly the value.
		string = string.substring(0, 4);
		dataString += string;
		// The stored value is the same number in tenths, e.g. 46.0 becomes 460, matching the
		// format the constructor reads back from item 713.
		int tmpInt = (int) Math.rint(values * 10);
		mautil.masetUPSInfoData(Manager2.osName, 713,
			tmpInt, "", -1, Manager2.selPortIndex,
			tmpIndex, -1, Manager2.ViewBuffer);
		try {
			values = Float.valueOf(jTextFieldHighFreq.getText()).floatValue();
		} catch (NumberFormatException nfe) {
			values = (float) (DEF_HIGH_FREQ / 10.0);
		}
		if (values > (MAX_HIGH_FREQ / 10.0)) {
			values = (float) (MAX_HIGH_FREQ / 10.0);
		} else if (values < (MIN_HIGH_FREQ / 10.0)) {
			values = (float) (MIN_HIGH_FREQ / 10.0);
		}
		values = (float) (Math.rint(values * 10) / 10.0);
		string = String.valueOf(values);
		string = string.substring(0, 4);
		dataString += "G";
		dataString += string;
		tmpInt = (int) Math.rint(values * 10);
		mautil.masetUPSInfoData(Manager2.osName, 714,
			tmpInt, "", -1, Manager2.selPortIndex,
			tmpIndex, -1, Manager2.ViewBuffer);
		// Voltage fields are parsed as integers, so text with a decimal point, such as "80.5",
		// falls back to the default.
		try {
			tmpInt = Integer.parseInt(jTextFieldLowVolt.getText());
		} catch (NumberFormatException nfe) {
			tmpInt = DEF_LOW_VOLT;
		}
		if (tmpInt > MAX_LOW_VOLT) {
			tmpInt = MAX_LOW_VOLT;
		} else if (tmpInt < MIN_LOW_VOLT) {
			tmpInt = MIN_LOW_VOLT;
		}
		// Padding to three digits keeps the voltage field a fixed width, for example 80 becomes
		// "L080"; values of 100 or more already have three digits.
		if (tmpInt < 100) {
			dataString += "L0";
			dataString += String.valueOf(tmpInt);
		} else {
			dataString += "L";
			dataString += String.valueOf(tmpInt);
		}
		// The stored value is the unpadded integer; the zero only goes into the command string.
		mautil.masetUPSInfoData(Manager2.osName, 715,
			tmpInt, "", -1, Manager2.selPortIndex,
			tmpIndex, -1, Manager2.ViewBuffer);
		try {
			tmpInt = Integer.parseInt(jTextFieldHighVolt.getText());
		} catch (NumberFormatException nfe) {
			tmpInt = DEF_HIGH_VOLT;
		}
		if (tmpInt > MAX_HIGH_VOLT) {
			tmpInt = MAX_HIGH_VOLT;
		} else if (tmpInt < MIN_HIGH_VOLT) {
			tmpInt = MIN_HIGH_VOLT;
		}
		// The high voltage needs no padding, because its smallest possible minimum is 110.
		dataString += "H";
		dataString += String.valueOf(tmpInt);
		mautil.masetUPSInfoData(Manager2.osName, 716,
				tmpInt, "", -1, Manager2.selPortIndex,
				tmpIndex, -1, Manager2.ViewBuffer);
		// Each pair adds its letter to either the enable or the disable list and stores 1 or 0 for
		// its item, so every letter appears in exactly one of the two lists.
		if (jRadioButtonBypassAlarmOn.isSelected()) {
			enableString += "P";
			mautil.masetUPSInfoData(Manager2.osName,
				719, 1, "", -1,
				Manager2.selPortIndex, tmpIndex, -1,
				Manager2.ViewBuffer);
		} else {
			disableString += "P";
			mautil.masetUPSInfoData(Manager2.osName,
				719, 0, "", -1,
				Manager2.selPortIndex, tmpIndex, -1,
				Manager2.ViewBuffer);
		}
		if (jRadioButtonBatAlarmOn.isSelected()) {
			enableString += "B";
			mautil.masetUPSInfoData(Manager2.osName,
				720, 1, "", -1,
				Manager2.selPortIndex, tmpIndex, -1,
				Manager2.ViewBuffer);
		} else {
			disableString += "B";
			mautil.masetUPSInfoData(Manager2.osName,
				720, 0, "", -1,
				Manager2.selPortIndex, tmpIndex, -1,
				Manager2.ViewBuffer);
		}
		if (jRadioButtonKeyOffYes.isSelected()) {
			enableString += "K";
			mautil.masetUPSInfoData(Manager2.osName,
				717, 1, "", -1,
				Manager2.selPortIndex, tmpIndex, -1,
				Manager2.ViewBuffer);
		} else {
			disableString += "K";
			mautil.masetUPSInfoData(Manager2.osName,
				717, 0, "", -1,
				Manager2.selPortIndex, tmpIndex, -1,
				Manager2.ViewBuffer);
		}
		if (jRadioButtonKeyOnYes.isSelected()) {
			enableString += "C";
			mautil.masetUPSInfoData(Manager2.osName,
				718, 1, "", -1,
				Manager2.selPortIndex, tmpIndex, -1,
				Manager2.ViewBuffer);
		} else {
			disableString += "C";
			mautil.masetUPSInfoData(Manager2.osName,
				718, 0, "", -1,
				Manager2.selPortIndex, tmpIndex, -1,
				Manager2.ViewBuffer);
		}
		if (jRadioButtonRebootOn.isSelected()) {
			enableString += "R";
			mautil.masetUPSInfoData(Manager2.osName,
				722, 1,
				"", -1, Manager2.selPortIndex,
				tmpIndex, -1, Manager2.ViewBuffer);
		} else {
			disableString += "R";
			mautil.masetUPSInfoData(Manager2.osName,
				722, 0,
				"", -1, Manager2.selPortIndex,
				tmpIndex, -1, Manager2.ViewBuffer);
		}
		if (jRadioButtonBypassOn.isSelected()) {
			enableString += "O";
			mautil.masetUPSInfoData(Manager2.osName,
				721, 1, "", -1,
				Manager2.selPortIndex, tmpIndex, -1,
				Manager2.ViewBuffer);
		} else {
			disableString += "O";
			mautil.masetUPSInfoData(Manager2.osName,
				721, 0, "", -1,
				Manager2.selPortIndex, tmpIndex, -1,
				Manager2.ViewBuffer);
		}
		// Fan lock is only included under protocol 9, which matches the constructor disabling the
		// row for other protocols.
		if(Manager2.Protocol == 9) { 
			if (jRadioButtonFanLockCheckE.isSelected()) {
				enableString += "f";
				mautil.masetUPSInfoData(Manager2.osName,
					744, 1, "", -1,
					Manager2.selPortIndex, tmpIndex, -1,
					Manager2.ViewBuffer);
			} else {
				disableString += "f";
				mautil.masetUPSInfoData(Manager2.osName,
					744, 0, "", -1,
					Manager2.selPortIndex, tmpIndex, -1,
					Manager2.ViewBuffer);
			}
		}
								
		// A list gets its E or D prefix only when it is non-empty, so a section with no letters is
		// left out entirely.
		if (!enableString.equals(""))
			enableString = "E" + enableString;
		if (!disableString.equals(""))
			disableString = "D" + disableString;
		// Example: 46.0, 54.0, 80, 264, everything on except the bypass alarm, and not protocol 9,
		// gives "PS46.0G54.0L080H264EBKCRODP".
		string = dataString + enableString;
		string += disableString;
		// Follows the same ViewBuffer test the constructor uses: a non-zero ViewBuffer sends
		// through the remote path for the port and index, and zero sends the string at once with
		// argument 6.
		if (Manager2.ViewBuffer != 0)
			masnmputil.masetRemoteLongCommand(string, Manager2.selPortIndex,
					tmpIndex);
		else
			mautil.sendImediatelyCommand(string,
					6);
		// The dialog closes right after sending; the handler shows no result of the send here.
		cancel();
	}
	/**
	 * Moves the low frequency by 0.1 in the direction the scroll bar moved since the last event,
	 * clamps it to the current limits, then writes it back as four characters.
	 */
	void jScrollBarLowFreq_adjustmentValueChanged(
			java.awt.event.AdjustmentEvent e) {
		float value;
		try {
			value = Float.valueOf(jTextFieldLowFreq.getText()).floatValue();
		} catch (NumberFormatException nfe) {
			value = (float) (DEF_LOW_FREQ / 10.0);
		}
		// If the value is unchanged since the last event, neither branch runs and the text is only
		// normalized below.
		int tmpInt = jScrollBarLowFreq.getValue();
		if (tmpInt > scrollBarFreqLow) {
			value = value + 0.1F;
			if (value > (MAX_LOW_FREQ / 10.0))
				value = (float) (MAX_LOW_FREQ / 10.0);
		} else if (tmpInt < scrollBarFreqLow) {
			value = value - 0.1F;
			if (value < (MIN_LOW_FREQ / 10.0))
				value = (float) (MIN_LOW_FREQ / 10.0);

		}
		// Adding 0.05 before cutting to four characters rounds to the nearest tenth; 46.0 + 0.1 is
		// stored as about 46.09999, and truncating that alone would show "46.0", but adding 0.05
		// gives 46.15 and "46.1".
		value = value + 0.05F;
		String s1 = String.valueOf(value);
		s1 = s1.substring(0, 4);
		jTextFieldLowFreq.setText(s1);
		// Saving the bar's value here is what makes the next event's up/down comparison work.
		scrollBarFreqLow = jScrollBarLowFreq.getValue();
	}

	/**
	 * Same stepping, rounding and four-character output as the low-frequency handler, but against
	 * the high-frequency limits and its own last-value field.
	 */
	void jScrollBarHighFreq_adjustmentValueChanged(
			java.awt.event.AdjustmentEvent e) {
		float value;
		try {
			value = Float.valueOf(jTextFieldHighFreq.getText()).floatValue();
		} catch (NumberFormatException nfe) {
			value = (float) (DEF_HIGH_FREQ / 10.0);
		}
		int tmpInt = jScrollBarHighFreq.getValue();
		if (tmpInt > scrollBarFreqHigh) {
			value = value + 0.1F;
			if (value > (MAX_HIGH_FREQ / 10.0))
				value = (float) (MAX_HIGH_FREQ / 10.0);
		} else if (tmpInt < scrollBarFreqHigh) {
			value = value - 0.1F;
			if (value < (MIN_HIGH_FREQ / 10.0))
				value = (float) (MIN_HIGH_FREQ / 10.0);
		}
		value = value + 0.05F;
		String s1 = String.valueOf(value);
		s1 = s1.substring(0, 4);
		jTextFieldHighFreq.setText(s1);
		scrollBarFreqHigh = jScrollBarHighFreq.getValue();
	}
	/**
	 * Steps the low voltage by exactly 1 per scroll event and clamps it; integers need no rounding
	 * step.
	 */
	void jScrollBarLowVolt_adjustmentValueChanged(
			java.awt.event.AdjustmentEvent e) {
		int value;
		try {
			value = Integer.parseInt(jTextFieldLowVolt.getText());
		} catch (NumberFormatException nfe) {
			value = DEF_LOW_VOLT;
		}
		// The text is read fresh on every event, so an edit typed into the field is the base for
		// the next step.
		int tmpInt = jScrollBarLowVolt.getValue();
		if (tmpInt > scrollBarVoltLow) {
			value = value + 1;
			if (value > MAX_LOW_VOLT)
				value = MAX_LOW_VOLT;
		} else if (tmpInt < scrollBarVoltLow) {
			value = value - 1;
			if (value < MIN_LOW_VOLT)
				value = MIN_LOW_VOLT;
		}
		String s1 = String.valueOf(value);
		jTextFieldLowVolt.setText(s1);
		scrollBarVoltLow = jScrollBarLowVolt.getValue();
	}
	/**
	 * Same integer stepping as the low-voltage handler, using the high-voltage limits and
	 * last-value field.
	 */
	void jScrollBarHighVolt_adjustmentValueChanged(
			java.awt.event.AdjustmentEvent e) {
		int value;
		try {
			value = Integer.parseInt(jTextFieldHighVolt.getText());
		} catch (NumberFormatException nfe) {
			value = DEF_HIGH_VOLT;
		}
		int tmpInt = jScrollBarHighVolt.getValue();
		if (tmpInt > scrollBarVoltHigh) {
			value = value + 1;
			if (value > MAX_HIGH_VOLT)
				value = MAX_HIGH_VOLT;
		} else if (tmpInt < scrollBarVoltHigh) {
			value = value - 1;
			if (value < MIN_HIGH_VOLT)
				value = MIN_HIGH_VOLT;
		}
		String s1 = String.valueOf(value);
		jTextFieldHighVolt.setText(s1);
		scrollBarVoltHigh = jScrollBarHighVolt.getValue();
	}

	/**
	 * Runs on Enter; it replaces unparseable text with the default, clamps out-of-range values and
	 * rewrites the field, then limits the text to four characters.
	 */
	void jTextFieldLowFreq_actionPerformed(ActionEvent e) {
		float values;

		try {
			values = Float.valueOf(jTextFieldLowFreq.getText()).floatValue();
		} catch (NumberFormatException nfe) {
			values = (float) (DEF_LOW_FREQ / 10.0);
			// The default is written in float form, for example 460 gives "46.0".
			jTextFieldLowFreq.setText(String.valueOf(values));
		}
		if (values > (MAX_LOW_FREQ / 10.0)) {
			values = (float) (MAX_LOW_FREQ / 10.0);
			jTextFieldLowFreq.setText(String.valueOf(values));
		} else if (values < (MIN_LOW_FREQ / 10.0)) {
			values = (float) (MIN_LOW_FREQ / 10.0);
			jTextFieldLowFreq.setText(String.valueOf(values));
		}
		// In-range text is cut rather than rounded, so "46.57" becomes "46.5".
		String tmpString = jTextFieldLowFreq.getText();
		if (tmpString.length() > 4) {
			tmpString = tmpString.substring(0, 4);
			jTextFieldLowFreq.setText(tmpString);
		}
	}

	/**
	 * Same checks as the low-frequency Enter handler, using the high-frequency default and limits.
	 */
	void jTextFieldHighFreq_actionPerformed(ActionEvent e) {
		float values;

		try {
			values = Float.valueOf(jTextFieldHighFreq.getText()).floatValue();
		} catch (NumberFormatException nfe) {
			values = (float) (DEF_HIGH_FREQ / 10.0);
			jTextFieldHighFreq.setText(String.valueOf(values));
		}
		if (values > (MAX_HIGH_FREQ / 10.0)) {
			values = (float) (MAX_HIGH_FREQ / 10.0);
			jTextFieldHighFreq.setText(String.valueOf(values));
		} else if (values < (MIN_HIGH_FREQ / 10.0)) {
			values = (float) (MIN_HIGH_FREQ / 10.0);
			jTextFieldHighFreq.setText(String.valueOf(values));
		}
		String tmpString = jTextFieldHighFreq.getText();
		if (tmpString.length() > 4) {
			tmpString = tmpString.substring(0, 4);
			jTextFieldHighFreq.setText(tmpString);
		}
	}
	/**
	 * On Enter, replaces unparseable text with the default voltage and clamps the value; text
	 * already in range is left exactly as typed.
	 */
	void jTextFieldLowVolt_actionPerformed(ActionEvent e) {
		int values;
		try {
			values = Integer.parseInt(jTextFieldLowVolt.getText());
		} catch (NumberFormatException nfe) {
			values = DEF_LOW_VOLT;
			jTextFieldLowVolt.setText(String.valueOf(values));
		}
		if (values > MAX_LOW_VOLT) {
			values = MAX_LOW_VOLT;
			jTextFieldLowVolt.setText(String.valueOf(values));
		} else if (values < MIN_LOW_VOLT) {
			values = MIN_LOW_VOLT;
			jTextFieldLowVolt.setText(String.valueOf(values));
		}
	}
	/**
	 * Same checks as the low-voltage Enter handler, using the high-voltage default and limits.
	 */
	void jTextFieldHighVolt_actionPerformed(ActionEvent e) {
		int values;
		try {
			values = Integer.parseInt(jTextFieldHighVolt.getText());
		} catch (NumberFormatException nfe) {
			values = DEF_HIGH_VOLT;
			jTextFieldHighVolt.setText(String.valueOf(values));
		}
		if (values > MAX_HIGH_VOLT) {
			values = MAX_HIGH_VOLT;
			jTextFieldHighVolt.setText(String.valueOf(values));
		} else if (values < MIN_HIGH_VOLT) {
			values = MIN_HIGH_VOLT;
			jTextFieldHighVolt.setText(String.valueOf(values));
		}

	}
}

/**
 * Forwards Cancel button clicks to the dialog's cancel handler, which closes the dialog.
 */
class Dialog_UPSCtlSetting_jButtonCancel_actionAdapter implements
		java.awt.event.ActionListener {
	/**
	 * The dialog instance that receives the forwarded event, set once in the constructor.
	 */
	Dialog_UPSCtlSetting adaptee;
	Dialog_UPSCtlSetting_jButtonCancel_actionAdapter(Dialog_UPSCtlSetting adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonCancel_actionPerformed(e);
	}
}

/**
 * Forwards OK button clicks to the dialog's save-and-send handler.
 */
class Dialog_UPSCtlSetting_jButtonOK_actionAdapter implements
		java.awt.event.ActionListener {
	Dialog_UPSCtlSetting adaptee;
	Dialog_UPSCtlSetting_jButtonOK_actionAdapter(Dialog_UPSCtlSetting adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButtonOK_actionPerformed(e);
	}
}
