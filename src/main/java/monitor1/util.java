package monitor1;

import monitor1.usb.USBDeviceUtil;

import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.rmi.Naming;
import java.util.Date;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.concurrent.TimeUnit;

import javax.comm.CommPortIdentifier;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.swing.JDialog;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import monitor1.log.Debug;

import pelrenex.UpsTools;

import sclass.SPreferenceClass;
import sclass.SSettingsClass;

import privozo.EventUtil;
import privozo.SutilIpv6;
import privozo.sutil;

import trayicon2.TrayIcon2;

import jalnono.SimpleRMIInterface;
import jalnono.rmiUtil;

/**
 * Static helpers of the monitor around Monitor1.myServerObject, always on buffer 0 (the local
 * data). Remote failures are swallowed and a fixed default is returned, as in manager2.mautil,
 * whose ma-prefixed methods are the manager's twins of many of these.
 */
public class util
{
	public static util tool = new util();

	/**
	 * Windows the 1-second timer brings to the front: the warning popup, the schedule prompt
	 * (ScheduleOnOff) and a fault window.
	 */
	public static JDialog warnFrame = null;
	public static JDialog schframe = null;
	public static JDialog faultFrame = null;

	/**
	 * The SMS sender and the pager dialer while one runs; each clears its field when it ends.
	 */
	public static ModemCom modemCom = null;
	public static DialModem dialmodem = null;

	/**
	 * One serial port thread per port index 0..4, null where no port is open. openBBPort and the
	 * port search of ThreadMonitorAction fill it; closeAllPorts stops the threads, each closing
	 * its port as it ends.
	 */
	static ThreadCom1[] comThreads = new ThreadCom1[5];

	/* ---------------------------------------------------------------- data wrappers */

