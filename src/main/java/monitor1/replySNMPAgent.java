/*
 * Runs an SNMP endpoint on the agent's port. start opens a session and registers an instance of
 * this class as its client, and callback then handles each incoming PDU according to its command.
 * For gets, each object ID is mapped to a command number through the SSNMPMibClass tables. A fun*
 * reader then leaves its answer in the static SNMPAgent.dataString and dataType fields, which
 * addvarbind copies into the response. Sets and stored responses go through setCommandNoData to
 * set* writers, and replies leave through SNMPSend on the single shared replySession. The lookups
 * also leave SNMPAgent.dataOID and dataIndex behind for the readers, so a lookup has to run
 * immediately before the reader that uses those fields.
 */
package monitor1;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import monitor1.action.Shutdown;

import sclass.SSNMPMibClass;
import privozo.sutil;
import privozo.LogClass;
import sclass.SSettingsClass;
import sclass.SSNMPProt1Class;

public class replySNMPAgent implements SnmpClient {

	static int snmpTimerFlag = 0;
	/**
	 * Row count of the event log, written by funsusEventNumRecords and read by funsusEventRecord.
	 * A walk has to read the count object before any record can be returned, because until then
	 * this field holds its previous value, which starts at 0.
	 */
	static int EventLogLines = 0;
	/**
	 * Row count of the data log, written by funsusDataNumRecords and used by funsusDataRecord to
	 * reject row numbers past the end, in the same way as EventLogLines.
	 */
	static int DataLogLines = 0;
	static int TrapLogLines = 0;

	/**
	 * Set to 1 while SNMPSend is using the shared replySession and back to 0 when it finishes. A
	 * second sender polls this field and waits up to three seconds for it to clear.
	 */
	static int snmpSendFlag = 0;

	/**
	 * Holds the protocol number that callback uses for the current PDU. callback sets it to 0 at
	 * the start of every call.
	 */
	int tmpProtocol = -1;
	static int networkAlarmInputBad = 0;

	static StringBuffer sDownAgents = new StringBuffer("");

	/**
	 * Builds the reply session on SNMPAgent.api, registers a new instance of this class so the
	 * library hands it incoming PDUs, binds the session to SNMPAgent.snmpPort and opens it.
	 * SNMPSend and both reply builders use this session afterwards, so start has to run before any
	 * of them.
	 */
	public static void start() {
		SNMPAgent.replySession = new SnmpSession(SNMPAgent.api);
		SNMPAgent.replysnmp = new replySNMPAgent();
		SNMPAgent.replySession.addSnmpClient(SNMPAgent.replysnmp);

		SNMPAgent.replySession.setLocalPort(SNMPAgent.snmpPort);

		// authenticate compares the community of set, response and report PDUs with the community
		// it is given, so this string is what remote writers have to present.
		SNMPAgent.replySession.setCommunity("public");
		try {
			SNMPAgent.replySession.open();

		} catch (SnmpException e) {
			// If open fails, the stack trace is printed and the method returns, so the IPv6
			// multicast thread below is not started either.
			e.printStackTrace();
			return;
		}

		// Only a value of 2 or 3 for setting 1959 starts the IPv6 multicast thread. Any other
		// value, including the default the call falls back to, leaves it off.
		int type = util.cclgetDataInt(Monitor1.osName, 1959, -1, 0);
		if (type == 2 || type == 3) {
			new IPv6MuticastThread();
		}
	}

	/**
	 * A PDU that changes data here (a set, or a response or report whose values are stored)
	 * needs the agent's community; reads and traps are taken whatever their community.
	 */
	public boolean authenticate(SnmpPDU req, String community) {
		byte command = req.getCommand();
		return command != SnmpAPI.SET_REQ_MSG && command != SnmpAPI.GET_RSP_MSG && command != SnmpAPI.REPORT_MSG
				|| community.equals(req.getCommunity());
	}

	/**
	 * Handles one incoming PDU according to its command byte. It returns false only for a null PDU
	 * and true otherwise, including for command types it does not handle. Gets, get-nexts and sets
	 * are answered with a response that uses the same request id. Stored responses and reports
	 * only update data. Traps may start a shutdown request or send agent information.
	 */
	public boolean callback(SnmpSession session, SnmpPDU pdu, int requestID) {
		int i = 0;
		String tmpString = null;
		int tmpInt = 0;
		int tmpInt2 = 0;
		int portIndex = 0;
		int upsIndex = 0;

		if (pdu == null) {
			return false;
		}
		int remoteProtocol = -1;
		int remoteBuffer = 0;
		// Every PDU is processed with protocol 0 and buffer index 0. These values are passed as
		// remoteProtocol and remoteBuffer to each setter called below.
		remoteProtocol = 0;
		tmpProtocol = remoteProtocol;
		remoteBuffer = 0;
		String tmpString2 = "";

		int dataOK = -1;

		// For a version 1 trap, each varbind is examined in turn until getObjectID returns null.
		// Each object ID is mapped to a command number in the same way as a get request.
		if (pdu.getCommand() == SnmpAPI.TRAP_REQ_MSG) {
			i = 0;
			while (pdu.getObjectID(i) != null) {
				tmpString = pdu.getObjectID(i).toString();
				i++;
				tmpInt = getCommandNo(tmpString);
				// remote shutdown is only handled when it is allowed
				if (tmpInt == 2527
						&& util.cclgetDataInt(Monitor1.osName, 263, -1, 0) == 1) {
					// Shutdown.instance.dealRemoteShutdownCommand receives the sender's address
					// only while Shutdown.remoteShutdownFlag is not 1. While the flag is 1,
					// further shutdown traps are passed over.
					if (Shutdown.remoteShutdownFlag != 1) {
						Shutdown.instance
								.dealRemoteShutdownCommand(sutil
										.getIpFromPdu(pdu));
					}
				}
			}
		} else if (pdu.getCommand() == SnmpAPI.TRAP2_REQ_MSG) {
			// For a version 2 trap, command 102 answers with replyAgentInfo and command 200 with
			// replyInternetAgentInfo. Each matching varbind sends its own complete reply PDU to
			// the sender.
			i = 0;
			while (pdu.getObjectID(i) != null) {
				tmpString = pdu.getObjectID(i).toString();
				i++;
				tmpInt = getCommandNo(tmpString);
				if (tmpInt == 102) {
					replyAgentInfo(pdu);
				} else if (tmpInt == 200) {
					replyInternetAgentInfo(pdu);
				}
			}
		} else if (pdu.getCommand() == SnmpAPI.GET_REQ_MSG) {
			// For a get, a response PDU is built with the caller's request id. SNMPAgent.dataIP
			// records the sender for the readers before any of them runs.
			dataOK = 1;
			i = 0;
			SnmpPDU p2 = new SnmpPDU();
			SNMPAgent.dataIP = sutil.getIpFromPdu(pdu);
			p2.setCommand(SnmpAPI.GET_RSP_MSG);
			p2.setReqid(pdu.getReqid());
			while (pdu.getObjectID(i) != null) {
				tmpString = pdu.getObjectID(i).toString();
				i++;
				portIndex = 0;
				upsIndex = 0;
				SnmpOID tempoid = new SnmpOID(tmpString);
				// An object ID that SnmpOID cannot turn into a value is skipped, so the response
				// has no varbind for it. Processing continues with the next varbind.
				if (tempoid.toValue() == null) {
					continue;
				}

				// an OID of the form <oid>.999.<port>.<ups> addresses a given port and UPS
				tmpInt = tmpString.indexOf(".999.", 0);
				if (tmpInt != -1) {
					// Example: for ".1.3.6.1.4.1.1437.1.1.5.999.2.3", the text between ".999." and
					// the next dot gives portIndex 2 and the remainder gives upsIndex 3. The
					// lookup then uses ".1.3.6.1.4.1.1437.1.1.5". Text that is not a number parses
					// to 0. If there is no dot after ".999.", both indices stay 0 but the object
					// ID is still cut.
					tmpInt2 = tmpString.indexOf('.', tmpInt + 5);
					if (tmpInt2 != -1 && tmpInt2 < tmpString.length()) {
						tmpString2 = tmpString.substring(tmpInt + 5, tmpInt2);
						try {
							portIndex = Integer.parseInt(tmpString2);
						} catch (Exception e) {
							portIndex = 0;
						}
						tmpString2 = tmpString.substring(tmpInt2 + 1,
								tmpString.length());
						try {
							upsIndex = Integer.parseInt(tmpString2);
						} catch (Exception e) {
							upsIndex = 0;
						}
					}
					tmpString = tmpString.substring(0, tmpInt);
				}

				// getCommandNo returns -1 when no MIB row matches, and the object ID is then left
				// out of the response. It also sets SNMPAgent.dataOID and dataIndex, which readers
				// such as funsusEventRecord use as the row number.
				tmpInt = getCommandNo(tmpString);
				if (tmpInt != -1) {
					getCommandNoData(tmpInt, portIndex, upsIndex);

					// "CCLCCL" in dataString marks a value the agent does not report
					// (funsusSchTestOperator sets it), so that object ID is left out of the
					// response.
					if (SNMPAgent.dataString.equals("CCLCCL")) {
						continue;
					}

					// The response reuses the requested object ID, including any .999 suffix.
					// Passing -1 as the type byte makes addvarbind take the type from the dataType
					// text.
					addvarbind(p2, tempoid, SNMPAgent.dataType,
							SNMPAgent.dataString, (byte) -1);
				}
			}
			p2.setCommunity(this.getGeneralCommunity(sutil
					.getIpFromPdu(pdu), 0));
			// The reply goes to the sender's address and to the UDP port the request came from.
			SNMPSend(sutil.getIpFromPdu(pdu), p2, pdu.getRemotePort());
		} else if (pdu.getCommand() == SnmpAPI.GET_RSP_MSG) {
			// A response PDU stores each recognised value through setCommandNoData with port and
			// UPS index 0. No reply is sent. These object IDs are not checked for a .999 suffix.
			dataOK = 1;
			i = 0;
			SNMPAgent.dataIP = sutil.getIpFromPdu(pdu);

			while (pdu.getObjectID(i) != null) {
				tmpString = pdu.getObjectID(i).toString();

				i++;
				tmpInt = getCommandNo(tmpString);
				if (tmpInt != -1) {
					// i was already incremented for this varbind, so i - 1 is the position of the
					// value that belongs to the current object ID.
					tmpString2 = pdu.getVariable(i - 1).toString();
					tmpInt2 = this.setCommandNoData(tmpInt, tmpString2,
							remoteProtocol, remoteBuffer, 0, 0);
				}
			}
		} else if (pdu.getCommand() == SnmpAPI.GETNEXT_REQ_MSG) {
			// For a get-next, getNextCommandNo chooses the command that follows the requested
			// object ID. The reply object ID is rebuilt from SNMPAgent.dataOID plus "." plus
			// dataIndex. For example, a request ending in a table row's ".4" is answered as row
			// ".5".
			dataOK = 1;
			i = 0;
			SnmpPDU p2 = new SnmpPDU();

			SNMPAgent.dataIP = sutil.getIpFromPdu(pdu);

			p2.setCommand(SnmpAPI.GET_RSP_MSG);
			p2.setReqid(pdu.getReqid());

			while (pdu.getObjectID(i) != null) {
				tmpString = pdu.getObjectID(i).toString();
				i++;
				SnmpOID nextoid = new SnmpOID(tmpString);
				if (nextoid.toValue() == null) {
					continue;
				}

				tmpInt = getNextCommandNo(tmpString);
				if (tmpInt != -1) {
					tmpString = SNMPAgent.dataOID + ".";
					tmpString += String.valueOf(SNMPAgent.dataIndex);
					nextoid = new SnmpOID(tmpString);
					// The reader runs with port 0 and UPS 0, because a get-next walk never carries
					// a .999 suffix. Row-based readers take their row from the dataIndex that
					// getNextCommandNo just set.
					getCommandNoData(tmpInt, 0, 0);

					if (SNMPAgent.dataString.equals("CCLCCL")) {
						continue;
					}

					addvarbind(p2, nextoid, SNMPAgent.dataType,
							SNMPAgent.dataString, (byte) -1);
				}
			}
			p2.setCommunity(this.getGeneralCommunity(sutil
					.getIpFromPdu(pdu), 0));
			SNMPSend(sutil.getIpFromPdu(pdu), p2, pdu.getRemotePort());
		} else if (pdu.getCommand() == SnmpAPI.GETBULK_REQ_MSG
				|| pdu.getCommand() == SnmpAPI.INFORM_REQ_MSG) {
			// not handled
		} else if (pdu.getCommand() == SnmpAPI.REPORT_MSG) {
			// A report PDU is handled like a stored response, except that the command is chosen
			// with getNextCommandNo. The value of each varbind is then written through
			// setCommandNoData, and no reply is sent.
			dataOK = 1;
			i = 0;
			SNMPAgent.dataIP = sutil.getIpFromPdu(pdu);
			while (pdu.getObjectID(i) != null) {
				tmpString = pdu.getObjectID(i).toString();

				i++;
				tmpInt = getNextCommandNo(tmpString);
				if (tmpInt != -1) {
					tmpString2 = pdu.getVariable(i - 1).toString();

					tmpInt2 = this.setCommandNoData(tmpInt, tmpString2,
							remoteProtocol, remoteBuffer, 0, 0);
				}
			}
		} else if (pdu.getCommand() == SnmpAPI.SET_REQ_MSG) {
			// For a set, each varbind is both written and echoed back in a response with the same
			// request id, so the caller gets back the value it sent.
			dataOK = 1;
			i = 0;
			SnmpPDU p2 = new SnmpPDU();
			SNMPAgent.dataIP = sutil.getIpFromPdu(pdu);
			p2.setCommand(SnmpAPI.GET_RSP_MSG);
			p2.setReqid(pdu.getReqid());
			while (pdu.getObjectID(i) != null) {
				tmpString = pdu.getObjectID(i).toString();
				i++;
				SnmpOID setoid = new SnmpOID(tmpString);
				if (setoid.toValue() == null) {
					continue;
				}

				// the response echoes the value that was set
				addvarbind(p2, setoid, "NULL", pdu.getVariable(i - 1).toString(),
						pdu.getVariable(i - 1).getType());

				// an OID of the form <oid>.999.<port>.<ups> addresses a given port and UPS
				tmpInt = tmpString.indexOf(".999.", 0);
				if (tmpInt != -1) {
					tmpInt2 = tmpString.indexOf('.', tmpInt + 5);
					if (tmpInt2 != -1 && tmpInt2 < tmpString.length()) {
						tmpString2 = tmpString.substring(tmpInt + 5, tmpInt2);
						try {
							portIndex = Integer.parseInt(tmpString2);
						} catch (Exception e) {
							portIndex = 0;
						}
						tmpString2 = tmpString.substring(tmpInt2 + 1,
								tmpString.length());
						try {
							upsIndex = Integer.parseInt(tmpString2);
						} catch (Exception e) {
							upsIndex = 0;
						}
					}
					tmpString = tmpString.substring(0, tmpInt);
				}

				// The return value of setCommandNoData is not checked, so an id it does not know
				// still leaves its echoed value in the response.
				tmpInt = getCommandNo(tmpString);
				if (tmpInt != -1) {
					tmpString2 = pdu.getVariable(i - 1).toString();
					tmpInt2 = this.setCommandNoData(tmpInt, tmpString2,
							remoteProtocol, 0, portIndex, upsIndex);
				}
			}
			p2.setCommunity(this.getGeneralCommunity(sutil
					.getIpFromPdu(pdu), 0));
			SNMPSend(sutil.getIpFromPdu(pdu), p2, pdu.getRemotePort());
		}

		return true;
	}

	/**
	 * Required by the SnmpClient interface. Debug text from the library is discarded here.
	 */
	public void debugPrint(String str) {
	}

	/**
	 * Appends one varbind to p2. When datatype_byte is -1, the type comes from the datatype name;
	 * otherwise the byte is used as given. Callers that pass (byte)0xFF also reach the name path,
	 * because that byte equals -1. An unknown type name, or a value that SnmpVar.createVariable
	 * rejects, adds nothing and raises no error.
	 */
	static void addvarbind(SnmpPDU p2, SnmpOID oiddata, String datatype,
			String data, byte datatype_byte) {
		SnmpVar sv = null;
		byte sv_type = 0;
		if (datatype_byte == -1) {
			if (datatype.equals("INTEGER")) {
				sv_type = SnmpAPI.INTEGER;
			} else if (datatype.equals("STRING")) {
				sv_type = SnmpAPI.STRING;
			} else if (datatype.equals("GAUGE")) {
				sv_type = SnmpAPI.GAUGE;
			} else if (datatype.equals("TIMETICKS")) {
				sv_type = SnmpAPI.TIMETICKS;
			} else if (datatype.equals("OPAQUE")) {
				sv_type = SnmpAPI.OPAQUE;
			} else if (datatype.equals("IPADDRESS")) {
				sv_type = SnmpAPI.IPADDRESS;
			} else if (datatype.equals("COUNTER")) {
				sv_type = SnmpAPI.COUNTER;
			} else if (datatype.equals("OID")) {
				sv_type = 6;
			} else if (datatype.equals("BITS")) {
				// BITS values are encoded as an ordinary octet string.
				sv_type = SnmpAPI.STRING;
			} else if (datatype.equals("NULL")) {
				sv_type = 5;
			} else {
				return;
			}
		} else {
			sv_type = datatype_byte;
		}
		try {
			sv = SnmpVar.createVariable(data, sv_type);
		} catch (SnmpException e) {
			return;
		}
		SnmpVarBind varbind = new SnmpVarBind(oiddata, sv);
		p2.addVariableBinding(varbind);
	}

	/**
	 * Builds a version 1 trap whose enterprise object ID is also the object ID of its single
	 * varbind, which holds an empty string. The trap is sent to port 2199 on the given host. A
	 * null or empty address sends nothing. If building the varbind fails, the trap is still sent
	 * without it.
	 */
	public static void sendShutdownCommand(String ip) {
		SnmpPDU p2 = new SnmpPDU();
		if (ip == null || "".equals(ip)) {
			return;
		}

		byte sv_type = 0;
		p2 = null;
		p2 = new SnmpPDU();
		p2.setCommand(SnmpAPI.TRAP_REQ_MSG);
		SnmpOID Enterpriseoid = new SnmpOID(
				".1.3.6.1.2.1.33.1.6.3.25.0");
		p2.setEnterprise(Enterpriseoid);
		sv_type = SnmpAPI.STRING;
		try {
			SnmpVar sv = SnmpVar.createVariable("", sv_type);
			SnmpVarBind varbind = new SnmpVarBind(Enterpriseoid, sv);
			p2.addVariableBinding(varbind);
		} catch (Exception e) {

		}
		// The result of SNMPSend is not passed on, so the caller cannot tell whether the trap
		// left.
		SNMPSend(ip, p2, 2199);
	}

	/**
	 * @param IP
	 * @param sendPDU
	 * @param iPort
	 * @return 1 send success ; -1 send failed
	 */
	public static int SNMPSend(String IP, SnmpPDU sendPDU, int iPort) {
		int cclReturn = 1;
		// Polls every 100 ms for up to 3000 ms while another send holds the flag. After that the
		// method takes the flag and sends anyway.
		if (snmpSendFlag == 1) {
			long ddd = System.currentTimeMillis();
			while (System.currentTimeMillis() - ddd < 3000 && snmpSendFlag != 0) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			}
		}
		snmpSendFlag = 1;

		if (sendPDU == null) {
			return -1;
		}
		// Every outgoing PDU is given the community "public" here, which replaces any community
		// the caller set with getGeneralCommunity.
		sendPDU.setCommunity("public");

		String scopeIDString;

		scopeIDString = util.getSendScopeID(IP);
		// link-local and site-local IPv6 addresses are tried with each scope ID in turn
		if (Monitor1.osName != 8 && Monitor1.osName != 24
				&& (IP.startsWith("FE80") || IP.startsWith("fe80")
						|| IP.startsWith("FEC0") || IP.startsWith("fec0"))
				&& !scopeIDString.equals("")) {

			// Example: for "fe80::1" with scope string "4;7;", the first attempt goes to
			// "fe80::1%4". After an SnmpException, "4;" is removed and "fe80::1%7" is tried. The
			// first success stops the loop. Text after the last ';' is never tried.
			int scopeIndex = -1;
			scopeIndex = scopeIDString.indexOf(';');
			boolean sendError = true;

			while (scopeIndex != -1 && sendError) {
				String destinationIP = IP;
				destinationIP += "%";
				destinationIP += scopeIDString.substring(0, scopeIndex);
				SNMPAgent.replySession.setPeername(destinationIP);
				SNMPAgent.replySession.setRemotePort(iPort);
				try {
					SNMPAgent.replySession.send(sendPDU);
					break;
				} catch (SnmpException e) {
					cclReturn = -1;
					sendError = true;
					scopeIDString = scopeIDString.substring(scopeIndex + 1,
							scopeIDString.length());
					scopeIndex = scopeIDString.indexOf(';');
				}
			}
		} else {
			// All other addresses are sent to directly. Any exception prints its trace and gives
			// -1.
			SNMPAgent.replySession.setPeername(IP);
			SNMPAgent.replySession.setRemotePort(iPort);
			try {
				SNMPAgent.replySession.send(sendPDU);
			} catch (Exception e) {
				e.printStackTrace();
				cclReturn = -1;
			}
		}

