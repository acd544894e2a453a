package manager2;

import beans.AgentManager;
import beans.Device;
import beans.Port;
import beans.RemoteAgent;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import privozo.sutil;

import sclass.SSNMPProt1Class;

/**
 * The manager's SNMP client: sends the requests of masnmputil and SNMPMgr to the agents
 * (monitor1.replySNMPAgent of other hosts) and takes what they send back.
 * <p>
 * Responses carry the request's OID, ".1.3.6.1.4.1.1437.1.1.&lt;command&gt;.&lt;instance&gt;",
 * with ".999.&lt;port&gt;.&lt;ups&gt;" when they are about one UPS. Each value goes into the data
 * store, buffer Manager2.ViewBuffer (1 LAN agent, 2 WAN agent), at the index the agent's
 * getter for that command reads (FIELDS: d scalar int, t scalar text, p int of the port, i / s
 * / l int / text / long of the UPS or, with "@n", of unit n of the port, L one int per UPS of
 * the port, A one int per event 0-400). Only answers of the viewed agent are kept. The answer to
 * OID_ARRAY[82] (command 2002) ends a group read (GROUP_READ_END_FLAG); when the group held the
 * row count of a table, the rows are read first.
 * <p>
 * The agents answer the discovery traps (OID_ARRAY[2]: LAN, OID_ARRAY[53]: WAN) with a set
 * request holding their host, ports and UPSes; these become the LAN agents
 * (AgentManager.getLanAgents) or update a WAN agent entered by hand, and a change is queued for
 * the tree (mautil.setTreeAction).
 */
public class replySNMPMgr implements SnmpClient {

	private static final String PRIVATE = ".1.3.6.1.4.1.1437.1.";
	private static final String COMMAND = PRIVATE + "1.";

	/** Readings of the viewed UPS, and the agent's administrator password (54), read once a second. */
	private static final int[] POLL_ARRAY = {138, 121, 112, 132, 131, 134, 105, 106, 104, 107, 100, 4, 108, 59, 9,
		135, 158, 152, 145, 139, 153, 154, 155, 156, 157, 123, 124, 16, 81, 86, 56, 57, 58, 50, 51, 136, 142,
		233, 80, 67, 111, 159, 160, 126, 237, 236, 94, 15, 113, 137, 55, 54};
	/** ATS readings (protocol 21). */
	private static final int[] POLL_ATS_ARRAY = {45, 42, 44, 110};

