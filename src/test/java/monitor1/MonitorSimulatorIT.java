package monitor1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.rmi.Naming;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

import jalnono.InstallFolder;
import jalnono.SimpleRMIInterface;
import privozo.sutil;
import upssim.PtyPair;

/**
 * The monitor started in the install folder as the README starts it, launching the data store
 * through ./jalnoNo, with the simulated UPS (upssim.UpsSimulator and its control file) on a socat
 * pty. The pty is in the PC port list (2207/2208, on Linux the manager's COM port setup, saved in
 * UPSPILOT.CFG beforehand), where the monitor's port search finds the UPS.
 */
public class MonitorSimulatorIT
{
	private static final String[] FILES = { "portConfig.rmi", "SNMPPORT.CFG", "UPSPILOT.CFG", "UPSEVENT.CSV" };

	private final File dir = new File(sutil.getPath());
	private final Map<String, byte[]> saved = new HashMap<String, byte[]>();
	private final List<ProcessHandle> processes = new ArrayList<ProcessHandle>();
	private PtyPair pty;

	@After
	public void stop() throws Exception
	{
		// the monitor restarted through ./monitor.exe, and its store, are no children of the test
		ProcessHandle.allProcesses().filter(p -> p.info().commandLine().orElse("").contains("Application.jar") && inDir(p)).forEach(processes::add);
		for (ProcessHandle p : processes)
		{
			p.destroyForcibly();
			p.onExit().get(10, TimeUnit.SECONDS);
		}
		if (pty != null)
			pty.close();
		for (String name : FILES)
		{
			File f = new File(dir, name);
			if (saved.get(name) != null)
				Files.write(f.toPath(), saved.get(name));
			else
				f.delete();
		}
	}

