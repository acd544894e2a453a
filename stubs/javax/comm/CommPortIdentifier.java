// Replacement of javax.comm (Java Communications API, not served by any registry) with only the
// members this project calls, handing on to com.fazecast:jSerialComm.
package javax.comm;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A serial port by name. The system's ports come from jSerialComm; a port can also be named by
 * its device path (a pseudo-terminal such as /dev/pts/3, or a symlink made by socat). Extra
 * paths listed in the system property "javax.comm.ports" (separated by File.pathSeparator) are
 * enumerated as well, so code that picks its port from the list can be pointed at such a device.
 */
public class CommPortIdentifier
{
	public static final int PORT_SERIAL = 1;

	private final String name;

	private CommPortIdentifier(String name)
	{
		this.name = name;
	}

	public static Enumeration getPortIdentifiers()
	{
		Vector ports = new Vector();
		com.fazecast.jSerialComm.SerialPort[] system = com.fazecast.jSerialComm.SerialPort.getCommPorts();
		for (int i = 0; i < system.length; i++)
			ports.add(new CommPortIdentifier(system[i].getSystemPortPath()));
		String extra = System.getProperty("javax.comm.ports", "");
		String[] paths = extra.split(File.pathSeparator);
		for (int i = 0; i < paths.length; i++)
			if (paths[i].length() > 0)
				ports.add(new CommPortIdentifier(paths[i]));
		return ports.elements();
	}

	/**
	 * A listed port or an existing device path.
	 */
	public static CommPortIdentifier getPortIdentifier(String portName) throws NoSuchPortException
	{
		if (new File(portName).exists())
			return new CommPortIdentifier(portName);
		Enumeration ports = getPortIdentifiers();
		while (ports.hasMoreElements())
		{
			CommPortIdentifier id = (CommPortIdentifier) ports.nextElement();
			if (id.getName().equals(portName))
				return id;
		}
		throw new NoSuchPortException();
	}

	public String getName()
	{
		return name;
	}

	public int getPortType()
	{
		return PORT_SERIAL;
	}

	/**
	 * Opens the port at once; the timeout is not waited out. The port reads in blocking mode, as
	 * javax.comm ports do until a receive timeout is set.
	 */
	public SerialPort open(String appName, int timeout) throws PortInUseException
	{
		com.fazecast.jSerialComm.SerialPort port = com.fazecast.jSerialComm.SerialPort.getCommPort(name);
		if (!port.openPort())
			throw new PortInUseException();
		port.setComPortTimeouts(com.fazecast.jSerialComm.SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 0, 0);
		return new SerialPort(port, name);
	}
}