	/**
	 * Returns 1 when the remote call throws.
	 */
	public static int cclsetData(int platform, int index, int dataInt, String dataString, long dataLong, int bufferIndex)
	{
		int cclReturn = 1;
		try
		{
			cclReturn = Monitor1.myServerObject.setData(platform, index, dataInt, dataString, dataLong, bufferIndex);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	/**
	 * Unlike the getter, the order is port, value, unit: (os, index, port, value, ups, buffer).
	 */
	public static int cclsetDataIntExt(int platform, int index, int dataInt, int dataExt, long dataLong, int bufferIndex)
	{
		int cclReturn = 1;
		try
		{
			cclReturn = Monitor1.myServerObject.setDataIntExt(platform, index, dataInt, dataExt, dataLong, bufferIndex);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	public static int cclsetUPSInfoData(int platform, int index, int dataInt, String dataString, long dataLong, int portIndex, int upsIndex, int arrayIndex, int bufferIndex)
	{
		int cclReturn = 1;
		try
		{
			cclReturn = Monitor1.myServerObject.setUPSInfoData(platform, index, dataInt, dataString, dataLong, portIndex, upsIndex, arrayIndex, bufferIndex);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	public long cclgetDataLong(int platform, int index, int bufferIndex)
	{
		long cclReturn = 1;
		try
		{
			cclReturn = Monitor1.myServerObject.getDataLong(platform, index, bufferIndex);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	public static int cclgetDataInt(int platform, int index, int arrayIndex, int bufferIndex)
	{
		int cclReturn = 1;
		try
		{
			cclReturn = Monitor1.myServerObject.getDataInt(platform, index, arrayIndex, bufferIndex);
		}
		catch (Exception ee)
		{
			// these two indexes read as "off" when the server cannot be reached, and 115 as -1
			// (the store is gone: Monitor1 restarts)
			if (index == 1928 || index == 101)
			{
				cclReturn = 0;
			}
			else if (index == 115)
			{
				cclReturn = -1;
			}
		}
		return cclReturn;
	}

	/**
	 * Never returns null: failures and null replies become "".
	 */
	public static String cclgetDataString(int platform, int index, int arrayIndex, int bufferIndex)
	{
		String cclReturn = "";
		try
		{
			cclReturn = Monitor1.myServerObject.getDataString(platform, index, arrayIndex, bufferIndex);
		}
		catch (Exception ee)
		{
		}
		if (cclReturn == null)
		{
			cclReturn = "";
		}
		return cclReturn;
	}

	/**
	 * Unlike the other getters, a failure here reads as -1.
	 */
	public static int cclgetDataIntExt(int platform, int index, int arrayIndex, int bufferIndex, int ext)
	{
		int cclReturn = -1;
		try
		{
			cclReturn = Monitor1.myServerObject.getDataIntExt(platform, index, arrayIndex, bufferIndex, ext);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	public static int cclgetUPSInfoInt(int platform, int index, int portIndex, int UPSIndex, int arrayIndex, int bufferIndex)
	{
		int cclReturn = 1;
		try
		{
			cclReturn = Monitor1.myServerObject.getUPSInfoInt(platform, index, portIndex, UPSIndex, arrayIndex, bufferIndex);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	public static long cclgetUPSInfoLong(int platform, int index, int portIndex, int UPSIndex, int bufferIndex)
	{
		long cclReturn = 1;
		try
		{
			cclReturn = Monitor1.myServerObject.getUPSInfoLong(platform, index, portIndex, UPSIndex, bufferIndex);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	public static String cclgetUPSInfoString(int platform, int index, int portIndex, int UPSIndex, int arrayIndex, int bufferIndex)
	{
		String cclReturn = "";
		try
		{
			cclReturn = Monitor1.myServerObject.getUPSInfoString(platform, index, portIndex, UPSIndex, arrayIndex, bufferIndex);
		}
		catch (Exception ee)
		{
		}
		if (cclReturn == null)
		{
			cclReturn = "";
		}
		return cclReturn;
	}

	public static int getUPSInfoInt(int index, int portIndex, int UPSIndex)
	{
		return cclgetUPSInfoInt(Monitor1.osName, index, portIndex, UPSIndex, -1, 0);
	}

	/* ---------------------------------------------------------------- data server */

	/**
	 * Windows-style codes start the installed service. Code 21 runs one command string with the
	 * class path, code 6 launches the app bundle, and all others run ./jalnoNo in the install
	 * folder. Any launch failure ends the whole process.
	 */
	void startRMIServer(int osName)
	{
		String[] cmdArray = new String[2];
		cmdArray[0] = "jalnoNo.exe";
		cmdArray[1] = "  ";
		switch (osName)
		{
			case 1:
			case 2:
			case 10:
			case 11:
			case 12:
			case 23:
			case 29:
				break;
			case 6:
				if (sutil.isIntelArch64())
				{
					cmdArray[0] = "./jalnoNo.app/Contents/MacOS/JavaApplicationStub";
				}
				else
				{
					cmdArray[0] = "./jalnoNo.app/Contents/MacOS/jalnoNo";
				}
				cmdArray[1] = "&";
				break;
			case 21:
				cmdArray[0] = "java -cp " + sutil.getPath();
				cmdArray[0] = cmdArray[0] + "Application.jar jalnono.jalnoNo";
				break;
			default:
				cmdArray[0] = "./jalnoNo";
				cmdArray[1] = "&";
				break;
		}
		try
		{
			Runtime rt = Runtime.getRuntime();
			if (osName == 11 || osName == 23 || osName == 1 || osName == 29 || osName == 12)
			{
				rt.exec("Net Start UPSRMI");
			}
			else
			{
				if (osName == 21)
					rt.exec(cmdArray[0]);
				else
					launch(cmdArray);
			}
		}
		catch (Exception e)
		{
			System.out.println(e);
			System.exit(-1);
		}
	}

	/**
	 * Starts a launcher of the install folder there; its output goes where the monitor's goes, so
	 * a long-running program never blocks on an unread pipe.
	 */
	static void launch(String[] cmdArray) throws IOException
	{
		ProcessBuilder pb = new ProcessBuilder(cmdArray);
		pb.directory(new File(sutil.getPath()));
		pb.redirectErrorStream(true);
		pb.redirectOutput(ProcessBuilder.Redirect.INHERIT);
		pb.start();
	}

	public static void stopRMIServer(int platform)
	{
		try
		{
			Monitor1.myServerObject.RMIServerStop(platform);
		}
		catch (Exception ee)
		{
		}
	}

	public static void exitRMIServer(int platform)
	{
		try
		{
			Monitor1.myServerObject.RMIServerExit(platform);
		}
		catch (Exception ee)
		{
		}
	}

	/**
	 * One lookup: finds a data server that already runs. A failure leaves myServerObject as it
	 * was.
	 */
	public static void startRMIClient1()
	{
		try
		{
			Monitor1.myServerObject = (SimpleRMIInterface) Naming.lookup(rmiUtil.getServerURL());
		}
		catch (Exception ee)
		{
		}
	}

	/**
	 * A failed lookup is retried once after 5 seconds. If both fail, myServerObject keeps its
	 * previous value.
	 */
	public static void startRMIClient()
	{
		String url = rmiUtil.getServerURL();
		try
		{
			Monitor1.myServerObject = (SimpleRMIInterface) Naming.lookup(url);
		}
		catch (Exception ee)
		{
			try
			{
				Thread.sleep(5000);
			}
			catch (Exception e)
			{
			}
			try
			{
				Monitor1.myServerObject = (SimpleRMIInterface) Naming.lookup(url);
			}
			catch (Exception eee)
			{
			}
		}
	}

	/**
	 * Starts a new monitor process (the service on Windows, monitor.exe in the install folder
	 * elsewhere); the caller exits right after.
	 */
	public static void startMonitor(int osName)
	{
		try
		{
			Runtime rt = Runtime.getRuntime();
			if (osName == 11 || osName == 23 || osName == 1 || osName == 29 || osName == 12)
			{
				rt.exec("Net Start UPSmonitor");
			}
			else
			{
				launch(new String[] { "./monitor.exe", "  " });
			}
		}
		catch (Exception e)
		{
			Debug.errorLog("monitor restart failed:" + e.toString());
		}
	}

	/**
	 * 1 when another monitor is running.
	 */
	public static int checkMonitorRunning()
	{
		int cclReturn = 0;
		try
		{
			cclReturn = Monitor1.myServerObject.checkMonitorRunning();
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	/* ---------------------------------------------------------------- configuration and logs */

	/**
	 * These wrappers return 0 when the remote call throws, 1 on success.
	 */
	public static int mReadCFG(int platform)
	{
		int cclReturn = 0;
		try
		{
			cclReturn = Monitor1.myServerObject.ReadCFG(platform);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	public static int mWriteCFG(int platform)
	{
		int cclReturn = 0;
		try
		{
			cclReturn = Monitor1.myServerObject.WriteCFG(platform);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	public static int mInitMemoryWithCFG(int platform)
	{
		int cclReturn = 0;
		try
		{
			cclReturn = Monitor1.myServerObject.InitMemoryWithCFG(platform);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	public static int mInitMemoryWithoutCFG(int platform)
	{
		int cclReturn = 0;
		try
		{
			cclReturn = Monitor1.myServerObject.InitMemoryWithoutCFG(platform);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	/**
	 * Appends one data log line per UPS (PELRENEX.CSV, item 102).
	 */
	public static int mDataLogRecord(int platform)
	{
		int cclReturn = 0;
		try
		{
			cclReturn = Monitor1.myServerObject.DataLogRecord(platform);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	/**
	 * Creates the data log (102, with its title line) and the event log (103) when they are
	 * missing; with reCreate true both are emptied.
	 */
	public static void cclInitPelreNex(boolean reCreate)
	{
		String[] files = { cclgetDataString(Monitor1.osName, 102, -1, 0), cclgetDataString(Monitor1.osName, 103, -1, 0) };
		for (int i = 0; i < files.length; i++)
		{
			if (files[i].equals("") || (!reCreate && new File(files[i]).exists()))
			{
				continue;
			}
			try
			{
				PrintWriter pw = new PrintWriter(new FileOutputStream(files[i], false));
				if (i == 0)
				{
					pw.println(UpsTools.DATALOG_TITLE);
				}
				pw.close();
			}
			catch (Exception e)
			{
				Debug.errorLog("cclInitPelreNex:" + e.toString());
			}
		}
	}

	/**
	 * Appends "id  date  [text][port,ups,module,fault]" to UPSEVENT.CSV. The six-argument form
	 * adds "[protocol]" after it, which the event log readers take as the protocol.
	 */
	public static int writeEventLog(int eventID, String sPort, String sUPS, String sFaultCode, int moduleIndex)
	{
		String text = "";
		try
		{
			text = EventUtil.getEventLogText(eventID, sPort, sUPS, sFaultCode, moduleIndex);
		}
		catch (Exception e)
		{
		}
		if (text == null || text.equals(""))
		{
			text = String.valueOf(eventID);
		}
		int cclReturn = 0;
		try
		{
			cclReturn = Monitor1.myServerObject.EventLogRecord(Monitor1.osName, eventID, text, sPort, sUPS, sFaultCode, moduleIndex);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	public static int writeEventLog(int eventID, String sPort, String sUPS, String sFaultCode, int moduleIndex, int protocol)
	{
		return writeEventLog(eventID, sPort, sUPS, sFaultCode + "][" + protocol, moduleIndex);
	}

	/**
	 * The current last event (706) and its time (710) are copied to 705 and 709 before being
	 * overwritten. A portIndex of -1 applies the event to every UPS on every port.
	 */
	public static void cclwriteLastEvent(int nEventID, int portIndex, int upsIndex)
	{
		if (portIndex == -1)
		{
			tool.setGeneralLastEvent(nEventID, 0);
			return;
		}
		shiftLastEvent(nEventID, portIndex, upsIndex, 0, System.currentTimeMillis());
	}

	/**
	 * Same shift as cclwriteLastEvent for every UPS of the given buffer, with one timestamp.
	 */
	void setGeneralLastEvent(int eventID, int viewBuffer)
	{
		long currentTime = System.currentTimeMillis();
		int portNo = cclgetDataInt(Monitor1.osName, 2201, -1, viewBuffer);
		if (portNo > 0 && portNo <= 5)
		{
			for (int i = 0; i < portNo; i++)
			{
				int portIndex = cclgetDataInt(Monitor1.osName, 2209, i, viewBuffer);
				if (portIndex == -1)
				{
					continue;
				}
				int upsNo = cclgetDataInt(Monitor1.osName, 2203, portIndex, viewBuffer);
				for (int j = 0; j < upsNo; j++)
				{
					shiftLastEvent(eventID, portIndex, j, viewBuffer, currentTime);
				}
			}
		}
	}

	private static void shiftLastEvent(int eventID, int portIndex, int upsIndex, int viewBuffer, long time)
	{
		int tmpInt = cclgetUPSInfoInt(Monitor1.osName, 706, portIndex, upsIndex, -1, viewBuffer);
		cclsetUPSInfoData(Monitor1.osName, 705, tmpInt, "", -1, portIndex, upsIndex, -1, viewBuffer);
		long tmpLong = cclgetUPSInfoLong(Monitor1.osName, 710, portIndex, upsIndex, viewBuffer);
		cclsetUPSInfoData(Monitor1.osName, 709, -1, "", tmpLong, portIndex, upsIndex, -1, viewBuffer);
		cclsetUPSInfoData(Monitor1.osName, 706, eventID, "", -1, portIndex, upsIndex, -1, viewBuffer);
		cclsetUPSInfoData(Monitor1.osName, 710, -1, "", time, portIndex, upsIndex, -1, viewBuffer);
	}

	/**
	 * Sets a status bit of 701. The first time comm lost (16) or mains failure (32) is set, its
	 * event (5 or 16) and its message (0 or 2) are raised.
	 */
	public static void setUPSStatusInfo(int status, int protocol, int portIndex, int upsIndex)
	{
		int oldStatus = cclgetUPSInfoInt(Monitor1.osName, 701, portIndex, upsIndex, -1, 0);
		if (sutil.sCheckUPSStatus(oldStatus, status) == 1)
		{
			return;
		}
		cclsetUPSInfoData(Monitor1.osName, 701, sutil.sSetUPSStatus(oldStatus, status), "", -1, portIndex, upsIndex, -1, 0);
		int eventID = (status == 16) ? 5 : (status == 32) ? 16 : -1;
		if (eventID != -1)
		{
			cclwriteLastEvent(eventID, portIndex, upsIndex);
			cclsetUPSInfoData(Monitor1.osName, 138, eventID, "", -1, portIndex, upsIndex, -1, 0);
			WriteMessageQueue(status == 16 ? 0 : 2, portIndex, upsIndex);
		}
	}

	/**
	 * Adds an entry to the tree-update queue (148) of the local view.
	 */
	public static void setTreeAction(int type)
	{
		cclsetData(Monitor1.osName, 148, -1, type + ",0," + Monitor1.localHostAddress, -1, 0);
	}

	/* ---------------------------------------------------------------- ports */

	/**
	 * Lists the PC's serial ports in 2208 and their count in 2207. On code 6 with an Intel CPU no
	 * ports are listed and no count is written. For codes missing from the lists below, nothing
	 * is written at all.
	 */
	public static void InitComPort(int osName)
	{
		if (osName == 06 && sutil.isIntelArch())
		{
			return;
		}
		Enumeration ports = CommPortIdentifier.getPortIdentifiers();
		int i = 0;
		while (ports.hasMoreElements())
		{
			CommPortIdentifier portId = (CommPortIdentifier) ports.nextElement();
			switch (osName)
			{
				case 1:
				case 2:
				case 6:
				case 10:
				case 11:
				case 12:
				case 21:
				case 23:
				case 29:
					cclsetData(Monitor1.osName, 2208, -1, portId.getName(), i, 0);
					i++;
			}
		}

		switch (osName)
		{
			case 1:
			case 2:
			case 6:
			case 10:
			case 11:
			case 12:
			case 21:
			case 23:
			case 29:
				cclsetData(Monitor1.osName, 2207, i, "", -1, 0);
		}
	}

	/**
	 * Refreshes the PC port list before a modem port is opened.
	 */
	public static void updateCOMPort()
	{
		InitComPort(Monitor1.osName);
	}

	/**
	 * Opens the port and, when it opened, starts its polling thread and keeps it in the registry.
	 * A port that does not open leaves its registry entry null.
	 */
	public static void openBBPort(int baudRate, String portName, int portIndex)
	{
		ThreadCom1 thread = new ThreadCom1(0L, portIndex, 0, portName, baudRate);
		thread.openBBPort(baudRate);
		if (thread.portOpen == 1)
		{
			comThreads[portIndex] = thread;
			thread.start();
		}
		else
		{
			thread.closeBBPort();
		}
	}

	public static boolean isComThreadNull(int portIndex)
	{
		if (portIndex < 0 || portIndex >= comThreads.length)
		{
			return true;
		}
		if (portIndex == 4 && comThreads[4] == null)
		{
			return USBDeviceUtil.usbThreads.isEmpty() && !USBDeviceUtil.hidDevices.haveDevice();
		}
		return comThreads[portIndex] == null;
	}

	public static void closeAllPorts()
	{
		for (int i = 0; i < comThreads.length; i++)
		{
			ThreadCom1 thread = comThreads[i];
			if (thread != null)
			{
				comThreads[i] = null;
				thread.stopThread();
				try
				{
					thread.join(5000);
				}
				catch (InterruptedException e)
				{
				}
			}
		}
	}

	/**
	 * The port index saved for a port name (2202 → 2209), -1 when the name is not configured.
	 */
	public static int utilGetPortIndex(String sPortName)
	{
		int portNo = cclgetDataInt(Monitor1.osName, 2201, -1, 0);
		for (int i = 0; i < portNo; i++)
		{
			if (cclgetDataString(Monitor1.osName, 2202, i, 0).equals(sPortName))
			{
				return cclgetDataInt(Monitor1.osName, 2209, i, 0);
			}
		}
		return -1;
	}

	/**
	 * The port name saved for a port index (2209 → 2202), "" when none.
	 */
	public static String getPortName(int portIndex)
	{
		int portNo = cclgetDataInt(Monitor1.osName, 2201, -1, 0);
		for (int i = 0; i < portNo; i++)
		{
			if (cclgetDataInt(Monitor1.osName, 2209, i, 0) == portIndex)
			{
				return cclgetDataString(Monitor1.osName, 2202, i, 0);
			}
		}
		return "";
	}

	/**
	 * "(Module3)" for module 3, placed after the UPS name in event texts.
	 */
	public static String getModuleNameM(int protocol, int moduleIndex)
	{
		return "(Module" + moduleIndex + ")";
	}

	/**
	 * Module i (1..8) exists when bit i-1 of the module-exist mask (726) is set.
	 */
	public static boolean checkModuleExist(int moduleExist, int moduleIndex)
	{
		return (moduleExist & (1 << (moduleIndex - 1))) != 0;
	}

	/**
	 * Queues a command for the port thread: its text in 119 of the unit, then its index in 112.
	 */
	public static void sendImediatelyCommand(String dataString, int cmdIndex, int portIndex, int upsIndex)
	{
		cclsetUPSInfoData(Monitor1.osName, 119, -1, dataString, -1, portIndex, upsIndex, -1, 0);
		cclsetDataIntExt(Monitor1.osName, 112, portIndex, cmdIndex, upsIndex, 0);
	}

	/**
	 * A relay (contact) UPS is shut down by its port thread; the shutdown command goes to unit 0.
	 */
	public static void shutdownRelayUps(int portIndex)
	{
		sendImediatelyCommand("", 11, portIndex, 0);
	}

	/* ---------------------------------------------------------------- host probes */

	public static boolean isESX()
	{
		return new File("/proc/vmware/version").exists();
	}

	public static boolean isESXi_4()
	{
		return sutil.runCommand(new String[] { "vmware", "-v" }).indexOf("ESXi 4") != -1;
	}

	/**
	 * True when the system lists the USB UPS of vendor 0x06DA, product 4 (Solaris device name
	 * usb6da,4).
	 */
	public static boolean hasConquerPlug()
	{
		return sutil.runCommand(new String[] { "prtconf", "-v" }).indexOf("usb6da,4") != -1;
	}

	public static Date currentAddSeconds(int seconds)
	{
		return new Date(System.currentTimeMillis() + seconds * 1000L);
	}

	/* ---------------------------------------------------------------- texts and popups */

	/**
	 * From Monitor1.resMonitor; "" when the bundle is not loaded or has no such key.
	 */
	public static String mgetResourceMsg(String string)
	{
		String cclReturn = null;
		try
		{
			cclReturn = Monitor1.resMonitor.getString(string);
		}
		catch (MissingResourceException mre)
		{
		}
		catch (NullPointerException npe)
		{
		}
		if (cclReturn == null)
		{
			cclReturn = "";
		}
		return cclReturn;
	}

	public static String utilTransferUPS(String text, String sUPS)
	{
		return sutil.sutilTransferUPS(text, sUPS);
	}

	/**
	 * Ring of 32 "msg,port,ups" entries over ThreadTimer.messageQueueBuffer; when full the oldest
	 * entry is dropped.
	 */
	public static synchronized void WriteMessageQueue(int message, int portIndex, int upsIndex)
	{
		int size = ThreadTimer.messageQueueBuffer.length;
		ThreadTimer.messageQueueBuffer[ThreadTimer.messageQueueWrite] = message + "," + portIndex + "," + upsIndex;
		ThreadTimer.messageQueueWrite = (ThreadTimer.messageQueueWrite + 1) % size;
		if (ThreadTimer.messageQueueWrite == ThreadTimer.messageQueueRead)
		{
			ThreadTimer.messageQueueRead = (ThreadTimer.messageQueueRead + 1) % size;
		}
	}

	/**
	 * The oldest entry, or "" when the queue is empty.
	 */
	public static synchronized String ReadMessageQueue()
	{
		if (ThreadTimer.messageQueueRead == ThreadTimer.messageQueueWrite)
		{
			return "";
		}
		String message = ThreadTimer.messageQueueBuffer[ThreadTimer.messageQueueRead];
		ThreadTimer.messageQueueRead = (ThreadTimer.messageQueueRead + 1) % ThreadTimer.messageQueueBuffer.length;
		return message;
	}

	/**
	 * Queues a popup (140) as "text[useTimer,countType,secs]date;port;ups", the form WarnDialog
	 * parses (countType 2 re-reads the UPS countdown, 3 the redundant one), and returns it.
	 */
	public static String packWarnString(String text, int useTimer, int countType, int secs, String dateString, int portIndex, int upsIndex)
	{
		String popupString = text + "[" + useTimer + "," + countType + "," + secs + "]" + dateString + ";" + portIndex + ";" + upsIndex;
		if (cclgetDataInt(Monitor1.osName, 321, 0, 0) == 1)
		{
			cclsetUPSInfoData(Monitor1.osName, 140, 0, popupString, 0L, 0, 0, 0, 0);
		}
		return popupString;
	}

	/**
	 * On macOS the monitor shows the queued popups (140) itself.
	 */
	public static void popupWarnAtMac()
	{
		String s = cclgetDataString(Monitor1.osName, 140, -1, 0);
		if (!s.equals(""))
		{
			TrayIcon2.mPopupWarn(s, true);
		}
	}

	/**
	 * Every Swing default font becomes the default font of the product, so localized texts show.
	 */
	public static void setDefaultUI()
	{
		FontUIResource font = new FontUIResource(new Font(SSettingsClass.getDefaultFontName(), Font.PLAIN, 12));
		Enumeration keys = UIManager.getDefaults().keys();
		while (keys.hasMoreElements())
		{
			Object key = keys.nextElement();
			if (UIManager.get(key) instanceof FontUIResource)
			{
				UIManager.put(key, font);
			}
		}
	}

	public static void PlaySound(String soundFile)
	{
		try
		{
			Clip clip = AudioSystem.getClip();
			AudioInputStream stream = AudioSystem.getAudioInputStream(new File(soundFile));
			try
			{
				clip.open(stream);
			}
			finally
			{
				stream.close();
			}
			clip.addLineListener(new LineListener()
			{
				public void update(LineEvent event)
				{
					if (event.getType() == LineEvent.Type.STOP)
					{
						event.getLine().close();
					}
				}
			});
			clip.start();
		}
		catch (Throwable e)
		{
			Debug.errorLog("PlaySound:" + e.toString());
		}
	}

	/* ---------------------------------------------------------------- notifications */

	public static void sendEMail2(String title, String content, int eventID)
	{
		sendEMail2(title, content, eventID, true, false);
	}

	/**
	 * When the mail flag of the event (316) is set, sends the mail on its own thread to every
	 * recipient (2106/2107); the day's CSV files go to those whose flag (2108) is 1.
	 */
	public static void sendEMail2(final String title, final String content, int eventID, final boolean isNeedAttachment, final boolean isForSnmp)
	{
		if (cclgetDataInt(Monitor1.osName, 316, eventID, 0) != 1)
		{
			return;
		}
		final int toNo = cclgetDataInt(Monitor1.osName, 2106, -1, 0);
		new Thread()
		{
			public void run()
			{
				for (int i = 0; i < toNo; i++)
				{
					sendMailTo(title, content, cclgetDataString(Monitor1.osName, 2107, i, 0),
							isNeedAttachment && cclgetDataInt(Monitor1.osName, 2108, i, 0) == 1, isForSnmp);
				}
			}
		}.start();
	}

	/**
	 * One mail with the SMTP settings: server 216, port 213, from 214, authentication 217 with
	 * password 218, encryption 219, in the charset of the language (1101).
	 */
	static void sendMailTo(String title, String content, String toAddress, boolean isNeedAttachment, boolean isForSnmp)
	{
		try
		{
			int os = Monitor1.osName;
			EmailUtil.sendEMail(os, title, content, cclgetDataString(os, 216, -1, 0), cclgetDataString(os, 214, -1, 0), toAddress,
					cclgetDataInt(os, 217, -1, 0), cclgetDataString(os, 218, -1, 0), SPreferenceClass.charset[cclgetDataInt(os, 1101, -1, 0)],
					isNeedAttachment, isForSnmp, cclgetDataInt(os, 213, -1, 0), cclgetDataInt(os, 219, -1, 0));
		}
		catch (Exception e)
		{
			Debug.errorLog("sendEMail:" + e.toString());
		}
	}

	/**
	 * Broadcasts the event text when its broadcast flag (315) is set.
	 */
	public static void sendMessage(int platform, String message, int eventID)
	{
		if (cclgetDataInt(platform, 315, eventID, 0) == 1)
		{
			mBroadcastMsg(platform, message, 3000);
		}
	}

	/**
	 * Sends the message to the users set in the broadcast settings: everyone logged on when 2101
	 * is 1 (msg * on Windows, wall elsewhere), the domain users when 2102 is 1 (Windows only), and
	 * each listed user 2104[i] whose flag 2105[i] is 1 (msg, or write). Each command gets at most
	 * timeout ms.
	 */
	public static void mBroadcastMsg(int platform, String message, int timeout)
	{
		boolean windows = sutil.isWindowsOS(platform);
		if (cclgetDataInt(platform, 2101, -1, 0) == 1)
		{
			runCommand(windows ? new String[] { "msg", "*", message } : new String[] { "wall" }, windows ? null : message, timeout);
		}
		if (windows && cclgetDataInt(platform, 2102, -1, 0) == 1)
		{
			runCommand(new String[] { "net", "send", "/domain", message }, null, timeout);
		}
		int userNo = cclgetDataInt(platform, 2103, -1, 0);
		for (int i = 0; i < userNo; i++)
		{
			if (cclgetDataInt(platform, 2105, i, 0) == 1)
			{
				String user = cclgetDataString(platform, 2104, i, 0);
				runCommand(windows ? new String[] { "msg", user, message } : new String[] { "write", user }, windows ? null : message, timeout);
			}
		}
	}

	/**
	 * Runs a command with an optional text on its input and waits at most waitMs for it.
	 */
	static void runCommand(String[] cmdArray, String input, long waitMs)
	{
		try
		{
			Process child = Runtime.getRuntime().exec(cmdArray);
			OutputStream out = child.getOutputStream();
			if (input != null)
			{
				out.write(input.getBytes());
			}
			out.close();
			child.waitFor(waitMs, TimeUnit.MILLISECONDS);
		}
		catch (Exception e)
		{
			Debug.errorLog("run " + cmdArray[0] + ":" + e.toString());
		}
	}

	/**
	 * Runs a shutdown command or file and waits at most waitMs for it to end.
	 */
	public static void mRunShutdownFile(int platform, String command, long waitMs)
	{
		try
		{
			Process child = Runtime.getRuntime().exec(command);
			child.getOutputStream().close();
			child.waitFor(waitMs, TimeUnit.MILLISECONDS);
		}
		catch (Exception e)
		{
			Debug.errorLog("mRunShutdownFile " + command + ":" + e.toString());
		}
	}

	/**
	 * Sends the text to the SMS numbers (268) through the modem on 270 (baud 271, PIN 269 when
	 * 266 is 1). While a sender runs, the message joins its queue.
	 */
	public static synchronized void SendSMS(String message)
	{
		String phones = cclgetDataString(Monitor1.osName, 268, -1, 0);
		if (phones.equals("") || message == null || message.equals(""))
		{
			return;
		}
		if (modemCom != null)
		{
			int write = ModemCom.ismsWrite + 1;
			if (write >= 128)
			{
				write = 0;
			}
			ModemCom.receivePhones[write] = phones;
			ModemCom.sMsg[write] = message;
			ModemCom.ismsWrite = write;
			return;
		}
		modemCom = new ModemCom(0L, cclgetDataString(Monitor1.osName, 270, -1, 0), cclgetDataInt(Monitor1.osName, 271, -1, 0), 0, "", message, phones,
				cclgetDataInt(Monitor1.osName, 266, -1, 0), cclgetDataString(Monitor1.osName, 269, -1, 0));
		modemCom.start();
	}

	/**
	 * The phone number as GSM PDU semi-octets: pairs of digits swapped, an odd number padded with
	 * F ("8613912345678" gives "683119325476F8"); a leading '+' is dropped.
	 */
	public String SmsPhoneTranslate(String phone)
	{
		if (phone.startsWith("+"))
		{
			phone = phone.substring(1);
		}
		if (phone.length() % 2 != 0)
		{
			phone = phone + "F";
		}
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < phone.length(); i += 2)
		{
			result.append(phone.charAt(i + 1)).append(phone.charAt(i));
		}
		return result.toString();
	}

	/**
	 * The text as UCS2 hex, four upper-case digits per character ("Hi" gives "00480069").
	 */
	public String SmsMessageTranslateU(String message)
	{
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < message.length(); i++)
		{
			String hex = Integer.toHexString(message.charAt(i)).toUpperCase();
			result.append("0000".substring(hex.length())).append(hex);
		}
		return result.toString();
	}

	/**
	 * Dials the pager (port 296) for the event unless a call is in progress.
	 */
	public static synchronized void SendPager(int eventCode)
	{
		if (dialmodem != null)
		{
			return;
		}
		dialmodem = new DialModem(0L, cclgetDataString(Monitor1.osName, 296, -1, 0), 2400, eventCode);
		dialmodem.start();
	}

	/* ---------------------------------------------------------------- network addresses */

	/**
	 * Both counts are zeroed first, and the real counts are written only after the whole string
	 * has been parsed, so a parse failure leaves an empty address list.
	 */
	public static void cclsetNetInfo()
	{
		String netInfo = SutilIpv6.getAllNetInfoLocal();

		cclsetData(Monitor1.osName, 1926, 0, "", -1, 0);
		cclsetData(Monitor1.osName, 1959, 0, "", -1, 0);

		if (netInfo == null || netInfo.equals(""))
		{
			return;
		}
		// format: count;type;address[%scope];address[%scope];...
		try
		{
			int index = netInfo.indexOf(';', 0);
			if (index == -1)
			{
				return;
			}
			int count = Integer.parseInt(netInfo.substring(0, index));
			if (count == 0)
			{
				return;
			}
			int index1 = netInfo.indexOf(';', index + 1);
			if (index1 == -1)
			{
				return;
			}
			int type = Integer.parseInt(netInfo.substring(index + 1, index1));
			if (type == 0)
			{
				return;
			}
			index1 += 1;
			for (int i = 0; i < count; i++)
			{
				int index2 = netInfo.indexOf(';', index1);
				String address = netInfo.substring(index1, index2);
				int index3 = address.indexOf('%');
				// The text after '%' is the scope ID, and such addresses get no broadcast.
				if (index3 != -1)
				{
					cclsetData(Monitor1.osName, 1925, -1, address.substring(0, index3), i, 0);
					cclsetData(Monitor1.osName, 1960, -1, address.substring(index3 + 1, address.length()), i, 0);
					cclsetData(Monitor1.osName, 1927, -1, "", i, 0);
				}
				else
				{
					cclsetData(Monitor1.osName, 1925, -1, address, i, 0);
					cclsetData(Monitor1.osName, 1960, -1, "", i, 0);
					// Only IPv4 addresses get a broadcast: per subnet on codes 8 and 24, the
					// limited broadcast elsewhere.
					if (address.indexOf(':') == -1)
					{
						String bCastIP = "";
						if (Monitor1.osName == 8 || Monitor1.osName == 24)
						{
							bCastIP = sutil.cclGetOneSubnetLinux(address);
						}
						else
						{
							bCastIP = "255.255.255.255";
						}
						cclsetData(Monitor1.osName, 1927, -1, bCastIP, i, 0);
					}
					else
					{
						cclsetData(Monitor1.osName, 1927, -1, "", i, 0);
					}
				}
				index1 = index2 + 1;
			}
			cclsetData(Monitor1.osName, 1959, type, "", -1, 0);
			cclsetData(Monitor1.osName, 1926, count, "", -1, 0);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Runs ifconfig and stores each "inet" address (1925) with the "broadcast" address of its
	 * line (1927), at most 100, then their count (1926).
	 */
	void readIfconfig(String[] cmdArray, boolean toLineEnd)
	{
		int bcastNo = cclgetDataInt(Monitor1.osName, 1926, -1, 0);
		String ccltmp = "";
		try
		{
			Process child = Runtime.getRuntime().exec(cmdArray);
			InputStream in = child.getInputStream();
			int c;
			while ((c = in.read()) != -1 && bcastNo < 100)
			{
				ccltmp = ccltmp + (char) c;
				if (c == '\n')
				{
					int first = ccltmp.indexOf("inet ", 0);
					if (first != -1)
					{
						int second = ccltmp.indexOf(" ", first + "inet ".length());
						if (second != -1)
						{
							String strtmp = ccltmp.substring(first + "inet ".length(), second);
							if (sutil.sutilCheckIPAddress(strtmp) == 1)
							{
								cclsetData(Monitor1.osName, 1925, -1, strtmp, bcastNo, 0);
							}
						}
					}
					first = ccltmp.indexOf("broadcast ", 0);
					if (first != -1)
					{
						// The broadcast value runs to the next space or, if none follows, to the
						// end of the line without the newline.
						int second = toLineEnd ? -1 : ccltmp.indexOf(" ", first + "broadcast ".length());
						if (second == -1)
						{
							second = ccltmp.length() - 1;
						}
						String strtmp = ccltmp.substring(first + "broadcast ".length(), second);
						if (sutil.sutilCheckIPAddress(strtmp) == 1)
						{
							cclsetData(Monitor1.osName, 1927, -1, strtmp, bcastNo, 0);
							bcastNo++;
						}
					}
					ccltmp = "";
				}
			}
			cclsetData(Monitor1.osName, 1926, bcastNo, "", -1, 0);
			in.close();
		}
		catch (Exception e)
		{
		}
	}

	public void cclsetAIXBCastIP()
	{
		cclsetData(Monitor1.osName, 1926, 0, "", -1, 0);
		readIfconfig(new String[] { "ifconfig", "-a" }, true);
	}

	public void cclsetTRU64BCastIP()
	{
		cclsetData(Monitor1.osName, 1926, 0, "", -1, 0);
		readIfconfig(new String[] { "ifconfig", "-a" }, false);
	}

	/**
	 * lan1 is read after lan0, so its entries are appended after lan0's.
	 */
	public void cclsetHpUxBCastIP()
	{
		cclsetData(Monitor1.osName, 1926, 0, "", -1, 0);
		readIfconfig(new String[] { "ifconfig", "lan0" }, true);
		readIfconfig(new String[] { "ifconfig", "lan1" }, true);
	}

	/**
	 * The local address with the ".255" broadcast of its /24.
	 */
	public void cclsetNetWareBCastIP()
	{
		int bcastNo = 0;
		try
		{
			String strtmp = Monitor1.localHostAddress;
			if (sutil.sutilCheckIPAddress(strtmp) == 1)
			{
				cclsetData(Monitor1.osName, 1925, -1, strtmp, bcastNo, 0);
			}

			int indexofDot = strtmp.lastIndexOf(".");
			String tmpString = strtmp.substring(0, indexofDot + 1) + "255";

			if (sutil.sutilCheckIPAddress(tmpString) == 1)
			{
				cclsetData(Monitor1.osName, 1927, -1, tmpString, bcastNo, 0);
			}

			bcastNo++;
			cclsetData(Monitor1.osName, 1926, bcastNo, "", -1, 0);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Each octet of the address OR the inverted mask octet: ("192.168.1.7", "255.255.255.0")
	 * gives "192.168.1.255". Anything that is not two dotted quads gives "255.255.255.255".
	 */
	public static String getBcastIP(String sIP, String sNetMask)
	{
		if (sutil.sutilCheckIPAddress(sIP) != 1 || sutil.sutilCheckIPAddress(sNetMask) != 1)
		{
			return "255.255.255.255";
		}
		String[] ip = sutil.splitString(sIP, ".");
		String[] mask = sutil.splitString(sNetMask, ".");
		if (ip.length != 4 || mask.length != 4)
		{
			return "255.255.255.255";
		}
		StringBuffer sBcastIP = new StringBuffer();
		try
		{
			for (int i = 0; i < 4; i++)
			{
				int k3 = Integer.parseInt(ip[i]) | (~Integer.parseInt(mask[i]) & 0xFF);
				sBcastIP.append(i == 0 ? "" : ".").append(k3);
			}
		}
		catch (Exception e)
		{
			return "255.255.255.255";
		}
		return sBcastIP.toString();
	}

	/**
	 * For a link-local (fe80) or site-local (fec0) IPv6 target, the scope IDs of local addresses
	 * with the same prefix, each followed by ';' ("4;7;"). Scope "0" is skipped. On codes 8 and
	 * 24, and for any other address, "".
	 */
	public static String getSendScopeID(String IP)
	{
		String scopeIDString = "";
		if (Monitor1.osName != 8 && Monitor1.osName != 24)
		{
			String prefix = IP.length() >= 4 ? IP.substring(0, 4).toLowerCase() : "";
			if (sutil.sutilCheckIPAddress(IP) == 1 && !sutil.isIPv4Address(IP) && (prefix.equals("fe80") || prefix.equals("fec0")))
			{
				int bcastNo = cclgetDataInt(Monitor1.osName, 1926, -1, 0);
				for (int j = 0; j < bcastNo; j++)
				{
					String sIP = cclgetDataString(Monitor1.osName, 1925, j, 0);
					if (sIP.toLowerCase().startsWith(prefix))
					{
						String tmpString = cclgetDataString(Monitor1.osName, 1960, j, 0);
						if (!tmpString.equals("0"))
						{
							scopeIDString += tmpString + ";";
						}
					}
				}
			}
		}
		return scopeIDString;
	}

	/* ---------------------------------------------------------------- countdown and shutdown rules */

	/**
	 * Reads the countdown inputs of one UPS; the remaining-time threshold (820) is in minutes.
	 */
	public static int getShutdownCountdown(int portIndex, int upsIndex)
	{
		int enableBackupTimeShutdown = getUPSInfoInt(815, portIndex, upsIndex);
		int enableRemainingTimeShutdown = getUPSInfoInt(819, portIndex, upsIndex);
		int backupTimeCountdown = getUPSInfoInt(702, portIndex, upsIndex);
		int remainingTime = getUPSInfoInt(805, portIndex, upsIndex);
		int shutdownRemainingTime = 60 * getUPSInfoInt(820, portIndex, upsIndex);
		int status = getUPSInfoInt(701, portIndex, upsIndex);
		int mode = getUPSInfoInt(743, portIndex, upsIndex);
		int loadSegmentCountdown = getUPSInfoInt(1030, portIndex, upsIndex);
		return getShutdownCountdown(enableBackupTimeShutdown, enableRemainingTimeShutdown, backupTimeCountdown, remainingTime, shutdownRemainingTime, loadSegmentCountdown, status, mode);
	}

	/**
	 * Seconds until the shutdown of a UPS on battery: the smallest of the backup-time countdown
	 * (when enabled), the remaining time above the threshold (when enabled and reported) and the
	 * load-segment countdown (when not negative). -10000 when the UPS is not on battery or no
	 * rule applies.
	 */
	public static int getShutdownCountdown(int enableBackupTimeShutdown, int enableRemainingTimeShutdown, int backupTimeCountdown, int remainingTime,
			int shutdownRemainingTime, int loadSegmentCountdown, int status, int mode)
	{
		if (!isOnBatterySd(status, mode))
		{
			return -10000;
		}
		int countdown = -10000;
		if (enableBackupTimeShutdown == 1)
		{
			countdown = Math.max(backupTimeCountdown, 0);
		}
		if (enableRemainingTimeShutdown == 1 && isSupportRemainingTime(remainingTime))
		{
			int left = Math.max(remainingTime - shutdownRemainingTime, 0);
			if (countdown == -10000 || left < countdown)
			{
				countdown = left;
			}
		}
		if (loadSegmentCountdown >= 0 && (countdown == -10000 || loadSegmentCountdown < countdown))
		{
			countdown = loadSegmentCountdown;
		}
		return countdown;
	}

	/**
	 * The common countdown of the parallel system (766).
	 */
	public static int getRedundantCountdown()
	{
		return cclgetDataInt(Monitor1.osName, 766, -1, 0);
	}

	/**
	 * The UPS shuts the host down when its OS shutdown is enabled (812); a parallel UPS only when
	 * some unit of its system takes part (766 is not -200).
	 */
	public static boolean isShutdownOS(int enableShutdownOS, int isParallel, int redundantCountdown)
	{
		if (enableShutdownOS != 1)
		{
			return false;
		}
		return isParallel != 1 || redundantCountdown != -200;
	}

	/**
	 * On battery for the shutdown rules: communication is up (16 clear) and the mains has failed
	 * (32) or the UPS runs in battery mode (4). A battery test (mode 5) does not count.
	 */
	public static boolean isOnBatterySd(int status, int mode)
	{
		if (sutil.sCheckUPSStatus(status, 16) == 1 || mode == 5)
		{
			return false;
		}
		return sutil.sCheckUPSStatus(status, 32) == 1 || mode == 4;
	}

	/**
	 * The remaining battery time (805) is reported when not negative (-1 unsupported, -100
	 * unknown).
	 */
	public static boolean isSupportRemainingTime(int remainingTime)
	{
		return remainingTime >= 0;
	}

	public static boolean isParallel(int portIndex, int upsIndex)
	{
		return getUPSInfoInt(816, portIndex, upsIndex) == 1;
	}

	public static boolean shutdownSystem(int portIndex, int upsIndex)
	{
		return getUPSInfoInt(812, portIndex, upsIndex) == 1;
	}

	/**
	 * Outlets can be shut down when the first outlet reports its on delay (1024), its status
	 * (1026) and its countdown (1027).
	 */
	public static boolean isSupportOutletShutdown(int portIndex, int upsIndex)
	{
		return cclgetUPSInfoInt(Monitor1.osName, 1024, portIndex, upsIndex, 0, 0) != -1
				&& cclgetUPSInfoInt(Monitor1.osName, 1027, portIndex, upsIndex, 0, 0) != -2
				&& cclgetUPSInfoInt(Monitor1.osName, 1026, portIndex, upsIndex, 0, 0) != -1;
	}

	/**
	 * Off battery: the backup-time countdown (702) restarts from its setting (809), and the
	 * battery seconds (804) and the battery-exhausted mark (831) clear.
	 */
	public static void resetCountdownTimer(int portIndex, int upsIndex)
	{
		int setting = getUPSInfoInt(809, portIndex, upsIndex);
		if (getUPSInfoInt(702, portIndex, upsIndex) != setting)
		{
			cclsetUPSInfoData(Monitor1.osName, 702, setting, "", -1, portIndex, upsIndex, -1, 0);
		}
		if (getUPSInfoInt(804, portIndex, upsIndex) != 0)
		{
			cclsetUPSInfoData(Monitor1.osName, 804, 0, "", -1, portIndex, upsIndex, -1, 0);
		}
		if (getUPSInfoInt(831, portIndex, upsIndex) != 0)
		{
			cclsetUPSInfoData(Monitor1.osName, 831, 0, "", -1, portIndex, upsIndex, -1, 0);
		}
	}

	/**
	 * A changed countdown setting moves the running countdown (702) by the same amount, not below
	 * 0; a countdown that has already fired (-100) stays.
	 */
	public void updateCountdownTimer(int oldSetting, int change, int bufferIndex, int portIndex, int upsIndex)
	{
		int countdown = cclgetUPSInfoInt(Monitor1.osName, 702, portIndex, upsIndex, -1, bufferIndex);
		if (countdown == -100)
		{
			return;
		}
		cclsetUPSInfoData(Monitor1.osName, 702, Math.max(countdown + change, 0), "", -1, portIndex, upsIndex, -1, bufferIndex);
	}
}
