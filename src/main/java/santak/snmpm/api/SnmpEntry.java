package santak.snmpm.api;

/**
 * How an agent is reached: its address, its password (the community of SNMPv1/v2c) and the
 * SNMP version of the device table. The address is an IP address, as the device table holds
 * it (a row whose address carries a port is not loaded); the agent is polled on port 161.
 */
public class SnmpEntry
{
    private String ip;
    private String authpassword;
    private int version;

    protected SnmpEntry(String ip, String authpassword, int version)
    {
        this.ip = ip;
        this.authpassword = authpassword;
        this.version = version;
    }

    public String getIp()
    {
        return ip;
    }

    public synchronized String getAuthpassword()
    {
        return authpassword;
    }

    public synchronized void setAuthpassword(String authpassword)
    {
        this.authpassword = authpassword;
    }

    public synchronized int getVersion()
    {
        return version;
    }

    public synchronized void setVersion(int version)
    {
        this.version = version;
    }
}
