// Stand-in for the native USB UPS driver (no hardware): each USB UPS is a simulated UPS
// (stubs/upssim/UpsSimulator) on a serial device, normally one end of a socat pseudo-terminal
// pair, listed in the system property "usbups.ports" (paths separated by File.pathSeparator).
// Without that property no USB UPS is attached.
package monitor1;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fazecast.jSerialComm.SerialPort;

/**
 * The UPS at position i of "usbups.ports" has vendor id 0x06DA, product id 2 and serial number
 * SIMUSB followed by i + 1, and is attached while its device exists. Its handle is i + 1 (0 =
 * none). A command goes to the UPS as it is and the reply comes back without its carriage
 * return. The driver is one for the whole process, as the native one is.
 */
public class WindowsUSB
{
	public static final int VENDOR_ID = 0x06DA;
	public static final int PRODUCT_ID = 2;
	public static final String SERIAL_PREFIX = "SIMUSB";

	/** Longest wait for a reply, in ms. */
	private static final int REPLY_TIMEOUT = 1000;

	/** Open ports by handle. */
	private static final Map ports = new HashMap();
	/** Handles by the index findUSBDevices bound them to. */
	private static final Map bound = new HashMap();

	private static String[] devices()
	{
		String list = System.getProperty("usbups.ports", "");
		return list.length() == 0 ? new String[0] : list.split(File.pathSeparator);
	}

	/**
	 * Starts the driver (macOS); the stand-in has nothing to start.
	 */
	public void Init()
	{
	}

	/**
	 * The attached UPSes, each as { serial number, vendor id, product id } (ids in decimal).
	 */
	public List findAllUSB()
	{
		List found = new ArrayList();
		String[] paths = devices();
		for (int i = 0; i < paths.length; i++)
			if (new File(paths[i]).exists())
				found.add(new String[] { SERIAL_PREFIX + (i + 1), String.valueOf(VENDOR_ID), String.valueOf(PRODUCT_ID) });
		return found;
	}

	/**
	 * Looks for the UPS and binds its handle to index (getHandleByIndex); 1 when found, 0 when
	 * not.
	 */
	public int findUSBDevices(String serial, int pid, int vid, int index)
	{
		long handle = findDevice(pid, vid, serial);
		synchronized (WindowsUSB.class)
		{
			if (handle == 0)
				bound.remove(Integer.valueOf(index));
			else
				bound.put(Integer.valueOf(index), Long.valueOf(handle));
		}
		return handle == 0 ? 0 : 1;
	}

	public long getHandleByIndex(int index)
	{
		synchronized (WindowsUSB.class)
		{
			Long handle = (Long) bound.get(Integer.valueOf(index));
			return handle == null ? 0 : handle.longValue();
		}
	}

	/**
	 * Opens the UPS with these ids; its handle, or 0 when it is not attached.
	 */
	public long findDevice(int pid, int vid, String serial)
	{
		String[] paths = devices();
		for (int i = 0; i < paths.length; i++)
		{
			if (pid != PRODUCT_ID || vid != VENDOR_ID || !(SERIAL_PREFIX + (i + 1)).equals(serial))
				continue;
			long handle = i + 1;
			synchronized (WindowsUSB.class)
			{
				if (!new File(paths[i]).exists())
				{
					closeUSB(handle);
					return 0;
				}
				if (ports.get(Long.valueOf(handle)) != null)
					return handle;
				SerialPort port = SerialPort.getCommPort(paths[i]);
				if (!port.openPort())
					return 0;
				port.setComPortParameters(2400, 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);
				port.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 50, 0);
				ports.put(Long.valueOf(handle), port);
				return handle;
			}
		}
		return 0;
	}

	public String OrderUPS(String cmd, int replyLen, long dev)
	{
		return OrderUPS(cmd, cmd.length(), replyLen, dev);
	}

	/**
	 * Sends the first cmdLen characters of cmd and returns the reply, at most replyLen
	 * characters up to its carriage return; "" when none is expected (replyLen 0) or none came.
	 */
	public String OrderUPS(String cmd, int cmdLen, int replyLen, long dev)
	{
		SerialPort port;
		synchronized (WindowsUSB.class)
		{
			port = (SerialPort) ports.get(Long.valueOf(dev));
		}
		if (port == null)
			return "";
		byte[] one = new byte[1];
		while (port.bytesAvailable() > 0 && port.readBytes(one, 1) == 1)
			;
		byte[] out = cmd.substring(0, cmdLen).getBytes();
		if (port.writeBytes(out, out.length) != out.length)
		{
			closeUSB(dev);
			return "";
		}
		StringBuffer reply = new StringBuffer();
		long end = System.currentTimeMillis() + REPLY_TIMEOUT;
		while (replyLen > 0 && reply.length() < replyLen && System.currentTimeMillis() < end)
		{
			int n = port.readBytes(one, 1);
			if (n < 0)
			{
				closeUSB(dev);
				break;
			}
			if (n == 1)
			{
				if (one[0] == '\r')
					break;
				reply.append((char) (one[0] & 0xFF));
			}
		}
		return reply.toString();
	}

	public void closeUSB(long dev)
	{
		SerialPort port;
		synchronized (WindowsUSB.class)
		{
			port = (SerialPort) ports.remove(Long.valueOf(dev));
		}
		if (port != null)
			port.closePort();
	}
}
