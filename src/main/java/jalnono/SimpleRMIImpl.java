package jalnono;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import pelrenex.PelreNex;
import pelrenex.UB;
import pelrenex.UpsTools;

import sclass.SSettingsClass;

/**
 * The data store. Each index lives either in a field of pelrenex.UB that UpsTools also reads
 * (FIELDS), in a queue, or in the buffer's generic store under a key made of the index and its
 * position. Indexes below 200 are runtime control values; the others are settings and readings
 * and go into UPSPILOT.CFG with UB.Local. Indexes 4000 and up belong to the SNMP buffer.
 * The file calls hand on to UpsTools.
 */
public abstract class SimpleRMIImpl extends UnicastRemoteObject implements SimpleRMIInterface
{
	private static final long serialVersionUID = 1L;

	/** SNMP slot values that are longs; setData gets the slot in dataInt and the value in dataLong. */
	private static final int[] LONG_INDEXES = { 4187, 4194, 4197, 4198, 4199, 4302, 4303, 4315 };

	/** index, part of the buffer (or of UB.SNMP), field. */
	private static final String[][] FIELDS = {
		{ "102", "Working", "sDataLogFile" }, { "103", "Working", "sEventLogFile" },
		{ "104", "Working", "sCfgFile" }, { "105", "Working", "sTempFile" },
		{ "108", "Working", "sTrapFile" }, { "109", "Working", "sSNMPFile" },
		{ "113", "Working", "iSearchComPort" }, { "114", "Working", "iSearchingComPort" },
		{ "115", "Working", "iStopMonitor" }, { "117", "Working", "sGeneralMessage" },
		{ "134", "Working", "iGeneralMessageTime" }, { "135", "Working", "iLayout_Tree" },
		{ "147", "Working", "SNMPEventLog" }, { "155", "Working", "iWebServerRunning" },
		{ "303", "History", "iMaxDataFileLength" }, { "304", "History", "iMaxEventFileLength" },
		{ "501", "Ident", "iAutoDetectModel" }, { "502", "Ident", "sModel" },
		{ "503", "Ident", "sManufacturer" }, { "508", "Ident", "iBypVoltType" },
		{ "601", "Test", "iTestResultsSummary" },
		{ "701", "UPSWorking", "iUPSStatus" }, { "702", "UPSWorking", "iCountdownTimer" },
		{ "705", "UPSWorking", "iLastEvent1" }, { "706", "UPSWorking", "iLastEvent2" },
		{ "723", "UPSWorking", "iLayout_Low" }, { "724", "UPSWorking", "iLayout_High" },
		{ "725", "UPSWorking", "sFaultCode" }, { "745", "UPSWorking", "iLineHighFreq" },
		{ "746", "UPSWorking", "iLineLowFreq" }, { "747", "UPSWorking", "iEnableECO" },
		{ "748", "UPSWorking", "iEnableEPO" }, { "749", "UPSWorking", "iEnableConverter" },
		{ "750", "UPSWorking", "iEnableBuzerAlarm" }, { "751", "UPSWorking", "iEnableAutoTransfer" },
		{ "752", "UPSWorking", "iEnableAutoDetectFreq" }, { "754", "UPSWorking", "iEnableParallel" },
		{ "755", "UPSWorking", "iEnableShortCurcultClear" }, { "756", "UPSWorking", "iEnableDeepSchager" },
		{ "757", "UPSWorking", "IOutputVoltAjust" }, { "758", "UPSWorking", "IMaxActiveW" },
		{ "759", "UPSWorking", "IMaxViewV" }, { "760", "UPSWorking", "IMaxChager" },
		{ "761", "UPSWorking", "IBatteryUnix" }, { "763", "UPSWorking", "IOutputFreq" },
		{ "764", "UPSWorking", "iEnableAutoBypass" }, { "765", "UPSWorking", "iATSStatus" },
		{ "801", "Battery", "iBatteryVoltNeg" }, { "802", "Battery", "iBatteryVolt" },
		{ "803", "Battery", "iBatteryTemperature" }, { "804", "Battery", "iSecsOnBattery" },
		{ "806", "Battery", "iEstChargeRemaining" }, { "807", "Battery", "iCellNo" },
		{ "809", "Battery", "iBatteryBackupTime" },
		{ "901", "Input", "iInputFreq" }, { "902", "Input", "iInputVolt" },
		{ "904", "Input", "iMaxVolt" }, { "905", "Input", "iMinVolt" },
		{ "906", "Input", "iPositiveBUSVolt" }, { "907", "Input", "iNegativeBUSVolt" },
		{ "908", "Input", "iInputVoltR" }, { "909", "Input", "iInputVoltS" },
		{ "910", "Input", "iInputVoltT" }, { "911", "Input", "iPhaseType" },
		{ "913", "Input", "iInputVoltBpsR" }, { "914", "Input", "iInputVoltBpsS" },
		{ "915", "Input", "iInputVoltBpsT" }, { "916", "Input", "iInputBpsFreq" },
		{ "917", "Input", "iInputSource" },
		{ "1002", "Output", "iOutputFreq" }, { "1003", "Output", "iOutputVolt" },
		{ "1004", "Output", "iOutputLoad" }, { "1005", "Output", "iOutputCurrent" },
		{ "1006", "Output", "iOutputVoltR" }, { "1007", "Output", "iOutputVoltS" },
		{ "1008", "Output", "iOutputVoltT" }, { "1020", "Output", "iOutputPhase" },
		{ "1022", "Output", "isSuportOutputFreq" },
		{ "2201", "UPSConfig", "iPortNo" }, { "2202", "UPSConfig", "sComPort" },
		{ "2203", "UPSConfig", "UPSNumber" }, { "2204", "UPSConfig", "UPSAddress" },
		{ "2205", "UPSConfig", "Protocol" }, { "2209", "UPSConfig", "iPortIndex" },
		{ "2212", "UPSConfig", "sUPSserialnum" }, { "2232", "UPSConfig", "connectType" },
		{ "4001", "SNMPConfig", "iAreaNo" }, { "4002", "SNMPConfig", "sAreaName" },
		{ "4004", "SNMPConfig", "iDeviceNo" }, { "4005", "SNMPConfig", "sDeviceName" },
		{ "4006", "SNMPConfig", "sDeviceIP" }, { "4007", "SNMPConfig", "iDeviceInAreaIndex" },
		{ "4008", "SNMPConfig", "iDeviceType" }, { "4055", "SNMPConfig", "sCommunity" },
		{ "4056", "SNMPConfig", "freeBufNum" }, { "4057", "SNMPConfig", "iEventLogLength" },
		{ "4059", "SNMPConfig", "snmpVersion" },
	};

