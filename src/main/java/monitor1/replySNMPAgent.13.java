package monitor1;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import sclass.SSNMPProt1Class;
import privozo.sutil;

/*
 * SNMP reply handlers that build and send responses for internet agent
 * information, UPS array data, and web server settings.
 */
public class replySNMPAgent implements SnmpClient {

	/**
	 * Builds one response PDU holding the host summary, then one set of varbinds per port. It
	 * sends the PDU back to the requester's address and port.
	 */
	void replyInternetAgentInfo(SnmpPDU pdu) {
		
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
			// The count is looked up by the id read from 2209, not by the loop index i.
			int tmpInt1 = util.cclgetDataInt(Monitor1.osName, 2203, tmpInt2, 0);
			tmpStr2 = String.valueOf(tmpInt1);
			tmpString = tmpString + tmpStr2;
			tmpString = tmpString + ",";
			
			tmpStr1 = tmpStr1 + String.valueOf(tmpInt2);
			tmpStr1 = tmpStr1 + ";";
			
		}
		// Summary layout is host,count,name,n,...,#id;id;... and, when any address exists,
		// #ip,ip,... with a trailing comma. For example, one port "p" with id 4 and count 2 and
		// addresses a and b gives "h,1,p,2,#4;#a,b,".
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
			// The count j is replaced here for device types 8, 17 and 6. From this point on, every
			// field and helper call for this port uses the replaced j, while the 2.3 and 2.4
			// fields above keep the count read from 2203. For example, a port with count 3 and
			// type 8 lists 3 entries in 2.3 and 2.4, then 129 entries from 2.6 onward.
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
				// Type 21 reads its per-entry values from buffer 765 instead of 701.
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
			
			// The type is read again because the loops above overwrote tmpInt.
			tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2205, tmpInt2, 0, 0);
			if((tmpInt == 14) || (tmpInt == 25)){
				tmpString = String.valueOf(tmpInt) + ",";
				tmpString = tmpString + String.valueOf(tmpInt2) + ",";
				tmpString = tmpString + "0";
				tmpString = tmpString + ",";
				// k runs from 1 to 51, and the literal 0 written before the loop takes the place
				// of entry 0. So the string holds type, id, then 52 values.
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
				
				// The type is read again because the 1004 loop overwrote tmpInt.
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
			// These fields take their OIDs from OID_ARRAY positions and use the possibly replaced
			// count j.
			addIntToPDU(pdu2,tmpInt2,j,743,207);
			addIntToPDU(pdu2,tmpInt2,j,767,205);
			addIntToPDU(pdu2,tmpInt2,j,510,238);
			addStringToPDU(pdu2,tmpInt2,j,511,239);
		}
		SNMPSend(sutil.getIpFromPdu(pdu), pdu2, pdu.getRemotePort());
		
	}
	/**
	 * Produces "id,count,v0,...," with a comma after every value. A count of 0 gives just "id,0,".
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
	 * The result is handed back through the shared SNMPAgent.dataString and dataType fields rather
	 * than returned. It is empty when the count is 0.
	 */
	private void getArrayDataInt(int bufferIndex, int indexData){
		int i = 0;
		StringBuffer tmpBuffer = new StringBuffer("");
		int upsNo = util.cclgetDataInt(Monitor1.osName, 2203, indexData, 0);
		for(i=0; i<upsNo; i++){
			int tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, bufferIndex, indexData, i, -1, 0);
			tmpBuffer.append(String.valueOf(tmpInt) + ",");
		}
		SNMPAgent.dataString = String.valueOf(tmpBuffer.toString());
		SNMPAgent.dataType = "STRING";
	}
	
	/**
	 * Values are written to positions 0, 1, 2 and so on in order. The first non-integer value
	 * stops the loop, and values before it stay written.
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
	/**
	 * Non-numeric input is ignored and nothing is written.
	 */
	private void setDataInt(String setDataString, int bufferIndex, int computerID, int index){
		try
		{
			int intValue = Integer.parseInt(setDataString);
			util.cclsetUPSInfoData(Monitor1.osName, bufferIndex, intValue, "", -1, computerID, index, -1, 0);
		}
		catch (NumberFormatException nfe)
		{
			return;
		}
	}
	private void setDataString(String setDataString, int bufferIndex, int computerID, int index){
		
		util.cclsetUPSInfoData(Monitor1.osName, bufferIndex, -1, setDataString, -1, computerID, index, -1, 0);
			
	}
	private void setDataInt(String setDataString, int bufferIndex){
		
		try
		{
			int intValue = Integer.parseInt(setDataString);
			util.cclsetData(Monitor1.osName, bufferIndex, intValue, "", -1, 0);
		}
		catch (NumberFormatException nfe)
		{
			return;
		}
	}
	/**
	 * Command 16 stores the port, then the command, then persists the configuration. Command 17
	 * stores only the command, and other commands are ignored. A non-numeric or missing field is
	 * caught and printed, but a null argument throws before the try.
	 */
	public void setsusWebServer(String setDataString) {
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
			e.printStackTrace();
		}

	}

	
}
