package santak.snmp;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Settings and address helpers shared by the SNMP code of the monitor and the manager.
 */
public class SnmpTool
{
    private static SnmpPort snmpPort = null;

    private SnmpTool()
    {
    }

    public static void setSnmpPort(SnmpPort port)
    {
        snmpPort = port;
    }

    public static int getSnmpManagerPort()
    {
        return snmpPort.getSnmpManagerPort();
    }

    /**
     * An IPv6 link-local address (fe80::...) given without a scope gets the scope of the first
     * interface that has a link-local address ("fe80::1" gives "fe80::1%4"), since it cannot be
     * reached without one. Any other address comes back unchanged.
     */
    public static String getScopeIp(String ip)
    {
        if (ip == null || ip.indexOf('%') != -1 || !ip.toLowerCase().startsWith("fe80:"))
        {
            return ip;
        }
        try
        {
            Enumeration nets = NetworkInterface.getNetworkInterfaces();
            while (nets != null && nets.hasMoreElements())
            {
                Enumeration addresses = ((NetworkInterface) nets.nextElement()).getInetAddresses();
                while (addresses.hasMoreElements())
                {
                    InetAddress address = (InetAddress) addresses.nextElement();
                    if (address instanceof Inet6Address && address.isLinkLocalAddress())
                    {
                        return ip + "%" + ((Inet6Address) address).getScopeId();
                    }
                }
            }
        }
        catch (Exception e)
        {
        }
        return ip;
    }
}
