package manager2;
import java.awt.event.FocusEvent;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import privozo.sutil;

public class Manager2 implements Runnable
{
	public static int osName;

	static int ViewBuffer = 0;
	static String ViewBufferIP = "";
	static int BottomImage = 0;
	static int Protocol = 0;
	static int selPortIndex = 0;
	static int selUPSIndex = 0;

	static JMenuItem menuAutoSearchUPS;
	static JMenuItem menuCOMPortSetting;
	static JMenuItem menuSetupByManagement ;
	static JMenuItem menuSetupAgentPermissionSetup;
	static JMenuItem menuSetupModel;
	static JRadioButtonMenuItem menuBottomImage1;
	static JRadioButtonMenuItem menuBottomImage2;
	static JRadioButtonMenuItem menuBottomImage3;
	static JRadioButtonMenuItem menuBottomImage4;
	static JRadioButtonMenuItem menuBottomImage5;
	static JRadioButtonMenuItem menuBottomImage6;
	static JRadioButtonMenuItem menuTempC;
	static JRadioButtonMenuItem menuTempF;

	static JMenuItem menuScheduleShutdown;
	static JMenuItem menuControlImmediately;
	static JMenuItem menuControlCancelTest;
	static JMenuItem menuControlUPSCtlPara;
	static JMenuItem menuControlCalendar;
	static JMenuItem menuControlBatteryCtlPara;
	static JMenuItem menuScheduleTest;

	static JMenuItem menuControlLight;
	static JMenuItem menuControlOutlet;

	static boolean administrator = false;

