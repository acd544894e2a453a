// Replacement of javax.comm (Java Communications API, not served by any registry) with only the
// members this project calls, handing on to com.fazecast:jSerialComm.
package javax.comm;

import java.util.EventObject;

public class SerialPortEvent extends EventObject
{
	public static final int DATA_AVAILABLE = 1;

	private final int eventType;

	public SerialPortEvent(SerialPort srcport, int eventtype)
	{
		super(srcport);
		eventType = eventtype;
	}

	public int getEventType()
	{
		return eventType;
	}
}
