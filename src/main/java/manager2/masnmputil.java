/*
 * Builds SNMP read and write requests for the agent at Manager2.ViewBufferIP and sends each one
 * through replySNMPMgr.SNMPSend. Values to write are read from mautil for Manager2.ViewBuffer, and
 * OIDs come from SSNMPProt1Class.OID_ARRAY in three forms. An entry is used as-is for agent-wide
 * values, gets ".999.<port>.<unit>" appended by getOid for per-port or per-UPS values, or has its
 * last two characters replaced by a row number for table rows. Some read methods clear the static
 * SNMPMgr.GROUP_READ_END_FLAG, send their requests and then poll it for up to 10 seconds, so they
 * block the caller and share one flag with every other such read. Write methods send and return
 * without waiting for a reply.
 */
package manager2;

import beans.Port;
import beans.RemoteAgent;

import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import sclass.SSNMPProt1Class;

import privozo.sutil;

/**
 * Declares no fields, so every piece of state lives in static members of other classes. Instance
 * methods such as masetRemoteTestNow and getEventActionString therefore work on any new
 * masnmputil(), which is how setremoteGroupDataEPRC calls one of them.
 */
public class masnmputil {

	/**
	 * Looks up the window's OID-index list through getGroup and reads it with the blocking
	 * overload below. A window index that getGroup doesn't map sends nothing and returns at once,
	 * without touching the end flag.
	 */
	public static void magetRemoteGroupData(int myWindowIndex , int portIndex,int upsIndex){
		int tmpArray[];
		tmpArray= getGroup(myWindowIndex);
		if(tmpArray == null) return;	
		magetRemoteGroupData(tmpArray, portIndex,upsIndex);
	}
	  
	public static void magetRemoteGroupData(int tmpArray[], int portIndex,int upsIndex){
		// Cleared before sending, so a 1 left over from an earlier read can't end this wait before
		// any reply has arrived.
		SNMPMgr.GROUP_READ_END_FLAG = 0;
		sendGroup(tmpArray, portIndex,upsIndex);
		
		// wait up to 10 seconds for the group read to finish
		long ddd =System.currentTimeMillis();
		// Polls every 500 ms, so there are about 20 checks. Nothing in this class sets the flag to
		// 1. If it stays 0, the method still returns after the timeout with no error, and the
		// caller can't tell a timeout from a finished read.
		while(System.currentTimeMillis()-ddd < 10000){		
			if(SNMPMgr.GROUP_READ_END_FLAG == 1)
				break;
		
			// An interrupt only cuts the current 500 ms sleep short; the loop keeps polling until
			// the flag or the deadline ends it.
			try{
				Thread.sleep(500);
			}
			catch(InterruptedException ex){
			}
		}	
		// Reset afterwards whether the wait ended by flag or by timeout, so the next read starts
		// from 0.
		SNMPMgr.GROUP_READ_END_FLAG = 0;
	
	}

	/**
	 * Maps a window index to an OID-index array held in SNMPMgr. Indexes outside the switch, such
	 * as 1, 4 or 8, leave the result null, and the public overload treats null as nothing to read.
	 */
	private static int[] getGroup(int myWindowIndex) {
		int tmpArray[]= null;
		
		switch(myWindowIndex){
			case 2 : 
				tmpArray= SNMPMgr.GROUP_IDENT_ARRAY;
				break;
			case 3 : 
				tmpArray= SNMPMgr.GROUP_SETTINGS_ARRAY;
				break;
			case 5 : 
				tmpArray= SNMPMgr.GROUP_SCHONOFF_ARRAY;
				break;
			case 6 : 
				tmpArray= SNMPMgr.GROUP_SCHTEST_ARRAY;
				break;
			case 7 : 
				tmpArray= SNMPMgr.GROUP_HISTORY_ARRAY;
				break;
			case 11 : 
				tmpArray= SNMPMgr.GROUP_EMAIL_ARRAY;
				break;
			case 12 : 
				tmpArray= SNMPMgr.GROUP_EVENTLOG_ARRAY;
				break;
			case 13 : 
				tmpArray= SNMPMgr.GROUP_DATALOG_ARRAY;
				break;
			case 18 : 
				tmpArray= SNMPMgr.GROUP_COMPORTS_ARRAY;
				break;
			case 20 : 
				tmpArray= SNMPMgr.GROUP_PAGER_ARRAY;
				break;
			case 21 : 
				tmpArray= SNMPMgr.GROUP_SMS_ARRAY;
				break;
			case 23 : 
				tmpArray= SNMPMgr.GROUP_UPSCONTROL_ARRAY;
				break;
			case 24 : 
				tmpArray= SNMPMgr.GROUP_SPECIAL_USER_ARRAY;
				break;
			case 25: 
				tmpArray= SNMPMgr.GROUP_CLAIREPARA_ARRAY;
				break;
			case 27:
				tmpArray= SNMPMgr.GROUP_VIGORPARA_ARRAY;
				break;
			case 28:
				tmpArray= SNMPMgr.GROUP_SMRPARA_ARRAY;
				break;
			case 29:
				tmpArray= SNMPMgr.GROUP_UPSCONTROL_TITAN_ARRAY;
				break;
			case 30:
				tmpArray= SNMPMgr.GROUP_ATSCONTROL_ARRAY;
				break;
			case 31:
				tmpArray= SNMPMgr.GROUP_INVERTERPARA_ARRAY;
				break;
		} //end of switch
						
		return tmpArray;
	} //end of getGroup();
	
	/**
	 * Sends one GET for OID 212 on the given port and unit and always returns 1. It neither resets
	 * nor waits on the end flag, so any reply is handled apart from this call.
	 */
	public static int magetRemoteDeviceInternalAlarm(int portIndex,int upsIndex){
		SnmpOID oid;
		SnmpPDU pdu;
		int cclReturn = 1;
		
		pdu= new SnmpPDU();
		// -96 is 0xA0 as a signed byte, the SNMP GetRequest PDU tag; every read PDU in this class
		// that isn't a GetNext uses it.
		pdu.setCommand((byte)-96);
		oid= getOid(212 ,portIndex,upsIndex);
		pdu.addNull(oid);			
				
		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);		
	
