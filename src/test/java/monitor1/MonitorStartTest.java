/*
 * Launches the data store and then the monitor as separate processes in a temporary install
 * folder, talks to the store over RMI, and follows the monitor from start to stop through store
 * values and lines in UPSEVENT.CSV. waitFor and logged are shared helpers, also used by
 * MonitorSimulatorIT.
 */
package monitor1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.rmi.Naming;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jalnono.InstallFolder;
import jalnono.SimpleRMIInterface;

/**
 * The monitor started in its own JVM from a temporary install folder, against a data store
 * started there first: it announces itself (101, 122), logs its start, carries out an action
 * put on 116 and stops on 115=2 with a stop event and the settings saved.
 */
public class MonitorStartTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Process store;
	private Process monitor;

	@After
	public void stop() throws Exception
	{
		// The monitor is killed before the store it talks to; either may be null if the test
		// failed before starting it.
		Process[] processes = { monitor, store };
		for (int i = 0; i < processes.length; i++)
		{
			if (processes[i] != null)
			{
				processes[i].destroyForcibly();
				processes[i].waitFor(10, TimeUnit.SECONDS);
			}
		}
	}

	/**
	 * Calls condition every 200 ms until it returns true; an exception from it, such as a failed
	 * RMI lookup while the store is starting, is retried until ms have passed and then rethrown,
	 * while false past the deadline fails the assertion.
	 */
	static void waitFor(String what, long ms, Callable<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + ms;
		while (true)
		{
			try
			{
				if (condition.call().booleanValue())
				{
					return;
				}
			}
			catch (Exception e)
			{
				if (System.currentTimeMillis() > end)
				{
					throw e;
				}
			}
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(200);
		}
	}

	/**
	 * An event id is matched as a line prefix followed by two spaces, so id "1" does not match a
	 * line for event 18.
	 */
	static boolean logged(File eventLog, String id) throws Exception
	{
		if (!eventLog.exists())
		{
			return false;
		}
		for (Object line : Files.readAllLines(eventLog.toPath(), java.nio.charset.Charset.defaultCharset()))
		{
			if (((String) line).startsWith(id + "  "))
			{
				return true;
			}
		}
		return false;
	}

	@Test(timeout = 240000)
	public void startsCarriesOutAnActionAndStops() throws Exception
	{
		InstallFolder install = new InstallFolder(folder.getRoot());
		final int port = InstallFolder.freePort();
		install.writePort(port);
		store = install.start("jalnono.jalnoNo");
		final SimpleRMIInterface[] data = new SimpleRMIInterface[1];
		waitFor("the store", 30000, () -> {
			data[0] = (SimpleRMIInterface) Naming.lookup("//127.0.0.1:" + port + "/SimpleRMIImpl");
			return true;
		});
		final SimpleRMIInterface s = data[0];
		final File eventLog = new File(folder.getRoot(), "UPSEVENT.CSV");

		monitor = install.start("monitor1.Monitor1");
		waitFor("101 = 1", 60000, () -> s.getDataInt(0, 101, -1, 0) == 1);
		waitFor("122 = 0 at the end of the start", 60000, () -> s.getDataInt(0, 122, -1, 0) == 0 && s.getDataInt(0, 115, -1, 0) == 0);
		assertEquals(1, s.getDataInt(0, 101, -1, 0));
		waitFor("the start event", 30000, () -> logged(eventLog, "18"));

		// a port search: the asker holds 113, the action clears it when done
		s.setData(0, 113, 1, "", -1L, 0);
		s.setData(0, 116, 0, "", -1L, 0);
		waitFor("113 = 0 after the search", 30000, () -> s.getDataInt(0, 113, -1, 0) == 0);

		// 115 = 2 asks the monitor to stop; it must exit within 90 s before the stop event and the
		// saved settings are checked.
		s.setData(0, 115, 2, "", -1L, 0);
		assertTrue("the monitor exits", monitor.waitFor(90, TimeUnit.SECONDS));
		assertTrue("the stop event", logged(eventLog, "19"));
		assertTrue("the settings saved", new File(folder.getRoot(), "UPSPILOT.CFG").exists());
	}
}
