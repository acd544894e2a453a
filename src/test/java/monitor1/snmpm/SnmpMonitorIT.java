package monitor1.snmpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;

import jalnono.SimpleRMIImplEx;

import monitor1.Monitor1;
import monitor1.SnmpUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import privozo.sutil;
import sclass.LocalPortInterImp;
import upssim.SnmpCardSimulator;

/**
 * The monitor's SNMP device watch (SnmpMonitor.startSnmp) over a data store holding one card,
 * the stand-in card upssim.SnmpCardSimulator on 127.0.0.1.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SnmpMonitorIT
{
    private static SnmpCardSimulator card;
    private static int trapPort;
    private static File eventLog;
    private static File portFile = new File(sutil.getPath() + LocalPortInterImp.FILE_NAME);
    private static byte[] savedPortFile;

    private interface Condition
    {
        boolean holds() throws Exception;
    }

    private static void waitFor(Condition condition) throws Exception
    {
        long end = System.currentTimeMillis() + 40000L;
        while (!condition.holds())
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(200L);
        }
    }

    @BeforeClass
    public static void start() throws Exception
    {
        savedPortFile = portFile.exists() ? Files.readAllBytes(portFile.toPath()) : null;
        ServerSocket probe = new ServerSocket(0);
        int rmiPort = probe.getLocalPort();
        probe.close();
        DatagramSocket udp = new DatagramSocket(0);
        trapPort = udp.getLocalPort();
        udp.close();
        LocateRegistry.createRegistry(rmiPort);
        Monitor1.myServerObject = new SimpleRMIImplEx("//127.0.0.1:" + rmiPort + "/SimpleRMIImpl");
        Monitor1.myServerObject.InitMemoryWithoutCFG(Monitor1.osName);
        Monitor1.myServerObject.getPortInter().setSnmpTrapPort(trapPort);
        SnmpUtil.initSNMPCFG(Monitor1.osName);
        eventLog = File.createTempFile("SNMPEVENT", ".CSV");
        RmiTool.setDataString(147, -1, eventLog.getPath());

        card = new SnmpCardSimulator(0);
        RmiDevice.setDeviceName(0, "card");
        RmiDevice.setDeviceIp(0, "127.0.0.1:" + card.getPort());
        RmiDevice.setDeviceType(0, 0);
        RmiDevice.setDeviceAuthpassword(0, "public");
        RmiDevice.setSnmpVersion(0, 0);
        RmiDevice.setDeviceNo(1);
        SnmpUtil.initSNMPDataBufIndex();

        SnmpMonitor.instance().startSnmp();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        RmiDevice.setDeviceNo(0);
        card.close();
        eventLog.delete();
        if (savedPortFile != null)
        {
            Files.write(portFile.toPath(), savedPortFile);
        }
        else
        {
            portFile.delete();
        }
    }

    @Test
    public void aCardsReadingsReachItsDataSlot() throws Exception
    {
        waitFor(new Condition()
        {
            public boolean holds()
            {
                return RmiTool.getDataInt(4121, 0) == 1;
            }
        });
        assertEquals("SimUPS 3000", RmiTool.getDataString(4102, 0));
        assertEquals(2300, RmiTool.getDataInt(4103, 0));
        assertEquals(500, RmiTool.getDataInt(4105, 0));
        assertEquals(45, RmiTool.getDataInt(4107, 0));
        assertEquals(100, RmiTool.getDataInt(4113, 0));
        assertEquals(45 * 60, RmiTool.getDataInt(4112, 0));
        assertEquals(0, RmiTool.getDataInt(4116, 0));
    }

    @Test
    public void bATrapIsLoggedAndRaisesItsEvent() throws Exception
    {
        // upsTrapOnBattery: the mains failed (event 16)
        card.sendTrap(trapPort, "1.3.6.1.2.1.33.2.1");
        waitFor(new Condition()
        {
            public boolean holds() throws Exception
            {
                String log = new String(Files.readAllBytes(eventLog.toPath()), StandardCharsets.UTF_8);
                return log.startsWith("16") && log.indexOf(",card,") != -1;
            }
        });
        assertEquals(16, RmiTool.getDataInt(4301, 0));
    }

    @Test
    public void cACardThatStopsAnsweringIsShownAsCommunicationLost() throws Exception
    {
        card.setAnswering(false);
        try
        {
            waitFor(new Condition()
            {
                public boolean holds()
                {
                    // the status bit, then the last event EVENT_UPS_COMM_ABNORMAL
                    return (RmiTool.getDataInt(4116, 0) & 0x10) != 0 && RmiTool.getDataInt(4301, 0) == 5;
                }
            });
        }
        finally
        {
            card.setAnswering(true);
        }
    }
}