	private static final Map FIELDS = new HashMap();
	private static final String[] FIELD_LIST = {
		"100 d2101", "101 d2102", "103 L809", "104 i702", "106 L810", "107 d212", "108 d211", "109 s725",
		"110 t235", "111 d236", "113 d210", "114 L811", "115 d107", "116 d262", "117 d263", "118 t264",
		"119 t299", "120 i729", "121 i912", "122 i813", "123 i801", "124 i742", "125 i741",
		"126; i733 i734", "127; i735 i736", "128; i737 i738", "129; i739 i740", "130 s2212",
		"132 i1003 i902 i1007 i1008 i1012 i1004 s2212 s2210 s2211 i1020",
		"133 i1006 i1005 i802 i1002 i1018 i1019 s503 i803 i701 i908 i901 i729 i728 i712",
		"134 i1010 s2212 s2210 s2211 i904 i905 i906 i907",
		"135 i902 i901 i908 i1009 i1003 i1005 i1018 i1002 s503 i803 s725 i712 i701 i728",
		"136 i904 i1006 i1012 s2212 s2210 s2211", "137 i902 i1003 i1005 i1018 s503 i803 i701",
		"138 p2206 p2213 i1006@1 i1003@28 s725",
		"140 p2214 p2215 i1008@1 i1007@1 p2216 p2217 p2218 p2226 p2227 p2220",
		"141 i905@25 i904@25 i907@25 i906@25 p2220 p2226", "143 p2221 p2222 p2223 p2224 p2227",
		"144 i902@28 i1003@28 i1006@1 i1003@25", "145 i904 i905 i906 i907", "146 i1002 i1003 i1004 i1005",
		"147 i765 i722 s2210 s2212 s502 s503", "148 i728", "149 i729", "150 s509", "151 L823", "152 L824",
		"153 L825", "154 i2232", "155 i826", "156 L1031", "157 d203", "204 t1304", "208 i507",
		"209 i1018 i1012 i1013 i1014", "210 i1019 i1015 i1016 i1017", "211 A320", "214 d217", "215 t218",
		"217 d2106", "218 i705 l709 i706 l710", "219 t216", "221 d213", "222 d219", "225 d155", "226 d1965",
		"300 d304", "301 d309", "304 d302", "305 d303", "306 d310", "307 L812", "309 A315", "310 A316",
		"400 d1601", "402 d219", "500 d1501", "605 d273", "606 d266", "607 t267", "608 t268", "609 t269",
		"610 t270", "611 d271", "612 d279", "700 i808", "701 A319", "801 d281", "900 d282", "901 i2205",
		"902 d283", "903 d284", "904 t287", "905 t289", "906 t290", "907 d291", "1000 t296", "2000 i807",
		"2001 s502", "2002 i501", "2003 t506", "2005 t505", "2006 s509", "2007 s511", "2008 i510",
		"2100 i504", "2101 i804", "2103 i806", "2104 i802", "2105 i803", "2106 i805", "2107 i743",
		"2108 i1022", "2109 i712 i722 i713 i714 i715 i716 i504", "2110 i817", "2203 i901",
		"2204 i902 i908 i909 i910", "2205 i913 i914 i915", "2206 i916", "2301 i1002",
		"2304 i1003 i1006 i1007 i1008", "2307 i1004", "2600 d603", "2602 i601", "2705 d261", "5001 d145",
		"5100 t214", "5115 i1020 i1023", "5116 i911", "5117 i712", "5118 i904", "5119 i905", "5120 i906",
		"5121 i907", "5122 i1005 i1009 i1010 i1011", "5123 i767", "5124 i917", "5125 i918", "5126 i829",
		"5127 i830", "5500 i713", "5501 i714", "5502 i715", "5503 i716", "5504 i717", "5505 i718",
		"5506 i719", "5507 i720", "5508 i721", "5509 i722", "5510 i744", "5511 i747", "5512 i748",
		"5513 i749", "5514 i750", "5515 i752", "5516 i751", "5517 i753", "5518 i754", "5519 i755",
		"5520 i756", "5521; i745 i746", "5522 i757", "5523 i504", "5524 i763", "5525 i758", "5526 i759",
		"5527 i760", "5528 i761", "5529 i764", "5531 i827", "5533 i770", "5534 i771", "5535 i772",
		"5536 i773", "5537 i828", "5566 L815", "5800 d2103", "5900 i508", "5901 i730", "5902 d204 d205",
		"5905 i728", "5910 L816", "5913 d766", "5918 L819"};
	/** Row count command -> OID_ARRAY index of its table. */
	private static final Map TABLE_OF_COUNT = new HashMap();

	static {
		for (int i = 0; i < FIELD_LIST.length; i++) {
			String command = FIELD_LIST[i].substring(0, FIELD_LIST[i].indexOf(' '));
			FIELDS.put(Integer.valueOf(command.replace(";", "")), FIELD_LIST[i]);
		}
		TABLE_OF_COUNT.put(Integer.valueOf(500), Integer.valueOf(93));
		TABLE_OF_COUNT.put(Integer.valueOf(400), Integer.valueOf(91));
		TABLE_OF_COUNT.put(Integer.valueOf(217), Integer.valueOf(38));
		TABLE_OF_COUNT.put(Integer.valueOf(5800), Integer.valueOf(130));
	}

	/** OID_ARRAY index of a table -> rows to read before the group read ends. */
	private static final Map pendingRows = new LinkedHashMap();
	/** "buffer,ip,port,ups" of the UPS polled last. */
	private static String polledAgent = null;
	/** The next readings of the viewed UPS also renew its static layer (723). */
	private static volatile boolean lowPending = false;

	public replySNMPMgr() {
	}

	/**
	 * Opens the reply session on a free port, with SNMPMgr.replysnmp as its client.
	 */
	public static void start() {
		if (SNMPMgr.replysnmp == null) {
			SNMPMgr.replysnmp = new replySNMPMgr();
		}
		SnmpSession session = new SnmpSession(SNMPMgr.api);
		session.addSnmpClient(SNMPMgr.replysnmp);
		session.setLocalPort(0);
		session.setCommunity("public");
		try {
			session.open();
		} catch (SnmpException e) {
		}
		SNMPMgr.replySession = session;
	}

	/**
	 * Closes the reply session, if it is still open.
	 */
	public static void stop() {
		SnmpSession session = SNMPMgr.replySession;
		SNMPMgr.replySession = null;
		if (session != null) {
			session.removeAllSnmpClients();
			session.close();
		}
	}

