/*
 * Holds the file-based helpers for the UPS readings kept in the arrays under UB.Local and UB.SNMP:
 * battery runtime and charge estimates, the CSV data log, the event logs, the serialized
 * configuration and the SNMP device file. The logging methods build a line from the current
 * readings and append it. They then count the file's lines through LogClass and pass an oversized
 * file to LogClass.cutLogFile2 together with the shared sTempFile path; uWriteDataLog and
 * uWriteEventLog move that temp file over a log. uReadSNMPCFG and uWriteSNMPCFG share one
 * sectioned text format whose section labels come from the pelrenex.ExMessage bundle for
 * SPreferenceClass.locales[0], so both sides must see the same locale strings. Initialisation has
 * a required order: UB.Local must be filled, by initBuffer or a loaded configuration, before
 * uInitCommon runs, because uInitCommon copies iBatteryBackupTime into the countdown timers.
 */
package pelrenex;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.ResourceBundle;

import santak.tool.Strtool;

import sclass.SPreferenceClass;

import privozo.LogClass;
import privozo.sutil;

public class UpsTools
{
    /**
     * Charset name used when reading and writing the SNMP file and in writeEventLog. The data log,
     * uEventLogRecord and uWriteMsgFile build a PrintWriter straight over a FileOutputStream, so
     * they use the platform default charset instead.
     */
    public static final String ENCODE="utf-8";
    /**
     * Header row of the CSV data log. isDataLogTitleExist compares it exactly against the file's
     * first line. Its 21 names fix the column order that getDataLogString and the per-protocol
     * branches of uDataLogRecord follow.
     */
    public static final String DATALOG_TITLE="DATE,TIME,PORT,MODEL,PROTOCOL,IN-V(R),IN-V(S),IN-V(T),OUT-V(R),OUT-V(S),OUT-V(T),BATT-V(+),IN-F,LOAD,TEMP,OUT-F,BATT-V(-),BPS-V(R),BPS-V(S),BPS-V(T),BPS-F";

    /**
     * Voltage window at the 120 configuration: 104 is the empty end and 130 the full end.
     * GetBatteryRemainTime and GetBatteryReMainCharge scale both ends by ConfigBattVolt/120, so
     * 240 gives a window of 208..260.
     */
    int MIN_BAT12_VOLTAGE=104;
    int MAX_BAT12_VOLTAGE=130;
    /**
     * Fixed minima for the 180, 240, 360 and 480 configurations. Only the exact-match branches of
     * GetBatteryRemainTime read them; any other configuration uses the scaled MIN_BATXX_VOLTAGE.
     */
    int MIN_BAT18_VOLTAGE=156;
    int MIN_BAT24_VOLTAGE=208;
    int MIN_BAT36_VOLTAGE=312;
    int MIN_BAT48_VOLTAGE=395;
    static int lastINVRemaining = 0;
    static int lastACRemaining = 0;

    /**
     * Estimates remaining runtime, clamped to 0..99, from how far BatteryVolt sits above the
     * configured minimum divided by OutputLoad. Each known configuration has its own multiplier.
     * Any other configuration uses 5000 divided by the width of the scaled window. The final +5
     * then /10 rounds the tenfold intermediate to the nearest whole number.
     */
    public int GetBatteryRemainTime(int OutputLoad,int BatteryVolt,int ConfigBattVolt){

        int cclReturn=0;
        int MIN_BATXX_VOLTAGE;
        int MAX_BATXX_VOLTAGE;
        int DIFF_BATXX_VOLTAGE;

        // The scaled bounds are computed before ConfigBattVolt is checked, but only the fallback
        // branch reads them.
        MIN_BATXX_VOLTAGE=MIN_BAT12_VOLTAGE*ConfigBattVolt/120;
        MAX_BATXX_VOLTAGE=MAX_BAT12_VOLTAGE*ConfigBattVolt/120;
        // Fallback example with ConfigBattVolt 720: MIN=624, MAX=780, DIFF=156, and 5000/156=32.
        // For BatteryVolt 700 and load 50: 76*32=2432, 2432/50=48, (48+5)/10=5.
        DIFF_BATXX_VOLTAGE=MAX_BATXX_VOLTAGE-MIN_BATXX_VOLTAGE;

        // A non-positive configuration yields 0 before any formula that depends on it is reached.
        if (ConfigBattVolt<=0)
            return 0;
        // Zero load would divide by zero in every branch, so it returns the cap of 99 directly.
        if (OutputLoad==0)return 99;

        // Worked example at 120: BatteryVolt 130 and load 50 give 26*192=4992, 4992/50=99, then
        // (99+5)/10=10. At 240, BatteryVolt 250 and load 40 give 42*96=4032, 4032/40=100, then
        // 105/10=10.
        if (ConfigBattVolt==120)
             cclReturn=((BatteryVolt-MIN_BAT12_VOLTAGE)*192/OutputLoad+5)/10;
        else if (ConfigBattVolt==180)
            cclReturn=((BatteryVolt-MIN_BAT18_VOLTAGE)*144/OutputLoad+5)/10;
        else if (ConfigBattVolt==240)
            cclReturn=((BatteryVolt-MIN_BAT24_VOLTAGE)*96/OutputLoad+5)/10;
        else if (ConfigBattVolt==360)
            cclReturn=((BatteryVolt-MIN_BAT36_VOLTAGE)*64/OutputLoad+5)/10;
        else if (ConfigBattVolt==480)
            cclReturn=((BatteryVolt-MIN_BAT48_VOLTAGE)*42/OutputLoad+5)/10;
        else
            cclReturn=(((BatteryVolt-MIN_BATXX_VOLTAGE)*(5000/DIFF_BATXX_VOLTAGE)/OutputLoad)+5)/10;

        // A negative result comes from a battery below the minimum. At 120 with BatteryVolt 100
        // and load 50: -4*192/50=-15 (Java truncates toward zero), (-15+5)/10=-1, which is clamped
        // to 0.
        if (cclReturn>99)
            cclReturn=99;
      else if (cclReturn<0)
            cclReturn=0;

        return (cclReturn);
    }

    /**
     * Converts BatteryVolt into a 0..100 percentage of the scaled window. Adding DIFF/2 before
     * dividing rounds half up. ConfigBattVolt must be large enough for DIFF to be nonzero, because
     * DIFF is the divisor.
     */
    public int GetBatteryReMainCharge(int BatteryVolt,int ConfigBattVolt){
        int MIN_BATXX_VOLTAGE;
        int MAX_BATXX_VOLTAGE;
        int DIFF_BATXX_VOLTAGE;

        MIN_BATXX_VOLTAGE=MIN_BAT12_VOLTAGE*ConfigBattVolt/120;
        MAX_BATXX_VOLTAGE=MAX_BAT12_VOLTAGE*ConfigBattVolt/120;
        DIFF_BATXX_VOLTAGE=MAX_BATXX_VOLTAGE-MIN_BATXX_VOLTAGE;

        int cclReturn=0;
        // Example at 240: the window is 208..260 and DIFF is 52. BatteryVolt 240 gives
        // (32*100+26)/52 = 3226/52 = 62. A voltage below 208 goes negative and a voltage above 260
        // passes 100; both are clamped below.
        cclReturn=((BatteryVolt -MIN_BATXX_VOLTAGE)*100+DIFF_BATXX_VOLTAGE/2)/DIFF_BATXX_VOLTAGE;
        if (cclReturn>100)
            cclReturn=100;
        else if (cclReturn<0)
            cclReturn=0;

        return (cclReturn);

    }

    /**DataLog related**/

