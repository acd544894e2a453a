package monitor1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;

import monitor1.log.Debug;

import privozo.sutil;

import sclass.ConvertEpID;

/**
 * The thread of one UPS on a serial port, started by util.openBBPort, and the base of ThreadUSB
 * (which replaces the transport: openBBPort, closeBBPort, sendCommand, OrderUPS, AutoSearchComPort)
 * and ThreadHID (which replaces the loop and uses the status, event and command helpers).
 *
 * The line protocol is Megatec (Q1), see UpsProt. Each pass of the loop opens the port if needed,
 * searches for the UPS until one answers, then runs the immediate commands queued for this unit
 * (items 112/119) and polls the status (Q1), whose reply is written to the unit's data: 701
 * status bits, 712 line type, 8xx battery, 9xx input, 10xx output; 5xx identity and rating come
 * from I and F at the search. Each status change raises its event (item 138 queue, last event
 * 705/706) and, for communication, mains and battery low, its popup message.
 */
public class ThreadCom1 extends Thread
{
	/** Unanswered passes in a row before communication counts as lost. */
	static final int LOST_PASSES = 3;
	/** Battery volts per cell taken as 0 % and 100 % charge; Megatec reports volts only. */
	static final double CELL_EMPTY = 1.75;
	static final double CELL_FULL = 2.25;

	/**
	 * Status bit of item 701, event raised when it is set, event when it is cleared, popup message
	 * when set, when cleared (-1 none). Event ids are those the monitor's event handler names (the
	 * same ids the SNMP traps map to).
	 */
	private static final int[][] STATUS_EVENTS = {
		{0x00000001, 3, -1, -1, -1},    // UPS fault
		{0x00000002, 1, -1, 4, -1},     // battery low
		{0x00000004, 313, 314, -1, -1}, // overload
		{0x00000008, 317, 318, -1, -1}, // output off
		{0x00000010, 5, 6, 0, 1},       // communication lost
		{0x00000020, 16, 17, 2, 3},     // mains failure: on battery
		{0x00000040, 7, -1, -1, -1},    // on bypass
		{0x00000080, 14, -1, -1, -1},   // cover open
		{0x00000200, 24, -1, -1, -1},   // battery test running
		{0x00000800, 10, -1, -1, -1},   // battery not connected
		{0x00002000, 12, -1, -1, -1},   // load unbalance
		{0x00004000, 11, -1, -1, -1},   // internal warning
		{0x00010000, 15, -1, -1, -1},   // bypass abnormal
		{0x00100000, 43, -1, -1, -1},   // redundancy lost
		{0x00200000, 33, -1, -1, -1},   // EPO active
		{0x00400000, 34, -1, -1, -1},   // module unlocked
		{0x00800000, 35, -1, -1, -1},   // neutral lost
		{0x01000000, 36, -1, -1, -1},   // line phase error
		{0x02000000, 37, -1, -1, -1},   // battery overcharge
		{0x04000000, 38, -1, -1, -1},   // battery reversed
		{0x08000000, 39, -1, -1, -1},   // fan locked
		{0x10000000, 40, -1, -1, -1},   // charger fault
		{0x20000000, 41, -1, -1, -1},   // module location error
		{0x40000000, 42, -1, -1, -1},   // turn-on abnormal
	};

	int portOpen = 0;
	int upsCounter;
	int cclportIndex;
	/** Item 2205: 0 none found, 1 Megatec answering I or F, 4 Megatec answering Q1 only. */
	int cclProtocol = 0;
	/** Set to 1 (ChcekConquerLostThread) to search again on the next pass. */
	int autoSearch = 0;
	int foundUPS = 0;
	int old_ups_status = 0;
	/** Immediate command being run. */
	int cclIndex = -1;
	/** Reset at each search by ThreadUSB for protocols with modules, which are not read here. */
	int ArrayIndex = 0, smartCounter = 0, moduleCounter = 0, cabinetCounter = 0;
	/** UpsProt timing and mode of the last command sent by ThreadUSB. */
	int delay = 0, readTime2 = 0, cclMode1 = 0;
	/** After the first successful search the unit count (2203) is not raised again. */
	boolean autosearchAgain = false;
	boolean bClaireModelDetected = false;
	String debugInfo = "";
	String messageString = "";
	String str2 = "";

