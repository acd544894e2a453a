/*
 * Starts, supervises and stops a monitoring service by reading and writing numbered entries in a
 * shared data store through util, with osName as the first argument of every call. main detects
 * the platform, runs startMonitor, then polls index 115 (and 149) to decide whether to stop,
 * restart or exit. startMonitor runs checkOS and startRMI first, and the process exits if either
 * fails. It then sets file paths, loads or initialises the configuration, opens ports, and starts
 * the action and timer threads. Finally it prunes saved port entries that failed to open;
 * stopMonitor undoes most of this and writes the configuration back.
 */
package monitor1;

import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import linux.UpdateUgen;

import monitor1.action.Shutdown;
import monitor1.log.Debug;
import monitor1.usb.USBDeviceUtil;

import sclass.Products;

import privozo.sutil;

import web.WebServer;

import jalnono.SimpleRMIInterface;

public class Monitor1 {

    /**
     * startRMI checks this after each util client call, polls until it is non-null, and exits the
     * process if it stays null.
     */
    public static SimpleRMIInterface myServerObject = null;
    /**
     * Platform code from sutil.getosName; 0 makes checkOS exit, and the code selects port,
     * broadcast and USB handling throughout this class.
     */
    public static int osName = 0;
    public static int osVersion = 0;
    static Locale currentLocale;
    /**
     * startMonitor waits at most 5 s for this to become non-null before it starts the timer
     * thread.
     */
    public static ResourceBundle resMonitor = null;

    /**
     * Both thread handles are kept so stopMonitor can stop them and null them, letting a later
     * startMonitor create fresh threads.
     */
    static ThreadTimer tTimer = null;
    static ThreadMonitorAction tAction = null;

    //for debug
    public static boolean debugOutput = false;
    public static final String DEBUG_FILE = "MonitorDebugOutput.txt";

    /**
     * Resolved once at class load; setBroadcastIp falls back to it when the store has no broadcast
     * entry.
     */
    static String localHostAddress = sutil.getLocalHostAddressUpdated();

	static String localHostName = "";