		return cclReturn;
	}
	
	/**
	 * Packs the OIDs as null bindings into GET PDUs of at most 10 bindings each, all for the same
	 * port and unit. For example, 23 indexes go out as PDUs of 10, 10 and 3 bindings. It always
	 * returns 1 and doesn't wait for replies.
	 */
	public static int sendGroup(int arraydata[] , int portIndex,int upsIndex){
		SnmpPDU pdu;
		SnmpOID oid;
		int i,j;
		int cclReturn = 1;
		
		pdu= new SnmpPDU();
		
		j= 0;
		
		pdu.setCommand((byte)-96);		
		for(i= 0; i<arraydata.length; i++){	
			oid= getOid(arraydata[i],portIndex,upsIndex);
			pdu.addNull(oid);			
			// j counts the bindings in the current PDU, not the total sent.
			j++;
			
			// send in batches of 10 varbinds
		if(j >= 10){
				// A fresh PDU follows each send because the sent one still holds its 10 bindings;
				// reusing it would repeat them.
				j= 0;					
				replySNMPMgr.SNMPSend(	Manager2.ViewBufferIP, pdu);		
				pdu = null;
				pdu= new SnmpPDU();
				pdu.setCommand((byte)-96);
			}
		
		} //end of for loop
		
		// send the remainder
		if( j < 10 ){
			// j is always below 10 once the loop ends, so this send always happens. For an array
			// of exactly 20 indexes, or an empty one, this last PDU carries no bindings.
			replySNMPMgr.SNMPSend(	Manager2.ViewBufferIP, pdu);
		}	
		
		return cclReturn;
	} //end of sendGroup();
			
	/**
	 * Requests rows 0 to numbers-1 of table entry oidNo, one GetNext per PDU. It pauses 3 seconds
	 * after every 21 sends, then sends a closing GET and blocks on the end flag like the group
	 * reads. A count of 0 or less returns before the flag is touched.
	 */
	static void magetRemoteGroupDataNext(int oidNo,int numbers){
		SnmpOID oid;
		SnmpPDU pdu;
		String tmpString2;
		String tmpString = "";
		int i,j;
		long ddd;
		
		if (numbers <= 0){ return;} 
		
		SNMPMgr.GROUP_READ_END_FLAG= 0;
		
		pdu= new SnmpPDU();
		// -95 is 0xA1 as a signed byte, the GetNextRequest tag.
		pdu.setCommand((byte)-95);
		
		// The entry must end in a two-character suffix, since the substring below cuts exactly two
		// characters, whatever they are.
		tmpString = SSNMPProt1Class.OID_ARRAY[oidNo];
		// strip the trailing ".0" instance suffix
		tmpString = (String) tmpString.substring(0 , tmpString.length()-2);
		j = 0;
		
		for(i=0;i<numbers;i++){
			tmpString2 = tmpString+".";	
			// For example, row 7 gives the base followed by ".7".
			tmpString2 = tmpString2 + String.valueOf(i);
			
			oid = new SnmpOID(tmpString2);
			pdu.addNull(oid);
			
			// Each row goes out in its own PDU, so a 50-row table costs 50 separate sends.
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
			
			// pause after every batch of requests
			j++;
			// j reaches 21 before the pause. With numbers = 50 the pauses come after the 21st and
			// 42nd requests, adding 6 seconds before the closing GET.
			if(j > 20){
				try{
					Thread.sleep(3000);
				}
				catch(InterruptedException ex){
				}
				j = 0;
			}
		
			pdu = null;
			// A fresh PDU keeps each request to a single binding.
			pdu= new SnmpPDU();
			pdu.setCommand((byte)-95);
		} //end of for loop
				
		pdu = null;
		pdu= new SnmpPDU();
		// The closing GET of OID_ARRAY[82] is sent after every row request and just before the
		// wait. magetShutdownPara and getAllUpsInfo end their reads with the same request.
		pdu.setCommand((byte)-96);			
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[82]);
		pdu.addNull(oid);			
		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
		
		// wait up to 10 seconds for the group read to finish
		ddd =System.currentTimeMillis();
		while(System.currentTimeMillis()-ddd < 10000){
			if(SNMPMgr.GROUP_READ_END_FLAG == 1)
				break;
		
			try{
				Thread.sleep(500);
			}
			catch(InterruptedException ex){
			}
		}	
		// Reset so the next read starts from 0.
		SNMPMgr.GROUP_READ_END_FLAG= 0;
		
	} // end of magetRemoteGroupDataNext();
		
	
	/**
	 * Does what magetRemoteGroupDataNext does, but over the inclusive range start..end. No count
	 * check guards it: start > end sends no row requests yet still sends the closing GET and waits
	 * up to 10 seconds.
	 */
	static void magetRemoteGroupDataNextRange(int oidNo,int start,int end){
		SnmpOID oid;
		SnmpPDU pdu;
		String tmpString2;
		String tmpString = "";
		int i,j;
		long ddd;
		
		SNMPMgr.GROUP_READ_END_FLAG= 0;
		
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-95);

		tmpString = SSNMPProt1Class.OID_ARRAY[oidNo];
		// strip the trailing ".0" instance suffix
		tmpString = (String) tmpString.substring(0 , tmpString.length()-2);
		j = 0;
		
		for(i=start;i<=end;i++){
			tmpString2 = tmpString+".";	
			// the range is 1-based, the OID instance 0-based
			tmpString2 = tmpString2 + String.valueOf(i-1);
			oid = new SnmpOID(tmpString2);
			pdu.addNull(oid);
			
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);

			// pause after every batch of requests
			j++;
			// The 3-second pause again follows every 21 requests, counted from start.
			if(j > 20){
				try{
					Thread.sleep(3000);
				}
				catch(InterruptedException ex){
				}
				j = 0;
			}
		
			pdu = null;
			pdu= new SnmpPDU();
			pdu.setCommand((byte)-95);
		} //end of for loop
				
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-96);			
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[82]);
		pdu.addNull(oid);			
		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
		
		// wait up to 10 seconds for the group read to finish
		ddd =System.currentTimeMillis();
		while(System.currentTimeMillis()-ddd < 10000){
			if(SNMPMgr.GROUP_READ_END_FLAG == 1)
				break;
                        
			try{
				Thread.sleep(500);
			}
			catch(InterruptedException ex){
			}
                    }	
		SNMPMgr.GROUP_READ_END_FLAG= 0;
		
	} // end of magetRemoteGroupDataNextRange();
		
	/**
	 * Turns the text into a typed SNMP value, appends it as one binding to the given PDU and
	 * returns that same PDU. It returns null for an unknown type name or for text that
	 * createVariable rejects. The binding goes into the passed PDU object itself, so a caller that
	 * ignores the return value still gets it. A caller that assigns the result replaces its PDU
	 * reference with null when the call fails.
	 */
	static SnmpPDU addvarbind( SnmpPDU pdu,SnmpOID oid,String datatype,String stringdata){
		byte tmpDataType;
		SnmpVar variable =null;
		
		// ASN.1 type tags
		if(datatype.equals("INTEGER")) tmpDataType = 2;
		else if(datatype.equals("STRING")) tmpDataType = 4;
		else if(datatype.equals("GAUGE")) tmpDataType = 66;
		else if(datatype.equals("TIMETICKS")) tmpDataType = 67;
		else if(datatype.equals("OPAQUE")) tmpDataType = 68;
		else if(datatype.equals("IPADDRESS")) tmpDataType = 64;
		else if(datatype.equals("COUNTER")) tmpDataType = 65;
		else if(datatype.equals("OID")) tmpDataType = 6;
		
		else if(datatype.equals("BITS")) tmpDataType = 4;
		else return null;
		
		// Type names are matched case-sensitively with equals, so "integer" in lower case returns
		// null. BITS is sent with tag 4, the same as STRING.
		try{
			// createVariable parses the text for the chosen tag; for example, "42" with tag 2
			// gives an integer value of 42.
			variable = (SnmpVar)SnmpVar.createVariable(stringdata, tmpDataType);
		} catch(SnmpException e){
			return null;
		}
		
		SnmpVarBind varbind = new SnmpVarBind(oid,variable);
		pdu.addVariableBinding(varbind);
		
		return pdu;
	}

	/**
	 * Routes a window's write to its setter. data1 reaches only windows 5 and 6, where a positive
	 * value causes a delete first. Any other window, including several that getGroup maps such as
	 * 2, 12 and 13, writes nothing.
	 */
	static void masetRemoteGroupData(int myWindowIndex ,int data1){
		switch(myWindowIndex){			
			case 3 :
				setremoteGroupDataSettings();
				break;
			case 5 : 
				setremoteGroupDataSchOnOff(data1);
				break;
			case 6 :
				setremoteGroupDataSchTest(data1);
				break;	
			case 7 :
				setremoteGroupDataHistory();
				break;
			case 11 : 
				setremoteGroupDataEMail();
				break;
			case 18 :
				setremoteGroupDataCOMPort();
				break;
			case 20 : 
				setremoteGroupDataPager();
				break;
			case 21 : 
				setremoteGroupDataSMS();
				break;
		} //end of switch
							
	}
	
	/**
	 * Writes settings for every port of the current agent. Each port gets one SET PDU with 13
	 * string bindings, each a list over that port's units. Agent-wide values then follow, one per
	 * PDU. If mautil finds no agent for ViewBuffer and ViewBufferIP, nothing is sent.
	 */
	static void setremoteGroupDataSettings(){
		SnmpOID oid;
		SnmpPDU pdu;
		String tmpString;		
		int portIndex;
		int i;
		int tmpInt;
		RemoteAgent agent;
		int portNo;	
		Port port;
		int upsNo;
		String s;
		int p;

		tmpString = "";
		tmpInt = 0;
		
		agent = mautil.getRemoteAgent(Manager2.ViewBuffer, Manager2.ViewBufferIP);
		if(agent == null) return;	
		portNo = agent.getPortNo();
		for(i=0;i<portNo;i++){
			port = agent.getPort(i);
			portIndex = port.getPortIndex();
			
			upsNo = port.getDeviceNo();
			pdu = null;
			pdu= new SnmpPDU();
			// -93 is 0xA3 as a signed byte, the SetRequest tag, used by every write here except
			// the table-row helpers.
			pdu.setCommand((byte)-93);

			// The last OID part is the port's unit count upsNo, not a unit number; addSdOids reads
			// these same OIDs back with that same suffix.
			oid= getOid(3,portIndex,upsNo);
			// getArrayValue returns one value per unit with a trailing comma, e.g. "v0,v1,v2," for
			// three units.
			tmpString = getArrayValue(809,portIndex,upsNo);
			pdu = addvarbind(pdu,oid,"STRING",tmpString);

			oid= getOid(6,portIndex,upsNo);
			tmpString = getArrayValue(810,portIndex,upsNo);
			pdu = addvarbind(pdu,oid,"STRING",tmpString);
			
			oid= getOid(14,portIndex,upsNo);
			tmpString = getArrayValue(811,portIndex,upsNo);
			pdu = addvarbind(pdu,oid,"STRING",tmpString);

			oid= getOid(214,portIndex,upsNo);
			tmpString = getArrayValue(819,portIndex,upsNo);
			pdu = addvarbind(pdu,oid,"STRING",tmpString);

			oid= getOid(215,portIndex,upsNo);
			tmpString = getArrayValue(820,portIndex,upsNo);
			pdu = addvarbind(pdu,oid,"STRING",tmpString);	
			
			oid= getOid(192,portIndex,upsNo);
			tmpString = getArrayValue(815,portIndex,upsNo);
			pdu = addvarbind(pdu,oid,"STRING",tmpString);	

			oid= getOid(198,portIndex,upsNo);
			tmpString = getArrayValue(816,portIndex,upsNo);
			pdu = addvarbind(pdu,oid,"STRING",tmpString);	

			oid= getOid(240,portIndex,upsNo);
			tmpString = getArrayValue(1031,portIndex,upsNo);
			pdu = addvarbind(pdu,oid,"STRING",tmpString);	

			// "~"-separated list, "*" for an empty entry
			oid= getOid(199,portIndex,upsNo);
			// For example, units returning "A", "" and "C" give "A~*~C". Swapping in "*" also
			// keeps the separators lined up: an empty first entry would leave tmpString empty, and
			// the next "~" would be skipped, turning "*~B" into "B". With no units, an empty
			// string is sent.
			tmpString = "";
			for(p = 0; p < upsNo; p++)
			{
				if(!"".equals(tmpString)) 
					tmpString = tmpString + "~";
				
				s = mautil.magetUPSInfoString(Manager2.osName,220,portIndex,p,-1,Manager2.ViewBuffer);
				if(s.equals("")) s="*";
				tmpString = tmpString + s;
			}
			pdu = addvarbind(pdu,oid,"STRING",tmpString);	

			oid= getOid(43,portIndex,upsNo);
			tmpString = getArrayValue(812,portIndex,upsNo);
			pdu = addvarbind(pdu,oid,"STRING",tmpString);	
			
			oid= getOid(219,portIndex,upsNo);
			tmpString = getArrayValue(823,portIndex,upsNo);
			// The return value is dropped here, but addvarbind has already added the binding to
			// pdu, so it is still sent.
			addvarbind(pdu,oid,"STRING",tmpString);	

			oid= getOid(220,portIndex,upsNo);
			tmpString = getArrayValue(824,portIndex,upsNo);
			addvarbind(pdu,oid,"STRING",tmpString);	

			oid= getOid(221,portIndex,upsNo);
			tmpString = getArrayValue(825,portIndex,upsNo);
			addvarbind(pdu,oid,"STRING",tmpString);	

			// One send per port, made only after all 13 bindings are added.
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);	
			
		}
		// From here on, each value goes in its own PDU to an agent-wide OID with no port or unit
		// suffix. Each is read as a global item, hence index -1.
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[7]);
		tmpInt = mautil.magetDataInt(Manager2.osName,212,-1,Manager2.ViewBuffer);
		tmpString = String.valueOf(tmpInt);	
		pdu = addvarbind(pdu,oid,"INTEGER",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[8]);
		tmpInt = mautil.magetDataInt(Manager2.osName,211,-1,Manager2.ViewBuffer);
		tmpString = String.valueOf(tmpInt);
		pdu = addvarbind(pdu,oid,"INTEGER",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[10]);
		tmpString = mautil.magetDataString(Manager2.osName,235,-1,Manager2.ViewBuffer);
		pdu = addvarbind(pdu,oid,"STRING",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);

		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[11]);
		tmpInt = mautil.magetDataInt(Manager2.osName,236,-1,Manager2.ViewBuffer);
		tmpString = String.valueOf(tmpInt);
		pdu = addvarbind(pdu,oid,"INTEGER",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);

		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[114]);
		tmpInt = mautil.magetDataInt(Manager2.osName,262,-1,Manager2.ViewBuffer);
		tmpString = String.valueOf(tmpInt);
		pdu = addvarbind(pdu,oid,"INTEGER",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);

		// Only when the viewed OS is Windows is global item 203 written to OID 243, between the
		// OID 114 and OID 115 writes, through the two-argument sendInteger.
		if (mautil.isViewOSWin())
			sendInteger(243, 203);
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[115]);
		tmpInt = mautil.magetDataInt(Manager2.osName,263,-1,Manager2.ViewBuffer);
		tmpString = String.valueOf(tmpInt);
		pdu = addvarbind(pdu,oid,"INTEGER",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);

		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[141]);
		tmpString = mautil.magetDataString(Manager2.osName,299,-1,Manager2.ViewBuffer);
		pdu = addvarbind(pdu,oid,"STRING",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
		
    pdu = null;
    pdu= new SnmpPDU();
    pdu.setCommand((byte)-93);
    oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[116]);
    tmpString = mautil.magetDataString(Manager2.osName,264,-1,Manager2.ViewBuffer);
    pdu = addvarbind(pdu,oid,"STRING",tmpString);

    replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);

		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[13]);
		tmpInt = mautil.magetDataInt(Manager2.osName,210,-1,Manager2.ViewBuffer);
		tmpString = String.valueOf(tmpInt);
		pdu = addvarbind(pdu,oid,"INTEGER",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);	
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[133]);
		// "<204>,<205>"
		tmpInt = mautil.magetDataInt(Manager2.osName,204,-1,Manager2.ViewBuffer);
		// For example, items 204 = 3 and 205 = 5 give "3,5".
		tmpString = String.valueOf(tmpInt);
		tmpString = tmpString + ",";
		tmpInt = mautil.magetDataInt(Manager2.osName,205,-1,Manager2.ViewBuffer);
		tmpString = tmpString + String.valueOf(tmpInt);
		pdu = addvarbind(pdu,oid,"STRING",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);	
	}

	/**
	 * Writes three agent-wide integers, then one table row per entry at OID 130. The loop count is
	 * tmpInt as last read, item 2103, which is the value just written to OID 129, so the row count
	 * matches the count sent.
	 */
	static void setremoteGroupDataBroadcast(){

		SnmpOID oid;
		SnmpPDU pdu;
		String tmpString = "";		
		int tmpInt;	

		tmpInt = 0;
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[0]);
		tmpInt = mautil.magetDataInt(Manager2.osName,2101,-1,Manager2.ViewBuffer);
		pdu = addvarbind(pdu,oid,"INTEGER",String.valueOf(tmpInt));

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);

		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[1]);
		tmpInt = mautil.magetDataInt(Manager2.osName,2102,-1,Manager2.ViewBuffer);
		pdu = addvarbind(pdu,oid,"INTEGER",String.valueOf(tmpInt));

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);

		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[129]);
		tmpInt = mautil.magetDataInt(Manager2.osName,2103,-1,Manager2.ViewBuffer);
		pdu = addvarbind(pdu,oid,"INTEGER",String.valueOf(tmpInt));

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);

		for(int i3 = 0 ; i3 < tmpInt ; i3++){
			// Each row is "<item 2104>,<item 2105>", e.g. "x,4", written to row i3 of OID 130 by
			// setremoteGroupDataNext.
			tmpString = mautil.magetDataString(Manager2.osName,2104,i3,Manager2.ViewBuffer);
			tmpString = tmpString + ",";
			tmpString = tmpString + String.valueOf(mautil.magetDataInt(Manager2.osName, 2105, i3,Manager2.ViewBuffer));			
			setremoteGroupDataNext(130, i3, tmpString);				
		}	
	}

	/**
	 * Writes the e-mail settings as single agent-wide values, then the user rows, then a 401-entry
	 * list, each in its own PDU.
	 */
	static void setremoteGroupDataEMail(){
		
		SnmpOID oid;
		SnmpPDU pdu;
		String tmpString = "";		
		
		int iwhile = 0;	
		int tmpInt = 0;

		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[102]);
		tmpString = mautil.magetDataString(Manager2.osName,214,-1,Manager2.ViewBuffer);
		pdu = addvarbind(pdu,oid,"STRING",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[35]);
		tmpString = mautil.magetDataString(Manager2.osName,216,-1,Manager2.ViewBuffer);
		pdu = addvarbind(pdu,oid,"STRING",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);

		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[30]);
		tmpInt = mautil.magetDataInt(Manager2.osName,217,-1,Manager2.ViewBuffer);
		pdu = addvarbind(pdu,oid,"INTEGER",String.valueOf(tmpInt));

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);

		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[31]);
		tmpString = mautil.magetDataString(Manager2.osName,218,-1,Manager2.ViewBuffer);
		pdu = addvarbind(pdu,oid,"STRING",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);

		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[217]);
		tmpInt = mautil.magetDataInt(Manager2.osName,213,-1,Manager2.ViewBuffer);
		pdu = addvarbind(pdu,oid,"INTEGER",String.valueOf(tmpInt));

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);

		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[218]);
		tmpInt = mautil.magetDataInt(Manager2.osName,219,-1,Manager2.ViewBuffer);
		pdu = addvarbind(pdu,oid,"INTEGER",String.valueOf(tmpInt));
		
		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);

		// number of e-mail users
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[33]);
		tmpInt = mautil.magetDataInt(Manager2.osName,2106,-1,Manager2.ViewBuffer);
		pdu = addvarbind(pdu,oid,"INTEGER",String.valueOf(tmpInt));

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);	
					
		// e-mail user entries
		iwhile = tmpInt;
		// The loop runs over the count just written to OID 33. Each row "<item 2107>,<item 2108>"
		// goes to row y of OID 38, covering rows 0 to count-1.
		for(int y=0; y < iwhile; y++){		
			tmpString = mautil.magetDataString(Manager2.osName, 2107, y,Manager2.ViewBuffer);			
			tmpString = tmpString + ",";
			tmpString = tmpString + String.valueOf(mautil.magetDataInt(Manager2.osName, 2108,y,Manager2.ViewBuffer));			
			setremoteGroupDataNext(38, y, tmpString);
		}		
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[46]);
		tmpString = "";
		StringBuffer stringBuffer=new StringBuffer("");
		// Entries 0 to 400 of item 316, each followed by a comma, so the string always ends in a
		// comma; all zeros give "0,0,...,0,". Item 316 is also the third field of
		// getEventActionString.
		for(int y=0; y < 401; y++){
			stringBuffer.append(String.valueOf(mautil.magetDataInt(Manager2.osName,316,y,Manager2.ViewBuffer)) +",");
		}		
		pdu = addvarbind(pdu,oid,"STRING",stringBuffer.toString());
			
		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
  }


	/**
	 * Writes the SMS settings as seven single values, with OID 62 sent after 66. It ends with the
	 * 401-entry list of item 319 at OID 68.
	 */
	static void setremoteGroupDataSMS(){
		SnmpOID oid;
		SnmpPDU pdu;
		String tmpString = "";		
		int tmpInt = 0;	
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[61]);
		tmpInt = mautil.magetDataInt(Manager2.osName,266,-1,Manager2.ViewBuffer);
		pdu = addvarbind(pdu,oid,"INTEGER",String.valueOf(tmpInt));

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);	
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[63]);
		tmpString = mautil.magetDataString(Manager2.osName,268,-1,Manager2.ViewBuffer);
		pdu = addvarbind(pdu,oid,"STRING",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);	

		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[64]);
		tmpString = mautil.magetDataString(Manager2.osName,269,-1,Manager2.ViewBuffer);
		pdu = addvarbind(pdu,oid,"STRING",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);	

		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[65]);
		tmpString = mautil.magetDataString(Manager2.osName,270,-1,Manager2.ViewBuffer);
		pdu = addvarbind(pdu,oid,"STRING",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);	

		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[66]);
		tmpInt = mautil.magetDataInt(Manager2.osName,271,-1,Manager2.ViewBuffer);
		tmpString = String.valueOf(tmpInt);
		pdu = addvarbind(pdu,oid,"INTEGER",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);	

		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[62]);
		tmpString = mautil.magetDataString(Manager2.osName,267,-1,Manager2.ViewBuffer);		
		pdu = addvarbind(pdu,oid,"STRING",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);	
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[170]);
		tmpInt = mautil.magetDataInt(Manager2.osName,279,-1,Manager2.ViewBuffer);
		tmpString = String.valueOf(tmpInt);
		pdu = addvarbind(pdu,oid,"INTEGER",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);			

		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[68]);		

		StringBuffer stringBuffer=new StringBuffer("");
		// Same 401-entry, comma-terminated format as the e-mail list. Item 319 is the fourth field
		// of getEventActionString.
		for(int y=0; y < 401; y++){
			stringBuffer.append(String.valueOf(mautil.magetDataInt(Manager2.osName,319,y,Manager2.ViewBuffer)) +",");			
		}

		pdu = addvarbind(pdu,oid,"STRING",stringBuffer.toString());
			
		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
	}


	/**
	 * Writes the pager settings one value per PDU, ending with the 401-entry list of item 320 at
	 * OID 27. Item 320 is the fifth field of getEventActionString.
	 */
	static void setremoteGroupDataPager(){
		SnmpOID oid;
		SnmpPDU pdu;
		String tmpString = "";		
		int tmpInt = 0;	
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[70]);
		tmpInt = mautil.magetDataInt(Manager2.osName,281,-1,Manager2.ViewBuffer);
		tmpString = String.valueOf(tmpInt);
		pdu = addvarbind(pdu,oid,"INTEGER",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[71]);
		tmpInt = mautil.magetDataInt(Manager2.osName,282,-1,Manager2.ViewBuffer);
		tmpString = String.valueOf(tmpInt);
		pdu = addvarbind(pdu,oid,"INTEGER",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[73]);
		tmpInt = mautil.magetDataInt(Manager2.osName,283,-1,Manager2.ViewBuffer);
		tmpString = String.valueOf(tmpInt);
		pdu = addvarbind(pdu,oid,"INTEGER",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[74]);
		tmpInt = mautil.magetDataInt(Manager2.osName,284,-1,Manager2.ViewBuffer);
		tmpString = String.valueOf(tmpInt);
		pdu = addvarbind(pdu,oid,"INTEGER",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[75]);
		tmpString = mautil.magetDataString(Manager2.osName, 287, -1,Manager2.ViewBuffer);
		pdu = addvarbind(pdu,oid,"STRING",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[76]);
		tmpString = mautil.magetDataString(Manager2.osName, 289, -1,Manager2.ViewBuffer);
		pdu = addvarbind(pdu,oid,"STRING",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[77]);
		tmpString = mautil.magetDataString(Manager2.osName, 290, -1,Manager2.ViewBuffer);		
		pdu = addvarbind(pdu,oid,"STRING",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[78]);
		tmpInt = mautil.magetDataInt(Manager2.osName,291,-1,Manager2.ViewBuffer);
		tmpString = String.valueOf(tmpInt);
		pdu = addvarbind(pdu,oid,"INTEGER",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[79]);
		tmpString = mautil.magetDataString(Manager2.osName, 296, -1,Manager2.ViewBuffer);
		pdu = addvarbind(pdu,oid,"STRING",tmpString);

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[27]);

		StringBuffer stringBuffer=new StringBuffer("");
		for(int y=0; y < 401; y++){
			stringBuffer.append(String.valueOf(mautil.magetDataInt(Manager2.osName,320,y,Manager2.ViewBuffer)) +",");
		}
		
		pdu = addvarbind(pdu,oid,"STRING",stringBuffer.toString());
			
		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
	}

									
	/**
	 * Rewrites the on/off schedule at OID 52. An optional delete goes first, then one "ADD: "
	 * request per entry, for item 1501 entries in all. With a count of 0, only the delete, if any,
	 * is sent.
	 */
	static void setremoteGroupDataSchOnOff(int data1){
		SnmpOID oid;
		SnmpPDU pdu;
		String tmpString = "";		
		int tmpInt = 0;	
		sutil util;
		String dtg;

		tmpInt = mautil.magetDataInt(Manager2.osName,1501,-1,Manager2.ViewBuffer);
		tmpString = "";
		
		// data1 of 0 or less skips the delete. A positive value, e.g. 4, sends "DELETE:1, 4"
		// before any ADD in this call.
		if(data1 > 0){
			pdu = null;
			pdu= new SnmpPDU();
			pdu.setCommand((byte)-93);
			oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[52]);
			
			tmpString = "DELETE:1, " + String.valueOf(data1);
			
			pdu = addvarbind(pdu,oid,"STRING",tmpString);

			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);					
		}			
		

		for(int i=0;i<tmpInt;i++){			
			pdu = null;
			pdu= new SnmpPDU();
			pdu.setCommand((byte)-93);
			oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[52]);
						
			util = new sutil();		
			// Items go in this order: 1502, then 1509, then 1503–1508, 1510 and 1511, then a fixed
			// 0 and the string item 1512. setremoteGroupDataSchTest passes item 1612 where this
			// passes 0.
			dtg = util.toSNMPSchTestString(
										1,
										mautil.magetDataInt(Manager2.osName,1502,i,Manager2.ViewBuffer),
										mautil.magetDataInt(Manager2.osName,1509,i,Manager2.ViewBuffer),

										mautil.magetDataInt(Manager2.osName,1503,i,Manager2.ViewBuffer),
										mautil.magetDataInt(Manager2.osName,1504,i,Manager2.ViewBuffer),
										mautil.magetDataInt(Manager2.osName,1505,i,Manager2.ViewBuffer),
										mautil.magetDataInt(Manager2.osName,1506,i,Manager2.ViewBuffer),
										mautil.magetDataInt(Manager2.osName,1507,i,Manager2.ViewBuffer),
										mautil.magetDataInt(Manager2.osName,1508,i,Manager2.ViewBuffer),
										mautil.magetDataInt(Manager2.osName,1510,i,Manager2.ViewBuffer),
										mautil.magetDataInt(Manager2.osName,1511,i,Manager2.ViewBuffer),
										0,
										mautil.magetDataString(Manager2.osName,1512,i,Manager2.ViewBuffer)
			);


			// The request text is "ADD: " followed by the sutil string for entry i.
			tmpString = "ADD: " + dtg;			

			pdu = addvarbind(pdu,oid,"STRING",tmpString);			

			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);					
		}	
	}

	
									
	/**
	 * Works like setremoteGroupDataSchOnOff, but on OID 48 with items 1601–1613. Its twelfth
	 * argument is item 1612 rather than a fixed 0.
	 */
	static void setremoteGroupDataSchTest(int data1){
		SnmpOID oid;
		SnmpPDU pdu;
		String tmpString = "";		
		int tmpInt = 0;	
		sutil util;

		tmpInt = mautil.magetDataInt(Manager2.osName,1601,-1,Manager2.ViewBuffer);
		tmpString = "";
		
		if(data1 > 0){
			pdu = null;
			pdu= new SnmpPDU();
			pdu.setCommand((byte)-93);
			oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[48]);
			
			tmpString = "DELETE:1, " + String.valueOf(data1);
			
			pdu = addvarbind(pdu,oid,"STRING",tmpString);

			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);					
		}	


		for(int i=0;i<tmpInt;i++){
			pdu = null;
			pdu= new SnmpPDU();
			pdu.setCommand((byte)-93);
			oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[48]);
			
			util = new sutil();		
			tmpString = util.toSNMPSchTestString(
										1,
										mautil.magetDataInt(Manager2.osName,1602,i,Manager2.ViewBuffer),
										mautil.magetDataInt(Manager2.osName,1609,i,Manager2.ViewBuffer),						

										mautil.magetDataInt(Manager2.osName,1603,i,Manager2.ViewBuffer),
										mautil.magetDataInt(Manager2.osName,1604,i,Manager2.ViewBuffer),
										mautil.magetDataInt(Manager2.osName,1605,i,Manager2.ViewBuffer),
										mautil.magetDataInt(Manager2.osName,1606,i,Manager2.ViewBuffer),
										mautil.magetDataInt(Manager2.osName,1607,i,Manager2.ViewBuffer),
										mautil.magetDataInt(Manager2.osName,1608,i,Manager2.ViewBuffer),																				
										mautil.magetDataInt(Manager2.osName,1610,i,Manager2.ViewBuffer),
										mautil.magetDataInt(Manager2.osName,1611,i,Manager2.ViewBuffer),
										mautil.magetDataInt(Manager2.osName,1612,i,Manager2.ViewBuffer),
										mautil.magetDataString(Manager2.osName,1613,i,Manager2.ViewBuffer)
			);
									
			tmpString = "ADD: "+tmpString;

				
			pdu = addvarbind(pdu,oid,"STRING",tmpString);
			
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);			
		}		
	}
									
	/**
	 * A testType of 2 sends sTestSpin as a string to OID 99; any other value goes as an integer to
	 * OID 98. Called with 3, it builds the same request as masetRemoteCancelTest.
	 */
	void masetRemoteTestNow(int testType,String sTestSpin,int portIndex,int upsIndex){
		SnmpOID oid;
		SnmpPDU pdu;
		String tmpString = "";		
		int tmpInt;	
		
		tmpString = "";
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		if(testType == 2){
			oid= getOid(99,portIndex,upsIndex);
			tmpString = sTestSpin;
			pdu = addvarbind(pdu,oid,"STRING",tmpString);	
		}
		else{
			oid= getOid(98,portIndex,upsIndex);
			tmpInt = testType;
			tmpString = String.valueOf(tmpInt);
			pdu = addvarbind(pdu,oid,"INTEGER",tmpString);
		}
		// With no IP, the built PDU is dropped and nothing is sent.
		if(Manager2.ViewBufferIP != null)
		{
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);	
		}
	}
	
	/**
	 * Writes integer 3 to OID 98 for the given port and unit, the same OID that masetRemoteTestNow
	 * uses for non-2 test types.
	 */
	static void masetRemoteCancelTest(int portIndex,int upsIndex){
		SnmpOID oid;
		SnmpPDU pdu;
		String tmpString = "";		
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		
		oid= getOid(98,portIndex,upsIndex); 
		tmpString = "3";
		pdu = addvarbind(pdu,oid,"INTEGER",tmpString);
		if(Manager2.ViewBufferIP != null)
		{
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);	
		}
	}
	
	
	/**
	 * Writes toAddress unchanged as a string to agent-wide OID 29, and sends only when
	 * ViewBufferIP is set.
	 */
	static void masetRemoteMailTest(String toAddress){
		SnmpOID oid;
		SnmpPDU pdu;
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[29]);	
		
		pdu = addvarbind(pdu,oid,"STRING",toAddress);

		if(Manager2.ViewBufferIP != null)
		{
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);	
		}
	}
	
	/**
	 * Builds "0,<274>,<272> ,<275>,<276>,<277>,<278>," with a space before the comma after item
	 * 272. For example, 274 = 1, strings a, b, c, d and 278 = 9 give "0,1,a ,b,c,d,9,". It is
	 * written to agent-wide OID 69.
	 */
	void masetRemoteSMSTest()
	{
		SnmpOID oid;
		SnmpPDU pdu;
		String tmpString = "";		
		int tmpInt = 0;	
		
		tmpString =String.valueOf(0)+ ",";
		tmpInt = mautil.magetDataInt(Manager2.osName,274,-1,Manager2.ViewBuffer);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		tmpString += mautil.magetDataString(Manager2.osName,272,-1,Manager2.ViewBuffer);
		tmpString += " ,";
		tmpString += mautil.magetDataString(Manager2.osName,275,-1,Manager2.ViewBuffer);
		tmpString += ",";
		tmpString += mautil.magetDataString(Manager2.osName,276,-1,Manager2.ViewBuffer);
		tmpString += ",";
		tmpString += mautil.magetDataString(Manager2.osName,277,-1,Manager2.ViewBuffer);
		tmpString += ",";
		tmpInt = mautil.magetDataInt(Manager2.osName,278,-1,Manager2.ViewBuffer);
		tmpString += String.valueOf(tmpInt);
		tmpString += ",";
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);				
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[69]);
		pdu = addvarbind(pdu,oid,"STRING",tmpString);
		if(Manager2.ViewBufferIP != null){
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
		}
	}	
	
	/**
	 * Builds "<297>;<298>;" with a trailing semicolon, e.g. "p;q;", and writes it to agent-wide
	 * OID 28.
	 */
	void masetRemotePagerTest()
	{		
		SnmpOID oid;
		SnmpPDU pdu;
		String tmpString = "";
		
		tmpString =mautil.magetDataString(Manager2.osName,297,-1,Manager2.ViewBuffer)+ ";";
		tmpString += mautil.magetDataString(Manager2.osName,298,-1,Manager2.ViewBuffer);
		tmpString += ";";
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);				
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[28]);
		pdu = addvarbind(pdu,oid,"STRING",tmpString);
		if(Manager2.ViewBufferIP != null){
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);	
		}		
	}	

	/**
	 * Builds the same request as sendString(127, commandString, portIndex, upsIndex): a string SET
	 * to the port/unit OID, skipped when no IP is set.
	 */
	static void masetRemoteLongCommand(String commandString,int portIndex,int upsIndex){
		SnmpOID oid;
		SnmpPDU pdu;
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);		
		oid= getOid(127,portIndex,upsIndex);
		pdu = addvarbind(pdu,oid,"STRING",commandString);
		if(Manager2.ViewBufferIP != null){
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);		
		}
		
	}
	
	
	
	/**
	 * Sends commandString as a string to OID 180. masetAudAlarm and
	 * masetupsRemoteControlParameterTITAN write an INTEGER to that same OID and suffix.
	 */
	void masetRemoteBuzerAlarm(String commandString,int portIndex,int upsIndex){
		SnmpOID oid;
		SnmpPDU pdu;
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);		
		oid= getOid(180,portIndex,upsIndex);
		pdu = addvarbind(pdu,oid,"STRING",commandString);
		if(Manager2.ViewBufferIP != null){ 
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);		
		}
		
	}
	
	/**
	 * This and the setters down to masetRemoteOutputVoltRating each match sendString with a fixed
	 * OID index, here 171, passing the text through unchanged. The TITAN writer sends item 747 as
	 * an INTEGER to the same OID.
	 */
	void masetRemoteECO(String commandString,int portIndex,int upsIndex){
		SnmpOID oid;
		SnmpPDU pdu;
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);		
		oid= getOid(171,portIndex,upsIndex);
		pdu = addvarbind(pdu,oid,"STRING",commandString);
		if(Manager2.ViewBufferIP != null){
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);		
		}
	}
	
	/**
	 * OID 172; the TITAN writer sends item 748 as an INTEGER here.
	 */
	void masetRemoteEPO(String commandString,int portIndex,int upsIndex){
		SnmpOID oid;
		SnmpPDU pdu;
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);		
		oid= getOid(172,portIndex,upsIndex);
		pdu = addvarbind(pdu,oid,"STRING",commandString);
		if(Manager2.ViewBufferIP != null){
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);		
		}
	}
	
	/**
	 * OID 175; the TITAN writer sends item 749 as an INTEGER here.
	 */
	void masetRemoteConverter(String commandString,int portIndex,int upsIndex){
		SnmpOID oid;
		SnmpPDU pdu;
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);		
		oid= getOid(175,portIndex,upsIndex);
		pdu = addvarbind(pdu,oid,"STRING",commandString);
		if(Manager2.ViewBufferIP != null){ 
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);		
			}
	}
	
	/**
	 * OID 178; the TITAN writer sends item 751 as an INTEGER here.
	 */
	void masetRemoteAutoTransfer(String commandString,int portIndex,int upsIndex){
		SnmpOID oid;
		SnmpPDU pdu;
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);		
		oid= getOid(178,portIndex,upsIndex);
		pdu = addvarbind(pdu,oid,"STRING",commandString);
		if(Manager2.ViewBufferIP != null){			
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);		
		}
	}
	
	/**
	 * OID 177; the TITAN writer sends item 752 as an INTEGER here.
	 */
	void masetRemoteAutoDetectFreq(String commandString,int portIndex,int upsIndex){
		SnmpOID oid;
		SnmpPDU pdu;
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);		
		oid= getOid(177,portIndex,upsIndex);
		pdu = addvarbind(pdu,oid,"STRING",commandString);
		if(Manager2.ViewBufferIP != null){ 
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);		
		}
	}
	
	/**
	 * OID 174; the TITAN writer sends item 753 as an INTEGER here.
	 */
	void masetRemotePowerSement(String commandString,int portIndex,int upsIndex){
		SnmpOID oid;
		SnmpPDU pdu;
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);		
		oid= getOid(174,portIndex,upsIndex);
		pdu = addvarbind(pdu,oid,"STRING",commandString);
		if(Manager2.ViewBufferIP != null){ 
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);		
		}
	}
	
	/**
	 * OID 173; the TITAN writer sends item 754 as an INTEGER here.
	 */
	void masetRemoteParallel(String commandString,int portIndex,int upsIndex){
		SnmpOID oid;
		SnmpPDU pdu;
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);		
		oid= getOid(173,portIndex,upsIndex);
		pdu = addvarbind(pdu,oid,"STRING",commandString);
		if(Manager2.ViewBufferIP != null){ 
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);		
		}
	}
	
	/**
	 * OID 176; the TITAN writer sends item 755 as an INTEGER here.
	 */
	void masetRemoteShortCurcultClear(String commandString,int portIndex,int upsIndex){
		SnmpOID oid;
		SnmpPDU pdu;
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);		
		oid= getOid(176,portIndex,upsIndex);
		pdu = addvarbind(pdu,oid,"STRING",commandString);
		if(Manager2.ViewBufferIP != null){ 
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);		
		}
	}
	
	/**
	 * OID 179; the TITAN writer sends item 756 as an INTEGER here.
	 */
	void masetRemoteDeepSchager(String commandString,int portIndex,int upsIndex){
		SnmpOID oid;
		SnmpPDU pdu;
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);		
		oid= getOid(179,portIndex,upsIndex);
		pdu = addvarbind(pdu,oid,"STRING",commandString);
		if(Manager2.ViewBufferIP != null){ 
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);		
		}
	}
	
	/**
	 * OID 185, with no INTEGER counterpart in this class.
	 */
	void masetRemoteMaxActiveW(String commandString,int portIndex,int upsIndex){
		SnmpOID oid;
		SnmpPDU pdu;
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);		
		oid= getOid(185,portIndex,upsIndex);
		pdu = addvarbind(pdu,oid,"STRING",commandString);
		if(Manager2.ViewBufferIP != null){ 
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);		
		}
	}
	
	/**
	 * OID 186, with no INTEGER counterpart in this class.
	 */
	void masetRemoteMaxViewV(String commandString,int portIndex,int upsIndex){
		SnmpOID oid;
		SnmpPDU pdu;
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);		
		oid= getOid(186,portIndex,upsIndex);
		pdu = addvarbind(pdu,oid,"STRING",commandString);
		if(Manager2.ViewBufferIP != null){
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);		
		}
	}
	
	/**
	 * OID 188; the TITAN writer sends item 761 here, unless Protocol is 26.
	 */
	void masetRemoteBatteryUnix(String commandString,int portIndex,int upsIndex){
		SnmpOID oid;
		SnmpPDU pdu;
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);		
		oid= getOid(188,portIndex,upsIndex);
		pdu = addvarbind(pdu,oid,"STRING",commandString);
		if(Manager2.ViewBufferIP != null){ 
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);		
		}
	}
	
	/**
	 * OID 187; the TITAN writer sends item 760 here, unless Protocol is 26.
	 */
	void masetRemoteMaxSchager(String commandString,int portIndex,int upsIndex){
		SnmpOID oid;
		SnmpPDU pdu;
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);		
		oid= getOid(187,portIndex,upsIndex);
		pdu = addvarbind(pdu,oid,"STRING",commandString);
		if(Manager2.ViewBufferIP != null){ 
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);		
		}
	}
	
	/**
	 * OID 183; unlike most of its neighbours, this one is static.
	 */
	static void masetRemoteOutputVoltRating(String commandString,int portIndex,int upsIndex){
		SnmpOID oid;
		SnmpPDU pdu;
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);		
		oid= getOid(183,portIndex,upsIndex);
		pdu = addvarbind(pdu,oid,"STRING",commandString);
		if(Manager2.ViewBufferIP != null){ 
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);		
		}
	}
	
	void masetRemoteVoltAjust(String commandString,int portIndex,int upsIndex)
	{
	  // The TITAN writer sends item 757 as an INTEGER to this same OID 182.
	  sendString(182,commandString,portIndex,upsIndex);
	}
	
	static void masetRemoteCTLAlarm(int commandIndex,int portIndex,int upsIndex)
	{
	  // Writes commandIndex as an integer to OID 103 for the given port and unit.
	  sendInteger(103,commandIndex,portIndex,upsIndex);
	}
	
	/**
	 * Items map to OIDs out of numeric order: 304 to OID 36, 302 to 40 and 303 to 41. All are
	 * agent-wide, and ViewBufferIP is not checked.
	 */
	static void setremoteGroupDataHistory(){
		int tmpInt = 0;
		tmpInt = mautil.magetDataInt(Manager2.osName, 304, -1,Manager2.ViewBuffer);
		sendIntegerValue(36,tmpInt);
		tmpInt = mautil.magetDataInt(Manager2.osName, 302, -1,Manager2.ViewBuffer);		
		sendIntegerValue(40,tmpInt);
		tmpInt = mautil.magetDataInt(Manager2.osName, 303, -1,Manager2.ViewBuffer);
		sendIntegerValue(41,tmpInt);		
	}
	
	static void masetRemoteAutoSearchComPort(){
		// Always writes the constant 1 to agent-wide OID 101.
		sendIntegerValue(101,1);
	}

	static void masetsusWriteCFG()
	{	
          // Always writes the constant 1 to agent-wide OID 213.
          sendIntegerValue(213,1);
	}
	
	/**
	 * Writes all 401 rows of table OID 128, each holding the six-field string from
	 * getEventActionString. Every request matches what setremoteGroupDataNext(128, i, dataString)
	 * builds, including the 0xA8 command.
	 */
	static void setremoteGroupDataEPRC(){
		
		SnmpOID oid;
		SnmpPDU pdu;
		String dataString;		
		
		for(int i = 0; i < 401; i++){
			// A new instance is made because getEventActionString is an instance method.
			dataString = new masnmputil().getEventActionString(i);
				pdu = null;
				pdu= new SnmpPDU();
				pdu.setCommand((byte)0xA8);
					String tmpString = SSNMPProt1Class.OID_ARRAY[128];
		// strip the trailing ".0" instance suffix
		tmpString = (String) tmpString.substring(0 , tmpString.length()-2);
		
		// Row i is the entry less its last two characters, plus "." and i, so rows run from .0 to
		// .400.
		String tmpString2 = tmpString+".";
		tmpString2 = tmpString2+String.valueOf(i);

			oid = new SnmpOID(tmpString2);
				pdu = addvarbind(pdu,oid,"STRING",dataString);	

				replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);

				
		}
		
	}
	
	/**
	 * Joins items 312, 315, 316, 319, 320 and 321 at msgIndex, each followed by a comma. For
	 * example, 1, 0, 2, 0, 0, 3 gives "1,0,2,0,0,3,".
	 */
	String getEventActionString(int msgIndex){
		int tmpInt = 0;
		String tmpString = "";	
		int index = msgIndex;
		
		tmpInt = mautil.magetDataInt(Manager2.osName, 312, index,Manager2.ViewBuffer);						
		tmpString = tmpString + String.valueOf(tmpInt);
		tmpString = tmpString + ",";
		
		tmpInt = mautil.magetDataInt(Manager2.osName, 315, index,Manager2.ViewBuffer);						
		tmpString = tmpString + String.valueOf(tmpInt);
		tmpString = tmpString + ",";
		
		tmpInt = mautil.magetDataInt(Manager2.osName, 316, index,Manager2.ViewBuffer);						
		tmpString = tmpString + String.valueOf(tmpInt);
		tmpString = tmpString + ",";	
		
		tmpInt = mautil.magetDataInt(Manager2.osName, 319, index,Manager2.ViewBuffer);						
		tmpString = tmpString + String.valueOf(tmpInt);
		tmpString = tmpString + ",";		
		
		tmpInt = mautil.magetDataInt(Manager2.osName, 320, index,Manager2.ViewBuffer);						
		tmpString = tmpString + String.valueOf(tmpInt);
		tmpString = tmpString + ",";		

		tmpInt = mautil.magetDataInt(Manager2.osName, 321, index,Manager2.ViewBuffer);						
		tmpString = tmpString + String.valueOf(tmpInt);
		tmpString = tmpString + ",";		
		
		return tmpString;
	}							
		
	/**
	 * Writes one string to row arrayIndex of table oidNum. For example, row 4 gives the entry less
	 * its last two characters plus ".4". It uses command 0xA8 rather than -93, and sends without
	 * checking ViewBufferIP.
	 */
	static void setremoteGroupDataNext(int oidNum,int arrayIndex,String dataString){
		SnmpOID oid;
		SnmpPDU pdu;
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)0xA8);
		String tmpString = SSNMPProt1Class.OID_ARRAY[oidNum];
		// strip the trailing ".0" instance suffix
		tmpString = (String) tmpString.substring(0 , tmpString.length()-2);
		
		tmpString = tmpString+".";
		tmpString = tmpString+String.valueOf(arrayIndex);
		oid = new SnmpOID(tmpString);
		
		pdu = addvarbind(pdu,oid,"STRING",dataString);	

		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
				
	}
	

	
	
	public static void setremoteGroupDataModel(String sModel, int portIndex,int upsIndex){
		// Writes sModel as a string to OID 81 for the given port and unit.
		sendString(81, sModel, portIndex, upsIndex);
	}