	/**
	 * Sends pdu to the agent at IP (port SNMPMgr.SNMPUsePort); a link-local IPv6 address is tried
	 * with each scope of this host in turn.
	 * @return 1 sent, -1 failed
	 */
	public static synchronized int SNMPSend(String IP, SnmpPDU pdu) {
		SnmpSession session = SNMPMgr.replySession;
		if (IP == null || IP.equals("") || pdu == null || session == null) {
			return -1;
		}
		pdu.setCommunity("public");
		session.setRemotePort(SNMPMgr.SNMPUsePort);
		String scopes = IP.indexOf('%') == -1 ? mautil.getSendScopeID(IP) : "";
		String[] targets = scopes.equals("") ? new String[] {IP} : sutil.splitString(scopes, ";");
		for (int i = 0; i < targets.length; i++) {
			session.setPeername(scopes.equals("") ? IP : IP + "%" + targets[i]);
			try {
				session.send(pdu);
				return 1;
			} catch (SnmpException e) {
			}
		}
		return -1;
	}

	public boolean authenticate(SnmpPDU pdu, String community) {
		return true;
	}

	public void debugPrint(String text) {
	}

	public boolean callback(SnmpSession session, SnmpPDU pdu, int requestID) {
		if (pdu == null || pdu.getAddress() == null) {
			return false;
		}
		String ip = sutil.getIpFromPdu(pdu);
		try {
			if (pdu.getCommand() == SnmpAPI.GET_RSP_MSG) {
				readResponse(pdu, ip);
			} else if (pdu.getCommand() == SnmpAPI.SET_REQ_MSG) {
				readAgentInfo(pdu, ip);
			}
		} catch (RuntimeException e) {
		}
		return true;
	}

	/**
	 * Reads the values of the viewed UPS (port Manager2.selPortIndex, UPS selUPSIndex); when
	 * another agent or UPS is viewed, the agent's ports and UPSes go into its buffer first. Runs
	 * once a second.
	 */
	static void pollViewedUPS() {
		int buffer = Manager2.ViewBuffer;
		RemoteAgent agent = (buffer == 1 || buffer == 2) ? mautil.getRemoteAgent(buffer, Manager2.ViewBufferIP) : null;
		if (agent == null) {
			polledAgent = null;
			return;
		}
		int port = Manager2.selPortIndex;
		int ups = Manager2.selUPSIndex;
		String key = buffer + "," + Manager2.ViewBufferIP + "," + port + "," + ups;
		if (!key.equals(polledAgent)) {
			polledAgent = key;
			writeAgent(agent, buffer);
			lowPending = true;
		}
		ArrayList oids = new ArrayList();
		addOids(oids, POLL_ARRAY, port, ups);
		int protocol = Manager2.Protocol;
		if (protocol == 21) {
			addOids(oids, POLL_ATS_ARRAY, port, ups);
		} else if (protocol == 14 || protocol == 25) {
			oids.add(unitOid(17, port, 0));
			oids.add(unitOid(24, port, 0));
			for (int slot = 1; slot < 52; slot++) {
				if (mautil.magetUPSInfoInt(Manager2.osName, 730, port, slot, -1, buffer) != 1) {
					continue;
				}
				int info = slot <= 24 ? 132 : (slot == 25 ? 134 : 136);
				oids.add(unitOid(info - 114, port, slot));
				oids.add(unitOid(info - 113, port, slot));
			}
		}
		sendGet(Manager2.ViewBufferIP, oids);
	}

	/**
	 * Asks for the agents: a discovery trap (OID_ARRAY[2]) to each broadcast address of this host
	 * (1927) and an internet discovery trap (OID_ARRAY[53]) to each WAN agent.
	 */
	static void searchAgents() {
		int n = mautil.magetDataInt(Manager2.osName, 1926, -1, 0);
		for (int i = 0; i < n; i++) {
			String address = mautil.magetDataString(Manager2.osName, 1927, i, 0);
			if (!address.equals("")) {
				SNMPSend(address, trap(2));
			}
		}
		AgentManager wan = AgentManager.getWanAgents();
		for (int i = 0; i < wan.getAgentNo(); i++) {
			RemoteAgent agent = wan.getAgent(i);
			if (agent != null) {
				SNMPSend(agent.getIpAddress(), trap(53));
			}
		}
	}

	private static SnmpPDU trap(int oidIndex) {
		SnmpPDU pdu = new SnmpPDU();
		pdu.setCommand(SnmpAPI.TRAP2_REQ_MSG);
		pdu.addNull(new SnmpOID(SSNMPProt1Class.OID_ARRAY[oidIndex]));
		return pdu;
	}

	private static void addOids(ArrayList oids, int[] indexes, int port, int ups) {
		for (int i = 0; i < indexes.length; i++) {
			oids.add(unitOid(indexes[i], port, ups));
		}
	}

	private static SnmpOID unitOid(int oidIndex, int port, int ups) {
		return new SnmpOID(SSNMPProt1Class.OID_ARRAY[oidIndex] + ".999." + port + "." + ups);
	}

