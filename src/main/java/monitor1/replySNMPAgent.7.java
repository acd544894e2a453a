package monitor1;
import com.adventnet.snmp.snmp2.SnmpClient;
import privozo.sutil;

/**
 * Each method answers one query for unit i by writing its result into the static
 * SNMPAgent.dataString and dataType. A later call overwrites that result, so it must be read
 * before the next method runs. Every field, the last one included, is followed by its separator,
 * so the number of fields equals the number of separators.
 */
public class replySNMPAgent implements SnmpClient {

    /**
     * Unlike the 2212 text in the static-info methods, this serial passes through
     * getValidSerialNum before it is stored.
     */
    public void funsusSerialNumber(int i,int j)
    {
        String tmpStr = util.cclgetUPSInfoString(Monitor1.osName,2212,i,j,-1,0);
        SNMPAgent.dataString = sutil.getValidSerialNum(tmpStr);
        SNMPAgent.dataType = "STRING";
    }

    public void funsusModuleExistence(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;
        // This reads indices 1 through 51, giving 51 values each followed by a comma. With values
        // 1, 0 and 1 the output begins 1,0,1, and it ends with a trailing comma.
        for(int m=1;m<52;m++){
            tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,730,i,m,-1,0);
            tmpStr += String.valueOf(tmpInt);
            tmpStr += ",";
        }
        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }

    /**
     * j is ignored because each field reads a fixed second index (28, 1, 25), so any j returns the
     * same string.
     */
    public void funsusModuleOPVolt(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,902,i,28,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s1

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1003,i,28,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s2

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1006,i,1,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s3

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1003,i,25,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s4

        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }

    /**
     * This writes ten fields in the fixed order s1 to s10, and s7 to s9 are text. Readers locate a
     * field by its position, so inserting or reordering a field shifts every field after it.
     */
    public void funsusInverterStaticInfo(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1003,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s1

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,902,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s2

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1007,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s3

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1008,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s4

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1012,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s5

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1004,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s6

        // String fields are appended unchanged. A comma inside one would split it in two for a
        // reader that counts commas, and every later position would shift. A null would be
        // appended as the text null.
        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,2212,i,j,-1,0);
        tmpStr += ",";//s7

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,2210,i,j,-1,0);
        tmpStr += ",";//s8

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,2211,i,j,-1,0);
        tmpStr += ",";//s9

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1020,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s10

        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }

    /**
     * This writes fourteen positional fields, and only s7 is text.
     */
    public void funsusInverterDynamicInfo(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1006,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s1

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1005,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s2

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,802,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s3

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1002,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s4

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1018,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s5

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1019,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s6

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,503,i,j,-1,0);
        tmpStr += ",";//s7

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,803,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s8

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,701,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s9

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,908,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s10

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,901,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s11

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,729,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s12

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,728,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s13

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,712,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s14

        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }

    /**
     * This writes eight positional fields, with s2 to s4 as text.
     */
    public void funsusSTSStaticInfo(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1010,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s1

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,2212,i,j,-1,0);
        tmpStr += ",";//s2

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,2210,i,j,-1,0);
        tmpStr += ",";//s3

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,2211,i,j,-1,0);
        tmpStr += ",";//s4

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,904,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s5

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,905,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s6

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,906,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s7

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,907,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s8

        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }

    /**
     * This writes fourteen positional fields, and s9 and s11 are text.
     */
    public void funsusSTSDynamicInfo(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,902,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s1

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,901,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s2

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,908,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s3

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1009,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s4

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1003,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s5

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1005,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s6

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1018,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s7

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1002,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s8

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,503,i,j,-1,0);
        tmpStr += ",";//s9

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,803,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s10

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,725,i,j,-1,0);
        tmpStr += ",";//s11

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,712,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s12

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,701,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s13

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,728,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s14

        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }

    /**
     * This writes six positional fields, and s4 to s6 are text.
     */
    public void funsusRectifierStaticInfo(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,904,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s1

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1006,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s2

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1012,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s3

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,2212,i,j,-1,0);
        tmpStr += ",";//s4

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,2210,i,j,-1,0);
        tmpStr += ",";//s5

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,2211,i,j,-1,0);
        tmpStr += ",";//s6

        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }

    /**
     * This writes seven positional fields, and only s5 is text.
     */
    public void funsusRectifierDynamicInfo(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,902,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s1

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1003,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s2

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1005,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s3

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1018,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s4

        tmpStr += util.cclgetUPSInfoString(Monitor1.osName,503,i,j,-1,0);
        tmpStr += ",";//s5

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,803,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s6

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,701,i,j,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s7

        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }

    /**
     * s1 and s2 read index 0, and s3 and s4 use the fixed indices 1 and 28, so only s5 depends on
     * j. s3 and s4 read the same items as s3 and s2 of funsusModuleOPVolt.
     */
    public void funsusSystemPara(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;

        tmpInt = util.cclgetDataInt(Monitor1.osName,2206,i,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s1

        tmpInt = util.cclgetDataInt(Monitor1.osName,2213,i,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s2

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1006,i,1,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s3

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1003,i,28,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s4

        String tmpString = util.cclgetUPSInfoString(Monitor1.osName,725,i,j,-1,0);
        tmpStr += tmpString;
        tmpStr += ",";//s5

        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }

    /**
     * Module indices here run from 0 to 24, while funsusModuleExistence reads 1 to 51, and j is
     * never used. Pairs end with a semicolon and their two values are joined by a comma. Two
     * passes give, for example, 1,0;1,1;.
     */
    public void funsusInverterOnOffPara(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;

        // one "existence,onoff;" pair per module
        for(int m=0;m<25;m++){
            tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,730,i,m,-1,0);
            tmpStr += String.valueOf(tmpInt);
            tmpStr += ",";//s1

            // The module index goes in the last argument. The slot before it is 0, the same value
            // cclgetDataInt receives elsewhere in this class.
            tmpInt = util.cclgetDataIntExt(Monitor1.osName,2219,i,0,m);
            tmpStr += String.valueOf(tmpInt);
            tmpStr += ";";//s2
        }

        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }

    /**
     * j is ignored. Of the ten fields, eight come from cclgetDataInt with index 0, and s3 and s4
     * are read at the fixed second index 1.
     */
    public void funsusInverterPara(int i,int j)
    {
        String tmpStr = "";
        int tmpInt = 0;

        tmpInt = util.cclgetDataInt(Monitor1.osName,2214,i,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s1

        tmpInt = util.cclgetDataInt(Monitor1.osName,2215,i,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s2

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1008,i,1,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s3

        tmpInt = util.cclgetUPSInfoInt(Monitor1.osName,1007,i,1,-1,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s4

        tmpInt = util.cclgetDataInt(Monitor1.osName,2216,i,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s5

        tmpInt = util.cclgetDataInt(Monitor1.osName,2217,i,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s6

        tmpInt = util.cclgetDataInt(Monitor1.osName,2218,i,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s7

        tmpInt = util.cclgetDataInt(Monitor1.osName,2226,i,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s8

        tmpInt = util.cclgetDataInt(Monitor1.osName,2227,i,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s9

        tmpInt = util.cclgetDataInt(Monitor1.osName,2220,i,0);
        tmpStr += String.valueOf(tmpInt);
        tmpStr += ",";//s10

        SNMPAgent.dataString = tmpStr;
        SNMPAgent.dataType = "STRING";
    }
}
