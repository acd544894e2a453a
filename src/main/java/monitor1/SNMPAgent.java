package monitor1;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpSession;

/**
 * The monitor's SNMP agent. Starts the SNMP API and opens the reply session through
 * replySNMPAgent.start on the SNMP port of the settings: 254 when "always use" (255) is 1, else
 * 2199, the port the manager talks to. The data fields carry one request's values between
 * replySNMPAgent's OID lookups (dataOID, dataIndex), its fun* getters (dataString, dataType) and
 * the requester's address (dataIP).
 */
public class SNMPAgent {

	public static SnmpAPI api = null;
	public static SnmpSession replySession = null;
	public static replySNMPAgent replysnmp = null;
	public static int snmpPort = 2199;

	public static String dataIP = "";
	public static String dataString = "";
	public static String dataType = "";
	public static String dataOID = "";
	public static int dataIndex = 0;

	public SNMPAgent() {
		if (util.cclgetDataInt(Monitor1.osName, 255, -1, 0) == 1) {
			snmpPort = util.cclgetDataInt(Monitor1.osName, 254, -1, 0);
		} else {
			snmpPort = 2199;
		}
		api = new SnmpAPI();
		api.start();
		replySNMPAgent.start();
	}
}