	/** GetRequests of 10 OIDs each, like masnmputil.sendGroup. */
	private static void sendGet(String ip, ArrayList oids) {
		SnmpPDU pdu = null;
		for (int i = 0; i < oids.size(); i++) {
			if (pdu == null) {
				pdu = new SnmpPDU();
				pdu.setCommand(SnmpAPI.GET_REQ_MSG);
			}
			pdu.addNull((SnmpOID) oids.get(i));
			if (i % 10 == 9 || i == oids.size() - 1) {
				SNMPSend(ip, pdu);
				pdu = null;
			}
		}
	}

	private void readResponse(SnmpPDU pdu, String ip) {
		int buffer = Manager2.ViewBuffer;
		boolean viewed = false;
		if (buffer == 1 || buffer == 2) {
			RemoteAgent agent = mautil.getRemoteAgent(buffer, Manager2.ViewBufferIP);
			viewed = agent != null ? isAgentAddress(agent, ip) : ip.equals(Manager2.ViewBufferIP);
		}
		boolean end = false;
		Set units = new LinkedHashSet();
		for (int i = 0; pdu.getObjectID(i) != null; i++) {
			String oid = pdu.getObjectID(i).toString();
			if (!oid.startsWith(COMMAND)) {
				continue;
			}
			String[] parts = sutil.splitString(oid.substring(COMMAND.length()), ".");
			try {
				int command = Integer.parseInt(parts[0]);
				int instance = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
				boolean unit = parts.length == 5 && parts[2].equals("999");
				int port = unit ? Integer.parseInt(parts[3]) : 0;
				int ups = unit ? Integer.parseInt(parts[4]) : 0;
				if (command == 2002) {
					end = true;
				}
				if (viewed) {
					String value = pdu.getVariable(i) == null ? "" : pdu.getVariable(i).toString();
					readValue(command, instance, unit, port, ups, value, buffer, units);
				}
			} catch (NumberFormatException e) {
			}
		}
		for (Iterator it = units.iterator(); it.hasNext();) {
			String[] at = sutil.splitString((String) it.next(), ",");
			int port = Integer.parseInt(at[0]);
			int ups = Integer.parseInt(at[1]);
			if (lowPending) {
				mautil.masetUPSInfoData(Manager2.osName, 723, 1, "", -1L, port, ups, -1, buffer);
			}
			mautil.masetUPSInfoData(Manager2.osName, 724, 1, "", -1L, port, ups, -1, buffer);
		}
		if (!units.isEmpty()) {
			lowPending = false;
		}
		if (end) {
			endGroup(ip);
		}
	}

	/**
	 * The group read ends, unless it brought row counts: then the rows are read (GetRequests of
	 * "&lt;table&gt;.&lt;row&gt;", rows from 1) and OID_ARRAY[82] once more.
	 */
	private static void endGroup(String ip) {
		ArrayList oids = new ArrayList();
		synchronized (pendingRows) {
			for (Iterator it = pendingRows.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				String base = SSNMPProt1Class.OID_ARRAY[((Integer) e.getKey()).intValue()];
				base = base.substring(0, base.length() - 2);
				for (int k = 1; k <= ((Integer) e.getValue()).intValue(); k++) {
					oids.add(new SnmpOID(base + "." + k));
				}
			}
			pendingRows.clear();
		}
		if (oids.isEmpty()) {
			SNMPMgr.GROUP_READ_END_FLAG = 1;
			return;
		}
		oids.add(new SnmpOID(SSNMPProt1Class.OID_ARRAY[82]));
		sendGet(ip, oids);
	}

