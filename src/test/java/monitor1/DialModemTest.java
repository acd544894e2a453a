/*
 * Runs the monitor's pager-test action against a modem simulator on a socat pseudo-terminal, with
 * settings kept in FakeStore, and reads the simulator's log to check the dial and the later
 * hang-up.
 */
package monitor1;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Assume;
import org.junit.Test;

import modemsim.ModemSimulator;
import privozo.sutil;
import upssim.PtyPair;

public class DialModemTest
{
	/**
	 * The pager test (116 = 6) dials the pager number (298) on the pager port (297) and hangs
	 * up.
	 */
	@Test
	public void pagerTestDialsThePagerNumber() throws Exception
	{
		Assume.assumeTrue(PtyPair.socatPresent());
		FakeStore.install();
		int os = sutil.getosName();
		Monitor1.osName = os;
		PtyPair pty = new PtyPair();
		File log = File.createTempFile("modemsim", ".log");
		ModemSimulator modem = new ModemSimulator(pty.simulatorEnd, log.getPath());
		modem.start();
		try
		{
			util.cclsetData(os, 297, -1, pty.monitorEnd, -1, 0);
			util.cclsetData(os, 298, -1, "5551234,,,,911", -1, 0);
			new ThreadMonitorAction(125L).doAction(6);
			// Polls every 100 ms, at most 300 times (about 30 s), until util.dialmodem is null;
			// the log is read either way.
			for (int i = 0; i < 300 && util.dialmodem != null; i++)
				Thread.sleep(100);
			List lines = Files.readAllLines(log.toPath());
			assertTrue(lines.toString(), lines.contains("DIAL 5551234,,,,911"));
			// indexOf gives -1 for a missing line, so this fails unless ATH0 comes after the DIAL
			// line.
			assertTrue(lines.toString(), lines.indexOf("ATH0") > lines.indexOf("DIAL 5551234,,,,911"));
		}
		finally
		{
			modem.close();
			pty.close();
			log.delete();
		}
	}
}
