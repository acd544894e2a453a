// Replacement of Serialio (SerialPort library by Serialio.com, not served by any registry) with
// only the members this project calls, handing on to the javax.comm replacement.
package Serialio.modem;

import java.io.IOException;

/**
 * What a Modem needs from the program that owns the port: the DTR line (dropping it hangs up)
 * and the port's name for its messages.
 */
public interface ModemInterfaceProvider
{
	void setDTR(boolean on) throws IOException;

	String getDevName();
}