	private static final HashMap<Integer, String[]> FIELD_MAP = new HashMap<Integer, String[]>();

	static
	{
		for (int i = 0; i < FIELDS.length; i++)
		{
			FIELD_MAP.put(Integer.valueOf(FIELDS[i][0]), FIELDS[i]);
		}
	}

	private String name;

	private UpsTools tools = new UpsTools();

	/**
	 * Exports this object and binds it under name, e.g. "//127.0.0.1:2099/SimpleRMIImpl". The
	 * registry must already run on that port.
	 */
	public SimpleRMIImpl(String name) throws RemoteException
	{
		super();
		this.name = name;
		try
		{
			Naming.rebind(name, this);
		}
		catch (MalformedURLException e)
		{
			throw new RemoteException(name, e);
		}
	}

	//=============================== data ===============================

	/**
	 * 116 takes the next monitor action, -1 when there is none.
	 */
	public synchronized int getDataInt(int platform, int index, int arrayIndex, int bufferIndex)
	{
		try
		{
			if (index == 116)
			{
				return takeMonitorAction(UB.getBuffer(bufferIndex).Working);
			}
			return readInt(index, bufferIndex, key(index, arrayIndex), at(arrayIndex));
		}
		catch (RuntimeException e)
		{
			return 0;
		}
	}

