// Stand-in for a UPS on a serial line (no hardware): answers the Megatec (Q1) line protocol on a
// serial device, normally one end of a pseudo-terminal pair made with socat, for runs and tests.
package upssim;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Locale;

import com.fazecast.jSerialComm.SerialPort;

/**
 * A simulated UPS. It answers Q1 (status), I (identity) and F (rating), runs the tests T, TL and
 * Tnn (CT cancels), the shutdowns Snn and SnnRmmmm (C cancels) and toggles the beeper with Q; an
 * unknown command is echoed back, as Megatec units do. A trailing ",XX" unit address is ignored.
 * Every command received is appended as one line to the command log.
 *
 * The readings change through {@link #apply(String)}, fed from stdin, from a control file (read
 * again whenever it changes) or by a test: "mains fail", "mains ok", "battery low", "battery ok",
 * "load N" (%), "charge N" (%), "volt V" (mains volts).
 *
 * Usage: java upssim.UpsSimulator DEVICE [COMMAND_LOG [CONTROL_FILE]]
 */
public class UpsSimulator extends Thread
{
	/** Battery volts per cell at 0 % and at 100 % charge. */
	public static final double CELL_EMPTY = 1.75;
	public static final double CELL_FULL = 2.25;

	private double mainsVolt = 230.0;
	private int load = 20;
	private int charge = 100;
	private boolean mainsFail;
	private boolean batteryLow;
	private boolean beeper = true;
	private long testEnd = -1;
	private boolean testUntilLow;
	private long shutdownAt = -1;
	private long restoreAt = -1;
	private boolean outputOff;

	private final SerialPort port;
	private final String commandLog;
	private volatile boolean stopped;

