// Replacement of Serialio (SerialPort library by Serialio.com, not served by any registry) with
// only the members this project calls, handing on to the javax.comm replacement.
package Serialio;

import java.io.IOException;
import java.io.InputStream;

/**
 * What the port receives. read blocks until a byte comes; available tells whether one is there.
 */
public class SerInputStream extends InputStream
{
	private final InputStream in;

	public SerInputStream(SerialPortLocal port) throws IOException
	{
		in = port.getInputStream();
	}

	public int read() throws IOException
	{
		return in.read();
	}

	public int available() throws IOException
	{
		return in.available();
	}
}
