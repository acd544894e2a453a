/*
 * Wraps one socat process that joins two raw, no-echo pseudo-terminals and links them at two paths
 * in a fresh folder. Tests call socatPresent first, build a pair, give monitorEnd to the monitor
 * and simulatorEnd to the simulator, and call close to end socat.
 */
package upssim;

import java.io.File;
import java.io.IOException;

/**
 * A pseudo-terminal pair made by socat for tests: the monitor's end and the simulator's end, as
 * symlinks in a temporary folder.
 */
public class PtyPair
{
	public final String monitorEnd;
	public final String simulatorEnd;
	private final Process socat;

	public static boolean socatPresent()
	{
		try
		{
			// Output is discarded; only exit status 0 counts. Any start failure, such as socat not
			// being installed, gives false.
			Process p = new ProcessBuilder("socat", "-V").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			return p.waitFor() == 0;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public PtyPair() throws IOException, InterruptedException
	{
		// Deleting the temporary file and making a folder of its name gives a fresh, unique
		// folder.
		File dir = File.createTempFile("pty", "");
		dir.delete();
		dir.mkdir();
		monitorEnd = new File(dir, "ttyUPS").getPath();
		simulatorEnd = new File(dir, "ttyUPSsim").getPath();
		socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + monitorEnd, "pty,raw,echo=0,link=" + simulatorEnd)
			.redirectErrorStream(true).redirectOutput(new File(dir, "socat.log")).start();
		// Waits up to 100 × 50 ms = 5 s for both links, then returns whether or not they appeared.
		for (int i = 0; i < 100 && !(new File(monitorEnd).exists() && new File(simulatorEnd).exists()); i++)
			Thread.sleep(50);
	}

	public void close()
	{
		socat.destroy();
	}
}