	public UpsSimulator(String device, String commandLog) throws IOException
	{
		super("UpsSimulator " + device);
		this.commandLog = commandLog;
		port = SerialPort.getCommPort(device);
		if (!port.openPort())
			throw new IOException("cannot open " + device);
		port.setComPortParameters(2400, 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);
		port.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 200, 0);
		setDaemon(true);
	}

	public void run()
	{
		StringBuffer line = new StringBuffer();
		byte[] buf = new byte[64];
		while (!stopped)
		{
			int n = port.readBytes(buf, buf.length);
			if (n < 0)
				break;
			for (int i = 0; i < n; i++)
			{
				char c = (char) (buf[i] & 0xFF);
				if (c != '\r')
				{
					line.append(c);
					continue;
				}
				String reply = receive(line.toString());
				line.setLength(0);
				if (reply != null)
				{
					byte[] out = (reply + "\r").getBytes();
					port.writeBytes(out, out.length);
				}
			}
		}
		port.closePort();
	}

	public void close()
	{
		stopped = true;
	}

	private String receive(String cmd)
	{
		if (commandLog != null)
		{
			try
			{
				PrintWriter log = new PrintWriter(new FileWriter(commandLog, true));
				log.println(cmd);
				log.close();
			}
			catch (IOException e)
			{
			}
		}
		return answer(cmd);
	}

	/**
	 * The reply to one command (without its carriage return), or null when none is sent.
	 */
	public synchronized String answer(String cmd)
	{
		String c = cmd.replaceFirst(",[0-9A-Fa-f]{2}$", "");
		try
		{
			if (c.equals("Q1"))
				return status();
			if (c.equals("I"))
				return "#" + pad("SIMULATED UPS", 15) + " " + pad("SIM-1000", 10) + " " + pad("V1.0", 10);
			if (c.equals("F"))
				return "#230.0 004 24.00 50.0";
			if (c.equals("Q"))
				beeper = !beeper;
			else if (c.equals("T"))
				startTest(10000, false);
			else if (c.equals("TL"))
				startTest(-1, true);
			else if (c.matches("T\\d\\d"))
				startTest(Integer.parseInt(c.substring(1)) * 60000L, false);
			else if (c.equals("CT"))
				testEnd = -1;
			else if (c.matches("S\\.?\\d+(R\\d{4})?"))
			{
				int r = c.indexOf('R');
				double minutes = Double.parseDouble(c.substring(1, r < 0 ? c.length() : r));
				shutdownAt = System.currentTimeMillis() + (long) (minutes * 60000);
				restoreAt = r < 0 ? -1 : shutdownAt + Long.parseLong(c.substring(r + 1)) * 60000;
			}
			else if (c.equals("C"))
			{
				shutdownAt = -1;
				restoreAt = -1;
				outputOff = false;
			}
			else
				return cmd;
		}
		catch (NumberFormatException e)
		{
			return cmd;
		}
		return null;
	}

	private void startTest(long millis, boolean untilLow)
	{
		testUntilLow = untilLow;
		testEnd = untilLow ? Long.MAX_VALUE : System.currentTimeMillis() + millis;
	}

	/**
	 * "(MMM.M NNN.N PPP.P QQQ RR.R S.SS TT.T b7b6b5b4b3b2b1b0": input, input fault and output
	 * volts, load %, input Hz, battery volts per cell (on-line unit), temperature; bits: mains
	 * failed, battery low, bypass/boost, UPS fault, standby type, testing, shutdown active (from the
	 * shutdown command until the output is back), beeper.
	 */
	private String status()
	{
		long now = System.currentTimeMillis();
		if (testEnd != -1 && (now >= testEnd || (testUntilLow && batteryLow)))
			testEnd = -1;
		if (shutdownAt != -1 && now >= shutdownAt)
		{
			outputOff = true;
			shutdownAt = -1;
		}
		if (restoreAt != -1 && now >= restoreAt && !mainsFail)
		{
			outputOff = false;
			restoreAt = -1;
		}
		double in = mainsFail ? 0.0 : mainsVolt;
		double cell = CELL_EMPTY + (CELL_FULL - CELL_EMPTY) * charge / 100.0;
		String bits = (mainsFail ? "1" : "0") + (batteryLow ? "1" : "0") + "000"
			+ (testEnd != -1 ? "1" : "0") + (shutdownAt != -1 || outputOff ? "1" : "0") + (beeper ? "1" : "0");
		return String.format(Locale.US, "(%05.1f %05.1f %05.1f %03d %04.1f %4.2f %04.1f %s", in, in,
			outputOff ? 0.0 : 230.0, outputOff ? 0 : load, mainsFail ? 0.0 : 50.0, cell, 25.0, bits);
	}

	private static String pad(String s, int width)
	{
		StringBuffer b = new StringBuffer(s);
		while (b.length() < width)
			b.append(' ');
		return b.toString();
	}

	/**
	 * Changes the readings; see the class comment for the words. Unknown lines are ignored.
	 */
	public synchronized void apply(String line)
	{
		String s = line.trim().toLowerCase(Locale.US);
		try
		{
			if (s.equals("mains fail"))
				mainsFail = true;
			else if (s.equals("mains ok"))
				mainsFail = false;
			else if (s.equals("battery low"))
				batteryLow = true;
			else if (s.equals("battery ok"))
				batteryLow = false;
			else if (s.startsWith("load "))
				load = Integer.parseInt(s.substring(5).trim());
			else if (s.startsWith("charge "))
				charge = Integer.parseInt(s.substring(7).trim());
			else if (s.startsWith("volt "))
				mainsVolt = Double.parseDouble(s.substring(5).trim());
		}
		catch (NumberFormatException e)
		{
		}
	}

	/** What the lines of a control file are fed to. */
	interface Control
	{
		void apply(String line) throws IOException;
	}

	/**
	 * Feeds every line of the control file to target whenever the file changes, looking twice a
	 * second; an unreadable file is skipped. Never returns.
	 */
	static void watch(File control, Control target) throws InterruptedException
	{
		for (long seen = 0;; Thread.sleep(500))
		{
			if (control.lastModified() == seen)
				continue;
			seen = control.lastModified();
			try
			{
				BufferedReader r = new BufferedReader(new FileReader(control));
				for (String l = r.readLine(); l != null; l = r.readLine())
					target.apply(l);
				r.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length < 1)
		{
			System.err.println("usage: java upssim.UpsSimulator DEVICE [COMMAND_LOG [CONTROL_FILE]]");
			System.exit(2);
		}
		final UpsSimulator sim = new UpsSimulator(args[0], args.length > 1 ? args[1] : null);
		sim.start();
		if (args.length > 2)
		{
			final File control = new File(args[2]);
			Thread watcher = new Thread(() -> {
				try { watch(control, sim::apply); } catch (InterruptedException e) { }
			}, "UpsSimulator control file");
			watcher.setDaemon(true);
			watcher.start();
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String l = in.readLine(); l != null; l = in.readLine())
			sim.apply(l);
		// stdin closed (for example when started in the background): keep serving
		sim.join();
	}
}
