// Replacement of javax.comm (Java Communications API, not served by any registry) with only the
// members this project calls, handing on to com.fazecast:jSerialComm.
package javax.comm;

import java.util.EventListener;

public interface SerialPortEventListener extends EventListener
{
	void serialEvent(SerialPortEvent ev);
}