	/**
	 * 138 takes the next event "id,port,unit,module", 140 the next popup text and 148 the next
	 * tree action; each gives null when its queue is empty.
	 */
	public synchronized String getDataString(int platform, int index, int arrayIndex, int bufferIndex)
	{
		try
		{
			if (index == 138 || index == 140 || index == 148)
			{
				return takeText(UB.getBuffer(bufferIndex).Working, index);
			}
			return readString(index, bufferIndex, key(index, arrayIndex), at(arrayIndex));
		}
		catch (RuntimeException e)
		{
			return "";
		}
	}

	public synchronized long getDataLong(int platform, int index, int arrayIndex)
	{
		Long value = store(index, 0).Longs.get(key(index, arrayIndex));
		return value == null ? 0L : value.longValue();
	}

	/**
	 * 112 takes the unit's next immediate command, -1 when there is none.
	 */
	public synchronized int getDataIntExt(int platform, int index, int portIndex, int bufferIndex, int upsIndex)
	{
		return getUPSInfoInt(platform, index, portIndex, upsIndex, -1, bufferIndex);
	}

	public synchronized int setData(int platform, int index, int dataInt, String dataString, long dataLong, int bufferIndex)
	{
		try
		{
			PelreNex buffer = UB.getBuffer(bufferIndex);
			if (index == 116)
			{
				return putMonitorAction(buffer.Working, dataInt);
			}
			if (index == 148)
			{
				return putText(buffer.Working, index, dataString);
			}
			for (int i = 0; i < LONG_INDEXES.length; i++)
			{
				if (LONG_INDEXES[i] == index)
				{
					store(index, bufferIndex).Longs.put(key(index, dataInt), Long.valueOf(dataLong));
					return 1;
				}
			}
			int arrayIndex = (int) dataLong;
			return write(index, bufferIndex, key(index, arrayIndex), at(arrayIndex), dataInt, dataString, null);
		}
		catch (RuntimeException e)
		{
			return -1;
		}
	}

	/**
	 * 112 queues an immediate command for the unit, together with the 119 text set just before.
	 */
	public synchronized int setDataIntExt(int platform, int index, int portIndex, int dataInt, long upsIndex, int bufferIndex)
	{
		return setUPSInfoData(platform, index, dataInt, "", -1L, portIndex, (int) upsIndex, -1, bufferIndex);
	}

	public synchronized int getUPSInfoInt(int platform, int index, int portIndex, int upsIndex, int arrayIndex, int bufferIndex)
	{
		try
		{
			if (index == 112)
			{
				return takeCommand(UB.getBuffer(bufferIndex).Working, portIndex, upsIndex);
			}
			return readInt(index, bufferIndex, key(index, portIndex, upsIndex, arrayIndex), at(portIndex, upsIndex, arrayIndex));
		}
		catch (RuntimeException e)
		{
			return -1;
		}
	}

	public synchronized long getUPSInfoLong(int platform, int index, int portIndex, int upsIndex, int bufferIndex)
	{
		Long value = store(index, bufferIndex).Longs.get(key(index, portIndex, upsIndex, -1));
		return value == null ? 0L : value.longValue();
	}

	/**
	 * 119 gives the text that came with the unit's last command taken from 112.
	 */
	public synchronized String getUPSInfoString(int platform, int index, int portIndex, int upsIndex, int arrayIndex, int bufferIndex)
	{
		try
		{
			if (index == 119)
			{
				return UB.getBuffer(bufferIndex).Working.sLongCommand[portIndex][upsIndex];
			}
			return readString(index, bufferIndex, key(index, portIndex, upsIndex, arrayIndex), at(portIndex, upsIndex, arrayIndex));
		}
		catch (RuntimeException e)
		{
			return "";
		}
	}

