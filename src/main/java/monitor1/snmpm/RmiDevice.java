package monitor1.snmpm;

import monitor1.SnmpUtil;

/**
 * The SNMP device table of the data store (SNMPCFG.CSV), by device index: count 4004, name
 * 4005, ip 4006, area 4007 (1-based into the area names 4002; 0 = all devices), MIB type 4008,
 * community 4055, SNMP version 4059 and data slot 4101; free data slots 4179 (count 4056).
 */
public class RmiDevice
{
    private RmiDevice()
    {
    }

    public static int getDeviceNo()
    {
        return RmiTool.getDataInt(4004, -1);
    }

    public static void setDeviceNo(int deviceNo)
    {
        RmiTool.setDataInt(4004, -1, deviceNo);
    }

    public static String getDeviceIp(int deviceIndex)
    {
        return RmiTool.getDataString(4006, deviceIndex);
    }

    public static void setDeviceIp(int deviceIndex, String ip)
    {
        RmiTool.setDataString(4006, deviceIndex, ip);
    }

    public static String getDeviceName(int deviceIndex)
    {
        return RmiTool.getDataString(4005, deviceIndex);
    }

    public static void setDeviceName(int deviceIndex, String name)
    {
        RmiTool.setDataString(4005, deviceIndex, name);
    }

    public static int getDeviceType(int deviceIndex)
    {
        return RmiTool.getDataInt(4008, deviceIndex);
    }

    public static void setDeviceType(int deviceIndex, int type)
    {
        RmiTool.setDataInt(4008, deviceIndex, type);
    }

    public static int getSnmpVersion(int deviceIndex)
    {
        return RmiTool.getDataInt(4059, deviceIndex);
    }

    public static void setSnmpVersion(int deviceIndex, int version)
    {
        RmiTool.setDataInt(4059, deviceIndex, version);
    }

    public static String getDeviceAuthpassword(int deviceIndex)
    {
        return RmiTool.getDataString(4055, deviceIndex);
    }

    public static void setDeviceAuthpassword(int deviceIndex, String password)
    {
        RmiTool.setDataString(4055, deviceIndex, password);
    }

    public static void setAreaIndex(int deviceIndex, int areaIndex)
    {
        RmiTool.setDataInt(4007, deviceIndex, areaIndex);
    }

    /**
     * The index of the first device with this ip, or -1.
     */
    public static int getDeviceIndex(String ip)
    {
        int deviceNo = getDeviceNo();
        for (int i = 0; i < deviceNo; i++)
        {
            if (ip.equals(getDeviceIp(i)))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * The data slot (index into the readings 4102-4315) of the device.
     */
    public static int getBufIndex(int deviceIndex)
    {
        return RmiTool.getDataInt(4101, deviceIndex);
    }

    /**
     * Takes the last freed data slot off the free list, or, when none is free, the slot after
     * those of the devices (the device count), as the manager does.
     */
    public static int getFreeSNMPDataBufIndex()
    {
        int freeBufNum = RmiTool.getDataInt(4056, -1);
        if (freeBufNum <= 0)
        {
            return getDeviceNo();
        }
        RmiTool.setDataInt(4056, -1, freeBufNum - 1);
        return RmiTool.getDataInt(4179, freeBufNum - 1);
    }

    /**
     * The device's area name in the program's language; the root area for area 0 or one out of
     * range.
     */
    public static String getAreaName(int deviceIndex)
    {
        int area = getArea(deviceIndex);
        return area == 0 ? RmiTool.getRootAreaName() : RmiTool.getDataString(4002, area - 1);
    }

    /**
     * As getAreaName, with the root area in English (the name the SNMP event log keeps).
     */
    public static String getArea_en_Name(int deviceIndex)
    {
        int area = getArea(deviceIndex);
        return area == 0 ? SnmpUtil.getEnglishResourceMsg("SNMP_AllDevice") : RmiTool.getDataString(4002, area - 1);
    }

    private static int getArea(int deviceIndex)
    {
        int area = RmiTool.getDataInt(4007, deviceIndex);
        return area >= 1 && area <= RmiTool.getDataInt(4001, -1) ? area : 0;
    }
}
