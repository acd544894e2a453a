// Replacement of Serialio (SerialPort library by Serialio.com, not served by any registry) with
// only the members this project calls, handing on to the javax.comm replacement.
package Serialio.modem;

import java.io.IOException;
import java.util.Locale;

import Serialio.SerInputStream;
import Serialio.SerOutputStream;

/**
 * A Hayes (AT) modem on an open port. Each request sends its command and waits for the modem's
 * result, reporting to the status acceptor: the lines the modem sends, then DONE or FAILED.
 * A request has ended when request() returns.
 */
public class Modem
{
	/** ATZ: reset the modem to its stored profile. */
	public static final int REQ_INIT = 1;
	/** ATDT number; : dial the number (a numeric pager takes the message as digits after the
	 * pauses) and stay in command mode, as no data connection follows. */
	public static final int REQ_DIAL = 3;
	/** Drop DTR, which hangs a modem up, before the port is closed. */
	public static final int REQ_CLOSE = 5;
	/** Wait for the request under way to end. */
	public static final int REQ_WAIT = 6;
	/** ATH0: hang up. */
	public static final int REQ_HANGUP = 7;

	private static final long COMMAND_TIMEOUT = 5000;
	/** Dialling waits out every pause (",", about 2 s each) of the number. */
	private static final long DIAL_TIMEOUT = 90000;

	private final ModemInterfaceProvider provider;
	private final SerOutputStream out;
	private final SerInputStream in;
	private ModemStatusAcceptor acceptor;
	private boolean showExpert;
	private String phoneNumber = "";
	private byte[] connectMsg = new byte[0];

	public Modem(ModemInterfaceProvider provider, SerOutputStream out, SerInputStream in)
	{
		this.provider = provider;
		this.out = out;
		this.in = in;
	}

	/**
	 * Status texts are the modem's own lines and commands, in no language of their own.
	 */
	public void setLocale(Locale locale)
	{
	}

	public void setModemStatusAcceptor(ModemStatusAcceptor acceptor)
	{
		this.acceptor = acceptor;
	}

	/**
	 * With true, every command sent and every line received goes to statusMsgEvent.
	 */
	public void setShowModemStatusExpert(boolean show)
	{
		showExpert = show;
	}

	/**
	 * Events are sent as the request goes, none before it starts, which is what false asks.
	 */
	public void setNotifyBeforeModemEvent(boolean notify)
	{
	}

	public void setPhoneNumber(String number)
	{
		phoneNumber = number;
	}

	/**
	 * The modem's result line of the last dial.
	 */
	public byte[] getConnectMsg()
	{
		return connectMsg;
	}

	public void request(int request)
	{
		switch (request)
		{
			case REQ_INIT:
				command(request, "ATZ", COMMAND_TIMEOUT);
				break;
			case REQ_DIAL:
				String result = command(request, "ATDT" + phoneNumber + ";", DIAL_TIMEOUT);
				if (result != null)
					connectMsg = result.getBytes();
				break;
			case REQ_HANGUP:
				command(request, "ATH0", COMMAND_TIMEOUT);
				break;
			case REQ_CLOSE:
				try
				{
					provider.setDTR(false);
					event(request, ModemEvent.DONE, provider.getDevName() + " closed");
				}
				catch (IOException e)
				{
					event(request, ModemEvent.FAILED, e.toString());
				}
				break;
			case REQ_WAIT:
				// requests end before request() returns: none is under way
			default:
				break;
		}
	}

	/**
	 * Sends the command and reads lines until its result; the result line when it succeeded,
	 * null otherwise.
	 */
	private String command(int request, String cmd, long timeout)
	{
		try
		{
			while (in.available() > 0)
				in.read();
			status("> " + cmd);
			out.write((cmd + "\r").getBytes());
			out.flush();
			long end = System.currentTimeMillis() + timeout;
			StringBuffer line = new StringBuffer();
			while (System.currentTimeMillis() < end)
			{
				if (in.available() == 0)
				{
					Thread.sleep(20);
					continue;
				}
				int c = in.read();
				if (c != '\r' && c != '\n')
				{
					line.append((char) c);
					continue;
				}
				String text = line.toString().trim();
				line.setLength(0);
				if (text.length() == 0)
					continue;
				status("< " + text);
				if (text.equals("OK") || text.startsWith("CONNECT"))
				{
					event(request, ModemEvent.DONE, text);
					return text;
				}
				if (text.equals("ERROR") || text.startsWith("NO ") || text.equals("BUSY"))
				{
					event(request, ModemEvent.FAILED, text);
					return null;
				}
				event(request, text.equals("RING") ? ModemEvent.RING : ModemEvent.MESSAGE, text);
			}
			event(request, ModemEvent.FAILED, "no answer from the modem on " + provider.getDevName());
		}
		catch (Exception e)
		{
			event(request, ModemEvent.FAILED, e.toString());
		}
		return null;
	}

	private void status(String msg)
	{
		if (showExpert)
			acceptor.statusMsgEvent(msg);
	}

	private void event(int request, int type, String msg)
	{
		acceptor.modemEvent(new ModemEvent(request, type, msg));
	}
}