	/**
	 * Writes one returned value into the store.
	 * @param unit the OID named a port and UPS (for a per-port list, ups is the UPS count)
	 * @param units collects "port,ups" of the UPS values written
	 */
	static void readValue(int command, int instance, boolean unit, int port, int ups, String value,
			int buffer, Set units) {
		int os = Manager2.osName;
		switch (command) {
		case 302:
		case 403:
		case 503:
		case 5700:
		case 5801:
			if (instance >= 1) {
				readRow(command, instance - 1, value, buffer);
			}
			return;
		case 303:
		case 308:
			return;
		}
		if (unit && TABLE_OF_COUNT.containsKey(Integer.valueOf(command)) && toInt(value) > 0) {
			synchronized (pendingRows) {
				pendingRows.put(TABLE_OF_COUNT.get(Integer.valueOf(command)), Integer.valueOf(toInt(value)));
			}
		}
		String[] v = sutil.splitString(value, command == 139 || command == 142 || command == 5538 || command == 5919 ? ";" : ",");
		if (command == 5908 || command == 5909) {
			int countIndex = command == 5908 ? 2201 : 2207;
			mautil.masetData(os, countIndex, toInt(v.length > 0 ? v[0] : ""), "", -1L, buffer);
			for (int i = 1; i < v.length; i++) {
				mautil.masetData(os, countIndex + 1, 0, v[i], i - 1, buffer);
			}
			return;
		}
		if (unit) {
			switch (command) {
			case 131:
				for (int m = 1; m <= v.length && m < 52; m++) {
					setUnitInt(730, port, m, v[m - 1], buffer, null);
				}
				return;
			case 139:
			case 142:
				for (int e = 0; e < v.length; e++) {
					String[] pair = sutil.splitString(v[e], ",");
					int slot = command == 139 || e == 0 ? e : e + 27;
					if (pair.length == 2) {
						setUnitInt(730, port, slot, pair[0], buffer, null);
						setUnitInt(command == 139 ? 2219 : 2225, port, slot, pair[1], buffer, null);
					}
				}
				return;
			case 207:
				if (v.length > 1) {
					mautil.masetData(os, 726, toInt(v[1]), "", port, buffer);
					int type = toInt(v[0]);
					for (int k = 0; (type == 8 || type == 17) && k < 8 && k + 2 < v.length; k++) {
						setUnitInt(731, port, k, v[k + 2], buffer, null);
					}
					if (type == 11 && v.length > 3) {
						mautil.masetData(os, 776, toInt(v[2]), "", port, buffer);
						mautil.masetData(os, 777, toInt(v[3]), "", port, buffer);
						for (int k = 4; k + 2 < v.length; k += 3) {
							setUnitInt(775, port, toInt(v[k]), v[k + 1], buffer, null);
							setUnitInt(743, port, toInt(v[k]), v[k + 2], buffer, null);
						}
					}
				}
				return;
			case 5114:
				setUnitInt(701, port, ups, v.length > 1 ? v[1] : value, buffer, units);
				if (v.length > 2) {
					setUnitInt(731, port, ups, v[2], buffer, units);
				}
				return;
			case 5538:
				for (int k = 0; k < v.length && k < 3; k++) {
					String[] outlet = sutil.splitString(v[k], ",");
					for (int f = 0; f < outlet.length && f < 4; f++) {
						mautil.masetUPSInfoData(os, 1024 + f, toInt(outlet[f]), "", -1L, port, ups, k, buffer);
					}
				}
				return;
			case 5911:
				String[] types = sutil.splitString(value, "~");
				for (int k = 0; k < types.length; k++) {
					mautil.masetUPSInfoData(os, 220, 0, types[k].equals("*") ? "" : types[k], -1L, port, k, -1, buffer);
				}
				return;
			case 5919:
				readFields("5919 L820", v.length > 0 ? v[0] : "", port, ups, buffer, units);
				readFields("5919 L805", v.length > 1 ? v[1] : "", port, ups, buffer, units);
				return;
			}
		}
		String spec = (String) FIELDS.get(Integer.valueOf(command));
		if (spec == null || (!unit && spec.matches("\\S+ .*[iIslpL].*"))) {
			return;
		}
		readFields(spec, value, port, ups, buffer, units);
	}

	/**
	 * Writes the fields of value by spec ("&lt;command&gt;[;] field field ...").
	 */
	private static void readFields(String spec, String value, int port, int ups, int buffer, Set units) {
		int os = Manager2.osName;
		String[] fields = sutil.splitString(spec, " ");
		String separator = fields[0].endsWith(";") ? ";" : ",";
		String[] v = fields.length == 2 ? new String[] {value} : sutil.splitString(value, separator);
		for (int f = 1; f < fields.length && f - 1 < v.length; f++) {
			String field = fields[f];
			char kind = field.charAt(0);
			int at = field.indexOf('@');
			int index = Integer.parseInt(field.substring(1, at == -1 ? field.length() : at));
			int unit = at == -1 ? ups : Integer.parseInt(field.substring(at + 1));
			String data = v[f - 1];
			switch (kind) {
			case 'd':
				if (isInt(data)) {
					mautil.masetData(os, index, toInt(data), "", -1L, buffer);
				}
				break;
			case 't':
				mautil.masetData(os, index, 0, data, -1L, buffer);
				break;
			case 'p':
				if (isInt(data)) {
					mautil.masetData(os, index, toInt(data), "", port, buffer);
				}
				break;
			case 'i':
				setUnitInt(index, port, unit, data, buffer, units);
				break;
			case 's':
				mautil.masetUPSInfoData(os, index, 0, data, -1L, port, unit, -1, buffer);
				units.add(port + "," + unit);
				break;
			case 'l':
				try {
					mautil.masetUPSInfoData(os, index, 0, "", Long.parseLong(data.trim()), port, unit, -1, buffer);
				} catch (NumberFormatException e) {
				}
				break;
			case 'L':
			case 'A':
				String[] list = sutil.splitString(data, ",");
				for (int k = 0; k < list.length && isInt(list[k]); k++) {
					if (kind == 'L') {
						setUnitInt(index, port, k, list[k], buffer, null);
					} else {
						mautil.masetData(os, index, toInt(list[k]), "", k, buffer);
					}
				}
				break;
			}
		}
	}

