package monitor1;
import com.adventnet.snmp.snmp2.SnmpClient;

/**
 * snmp集合管理
 *
 */
public class replySNMPAgent implements SnmpClient {

    /**
     * Dispatches a remote set command by its id; returns -1 for an unknown id.
     */
    public int setCommandNoData(int index, String setDataString, int remoteProtocol, int remoteBuffer, int portIndex, int upsIndex) {
        // Starts at 1, so every id that reaches a case reports success. The value says only that
        // the id was recognized, not that the setter took effect. Only the default branch turns it
        // into -1.
        int returnInt = 1;
        // Handlers differ in scope. Some get no unit arguments, some get only portIndex, and some
        // get portIndex plus upsIndex, so a new id must be wired to the setter with the matching
        // scope.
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
            // These two ids are recognized but dispatch nothing, so they return 1 rather than -1.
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
                // Ids 153 and 156 share one generic setter and differ only in the data id passed
                // along. They still forward remoteProtocol and remoteBuffer, and they forward
                // portIndex but not upsIndex.
                setInts(setDataString, remoteProtocol, remoteBuffer, portIndex, 825);
                break;
            case 156:
                setInts(setDataString, remoteProtocol, remoteBuffer, portIndex, 1031);
                break;
            case 157:
                // Unlike the neighbouring cases, this one forwards only the value and a fixed data
                // id, with no remote arguments and no unit index.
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
                // Only the raw value string is forwarded here.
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
                // Generic setters keyed by a fixed data id and scoped to one port and unit. The
                // remote arguments are not forwarded.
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
            // Unknown ids land here; nothing is called and the caller sees -1.
            default:
                returnInt = -1;
                break;
        }
        return returnInt;
    }

    public void funsusFaultCode(int portIndex, int upsNo) {
        // Every fun* getter hands back its result through the static SNMPAgent.dataString and
        // SNMPAgent.dataType rather than a return value. The caller must read both before the next
        // getter overwrites them. Here upsNo selects a single unit.
        String tmpString = "";
        tmpString = util.cclgetUPSInfoString(Monitor1.osName, 725, portIndex, upsNo, -1, 0);
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }


    public void funsusBroadcastAllUser() {
        int tmpInt = 0;
        // A global setting, not tied to a port or unit. The int goes out as its decimal text with
        // type INTEGER.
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


    public void funsusCountdownSetting(int portIndex, int upsNo) {
        // Here upsNo is a count, not a unit index, and the loop reads units 0 to upsNo-1 on the
        // given port. Every value, the last included, is followed by a comma, so values 30, 60 and
        // 90 for three units give "30,60,90,". With upsNo of 0 or less the loop does not run and
        // the reply is an empty STRING.
        int tmpInt = 0;
        StringBuffer tmpBuffer = new StringBuffer("");
        for (int i = 0; i < upsNo; i++) {
            tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 809, portIndex, i, -1, 0);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }
        SNMPAgent.dataString = String.valueOf(tmpBuffer.toString());
        // The list is typed STRING even though each element is an integer, since the joined text
        // is no longer a single number.
        SNMPAgent.dataType = "STRING";
    }

    public void funsusCountdownTimer(int portIndex, int upsNo) {
        int tmpInt = 0;
        String tmpString = "";
        // In contrast to funsusCountdownSetting, upsNo is passed straight through as the index of
        // one unit.
        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 702, portIndex, upsNo, -1, 0);
        SNMPAgent.dataString = (String.valueOf(tmpInt));
        SNMPAgent.dataType = "INTEGER";
    }

    public void funsusOffDelayTime(int portIndex, int upsNo) {
        int tmpInt = 0;
        StringBuffer tmpBuffer = new StringBuffer("");
        // Same per-unit, comma-terminated list as funsusCountdownSetting, with upsNo as the unit
        // count.
        for (int i = 0; i < upsNo; i++) {
            tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 810, portIndex, i, -1, 0);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }
        SNMPAgent.dataString = String.valueOf(tmpBuffer.toString());
        SNMPAgent.dataType = "STRING";
    }

    public void funsusRemoteDownDelay() {
        int tmpInt = 0;
        String tmpString = "";
        tmpInt = util.cclgetDataInt(Monitor1.osName, 210, -1, 0);
        SNMPAgent.dataString = (String.valueOf(tmpInt));
        SNMPAgent.dataType = "INTEGER";
    }


    public void funsusAlarmDelay() {
        int tmpInt = 0;
        String tmpString = "";
        tmpInt = util.cclgetDataInt(Monitor1.osName, 212, -1, 0);
        SNMPAgent.dataString = (String.valueOf(tmpInt));
        SNMPAgent.dataType = "INTEGER";
    }



    public void funsusAlarmInterval() {
        int tmpInt = 0;
        // Global value, reported as INTEGER like the other single-setting getters.
        tmpInt = util.cclgetDataInt(Monitor1.osName, 211, -1, 0);
        SNMPAgent.dataString = (String.valueOf(tmpInt));
        SNMPAgent.dataType = "INTEGER";
    }


    public void funsusShutdownFile() {
        int tmpInt = 0;
        String tmpString = "";
        // The text is returned as read, typed STRING, with no conversion.
        tmpString = util.cclgetDataString(Monitor1.osName, 235, -1, 0);
        SNMPAgent.dataString = (tmpString);
        SNMPAgent.dataType = "STRING";
    }


    public void funsusAppOffDelay() {
        int tmpInt = 0;
        String tmpString = "";
        tmpInt = util.cclgetDataInt(Monitor1.osName, 236, -1, 0);
        SNMPAgent.dataString = (String.valueOf(tmpInt));
        SNMPAgent.dataType = "INTEGER";
    }


    public void funsusParallelCountdownTimer() {
        int tmpInt = 0;
        String tmpString = "";
        tmpInt = util.cclgetDataInt(Monitor1.osName, 766, -1, 0);
        SNMPAgent.dataString = (String.valueOf(tmpInt));
        SNMPAgent.dataType = "INTEGER";

    }


    public void funsusOsName() {
        int tmpInt = 0;
        String tmpString = "";
        tmpInt = util.cclgetDataInt(Monitor1.osName, 107, -1, 0);
        SNMPAgent.dataString = (String.valueOf(tmpInt));
        SNMPAgent.dataType = "INTEGER";
    }


    public void funsusEnableBatlowShutdown(int portIndex, int upsNo) {
        int tmpInt = 0;
        StringBuffer tmpBuffer = new StringBuffer("");
        for (int i = 0; i < upsNo; i++) {
            // Same list format again: one value per unit for units 0 to upsNo-1, each followed by
            // a comma.
            tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 811, portIndex, i, -1, 0);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }
        SNMPAgent.dataString = String.valueOf(tmpBuffer.toString());
        SNMPAgent.dataType = "STRING";
    }

    public void funsusEnableRemainingTimeShut(int portIndex, int upsNo) {
        // The reply is whatever getArrayDataInt leaves in SNMPAgent.dataString, keyed by the port
        // only.
        getArrayDataInt(819, portIndex);
    }

    // Joins both value arrays as "first;second".
    public void funsusRemainingTimeShut(int portIndex, int upsNo) {
        getArrayDataInt(820, portIndex);
        // The first result must be copied out before the second getArrayDataInt call, because that
        // call overwrites the shared SNMPAgent.dataString. If the first call leaves "A" and the
        // second "B", the reply becomes "A;B".
        String string = SNMPAgent.dataString;
        getArrayDataInt(805, portIndex);
        // dataType is not set here, so it keeps whatever the second call left.
        SNMPAgent.dataString = string + ";" + SNMPAgent.dataString;
    }
}
