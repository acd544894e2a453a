package santak.snmpm.api;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import com.adventnet.snmp.snmp2.SnmpVar;

import santak.snmp.SnmpTool;
import santak.snmpm.mib.MibVendor;

/**
 * One SNMP agent (a UPS card): how it is reached, the MIB it is read with, the values of its
 * last answered poll and whether it has stopped answering.
 */
public class Agent
{
    public static final int SNMP_PORT = 161;

    private SnmpEntry entry;
    private MibVendor vendor;
    private Device device = new Device();
    private SnmpUpdater snmpUpdater;
    private boolean commLost;
    private Map values = new HashMap();

    /**
     * @param commLost whether the agent starts as not answering
     */
    public Agent(SnmpEntry entry, MibVendor vendor, boolean commLost)
    {
        this.entry = entry;
        this.vendor = vendor;
        this.commLost = commLost;
    }

    public String getIp()
    {
        return entry.getIp();
    }

    public Device getDevice()
    {
        return device;
    }

    public MibVendor getVendor()
    {
        return vendor;
    }

    public int getVersion()
    {
        return entry.getVersion();
    }

    public void setVersion(int version)
    {
        entry.setVersion(version);
    }

    public String getAuthpassword()
    {
        return entry.getAuthpassword();
    }

    public void setAuthpassword(String authpassword)
    {
        entry.setAuthpassword(authpassword);
    }

    public SnmpUpdater getSnmpUpdater()
    {
        return snmpUpdater;
    }

    public void setSnmpUpdater(SnmpUpdater snmpUpdater)
    {
        this.snmpUpdater = snmpUpdater;
    }

    public boolean isCommLost()
    {
        return commLost;
    }

    void setCommLost(boolean commLost)
    {
        this.commLost = commLost;
    }

    /**
     * The agent's address, or null when its host name does not resolve.
     */
    InetAddress getAddress()
    {
        try
        {
            return InetAddress.getByName(SnmpTool.getScopeIp(entry.getIp()));
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * The value of an object instance in the last answered poll, or null when the agent does not
     * have it.
     */
    public synchronized SnmpVar getValue(String oid)
    {
        return (SnmpVar) values.get(oid);
    }

    /**
     * The value as a number, or absent when the agent does not have it.
     */
    public int getInt(String oid, int absent)
    {
        SnmpVar var = getValue(oid);
        try
        {
            return var == null ? absent : (int) Long.parseLong(var.toString());
        }
        catch (NumberFormatException e)
        {
            return absent;
        }
    }

    /**
     * The value as text, "" when the agent does not have it.
     */
    public String getString(String oid)
    {
        SnmpVar var = getValue(oid);
        return var == null ? "" : var.toString().trim();
    }

    synchronized void setValues(Map values)
    {
        this.values = values;
    }
}
