/*
 * Runs belteNo in its own JVM against a store exported in this JVM, and checks that it keeps
 * polling item 122 and leaves item 115 alone until 122 reads 0. Only then may it set 115 and exit.
 * The store subclass counts the reads of 122 so the test can wait for the polling to start. The
 * install folder's portConfig.rmi points the child at this registry's free port.
 */
package belteno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jalnono.InstallFolder;
import jalnono.SimpleRMIImplEx;
import privozo.sutil;

/**
 * belteNo against a store served in this JVM, started from a temporary install folder that
 * names the store's port.
 */
public class BelteNoTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void waitsFor122ToReadZeroThenSets115() throws Exception
	{
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		int port = InstallFolder.freePort();
		Registry registry = LocateRegistry.createRegistry(port);
		final AtomicInteger reads = new AtomicInteger();
		// Counts only reads of 122 and returns every value unchanged, so the counter tracks how
		// often 122 was asked.
		SimpleRMIImplEx store = new SimpleRMIImplEx("//127.0.0.1:" + port + "/SimpleRMIImpl")
		{
			public int getDataInt(int platform, int index, int arrayIndex, int bufferIndex)
			{
				if (index == 122)
				{
					reads.incrementAndGet();
				}
				return super.getDataInt(platform, index, arrayIndex, bufferIndex);
			}
		};
		Process process = null;
		try
		{
			// 115 starts at 0 and 122 at 1, which marks the monitor as still starting.
			store.setData(0, 115, 0, "", -1L, 0);
			store.setData(0, 122, 1, "", -1L, 0);
			InstallFolder install = new InstallFolder(folder.getRoot());
			install.writePort(port);
			process = install.start("belteno.belteNo");

			// the monitor is still starting: belteNo keeps asking and leaves 115 alone
			waitFor(reads, 2);
			assertEquals(0, store.getDataInt(0, 115, -1, 0));

			// Once 122 reads 0, 115 is polled every 100 ms for up to 15 s until it leaves 0.
			store.setData(0, 122, 0, "", -1L, 0);
			long end = System.currentTimeMillis() + 15000;
			while (store.getDataInt(0, 115, -1, 0) == 0 && System.currentTimeMillis() < end)
			{
				Thread.sleep(100);
			}
			// 1 on the Windows codes, 2 elsewhere
			assertEquals(sutil.isWindowsOS(sutil.getosName()) ? 1 : 2, store.getDataInt(0, 115, -1, 0));
			assertTrue(process.waitFor(20, TimeUnit.SECONDS));
		}
		finally
		{
			// Runs even when an assert fails, so the child process and both exported objects never
			// outlive the test.
			if (process != null)
			{
				process.destroyForcibly();
			}
			UnicastRemoteObject.unexportObject(store, true);
			UnicastRemoteObject.unexportObject(registry, true);
		}
	}

	private static void waitFor(AtomicInteger count, int value) throws InterruptedException
	{
		// Waits up to 30 s, in 100 ms steps, then fails unless the count has reached value.
		long end = System.currentTimeMillis() + 30000;
		while (count.get() < value && System.currentTimeMillis() < end)
		{
			Thread.sleep(100);
		}
		assertTrue("belteNo reads 122", count.get() >= value);
	}
}
