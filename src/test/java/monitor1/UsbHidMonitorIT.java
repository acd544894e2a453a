package monitor1;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jalnono.InstallFolder;
import jalnono.SimpleRMIInterface;
import santak.hid.HidApiWrapper;
import upssim.PtyPair;
import upssim.UpsSimulator;

/**
 * The monitor started as from the README, with the USB and HID stand-ins pointed at a simulated
 * UPS on a socat pty and at a HID control file, and fresh settings: the port search finds both
 * units on port 4, and a restart from the saved settings polls them again.
 */
public class UsbHidMonitorIT
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Process store;
	private Process monitor;
	private PtyPair pty;
	private UpsSimulator sim;

	@After
	public void stop() throws Exception
	{
		Process[] processes = { monitor, store };
		for (int i = 0; i < processes.length; i++)
		{
			if (processes[i] != null)
			{
				processes[i].destroyForcibly();
				processes[i].waitFor(10, TimeUnit.SECONDS);
			}
		}
		if (sim != null)
			sim.close();
		if (pty != null)
			pty.close();
	}

	private static void write(File file, String text) throws Exception
	{
		FileWriter w = new FileWriter(file);
		w.write(text);
		w.close();
	}

	private Process startMonitor(File dir, File hid) throws Exception
	{
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		String classPath = new File(dir, "Application.jar").getPath() + File.pathSeparator + System.getProperty("java.class.path");
		ProcessBuilder pb = new ProcessBuilder(java, "--add-exports", "java.rmi/sun.rmi.registry=ALL-UNNAMED",
				"-Djava.awt.headless=true", "-Dusbups.ports=" + pty.monitorEnd, "-Dhidups.file=" + hid.getPath(),
				"-cp", classPath, "monitor1.Monitor1");
		pb.directory(dir);
		pb.redirectErrorStream(true);
		pb.redirectOutput(new File(dir, "monitor1.Monitor1.out"));
		return pb.start();
	}

	@Test(timeout = 240000)
	public void findsTheUsbAndHidUpsesOnPort4() throws Exception
	{
		Assume.assumeTrue(PtyPair.socatPresent());
		pty = new PtyPair();
		sim = new UpsSimulator(pty.simulatorEnd, null);
		sim.apply("load 35");
		sim.start();
		File hid = folder.newFile("hidups.properties");
		write(hid, "64=45\n");

		InstallFolder install = new InstallFolder(folder.getRoot());
		int port = InstallFolder.freePort();
		install.writePort(port);
		store = install.start("jalnono.jalnoNo");
		SimpleRMIInterface s = MonitorSimulatorIT.store(port, 30000);
		monitor = startMonitor(folder.getRoot(), hid);
		MonitorStartTest.waitFor("the start done", 90000, () -> s.getDataInt(0, 145, -1, 0) == 1 && s.getDataInt(0, 122, -1, 0) == 0);
		// the manager's System > Auto search UPS
		s.setData(0, 113, 1, "", -1L, 0);
		s.setData(0, 116, 0, "", -1L, 0);
		MonitorStartTest.waitFor("the port search", 90000, () -> s.getDataInt(0, 113, -1, 0) == 0);
		assertEquals(1, s.getDataInt(0, 2201, -1, 0));
		assertEquals(4, s.getDataInt(0, 2209, 0, 0));
		assertEquals(2, s.getDataInt(0, 2203, 4, 0));
		assertEquals(HidApiWrapper.SERIAL_NUMBER, s.getUPSInfoString(0, 2212, 4, 1, -1, 0));
		MonitorStartTest.waitFor("USB UPS readings", 30000, () -> s.getUPSInfoInt(0, 1004, 4, 0, -1, 0) == 35);
		MonitorStartTest.waitFor("HID UPS readings", 30000, () -> s.getUPSInfoInt(0, 1004, 4, 1, -1, 0) == 45);
		// the manager's Test now on the HID unit (its text in 119, command 8 in 112): in progress, then passed
		s.setUPSInfoData(0, 119, -1, "T", -1, 4, 1, -1, 0);
		s.setDataIntExt(0, 112, 4, 8, 1, 0);
		MonitorStartTest.waitFor("the HID test running", 30000, () -> s.getUPSInfoInt(0, 601, 4, 1, -1, 0) == 5);
		MonitorStartTest.waitFor("the HID test passed", 30000, () -> MonitorStartTest.logged(new File(folder.getRoot(), "UPSEVENT.CSV"), "26"));
		assertEquals(1, s.getUPSInfoInt(0, 601, 4, 1, -1, 0));

		// the store and the monitor restarted: the units come from the saved settings (UPSPILOT.CFG)
		monitor.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
		store.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
		sim.apply("load 60");
		write(hid, "64=100\n65=0\n");
		store = install.start("jalnono.jalnoNo");
		SimpleRMIInterface d = MonitorSimulatorIT.store(port, 30000);
		monitor = startMonitor(folder.getRoot(), hid);
		MonitorStartTest.waitFor("USB UPS polled again", 90000, () -> d.getUPSInfoInt(0, 1004, 4, 0, -1, 0) == 60);
		MonitorStartTest.waitFor("HID UPS polled again", 30000, () -> d.getUPSInfoInt(0, 1004, 4, 1, -1, 0) == 100
				&& (d.getUPSInfoInt(0, 701, 4, 1, -1, 0) & 0x20) != 0);
	}
}