	/**
	 * 138 queues the event dataInt as "id,port,unit,module" with arrayIndex as the module; a
	 * non-empty dataString (a serial number) stands in for the unit. 140 queues dataString as a
	 * popup. 119 keeps dataString for the unit's next 112 command.
	 */
	public synchronized int setUPSInfoData(int platform, int index, int dataInt, String dataString, long dataLong, int portIndex, int upsIndex, int arrayIndex, int bufferIndex)
	{
		try
		{
			PelreNex.WorkingData working = UB.getBuffer(bufferIndex).Working;
			switch (index)
			{
				case 112:
					return putCommand(working, portIndex, upsIndex, dataInt);
				case 119:
					working.sLongCommandNext[portIndex][upsIndex] = dataString == null ? "" : dataString;
					return 1;
				case 138:
					String unit = (dataString == null || dataString.equals("")) ? String.valueOf(upsIndex) : dataString;
					return putText(working, index, dataInt + "," + portIndex + "," + unit + "," + arrayIndex);
				case 140:
					return putText(working, index, dataString);
				default:
					if (index >= 500 && index < 1100 && index != 723 && index != 724)
					{
						// A new reading asks the manager to redraw that unit's values (724, which maTimer clears).
						write(724, bufferIndex, key(724, portIndex, upsIndex, -1), at(portIndex, upsIndex, -1), 1, "", Long.valueOf(-1L));
					}
					return write(index, bufferIndex, key(index, portIndex, upsIndex, arrayIndex), at(portIndex, upsIndex, arrayIndex),
							dataInt, dataString, Long.valueOf(dataLong));
			}
		}
		catch (RuntimeException e)
		{
			return -1;
		}
	}

	/** Key of a single value ("index") or an array element ("index,array"). */
	private static String key(int index, int arrayIndex)
	{
		return arrayIndex < 0 ? String.valueOf(index) : index + "," + arrayIndex;
	}

	/** Key of a unit value: "index,port,unit", with ",array" for an element. */
	private static String key(int index, int portIndex, int upsIndex, int arrayIndex)
	{
		String key = index + "," + portIndex + "," + upsIndex;
		return arrayIndex < 0 ? key : key + "," + arrayIndex;
	}

	private static int[] at(int arrayIndex)
	{
		return arrayIndex < 0 ? new int[0] : new int[] { arrayIndex };
	}

	private static int[] at(int portIndex, int upsIndex, int arrayIndex)
	{
		return arrayIndex < 0 ? new int[] { portIndex, upsIndex } : new int[] { portIndex, upsIndex, arrayIndex };
	}

	/** Generic values: control indexes (below 200) are runtime, 4xxx are SNMP. */
	private static PelreNex.Store store(int index, int bufferIndex)
	{
		if (index >= 4000 && index < 5000)
		{
			return UB.SNMP.Data;
		}
		PelreNex buffer = UB.getBuffer(bufferIndex);
		return index < 200 ? buffer.Working.Data : buffer.Data;
	}

	/** Values an unset generic index reads as, where the code implies one. */
	private static int defaultInt(int index)
	{
		switch (index)
		{
			case 211:	// alarm interval
			case 236:	// OS off delay
			case 302:	// data log interval
				return 60;
			case 212:	// alarm delay
				return 600;
			case 312:	// log the event
				return 1;
			case 257:	// font size, as the manager's 12 point fonts
				return 12;
			case 445:	// warning colour: red
				return 255;
			case 1965:	// web port, as web.WebServer.PORT
				return 8888;
			case 1024:	// outlets (load segments): none reported until a driver reads them
			case 1026:
			case 1030:
				return -1;
			default:
				return 0;
		}
	}

	private static String defaultString(int index)
	{
		return index == 256 ? SSettingsClass.getDefaultFontName() : "";
	}

	private int readInt(int index, int bufferIndex, String key, int[] at)
	{
		if (FIELD_MAP.containsKey(index))
		{
			Object value = readField(index, bufferIndex, at);
			if (value instanceof Integer)
			{
				return ((Integer) value).intValue();
			}
			try
			{
				return Integer.parseInt(String.valueOf(value).trim());
			}
			catch (NumberFormatException e)
			{
				return 0;
			}
		}
		Integer value = store(index, bufferIndex).Ints.get(key);
		return value == null ? defaultInt(index) : value.intValue();
	}

