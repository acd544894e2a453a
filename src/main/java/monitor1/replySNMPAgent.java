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

public class replySNMPAgent implements SnmpClient {

	static int snmpTimerFlag = 0;
	static int EventLogLines = 0;
	static int DataLogLines = 0;
	static int TrapLogLines = 0;

	static int snmpSendFlag = 0;

	int tmpProtocol = -1;
	static int networkAlarmInputBad = 0;

	static StringBuffer sDownAgents = new StringBuffer("");

	public static void start() {
		SNMPAgent.replySession = new SnmpSession(SNMPAgent.api);
		SNMPAgent.replySession.addSnmpClient(new replySNMPAgent());

		SNMPAgent.replySession.setLocalPort(2199);

		SNMPAgent.replySession.setCommunity("public");
		try {
			SNMPAgent.replySession.open();

		} catch (SnmpException e) {
		}

		int type = util.cclgetDataInt(Monitor1.osName, 1959, -1, 0);
		if (type == 2 || type == 3) {
			new IPv6MuticastThread();
		}
	}

	public boolean authenticate(SnmpPDU req, String community) {
		return true;
	}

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
		remoteProtocol = 0;
		tmpProtocol = remoteProtocol;
		remoteBuffer = 0;
		String tmpString2 = "";

		int dataOK = -1;

		if (pdu.getCommand() == SnmpAPI.TRAP_REQ_MSG) {
			i = 0;
			while (pdu.getObjectID(i) != null) {
				tmpString = pdu.getObjectID(i).toString();
				i++;
				tmpInt = getCommandNo(tmpString);
				// remote shutdown is only handled when it is allowed
				if (tmpInt == 2527
						&& util.cclgetDataInt(Monitor1.osName, 263, -1, 0) == 1) {
					if (Shutdown.remoteShutdownFlag != 1) {
						Shutdown.instance
								.dealRemoteShutdownCommand(sutil
										.getIpFromPdu(pdu));
					}
				}
			}
		} else if (pdu.getCommand() == SnmpAPI.TRAP2_REQ_MSG) {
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
			dataOK = 1;
			i = 0;
			SnmpPDU p2 = new SnmpPDU();
			SNMPAgent.dataIP = sutil.getIpFromPdu(pdu);
			p2.setCommand(SnmpAPI.GET_RSP_MSG);
			p2.setReqid(pdu.getReqid());
			while (pdu.getObjectID(i) != null) {
				tmpString = pdu.getObjectID(i).toString();
				i++;
				SnmpOID tempoid = new SnmpOID(tmpString);
				if (tempoid.toValue() == null) {
					continue;
				}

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

				tmpInt = getCommandNo(tmpString);
				if (tmpInt != -1) {
					getCommandNoData(tmpInt, portIndex, upsIndex);

					if (SNMPAgent.dataString.equals("CCLCCL")) {
						continue;
					}

					addvarbind(p2, tempoid, SNMPAgent.dataType,
							SNMPAgent.dataString, (byte) -1);
				}
			}
			p2.setCommunity(this.getGeneralCommunity(sutil
					.getIpFromPdu(pdu), 0));
			SNMPSend(sutil.getIpFromPdu(pdu), p2, pdu.getRemotePort());
		} else if (pdu.getCommand() == SnmpAPI.GET_RSP_MSG) {
			dataOK = 1;
			i = 0;
			SNMPAgent.dataIP = sutil.getIpFromPdu(pdu);

			while (pdu.getObjectID(i) != null) {
				tmpString = pdu.getObjectID(i).toString();

				i++;
				tmpInt = getCommandNo(tmpString);
				if (tmpInt != -1) {
					tmpString2 = pdu.getVariable(i - 1).toString();
					tmpInt2 = this.setCommandNoData(tmpInt, tmpString2,
							remoteProtocol, remoteBuffer, 0, 0);
				}
			}
		} else if (pdu.getCommand() == SnmpAPI.GETNEXT_REQ_MSG) {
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

	public void debugPrint(String str) {
	}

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
		sendPDU.setCommunity("public");

		String scopeIDString;

		scopeIDString = util.getSendScopeID(IP);
		// link-local and site-local IPv6 addresses are tried with each scope ID in turn
		if (Monitor1.osName != 8 && Monitor1.osName != 24
				&& (IP.startsWith("FE80") || IP.startsWith("fe80")
						|| IP.startsWith("FEC0") || IP.startsWith("fec0"))
				&& !scopeIDString.equals("")) {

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

	public int getCommandNo(String tmpString) {
		int returnCommand = -1;
		int i = 0;
		String tmpString2 = "";
		int tmpInt = 0;
		int cclFound = 0;

		if (tmpString.indexOf("1437") != -1) {
			i = 0;
			tmpString2 = (String) SSNMPMibClass.Sinetec1Mibs[i][0];
			tmpString2 = tmpString2 + ".";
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
				tmpString2 = (String) SSNMPMibClass.Sinetec1Mibs[i][0];
				tmpString2 = tmpString2 + ".";
			}
			if (SSNMPMibClass.Sinetec1Mibs[i][2].equals("1")) {
				SNMPAgent.dataOID = (String) SSNMPMibClass.Sinetec1Mibs[i][0];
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
			tmpString2 = (String) SSNMPMibClass.RFC1628Mibs[i][0];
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
				tmpString2 = (String) SSNMPMibClass.RFC1628Mibs[i][0];
				tmpString2 = tmpString2 + ".";
			}

			// retry as a scalar instance
			if (cclFound == 0) {
				i = 0;
				tmpString2 = (String) SSNMPMibClass.RFC1628Mibs[i][0];
				tmpString2 = tmpString2 + ".";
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
					tmpString2 = (String) SSNMPMibClass.RFC1628Mibs[i][0];
					tmpString2 = tmpString2 + ".";
				}
			}

			if (cclFound == 1) {
				if (SSNMPMibClass.RFC1628Mibs[i][2].equals("1")) {
					SNMPAgent.dataOID = (String) SSNMPMibClass.RFC1628Mibs[i][0];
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
				SNMPAgent.dataOID = "";
				SNMPAgent.dataIndex = 0;
			}
		}

		return returnCommand;
	}

}