    public int uDataLogRecord(int platform)
    {
        // Appends one CSV row for each UPS that is online, not flagged as an ATS and not on
        // protocol 3, across every configured port, then trims the file. Returns 0 on success.
        // Returns -1 if the file cannot be opened, in which case nothing is written, or if any
        // println or close throws; rows flushed before a failure stay in the file.
        int cclReturn = 0;
        String line=null;
        String dateString=null;

        // This must run before the append stream opens. writeDataLogTitle truncates the file to
        // just the title whenever the first line differs, so calling it later would wipe the rows
        // appended here.
        writeDataLogTitle(UB.Local.Working.sDataLogFile);

        FileOutputStream fos;
        PrintWriter pw;
        try {
            // Append mode. One writer serves every row, and each row is flushed right after its
            // println.
            fos = new FileOutputStream(UB.Local.Working.sDataLogFile, true);
            pw = new PrintWriter(fos);
        } catch (Exception e) {
            cclReturn = -1;
            return (cclReturn);
        }	// end catch

        long tmpLong = System.currentTimeMillis();
        // The timestamp is taken once, so every row from one call carries the same time.
        dateString = sutil.dateLongToString(1,tmpLong,2,0);

        int portIndex, cfgIndex, upsIndex, tmpInt, tmpInt2, Protocol, portNo, upsNo;
        String tmpString;

        // Loops over configuration slots. iPortIndex turns slot cfgIndex into the port index used
        // by the data arrays, while sComPort is indexed by cfgIndex itself; swapping the two would
        // label rows with the wrong port name.
        portNo = UB.Local.UPSConfig.iPortNo;
        for (cfgIndex = 0; cfgIndex < portNo; ++cfgIndex) {
            portIndex = UB.Local.UPSConfig.iPortIndex[cfgIndex];
            upsNo = UB.Local.UPSConfig.UPSNumber[portIndex];
            for (upsIndex = 0; upsIndex < upsNo; ++upsIndex) {
                // Skip if ATS
                tmpInt = UB.Local.UPSWorking.iATSStatus[portIndex][upsIndex];
                tmpInt &= 0x10000000;
                if (tmpInt != 0)
                    continue;
                // Skip if offline
                tmpInt = UB.Local.UPSWorking.iUPSStatus[portIndex][upsIndex];
                tmpInt &= 0x10;
                if (tmpInt != 0)
                    continue;

                tmpString="";
                Protocol=UB.Local.UPSConfig.Protocol[portIndex][upsIndex];
                // Protocol 3 never produces a row, whatever its connect type.
                if(Protocol == 3)
                    continue;
                int connectType =
                        UB.Local.UPSConfig.connectType[portIndex][upsIndex];
                // Connect type 3 overrides the protocol. Its row always comes from the generic
                // getDataLogString layout.
                if (connectType == 3) {
                    line = dateString + ",";
                    line += getDataLogString(portIndex, upsIndex, cfgIndex);
                    try {
                        pw.println(line);
                        pw.flush();
                    }
                    catch (Exception e) {
                        cclReturn = -1;
                    }
                    continue;
                }
                // Each case builds the fields after the timestamp by hand. Columns a protocol does
                // not report are written as 999, so the remaining values keep their place relative
                // to DATALOG_TITLE.
                switch(Protocol){
                    case 1:
                    case 2:
                    case 4:
                    case 9:
                    case 12:
                    case 16:
                    case 19:
                    case 26:
                    case 104:
                        // This group writes PORT through TEMP, with the S and T phases of input
                        // and output as 999. OUT-F is added only when the condition further down
                        // holds, so the other rows stop after TEMP.
                        tmpString = UB.Local.UPSConfig.sComPort[cfgIndex];

                        line=tmpString+",";
                        line+=getModel(portIndex,upsIndex);
                        line+=",";
                        tmpInt = UB.Local.UPSConfig.Protocol[portIndex][upsIndex];
                        line +=String.valueOf(tmpInt);
                        line+=",";
                        // formatItem(..,3,1) turns a tenths value into ddd.d, so 2301 becomes
                        // "230.1" and 5 becomes "000.5". A negative reading becomes "999".
                        line+=formatItem(UB.Local.Input.iInputVolt[portIndex][upsIndex],3,1);
                        line+=",";
                        line+="999,999,";
                        line+=formatItem(UB.Local.Output.iOutputVolt[portIndex][upsIndex],3,1);
                        line+=",";
                        line+="999,999,";
                        // Battery voltage is formatted inline. The integer part is tenths/10
                        // padded to three digits, with "000" from 1000 upward, and the remainder
                        // supplies the decimal. So 2734 gives "273.4", 55 gives "005.5" and 12000
                        // gives "000.0".
                        tmpInt=UB.Local.Battery.iBatteryVolt[portIndex][upsIndex];
                        tmpInt2=tmpInt;
                        tmpInt/=10;
                        if (tmpInt<10)
                        {
                            line+="00";
                            line+=String.valueOf(tmpInt);
                        }
                        else if (tmpInt<100)
                        {
                            line+="0";
                            line+=String.valueOf(tmpInt);
                        }
                        else if (tmpInt<1000)
                        {
                            line+=String.valueOf(tmpInt);
                        }
                        else
                        {
                            line+="000";
                        }
                        line+=".";
                        tmpInt=tmpInt2%10;
                        if (tmpInt<10)
                            line+=String.valueOf(tmpInt);
                        else
                            line+="0";
                        line+=",";
                        // Input frequency uses two integer digits: 500 gives "50.0", 75 gives
                        // "07.5", and 1000 or more gives "00." followed by the last digit.
                        tmpInt=UB.Local.Input.iInputFreq[portIndex][upsIndex];
                        tmpInt2=tmpInt;
                        tmpInt/=10;
                        if (tmpInt < 10) {
                            line += "0";
                            line += String.valueOf(tmpInt);
                        } else if (tmpInt < 100){
                            line += String.valueOf(tmpInt);
                        } else {
                            line += "00";
                        }
                        line+=".";
                        tmpInt=tmpInt2%10;
                        if (tmpInt<10)
                            line+=String.valueOf(tmpInt);
                        else
                            line+="0";
                        line+=",";
                        // Load is a whole number padded to three digits: 5 gives "005", 42 gives
                        // "042", and anything above 999 is capped at "999".
                        tmpInt=UB.Local.Output.iOutputLoad[portIndex][upsIndex];
                        if (tmpInt < 10) {
                            line += "00";
                            line += String.valueOf(tmpInt);
                        } else if (tmpInt < 100) {
                            line += "0";
                            line += String.valueOf(tmpInt);
                        } else if (tmpInt > 999) {
                            line += "999";
                        } else {
                            line += String.valueOf(tmpInt);
                        }
                        line+=",";
                        line+=formatItem(UB.Local.Battery.iBatteryTemperature[portIndex][upsIndex],3,1);
                        // OUT-F is appended for protocol 1 only when its bypass voltage type is 1
                        // or the output frequency flag is 1. It is always appended for protocols
                        // 19 and 26.
                        if((Protocol == 1
                                        && (UB.Local.Ident.iBypVoltType[portIndex][upsIndex] == 1))||
                                (Protocol == 1
                                        && (UB.Local.Output.isSuportOutputFreq[portIndex][upsIndex] == 1)) ||
                                Protocol == 19 ||
                                Protocol == 26) {
                            line += ",";
                            tmpInt = UB.Local.Output.iOutputFreq[portIndex][upsIndex];
                            tmpInt2=tmpInt;
                            tmpInt/=10;
                            if (tmpInt < 10) {
                                line += "0";
                                line += String.valueOf(tmpInt);
                            } else if (tmpInt < 100) {
                                line += String.valueOf(tmpInt);
                            } else {
                                line += "00";
                            }
                            line += ".";
                            tmpInt = tmpInt2 % 10;
                            if (tmpInt < 10) {
                                line += String.valueOf(tmpInt);
                            } else {
                                line += "0";
                            }
                        }
                        // The timestamp goes in front of the fields built above, as the first
                        // field of the row.
                        tmpString = dateString + "," ;
                        tmpString += line;
                        try
                        {
                            pw.println(tmpString);
                            pw.flush();
                        }
                        catch (Exception e)
                        {
                            cclReturn = -1;
                        }

                        break;
                    case 5:
                    case 8:
                    case 15:
                    case 17:
                        // This group fills all 19 fields after the timestamp, from PORT to BPS-F.
                        tmpString = UB.Local.UPSConfig.sComPort[cfgIndex];
                        line=tmpString+",";
                        line+=getModel(portIndex,upsIndex);
                        line+=",";
                        tmpInt = UB.Local.UPSConfig.Protocol[portIndex][upsIndex];
                        line +=String.valueOf(tmpInt);
                        line+=",";
                        line+=formatItem(UB.Local.Input.iInputVolt[portIndex][upsIndex],3,1);
                        line+=",";

                        // For protocols 8 and 17, the S and T input phases are written only when
                        // iPhaseType is 1 and are 999 otherwise. Protocols 5 and 15 always write
                        // them.
                        if ((Protocol == 8 || Protocol == 17)
                                && UB.Local.Input.iPhaseType[portIndex][upsIndex]!=1)
                        {
                            line+="999,999,";
                        }
                        else
                        {
                            line+=formatItem(UB.Local.Input.iInputVoltS[portIndex][upsIndex],3,1);
                            line+=",";
                            line+=formatItem(UB.Local.Input.iInputVoltT[portIndex][upsIndex],3,1);
                            line+=",";
                        }
                        line+=formatItem(UB.Local.Output.iOutputVolt[portIndex][upsIndex],3,1);
                        line+=",";
                        // The same rule applies to output, keyed on iOutputPhase instead of the
                        // input phase type.
                        if ((Protocol == 8 || Protocol == 17)
                                && UB.Local.Output.iOutputPhase[portIndex][upsIndex]!=1)
                        {
                            line+="999,999,";
                        }
                        else
                        {
                            line+=formatItem(UB.Local.Output.iOutputVoltS[portIndex][upsIndex],3,1);
                            line+=",";
                            line+=formatItem(UB.Local.Output.iOutputVoltT[portIndex][upsIndex],3,1);
                            line+=",";
                        }
                        tmpInt=UB.Local.Battery.iBatteryVolt[portIndex][upsIndex];
                        tmpInt2=tmpInt;
                        tmpInt/=10;
                        if (tmpInt<10)
                        {
                            line+="00";
                            line+=String.valueOf(tmpInt);
                        }
                        else if (tmpInt<100)
                        {
                            line+="0";
                            line+=String.valueOf(tmpInt);
                        }
                        else if (tmpInt<1000)
                        {
                            line+=String.valueOf(tmpInt);
                        }
                        else
                        {
                            line+="000";
                        }
                        line+=".";
                        tmpInt=tmpInt2%10;
                        if (tmpInt<10)
                            line+=String.valueOf(tmpInt);
                        else
                            line+="0";
                        line+=",";
                        tmpInt=UB.Local.Input.iInputFreq[portIndex][upsIndex];
                        tmpInt2=tmpInt;
                        tmpInt/=10;
                        if (tmpInt < 10) {
                            line += "0";
                            line += String.valueOf(tmpInt);
                        } else if (tmpInt < 100){
                            line += String.valueOf(tmpInt);
                        } else {
                            line += "00";
                        }
                        line+=".";
                        tmpInt=tmpInt2%10;
                        if (tmpInt<10)
                            line+=String.valueOf(tmpInt);
                        else
                            line+="0";
                        line+=",";
                        tmpInt=UB.Local.Output.iOutputLoad[portIndex][upsIndex];
                        if (tmpInt < 10) {
                            line += "00";
                            line += String.valueOf(tmpInt);
                        } else if (tmpInt < 100) {
                            line += "0";
                            line += String.valueOf(tmpInt);
                        } else if (tmpInt > 999) {
                            line += "999";
                        } else {
                            line += String.valueOf(tmpInt);
                        }
                        line+=",";
                        line+=formatItem(UB.Local.Battery.iBatteryTemperature[portIndex][upsIndex],3,1);
                        // Protocol 5 writes 999 for both OUT-F and BATT-V(-). The other three
                        // protocols format them like the positive battery voltage and the input
                        // frequency.
                        if (Protocol != 5) {
                            line += ",";
                            tmpInt = UB.Local.Output.iOutputFreq[portIndex][upsIndex];
                            tmpInt2=tmpInt;
                            tmpInt/=10;
                            if (tmpInt < 10) {
                                line += "0";
                                line += String.valueOf(tmpInt);
                            } else if (tmpInt < 100) {
                                line += String.valueOf(tmpInt);
                            } else {
                                line += "00";
                            }
                            line += ".";
                            tmpInt = tmpInt2 % 10;
                            if (tmpInt < 10) {
                                line += String.valueOf(tmpInt);
                            } else {
                                line += "0";
                            }
                            line += ",";
                            tmpInt = UB.Local.Battery.iBatteryVoltNeg[portIndex][upsIndex];
                            tmpInt2=tmpInt;
                            tmpInt/=10;
                            if (tmpInt<10)
                            {
                                line+="00";
                                line+=String.valueOf(tmpInt);
                            }
                            else if (tmpInt<100)
                            {
                                line+="0";
                                line+=String.valueOf(tmpInt);
                        } else if (tmpInt < 1000) {
                            line += String.valueOf(tmpInt);
                        } else {
                            line += "000";
                        }
                            line+=".";
                            tmpInt=tmpInt2%10;
                            if (tmpInt<10)
                                line+=String.valueOf(tmpInt);
                            else
                                line+="0";
                        } else {
                            line+=",999,999";
                        }
                        // Bypass voltages and frequency are written only when iInputSource is 2;
                        // otherwise the four columns are 999. BPS-F uses two integer digits, so
                        // 500 becomes "50.0".
                        if (UB.Local.Input.iInputSource[portIndex][upsIndex] == 2) {
                            line+=",";
                            line+=formatItem(UB.Local.Input.iInputVoltBpsR[portIndex][upsIndex],3,1);
                            line+=",";
                            line+=formatItem(UB.Local.Input.iInputVoltBpsS[portIndex][upsIndex],3,1);
                            line+=",";
                            line+=formatItem(UB.Local.Input.iInputVoltBpsT[portIndex][upsIndex],3,1);
                            line+=",";
                            line+=formatItem(UB.Local.Input.iInputBpsFreq[portIndex][upsIndex],2,1);
                        } else {
                            line+=",999,999,999,999";
                        }
                        tmpString = dateString + "," ;
                        tmpString += line;
                        try {
                            pw.println(tmpString);
                            pw.flush();
                        }
                        catch (Exception e)
                        {
                            cclReturn = -1;
                        }
                        break;
                    case 6:
                        // Protocol 6 picks input S and T from iPhaseType, always writes output S
                        // and T as 999, and ends the row after TEMP.
                        tmpString= UB.Local.UPSConfig.sComPort[cfgIndex];
                        line=tmpString+",";
                        line+=getModel(portIndex,upsIndex);
                        line+=",";
                        tmpInt = UB.Local.UPSConfig.Protocol[portIndex][upsIndex];
                        line +=String.valueOf(tmpInt);
                        line+=",";
                        line+=formatItem(UB.Local.Input.iInputVolt[portIndex][upsIndex],3,1);
                        line+=",";

                        if (UB.Local.Input.iPhaseType[portIndex][upsIndex]==1) {
                            line+=formatItem(UB.Local.Input.iInputVoltS[portIndex][upsIndex],3,1);
                            line+=",";
                            line+=formatItem(UB.Local.Input.iInputVoltT[portIndex][upsIndex],3,1);
                            line+=",";
                        }
                        else{
                            tmpString="999";
                            line+=tmpString;
                            line+=",";
                            tmpString="999";
                            line+=tmpString;
                            line+=",";
                        }

                        line+=formatItem(UB.Local.Output.iOutputVolt[portIndex][upsIndex],3,1);
                        line+=",";
                        line+="999";
                        line+=",";
                        line+="999";
                        line+=",";

                        tmpInt=UB.Local.Battery.iBatteryVolt[portIndex][upsIndex];
                        tmpInt2=tmpInt;
                        tmpInt/=10;
                        if (tmpInt<10)
                        {
                            line+="00";
                            line+=String.valueOf(tmpInt);
                        }
                        else if (tmpInt<100)
                        {
                            line+="0";
                            line+=String.valueOf(tmpInt);
                        }
                        else if (tmpInt<1000)
                        {
                            line+=String.valueOf(tmpInt);
                        }
                        else
                        {
                            line+="000";
                        }
                        line+=".";
                        tmpInt=tmpInt2%10;
                        if (tmpInt<10)
                            line+=String.valueOf(tmpInt);
                        else
                            line+="0";
                        line+=",";
                        tmpInt=UB.Local.Input.iInputFreq[portIndex][upsIndex];
                        tmpInt2=tmpInt;
                        tmpInt/=10;
                        if (tmpInt < 10) {
                            line += "0";
                            line += String.valueOf(tmpInt);
                        } else if (tmpInt < 100){
                            line += String.valueOf(tmpInt);
                        } else {
                            line += "00";
                        }
                        line+=".";
                        tmpInt=tmpInt2%10;
                        if (tmpInt<10)
                            line+=String.valueOf(tmpInt);
                        else
                            line+="0";
                        line+=",";
                        tmpInt=UB.Local.Output.iOutputLoad[portIndex][upsIndex];
                        if (tmpInt < 10) {
                            line += "00";
                            line += String.valueOf(tmpInt);
                        } else if (tmpInt < 100) {
                            line += "0";
                            line += String.valueOf(tmpInt);
                        } else if (tmpInt > 999) {
                            line += "999";
                        } else {
                            line += String.valueOf(tmpInt);
                        }
                        line+=",";
                        tmpInt=UB.Local.Battery.iBatteryTemperature[portIndex][upsIndex];
                        // A temperature above 9990 is written as a bare "999". Without this check
                        // formatItem would give "999.1" for 9991 or four digits for 10000 and
                        // more.
                        if (tmpInt>9990)
                        {
                            line+="999";
                        }
                        else
                        {
                            line+=formatItem(tmpInt,3,1);
                        }
                        tmpString = dateString + "," ;
                        tmpString += line;
                        try
                        {
                            pw.println(tmpString);
                            pw.flush();
                        }
                        catch (Exception e)
                        {
                            cclReturn = -1;
                        }
                        break;

                    case 14:
                        // Protocols 14 and 25 append the UPS address to the model name in
                        // uppercase hex in parentheses: 10 gives "(0A)" and 200 gives "(C8)". An
                        // address outside 0..255 adds nothing.
                        tmpString= UB.Local.UPSConfig.sComPort[cfgIndex];
                        line=tmpString+",";
                        tmpString= UB.Local.Ident.sModel[portIndex][upsIndex];
                        tmpInt = UB.Local.UPSConfig.UPSAddress[portIndex][upsIndex];
                        String s1;
                        try {
                            s1 = Integer.toHexString(tmpInt).toUpperCase();
                        } catch (Exception e) {
                            s1 = "";
                        }
                        if (tmpInt >= 0 && tmpInt < 16) {
                            tmpString += "(0";
                            tmpString += s1;
                            tmpString += ")";
                        }
                        else if (tmpInt >= 16 && tmpInt < 256) {
                            tmpString += "(";
                            tmpString += s1;
                            tmpString += ")";
                        }
                        line+=tmpString;
                        line+=",";
                        tmpInt = UB.Local.UPSConfig.Protocol[portIndex][upsIndex];
                        line +=String.valueOf(tmpInt);
                        line+=",";
                        // Input voltage is written as a whole number with no decimal: 2305/10
                        // gives "230". Values from 1000 upward are capped at "999".
                        tmpInt=UB.Local.Input.iInputVolt[portIndex][25]/10;
                        if (tmpInt<10)
                        {
                            tmpString="00";
                            tmpString+=String.valueOf(tmpInt);
                        }
                        else if (tmpInt<100)
                        {
                            tmpString="0";
                            tmpString+=String.valueOf(tmpInt);
                        }
                        else if (tmpInt>999)
                        {
                            tmpString="999";
                        }
                        else
                        {
                            tmpString=String.valueOf(tmpInt);
                        }
                        line+=tmpString;
                        line+=",";
                        line+="999,999,";
                        // A negative output voltage becomes "000" before the usual padding rules
                        // apply.
                        tmpInt=UB.Local.Output.iOutputVolt[portIndex][25]/10;
                        if (tmpInt<0)
                        {
                            line+="000";
                        }
                        else if (tmpInt<10)
                        {
                            line+="00";
                            line+=String.valueOf(tmpInt);
                        }
                        else if (tmpInt<100)
                        {
                            line+="0";
                            line+=String.valueOf(tmpInt);
                        }
                        else if (tmpInt>999)
                        {
                            line+="999";
                        }
                        else
                        {
                            line+=String.valueOf(tmpInt);
                        }
                        line+=",";
                        line+="999,999,";
                        tmpInt=UB.Local.Battery.iBatteryVolt[portIndex][1];
                        tmpInt2=tmpInt;
                        tmpInt/=10;
                        if (tmpInt<10)
                        {
                            line+="00";
                            line+=String.valueOf(tmpInt);
                        }
                        else if (tmpInt<100)
                        {
                            line+="0";
                            line+=String.valueOf(tmpInt);
                        }
                        else if (tmpInt<1000)
                        {
                            line+=String.valueOf(tmpInt);
                        }
                        else
                        {
                            line+="000";
                        }
                        line+=".";
                        tmpInt=tmpInt2%10;
                        if (tmpInt<10)
                            line+=String.valueOf(tmpInt);
                        else
                            line+="0";
                        line+=",";
                        tmpInt=UB.Local.Input.iInputFreq[portIndex][25];
                        tmpInt2=tmpInt;
                        tmpInt/=10;
                        if (tmpInt < 10) {
                            line += "0";
                            line += String.valueOf(tmpInt);
                        } else if (tmpInt < 100){
                            line += String.valueOf(tmpInt);
                        } else {
                            line += "00";
                        }
                        line+=".";
                        tmpInt=tmpInt2%10;
                        if (tmpInt<10)
                            line+=String.valueOf(tmpInt);
                        else
                            line+="0";
                        line+=",";
                        // LOAD is always written as 999 for this protocol.
                        line+="999,";
                        // Temperature keeps its sign here: -55 gives "-005.5". Anything at or
                        // beyond ±1000 is written as "999".
                        tmpInt=UB.Local.Battery.iBatteryTemperature[portIndex][0];
                        if (tmpInt>-1000 && tmpInt<1000 ) {
                            if (tmpInt < 0) {
                                line += "-";
                                line += formatItem(-tmpInt, 3, 1);
                            } else {
                                line += formatItem(tmpInt, 3, 1);
                            }
                        } else {
                            line+="999";
                        }
                        line+=",";
                        // A negative output frequency is written as "00.0"; other values use the
                        // two-digit format.
                        tmpInt=UB.Local.Output.iOutputFreq[portIndex][25];
                        tmpInt2=tmpInt;
                        if (tmpInt < 0)
                        {
                            line+="00.0";
                        }
                        else
                        {
                            tmpInt/=10;
                            if (tmpInt < 10) {
                                line += "0";
                                line += String.valueOf(tmpInt);
                            } else if (tmpInt < 100) {
                                line += String.valueOf(tmpInt);
                            } else {
                                line += "00";
                            }
                            line += ".";
                            tmpInt = tmpInt2 % 10;
                            if (tmpInt < 10) {
                                line += String.valueOf(tmpInt);
                            } else {
                                line += "0";
                            }
                        }

                        tmpString = dateString + ",";
                        tmpString += line;
                        try
                        {
                            pw.println(tmpString);
                            pw.flush();
                        }
                        catch (Exception e)
                        {
                            cclReturn = -1;
                        }
                        break;
                    case 21:
                        // Protocol 21 uses the plain model name with no address. The fields after
                        // the protocol are iMaxVolt, iPositiveBUSVolt, iMinVolt, iNegativeBUSVolt,
                        // output frequency and output voltage, each written unpadded as tenths, so
                        // 2305 becomes "230.5".
                        tmpString= UB.Local.UPSConfig.sComPort[cfgIndex];
                        line=tmpString+",";
                        tmpString= UB.Local.Ident.sModel[portIndex][upsIndex];
                        line+=tmpString;
                        line+=",";
                        tmpInt = UB.Local.UPSConfig.Protocol[portIndex][upsIndex];
                        line +=String.valueOf(tmpInt);
                        line+=",";
                        tmpInt=UB.Local.Input.iMaxVolt[portIndex][upsIndex];
                        line+=String.valueOf(tmpInt/10);
                        line+=".";
                        line+=String.valueOf(tmpInt%10);
                        line+=",";
                        tmpInt=UB.Local.Input.iPositiveBUSVolt[portIndex][upsIndex];
                        line+=String.valueOf(tmpInt/10);
                        line+=".";
                        line+=String.valueOf(tmpInt%10);
                        line+=",";
                        tmpInt=UB.Local.Input.iMinVolt[portIndex][upsIndex];
                        line+=String.valueOf(tmpInt/10);
                        line+=".";
                        line+=String.valueOf(tmpInt%10);
                        line+=",";
                        tmpInt=UB.Local.Input.iNegativeBUSVolt[portIndex][upsIndex];
                        line+=String.valueOf(tmpInt/10);
                        line+=".";
                        line+=String.valueOf(tmpInt%10);

                        line+=",";
                        tmpInt=UB.Local.Output.iOutputFreq[portIndex][upsIndex];
                        line+=String.valueOf(tmpInt/10);
                        line+=".";
                        line+=String.valueOf(tmpInt%10);

                        line+=",";
                        tmpInt=UB.Local.Output.iOutputVolt[portIndex][upsIndex];
                        line+=String.valueOf(tmpInt/10);
                        line+=".";
                        line+=String.valueOf(tmpInt%10);

                        line+=",";
                        // Output current is in hundredths. A remainder below 10 gets a leading
                        // zero, so 1205 gives "12.05" and 1234 gives "12.34".
                        tmpInt=UB.Local.Output.iOutputCurrent[portIndex][upsIndex];
                        line+=String.valueOf(tmpInt/100);
                        line+=".";
                        if (tmpInt%100<10)
                            line+="0";
                        line+=String.valueOf(tmpInt%100);

                        tmpString = dateString + ",";
                        tmpString += line;
                        // Five empty fields close the row after the current.
                        tmpString += ",,,,,";
                        try
                        {
                            pw.println(tmpString);
                            pw.flush();
                        }
                        catch (Exception e)
                        {
                            cclReturn = -1;
                        }
                        break;

                    case 25:
                        // Same layout and address suffix as case 14, but the input and output
                        // voltages come from the R-phase arrays iInputVoltR and iOutputVoltR.
                        tmpString= UB.Local.UPSConfig.sComPort[cfgIndex];
                        line=tmpString+",";
                        tmpString= UB.Local.Ident.sModel[portIndex][upsIndex];
                        tmpInt = UB.Local.UPSConfig.UPSAddress[portIndex][upsIndex];
                        try
                        {
                            s1 = Integer.toHexString(tmpInt).toUpperCase();
                        }
                        catch (Exception e)
                        {
                            s1 = "";
                        }
                        if (tmpInt >= 0 && tmpInt < 16) {
                            tmpString += "(0";
                            tmpString += s1;
                            tmpString += ")";
                        }
                        else if (tmpInt >= 16 && tmpInt < 256) {
                            tmpString += "(";
                            tmpString += s1;
                            tmpString += ")";
                        }
                        line+=tmpString;
                        line+=",";
                        tmpInt = UB.Local.UPSConfig.Protocol[portIndex][upsIndex];
                        line +=String.valueOf(tmpInt);
                        line+=",";
                        tmpInt=UB.Local.Input.iInputVoltR[portIndex][1]/10;
                        if (tmpInt<10)
                        {
                            tmpString="00";
                            tmpString+=String.valueOf(tmpInt);
                        }
                        else if (tmpInt<100)
                        {
                            tmpString="0";
                            tmpString+=String.valueOf(tmpInt);
                        }
                        else if (tmpInt>999)
                        {
                            tmpString="999";
                        }
                        else
                        {
                            tmpString=String.valueOf(tmpInt);
                        }
                        line+=tmpString;
                        line+=",";
                        line+="999,999,";
                        tmpInt=UB.Local.Output.iOutputVoltR[portIndex][1]/10;
                        if (tmpInt<0)
                        {
                            line+="000";
                        }
                        else if (tmpInt<10)
                        {
                            line+="00";
                            line+=String.valueOf(tmpInt);
                        }
                        else if (tmpInt<100)
                        {
                            line+="0";
                            line+=String.valueOf(tmpInt);
                        }
                        else if (tmpInt>999)
                        {
                            line+="999";
                        }
                        else
                        {
                            line+=String.valueOf(tmpInt);
                        }
                        line+=",";
                        line+="999,999,";
                        tmpInt=UB.Local.Battery.iBatteryVolt[portIndex][1];
                        tmpInt2=tmpInt;
                        tmpInt/=10;
                        if (tmpInt<10)
                        {
                            line+="00";
                            line+=String.valueOf(tmpInt);
                        }
                        else if (tmpInt<100)
                        {
                            line+="0";
                            line+=String.valueOf(tmpInt);
                        }
                        else if (tmpInt<1000)
                        {
                            line+=String.valueOf(tmpInt);
                        }
                        else
                        {
                            line+="000";
                        }
                        line+=".";
                        tmpInt=tmpInt2%10;
                        if (tmpInt<10)
                            line+=String.valueOf(tmpInt);
                        else
                            line+="0";
                        line+=",";
                        tmpInt=UB.Local.Input.iInputFreq[portIndex][1];
                        tmpInt2=tmpInt;
                        tmpInt/=10;
                        if (tmpInt < 10) {
                            line += "0";
                            line += String.valueOf(tmpInt);
                        } else if (tmpInt < 100){
                            line += String.valueOf(tmpInt);
                        } else {
                            line += "00";
                        }
                        line+=".";
                        tmpInt=tmpInt2%10;
                        if (tmpInt<10)
                            line+=String.valueOf(tmpInt);
                        else
                            line+="0";
                        line+=",";
                        line+="999,";
                        tmpInt=UB.Local.Battery.iBatteryTemperature[portIndex][0];
                        if (tmpInt>-1000 && tmpInt<1000 ) {
                            if (tmpInt < 0) {
                                line += "-";
                                line += formatItem(-tmpInt, 3, 1);
                            } else {
                                line += formatItem(tmpInt, 3, 1);
                            }
                        } else {
                            line+="999";
                        }
                        line+=",";
                        tmpInt=UB.Local.Output.iOutputFreq[portIndex][1];
                        tmpInt2=tmpInt;
                        if (tmpInt < 0)
                        {
                            line+="00.0";
                        }
                        else
                        {
                            tmpInt/=10;
                            if (tmpInt < 10) {
                                line += "0";
                                line += String.valueOf(tmpInt);
                            } else if (tmpInt < 100) {
                                line += String.valueOf(tmpInt);
                            } else {
                                line += "00";
                            }
                            line += ".";
                            tmpInt = tmpInt2 % 10;
                            if (tmpInt < 10) {
                                line += String.valueOf(tmpInt);
                            } else {
                                line += "0";
                            }
                        }

                        tmpString = dateString + ",";
                        tmpString += line;
                        try
                        {
                            pw.println(tmpString);
                            pw.flush();
                        }
                        catch (Exception e)
                        {
                            cclReturn = -1;
                        }
                        break;

                    // Any other protocol gets the same generic row that connect type 3 uses.
                    default:
                        line = dateString + "," ;
                        line +=getDataLogString(portIndex, upsIndex, cfgIndex);
                        try
                        {
                            pw.println(line);
                            pw.flush();
                        }
                        catch (Exception e)
                        {
                            cclReturn = -1;
                        }
                        break;
                }
            }
        }
        // A close failure only sets -1; the rows were already flushed one by one.
        try {
            pw.close();
            fos.close();
        }
        catch (Exception e)
        {
            cclReturn = -1;
        }

        // start cut if needed
        File f1 = new File(UB.Local.Working.sDataLogFile);
        // Trimming happens only when the line count from LogClass is strictly greater than
        // iMaxDataFileLength. LogClass.cutLogFile2 receives the temp path, the current count and
        // the limit, and its result is not checked.
        if (f1.exists())
        {
            int lineCount=LogClass.getLogLines2(platform, UB.Local.Working.sDataLogFile);
            if (lineCount > UB.Local.History.iMaxDataFileLength)
            {
                LogClass.cutLogFile2(platform,UB.Local.Working.sDataLogFile,UB.Local.Working.sTempFile,lineCount,UB.Local.History.iMaxDataFileLength);
            }
        }

        return (cclReturn);
    }
    /* getDataLogString */
    private String getDataLogString(int portIndex, int upsIndex, int cfgIndex) {
        // Builds the 19 fields that follow DATE and TIME in DATALOG_TITLE, in the same order.
        // Every value goes through formatItem, so any negative reading appears as "999".
        String tmpString = UB.Local.UPSConfig.sComPort[cfgIndex];
        String line=tmpString+",";
        line+=getModel(portIndex,upsIndex);
        line+=",";
        int tmpInt = UB.Local.UPSConfig.Protocol[portIndex][upsIndex];
        line +=String.valueOf(tmpInt);
        line+=",";
        // Here the three input phases are written only when iPhaseType equals 3, whereas cases 6,
        // 8 and 17 of uDataLogRecord test for 1. Any other value writes R followed by 999,999.
        if (UB.Local.Input.iPhaseType[portIndex][upsIndex] == 3) {
            line+=formatItem(
                    UB.Local.Input.iInputVolt[portIndex][upsIndex],3,1);
            line+=",";
            line+=formatItem(
                    UB.Local.Input.iInputVoltS[portIndex][upsIndex],3,1);
            line+=",";
            line+=formatItem(
                    UB.Local.Input.iInputVoltT[portIndex][upsIndex],3,1);
            line+=",";
        }
        else{
            line+=formatItem(
                    UB.Local.Input.iInputVolt[portIndex][upsIndex],3,1);
            line+= ",999,999,";
        }
        // Output phases follow the same rule, using iOutputPhase == 3.
        if (UB.Local.Output.iOutputPhase[portIndex][upsIndex] == 3) {
            line+=formatItem(UB.Local.Output.iOutputVolt[portIndex][upsIndex],3,1);
            line+=",";
            line+=formatItem(UB.Local.Output.iOutputVoltS[portIndex][upsIndex],3,1);
            line+=",";
            line+=formatItem(UB.Local.Output.iOutputVoltT[portIndex][upsIndex],3,1);
            line+=",";
        }
        else {
            line+=formatItem(UB.Local.Output.iOutputVolt[portIndex][upsIndex],3,1);
            line+=",999,999,";
        }
        line+=formatItem(UB.Local.Battery.iBatteryVolt[portIndex][upsIndex],3,1);
        line+=",";
        // Frequencies use two integer digits, and longer values are not cut: 500 gives "50.0",
        // while 1200 gives "120.0".
        line+=formatItem(UB.Local.Input.iInputFreq[portIndex][upsIndex],2,1);
        line+=",";
        // Load is written with no decimal: 42 gives "042".
        line+=formatItem(UB.Local.Output.iOutputLoad[portIndex][upsIndex],3,0);
        line+=",";
        line+=formatItem(UB.Local.Battery.iBatteryTemperature[portIndex][upsIndex],3,1);
        line+=",";
        line+=formatItem(UB.Local.Output.iOutputFreq[portIndex][upsIndex],2,1);
        line+=",";
        line+=formatItem(UB.Local.Battery.iBatteryVoltNeg[portIndex][upsIndex],3,1);
        line+=",";
        line+=formatItem(UB.Local.Input.iInputVoltBpsR[portIndex][upsIndex],3,1);
        line+=",";
        line+=formatItem(UB.Local.Input.iInputVoltBpsS[portIndex][upsIndex],3,1);
        line+=",";
        line+=formatItem(UB.Local.Input.iInputVoltBpsT[portIndex][upsIndex],3,1);
        line+=",";
        line+=formatItem(UB.Local.Input.iInputBpsFreq[portIndex][upsIndex],2,1);
        return line;
    }
    /* formatItem, format data from Int to String, ie: 2400 -> 240.0 */
    private String formatItem(int data, int numInt, int numDec) {
        int intPart, decPart;
        String prefix, ret;
        // A negative value returns "999" with no decimal part, even when numDec is 1.
        if (data < 0) return "999";
        // Only numDec 1 splits off a tenths digit. Any other value treats data as a whole number.
        if (numDec == 1) {
            intPart = data / 10;
            decPart = data % 10;
        } else {
            intPart = data;
            decPart = 0;
        }
        prefix = "";
        int tmpInt = intPart;
        // Each of the numInt-1 divisions that reaches zero adds one leading zero, which pads
        // intPart to numInt digits without ever shortening it. With (3,1): 55 gives "005.5", 0
        // gives "000.0", and 12345 gives "1234.5".
        for (int i = 0; i < numInt - 1; ++i) {
            tmpInt /= 10;
            if (tmpInt == 0) {
                prefix += "0";
            }
        }
        ret = prefix + String.valueOf(intPart);
        if (numDec == 1) {
            ret += "." + String.valueOf(decPart);
        }
        return ret;
    }
    /* getModel */
    private String getModel(int portIndex, int upsIndex) {
        // How the model name, address and serial number are combined is left to
        // sutil.formatModelString.
        String tmpString = UB.Local.Ident.sModel[portIndex][upsIndex];
        int tmpInt = UB.Local.UPSConfig.UPSAddress[portIndex][upsIndex];
        String serial = UB.Local.UPSConfig.sUPSserialnum[portIndex][upsIndex];
        return sutil.formatModelString(tmpString, tmpInt, serial);
    }
    /* getDecString */
    private String getDecString(int value){
        return getDecString(value,3);
    }
    /* getDecString */
    private String getDecString(int value,int digit){
        String ret = String.valueOf(value/10.0);
        while(ret.length() < digit+2){
            ret = "0"+ret;
        }
        return ret;
    }
    /**EventLog related**/
    public int uEventLogRecord(int platform, int event_id, String message,
            String sPort, String sUPS, String sFaultCode,
            int iModuleIndex)
    {
        // Appends "id  date  [message][port,ups,module,fault]" to sEventLogFile, then trims the
        // file. Returns -1 for a null or empty message, with nothing written, or when opening or
        // writing the file throws. Only the message is checked, so a null port, UPS or fault code
        // is written as the text "null" by string concatenation.
        int cclReturn=0;
        String dateString=null;
        String idString=null;
        String dataString=null;

        if (message==null)
            return (-1);
        if (message.equals(""))
            return (-1);
        if (message.length()<1)
            return (-1);

        long tmpLong = System.currentTimeMillis();
        dateString = sutil.dateLongToString(1,tmpLong,1,0);
        // Ids from 60 to 176 fold down by 60 onto 0..116: 65 is written as "05" and 176 as "116".
        if(event_id  >= 60 && event_id < 177) {
            event_id = event_id - 60;
        }

        // Ids below 10 get a leading zero, 10..401 are written as they are, and anything above 401
        // is written as "99". For example, 7 gives "07", 250 gives "250" and 500 gives "99".
        if (event_id<10){
            idString="0";
            idString+=String.valueOf(event_id);
        }
        else if (event_id <= 401) {
            idString=String.valueOf(event_id);
        }
        else if (event_id > 401) {
            idString="99";
        }

        // Example: message "X", port "COM1", UPS "U1", module 2 and fault "E1" give
        // "[X][COM1,U1,2,E1]".
        dataString="[";
        dataString+=message;
        dataString+="]";

        dataString+="[";
        dataString+=sPort;
        dataString+=",";
        dataString+=sUPS;
        dataString+=",";
        dataString+=String.valueOf(iModuleIndex);
        dataString+=",";
        dataString+=sFaultCode;
        dataString+="]";

        try
        {
            // Opened in append mode. The stream is opened and closed on every call, so the file is
            // free between events.
            FileOutputStream fos =
                    new FileOutputStream(UB.Local.Working.sEventLogFile, true);
            PrintWriter pw = new PrintWriter(fos);
            idString+="  ";
            idString+=dateString;
            idString+="  ";
            idString+=dataString;
            pw.println(idString);
            pw.flush();
            pw.close();
            fos.close();
        }
        catch (Exception e)
        {
            cclReturn=-1;
        }
        // start cut if needed
        File f1 = new File(UB.Local.Working.sEventLogFile);
        if (f1.exists())
        {
            int lineCount=LogClass.getLogLines2(platform,UB.Local.Working.sEventLogFile);
            // Uses a strict greater-than against iMaxEventFileLength, whereas writeEventLog trims
            // at greater-or-equal.
            if (lineCount>UB.Local.History.iMaxEventFileLength)
            {
                LogClass.cutLogFile2(platform,UB.Local.Working.sEventLogFile,UB.Local.Working.sTempFile,lineCount,UB.Local.History.iMaxEventFileLength);
            }
        }

        return (cclReturn);
    }
    /**Trap Message **/
    public int uWriteMsgFile (String message)
    {
        // Replaces the whole content of sTrapFile with this one message, because the stream opens
        // in overwrite mode. Returns -1 for a null or empty message or when writing throws.
        int cclReturn = 0;

        if (message == null)
            return (-1);
        if (message.equals(""))
            return (-1);

        FileOutputStream fos;
        PrintWriter pw;
        try
        {
            fos = new FileOutputStream(UB.Local.Working.sTrapFile, false);
            pw = new PrintWriter(fos);
            pw.println(message);
            pw.flush();
            pw.close();
            fos.close();
        }
        catch (Exception e)
        {
            cclReturn=-1;
        }

        return (cclReturn);
    }

