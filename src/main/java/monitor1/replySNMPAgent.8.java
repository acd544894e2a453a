package monitor1;

import com.adventnet.snmp.snmp2.SnmpClient;
import privozo.sutil;

/**
 * Most getters here report their result by overwriting the static SNMPAgent.dataString and
 * dataType, so the caller must read both before the next call. Setters parse the SNMP text and
 * write each value back through util.
 */
public class replySNMPAgent implements SnmpClient  {
  
	public void funsusSTSPara(int upsPortNo, int upsNo) {
  	  String tmpStr = "";
      int tmpInt = 0;

      // This always reads unit 25 and ignores upsNo. The field order is 905, 904, 907, 906, unlike
      // funsusATSInputData, and every field, including the last, ends with a comma.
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
      
      // These two are port-level values with no unit index.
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
      
      tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 730, upsPortNo, 0, -1, 0);
      tmpStr += String.valueOf(tmpInt);
      tmpStr += ",";
      tmpInt = util.cclgetDataIntExt(Monitor1.osName, 2225, upsPortNo, 0, 0);
      tmpStr += String.valueOf(tmpInt);
      tmpStr += ";";
      
      // The result is 25 pairs of the form "a,b;", with index 0 first and then the 24 indexes from
      // the loop. A reader splits on ';' and then on ','.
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
      tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 728, upsPortNo, upsNo, -1, 0);
	  SNMPAgent.dataString = String.valueOf(tmpInt);
	  SNMPAgent.dataType = "INTEGER";
   }
   
   	public void funsusInverterSystemMBSPosition(int upsPortNo, int upsNo) {
      int tmpInt = 0;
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
	   
	   // An interrupted sleep is swallowed, so 509 can be read before the 2 s have passed.
	   try {
		   Thread.sleep(2000);
	   }
	   catch (Exception e) {
		   //do nothing here
	   }
	   
       // The wait lets the FH command act before 509 is read, so every call blocks the caller for
       // about 2 s.
       String tmpString = util.cclgetUPSInfoString(Monitor1.osName, 509, upsPortNo, upsNo, -1, 0);
	   SNMPAgent.dataString = tmpString;  
	   SNMPAgent.dataType = "STRING";    
   }

   /**
   * Battery Temperature
   **/
   public void funupsBatteryTemperature2(int upsPortNo, int upsNo){
       int tmpInt = 0;
       tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 817, upsPortNo, upsNo, -1, 0);
	   SNMPAgent.dataString = String.valueOf(tmpInt);
	   SNMPAgent.dataType = "INTEGER";
   
   }
   
   /**
   * UPS Extend Status
   **/
   public void funupsExtendStatus(int upsPortNo, int upsNo) {
	   int tmpInt = 0;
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
       // Unlike the other list getters, the last value has no trailing comma, as in "220,221,219".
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
       tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 916, upsPortNo, upsNo, -1, 0);
	   SNMPAgent.dataString = String.valueOf(tmpInt);
	   SNMPAgent.dataType = "INTEGER";
   }
   
   
   /**
   * Capacity SD Enable
   **/
   public void funsusEnableCapacitySd(int upsPortNo) {
 	   getArrayDataInt(823, upsPortNo);
   }
   
   /**
   * Capacity SD Value
   **/
   public void funsusCapacitySdValue(int upsPortNo) {
	   getArrayDataInt(824, upsPortNo);
   }
   
   	/**
	*int[]
	*upsIndex start from 0;
	**/
     private void getInts(int upsPortNo, int dataIndex) {
		     int tmpInt = 0;
		     StringBuffer tmpBuffer = new StringBuffer("");
		 	 // A unit count of 0 or less yields an empty string, and 2 units give a result like
		 	 // "3,4,".
		 	 int upsCount = util.cclgetDataInt(Monitor1.osName, 2203, upsPortNo, 0);
		 	 for (int ii=0; ii<upsCount; ii++){
		 		 tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, dataIndex, upsPortNo, ii, -1, 0);
                 tmpBuffer.append(String.valueOf(tmpInt) + ",");
		 	 }
		 	 SNMPAgent.dataString = String.valueOf(tmpBuffer.toString());     
			 SNMPAgent.dataType = "STRING";
    }
   
    /**
    *set int[]
    *upsIndex start from 0;
    **/
    private void setInts(String dataString, int snmpType, int ipIndex, int upsPortNo, int dataIndex){
   		int tmpInt = 0;
   		int startPos = 0;
   		int upsIndex = 0;
   		// Only fields that end with a comma are written. "10,20" stores 10 for unit 0 and drops
   		// 20, and an empty string stores nothing. Unit indexes count from 0 in field order.
   		int endPos = dataString.indexOf(',', startPos);
   		while (endPos != -1) {
   			String tmpStr = dataString.substring(startPos, endPos);
   			try {
   				tmpInt = Integer.parseInt(tmpStr);
   			}
   			catch (NumberFormatException nfe) {
   				// A non-numeric field stops the loop, but units before it keep the values already
   				// written. "5,x,7," stores only unit 0.
   				return;
   			}
   			
   			// Each parsed value goes to the next unit on the same port, tagged with ipIndex.
   			util.cclsetUPSInfoData(Monitor1.osName, dataIndex, tmpInt, "", -1L, upsPortNo, upsIndex, -1, ipIndex);
   			
   			upsIndex++;
   			startPos = endPos + 1;
   			endPos = dataString.indexOf(',', startPos);
   		}
   }
    
    public void funsusConnectType(int upsPortNo, int upsNo) {
        int tmpInt = 0;
        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 2232, upsPortNo, upsNo, -1, 0);
 	    SNMPAgent.dataString = String.valueOf(tmpInt);
        SNMPAgent.dataType = "INTEGER";
    }
    
    public void funsusABMState(int upsPortNo, int upsNo) {
        int tmpInt = 0;
        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 826, upsPortNo, upsNo, -1, 0);
	    SNMPAgent.dataString = String.valueOf(tmpInt);
	    SNMPAgent.dataType = "INTEGER";
    }
    
	/**
	 * This reads a per-unit value, while the two-argument overload below reads a port-level value
	 * without a unit index.
	 */
	public void funInteger(int dataIndex, int upsPortNo, int upsNo) {
	  int tmpInt = 0;
	  tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, dataIndex, upsPortNo, upsNo, -1, 0);
	  SNMPAgent.dataString = String.valueOf(tmpInt);
      SNMPAgent.dataType = "INTEGER";
	}
	
	/**
	 * The string is passed through unchanged and typed STRING.
	 */
	public void funString(int dataIndex, int upsPortNo, int upsNo) {
    	  String tmpString = util.cclgetUPSInfoString(Monitor1.osName, dataIndex, upsPortNo, upsNo, -1, 0);
		  SNMPAgent.dataString = tmpString;  
		  SNMPAgent.dataType = "STRING";   
	}
	
	/**
	 * This is a port-level read, and the result is always typed INTEGER.
	 */
	public void funInteger(int dataIndex, int upsPortNo) {
	  int tmpInt = 0;
	  tmpInt = util.cclgetDataInt(Monitor1.osName, dataIndex, upsPortNo, 0);
	  SNMPAgent.dataString = String.valueOf(tmpInt);
      SNMPAgent.dataType = "INTEGER";
	}
	
    public void funupsOutletControl(int upsPortNo, int upsNo) {
		int tmpInt = 0;
    	// The string is built directly in SNMPAgent.dataString, so it is reset first. It holds
    	// three groups of four values, each group closed by ';', such as "1,0,5,5;".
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
	  
  	    // Readers depend on position, so 722 stays second and 504 stays last.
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
	  
     tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 765, upsPortNo, upsNo, -1, 0);
     tmpStr += String.valueOf(tmpInt);
     tmpStr += ",";
     tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 722, upsPortNo, upsNo, -1, 0);
     tmpStr += String.valueOf(tmpInt);
     tmpStr += ",";
     // Text fields are inserted as they are, so a comma inside one shifts every later field
     // position for the reader.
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
	  int tmpInt = 0;
	  try {
		tmpInt = Integer.parseInt(dataString);
	  }
	  catch (NumberFormatException nfe) {
		// A non-numeric value leaves 2101 unchanged, and no error is reported.
		return;
	   }
	  util.cclsetData(Monitor1.osName, 2101, tmpInt, "", -1L, ipIndex);
   }
    
   public void setsusBroadcastDomainUser(String dataString, int snmpType, int ipIndex){
	  int tmpInt = 0;
	  try {
		  tmpInt = Integer.parseInt(dataString);
	  }
	  catch (NumberFormatException nfe) {
		  // A non-numeric value leaves 2102 unchanged, and no error is reported.
		  return;
	  }
	  util.cclsetData(Monitor1.osName, 2102, tmpInt, "", -1L, ipIndex);
   }
   
   public void setsusCountdownSetting(String dataString, int snmpType, int ipIndex, int upsPortNo, int upsNo){
	   int tmpInt = 0;
	   int startPos = 0;
	   int upsIndex = 0;
	   // This uses the same comma-terminated parsing as setInts, so a last field without a
	   // trailing comma is ignored and a bad field stops further units.
	   int endPos = dataString.indexOf(',', startPos);
	   while (endPos != -1) {
	       String tmpStr = dataString.substring(startPos, endPos);
	   	   try {
	   		   tmpInt = Integer.parseInt(tmpStr);
	   	   }
	   	   catch (NumberFormatException nfe) {
	   		   return;
	   	   }
	   	   
	   	   // An out-of-range value is not rejected. It is replaced by 600 and still stored.
	   	   if (tmpInt < 60 || tmpInt > 86400) //60s ~ 24h  
	   	   	   tmpInt = 600;
	   	   	   
	      // The old value is read first because the timer update needs both it and the change.
	      // With 600 stored and 900 sent, the call is updateCountdownTimer(600, 300, ...). Equal
	      // values skip both the write and the timer update.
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
	   	   
	   	   // An out-of-range delay is stored as 120 rather than rejected, and 5940 is 99 × 60.
	   	   if (tmpInt < 60 || tmpInt > 5940) //1min ~ 99min  
	   	   	   tmpInt = 120;
	   	   
	   	   util.cclsetUPSInfoData(Monitor1.osName, 810, tmpInt, "", -1L, upsPortNo, upsIndex, -1, ipIndex);
	   	   upsIndex++;
	   	   startPos = endPos + 1;
	   	   endPos = dataString.indexOf(',', startPos);
	   }
   }
   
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
	   	   
	   	   // Any value other than 1, including negatives, is stored as 0.
	   	   if (tmpInt != 1) //Yes, No 
	   	   	   tmpInt = 0;
	   	   
           util.cclsetUPSInfoData(Monitor1.osName, 816, tmpInt, "", -1L, upsPortNo, upsIndex, -1, ipIndex);
     	   upsIndex++;
	   	   startPos = endPos + 1;
	   	   endPos = dataString.indexOf(',', startPos);
	   }
  }
    
    
  public void setsusMultiplyOffType(String dataString, int snmpType, int ipIndex, int upsPortNo, int upsNo){
	  String tmpArray[] = sutil.splitString(dataString, "~");  
	  // An empty split result clears slots 0 to 128 by writing -1 with an empty string.
	  if (tmpArray.length < 1){
	  	  for (int ii=0; ii<129; ii++){
              util.cclsetUPSInfoData(Monitor1.osName, 220, -1, "", -1L, upsPortNo, ii, -1, ipIndex);
	      }
	  }
	  else {
	  	  // Only slots 0 to length-1 are written, so later slots keep their old text. A "*" field
	  	  // is stored as an empty string.
	  	  for (int ii=0; ii<tmpArray.length; ii++){
	  	  	  if (tmpArray[ii].equals("*")) tmpArray[ii] = "";
              util.cclsetUPSInfoData(Monitor1.osName, 220, -1, tmpArray[ii], -1L, upsPortNo, ii, -1, ipIndex);
	      }
	  }
  }

  
}