	private static void setUnitInt(int index, int port, int ups, String data, int buffer, Set units) {
		if (!isInt(data)) {
			return;
		}
		mautil.masetUPSInfoData(Manager2.osName, index, toInt(data), "", -1L, port, ups, -1, buffer);
		if (units != null) {
			units.add(port + "," + ups);
		}
	}

	/**
	 * One row (from 0) of a table: e-mail recipients, broadcast users, event actions, test and
	 * on/off schedules.
	 */
	private static void readRow(int command, int row, String value, int buffer) {
		int os = Manager2.osName;
		if (command == 302 || command == 5801) {
			int comma = value.lastIndexOf(',');
			if (comma != -1) {
				mautil.masetData(os, command == 302 ? 2107 : 2104, 0, value.substring(0, comma), row, buffer);
				mautil.masetData(os, command == 302 ? 2108 : 2105, toInt(value.substring(comma + 1)), "", row, buffer);
			}
		} else if (command == 5700) {
			int[] indexes = {312, 315, 316, 319, 320, 321};
			String[] v = sutil.splitString(value, ",");
			for (int k = 0; k < indexes.length && k < v.length; k++) {
				mautil.masetData(os, indexes[k], toInt(v[k]), "", row, buffer);
			}
		} else if (new sutil().SNMPSchDownTestStringtoData(1, value) == 1) {
			int base = command == 403 ? 1600 : 1500;
			int[] values = {sutil.sutilFirst, sutil.sutilYear, sutil.sutilMonth, sutil.sutilDay, sutil.sutilHour,
				sutil.sutilMin, sutil.sutilSec, sutil.sutilWeek, sutil.sutilSecond, sutil.sutilDelay, sutil.sutilDays};
			for (int k = 0; k < values.length; k++) {
				if (command == 403 || k < 10) {
					mautil.masetData(os, base + 2 + k, values[k], "", row, buffer);
				}
			}
			mautil.masetData(os, command == 403 ? 1613 : 1512, -1, sutil.sutilUPSList, row, buffer);
		}
	}

	/**
	 * A discovery answer (replyAgentInfo: OIDs .1437.1.6.*, or replyInternetAgentInfo: .1437.1.2.*):
	 * "host,portCount,name,upsCount,...,#portIndex;...#ip,...," and per port the lists
	 * "portIndex,count,value,...," of addresses, protocols, status, models, serial numbers, loads,
	 * modes, extended status and names, and the module string "type,portIndex,...".
	 */
	private void readAgentInfo(SnmpPDU pdu, String ip) {
		String summary = null;
		boolean wan = false;
		Map lists = new HashMap();
		Map modules = new HashMap();
		for (int i = 0; pdu.getObjectID(i) != null; i++) {
			String oid = pdu.getObjectID(i).toString();
			String value = pdu.getVariable(i) == null ? "" : pdu.getVariable(i).toString();
			if (oid.equals(PRIVATE + "6.1.0") || oid.equals(PRIVATE + "2.2.0")) {
				summary = value;
				wan = oid.equals(PRIVATE + "2.2.0");
				continue;
			}
			String[] v = sutil.splitString(value, ",");
			if (v.length < 2) {
				continue;
			}
			if (oid.equals(PRIVATE + "28.4.0") || oid.equals(PRIVATE + "28.5.0")) {
				modules.put(v[1], v);
				continue;
			}
			String kind = agentInfoKind(oid);
			if (kind != null) {
				lists.put(kind + "," + v[0], v);
			}
		}
		if (summary == null) {
			return;
		}
		// this host is listed from its own data, not again as a LAN agent
		if (!wan && ip.equals(mautil.getLocalHostAddressFromBuffer())) {
			return;
		}
		int viewBuffer = wan ? 2 : 1;
		AgentManager agents = AgentManager.getAgents(viewBuffer);
		int entry = -1;
		for (int i = 0; i < agents.getAgentNo(); i++) {
			if (isAgentAddress(agents.getAgent(i), ip)) {
				entry = i;
			}
		}
		if (wan && entry == -1) {
			return;
		}
		RemoteAgent old = entry == -1 ? null : agents.getAgent(entry);
		RemoteAgent agent = buildAgent(summary, lists, modules);
		agent.setIpAddress(old != null ? old.getIpAddress() : ip);
		if (old != null && agent.getHostName().equals("")) {
			agent.setHostName(old.getHostName());
		}
		if (agent.getAllRemoteIpAddress().equals("")) {
			agent.setAllRemoteIpAddress(ip + ",");
		}
		synchronized (agents) {
			if (entry != -1) {
				agents.getAgentList().set(entry, agent);
			} else if (agents.getAgentNo() < AgentManager.MAX_AGENTS) {
				agents.getAgentList().add(agent);
			} else {
				return;
			}
		}
		if (old == null || !signature(old).equals(signature(agent))) {
			mautil.setTreeAction(1, viewBuffer, agent.getIpAddress());
		}
		if (Manager2.ViewBuffer == viewBuffer && agent.getIpAddress().equals(Manager2.ViewBufferIP)) {
			writeAgent(agent, viewBuffer);
		}
	}

