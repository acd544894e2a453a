package monitor1;
import com.adventnet.snmp.snmp2.SnmpClient;
import privozo.sutil;

/**
 * Each method answers one value by writing it into the static fields SNMPAgent.dataString and
 * SNMPAgent.dataType instead of returning it. The caller must read both fields right after the
 * call, before any other method here runs and overwrites them. dataType is always "INTEGER" or
 * "STRING". For INTEGER, dataString holds the decimal text of the int.
 */
public class replySNMPAgent implements SnmpClient {

     /*
      * BUS electric voltage - VBU
      */
    public void funsusNegativeBUSVolt(int portIndex,int upsIndex) {
        int tmpInt=0;
        // Whatever int the library returns is published unchanged, with no scaling or range check.
        // The per-UPS methods below follow the same pattern with a different item number.
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 907, portIndex,upsIndex,-1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

     /*
      * GetOutputCurrent - OIC
      */
    public void funsusOutputCurrent(int portIndex,int upsIndex) {
        // Four readings are joined in a fixed order: items 1005, 1009, 1010, 1011. For example,
        // readings 12, 0, 3 and 4 give "12,0,3,4". The fields carry no labels, so position is the
        // only key, and reordering these calls changes what each field means.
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
        // Sent as STRING because the joined value is not a single integer.
        SNMPAgent.dataString=str;
        SNMPAgent.dataType="STRING";
    }

    /*
     *  get UPS Status - UPS
     */
    public void funupsStatus(int portIndex,int upsIndex) {
        int tmpInt=0;
        // The protocol comes from a different lookup (cclgetDataIntExt, item 2205) than the status
        // itself. It decides both the format and the type of the reply below.
        int protocol=util.cclgetDataIntExt(Monitor1.osName,2205,portIndex,0,upsIndex);
        // protocol 15 reports "protocol,status,cnt_stat" as a string
        if (protocol ==15)
        {
            tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 701, portIndex,upsIndex,-1,0);
            // The protocol number leads the string. Protocol 15 with status 3 and item 731 equal
            // to 0 yields "15,3,0".
            String str=String.valueOf(protocol) +",";
            str+=String.valueOf(tmpInt)+",";
            str+=String.valueOf(util.cclgetUPSInfoInt(Monitor1.osName, 731, portIndex,upsIndex,-1,0));
            SNMPAgent.dataString=str;
            SNMPAgent.dataType="STRING";
        } else {
            // For every other protocol only the bare status goes out, as INTEGER. The reply type
            // for this object therefore depends on the protocol, and readers must check dataType
            // rather than assume one.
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
        // Methods without port and UPS indexes read through cclgetDataInt or cclgetDataString,
        // which are passed no port or UPS index. They report one value no matter which UPS the
        // request concerns.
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
    tmpInt=util.cclgetDataInt(Monitor1.osName, 263, -1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

    /*
     * accepted remote down request IP - IdUPSMonitorAcceptRemoteDownIP
     */

    public void funsusAcceptRemoteDownIP() {
    String str="";
    // The string is published exactly as the library returns it and does not go through cutCRLF,
    // unlike the model strings below.
    str=util.cclgetDataString(Monitor1.osName, 299, -1,0);
    SNMPAgent.dataString=str;
    SNMPAgent.dataType="STRING";
    }

    /*
     * remote down agent IP - IdUPSMonitorRemoteDownAgent
     */

    public void funsusRemoteDownAgentIP() {
    String str="";
    str=util.cclgetDataString(Monitor1.osName, 264, -1,0);
    SNMPAgent.dataString=str;
    SNMPAgent.dataType="STRING";
    }


     /*
      * getFreqLL() - FRQ_L
      */
    public void funsusFreqLowLimit(int portIndex,int upsIndex) {
        int tmpInt=0;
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
        // Two values, item 204 then item 205, are joined as "first,second". For example, 1 and 30
        // give "1,30". Like the other index-free methods, this takes no port or UPS index.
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
    tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 757, portIndex,upsIndex,-1,0);
    SNMPAgent.dataString=String.valueOf(tmpInt);
    SNMPAgent.dataType="INTEGER";
    }

     /*
      * getOutputVoltStatus() - VO
      */
    public void funsusOutputVolt(int portIndex,int upsIndex) {
    int tmpInt=0;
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
        // This is a string reading, unlike the integer items above.
        str=util.cclgetUPSInfoString(Monitor1.osName, 502, portIndex,upsIndex,-1,0);
        // A new sutil instance is built on every call. From here on the local variable named sutil
        // shadows the class name within this method.
        sutil sutil=new sutil();
        // Only the value after cutCRLF is published; the raw string is discarded.
        str2 = sutil.cutCRLF(str);
        SNMPAgent.dataString=str2;
        SNMPAgent.dataType="STRING";
    }

     /*
      * Get_Indentification_ModelTITAN(ID) - mibUPSModelTitan
      */
    public void funupsIdentModelTITAN(int portIndex,int upsIndex) {
        String str2, str="";
        // Same handling as the model string, but for item 509.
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
        // Agent version and attached devices are index-free strings, published without going
        // through cutCRLF.
        str=util.cclgetDataString(Monitor1.osName, 506,-1,0);
        SNMPAgent.dataString=str;
        SNMPAgent.dataType="STRING";
    }


     /*
      * Get_Indentification_AttachedDevices(ID) - mibAttachedDevices
      */
    public void funupsIdentAttachedDevices() {
        String str="";
        str=util.cclgetDataString(Monitor1.osName, 505,-1,0);
        SNMPAgent.dataString=str;
        SNMPAgent.dataType="STRING";
    }

     /*
      * Get upsSecondsOnBattery(ID) - mibBatRunSeconds
      */
    public void funupsSecondsOnBattery(int portIndex,int upsIndex) {
        int tmpInt=0;
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 804, portIndex,upsIndex,-1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }


     /*
      * Get upsEstimatedChargeRemaining(ID) - mibBatRemainCapacity
      */
    public void funupsEstimatedChargeRemaining(int portIndex,int upsIndex) {
        int tmpInt=0;
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 806, portIndex,upsIndex,-1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

     /*
      * Get upsWorkMode(ID) - MODE
      */
    public void funupsWorkMode(int portIndex,int upsIndex) {
        int tmpInt=0;
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 743, portIndex,upsIndex,-1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

     /*
      * Get upsEstimatedTimeRemaining(ID) - mibRemainMinutes
      */
     public void funupsEstimatedTimeRemaining(int portIndex,int upsIndex) {
        int tmpInt=0;
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 805, portIndex,upsIndex,-1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }




     /*
      * Get upsBatteryVoltage(ID) - BATV
      */
    public void funupsBatteryVoltage(int portIndex,int upsIndex) {
        int tmpInt=0;
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 802, portIndex,upsIndex,-1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

     /*
      * Get upsBatteryTemperature(ID) - IdUPSBatteryTemperature
      */
    public void funupsBatteryTemperature(int portIndex,int upsIndex) {
        int tmpInt=0;
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 803, portIndex,upsIndex,-1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

     /*
      * Get upsInputFrequency(ID) - IdUPSInputFrequency@X@1
      */
    public void funupsInputFrequency(int portIndex,int upsIndex) {
        int tmpInt=0;
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 901, portIndex,upsIndex,-1,0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

}
