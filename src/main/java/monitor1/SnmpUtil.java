package monitor1;

import java.util.MissingResourceException;

import manager2.mautil;
import privozo.sutil;

/**
 * The monitor's SNMP device configuration (SNMPCFG.CSV, item 109) and SNMP event log
 * (SNMPEVENT.CSV, item 147), kept by the data server; the last events of each SNMP data slot;
 * and the texts and notices of SNMP device events.
 */
public class SnmpUtil {

	public static int readSNMPCFG(int platform) {
		int cclReturn = 0;
		try {
			cclReturn = Monitor1.myServerObject.ReadSNMPCFG(platform);
		} catch (Exception ee) {
		}
		return cclReturn;
	}

	// no areas, no devices, community "public"
	public static void initSNMPCFG(int platform) {
		try {
			Monitor1.myServerObject.InitSNMPCFG(platform);
		} catch (Exception ee) {
		}
	}

	public static int writeSNMPCFG(int platform) {
		int cclReturn = 0;
		try {
			cclReturn = Monitor1.myServerObject.WriteSNMPCFG(platform);
		} catch (Exception ee) {
		}
		return cclReturn;
	}

	/**
	 * Device i keeps its readings in data slot i (4101), and no slot is on the free list (4056),
	 * as mautil.initSNMPDataBufIndex does for the manager.
	 */
	public static void initSNMPDataBufIndex() {
		int deviceNo = util.cclgetDataInt(Monitor1.osName, 4004, -1, 0);
		for (int i = 0; i < deviceNo; i++) {
			util.cclsetData(Monitor1.osName, 4101, i, "", i, 0);
		}
		util.cclsetData(Monitor1.osName, 4056, 0, "", -1, 0);
	}

	/**
	 * Appends an event line to the SNMP event log; -1 when the data server cannot be reached.
	 */
	public static int uSNMPEventLog(int platform, String areaName, String deviceName, String sIP,
			String sDate, String sTime, String sEvent, int eventId) {
		int cclReturn = -1;
		try {
			cclReturn = Monitor1.myServerObject.SNMPEventLog(platform, areaName, deviceName, sIP,
					sDate, sTime, sEvent, eventId);
		} catch (Exception ee) {
		}
		return cclReturn;
	}

	/**
	 * The last event of data slot bufIndex (4301, time 4303) becomes the one before (4300, 4302),
	 * and eventId becomes the last, now: the same shift as 706/710 to 705/709 for a UPS.
	 */
	public static void writeSnmpLastEvent(int eventId, int bufIndex) {
		int tmpInt = util.cclgetDataInt(Monitor1.osName, 4301, bufIndex, 0);
		long tmpLong = util.tool.cclgetDataLong(Monitor1.osName, 4303, bufIndex);
		util.cclsetData(Monitor1.osName, 4300, tmpInt, "", bufIndex, 0);
		util.cclsetData(Monitor1.osName, 4302, bufIndex, "", tmpLong, 0);
		util.cclsetData(Monitor1.osName, 4301, eventId, "", bufIndex, 0);
		util.cclsetData(Monitor1.osName, 4303, bufIndex, "", System.currentTimeMillis(), 0);
	}

	/**
	 * The English text of a message key (language 0), "" when the key is missing.
	 */
	public static String getEnglishResourceMsg(String key) {
		try {
			return sutil.getResourceBundle(0).getString(key);
		} catch (MissingResourceException mre) {
			return "";
		}
	}

	/**
	 * Sends the text by SMS when SMS is on for the event (319).
	 */
	public static void SendSMS(String message, int eventId) {
		if (util.cclgetDataInt(Monitor1.osName, 319, eventId, 0) == 1) {
			util.SendSMS(message);
		}
	}

	/**
	 * Drops the "(X)" mnemonic of a resource text; for a language other than English (1101) the
	 * given mnemonic is shown instead, as mautil.setMenuMnemonic does in the manager.
	 */
	public static String filterMenuMnemonic(String resourceMenuName, char mnemonic) {
		String returnString = mautil.filterMenuMnemonic(resourceMenuName);
		if (util.cclgetDataInt(Monitor1.osName, 1101, -1, 0) != 0) {
			returnString = returnString + "(" + mnemonic + ")";
		}
		return returnString;
	}
}