    /**Write Config**/
    public int uWriteCFG(int platform)
    {
        // Serializes all of UB.Local, so PelreNex and every object it holds must stay Serializable
        // and readable by uReadCFG. Returns 1 on success and -1 on any IOException.
        FileOutputStream fos = null;
        try {
            // First Open the output stream and then create an ObjectOutputStream
            fos = new FileOutputStream(UB.Local.Working.sCfgFile);
            ObjectOutputStream oos = new ObjectOutputStream(fos);

            oos.writeObject(UB.Local);

            oos.flush();
            // Closing the ObjectOutputStream also closes fos, so the success path needs no
            // separate close.
            oos.close();
            return 1;
        }catch(IOException ioe){
            System.out.println("uWriteCFG error!!");
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
            return -1;
        }
    }

    /**Write DataLogFile**/
    public int uWriteDataLog(int platform)	/* use temp file to write data log */
    {
        // Replaces the data log with sTempFile. The old file is deleted first because
        // File.renameTo may fail when the destination exists. Returns 1 whatever delete and
        // renameTo report.
        File f1 = new File(UB.Local.Working.sDataLogFile);
        File f2 = new File(UB.Local.Working.sTempFile);

        if (f1.exists())
            f1.delete();

        f2.renameTo(f1);

        return (1);
    }
    /**Write Event Log**/
    public int uWriteEventLog(int platform)
    {
        // Same replacement for the event log: delete the current file, then rename sTempFile onto
        // its path.
        File f1 = new File(UB.Local.Working.sEventLogFile);
        File f2 = new File(UB.Local.Working.sTempFile);

        if (f1.exists())
            f1.delete();

        f2.renameTo(f1);

        return (1);
    }

