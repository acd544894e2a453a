package monitor1;
import com.adventnet.snmp.snmp2.SnmpClient;

import sclass.SSNMPMibClass;

/**
 * Replies to SNMP agent lookups. Maps a requested OID to a command number from the SSNMPMibClass
 * tables, and maps a command number to the handler that produces its data.
 */
public class replySNMPAgent implements SnmpClient {
    /**
     * Returns the command number for the OID that follows the request, or -1 if none is found. As
     * a side effect it sets SNMPAgent.dataOID, and on the Sinetec1Mibs path also
     * SNMPAgent.dataIndex. Each table row is read as [0] OID text, [1] command number, [2] flag. A
     * table must end with a row whose OID starts with "mibEnd".
     */
    public int getNextCommandNo(String string) {
        int returnInt = -1;
        int i = 0;
        String tmpString = "";
        String tmpString2 = "";
        int tmpInt = 0;

        // lookup Sinetec1Mibs
        i = 0;
        // A "." is appended so an OID inside a row's subtree sorts after the row, while the row's
        // own OID sorts before it. For example, "1.3.6.1.4.1.9.5" compares greater than
        // "1.3.6.1.4.1.9.", but "1.3.6.1.4.1.9" compares less.
        tmpString = (String)SSNMPMibClass.Sinetec1Mibs[i][0];
        tmpString += ".";
        // String.compareTo compares text, not numbers, so rows must be in text order for this walk
        // to stop at the right place. The loop passes every row that the request sorts after.
        while (tmpString.startsWith("mibEnd") != true && string.compareTo(tmpString) > 0) {
            try {
                // The command of each passed row is kept. When the loop exits, returnInt holds the
                // command of the last row passed.
                returnInt =
                        (int)Integer.parseInt(SSNMPMibClass.Sinetec1Mibs[i][1].toString());
            } catch (NumberFormatException e) {
                // A command cell that is not a number is treated the same as no command.
                returnInt = -1;
            }
            i++;
            tmpString = (String)SSNMPMibClass.Sinetec1Mibs[i][0];
            tmpString += ".";
        }
        // back to last command
        i--;
        // After the step back, row i is the last row passed, and returnInt already holds its
        // command.
        tmpString = (String)SSNMPMibClass.Sinetec1Mibs[i][0];
        // Flag "1" marks a row that is scanned as a dynamic table. The request's last OID part
        // selects the next instance instead of moving to the next row.
        if (SSNMPMibClass.Sinetec1Mibs[i][2].equals("1")) {
            SNMPAgent.dataOID = (String)SSNMPMibClass.Sinetec1Mibs[i][0];
            if (string.startsWith(tmpString) == true) {
                // The text after the last ".", for example "7" in "…9.7".
                tmpString2 =
                        string.substring(string.lastIndexOf(".") + 1, string.length());

                try {
                    tmpInt = (int)Integer.parseInt(tmpString2);
                } catch (NumberFormatException e) {
                    // A last part that is not a number, or that overflows int, becomes 0. That
                    // leads to dataIndex 1.
                    tmpInt = 0;
                }
                // An index from 0 to 100000 moves to the following instance, so ".7" gives
                // dataIndex 8. A negative value, or one above 100000, gives 0 instead.
                if (tmpInt >= 0 && tmpInt <= 100000) {
                    // 這邊是在掃動態表單
                    SNMPAgent.dataIndex = tmpInt + 1;
                } else {
                    SNMPAgent.dataIndex = 0;
                }
            } else
                SNMPAgent.dataIndex = 0;
        } else {
            // For a row that is not a table, the answer is the next row. This is the first row the
            // request did not sort past.
            i++;
            SNMPAgent.dataOID = (String)SSNMPMibClass.Sinetec1Mibs[i][0];
            try {
                returnInt =
                        (int)Integer.parseInt(SSNMPMibClass.Sinetec1Mibs[i][1].toString());
            } catch (NumberFormatException e) {
                returnInt = -1;
            }
            // A command number of 0 is treated as no command, so the lookup falls through to
            // RFC1628Mibs.
            if (returnInt == 0) {
                returnInt = -1;
            }
        }

        // The second table is consulted only when the first gave no command. dataOID and dataIndex
        // keep the values set above.
        if (returnInt == -1) {
            // lookup RFC1628Mibs
            i = 0;
            tmpString = (String)SSNMPMibClass.RFC1628Mibs[i][0];
            tmpString += ".";
            // This loop runs while the request sorts at or before each row, the opposite test from
            // the first loop. It returns the command of the last such row. If the request sorts
            // after row 0, the result stays -1.
            while (tmpString.startsWith("mibEnd") != true &&
                   string.compareTo(tmpString) <= 0) {
                try {
                    returnInt =
                            (int)Integer.parseInt(SSNMPMibClass.RFC1628Mibs[i][1].toString());
                } catch (NumberFormatException e) {
                    returnInt = -1;
                }
                i++;
                tmpString = (String)SSNMPMibClass.RFC1628Mibs[i][0];
                tmpString += ".";
            }
        }
        // -1 means no command was found for the request.
        return returnInt;
    }

    // for snmp agent, get the data of the given command number
    public void getCommandNoData(int index, int port, int setNo) {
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
            // Shares a generic reader with case 156. The second argument selects what it reads.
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
            // Uses the two-argument funInteger with -1, unlike the three-argument calls that pass
            // port and setNo.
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
        // Case order has no effect in a switch, so 605 after 606 is only a matter of layout. Each
        // number must still appear once, because a duplicate case label does not compile.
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
            // Several commands go through generic funString or funInteger handlers keyed by a
            // number instead of a dedicated method.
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
        // Unknown command numbers are ignored silently, and no error reaches the caller.
        default:
            break;
        }
    }

}