	private String readString(int index, int bufferIndex, String key, int[] at)
	{
		if (FIELD_MAP.containsKey(index))
		{
			return String.valueOf(readField(index, bufferIndex, at));
		}
		String value = store(index, bufferIndex).Strings.get(key);
		return value == null ? defaultString(index) : value;
	}

	/**
	 * A generic index keeps both dataInt and dataString (the caller reads the one it means), and
	 * dataLong when given.
	 */
	private int write(int index, int bufferIndex, String key, int[] at, int dataInt, String dataString, Long dataLong)
	{
		if (dataString == null)
		{
			dataString = "";
		}
		if (FIELD_MAP.containsKey(index))
		{
			return writeField(index, bufferIndex, at, dataInt, dataString);
		}
		PelreNex.Store store = store(index, bufferIndex);
		store.Ints.put(key, Integer.valueOf(dataInt));
		store.Strings.put(key, dataString);
		if (dataLong != null)
		{
			store.Longs.put(key, dataLong);
		}
		return 1;
	}

	private static Object part(String[] field, int bufferIndex) throws Exception
	{
		if (field[1].equals("SNMPConfig"))
		{
			return UB.SNMP.SNMPConfig;
		}
		PelreNex buffer = UB.getBuffer(bufferIndex);
		return PelreNex.class.getField(field[1]).get(buffer);
	}

	/**
	 * The field's value, indexed by as many positions as the field has dimensions (a single
	 * value ignores them, so 4004 written with an array index still sets the device count).
	 */
	private static Object readField(int index, int bufferIndex, int[] at)
	{
		try
		{
			String[] field = FIELD_MAP.get(index);
			Object part = part(field, bufferIndex);
			Object value = part.getClass().getField(field[2]).get(part);
			for (int i = 0; value.getClass().isArray(); i++)
			{
				value = Array.get(value, at[i]);
			}
			return value;
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException(e);
		}
	}

	private static int writeField(int index, int bufferIndex, int[] at, int dataInt, String dataString)
	{
		try
		{
			String[] field = FIELD_MAP.get(index);
			Object part = part(field, bufferIndex);
			Field f = part.getClass().getField(field[2]);
			if (!f.getType().isArray())
			{
				if (f.getType() == int.class)
				{
					f.setInt(part, dataInt);
				}
				else
				{
					f.set(part, dataString);
				}
				return 1;
			}
			Object array = f.get(part);
			int i = 0;
			while (array.getClass().getComponentType().isArray())
			{
				array = Array.get(array, at[i++]);
			}
			if (array.getClass().getComponentType() == int.class)
			{
				Array.setInt(array, at[i], dataInt);
			}
			else
			{
				Array.set(array, at[i], dataString);
			}
			return 1;
		}
		catch (Exception e)
		{
			return -1;
		}
	}

	//=============================== queues ===============================

	private static int next(int position)
	{
		return (position + 1) % PelreNex.QUEUE;
	}

	private static int putMonitorAction(PelreNex.WorkingData working, int action)
	{
		if (next(working.iMonitorActionWrite) == working.iMonitorActionRead)
		{
			return -1;	// full
		}
		working.iMonitorAction[working.iMonitorActionWrite] = action;
		working.iMonitorActionWrite = next(working.iMonitorActionWrite);
		return 1;
	}

	private static int takeMonitorAction(PelreNex.WorkingData working)
	{
		if (working.iMonitorActionRead == working.iMonitorActionWrite)
		{
			return -1;
		}
		int action = working.iMonitorAction[working.iMonitorActionRead];
		working.iMonitorActionRead = next(working.iMonitorActionRead);
		return action;
	}