    /**
     * May run again after stopMonitor(false) from main, so the config load below is skipped once
     * index 121 is 1.
     */
    public static void startMonitor() {
        // Becomes 1 only when no CFG file could be read; the monitor thread is then asked to
        // search for ports instead of reopening saved ones.
        int mautoSearchComPort = 0;
        int tmpInt = 0;

        checkOS();

        startRMI();

        //check if any Monitor is running
		if ( util.checkMonitorRunning() == 1 ) {
			Debug.errorLog("monitor exit because monitor has been running");
			System.exit(-1);
		}

		//initialize some Data22 index
		util.cclsetData(osName, 132, 2, "", -1L, 0);
		util.cclsetData(osName, 101, 1, "", -1L, 0);
		util.cclsetData(osName, 122, 1, "", -1L, 0);

		// set the data file paths
		mautoSearchComPort = 0;
		// File names are appended directly to filePath, so it must already end with a path
		// separator.
		String filePath = sutil.getPath();
		util.cclsetData(osName, 102, -1, filePath + "PELRENEX.CSV", -1L, 0);
		util.cclsetData(osName, 103, -1, filePath + "UPSEVENT.CSV", -1L, 0);
		util.cclsetData(osName, 104, -1, filePath + "UPSPILOT.CFG", -1L, 0);

		// the TMP file path is different from the UPS data file on this OS
		if ( osName==29 ) {
			String tmpFilePath = System.getProperty("java.io.tmpdir");
			// A backslash is appended without checking whether the property already ends with one.
			tmpFilePath = tmpFilePath + "\\";
			util.cclsetData(osName, 105, -1, tmpFilePath + "UPSPILOT.TMP", -1L, 0);
		}
		else {
			util.cclsetData(osName, 105, -1, filePath + "UPSPILOT.TMP", -1L, 0);
		}
		util.cclsetData(osName, 106, -1, filePath + "UPSPILOT.ERR", -1L, 0);
		util.cclsetData(osName, 108, -1, filePath + "UPSPILOT.TRA", -1L, 0);
		util.cclsetData(osName, 107, osName, "", -1L, 0);
		util.cclsetData(osName, 124, -1, filePath, -1L, 0);
		util.cclsetData(osName, 109, -1, filePath + "SNMPCFG.CSV", -1L, 0);
		util.cclsetData(osName, 147, -1, filePath + "SNMPEVENT.CSV", -1L, 0);

		//load CFG file
		long startTime = System.currentTimeMillis();
		// Polls every 500 ms for up to 5 s while index 120 reads 1, the flag this method raises
		// around its own CFG load; after the timeout it proceeds anyway.
		while ( System.currentTimeMillis()-startTime<5000L && util.cclgetDataInt(osName, 120, -1, 0) == 1) {
			try {
				Thread.sleep(500L);
			}
			catch(InterruptedException err) {}
		}
		// Index 121 marks the configuration as loaded, so a restart skips this block; 120 is set
		// only for the duration of the load.
		if (util.cclgetDataInt(osName, 121, -1, 0) != 1 ) {
			// initial CFG file
			util.cclsetData(osName, 120, 1, "", -1L, 0);
			// Without a readable CFG, memory gets defaults and OS-based port settings, and an
			// automatic port search is requested later.
			if (util.mReadCFG(osName) == 1) {
				util.mInitMemoryWithCFG(osName);
			}
			else {
				util.mInitMemoryWithoutCFG(osName);
				mautoSearchComPort = 1;
				initPortByOS();
			}
			util.cclsetData(osName, 130, 1, "", -1L, 0);
			util.cclsetData(osName, 120, 0, "", -1L, 0);
			util.cclsetData(osName, 121, 1, "", -1L, 0);
		}

		// initial PELRENEX and UPSEVENT file
		util.cclInitPelreNex(false);
		readSNMPCFG();
		setBroadcastIp();

		//open all com port
		util.InitComPort(osName);

		//check if mthread exist in Data22
		tmpInt = 0;
		// Spins without sleeping until index 116 reads -1 before creating the action thread.
		while ( tmpInt != -1 ) {
			tmpInt = util.cclgetDataInt(osName, 116, -1, 0);
		}

		//start monitor thread
		tAction = new ThreadMonitorAction( 125L );
		tAction.start();
		util.cclsetData(osName, 116, 1, "", -1L, 0);
		util.cclsetData(osName, 116, 3, "", -1L, 0);
		util.cclsetData(osName, 116, 5, "", -1L, 0);

		//start SNMP agent thread
	      SNMPAgent snmp = new SNMPAgent();

	    // wait until resource is ready
		startTime = System.currentTimeMillis();
		// The timer thread is started even if resMonitor is still null after 5 s.
		while ( resMonitor == null && System.currentTimeMillis()-startTime < 5000L) {
			try {
				Thread.sleep(500L);
			}
			catch (InterruptedException err1) {}
		}

		//update UI
		tTimer = new ThreadTimer( 124L );
		tTimer.start();
		if ((osName == 9) || (osName == 28))
		{
		    new ChcekConquerLostThread().start();
		}
		Shutdown.instance.updateRemoteDownAgents();

		// start USB monitor for Mac OS
		if (osName == 6) {
			MacUSBInit usbInit = new MacUSBInit();
			usbInit.start();
			try {
				// Gives the USB init thread 5 s before any saved ports are reopened.
				Thread.sleep(5000);
			} catch (Exception e) {
			}
		}

		// ask monitor thread to do auto search com port
		if ( mautoSearchComPort == 1 ) {
			util.cclsetData(osName, 113, 1, "", -1L, 0);
			util.cclsetData(osName, 116, 0, "", -1L, 0);
		}
		else {
			// Index 2201 holds the saved port count; only counts 1 to 5 are reopened, and any
			// other value resets the count and the 2203 entries for slots 0 to 4.
			tmpInt = util.cclgetDataInt(osName, 2201, -1, 0);
			if (tmpInt > 0 && tmpInt <= 5)
			{
				int i;
				// open usb port
		        for (i = 0; i < tmpInt; i++)
		        {
		        	String sPortName = util.cclgetDataString(osName, 2202, i, 0);
		        	int portIndex = util.cclgetDataInt(osName, 2209, i, 0);
		        	// Port index 4 is reopened through USBDeviceUtil for the listed platform
		        	// codes, with codes 8 and 24 also needing sutil.isSupportUsbOnLinux. Other
		        	// indexes get openBBPort at 2400 only when their thread is null.
		        	if (portIndex == 4)
		        	{
			        	switch (osName)
						{
							case 6:
							case 9:
							case 10:
							case 11:
							case 12:
							case 23:
							case 28:
							case 29:
							{
								USBDeviceUtil.openUSBFromFile();
								break;
							}
							case 8:
							case 24:
						    {
						        if (sutil.isSupportUsbOnLinux(osVersion))
						        {
						            USBDeviceUtil.openUSBFromFile();
						        }
						        break;
						    }
							default:
								break;
			        	}
		        	}
					else
					{
						if (util.isComThreadNull(portIndex) == true)
							util.openBBPort(2400, sPortName, portIndex);
					}
	        	}// End of check
				// Delete the port that can't open
				tmpInt = util.cclgetDataInt(osName, 2201, -1, 0);
	        	int portNo = tmpInt;
	        	// Walks backwards so that entries shifted down have already been checked. Example:
	        	// count 3 with [A,B,C] and B failed: i=2 keeps C; i=1 clears B's 2203 entry,
	        	// copies C into slot 1 and sets portNo to 2; i=0 keeps A, giving count 2 with
	        	// [A,C].
	        	for (i = tmpInt-1; i >= 0; i--)
	        	{
	        		String sPortName = util.cclgetDataString(osName, 2202, i, 0);
		        	int portIndex = util.cclgetDataInt(osName, 2209, i, 0);

	        		if (util.isComThreadNull(portIndex) == true)
	        		{
	        			// The 2203 entry is addressed by the port's own index, not by its slot i.
	        			util.cclsetData(osName, 2203, 0, "", portIndex, 0);
	        			int j;
						for (j = i; j < portNo-1; j++)
						{
							String tmpString = util.cclgetDataString(osName, 2202, j+1, 0);
							util.cclsetData(osName, 2202, -1, tmpString, j, 0);
							tmpInt = util.cclgetDataInt(osName, 2209, j+1, 0);
							util.cclsetData(osName, 2209, tmpInt, "", j, 0);
						}
						portNo--;
	        		}
	        	}
				if (portNo < 0)
					portNo = 0;
				util.cclsetData(osName, 2201, portNo, "", -1L, 0);
			}
	        else
	        {
				util.cclsetData(osName, 2201, 0, "", -1L, 0);
				util.cclsetData(osName, 2203, 0, "", 0L, 0);
				util.cclsetData(osName, 2203, 0, "", 1L, 0);
				util.cclsetData(osName, 2203, 0, "", 2L, 0);
				util.cclsetData(osName, 2203, 0, "", 3L, 0);
				util.cclsetData(osName, 2203, 0, "", 4L, 0);
	        }

		}

	    //check and set debug mode
	    // read debug flag file
	    Debug.readDebugFlag();

	    //write a start event
	    util.cclwriteLastEvent(18, -1, -1);

	    // update oid
	    util.cclsetUPSInfoData(osName, 138, 18, "", -1L, -1, 0, -1, 0);

	    // Sleeps 10 s before the GUI-facing entries below are set.
	    try { Thread.sleep(10000); } catch (InterruptedException err) {}
	    //set GUI data
		util.cclsetData(osName, 145, 1, "", -1L, 0);
		util.cclsetData(osName, 115, 0, "", -1L, 0);
		util.setTreeAction(1);
		util.cclsetData(osName, 122, 0, "", -1L, 0);

		// web service
		if (Products.supportWeb()) {
				// The web server port is read from index 1965.
				WebServer.startJetty(util.cclgetDataInt(osName, 1965, -1, 0));
		}
	}

