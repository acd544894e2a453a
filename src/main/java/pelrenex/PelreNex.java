package pelrenex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One data buffer of the data store (UB.Local, UB.UpsRemote, UB.UpsWan). UpsTools serializes
 * UB.Local whole into UPSPILOT.CFG; Customer.sVerify "PelreNex End" marks a valid file.
 * Per unit arrays are [port 0..4][unit 0..128]. Working is runtime state (file paths, queues,
 * flags): it is not written to the file, and copyBuffer and initBuffer leave it alone.
 */
public class PelreNex implements Serializable
{
	private static final long serialVersionUID = 1L;

	public static final int PORTS = 5;
	public static final int UNITS = 129;
	/** Length of the ring queues (116, 138, 140, 148). */
	public static final int QUEUE = 256;
	/** Length of the per unit command queue (112 with its 119 text). */
	public static final int COMMANDS = 8;

	public transient WorkingData Working;
	public UPSConfigData UPSConfig;
	public IdentData Ident;
	public InputData Input;
	public OutputData Output;
	public BatteryData Battery;
	public UPSWorkingData UPSWorking;
	public HistoryData History;
	public SettingsData Settings;
	public TestData Test;
	public CustomerData Customer;
	/** Values of every index that has no field of its own (index 200 and up). */
	public Store Data;
	/** WAN agents (beans.RemoteAgent) added by hand in the manager. */
	public ArrayList WanAgents;

	public PelreNex()
	{
		Working = new WorkingData();
		initBuffer(0);
	}

	/**
	 * Sets every setting and reading to its default. The runtime part (Working) is kept, so the
	 * file paths the monitor set before loading stay valid.
	 */
	public void initBuffer(int platform)
	{
		UPSConfig = new UPSConfigData();
		Ident = new IdentData();
		Input = new InputData();
		Output = new OutputData();
		Battery = new BatteryData();
		UPSWorking = new UPSWorkingData();
		History = new HistoryData();
		Settings = new SettingsData();
		Test = new TestData();
		Customer = new CustomerData();
		Data = new Store();
		WanAgents = new ArrayList();
	}

	/**
	 * Takes over everything but the runtime part from another buffer (a loaded file).
	 */
	public void copyBuffer(PelreNex source, int platform)
	{
		UPSConfig = source.UPSConfig;
		Ident = source.Ident;
		Input = source.Input;
		Output = source.Output;
		Battery = source.Battery;
		UPSWorking = source.UPSWorking;
		History = source.History;
		Settings = source.Settings;
		Test = source.Test;
		Customer = source.Customer;
		Data = source.Data;
		WanAgents = source.WanAgents;
	}

	static int[][] ints()
	{
		return new int[PORTS][UNITS];
	}

	static int[][] ints(int value)
	{
		int[][] a = ints();
		for (int i = 0; i < PORTS; i++)
		{
			java.util.Arrays.fill(a[i], value);
		}
		return a;
	}

	static String[][] strings()
	{
		String[][] a = new String[PORTS][UNITS];
		for (int i = 0; i < PORTS; i++)
		{
			java.util.Arrays.fill(a[i], "");
		}
		return a;
	}

