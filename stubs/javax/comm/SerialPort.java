// Replacement of javax.comm (Java Communications API, not served by any registry) with only the
// members this project calls, handing on to com.fazecast:jSerialComm.
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.fazecast.jSerialComm.SerialPortDataListener;

/**
 * An open serial port. The javax.comm values of DATABITS_8, STOPBITS_1 and PARITY_NONE are the
 * same numbers jSerialComm takes, so they are handed on unchanged.
 */
public class SerialPort
{
	public static final int DATABITS_8 = 8;
	public static final int STOPBITS_1 = 1;
	public static final int PARITY_NONE = 0;

	private final com.fazecast.jSerialComm.SerialPort port;
	private final String name;
	private SerialPortEventListener listener;

	SerialPort(com.fazecast.jSerialComm.SerialPort port, String name)
	{
		this.port = port;
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setSerialPortParams(int baudrate, int dataBits, int stopBits, int parity)
		throws UnsupportedCommOperationException
	{
		if (!port.setComPortParameters(baudrate, dataBits, stopBits, parity))
			throw new UnsupportedCommOperationException();
	}

	/**
	 * Pseudo-terminals have no modem lines; the request is then ignored, as the result is.
	 */
	public void setDTR(boolean dtr)
	{
		if (dtr)
			port.setDTR();
		else
			port.clearDTR();
	}

	public void setRTS(boolean rts)
	{
		if (rts)
			port.setRTS();
		else
			port.clearRTS();
	}

	public InputStream getInputStream() throws IOException
	{
		return port.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException
	{
		return port.getOutputStream();
	}

	public void addEventListener(SerialPortEventListener lsnr)
	{
		listener = lsnr;
	}

	/**
	 * Each arrival of data calls the listener's serialEvent with DATA_AVAILABLE.
	 */
	public void notifyOnDataAvailable(boolean enable)
	{
		port.addDataListener(new SerialPortDataListener()
		{
			public int getListeningEvents()
			{
				return com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_DATA_AVAILABLE;
			}

			public void serialEvent(com.fazecast.jSerialComm.SerialPortEvent event)
			{
				SerialPortEventListener l = listener;
				if (l != null)
					l.serialEvent(new SerialPortEvent(SerialPort.this, SerialPortEvent.DATA_AVAILABLE));
			}
		});
	}

	public void removeEventListener()
	{
		port.removeDataListener();
		listener = null;
	}

	public void close()
	{
		port.removeDataListener();
		port.closePort();
	}
}
