// Replacement of Serialio (SerialPort library by Serialio.com, not served by any registry) with
// only the members this project calls, handing on to the javax.comm replacement.
package Serialio;

import java.io.IOException;
import java.io.OutputStream;

/**
 * What the port sends.
 */
public class SerOutputStream extends OutputStream
{
	private final OutputStream out;

	public SerOutputStream(SerialPortLocal port) throws IOException
	{
		out = port.getOutputStream();
	}

	public void write(int b) throws IOException
	{
		out.write(b);
	}

	public void write(byte[] b, int off, int len) throws IOException
	{
		out.write(b, off, len);
	}

	public void flush() throws IOException
	{
		out.flush();
	}
}