	private boolean inDir(ProcessHandle p)
	{
		try
		{
			return Files.isSameFile(Paths.get("/proc/" + p.pid() + "/cwd"), dir.toPath());
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** As the manager queues a UPS command: its text (119), then its index (112). */
	private static void command(SimpleRMIInterface d, int os, int index, String text) throws Exception
	{
		d.setUPSInfoData(os, 119, -1, text, -1, 0, 0, -1, 0);
		d.setDataIntExt(os, 112, 0, index, 0, 0);
	}

	private Process start(String... command) throws Exception
	{
		ProcessBuilder pb = new ProcessBuilder(command).directory(dir).redirectErrorStream(true);
		Process p = pb.redirectOutput(ProcessBuilder.Redirect.appendTo(new File(dir, "MonitorSimulatorIT.out"))).start();
		processes.add(p.toHandle());
		return p;
	}

	private static void write(File file, String text) throws Exception
	{
		FileWriter w = new FileWriter(file);
		w.write(text);
		w.close();
	}

	/** The store on port, waited for at most ms. */
	static SimpleRMIInterface store(final int port, long ms) throws Exception
	{
		final SimpleRMIInterface[] data = new SimpleRMIInterface[1];
		MonitorStartTest.waitFor("the store", ms, () -> {
			data[0] = (SimpleRMIInterface) Naming.lookup("//127.0.0.1:" + port + "/SimpleRMIImpl");
			return true;
		});
		return data[0];
	}

	@Test(timeout = 300000)
	public void monitorsTheSimulatedUps() throws Exception
	{
		Assume.assumeTrue(PtyPair.socatPresent());
		for (String name : FILES)
		{
			File f = new File(dir, name);
			saved.put(name, f.exists() ? Files.readAllBytes(f.toPath()) : null);
			f.delete();
		}
		final int os = sutil.getosName();
		int port = InstallFolder.freePort();
		write(new File(dir, "portConfig.rmi"), "port=" + port + ".\n");
		write(new File(dir, "SNMPPORT.CFG"), InstallFolder.freePort() + "\n");
		pty = new PtyPair();
		String java = System.getProperty("java.home") + "/bin/java";
		File control = new File(dir, "upssim.ctl");
		write(control, "volt 221.5\nload 35\ncharge 60\n");
		start(java, "-cp", "Application.jar", "upssim.UpsSimulator", pty.simulatorEnd, "upssim.log", control.getPath());

		// the settings: the pty in the PC port list, free SNMP agent and web ports
		Process seed = start("./jalnoNo");
		SimpleRMIInterface s = store(port, 60000);
		s.InitMemoryWithoutCFG(os);
		s.setData(os, 104, -1, new File(dir, "UPSPILOT.CFG").getPath(), -1L, 0);
		s.setData(os, 2207, 1, "", -1L, 0);
		s.setData(os, 2208, -1, pty.monitorEnd, 0L, 0);
		s.setData(os, 255, 1, "", -1L, 0);
		s.setData(os, 254, InstallFolder.freePort(), "", -1L, 0);
		s.setData(os, 1965, InstallFolder.freePort(), "", -1L, 0);
		assertEquals(1, s.WriteCFG(os));
		seed.destroyForcibly().waitFor(10, TimeUnit.SECONDS);

		Process monitor = start(java, "--add-exports", "java.rmi/sun.rmi.registry=ALL-UNNAMED",
			"-Djavax.comm.ports=" + pty.monitorEnd, "-cp", "Application.jar", "monitor1.Monitor1");
		final SimpleRMIInterface d = store(port, 60000);
		monitor.descendants().forEach(processes::add);
		MonitorStartTest.waitFor("the start done", 60000, () -> d.getDataInt(os, 145, -1, 0) == 1 && d.getDataInt(os, 122, -1, 0) == 0);
		// the start's tree action (148) is taken, as the manager does, before the search
		while (d.getDataString(os, 148, -1, 0) != null)
			;
		d.setData(os, 113, 1, "", -1L, 0);
		d.setData(os, 116, 0, "", -1L, 0);
		MonitorStartTest.waitFor("the port search", 60000, () -> d.getDataInt(os, 113, -1, 0) == 0);
		assertEquals(1, d.getDataInt(os, 2201, -1, 0));
		assertEquals(pty.monitorEnd, d.getDataString(os, 2202, 0, 0));
		// the manager's tree is told of the found port
		assertTrue(String.valueOf(d.getDataString(os, 148, -1, 0)).startsWith("1,0,"));

		// 806 is written last of the status reply's readings
		MonitorStartTest.waitFor("the readings", 30000, () -> d.getUPSInfoInt(os, 806, 0, 0, -1, 0) == 60);
		assertEquals(0, d.getUPSInfoInt(os, 701, 0, 0, -1, 0));
		assertEquals(2215, d.getUPSInfoInt(os, 902, 0, 0, -1, 0));
		assertEquals(2300, d.getUPSInfoInt(os, 1003, 0, 0, -1, 0));
		assertEquals(35, d.getUPSInfoInt(os, 1004, 0, 0, -1, 0));
		// Q1 reports no remaining time: -1, not "0 s left" for the shutdown countdown
		assertEquals(-1, d.getUPSInfoInt(os, 805, 0, 0, -1, 0));

		// a test left to finish passed (601 = 1, event 26), one that saw battery low failed (3, 45),
		// neither of them logged as aborted (25); one cancelled by CT is aborted (4, 25); after
		// S.2 the output is off until C
		final File eventLog = new File(dir, "UPSEVENT.CSV");
		command(d, os, 8, "T");
		MonitorStartTest.waitFor("the test running", 30000, () -> d.getUPSInfoInt(os, 601, 0, 0, -1, 0) == 5);
		MonitorStartTest.waitFor("the test passed", 30000, () -> MonitorStartTest.logged(eventLog, "26"));
		assertEquals(1, d.getUPSInfoInt(os, 601, 0, 0, -1, 0));
		command(d, os, 8, "T");
		MonitorStartTest.waitFor("the test running", 30000, () -> d.getUPSInfoInt(os, 601, 0, 0, -1, 0) == 5);
		write(control, "battery low\n");
		MonitorStartTest.waitFor("the test failed", 30000, () -> MonitorStartTest.logged(eventLog, "45"));
		assertEquals(3, d.getUPSInfoInt(os, 601, 0, 0, -1, 0));
		write(control, "battery ok\n");
		MonitorStartTest.waitFor("battery ok", 30000, () -> (d.getUPSInfoInt(os, 701, 0, 0, -1, 0) & 0x02) == 0);
		assertFalse(MonitorStartTest.logged(eventLog, "25"));
		command(d, os, 8, "T");
		MonitorStartTest.waitFor("the test running", 30000, () -> d.getUPSInfoInt(os, 601, 0, 0, -1, 0) == 5);
		command(d, os, 14, "CT");
		MonitorStartTest.waitFor("the test aborted", 30000, () -> d.getUPSInfoInt(os, 601, 0, 0, -1, 0) == 4);
		MonitorStartTest.waitFor("the aborted event", 30000, () -> MonitorStartTest.logged(eventLog, "25"));
		command(d, os, 11, "S.2");
		MonitorStartTest.waitFor("output off", 60000, () -> (d.getUPSInfoInt(os, 701, 0, 0, -1, 0) & 0x08) != 0 && d.getUPSInfoInt(os, 1003, 0, 0, -1, 0) == 0);
		command(d, os, 13, "C");
		MonitorStartTest.waitFor("output on", 30000, () -> (d.getUPSInfoInt(os, 701, 0, 0, -1, 0) & 0x08) == 0);

		write(control, "mains fail\n");
		MonitorStartTest.waitFor("on battery", 30000, () -> (d.getUPSInfoInt(os, 701, 0, 0, -1, 0) & 0x20) != 0);
		MonitorStartTest.waitFor("the on-battery event", 30000, () -> MonitorStartTest.logged(eventLog, "16"));
		write(control, "mains ok\n");
		MonitorStartTest.waitFor("mains back", 30000, () -> (d.getUPSInfoInt(os, 701, 0, 0, -1, 0) & 0x20) == 0);

		// the store dies: the monitor starts anew, with its store, and polls the saved UPS again
		ProcessHandle oldStore = monitor.descendants().filter(p -> p.info().commandLine().orElse("").contains("jalnono.jalnoNo")).findFirst().get();
		oldStore.destroyForcibly();
		// gone before the lookups below, which must reach the new store
		oldStore.onExit().get(10, TimeUnit.SECONDS);
		// a load the saved settings (which hold 503 and the old load) can't give the new store
		write(control, "load 50\n");
		final SimpleRMIInterface[] again = new SimpleRMIInterface[1];
		MonitorStartTest.waitFor("the restart", 90000, () -> {
			again[0] = (SimpleRMIInterface) Naming.lookup("//127.0.0.1:" + port + "/SimpleRMIImpl");
			return again[0].getUPSInfoInt(os, 1004, 0, 0, -1, 0) == 50;
		});
		assertEquals("SIMULATED UPS", again[0].getUPSInfoString(os, 503, 0, 0, -1, 0));

		// the port's device goes missing
		pty.close();
		MonitorStartTest.waitFor("communication lost", 30000, () -> (again[0].getUPSInfoInt(os, 701, 0, 0, -1, 0) & 0x10) != 0);
	}
}