public static void setremoteGroupDataModelSantak(String sModel,int iCellNo, int portIndex,int upsIndex,boolean isModelChanged){
		// Only when the model changed are the model (OID 81), cell count (OID 80) and cell count
		// times 120 (OID 67) sent. For example, iCellNo 3 sends 3 and 360.
		if(isModelChanged){
      			sendString(81, sModel, portIndex, upsIndex);
      			sendInteger(80,iCellNo,portIndex,upsIndex);
      			sendInteger(67,iCellNo*120,portIndex,upsIndex);
                }
    // The rename flag, item 510, and name, item 511, are sent on every call, whether or not the
    // model changed.
    int enableRename=mautil.getInt(510,portIndex, upsIndex);
    sendInteger(237, enableRename,portIndex,upsIndex);
    String sRename=mautil.getString(511,portIndex,upsIndex);
    sendString(236,sRename,portIndex,upsIndex);
	}
		       
	static void setAcceptRemoteCtl(){
		SnmpOID oid;
		SnmpPDU pdu;
		String tmpString = "";		
		int tmpInt;	
		
		// Writes global item 261 as an integer to OID 113 for the selected port and UPS in
		// Manager2, without checking ViewBufferIP.
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
	
		oid= getOid( 113,Manager2.selPortIndex,Manager2.selUPSIndex);
		tmpInt = mautil.magetDataInt(Manager2.osName,261,-1,Manager2.ViewBuffer);
		tmpString = String.valueOf(tmpInt);	
		pdu = addvarbind(pdu,oid,"INTEGER",tmpString);
		
		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
	}
	
	/**
	 * Reads the shutdown values for every port of the current agent in one GET PDU, with the
	 * closing OID_ARRAY[82] request last. It then blocks on the end flag for up to 10 seconds and
	 * always returns 1.
	 */
	public static int magetShutdownPara(){
		SnmpOID oid;
		SnmpPDU pdu;
		int i;
		int cclReturn = 1;
		RemoteAgent tmpAgent;
		int portNo;
		int portIndex,upsNo;
		Port port;
				
		SNMPMgr.GROUP_READ_END_FLAG= 0;
		
		// All bindings share one PDU with no batching. P ports of U units each hold P*(12+U)+1
		// bindings, so 2 ports of 3 units give 31.
		pdu= new SnmpPDU();
		
		pdu.setCommand((byte)-96);		
		
		// set up oid
		{
			tmpAgent = mautil.getRemoteAgent(Manager2.ViewBuffer, Manager2.ViewBufferIP);
			// With no agent, it returns 1 without sending or waiting; the flag has already been
			// set to 0.
			if(tmpAgent == null) return cclReturn;	
			portNo = tmpAgent.getPortNo();
	
			for(i=0;i<portNo;i++){
				port = tmpAgent.getPort(i);
				portIndex = port.getPortIndex();
				
				upsNo = port.getDeviceNo();
				addSdOids(pdu, portIndex, upsNo);
			} //end of for loop
		} //end of set up oid
		
		oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[82]);
		pdu.addNull(oid);
		
		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
		
		// wait up to 10 seconds for the group read to finish
		long ddd =System.currentTimeMillis();
		while(System.currentTimeMillis()-ddd < 10000){		
			if(SNMPMgr.GROUP_READ_END_FLAG == 1)
				break;
		
			try{
				Thread.sleep(500);
			}
			catch(InterruptedException ex){
			}
		}	
		SNMPMgr.GROUP_READ_END_FLAG= 0;
		
		return cclReturn;
	} //end of magetShutdownPara();
	
	/**
	 * Adds 12 port-level OIDs, suffixed with the unit count, and then OID 233 once per unit. Most
	 * of these are the OIDs setremoteGroupDataSettings writes.
	 */
	private static void addSdOids(SnmpPDU pdu, int portIndex, int upsNo)
	{
		pdu.addNull(getOid(3,portIndex,upsNo));
		pdu.addNull(getOid(6,portIndex,upsNo));
		pdu.addNull(getOid(14,portIndex,upsNo));
		pdu.addNull(getOid(192,portIndex,upsNo));
		pdu.addNull(getOid(198,portIndex,upsNo));
		pdu.addNull(getOid(199,portIndex,upsNo));
		pdu.addNull(getOid(43,portIndex,upsNo));
		pdu.addNull(getOid(214,portIndex,upsNo));
		pdu.addNull(getOid(215,portIndex,upsNo));
		pdu.addNull(getOid(219,portIndex,upsNo));
		pdu.addNull(getOid(220,portIndex,upsNo));
		pdu.addNull(getOid(240,portIndex,upsNo));
		// Here the last OID part is the unit number: upsNo 2 adds .0 and .1.
		for(int p = 0; p < upsNo; p++)
		{
			pdu.addNull(getOid(233,portIndex,p));
		}		
	}
	
	static void setremoteGroupDataCOMPort(){	
		String tmpString="";
		int tmpInt = 0; 
		 
		// number of ports, followed by one entry per port
		tmpInt = mautil.magetDataInt(Manager2.osName, 2207, -1,Manager2.ViewBuffer);
		// For example, two ports named a and b give "2,a,b,", sent as a string to OID 140 for the
		// selected port and UPS.
		tmpString =String.valueOf(tmpInt)+ ",";
		for(int i=0;i<tmpInt;i++){
			tmpString += mautil.magetDataString(Manager2.osName, 2208, i,Manager2.ViewBuffer);
			tmpString += ",";	
		}
		
		sendString( 140,tmpString,Manager2.selPortIndex,Manager2.selUPSIndex);
	}
	
	static void masetAudAlarm(){
		int tmpInt = 0; 		
		// Reads UPS item 750 for the selected port and UPS and writes it to OID 180.
		// masetupsRemoteControlParameterTITAN sends the same write.
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,750,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(180,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
	}
	
	static void masetsusEnableReboot(){	
		int tmpInt = 0; 		
		// Item 722 goes to OID 126, a write the TITAN writer also sends.
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,722,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(126,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
	}
	
	static void masetupsAutoTest(){
		int tmpInt = 0; 		
		// Item 729 goes to OID 142 for the selected port and UPS.
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,729,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(142,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
	}
	
	static void masetGreenFunction(){	
		int tmpInt = 0; 		
		// Item 728 goes to OID 136 for the selected port and UPS.
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,728,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(136,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
	}

	
	static void masetupsInputType(){	
		int tmpInt = 0; 		
		// Item 912 goes to OID 143 for the selected port and UPS.
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,912,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(143,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
	}
	
	void masetupsEBM(){	
		int tmpInt = 0; 		
		// Item 813 goes to OID 144; this is an instance method, unlike its static neighbours.
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,813,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(144,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
	}
	static void masetupsRating(){
		int tmpInt = 0; 		
		// Item 504 goes to OID 86 for the selected port and UPS.
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,504,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(86,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
	}
	
	void masetupsModeEnable(){
		int tmpInt = 0; 		
		// Item 742 goes to OID 146 for the selected port and UPS.
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,742,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(146,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
	}
	
	void masetupsSlewRate(){
		int tmpInt = 0; 		
		// Item 741 goes to OID 147 for the selected port and UPS.
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,741,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(147,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
	}
	
	void masetupsBypassVoltRange(){
		String tmpString = "";
		int tmpInt = 0; 			
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,733,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);		
		// For example, 10 and 20 give "10;20", with no trailing semicolon, unlike the pager test
		// string; it goes to OID 148.
		tmpString = String.valueOf(tmpInt);
		tmpString = tmpString + ";";
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,734,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		tmpString = tmpString + String.valueOf(tmpInt);	
		
		sendString(148,tmpString,Manager2.selPortIndex,Manager2.selUPSIndex);
	}
	
	
	void masetupsBypassFreqRange(){
		String tmpString = "";
		int tmpInt = 0; 			
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,735,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);		
		// Items 735 and 736 give "a;b" for OID 149.
		tmpString = String.valueOf(tmpInt);
		tmpString = tmpString + ";";
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,736,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		tmpString = tmpString + String.valueOf(tmpInt);	
		
		sendString(149,tmpString,Manager2.selPortIndex,Manager2.selUPSIndex);
	}
	
	static void masetupsECOVoltRange(){	
		String tmpString = "";
		int tmpInt = 0; 			
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,737,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);		
		// Items 737 and 738 give "a;b" for OID 150.
		tmpString = String.valueOf(tmpInt);
		tmpString = tmpString + ";";
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,738,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		tmpString = tmpString + String.valueOf(tmpInt);	
		
		sendString(150,tmpString,Manager2.selPortIndex,Manager2.selUPSIndex);
	}
	
	
	static void masetupsECOFreqRange(){	
		String tmpString = "";
		int tmpInt = 0; 			
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,739,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);		
		// Items 739 and 740 give "a;b" for OID 151.
		tmpString = String.valueOf(tmpInt);
		tmpString = tmpString + ";";
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,740,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		tmpString = tmpString + String.valueOf(tmpInt);	
		
		sendString(151,tmpString,Manager2.selPortIndex,Manager2.selUPSIndex);
	}
	
	void masetupsLineFreqRange(){
		String tmpString = "";
		int tmpInt = 0; 			
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,746,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);		
		// Item 746 comes first and 745 second, in reverse numeric order, before going to OID 181.
		tmpString = String.valueOf(tmpInt);
		tmpString = tmpString + ";";
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,745,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		tmpString = tmpString + String.valueOf(tmpInt);	
		
		sendString(181,tmpString,Manager2.selPortIndex,Manager2.selUPSIndex);
	}
	
	static void masetupsRemoteControlParameterTITAN(){
		int tmpInt = 0; 	
		
		// Protocol 26 skips OIDs 117–120 here and 187–188 below; every other write in this method
		// is sent for any protocol.
		if(Manager2.Protocol != 26)
		{
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,713,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(117,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
	
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,714,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(118,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
	
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,715,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(119,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);	
		
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,716,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(120,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
		}
		
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,747,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(171,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
	
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,748,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(172,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
	
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,754,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(173,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);	
		
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,753,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(174,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
		
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,749,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(175,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);	
		
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,755,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(176,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
		
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,752,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(177,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
		
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,751,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(178,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
		
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,756,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(179,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
		
		// The same write that masetAudAlarm sends.
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,750,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(180,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
		
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,757,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(182,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);	
		
		if(Manager2.Protocol != 26)
		{
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,760,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(187,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);	
		
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,761,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(188,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
		}
		
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,764,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(190,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
	
		
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,718,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(122,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
	
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,721,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(125,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);	
		
		// The same write that masetsusEnableReboot sends.
		tmpInt = mautil.magetUPSInfoInt(Manager2.osName,722,Manager2.selPortIndex,
				Manager2.selUPSIndex,-1,Manager2.ViewBuffer);
		sendInteger(126,tmpInt,Manager2.selPortIndex,Manager2.selUPSIndex);
		
	}
	
	public static void getRemoteSMSTestResult()
	{
		// Sends a single GET of OID 60 with suffix ".999.0.0", through sendGroup, without waiting
		// on the end flag.
		int array[] = {60};
		sendGroup(array,0,0);
	}
	
	
	private static void sendString(int oidIndex,String commandString,int portIndex,int upsIndex)
	{
	SnmpOID oid;
		SnmpPDU pdu;
			
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);		
		oid= getOid(oidIndex, portIndex,upsIndex);
		pdu = addvarbind(pdu,oid,"STRING",commandString);
		// With no IP, the request is built but not sent.
		if(Manager2.ViewBufferIP != null){
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);	
		} 
	}
	
	private static void sendInteger(int oidIndex,int commandInt,int portIndex,int upsIndex)
	{
	SnmpOID oid;
		SnmpPDU pdu;
			
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);		
		oid= getOid(oidIndex, portIndex,upsIndex);
		pdu = addvarbind(pdu,oid,"INTEGER",String.valueOf(commandInt));
		if(Manager2.ViewBufferIP != null){		
			replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);	
		} 
  
  
  }
  
  /**
   * Writes value as an integer to the OID_ARRAY entry as-is, with no port or unit suffix, and
   * sends without checking ViewBufferIP.
   */
  private static void sendIntegerValue(int index,int value){
  	SnmpOID oid;
		SnmpPDU pdu;	  
	  String tmpString;
	  int tmpInt;
	  
	  tmpString = "";
	  tmpInt = index;
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		oid= new SnmpOID(SSNMPProt1Class.OID_ARRAY[tmpInt]);		
		tmpInt = value;		
		tmpString = String.valueOf(value);		
		pdu = addvarbind(pdu,oid,"INTEGER",tmpString);		
		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
  }

	private static void sendInteger(int oidIndex, int dataIndex) {
		// Reads global item dataIndex at index -1 and forwards it to sendIntegerValue.
		int value = mautil.magetDataInt(Manager2.osName, dataIndex, -1,Manager2.ViewBuffer);
		sendIntegerValue(oidIndex, value);
	}

	// builds "<base OID>.999.<port>.<ups>"
	private static SnmpOID getOid(int oidIndex,int portIndex, int upsNo){
		String tmpString;	
		
		// The full entry is kept, with nothing stripped, unlike the table-row helpers. For
		// example, index 3, port 2, unit 1 gives OID_ARRAY[3] + ".999.2.1".
		tmpString = SSNMPProt1Class.OID_ARRAY[oidIndex];		
		tmpString = tmpString + ".999.";
		tmpString = tmpString + String.valueOf(portIndex);
		tmpString = tmpString + ".";
		tmpString = tmpString + String.valueOf(upsNo);
		
		return new SnmpOID(tmpString);
	}
	
	/**
	 * Reads UPS item bufferIndex for units 0 to upsNo-1 of the port and joins them with trailing
	 * commas. For example, 5, 0 and 7 give "5,0,7,", and upsNo 0 gives "".
	 */
	private static String getArrayValue(int bufferIndex,int portIndex,int upsNo){			
		int tmpInt;
		StringBuffer tmpBuffer;
			
		tmpBuffer = new StringBuffer("");
		for(int p = 0; p < upsNo; p++){
			tmpInt = mautil.magetUPSInfoInt(Manager2.osName,bufferIndex,portIndex,p,-1,Manager2.ViewBuffer);
			tmpBuffer.append(String.valueOf(tmpInt) +",");
		}
		return tmpBuffer.toString();
	}
	
	/**
	 * Reads OID oidIndex for every unit of every port in one GET PDU, then sends the closing
	 * OID_ARRAY[82] request and blocks on the end flag for up to 10 seconds.
	 */
	public static void getAllUpsInfo(int oidIndex)
	{
		SnmpOID oid;
		SnmpPDU pdu;                                               

		SNMPMgr.GROUP_READ_END_FLAG= 0;

		pdu= new SnmpPDU();
		pdu.setCommand((byte)-96);

		RemoteAgent tmpAgent = mautil.getRemoteAgent(Manager2.ViewBuffer, Manager2.ViewBufferIP);
		// With no agent, it returns without sending or waiting; the flag has already been set to
		// 0.
		if(tmpAgent == null) return;
		
		int portNo = tmpAgent.getPortNo();
		
		for (int i = 0; i < portNo; i++){
			Port port = tmpAgent.getPort(i);
			int portIndex = port.getPortIndex();
				
			int upsNo = port.getDeviceNo();
			// Here the suffix is the unit number j, so 2 ports of 4 units add 8 bindings, plus the
			// closing one.
			for (int j = 0; j < upsNo; j++){
				pdu.addNull(getOid(oidIndex, portIndex, j));
			}
		}
			
		oid = new SnmpOID(SSNMPProt1Class.OID_ARRAY[82]);
		pdu.addNull(oid);
		
		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
		
		// wait up to 10 seconds for the group read to finish
		long ddd = System.currentTimeMillis();
		while(System.currentTimeMillis()-ddd < 10000){		
			if(SNMPMgr.GROUP_READ_END_FLAG == 1){
				break;
			}
			try{
				Thread.sleep(500);
			}
			catch(InterruptedException ex){
			}
		}	
		SNMPMgr.GROUP_READ_END_FLAG= 0;	
	}
	
	static void setremoteGroupDataWebServer(int action){
		
		SnmpOID oid;
		SnmpPDU pdu;
		String tmpString = "";
		int tmpInt = 0;
		
		pdu = null;
		pdu= new SnmpPDU();
		pdu.setCommand((byte)-93);
		// Builds inline the same OID that getOid(241, Manager2.selPortIndex, Manager2.selUPSIndex)
		// returns.
		tmpString = SSNMPProt1Class.OID_ARRAY[241];
		tmpString = tmpString +".999.";
		tmpString = tmpString + String.valueOf(Manager2.selPortIndex);
		tmpString = tmpString + ".";
		tmpString = tmpString + String.valueOf(Manager2.selUPSIndex);
		
		oid= new SnmpOID(tmpString);
			
		// "<action>,<value 1965>"
		tmpInt = action ;
		// For example, action 1 and item 1965 = 5 give "1,5".
		tmpString = String.valueOf(tmpInt)+ ",";
		
		tmpInt = mautil.magetDataInt(Manager2.osName,1965,-1,Manager2.ViewBuffer);
		tmpString += tmpInt;		
		
		pdu = addvarbind(pdu,oid,"STRING",tmpString);
		
		replySNMPMgr.SNMPSend(Manager2.ViewBufferIP, pdu);
	}

} //end of class masnmputil
