package trayicon2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.concurrent.TimeUnit;

import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jalnono.InstallFolder;
import jalnono.SimpleRMIInterface;
import upssim.PtyPair;
import upssim.UpsSimulator;

/**
 * The tray started as from the README, in a copy of the install folder with the data store on a
 * free port and the simulated UPS on a socat pty: it starts the monitor, its menu stops and
 * restarts the agent and opens the manager, an on-battery event shows the popup with its
 * countdown, and Exit ends the monitor and the tray. The tray runs in its own JVM through
 * {@link Tray}, which fires its menu items on lines read from stdin.
 */
public class TrayIconIT
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File dir;
	private Process tray;
	private PrintWriter toTray;
	private BufferedReader fromTray;
	private PtyPair pty;
	private UpsSimulator sim;

	/**
	 * TrayIcon2.main in a thread; each line "N" fires item N of its menu (0 none), and the answer
	 * "> started warning" tells whether Start Agent is checked and the open warning's texts.
	 */
	public static class Tray
	{
		public static void main(final String[] args) throws Exception
		{
			new Thread(() -> TrayIcon2.main(args)).start();
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			for (String line; (line = in.readLine()) != null;)
			{
				TrayIcon2 form = null;
				for (Frame f : Frame.getFrames())
					if (f instanceof TrayIcon2)
						form = (TrayIcon2) f;
				if (form == null || form.item4 == null)
				{
					System.out.println("> none");
					continue;
				}
				MenuItem[] items = { null, form.item1, form.item2, form.item3, form.item4 };
				final MenuItem item = items[Integer.parseInt(line)];
				if (item != null)
					EventQueue.invokeAndWait(() -> item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand())));
				StringBuffer warning = new StringBuffer();
				if (TrayIcon2.warnFrame != null && TrayIcon2.warnFrame.isShowing())
					texts(TrayIcon2.warnFrame, warning.append(TrayIcon2.warnFrame.getClass().getSimpleName()));
				System.out.println("> " + form.item1.getCheck() + " " + warning);
			}
		}

		private static void texts(Container c, StringBuffer out)
		{
			for (Component child : c.getComponents())
			{
				if (child instanceof JTextComponent)
					out.append('|').append(((JTextComponent) child).getText());
				if (child instanceof Container)
					texts((Container) child, out);
			}
		}
	}

	@After
	public void stop() throws Exception
	{
		if (tray != null)
			tray.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
		// everything started from the folder: the stores, the monitors, the manager
		if (dir != null)
			for (ProcessHandle p : inFolder(""))
				p.destroyForcibly();
		if (sim != null)
			sim.close();
		if (pty != null)
			pty.close();
	}

	/** The live processes whose working folder is the install folder and command line holds what. */
	private ProcessHandle[] inFolder(String what)
	{
		return ProcessHandle.allProcesses().filter(p -> {
			try
			{
				return Files.readSymbolicLink(Paths.get("/proc/" + p.pid() + "/cwd")).equals(dir.toPath())
					&& p.info().commandLine().orElse("").contains(what);
			}
			catch (Exception e)
			{
				return false;
			}
		}).toArray(ProcessHandle[]::new);
	}

	private SimpleRMIInterface store(int port) throws Exception
	{
		final SimpleRMIInterface[] data = new SimpleRMIInterface[1];
		waitFor("the store", 60000, () -> {
			data[0] = (SimpleRMIInterface) Naming.lookup("//127.0.0.1:" + port + "/SimpleRMIImpl");
			return true;
		});
		return data[0];
	}

	/** Fires item N of the tray's menu (0: none) and returns its answer. */
	private String tray(int item) throws Exception
	{
		toTray.println(item);
		toTray.flush();
		for (String line; (line = fromTray.readLine()) != null;)
			if (line.startsWith("> "))
				return line.substring(2);
		throw new AssertionError("the tray ended");
	}

	private static int freeUdpPort() throws Exception
	{
		DatagramSocket socket = new DatagramSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	@Test(timeout = 480000)
	public void trayRunsTheMonitorTheManagerAndThePopups() throws Exception
	{
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		Assume.assumeTrue(PtyPair.socatPresent());
		pty = new PtyPair();
		sim = new UpsSimulator(pty.simulatorEnd, null);
		sim.start();

		// a copy of the install folder (target/) with its own portConfig.rmi and files
		dir = folder.getRoot().getCanonicalFile();
		File install = new File(System.getProperty("user.dir"));
		Files.copy(new File(install, "Application.jar").toPath(), new File(dir, "Application.jar").toPath());
		for (String name : new String[] { "lib", "Icon", "os", "webapp", "help", "jalnoNo", "monitor.exe", "manager.exe" })
			Files.createSymbolicLink(new File(dir, name).toPath(), new File(install, name).toPath());
		final int port = InstallFolder.freePort();
		PrintWriter pw = new PrintWriter(new File(dir, "portConfig.rmi"));
		pw.println("port=" + port + ".");
		pw.close();
		String java = System.getProperty("java.home") + "/bin/java";
		ProcessBuilder pb = new ProcessBuilder(java, "--add-exports", "java.rmi/sun.rmi.registry=ALL-UNNAMED", "-Djava.awt.headless=true",
				"-cp", "Application.jar", "jalnono.jalnoNo").directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "jalnoNo.out"));
		Process firstStore = pb.start();
		SimpleRMIInterface s = store(port);

		// settings: free ports for the web pages, the SNMP agent and traps; the simulated UPS on
		// port 0; popups on, and a system shutdown at the end of the battery countdown (809, 600 s)
		s.InitMemoryWithoutCFG(0);
		s.setData(0, 1965, InstallFolder.freePort(), "", -1L, 0);
		s.setData(0, 255, 1, "", -1L, 0);
		s.setData(0, 254, freeUdpPort(), "", -1L, 0);
		s.getPortInter().setSnmpTrapPort(freeUdpPort());
		s.setData(0, 2201, 1, "", -1L, 0);
		s.setData(0, 2202, -1, pty.monitorEnd, 0L, 0);
		s.setData(0, 2209, 0, "", 0L, 0);
		s.setData(0, 2203, 1, "", 0L, 0);
		s.setDataIntExt(0, 2205, 0, 1, 0L, 0);
		s.setData(0, 321, 1, "", 0L, 0);
		s.setUPSInfoData(0, 812, 1, "", -1L, 0, 0, -1, 0);
		s.setUPSInfoData(0, 815, 1, "", -1L, 0, 0, -1, 0);
		s.setData(0, 121, 1, "", -1L, 0);

		// the tray as from the README: the install folder on PATH
		pb = new ProcessBuilder(java, "--add-exports", "java.rmi/sun.rmi.registry=ALL-UNNAMED",
				"-cp", "Application.jar" + File.pathSeparator + System.getProperty("java.class.path"), Tray.class.getName());
		pb.directory(dir).redirectError(new File(dir, "tray.err"));
		pb.environment().put("PATH", dir + "/os:" + dir + File.pathSeparator + System.getenv("PATH"));
		tray = pb.start();
		toTray = new PrintWriter(tray.getOutputStream());
		fromTray = new BufferedReader(new InputStreamReader(tray.getInputStream()));

		// it starts the monitor
		final SimpleRMIInterface s1 = s;
		waitFor("the monitor started (101 = 1)", 90000, () -> s1.getDataInt(0, 101, -1, 0) == 1);
		waitFor("its start done (122 = 0)", 60000, () -> s1.getDataInt(0, 122, -1, 0) == 0);
		waitFor("the tray shows it", 60000, () -> tray(0).startsWith("true"));

		// an on-battery event: the popup with its countdown
		sim.apply("mains fail");
		final String[] popup = new String[1];
		final String countdown = "WarnDialog\\|[^|]*\\d\\d:\\d\\d[^|]*\\|.*";
		waitFor("the popup", 60000, () -> (popup[0] = tray(0)).matches(".* " + countdown));
		waitFor("its countdown running", 10000, () -> {
			String now = tray(0);
			return now.matches(".* " + countdown) && !now.equals(popup[0]);
		});
		sim.apply("mains ok");

		// Stop Agent: the monitor exits, and with it the store
		assertTrue(tray(2).startsWith("false"));
		waitFor("the monitor stopped (101 = 0)", 60000, () -> {
			try
			{
				return s1.getDataInt(0, 101, -1, 0) == 0;
			}
			catch (RemoteException e)
			{
				// the store ends only once 101 has left 1
				return !firstStore.isAlive();
			}
		});
		assertTrue("the store ends", firstStore.waitFor(30, TimeUnit.SECONDS));
		waitFor("the tray shows it", 60000, () -> tray(0).startsWith("false"));

		// Start Agent: a new monitor with a new store
		tray(1);
		final SimpleRMIInterface s2 = store(port);
		waitFor("the monitor restarted (101 = 1)", 90000, () -> s2.getDataInt(0, 101, -1, 0) == 1);
		// the end of the start sets 115 to 0, which would undo an Exit given earlier
		waitFor("its start done (122 = 0)", 60000, () -> s2.getDataInt(0, 122, -1, 0) == 0);
		waitFor("the tray shows it", 60000, () -> tray(0).startsWith("true"));

		// Start Monitor opens the manager
		tray(3);
		waitFor("the manager (131 = 1)", 90000, () -> s2.getDataInt(0, 131, -1, 0) == 1);
		ProcessHandle[] managers = inFolder("manager2.Manager2");
		assertEquals(1, managers.length);

		// Exit: the monitor is told to exit (115 = 2) and ends, and the tray ends; the running
		// manager keeps the store up
		ProcessHandle[] monitors = inFolder("monitor1.Monitor1");
		assertEquals(1, monitors.length);
		toTray.println(4);
		toTray.flush();
		assertTrue("the tray ends", tray.waitFor(30, TimeUnit.SECONDS));
		assertEquals(2, s2.getDataInt(0, 115, -1, 0));
		waitFor("the monitor exited (101 = 0)", 60000, () -> s2.getDataInt(0, 101, -1, 0) == 0);
		monitors[0].onExit().get(60, TimeUnit.SECONDS);
		managers[0].destroyForcibly();
	}

	interface Condition
	{
		boolean holds() throws Exception;
	}

	private static void waitFor(String what, long ms, Condition condition) throws Exception
	{
		long end = System.currentTimeMillis() + ms;
		while (true)
		{
			try
			{
				if (condition.holds())
					return;
			}
			catch (Exception e)
			{
				if (System.currentTimeMillis() > end)
					throw e;
			}
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(200);
		}
	}
}
