// Replacement of Serialio (SerialPort library by Serialio.com, not served by any registry) with
// only the members this project calls, handing on to the javax.comm replacement.
package Serialio.modem;

/**
 * Something that happened during a request (Modem.REQ_*): a line from the modem (MESSAGE), a
 * ring (RING), the request carried out (DONE) or failed (FAILED); the message is the modem's
 * line.
 */
public class ModemEvent
{
	public static final int MESSAGE = 1;
	public static final int RING = 3;
	public static final int DONE = 5;
	public static final int FAILED = 6;

	private final int request;
	private final int type;
	private final String message;

	public ModemEvent(int request, int type, String message)
	{
		this.request = request;
		this.type = type;
		this.message = message;
	}

	public int getEventRequest()
	{
		return request;
	}

	public int getEventType()
	{
		return type;
	}

	public String getEventMessage()
	{
		return message;
	}

	public String toString()
	{
		return "ModemEvent[request=" + request + ",type=" + type + ",message=" + message + "]";
	}
}
