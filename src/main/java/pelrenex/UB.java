package pelrenex;

import java.io.Serializable;

/**
 * The buffers of the data store process: 0 this computer, 1 a LAN agent and 2 a WAN agent viewed
 * by the manager, and the SNMP device buffer (indexes 4xxx, shared by all).
 */
public class UB
{
	public static PelreNex Local = new PelreNex();
	public static PelreNex UpsRemote = new PelreNex();
	public static PelreNex UpsWan = new PelreNex();
	public static SNMPData SNMP = new SNMPData();

	/**
	 * Buffer 1 is UpsRemote and 2 UpsWan; any other value (0, or 3 for the SNMP view) is Local.
	 */
	public static PelreNex getBuffer(int bufferIndex)
	{
		switch (bufferIndex)
		{
			case 1:
				return UpsRemote;
			case 2:
				return UpsWan;
			default:
				return Local;
		}
	}

	/**
	 * SNMP devices: the configuration SNMPCFG.CSV holds, and the readings by data slot.
	 */
	public static class SNMPData implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public SNMPConfigData SNMPConfig;
		/** Readings and slot tables (4101, 4179, 41xx-43xx) by "index,slot". */
		public PelreNex.Store Data;

		public SNMPData()
		{
			initBuffer();
		}

		public void initBuffer()
		{
			SNMPConfig = new SNMPConfigData();
			Data = new PelreNex.Store();
		}
	}

	public static class SNMPConfigData implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public int iAreaNo;							// 4001
		public String[] sAreaName = filled(100, "");	// 4002
		public int iDeviceNo;						// 4004
		public String[] sDeviceName = filled(1000, "");	// 4005
		public String[] sDeviceIP = filled(1000, "");	// 4006
		public int[] iDeviceInAreaIndex = new int[1000];	// 4007
		public int[] iDeviceType = new int[1000];	// 4008
		public String[] sCommunity = filled(1000, "public");	// 4055
		public int freeBufNum;						// 4056
		public int iEventLogLength = 5000;			// 4057
		public int[] snmpVersion = new int[1000];	// 4059

		static String[] filled(int length, String value)
		{
			String[] a = new String[length];
			java.util.Arrays.fill(a, value);
			return a;
		}
	}
}
