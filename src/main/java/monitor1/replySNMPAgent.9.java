package monitor1;
import com.adventnet.snmp.snmp2.SnmpClient;
import privozo.sutil;

public class replySNMPAgent implements SnmpClient {
    /* Snmp set handlers */
    public void setsusRemoteDownDelay(String setDataString, int remoteProtocol, int remoteBuffer) {
    int tmpInt = 0;
    util.cclsetData(Monitor1.osName, 116, 7, "", -1, remoteBuffer);
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    if((tmpInt < 0) || (tmpInt > 86400)) {
        tmpInt = 0; 
    }
    util.cclsetData(Monitor1.osName, 210, tmpInt, "", -1, remoteBuffer);
}

public void setsusAlarmDelay(String setDataString, int remoteProtocol, int remoteBuffer) {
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
    util.cclsetData(Monitor1.osName, 235, -1, setDataString, -1, remoteBuffer);
}

public void setsusAppOffDelay(String setDataString, int remoteProtocol, int remoteBuffer) {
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
    util.cclsetData(Monitor1.osName, 1304, -1, setDataString, -1, remoteBuffer);
}
    
public void setsusLastEvent2(String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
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
    util.cclsetData(Monitor1.osName, 216, -1, setDataString, -1, remoteBuffer);
}

public void setsusEnableEMailAuth(String setDataString, int remoteProtocol, int remoteBuffer) {
    int tmpInt = 0;
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    util.cclsetData(Monitor1.osName, 217, tmpInt, "", -1, remoteBuffer);
}

public void setsussEMailPassword(String setDataString, int remoteProtocol, int remoteBuffer) {
    util.cclsetData(Monitor1.osName, 218, -1, setDataString, -1, remoteBuffer);
}

public void setsusEMailSMTPPort(String setDataString, int remoteProtocol, int remoteBuffer) {
    int tmpInt = 0;
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    util.cclsetData(Monitor1.osName, 213, tmpInt, "", -1, remoteBuffer);
}

public void setsusEMailSMTPEncryption(String setDataString, int remoteProtocol, int remoteBuffer) {
    int tmpInt = 0;
    try {
        tmpInt = Integer.parseInt(setDataString);
    } catch (NumberFormatException nfe) {
        return;
    }
    util.cclsetData(Monitor1.osName, 219, tmpInt, "", -1, remoteBuffer);
}

public void setsusMaxEventFileLength(String setDataString, int remoteProtocol, int remoteBuffer) {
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

private boolean isValidUPSIndex(int portIndex, int upsIndex, int remoteBuffer) {
    if ((portIndex < 0) || (portIndex >= 5)) {return false;}
    if (upsIndex < 0) {return false;}
    return upsIndex < util.cclgetDataInt(Monitor1.osName, 2203, portIndex, remoteBuffer);
}
}
