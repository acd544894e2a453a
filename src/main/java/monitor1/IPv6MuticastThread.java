/*
 * Joins a multicast group on UDP port 4567 from the constructor and starts the thread only when
 * that setup succeeds. Each datagram whose text is exactly "Looking for IPv6 agent" makes it build
 * an SNMP PDU addressed to the sender on remote port 2200. That PDU is handed to
 * SNMPAgent.replysnmp.replyAgentInfo.
 */
package monitor1;

import com.adventnet.snmp.snmp2.SnmpPDU;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

public class IPv6MuticastThread extends Thread {
    MulticastSocket multicastSocket = null;
    public IPv6MuticastThread() {
        try {
            multicastSocket = new MulticastSocket(4567);
            multicastSocket.joinGroup(InetAddress.getByName("ff02::1"));

        } catch (IOException e) {
            e.printStackTrace();
            if (multicastSocket != null) {
                multicastSocket.close();
            }
            return;
        }
        start();
    }

    public void run() {
        while (true) {
            try {
                byte[] RecvBuf = new byte[1024];
                DatagramPacket dataRecvPacket = new DatagramPacket(RecvBuf,
                    RecvBuf.length);
                multicastSocket.receive(dataRecvPacket);
                // Decodes with the platform default charset and compares the whole payload, so a
                // trailing newline prevents a reply.
                String Message = new String(dataRecvPacket.getData(), 0,
                                            dataRecvPacket.getLength());
                if (Message.equals("Looking for IPv6 agent")) {

                    SnmpPDU pdu = new SnmpPDU();
                    pdu.setAddress(InetAddress.getByName(dataRecvPacket.
                                                       getAddress().
                                                       getHostAddress()));
                    pdu.setRemotePort(2200);
                    SNMPAgent.replysnmp.replyAgentInfo(pdu);
                }
            } catch (Exception ex) {;
                // Errors on an open socket are ignored, and listening continues. The thread ends
                // only when the socket is null or closed.
                if (multicastSocket == null || multicastSocket.isClosed()) {
                    return;
                }
            }
        }
    }

}
