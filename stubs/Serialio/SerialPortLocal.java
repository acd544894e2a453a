// Replacement of Serialio (SerialPort library by Serialio.com, not served by any registry) with
// only the members this project calls, handing on to the javax.comm replacement.
package Serialio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;

/**
 * An open serial port; the constructor opens it with DTR raised.
 */
public class SerialPortLocal
{
	private final SerialPort port;

	public SerialPortLocal(SerialConfig config) throws IOException
	{
		try
		{
			port = CommPortIdentifier.getPortIdentifier(config.getPortName()).open("SerialPortLocal", 2000);
			port.setSerialPortParams(2400, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
		}
		catch (Exception e)
		{
			throw new IOException("cannot open " + config.getPortName() + ": " + e);
		}
		port.setDTR(true);
	}

	public void setDTR(boolean on)
	{
		port.setDTR(on);
	}

	public void close()
	{
		port.close();
	}

	InputStream getInputStream() throws IOException
	{
		return port.getInputStream();
	}

	OutputStream getOutputStream() throws IOException
	{
		return port.getOutputStream();
	}
}