		snmpSendFlag = 0;
		return cclReturn;
	}

	/**
	 * Maps the text of an object ID to a command number. IDs containing "1437" are looked up in
	 * Sinetec1Mibs, and other IDs containing "33" in RFC1628Mibs. Each table row holds the object
	 * ID, the command number and a third column, and the table ends at a row that starts with
	 * "mibEnd". A row matches when the request starts with the row's object ID followed by a dot.
	 * Anything else returns -1.
	 */
	public int getCommandNo(String tmpString) {
		int returnCommand = -1;
		int i = 0;
		String tmpString2 = "";
		int tmpInt = 0;
		int cclFound = 0;

		if (tmpString.indexOf("1437") != -1) {
			i = 0;
			tmpString2 = SSNMPMibClass.Sinetec1Mibs[i][0];
			tmpString2 = tmpString2 + ".";
			// Because the dot is part of the prefix, row ".1.3.6.1.4.1.1437.1.1" matches
			// ".1.3.6.1.4.1.1437.1.1.3" but not ".1.3.6.1.4.1.1437.1.10". A command column that is
			// not a number returns -1 for a row that matched.
			while (!tmpString2.startsWith("mibEnd")) {
				if (tmpString.startsWith(tmpString2)) {
					try {
						returnCommand = Integer
								.parseInt(SSNMPMibClass.Sinetec1Mibs[i][1]
										.toString());
					} catch (NumberFormatException e) {
						returnCommand = -1;
					}
					break;
				}
				i++;
				tmpString2 = SSNMPMibClass.Sinetec1Mibs[i][0];
				tmpString2 = tmpString2 + ".";
			}
			// A third column of "1" marks a row whose objects are numbered. dataOID becomes the
			// row's object ID, and dataIndex becomes the last number of the request: "<row>.7"
			// gives 7, and negative or non-numeric text gives 0.
			if (SSNMPMibClass.Sinetec1Mibs[i][2].equals("1")) {
				SNMPAgent.dataOID = SSNMPMibClass.Sinetec1Mibs[i][0];
				if (tmpString.startsWith(tmpString2)) {
					tmpString2 = tmpString.substring(tmpString
							.lastIndexOf(".") + 1, tmpString.length());
					try {
						tmpInt = Integer.parseInt(tmpString2);
					} catch (NumberFormatException e) {
						tmpInt = 0;
					}
					if (tmpInt < 0) {
						tmpInt = 0;
					}

					SNMPAgent.dataIndex = tmpInt;
				} else {
					SNMPAgent.dataIndex = 0;
				}
			}
		} else if (tmpString.indexOf("33") != -1) // ups rfc1628
		{

			i = 0;
			tmpString2 = SSNMPMibClass.RFC1628Mibs[i][0];
			tmpString2 = tmpString2 + ".";
			while (!tmpString2.startsWith("mibEnd")) {
				if (tmpString.startsWith(tmpString2)) {
					try {
						returnCommand = Integer
								.parseInt(SSNMPMibClass.RFC1628Mibs[i][1]
										.toString());
					} catch (NumberFormatException e) {
						returnCommand = -1;
					}
					cclFound = 1;
					break;
				}
				i++;
				tmpString2 = SSNMPMibClass.RFC1628Mibs[i][0];
				tmpString2 = tmpString2 + ".";
			}

			// retry as a scalar instance
			if (cclFound == 0) {
				i = 0;
				tmpString2 = SSNMPMibClass.RFC1628Mibs[i][0];
				tmpString2 = tmpString2 + ".";
				// A request equal to a row's object ID only matches after ".0" is added, because a
				// match needs the row ID followed by a dot. The extended text is also what the
				// index step below reads, so such a request gets dataIndex 0.
				tmpString = tmpString + ".0";
				while (!tmpString2.startsWith("mibEnd")) {
					if (tmpString.startsWith(tmpString2)) {
						try {
							returnCommand = Integer
									.parseInt(SSNMPMibClass.RFC1628Mibs[i][1]
											.toString());
						} catch (NumberFormatException e) {
							returnCommand = -1;
						}
						cclFound = 1;
						break;
					}
					i++;
					tmpString2 = SSNMPMibClass.RFC1628Mibs[i][0];
					tmpString2 = tmpString2 + ".";
				}
			}

			if (cclFound == 1) {
				if (SSNMPMibClass.RFC1628Mibs[i][2].equals("1")) {
					SNMPAgent.dataOID = SSNMPMibClass.RFC1628Mibs[i][0];
					if (tmpString.startsWith(tmpString2)) {
						tmpString2 = tmpString.substring(tmpString
								.lastIndexOf(".") + 1, tmpString.length());
						try {
							tmpInt = Integer.parseInt(tmpString2);
						} catch (NumberFormatException e) {
							tmpInt = 0;
						}
						if (tmpInt < 0) {
							tmpInt = 0;
						}

						SNMPAgent.dataIndex = tmpInt;
					} else {
						SNMPAgent.dataIndex = 0;
					}
				}
			} else {
				// On a miss in this table, dataOID and dataIndex are reset here. In the
				// Sinetec1Mibs branch they keep whatever the previous lookup left.
				SNMPAgent.dataOID = "";
				SNMPAgent.dataIndex = 0;
			}
		}

		return returnCommand;
	}

    /**
     * Finds the command that comes after the requested object ID, for get-next and report
     * handling. The comparison is String.compareTo, so object IDs are ordered character by
     * character: ".1.10" sorts before ".1.9".
     */
    public int getNextCommandNo(String string) {
        int returnInt = -1;
        int i = 0;
        String tmpString = "";
        String tmpString2 = "";
        int tmpInt = 0;

        // lookup Sinetec1Mibs
        i = 0;
        tmpString = SSNMPMibClass.Sinetec1Mibs[i][0];
        tmpString += ".";
        // Example: with rows A (third column 0, command 100) and B (command 101), the request
        // "A.0" sorts after "A." but before "B.", so the walk stops with returnInt 100. Stepping
        // back makes A the current row. Since A is not numbered, the code moves on to B and
        // returns 101 with dataOID B and index 0.
        while (tmpString.startsWith("mibEnd") != true && string.compareTo(tmpString) > 0) {
            try {
                returnInt =
                        Integer.parseInt(SSNMPMibClass.Sinetec1Mibs[i][1].toString());
            } catch (NumberFormatException e) {
                returnInt = -1;
            }
            i++;
            tmpString = SSNMPMibClass.Sinetec1Mibs[i][0];
            tmpString += ".";
        }
        // back to last command
        i--;
        tmpString = SSNMPMibClass.Sinetec1Mibs[i][0];
        // For a numbered row, a request inside the row keeps that row's command and moves to the
        // next entry. "<row>.4" gives dataIndex 5, and "<row>" alone gives 0. Indexes outside 0 to
        // 100000 restart the row at 0.
        if (SSNMPMibClass.Sinetec1Mibs[i][2].equals("1")) {
            SNMPAgent.dataOID = SSNMPMibClass.Sinetec1Mibs[i][0];
            if (string.startsWith(tmpString) == true) {
                tmpString2 =
                        string.substring(string.lastIndexOf(".") + 1, string.length());

                try {
                    tmpInt = Integer.parseInt(tmpString2);
                } catch (NumberFormatException e) {
                    tmpInt = 0;
                }
                if (tmpInt >= 0 && tmpInt <= 100000) {
                    // 這邊是在掃動態表單
                    SNMPAgent.dataIndex = tmpInt + 1;
                } else {
                    SNMPAgent.dataIndex = 0;
                }
            } else
                SNMPAgent.dataIndex = 0;
        } else {
            // A non-numbered row is a single value, so the next row's object ID and command become
            // the answer. A command of 0 there is treated as no match.
            i++;
            SNMPAgent.dataOID = SSNMPMibClass.Sinetec1Mibs[i][0];
            SNMPAgent.dataIndex = 0;
            try {
                returnInt =
                        Integer.parseInt(SSNMPMibClass.Sinetec1Mibs[i][1].toString());
            } catch (NumberFormatException e) {
                returnInt = -1;
            }
            if (returnInt == 0) {
                returnInt = -1;
            }
        }

        // The second table is consulted only when the first gave no command. dataIndex keeps the
        // value set above; dataOID becomes the row whose command is returned.
        if (returnInt == -1) {
            // lookup RFC1628Mibs
            i = 0;
            tmpString = SSNMPMibClass.RFC1628Mibs[i][0];
            tmpString += ".";
            // This walk continues while the request sorts at or before the row plus ".". dataOID
            // and returnInt end on the last such row, and a failed parse of its command column
            // gives -1.
            while (tmpString.startsWith("mibEnd") != true &&
                   string.compareTo(tmpString) <= 0) {
                try {
                    returnInt =
                            Integer.parseInt(SSNMPMibClass.RFC1628Mibs[i][1].toString());
                } catch (NumberFormatException e) {
                    returnInt = -1;
                }
                SNMPAgent.dataOID = SSNMPMibClass.RFC1628Mibs[i][0];
                i++;
                tmpString = SSNMPMibClass.RFC1628Mibs[i][0];
                tmpString += ".";
            }
        }
        return returnInt;
    }

    // for snmp agent, get the data of the given command number
    public void getCommandNoData(int index, int port, int setNo) {
        // Each case calls one reader that puts its text into SNMPAgent.dataString and its type
        // name into dataType. An id not listed here leaves both unchanged, so the caller adds
        // whatever the previous read left. Port and setNo are the .999 indices from a get, or 0
        // and 0 from a get-next.
        switch (index) {
        case 100:
            funsusBroadcastAllUser();
            break;
        case 101:
            funsusBroadcastDomainUser();
            break;
        case 103:
            funsusCountdownSetting(port, setNo);
            break;
        case 104:
            funsusCountdownTimer(port, setNo);
            break;
        case 106:
            funsusOffDelayTime(port, setNo);
            break;
        case 107:
            funsusAlarmDelay();
            break;
        case 108:
            funsusAlarmInterval();
            break;
        case 109:
            funsusFaultCode(port, setNo);
            break;
        case 110:
            funsusShutdownFile();
            break;
        case 111:
            funsusAppOffDelay();
            break;
        case 113:
            funsusRemoteDownDelay();
            break;
        case 114:
            funsusEnableBatlowShutdown(port, setNo);
            break;
        case 115:
            funsusOsName();
            break;
        case 116:
            funsusEnableShutdownFile();
            break;
        case 117:
            funsusAcceptRemoteDown();
            break;
        case 118:
            funsusRemoteDownAgentIP();
            break;
        case 119:
            funsusAcceptRemoteDownIP();
            break;
        case 120:
            funupsAutoTest(port, setNo);
            break;
        case 121:
            funupsInputType(port, setNo);
            break;
        case 122:
            funupsEBM(port, setNo);
            break;
        case 123:
            funsusBatteryVoltNeg(port, setNo);
            break;
        case 124:
            funupsModeEnable(port, setNo);
            break;
        case 125:
            funupsSlewRate(port, setNo);
            break;
        case 126:
            funupsBypassVoltRange(port, setNo);
            break;
        case 127:
            funupsBypassFreqRange(port, setNo);
            break;
        case 128:
            funupsECOVoltRange(port, setNo);
            break;
        case 129:
            funupsECOFreqRange(port, setNo);
            break;
        case 130:
            funsusSerialNumber(port, setNo);
            break;
        case 131:
            funsusModuleExistence(port, setNo);
            break;
        case 132:
            funsusInverterStaticInfo(port, setNo);
            break;
        case 133:
            funsusInverterDynamicInfo(port, setNo);
            break;
        case 134:
            funsusSTSStaticInfo(port, setNo);
            break;
        case 135:
            funsusSTSDynamicInfo(port, setNo);
            break;
        case 136:
            funsusRectifierStaticInfo(port, setNo);
            break;
        case 137:
            funsusRectifierDynamicInfo(port, setNo);
            break;
        case 138:
            funsusSystemPara(port, setNo);
            break;
        case 139:
            funsusInverterOnOffPara(port, setNo);
            break;
        case 140:
            funsusInverterPara(port, setNo);
            break;
        case 141:
            funsusSTSPara(port, setNo);
            break;
        case 142:
            funsusRectifierOnOffPara(port, setNo);
            break;
        case 143:
            funsusRectifierPara(port, setNo);
            break;
        case 144:
            funsusModuleOPVolt(port, setNo);
            break;
        case 145:
            funsusATSInputData(port, setNo);
            break;
        case 146:
            funsusATSOutputData(port, setNo);
            break;
        case 147:
            funsusATSInfoStatus(port, setNo);
            break;
        case 148:
            funsusInverterSystemMode(port, setNo);
            break;
        case 149:
            funsusInverterSystemMBSPosition(port, setNo);
            break;
        case 150:
            funsusDeviceInternalAlarm(port, setNo);
            break;
        case 151:
            funsusEnableCapacitySd(port);
            break;
        case 152:
            funsusCapacitySdValue(port);
            break;
        case 153:
            // getInts joins one value per UPS on the port, as counted at index 2203, as
            // comma-terminated text. Index 1031 for command 156 uses the same layout.
            getInts(port, 825);
            break;
        case 154:
            funsusConnectType(port, setNo);
            break;
        case 155:
            funsusABMState(port, setNo);
            break;
        case 156:
            getInts(port, 1031);
            break;
        case 157:
            // The two-argument funInteger reads a general value through cclgetDataInt with -1 as
            // its index. The three-argument form, used for 2008 and from 5124 on, reads a per-UPS
            // value for the requested port and UPS.
            funInteger(203, -1);
            break;
        case 204:
            funsusAdministratorPassword();
            break;
        case 207:
            funsusAUPSModuleInfo(port);
            break;
        case 208:
            funsusConfigPowerVA(port, setNo);
            break;
        case 209:
            funsusOutputTotalPowerW(port, setNo);
            break;
        case 210:
            funsusOutputTotalPowerVA(port, setNo);
            break;
        case 211:
            funsusPagerContentCFG();
            break;
        case 214:
            funsusEnableEMailAuth();
            break;
        case 215:
            funsusEMailPassword();
            break;
        case 217:
            funsusEMailToCnt();
            break;
        case 218:
            funsusLastEvent2(port, setNo);
            break;
        case 219:
            funsusEMailSMTPServer();
            break;
        case 221:
            funsusEMailSMTPPort();
            break;
        case 222:
            funsusEMailSMTPEncryption();
            break;
        case 225:
            funInteger(155, -1);
            break;
        case 226:
            funInteger(1965, -1);
            break;

        case 300:
            funsusMaxEventFileLength();
            break;
        case 301:
            funsusEventNumRecords();
            break;
        case 302:
            funsusEMailToAddress();
            break;
        case 303:
            funsusEventRecord();
            break;
        case 304:
            funsusDataRecordInterval();
            break;
        case 305:
            funsusMaxDataFileLength();
            break;
        case 306:
            funsusDataNumRecords();
            break;
        case 307:
            funsusEnableShutdownSystem(port, setNo);
            break;
        case 308:
            funsusDataRecord();
            break;
        case 309:
            funsusBroadcastEPRC();
            break;
        case 310:
            funsusEMailEPRC();
            break;
        case 400:
            funsusNoTestEntry();
            break;
        case 401:
            funsusSchTestOperator();
            break;
        case 402:
            funsusRemoteDownTaskNumber();
            break;
        case 403:
            funsusSchTestSetting();
            break;
        case 500:
            funsusNoOnOffEntry();
            break;
        case 503:
            funsusSchOnOffSetting();
            break;
        case 606:
            funsusSMSNeedPinCode();
            break;
        case 605:
            funsusSMSTestResult();
            break;
        case 607:
            funsusSMSComment();
            break;
        case 608:
            funsusSMSRecvPhone();
            break;
        case 609:
            funsusSMSPinCode();
            break;
        case 610:
            funsusSMSPort();
            break;
        case 611:
            funsusSMSBaudrate();
            break;
        case 612:
            funsusSMSSendArea();
            break;
        case 700:
            funsusConfigBatteryVoltage(port, setNo);
            break;
        case 701:
            funsusSMSContentCFG();
            break;
        case 801:
            funsusPagerDialOutWay();
            break;
        case 900:
            funsusPagerExteriorWait();
            break;
        case 901:
            funsusProtocol(port, setNo);
            break;
        case 902:
            funsusPagerAccessWait();
            break;
        case 903:
            funsusPagerMsgBeforeWait();
            break;
        case 904:
            funsusPagerExteriorCode();
            break;
        case 905:
            funsusPagerAccessNumber();
            break;
        case 906:
            funsusPagerNumber();
            break;
        case 907:
            funsusPagerMsgEndCode();
            break;
        case 1000:
            funsusPagerPort();
            break;
        case 2000:
            funupsIdentCellNo(port, setNo);
            break;
        case 2001:
            funupsIdentModel(port, setNo);
            break;
        case 2002:
            funupsIdentAutoDetect(port, setNo);
            break;
        case 2003:
            funupsIdentAgentSoftwareVersion();
            break;
        case 2005:
            funupsIdentAttachedDevices();
            break;
        case 2006:
            funupsIdentModelTITAN(port, setNo);
            break;
        case 2007:
            // funString reports the per-UPS string at index 511, the same value that command 2007
            // sets through setDataString.
            funString(511, port, setNo);
            break;
        case 2008:
            funInteger(510, port, setNo);
            break;
        case 2100:
            funupsOutputRating(port, setNo);
            break;
        case 2101:
            funupsSecondsOnBattery(port, setNo);
            break;
        case 2103:
            funupsEstimatedChargeRemaining(port, setNo);
            break;
        case 2104:
            funupsBatteryVoltage(port, setNo);
            break;
        case 2105:
            funupsBatteryTemperature(port, setNo);
            break;
        case 2106:
            funupsEstimatedTimeRemaining(port, setNo);
            break;
        case 2107:
            funupsWorkMode(port, setNo);
            break;
        case 2108:
            funupsIsSuportOutputFrequency(port, setNo);
            break;
        case 2109:
            funsusATSControl(port, setNo);
            break;
        case 2110:
            funupsBatteryTemperature2(port, setNo);
            break;
        case 2203:
            funupsInputFrequency(port, setNo);
            break;
        case 2204:
            funupsInputVoltage(port, setNo);
            break;
        case 2205:
            funupsInputBpsVoltage(port, setNo);
            break;
        case 2206:
            funupsInputBpsFrequency(port, setNo);
            break;
        case 2301:
            funupsOutputFrequency(port, setNo);
            break;
        case 2304:
            funupsOutputVoltage(port, setNo);
            break;
        case 2307:
            funupsOutputPercentLoad(port, setNo);
            break;
        case 2600:
            funupsTestId();
            break;
        case 2602:
            funupsTestResultsSummary(port, setNo);
            break;
        case 2705:
            funsusRemoteCtl();
            break;
        case 5000:
            funsusAutoSearchComPort();
            break;
        case 5001:
            funsusAutoSearchEnable();
            break;
        case 5100:
            funsusMailFrom();
            break;
        case 5114:
            funupsStatus(port, setNo);
            break;
        case 5115:
            funsusOutputPhaseType(port, setNo);
            break;
        case 5116:
            funsusPhaseType(port, setNo);
            break;
        case 5117:
            funsusLineType(port, setNo);
            break;
        case 5118:
            funsusMaxVolt(port, setNo);
            break;
        case 5119:
            funsusMinVolt(port, setNo);
            break;
        case 5120:
            funsusPositiveBUSVolt(port, setNo);
            break;
        case 5121:
            funsusNegativeBUSVolt(port, setNo);
            break;
        case 5122:
            funsusOutputCurrent(port, setNo);
            break;
        case 5123:
            funupsExtendStatus(port, setNo);
            break;
        case 5124:
            funInteger(917, port, setNo);
            break;
        case 5125:
            funInteger(918, port, setNo);
            break;
        case 5126:
            funInteger(829, port, setNo);
            break;
        case 5127:
            funInteger(830, port, setNo);
            break;
        case 5500:
            funsusFreqLowLimit(port, setNo);
            break;
        case 5501:
            funsusFreqHighLimit(port, setNo);
            break;
        case 5502:
            funsusVoltLowLimit(port, setNo);
            break;
        case 5503:
            funsusVoltHighLimit(port, setNo);
            break;
        case 5504:
            funsusKeyOff(port, setNo);
            break;
        case 5505:
            funsusKeyOn(port, setNo);
            break;
        case 5506:
            funsusBypassAlarm(port, setNo);
            break;
        case 5507:
            funsusBatAlarm(port, setNo);
            break;
        case 5508:
            funsusEnableBypass(port, setNo);
            break;
        case 5509:
            funsusEnableReboot(port, setNo);
            break;
        case 5510:
            funsusFanLockCheck(port, setNo);
            break;
        case 5511:
            funsusEnableECO(port, setNo);
            break;
        case 5512:
            funsusEnableEPO(port, setNo);
            break;
        case 5513:
            funsusEnableConverter(port, setNo);
            break;
        case 5514:
            funsusEnableBuzerAlarm(port, setNo);
            break;
        case 5515:
            funsusEnableAutoDetectFreq(port, setNo);
            break;
        case 5516:
            funsusEnableAutoTransfer(port, setNo);
            break;
        case 5517:
            funsusEnablePowerSement(port, setNo);
            break;
        case 5518:
            funsusEnableParallel(port, setNo);
            break;
        case 5519:
            funsusEnableShortCurcultClear(port, setNo);
            break;
        case 5520:
            funsusEnableDeepDischager(port, setNo);
            break;
        case 5521:
            funupsLineFreqRange(port, setNo);
            break;
        case 5522:
            funsusOutputVoltAjust(port, setNo);
            break;
        case 5523:
            funsusOutputVolt(port, setNo);
            break;
        case 5524:
            funsusOutputFreq(port, setNo);
            break;
        case 5525:
            funsusMaxActiveW(port, setNo);
            break;
        case 5526:
            funsusMaxViewV(port, setNo);
            break;
        case 5527:
            funsusMaxChager(port, setNo);
            break;
        case 5528:
            funsusBatteryUnix(port, setNo);
            break;
        case 5529:
            funsusEnableAutoBypass(port, setNo);
            break;
        case 5531:
            funInteger(827, port, setNo);
            break;
        case 5533:
            funInteger(770, port, setNo);
            break;
        case 5534:
            funInteger(771, port, setNo);
            break;
        case 5535:
            funInteger(772, port, setNo);
            break;
        case 5536:
            funInteger(773, port, setNo);
            break;
        case 5537:
            funInteger(828, port, setNo);
            break;
        case 5538:
            funupsOutletControl(port, setNo);
            break;
        case 5566:
            funsusEnableBackupTime(port, setNo);
            break;

        case 5700:
            funsusEPRC();
            break;
        case 5800:
            funsusCustomerCnt();
            break;
        case 5801:
            funsusCustomer();
            break;
        case 5900:
            funsusBypVoltType(port, setNo);
            break;
        case 5901:
            funupsLongTimeDchgModule(port, setNo);
            break;
        case 5902:
            funsusSystemDownType();
            break;
        case 5905:
            funupsGreenFunction(port, setNo);
            break;
        case 5908:
            funsusUPSPortInfo();
            break;
        case 5909:
            funsusPCPortInfo();
            break;
        case 5910:
            funsusMultiplyInput(port, setNo);
            break;
        case 5911:
            funsusMultiplyOffType(port, setNo);
            break;
        case 5913:
            funsusParallelCountdownTimer();
            break;
        case 5918:
            funsusEnableRemainingTimeShut(port, setNo);
            break;
        case 5919:
            funsusRemainingTimeShut(port, setNo);
            break;
        default:
            break;
        }
    }
  /**
 * snmp集合管理
 *
 */

    /**
     * Dispatches a remote set command by its id; returns -1 for an unknown id.
     */
    public int setCommandNoData(int index, String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        // Starts at 1, so every listed id reports success whether or not its setter accepted the
        // text. Only the default case changes the result to -1.
        int returnInt = 1;
        switch (index) {
            case 100:
                setsusBroadcastAllUser(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 101:
                setsusBroadcastDomainUser(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 103:
                setsusCountdownSetting(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 105:
                setsusEventActionID(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 106:
                setsusOffDelayTime(setDataString, remoteProtocol, remoteBuffer, portIndex);
                break;
            case 107:
                setsusAlarmDelay(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 108:
                setsusAlarmInterval(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 110:
                setsusShutdownFile(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 111:
                setsusAppOffDelay(setDataString, remoteProtocol, remoteBuffer);
                break;
            // Ids 112 and 5912 are accepted and return 1 without writing anything.
            case 112:
            case 5912:
                break;
            case 113:
                setsusRemoteDownDelay(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 114:
                setsusEnableBatlowShutdown(setDataString, remoteProtocol, remoteBuffer, portIndex);
                break;
            case 116:
                setsusEnableShutdownFile(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 117:
                setsusAcceptRemoteDown(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 118:
                setsusRemoteDownAgentIP(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 119:
                setsusAcceptRemoteDownIP(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 120:
                setupsAutoTest(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 121:
                setupsInputType(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 122:
                setupsEBM(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 124:
                setupsModeEnable(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 125:
                setupsSlewRate(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 126:
                setupsBypassVoltRange(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 127:
                setupsBypassFreqRange(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;

            case 128:
                setupsECOVoltRange(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 129:
                setupsECOFreqRange(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;

            case 151:
                setsusEnableCapacitySd(setDataString, remoteProtocol, remoteBuffer, portIndex);
                break;
            case 152:
                setsusCapacitySdValue(setDataString, remoteProtocol, remoteBuffer, portIndex);
                break;
            case 153:
                // setInts receives remoteBuffer as its ipIndex and portIndex as its port. It
                // writes one value per UPS from comma-terminated text, in the layout that command
                // 153 reports.
                setInts(setDataString, remoteProtocol, remoteBuffer, portIndex, 825);
                break;
            case 156:
                setInts(setDataString, remoteProtocol, remoteBuffer, portIndex, 1031);
                break;
            case 157:
                // The two-argument setDataInt writes index 203 as a general value with buffer 0,
                // whatever remoteBuffer holds. Command 157 reads the same index back through
                // funInteger.
                setDataInt(setDataString, 203);
                break;
            case 204:
                setsusAdministratorPassword(setDataString, remoteProtocol, remoteBuffer);
                break;

            case 211:
                setsusPagerContentCFG(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 212:
                setsusTestPager(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 213:
                setsusTestEMail(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 214:
                setsusEnableEMailAuth(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 215:
                setsussEMailPassword(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 217:
                setsusEMailToCnt(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 218:
                setsusLastEvent2(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 219:
                setsusEMailSMTPServer(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 221:
                setsusEMailSMTPPort(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 222:
                setsusEMailSMTPEncryption(setDataString, remoteProtocol, remoteBuffer);
                break;

            case 225:
                // setsusWebServer takes only the text: port settings and restart signals are
                // carried inside the comma-separated value.
                setsusWebServer(setDataString);
                break;

            case 300:
                setsusMaxEventFileLength(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 301:
                setsusEventNumRecords(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 302:
                setsusEMailToAddress(setDataString, remoteProtocol, remoteBuffer);
                break;

            case 304:
                setsusDataRecordInterval(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 305:
                setsusMaxDataFileLength(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 306:
                setsusDataNumRecords(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 307:
                setsusEnableShutdownSystem(setDataString, remoteProtocol, remoteBuffer, portIndex);
                break;

            case 309:
                setsusBroadcastEPRC(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 310:
                setsusEMailEPRC(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 400:
                setsusNoTestEntry(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 401:
                setsusSchTestOperator(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 402:
                setsusRemoteDownTaskNumber(setDataString, remoteProtocol, remoteBuffer);
                break;

            case 403:
                setsusSchTestSetting(setDataString, remoteProtocol, remoteBuffer);
                break;

            case 500:
                setsusNoOnOffEntry(setDataString, remoteProtocol, remoteBuffer);
                break;

            case 501:
                setsusSchOnOffOperator(setDataString, remoteProtocol, remoteBuffer);
                break;

            case 503:
                setsusSchOnOffSetting(setDataString, remoteProtocol, remoteBuffer);
                break;

            case 606:
                setsusSMSNeedPinCode(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 607:
                setsusSMSComment(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 608:
                setsusSMSRecvPhone(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 609:
                setsusSMSPinCode(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 610:
                setsusSMSPort(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 611:
                setsusSMSBaudrate(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 612:
                setsusSMSSendArea(setDataString, remoteProtocol, remoteBuffer);
                break;

            case 700:
                setsusConfigBatteryVoltage(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 701:
                setsusSMSContentCFG(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 800:
                setsusSMSTest(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 801:
                setsusPagerDialOutWay(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 900:
                setsusPagerExteriorWait(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 902:
                setsusPagerAccessWait(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 903:
                setsusPagerMsgBeforeWait(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 904:
                setsusPagerExteriorCode(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 905:
                setsusPagerAccessNumber(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 906:
                setsusPagerNumber(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 907:
                setsusPagerMsgEndCode(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 1000:
                setsusPagerPort(setDataString, remoteProtocol, remoteBuffer);
                break;

            case 2000:
                setupsIdentCellNo(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;

            case 2001:
                setupsIdentModel(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 2006:
                setupsIdentModelTITAN(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 2007:
                // Commands 2007 and 2008 write the per-UPS string 511 and integer 510 for the
                // parsed port and UPS, with buffer 0.
                setDataString(setDataString, 511, portIndex, upsIndex);
                break;
            case 2008:
                setDataInt(setDataString, 510, portIndex, upsIndex);
                break;

            case 2100:
                setupsOutputRating(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;


            case 2600:
                setupsTestId(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 2601:
                setupsTestSpinLock(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 2705:
                setsusRemoteCtl(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 5000:
                setsusAutoSearchComPort(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 5001:
                setsusAutoSearchEnable(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 5100:
                setsusMailFrom(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 5105:
                setsusChgAudAlarm(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 5500:
                setsusFreqLowLimit(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 5501:
                setsusFreqHighLimit(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 5502:
                setsusVoltLowLimit(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 5503:
                setsusVoltHighLimit(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 5505:
                setsusKeyOn(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 5507:
                setsusBatAlarm(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 5508:
                setsusEnableBypass(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 5509:
                setsusEnableReboot(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 5511:
                setsusEnableECO(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;

            case 5512:
                setsusEnableEPO(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;

            case 5513:
                setsusEnableConverter(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;

            case 5514:
                setsusEnableBuzerAlarm(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 5515:
                setsusEnableAutoDetectFreq(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 5516:
                setsusEnableAutoTransfer(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 5517:
                setsusEnablePowerSement(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;

            case 5518:
                setsusEnableParallel(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;

            case 5519:
                setsusEnableShortCurcultClear(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;

            case 5520:
                setsusEnableDeepSchager(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 5521:
                setupsLineFreqRange(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;

            case 5522:
                setsusOutputVoltAjust(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;

            case 5523:
                setsusOutputVolt(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;

            case 5527:
                setsusMaxChager(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 5528:
                setsusBatteryUnix(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 5529:
                setsusEnableAutoBypass(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 5530:
                setsusWriteCFG(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 5566:
                setsusEnableBackupTime(setDataString, remoteProtocol, remoteBuffer, portIndex);
                break;
            case 5600:
                setsusUPSCtlPara(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 5700:
                setsusEPRC(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 5800:
                setsusCustomerCnt(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 5801:
                setsusCustomer(setDataString, remoteProtocol, remoteBuffer);
                break;
            case 5902:
                setsusSystemDownType(setDataString, remoteProtocol, remoteBuffer);
                break;


            case 5905:
                setupsGreenFunction(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;
            case 5909:
                setsusPCPortInfo(setDataString, remoteProtocol, remoteBuffer);
                break;

            case 5910:
                setsusMultiplyInput(setDataString, remoteProtocol, remoteBuffer, portIndex);
                break;
            case 5911:
                setsusMultiplyOffType(setDataString, remoteProtocol, remoteBuffer, portIndex, upsIndex);
                break;

            case 5918:
                setsusEnableRemainingTimeShut(setDataString, remoteProtocol, remoteBuffer, portIndex);
                break;
            case 5919:
                setsusRemainingTimeShut(setDataString, remoteProtocol, remoteBuffer, portIndex);
                break;
            default:
                returnInt = -1;
                break;
        }
        return returnInt;
    }

    /**
     * Reports the per-UPS string at index 725 for the given port and UPS number, as the value
     * parsed from a .999 suffix, or port 0 and UPS 0 without one.
     */
    public void funsusFaultCode(int portIndex, int upsNo) {
        String tmpString = "";
        tmpString = util.cclgetUPSInfoString(Monitor1.osName, 725, portIndex, upsNo, -1, 0);
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }


    public void funsusBroadcastAllUser() {
        int tmpInt = 0;
        // Reported as INTEGER text. addvarbind later parses it into an SNMP integer, and
        // setsusBroadcastAllUser writes the same index.
        tmpInt = util.cclgetDataInt(Monitor1.osName, 2101, -1, 0);
        SNMPAgent.dataString = (String.valueOf(tmpInt));
        SNMPAgent.dataType = "INTEGER";
    }


    public void funsusBroadcastDomainUser() {
        int tmpInt = 0;
        tmpInt = util.cclgetDataInt(Monitor1.osName, 2102, -1, 0);
        SNMPAgent.dataString = (String.valueOf(tmpInt));
        SNMPAgent.dataType = "INTEGER";
    }


    /**
     * Gives one comma-terminated value per UPS index below upsNo. With upsNo 3 and stored values
     * 600, 120 and 60 the text is "600,120,60,". An upsNo of 0, as in a request without a .999
     * suffix, gives an empty string. setsusCountdownSetting accepts the same layout.
     */
    public void funsusCountdownSetting(int portIndex, int upsNo) {
        int tmpInt = 0;
        StringBuffer tmpBuffer = new StringBuffer("");
        for (int i = 0; i < upsNo; i++) {
            tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 809, portIndex, i, -1, 0);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }
        SNMPAgent.dataString = tmpBuffer.toString();
        SNMPAgent.dataType = "STRING";
    }

    public void funsusCountdownTimer(int portIndex, int upsNo) {
        int tmpInt = 0;
        String tmpString = "";
        // A single value for one UPS, unlike funsusCountdownSetting, which lists the whole port.
        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 702, portIndex, upsNo, -1, 0);
        SNMPAgent.dataString = (String.valueOf(tmpInt));
        SNMPAgent.dataType = "INTEGER";
    }

    /**
     * Same layout as funsusCountdownSetting, read from index 810. setsusOffDelayTime parses this
     * text back.
     */
    public void funsusOffDelayTime(int portIndex, int upsNo) {
        int tmpInt = 0;
        StringBuffer tmpBuffer = new StringBuffer("");
        for (int i = 0; i < upsNo; i++) {
            tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 810, portIndex, i, -1, 0);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }
        SNMPAgent.dataString = tmpBuffer.toString();
        SNMPAgent.dataType = "STRING";
    }

    public void funsusRemoteDownDelay() {
        int tmpInt = 0;
        String tmpString = "";
        // Index 210 is what setsusRemoteDownDelay writes after limiting it to 0 through 86400.
        tmpInt = util.cclgetDataInt(Monitor1.osName, 210, -1, 0);
        SNMPAgent.dataString = (String.valueOf(tmpInt));
        SNMPAgent.dataType = "INTEGER";
    }


    public void funsusAlarmDelay() {
        int tmpInt = 0;
        String tmpString = "";
        // setsusAlarmDelay keeps this value between 60 and 3600, with 600 as the fallback.
        tmpInt = util.cclgetDataInt(Monitor1.osName, 212, -1, 0);
        SNMPAgent.dataString = (String.valueOf(tmpInt));
        SNMPAgent.dataType = "INTEGER";
    }



    public void funsusAlarmInterval() {
        int tmpInt = 0;
        // setsusAlarmInterval writes index 211 with the same 60 to 3600 range but a fallback of
        // 60.
        tmpInt = util.cclgetDataInt(Monitor1.osName, 211, -1, 0);
        SNMPAgent.dataString = (String.valueOf(tmpInt));
        SNMPAgent.dataType = "INTEGER";
    }


    public void funsusShutdownFile() {
        int tmpInt = 0;
        String tmpString = "";
        // The string at index 235 is returned as stored, and setsusShutdownFile replaces it with
        // the text it receives.
        tmpString = util.cclgetDataString(Monitor1.osName, 235, -1, 0);
        SNMPAgent.dataString = (tmpString);
        SNMPAgent.dataType = "STRING";
    }


    public void funsusAppOffDelay() {
        int tmpInt = 0;
        String tmpString = "";
        // setsusAppOffDelay limits this to 60 through 3600.
        tmpInt = util.cclgetDataInt(Monitor1.osName, 236, -1, 0);
        SNMPAgent.dataString = (String.valueOf(tmpInt));
        SNMPAgent.dataType = "INTEGER";
    }


    public void funsusParallelCountdownTimer() {
        int tmpInt = 0;
        String tmpString = "";
        // A general value at index 766, not tied to a port or UPS.
        tmpInt = util.cclgetDataInt(Monitor1.osName, 766, -1, 0);
        SNMPAgent.dataString = (String.valueOf(tmpInt));
        SNMPAgent.dataType = "INTEGER";

    }


    public void funsusOsName() {
        int tmpInt = 0;
        String tmpString = "";
        // A general integer at index 107, reported as INTEGER text.
        tmpInt = util.cclgetDataInt(Monitor1.osName, 107, -1, 0);
        SNMPAgent.dataString = (String.valueOf(tmpInt));
        SNMPAgent.dataType = "INTEGER";
    }


    public void funsusEnableBatlowShutdown(int portIndex, int upsNo) {
        int tmpInt = 0;
        StringBuffer tmpBuffer = new StringBuffer("");
        // One comma-terminated value per UPS below upsNo, read from index 811.
        // setsusEnableBatlowShutdown parses the same text, but only for UPS numbers that
        // isValidUPSIndex accepts.
        for (int i = 0; i < upsNo; i++) {
            tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 811, portIndex, i, -1, 0);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }
        SNMPAgent.dataString = tmpBuffer.toString();
        SNMPAgent.dataType = "STRING";
    }

    public void funsusEnableRemainingTimeShut(int portIndex, int upsNo) {
        // getArrayDataInt counts UPSs from index 2203 for the port instead of using upsNo, and
        // leaves comma-terminated text in dataString.
        getArrayDataInt(819, portIndex);
    }

    // Joins both value arrays as "first;second".
    public void funsusRemainingTimeShut(int portIndex, int upsNo) {
        getArrayDataInt(820, portIndex);
        // The first array is copied before the second call replaces dataString. For example,
        // "1,0," and "30,45," become "1,0,;30,45,".
        String string = SNMPAgent.dataString;
        getArrayDataInt(805, portIndex);
        SNMPAgent.dataString = string + ";" + SNMPAgent.dataString;
    }
  // Answers SNMP requests: each method reads values through the shared utility
// and stores the result as a string and a data type in the agent's fields for the reply.




 //
  //--- 4. 系 設 定 参 数 -----------------------------------
  //



// 啓用關機時間
public void funsusEnableBackupTime( int upsNo, int upsInfoIndex )
{
	// Here upsNo receives the port and upsInfoIndex the UPS number from the request. The result is
	// one comma-terminated value of index 815 per UPS.
	int tmpInt=0;
	StringBuffer tmpBuffer=new StringBuffer("");
	int realNo=0;
	// 已知upsNo, 取出 index = upsNo 之input 標號--	
	realNo = util.cclgetDataInt( Monitor1.osName, 2203, upsNo, 0 );
	// The loop bound is the larger of the caller's value and the count stored at index 2203 for
	// this port. With 2 passed and 4 stored, four entries are read.
	if( realNo > upsInfoIndex ) upsInfoIndex = realNo;
	
	
	for (int i=0;i<upsInfoIndex;i++){
		// 已知 upsNo 時, 其UPSInfo 之index =i 之data-- 	
		tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 815, upsNo, i, -1,0);
		tmpBuffer.append(String.valueOf(tmpInt)+",");	
	}
	SNMPAgent.dataString=tmpBuffer.toString();
	SNMPAgent.dataType="STRING";
}

/**
 * Same scheme as funsusEnableBackupTime, reading index 816. setsusMultiplyInput writes these
 * values back, storing 0 for anything other than 1.
 */
public void funsusMultiplyInput( int upsNo, int upsInfoIndex )
{
	int tmpInt=0;
	StringBuffer tmpBuffer=new StringBuffer("");
	int realNo=0;
	// 已知upsNo, 取出 index = upsNo 之input 標號--	
	realNo = util.cclgetDataInt( Monitor1.osName, 2203, upsNo, 0 );
	if( realNo > upsInfoIndex ) upsInfoIndex = realNo;
	
	
	for (int i=0;i<upsInfoIndex;i++){
		// 已知 upsNo 時, 其UPSInfo 之index =i 之data-- 	
		tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 816, upsNo, i, -1,0);
		tmpBuffer.append(String.valueOf(tmpInt)+",");	
	}
	SNMPAgent.dataString=tmpBuffer.toString();
	SNMPAgent.dataType="STRING";
}



	/**
	 * Joins the per-UPS strings at index 220 with "~", sending an empty entry as "*". Three
	 * entries "a", "" and "b" give "a~*~b". The loop bound is again the larger of the caller's
	 * value and the count at index 2203.
	 */
	public void funsusMultiplyOffType(int upsNo,int upsInfoIndex){
		String tmpString="";

		int realNo=0;
		realNo = util.cclgetDataInt( Monitor1.osName, 2203, upsNo, 0 );
		if( realNo > upsInfoIndex ) upsInfoIndex = realNo;
		
		 
		for(int i=0;i<upsInfoIndex;i++){
			// The separator goes in front of every entry after the first. Since an empty entry
			// becomes "*", the text already built is never empty once an entry has been added.
			if(!"".equals(tmpString)) tmpString+="~";
			String s = util.cclgetUPSInfoString(Monitor1.osName,220,upsNo,i,-1,0);
			// an empty entry is sent as "*"
			if(s.equals("")) {
				s = "*";
			}
			tmpString += s;
		}
		SNMPAgent.dataString = tmpString;
		SNMPAgent.dataType="STRING";
	}



	/**
	 * Here the count at index 2203 for the port replaces the caller's value outright, instead of
	 * being compared with it.
	 */
	public void funsusEnableShutdownSystem(int upsNo,int upsInfoIndex){
		int tmpInt=0;
		StringBuffer tmpBuffer=new StringBuffer("");
		// 已知upsNo, 取出 index = upsNo 之input 標號--	
		upsInfoIndex = util.cclgetDataInt( Monitor1.osName, 2203, upsNo, 0 );
		
		for (int i=0;i<upsInfoIndex;i++){
			// 已知 upsNo 時, 其UPSInfo 之index =i 之data-- 	
			tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 812, upsNo, i, -1,0);
			tmpBuffer.append(String.valueOf(tmpInt)+",");	
		}
		SNMPAgent.dataString=tmpBuffer.toString();
		SNMPAgent.dataType="STRING";

	}


	public void funsusAdministratorPassword(){
		int tmpInt=0;
		String tmpString="";
		// Returns the stored string at index 1304 unchanged. setsusAdministratorPassword replaces
		// it with the text it receives.
		tmpString=util.cclgetDataString(Monitor1.osName,1304,-1,0);
		SNMPAgent.dataString=tmpString;
		SNMPAgent.dataType="STRING";
	}


 //
  //--- 5. 系 事 件 記 錄 -----------------------------------
  //



// Last event of one UPS as "code,value,code,value"
public void funsusLastEvent2(int upsNo, int upsInfoIndex)
{
	int tmpInt=0;
	tmpInt= util.cclgetUPSInfoInt(Monitor1.osName, 705, upsNo, upsInfoIndex, -1,0);			// 之前設定之upsNo, index
	String tmpString=String.valueOf(tmpInt)+",";
	// The integers come from 705 and 706 and the longs from 709 and 710, interleaved as
	// int,long,int,long. For example, "3,120,0,0".
	long tmpLong=util.cclgetUPSInfoLong(Monitor1.osName, 709, upsNo, upsInfoIndex,  0);
	tmpString+=String.valueOf(tmpLong);
	tmpString+=",";
	tmpInt= util.cclgetUPSInfoInt(Monitor1.osName, 706, upsNo, upsInfoIndex, -1,0);
	tmpString+=String.valueOf(tmpInt);
	tmpString+=",";
	tmpLong=util.cclgetUPSInfoLong(Monitor1.osName, 710, upsNo, upsInfoIndex, 0);
	tmpString+=String.valueOf(tmpLong);
	
	SNMPAgent.dataString=tmpString;
	SNMPAgent.dataType="STRING";
}
	

	public void funsusEMailSMTPServer(){
		int tmpInt=0;
		String tmpString="";
		// String at index 216, written back by setsusEMailSMTPServer.
		tmpString=util.cclgetDataString(Monitor1.osName,216,-1,0);
		SNMPAgent.dataString=tmpString;
		SNMPAgent.dataType="STRING";


	}
	
	public void funsusEnableEMailAuth(){
		int tmpInt=0;
		// The integer is reported with type STRING, so the reply carries its decimal text as an
		// octet string.
		tmpInt=util.cclgetDataInt(Monitor1.osName,217,-1,0);
		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="STRING";
	}
	
	public void funsusEMailPassword(){
		String tmpString="";
		// String at index 218, replaced by setsussEMailPassword.
		tmpString=util.cclgetDataString(Monitor1.osName,218,-1,0);
		SNMPAgent.dataString=tmpString;
		SNMPAgent.dataType="STRING";
	}
	
	public void funsusEMailSMTPPort(){
		int tmpInt=0;
		// Also reported as STRING. setsusEMailSMTPPort writes the same index after parsing an
		// integer.
		tmpInt=util.cclgetDataInt(Monitor1.osName,213,-1,0);
		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="STRING";
	}
	
	public void funsusEMailSMTPEncryption(){
		int tmpInt=0;
		// Index 219 is also what funsusRemoteDownTaskNumber reports, there with type INTEGER.
		tmpInt=util.cclgetDataInt(Monitor1.osName,219,-1,0);
		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="STRING";
	}
	

	public void funsusMaxEventFileLength(){
		int tmpInt=0;
		String tmpString="";
		// setsusMaxEventFileLength keeps this between 20 and 10000, with 600 as the fallback.
		tmpInt=util.cclgetDataInt(Monitor1.osName,304,-1,0);
		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="INTEGER";
	}

	public void funsusEventNumRecords(){
		int tmpInt=0;
		// Counts the lines of the log named by setting 103. The count is stored at index 309 and
		// in EventLogLines, so funsusEventRecord can reject row numbers past the end.
		LogClass lc0 = new LogClass();
		tmpInt=lc0.getLogLines2(Monitor1.osName,util.cclgetDataString(Monitor1.osName,103,-1,0));
	
		util.cclsetData(Monitor1.osName, 309, tmpInt,"",-1L,0);

		EventLogLines=tmpInt;

		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="INTEGER";
	}



	public void funsusEventRecord() {
		int tmpInt=0;
		String tmpString="";
		String tmpString2 = "";

		// dataIndex is the row number that getCommandNo or getNextCommandNo took from the object
		// ID. If the count object has not been read yet, EventLogLines may still be 0, and row 1
		// then answers NULL.
		if(SNMPAgent.dataIndex > EventLogLines){
			SNMPAgent.dataString = "NULL";
			SNMPAgent.dataType = "NULL";
			return;
		}

		LogClass lc0=new LogClass();
		tmpString = lc0.getLogRecord(Monitor1.osName,util.cclgetDataString(Monitor1.osName,103,-1,0), SNMPAgent.dataIndex);
			
		// A missing or empty record is also reported with type NULL, which addvarbind sends as an
		// SNMP null value.
		if (tmpString!=null)
		{
			if( !tmpString.equals("") )
			{
				SNMPAgent.dataString=tmpString;
				SNMPAgent.dataType="STRING";	
			}
			else
			{
				SNMPAgent.dataString="NULL";
				SNMPAgent.dataType="NULL";
			}
		}
		else
		{
			SNMPAgent.dataString="NULL";
			SNMPAgent.dataType="NULL";
		}
		
	}

	public void funsusDataRecordInterval(){
		int tmpInt=0;
		String tmpString="";
		// setsusDataRecordInterval accepts 1 through 3600 here and stores 60 for anything else.
		tmpInt=util.cclgetDataInt(Monitor1.osName,302,-1,0);
		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="INTEGER";
	}


	public void funsusMaxDataFileLength(){
		int tmpInt=0;
		String tmpString="";
		// setsusMaxDataFileLength falls back to 10000 when its input is outside 20 through 10000.
		tmpInt=util.cclgetDataInt(Monitor1.osName,303,-1,0);
		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="INTEGER";
	}

	public void funsusDataNumRecords(){
		int tmpInt=0;
		String tmpString="";
		LogClass lc1=new LogClass();
		// Counts the lines of the log named by setting 102 into DataLogLines. Unlike the event
		// count, it is not written back to a stored index.
		tmpInt=lc1.getLogLines2(Monitor1.osName,util.cclgetDataString(Monitor1.osName,102,-1,0));

		DataLogLines=tmpInt;
		
		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="INTEGER";
	}


	public void funsusRemoteDownTaskNumber(){
		int tmpInt=0;
		String tmpString="";
		// setsusRemoteDownTaskNumber clamps this index to 0 through 200.
		tmpInt=util.cclgetDataInt(Monitor1.osName,219,-1,0);
		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="INTEGER";
	}

	public void funsusDataRecord(){
		String tmpString="";
		// Same checks as funsusEventRecord, using DataLogLines and the log named by setting 102.
		if(SNMPAgent.dataIndex > DataLogLines){
			SNMPAgent.dataString = "NULL";
			SNMPAgent.dataType = "NULL";
			return;
		}
		LogClass lc1=new LogClass();
		tmpString = lc1.getLogRecord(Monitor1.osName,util.cclgetDataString(Monitor1.osName,102,-1,0), SNMPAgent.dataIndex);
		
		if (tmpString!=null)
		{
			if( !tmpString.equals("") )
			{
				SNMPAgent.dataString=tmpString;
				SNMPAgent.dataType="STRING";
			}
			else
			{
				SNMPAgent.dataString="NULL";
				SNMPAgent.dataType="NULL";
			}
		}
		else
		{
			SNMPAgent.dataString="NULL";
			SNMPAgent.dataType="NULL";
		}
	}

 //
  //--- 6. 線 路 設 定 -------------------------------------
  //


	public void funsusNoTestEntry(){
		int tmpInt=0;
		String tmpString="";
		// The entry count at index 1601, which setsusSchTestOperator raises on each ADD and sets
		// to 0 on DELETE.
		tmpInt=util.cclgetDataInt(Monitor1.osName,1601,-1,0);
		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="INTEGER";
	}

	// answers with a fixed value
	public void funsusSchTestOperator(){
		int tmpInt=0;
		String tmpString="";
		// "CCLCCL" makes callback leave this object ID out of the reply, so reading the operator
		// object over SNMP returns nothing for it.
		SNMPAgent.dataString="CCLCCL";
		SNMPAgent.dataType="STRING";
	}

	public void funsusSchTestSetting(){
		int tmpInt=0;
		String tmpString="";
		// The row is dataIndex - 1, because object rows start at 1 and stored rows at 0: a request
		// ending ".3" reads row 2. Twelve integers and the UPS list string for that row are
		// formatted by sutil.toSNMPSchTestString with mode 1.
		tmpString = (new sutil()).toSNMPSchTestString(1,util.cclgetDataInt(Monitor1.osName,1602,SNMPAgent.dataIndex-1,0),
		util.cclgetDataInt(Monitor1.osName,1609,SNMPAgent.dataIndex-1,0),
		util.cclgetDataInt(Monitor1.osName,1603,SNMPAgent.dataIndex-1,0),
		util.cclgetDataInt(Monitor1.osName,1604,SNMPAgent.dataIndex-1,0),
		util.cclgetDataInt(Monitor1.osName,1605,SNMPAgent.dataIndex-1,0),
		util.cclgetDataInt(Monitor1.osName,1606,SNMPAgent.dataIndex-1,0),
		util.cclgetDataInt(Monitor1.osName,1607,SNMPAgent.dataIndex-1,0),
		util.cclgetDataInt(Monitor1.osName,1608,SNMPAgent.dataIndex-1,0),
		util.cclgetDataInt(Monitor1.osName,1610,SNMPAgent.dataIndex-1,0),
		util.cclgetDataInt(Monitor1.osName,1611,SNMPAgent.dataIndex-1,0),
		util.cclgetDataInt(Monitor1.osName,1612,SNMPAgent.dataIndex-1,0),
		util.cclgetDataString(Monitor1.osName,1613,SNMPAgent.dataIndex-1,0));


		SNMPAgent.dataString = tmpString;
		SNMPAgent.dataType = "STRING";
	}


	public void funsusNoOnOffEntry(){
		int tmpInt=0;
		String tmpString="";
		// Entry count at index 1501, kept by setsusSchOnOffOperator in the same way as the test
		// schedule count.
		tmpInt=util.cclgetDataInt(Monitor1.osName,1501, -1, 0);
		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="INTEGER";
	}

	public void funsusSchOnOffSetting(){
		int tmpInt=0;
		String tmpString="";
		// Same layout as funsusSchTestSetting, from indices 1502 to 1512, with a fixed 0 in place
		// of the eleventh value.
		tmpString = (new sutil()).toSNMPSchTestString(1,util.cclgetDataInt(Monitor1.osName,1502,SNMPAgent.dataIndex-1,0),
		util.cclgetDataInt(Monitor1.osName,1509,SNMPAgent.dataIndex-1,0),
		util.cclgetDataInt(Monitor1.osName,1503,SNMPAgent.dataIndex-1,0),
		util.cclgetDataInt(Monitor1.osName,1504,SNMPAgent.dataIndex-1,0),
		util.cclgetDataInt(Monitor1.osName,1505,SNMPAgent.dataIndex-1,0),
		util.cclgetDataInt(Monitor1.osName,1506,SNMPAgent.dataIndex-1,0),
		util.cclgetDataInt(Monitor1.osName,1507,SNMPAgent.dataIndex-1,0),
		util.cclgetDataInt(Monitor1.osName,1508,SNMPAgent.dataIndex-1,0),
		util.cclgetDataInt(Monitor1.osName,1510,SNMPAgent.dataIndex-1,0),
		util.cclgetDataInt(Monitor1.osName,1511,SNMPAgent.dataIndex-1,0),
		0,util.cclgetDataString(Monitor1.osName,1512,SNMPAgent.dataIndex-1,0));


		SNMPAgent.dataString = tmpString;
		SNMPAgent.dataType = "STRING";
	}
	
	public void funsusEPRC(){
		int tmpInt=0;
		String tmpString="";
		// Six comma-terminated values for row dataIndex - 1, from indices 312, 315, 316, 319, 320
		// and 321 in that order. setsusEPRC reads them back in the same order.
		tmpInt=util.cclgetDataInt(Monitor1.osName,312,SNMPAgent.dataIndex-1,0);
		tmpString+=String.valueOf(tmpInt);
		tmpString+=",";
		tmpInt=util.cclgetDataInt(Monitor1.osName,315,SNMPAgent.dataIndex-1,0);
		tmpString+=String.valueOf(tmpInt);
		tmpString+=",";
		tmpInt=util.cclgetDataInt(Monitor1.osName,316,SNMPAgent.dataIndex-1,0);
		tmpString+=String.valueOf(tmpInt);
		tmpString+=",";
		tmpInt=util.cclgetDataInt(Monitor1.osName,319,SNMPAgent.dataIndex-1,0);
		tmpString+=String.valueOf(tmpInt);
		tmpString+=",";
		tmpInt=util.cclgetDataInt(Monitor1.osName,320,SNMPAgent.dataIndex-1,0);
		tmpString+=String.valueOf(tmpInt);
		tmpString+=",";
		tmpInt=util.cclgetDataInt(Monitor1.osName,321,SNMPAgent.dataIndex-1,0);
		tmpString+=String.valueOf(tmpInt);
		tmpString+=",";
		
		SNMPAgent.dataString=tmpString;
		SNMPAgent.dataType="STRING";
	}



	public void funsusCustomerCnt(){
		int tmpInt=0;
		String tmpString="";
		// Count at index 2103. funsusCustomer reads the rows, numbered from 1 in the object ID.
		tmpInt=util.cclgetDataInt(Monitor1.osName,2103,-1,0);
		tmpString=String.valueOf(tmpInt);
		SNMPAgent.dataString=tmpString;
		SNMPAgent.dataType="INTEGER";
	}
	

	public void funsusCustomer(){
		int tmpInt=0;
		String tmpString="";
		String string="";

		// Gives "text,number" for row dataIndex - 1, from the string at 2104 and the integer at
		// 2105. setsusCustomer splits at the first comma.
		string=util.cclgetDataString(Monitor1.osName,2104,SNMPAgent.dataIndex-1,0);
		tmpString=string;
		
		string=String.valueOf(util.cclgetDataInt(Monitor1.osName,2105,SNMPAgent.dataIndex-1,0));
		tmpString+=",";		
		tmpString+=string;

		SNMPAgent.dataString=tmpString;
		SNMPAgent.dataType="STRING";
	}


	public void funsusEMailToCnt(){
		int tmpInt=0;
		String tmpString="";
		// Count at index 2106, written by setsusEMailToCnt.
		tmpInt=util.cclgetDataInt(Monitor1.osName,2106,-1,0);
		tmpString=String.valueOf(tmpInt);
		SNMPAgent.dataString=tmpString;
		SNMPAgent.dataType="INTEGER";
	}
	
	public void funsusEMailToAddress(){
		int tmpInt=0;
		String tmpString="";
		String string="";

		// Same "text,number" layout as funsusCustomer, from indices 2107 and 2108.
		string=util.cclgetDataString(Monitor1.osName,2107,SNMPAgent.dataIndex-1,0);
		tmpString=string;
		
		string=String.valueOf(util.cclgetDataInt(Monitor1.osName,2108,SNMPAgent.dataIndex-1,0));
		tmpString+=",";		
		tmpString+=string;

		SNMPAgent.dataString=tmpString;
		SNMPAgent.dataType="STRING";
	}


	public void funsusBroadcastEPRC(){
		int tmpInt=0;
		StringBuffer tmpString = new StringBuffer("");
		// Lists all 401 entries of index 315 as comma-terminated text. funsusEPRC reads one row of
		// the same array, and setsusBroadcastEPRC writes it back.
		for (int i=0;i<401;i++) {
			tmpString.append(String.valueOf(util.cclgetDataInt(Monitor1.osName,315,i,0))+",");
		}
		SNMPAgent.dataString=tmpString.toString();
		SNMPAgent.dataType="STRING";
	}

	public void funsusEMailEPRC(){
		int tmpInt=0;
		StringBuffer tmpString = new StringBuffer("");
		// Same as funsusBroadcastEPRC for index 316, the third field of funsusEPRC.
		for (int i=0;i<401;i++) {

			tmpString.append(String.valueOf(util.cclgetDataInt(Monitor1.osName,316,i,0))+",");
		}
		SNMPAgent.dataString=tmpString.toString();
		SNMPAgent.dataType="STRING";
	}
	



	public void funsusConfigBatteryVoltage(int upsNo, int upsInfoIndex){
		int tmpInt=0;
		// Per-UPS integer at index 808. setsusConfigBatteryVoltage writes it only for a UPS that
		// isValidUPSIndex accepts.
		tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 808, upsNo, upsInfoIndex, -1,0);

		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="INTEGER";
	}

	public void funsusProtocol(int upsNo, int upsInfoIndex){

        // Reads through cclgetDataIntExt with the UPS as the last argument. This is the same value
        // that funupsStatus tests against 15.
        int tmpInt=util.cclgetDataIntExt(Monitor1.osName, 2205,upsNo,0,upsInfoIndex);

        String tmpString=String.valueOf(tmpInt);

		SNMPAgent.dataString=tmpString;
		SNMPAgent.dataType="STRING";
	}

	public void funsusAutoSearchComPort() {
		// A fixed "0", whatever is stored.
		SNMPAgent.dataString="0";
		SNMPAgent.dataType="INTEGER";
	}
	public void funsusAutoSearchEnable() {
		int tmpInt=0;
		// Reads index 145. setsusAutoSearchEnable, which handles writes to this object, makes no
		// change.
		tmpInt=util.cclgetDataInt(Monitor1.osName, 145, -1,0);
		SNMPAgent.dataString= String.valueOf(tmpInt);
		SNMPAgent.dataType="INTEGER";
	}

	public void funsusMailFrom(){
		String tmpString="";
		// String at index 214, replaced by setsusMailFrom.
		tmpString = util.cclgetDataString(Monitor1.osName, 214, -1,0);
		SNMPAgent.dataString= tmpString;
		SNMPAgent.dataType="STRING";
	}

	public void funsusLineType(int upsNo, int upsInfoIndex){
		// Index 712 is also the first field of funsusATSControl and the last of
		// funsusInverterDynamicInfo.
		int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 712, upsNo, upsInfoIndex, -1,0);
		String tmpString=String.valueOf(tmpInt);
        SNMPAgent.dataString=tmpString;
        SNMPAgent.dataType="INTEGER";
	}

	public void funsusPhaseType(int upsNo, int upsInfoIndex){
		int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 911, upsNo, upsInfoIndex, -1,0);
		String tmpString=String.valueOf(tmpInt);
        SNMPAgent.dataString=tmpString;
        SNMPAgent.dataType="INTEGER";
	}

	public void funsusOutputPhaseType(int upsNo, int upsInfoIndex){
		// Two values as "a,b", from indices 1020 and 1023.
		int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1020, upsNo, upsInfoIndex, -1,0);
		int tmpInt2=util.cclgetUPSInfoInt(Monitor1.osName, 1023, upsNo, upsInfoIndex, -1,0);
		String tmpString=tmpInt+","+tmpInt2;
        SNMPAgent.dataString=tmpString;
        SNMPAgent.dataType="STRING";
	}

	public void funsusMaxVolt(int upsNo, int upsInfoIndex){
		int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 904, upsNo, upsInfoIndex, -1,0);
		String tmpString=String.valueOf(tmpInt);
        SNMPAgent.dataString=tmpString;
        SNMPAgent.dataType="INTEGER";
	}

	public void funsusMinVolt(int upsNo, int upsInfoIndex){
		int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 905, upsNo, upsInfoIndex, -1,0);
		String tmpString=String.valueOf(tmpInt);
        SNMPAgent.dataString=tmpString;
        SNMPAgent.dataType="INTEGER";
	}

	public void funsusPositiveBUSVolt(int upsNo, int upsInfoIndex){
		int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 906, upsNo, upsInfoIndex, -1,0);
		String tmpString=String.valueOf(tmpInt);
        SNMPAgent.dataString=tmpString;
        SNMPAgent.dataType="INTEGER";
	}

     /*
      * BUS electric voltage - VBU
      */
    public void funsusNegativeBUSVolt(int portIndex,int upsIndex) {
        // Index 907 is also the last field of funsusSTSStaticInfo.
        int tmpInt=0;
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 907, portIndex,upsIndex,-1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

     /*
      * GetOutputCurrent - OIC
      */
    public void funsusOutputCurrent(int portIndex,int upsIndex) {
        // Four values from indices 1005, 1009, 1010 and 1011, separated by commas, with no comma
        // after the last one.
        int tmpInt=0;
        String str="";
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1005, portIndex,upsIndex,-1,0);
        str+= String.valueOf(tmpInt);
        str +=",";
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1009, portIndex,upsIndex,-1,0);
        str+= String.valueOf(tmpInt);
        str +=",";
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1010, portIndex,upsIndex,-1,0);
        str+= String.valueOf(tmpInt);
        str +=",";
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1011, portIndex,upsIndex,-1,0);
        str+= String.valueOf(tmpInt);
        SNMPAgent.dataString=str;
        SNMPAgent.dataType="STRING";
    }

    /*
     *  get UPS Status - UPS
     */
    public void funupsStatus(int portIndex,int upsIndex) {
        int tmpInt=0;
        // Example: protocol 15 with status 3 and a value of 2 at index 731 gives the STRING
        // "15,3,2". Any other protocol gives just the status, "3", as INTEGER.
        int protocol=util.cclgetDataIntExt(Monitor1.osName,2205,portIndex,0,upsIndex);
        // protocol 15 reports "protocol,status,cnt_stat" as a string
        if (protocol ==15)
        {
            tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 701, portIndex,upsIndex,-1,0);
            String str=String.valueOf(protocol) +",";
            str+=String.valueOf(tmpInt)+",";
            str+=String.valueOf(util.cclgetUPSInfoInt(Monitor1.osName, 731, portIndex,upsIndex,-1,0));
            SNMPAgent.dataString=str;
            SNMPAgent.dataType="STRING";
        } else {
            tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 701, portIndex,upsIndex,-1,0);
            SNMPAgent.dataString=String.valueOf(tmpInt);
            SNMPAgent.dataType="INTEGER";
        }
    }

     /*
      * get_remote_control() - <none>
      */
    public void funsusRemoteCtl() {
        int tmpInt=0;
        String str="";
        // Index 261 is what setsusRemoteCtl writes after parsing an integer.
        tmpInt=util.cclgetDataInt(Monitor1.osName, 261,-1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

     /*
      * get_force_shutdown_flag() - IdUPSMonitorEnableShutdownFile
      */
    public void funsusEnableShutdownFile() {
        int tmpInt=0;
        String str="";
        // setsusEnableShutdownFile writes the same index 262.
        tmpInt=util.cclgetDataInt(Monitor1.osName, 262, -1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }


     /*
      * get_acptDownRequests() - IdUPSMonitorAcceptRemoteDown
      */

    public void funsusAcceptRemoteDown() {
    int tmpInt=0;
    String str="";
    // callback also reads index 263: a shutdown trap is acted on only when it is 1.
    tmpInt=util.cclgetDataInt(Monitor1.osName, 263, -1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

    /*
     * accepted remote down request IP - IdUPSMonitorAcceptRemoteDownIP
     */

    public void funsusAcceptRemoteDownIP() {
    String str="";
    // Address list text at index 299, replaced unchanged by setsusAcceptRemoteDownIP.
    str=util.cclgetDataString(Monitor1.osName, 299, -1,0);
    SNMPAgent.dataString=str;
    SNMPAgent.dataType="STRING";
    }

    /*
     * remote down agent IP - IdUPSMonitorRemoteDownAgent
     */

    public void funsusRemoteDownAgentIP() {
    String str="";
    // Index 264, written back by setsusRemoteDownAgentIP.
    str=util.cclgetDataString(Monitor1.osName, 264, -1,0);
    SNMPAgent.dataString=str;
    SNMPAgent.dataType="STRING";
    }


     /*
      * getFreqLL() - FRQ_L
      */
    public void funsusFreqLowLimit(int portIndex,int upsIndex) {
        int tmpInt=0;
        // The four limit readers use indices 713 to 716, which are also fields three to six of
        // funsusATSControl. Their setters store any parsed integer without a range check.
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 713, portIndex,upsIndex,-1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

     /*
      * getFreqHL() - FRQ_H
      */
    public void funsusFreqHighLimit(int portIndex,int upsIndex) {
        int tmpInt=0;
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 714, portIndex,upsIndex,-1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

     /*
      * getVoltLL() - VOL_L
      */
    public void funsusVoltLowLimit(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 715, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }


     /*
      * getVoltHL() - VOL_H
      */
    public void funsusVoltHighLimit(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 716, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }


     /*
      * GetBypassVoltType - BYP
      */
    public void funsusBypVoltType(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    // Per-UPS integer at index 508.
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 508, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * Get GetSystemDownType IdUPSMonitorCheckDown and SystemDownTime
      */
    public void funsusSystemDownType() {
    int tmpInt=0;
    String str="";
        // Two values as "a,b" from indices 204 and 205. setsusSystemDownType needs this comma to
        // write either of them.
        tmpInt=util.cclgetDataInt(Monitor1.osName, 204,-1,0);
        str+= String.valueOf(tmpInt);
        str +=",";
        tmpInt=util.cclgetDataInt(Monitor1.osName, 205,-1,0);
        str+= String.valueOf(tmpInt);
        SNMPAgent.dataString=str;
        SNMPAgent.dataType="STRING";
  }

 
     /*
      * getKeyOffStatus() - KEY0
      */
    public void funsusKeyOff(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    // Key state at index 717. There is no matching setter in setCommandNoData.
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 717, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * getKeyOnStatus() - KEY1
      */
    public void funsusKeyOn(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 718, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }
   
     /*
      * getBypassAlarmStatus() - BYALM
      */
    public void funsusBypassAlarm(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 719, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * getFanLockCheckStatus() - FANLOCK
      */
    public void funsusFanLockCheck(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    // Index 744. Command 5510 has no setter, so this value is read-only over SNMP.
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 744, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * getBatteryAlarmStatus() - BATALM
      */
    public void funsusBatAlarm(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 720, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * getEnableBypassStatus() - QBYPASS
      */
    public void funsusEnableBypass(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    // Index 721 is written by setsusEnableBypass with any integer it can parse.
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 721, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }
     /*
      * getEnableRestartStatus() - QRST
      */
    public void funsusEnableReboot(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    // Index 722 also appears in funsusATSControl and funsusATSInfoStatus.
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 722, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * getOutputVoltAjustStatus() - OVOLT_AJ
      */
    public void funsusOutputVoltAjust(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    // setsusOutputVoltAjust stores its parsed signed value at index 757 and also sends a "VT"
    // command.
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 757, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * getOutputVoltStatus() - VO
      */
    public void funsusOutputVolt(int portIndex,int upsIndex) {
    int tmpInt=0;
    // Index 504 is the same value that funupsOutputRating reports. setsusOutputVolt only accepts
    // values listed in SSettingsClass.RATINGV.
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 504, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * getOutputFreqStatus() - OFRQ
      */
    public void funsusOutputFreq(int portIndex,int upsIndex) {
    int tmpInt=0;
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 763, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }


     /*
      * Get_Max_Active_Power_Status(ID) - LD
      */
    public void funsusMaxActiveW(int portIndex,int upsIndex) {
    int tmpInt=0;
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 758, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * Get_Max_Viewed_Power_Status(ID) - LP
      */
    public void funsusMaxViewV(int portIndex,int upsIndex) {
    int tmpInt=0;
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 759, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }


     /*
      * Get_Max_Charger_Status(ID) - NOUSE
      */
    public void funsusMaxChager(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    // setsusMaxChager accepts 1 through 8 for index 760 and sends a "CA" command with the same
    // text.
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 760, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * get_Battery_Back_On_Unix_Status(ID) - NOUSE
      */
    public void funsusBatteryUnix(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    // setsusBatteryUnix accepts 12 through 24 for index 761 and sends a "CP" command.
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 761, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * get Enable ECO mode(ID) - ECO?
      */
    public void funsusEnableECO(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 747, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * get Enable Auto Bypass Voltage(ID) - VOLTSTDBY
      */
    public void funsusEnableAutoBypass(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 764, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * get Enable EPO Action(ID) - EPO
      */
    public void funsusEnableEPO(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 748, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * get Enable Buzer Alarm(ID) - ALRMSTDBY
      */
    public void funsusEnableBuzerAlarm(int portIndex,int upsIndex) {
    int tmpInt=0;
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 750, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * get Enable Parallel(ID) - PARA
      */
    public void funsusEnableParallel(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 754, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * get Enable Power Sement(ID) - 1PHS(3PMOF)
      */
    public void funsusEnablePowerSement(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 753, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * get Enable Auto Transfer(ID) - AUTOTRANS
      */
    public void funsusEnableAutoTransfer(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 751, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * get Enable Auto Detect Freqcy(ID) - AUTOFREQ
      */
    public void funsusEnableAutoDetectFreq(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 752, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * get Enable Short Curcult Clear(ID) - CLEAR
      */
    public void funsusEnableShortCurcultClear(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 755, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * get Enable Converter(ID) - CNV
      */
    public void funsusEnableConverter(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 749, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * get Enable DeepDischager(ID) - ENADEEPDIS
      */
    public void funsusEnableDeepDischager(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 756, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * Get_Indentification_CellNum(ID) - mibCellNum
      */
    public void funupsIdentCellNo(int portIndex,int upsIndex) {
    int tmpInt=0;
    String str="";
    // Index 807, which setupsIdentCellNo writes with any integer it can parse.
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 807, portIndex,upsIndex,-1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

     /*
      * Get_Indentification_AutoDetect(ID) - mibAutoDetect
      */
    public void funupsIdentAutoDetect(int portIndex,int upsIndex) {
        int tmpInt=0;
        String str="";
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 501, portIndex,upsIndex,-1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

      /*
      * Get_Indentification_Model(ID) - mibUPSModel
      */
    public void funupsIdentModel(int portIndex,int upsIndex) {
        String str2, str="";
        // The model text at index 502 is passed through sutil.cutCRLF before it is reported.
        str=util.cclgetUPSInfoString(Monitor1.osName, 502, portIndex,upsIndex,-1,0);
        sutil sutil=new sutil();
        str2 = sutil.cutCRLF(str);
        SNMPAgent.dataString=str2;
        SNMPAgent.dataType="STRING";
    }

     /*
      * Get_Indentification_ModelTITAN(ID) - mibUPSModelTitan
      */
    public void funupsIdentModelTITAN(int portIndex,int upsIndex) {
        String str2, str="";
        // Index 509 is also where funsusDeviceInternalAlarm reads its result after sending its
        // command.
        str=util.cclgetUPSInfoString(Monitor1.osName, 509, portIndex,upsIndex,-1,0);
        sutil sutil=new sutil();
        str2 = sutil.cutCRLF(str);
        SNMPAgent.dataString=str2;
        SNMPAgent.dataType="STRING";
    }

     /*
      * Get_Indentification_AgentSoftwareVersion(ID) - mibAgentSoftwareVersion
      */
    public void funupsIdentAgentSoftwareVersion() {
        String str="";
        // A general string at index 506, not tied to a port.
        str=util.cclgetDataString(Monitor1.osName, 506,-1,0);
        SNMPAgent.dataString=str;
        SNMPAgent.dataType="STRING";
    }


     /*
      * Get_Indentification_AttachedDevices(ID) - mibAttachedDevices
      */
    public void funupsIdentAttachedDevices() {
        String str="";
        // General string at index 505.
        str=util.cclgetDataString(Monitor1.osName, 505,-1,0);
        SNMPAgent.dataString=str;
        SNMPAgent.dataType="STRING";
    }

     /*
      * Get upsSecondsOnBattery(ID) - mibBatRunSeconds
      */
    public void funupsSecondsOnBattery(int portIndex,int upsIndex) {
        int tmpInt=0;
        // Per-UPS integer at index 804.
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 804, portIndex,upsIndex,-1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }


     /*
      * Get upsEstimatedChargeRemaining(ID) - mibBatRemainCapacity
      */
    public void funupsEstimatedChargeRemaining(int portIndex,int upsIndex) {
        int tmpInt=0;
        // Per-UPS integer at index 806.
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 806, portIndex,upsIndex,-1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

     /*
      * Get upsWorkMode(ID) - MODE
      */
    public void funupsWorkMode(int portIndex,int upsIndex) {
        int tmpInt=0;
        // Index 743, which both reply builders also send per UPS through addIntToPDU.
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 743, portIndex,upsIndex,-1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

     /*
      * Get upsEstimatedTimeRemaining(ID) - mibRemainMinutes
      */
     public void funupsEstimatedTimeRemaining(int portIndex,int upsIndex) {
        int tmpInt=0;
        // Per-UPS integer at index 805, the second array joined in funsusRemainingTimeShut is read
        // per port from the same index.
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 805, portIndex,upsIndex,-1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }




     /*
      * Get upsBatteryVoltage(ID) - BATV
      */
    public void funupsBatteryVoltage(int portIndex,int upsIndex) {
        int tmpInt=0;
        // Per-UPS integer at index 802, also field three of funsusInverterDynamicInfo.
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 802, portIndex,upsIndex,-1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

     /*
      * Get upsBatteryTemperature(ID) - IdUPSBatteryTemperature
      */
    public void funupsBatteryTemperature(int portIndex,int upsIndex) {
        int tmpInt=0;
        // Index 803 reappears in the dynamic info strings for inverter, STS and rectifier.
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 803, portIndex,upsIndex,-1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

     /*
      * Get upsInputFrequency(ID) - IdUPSInputFrequency@X@1
      */
    public void funupsInputFrequency(int portIndex,int upsIndex) {
        int tmpInt=0;
        // Index 901 is also the second field of funsusSTSDynamicInfo.
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 901, portIndex,upsIndex,-1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }
  /*
 * Methods that read UPS, SMS and pager settings through the utility helpers and store the
 * result in the shared SNMP data fields.
 */

    public void funupsInputVoltage(int CompIndex,int UPSIndex){
        // Four values from indices 902, 908, 909 and 910, separated by commas with no comma at the
        // end. The same layout is used for the output voltage and total power readers.
        int tmpInt = 0;
        String tmpString="";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 902, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 908, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 909, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 910, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);

        SNMPAgent.dataString=tmpString;
        SNMPAgent.dataType="STRING";
    }

    //select_output_freq
    public void funupsIsSuportOutputFrequency(int CompIndex,int UPSIndex){
        // Index 1022, reported as a single INTEGER.
        int tmpInt = 0;
        String tmpString="";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1022, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }


    //output_frequency
    public void funupsOutputFrequency(int CompIndex,int UPSIndex){
        // Index 1002 is also field four of funsusInverterDynamicInfo.
        int tmpInt = 0;
        String tmpString="";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1002, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    //output_voltage
    public void funupsOutputVoltage(int CompIndex,int UPSIndex){
        // Four values from indices 1003, 1006, 1007 and 1008, in the same layout as
        // funupsInputVoltage.
        int tmpInt = 0;
        String tmpString="";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1003, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1006, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1007, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1008, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);

        SNMPAgent.dataString=tmpString;
        SNMPAgent.dataType="STRING";
    }

    //output_percent_load
    public void funupsOutputPercentLoad(int CompIndex,int UPSIndex){
        // Index 1004 is also what both reply builders send as the per-UPS load list.
        int tmpInt = 0;
        String tmpString="";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1004, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    //test_id
    public void funupsTestId(){
        // A general value at index 603, not tied to a UPS, while setupsTestId acts on one UPS.
        int tmpInt = 0;
        String tmpString="";

        tmpInt=util.cclgetDataInt(Monitor1.osName, 603, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    //test_result
    public void funupsTestResultsSummary(int CompIndex,int UPSIndex){
        int tmpInt = 0;

        // Per-UPS integer at index 601.
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 601, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";

    }


    //模块类型、数量，以及按模块类型读取的各模块数据，以逗号分隔
    public void funsusAUPSModuleInfo(int CompIndex){
        // Starts with the module type (index 2205 for UPS 0) and the count at 726, for example
        // "8,2,". Types 8 and 17 add eight values of 731 for units 0 to 7. Type 11 adds 776 and
        // 777, then "unit,775,743," for units 0 to 8 and unit 61. Other types end after the count.
        int tmpInt = 0;
        String tmpString="";

        int iModuleType=util.cclgetDataIntExt(Monitor1.osName, 2205,CompIndex,0,0);
        tmpInt=util.cclgetDataInt(Monitor1.osName, 726,CompIndex,0);
        tmpString=String.valueOf(iModuleType)+",";
        tmpString+=String.valueOf(tmpInt);
        tmpString+=",";

        if( (iModuleType == 8)||(iModuleType == 17) ){
            for(int ii=0;ii<8;ii++){
                tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 731, CompIndex,ii, -1, 0);
                tmpString+=String.valueOf(tmpInt);
                tmpString+=",";
            }
        }else if(iModuleType == 11){
            tmpInt=util.cclgetDataInt(Monitor1.osName, 776,CompIndex,0);
            tmpString+=String.valueOf(tmpInt);
            tmpString+=",";

            tmpInt=util.cclgetDataInt(Monitor1.osName, 777,CompIndex,0);
            tmpString+=String.valueOf(tmpInt);
            tmpString+=",";

            int ii;
            for(ii=0;ii<=8;ii++){
                tmpString+=String.valueOf(ii);
                tmpString+=",";
                tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 775, CompIndex,ii, -1, 0);
                tmpString+=String.valueOf(tmpInt);
                tmpString+=",";
                tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 743, CompIndex,ii, -1, 0);
                tmpString+=String.valueOf(tmpInt);
                tmpString+=",";
            }

            ii=0x3D;  //索引61处的模块也一并读取
            tmpString+=String.valueOf(ii);
            tmpString+=",";
            tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 775, CompIndex,ii, -1, 0);
            tmpString+=String.valueOf(tmpInt);
            tmpString+=",";
            tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 743, CompIndex,ii, -1, 0);
            tmpString+=String.valueOf(tmpInt);
            tmpString+=",";
        }

        SNMPAgent.dataString=tmpString;
        SNMPAgent.dataType="STRING";
    }


    public void funsusConfigPowerVA(int CompIndex,int UPSIndex){
        int tmpInt = 0;
        String tmpString="";

        // Per-UPS integer at index 507.
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 507, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    public void funsusOutputTotalPowerW(int CompIndex,int UPSIndex){
        int tmpInt = 0;
        String tmpString="";

        // Four values from indices 1018, 1012, 1013 and 1014, with no comma at the end.
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1018, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1012, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1013, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1014, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);

        SNMPAgent.dataString=tmpString;
        SNMPAgent.dataType="STRING";
    }

    public void funsusOutputTotalPowerVA(int CompIndex,int UPSIndex){
        int tmpInt = 0;
        String tmpString="";

        // Same layout from indices 1019 and 1015 to 1017.
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1019, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1015, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1016, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1017, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);

        SNMPAgent.dataString=tmpString;
        SNMPAgent.dataType="STRING";

    }

    public void funsusSMSTestResult(){
        // Index 273 is where setsusSMSTest stores the first field of its text.
        int tmpInt=util.cclgetDataInt(Monitor1.osName, 273, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    public void funsusSMSNeedPinCode(){
        // The SMS readers map one setting index each. Integer settings are reported as INTEGER and
        // text settings as STRING, and each has a matching setter.
        int tmpInt=util.cclgetDataInt(Monitor1.osName, 266, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    public void funsusSMSBaudrate(){
        int tmpInt=util.cclgetDataInt(Monitor1.osName, 271, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    public void funsusSMSSendArea(){
        int tmpInt=util.cclgetDataInt(Monitor1.osName, 279, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    public void funsusSMSRecvPhone() {
        // String at index 268, written unchanged by setsusSMSRecvPhone.
        String tmpString = util.cclgetDataString(Monitor1.osName, 268, -1, 0);
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusSMSPinCode() {
        // String at index 269, written unchanged by setsusSMSPinCode.
        String tmpString = util.cclgetDataString(Monitor1.osName, 269, -1, 0);
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusSMSPort() {
        // Index 270, written unchanged by setsusSMSPort.
        String tmpString = util.cclgetDataString(Monitor1.osName, 270, -1, 0);
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusSMSContentCFG() {
        int tmpInt = 0;
        StringBuffer tmpString = new StringBuffer("");
        // All 401 entries of index 319, each followed by a comma. funsusEPRC reads one row of the
        // same array as its fourth field.
        for(int ii=0;ii<401;ii++){
            tmpString.append(String.valueOf( util.cclgetDataInt(Monitor1.osName, 319, ii, 0))+ ",");
        }
        SNMPAgent.dataString = tmpString.toString();
        SNMPAgent.dataType = "STRING";

    }

    public void funsusSMSComment() {
        // Index 267, written unchanged by setsusSMSComment.
        String tmpString = util.cclgetDataString(Monitor1.osName, 267, -1, 0);
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusPagerDialOutWay() {
        // The pager readers read general settings with indices 281 to 296 and report them without
        // any range change.
        int tmpInt = util.cclgetDataInt(Monitor1.osName, 281, -1, 0);
        SNMPAgent.dataString = String.valueOf(tmpInt);
        SNMPAgent.dataType = "INTEGER";
    }

    public void funsusPagerExteriorWait() {
        int tmpInt = util.cclgetDataInt(Monitor1.osName, 282, -1, 0);
        SNMPAgent.dataString = String.valueOf(tmpInt);
        SNMPAgent.dataType = "INTEGER";
    }

    public void funsusPagerAccessWait() {
        int tmpInt = util.cclgetDataInt(Monitor1.osName, 283, -1, 0);
        SNMPAgent.dataString = String.valueOf(tmpInt);
        SNMPAgent.dataType = "INTEGER";
    }

    public void funsusPagerMsgBeforeWait() {
        int tmpInt = util.cclgetDataInt(Monitor1.osName, 284, -1, 0);
        SNMPAgent.dataString = String.valueOf(tmpInt);
        SNMPAgent.dataType = "INTEGER";
    }

    public void funsusPagerExteriorCode() {
        // Index 287, stored unchanged by setsusPagerExteriorCode.
        String tmpString = util.cclgetDataString(Monitor1.osName, 287, -1, 0);
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusPagerAccessNumber() {
        // Index 289, stored unchanged by setsusPagerAccessNumber.
        String tmpString = util.cclgetDataString(Monitor1.osName, 289, -1, 0);
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusPagerNumber() {
        // Index 290, stored unchanged by setsusPagerNumber.
        String tmpString = util.cclgetDataString(Monitor1.osName, 290, -1, 0);
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusPagerMsgEndCode() {
        int tmpInt = util.cclgetDataInt(Monitor1.osName, 291, -1, 0);
        SNMPAgent.dataString = String.valueOf(tmpInt);
        SNMPAgent.dataType = "INTEGER";
    }

    public void funsusPagerPort() {
        // Index 296, stored unchanged by setsusPagerPort.
        String tmpString = util.cclgetDataString(Monitor1.osName, 296, -1, 0);
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusPagerContentCFG() {
        int tmpInt = 0;
        StringBuffer tmpString = new StringBuffer("");
        // All 401 entries of index 320, the fifth field of funsusEPRC.
        for(int ii=0;ii<401;ii++){
            tmpString.append(String.valueOf( util.cclgetDataInt(Monitor1.osName, 320, ii, 0))+ ",");
        }
        SNMPAgent.dataString = tmpString.toString();
        SNMPAgent.dataType = "STRING";
    }

    //端口数量及各端口名称
    public void funsusUPSPortInfo() {
        // The count from index 2201, then that many names from index 2202. Two ports named COM1
        // and COM2 give "2,COM1,COM2,".
        int tmpInt = util.cclgetDataInt(Monitor1.osName, 2201, -1, 0);
        String tmpString = String.valueOf(tmpInt) + ",";
        for(int ii=0;ii<tmpInt;ii++){
            String sPortName= util.cclgetDataString(Monitor1.osName, 2202, ii, 0);
            tmpString += sPortName;
            tmpString += ",";
        }
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }

    //端口数量及各端口名称
    public void funsusPCPortInfo() {
        // Same layout from indices 2207 and 2208. setsusPCPortInfo parses this text back.
        int tmpInt = util.cclgetDataInt(Monitor1.osName, 2207, -1, 0);
        String tmpString =String.valueOf(tmpInt);
        tmpString+=",";
        for(int ii = 0; ii < tmpInt; ii++){
            String sPortName=util.cclgetDataString(Monitor1.osName, 2208, ii, 0);
            tmpString += sPortName;
            tmpString +=",";
        }
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }

    //UPS的额定容量
    public void funupsOutputRating(int CompIndex,int UPSIndex){
        // Reads index 504, the same value that funsusOutputVolt reports. setupsOutputRating writes
        // it without a range check.
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 504, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    //绿色功能
    public void funupsGreenFunction(int CompIndex,int UPSIndex){
        // Index 728 is also field 13 of funsusInverterDynamicInfo and is written by
        // setupsGreenFunction.
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 728, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }
    //自动测试
    public void funupsAutoTest(int CompIndex,int UPSIndex){
        // Index 729, written by setupsAutoTest and also reported by
        // funsusInverterSystemMBSPosition.
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 729, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }
    //长时间放电中
    public void funupsLongTimeDchgModule(int CompIndex,int UPSIndex){
        // Index 730 is the same index that funsusModuleExistence reads for units 1 to 51.
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 730, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }
    //输入电源制式
    public void funupsInputType(int CompIndex,int UPSIndex){
        // setupsInputType stores this index only for values 0 to 2.
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 912, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    public void funupsEBM(int CompIndex,int UPSIndex){
        // setupsEBM stores index 813 and also sends a two-digit "EB" command.
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 813, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }
    //电池电压
    public void funsusBatteryVoltNeg(int CompIndex,int UPSIndex){
        int tmpInt = 0;

        // Per-UPS integer at index 801.
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 801, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    //模式使能
    public void funupsModeEnable(int CompIndex,int UPSIndex){
        // Index 742. setupsModeEnable only sends "MT0" or "MT2" and does not store a value.
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 742, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }
    //回输转换速率
    public void funupsSlewRate(int CompIndex,int UPSIndex){
        // Index 741. setupsSlewRate sends an "SR" command and does not store a value.
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 741, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }
    //旁路电压低限;旁路电压高限
    public void funupsBypassVoltRange(int CompIndex,int UPSIndex){
        // Gives "low;high" from indices 733 and 734, the ';' layout that setupsBypassVoltRange
        // expects.
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 733, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataString+=";";
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 734, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=SNMPAgent.dataString+String.valueOf(tmpInt);
        SNMPAgent.dataType="STRING";

    }
    //旁路频率下限;旁路频率上限
    public void funupsBypassFreqRange(int CompIndex,int UPSIndex) {
        // Same ';' layout from indices 735 and 736.
        int tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 735, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString = String.valueOf(tmpInt);
        SNMPAgent.dataString += ";";
        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 736, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString = SNMPAgent.dataString + String.valueOf(tmpInt);
        SNMPAgent.dataType = "STRING";
    }
    //ECO电压下限;ECO电压上限
    public void funupsECOVoltRange(int CompIndex,int UPSIndex){
        // Indices 737 and 738, the two values that setupsECOVoltRange stores before sending its
        // command.
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 737, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataString+=";";
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 738, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=SNMPAgent.dataString+String.valueOf(tmpInt);
        SNMPAgent.dataType="STRING";
    }

    //ECO频率下限;ECO频率上限
    public void funupsECOFreqRange(int CompIndex,int UPSIndex){
        // Indices 739 and 740, as stored by setupsECOFreqRange.
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 739, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataString+=";";
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 740, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=SNMPAgent.dataString+String.valueOf(tmpInt);
        SNMPAgent.dataType="STRING";
    }


    //输入频率下限;输入频率上限
    public void funupsLineFreqRange(int CompIndex,int UPSIndex){
        // Gives index 745 first and 746 second, joined with ';'.
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 745, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataString+=";";
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 746, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=SNMPAgent.dataString+String.valueOf(tmpInt);
        SNMPAgent.dataType="STRING";
    }

    public void funsusSerialNumber(int i,int j)
    {
        // The raw serial string at index 2212 is passed through sutil.getValidSerialNum before it
        // is reported. Both reply builders do the same.
        String tmpStr = util.cclgetUPSInfoString(Monitor1.osName,2212,i,j,-1,0);
        SNMPAgent.dataString = sutil.getValidSerialNum(tmpStr);
        SNMPAgent.dataType = "STRING";
    }

    public void funsusModuleExistence(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;
        // Gives 51 comma-terminated values of index 730 for units 1 to 51 on port i.
        for(int m=1;m<52;m++){
            tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,730,i,m,-1,0);
            tmpStr += String.valueOf(tmpInt);
            tmpStr += ",";
        }
        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusModuleOPVolt(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;

        // Reads the fixed unit slots 28, 28, 1 and 25 on port i rather than the requested UPS,
        // each followed by a comma.
        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,902,i,28,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s1

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1003,i,28,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s2

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1006,i,1,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s3

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1003,i,25,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s4

        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusInverterStaticInfo(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;

        // Ten fields for port i and UPS j, each followed by a comma, as the s1 to s10 notes mark.
        // Fields seven to nine are raw strings from 2212, 2210 and 2211, so a comma inside them
        // shifts every later field for a parser.
        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1003,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s1

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,902,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s2

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1007,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s3

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1008,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s4

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1012,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s5

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1004,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s6

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,2212,i,j,-1,0);
        tmpStr += ",";//s7

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,2210,i,j,-1,0);
        tmpStr += ",";//s8

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,2211,i,j,-1,0);
        tmpStr += ",";//s9

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1020,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s10

        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusInverterDynamicInfo(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;

        // Fourteen comma-terminated fields. Field seven is the string at index 503 and the others
        // are integers.
        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1006,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s1

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1005,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s2

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,802,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s3

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1002,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s4

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1018,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s5

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1019,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s6

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,503,i,j,-1,0);
        tmpStr += ",";//s7

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,803,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s8

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,701,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s9

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,908,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s10

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,901,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s11

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,729,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s12

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,728,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s13

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,712,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s14

        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusSTSStaticInfo(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;

        // Eight fields: index 1010, three raw strings (2212, 2210, 2211), then indices 904 to 907.
        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1010,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s1

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,2212,i,j,-1,0);
        tmpStr += ",";//s2

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,2210,i,j,-1,0);
        tmpStr += ",";//s3

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,2211,i,j,-1,0);
        tmpStr += ",";//s4

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,904,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s5

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,905,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s6

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,906,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s7

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,907,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s8

        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusSTSDynamicInfo(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;

        // Fourteen fields that include two raw strings, 503 as field nine and 725 as field eleven.
        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,902,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s1

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,901,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s2

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,908,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s3

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1009,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s4

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1003,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s5

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1005,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s6

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1018,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s7

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1002,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s8

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,503,i,j,-1,0);
        tmpStr += ",";//s9

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,803,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s10

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,725,i,j,-1,0);
        tmpStr += ",";//s11

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,712,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s12

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,701,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s13

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,728,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s14

        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusRectifierStaticInfo(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;

        // Six fields: three integers, then the strings at 2212, 2210 and 2211.
        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,904,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s1

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1006,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s2

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1012,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s3

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,2212,i,j,-1,0);
        tmpStr += ",";//s4

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,2210,i,j,-1,0);
        tmpStr += ",";//s5

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,2211,i,j,-1,0);
        tmpStr += ",";//s6

        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusRectifierDynamicInfo(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;

        // Seven fields. The string at 503 is field five.
        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,902,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s1

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1003,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s2

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1005,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s3

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1018,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s4

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,503,i,j,-1,0);
        tmpStr += ",";//s5

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,803,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s6

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,701,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s7

        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusSystemPara(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;

        // Two port-level values from 2206 and 2213, then 1006 for unit 1, 1003 for unit 28, and
        // the string at 725 for UPS j.
        tmpInt = util.cclgetDataInt(Monitor1.osName,2206,i,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s1

        tmpInt = util.cclgetDataInt(Monitor1.osName,2213,i,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s2

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1006,i,1,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s3

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1003,i,28,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s4

        String tmpString = util.cclgetUPSInfoString(Monitor1.osName,725,i,j,-1,0);
        tmpStr += tmpString;
        tmpStr += ",";//s5

        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusInverterOnOffPara(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;

        // one "existence,onoff;" pair per module
        for(int m=0;m<25;m++){
            // Gives 25 pairs for units 0 to 24. Example: "1,0;1,1;" shows the first two. The
            // second value of each pair comes through cclgetDataIntExt with the unit as its last
            // argument.
            tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,730,i,m,-1,0);
            tmpStr += String.valueOf(tmpInt);
            tmpStr += ",";//s1

            tmpInt = util.cclgetDataIntExt(Monitor1.osName,2219,i,0,m);
            tmpStr += String.valueOf(tmpInt);
            tmpStr += ";";//s2
        }

        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusInverterPara(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;

        // Ten comma-terminated fields. Fields three and four read unit 1 and the rest are
        // port-level values.
        tmpInt = util.cclgetDataInt(Monitor1.osName,2214,i,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s1

        tmpInt = util.cclgetDataInt(Monitor1.osName,2215,i,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s2

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1008,i,1,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s3

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1007,i,1,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s4

        tmpInt = util.cclgetDataInt(Monitor1.osName,2216,i,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s5

        tmpInt = util.cclgetDataInt(Monitor1.osName,2217,i,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s6

        tmpInt = util.cclgetDataInt(Monitor1.osName,2218,i,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s7

        tmpInt = util.cclgetDataInt(Monitor1.osName,2226,i,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s8

        tmpInt = util.cclgetDataInt(Monitor1.osName,2227,i,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s9

        tmpInt = util.cclgetDataInt(Monitor1.osName,2220,i,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s10

        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }
  
	public void funsusSTSPara(int upsPortNo, int upsNo) {
  	  String tmpStr = "";
      int tmpInt = 0;

      // Reads unit slot 25 on the port for indices 905, 904, 907 and 906 in that order, then the
      // port values 2220 and 2226.
      tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 905, upsPortNo, 25, -1, 0);
      tmpStr += String.valueOf(tmpInt);
      tmpStr += ",";
      tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 904, upsPortNo, 25, -1, 0);
      tmpStr += String.valueOf(tmpInt);
      tmpStr += ",";
      tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 907, upsPortNo, 25, -1, 0);
      tmpStr += String.valueOf(tmpInt);
      tmpStr += ",";
      tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 906, upsPortNo, 25, -1, 0);
      tmpStr += String.valueOf(tmpInt);
      tmpStr += ",";
      
      tmpInt = util.cclgetDataInt(Monitor1.osName, 2220, upsPortNo, 0);
      tmpStr += String.valueOf(tmpInt);
      tmpStr += ",";
      
      tmpInt = util.cclgetDataInt(Monitor1.osName, 2226, upsPortNo, 0);
      tmpStr += String.valueOf(tmpInt);
      tmpStr += ",";
      
	  SNMPAgent.dataString = tmpStr;
	  SNMPAgent.dataType = "STRING";
  }
  
	public void funsusRectifierOnOffPara(int upsPortNo, int upsNo) {
      String tmpStr = "";
      int tmpInt = 0;
      
      // Unit 0 comes first, then units 28 to 51, giving 25 "existence,value;" pairs in all.
      tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 730, upsPortNo, 0, -1, 0);
      tmpStr += String.valueOf(tmpInt);
      tmpStr += ",";
      tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2225, upsPortNo, 0, 0);
      tmpStr += String.valueOf(tmpInt);
      tmpStr += ";";
      
      for (int ii=28; ii<52; ii++) {	//下标从28到51
          tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 730, upsPortNo, ii, -1, 0);
          tmpStr += String.valueOf(tmpInt);
          tmpStr += ",";
          tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2225, upsPortNo, 0, ii);
          tmpStr += String.valueOf(tmpInt);
          tmpStr += ";"; 
      }
      
	  SNMPAgent.dataString = tmpStr;
	  SNMPAgent.dataType = "STRING";
  }
  
	public void funsusRectifierPara(int upsPortNo, int upsNo) {
  	  String tmpStr = "";
  	  int tmpInt = 0;
	  
  	  // Five port-level values from indices 2221 to 2224 and 2227.
  	  tmpInt = util.cclgetDataInt(Monitor1.osName, 2221, upsPortNo, 0);
      tmpStr += String.valueOf(tmpInt);
      tmpStr += ",";
      tmpInt = util.cclgetDataInt(Monitor1.osName, 2222, upsPortNo, 0);
      tmpStr += String.valueOf(tmpInt);
      tmpStr += ",";
      tmpInt = util.cclgetDataInt(Monitor1.osName, 2223, upsPortNo, 0);
      tmpStr += String.valueOf(tmpInt);
      tmpStr += ",";
      tmpInt = util.cclgetDataInt(Monitor1.osName, 2224, upsPortNo, 0);
      tmpStr += String.valueOf(tmpInt);
      tmpStr += ",";
      tmpInt = util.cclgetDataInt(Monitor1.osName, 2227, upsPortNo, 0);
      tmpStr += String.valueOf(tmpInt);
      tmpStr += ",";
      
	  SNMPAgent.dataString = tmpStr;
	  SNMPAgent.dataType = "STRING";
   }
  
  	public void funsusInverterSystemMode(int upsPortNo, int upsNo) {
      int tmpInt = 0;
      // Index 728, the same value that funupsGreenFunction reports.
      tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 728, upsPortNo, upsNo, -1, 0);
	  SNMPAgent.dataString = String.valueOf(tmpInt);
	  SNMPAgent.dataType = "INTEGER";
   }
   
   	public void funsusInverterSystemMBSPosition(int upsPortNo, int upsNo) {
      int tmpInt = 0;
      // Index 729, the same value that funupsAutoTest reports.
      tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 729, upsPortNo, upsNo, -1, 0);
	  SNMPAgent.dataString = String.valueOf(tmpInt);
	  SNMPAgent.dataType = "INTEGER";
   }
   
  /**
   * 读取设备内部告警
   **/
   public void funsusDeviceInternalAlarm(int upsPortNo, int upsNo) {
       //发送命令后，此处sleep 2s
	   util.sendImediatelyCommand("FH", 61, upsPortNo, upsNo);
	   
	   // The two-second sleep runs on the thread that called callback, so the reply to this
	   // request and any later varbinds in the same PDU wait for it. The result is then read from
	   // index 509.
	   try {
		   Thread.sleep(2000);
	   }
	   catch (Exception e) {
		   //do nothing here
	   }
	   
       String tmpString = util.cclgetUPSInfoString(Monitor1.osName, 509, upsPortNo, upsNo, -1, 0);
	   SNMPAgent.dataString = tmpString;  
	   SNMPAgent.dataType = "STRING";    
   }

   /**
   * Battery Temperature
   **/
   public void funupsBatteryTemperature2(int upsPortNo, int upsNo){
       int tmpInt = 0;
       // Per-UPS integer at index 817.
       tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 817, upsPortNo, upsNo, -1, 0);
	   SNMPAgent.dataString = String.valueOf(tmpInt);
	   SNMPAgent.dataType = "INTEGER";
   
   }
   
   /**
   * UPS Extend Status
   **/
   public void funupsExtendStatus(int upsPortNo, int upsNo) {
	   int tmpInt = 0;
       // Index 767, which both reply builders also send per UPS through addIntToPDU.
       tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 767, upsPortNo, upsNo, -1, 0);
       SNMPAgent.dataString = String.valueOf(tmpInt);     
	   SNMPAgent.dataType = "INTEGER"; 
  }
   
   
   /**
    * Input BPS Voltage
    **/
   public void funupsInputBpsVoltage(int upsPortNo, int upsNo){
       int tmpInt = 0;
       String tmpString = "";
       // Three values from indices 913, 914 and 915, separated by commas with no comma at the end.
       tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 913, upsPortNo, upsNo, -1, 0);
       tmpString += String.valueOf(tmpInt);
       tmpString += ",";
       tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 914, upsPortNo, upsNo, -1, 0);
       tmpString += String.valueOf(tmpInt);
       tmpString += ",";
       tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 915, upsPortNo, upsNo, -1, 0);
       tmpString += String.valueOf(tmpInt);
	   SNMPAgent.dataString = tmpString;  
	   SNMPAgent.dataType = "STRING"; 
   }
   
   
   /**
    * Input BPS Frequency
    **/
   public void funupsInputBpsFrequency(int upsPortNo, int upsNo){
       int tmpInt = 0;
       // Per-UPS integer at index 916.
       tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 916, upsPortNo, upsNo, -1, 0);
	   SNMPAgent.dataString = String.valueOf(tmpInt);
	   SNMPAgent.dataType = "INTEGER";
   }
   
   
   /**
   * Capacity SD Enable
   **/
   public void funsusEnableCapacitySd(int upsPortNo) {
 	   // Comma-terminated per-UPS array from index 823. setsusEnableCapacitySd writes it back
 	   // through setArrayDataInt.
 	   getArrayDataInt(823, upsPortNo);
   }
   
   /**
   * Capacity SD Value
   **/
   public void funsusCapacitySdValue(int upsPortNo) {
	   // Same for index 824, written back by setsusCapacitySdValue.
	   getArrayDataInt(824, upsPortNo);
   }
   
   	/**
	*int[]
	*upsIndex start from 0;
	**/
     private void getInts(int upsPortNo, int dataIndex) {
		     // Produces the same text as getArrayDataInt: one comma-terminated value per UPS
		     // counted at index 2203. For three UPSs holding 1, 0 and 1 the text is "1,0,1,".
		     int tmpInt = 0;
		     StringBuffer tmpBuffer = new StringBuffer("");
		 	 int upsCount = util.cclgetDataInt(Monitor1.osName, 2203, upsPortNo, 0);
		 	 for (int ii=0; ii<upsCount; ii++){
		 		 tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, dataIndex, upsPortNo, ii, -1, 0);
                 tmpBuffer.append(String.valueOf(tmpInt) + ",");
		 	 }
		 	 SNMPAgent.dataString = tmpBuffer.toString();     
			 SNMPAgent.dataType = "STRING";
    }
   
    /**
    *set int[]
    *upsIndex start from 0;
    **/
    private void setInts(String dataString, int snmpType, int ipIndex, int upsPortNo, int dataIndex){
   		// Parses comma-terminated integers and writes them to UPS 0, 1 and so on. Parsing stops at
   		// the first field that is not a number, and entries before it stay written. Text after the
   		// last comma is not read, so "1,0,1" writes only two values.
   		int tmpInt = 0;
   		int startPos = 0;
   		int upsIndex = 0;
   		int endPos = dataString.indexOf(',', startPos);
   		while (endPos != -1) {
   			String tmpStr = dataString.substring(startPos, endPos);
   			try {
   				tmpInt = Integer.parseInt(tmpStr);
   			}
   			catch (NumberFormatException nfe) {
   				return;
   			}
   			
   			util.cclsetUPSInfoData(Monitor1.osName, dataIndex, tmpInt, "", -1L, upsPortNo, upsIndex, -1, ipIndex);
   			
   			upsIndex++;
   			startPos = endPos + 1;
   			endPos = dataString.indexOf(',', startPos);
   		}
   }
    
    public void funsusConnectType(int upsPortNo, int upsNo) {
        int tmpInt = 0;
        // Per-UPS integer at index 2232.
        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 2232, upsPortNo, upsNo, -1, 0);
 	    SNMPAgent.dataString = String.valueOf(tmpInt);
        SNMPAgent.dataType = "INTEGER";
    }
    
    public void funsusABMState(int upsPortNo, int upsNo) {
        int tmpInt = 0;
        // Per-UPS integer at index 826.
        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 826, upsPortNo, upsNo, -1, 0);
	    SNMPAgent.dataString = String.valueOf(tmpInt);
	    SNMPAgent.dataType = "INTEGER";
    }
    
	public void funInteger(int dataIndex, int upsPortNo, int upsNo) {
	  int tmpInt = 0;
	  // Generic per-UPS integer reader for the given data index, port and UPS.
	  tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, dataIndex, upsPortNo, upsNo, -1, 0);
	  SNMPAgent.dataString = String.valueOf(tmpInt);
      SNMPAgent.dataType = "INTEGER";
	}
	
	public void funString(int dataIndex, int upsPortNo, int upsNo) {
    	  // Generic per-UPS string reader. The text is reported as stored.
    	  String tmpString = util.cclgetUPSInfoString(Monitor1.osName, dataIndex, upsPortNo, upsNo, -1, 0);
		  SNMPAgent.dataString = tmpString;  
		  SNMPAgent.dataType = "STRING";   
	}
	
	public void funInteger(int dataIndex, int upsPortNo) {
	  int tmpInt = 0;
	  // Port-level integer read through cclgetDataInt. With upsPortNo -1 it reads the general
	  // value, as commands 157, 225 and 226 do.
	  tmpInt = util.cclgetDataInt(Monitor1.osName, dataIndex, upsPortNo, 0);
	  SNMPAgent.dataString = String.valueOf(tmpInt);
      SNMPAgent.dataType = "INTEGER";
	}
	
    public void funupsOutletControl(int upsPortNo, int upsNo) {
		int tmpInt = 0;
    	// Three groups, one for each last argument 0, 1 and 2. Each group holds the values of
    	// indices 1024 to 1027 and ends with ';', for example "1,0,0,0;1,0,0,0;1,0,0,0;".
    	SNMPAgent.dataString = "";
    	for (int ii=0; ii<3; ii++){
            tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 1024, upsPortNo, upsNo, ii, 0);
            SNMPAgent.dataString += String.valueOf(tmpInt);
            SNMPAgent.dataString += ",";
            tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 1025, upsPortNo, upsNo, ii, 0);
            SNMPAgent.dataString += String.valueOf(tmpInt);
            SNMPAgent.dataString += ",";
            tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 1026, upsPortNo, upsNo, ii, 0);
            SNMPAgent.dataString += String.valueOf(tmpInt);
            SNMPAgent.dataString += ",";
            tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 1027, upsPortNo, upsNo, ii, 0);
            SNMPAgent.dataString += String.valueOf(tmpInt);
            SNMPAgent.dataString += ";";
    	}
        SNMPAgent.dataType = "STRING";
    }
    
    public void funsusATSControl(int upsPortNo, int upsNo) {
	    String tmpStr = "";
	    int tmpInt = 0;
	  
  	    // Seven comma-terminated values: 712, 722, the four limits 713 to 716, and 504.
  	    tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 712, upsPortNo, upsNo, -1, 0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";
        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 722, upsPortNo, upsNo, -1, 0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";
        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 713, upsPortNo, upsNo, -1, 0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";
        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 714, upsPortNo, upsNo, -1, 0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";
        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 715, upsPortNo, upsNo, -1, 0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";
        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 716, upsPortNo, upsNo, -1, 0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";
        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 504, upsPortNo, upsNo, -1, 0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";
      
	    SNMPAgent.dataString = tmpStr;
	    SNMPAgent.dataType = "STRING";
   }
    
  	public void funsusATSInputData(int upsPortNo, int upsNo) {
	  String tmpStr = "";
      int tmpInt = 0;

      // Indices 904 to 907 for one UPS, each followed by a comma.
      tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 904, upsPortNo, upsNo, -1, 0);
      tmpStr += String.valueOf(tmpInt);
      tmpStr += ",";
      tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 905, upsPortNo, upsNo, -1, 0);
      tmpStr += String.valueOf(tmpInt);
      tmpStr += ",";
      tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 906, upsPortNo, upsNo, -1, 0);
      tmpStr += String.valueOf(tmpInt);
      tmpStr += ",";
      tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 907, upsPortNo, upsNo, -1, 0);
      tmpStr += String.valueOf(tmpInt);
      tmpStr += ",";
	  
	  SNMPAgent.dataString = tmpStr;
	  SNMPAgent.dataType = "STRING";   
   }
   
   public void funsusATSOutputData(int upsPortNo, int upsNo) {
	   String tmpStr = "";
	   int tmpInt = 0;

	   // Indices 1002 to 1005, each followed by a comma.
	   tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 1002, upsPortNo, upsNo, -1, 0);
	   tmpStr += String.valueOf(tmpInt);
	   tmpStr += ",";
	   tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 1003, upsPortNo, upsNo, -1, 0);
	   tmpStr += String.valueOf(tmpInt);
	   tmpStr += ",";
       tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 1004, upsPortNo, upsNo, -1, 0);
       tmpStr += String.valueOf(tmpInt);
       tmpStr += ",";
       tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 1005, upsPortNo, upsNo, -1, 0);
       tmpStr += String.valueOf(tmpInt);
       tmpStr += ",";
      
	   SNMPAgent.dataString = tmpStr;
	   SNMPAgent.dataType = "STRING";   
   }
   
    
    public void funsusATSInfoStatus(int upsPortNo, int upsNo) {
  	  String tmpStr = "";
     int tmpInt = 0;
	  
     // Two integers (765, 722) followed by the strings at 2210, 2212, 502 and 503, each ending in
     // a comma.
     tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 765, upsPortNo, upsNo, -1, 0);
     tmpStr += String.valueOf(tmpInt);
     tmpStr += ",";
     tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 722, upsPortNo, upsNo, -1, 0);
     tmpStr += String.valueOf(tmpInt);
     tmpStr += ",";
     tmpStr+=util.cclgetUPSInfoString(Monitor1.osName, 2210, upsPortNo, upsNo, -1, 0);
     tmpStr += ",";
     tmpStr+=util.cclgetUPSInfoString(Monitor1.osName, 2212, upsPortNo, upsNo, -1, 0);
     tmpStr += ",";
     tmpStr+=util.cclgetUPSInfoString(Monitor1.osName, 502, upsPortNo, upsNo, -1, 0);
     tmpStr += ",";
     tmpStr+=util.cclgetUPSInfoString(Monitor1.osName, 503, upsPortNo, upsNo, -1, 0);
     tmpStr += ",";
      
    SNMPAgent.dataString = tmpStr;
    SNMPAgent.dataType = "STRING";
   }
    
    public void setsusBroadcastAllUser(String dataString, int snmpType, int ipIndex){
	  // Text that is not a number is dropped without writing. The parsed value is stored without a
	  // range check, using ipIndex as the buffer.
	  int tmpInt = 0;
	  try {
		tmpInt = Integer.parseInt(dataString);
	  }
	  catch (NumberFormatException nfe) {
		return;
	   }
	  util.cclsetData(Monitor1.osName, 2101, tmpInt, "", -1L, ipIndex);
   }
    
   /**
    * Same handling as setsusBroadcastAllUser, for index 2102.
    */
   public void setsusBroadcastDomainUser(String dataString, int snmpType, int ipIndex){
	  int tmpInt = 0;
	  try {
		  tmpInt = Integer.parseInt(dataString);
	  }
	  catch (NumberFormatException nfe) {
		  return;
	  }
	  util.cclsetData(Monitor1.osName, 2102, tmpInt, "", -1L, ipIndex);
   }
   
   /**
    * Parses the "a,b," layout from funsusCountdownSetting. Values outside 60 to 86400 become 600,
    * and only a value that differs from the stored one is written. Example: "30,900," with 600
    * stored for both UPSs writes nothing for UPS 0, since 30 becomes 600. It writes 900 for UPS 1
    * and calls updateCountdownTimer with 600 and a difference of 300.
    */
   public void setsusCountdownSetting(String dataString, int snmpType, int ipIndex, int upsPortNo, int upsNo){
	   int tmpInt = 0;
	   int startPos = 0;
	   int upsIndex = 0;
	   int endPos = dataString.indexOf(',', startPos);
	   while (endPos != -1) {
	       String tmpStr = dataString.substring(startPos, endPos);
	   	   try {
	   		   tmpInt = Integer.parseInt(tmpStr);
	   	   }
	   	   catch (NumberFormatException nfe) {
	   		   return;
	   	   }
	   	   
	   	   // The check happens before the comparison, so an out-of-range request can still change
	   	   // a stored value back to 600.
	   	   if (tmpInt < 60 || tmpInt > 86400) //60s ~ 24h  
	   	   	   tmpInt = 600;
	   	   	   
	      int tmpInt2 = util.cclgetUPSInfoInt(Monitor1.osName, 809, upsPortNo, upsIndex, -1, ipIndex);
	      if (tmpInt != tmpInt2) {
	    	  util.cclsetUPSInfoData(Monitor1.osName, 809, tmpInt, "", -1L, upsPortNo, upsIndex, -1, ipIndex);
	    	  util tmpUtils = new util();
	    	  tmpUtils.updateCountdownTimer(tmpInt2, tmpInt - tmpInt2, ipIndex, upsPortNo, upsIndex);
	      }

	   	   upsIndex++;
	   	   startPos = endPos + 1;
	   	   endPos = dataString.indexOf(',', startPos);
	   }
   }
   
   
   /**
    * Same parsing as setsusCountdownSetting. Values outside 60 to 5940 become 120, and every
    * parsed entry is written without comparing or checking the UPS index.
    */
   public void setsusOffDelayTime(String dataString, int snmpType, int ipIndex, int upsPortNo) {
	   int tmpInt = 0;
	   int startPos = 0;
	   int upsIndex = 0;
	   int endPos = dataString.indexOf(',', startPos);
	   while (endPos != -1) {
	       String tmpStr = dataString.substring(startPos, endPos);
	   	   try {
	   		   tmpInt = Integer.parseInt(tmpStr);
	   	   }
	   	   catch (NumberFormatException nfe) {
	   		   return;
	   	   }
	   	   
	   	   if (tmpInt < 60 || tmpInt > 5940) //1min ~ 99min  
	   	   	   tmpInt = 120;
	   	   
	   	   util.cclsetUPSInfoData(Monitor1.osName, 810, tmpInt, "", -1L, upsPortNo, upsIndex, -1, ipIndex);
	   	   upsIndex++;
	   	   startPos = endPos + 1;
	   	   endPos = dataString.indexOf(',', startPos);
	   }
   }
   
   /**
    * Any value other than 1 is stored as 0, so "1,5,0," writes 1, 0 and 0.
    */
   public void setsusMultiplyInput(String dataString, int snmpType, int ipIndex, int upsPortNo) {
	   int tmpInt = 0;
	   int startPos = 0;
	   int upsIndex = 0;
	   int endPos = dataString.indexOf(',', startPos);
	   while (endPos != -1) {
	       String tmpStr = dataString.substring(startPos, endPos);
	   	   try {
	   		   tmpInt = Integer.parseInt(tmpStr);
	   	   }
	   	   catch (NumberFormatException nfe) {
	   		   return;
	   	   }
	   	   
	   	   if (tmpInt != 1) //Yes, No 
	   	   	   tmpInt = 0;
	   	   
           util.cclsetUPSInfoData(Monitor1.osName, 816, tmpInt, "", -1L, upsPortNo, upsIndex, -1, ipIndex);
     	   upsIndex++;
	   	   startPos = endPos + 1;
	   	   endPos = dataString.indexOf(',', startPos);
	   }
  }
    
    
  public void setsusMultiplyOffType(String dataString, int snmpType, int ipIndex, int upsPortNo, int upsNo){
	  // Reverses funsusMultiplyOffType: "a~*~b" writes "a", "" and "b" to UPS 0, 1 and 2. If
	  // sutil.splitString returns no elements, slots 0 to 128 are all set to empty text.
	  String tmpArray[] = sutil.splitString(dataString, "~");  
	  if (tmpArray.length < 1){
	  	  for (int ii=0; ii<129; ii++){
              util.cclsetUPSInfoData(Monitor1.osName, 220, -1, "", -1L, upsPortNo, ii, -1, ipIndex);
	      }
	  }
	  else {
	  	  for (int ii=0; ii<tmpArray.length; ii++){
	  	  	  if (tmpArray[ii].equals("*")) tmpArray[ii] = "";
              util.cclsetUPSInfoData(Monitor1.osName, 220, -1, tmpArray[ii], -1L, upsPortNo, ii, -1, ipIndex);
	      }
	  }
  }
    /* Snmp set handlers */
    public void setsusRemoteDownDelay(String setDataString, int remoteProtocol, int remoteBuffer) {
    // The write of 7 to index 116 comes before the parse, so it happens even when the text is not
    // a number. Other setters here write to index 116 to wake the monitor thread.
    int tmpInt = 0;
    util.cclsetData(Monitor1.osName, 116, 7, "", -1, remoteBuffer);
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    // The delay is kept between 0 and 86400. Anything outside that range becomes 0 rather than
    // being clamped.
    if((tmpInt < 0) || (tmpInt > 86400)) {
        tmpInt = 0; 
    }
    util.cclsetData(Monitor1.osName, 210, tmpInt, "", -1, remoteBuffer);
}

public void setsusAlarmDelay(String setDataString, int remoteProtocol, int remoteBuffer) {
    // Values outside 60 to 3600 become 600.
    int tmpInt = 0;
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    if((tmpInt < 60) || (tmpInt > 3600)) {
        tmpInt = 600; 
    }
    util.cclsetData(Monitor1.osName, 212, tmpInt, "", -1, remoteBuffer);
}

public void setsusAlarmInterval(String setDataString, int remoteProtocol, int remoteBuffer) {
    // Values outside 60 to 3600 become 60.
    int tmpInt = 0;
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    if((tmpInt < 60) || (tmpInt > 3600)) {
        tmpInt = 60; 
    }
    util.cclsetData(Monitor1.osName, 211, tmpInt, "", -1, remoteBuffer);
}

public void setsusShutdownFile(String setDataString, int remoteProtocol, int remoteBuffer) {
    // The text is stored at index 235 without any check.
    util.cclsetData(Monitor1.osName, 235, -1, setDataString, -1, remoteBuffer);
}

public void setsusAppOffDelay(String setDataString, int remoteProtocol, int remoteBuffer) {
    // Same 60 to 3600 range as the alarm interval, with a fallback of 60.
    int tmpInt = 0;
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    if((tmpInt < 60) || (tmpInt > 3600)) {
        tmpInt = 60; 
    }
    util.cclsetData(Monitor1.osName, 236, tmpInt, "", -1, remoteBuffer);
}

public void setsusEnableBatlowShutdown(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex) {
    // Parses comma-terminated 0/1 flags for consecutive UPSs. Other numbers become 0. The loop
    // returns at the first UPS number that isValidUPSIndex rejects: with two UPSs on the port,
    // "1,1,1," writes two values.
    int tmpInt = 0;
    int upsIndex = 0;
    int start = 0;
    int dex = setDataString.indexOf(',',start);
    while (dex != -1) {
        String field = setDataString.substring(start, dex);
        try {
            tmpInt = Integer.parseInt(field);
        } catch (NumberFormatException nfe) {
            return;
        }
        if( (tmpInt < 0) || (tmpInt > 1) ) {
            tmpInt = 0; // default is 0 (Batlow Shutdown is off)
        }
        if (!isValidUPSIndex(portIndex, upsIndex, remoteBuffer)) {return;}
        util.cclsetUPSInfoData(Monitor1.osName, 811, tmpInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        upsIndex++;
        start = dex + 1;
        dex = setDataString.indexOf(',', start);
    }
}

public void setsusEnableBackupTime(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex) {
    // Same parsing and checks as setsusEnableBatlowShutdown, writing index 815.
    int tmpInt = 0;
    int upsIndex = 0;
    int start = 0;
    int dex = setDataString.indexOf(',',start);
    while (dex != -1) {
        String field = setDataString.substring(start, dex);
        try {
            tmpInt = Integer.parseInt(field);
        } catch (NumberFormatException nfe) {
            return;
        }
        if( (tmpInt < 0) || (tmpInt > 1) ) {
            tmpInt = 0; // default is 0 (Backuptime is off)
        }
        if (!isValidUPSIndex(portIndex, upsIndex, remoteBuffer)) {return;}
        util.cclsetUPSInfoData(Monitor1.osName, 815, tmpInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        upsIndex++;
        start = dex + 1;
        dex = setDataString.indexOf(',', start);
    }
}

public void setsusEnableShutdownSystem(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex) {
    // Same as the other flag arrays, writing index 812.
    int tmpInt = 0;
    int upsIndex = 0;
    int start = 0;
    int dex = setDataString.indexOf(',',start);
    while (dex != -1) {
        String field = setDataString.substring(start, dex);
        try {
            tmpInt = Integer.parseInt(field);
        } catch (NumberFormatException nfe) {
            return;
        }
        if( (tmpInt < 0) || (tmpInt > 1) ) {
            tmpInt = 0; // default is 0 (shutdown system is off)
        }
        if (!isValidUPSIndex(portIndex, upsIndex, remoteBuffer)) {return;}
        util.cclsetUPSInfoData(Monitor1.osName, 812, tmpInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);
        upsIndex++;
        start = dex + 1;
        dex = setDataString.indexOf(',', start);
    }
}

public void setsusAdministratorPassword(String setDataString, int remoteProtocol, int remoteBuffer) {
    // Stored unchanged at index 1304.
    util.cclsetData(Monitor1.osName, 1304, -1, setDataString, -1, remoteBuffer);
}
    
public void setsusLastEvent2(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
    // Port 100 stands for the general event and goes to setGeneralLastEvent. Ports 0 to 4 write
    // the event for one UPS that is below the port's count at index 2203. Other ports are ignored.
    int tmpInt = 0;
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    if (portIndex == 100) {
        new util().setGeneralLastEvent(tmpInt, remoteBuffer);
    }
    else if ((portIndex < 0) || (portIndex >= 5)) {
        return;}
    else {   // set the data
        if (upsIndex < 0) {return;}
        if (upsIndex >= util.cclgetDataInt(Monitor1.osName, 2203, portIndex, remoteBuffer)) {return;}
        util.cclwriteLastEvent(tmpInt, portIndex, upsIndex);
    }
}

public void setsusEventActionID(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
    // Writes index 138 for one UPS after the same port and count check as isValidUPSIndex.
    int tmpInt = 0;
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    if (!isValidUPSIndex(portIndex, upsIndex, remoteBuffer)) {return;}
    util.cclsetUPSInfoData(Monitor1.osName, 138, tmpInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);
}

public void setsusTestEMail(String setDataString, int remoteProtocol, int remoteBuffer) {
    // set data string
    util.cclsetData(Monitor1.osName, 215, -1, setDataString, -1, remoteBuffer);
    // wake monitor thread
    util.cclsetData(Monitor1.osName, 116,  14, "", -1, remoteBuffer);
}

public void setsusEMailSMTPServer(String setDataString, int remoteProtocol, int remoteBuffer) {
    // Stored unchanged at index 216.
    util.cclsetData(Monitor1.osName, 216, -1, setDataString, -1, remoteBuffer);
}

public void setsusEnableEMailAuth(String setDataString, int remoteProtocol, int remoteBuffer) {
    // Any parsed integer is stored at index 217.
    int tmpInt = 0;
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    util.cclsetData(Monitor1.osName, 217, tmpInt, "", -1, remoteBuffer);
}

public void setsussEMailPassword(String setDataString, int remoteProtocol, int remoteBuffer) {
    // Stored unchanged at index 218.
    util.cclsetData(Monitor1.osName, 218, -1, setDataString, -1, remoteBuffer);
}

public void setsusEMailSMTPPort(String setDataString, int remoteProtocol, int remoteBuffer) {
    // Any parsed integer is stored at index 213.
    int tmpInt = 0;
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    util.cclsetData(Monitor1.osName, 213, tmpInt, "", -1, remoteBuffer);
}

public void setsusEMailSMTPEncryption(String setDataString, int remoteProtocol, int remoteBuffer) {
    // Writes index 219, the same index that setsusRemoteDownTaskNumber clamps to 0 through 200.
    int tmpInt = 0;
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    util.cclsetData(Monitor1.osName, 219, tmpInt, "", -1, remoteBuffer);
}

public void setsusMaxEventFileLength(String setDataString, int remoteProtocol, int remoteBuffer) {
    // Outside 20 to 10000 the length becomes 600.
    int tmpInt = 0;
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    if((tmpInt < 20) || (tmpInt > 10000)) {
        tmpInt = 600; 
    }
    util.cclsetData(Monitor1.osName, 304, tmpInt, "", -1, remoteBuffer);
}

public void setsusEventNumRecords(String setDataString, int remoteProtocol, int remoteBuffer) {
    // Writes index 309, the same index funsusEventNumRecords overwrites each time the count is
    // read.
    int tmpInt = 0;
    // check if in range and store appropriately
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    if( tmpInt < 0 ) // nothing is a good number of records to have
        tmpInt = 0; 
    util.cclsetData(Monitor1.osName, 309, tmpInt, "", -1, remoteBuffer);
}

public void setsusDataRecordInterval(String setDataString, int remoteProtocol, int remoteBuffer) {
    // Outside 1 to 3600 the interval becomes 60.
    int tmpInt = 0;
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    if((tmpInt < 1) || (tmpInt > 3600)) {
        tmpInt = 60; 
    }
    util.cclsetData(Monitor1.osName, 302, tmpInt, "", -1, remoteBuffer);
}

public void setsusMaxDataFileLength(String setDataString, int remoteProtocol, int remoteBuffer) {
    // Outside 20 to 10000 the length becomes 10000, unlike the event file, which falls back to
    // 600.
    int tmpInt = 0;
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    if( (tmpInt < 20) || (tmpInt > 10000) ) 
        tmpInt = 10000; 
    util.cclsetData(Monitor1.osName, 303, tmpInt, "", -1, remoteBuffer);
}

public void setsusDataNumRecords(String setDataString, int remoteProtocol, int remoteBuffer) {
    // Negative counts become 0 before they are stored at index 310.
    int tmpInt = 0;
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    if( tmpInt < 0 )  // nothing is a good number of records to have
        tmpInt = 0; 
    util.cclsetData(Monitor1.osName, 310, tmpInt, "", -1, remoteBuffer);
}

public void setsusRemoteDownTaskNumber(String setDataString, int remoteProtocol, int remoteBuffer) {
    // Unlike the alarm setters, out-of-range values are clamped to the nearest limit instead of
    // being replaced by a default.
    int tmpInt = 0;
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    // check bounds of value
    if(tmpInt < 0) 
        tmpInt = 0;
    else if(tmpInt > 200) 
        tmpInt = 200;
    util.cclsetData(Monitor1.osName, 219, tmpInt, "", -1, remoteBuffer);
}

public void setsusNoTestEntry(String setDataString, int remoteProtocol, int remoteBuffer) {
    // Writing the count directly changes how many schedule rows funsusSchTestSetting callers can
    // address.
    int tmpInt = 0;
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    if (tmpInt < 0) {tmpInt = 0;}
    util.cclsetData(Monitor1.osName, 1601, tmpInt, "", -1, remoteBuffer);
}

public void setsusSchTestOperator(String setDataString, int remoteProtocol, int remoteBuffer) {
    // Text starting with "ADD" adds a schedule entry, and text starting with "DELETE" empties the
    // list. The entry begins at the sixth character, so "ADD, x" passes "x" to the parser.
    String tmpString = "";
    if( setDataString.length() > 3 ) {
        tmpString = setDataString.substring(0, 3);
    }
    else {
        tmpString = "";
    }
    if( tmpString.equals("ADD") == true ) {
        // append entry
        tmpString = setDataString.substring(5, setDataString.length());
        // SNMPSchDownTestStringtoData leaves its parsed fields in static sutil fields. They are
        // copied here right after the call, at row number equal to the current count, before the
        // count at index 1601 is raised by one.
        if(new sutil().SNMPSchDownTestStringtoData(1, tmpString) == 1) {
            // success - store the parsed entry at the current record count
            int tmpInt = util.cclgetDataInt(Monitor1.osName, 1601, -1, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1602, sutil.sutilFirst, "", tmpInt, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1603, sutil.sutilYear, "", tmpInt, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1604, sutil.sutilMonth, "", tmpInt, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1605, sutil.sutilDay, "", tmpInt, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1606, sutil.sutilHour, "", tmpInt, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1607, sutil.sutilMin, "", tmpInt, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1608, sutil.sutilSec, "", tmpInt, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1609, sutil.sutilWeek, "", tmpInt, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1610, sutil.sutilSecond, "", tmpInt, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1611, sutil.sutilDelay, "", tmpInt, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1612, sutil.sutilDays, "", tmpInt, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1613, -1, sutil.sutilUPSList, tmpInt, remoteBuffer);
            // increment number of records
            tmpInt++;
            util.cclsetData(Monitor1.osName, 1601, tmpInt, "", -1, remoteBuffer);
            // wake monitor thread
            util.cclsetData(Monitor1.osName, 116, 5, "", -1, remoteBuffer);
        }
    }
    else {
        if( setDataString.length() > 6 ) {
            tmpString = setDataString.substring(0, 6);
        }
        else {
            tmpString = "";
        }
        if( tmpString.equals("DELETE") == true ) {
            //delete entries  setDataString is ignored for DELETE
            util.cclsetData(Monitor1.osName, 1601, 0, "", -1, remoteBuffer);
    }
    }
}

public void setsusSchTestSetting(String setDataString, int remoteProtocol, int remoteBuffer) {
    String tmpString = "";
    // The row is dataIndex - 1, taken from the object ID that getCommandNo just parsed. A set on
    // ".../3" rewrites row 2 without changing the count.
    if(new sutil().SNMPSchDownTestStringtoData(1, setDataString) == 1) {
        int tmpInt = SNMPAgent.dataIndex - 1;  // assume successfully stored in SNMPSchDownTestStringtoData
        util.cclsetData(Monitor1.osName, 1602, sutil.sutilFirst, "", tmpInt, remoteBuffer);
        util.cclsetData(Monitor1.osName, 1603, sutil.sutilYear, "", tmpInt, remoteBuffer);
        util.cclsetData(Monitor1.osName, 1604, sutil.sutilMonth, "", tmpInt, remoteBuffer);
        util.cclsetData(Monitor1.osName, 1605, sutil.sutilDay, "", tmpInt, remoteBuffer);
        util.cclsetData(Monitor1.osName, 1606, sutil.sutilHour, "", tmpInt, remoteBuffer);
        util.cclsetData(Monitor1.osName, 1607, sutil.sutilMin, "", tmpInt, remoteBuffer);
        util.cclsetData(Monitor1.osName, 1608, sutil.sutilSec, "", tmpInt, remoteBuffer);
        util.cclsetData(Monitor1.osName, 1609, sutil.sutilWeek, "", tmpInt, remoteBuffer);
        util.cclsetData(Monitor1.osName, 1610, sutil.sutilSecond, "", tmpInt, remoteBuffer);
        util.cclsetData(Monitor1.osName, 1611, sutil.sutilDelay, "", tmpInt, remoteBuffer);
        util.cclsetData(Monitor1.osName, 1612, sutil.sutilDays, "", tmpInt, remoteBuffer);
        util.cclsetData(Monitor1.osName, 1613, -1, sutil.sutilUPSList, tmpInt, remoteBuffer);
    }
}

public void setsusNoOnOffEntry(String setDataString, int remoteProtocol, int remoteBuffer) {
    // Same as setsusNoTestEntry for the on/off schedule count at index 1501.
    int tmpInt = 0;
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    if (tmpInt < 0) {tmpInt = 0;}
    util.cclsetData(Monitor1.osName, 1501, tmpInt, "", -1, remoteBuffer);
}

public void setsusSchOnOffOperator(String setDataString, int remoteProtocol, int remoteBuffer) {
    // Same ADD and DELETE handling as setsusSchTestOperator, for indices 1501 to 1512. The wake
    // value written to index 116 is 3.
    String tmpString = "";
    if( setDataString.length() > 3 ) {
        tmpString = setDataString.substring(0, 3);
    }
    else {tmpString = "";}
    if( tmpString.equals("ADD") == true ) {
        // append entry
        tmpString = setDataString.substring(5, setDataString.length());
        if(new sutil().SNMPSchDownTestStringtoData(1, tmpString) == 1) {
            // success - store the parsed entry at the current record count
            int tmpInt = util.cclgetDataInt(Monitor1.osName, 1501, -1, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1502, sutil.sutilFirst, "", tmpInt, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1503, sutil.sutilYear, "", tmpInt, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1504, sutil.sutilMonth, "", tmpInt, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1505, sutil.sutilDay, "", tmpInt, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1506, sutil.sutilHour, "", tmpInt, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1507, sutil.sutilMin, "", tmpInt, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1508, sutil.sutilSec, "", tmpInt, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1509, sutil.sutilWeek, "", tmpInt, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1510, sutil.sutilSecond, "", tmpInt, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1511, sutil.sutilDelay, "", tmpInt, remoteBuffer);
            util.cclsetData(Monitor1.osName, 1512, -1, sutil.sutilUPSList, tmpInt, remoteBuffer);
            // increment number of records
            tmpInt++;
            util.cclsetData(Monitor1.osName, 1501, tmpInt, "", -1, remoteBuffer);
            // wake monitor thread
            util.cclsetData(Monitor1.osName, 116, 3, "", -1, remoteBuffer);
        }
    }
    else {
        if( setDataString.length() > 6 ) {
            tmpString = setDataString.substring(0, 6);
        }
        else {
            tmpString = "";
        }
        if( tmpString.equals("DELETE") == true ) {
            //delete entries setDataString is ignored for DELETE
            util.cclsetData(Monitor1.osName, 1501, 0, "", -1, remoteBuffer);
        }
    }
}

public void setsusSchOnOffSetting(String setDataString, int remoteProtocol, int remoteBuffer) {
    String tmpString = "";
    // Rewrites row dataIndex - 1 of the on/off schedule. It has one integer field fewer than the
    // test schedule.
    if(new sutil().SNMPSchDownTestStringtoData(1, setDataString) == 1) {
        int tmpInt = SNMPAgent.dataIndex - 1;  // assume successfully stored in SNMPSchDownTestStringtoData
        util.cclsetData(Monitor1.osName, 1502, sutil.sutilFirst, "", tmpInt, remoteBuffer);
        util.cclsetData(Monitor1.osName, 1503, sutil.sutilYear, "", tmpInt, remoteBuffer);
        util.cclsetData(Monitor1.osName, 1504, sutil.sutilMonth, "", tmpInt, remoteBuffer);
        util.cclsetData(Monitor1.osName, 1505, sutil.sutilDay, "", tmpInt, remoteBuffer);
        util.cclsetData(Monitor1.osName, 1506, sutil.sutilHour, "", tmpInt, remoteBuffer);
        util.cclsetData(Monitor1.osName, 1507, sutil.sutilMin, "", tmpInt, remoteBuffer);
        util.cclsetData(Monitor1.osName, 1508, sutil.sutilSec, "", tmpInt, remoteBuffer);
        util.cclsetData(Monitor1.osName, 1509, sutil.sutilWeek, "", tmpInt, remoteBuffer);
        util.cclsetData(Monitor1.osName, 1510, sutil.sutilSecond, "", tmpInt, remoteBuffer);
        util.cclsetData(Monitor1.osName, 1511, sutil.sutilDelay, "", tmpInt, remoteBuffer);
        util.cclsetData(Monitor1.osName, 1512, -1, sutil.sutilUPSList, tmpInt, remoteBuffer);
        }
}

public void setsusConfigBatteryVoltage(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
    // The value is stored only for a UPS that isValidUPSIndex accepts.
    int tmpInt = 0;
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    if (!isValidUPSIndex(portIndex, upsIndex, remoteBuffer)) {return;}
    util.cclsetUPSInfoData(Monitor1.osName, 808, tmpInt, "", -1, portIndex, upsIndex, -1, remoteBuffer);
}

public void setsusAutoSearchEnable(String setDataString, int remoteProtocol, int remoteBuffer) {
    int tmpInt = 0; // this appears to be unused
}

public void setsusAutoSearchComPort(String setDataString, int remoteProtocol, int remoteBuffer) {
    // Only 1 starts a search. The search begins only when index 113 is 0, and the method then
    // waits up to 60 s, in 500 ms steps, for it to return to 0 before clearing it itself.
    int tmpInt = 0;
    
    // syntax of data is '0' or '1' with all other values illegal
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    // map all illegal values to default
    if ((tmpInt < 0) || (tmpInt > 1)) {tmpInt = 0;}

    // determine whether it is legal to accept the update at this time
    if (tmpInt == 1) {
        if (util.cclgetDataInt(Monitor1.osName, 113, -1, remoteBuffer) == 0) {
            util.cclsetData(Monitor1.osName, 113, 1, "", -1, remoteBuffer); // critical section start
            util.cclsetData(Monitor1.osName, 116, 0, "", -1, remoteBuffer);
            
            // wait up to 60 seconds for the flag to be cleared
            long startTime = System.currentTimeMillis();
            while ((System.currentTimeMillis() - startTime) < 60000) {
                if (util.cclgetDataInt(Monitor1.osName, 113, -1, remoteBuffer) == 0) {break;}
                try {Thread.sleep(500);} catch (InterruptedException ie) {}
            }
            
            util.cclsetData(Monitor1.osName, 113, 0, "", -1, remoteBuffer); // critical section end
        }
    }
}

public void setsusMailFrom(String setDataString, int remoteProtocol, int remoteBuffer) {
    util.cclsetData(Monitor1.osName, 214, -1, setDataString, -1, remoteBuffer);
}

/**
 * Accepts ports 0 to 4 and UPS numbers from 0 up to the count stored at index 2203 for that port
 * and buffer. With a count of 3 on port 2, UPS numbers 0, 1 and 2 pass.
 */
private boolean isValidUPSIndex(int portIndex, int upsIndex, int remoteBuffer) {
    if ((portIndex < 0) || (portIndex >= 5)) {return false;}
    if (upsIndex < 0) {return false;}
    return upsIndex < util.cclgetDataInt(Monitor1.osName, 2203, portIndex, remoteBuffer);
}
	 public void setsusChgAudAlarm(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		// Only 0 writes anything: it goes to index 112 for this port and UPS with buffer 0. Other
		// values do nothing.
		int tmpInt = 0;
				
		try {
			tmpInt = Integer.parseInt(setDataString);
		} catch (NumberFormatException nfe) {
			return;
		}
				
		if (tmpInt == 0) { // if disable alarm
			util.cclsetDataIntExt(Monitor1.osName, 112, portIndex, tmpInt, upsIndex, 0);
		}
	}

	public void setsusRemoteCtl(String setDataString, int remoteProtocol, int remoteBuffer) {
		// Any parsed integer is stored at index 261.
		int tmpInt = 0;
				
		try {
			tmpInt = Integer.parseInt(setDataString);
		} catch (NumberFormatException nfe) {
			return;
		}
				
		util.cclsetData(Monitor1.osName, 261, tmpInt, "", -1L, remoteBuffer);
	}
			
	public void setsusEnableShutdownFile(String setDataString, int remoteProtocol, int remoteBuffer) {
		// Any parsed integer is stored at index 262.
		int tmpInt = 0;
				
		try {
			tmpInt = Integer.parseInt(setDataString);
		} catch (NumberFormatException nfe) {
			return;
		}
				
		util.cclsetData(Monitor1.osName, 262, tmpInt, "", -1L, remoteBuffer);
	}
			
	public void setsusAcceptRemoteDown(String setDataString, int remoteProtocol, int remoteBuffer) {
		// Index 263 controls whether callback acts on shutdown traps: it does so only when the
		// value is 1.
		int tmpInt = 0;
				
		try {
			tmpInt = Integer.parseInt(setDataString);
		} catch (NumberFormatException nfe) {
			return;
		}
				
		util.cclsetData(Monitor1.osName, 263, tmpInt, "", -1L, remoteBuffer);
	}
			
	public void setsusAcceptRemoteDownIP(String setDataString, int remoteProtocol, int remoteBuffer) {
		// Stored unchanged at index 299.
		util.cclsetData(Monitor1.osName, 299, -1, setDataString, -1L, remoteBuffer);
	}

	public void setsusSystemDownType(String setDataString, int remoteProtocol, int remoteBuffer) {
		// Needs "a,b". The first value is stored before the second is parsed, so "5,x" writes
		// index 204 and then stops.
		int tmpInt = 0;
		int first = 0, second;
				
		second = setDataString.indexOf(',', first);
		if (second == -1) return;
				
		// SpcPDT
		try {
			tmpInt = Integer.parseInt(setDataString.substring(0, second));
		} catch (NumberFormatException nfe) {
			return;
		}
				
		util.cclsetData(Monitor1.osName, 204, tmpInt, "", -1L, remoteBuffer);
				
		// SpcStb
		try {
			tmpInt = Integer.parseInt(setDataString.substring(second + 1, setDataString.length()));
		} catch (NumberFormatException nfe) {
			return;
		}
				
		util.cclsetData(Monitor1.osName, 205, tmpInt, "", -1L, remoteBuffer);
	}

	public void setsusRemoteDownAgentIP(String setDataString, int remoteProtocol, int remoteBuffer) {
		// Stored unchanged at index 264.
		util.cclsetData(Monitor1.osName, 264, -1, setDataString, -1L, remoteBuffer);
	}

	public void setsusFreqLowLimit(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		// Any parsed integer is stored at index 713 for the given port and UPS. Text that is not a
		// number is silently dropped.
		try {
			int values = Integer.parseInt(setDataString);
			util.cclsetUPSInfoData(Monitor1.osName, 713, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
		} catch (NumberFormatException nfe) {
		}
	}

	public void setsusKeyOn(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		// Same pattern, for index 718.
		try {
			int values = Integer.parseInt(setDataString);
			util.cclsetUPSInfoData(Monitor1.osName, 718, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
		} catch (NumberFormatException nfe) {
		}
	}

	public void setsusEnableAutoBypass(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		// Same pattern, for index 764.
		try {
			int values = Integer.parseInt(setDataString);
			util.cclsetUPSInfoData(Monitor1.osName, 764, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
		} catch (NumberFormatException nfe) {
		}
	}

	public void setsusEnableBypass(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		// Same pattern, for index 721.
		try {
			int values = Integer.parseInt(setDataString);
			util.cclsetUPSInfoData(Monitor1.osName, 721, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
		} catch (NumberFormatException nfe) {
		}
	}

	public void setsusFreqHighLimit(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		// Same pattern, for index 714.
		try {
			int values = Integer.parseInt(setDataString);
			util.cclsetUPSInfoData(Monitor1.osName, 714, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
		} catch (NumberFormatException nfe) {
		}
	}

	public void setsusVoltLowLimit(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		// Same pattern, for index 715.
		try {
			int values = Integer.parseInt(setDataString);
			util.cclsetUPSInfoData(Monitor1.osName, 715, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
		} catch (NumberFormatException nfe) {
		}
	}

	public void setsusVoltHighLimit(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		// Same pattern, for index 716.
		try {
			int values = Integer.parseInt(setDataString);
			util.cclsetUPSInfoData(Monitor1.osName, 716, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
		} catch (NumberFormatException nfe) {
		}
	}
			
	public void setupsIdentCellNo(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		// Same pattern, for index 807.
		try {
			int values;
					
			values = Integer.parseInt(setDataString);
					
			util.cclsetUPSInfoData(Monitor1.osName, 807, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
		} catch (NumberFormatException nfe) {
		}
	}

	public void setupsIdentModel(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		// The model text is stored unchanged at index 502.
		util.cclsetUPSInfoData(Monitor1.osName, 502, -1, setDataString, -1L, portIndex, upsIndex, -1, remoteBuffer);
	}

	public void setupsIdentModelTITAN(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		// Stored unchanged at index 509.
		util.cclsetUPSInfoData(Monitor1.osName, 509, -1, setDataString, -1L, portIndex, upsIndex, -1, remoteBuffer);
	}

	public void setupsTestId(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		String s1 = "";
		int tmpInt;
				
		// When the port type for UPS 0 is 9, the id is 999 and UPS 0 is used. Otherwise the id
		// comes from index 2204. An id of 5 adds ",05", 26 adds ",1A", and 999 adds nothing, since
		// it does not fit in one byte.
		if (util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, remoteBuffer, 0) == 9) {
			tmpInt = 999;
			upsIndex = 0;
		} else
			tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2204, portIndex, remoteBuffer, upsIndex);
				
		try {
			s1 = Integer.toHexString(tmpInt).toUpperCase();
		} catch (Exception e) {
			s1 = "";
		}
				
		// append the UPS id as a two-digit hex suffix when it fits in one byte
		if ((tmpInt >= 0) && (tmpInt < 16))
			s1 = ",0" + s1;
		else if ((tmpInt >= 16) && (tmpInt < 256))
			s1 = "," + s1;
		else
			s1 = "";
				
		// "0" sends "T" plus the suffix as command 8, "1" sends "TL" as command 9, and "3" sends
		// "CT" as command 14. Each also sets flag 604 or 605 to 1. Other text sends nothing.
		if (setDataString.equals("0")) {
			s1 = "T" + s1;
					
			util.sendImediatelyCommand(s1, 8, portIndex, upsIndex);
			util.cclsetUPSInfoData(Monitor1.osName, 604, 1, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
		} else if (setDataString.equals("1")) {
			s1 = "TL" + s1;
					
			util.sendImediatelyCommand(s1, 9, portIndex, upsIndex);
			util.cclsetUPSInfoData(Monitor1.osName, 604, 1, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
		} else if (setDataString.equals("3")) { // cancel test
			s1 = "CT" + s1;
					
			util.sendImediatelyCommand(s1, 14, portIndex, upsIndex);
			util.cclsetUPSInfoData(Monitor1.osName, 605, 1, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
		}
	}

	public void setupsTestSpinLock(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		String s1 = "";
		int tmpInt;
				
		// Same id and suffix rules as setupsTestId. Here the caller's text comes before the
		// suffix: "X" with id 5 sends "X,05". It is sent as command 10, which also sets flag 604.
		if (util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, remoteBuffer, 0) == 9) {
			tmpInt = 999;
			upsIndex = 0;
		} else
			tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2204, portIndex, remoteBuffer, upsIndex);
				
		try {
			s1 = Integer.toHexString(tmpInt).toUpperCase();
		} catch (Exception e) {
			s1 = "";
		}
				
		if ((tmpInt >= 0) && (tmpInt < 16)) {
			String s2 = setDataString + ",0";
			s1 = s2 + s1;
					
		} else if ((tmpInt >= 16) && (tmpInt < 256)) {
			String s2 = setDataString + ",";
			s1 = s2 + s1;
		} else
			s1 = setDataString;
				
		util.sendImediatelyCommand(s1, 10, portIndex, upsIndex);
		util.cclsetUPSInfoData(Monitor1.osName, 604, 1, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
	}

	public void setsusEPRC(String setDataString, int remoteProtocol, int remoteBuffer) {
		// Reads up to six comma-terminated fields into row dataIndex - 1 of indices 312, 315, 316,
		// 319, 320 and 321. A field that is not a number gets the default 1, 2, 2, 2, 2 or 0. A
		// missing comma stops the method, and earlier fields stay written.
		String string = setDataString;
		String tmpString;
		int tmpInt, first = 0, second;
				
		// comma-separated flags, each stored under its own setting
		second = string.indexOf(",", first);
		if (second != -1) {
			tmpString = string.substring(first, second);
					
			try {
				tmpInt = Integer.parseInt(tmpString);
			} catch (Exception e) {
				tmpInt = 1;
			}
					
			util.cclsetData(Monitor1.osName, 312, tmpInt, "", ((SNMPAgent.dataIndex - 1)), remoteBuffer);
		} else {
			return;
		}
				
		first = second + 1;
		second = string.indexOf(",", first);
		if (second != -1) {
			tmpString = string.substring(first, second);
					
			try {
				tmpInt = Integer.parseInt(tmpString);
			} catch (Exception e) {
				tmpInt = 2;
			}
					
			util.cclsetData(Monitor1.osName, 315, tmpInt, "", ((SNMPAgent.dataIndex - 1)), remoteBuffer);
		} else {
			return;
		}
				
		first = second + 1;
		second = string.indexOf(",", first);
		if (second != -1) {
			tmpString = string.substring(first, second);
					
			try {
				tmpInt = Integer.parseInt(tmpString);
			} catch (Exception e) {
				tmpInt = 2;
			}
					
			util.cclsetData(Monitor1.osName, 316, tmpInt, "", ((SNMPAgent.dataIndex - 1)), remoteBuffer);
		} else {
			return;
		}
				
		first = second + 1;
		second = string.indexOf(",", first);
		if (second != -1) {
			tmpString = string.substring(first, second);
					
			try {
				tmpInt = Integer.parseInt(tmpString);
			} catch (Exception e) {
				tmpInt = 2;
			}
					
			util.cclsetData(Monitor1.osName, 319, tmpInt, "", ((SNMPAgent.dataIndex - 1)), remoteBuffer);
		} else {
			return;
		}
				
		first = second + 1;
		second = string.indexOf(",", first);
		if (second != -1) {
			tmpString = string.substring(first, second);
					
			try {
				tmpInt = Integer.parseInt(tmpString);
			} catch (Exception e) {
				tmpInt = 2;
			}
					
			util.cclsetData(Monitor1.osName, 320, tmpInt, "", ((SNMPAgent.dataIndex - 1)), remoteBuffer);
		} else {
			return;
		}
				
		first = second + 1;
		second = string.indexOf(",", first);
		if (second != -1) {
			tmpString = string.substring(first, second);
					
			try {
				tmpInt = Integer.parseInt(tmpString);
			} catch (Exception e) {
				tmpInt = 0;
			}
					
			util.cclsetData(Monitor1.osName, 321, tmpInt, "", ((SNMPAgent.dataIndex - 1)), remoteBuffer);
		}
	}
	

	public void setsusCustomerCnt(String setDataString, int remoteProtocol, int remoteBuffer) {
		// Any parsed integer becomes the customer count at index 2103.
		int tmpInt = 0;
				
		try {
			tmpInt = Integer.parseInt(setDataString);
		} catch (Exception e) {
			return;
		}
				
		util.cclsetData(Monitor1.osName, 2103, tmpInt, "", -1L, remoteBuffer);
	}
			
	public void setsusCustomer(String setDataString, int remoteProtocol, int remoteBuffer) {
		// Splits at the first comma. The text goes to index 2104 and the number, with 0 for a bad
		// one, to 2105, both at row dataIndex - 1. Without a comma nothing is written.
		String string = setDataString;
		String tmpString;
		int tmpInt, first;
				
		first = string.indexOf(",");
		if (first == -1) return;
				
		tmpString = string.substring(0, first);
		util.cclsetData(Monitor1.osName, 2104, -1, tmpString, ((SNMPAgent.dataIndex) - 1), remoteBuffer);
				
		tmpString = string.substring(first + 1, string.length());
		try {
			tmpInt = Integer.parseInt(tmpString);
		} catch (Exception e) {
			tmpInt = 0;
		}
		util.cclsetData(Monitor1.osName, 2105, tmpInt, "", ((SNMPAgent.dataIndex) - 1), remoteBuffer);
	}
			
	public void setsusEMailToCnt(String setDataString, int remoteProtocol, int remoteBuffer) {
		// Text that does not parse leaves tmpInt at 0, and that 0 is still written.
		int tmpInt = 0;
				
		try {
			tmpInt = Integer.parseInt(setDataString);
		} catch (Exception e) {
		}
				
		util.cclsetData(Monitor1.osName, 2106, tmpInt, "", -1L, remoteBuffer);
	}

	public void setsusEMailToAddress(String setDataString, int remoteProtocol, int remoteBuffer) {
		// Same split as setsusCustomer, writing indices 2107 and 2108.
		String string = setDataString;
		String tmpString;
		int tmpInt, first;
				
		first = string.indexOf(",");
		if (first == -1) return;
				
		// SpcSnmpMailToAddr
		tmpString = string.substring(0, first);
		util.cclsetData(Monitor1.osName, 2107, -1, tmpString, ((SNMPAgent.dataIndex) - 1), remoteBuffer);
				
		// SpcSnmpMailToEF
		tmpString = string.substring(first + 1, string.length());
		try {
			tmpInt = Integer.parseInt(tmpString);
		} catch (Exception e) {
			tmpInt = 0;
		}
		util.cclsetData(Monitor1.osName, 2108, tmpInt, "", ((SNMPAgent.dataIndex) - 1), remoteBuffer);
	}
			
	public void setsusBroadcastEPRC(String setDataString, int remoteProtocol, int remoteBuffer) {
		// Writes up to 401 comma-terminated values to entries 0 to 400 of index 315. A value that
		// is not a number becomes 0, and text after the last comma is ignored.
		String string = setDataString;
		String tmpString;
		int tmpInt, first = 0, second;
				
		// EPRC
		for (int i = 0; i < 401; i++) {
			second = string.indexOf(",", first);
			if (second == -1) break;
					
			tmpString = string.substring(first, second);
					
			try {
				tmpInt = Integer.parseInt(tmpString);
			} catch (Exception e) {
				tmpInt = 0;
			}
					
			util.cclsetData(Monitor1.osName, 315, tmpInt, "", i, remoteBuffer);	
			first = second + 1;
		}
	}

	public void setsusEMailEPRC(String setDataString, int remoteProtocol, int remoteBuffer) {
		// Same as setsusBroadcastEPRC for index 316.
		String string = setDataString;
		String tmpString;
		int tmpInt, first = 0, second;
				
		// EPRC
		for (int i = 0; i < 401; i++) {
			second = string.indexOf(",", first);
			if (second == -1) break;
					
			tmpString = string.substring(first, second);
					
			try {
				tmpInt = Integer.parseInt(tmpString);
			} catch (Exception e) {
				tmpInt = 0;
			}
					
			util.cclsetData(Monitor1.osName, 316, tmpInt, "", i, remoteBuffer);
			first = second + 1;
		}
	}

	public void setsusUPSCtlPara(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		int tmpInt;
				
		// Maps the command's leading letters to a command id and forwards the whole text with that
		// id. The first matching test wins, so longer prefixes are tested before shorter ones that
		// begin them: "VSR12" gives 77, not the 63 of "VS". Text that matches nothing is sent with
		// id 6.
		if (setDataString.startsWith("MASTERW="))
			tmpInt = 132;
		else if (setDataString.startsWith("SETNOMVW="))
			tmpInt = 133;
		else if (setDataString.startsWith("SETSYNWINW="))
			tmpInt = 134;
		else if (setDataString.startsWith("SETDLYTIMEW="))
			tmpInt = 135;
		else if (setDataString.startsWith("SVADJW="))
			tmpInt = 136;
		else if (setDataString.startsWith("SFADJW="))
			tmpInt = 137;
		else if (setDataString.startsWith("BUZW="))
			tmpInt = 129;
					
		else if (setDataString.startsWith("AR"))
			tmpInt = 32;
		else if (setDataString.startsWith("AT"))
			tmpInt = 33;
		else if (setDataString.startsWith("BA"))
			tmpInt = 181;		
		else if (setDataString.startsWith("BB"))
			tmpInt = 179;		
		else if (setDataString.startsWith("BF"))
			tmpInt = 52;
		else if (setDataString.startsWith("BS"))
			tmpInt = 160;
		else if (setDataString.startsWith("BM"))
			tmpInt = 171;
		else if (setDataString.startsWith("BO"))
			tmpInt = 173;
		else if (setDataString.startsWith("CF50"))
			tmpInt = 103;
		else if (setDataString.startsWith("CF60"))
			tmpInt = 104;		
		else if (setDataString.startsWith("CU"))
			tmpInt = 165;
		else if (setDataString.startsWith("CU"))
			tmpInt = 165;
		else if (setDataString.startsWith("EB"))
			tmpInt = 36;
		else if (setDataString.startsWith("GR"))
			tmpInt = 31;
		else if (setDataString.startsWith("IP"))
			tmpInt = 34;
		else if (setDataString.startsWith("LM"))
			tmpInt = 167;
		else if (setDataString.startsWith("NB"))
			tmpInt = 177;		
		else if (setDataString.startsWith("SF"))
			tmpInt = 175;
		else if (setDataString.startsWith("SL"))
			tmpInt = 169;		
		else if (setDataString.startsWith("TD"))
			tmpInt = 163;		
		else if (setDataString.startsWith(UpsProt.command[187]))
			tmpInt = 187;
		else if (setDataString.startsWith(UpsProt.command[195]))
			tmpInt = 195;		
		else if (setDataString.startsWith(UpsProt.command[189]))
			tmpInt = 189;
		else if (setDataString.startsWith(UpsProt.command[197]))
			tmpInt = 197;		
		else if (setDataString.startsWith(UpsProt.command[191]))
			tmpInt = 191;
		else if (setDataString.startsWith(UpsProt.command[199]))
			tmpInt = 199;
		else if (setDataString.startsWith(UpsProt.command[193]))
			tmpInt = 193;
		else if (setDataString.startsWith(UpsProt.command[201]))
			tmpInt = 201;
					
		else if (isSetV(setDataString))
			tmpInt = 95;
	
		else if (setDataString.startsWith("CB"))
			tmpInt = 15;

		else if (setDataString.startsWith("PA"))
			tmpInt = 75;
		else if (setDataString.startsWith("VSR"))
			tmpInt = 77;
		else if (setDataString.startsWith("VS"))
			tmpInt = 63;
		else if (setDataString.startsWith("FS"))
			tmpInt = 62;
		else if (setDataString.startsWith("VHLS"))
			tmpInt = 64;
		else if (setDataString.startsWith("VLLS"))
			tmpInt = 65;
		else if (setDataString.startsWith("LVS"))
			tmpInt = 66;
		else if (setDataString.startsWith("PLS"))
			tmpInt = 67;
		
		else if (setDataString.startsWith("FR"))
			tmpInt = 68;		
		else if (setDataString.startsWith("FT"))
			tmpInt = 85;
		else if (setDataString.startsWith("FM"))
			tmpInt = 86;		
		
		else if (setDataString.startsWith("SIHLS"))
			tmpInt = 73;
		else if (setDataString.startsWith("SILLS"))
			tmpInt = 74;
		else if (setDataString.startsWith("SI"))
			tmpInt = 69;
		else if (setDataString.startsWith("SMHLS"))
			tmpInt = 71;
		else if (setDataString.startsWith("SMLLS"))
			tmpInt = 72;
		else if (setDataString.startsWith("SOP"))
			tmpInt = 70;
	
		else if (setDataString.startsWith("CLS"))
			tmpInt = 78;
		else if (setDataString.startsWith("OVS"))
			tmpInt = 79;
		else if (setDataString.startsWith("RST"))
			tmpInt = 80;
		else if (setDataString.startsWith("SR"))
			tmpInt = 81;
		else if (setDataString.startsWith("PF"))				
			tmpInt = 7;
		else if (setDataString.startsWith("SCE"))
			tmpInt = 106;
		else if (setDataString.startsWith("FUNCD"))
			tmpInt = 117;
		else if (setDataString.startsWith("FUNCE"))
			tmpInt = 118;
		else if (setDataString.startsWith("LVHL"))
			tmpInt = 144;
		else if (setDataString.startsWith("SPI"))
			tmpInt = 145;
		else if (setDataString.startsWith("DS"))
			tmpInt = 146;
		else if (setDataString.startsWith("PE"))
			tmpInt = 16;
		else if (setDataString.startsWith("PD"))
			tmpInt = 17;
		else
			tmpInt = 6;
				
		// The text itself is sent unchanged. Only the id changes with the prefix.
		util.sendImediatelyCommand(setDataString, tmpInt, portIndex, upsIndex);
	}

    private boolean isSetV(String sCmd) {
        // Matches "V" followed by exactly three digits that form a value in
        // SSettingsClass.RATINGV, for example "V230" when 230 is listed. "V2300" and "VABC" do not
        // match.
        if (sCmd.startsWith("V") && sCmd.length() == 4) {
            try {
                int tmpInt = Integer.parseInt(sCmd.substring(1, 4));
                if (!SSettingsClass.RATINGV.contains(tmpInt)) {
                    return false;
                }
            } catch (NumberFormatException nfe) {
                return false;
            }
            return true;
        }
        return false;
    }
    /** 
     * CCL Extend function
     */
    // sms configuration
    public void setsusSMSNeedPinCode(String setDataString, int remoteProtocol, int remoteBuffer) {
        // Any parsed integer is stored at index 266.
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt(setDataString);
        } catch (NumberFormatException nfe) {
            return;
        }
        util.cclsetData(Monitor1.osName, 266, tmpInt, "", -1L, remoteBuffer);
    }

    public void setsusSMSBaudrate(String setDataString, int remoteProtocol, int remoteBuffer) {
        // Any parsed integer is stored at index 271.
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt(setDataString);
        } catch (NumberFormatException nfe) {
            return;
        }
        util.cclsetData(Monitor1.osName, 271, tmpInt, "", -1L, remoteBuffer);
    }

    public void setsusSMSSendArea(String setDataString, int remoteProtocol, int remoteBuffer) {
        // Any parsed integer is stored at index 279.
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt(setDataString);
        } catch (NumberFormatException nfe) {
            return;
        }
        util.cclsetData(Monitor1.osName, 279, tmpInt, "", -1L, remoteBuffer);
    }

    public void setsusSMSRecvPhone(String setDataString, int remoteProtocol, int remoteBuffer) {
        // Stored unchanged at index 268.
        util.cclsetData(Monitor1.osName, 268, -1, setDataString, -1L, remoteBuffer);
    }

    public void setsusSMSPinCode(String setDataString, int remoteProtocol, int remoteBuffer) {
        // Stored unchanged at index 269.
        util.cclsetData(Monitor1.osName, 269, -1, setDataString, -1L, remoteBuffer);
    }

    public void setsusSMSComment(String setDataString, int remoteProtocol, int remoteBuffer) {
        // Stored unchanged at index 267.
        util.cclsetData(Monitor1.osName, 267, -1, setDataString, -1L, remoteBuffer);
    }

    public void setsusSMSPort(String setDataString, int remoteProtocol, int remoteBuffer) {
        // Stored unchanged at index 270.
        util.cclsetData(Monitor1.osName, 270, -1, setDataString, -1L, remoteBuffer);
    }

    public void setsusSMSContentCFG(String setDataString, int remoteProtocol, int remoteBuffer) {
        // Writes up to 401 comma-terminated values into index 319. A value that is not a number
        // becomes 0.
        String string = setDataString;
        int first = 0;
        int tmpInt;
        for (int i = 0; i < 401; i++) {
            int second = string.indexOf(",", first);
            if (second == -1) {
                break;
            }
            String tmpString = string.substring(first, second);
            try {
                tmpInt = Integer.parseInt(tmpString);
            } catch (Exception e) {
                tmpInt = 0;
            }
            util.cclsetData(Monitor1.osName, 319, tmpInt, "", i, remoteBuffer);
            first = second + 1;
        }
    }

    public void setsusSMSTest(String setDataString, int remoteProtocol, int remoteBuffer) {
        int tmpInt;
        // Needs seven commas. The fields go to 273 and 274 (numbers), 272 and 275 to 277 (text),
        // and 278 (number). Then index 116 is set to 15. Example: "1,2,a,b,c,d,3,". Parsing stops
        // at the first bad number, and the values written before it stay.
        int first = setDataString.indexOf(",", 0);
        int second = setDataString.indexOf(",", first + 1);
        int third = setDataString.indexOf(",", second + 1);
        int forth = setDataString.indexOf(",", third + 1);
        int fifth = setDataString.indexOf(",", forth + 1);
        int sixth = setDataString.indexOf(",", fifth + 1);
        int seventh = setDataString.indexOf(",", sixth + 1);
        if (first == -1 || second == -1 || third == -1 || forth == -1 || fifth == -1 || sixth == -1 || seventh == -1) {
            return;
        }
        String tmpString = setDataString.substring(0, first);
        try {
            tmpInt = Integer.parseInt(tmpString);
        } catch (Exception e) {
            return;
        }
        util.cclsetData(Monitor1.osName, 273, tmpInt, "", -1L, remoteBuffer);

        tmpString = setDataString.substring(first + 1, second);
        try {
            tmpInt = Integer.parseInt(tmpString);
        } catch (Exception e) {
            return;
        }
        util.cclsetData(Monitor1.osName, 274, tmpInt, "", -1L, remoteBuffer);

        tmpString = setDataString.substring(second + 1, third);
        util.cclsetData(Monitor1.osName, 272, -1, tmpString, -1L, remoteBuffer);

        tmpString = setDataString.substring(third + 1, forth);
        util.cclsetData(Monitor1.osName, 275, -1, tmpString, -1L, remoteBuffer);

        tmpString = setDataString.substring(forth + 1, fifth);
        util.cclsetData(Monitor1.osName, 276, -1, tmpString, -1L, remoteBuffer);

        tmpString = setDataString.substring(fifth + 1, sixth);
        util.cclsetData(Monitor1.osName, 277, -1, tmpString, -1L, remoteBuffer);

        tmpString = setDataString.substring(sixth + 1, seventh);
        try {
            tmpInt = Integer.parseInt(tmpString);
        } catch (Exception e) {
            return;
        }
        util.cclsetData(Monitor1.osName, 278, tmpInt, "", -1L, remoteBuffer);

        util.cclsetData(Monitor1.osName, 116, 15, "", -1L, remoteBuffer);
    }
    //pager configration
    public void setsusPagerDialOutWay(String setDataString, int remoteProtocol, int remoteBuffer) {
        // Any parsed integer is stored at index 281.
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt(setDataString);
        } catch (NumberFormatException nfe) {
            return;
        }
        util.cclsetData(Monitor1.osName, 281, tmpInt, "", -1L, remoteBuffer);
    }

    public void setsusPagerExteriorWait(String setDataString, int remoteProtocol, int remoteBuffer) {
        // Any parsed integer is stored at index 282.
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt(setDataString);
        } catch (NumberFormatException nfe) {
            return;
        }
        util.cclsetData(Monitor1.osName, 282, tmpInt, "", -1L, remoteBuffer);
    }

    public void setsusPagerAccessWait(String setDataString, int remoteProtocol, int remoteBuffer) {
        // Any parsed integer is stored at index 283.
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt(setDataString);
        } catch (NumberFormatException nfe) {
            return;
        }
        util.cclsetData(Monitor1.osName, 283, tmpInt, "", -1L, remoteBuffer);
    }

    public void setsusPagerMsgBeforeWait(String setDataString, int remoteProtocol, int remoteBuffer) {
        // Any parsed integer is stored at index 284.
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt(setDataString);
        } catch (NumberFormatException nfe) {
            return;
        }
        util.cclsetData(Monitor1.osName, 284, tmpInt, "", -1L, remoteBuffer);
    }

    public void setsusPagerExteriorCode(String setDataString, int remoteProtocol, int remoteBuffer) {
        // Stored unchanged at index 287.
        util.cclsetData(Monitor1.osName, 287, -1, setDataString, -1L, remoteBuffer);
    }

    public void setsusPagerAccessNumber(String setDataString, int remoteProtocol, int remoteBuffer) {
        // Stored unchanged at index 289.
        util.cclsetData(Monitor1.osName, 289, -1, setDataString, -1L, remoteBuffer);
    }

    public void setsusPagerNumber(String setDataString, int remoteProtocol, int remoteBuffer) {
        // Stored unchanged at index 290.
        util.cclsetData(Monitor1.osName, 290, -1, setDataString, -1L, remoteBuffer);
    }

    public void setsusPagerMsgEndCode(String setDataString, int remoteProtocol, int remoteBuffer) {
        // Any parsed integer is stored at index 291.
        int tmpInt = 0;
        try {
            tmpInt = Integer.parseInt(setDataString);
        } catch (NumberFormatException nfe) {
            return;
        }
        util.cclsetData(Monitor1.osName, 291, tmpInt, "", -1L, remoteBuffer);
    }

    public void setsusPagerPort(String setDataString, int remoteProtocol, int remoteBuffer) {
        // Stored unchanged at index 296.
        util.cclsetData(Monitor1.osName, 296, -1, setDataString, -1L, remoteBuffer);
    }

    public void setsusPagerContentCFG(String setDataString, int remoteProtocol, int remoteBuffer) {
        int tmpInt;
        String string = setDataString;
        int first = 0;
        // Up to 401 comma-terminated values for index 320. A bad value becomes 0.
        for (int i = 0; i < 401; i++) {
            int second = string.indexOf(",", first);
            if (second == -1) {
                break;
            }
            String tmpString = string.substring(first, second);
            try {
                tmpInt = Integer.parseInt(tmpString);
            } catch (Exception e) {
                tmpInt = 0;
            }
            util.cclsetData(Monitor1.osName, 320, tmpInt, "", i, remoteBuffer);
            first = second + 1;
        }
    }

    public void setsusTestPager(String setDataString, int remoteProtocol, int remoteBuffer) {
        // Needs two ';'-terminated fields, which go to indices 297 and 298. Then index 116 is set
        // to 6: "a;b;" writes "a" and "b".
        int first = setDataString.indexOf(";", 0);
        int second = setDataString.indexOf(";", first + 1);
        if (first == -1 || second == -1) {
            return;
        }
        String tmpString = setDataString.substring(0, first);
        util.cclsetData(Monitor1.osName, 297, -1, tmpString, -1L, remoteBuffer);

        tmpString = setDataString.substring(first + 1, second);
        util.cclsetData(Monitor1.osName, 298, -1, tmpString, -1L, remoteBuffer);
        
        util.cclsetData(Monitor1.osName, 116, 6, "", -1L, remoteBuffer);
    }
    //PC Server COM Port
    public void setsusPCPortInfo(String setDataString, int remoteProtocol, int remoteBuffer) {
        // Parses the "count,name,name," layout from funsusPCPortInfo. The count goes to index
        // 2207, and every comma-terminated name after it goes to index 2208, in order from row 0,
        // however many there are.
        int tmpInt;
        int first = setDataString.indexOf(",", 0);
        if (first == -1) {
            return;
        }
        String tmpString = setDataString.substring(0, first);
        try {
            tmpInt = Integer.parseInt(tmpString);
        } catch (Exception e) {
            return;
        }
        util.cclsetData(Monitor1.osName, 2207, tmpInt, "", -1L, remoteBuffer);
        first++;
        int second = setDataString.indexOf(",", first);
        tmpInt = 0;
        while (second != -1) {
            tmpString = setDataString.substring(first, second);
            util.cclsetData(Monitor1.osName, 2208, -1, tmpString, tmpInt, remoteBuffer);
            tmpInt++;
            first = second + 1;
            second = setDataString.indexOf(",", first);
        }
    }
    /* 
     * cclSingleUPSInfoMIBRequestOperations
     */
    public void setsusBatAlarm(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        // Any parsed integer is stored at index 720 for the given port and UPS.
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
        } catch (NumberFormatException nfe) {
            return;
        }
        util.cclsetUPSInfoData(Monitor1.osName, 720, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
    }

    public void setsusEnableReboot(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        // The write sits inside the try, so it happens only when the text parses.
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 722, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setupsOutputRating(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        // Same pattern, for index 504, which is the rating reported by funupsOutputRating.
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 504, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setupsGreenFunction(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        // Same pattern, for index 728.
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 728, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setupsAutoTest(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        // Same pattern, for index 729.
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 729, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }


    public void setupsInputType(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        // Only 0, 1 and 2 are stored. Other numbers are dropped without an error.
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
            if (tmpInt >= 0 && tmpInt <= 2) {
                util.cclsetUPSInfoData(Monitor1.osName, 912, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
            };
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setupsEBM(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        // The value is stored first and then sent as two digits: 5 gives "EB05" and 12 gives
        // "EB12", with command id 36, the id setsusUPSCtlPara also uses for "EB".
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 813, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
            if (tmpInt >= 10) {
                tmpString = "EB" + String.valueOf(tmpInt);
            } else {
                tmpString = "EB0" + String.valueOf(tmpInt);
            }
            util.sendImediatelyCommand(tmpString, 36, portIndex, upsIndex);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusEnableECO(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        // The Enable* setters from here on each store any parsed integer at their own index (747
        // to 756) for the given port and UPS.
        int values;
        try {
            values = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 747, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusEnableEPO(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int values;
        try {
            values = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 748, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusEnableConverter(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int values;
        try {
            values = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 749, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusEnableBuzerAlarm(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int values;
        try {
            values = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 750, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusEnableAutoTransfer(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int values;
        try {
            values = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 751, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusEnableAutoDetectFreq(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int values;
        try {
            values = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 752, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusEnablePowerSement(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int values;
        try {
            values = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 753, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusEnableParallel(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int values;
        try {
            values = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 754, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusEnableShortCurcultClear(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int values;
        try {
            values = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 755, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusEnableDeepSchager(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        int values;
        try {
            values = Integer.parseInt(setDataString);
            util.cclsetUPSInfoData(Monitor1.osName, 756, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusOutputVolt(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        // Only ratings listed in SSettingsClass.RATINGV are stored. Nothing is sent to the device.
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
            if (SSettingsClass.RATINGV.contains(tmpInt)) {
                util.cclsetUPSInfoData(Monitor1.osName, 504, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
            }

        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusOutputVoltAjust(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        // Accepts exactly three characters, a sign or digit followed by two digits. For "-05" it
        // stores -5 and sends "VT-05" with id 105. The command is sent with the original text even
        // if storing fails.
        int tmpInt = 0;
        String tmpString = "";
        String tmpString2 = "";
        if (setDataString == null || setDataString.length() != 3) {
            return;
        }
        char signChar = setDataString.charAt(0);
        if (signChar != '-' && signChar != '+' && (signChar < '0' || signChar > '9')) {
            return;
        }
        for (int i = 1; i < 3; i++) {
            char c = setDataString.charAt(i);
            if (c < '0' || c > '9') {
                return;
            }
        }
        if (setDataString.substring(0, 1).equals("-")) {
            if (setDataString.substring(1, 2).equals("0")) {
                tmpString2 = "-" + setDataString.substring(2, 3);
            } else {
                tmpString2 = "-" + setDataString.substring(1, 3);
            }
        } else {
            if (setDataString.substring(1, 2).equals("0")) {
                tmpString2 = setDataString.substring(2, 3);
            } else {
                tmpString2 = setDataString.substring(1, 3);
            }
        }
        try {
            tmpInt = Integer.parseInt(tmpString2);
            util.cclsetUPSInfoData(Monitor1.osName, 757, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
        } catch (NumberFormatException nfe) {
            tmpInt = 0;
        }
        tmpString = "VT" + setDataString;
        util.sendImediatelyCommand(tmpString, 105, portIndex, upsIndex);
    }

    public void setsusMaxChager(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        // Values 1 to 8 are stored at index 760 and sent as "CA" plus the original text, for
        // example "CA3" with id 110.
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
            if (tmpInt >= 1 && tmpInt <= 8) {
                util.cclsetUPSInfoData(Monitor1.osName, 760, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
                tmpString = "CA" + setDataString;
                util.sendImediatelyCommand(tmpString, 110, portIndex, upsIndex);
            };
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusBatteryUnix(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        // Values 12 to 24 are stored at index 761 and sent as "CP" plus the text with id 108.
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
            if (tmpInt >= 12 && tmpInt <= 24) {
                util.cclsetUPSInfoData(Monitor1.osName, 761, tmpInt, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
                tmpString = "CP" + setDataString;
                util.sendImediatelyCommand(tmpString, 108, portIndex, upsIndex);
            };
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    public void setsusMaxActiveW(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        // Values from 400 to 8000 are padded to four digits: 500 gives "MW0500" and 8000 gives
        // "MW8000", both with id 112. Nothing is stored.
        int tmpInt = 0;
        String tmpString = "";
        try {
            tmpInt = Integer.parseInt(setDataString);
            if (tmpInt >= 400 && tmpInt <= 8000) {

                if (tmpInt < 1000) {
                    tmpString = "MW0" + setDataString;
                } else {
                    tmpString = "MW" + setDataString;
                }
                util.sendImediatelyCommand(tmpString, 112, portIndex, upsIndex);
            };
        } catch (NumberFormatException nfe) {
            return;
        }
    }

    /**
     * Sends the "MV" command with the value zero-padded to five digits.
     * @param setDataString value to send, accepted from 500 to 10000
     * @param remoteProtocol remote protocol
     * @param remoteBuffer remote buffer index
     * @param portIndex port array index
     * @param upsIndex UPS index on the port
     */
    public void setsusMaxViewV(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex)
    {
        int tmpInt = 0;
        String tmpString = "";
        try
        {
            tmpInt = Integer.parseInt(setDataString);

            if ((tmpInt >= 500) && (tmpInt <= 10000))
            {
                // Example: 750 gives "MV00750", 2500 gives "MV02500" and 10000 gives "MV10000".
                if (tmpInt < 1000)
                    tmpString = "MV00" + setDataString;
                else if ((tmpInt >= 1000) && (tmpInt < 10000))
                    tmpString = "MV0" + setDataString;
                else
                    tmpString = "MV" + setDataString;

                util.sendImediatelyCommand(tmpString, 114, portIndex, upsIndex);
            }
        }
        catch(NumberFormatException nfe)
        {

        }
    }

    public void setupsModeEnable(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex)
    {
        // Only 0 and 2 are accepted, sent as "MT0" or "MT2" with id 47. Nothing is stored.
        int tmpInt = 0;
        String tmpString = "";
        try
        {
            tmpInt = Integer.parseInt(setDataString);

            if ((tmpInt == 0) || (tmpInt == 2))
            {
                if (tmpInt == 0)
                    tmpString = "MT0";
                else
                    tmpString = "MT2";

                util.sendImediatelyCommand(tmpString, 47, portIndex, upsIndex);
            }
        }
        catch(NumberFormatException nfe)
        {

        }
    }

    public void setupsSlewRate(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex)
    {
        // Values 1 to 3 are sent as "SR1" to "SR3" with id 45.
        int tmpInt = 0;
        String tmpString = "";

        try
        {
            tmpInt = Integer.parseInt(setDataString);

            if ((tmpInt >= 1) && (tmpInt <= 3))
            {
                tmpString = "SR" + String.valueOf(tmpInt);
                util.sendImediatelyCommand(tmpString, 45, portIndex, upsIndex);
            }
        }
        catch(NumberFormatException nfe)
        {

        }
    }


    public void setupsBypassVoltRange(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex)
    {
        // Needs "low;high", each from 5 to 30, padded to three digits and joined with a space:
        // "8;15" sends "BV008 015" with id 54. If either field fails its check, nothing is sent
        // and nothing is stored.
        String sCommand;
        int first;
        int tmpInt;
        String tmpString;

        first = setDataString.indexOf(";", 0);

        if (first == -1)
            return;

        tmpString = setDataString.substring(0, first);

        try
        {
           tmpInt = Integer.parseInt(tmpString);
        }
        catch(Exception e)
        {
            return;
        }

        if ((tmpInt < 5) || (tmpInt > 30))
            return;
        if (tmpInt < 10)
        {
            sCommand = "BV00";
            sCommand = sCommand + String.valueOf(tmpInt);
        }
        else
        {
            sCommand = "BV0";
            sCommand = sCommand + String.valueOf(tmpInt);
        }

        sCommand = sCommand + " ";

        first += 1;
        tmpString = setDataString.substring(first, setDataString.length());

        try
        {
           tmpInt = Integer.parseInt(tmpString);
        }
        catch(Exception e)
        {
            return;
        }

        if ((tmpInt < 5) || (tmpInt > 30))
            return;
        if (tmpInt < 10)
        {
            sCommand = sCommand + "00";
            sCommand = sCommand + String.valueOf(tmpInt);
        }
        else
        {
            sCommand = sCommand + "0";
            sCommand = sCommand + String.valueOf(tmpInt);
        }

        util.sendImediatelyCommand(sCommand, 54, portIndex, upsIndex);

        return;
    }

    public void setupsBypassFreqRange(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex)
    {
        // Same layout with a range of 2 to 20: "5;12" sends "BF005 012" with id 52.
        String sCommand;
        int first;
        int tmpInt;
        String tmpString;

        first = setDataString.indexOf(";", 0);

        if (first == -1)
            return;

        tmpString = setDataString.substring(0, first);

        try
        {
           tmpInt = Integer.parseInt(tmpString);
        }
        catch(Exception e)
        {
            return;
        }

        if ((tmpInt < 2) || (tmpInt > 20))
            return;
        if (tmpInt < 10)
        {
            sCommand = "BF00";
            sCommand = sCommand + String.valueOf(tmpInt);
        }
        else
        {
            sCommand = "BF0";
            sCommand = sCommand + String.valueOf(tmpInt);
        }

        sCommand = sCommand + " ";

        first += 1;
        tmpString = setDataString.substring(first, setDataString.length());
        
        try
        {
           tmpInt = Integer.parseInt(tmpString);
        }
        catch(Exception e)
        {
            return;
        }

        if ((tmpInt < 2) || (tmpInt > 20))
            return;
        if (tmpInt < 10)
        {
            sCommand = sCommand + "00";
            sCommand = sCommand + String.valueOf(tmpInt);
        }
        else
        {
            sCommand = sCommand + "0";
            sCommand = sCommand + String.valueOf(tmpInt);
        }

        util.sendImediatelyCommand(sCommand, 52, portIndex, upsIndex);

        return;
    }

    public void setupsECOVoltRange(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex)
    {
        // Fields must be 1 to 10. Each is stored at index 737 or 738 with buffer 0 as soon as it
        // passes, so a bad second field leaves the first stored and sends nothing. "3;10" sends
        // "EV003 010" with id 43.
        String sCommand;
        int first;
        int tmpInt;
        String tmpString;

        first = setDataString.indexOf(";", 0);

        if (first == -1)
            return;

        tmpString = setDataString.substring(0, first);

        try
        {
           tmpInt = Integer.parseInt(tmpString);
        }
        catch(Exception e)
        {
            return;
        }
        
        if ((tmpInt < 1) || (tmpInt > 10))
            return;

        util.cclsetUPSInfoData(Monitor1.osName, 737, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);

        if (tmpInt < 10)
        {
            sCommand = "EV00";
            sCommand = sCommand + String.valueOf(tmpInt);
            sCommand = sCommand + " ";
        }
        else
        {
            sCommand = "EV0";
            sCommand = sCommand + String.valueOf(tmpInt);
            sCommand = sCommand + " ";
        }

        first += 1;
        tmpString = setDataString.substring(first, setDataString.length());
        
        try
        {
           tmpInt = Integer.parseInt(tmpString);
        }
        catch(Exception e)
        {
            return;
        }

        if ((tmpInt < 1) || (tmpInt > 10))
            return;

        util.cclsetUPSInfoData(Monitor1.osName, 738, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);

        if (tmpInt < 10)
        {
            sCommand = sCommand + "00";
            sCommand = sCommand + String.valueOf(tmpInt);
        }
        else
        {
            sCommand = sCommand + "0";
            sCommand = sCommand + String.valueOf(tmpInt);
        }

        util.sendImediatelyCommand(sCommand, 43, portIndex, upsIndex);

        return;
    }

    public void setupsECOFreqRange(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex)
    {
        // Same as the ECO voltage setter with a range of 2 to 10, storing indices 739 and 740 and
        // sending "EF" with id 41.
        String sCommand;
        int first;
        int tmpInt;
        String tmpString;

        first = setDataString.indexOf(";", 0);

        if (first == -1)
            return;

        tmpString = setDataString.substring(0, first);

        try
        {
           tmpInt = Integer.parseInt(tmpString);
        }
        catch(Exception e)
        {
            return;
        }

        if ((tmpInt < 2) || (tmpInt > 10))
            return;

        util.cclsetUPSInfoData(Monitor1.osName, 739, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);

        if (tmpInt < 10)
        {
            sCommand = "EF00";
            sCommand = sCommand + String.valueOf(tmpInt);
        }
        else
        {
            sCommand = "EF0";
            sCommand = sCommand + String.valueOf(tmpInt);
        }

        sCommand = sCommand + " ";

        first += 1;
        tmpString = setDataString.substring(first, setDataString.length());
        
        try
        {
           tmpInt = Integer.parseInt(tmpString);
        }
        catch(Exception e)
        {
            return;
        }

        if ((tmpInt < 2) || (tmpInt > 10))
            return;

        util.cclsetUPSInfoData(Monitor1.osName, 740, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);

        if (tmpInt < 10)
        {
            sCommand = sCommand + "00";
            sCommand = sCommand + String.valueOf(tmpInt);
        }
        else
        {
            sCommand = sCommand + "0";
            sCommand = sCommand + String.valueOf(tmpInt);
        }

        util.sendImediatelyCommand(sCommand, 41, portIndex, upsIndex);

        return;
    }


    public void setupsLineFreqRange(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex)
    {
        // Same as the ECO frequency setter, with "LF" and id 116. The first field is stored at
        // index 746 and the second at 745.
        String sCommand;
        int first;
        int tmpInt;
        String tmpString;

        first = setDataString.indexOf(";", 0);

        if (first == -1)
            return;

        tmpString = setDataString.substring(0, first);

        try
        {
           tmpInt = Integer.parseInt(tmpString);
        }
        catch(Exception e)
        {
            return;
        }

        if ((tmpInt < 2) || (tmpInt > 10))
            return;

        util.cclsetUPSInfoData(Monitor1.osName, 746, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);

        if (tmpInt < 10)
        {
            sCommand = "LF00";
            sCommand = sCommand + String.valueOf(tmpInt);
        }
        else
        {
            sCommand = "LF0";
            sCommand = sCommand + String.valueOf(tmpInt);
        }

        sCommand = sCommand + " ";

        first += 1;
        tmpString = setDataString.substring(first, setDataString.length());
        
        try
        {
           tmpInt = Integer.parseInt(tmpString);
        }
        catch(Exception e)
        {
            return;
        }

        if ((tmpInt < 2) || (tmpInt > 10))
            return;

        util.cclsetUPSInfoData(Monitor1.osName, 745, tmpInt, "", -1L, portIndex, upsIndex, -1, 0);

        if (tmpInt < 10)
        {
            sCommand = sCommand + "00";
            sCommand = sCommand + String.valueOf(tmpInt);
        }
        else
        {
            sCommand = sCommand + "0";
            sCommand = sCommand + String.valueOf(tmpInt);
        }

        util.sendImediatelyCommand(sCommand, 116, portIndex, upsIndex);

        return;
    }

    /*
     *	Writes the configuration when setDataString is "1".
     */
    public void setsusWriteCFG(String setDataString, int remoteProtocol, int remoteBuffer)
    {
        int tmpInt = 0;
        try
        {
            tmpInt = Integer.parseInt(setDataString);
        }
        catch(NumberFormatException nfe)
        {
            return;
        }
        // Text that does not parse, and numbers other than 1, do nothing.
        if ((tmpInt < 0) || (tmpInt > 1))
            tmpInt = 0;

        if (tmpInt == 1)
        {
            new util();
            util.mWriteCFG(Monitor1.osName);
        }
    }

    public void setsusEnableRemainingTimeShut(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex)
    {
        // The per-UPS setters below all go through setArrayDataInt with this index, so their text
        // uses the comma-terminated layout that getArrayDataInt reports.
        setArrayDataInt(setDataString, 819, portIndex, remoteBuffer);
    }

    public void setsusRemainingTimeShut(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex)
    {
        // Writes index 820 only. funsusRemainingTimeShut reports this array together with index
        // 805.
        setArrayDataInt(setDataString, 820, portIndex, remoteBuffer);
    }

    public void setsusEnableCapacitySd(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex)
    {
        // Index 823, the array read by funsusEnableCapacitySd.
        setArrayDataInt(setDataString, 823, portIndex, remoteBuffer);
    }

    public void setsusCapacitySdValue(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex)
    {
        // Index 824, the array read by funsusCapacitySdValue.
        setArrayDataInt(setDataString, 824, portIndex, remoteBuffer);
    }

    public String getGeneralCommunity(String ipString, int flag)
    {
        // Returns "public" whatever address and flag are given. SNMPSend also sets that community
        // on every outgoing PDU.
        String cclReturn = "public";

        return cclReturn;
    }

    /**
     * Replies to the sender with the host name, port, UPS and IP list information.
     * @param pdu SnmpPDU containing the message of client.
     */
    void replyAgentInfo(SnmpPDU pdu)
    {
            // Builds one PDU that describes this host: the host name, the ports with their UPS
            // counts, and the local address list. For each port it adds several per-UPS arrays,
            // each written as "port,count,v0,v1,...,". The PDU is sent back to the trap's sender.
            int i, j, k, portIndex, upsNo, tmpInt, ipNo;
            SnmpOID oid;
            SnmpPDU pdu2 = new SnmpPDU();
            String tmpStr1, tmpStr2, tmpString, IPs, tmpIP;

            sutil.getIpFromPdu(pdu);

            SnmpAPI api = SNMPAgent.api;
            pdu2.setCommand((byte)0xA3);

            try
            {
                tmpStr2 = Monitor1.localHostName;
            }
            catch(Exception e)
            {
                tmpStr2 = "";
            }

            // The first value has the form "host,portCount,name,upsCount,...#port;port;". The list
            // of local addresses from index 1925 is added after a second "#" only when there is at
            // least one. With one port named COM1 holding two UPSs, the text is
            // "host,1,COM1,2,#0;".
            tmpString = tmpStr2 + ",";

            tmpInt = util.cclgetDataInt(Monitor1.osName, 2201, -1, 0);
            tmpStr2 = String.valueOf(tmpInt);
            tmpString = tmpString + tmpStr2;
            tmpString = tmpString + ",";
            tmpStr1 = "";
            for (i = 0; i < tmpInt; i ++) 
            {
                tmpStr2 = util.cclgetDataString(Monitor1.osName, 2202, i, 0);
                tmpString = tmpString + tmpStr2;
                tmpString = tmpString + ",";

                // Index 2209 gives the port number for list position i. That number, not i,
                // addresses the UPS count and all per-UPS reads.
                portIndex = util.cclgetDataInt(Monitor1.osName, 2209, i, 0);
                j = util.cclgetDataInt(Monitor1.osName, 2203, portIndex, 0);
                tmpStr2 = String.valueOf(j);
                tmpString = tmpString + tmpStr2;
                tmpString = tmpString + ",";
                tmpStr1 = tmpStr1 + String.valueOf(portIndex);
                tmpStr1 = tmpStr1 + ";";
            }
            tmpString = tmpString + "#";
            tmpString = tmpString + tmpStr1;
            
            new util();
            ipNo = util.cclgetDataInt(Monitor1.osName, 1926, -1, 0);
            IPs = "";
            for (int ipIndex = 0; ipIndex < ipNo; ipIndex++)
            {
                new util();
                tmpIP = util.cclgetDataString(Monitor1.osName, 1925, ipIndex, 0);
                IPs += tmpIP;
                IPs += ",";
            }
            
            if (!IPs.equals("" )) {
                tmpString = tmpString + "#";
                tmpString = tmpString + IPs;
            }
	    
            oid = new SnmpOID(".1.3.6.1.4.1.1437.1.6.1.0");
            // (byte)0xFF is -1 as a byte, so addvarbind takes the STRING path from the type name.
            addvarbind(pdu2, oid, "STRING", tmpString, (byte)0xFF);

            k = util.cclgetDataInt(Monitor1.osName, 2201, -1, 0);
            // The object IDs inside this loop are the same for every port, so a host with two
            // ports puts each of them into the PDU twice, once per port.
            for (i = 0; i < k; i ++) 
            {
                tmpStr2 = util.cclgetDataString(Monitor1.osName, 2202, i, 0);
                portIndex = util.cclgetDataInt(Monitor1.osName, 2209, i, 0);
                upsNo = util.cclgetDataInt(Monitor1.osName, 2203, portIndex, 0);
                tmpString = String.valueOf(portIndex) + ",";
                tmpString = tmpString + String.valueOf(upsNo);
                tmpString = tmpString + ",";

                for (j = 0; j < upsNo; j ++) {
                    tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2204, portIndex, 0, j);
                    tmpStr2 = String.valueOf(tmpInt);
                    tmpString = tmpString + tmpStr2;
                    tmpString = tmpString + ",";
                }

                oid = new SnmpOID(".1.3.6.1.4.1.1437.1.6.2.0");
                addvarbind(pdu2, oid, "STRING", tmpString, (byte)0xFF);

                tmpString = String.valueOf(portIndex) + ",";
                tmpString = tmpString + String.valueOf(upsNo);
                tmpString = tmpString + ",";
                for (j = 0; j < upsNo; j ++) {
                    tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, j);
                    tmpStr2 = String.valueOf(tmpInt);
                    tmpString = tmpString + tmpStr2;
                    tmpString = tmpString + ",";
                }

                oid = new SnmpOID(".1.3.6.1.4.1.1437.1.6.3.1.1.0");
                addvarbind(pdu2, oid, "STRING", tmpString, (byte)0xFF);
                // Port types 8 and 0x11 report 129 entries and type 6 reports 7, instead of the
                // stored UPS count. That upsNo then applies to every later list for this port,
                // including the addIntToPDU arrays.
                tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, 0);
                if ((tmpInt == 0x08) || (tmpInt == 0x11))
                    upsNo = 129;
                else if (tmpInt == 0x06)
                    upsNo = 7;
                int upsType = tmpInt;
                tmpString = String.valueOf(portIndex) + ",";
                tmpString = tmpString + String.valueOf(upsNo);
                tmpString = tmpString + ",";
                for (j = 0; j < upsNo; j ++) 
                {
                    // Type 0x15 reads its status from index 765 and every other type from 701.
                    if (upsType == 0x15)
                        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 765, portIndex, j, -1, 0);
                    else
                        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 701, portIndex, j, -1, 0);                    
                    tmpStr2 = String.valueOf(tmpInt);
                    tmpString = tmpString + tmpStr2;
                    tmpString = tmpString + ",";
                }
                oid = new SnmpOID(".1.3.6.1.4.1.1437.1.6.3.1.2.0");
                addvarbind(pdu2, oid, "STRING", tmpString, (byte)0xFF);
                tmpString = String.valueOf(portIndex) + ",";
                tmpString = tmpString + String.valueOf(upsNo);
                tmpString = tmpString + ",";
                for (j = 0; j < upsNo; j ++) 
                {
                    tmpStr2 = util.cclgetUPSInfoString(Monitor1.osName, 502, portIndex, j, -1, 0);
                    tmpString = tmpString + tmpStr2;
                    tmpString = tmpString + ",";
                }

                oid = new SnmpOID(".1.3.6.1.4.1.1437.1.6.4.0");
                addvarbind(pdu2, oid, "STRING", tmpString, (byte)0xFF);
                tmpString = String.valueOf(portIndex) + ",";
                tmpString = tmpString + String.valueOf(upsNo);
                tmpString = tmpString + ",";
                for (j = 0; j < upsNo; j ++) 
                {
                    tmpStr2 = util.cclgetUPSInfoString(Monitor1.osName, 2212, portIndex, j, -1, 0);

                    tmpString = tmpString + sutil.getValidSerialNum(tmpStr2);
                    tmpString = tmpString + ",";
                }

                oid = new SnmpOID(".1.3.6.1.4.1.1437.1.29.1.0");
                addvarbind(pdu2, oid, "STRING", tmpString, (byte)0xFF);

                tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, 0);
                // Types 0x0e and 0x19 skip the load list. They send "type,port,0," followed by the
                // module values of index 730 for units 1 to 51.
                if ((tmpInt != 0x0e) && (tmpInt != 0x19))
                {
                    tmpString = String.valueOf(portIndex) + ",";
                    tmpString = tmpString + String.valueOf(upsNo);
                    tmpString = tmpString + ",";
                    for (j = 0; j < upsNo; j ++)
                    {
                        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 1004, portIndex, j, -1, 0);
                        tmpStr2 = String.valueOf(tmpInt);
                        tmpString = tmpString + tmpStr2;
                        tmpString = tmpString + ",";
                    }

                    oid = new SnmpOID(".1.3.6.1.2.1.33.1.1.5.0");
                    addvarbind(pdu2, oid, "STRING", tmpString, (byte)0xFF);


                    tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2205, portIndex, 0, 0);

                    // Types 8 and 0x11 add "type,port,count," followed by eight values of 731 and
                    // then index 732. Type 6 stops after the count from index 726.
                    if ((tmpInt == 0x08) || (tmpInt == 0x11))
                    {
                        tmpString = String.valueOf(tmpInt) + ",";
                        tmpString = tmpString + String.valueOf(portIndex);
                        tmpString = tmpString + ",";

                        tmpInt = util.cclgetDataInt(Monitor1.osName, 726, portIndex, 0);
                        tmpString = tmpString + String.valueOf(tmpInt) + ",";

                        for (j = 0; j < 8; j ++) 
                        {
                            tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 731, portIndex, j, -1, 0);
                            tmpString = tmpString + String.valueOf(tmpInt) + ",";
                        }

                        tmpInt = util.cclgetDataInt(Monitor1.osName, 732, portIndex, 0);
                        tmpString = tmpString + String.valueOf(tmpInt) + ",";

                        oid = new SnmpOID(".1.3.6.1.4.1.1437.1.28.4.0");
                        addvarbind(pdu2, oid, "STRING", tmpString, (byte)0xFF);
                    }
                    else if (tmpInt == 0x06)
                    {
                        tmpString = String.valueOf(tmpInt) + ",";
                        tmpString = tmpString + String.valueOf(portIndex);
                        tmpString = tmpString + ",";
                        
                        tmpInt = util.cclgetDataInt(Monitor1.osName, 726, portIndex, 0);
                        tmpString = tmpString + String.valueOf(tmpInt);
                        tmpString = tmpString + ",";

                        oid = new SnmpOID(".1.3.6.1.4.1.1437.1.28.4.0");
                        addvarbind(pdu2, oid, "STRING", tmpString, (byte)0xFF);
                    }
                }
                else
                {
                    tmpString = String.valueOf(tmpInt) + ",";
                    tmpString = tmpString + String.valueOf(portIndex) + ",";

                    tmpString = tmpString + "0";
                    tmpString = tmpString + ",";

                    for (j = 1; j < 52; j ++) 
                    {
                        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 730, portIndex, j, -1, 0);
                        tmpString = tmpString + String.valueOf(tmpInt);
                        tmpString = tmpString + ",";
                    }

                    oid = new SnmpOID(".1.3.6.1.4.1.1437.1.28.4.0");
                    addvarbind(pdu2, oid, "STRING", tmpString, (byte)0xFF);                
                }
                
                // The four extra arrays use OIDs from SSNMPProt1Class.OID_ARRAY at positions 206,
                // 204, 238 and 239. replyInternetAgentInfo uses 207 and 205 for the first two.
                addIntToPDU(pdu2, portIndex, upsNo, 743, 206);
                addIntToPDU(pdu2, portIndex, upsNo, 767, 204);

                addIntToPDU(pdu2, portIndex, upsNo, 510, 238);
                addStringToPDU(pdu2, portIndex, upsNo, 511, 239);
            }

            // The reply goes to the trap's source port.
            SNMPSend(sutil.getIpFromPdu(pdu), pdu2, pdu.getRemotePort());
    }
  /*
 * SNMP reply handlers that build and send responses for internet agent
 * information, UPS array data, and web server settings.
 */

	void replyInternetAgentInfo(SnmpPDU pdu) {
		
		// Builds the same kind of description as replyAgentInfo under different object IDs. The
		// type tests use decimal numbers, and 8, 17, 6, 21, 14 and 25 equal the hex 0x08, 0x11,
		// 0x06, 0x15, 0x0e and 0x19 used there. For types 14 and 25, the module list takes the
		// place of the load list here.
		SnmpPDU pdu2 = new SnmpPDU();
		sutil.getIpFromPdu(pdu);
		String tmpStr2 = null;
		SnmpAPI api = SNMPAgent.api;
		pdu2.setCommand((byte) 163);
		try{
			tmpStr2 = Monitor1.localHostName;
		}catch(Exception e){
			tmpStr2 = "";
		}
		String tmpString = "";
		tmpString = tmpStr2 + ",";
		
		int tmpInt = util.cclgetDataInt(Monitor1.osName, 2201, -1, 0);
		tmpStr2 = String.valueOf(tmpInt);
		tmpString = tmpString + tmpStr2;
		tmpString = tmpString + ",";
		SnmpOID oid = null;
		
		String tmpStr1 = "";
		for(int i=0;i<tmpInt;i++){
			tmpStr2 = util.cclgetDataString(Monitor1.osName, 2202, i, 0);
			tmpString = tmpString + tmpStr2;
			tmpString = tmpString + ",";
			
			int tmpInt2 = util.cclgetDataInt(Monitor1.osName,2209,i,0);
			int tmpInt1 = util.cclgetDataInt(Monitor1.osName, 2203, tmpInt2, 0);
			tmpStr2 = String.valueOf(tmpInt1);
			tmpString = tmpString + tmpStr2;
			tmpString = tmpString + ",";
			
			tmpStr1 = tmpStr1 + String.valueOf(tmpInt2);
			tmpStr1 = tmpStr1 + ";";
			
		}
		tmpString = tmpString + "#";
		tmpString = tmpString + tmpStr1;
		
		new util();
		String IPs = "";
		int ipNo = util.cclgetDataInt(Monitor1.osName, 1926, -1, 0);
		for(int ipIndex = 0; ipIndex < ipNo; ipIndex++){
			new util();
			String tmpIP = util.cclgetDataString(Monitor1.osName, 1925, ipIndex, 0);
			IPs += tmpIP;
			IPs += ",";
		}
		if(!IPs.equals("")){
			tmpString += "#";
			tmpString += IPs;
		}
		oid = new SnmpOID(".1.3.6.1.4.1.1437.1.2.2.0");
		// The type byte -1 is the same value as the (byte)0xFF used in replyAgentInfo.
		addvarbind(pdu2, oid,"STRING", tmpString, (byte) -1);
		
		int portCount = util.cclgetDataInt(Monitor1.osName, 2201, -1, 0);
		for(int i=0;i<portCount;i++){
			tmpStr2 = util.cclgetDataString(Monitor1.osName, 2202, i, 0);
			int tmpInt2 = util.cclgetDataInt(Monitor1.osName,2209,i,0);
			int j=util.cclgetDataInt(Monitor1.osName, 2203, tmpInt2, 0);
			tmpString = String.valueOf(tmpInt2) + ",";
			tmpString = tmpString + String.valueOf(j);
			tmpString = tmpString + ",";
			
			for(int k=0;k<j;k++){
				tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2204, tmpInt2, 0, k);
				tmpStr2 = String.valueOf(tmpInt);
				tmpString += tmpStr2;
				tmpString = tmpString + ",";
			}
			
			oid = new SnmpOID(".1.3.6.1.4.1.1437.1.2.3.0");
			addvarbind(pdu2, oid,"STRING", tmpString, (byte) -1);
			
			tmpString = String.valueOf(tmpInt2) + ",";
			tmpString = tmpString + String.valueOf(j);
			tmpString = tmpString + ",";
			for(int k=0;k<j;k++){
				tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2205, tmpInt2, 0, k);
				tmpStr2 = String.valueOf(tmpInt);
				tmpString += tmpStr2;
				tmpString = tmpString + ",";
			}
			
			oid = new SnmpOID(".1.3.6.1.4.1.1437.1.2.4.0");
			addvarbind(pdu2, oid,"STRING", tmpString, (byte) -1);
			
			// the number of reported entries depends on the device type
			tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2205, tmpInt2, 0, 0);
			if((tmpInt == 8)||(tmpInt == 17))
			{
				j = 129;
			}else if(tmpInt == 6){
                j = 7;
			}
			int upsType = tmpInt;
			tmpString = String.valueOf(tmpInt2) + ",";
			tmpString = tmpString + String.valueOf(j);
			tmpString = tmpString + ",";
			for(int k=0;k<j;k++){
				if(upsType == 21){
					tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 765, tmpInt2, k, -1, 0);
				}else{
					tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 701, tmpInt2, k, -1, 0);
				}
				tmpStr2 = String.valueOf(tmpInt);
				tmpString += tmpStr2;
				tmpString = tmpString + ",";
			}
			oid = new SnmpOID(".1.3.6.1.4.1.1437.1.2.6.0");
			addvarbind(pdu2, oid,"STRING", tmpString, (byte) -1);
			
			
			tmpString = String.valueOf(tmpInt2) + ",";
			tmpString = tmpString + String.valueOf(j);
			tmpString = tmpString + ",";
			for(int k=0;k<j;k++){
				tmpStr2 = util.cclgetUPSInfoString(Monitor1.osName, 502, tmpInt2, k, -1, 0);
				tmpString += tmpStr2;
				tmpString = tmpString + ",";
			}
			oid = new SnmpOID(".1.3.6.1.4.1.1437.1.2.7.0");
			addvarbind(pdu2, oid,"STRING", tmpString, (byte) -1);
			
			tmpString = String.valueOf(tmpInt2) + ",";
			tmpString = tmpString + String.valueOf(j);
			tmpString = tmpString + ",";
			for(int k=0;k<j;k++){
				tmpStr2 = util.cclgetUPSInfoString(Monitor1.osName, 2212, tmpInt2, k, -1, 0);
				tmpString += sutil.getValidSerialNum(tmpStr2);
				tmpString = tmpString + ",";
			}
			oid = new SnmpOID(".1.3.6.1.4.1.1437.1.2.25.0");
			addvarbind(pdu2, oid,"STRING", tmpString, (byte) -1);
			
			tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2205, tmpInt2, 0, 0);
			// Types 14 and 25 send the module existence list under ".1.28.5.0". Other types send
			// the load list under the standard RFC 1628 load object ID, then the same type 8/17
			// and type 6 module details as replyAgentInfo.
			if((tmpInt == 14) || (tmpInt == 25)){
				tmpString = String.valueOf(tmpInt) + ",";
				tmpString = tmpString + String.valueOf(tmpInt2) + ",";
				tmpString = tmpString + "0";
				tmpString = tmpString + ",";
				for(int k=1; k<52;k++){
				  tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 730, tmpInt2, k, -1, 0);
				  tmpString += String.valueOf(tmpInt);
				  tmpString += ",";
				}
				oid = new SnmpOID(".1.3.6.1.4.1.1437.1.28.5.0");
				addvarbind(pdu2, oid, "STRING", tmpString, (byte)-1);
				
			}else{
				tmpString = String.valueOf(tmpInt2) + ",";
				tmpString = tmpString + String.valueOf(j);
				tmpString = tmpString + ",";
				for(int k=0;k<j;k++){
					tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 1004, tmpInt2, k, -1, 0);
					tmpStr2 = String.valueOf(tmpInt);
					tmpString += tmpStr2;
					tmpString = tmpString + ",";
				}
				oid = new SnmpOID(".1.3.6.1.2.1.33.1.2.3.0");
				addvarbind(pdu2, oid,"STRING", tmpString, (byte) -1);
				
				tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2205, tmpInt2, 0, 0);
				if((tmpInt == 8)||(tmpInt == 17)){
					tmpString = String.valueOf(tmpInt) + ",";
					tmpString = tmpString + String.valueOf(tmpInt2) + ",";
					tmpInt = util.cclgetDataInt(Monitor1.osName,726,tmpInt2,0);
					tmpString = tmpString + String.valueOf(tmpInt);
					tmpString = tmpString + ",";
					for(int k=0; k<8;k++){
					   tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 731, tmpInt2, k, -1, 0);
					   tmpStr2 = String.valueOf(tmpInt);
					   tmpString += tmpStr2;
					   tmpString = tmpString + ",";
					}
					tmpInt = util.cclgetDataInt(Monitor1.osName, 732, tmpInt2, 0);
					tmpString = tmpString + String.valueOf(tmpInt);
					tmpString = tmpString + ",";
					oid = new SnmpOID(".1.3.6.1.4.1.1437.1.28.5.0");
					addvarbind(pdu2, oid, "STRING", tmpString, (byte)-1);
					
				}else if(tmpInt == 6){
					tmpString = String.valueOf(tmpInt) + ",";
					tmpString = tmpString + String.valueOf(tmpInt2) + ",";
					tmpInt = util.cclgetDataInt(Monitor1.osName,726,tmpInt2,0);
					tmpString = tmpString + String.valueOf(tmpInt);
					tmpString = tmpString + ",";
					oid = new SnmpOID(".1.3.6.1.4.1.1437.1.28.5.0");
					addvarbind(pdu2, oid, "STRING", tmpString, (byte)-1);
				}
			}
			// These per-UPS arrays are sized with j, which may have been set to 129 or 7 above
			// according to the port type.
			addIntToPDU(pdu2,tmpInt2,j,743,207);
			addIntToPDU(pdu2,tmpInt2,j,767,205);
			addIntToPDU(pdu2,tmpInt2,j,510,238);
			addStringToPDU(pdu2,tmpInt2,j,511,239);
		}
		SNMPSend(sutil.getIpFromPdu(pdu), pdu2, pdu.getRemotePort());
		
	}
	/**
	 * Appends "port,count,s0,s1,...," from index for UPS 0 to j - 1, under the object ID at
	 * position pos of SSNMPProt1Class.OID_ARRAY.
	 */
	private void addStringToPDU(SnmpPDU pdu,int tmpInt2,int j,int index, int pos){
		int i;
		String tmpString = String.valueOf(tmpInt2) + ",";
		tmpString = tmpString + String.valueOf(j);
		tmpString = tmpString + ",";
		for(i=0;i<j;i++){
			tmpString = tmpString + String.valueOf(util.cclgetUPSInfoString(Monitor1.osName, index, tmpInt2, i, -1, 0));
			tmpString += ",";
		}
		addvarbind(pdu, new SnmpOID(SSNMPProt1Class.OID_ARRAY[pos]),"STRING", tmpString, (byte) -1); 
	}
	/**
	 * Integer counterpart of addStringToPDU. With port 0, count 2 and values 3 and 4 it appends
	 * "0,2,3,4,".
	 */
	private void addIntToPDU(SnmpPDU pdu,int tmpInt2,int j,int index,int pos){
		int tmpInt,i;
	
		String tmpString = String.valueOf(tmpInt2) + ",";
		tmpString = tmpString + String.valueOf(j);
		tmpString = tmpString + ",";
		for(i=0;i<j;i++){
			tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, index, tmpInt2, i, -1, 0);
			tmpString = tmpString + String.valueOf(tmpInt);
			tmpString += ",";
		}
		addvarbind(pdu, new SnmpOID(SSNMPProt1Class.OID_ARRAY[pos]),"STRING", tmpString, (byte) -1);
	}
	/**
	 * One comma-terminated value per UPS, counted at index 2203 for the port in indexData. Three
	 * UPSs holding 1, 0 and 1 give "1,0,1,", the layout setArrayDataInt reads back.
	 */
	private void getArrayDataInt(int bufferIndex, int indexData){
		int i = 0;
		StringBuffer tmpBuffer = new StringBuffer("");
		int upsNo = util.cclgetDataInt(Monitor1.osName, 2203, indexData, 0);
		for(i=0; i<upsNo; i++){
			int tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, bufferIndex, indexData, i, -1, 0);
			tmpBuffer.append(String.valueOf(tmpInt) + ",");
		}
		SNMPAgent.dataString = tmpBuffer.toString();
		SNMPAgent.dataType = "STRING";
	}
	
	/**
	 * Writes the values to UPS 0, 1 and so on of port computerID, using index as the buffer. The
	 * first field that is not a number, including an empty one, ends the loop, so "1,0,x,1" writes
	 * only UPS 0 and 1.
	 */
	private void setArrayDataInt(String setDataString, int bufferIndex, int computerID, int index){
		String[] values = sutil.splitString(setDataString,",");
		if((values == null) || (values.length == 0)) return;
		for(int i=0; i<values.length; i++)
		{
			int intValue = 0;
			try
			{
				intValue = Integer.parseInt(values[i]);
			}
			catch (NumberFormatException nfe)
			{
				break;
			}
			util.cclsetUPSInfoData(Monitor1.osName, bufferIndex, intValue, "", -1, computerID, i, -1, index);
		}
	}
	private void setDataInt(String setDataString, int bufferIndex, int computerID, int index){
		try
		{
			// Writes one per-UPS value, with computerID as the port and index as the UPS number,
			// always into buffer 0.
			int intValue = Integer.parseInt(setDataString);
			util.cclsetUPSInfoData(Monitor1.osName, bufferIndex, intValue, "", -1, computerID, index, -1, 0);
		}
		catch (NumberFormatException nfe)
		{
			return;
		}
	}
	private void setDataString(String setDataString, int bufferIndex, int computerID, int index){
		
		// String counterpart of setDataInt: the text is stored unchanged for that port and UPS in
		// buffer 0.
		util.cclsetUPSInfoData(Monitor1.osName, bufferIndex, -1, setDataString, -1, computerID, index, -1, 0);
			
	}
	private void setDataInt(String setDataString, int bufferIndex){
		
		try
		{
			// Writes a general value with buffer 0. Text that does not parse leaves the stored
			// value unchanged.
			int intValue = Integer.parseInt(setDataString);
			util.cclsetData(Monitor1.osName, bufferIndex, intValue, "", -1, 0);
		}
		catch (NumberFormatException nfe)
		{
			return;
		}
	}
	public void setsusWebServer(String setDataString) {
		// "16,port" stores the port at index 1965, the value that command 226 reports, then
		// signals 16 through index 116 and writes the configuration. "17" only signals 17. For
		// example, "16,8080" sets port 8080.
		String[] datas = setDataString.split(",");
		
		try {
			int command = Integer.valueOf(datas[0]);
			if(command == 16) {
				int httpPort = Integer.valueOf(datas[1]);
				util.cclsetData(Monitor1.osName,1965, httpPort, "", -1, 0);
				util.cclsetData(Monitor1.osName,116, command, "", -1, 0);
				util.mWriteCFG(Monitor1.osName);
			}else if(command == 17){
				util.cclsetData(Monitor1.osName,116, command, "", -1, 0);
			}
		} 
		catch (Exception e) {
			// A missing second field or a value that is not a number ends up here: the trace is
			// printed and nothing further is written.
			e.printStackTrace();
		}

	}
}