	/**
	 * Exits with -1 when sutil.getosName returns 0, so later code never runs with an unknown
	 * platform code.
	 */
	private static void checkOS() {
		//check current operating system
		osName = sutil.getosName();
		if ( osName == 0 ) {
			Debug.errorLog("monitor exit because of unknown system");
			System.exit(-1);
		}
	}

	/**
	 * Called only when no CFG was read; codes 8, 13, 17, 20, 21, 24 and 10 write 1 to indexes 250
	 * and 251, and every other code writes 0.
	 */
	private static void initPortByOS() {
		// initial port settings by OS
		switch ( osName ) {
			case 8:
			case 13:
			case 17:
			case 20:
			case 21:
			case 24:
				util.cclsetData(osName, 250, 1, "", -1L, 0);
				util.cclsetData(osName, 251, 1, "", -1L, 0);
				break;
			case 10:
				util.cclsetData(osName, 250, 1, "", -1L, 0);
				util.cclsetData(osName, 251, 1, "", -1L, 0);
				break;
			default:
				util.cclsetData(osName, 250, 0, "", -1L, 0);
				util.cclsetData(osName, 251, 0, "", -1L, 0);
				break;
		}
	}

	//get Broadcast IP Address for snmp

	private static void setBroadcastIp() {
		// Each case fills the broadcast entries through a platform-specific util routine; unlisted
		// codes use util.cclsetNetInfo.
		switch ( osName ) {
			case 6:
			case 9:
			case 13:
			case 15:
			case 17:
			case 20:
			case 28:
				new util().cclsetAIXBCastIP();
				break;
			case 14:
				new util().cclsetHpUxBCastIP();
				break;
			case 16:
				new util().cclsetTRU64BCastIP();
				break;
			case 21:
				new util().cclsetNetWareBCastIP();
				break;
			default:
			    util.cclsetNetInfo();
			    break;
		}

		// fall back to the local host address when no broadcast entry exists
		int bcastNo = util.cclgetDataInt(osName, 1926, -1, 0);
		if (bcastNo == 0)
		{
			try
			{
				String sIP = localHostAddress;
	        	util.cclsetData(osName, 1925, -1, sIP, bcastNo, 0);
	        	new util();
	        	String bcastIP = util.getBcastIP(sIP, "255.255.255.0");
	        	util.cclsetData(osName, 1927, -1, bcastIP, bcastNo, 0);
	        	util.cclsetData(osName, 1926, 1, "", -1L, 0);
			}
			catch(Exception ee) {
				// can't get ip info
			}
		}

	}

