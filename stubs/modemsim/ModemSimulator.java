// Stand-in for a GSM modem on a serial line (no hardware): answers Hayes AT commands on a serial
// device, normally one end of a pseudo-terminal pair made with socat, for runs and tests.
package modemsim;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

import com.fazecast.jSerialComm.SerialPort;

/**
 * A simulated GSM modem, without echo. It answers OK to plain AT commands (AT, ATZ, ATH, ...)
 * and to AT+CMGF=0/1 (PDU / text mode), "+CPIN: READY" to AT+CPIN?, ERROR to any other AT+
 * command; ATD dials (OK: the number ends with ';', which keeps the modem in command mode).
 * AT+CMGS=... prompts "> " and takes the message up to Ctrl-Z, then answers +CMGS and OK.
 *
 * Every command line received is appended to the log, and so is what it did: "SMS number text"
 * for a message (a PDU with UCS2 text is decoded) and "DIAL number" for a call.
 *
 * Usage: java modemsim.ModemSimulator DEVICE [LOG]
 */
public class ModemSimulator extends Thread
{
	private static final char CTRL_Z = 26;

	private final SerialPort port;
	private final String log;
	private volatile boolean stopped;
	private boolean textMode;
	/** The AT+CMGS argument while a message is being typed, else null. */
	private String smsTarget;
	private int messageReference;

	public ModemSimulator(String device, String log) throws IOException
	{
		super("ModemSimulator " + device);
		this.log = log;
		port = SerialPort.getCommPort(device);
		if (!port.openPort())
			throw new IOException("cannot open " + device);
		port.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 200, 0);
		setDaemon(true);
	}

	public void close()
	{
		stopped = true;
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
				if (smsTarget != null)
				{
					if (c != CTRL_Z)
					{
						line.append(c);
						continue;
					}
					send("\r\n+CMGS: " + (++messageReference) + "\r\n\r\nOK\r\n");
					record("SMS " + message(smsTarget, line.toString()));
					smsTarget = null;
					line.setLength(0);
				}
				else if (c == '\r')
				{
					String cmd = line.toString().trim();
					line.setLength(0);
					if (cmd.length() > 0)
					{
						record(cmd);
						send(answer(cmd));
					}
				}
				else if (c != '\n')
					line.append(c);
			}
		}
		port.closePort();
	}

	private String answer(String cmd)
	{
		String c = cmd.toUpperCase(Locale.US);
		if (!c.startsWith("AT"))
			return "\r\nERROR\r\n";
		if (c.startsWith("AT+CMGS="))
		{
			smsTarget = cmd.substring(8);
			return "\r\n> ";
		}
		if (c.equals("AT+CMGF=0") || c.equals("AT+CMGF=1"))
			textMode = c.endsWith("1");
		else if (c.equals("AT+CPIN?"))
			return "\r\n+CPIN: READY\r\n\r\nOK\r\n";
		else if (c.startsWith("AT+"))
			return "\r\nERROR\r\n";
		else if (c.startsWith("ATD"))
			record("DIAL " + cmd.substring(3).replaceFirst("^[TtPp]", "").replaceFirst(";$", ""));
		return "\r\nOK\r\n";
	}

	/**
	 * "number text" of a message: in text mode the quoted number and the text as typed; in PDU
	 * mode both taken from the PDU (SMS-SUBMIT with a relative validity period and UCS2 text).
	 */
	private String message(String target, String typed)
	{
		if (textMode)
			return target.replace("\"", "") + " " + typed;
		try
		{
			String pdu = typed.trim();
			// past the service centre, the first octet and the message reference
			int p = 2 + 2 * hex(pdu, 0) + 4;
			int digits = hex(pdu, p);
			int type = hex(pdu, p + 2);
			p += 4;
			StringBuffer number = new StringBuffer(type == 0x91 ? "+" : "");
			for (int i = 0; i < (digits + 1) / 2; i++, p += 2)
				number.append(pdu.charAt(p + 1)).append(pdu.charAt(p));
			if (number.charAt(number.length() - 1) == 'F')
				number.setLength(number.length() - 1);
			// protocol identifier, data coding and validity period
			p += 6;
			int length = hex(pdu, p);
			p += 2;
			StringBuffer text = new StringBuffer();
			for (int i = 0; i < length / 2; i++, p += 4)
				text.append((char) Integer.parseInt(pdu.substring(p, p + 4), 16));
			return number + " " + text;
		}
		catch (RuntimeException e)
		{
			return "? " + typed;
		}
	}

	private static int hex(String s, int at)
	{
		return Integer.parseInt(s.substring(at, at + 2), 16);
	}

	private void send(String reply)
	{
		byte[] out = reply.getBytes();
		port.writeBytes(out, out.length);
	}

	private void record(String text)
	{
		if (log == null)
			return;
		try
		{
			PrintWriter w = new PrintWriter(new FileWriter(log, true));
			w.println(text);
			w.close();
		}
		catch (IOException e)
		{
		}
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length < 1)
		{
			System.err.println("usage: java modemsim.ModemSimulator DEVICE [LOG]");
			System.exit(2);
		}
		ModemSimulator sim = new ModemSimulator(args[0], args.length > 1 ? args[1] : null);
		sim.start();
		sim.join();
	}
}
