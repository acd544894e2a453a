package manager2;

import common.StatusTool;
import java.util.ResourceBundle;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

// Static UI fields and the method that refreshes all menu, toolbar, and display texts
// from the resource bundle.
public class Manager2 implements Runnable {
	public static int osName;
	public static ResourceBundle resManager = null;

	/**
	 * 0 is the state in which updateMessages keeps and re-translates the search label. Any other
	 * value blanks it.
	 */
	static int ViewBuffer = 0;
	/**
	 * Passed to maSetTitle on every language refresh. It starts empty.
	 */
	static String ViewBufferName = "";

	static JButton DownParaB = null;
	static JButton CalendarB = null;
	static JButton EvtActB = null;
	static JButton EvtLogB = null;
	static JButton DataLogB = null;
	static JButton HelpB = null;
	static JButton PKHttpB = null;
	/**
	 * Its current text decides whether updateMessages rewrites it at all. Empty means no search
	 * message is showing.
	 */
	static JLabel labelSearching = null;

	/**
	 * Reloaded from stored setting 1102 each time updateMessages runs.
	 */
	static int DateFormat = 0;
	static JMenuItem menuUPSExit;
	static JMenu menuSystem;
	static JMenu menuMonitor;
	static JMenuItem menuCustomAgent;
	static JMenuItem menuAutoSearchUPS;
	static JMenuItem menuCOMPortSetting;
	static JMenu menuSetup;
	static JMenuItem menuSetupByManagement;
	static JMenuItem menuSetupEventSetup;
	static JMenuItem menuSetupShutdownArgument;
	static JMenuItem menuSetupRecords;
	static JMenuItem menuSetupSMTPSetup;

	static JMenuItem menuSetupSMSSetup;
	static JMenuItem menuSetupAgentPermissionSetup;
	static JMenuItem menuSetupModel;

	static JMenu menuPreference;
	static JMenu menuPreferenceBottomImage;
	static JRadioButtonMenuItem menuBottomImage1;
	static JRadioButtonMenuItem menuBottomImage2;
	static JRadioButtonMenuItem menuBottomImage3;
	static JRadioButtonMenuItem menuBottomImage4;
	static JRadioButtonMenuItem menuBottomImage5;
	static JRadioButtonMenuItem menuBottomImage6;

	static JMenu menuPreferenceTemp;
	static JRadioButtonMenuItem menuTempC;
	static JRadioButtonMenuItem menuTempF;

	static JMenu menuPreferenceDateFormat;
	static JRadioButtonMenuItem menuDateFormat1;
	static JRadioButtonMenuItem menuDateFormat2;
	static JRadioButtonMenuItem menuDateFormat3;

	static JMenuItem menuPreferenceAdvance;

	static JMenu menuHelp;
	static JMenuItem menuHelpAbout;
	static JMenuItem menuHelpContent;
	static JMenu menuControl;
	static JMenuItem menuScheduleShutdown;
	static JMenuItem menuControlImmediately;
	static JMenuItem menuControlCancelTest;

	static JMenuItem menuControlUPSCtlPara;
	static JMenuItem menuControlCalendar;
	static JMenuItem menuControlBatteryCtlPara;
	static JMenuItem menuScheduleTest;
	static JMenuItem menuControlLight;
	static JMenuItem menuControlOutlet;
	static JMenu menuLogs;
	static JMenuItem menuLogsEvent;
	static JMenuItem menuLogsData;
	static JMenuItem menuDeviceInternalAlarm;
	static JMenu menuLanguage;
	static JRadioButtonMenuItem menuLanguageSpanish;
	static JRadioButtonMenuItem menuLanguageEnglish;
	static JRadioButtonMenuItem menuLanguageGerman;
	static JRadioButtonMenuItem menuLanguageChineseCN;
	static JRadioButtonMenuItem menuLanguageChineseTW;
	static JRadioButtonMenuItem menuLanguageFrench;
	static JRadioButtonMenuItem menuLanguageItalian;
	static JRadioButtonMenuItem menuLanguagePolish;
	static JRadioButtonMenuItem menuLanguageTurkish;
	static JRadioButtonMenuItem menuLanguageRussian;
	/**
	 * These four language items are explicitly null until built. updateMessages dereferences them
	 * without a check.
	 */
	static JRadioButtonMenuItem menuLanguagePortuguese = null;
	static JRadioButtonMenuItem menuLanguageIranian = null;
	static JRadioButtonMenuItem menuLanguageThai = null;
	static JRadioButtonMenuItem menuLanguageJapanese = null;
	static JMenu menuLogin = null;
	static JCheckBoxMenuItem menuSystemRemoteCtl = null;
	static JMenuItem menuWebControl;