	/** Text queues: 138 events, 140 popups, 148 tree actions. */
	private static int putText(PelreNex.WorkingData working, int index, String text)
	{
		switch (index)
		{
			case 138:
				if (next(working.iEventActionWrite) == working.iEventActionRead)
				{
					return -1;
				}
				working.sEventAction[working.iEventActionWrite] = text;
				working.iEventActionWrite = next(working.iEventActionWrite);
				return 1;
			case 140:
				if (next(working.iPopMessageWrite) == working.iPopMessageRead)
				{
					return -1;
				}
				working.sPopMessage[working.iPopMessageWrite] = text;
				working.iPopMessageWrite = next(working.iPopMessageWrite);
				return 1;
			default:
				if (next(working.iTreeActionWrite) == working.iTreeActionRead)
				{
					return -1;
				}
				working.sTreeAction[working.iTreeActionWrite] = text;
				working.iTreeActionWrite = next(working.iTreeActionWrite);
				return 1;
		}
	}

	private static String takeText(PelreNex.WorkingData working, int index)
	{
		String text = null;
		switch (index)
		{
			case 138:
				if (working.iEventActionRead != working.iEventActionWrite)
				{
					text = working.sEventAction[working.iEventActionRead];
					working.iEventActionRead = next(working.iEventActionRead);
				}
				break;
			case 140:
				if (working.iPopMessageRead != working.iPopMessageWrite)
				{
					text = working.sPopMessage[working.iPopMessageRead];
					working.iPopMessageRead = next(working.iPopMessageRead);
				}
				break;
			default:
				if (working.iTreeActionRead != working.iTreeActionWrite)
				{
					text = working.sTreeAction[working.iTreeActionRead];
					working.iTreeActionRead = next(working.iTreeActionRead);
				}
				break;
		}
		return text;
	}

	private static int putCommand(PelreNex.WorkingData working, int portIndex, int upsIndex, int command)
	{
		int write = working.iImmediateWrite[portIndex][upsIndex];
		int following = (write + 1) % PelreNex.COMMANDS;
		if (following == working.iImmediateRead[portIndex][upsIndex])
		{
			return -1;
		}
		working.iImmediate[portIndex][upsIndex][write] = command;
		working.sImmediate[portIndex][upsIndex][write] = working.sLongCommandNext[portIndex][upsIndex];
		working.sLongCommandNext[portIndex][upsIndex] = "";
		working.iImmediateWrite[portIndex][upsIndex] = following;
		return 1;
	}

	private static int takeCommand(PelreNex.WorkingData working, int portIndex, int upsIndex)
	{
		int read = working.iImmediateRead[portIndex][upsIndex];
		if (read == working.iImmediateWrite[portIndex][upsIndex])
		{
			return -1;
		}
		working.sLongCommand[portIndex][upsIndex] = working.sImmediate[portIndex][upsIndex][read];
		working.iImmediateRead[portIndex][upsIndex] = (read + 1) % PelreNex.COMMANDS;
		return working.iImmediate[portIndex][upsIndex][read];
	}

	//=============================== files ===============================

	public synchronized int InitMemoryWithCFG(int platform)
	{
		return tools.uInitMemoryWithCFG(platform);
	}

	public synchronized int InitMemoryWithoutCFG(int platform)
	{
		return UpsTools.uInitMemoryWithoutCFG(platform);
	}

	public synchronized int ReadCFG(int platform)
	{
		return tools.uReadCFG(platform);
	}

	public synchronized int WriteCFG(int platform)
	{
		return tools.uWriteCFG(platform);
	}

	public synchronized int DataLogRecord(int platform)
	{
		return tools.uDataLogRecord(platform);
	}

	public synchronized int WriteDataLog(int platform)
	{
		return tools.uWriteDataLog(platform);
	}

	public synchronized int WriteEventLog(int platform)
	{
		return tools.uWriteEventLog(platform);
	}

	public synchronized int WriteEventLog(int platform, String fileName)
	{
		return tools.uWriteEventLog(platform, fileName);
	}

	public synchronized int EventLogRecord(int platform, int eventId, String message, String sPort, String sUPS, String sFaultCode, int moduleIndex)
	{
		return tools.uEventLogRecord(platform, eventId, message, sPort, sUPS, sFaultCode, moduleIndex);
	}

	public synchronized int ReadSNMPCFG(int platform)
	{
		return tools.uReadSNMPCFG(platform);
	}

