package sclass;

import java.net.DatagramSocket;

/**
 * Checks for the local UDP port the SNMP trap receiver listens on.
 */
public class LocalPortConfig {

    private LocalPortConfig() {
    }

    /** A port number from 1 to 65535. */
    public static boolean validLocalPort(int port) {
        return port >= 1 && port <= 65535;
    }

    /** True when a UDP socket can be bound to the port now, that is when nothing else holds it. */
    public static boolean testLocalPort(int port) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket(port);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }
}
