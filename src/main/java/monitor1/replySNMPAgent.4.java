package monitor1;
import com.adventnet.snmp.snmp2.SnmpClient;

import privozo.LogClass;
import privozo.sutil;

// Answers SNMP requests: each method reads values through the shared utility
// and stores the result as a string and a data type in the agent's fields for the reply.
public class replySNMPAgent implements SnmpClient
{
	static int EventLogLines=0;
	static int DataLogLines=0;




 //
  //--- 4. 系 設 定 参 数 -----------------------------------
  //



// 啓用關機時間
public void funsusEnableBackupTime( int upsNo, int upsInfoIndex )
{
	int tmpInt=0;
	StringBuffer tmpBuffer=new StringBuffer("");
	int realNo=0;
	// 已知upsNo, 取出 index = upsNo 之input 標號--	
	realNo = util.cclgetDataInt( Monitor1.osName, 2203, upsNo, 0 );
	if( realNo > upsInfoIndex ) upsInfoIndex = realNo;
	
	
	for (int i=0;i<upsInfoIndex;i++){
		// 已知 upsNo 時, 其UPSInfo 之index =i 之data-- 	
		tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 815, upsNo, i, -1,0);
		tmpBuffer.append(String.valueOf(tmpInt)+",");	
	}
	SNMPAgent.dataString=String.valueOf(tmpBuffer.toString());
	SNMPAgent.dataType="STRING";
}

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
	SNMPAgent.dataString=String.valueOf(tmpBuffer.toString());
	SNMPAgent.dataType="STRING";
}



	public void funsusMultiplyOffType(int upsNo,int upsInfoIndex){
		String tmpString="";

		int realNo=0;
		realNo = util.cclgetDataInt( Monitor1.osName, 2203, upsNo, 0 );
		if( realNo > upsInfoIndex ) upsInfoIndex = realNo;
		
		 
		for(int i=0;i<upsInfoIndex;i++){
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
		SNMPAgent.dataString=String.valueOf(tmpBuffer.toString());
		SNMPAgent.dataType="STRING";

	}


	public void funsusAdministratorPassword(){
		int tmpInt=0;
		String tmpString="";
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
		tmpString=util.cclgetDataString(Monitor1.osName,216,-1,0);
		SNMPAgent.dataString=tmpString;
		SNMPAgent.dataType="STRING";


	}
	
	public void funsusEnableEMailAuth(){
		int tmpInt=0;
		tmpInt=util.cclgetDataInt(Monitor1.osName,217,-1,0);
		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="STRING";
	}
	
	public void funsusEMailPassword(){
		String tmpString="";
		tmpString=util.cclgetDataString(Monitor1.osName,218,-1,0);
		SNMPAgent.dataString=tmpString;
		SNMPAgent.dataType="STRING";
	}
	
	public void funsusEMailSMTPPort(){
		int tmpInt=0;
		tmpInt=util.cclgetDataInt(Monitor1.osName,213,-1,0);
		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="STRING";
	}
	
	public void funsusEMailSMTPEncryption(){
		int tmpInt=0;
		tmpInt=util.cclgetDataInt(Monitor1.osName,219,-1,0);
		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="STRING";
	}
	

	public void funsusMaxEventFileLength(){
		int tmpInt=0;
		String tmpString="";
		tmpInt=util.cclgetDataInt(Monitor1.osName,304,-1,0);
		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="INTEGER";
	}

	public void funsusEventNumRecords(){
		int tmpInt=0;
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

		if(SNMPAgent.dataIndex > EventLogLines){
			SNMPAgent.dataString = "NULL";
			SNMPAgent.dataType = "NULL";
			return;
		}

		LogClass lc0=new LogClass();
		tmpString = lc0.getLogRecord(Monitor1.osName,util.cclgetDataString(Monitor1.osName,103,-1,0), SNMPAgent.dataIndex);
			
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
		tmpInt=util.cclgetDataInt(Monitor1.osName,302,-1,0);
		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="INTEGER";
	}


	public void funsusMaxDataFileLength(){
		int tmpInt=0;
		String tmpString="";
		tmpInt=util.cclgetDataInt(Monitor1.osName,303,-1,0);
		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="INTEGER";
	}

	public void funsusDataNumRecords(){
		int tmpInt=0;
		String tmpString="";
		LogClass lc1=new LogClass();
		tmpInt=lc1.getLogLines2(Monitor1.osName,util.cclgetDataString(Monitor1.osName,102,-1,0));

		DataLogLines=tmpInt;
		
		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="INTEGER";
	}


	public void funsusRemoteDownTaskNumber(){
		int tmpInt=0;
		String tmpString="";
		tmpInt=util.cclgetDataInt(Monitor1.osName,219,-1,0);
		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="INTEGER";
	}

	public void funsusDataRecord(){
		String tmpString="";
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
		tmpInt=util.cclgetDataInt(Monitor1.osName,1601,-1,0);
		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="INTEGER";
	}

	// answers with a fixed value
	public void funsusSchTestOperator(){
		int tmpInt=0;
		String tmpString="";
		SNMPAgent.dataString="CCLCCL";
		SNMPAgent.dataType="STRING";
	}

	public void funsusSchTestSetting(){
		int tmpInt=0;
		String tmpString="";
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
		tmpInt=util.cclgetDataInt(Monitor1.osName,1501, -1, 0);
		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="INTEGER";
	}

	public void funsusSchOnOffSetting(){
		int tmpInt=0;
		String tmpString="";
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
		tmpInt=util.cclgetDataInt(Monitor1.osName,2103,-1,0);
		tmpString=String.valueOf(tmpInt);
		SNMPAgent.dataString=tmpString;
		SNMPAgent.dataType="INTEGER";
	}
	

	public void funsusCustomer(){
		int tmpInt=0;
		String tmpString="";
		String string="";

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
		tmpInt=util.cclgetDataInt(Monitor1.osName,2106,-1,0);
		tmpString=String.valueOf(tmpInt);
		SNMPAgent.dataString=tmpString;
		SNMPAgent.dataType="INTEGER";
	}
	
	public void funsusEMailToAddress(){
		int tmpInt=0;
		String tmpString="";
		String string="";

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
		for (int i=0;i<401;i++) {
			tmpString.append(String.valueOf(util.cclgetDataInt(Monitor1.osName,315,i,0))+",");
		}
		SNMPAgent.dataString=tmpString.toString();
		SNMPAgent.dataType="STRING";
	}

	public void funsusEMailEPRC(){
		int tmpInt=0;
		StringBuffer tmpString = new StringBuffer("");
		for (int i=0;i<401;i++) {

			tmpString.append(String.valueOf(util.cclgetDataInt(Monitor1.osName,316,i,0))+",");
		}
		SNMPAgent.dataString=tmpString.toString();
		SNMPAgent.dataType="STRING";
	}
	



	public void funsusConfigBatteryVoltage(int upsNo, int upsInfoIndex){
		int tmpInt=0;
		tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 808, upsNo, upsInfoIndex, -1,0);

		SNMPAgent.dataString=String.valueOf(tmpInt);
		SNMPAgent.dataType="INTEGER";
	}

	public void funsusProtocol(int upsNo, int upsInfoIndex){

        int tmpInt=util.cclgetDataIntExt(Monitor1.osName, 2205,upsNo,0,upsInfoIndex);

        String tmpString=String.valueOf(tmpInt);

		SNMPAgent.dataString=tmpString;
		SNMPAgent.dataType="STRING";
	}

	public void funsusAutoSearchComPort() {
		SNMPAgent.dataString="0";
		SNMPAgent.dataType="INTEGER";
	}
	public void funsusAutoSearchEnable() {
		int tmpInt=0;
		tmpInt=util.cclgetDataInt(Monitor1.osName, 145, -1,0);
		SNMPAgent.dataString= String.valueOf(tmpInt);
		SNMPAgent.dataType="INTEGER";
	}

	public void funsusMailFrom(){
		String tmpString="";
		tmpString = util.cclgetDataString(Monitor1.osName, 214, -1,0);
		SNMPAgent.dataString= tmpString;
		SNMPAgent.dataType="STRING";
	}

	public void funsusLineType(int upsNo, int upsInfoIndex){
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


	
}