	public synchronized int WriteSNMPCFG(int platform)
	{
		return tools.uWriteSNMPCFG(platform);
	}

	public synchronized void InitSNMPCFG(int platform)
	{
		tools.uInitSNMPCFG(platform);
	}

	public synchronized int SNMPEventLog(int platform, String areaName, String deviceName, String sIP, String sDate, String sTime, String sEvent, int eventId)
	{
		return tools.uSNMPEventLog(platform, areaName, deviceName, sIP, sDate, sTime, sEvent, eventId);
	}

	public byte[] readFile(String fileName)
	{
		return UpsTools.readFile(fileName);
	}

	public boolean reCreateFile(String fileName)
	{
		return UpsTools.reCreateFile(fileName);
	}

	public boolean copyFile(String src, String target)
	{
		return UpsTools.copyFile(src, target);
	}

	//=============================== agents and state ===============================

	/**
	 * Clears one unit in the buffers of the LAN and WAN agent views.
	 */
	public synchronized void clearRemotePelreNex(int portIndex, int upsIndex)
	{
		clearUnit(UB.UpsRemote, portIndex, upsIndex);
		clearUnit(UB.UpsWan, portIndex, upsIndex);
	}

	private static void clearUnit(PelreNex buffer, int portIndex, int upsIndex)
	{
		Object[] parts = { buffer.UPSConfig, buffer.Ident, buffer.Input, buffer.Output, buffer.Battery, buffer.UPSWorking, buffer.Test };
		try
		{
			for (int i = 0; i < parts.length; i++)
			{
				Field[] fields = parts[i].getClass().getFields();
				for (int j = 0; j < fields.length; j++)
				{
					Object value = fields[j].get(parts[i]);
					if (value instanceof int[][])
					{
						((int[][]) value)[portIndex][upsIndex] = 0;
					}
					else if (value instanceof String[][])
					{
						((String[][]) value)[portIndex][upsIndex] = "";
					}
				}
			}
		}
		catch (Exception e)
		{
			return;
		}
		String unit = "," + portIndex + "," + upsIndex;
		removeUnit(buffer.Data.Ints.keySet().iterator(), unit);
		removeUnit(buffer.Data.Strings.keySet().iterator(), unit);
		removeUnit(buffer.Data.Longs.keySet().iterator(), unit);
	}

	private static void removeUnit(Iterator keys, String unit)
	{
		while (keys.hasNext())
		{
			String key = (String) keys.next();
			int comma = key.indexOf(',');
			if (comma != -1 && (key.substring(comma) + ",").startsWith(unit + ","))
			{
				keys.remove();
			}
		}
	}

	public synchronized ArrayList getWanAgents()
	{
		return UB.Local.WanAgents;
	}

	public synchronized void setWanAgents(ArrayList agents)
	{
		UB.Local.WanAgents = agents;
	}

	public synchronized int checkManagerRunning()
	{
		return getDataInt(0, 131, -1, 0) == 1 ? 1 : 0;
	}

	public synchronized int checkMonitorRunning()
	{
		return getDataInt(0, 101, -1, 0) == 1 ? 1 : 0;
	}

	/**
	 * A stopped monitor (101 is 2) waits on 115 through the store until the tray starts it again,
	 * so the store keeps serving.
	 */
	public void RMIServerStop(int platform)
	{
	}

	/**
	 * The monitor (101) and the manager (131) clear their own running flag before they call this,
	 * so the store ends only when neither of them runs any more. It is unbound and unexported
	 * after the call has returned; the pings of jalnoNo's watchdog then fail and jalnoNo exits.
	 */
	public void RMIServerExit(int platform)
	{
		if (checkMonitorRunning() == 1 || checkManagerRunning() == 1)
		{
			return;
		}
		new Thread()
		{
			public void run()
			{
				try
				{
					Thread.sleep(500);
					Naming.unbind(name);
				}
				catch (Exception e)
				{
				}
				try
				{
					UnicastRemoteObject.unexportObject(SimpleRMIImpl.this, true);
				}
				catch (Exception e)
				{
				}
			}
		}.start();
	}
}
