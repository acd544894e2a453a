package monitor1;

import java.util.ResourceBundle;

import monitor1.action.ScheduleOnOff;
import monitor1.action.Shutdown;
import monitor1.log.Debug;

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
	 * followed by the USB port if one was saved, and keep their threads running; the settings are
	 * then saved. 114 is 1 while this runs, and 113, set by whoever asked for the search, is
	 * cleared at the end.
	 */
	void searchComPort()
	{
		int os = Monitor1.osName;
		util.cclsetData(os, 114, 1, "", -1, 0);
		// a USB port (index 4) stays in the list; its threads are not serial port threads
		String usbPort = null;
		int portNo = util.cclgetDataInt(os, 2201, -1, 0);
		for (int i = 0; i < portNo; i++)
		{
			if (util.cclgetDataInt(os, 2209, i, 0) == 4)
			{
				usbPort = util.cclgetDataString(os, 2202, i, 0);
			}
		}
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
		if (usbPort != null)
		{
			util.cclsetData(os, 2202, -1, usbPort, found, 0);
			util.cclsetData(os, 2209, 4, "", found, 0);
			found++;
		}
		util.cclsetData(os, 2201, found, "", -1, 0);
		util.mWriteCFG(os);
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