    /**Read Config**/
    public int uReadCFG(int platform)
    {
        // Loads the serialized config into UB.Local. The copy happens before the sVerify check, so
        // a file whose marker is not "PelreNex End" is still loaded but reported as -1.
        PelreNex data2 = new PelreNex();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(UB.Local.Working.sCfgFile);
            ObjectInputStream ois = new ObjectInputStream(fis);
            // Read the serialized data and metadata
            data2 = (PelreNex)ois.readObject();
            UB.Local.copyBuffer(data2, 0);
            // Close the input.. and the conversion
            ois.close();

            // A null Customer or sVerify in the loaded object throws here and ends in the generic
            // catch, which returns -1.
            if (data2.Customer.sVerify.equals("PelreNex End"))
                return 1;
            else
                return -1;
        }catch(OptionalDataException od){
            System.out.println("uReadCFG error1!");
            return -1;
        }catch(ClassNotFoundException cfe){
            System.out.println("uReadCFG error2!");
            return -1;
        }catch(Exception e){
            e.printStackTrace();
            return -1;
        }finally{
            // On the success path ois.close has already closed fis; closing a FileInputStream a
            // second time has no effect.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ioe) {
                }
            }
        }
    }

    /*	uInitMemory					             		*/
    /**初始化**/
    public static int uInitCommon(int platform)
    {
        // Resets runtime flags and per-UPS working state for 5 port slots by 129 UPS slots, so
        // every array touched here must be at least [5][129]. Configuration arrays such as
        // UPSConfig are left alone. Always returns 1.
        int i;
        int j;

        UB.Local.Working.iSearchComPort		 = 0;
        UB.Local.Working.iSearchingComPort		 = 0;

        UB.Local.Working.iStopMonitor		 = 0;
        UB.Local.Working.iMonitorActionRead	 = 0;
        UB.Local.Working.iMonitorActionWrite	 = 0;
        UB.Local.Working.iEventActionRead	 = 0;
        UB.Local.Working.iEventActionWrite	 = 0;
        UB.Local.Working.iPopMessageRead	 = 0;
        UB.Local.Working.iPopMessageWrite	 = 0;
        UB.Local.Working.sGeneralMessage	 = "";
        UB.Local.Working.iGeneralMessageTime = 0;
        UB.Local.Working.iSettingLanguage	 = 0;
        UB.Local.Working.iLayout_Tree		 = 0;
        UB.Local.Working.iWebServerRunning	 = 0;

        for (i=0;i<5;i++)
        {
            for (j=0;j<129;j++)
            {
                UB.Local.Working.iImmediateRead[i][j]	 = 0;
                UB.Local.Working.iImmediateWrite[i][j]	 = 0;
                UB.Local.Working.iLongCommandRead[i][j]  = 0;
                UB.Local.Working.iLongCommandWrite[i][j] = 0;

                UB.Local.Ident.sManufacturer[i][j]= "";
                UB.Local.Ident.iAutoDetectModel[i][j]=0;
                UB.Local.Ident.iModelDetected[i][j]=0;
                UB.Local.Battery.iSecsOnBattery[i][j]=0;
                UB.Local.Battery.iBatteryChargeSec[i][j]=0;
                UB.Local.UPSWorking.iATSStatus[i][j]=0;
                UB.Local.UPSWorking.iUPSStatus[i][j]=0;
                // The countdown starts from the stored backup time, so iBatteryBackupTime must
                // already hold its values when this method runs.
                UB.Local.UPSWorking.iCountdownTimer[i][j]=UB.Local.Battery.iBatteryBackupTime[i][j];
                UB.Local.UPSWorking.iLastEvent1[i][j]=0;
                UB.Local.UPSWorking.iLastEvent2[i][j]=0;

                UB.Local.UPSWorking.iLostCount[i][j]=0;
                UB.Local.UPSWorking.iLostAbnormalCount[i][j]=0;
                UB.Local.UPSWorking.iLayout_Low[i][j]=0;
                UB.Local.UPSWorking.iLayout_High[i][j]=0;
                UB.Local.UPSWorking.sFaultCode[i][j]="";

                // Default line frequency limits, enable flags and limits. EPO, buzzer alarm, auto
                // transfer, auto frequency detection, short-circuit clear and auto bypass start as
                // 1; ECO, converter, parallel and the deep-charge flag start as 0.
                UB.Local.UPSWorking.iLineHighFreq[i][j]=550;
                UB.Local.UPSWorking.iLineLowFreq[i][j]=450;

                UB.Local.UPSWorking.iEnableECO[i][j] = 0;
                UB.Local.UPSWorking.iEnableEPO[i][j] = 1;
                UB.Local.UPSWorking.iEnableConverter[i][j] = 0;
                UB.Local.UPSWorking.iEnableParallel[i][j] = 0;
                UB.Local.UPSWorking.iEnableBuzerAlarm[i][j] = 1;
                UB.Local.UPSWorking.iEnableAutoTransfer[i][j] = 1;
                UB.Local.UPSWorking.iEnableAutoDetectFreq[i][j] = 1;
                UB.Local.UPSWorking.iEnableShortCurcultClear[i][j] = 1;
                UB.Local.UPSWorking.iEnableAutoBypass[i][j] = 1;
                UB.Local.UPSWorking.iEnableDeepSchager[i][j] = 0;

                UB.Local.UPSWorking.IOutputVoltAjust[i][j] = 0;

                UB.Local.UPSWorking.IMaxActiveW[i][j] = 500;
                UB.Local.UPSWorking.IMaxViewV[i][j] = 400;
                UB.Local.UPSWorking.IOutputFreq[i][j] = 50;//Output Frequency.
                UB.Local.UPSWorking.IBatteryUnix[i][j] = 12;
                UB.Local.UPSWorking.IMaxChager[i][j] = 8;
                UB.Local.Test.iTestResultsSummary[i][j] = 6;
            }
        }

        return (1);
    }

    public int uInitMemoryWithCFG(int platform)
    {
        // Runs only uInitCommon, so UB.Local must already hold loaded values, for example from
        // uReadCFG, before this is called.
        uInitCommon(platform);
        return (1);
    }

    public static int uInitMemoryWithoutCFG(int platform)
    {
        // initBuffer runs first so that uInitCommon copies its freshly set backup times into the
        // countdown timers.
        UB.Local.initBuffer(platform);

        uInitCommon(platform);

        return (1);
    }

    /* uInitRemoteBuffer */
    public static void uInitRemoteBuffer(int platform, int bufferIndex) {
        // Index 0 fully resets the local buffer. Index 1 only runs initBuffer on the remote
        // buffer. Any other index does nothing.
        switch(bufferIndex) {
            case 0:
                uInitMemoryWithoutCFG(platform);
                break;
            case 1:
                UB.UpsRemote.initBuffer(platform);
                break;
            default:
                break;
        }
    }

    /*	uReadSNMPCFG			             		                    */
    /*
     * Reads the SNMP configuration file section by section.
     * Returns 1 if a '#' header row was found, otherwise -1.
     */
    public int uReadSNMPCFG(int platform)
    {
        // type is the section being read: -1 means none yet, 0 areas, 1 devices and 10 the event
        // log length. counter counts the rows accepted in the current section.
        int type = -1;
        String tmpString;
        int rowType=-1;
        int iseof = 0;
        int counter = 0;
        int cclReturn = -1;

        FileInputStream fis = null;
        InputStreamReader isr;
        LineNumberReader lnr;

        try
        {
            // The buffer is reset before the file is opened, so a missing file leaves the
            // initBuffer contents in place and returns -1.
            UB.SNMP.initBuffer();

            fis = new FileInputStream(UB.Local.Working.sSNMPFile);
            isr = new InputStreamReader(fis, ENCODE);
            lnr = new LineNumberReader(isr);
            do
            {
                try
                {
                    tmpString = lnr.readLine();
                    if (tmpString ==null)
                    {
                        iseof = 1;
                        break;
                    }
                    // trim also removes leading blanks, so an indented row still classifies by its
                    // first visible character.
                    tmpString = tmpString.trim(); // trim to remove /r and /n characters
                    if (tmpString.equals(""))
                    {
                        rowType = 3;	/* empty row */
                    }
                    else if (tmpString.charAt(0) == '[') // sub-title
                    {
                        rowType = 0;
                    }
                    else if (tmpString.charAt(0) == '#') // column title
                    {
                        rowType = 1;
                        // The result becomes 1 once any '#' row appears anywhere in the file.
                        // Header rows carry no data and are otherwise ignored by every section.
                        cclReturn = 1;
                    }
                    else					// data
                    {
                        rowType = 2;
                    }
                    int closeIndex;

                    // getLabelType can also return 2..9, 11 and 12, which have no case here. Once
                    // one of those is entered, later lines match no case and change nothing.
                    switch (type)
                    {
                        case	-1: // unknow
                            if (rowType == 0) // new subtitle
                            {
                                // The label is the text between '[' and the first ']'. A line with
                                // no closing bracket is ignored.
                                closeIndex = tmpString.indexOf(']',1);
                                if ( closeIndex == -1)
                                    break;
                                String label = tmpString.substring(1,closeIndex);
                                type = getLabelType(label); // get label type from string
                                counter = 0;
                            }
                            break;
                        case	0: // area sub-title
                            if (rowType == 0) // new sub-title
                            {
                                closeIndex = tmpString.indexOf(']',1);
                                if ( closeIndex == -1)
                                    break;
                                String label = tmpString.substring(1,closeIndex);
                                int t = getLabelType(label); // get label type from string
                                if(t != -1)
                                { // if a defined title
                                    type = t;
                                    // Moving to another known section commits the area count. An
                                    // unknown label leaves the reader in the area section.
                                    UB.SNMP.SNMPConfig.iAreaNo = counter;
                                    counter = 0;
                                }
                            }
                            else if (rowType == 3) // empty row
                            {
                                // An empty row ends the section and commits its count.
                                // uWriteSNMPCFG writes an empty line after each section for this
                                // reason.
                                type = -1;
                                UB.SNMP.SNMPConfig.iAreaNo = counter;
                                counter = 0;
                            }
                            else if (rowType == 2) // area data
                            {
                                // The area name is the text before the first comma, so "Floor1,"
                                // stores "Floor1". Rows without a comma, and rows beyond the 100th
                                // area, are dropped.
                                int i1 = tmpString.indexOf(',',0);
                                if ( (i1 != -1) && (counter<100) )
                                {
                                    UB.SNMP.SNMPConfig.sAreaName[counter] =
                                            tmpString.substring(0,i1); // got area name
                                    ++counter;
                                }
                            }
                            break;
                        case	1: // device sub-title
                            if (rowType == 0) // new sub-title
                            {
                                closeIndex = tmpString.indexOf(']',1);
                                if ( closeIndex == -1)
                                    break;
                                String s = tmpString.substring(1,closeIndex);
                                int t = getLabelType(s); // get label type from string
                                if (t != -1)
                                { // if a defined title
                                    type = t;
                                    UB.SNMP.SNMPConfig.iDeviceNo = counter;
                                    counter = 0;
                                }
                            }
                            else if (rowType == 3) // empty row
                            {
                                type = -1;
                                UB.SNMP.SNMPConfig.iDeviceNo = counter;
                                counter = 0;
                            }
                            else if (rowType == 2) // device data
                            {
                                // counter advances only for accepted rows, so stored device
                                // indexes stay contiguous and iDeviceNo equals the number kept.
                                if (readSnmpOneRow(counter, tmpString))
                                    ++counter;
                            }
                            break;
                        case 10:
                            if (rowType == 0) // new sub-title
                            {
                                int endIndex = tmpString.indexOf(']',1);
                                if (endIndex == -1)
                                    break;
                                String s = tmpString.substring(1,endIndex);
                                int t = getLabelType(s); // get label type from string
                                if (t != -1)
                                { // if a defined title
                                    type = t;
                                    counter = 0;
                                }
                            }
                            else if (rowType == 3) // empty row
                            {
                                type = -1;
                                counter = 0;
                            }
                            else if (rowType == 2) // event log length
                            {
                                // Takes the text up to the first comma, or the whole line. A
                                // non-numeric value throws NumberFormatException into the outer
                                // catch, so the whole read returns -1 while the sections parsed
                                // before it stay stored.
                                int endIndex = tmpString.indexOf(',',0);
                                if( endIndex == -1){
                                    endIndex = tmpString.length();
                                }
                                String s = tmpString.substring(0,endIndex);
                                UB.SNMP.SNMPConfig.iEventLogLength = Integer.parseInt(s);
                            }
                            break;
                    }
                }
                catch (IOException io)
                {
                    // A read error ends the loop like end of file. What was parsed so far is kept,
                    // and cclReturn is returned.
                    iseof = 1;
                }
            } while (iseof <= 0);
            lnr.close();
            isr.close();
            fis.close();
        }
        catch(Exception od)
        {
            System.out.println("uReadSNMPCFG error1!"+od.toString());
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException io) {
                }
            }
            return -1;
        }

        return (cclReturn);
    }

    private boolean readSnmpOneRow(int counter, String tmpString){
        // Stores one device row at index counter. Returns false and stores nothing when the index
        // is 1000 or more, when the row is not exactly six comma fields, when the IP check fails,
        // or when the type or version is not an integer. The field order is name, IP, type, area
        // name, community, version.
        if (counter >= 1000){
            return false;
        }
        String[] strs = Strtool.split(tmpString,",");
        if(strs.length != 6){
            return false;
        }
        String ip = strs[1];
        if(sutil.sutilCheckIPAddress(ip)!=1){
            return false;
        }
        int iType, snmpVersion;
        try
        {
            iType = Integer.valueOf(strs[2]);
        }catch(Exception e){
            return false;
        }
        try
        {
            snmpVersion = Integer.valueOf(strs[5]);
        }catch(Exception e){
            return false;
        }
        UB.SNMP.SNMPConfig.sDeviceName[counter] = strs[0];
        UB.SNMP.SNMPConfig.sDeviceIP[counter]   = ip;
        UB.SNMP.SNMPConfig.iDeviceType[counter] = iType;
        // The area is looked up by name among the areas already loaded, so the area section must
        // come before the device section. An unknown name maps to 0.
        UB.SNMP.SNMPConfig.iDeviceInAreaIndex[counter] = getAreaIndex(strs[3]);
        // The community string read from the file is passed through decrypt; uWriteSNMPCFG passes
        // it through encrypt on the way out.
        UB.SNMP.SNMPConfig.sCommunity[counter]  = decrypt(strs[4]);
        UB.SNMP.SNMPConfig.snmpVersion[counter] = snmpVersion;
        return true;
    }

    public void uInitSNMPCFG(int os)
    {
        // Sets empty defaults for all 100 area slots and all 1000 device slots, which is the size
        // the reader's limits assume.
        int i;

        UB.SNMP.SNMPConfig.iAreaNo = 0;
        for (i=0;i<100;i++) {
            UB.SNMP.SNMPConfig.sAreaName[i] = "";
        }

        UB.SNMP.SNMPConfig.iDeviceNo = 0;
        UB.SNMP.SNMPConfig.freeBufNum = 0;
        for (i=0;i<1000;i++) {
            UB.SNMP.SNMPConfig.sDeviceName[i]		   = "";
            UB.SNMP.SNMPConfig.sDeviceIP[i]			   = "";
            UB.SNMP.SNMPConfig.iDeviceType[i]		   = 0;
            // Every device slot starts with the community string "public" and version 0.
            UB.SNMP.SNMPConfig.sCommunity[i]		   = "public";
            UB.SNMP.SNMPConfig.iDeviceInAreaIndex[i] = 0;
            UB.SNMP.SNMPConfig.snmpVersion[i] = 0;
        }

        UB.SNMP.SNMPConfig.iEventLogLength = 5000;

    }

    /*	uWriteSNMPCFG		             				*/

    public int uWriteSNMPCFG(int platform)
    {
        // Overwrites sSNMPFile in UTF-8 with three sections: areas, devices and the event log
        // length. Each section has a bracketed label, a '#' header and data rows, and ends with an
        // empty line, matching what uReadSNMPCFG expects. Returns 0 on success, or -1 when the
        // file cannot be opened or a write throws.
        int i;
        String tmpString = "";
        String areaName = "";
        FileOutputStream fos;
        OutputStreamWriter ow;
        PrintWriter pw;
        ResourceBundle res = null;

        // Labels must come from the same bundle and locale that getLabelType uses. Otherwise the
        // reader cannot recognise the sections it wrote.
        Locale currentLocale = SPreferenceClass.locales[0];
        res = ResourceBundle.getBundle("pelrenex.ExMessage", currentLocale);

        int cclReturn = 0;	/* ok */

        try
        {
            fos	= new FileOutputStream(UB.Local.Working.sSNMPFile);
            ow = new OutputStreamWriter(fos, ENCODE);
            pw = new PrintWriter(ow);
        }
        catch (Exception e)
        {
            cclReturn = -1;		/* error opening file*/
            return (cclReturn);
        }

        //area sub-title
        tmpString = "[" + res.getString("SNMP_Area");
        tmpString += "]";
        try
        {
            pw.println(tmpString);
            pw.flush();
        }
        catch (Exception e)
        {
            cclReturn = -1;
        }

        //area name title
        tmpString = "#" + res.getString("SNMP_AreaName");
        // The trailing comma is needed because the reader takes the text before the first comma
        // and drops rows that have none.
        tmpString += ",";
        try
        {
            pw.println(tmpString);
            pw.flush();
        }
        catch (Exception e)
        {
            cclReturn = -1;
        }

        //area name
        for (i = 0; i < UB.SNMP.SNMPConfig.iAreaNo; i++)
        {
            tmpString = UB.SNMP.SNMPConfig.sAreaName[i];
            // Same trailing comma on each area row, which stops a name from being dropped when it
            // is read back.
            tmpString += ",";
            try
            {
                pw.println(tmpString);
                pw.flush();
            }
            catch (Exception e)
            {
                cclReturn = -1;
            }
        }

        //empty line
        tmpString = "";
        try
        {
            pw.println(tmpString);
            pw.flush();
        }
        catch (Exception e)
        {
            cclReturn = -1;
        }

        //device sub-title
        tmpString = "["+ res.getString("SNMP_Device");
        tmpString += "]";
        try
        {
            pw.println(tmpString);
            pw.flush();
        }
        catch (Exception e)
        {
            cclReturn = -1;
        }

        //device data title
        tmpString = "#" + res.getString("SNMP_Name");
        tmpString += ",";
        tmpString += res.getString("SNMP_IPAddress");
        tmpString += ",";
        tmpString += "SNMP_Mibtype";
        tmpString += ",";
        tmpString += res.getString("SNMP_InArea");
        tmpString += ",";
        tmpString += res.getString("DialogCommunity");
        tmpString += ",";
        tmpString += res.getString("snmp.version");

        try
        {
            pw.println(tmpString);
            pw.flush();
        }
        catch (Exception e)
        {
            cclReturn = -1;
        }

        //device data
        for (i = 0; i < UB.SNMP.SNMPConfig.iDeviceNo; i++)
        {
            tmpString = UB.SNMP.SNMPConfig.sDeviceName[i];
            tmpString += ",";
            tmpString += UB.SNMP.SNMPConfig.sDeviceIP[i];
            tmpString += ",";
            tmpString += UB.SNMP.SNMPConfig.iDeviceType[i];
            tmpString += ",";

            // Stored area indexes are 1-based. A value of 0 or out of range writes the
            // SNMP_AllDevice label, which the reader maps back to 0 unless an area has that exact
            // name.
            int tmpInt = UB.SNMP.SNMPConfig.iDeviceInAreaIndex[i];
            if(tmpInt>=1 && tmpInt<=UB.SNMP.SNMPConfig.iAreaNo){
                areaName = UB.SNMP.SNMPConfig.sAreaName[tmpInt-1];
            }
            else{
                areaName = res.getString("SNMP_AllDevice");
            }
            tmpString += areaName;
            tmpString += ",";
            // Device names, IPs and area names must not contain commas, because the reader
            // requires exactly six comma-separated fields.
            tmpString += encrypt(UB.SNMP.SNMPConfig.sCommunity[i]);
            tmpString += ",";
            tmpString += UB.SNMP.SNMPConfig.snmpVersion[i];
            try
            {
                pw.println(tmpString);
                pw.flush();
            }
            catch (Exception e)
            {
                cclReturn = -1;
            }
        }

        //line empty
        tmpString = "";

        try
        {
            pw.println(tmpString);
            pw.flush();
        }
        catch (Exception e)
        {
            cclReturn = -1;
        }

        //Subtitle
        tmpString = "[";
        tmpString += res.getString("Menu_SNMPEventSetting");
        tmpString += "]";
        try
        {
            pw.println(tmpString);
            pw.flush();
        }
        catch (Exception e)
        {
            cclReturn = -1;
        }

        //Max file length title
        tmpString = "#";
        tmpString += res.getString("DialogMaxFileLength");
        try
        {
            pw.println(tmpString);
            pw.flush();
        }
        catch (Exception e)
        {
            cclReturn = -1;
        }

        //Event Log length
        int tmpInt = UB.SNMP.SNMPConfig.iEventLogLength;
        // Written as a plain integer, which case 10 of the reader parses back.
        tmpString = String.valueOf(tmpInt);

        try
        {
            pw.println(tmpString);
            pw.flush();
        }
        catch (Exception e)
        {
            cclReturn = -1;
        }

        //line empty
        tmpString = "";

        try
        {
            pw.println(tmpString);
            pw.flush();
        }
        catch (Exception e)
        {
            cclReturn = -1;
        }

        // Closing the PrintWriter also closes the OutputStreamWriter and the stream beneath it.
        pw.close();

        return (cclReturn);
    }

    /* uWriteSNMPEventLog */
    public int uSNMPEventLog (int platform, String areaName, String deviceName,
            String sIP, String sDate, String sTime, String sEvent, int event_id) {
        // Logs an SNMP event through writeEventLog: the area goes in the port slot and the device
        // in the UPS slot, with an empty fault code, module -1, protocol 99, the current time, the
        // SNMPEventLog file and a line limit of iEventLogLength.
        int num =
                writeEventLog(platform, event_id, sEvent, areaName, deviceName,
                        "", -1, 99,
                        UB.Local.Working.SNMPEventLog,
                        UB.SNMP.SNMPConfig.iEventLogLength, -1);
        return num;
    }
    /* writeEventLog with filename as parameter */
    private int writeEventLog(int platform, int event_id, String message,
            String sPort,
            String sUPS, String sFaultCode, int iModuleIndex,
            int protocol, String filename, int maxLen, long timeValue      )  {
        // Same line layout as uEventLogRecord plus a trailing [protocol] field, written in UTF-8
        // to the given file and trimmed against maxLen. Ids are not folded or capped here.
        // Example: id 7, protocol 99 gives "07  date  [msg][area,dev,-1,][99]". Returns -1 for a
        // null or empty message or when the write throws.
        int cclReturn=0;
        long tmpLong = timeValue;
        String dateString=null;
        String idString=null;
        String dataString=null;

        if (message==null)
            return (-1);
        if (message.equals(""))
            return (-1);
        if (message.length()<1)
            return (-1);

        File f1 = new File(filename);

        // use the current time when no time is given
        if (tmpLong==-1) tmpLong = System.currentTimeMillis();
        new sutil();
        dateString = sutil.dateLongToString(1,tmpLong,1,0);
        // Ids below 10 get a leading zero; all others are written as they are, so 123 stays "123".
        if (event_id<10){
            idString="0";
            idString+=String.valueOf(event_id);
        }else {
            idString=String.valueOf(event_id);
        }
        dataString="[";
        dataString+=message;
        dataString+="]";
        dataString+="[";
        dataString+=sPort;
        dataString+=",";
        dataString+=sUPS;
        dataString+=",";
        dataString+=String.valueOf(iModuleIndex);
        dataString+=",";
        dataString+=sFaultCode;
        dataString+="]";

        dataString+="[";
        dataString+=String.valueOf(protocol);
        dataString+="]";
        try {
            FileOutputStream fos = new FileOutputStream(filename, true);
            OutputStreamWriter ow = new OutputStreamWriter(fos,ENCODE);
            PrintWriter pw = new PrintWriter(ow);
            String tmpString = idString + "  ";
            tmpString += dateString;
            tmpString += "  ";
            tmpString += dataString;
            pw.println(tmpString);
            pw.flush();
            pw.close();
            fos.close();
        }
        catch (Exception e)
        {
            if(UB.Local.Settings.iRecordErrorLog == 1){
            }
            cclReturn=-1;
        }
        // start cut if needed
        if (f1.exists())
        {
            new LogClass();
            int lineCount = LogClass.getLogLines2(platform,filename);

            // Trims once the count reaches maxLen, one line earlier than the strict greater-than
            // check in uEventLogRecord.
            if (lineCount >= maxLen)
            {
                new LogClass();
                LogClass.cutLogFile2(platform,filename,
                        UB.Local.Working.sTempFile,lineCount,maxLen);
            }
        }

        return (cclReturn);
    }

    int getLabelType(String sLabel) {
        // Maps a section label to its type by comparing it with the localized strings. Checks run
        // in order and the first match wins, so two keys with the same text resolve to the lower
        // type. An unmatched label returns -1.
        int type = -1;
        String strArea_en = "",
               strDevice_en = "",
               strPopup_en = "",
               strBeep_en = "",
               strMessenger_en = "",
               strDialup_en = "",
               strSMS_en = "",
               strEmail_en = "",
               strAlarmDef_en = "",
               strAlarmVoice_en = "",
               strEventLog_en = "",
               strTime_en = "",
               strAble_en = "";
        ResourceBundle resLabel = null;
        Locale currentLocale = SPreferenceClass.locales[0];
        try {
            resLabel = ResourceBundle.getBundle("pelrenex.ExMessage", currentLocale);
            strArea_en      = resLabel.getString("SNMP_Area");
            strDevice_en    = resLabel.getString("SNMP_Device");
            strPopup_en     = resLabel.getString("SNMP_PopupAlarm");
            strBeep_en      = resLabel.getString("SNMP_BeepAlarm");
            strMessenger_en = resLabel.getString("SNMP_MessengerAlarm");
            strDialup_en    = resLabel.getString("SNMP_DialAlarm");
            strSMS_en       = resLabel.getString("SNMP_SMSAlarm");
            strEmail_en     = resLabel.getString("SNMP_EmailAlarm");
            strAlarmDef_en  = resLabel.getString("SNMP_AlarmDefinition");
            strAlarmVoice_en = resLabel.getString("Dialog_SNMPAlarmSound");
            strEventLog_en   = resLabel.getString("Menu_SNMPEventSetting");
            strTime_en = resLabel.getString("MenuControl_UPSTime");
            strAble_en = resLabel.getString("Dialog_UPSTIME_Enable");
        }catch(Exception mre){
            // If the bundle or a key fails to load, the strings not yet read stay empty, and only
            // an empty label such as "[]" could match them.
            type = -1;
        }
        if (sLabel.equals(strArea_en))
            type = 0;
        else if (sLabel.equals(strDevice_en))
            type = 1;
        else if (sLabel.equals(strPopup_en))
            type = 2;
        else if (sLabel.equals(strBeep_en))
            type = 3;
        else if (sLabel.equals(strMessenger_en))
            type = 4;
        else if (sLabel.equals(strDialup_en))
            type = 5;
        else if (sLabel.equals(strSMS_en))
            type = 6;
        else if (sLabel.equals(strEmail_en))
            type = 7;
        else if (sLabel.equals(strAlarmDef_en))
            type = 8;
        else if (sLabel.equals(strAlarmVoice_en))
            type = 9;
        else if (sLabel.equals(strEventLog_en))
            type = 10;
        else if (sLabel.equals(strTime_en))
            type = 11;
        else if (sLabel.equals(strAble_en))
            type = 12;
        return type;
    }

    /* func:getAreaIndex */
    int getAreaIndex(String sAreaName) {
        // Returns the 1-based position of the first area with this exact name, or 0 if there is
        // none. For areas "A" and "B", "B" gives 2.
        int index = 0;
        int iAreaNo = UB.SNMP.SNMPConfig.iAreaNo;
        for(int i = 0; i < iAreaNo; ++i){
            if (sAreaName.equals(UB.SNMP.SNMPConfig.sAreaName[i])){
                index = i + 1;
                break;
            }
        }
        return index;
    }
    /* uWriteEventLog */
    public int uWriteEventLog(int platform, String filename) {
        // Same delete-then-rename replacement as the one-argument form, for any given log file.
        // Always returns 1.
        File f1 = new File(filename);
        File f2 = new File(UB.Local.Working.sTempFile);
        if (f1.exists())
            f1.delete();

        f2.renameTo(f1);
        return (1);
    }

    /* encrypt */
    public static String encrypt(String password){
        return password;
    }
    /* decrypt */
    public static String decrypt(String data){
        return data;
    }
    /* get the BatteryRemainCharge using belkin's algorithm */
    public static int getBatteryRemainChargeBelkin(int portIndex, int upsIndex) {
        // Picks a charge curve by the model code in sManufacturer. A load reading of exactly 999
        // takes the no-load curve before any code is checked, and unknown codes fall back to the
        // B550 curve. The variants read their previous estimate from iEstChargeRemaining, and this
        // method does not write it.
        int cclReturn;
        String tmpString = UB.Local.Ident.sManufacturer[portIndex][upsIndex];
        if (UB.Local.Output.iOutputLoad[portIndex][upsIndex] == 999)
            cclReturn = GetBatteryReMainChargeNoLoad(portIndex, upsIndex);
        else if(tmpString.equalsIgnoreCase("B900"))
            cclReturn = GetBatteryReMainChargeB900(portIndex, upsIndex);
        else if(tmpString.equalsIgnoreCase("B1K1") ||
                tmpString.equalsIgnoreCase("B1K2") )
            cclReturn = GetBatteryReMainChargeB1K(portIndex, upsIndex);
        else if(tmpString.equalsIgnoreCase("B550"))
            cclReturn = GetBatteryReMainChargeB550(portIndex, upsIndex);
        else if(tmpString.equalsIgnoreCase("B750") ||
                tmpString.equalsIgnoreCase("B75N"))
            cclReturn = GetBatteryReMainChargeB750(portIndex, upsIndex);
        else
            cclReturn = GetBatteryReMainChargeB550(portIndex, upsIndex);

        // Once set, later calls skip the voltage-based seeding in every variant and move on from
        // the previous estimate instead.
        UB.Local.Battery.iBatteryChargeInit[portIndex][upsIndex]=1;	/* mark the remaining charge as initialized */
        return cclReturn;
    }
    /* GetBatteryReMainChargeB900 */
    private static int GetBatteryReMainChargeB900(int portIndex, int upsIndex) {
        int cclReturn;

        // iCellNo is the divisor, so it must be nonzero for this UPS slot.
        int BattV = (UB.Local.Battery.iBatteryVolt[portIndex][upsIndex]*10)/
                UB.Local.Battery.iCellNo[portIndex][upsIndex];	//eachBatteryVoltage. = Actual value * 10
        int oldValue = UB.Local.Battery.iEstChargeRemaining[portIndex][upsIndex];//Last Battery Remain Charge.
        int iStatus = UB.Local.UPSWorking.iUPSStatus[portIndex][upsIndex];

        if(sutil.sCheckUPSStatus(iStatus,32)==1){//ON_BATTERY
            int newValue;
            // On battery a higher load uses a smaller divisor, so the same voltage reads as less
            // charge. Example: BattV 1180 at load 60 gives 180*100/205 = 87.
            if (UB.Local.Output.iOutputLoad[portIndex][upsIndex] > 75) {
                newValue = (BattV-1000)*100/180;//Actual value * 10.
            }else if (UB.Local.Output.iOutputLoad[portIndex][upsIndex] > 50) {
                newValue = (BattV-1000)*100/205;//Actual value * 10.
            }else if (UB.Local.Output.iOutputLoad[portIndex][upsIndex] > 25) {
                newValue = (BattV-1000)*100/235;//Actual value * 10.
            }else {
                newValue = (BattV-1000)*100/280;//Actual value * 10.
            }
            // With no prior estimate, the first on-battery reading seeds oldValue, so the call
            // returns newValue unchanged.
            if (oldValue == 0 && UB.Local.Battery.iBatteryChargeInit[portIndex][upsIndex] == 0) {
                oldValue = newValue;
            }

            // On battery the estimate can only fall: by 3 when the new value is 10 or more below,
            // by 1 when it is 1..9 below, otherwise not at all. Old 90 and new 87 give 89.
            if (oldValue-newValue >= 10) {
                cclReturn = oldValue - 3;
            }else if (oldValue-newValue >= 1) {
                cclReturn = oldValue - 1;
            }else {
                cclReturn = oldValue;
            }
        }
        else {
            if (oldValue == 0 && UB.Local.Battery.iBatteryChargeInit[portIndex][upsIndex] == 0) {
                // Seeding off battery: BattV 1310 gives 70*100/140 = 50.
                cclReturn = (BattV-1240)*100/140; //Actual value * 10.
            }else {
                // While charging, the estimate gains one point per 576 units of iBatteryChargeSec,
                // and the remainder is kept for the next call: 1300 adds 2 and leaves 148.
                cclReturn = oldValue + UB.Local.Battery.iBatteryChargeSec[portIndex][upsIndex]/576;
                UB.Local.Battery.iBatteryChargeSec[portIndex][upsIndex]=UB.Local.Battery.iBatteryChargeSec[portIndex][upsIndex]%576;
            }
        }
        // Both paths can leave the 0..100 range, for example when BattV is below the offset, so
        // the result is clamped.
        if (cclReturn>100) cclReturn=100;
        else if (cclReturn<0) cclReturn=0;
        return (cclReturn);
    }
    /* GetBatteryReMainChargeB1K */
    private static int GetBatteryReMainChargeB1K(int portIndex, int upsIndex) {
        // Same scheme as the B900 curve; only the two lower load bands use different divisors, 225
        // and 250. Example: BattV 1180 at load 10 gives 180*100/250 = 72.
        int cclReturn;

        int BattV = (UB.Local.Battery.iBatteryVolt[portIndex][upsIndex]*10)/
                UB.Local.Battery.iCellNo[portIndex][upsIndex];	//eachBatteryVoltage. = Actual value * 10
        int oldValue = UB.Local.Battery.iEstChargeRemaining[portIndex][upsIndex];//Last Battery Remain Charge.
        int iStatus = UB.Local.UPSWorking.iUPSStatus[portIndex][upsIndex];

        if(sutil.sCheckUPSStatus(iStatus,32)==1){//ON_BATTERY
            int newValue;
            if (UB.Local.Output.iOutputLoad[portIndex][upsIndex] > 75) {
                newValue = (BattV-1000)*100/180;//Actual value * 10.
            }else if (UB.Local.Output.iOutputLoad[portIndex][upsIndex] > 50) {
                newValue = (BattV-1000)*100/205;//Actual value * 10.
            }else if (UB.Local.Output.iOutputLoad[portIndex][upsIndex] > 25) {
                newValue = (BattV-1000)*100/225;//Actual value * 10.
            }else {
                newValue = (BattV-1000)*100/250;//Actual value * 10.
            }

            if (oldValue == 0 && UB.Local.Battery.iBatteryChargeInit[portIndex][upsIndex] == 0) {
                oldValue = newValue;
            }

            if (oldValue-newValue >= 10) {
                cclReturn = oldValue - 3;
            }else if (oldValue-newValue >= 1) {
                cclReturn = oldValue - 1;
            }else {
                cclReturn = oldValue;
            }
        }else { //not ON_BATTERY
            if (oldValue == 0 && UB.Local.Battery.iBatteryChargeInit[portIndex][upsIndex] == 0) {
                cclReturn = (BattV-1240)*100/140; //Actual value * 10.
            }else {
                cclReturn = oldValue + UB.Local.Battery.iBatteryChargeSec[portIndex][upsIndex]/576;
                UB.Local.Battery.iBatteryChargeSec[portIndex][upsIndex]=UB.Local.Battery.iBatteryChargeSec[portIndex][upsIndex]%576;
            }
        }
        if (cclReturn>100) cclReturn=100;
        else if (cclReturn<0) cclReturn=0;
        return (cclReturn);
    }
    /* GetBatteryReMainChargeB550 */
    private static int GetBatteryReMainChargeB550(int portIndex, int upsIndex) {
        // Same scheme with its own offsets: 980 above load 75 and 1030 otherwise, with an
        // off-battery seed of (BattV-1200)*100/170. Example: BattV 1200 at load 30 gives
        // 170*100/210 = 80, and a seed from 1285 gives 85*100/170 = 50.
        int cclReturn;

        int BattV = (UB.Local.Battery.iBatteryVolt[portIndex][upsIndex]*10)/
                UB.Local.Battery.iCellNo[portIndex][upsIndex];	//eachBatteryVoltage. = Actual value * 10
        int oldValue = UB.Local.Battery.iEstChargeRemaining[portIndex][upsIndex];//Last Battery Remain Charge.
        int iStatus = UB.Local.UPSWorking.iUPSStatus[portIndex][upsIndex];

        if(sutil.sCheckUPSStatus(iStatus,32)==1){//ON_BATTERY
            int newValue;
            if (UB.Local.Output.iOutputLoad[portIndex][upsIndex] > 75) {
                newValue = (BattV-980)*100/190;//Actual value * 10.
            }else if (UB.Local.Output.iOutputLoad[portIndex][upsIndex] > 50) {
                newValue = (BattV-1030)*100/170;//Actual value * 10.
            }
            else if (UB.Local.Output.iOutputLoad[portIndex][upsIndex] > 25) {
                newValue = (BattV-1030)*100/210;//Actual value * 10.
            }
            else {
                newValue = (BattV-1030)*100/220;//Actual value * 10.
            }

            if (oldValue == 0 && UB.Local.Battery.iBatteryChargeInit[portIndex][upsIndex] == 0) {
                oldValue = newValue;
            }

            if (oldValue-newValue >= 10) {
                cclReturn = oldValue - 3;
            }
            else if (oldValue-newValue >= 1) {
                cclReturn = oldValue - 1;
            }
            else {
                cclReturn = oldValue;
            }
        }
        else { //not ON_BATTERY
            if (oldValue == 0 && UB.Local.Battery.iBatteryChargeInit[portIndex][upsIndex] == 0) {
                cclReturn = (BattV-1200)*100/170; //Actual value * 10.
            }
            else {
                cclReturn = oldValue + UB.Local.Battery.iBatteryChargeSec[portIndex][upsIndex]/576;
                UB.Local.Battery.iBatteryChargeSec[portIndex][upsIndex]=UB.Local.Battery.iBatteryChargeSec[portIndex][upsIndex]%576;
            }
        }
        if (cclReturn>100) cclReturn=100;
        else if (cclReturn<0) cclReturn=0;

        return (cclReturn);
    }
    /* GetBatteryReMainChargeB750 */
    private static int GetBatteryReMainChargeB750(int portIndex, int upsIndex) {
        // Same scheme as the B550 curve, except that the top load band divides by 170 and the
        // lowest by 230. Example: BattV 1150 at load 80 gives 170*100/170 = 100.
        int cclReturn;

        int BattV = (UB.Local.Battery.iBatteryVolt[portIndex][upsIndex]*10)/
                UB.Local.Battery.iCellNo[portIndex][upsIndex];	//eachBatteryVoltage. = Actual value * 10
        int oldValue = UB.Local.Battery.iEstChargeRemaining[portIndex][upsIndex];//Last Battery Remain Charge.
        int iStatus = UB.Local.UPSWorking.iUPSStatus[portIndex][upsIndex];

        if(sutil.sCheckUPSStatus(iStatus,32)==1){//ON_BATTERY
            int newValue;
            if (UB.Local.Output.iOutputLoad[portIndex][upsIndex] > 75) {
                newValue = (BattV-980)*100/170;//Actual value * 10.
            } else if (UB.Local.Output.iOutputLoad[portIndex][upsIndex] > 50) {
                newValue = (BattV-1030)*100/170;//Actual value * 10.
            } else if (UB.Local.Output.iOutputLoad[portIndex][upsIndex] > 25) {
                newValue = (BattV-1030)*100/210;//Actual value * 10.
            } else {
                newValue = (BattV-1030)*100/230;//Actual value * 10.
            }

            if (oldValue == 0 && UB.Local.Battery.iBatteryChargeInit[portIndex][upsIndex] == 0) {
                oldValue = newValue;
            }

            if (oldValue-newValue >= 10) {
                cclReturn = oldValue - 3;
            }
            else if (oldValue-newValue >= 1) {
                cclReturn = oldValue - 1;
            }
            else {
                cclReturn = oldValue;
            }
        }
        else { //not ON_BATTERY
            if (oldValue == 0 && UB.Local.Battery.iBatteryChargeInit[portIndex][upsIndex] == 0) {
                cclReturn = (BattV-1200)*100/170; //Actual value * 10.
            }
            else {
                cclReturn = oldValue + UB.Local.Battery.iBatteryChargeSec[portIndex][upsIndex]/576;
                UB.Local.Battery.iBatteryChargeSec[portIndex][upsIndex]=UB.Local.Battery.iBatteryChargeSec[portIndex][upsIndex]%576;
            }
        }
        if (cclReturn>100) cclReturn=100;
        else if (cclReturn<0) cclReturn=0;
        return (cclReturn);
    }
    /* GetBatteryReMainChargeNoLoad */
    private static int GetBatteryReMainChargeNoLoad(int portIndex, int upsIndex) {
        // Curve for a load reading of 999. It seeds off battery with (BattV-1200)*100/160, so 1280
        // gives 50.
        int cclReturn;
        int BattV = (UB.Local.Battery.iBatteryVolt[portIndex][upsIndex]*10)/
                UB.Local.Battery.iCellNo[portIndex][upsIndex];	//eachBatteryVoltage. = Actual value * 10
        int oldValue = UB.Local.Battery.iEstChargeRemaining[portIndex][upsIndex];//Last Battery Remain Charge.
        int iStatus = UB.Local.UPSWorking.iUPSStatus[portIndex][upsIndex];

        if(sutil.sCheckUPSStatus(iStatus,32)==1){//ON_BATTERY
            int newValue;
            newValue = (BattV-1050)*100/-50;//Actual value * 10.

            if (oldValue == 0 && UB.Local.Battery.iBatteryChargeInit[portIndex][upsIndex] == 0) {
                oldValue = newValue;
            }

            if (oldValue-newValue >= 10) {
                cclReturn = oldValue - 3;
            }else if (oldValue-newValue >= 1)
                cclReturn = oldValue - 1;
            else
                cclReturn = oldValue;
        } else{ //not ON_BATTERY
            if (oldValue == 0 && UB.Local.Battery.iBatteryChargeInit[portIndex][upsIndex] == 0) {
                cclReturn = (BattV-1200)*100/160; //Actual value * 10.
            } else {
                // Multiplying by 100 and dividing by 57600 gives the same integer as dividing by
                // 576, so 1300 adds 2, matching the remainder kept below.
                cclReturn = oldValue + UB.Local.Battery.iBatteryChargeSec[portIndex][upsIndex]*100/57600;
                UB.Local.Battery.iBatteryChargeSec[portIndex][upsIndex]=UB.Local.Battery.iBatteryChargeSec[portIndex][upsIndex]%576;
            }
        }
        if (cclReturn>100) cclReturn=100;
        else if (cclReturn<0) cclReturn=0;
        return (cclReturn);
    }
    /* readFile */
    public static byte[] readFile(String fileName) {
        // Reads the whole file into a buffer sized from File.length. Any exception prints a stack
        // trace and returns null, which every caller here checks for.
        try {
            File file = new File(fileName);
            byte[] buffer = new byte[(int)file.length()];

            BufferedInputStream input = new BufferedInputStream(
                    new FileInputStream(fileName));
            input.read(buffer, 0, buffer.length);
            input.close();
            return buffer;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /* reCreateFile */
    public static boolean reCreateFile(String fileName) {
        // Rewrites the file with its own bytes: it reads them into memory, deletes the file,
        // creates it again and writes them back. Returns false if the read fails, if createNewFile
        // returns false, or if writing throws. A failure after the delete leaves the file missing
        // or partly written.
        byte[] data = readFile(fileName);
        if (data == null) {
            return false;
        }
        File f1 = new File(fileName);
        if (f1.exists()) {
            f1.delete();
        }
        try {
            if (! f1.createNewFile()) {
                return false;
            }
            FileOutputStream fos = new FileOutputStream(f1);
            fos.write(data);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }
    /* copyFile */
    public static boolean copyFile(String src, String target) {
        // Replaces the target's whole content with the source's bytes. Returns false when the
        // source cannot be read or the write throws.
        byte[] data = readFile(src);
        if (data == null) {
            return false;
        }
        try {
            FileOutputStream fos = new FileOutputStream(target, false);
            fos.write(data);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }
    /**write data log title */
    public static void writeDataLogTitle(String fileName) {
        // Does nothing when the title is already the first line. Otherwise it truncates the file
        // and writes only the title, so existing rows under a different first line are lost. Open
        // and write errors are swallowed.
        if(isDataLogTitleExist(fileName)){
            return;
        }
        try{
            FileOutputStream fos = new FileOutputStream(fileName,false);
            PrintWriter pw = new PrintWriter(fos);
            pw.println(DATALOG_TITLE);
            pw.flush();
            pw.close();
            fos.close();
        }catch(FileNotFoundException f){

        }catch(IOException io){

        }
    }
    /**To verify if the data log tile is already exist */
    public static boolean isDataLogTitleExist(String fileName){

        // A missing or unreadable file leaves firstLine null, which returns false. The match is
        // exact and uses the default charset, so any extra character on the first line counts as
        // no title.
        String firstLine = null;
        try{
            FileInputStream fis = new  FileInputStream(fileName);
            InputStreamReader isr = new InputStreamReader(fis);
            LineNumberReader lnr = new LineNumberReader(isr);
            try{
                firstLine = lnr.readLine();
            }catch (IOException io){

            }
            lnr.close();
            isr.close();
            fis.close();
        }catch(FileNotFoundException f){

        }catch(IOException io){

        }
        if(DATALOG_TITLE.equals(firstLine)){
            return true;
        }else{
            return false;
        }
    }
}
