package monitor1;
import com.adventnet.snmp.snmp2.SnmpClient;

/*
 * Methods that read UPS, SMS and pager settings through the utility helpers and store the
 * result in the shared SNMP data fields.
 */
public class replySNMPAgent implements SnmpClient {

    public void funupsInputVoltage(int CompIndex,int UPSIndex){
        int tmpInt = 0;
        String tmpString="";

        // Four readings are taken in the order 902, 908, 909, 910. They are joined by commas with
        // no trailing comma, e.g. "a,b,c,d". Callers split by position, so the order must not
        // change.
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 902, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 908, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 909, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 910, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);

        SNMPAgent.dataString=tmpString;
        // Each method sets both shared fields. dataType tells the caller whether dataString holds
        // a number or text, so the two are always updated together.
        SNMPAgent.dataType="STRING";
    }

    //select_output_freq
    public void funupsIsSuportOutputFrequency(int CompIndex,int UPSIndex){
        int tmpInt = 0;
        String tmpString="";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1022, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }


    //output_frequency
    public void funupsOutputFrequency(int CompIndex,int UPSIndex){
        int tmpInt = 0;
        String tmpString="";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1002, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    //output_voltage
    public void funupsOutputVoltage(int CompIndex,int UPSIndex){
        int tmpInt = 0;
        String tmpString="";

        // This uses the same four-value layout as funupsInputVoltage, from items 1003, 1006, 1007
        // and 1008.
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1003, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1006, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1007, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1008, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);

        SNMPAgent.dataString=tmpString;
        SNMPAgent.dataType="STRING";
    }

    //output_percent_load
    public void funupsOutputPercentLoad(int CompIndex,int UPSIndex){
        int tmpInt = 0;
        String tmpString="";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1004, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    //test_id
    public void funupsTestId(){
        int tmpInt = 0;
        String tmpString="";

        // This reading takes no component or UPS index, so the result does not depend on which UPS
        // is asked about.
        tmpInt=util.cclgetDataInt(Monitor1.osName, 603, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    //test_result
    public void funupsTestResultsSummary(int CompIndex,int UPSIndex){
        int tmpInt = 0;

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 601, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";

    }


    //模块类型、数量，以及按模块类型读取的各模块数据，以逗号分隔
    public void funsusAUPSModuleInfo(int CompIndex){
        int tmpInt = 0;
        String tmpString="";

        // This type decides the layout of everything after the first two fields.
        int iModuleType=util.cclgetDataIntExt(Monitor1.osName, 2205,CompIndex,0,0);
        tmpInt=util.cclgetDataInt(Monitor1.osName, 726,CompIndex,0);
        tmpString=String.valueOf(iModuleType)+",";
        tmpString+=String.valueOf(tmpInt);
        tmpString+=",";

        // Only module types 8, 17 and 11 add per-module fields. Any other type leaves just
        // "type,count,", so readers must accept that short form.
        if( (iModuleType == 8)||(iModuleType == 17) ){
            // Types 8 and 17 read item 731 for indexes 0 to 7. That gives eight values with no
            // index prefix, e.g. "8,n,v0,v1,...,v7,".
            for(int ii=0;ii<8;ii++){
                tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 731, CompIndex,ii, -1, 0);
                tmpString+=String.valueOf(tmpInt);
                tmpString+=",";
            }
        }else if(iModuleType == 11){
            tmpInt=util.cclgetDataInt(Monitor1.osName, 776,CompIndex,0);
            tmpString+=String.valueOf(tmpInt);
            tmpString+=",";

            tmpInt=util.cclgetDataInt(Monitor1.osName, 777,CompIndex,0);
            tmpString+=String.valueOf(tmpInt);
            tmpString+=",";

            int ii;
            // This bound is inclusive, so indexes 0 to 8 give nine triplets of index, 775 value
            // and 743 value. Each triplet carries its own index so the later entry at 61 can be
            // told apart.
            for(ii=0;ii<=8;ii++){
                tmpString+=String.valueOf(ii);
                tmpString+=",";
                tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 775, CompIndex,ii, -1, 0);
                tmpString+=String.valueOf(tmpInt);
                tmpString+=",";
                tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 743, CompIndex,ii, -1, 0);
                tmpString+=String.valueOf(tmpInt);
                tmpString+=",";
            }

            // 0x3D is written in decimal, so this entry shows as "61". A full type-11 string has
            // 34 fields: type, count, the 776 and 777 values, then ten index triplets, e.g.
            // "11,n,a,b,0,x,y,...,8,x,y,61,x,y,".
            ii=0x3D;  //索引61处的模块也一并读取
            tmpString+=String.valueOf(ii);
            tmpString+=",";
            tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 775, CompIndex,ii, -1, 0);
            tmpString+=String.valueOf(tmpInt);
            tmpString+=",";
            tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 743, CompIndex,ii, -1, 0);
            tmpString+=String.valueOf(tmpInt);
            tmpString+=",";
        }

        // Every field here, including the last, is followed by a comma, unlike the four-value
        // methods.
        SNMPAgent.dataString=tmpString;
        SNMPAgent.dataType="STRING";
    }


    public void funsusConfigPowerVA(int CompIndex,int UPSIndex){
        int tmpInt = 0;
        String tmpString="";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 507, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    public void funsusOutputTotalPowerW(int CompIndex,int UPSIndex){
        int tmpInt = 0;
        String tmpString="";

        // Item 1018 comes first, before 1012 to 1014, so the order is not numeric. Keep it, since
        // readers split by position.
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1018, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1012, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1013, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1014, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);

        SNMPAgent.dataString=tmpString;
        SNMPAgent.dataType="STRING";
    }

    public void funsusOutputTotalPowerVA(int CompIndex,int UPSIndex){
        int tmpInt = 0;
        String tmpString="";

        // Item 1019 comes first, before 1015 to 1017, matching the layout of
        // funsusOutputTotalPowerW.
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1019, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1015, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1016, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);
        tmpString +=",";

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 1017, CompIndex, UPSIndex, -1, 0);
        tmpString += String.valueOf(tmpInt);

        SNMPAgent.dataString=tmpString;
        SNMPAgent.dataType="STRING";

    }

    public void funsusSMSTestResult(){
        // The SMS and pager methods read settings with no component or UPS index.
        int tmpInt=util.cclgetDataInt(Monitor1.osName, 273, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    public void funsusSMSNeedPinCode(){
        int tmpInt=util.cclgetDataInt(Monitor1.osName, 266, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    public void funsusSMSBaudrate(){
        int tmpInt=util.cclgetDataInt(Monitor1.osName, 271, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    public void funsusSMSSendArea(){
        int tmpInt=util.cclgetDataInt(Monitor1.osName, 279, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    public void funsusSMSRecvPhone() {
        // The string is stored exactly as returned, with no trimming or splitting.
        String tmpString = util.cclgetDataString(Monitor1.osName, 268, -1, 0);
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusSMSPinCode() {
        String tmpString = util.cclgetDataString(Monitor1.osName, 269, -1, 0);
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusSMSPort() {
        String tmpString = util.cclgetDataString(Monitor1.osName, 270, -1, 0);
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusSMSContentCFG() {
        int tmpInt = 0;
        StringBuffer tmpString = new StringBuffer("");
        // The list is fixed at 401 entries, indexes 0 to 400. Each value is followed by a comma,
        // so the string always ends with one. The buffer avoids rebuilding the whole string on
        // each of the 401 appends.
        for(int ii=0;ii<401;ii++){
            tmpString.append(String.valueOf( util.cclgetDataInt(Monitor1.osName, 319, ii, 0))+ ",");
        }
        SNMPAgent.dataString = tmpString.toString();
        SNMPAgent.dataType = "STRING";

    }

    public void funsusSMSComment() {
        String tmpString = util.cclgetDataString(Monitor1.osName, 267, -1, 0);
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusPagerDialOutWay() {
        int tmpInt = util.cclgetDataInt(Monitor1.osName, 281, -1, 0);
        SNMPAgent.dataString = String.valueOf(tmpInt);
        SNMPAgent.dataType = "INTEGER";
    }

    public void funsusPagerExteriorWait() {
        int tmpInt = util.cclgetDataInt(Monitor1.osName, 282, -1, 0);
        SNMPAgent.dataString = String.valueOf(tmpInt);
        SNMPAgent.dataType = "INTEGER";
    }

    public void funsusPagerAccessWait() {
        int tmpInt = util.cclgetDataInt(Monitor1.osName, 283, -1, 0);
        SNMPAgent.dataString = String.valueOf(tmpInt);
        SNMPAgent.dataType = "INTEGER";
    }

    public void funsusPagerMsgBeforeWait() {
        int tmpInt = util.cclgetDataInt(Monitor1.osName, 284, -1, 0);
        SNMPAgent.dataString = String.valueOf(tmpInt);
        SNMPAgent.dataType = "INTEGER";
    }

    public void funsusPagerExteriorCode() {
        String tmpString = util.cclgetDataString(Monitor1.osName, 287, -1, 0);
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusPagerAccessNumber() {
        String tmpString = util.cclgetDataString(Monitor1.osName, 289, -1, 0);
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusPagerNumber() {
        String tmpString = util.cclgetDataString(Monitor1.osName, 290, -1, 0);
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusPagerMsgEndCode() {
        int tmpInt = util.cclgetDataInt(Monitor1.osName, 291, -1, 0);
        SNMPAgent.dataString = String.valueOf(tmpInt);
        SNMPAgent.dataType = "INTEGER";
    }

    public void funsusPagerPort() {
        String tmpString = util.cclgetDataString(Monitor1.osName, 296, -1, 0);
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }

    public void funsusPagerContentCFG() {
        int tmpInt = 0;
        StringBuffer tmpString = new StringBuffer("");
        // This uses the same 401-entry, comma-terminated layout as funsusSMSContentCFG, read from
        // item 320 instead of 319.
        for(int ii=0;ii<401;ii++){
            tmpString.append(String.valueOf( util.cclgetDataInt(Monitor1.osName, 320, ii, 0))+ ",");
        }
        SNMPAgent.dataString = tmpString.toString();
        SNMPAgent.dataType = "STRING";
    }

    //端口数量及各端口名称
    public void funsusUPSPortInfo() {
        // The count leads the string and also bounds the loop. A count of zero or less gives just
        // the count and a comma, e.g. "0,".
        int tmpInt = util.cclgetDataInt(Monitor1.osName, 2201, -1, 0);
        String tmpString = String.valueOf(tmpInt) + ",";
        // Names are appended as read, each followed by a comma, e.g. a count of 2 gives
        // "2,nameA,nameB,".
        for(int ii=0;ii<tmpInt;ii++){
            String sPortName= util.cclgetDataString(Monitor1.osName, 2202, ii, 0);
            tmpString += sPortName;
            tmpString += ",";
        }
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }

    //端口数量及各端口名称
    public void funsusPCPortInfo() {
        // This uses the same count-then-names layout as funsusUPSPortInfo, from items 2207 and
        // 2208.
        int tmpInt = util.cclgetDataInt(Monitor1.osName, 2207, -1, 0);
        String tmpString =String.valueOf(tmpInt);
        tmpString+=",";
        for(int ii = 0; ii < tmpInt; ii++){
            String sPortName=util.cclgetDataString(Monitor1.osName, 2208, ii, 0);
            tmpString += sPortName;
            tmpString +=",";
        }
        SNMPAgent.dataString = tmpString;
        SNMPAgent.dataType = "STRING";
    }

    //UPS的额定容量
    public void funupsOutputRating(int CompIndex,int UPSIndex){
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 504, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    //绿色功能
    public void funupsGreenFunction(int CompIndex,int UPSIndex){
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 728, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }
    //自动测试
    public void funupsAutoTest(int CompIndex,int UPSIndex){
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 729, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }
    //长时间放电中
    public void funupsLongTimeDchgModule(int CompIndex,int UPSIndex){
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 730, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }
    //输入电源制式
    public void funupsInputType(int CompIndex,int UPSIndex){
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 912, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    public void funupsEBM(int CompIndex,int UPSIndex){
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 813, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }
    //电池电压
    public void funsusBatteryVoltNeg(int CompIndex,int UPSIndex){
        int tmpInt = 0;

        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 801, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }

    //模式使能
    public void funupsModeEnable(int CompIndex,int UPSIndex){
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 742, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }
    //回输转换速率
    public void funupsSlewRate(int CompIndex,int UPSIndex){
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 741, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataType="INTEGER";
    }
    //旁路电压低限;旁路电压高限
    public void funupsBypassVoltRange(int CompIndex,int UPSIndex){
        // Range results use a semicolon, not a comma, and put the lower value first: readings 10
        // and 20 give "10;20". The shared field is built in place, so between these steps it holds
        // only the first value and ";".
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 733, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataString+=";";
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 734, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=SNMPAgent.dataString+String.valueOf(tmpInt);
        SNMPAgent.dataType="STRING";

    }
    //旁路频率下限;旁路频率上限
    public void funupsBypassFreqRange(int CompIndex,int UPSIndex) {
        // This uses the same low;high layout as funupsBypassVoltRange, from items 735 and 736.
        int tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 735, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString = String.valueOf(tmpInt);
        SNMPAgent.dataString += ";";
        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName, 736, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString = SNMPAgent.dataString + String.valueOf(tmpInt);
        SNMPAgent.dataType = "STRING";
    }
    //ECO电压下限;ECO电压上限
    public void funupsECOVoltRange(int CompIndex,int UPSIndex){
        // This uses the same low;high layout as funupsBypassVoltRange, from items 737 and 738.
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 737, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataString+=";";
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 738, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=SNMPAgent.dataString+String.valueOf(tmpInt);
        SNMPAgent.dataType="STRING";
    }

    //ECO频率下限;ECO频率上限
    public void funupsECOFreqRange(int CompIndex,int UPSIndex){
        // This uses the same low;high layout as funupsBypassVoltRange, from items 739 and 740.
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 739, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataString+=";";
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 740, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=SNMPAgent.dataString+String.valueOf(tmpInt);
        SNMPAgent.dataType="STRING";
    }


    //输入频率下限;输入频率上限
    public void funupsLineFreqRange(int CompIndex,int UPSIndex){
        // This uses the same low;high layout as funupsBypassVoltRange, from items 745 and 746.
        int tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 745, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=String.valueOf(tmpInt);
        SNMPAgent.dataString+=";";
        tmpInt=util.cclgetUPSInfoInt(Monitor1.osName, 746, CompIndex, UPSIndex, -1, 0);
        SNMPAgent.dataString=SNMPAgent.dataString+String.valueOf(tmpInt);
        SNMPAgent.dataType="STRING";
    }
}
