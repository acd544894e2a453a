/*
 * Runs the SNMP watch end to end. The class setup builds an in-process store on a free RMI port
 * with a free trap port, points its event log and device list at temp files, and starts the card
 * simulator as a child process driven by a control file. It then registers one device and starts
 * SnmpMonitor. The tests share this state and depend on name order: c rewrites the control file
 * and d kills the card. Teardown puts the port file back as it was.
 */
package monitor1.snmpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.regex.Pattern;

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

/**
 * The monitor's SNMP device watch (SnmpMonitor.startSnmp) over a data store holding one card,
 * the stand-in card upssim.SnmpCardSimulator on port 161 of 127.0.0.2, run from the install
 * folder with its control file as the README runs it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SnmpMonitorIT
{
    /**
     * card is the simulator process and control its command file. savedPortFile holds the port
     * file's earlier bytes, or null if there was no file, for stop to restore.
     */
    private static Process card;
    private static File control = new File(sutil.getPath() + "SnmpMonitorIT.ctl");
    private static File eventLog;
    private static File deviceList;
    private static File portFile = new File(sutil.getPath() + LocalPortInterImp.FILE_NAME);
    private static byte[] savedPortFile;

    private interface Condition
    {
        boolean holds() throws Exception;
    }

    /**
     * Polls every 200 ms for up to 40 s and fails the test once the deadline passes while the
     * condition is still false. An exception from holds ends the wait at once.
     */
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
        // Saved before the store is set up, so stop can restore the file exactly.
        savedPortFile = portFile.exists() ? Files.readAllBytes(portFile.toPath()) : null;
        ServerSocket probe = new ServerSocket(0);
        int rmiPort = probe.getLocalPort();
        probe.close();
        // A UDP socket on port 0 finds a free port for traps and is released at once for the store
        // to use.
        DatagramSocket udp = new DatagramSocket(0);
        int trapPort = udp.getLocalPort();
        udp.close();
        LocateRegistry.createRegistry(rmiPort);
        Monitor1.myServerObject = new SimpleRMIImplEx("//127.0.0.1:" + rmiPort + "/SimpleRMIImpl");
        Monitor1.myServerObject.InitMemoryWithoutCFG(Monitor1.osName);
        Monitor1.myServerObject.getPortInter().setSnmpTrapPort(trapPort);
        SnmpUtil.initSNMPCFG(Monitor1.osName);
        eventLog = File.createTempFile("SNMPEVENT", ".CSV");
        // Index 147 gets the event log path and 109 the device list path; test c reads the log
        // back through 147.
        RmiTool.setDataString(147, -1, eventLog.getPath());
        deviceList = File.createTempFile("SNMPCFG", ".CSV");
        RmiTool.setDataString(109, -1, deviceList.getPath());

        // The first control text sets a load of 70, the value test a waits for in 4107.
        Files.write(control.toPath(), "load 70\n".getBytes());
        // Runs in the control file's folder, so the relative Application.jar class path resolves
        // there. Output goes to SnmpMonitorIT.out.
        card = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "Application.jar",
            "upssim.SnmpCardSimulator", "127.0.0.2", control.getPath()).directory(control.getParentFile())
            .redirectErrorStream(true).redirectOutput(new File(sutil.getPath() + "SnmpMonitorIT.out")).start();
        // added as the manager adds a device: its indexes in the store, then SNMPCFG.CSV
        RmiDevice.setDeviceName(0, "card");
        RmiDevice.setDeviceIp(0, "127.0.0.2");
        RmiDevice.setDeviceType(0, 0);
        RmiDevice.setDeviceAuthpassword(0, "public");
        RmiDevice.setSnmpVersion(0, 0);
        RmiDevice.setDeviceNo(1);
        // With the device fields and count set, the slots are rebuilt and writeSNMPCFG saves the
        // list; it must return 0.
        SnmpUtil.initSNMPDataBufIndex();
        assertEquals(0, SnmpUtil.writeSNMPCFG(Monitor1.osName));

        // The watch starts last, once the device is in both the store and the list file.
        SnmpMonitor.instance().startSnmp();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        // The device count goes back to 0 before the card process is stopped and the temp files
        // are removed.
        RmiDevice.setDeviceNo(0);
        card.destroyForcibly().waitFor();
        control.delete();
        eventLog.delete();
        deviceList.delete();
        // Puts back the saved bytes, or deletes the port file if none existed before the run.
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
                // Waits until device 0 has 4121 at 1 and 4107 at the load of 70; the other
                // readings are then checked once.
                return RmiTool.getDataInt(4121, 0) == 1 && RmiTool.getDataInt(4107, 0) == 70;
            }
        });
        assertEquals("SimUPS 3000", RmiTool.getDataString(4102, 0));
        assertEquals(2300, RmiTool.getDataInt(4103, 0));
        assertEquals(500, RmiTool.getDataInt(4105, 0));
        assertEquals(100, RmiTool.getDataInt(4113, 0));
        assertEquals(45 * 60, RmiTool.getDataInt(4112, 0));
        assertEquals(0, RmiTool.getDataInt(4116, 0));
    }

    @Test
    public void bTheCardIsKeptWhenTheMonitorStartsAgain() throws Exception
    {
        // Resetting 4121 to 0 first means the wait below can only pass on a 1 written after the
        // reload.
        RmiTool.setDataInt(4121, 0, 0);
        // what the monitor's start does with the device list (Monitor1.readSNMPCFG)
        assertEquals(1, SnmpUtil.readSNMPCFG(Monitor1.osName));
        // readSNMPCFG returned one device from the list file. After the slot rebuild, the count
        // and IP must match what setup saved.
        SnmpUtil.initSNMPDataBufIndex();
        assertEquals(1, RmiDevice.getDeviceNo());
        assertEquals("127.0.0.2", RmiDevice.getDeviceIp(0));
        waitFor(new Condition()
        {
            public boolean holds()
            {
                return RmiTool.getDataInt(4121, 0) == 1;
            }
        });
    }

    @Test
    public void cMainsFailIsLoggedAsItsEvent() throws Exception
    {
        // Overwrites the control text with mains fail; the wait below expects the change to reach
        // the event log.
        Files.write(control.toPath(), "mains fail\n".getBytes());
        waitFor(new Condition()
        {
            public boolean holds() throws Exception
            {
                // the SNMP event log as the manager reads it (upsTrapOnBattery: event 16)
                byte[] log = Monitor1.myServerObject.readFile(RmiTool.getDataString(147, -1));
                // (?m) makes ^ match at each line start, so any line beginning with 16 and
                // carrying card as a comma-separated field matches.
                return Pattern.compile("(?m)^16 .*,card,").matcher(new String(log, StandardCharsets.UTF_8)).find();
            }
        });
        // Once logged, the event is also device 0's value in 4301.
        assertEquals(16, RmiTool.getDataInt(4301, 0));
    }

    @Test
    public void dACardThatStopsAnsweringIsShownAsCommunicationLost() throws Exception
    {
        // The simulator is not restarted after this, so this test must run last, which its name
        // order ensures.
        card.destroyForcibly();
        waitFor(new Condition()
        {
            public boolean holds()
            {
                // the status bit, then the last event EVENT_UPS_COMM_ABNORMAL
                return (RmiTool.getDataInt(4116, 0) & 0x10) != 0 && RmiTool.getDataInt(4301, 0) == 5;
            }
        });
    }
}
