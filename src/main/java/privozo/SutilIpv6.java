package privozo;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Lists this host's network addresses for the agent's address list (items 1925-1927, 1959, 1960).
 */
public class SutilIpv6 {

    private SutilIpv6() {
    }

    /**
     * "count;type;address;address%scope;...;" with every address followed by ';'. type is 1 when
     * only IPv4 addresses were found, 2 when only IPv6, 3 when both. IPv6 addresses with a scope
     * (link-local) carry "%" and the numeric scope id. Loopback addresses and interfaces that are
     * down are left out. Gives "" when no address is found or the interfaces cannot be read.
     */
    public static String getAllNetInfoLocal() {
        ArrayList addresses = new ArrayList();
        boolean v4 = false;
        boolean v6 = false;
        try {
            Enumeration nis = NetworkInterface.getNetworkInterfaces();
            while (nis != null && nis.hasMoreElements()) {
                NetworkInterface ni = (NetworkInterface) nis.nextElement();
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                Enumeration ias = ni.getInetAddresses();
                while (ias.hasMoreElements()) {
                    InetAddress ia = (InetAddress) ias.nextElement();
                    if (ia.isLoopbackAddress()) {
                        continue;
                    }
                    String text = ia.getHostAddress();
                    int percent = text.indexOf('%');
                    if (percent != -1) {
                        text = text.substring(0, percent);
                    }
                    if (ia instanceof Inet6Address) {
                        int scope = ((Inet6Address) ia).getScopeId();
                        if (scope > 0) {
                            text = text + "%" + scope;
                        }
                        v6 = true;
                    } else if (ia instanceof Inet4Address) {
                        v4 = true;
                    }
                    addresses.add(text);
                }
            }
        } catch (Exception e) {
            return "";
        }
        if (addresses.isEmpty()) {
            return "";
        }
        int type = (v4 ? 1 : 0) + (v6 ? 2 : 0);
        StringBuffer sb = new StringBuffer();
        sb.append(addresses.size()).append(';').append(type).append(';');
        for (int i = 0; i < addresses.size(); i++) {
            sb.append(addresses.get(i)).append(';');
        }
        return sb.toString();
    }
}