	private static String agentInfoKind(String oid) {
		String[][] kinds = {
			{PRIVATE + "6.2.0", PRIVATE + "2.3.0", "2204"},
			{PRIVATE + "6.3.1.1.0", PRIVATE + "2.4.0", "2205"},
			{PRIVATE + "6.3.1.2.0", PRIVATE + "2.6.0", "701"},
			{PRIVATE + "6.4.0", PRIVATE + "2.7.0", "502"},
			{PRIVATE + "29.1.0", PRIVATE + "2.25.0", "2212"},
			{".1.3.6.1.2.1.33.1.1.5.0", ".1.3.6.1.2.1.33.1.2.3.0", "1004"},
			{SSNMPProt1Class.OID_ARRAY[206], SSNMPProt1Class.OID_ARRAY[207], "743"},
			{SSNMPProt1Class.OID_ARRAY[204], SSNMPProt1Class.OID_ARRAY[205], "767"},
			{SSNMPProt1Class.OID_ARRAY[238], SSNMPProt1Class.OID_ARRAY[238], "510"},
			{SSNMPProt1Class.OID_ARRAY[239], SSNMPProt1Class.OID_ARRAY[239], "511"}};
		for (int i = 0; i < kinds.length; i++) {
			if (oid.equals(kinds[i][0]) || oid.equals(kinds[i][1])) {
				return kinds[i][2];
			}
		}
		return null;
	}

	/**
	 * The agent described by a discovery answer (address not set).
	 */
	static RemoteAgent buildAgent(String summary, Map lists, Map modules) {
		RemoteAgent agent = new RemoteAgent();
		String[] parts = sutil.splitString(summary, "#");
		String[] head = sutil.splitString(parts.length > 0 ? parts[0] : "", ",");
		String[] indexes = sutil.splitString(parts.length > 1 ? parts[1] : "", ";");
		agent.setHostName(head.length > 0 ? head[0] : "");
		agent.setAllRemoteIpAddress(parts.length > 2 ? parts[2] : "");
		int portNo = head.length > 1 ? toInt(head[1]) : 0;
		for (int i = 0; i < portNo && 3 + 2 * i < head.length && i < indexes.length; i++) {
			String p = indexes[i];
			Port port = new Port(toInt(p), head[2 + 2 * i]);
			int upsNo = toInt(head[3 + 2 * i]);
			for (int j = 0; j < upsNo; j++) {
				Device device = new Device(port.getPortIndex(), j);
				device.setPortName(port.getPortName());
				device.setCmcAddrInt(toInt(item(lists, "2204", p, j)));
				device.setProtocol(toInt(item(lists, "2205", p, j)));
				device.setStatus(toInt(item(lists, "701", p, j)));
				device.setModel(item(lists, "502", p, j));
				device.setSerial(item(lists, "2212", p, j));
				device.setLoadPercent(toInt(item(lists, "1004", p, j)));
				device.setWorkingMode(toInt(item(lists, "743", p, j)));
				device.setExtendStatus(toInt(item(lists, "767", p, j)));
				device.setEnableRename(toInt(item(lists, "510", p, j)));
				device.setsRename(item(lists, "511", p, j));
				port.addDevice(device);
			}
			String[] m = (String[]) modules.get(p);
			Device first = port.getDevice(0);
			if (m != null && m.length > 2 && first != null) {
				int type = toInt(m[0]);
				if (type == 14 || type == 25) {
					for (int k = 0; k < 52 && k + 2 < m.length; k++) {
						first.setModuleExistStatus(k, toInt(m[k + 2]));
					}
				} else {
					port.setCabinetStatus(toInt(m[2]));
					for (int k = 0; (type == 8 || type == 17) && k < 8 && k + 3 < m.length; k++) {
						first.setModuleExistStatus(k, toInt(m[k + 3]));
					}
				}
			}
			agent.addPort(port);
		}
		return agent;
	}