	static public String currentCardName;
	private void setRedrawFlag()
	{
		// Redraw flags are set only while the chart card shows. Protocol 99 addresses the web
		// buffer found by IP, and every other protocol uses the selected port and UPS.
		if ("chart".equals(currentCardName)) {
			if (Protocol == 99 ) {
				int snmpBufIndex =  mautil.getWebBuffer(ViewBufferIP);
				mautil.masetData(osName, 4120, 1, "", snmpBufIndex, 0);
				mautil.masetData(osName, 4121, 1, "", snmpBufIndex, 0);
			}
			else {
				mautil.masetUPSInfoData(osName, 723, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
				mautil.masetUPSInfoData(osName, 724, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
			}
		}
	}
	void menuPreferenceBottomImage_focusGained(FocusEvent e)
	{
	}
	static void menuPreferenceBottomImageChange()
	{
		// A value outside 0 to 5 leaves the current radio selection unchanged.
		switch(BottomImage)
		{
			case 0 : menuBottomImage1.setSelected(true); break;
			case 1 : menuBottomImage2.setSelected(true); break;
			case 2 : menuBottomImage3.setSelected(true); break;
			case 3 : menuBottomImage4.setSelected(true); break;
			case 4 : menuBottomImage5.setSelected(true); break;
			case 5 : menuBottomImage6.setSelected(true); break;
		}
	}
	void menuPreferenceTemp_focusGained(FocusEvent e)
	{
		// Only 0 and 1 are mapped; any other value leaves the selection unchanged.
		switch(Variables.BatteryCFData)
		{
			case 0 : menuTempC.setSelected(true); break;
			case 1 : menuTempF.setSelected(true); break;
		}
	}
	void menuSystem_focusGained(FocusEvent e)
	{
		boolean bEnable = false;
		boolean bEnableModify = false;
		// Buffers 0 and 3 always allow permission setup. Other buffers disable it, and enable
		// management setup only when item 261 reads 1. Management setup is offered only to
		// non-administrators.
		if (ViewBuffer == 0 || ViewBuffer == 3)
		{
			bEnable = !administrator;
			bEnableModify = true;
		}
		else
		{
			int tmpInt = mautil.magetDataInt(osName, 261, -1, ViewBuffer);
			if ( tmpInt == 1)
			{
				bEnable = !administrator;
				bEnableModify = false;
			}
		}
		mautil.enableMenuItem(menuSetupByManagement, bEnable);
		mautil.enableMenuItem(menuSetupAgentPermissionSetup, bEnableModify);

		// Buffer 3 turns off auto-search and COM port setup without reading items 145 or 107.
		if ( ViewBuffer == 3)
		{
			mautil.enableMenuItem(menuAutoSearchUPS, false);
			mautil.enableMenuItem(menuCOMPortSetting, false);
		}
		else
		{
			int iAutoSearchEnable = mautil.magetDataInt(osName, 145, -1, ViewBuffer);
			// Auto-search is offered only on buffers 0 to 2, only when item 145 is 1, and only to
			// an administrator.
			if (ViewBuffer == 0 || ViewBuffer == 1 || ViewBuffer == 2) {
				if (iAutoSearchEnable == 1)
					mautil.enableMenuItem(menuAutoSearchUPS, administrator);
				else
					mautil.enableMenuItem(menuAutoSearchUPS, false);
			}
			else
				mautil.enableMenuItem(menuAutoSearchUPS, false);

			// This local value comes from item 107 and is distinct from the field osName passed to
			// every lookup.
			int osname = mautil.magetDataInt(osName, 107, -1, ViewBuffer);
			switch(osname)
			{
				case 1:
				case 2:
				case 10:
				case 11:
				case 12:
				case 23:
				case 29:
					mautil.enableMenuItem(menuCOMPortSetting, false);//set by system
					break;
				// For value 6 the COM port item depends on the CPU architecture; unlisted values
				// enable it.
				case 6:
					if (sutil.isIntelArch())
						mautil.enableMenuItem(menuCOMPortSetting, true);
					else
						mautil.enableMenuItem(menuCOMPortSetting, false);
					break;
				default:
					mautil.enableMenuItem(menuCOMPortSetting, true);
					break;
			}
		}
	}
	void menuLogs_focusGained(FocusEvent e)
	{
		ManagerSnmp.updateLogsMenu();
	}
	void menuMonitor_focusGained(FocusEvent e)
	{
		ManagerSnmp.updateMonitorMenu();
	}
	void menuControl_focusGained()
	{
		// Buffer 3 disables every control and setup item.
		if (ViewBuffer == 3)
		{
			mautil.enableMenuItem(menuControlImmediately, false);
			mautil.enableMenuItem(menuControlCancelTest, false);
			mautil.enableMenuItem(menuControlUPSCtlPara, false);

			mautil.enableMenuItem(menuSetupModel, false);
			mautil.enableMenuItem(menuControlCalendar, false);
			mautil.enableMenuItem(menuScheduleTest, false);
			mautil.enableMenuItem(menuScheduleShutdown, false);
			mautil.enableMenuItem(menuControlOutlet, false);
			mautil.enableMenuItem(menuControlLight, false);
			mautil.enableMenuItem(menuControlBatteryCtlPara, false);
		}
		else
		{
			mautil.enableMenuItem(menuControlCalendar, true);
			mautil.enableMenuItem(menuScheduleTest, true);
			mautil.enableMenuItem(menuScheduleShutdown, true);
			if ("chart".equals(currentCardName) && mautil.isSupportOutletSetting())
				mautil.enableMenuItem(menuControlOutlet, true);
			else
				mautil.enableMenuItem(menuControlOutlet, false);

			if (Protocol == 14 ||
				Protocol == 25)
			{
				mautil.enableMenuItem(menuControlImmediately, false);
				mautil.enableMenuItem(menuControlCancelTest, false);
				if ("chart".equals(currentCardName) ||
					"tableSTS".equals(currentCardName) ||
					"tableInverter".equals(currentCardName) ||
					"tableRectifier".equals(currentCardName))
				{
					mautil.enableMenuItem(menuControlUPSCtlPara, true);
					mautil.enableMenuItem(menuControlLight, true);
				}
				else
					mautil.enableMenuItem(menuControlUPSCtlPara, false);
			}
			else
			{
				mautil.enableMenuItem(menuControlLight, false);
				if ("chart".equals(currentCardName)
						&& Protocol != 3
						&& Protocol != 0)
				{
					if (Protocol == 21) {
						mautil.enableMenuItem(menuControlImmediately, false);
						mautil.enableMenuItem(menuControlCancelTest, false);
						mautil.enableMenuItem(menuControlUPSCtlPara, true);
					}
					else {
						int tmpInt = -1;
						if ( Protocol == 8 || Protocol == 17 )
							tmpInt = mautil.magetUPSInfoInt(osName,601, selPortIndex, 0, -1, ViewBuffer);
						else
							tmpInt = mautil.magetUPSInfoInt(osName,601, selPortIndex, selUPSIndex, -1, ViewBuffer);

						if (tmpInt == -1)
							mautil.enableMenuItem(menuControlImmediately, false);
						else
							mautil.enableMenuItem(menuControlImmediately, true);

						// Cancel-test needs status 5 and an administrator, plus either connect
						// type 3 or a protocol other than 4, 104, 12 and 16.
						if (tmpInt == 5
							&& administrator
							&& ( Variables.connectType == 3  ||
                                                                (Protocol != 4 &&
                                                                 Protocol != 104 &&
                                                                 Protocol != 12 &&
                                                                 Protocol != 16) )
							)
						{
							mautil.enableMenuItem(menuControlCancelTest, true);
						}
						else
							mautil.enableMenuItem(menuControlCancelTest, false);
						if ( Protocol == 1
							||Protocol == 9
							||Protocol == 19
							||Protocol == 26
							||Protocol == 4
							||Protocol == 104
							||Protocol == 12
							||Protocol == 29
							||Protocol == 13
							||Protocol == 18
							||Protocol == 16
                        )
							mautil.enableMenuItem(menuControlUPSCtlPara, true);
						else
							mautil.enableMenuItem(menuControlUPSCtlPara, false);
					}

				}
				else
				{
					mautil.enableMenuItem(menuControlImmediately, false);
					mautil.enableMenuItem(menuControlCancelTest, false);
					mautil.enableMenuItem(menuControlUPSCtlPara, false);
				}

				// This runs after the chart checks so that protocol 15 with output phase 1
				// re-enables the control-parameter item even off the chart card. Moving it earlier
				// would let those checks overwrite it.
				if (Protocol == 15) {
					int outputPhase = mautil.magetUPSInfoInt(osName,1020, selPortIndex, selUPSIndex, -1, ViewBuffer);
					if (outputPhase == 1) {
						mautil.enableMenuItem(menuControlUPSCtlPara, true);
					}
				}
			}
			if ("chart".equals(currentCardName))
			{
				mautil.enableMenuItem(menuSetupModel, true);
				// Battery control parameters are enabled only on the chart card for protocols 13
				// and 18.
				if (Protocol == 13 || Protocol == 18) {
					mautil.enableMenuItem(menuControlBatteryCtlPara, true);
				}
				else {
					mautil.enableMenuItem(menuControlBatteryCtlPara, false);
				}
			}
			else
			{
				mautil.enableMenuItem(menuSetupModel, false);
				mautil.enableMenuItem(menuControlBatteryCtlPara, false);
				
			}

		}
	}
}
