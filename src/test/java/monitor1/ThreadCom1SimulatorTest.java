package monitor1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Assume;
import org.junit.Test;

import upssim.PtyPair;
import upssim.UpsSimulator;

public class ThreadCom1SimulatorTest
{
	private interface Check
	{
		boolean holds() throws Exception;
	}

	private static void await(String what, Check check) throws Exception
	{
		for (int i = 0; i < 200 && !check.holds(); i++)
			Thread.sleep(100);
		assertTrue(what, check.holds());
	}

	/**
	 * The port thread finds the simulated UPS on a socat pty, publishes its readings, follows a
	 * mains failure and its return, and passes a queued test command on as "T".
	 */
	@Test
	public void pollsTheSimulatedUps() throws Exception
	{
		Assume.assumeTrue(PtyPair.socatPresent());
		final FakeStore store = FakeStore.install();
		PtyPair pty = new PtyPair();
		final File log = File.createTempFile("upssim", ".log");
		UpsSimulator sim = new UpsSimulator(pty.simulatorEnd, log.getPath());
		sim.apply("load 35");
		sim.apply("charge 80");
		sim.start();
		ThreadCom1 com = new ThreadCom1(0L, 0, 0, pty.monitorEnd, 2400);
		com.start();
		try
		{
			await("readings published", () -> store.ups(1004, 0, 0) == 35);
			assertEquals(0, store.ups(701, 0, 0) & 0x30);
			assertEquals(2300, store.ups(902, 0, 0));
			assertEquals(2300, store.ups(1003, 0, 0));
			assertEquals(80, store.ups(806, 0, 0));
			assertEquals(1, com.cclProtocol);

			sim.apply("mains fail");
			await("on battery", () -> (store.ups(701, 0, 0) & 0x20) != 0 && store.hasEvent(16));
			sim.apply("mains ok");
			await("mains back", () -> (store.ups(701, 0, 0) & 0x20) == 0 && store.hasEvent(17));

			store.queueCommand(0, 0, 8, "T");
			await("test command received", () -> Files.readAllLines(log.toPath()).contains("T"));
		}
		finally
		{
			com.stopThread();
			com.join(5000);
			sim.close();
			pty.close();
		}
	}
}