	/** Value j of the list kind of port p ("" when missing). */
	private static String item(Map lists, String kind, String p, int j) {
		String[] v = (String[]) lists.get(kind + "," + p);
		return v != null && j + 2 < v.length ? v[j + 2] : "";
	}

	/**
	 * What the tree shows of an agent: a different signature needs a new tree.
	 */
	private static String signature(RemoteAgent agent) {
		StringBuffer s = new StringBuffer(agent.getHostName()).append(agent.isRemoteAgentNetworkLost());
		for (int i = 0; i < agent.getPortNo(); i++) {
			Port port = agent.getPort(i);
			s.append('|').append(port.getPortIndex()).append(port.getPortName()).append(port.getCabinetStatus());
			for (int j = 0; j < port.getDeviceNo(); j++) {
				Device d = port.getDevice(j);
				s.append(',').append(d.getModel()).append(d.getSerial()).append(d.getCmcAddr()).append(d.getProtocol())
					.append(d.getStatus()).append(d.getEnableRename()).append(d.getsRename());
				for (int k = 0; j == 0 && k < 52; k++) {
					s.append(d.getModuleExistStatus(k));
				}
			}
		}
		return s.toString();
	}

	/**
	 * Puts the ports and UPSes of the viewed agent into its buffer, where the manager reads them
	 * as for this host (2201-2212 and the UPS values the discovery answer holds).
	 */
	static void writeAgent(RemoteAgent agent, int buffer) {
		int os = Manager2.osName;
		mautil.masetData(os, 2201, agent.getPortNo(), "", -1L, buffer);
		for (int i = 0; i < agent.getPortNo(); i++) {
			Port port = agent.getPort(i);
			int p = port.getPortIndex();
			mautil.masetData(os, 2202, 0, port.getPortName(), i, buffer);
			mautil.masetData(os, 2209, p, "", i, buffer);
			mautil.masetData(os, 2203, port.getDeviceNo(), "", p, buffer);
			mautil.masetData(os, 726, port.getCabinetStatus(), "", p, buffer);
			for (int j = 0; j < port.getDeviceNo(); j++) {
				Device d = port.getDevice(j);
				mautil.masetDataIntExt(os, 2204, p, d.getCmcAddrInt(), j, buffer);
				mautil.masetDataIntExt(os, 2205, p, d.getProtocol(), j, buffer);
				mautil.masetUPSInfoData(os, d.getProtocol() == 21 ? 765 : 701, d.getStatus(), "", -1L, p, j, -1, buffer);
				mautil.masetUPSInfoData(os, 502, 0, d.getModel(), -1L, p, j, -1, buffer);
				mautil.masetUPSInfoData(os, 2212, 0, d.getSerial(), -1L, p, j, -1, buffer);
				mautil.masetUPSInfoData(os, 1004, d.getLoadPercent(), "", -1L, p, j, -1, buffer);
				mautil.masetUPSInfoData(os, 743, d.getWorkingMode(), "", -1L, p, j, -1, buffer);
				mautil.masetUPSInfoData(os, 767, d.getExtendStatus(), "", -1L, p, j, -1, buffer);
				mautil.masetUPSInfoData(os, 510, d.getEnableRename(), "", -1L, p, j, -1, buffer);
				mautil.masetUPSInfoData(os, 511, 0, d.getsRename(), -1L, p, j, -1, buffer);
				mautil.masetUPSInfoData(os, 723, 1, "", -1L, p, j, -1, buffer);
				mautil.masetUPSInfoData(os, 724, 1, "", -1L, p, j, -1, buffer);
			}
			Device first = port.getDevice(0);
			for (int k = 0; first != null && k < 52; k++) {
				int exist = first.getModuleExistStatus(k);
				if (exist != -1) {
					int protocol = first.getProtocol();
					mautil.masetUPSInfoData(os, protocol == 14 || protocol == 25 ? 730 : 731, exist, "", -1L, p, k, -1, buffer);
				}
			}
		}
	}

	/** ip is the agent's address or one of the addresses it reported. */
	private static boolean isAgentAddress(RemoteAgent agent, String ip) {
		if (agent == null || ip == null) {
			return false;
		}
		if (ip.equals(agent.getIpAddress()) || ("," + agent.getAllRemoteIpAddress()).indexOf("," + ip + ",") != -1) {
			return true;
		}
		return mautil.containInetAddress(agent.getIpAddress(), sutil.getInetAddressByName(ip));
	}

	private static boolean isInt(String s) {
		try {
			Integer.parseInt(s.trim());
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}

	private static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