	/**
	 * isExit selects value 0 or 2 for index 101, and exitRMIServer or stopRMIServer. The
	 * configuration is written after the run flags are cleared.
	 */
	public static void stopMonitor(boolean isExit) {
		util.cclsetData(osName, 145, 0, "", -1L, 0);
		util.cclwriteLastEvent(19, -1, -1);

		// ups info
		util.cclsetUPSInfoData(osName, 138, 19, "", -1L, -1, 0, -1, 0);

		//write data down time
		try {
			// wait requires holding the class lock; a notify on Monitor1.class ends the up to 10 s
			// pause early, then 1 s more passes before ports close.
			synchronized(Monitor1.class) {
				Monitor1.class.wait(10000);
			}
			Thread.sleep(1000);
		}
		catch (InterruptedException err) {}
		// close all ports
		util.closeAllPorts();

		//write monitor running and gui running to 0
		ThreadTimer.cclredraw = 0;
		// Nulling the handles lets the next startMonitor create new threads.
		if (tTimer!=null) { tTimer.stop(); tTimer=null; }
		if (tAction!=null) { tAction.stop(); tAction=null; }

		if (isExit) {
			util.cclsetData(osName, 101, 0, "", -1L, 0);
		}
		else {
			util.cclsetData(osName, 101, 2, "", -1L, 0);
		}
		util.cclsetData(osName, 132, 0, "", -1L, 0);
		util.cclsetData(osName, 113, 0, "", -1L, 0);
		util.cclsetData(osName, 114, 0, "", -1L, 0);

		//write config file
		util.mWriteCFG(osName);

		// close the RMI
		if (isExit) {
			util.exitRMIServer(osName);
		}
		else {
			// stop rmi
			util.stopRMIServer(osName);
		}

		WebServer.stopJetty();
	}