	private String cclPortName;
	private final int baudRate;
	private SerialPort serialPort;
	private InputStream inputStream;
	private OutputStream outputStream;
	private volatile boolean stopRequested = false;
	private int lostPasses = 0;
	/** Battery cells from the rating (F); 0 = unknown. */
	private int cellCount = 0;
	/** 1 line-interactive (standby), 0 on-line, from the status reply. */
	private int lineType = 0;
	private boolean identified = false;
	private boolean ratingAsked = false;
	private boolean testFailed = false;
	private boolean testCancelled = false;

	public ThreadCom1(long minPrime, int portIndex, int upsIndex, String portName, int baud)
	{
		super("ThreadCom1 " + portName);
		cclportIndex = portIndex;
		upsCounter = upsIndex;
		cclPortName = portName;
		baudRate = baud;
		debugInfo = getDeviceInfo();
		// A unit saved with the port (count 2203, protocol 2205) is polled without a search.
		int protocol = util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, upsIndex);
		if (protocol > 0 && util.cclgetDataInt(Monitor1.osName, 2203, portIndex, 0) > upsIndex)
		{
			cclProtocol = protocol;
			foundUPS = 1;
			autosearchAgain = true;
		}
	}

	public void run()
	{
		while (!stopRequested)
		{
			try
			{
				if (isOutputStreamNull())
					openBBPort(baudRate);
				if (isOutputStreamNull())
					noReply();
				else if (foundUPS == 0 || autoSearch == 1)
				{
					autoSearch = 0;
					if (AutoSearchComPort() == 1)
					{
						autosearchAgain = true;
						lostPasses = 0;
						restoreComm(upsCounter);
					}
					else
						noReply();
				}
				else
					reDraw();
			}
			catch (Exception e)
			{
				Debug.out(debugInfo + " run exception " + e);
			}
			try { sleep(getRedrawInterval()); }
			catch (InterruptedException e) { }
		}
		closeBBPort();
	}

	/**
	 * Ends the loop after the current pass; the port is closed on the way out.
	 */
	public void stopThread()
	{
		stopRequested = true;
		interrupt();
	}

	/**
	 * One poll: the queued immediate commands, then the status. A unit taken from the saved
	 * configuration is asked its identity and rating once.
	 */
	void reDraw()
	{
		runImmediateCommands();
		if (!ratingAsked && cclProtocol == 1)
		{
			ratingAsked = true;
			OrderUPS(39, "");
			OrderUPS(2, "");
		}
		if (OrderUPS(19, "") == 1)
		{
			lostPasses = 0;
			restoreComm(upsCounter);
		}
		else
			noReply();
	}

	public int getRedrawInterval()
	{
		return 1000;
	}

	private void noReply()
	{
		if (++lostPasses < LOST_PASSES)
			return;
		lostPasses = LOST_PASSES;
		if (autoSearch != 1)
			setStatus(16);
	}

	private void runImmediateCommands()
	{
		cclIndex = getImmediateCommand();
		while (cclIndex != -1)
		{
			messageString = getCmdString();
			if (cclIndex >= 0 && cclIndex < UpsProt.command.length)
			{
				// A command queued without its text (e.g. 0 from the alarm settings) is sent bare.
				if (messageString.equals(""))
					messageString = UpsProt.command[cclIndex];
				String reply = sendCommand(messageString + UpsProt.commandEnd, cclIndex);
				checkSetSuccess(messageString, cclProtocol, cclIndex, reply);
				if (cclIndex == 14)
					testCancelled = true;
			}
			cclIndex = getImmediateCommand();
		}
	}

	/**
	 * The next command index queued for this unit (item 112), -1 when none.
	 */
	int getImmediateCommand()
	{
		return util.cclgetDataIntExt(Monitor1.osName, 112, cclportIndex, 0, upsCounter);
	}

	/**
	 * The text queued with that command (item 119), never null.
	 */
	String getCmdString()
	{
		return util.cclgetUPSInfoString(Monitor1.osName, 119, cclportIndex, upsCounter, -1, 0);
	}

	/**
	 * Megatec commands are not acknowledged: their effect shows in the next status reply, so the
	 * outcome is only logged.
	 */
	void checkSetSuccess(String cmd, int proto, int cmdIdx, String reply)
	{
		Debug.out(debugInfo + " command " + cmdIdx + ":" + cmd.trim() + ": protocol " + proto + " reply:" + reply + ":");
	}

	void openBBPort(int iBaudRate)
	{
		try
		{
			serialPort = (SerialPort) CommPortIdentifier.getPortIdentifier(cclPortName).open("ThreadCom1", 2000);
			serialPort.setSerialPortParams(iBaudRate, SerialPort.DATABITS_8, SerialPort.STOPBITS_1,
				SerialPort.PARITY_NONE);
			// The UPS cable takes its supply from DTR.
			serialPort.setDTR(true);
			serialPort.setRTS(false);
			inputStream = serialPort.getInputStream();
			outputStream = serialPort.getOutputStream();
			portOpen = 1;
		}
		catch (Exception e)
		{
			Debug.out(debugInfo + " open " + cclPortName + " failed: " + e);
			closeBBPort();
		}
	}

	void closeBBPort()
	{
		if (serialPort != null)
			serialPort.close();
		serialPort = null;
		inputStream = null;
		outputStream = null;
		portOpen = 0;
	}

	protected boolean isOutputStreamNull()
	{
		return outputStream == null;
	}

	/**
	 * Writes the command (with its terminator) and returns the reply without its carriage
	 * return: "" when the command gets none, or none came within UpsProt.readTime. A write error
	 * closes the port, so the next pass opens it again.
	 */
	protected String sendCommand(String commandString, int commandIndex)
	{
		if (isOutputStreamNull())
			return "";
		StringBuffer reply = new StringBuffer();
		try
		{
			while (inputStream.available() > 0)
				inputStream.read();
			outputStream.write(commandString.getBytes("US-ASCII"));
			outputStream.flush();
			if (UpsProt.commandMode[commandIndex] == 1)
			{
				sleep(UpsProt.readDelay);
				return "";
			}
			long end = System.currentTimeMillis() + UpsProt.readTime[commandIndex];
			while (System.currentTimeMillis() < end && reply.length() < UpsProt.maxReplyLength[commandIndex])
			{
				if (inputStream.available() > 0)
				{
					int c = inputStream.read();
					if (c == '\r')
						break;
					reply.append((char) c);
				}
				else
					sleep(10);
			}
		}
		catch (IOException e)
		{
			Debug.out(debugInfo + " " + cclPortName + " error: " + e);
			closeBBPort();
		}
		catch (InterruptedException e)
		{
		}
		return reply.toString();
	}

	/**
	 * Sends command indexCommand followed by sPara and reads its reply into the unit's data;
	 * 1 when the reply was understood, -1 otherwise.
	 */
	int OrderUPS(int indexCommand, String sPara)
	{
		if (UpsProt.command[indexCommand].equals(""))
			return -1;
		return ReturnData(cclProtocol, indexCommand, sendCommand(UpsProt.command[indexCommand] + sPara + UpsProt.commandEnd, indexCommand));
	}

	/**
	 * Probes as ThreadUSB does: identity (39), the module protocols, then status (19) and what
	 * else the unit answers to tell its protocol. On success the unit is recorded for the port
	 * (protocol 2205, address 2204 = 999 for "no address", count 2203) with its rating and first
	 * status. Returns 1 when a UPS answered, -1 otherwise.
	 */
	int AutoSearchComPort()
	{
		foundUPS = 0;
		cclProtocol = 0;
		identified = false;
		if (probe(39) != 1)
		{
			if (searchWH(8) || searchWH(6) || searchWH(5))
				return 1;
			if (probe(19) != 1)
			{
				cclProtocol = 0;
				return -1;
			}
			if (probe(30) == 1)
				cclProtocol = 12;
			else if (probe(2) == 1)
				cclProtocol = 1;
			else
				cclProtocol = 4;
		}
		foundUPS = 1;
		util.cclsetDataIntExt(Monitor1.osName, 2205, cclportIndex, cclProtocol, upsCounter, 0);
		util.cclsetDataIntExt(Monitor1.osName, 2204, cclportIndex, 999, upsCounter, 0);
		setUpsNo();
		ratingAsked = true;
		if (identified)
			OrderUPS(2, "");
		OrderUPS(19, "");
		if (!identified)
			setUpsString(502, getModelName(lineType));
		// Battery tests are supported: "no test initiated yet" until one runs.
		if (!isStatusSet(upsCounter, 512))
			setUpsInt(601, 6);
		ArrayIndex = 0;
		smartCounter = 0;
		moduleCounter = 0;
		cabinetCounter = 0;
		return 1;
	}

	/**
	 * Up to two tries of a search command; a command with no wire form is not tried.
	 */
	private int probe(int index)
	{
		if (UpsProt.command[index].equals(""))
			return -1;
		int ret = OrderUPS(index, "");
		searchCmdDeley();
		if (ret != 1)
		{
			ret = OrderUPS(index, "");
			searchCmdDeley();
		}
		return ret;
	}

	protected void searchCmdDeley()
	{
		try { sleep(300); }
		catch (InterruptedException e) { }
	}

	/**
	 * Search for a unit of protocol 5, 6 or 8 (units with modules). The code holds no trace of
	 * their wire format, so none is found.
	 */
	boolean searchWH(int proto)
	{
		return false;
	}

	/**
	 * One serial line carries one Megatec unit: the port's count covers this unit.
	 */
	protected void setUpsNo()
	{
		int no = util.cclgetDataInt(Monitor1.osName, 2203, cclportIndex, 0);
		if (!autosearchAgain && no < upsCounter + 1)
			util.cclsetData(Monitor1.osName, 2203, upsCounter + 1, "", cclportIndex, 0);
	}

	/**
	 * A name for a unit that does not tell its model: 1 line-interactive, 0 on-line.
	 */
	String getModelName(int lineType)
	{
		if (lineType == 1)
			return "Line-Interactive UPS";
		return "On-Line UPS";
	}

	void setPortName(String name)
	{
		cclPortName = name;
	}

	protected String getDeviceInfo()
	{
		return cclPortName + " " + this + " port:" + cclportIndex + " upsCounter:" + upsCounter + " ";
	}

	/**
	 * Reads a reply of the Megatec protocol into the unit's data: status (19), identity (39),
	 * rating (2). Returns 1 when understood; -1 for other replies, commands and protocols.
	 */
	int ReturnData(int proto, int cmdIdx, String reply)
	{
		if (proto != 0 && proto != 1 && proto != 4 && proto != 12 && proto != 16 && proto != 104)
			return -1;
		try
		{
			switch (cmdIdx)
			{
				case 19:
					return readStatus(reply);
				case 39:
					return readIdentity(reply);
				case 2:
					return readRating(reply);
				default:
					return -1;
			}
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}

	/**
	 * "(MMM.M NNN.N PPP.P QQQ RR.R S.SS TT.T b7b6b5b4b3b2b1b0": input volts, input fault volts,
	 * output volts, load %, input Hz, battery volts (per cell "S.SS" on on-line units, total
	 * "SS.S" on standby units), temperature; bits: b7 mains failed, b6 battery low, b5 bypass
	 * (on-line) or boost/buck (standby), b4 UPS fault, b3 standby unit, b2 test running, b1
	 * shutdown active (taken as output off), b0 beeper on. The protocol reports no remaining time: 805 is
	 * -1 (unsupported).
	 */
	private int readStatus(String reply)
	{
		if (!reply.startsWith("("))
			return -1;
		String[] f = reply.substring(1).trim().split("\\s+");
		if (f.length != 8 || !f[7].matches("[01]{8}"))
			return -1;
		int inVolt = tenths(f[0]);
		int outVolt = tenths(f[2]);
		int load = Integer.parseInt(f[3]);
		int inFreq = tenths(f[4]);
		double battery = Double.parseDouble(f[5]);
		int temperature = tenths(f[6]);
		String bits = f[7];

		setUpsInt(902, inVolt);
		setUpsInt(1003, outVolt);
		setUpsInt(1004, load);
		setUpsInt(901, inFreq);
		setUpsInt(803, temperature);
		setUpsInt(911, 1);
		setUpsInt(1020, 1);
		setUpsInt(805, -1);
		readBattery(battery);
		lineType = bits.charAt(4) == '1' ? 1 : 0;
		setUpsInt(712, lineType);

		boolean low = bits.charAt(1) == '1';
		boolean fault = bits.charAt(3) == '1';
		if (bits.charAt(0) == '1')
			setStatus(32);
		else
			clearStatus(32, true);
		if (low)
			setStatus(2);
		else
			clearStatus(2);
		int bypass = lineType == 1 ? 256 : 64;
		if (bits.charAt(2) == '1')
			setStatus(bypass);
		else
			clearStatus(bypass, true);
		if (fault)
			setStatus(1);
		else
			clearStatus(1);
		if (bits.charAt(6) == '1')
			setStatus(8);
		else
			clearStatus(8, true);

		// The protocol gives no test result: a test that saw battery low or a fault failed, one
		// ended by a cancel (CT) was aborted.
		if (bits.charAt(5) == '1')
		{
			// a test starting clears the last one's failed bit, so that its own failure is logged anew
			if (!isStatusSet(upsCounter, 512))
			{
				testFailed = testCancelled = false;
				clearExtendStatus(1024, false);
			}
			setTesting();
			if (low || fault)
				testFailed = true;
		}
		else if (isStatusSet(upsCounter, 512))
		{
			clearTesting(testFailed ? 3 : testCancelled ? 4 : 1);
			if (testFailed)
				setTestFail();
			else
				clearExtendStatus(1024, false);
		}
		return 1;
	}

	/**
	 * 802 battery volts (tenths) and 806 charge %, estimated from the volts per cell.
	 */
	private void readBattery(double volts)
	{
		double cell;
		if (volts < 3.0)
		{
			cell = volts;
			setUpsInt(802, (int) Math.round(volts * (cellCount > 0 ? cellCount : 1) * 10));
		}
		else
		{
			// Without a rating, the pack is taken as 12 V blocks of 6 cells.
			int cells = cellCount > 0 ? cellCount : 6 * (int) Math.max(1, Math.round(volts / 13.5));
			cell = volts / cells;
			setUpsInt(802, (int) Math.round(volts * 10));
		}
		int charge = (int) Math.round((cell - CELL_EMPTY) / (CELL_FULL - CELL_EMPTY) * 100);
		setUpsInt(806, Math.max(0, Math.min(100, charge)));
	}

	/**
	 * "#company(15) model(10) version(10)": 503, 502 and firmware 2210. A unit that tells its
	 * identity speaks the whole Megatec set: protocol 1.
	 */
	private int readIdentity(String reply)
	{
		if (!reply.startsWith("#") || reply.length() < 28)
			return -1;
		setUpsString(503, reply.substring(1, 16).trim());
		setUpsString(502, reply.substring(17, 27).trim());
		setUpsString(2210, reply.substring(27).trim());
		cclProtocol = 1;
		util.cclsetDataIntExt(Monitor1.osName, 2205, cclportIndex, cclProtocol, upsCounter, 0);
		identified = true;
		return 1;
	}

	/**
	 * "#MMM.M QQQ SS.SS RR.R": rated volts (504), rated current, nominal battery volts (808,
	 * tenths; 2 V per cell), rated Hz.
	 */
	private int readRating(String reply)
	{
		if (!reply.startsWith("#"))
			return -1;
		String[] f = reply.substring(1).trim().split("\\s+");
		if (f.length != 4)
			return -1;
		int volt = (int) Math.round(Double.parseDouble(f[0]));
		double battery = Double.parseDouble(f[2]);
		// the other fields are only checked to be numbers
		Integer.parseInt(f[1]);
		Double.parseDouble(f[3]);
		setUpsInt(504, volt);
		setUpsInt(808, (int) Math.round(battery * 10));
		cellCount = (int) Math.round(battery / 2.0);
		return 1;
	}

	private static int tenths(String s)
	{
		return (int) Math.round(Double.parseDouble(s) * 10);
	}

	boolean isCommLost()
	{
		return isStatusSet(upsCounter, 16);
	}

	void setStatus(int bit)
	{
		changeStatus(upsCounter, bit, true, true);
	}

	void clearStatus(int bit)
	{
		changeStatus(upsCounter, bit, false, false);
	}

	void clearStatus(int bit, boolean hasEvent)
	{
		changeStatus(upsCounter, bit, false, hasEvent);
	}

	/**
	 * Clears "communication lost" of unit ups on this port, with its event.
	 */
	void restoreComm(int ups)
	{
		changeStatus(ups, 16, false, true);
	}

	/**
	 * Sets or clears one bit of item 701; a change raises the bit's event (setting always,
	 * clearing when hasEvent) and popup message.
	 */
	private void changeStatus(int ups, int bit, boolean set, boolean hasEvent)
	{
		old_ups_status = util.cclgetUPSInfoInt(Monitor1.osName, 701, cclportIndex, ups, -1, 0);
		if ((sutil.sCheckUPSStatus(old_ups_status, bit) == 1) == set)
			return;
		int status = set ? sutil.sSetUPSStatus(old_ups_status, bit) : sutil.sClearUPSStatus(old_ups_status, bit);
		util.cclsetUPSInfoData(Monitor1.osName, 701, status, "", -1, cclportIndex, ups, -1, 0);
		if (!set && !hasEvent)
			return;
		for (int i = 0; i < STATUS_EVENTS.length; i++)
		{
			if (STATUS_EVENTS[i][0] != bit)
				continue;
			int event = STATUS_EVENTS[i][set ? 1 : 2];
			int message = STATUS_EVENTS[i][set ? 3 : 4];
			if (event != -1)
				postEvent(event, ups);
			if (message != -1)
				util.WriteMessageQueue(message, cclportIndex, ups);
		}
	}

	private boolean isStatusSet(int ups, int bit)
	{
		return sutil.sCheckUPSStatus(util.cclgetUPSInfoInt(Monitor1.osName, 701, cclportIndex, ups, -1, 0), bit) == 1;
	}

	/**
	 * Sets one bit of the extended status (767), raising the event the bit maps to.
	 */
	void setExtendStatus(int bit)
	{
		int status = getUpsInt(767);
		if (sutil.sCheckUPSStatus(status, bit) == 1)
			return;
		setUpsInt(767, sutil.sSetUPSStatus(status, bit));
		int event = ConvertEpID.getEpIdFromExtendStatus(bit);
		if (event > 0)
			postEvent(event, upsCounter);
	}

	/**
	 * Clears one bit of the extended status. Extended statuses have no "cleared" events, so
	 * hasEvent raises none.
	 */
	void clearExtendStatus(int bit, boolean hasEvent)
	{
		int status = getUpsInt(767);
		if (sutil.sCheckUPSStatus(status, bit) == 1)
			setUpsInt(767, sutil.sClearUPSStatus(status, bit));
	}

	/**
	 * A battery test is running: status 512 and test result 601 = 5 (in progress).
	 */
	void setTesting()
	{
		setStatus(512);
		setUpsInt(601, 5);
	}

	/**
	 * The test that was running is over with result (601: 1 passed, 2 warning, 3 error, 4
	 * aborted), logged as event 26 passed or 25 aborted (a failed test's 45 comes with
	 * setTestFail); nothing happens when none was running.
	 */
	void clearTesting(int result)
	{
		if (!isStatusSet(upsCounter, 512))
			return;
		clearStatus(512);
		setUpsInt(601, result);
		if (result == 1 || result == 4)
			postEvent(result == 1 ? 26 : 25, upsCounter);
	}

	void setTestFail()
	{
		setExtendStatus(1024);
	}

	private void postEvent(int event, int ups)
	{
		util.cclwriteLastEvent(event, cclportIndex, ups);
		util.cclsetUPSInfoData(Monitor1.osName, 138, event, "", -1, cclportIndex, ups, -1, 0);
	}

	private int getUpsInt(int index)
	{
		return util.cclgetUPSInfoInt(Monitor1.osName, index, cclportIndex, upsCounter, -1, 0);
	}

	private void setUpsInt(int index, int value)
	{
		util.cclsetUPSInfoData(Monitor1.osName, index, value, "", -1, cclportIndex, upsCounter, -1, 0);
	}

	private void setUpsString(int index, String value)
	{
		util.cclsetUPSInfoData(Monitor1.osName, index, -1, value, -1, cclportIndex, upsCounter, -1, 0);
	}
}
