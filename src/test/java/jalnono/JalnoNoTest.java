/*
 * Starts jalnoNo as a separate JVM from a temporary install folder and checks which port its store
 * binds. It uses the port in portConfig.rmi, or 2099 when there is no such file. When the named
 * port is busy, it saves a higher one there and exits. The process is kept in a field so the
 * @After method kills it whatever the test's outcome.
 */
package jalnono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.rmi.Naming;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The data store process, started from a temporary install folder.
 */
public class JalnoNoTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Process process;

	@After
	public void stop() throws Exception
	{
		// Kills the child and waits up to 10 s, so the next test does not start while this process
		// still holds its port.
		if (process != null)
		{
			process.destroyForcibly();
			process.waitFor(10, TimeUnit.SECONDS);
		}
	}

	/** Looks the store up, retrying for at most 30 s while the process starts. */
	static SimpleRMIInterface lookup(int port) throws Exception
	{
		// Lookups fail until the child has bound the store, so each failure is retried after 200
		// ms. After 30 s the last failure is thrown.
		long end = System.currentTimeMillis() + 30000;
		while (true)
		{
			try
			{
				return (SimpleRMIInterface) Naming.lookup("//127.0.0.1:" + port + "/SimpleRMIImpl");
			}
			catch (Exception e)
			{
				if (System.currentTimeMillis() > end)
				{
					throw e;
				}
				Thread.sleep(200);
			}
		}
	}

	@Test
	public void bindsOnThePortOfPortConfig() throws Exception
	{
		InstallFolder install = new InstallFolder(folder.getRoot());
		int port = InstallFolder.freePort();
		install.writePort(port);
		process = install.start("jalnono.jalnoNo");

		SimpleRMIInterface store = lookup(port);
		// A set and get round trip shows that a working store answers on that port, not only a
		// registry.
		store.setData(0, 1102, 3, "", -1L, 0);
		assertEquals(3, store.getDataInt(0, 1102, -1, 0));
	}

	@Test
	public void bindsOn2099WithoutPortConfig() throws Exception
	{
		try
		{
			// Skips the test, rather than failing it, when 2099 cannot be opened in this JVM.
			new ServerSocket(2099).close();
		}
		catch (Exception e)
		{
			Assume.assumeTrue("port 2099 is in use here", false);
		}
		process = new InstallFolder(folder.getRoot()).start("jalnono.jalnoNo");

		SimpleRMIInterface store = lookup(2099);
		store.setData(0, 1102, 2, "", -1L, 0);
		assertEquals(2, store.getDataInt(0, 1102, -1, 0));
	}

	@Test
	public void onABusyPortSavesTheNextFreePortAndExits() throws Exception
	{
		InstallFolder install = new InstallFolder(folder.getRoot());
		// Held open for the whole test, so jalnoNo finds the written port busy.
		ServerSocket busy = new ServerSocket(0);
		try
		{
			install.writePort(busy.getLocalPort());
			process = install.start("jalnono.jalnoNo");

			assertTrue("exits", process.waitFor(30, TimeUnit.SECONDS));
			String line = install.readPortLine();
			assertTrue(line, line.matches("port=\\d+\\."));
			// Drops "port=" and the final dot, so "port=40123." gives 40123.
			int saved = Integer.parseInt(line.substring(5, line.length() - 1));
			assertTrue(line, saved > busy.getLocalPort());
		}
		finally
		{
			busy.close();
		}
	}
}
