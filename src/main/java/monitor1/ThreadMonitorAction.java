package monitor1;

import java.util.List;
import java.util.ResourceBundle;

import monitor1.action.ScheduleOnOff;
import monitor1.action.Shutdown;
import monitor1.log.Debug;
import monitor1.usb.USBDeviceUtil;

import sclass.SPreferenceClass;

import privozo.sutil;

import web.WebServer;

/**
 * Carries out the actions the programs queue for the monitor at index 116, one every minPrime
 * ms: 0 search the ports for UPSes, 1 reload the language and settings, 3 reload the on/off
 * schedule, 5 pick the next scheduled test, 6/14/15 test the pager, e-mail and SMS, 7 rebuild the
 * remote shutdown groups, 16/17 start/stop the web server. 11 is the data server's liveness probe
 * and needs nothing.
 */
public class ThreadMonitorAction extends Thread
{
	long minPrime;

	ThreadMonitorAction(long minPrime)
	{
		this.minPrime = minPrime;
	}

	public void run()
	{
		while (true)
		{
			try
			{
				int action = util.cclgetDataInt(Monitor1.osName, 116, -1, 0);
				if (action != -1)
				{
					doAction(action);
				}
			}
			catch (Exception e)
			{
				Debug.errorLog("ThreadMonitorAction error:" + e.toString());
			}
			try
			{
				Thread.sleep(minPrime);
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	void doAction(int action)
	{
		int os = Monitor1.osName;
		switch (action)
		{
			case 0:
				searchComPort();
				break;
			case 1:
				Monitor1.currentLocale = SPreferenceClass.locales[util.cclgetDataInt(os, 1101, -1, 0)];
				Monitor1.resMonitor = ResourceBundle.getBundle("pelrenex.ExMessage", Monitor1.currentLocale);
				// the data log interval (302) is read again on the next tick
				ThreadTimer.DataLogRecordInterval = -1;
				break;
			case 3:
				ScheduleOnOff.loadSchedules(System.currentTimeMillis());
				break;
			case 5:
				loadTestSchedule(System.currentTimeMillis());
				break;
			case 6:
				// test call: the number 298 on the port 297
				if (util.dialmodem == null)
				{
					util.dialmodem = new DialModem(0L, util.cclgetDataString(os, 297, -1, 0), 2400, 0);
					util.dialmodem.start();
				}
				break;
			case 7:
				Shutdown.instance.updateRemoteDownAgents();
				break;
			case 14:
				testEMail();
				break;
			case 15:
				// the test settings 272-278; ModemCom writes its result to 273
				if (util.modemCom == null)
				{
					util.modemCom = new ModemCom(0L, util.cclgetDataString(os, 277, -1, 0), util.cclgetDataInt(os, 278, -1, 0), 0, "TESTSMS",
							sutil.sutilTransferHOST("SMS test from #HOST#"), util.cclgetDataString(os, 275, -1, 0), util.cclgetDataInt(os, 274, -1, 0),
							util.cclgetDataString(os, 276, -1, 0));
					util.modemCom.start();
				}
				break;
			case 16:
				WebServer.startJetty(util.cclgetDataInt(os, 1965, -1, 0));
				break;
			case 17:
				WebServer.stopJetty();
				break;
			default:
				break;
		}
	}

	/**
	 * Closes the serial port threads and probes each PC port (2207/2208) for a UPS. The ports where
	 * one answers become the saved port list (2201, 2202, 2209) with port indexes 0 to 3 in order,
	 * followed by the USB port (index 4) when a unit is found there, and keep their threads
	 * running; the settings are then saved and the manager's tree is told. 114 is 1 while this
	 * runs, and 113, set by whoever asked for the search, is cleared at the end.
	 */
	void searchComPort()
	{
		int os = Monitor1.osName;
		util.cclsetData(os, 114, 1, "", -1, 0);
		util.closeAllPorts();
		int found = 0;
		int pcPortNo = util.cclgetDataInt(os, 2207, -1, 0);
		for (int i = 0; i < pcPortNo && found < 4; i++)
		{
			String portName = util.cclgetDataString(os, 2208, i, 0);
			if (portName.equals(""))
			{
				continue;
			}
			util.cclsetData(os, 2203, 0, "", found, 0);
			ThreadCom1 thread = new ThreadCom1(0L, found, 0, portName, 2400);
			thread.openBBPort(2400);
			if (thread.portOpen == 1 && thread.AutoSearchComPort() == 1)
			{
				thread.autosearchAgain = true;
				util.comThreads[found] = thread;
				util.cclsetData(os, 2202, -1, portName, found, 0);
				util.cclsetData(os, 2209, found, "", found, 0);
				found++;
				thread.start();
			}
			else
			{
				thread.closeBBPort();
			}
		}
		for (int i = found; i < 4; i++)
		{
			util.cclsetData(os, 2203, 0, "", i, 0);
		}
		// port 4: the units the USB driver lists that answer (ThreadUSB), saved with their serial
		// number 2212, vendor id 2229 and product id 2230, then the HID power devices (HidDevices)
		for (int i = 0; i < USBDeviceUtil.usbThreads.size(); i++)
		{
			ThreadUSB thread = (ThreadUSB) USBDeviceUtil.usbThreads.get(i);
			thread.stopThread();
			try
			{
				thread.join(5000);
			}
			catch (InterruptedException e)
			{
			}
		}
		USBDeviceUtil.usbThreads.clear();
		USBDeviceUtil.usbList.clear();
		USBDeviceUtil.openFromFile = false;
		if ((os == 8 || os == 24) && util.cclgetDataInt(os, 202, -1, 0) == 1)
			USBDeviceUtil.whichUsb = 1;
		List units = USBDeviceUtil.whichUsb == 1 ? new LinuxUsbEsx().findAllUSB() : new WindowsUSB().findAllUSB();
		for (int i = 0; i < units.size(); i++)
		{
			String[] unit = (String[]) units.get(i);
			int ups = USBDeviceUtil.getCount();
			util.cclsetUPSInfoData(os, 2212, -1, unit[0], -1L, 4, ups, -1, 0);
			util.cclsetDataIntExt(os, 2229, 4, Integer.parseInt(unit[1]), ups, 0);
			util.cclsetDataIntExt(os, 2230, 4, Integer.parseInt(unit[2]), ups, 0);
			util.cclsetUPSInfoData(os, 2232, 0, "", -1L, 4, ups, -1, 0);
			USBDeviceUtil.flag[ups] = i;
			ThreadUSB thread = new ThreadUSB(0L, 4, 0L, ups);
			if (thread.AutoSearchComPort() == 1)
			{
				thread.autosearchAgain = true;
				USBDeviceUtil.usbList.add(unit[0]);
				USBDeviceUtil.usbThreads.add(thread);
				thread.start();
			}
		}
		USBDeviceUtil.hidDevices.searchUsb();
		USBDeviceUtil.hidDevices.setRmiAfterSearch(4);
		int usbNo = USBDeviceUtil.getCount() + USBDeviceUtil.hidDevices.getDeviceNumber();
		util.cclsetData(os, 2203, usbNo, "", 4, 0);
		if (usbNo > 0)
		{
			util.cclsetData(os, 2202, -1, "USB", found, 0);
			util.cclsetData(os, 2209, 4, "", found, 0);
			found++;
		}
		util.cclsetData(os, 2201, found, "", -1, 0);
		util.mWriteCFG(os);
		util.setTreeAction(1);
		util.cclsetData(os, 114, 0, "", -1, 0);
		util.cclsetData(os, 113, 0, "", -1, 0);
	}

	/**
	 * Points ThreadTimer at the test plan (1601-1613) that comes next after now; none leaves
	 * testNumber at -1. ThreadTimer runs it and asks for the next one with 116=5.
	 */
	static void loadTestSchedule(long now)
	{
		int os = Monitor1.osName;
		int testNumber = -1;
		long testTime = -1;
		int planNo = util.cclgetDataInt(os, 1601, -1, 0);
		for (int i = 0; i < planNo; i++)
		{
			if (util.cclgetDataInt(os, 1602, i, 0) <= 0)
			{
				continue;
			}
			long time = ScheduleOnOff.getEntryTime(1603, i, now);
			if (time != -1 && (testTime == -1 || time < testTime))
			{
				testNumber = i;
				testTime = time;
			}
		}
		ThreadTimer.schTestTime = testTime;
		ThreadTimer.testNumber = testNumber;
	}

	/**
	 * A test mail to the address in 215, or to every recipient (2107) when 215 is empty.
	 */
	void testEMail()
	{
		String title = sutil.sutilTransferHOST("Test e-mail from #HOST#");
		String to = util.cclgetDataString(Monitor1.osName, 215, -1, 0);
		if (!to.equals(""))
		{
			util.sendMailTo(title, title, to, false, false);
			return;
		}
		int toNo = util.cclgetDataInt(Monitor1.osName, 2106, -1, 0);
		for (int i = 0; i < toNo; i++)
		{
			util.sendMailTo(title, title, util.cclgetDataString(Monitor1.osName, 2107, i, 0), false, false);
		}
	}
}
