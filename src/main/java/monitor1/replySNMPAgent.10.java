package monitor1;
import com.adventnet.snmp.snmp2.SnmpClient;

public class replySNMPAgent implements SnmpClient {
	 public void setsusChgAudAlarm(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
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
		int tmpInt = 0;
				
		try {
			tmpInt = Integer.parseInt(setDataString);
		} catch (NumberFormatException nfe) {
			return;
		}
				
		util.cclsetData(Monitor1.osName, 261, tmpInt, "", -1L, remoteBuffer);
	}
			
	public void setsusEnableShutdownFile(String setDataString, int remoteProtocol, int remoteBuffer) {
		int tmpInt = 0;
				
		try {
			tmpInt = Integer.parseInt(setDataString);
		} catch (NumberFormatException nfe) {
			return;
		}
				
		util.cclsetData(Monitor1.osName, 262, tmpInt, "", -1L, remoteBuffer);
	}
			
	public void setsusAcceptRemoteDown(String setDataString, int remoteProtocol, int remoteBuffer) {
		int tmpInt = 0;
				
		try {
			tmpInt = Integer.parseInt(setDataString);
		} catch (NumberFormatException nfe) {
			return;
		}
				
		util.cclsetData(Monitor1.osName, 263, tmpInt, "", -1L, remoteBuffer);
	}
			
	public void setsusAcceptRemoteDownIP(String setDataString, int remoteProtocol, int remoteBuffer) {
		util.cclsetData(Monitor1.osName, 299, -1, setDataString, -1L, remoteBuffer);
	}

	public void setsusSystemDownType(String setDataString, int remoteProtocol, int remoteBuffer) {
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
		util.cclsetData(Monitor1.osName, 264, -1, setDataString, -1L, remoteBuffer);
	}

	public void setsusFreqLowLimit(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			util.cclsetUPSInfoData(Monitor1.osName, 713, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
		} catch (NumberFormatException nfe) {
		}
	}

	public void setsusKeyOn(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			util.cclsetUPSInfoData(Monitor1.osName, 718, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
		} catch (NumberFormatException nfe) {
		}
	}

	public void setsusEnableAutoBypass(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			util.cclsetUPSInfoData(Monitor1.osName, 764, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
		} catch (NumberFormatException nfe) {
		}
	}

	public void setsusEnableBypass(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			util.cclsetUPSInfoData(Monitor1.osName, 721, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
		} catch (NumberFormatException nfe) {
		}
	}

	public void setsusFreqHighLimit(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			util.cclsetUPSInfoData(Monitor1.osName, 714, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
		} catch (NumberFormatException nfe) {
		}
	}

	public void setsusVoltLowLimit(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			util.cclsetUPSInfoData(Monitor1.osName, 715, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
		} catch (NumberFormatException nfe) {
		}
	}

	public void setsusVoltHighLimit(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values = Integer.parseInt(setDataString);
			util.cclsetUPSInfoData(Monitor1.osName, 716, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
		} catch (NumberFormatException nfe) {
		}
	}
			
	public void setupsIdentCellNo(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		try {
			int values;
					
			values = Integer.parseInt(setDataString);
					
			util.cclsetUPSInfoData(Monitor1.osName, 807, values, "", -1L, portIndex, upsIndex, -1, remoteBuffer);
		} catch (NumberFormatException nfe) {
		}
	}

	public void setupsIdentModel(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		util.cclsetUPSInfoData(Monitor1.osName, 502, -1, setDataString, -1L, portIndex, upsIndex, -1, remoteBuffer);
	}

	public void setupsIdentModelTITAN(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		util.cclsetUPSInfoData(Monitor1.osName, 509, -1, setDataString, -1L, portIndex, upsIndex, -1, remoteBuffer);
	}

	public void setupsTestId(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
		String s1 = "";
		int tmpInt;
				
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
		int tmpInt = 0;
				
		try {
			tmpInt = Integer.parseInt(setDataString);
		} catch (Exception e) {
		}
				
		util.cclsetData(Monitor1.osName, 2103, tmpInt, "", -1L, remoteBuffer);
	}
			
	public void setsusCustomer(String setDataString, int remoteProtocol, int remoteBuffer) {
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
		int tmpInt = 0;
				
		try {
			tmpInt = Integer.parseInt(setDataString);
		} catch (Exception e) {
		}
				
		util.cclsetData(Monitor1.osName, 2106, tmpInt, "", -1L, remoteBuffer);
	}

	public void setsusEMailToAddress(String setDataString, int remoteProtocol, int remoteBuffer) {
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
		
		else if (setDataString.startsWith("SI"))
			tmpInt = 69;
		else if (setDataString.startsWith("SMHLS"))
			tmpInt = 71;
		else if (setDataString.startsWith("SMLLS"))
			tmpInt = 72;
		else if (setDataString.startsWith("SIHLS"))
			tmpInt = 73;
		else if (setDataString.startsWith("SILLS"))
			tmpInt = 74;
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
				
		util.sendImediatelyCommand(setDataString, tmpInt, portIndex, upsIndex);
	}
}