	/**
	 * For code 29 it loops every second: 115 or 149 equal to 2 stops and exits; 115 equal to 1
	 * stops without exiting and restarts once 115 changes. Otherwise a confirmed restart launches
	 * a new monitor through util and exits. For other codes it waits, checks for a restart, waits
	 * again, stops, optionally relaunches and exits.
	 */
	static public void main(String[] args) {

		OSXEventHandler.instance().registerForMacOSXEvents();

		osName = sutil.getosName();

		localHostName = sutil.getLocalHostNameUpdated(osName);

		if ((osName == 8 || osName == 24) && sutil.isSupportUsbOnLinux(osVersion) && util.isESX())
		{
			Runtime rt=Runtime.getRuntime();
			try
			{
				rt.exec("esxcfg-module -s \"libusb_support=1\" usb.o");
			}
			catch(Exception e)
			{
		        e.printStackTrace();
		    }
		}
		if (osName == 9 || osName == 28)
			UpdateUgen.bindMultiUSBUps();

		//start monitor
		Monitor1.startMonitor();

		if (Monitor1.osName==29)
		{
			//wait for gui dead
			int stopTostart = 0;
			while (true)
			{
				int tmpInt;
				// The assignment sits in the left operand of ||, which is always evaluated, so
				// tmpInt holds the fresh 115 value for the else-if.
				if ( ( (tmpInt = util.cclgetDataInt(osName, 115, -1, 0)) == 2) || (util.cclgetDataInt(osName, 149, -1, 0) == 2) )
				{
					Monitor1.stopMonitor(true);
					System.exit(0);
				}
				else if (tmpInt == 1)
				{
					Monitor1.stopMonitor(false);
					while (util.cclgetDataInt(osName, 115, -1, 0) == 1)
					{
						try { Thread.sleep(1000); } catch (InterruptedException ee) {}
					}
					stopTostart = 1;
				}
				else {
					if (stopTostart == 1)
					{
						Monitor1.startMonitor();
						stopTostart = 0;
					}
					// check if need restart monitor or not
					boolean needRestart = checkNeedRestart();
					if (needRestart)
					{
						util.startMonitor(osName);
						Debug.errorLog("monitor restart because rmi exit unexpectedly");
						System.exit(0);
					}
				}
				try { Thread.sleep(1000); } catch (InterruptedException ee) {}
			}
		}
		else
		{
			// check GUI running flag first to find if gui exit unexpectedly
			//wait for GUI dead
			int tmpInt;
			// Leaves when 115 is non-zero or 149 is 2; a 115 value of -1 is then confirmed by
			// checkNeedRestart.
			while ( ( (tmpInt = util.cclgetDataInt(osName, 115, -1, 0)) == 0) && (util.cclgetDataInt(osName, 149, -1, 0) != 2) ) {
				try {
					Thread.sleep(500); //wait for 0.5s
				}
				catch (InterruptedException err) {}
			}

			// check if need restart monitor or not
			boolean needRestart = checkNeedRestart();

			// If 115 is still non-zero, this second wait ends at once and stopMonitor follows.
			while ( ( (tmpInt = util.cclgetDataInt(osName, 115, -1, 0)) == 0) && (util.cclgetDataInt(osName, 149, -1, 0) != 2) ) {
				try {
					Thread.sleep(500); //wait for 0.5s
				}
				catch (InterruptedException err) {}
			}
			Monitor1.stopMonitor(true);
			// restart monitor
			if (needRestart)
			{
				Debug.errorLog("monitor exit because of rmi exit then monitor restart");
				util.startMonitor(osName);
			}
			System.exit(0);
		}
	}

	/**
	 * Returns true only when 115 reads -1 and is still -1 after five polls 500 ms apart, about 2.5
	 * s. Example: -1 at first, 0 on the third poll gives count 2, so false.
	 */
	private static boolean checkNeedRestart()
	{
		// check if need restart monitor or not
		int tmpInt = util.cclgetDataInt(osName, 115, -1, 0);
		if (tmpInt != -1)
			return false;

		int count = 0;
		while (util.cclgetDataInt(osName, 115, -1, 0) == -1 && count < 5)
		{
			count ++;
			try
			{	Thread.sleep(500);}
			catch (InterruptedException err) {}
		}
		if (count >= 5)
			 return true;
		else
			return false;
	}

	/**
	 * Runs only when Products.supportSnmpDevice(); an unreadable SNMP CFG is replaced by defaults
	 * and written back before the buffer indexes are set and SNMP starts.
	 */
	private static void readSNMPCFG()
	{
		if(Products.supportSnmpDevice()){
			if ( SnmpUtil.readSNMPCFG(osName) != 1 ) {
				SnmpUtil.initSNMPCFG(osName);
				SnmpUtil.writeSNMPCFG(osName);
			}
			SnmpUtil.initSNMPDataBufIndex();
			monitor1.snmpm.SnmpMonitor.instance().startSnmp();
		}

	}

	/**
	 * Tries a client connection first; if none, starts the server and retries every 3 s until 180
	 * s have passed, then exits with -1 if still unconnected.
	 */
	private static void startRMI() {
		//checkRMIServer
		if ( myServerObject == null) {
			util.startRMIClient1();
		}

		// start the rmi server and wait for it
		if ( myServerObject == null) {
			util.tool.startRMIServer(osName);
			Date addedDate = util.currentAddSeconds(180); //add 3 mins
			while (true) {
				util.startRMIClient(); //get the object
				if ( myServerObject != null ) {
					break;
				}
				try { Thread.sleep(3000); } //wait for 3s
				catch (InterruptedException err) {}

				//get the current time
				Date cur = new Date();
				if (cur.after(addedDate)) {
					break;
				}
			}
		}

		if (myServerObject == null) {
			Debug.errorLog("monitor exit because it can't find rmi");
			System.exit(-1);
		}
	}




}