	/**
	 * Rebuilds every menu, tooltip and status-label text from the current resource bundle. Load
	 * resManager for the new language before calling it. Every static widget below must already
	 * exist, or the first unset one throws a NullPointerException partway through, leaving the
	 * menus in mixed languages.
	 */
	public void updateMessages() {
		menuPreference.setText(mautil.magetResourceMsg("MenuPreference"));

		menuPreferenceBottomImage.setText(mautil.magetResourceMsg("MenuBottomImage"));
		menuBottomImage1.setText(mautil.magetResourceMsg("MenuBINone"));
		menuBottomImage2.setText(mautil.magetResourceMsg("MenuBIColor"));
		menuBottomImage3.setText(mautil.magetResourceMsg("MenuBIGradient"));
		menuBottomImage4.setText(mautil.magetResourceMsg("MenuBIText"));
		menuBottomImage5.setText(mautil.magetResourceMsg("MenuBIGrid"));
		menuBottomImage6.setText(mautil.magetResourceMsg("MenuBIPicture"));

		menuPreferenceTemp.setText(mautil.magetResourceMsg("MenuPreferenceTemp"));
		menuPreferenceAdvance.setText(mautil.magetResourceMsg("DialogToolBarAdvance"));
		menuTempC.setText(mautil.magetResourceMsg("MenuTempC"));
		menuTempF.setText(mautil.magetResourceMsg("MenuTempF"));

		menuPreferenceDateFormat.setText(mautil.magetResourceMsg("MenuPreferenceDateFormat"));
		menuDateFormat1.setText(mautil.magetResourceMsg("MenuYYMMDD"));
		menuDateFormat2.setText(mautil.magetResourceMsg("MenuMMDDYY"));
		menuDateFormat3.setText(mautil.magetResourceMsg("MenuDDMMYY"));

		menuHelp.setText(mautil.magetResourceMsg("MenuHelp"));
		menuHelpAbout.setText(mautil.magetResourceMsg("MenuHelpAbout"));
		menuHelpContent.setText(mautil.magetResourceMsg("MenuHelpContent"));
		// The Control, Outlet and Web control menus get mnemonics ('C', 'L', 'W') applied to the
		// translated text, so setMenuMnemonic runs again after each lookup.
		menuControl.setText(mautil.setMenuMnemonic(mautil.magetResourceMsg("MenuControl"), 'C'));
		menuControlImmediately.setText(mautil.magetResourceMsg("MenuControl_Immediately"));
		menuControlCancelTest.setText(mautil.magetResourceMsg("MenuControl_CancelTest"));

		menuControlUPSCtlPara.setText(mautil.magetResourceMsg("MenuControl_UPSCtlPara"));
		menuControlBatteryCtlPara.setText(mautil.magetResourceMsg("MenuControl_BatteryCtlPara"));
		menuControlLight.setText(mautil.magetResourceMsg("Dialog_Lighting_Tile"));
		// This entry and the web control entry use getResourceMsg, not magetResourceMsg like the
		// rest of the menus.
		menuControlOutlet.setText(mautil.setMenuMnemonic(mautil.getResourceMsg("OutletControl"), 'L'));

		menuControlCalendar.setText(mautil.magetResourceMsg("MenuControl_Calendar"));
		menuScheduleShutdown.setText(mautil.magetResourceMsg("MenuControl_Boot"));
		menuScheduleTest.setText(mautil.magetResourceMsg("MenuControl_Self"));
		menuLogs.setText(mautil.magetResourceMsg("MenuLogs"));
		menuLogsEvent.setText(mautil.magetResourceMsg("MenuLogsEvent"));
		menuDeviceInternalAlarm.setText(mautil.magetResourceMsg("Dialog_DeviceInternalAlarm"));
		menuLogsData.setText(mautil.magetResourceMsg("MenuLogsData"));
		menuUPSExit.setText(mautil.magetResourceMsg("MenuUPSExit"));
		menuSystem.setText(mautil.magetResourceMsg("MenuSystem"));
		menuMonitor.setText(mautil.magetResourceMsg("MenuMonitor"));
		menuWebControl.setText(mautil.setMenuMnemonic(mautil.getResourceMsg("menu.web.server.control"), 'W'));
		menuCustomAgent.setText(mautil.magetResourceMsg("MenuCustomAgent"));
		menuAutoSearchUPS.setText(mautil.magetResourceMsg("menuAutoSearchUPS"));
		menuCOMPortSetting.setText(mautil.magetResourceMsg("MenuSetupCOMPortSetup"));
		menuSetup.setText(mautil.magetResourceMsg("MenuSetup"));

		menuSetupByManagement.setText(mautil.magetResourceMsg("MenuSetupByManagement"));
		menuSetupEventSetup.setText(mautil.magetResourceMsg("MenuSetupEventSetup"));
		menuSetupShutdownArgument.setText(mautil.magetResourceMsg("MenuSetupShutdownArgument"));
		menuSetupRecords.setText(mautil.magetResourceMsg("MenuSetupRecords"));
		menuSetupSMTPSetup.setText(mautil.magetResourceMsg("MenuSetupSMTPSetup"));
		menuSetupSMSSetup.setText(mautil.magetResourceMsg("Dialog_SMS_Setting"));
		menuSetupAgentPermissionSetup.setText(mautil.magetResourceMsg("MenuSetupAgentPermissionSetup"));
		menuSetupModel.setText(mautil.magetResourceMsg("MenuSetupModel"));
		menuSystemRemoteCtl.setText(mautil.magetResourceMsg("Dialog_Manager_Accept_Control"));

		menuLogin.setText(mautil.magetResourceMsg("Administrator_Login"));
		// The SNMP texts and the tree are refreshed after the menus, inside the same call.
		// TreeManager.instance must be non-null here.
		ManagerSnmp.updateSnmpMessages();
		TreeManager.instance.updateMessages();

		// The language menu uses fixed English names instead of bundle lookups. These entries read
		// the same under every selected language.
		menuLanguage.setText("Language");
		menuLanguageSpanish.setText("Spanish");
		menuLanguageEnglish.setText("English");
		menuLanguageGerman.setText("German");
		menuLanguageChineseCN.setText("Chinese(Simplified)");
		menuLanguageChineseTW.setText("Chinese(Traditional)");
		menuLanguageFrench.setText("French");
		menuLanguageItalian.setText("Italian");
		menuLanguagePolish.setText("Polish");
		menuLanguageTurkish.setText("Turkish");
		menuLanguageRussian.setText("Russian");
		menuLanguagePortuguese.setText("Portuguese");
		menuLanguageIranian.setText("Iranian");
		menuLanguageThai.setText("Thai");
		menuLanguageJapanese.setText("Japanese");

		// toolbar button tooltips
		DownParaB.setToolTipText(mautil.magetResourceMsg("ToolBarDownPara"));
		CalendarB.setToolTipText(mautil.magetResourceMsg("ToolBarCalendar"));

		EvtActB.setToolTipText(mautil.magetResourceMsg("ToolBarEvtAct"));
		EvtLogB.setToolTipText(mautil.magetResourceMsg("ToolBarEvtLog"));
		DataLogB.setToolTipText(mautil.magetResourceMsg("ToolBarDataLog"));
		HelpB.setToolTipText(mautil.magetResourceMsg("ToolBarHelp"));
		// The vendor link tooltip is a literal and does not change with the language.
		PKHttpB.setToolTipText("www.upsvendor.example");

		// Only a label that is already showing a message is re-translated. A null or empty label
		// stays blank, so a language switch cannot make a finished search message reappear.
		if (labelSearching.getText() != null && !labelSearching.getText().equals("")) {
			// ViewBuffer 0 is the only state that keeps a search message. Any other value clears
			// the label.
			if (ViewBuffer == 0) {
				// Chooses between the "searching" and "re-addressing" wording from stored setting
				// 114. Only the value 1 selects "searching", and every other result, including the
				// -1 passed in, falls to the re-addressing text.
				if (mautil.magetDataInt(osName, 114, -1, 0) == 1) {
					labelSearching.setText(mautil.magetResourceMsg("MainLayout_SearchingUPS"));
				} else {
					labelSearching.setText(mautil.magetResourceMsg("MainLayout_ReAddressing"));
				}

			} else {
				labelSearching.setText("");
			}
			// The toolbar is refreshed only when the search label was active. A language change
			// with no search message leaves the toolbar untouched.
			updateToolBar(0);

		}

		// The window title is rebuilt from ViewBufferName. With the default empty name, only the
		// translated base title is used.
		mautil.maSetTitle(ViewBufferName);

		// The Variables strings below are the labels the main display draws. They must all be set
		// before the redraw flag is raised at the end.
		Variables.IdentModel = mautil.magetResourceMsg("MainIdentModel");
		// DateFormat is reloaded here as well as the labels, so a changed date format setting
		// takes effect on the next language refresh.
		DateFormat = mautil.magetDataInt(osName, 1102, -1, 0);
		// Stored last-event data is re-rendered through resManager, so event strings already on
		// screen follow the new language. This depends on resManager being switched before this
		// method runs.
		Variables.LastEvent1String = StatusTool.getLastEventString(Variables.LastEvent1Data, resManager);
		Variables.LastEvent2String = StatusTool.getLastEventString(Variables.LastEvent2Data, resManager);
		Variables.InputVolt = mautil.magetResourceMsg("MainInputVolt");
		Variables.InputFreq = mautil.magetResourceMsg("MainInputFreq");
		Variables.BatteryV = mautil.magetResourceMsg("MainBatteryV");
		Variables.BatteryTemp = mautil.magetResourceMsg("MainBatteryTemp");
		Variables.BatteryCapacity = mautil.magetResourceMsg("MainBatteryCapacity");
		Variables.OutputLoad = mautil.magetResourceMsg("MainOutputLoad");
		Variables.OnBattery = mautil.magetResourceMsg("MainOnBattery");
		Variables.SecsBattery = mautil.magetResourceMsg("DialogShutdownTime");

		Variables.VoltageString = mautil.magetResourceMsg("MainLayout5Voltage");
		/* For phase voltage/frequency/current/load data */
		Variables.VoltageStringR = mautil.magetResourceMsg("MainLayout5VoltageR");
		Variables.VoltageStringS = mautil.magetResourceMsg("MainLayout5VoltageS");
		Variables.VoltageStringT = mautil.magetResourceMsg("MainLayout5VoltageT");
		Variables.VoltageStringRS = mautil.magetResourceMsg("MainLayout5VoltageRS");
		Variables.VoltageStringST = mautil.magetResourceMsg("MainLayout5VoltageST");
		Variables.VoltageStringTR = mautil.magetResourceMsg("MainLayout5VoltageTR");

		Variables.FrequencyString = mautil.magetResourceMsg("MainLayout5Frequency");
		Variables.PositiveVolt = mautil.magetResourceMsg("MainLayoutPositiveVolt");
		Variables.NegativeVolt = mautil.magetResourceMsg("MainLayoutNegativeVolt");

		Variables.MaxVolt = mautil.magetResourceMsg("MainLayout5MaxVolt");
		Variables.MinVolt = mautil.magetResourceMsg("MainLayout5MinVolt");
		Variables.LoadString = mautil.magetResourceMsg("MainLayout5Load");
		Variables.CurrentString = mautil.magetResourceMsg("MainLayout5Current");
		Variables.CurrentStringR = mautil.magetResourceMsg("MainLayout5CurrentR");
		Variables.CurrentStringS = mautil.magetResourceMsg("MainLayout5CurrentS");
		Variables.CurrentStringT = mautil.magetResourceMsg("MainLayout5CurrentT");
		Variables.LoadWStringR = mautil.magetResourceMsg("MainLayout5LoadWR");
		Variables.LoadWStringS = mautil.magetResourceMsg("MainLayout5LoadWS");
		Variables.LoadWStringT = mautil.magetResourceMsg("MainLayout5LoadWT");
		Variables.LoadVAStringR = mautil.magetResourceMsg("MainLayout5LoadVAR");
		Variables.LoadVAStringS = mautil.magetResourceMsg("MainLayout5LoadVAS");
		Variables.LoadVAStringT = mautil.magetResourceMsg("MainLayout5LoadVAT");
		Variables.LoadWString = mautil.magetResourceMsg("MainLayout5LoadW");
		Variables.LoadVAString = mautil.magetResourceMsg("MainLayout5LoadVA");
		Variables.LoadWString = mautil.magetResourceMsg("MainLayout5LoadW");
		Variables.ModelString = mautil.magetResourceMsg("MainLayout5Model");
		Variables.SerialNumberString = mautil.magetResourceMsg("SerialNumber");
		Variables.ComPortString = mautil.magetResourceMsg("MainLayout5ComPort");

		Variables.TemperatureString = mautil.magetResourceMsg("MainLayout5Temperature");
		Variables.PositiveBUSVolt = mautil.magetResourceMsg("MainLayout5PositiveBUSVolt");
		Variables.NegativeBUSVolt = mautil.magetResourceMsg("MainLayout5NegativeBUSVolt");
		Variables.StandardVolt = mautil.magetResourceMsg("MainLayout5StandardVolt");
		Variables.CapacityString = mautil.magetResourceMsg("MainLayout5Capacity");
		// The bypass voltage key uses a dotted name, unlike the MainLayout5 keys around it.
		Variables.BpsVoltageString = mautil.magetResourceMsg("layout5.bps.volt");

		Variables.BpsVoltageStringR = mautil.magetResourceMsg("MainLayout5BpsVoltageR");
		Variables.BpsVoltageStringS = mautil.magetResourceMsg("MainLayout5BpsVoltageS");
		Variables.BpsVoltageStringT = mautil.magetResourceMsg("MainLayout5BpsVoltageT");
		Variables.BpsVoltageStringRS = mautil.magetResourceMsg("MainLayout5BpsVoltageRS");
		Variables.BpsVoltageStringST = mautil.magetResourceMsg("MainLayout5BpsVoltageST");
		Variables.BpsVoltageStringTR = mautil.magetResourceMsg("MainLayout5BpsVoltageTR");
		Variables.BpsFrequencyString = mautil.magetResourceMsg("MainLayout5BpsFreq");
		/* Battery data information */
		Variables.batteryRemainTime = mautil.magetResourceMsg("MainLayout5BatteryRemainTime");
		Variables.batterynumberDataString = mautil.magetResourceMsg("MainLayout5BatteryNumber");
		Variables.batterytmpDataString = mautil.magetResourceMsg("MainLayout5BatteryTemp");

		/* For ABM Battery Status */
		Variables.abmStateLabel = mautil.magetResourceMsg("MSG_ABMSTATE");

		Variables.HzString = mautil.magetResourceMsg("MainLayout5Hz");
		Variables.PercentString = mautil.magetResourceMsg("MainLayout5Percent");
		Variables.KWString = mautil.magetResourceMsg("MainLayout5KW");
		Variables.KVAString = mautil.magetResourceMsg("MainLayout5KVA");
		Variables.WString = mautil.magetResourceMsg("MainLayout5W");
		Variables.VAString = mautil.magetResourceMsg("MainLayout5VA");
		/* A unit, not a label */
		Variables.AString = "A";
		Variables.UpsStatusString = mautil.magetResourceMsg("MainLayout5UPSStatus");

		Variables.modelName = mautil.magetResourceMsg("MainLayout_ModelName");
		Variables.serialNumberATS = mautil.magetResourceMsg("MainLayout_SerialNumber");
		Variables.firmwareVersion = mautil.magetResourceMsg("MainLayout_FirmwareVersion");
		Variables.manufacturer = mautil.magetResourceMsg("MainLayout_Manufacturer");

		Variables.masterSourceString = mautil.magetResourceMsg("Dialog_ATSCtrl_MasterSource");
		Variables.sEMDTempString = mautil.magetResourceMsg("Layout5_EMDTemperature");
		Variables.sEMDHumString = mautil.magetResourceMsg("Layout5_EMDHumidity");
		Variables.Main1String = mautil.magetResourceMsg("MainLayout6Main1");
		Variables.Main2String = mautil.magetResourceMsg("MainLayout6Main2");
		Variables.RedundantNumString = mautil.magetResourceMsg("MainLayout6Redundant");

		// the screen needs a redraw since labels have changed
		setRedrawFlag();

	}

}