	/**
	 * Values by key: "index", "index,array", "index,port,unit" or "index,port,unit,array".
	 */
	public static class Store implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public HashMap<String, Integer> Ints = new HashMap<String, Integer>();
		public HashMap<String, String> Strings = new HashMap<String, String>();
		public HashMap<String, Long> Longs = new HashMap<String, Long>();
	}

	public static class WorkingData implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public String sDataLogFile = "";	// 102
		public String sEventLogFile = "";	// 103
		public String sCfgFile = "";		// 104
		public String sTempFile = "";		// 105
		public String sTrapFile = "";		// 108
		public String sSNMPFile = "";		// 109
		public String SNMPEventLog = "";	// 147
		public String sGeneralMessage = "";	// 117
		public int iSearchComPort;			// 113
		public int iSearchingComPort;		// 114
		public int iStopMonitor;			// 115
		public int iGeneralMessageTime;		// 134
		public int iSettingLanguage;
		public int iLayout_Tree;			// 135
		public int iWebServerRunning;		// 155

		// 116 monitor actions
		public int iMonitorActionRead;
		public int iMonitorActionWrite;
		public int[] iMonitorAction = new int[QUEUE];
		// 138 events "id,port,unit,module"
		public int iEventActionRead;
		public int iEventActionWrite;
		public String[] sEventAction = new String[QUEUE];
		// 140 popup texts
		public int iPopMessageRead;
		public int iPopMessageWrite;
		public String[] sPopMessage = new String[QUEUE];
		// 148 tree actions "type,location,ip"
		public int iTreeActionRead;
		public int iTreeActionWrite;
		public String[] sTreeAction = new String[QUEUE];
		// 112 commands per unit, each with the 119 text set before it
		public int[][] iImmediateRead = ints();
		public int[][] iImmediateWrite = ints();
		public int[][][] iImmediate = new int[PORTS][UNITS][COMMANDS];
		public String[][][] sImmediate = new String[PORTS][UNITS][COMMANDS];
		public int[][] iLongCommandRead = ints();
		public int[][] iLongCommandWrite = ints();
		/** 119 text waiting for the next 112 command of the unit. */
		public String[][] sLongCommandNext = strings();
		/** 119 text of the 112 command last taken by the unit's driver. */
		public String[][] sLongCommand = strings();

		/** Values of the other control indexes (below 200). */
		public Store Data = new Store();
	}

	public static class UPSConfigData implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public int iPortNo;							// 2201
		public String[] sComPort = { "", "", "", "", "" };	// 2202, by configured port
		public int[] iPortIndex = new int[PORTS];	// 2209, by configured port
		public int[] UPSNumber = new int[PORTS];	// 2203, by port index
		public int[][] UPSAddress = ints();			// 2204
		public int[][] Protocol = ints();			// 2205
		public int[][] connectType = ints();		// 2232
		public String[][] sUPSserialnum = strings();	// 2212
	}

	public static class IdentData implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public int[][] iAutoDetectModel = ints();	// 501
		public String[][] sModel = strings();		// 502
		public String[][] sManufacturer = strings();	// 503
		public int[][] iBypVoltType = ints();		// 508
		public int[][] iModelDetected = ints();
	}

	public static class InputData implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public int[][] iInputFreq = ints();			// 901
		public int[][] iInputVolt = ints();			// 902
		public int[][] iMaxVolt = ints();			// 904
		public int[][] iMinVolt = ints();			// 905
		public int[][] iPositiveBUSVolt = ints();	// 906
		public int[][] iNegativeBUSVolt = ints();	// 907
		public int[][] iInputVoltR = ints();		// 908
		public int[][] iInputVoltS = ints();		// 909
		public int[][] iInputVoltT = ints();		// 910
		public int[][] iPhaseType = ints();			// 911
		public int[][] iInputVoltBpsR = ints();		// 913
		public int[][] iInputVoltBpsS = ints();		// 914
		public int[][] iInputVoltBpsT = ints();		// 915
		public int[][] iInputBpsFreq = ints();		// 916
		public int[][] iInputSource = ints();		// 917
	}

	public static class OutputData implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public int[][] iOutputFreq = ints();		// 1002
		public int[][] iOutputVolt = ints();		// 1003
		public int[][] iOutputLoad = ints();		// 1004
		public int[][] iOutputCurrent = ints();		// 1005
		public int[][] iOutputVoltR = ints();		// 1006
		public int[][] iOutputVoltS = ints();		// 1007
		public int[][] iOutputVoltT = ints();		// 1008
		public int[][] iOutputPhase = ints();		// 1020
		public int[][] isSuportOutputFreq = ints();	// 1022
	}

	public static class BatteryData implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public int[][] iBatteryVoltNeg = ints();		// 801
		public int[][] iBatteryVolt = ints();			// 802
		public int[][] iBatteryTemperature = ints();	// 803
		public int[][] iSecsOnBattery = ints();			// 804
		public int[][] iEstChargeRemaining = ints();	// 806
		public int[][] iCellNo = ints();				// 807
		/** 809, the countdown setting in seconds; the agent falls back to 600. */
		public int[][] iBatteryBackupTime = ints(600);
		public int[][] iBatteryChargeSec = ints();
		public int[][] iBatteryChargeInit = ints();
	}

	public static class UPSWorkingData implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public int[][] iUPSStatus = ints();			// 701
		public int[][] iCountdownTimer = ints();	// 702
		public int[][] iLastEvent1 = ints();		// 705
		public int[][] iLastEvent2 = ints();		// 706
		public int[][] iLayout_Low = ints();		// 723
		public int[][] iLayout_High = ints();		// 724
		public String[][] sFaultCode = strings();	// 725
		public int[][] iLineHighFreq = ints();	// 745
		public int[][] iLineLowFreq = ints();	// 746
		public int[][] iEnableECO = ints();			// 747
		public int[][] iEnableEPO = ints();		// 748
		public int[][] iEnableConverter = ints();	// 749
		public int[][] iEnableBuzerAlarm = ints();	// 750
		public int[][] iEnableAutoTransfer = ints();	// 751
		public int[][] iEnableAutoDetectFreq = ints();	// 752
		public int[][] iEnableParallel = ints();	// 754
		public int[][] iEnableShortCurcultClear = ints();	// 755
		public int[][] iEnableDeepSchager = ints();	// 756
		public int[][] IOutputVoltAjust = ints();	// 757
		public int[][] IMaxActiveW = ints();		// 758
		public int[][] IMaxViewV = ints();		// 759
		public int[][] IMaxChager = ints();		// 760
		public int[][] IBatteryUnix = ints();		// 761
		public int[][] IOutputFreq = ints();		// 763
		public int[][] iEnableAutoBypass = ints();	// 764
		public int[][] iATSStatus = ints();			// 765
		public int[][] iLostCount = ints();
		public int[][] iLostAbnormalCount = ints();
	}

	public static class HistoryData implements Serializable
	{
		private static final long serialVersionUID = 1L;

		/** 303, lines kept in the data log; the agent falls back to 10000. */
		public int iMaxDataFileLength = 10000;
		/** 304, lines kept in the event log; the agent falls back to 600. */
		public int iMaxEventFileLength = 600;
	}

	public static class SettingsData implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public int iRecordErrorLog;
	}

	public static class TestData implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public int[][] iTestResultsSummary = ints();	// 601
	}

	public static class CustomerData implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public String sVerify = "PelreNex End";
	}
}
