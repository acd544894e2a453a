// Replacement of Serialio (SerialPort library by Serialio.com, not served by any registry) with
// only the members this project calls, handing on to the javax.comm replacement.
package Serialio;

/**
 * The settings of a port to open: its name (a system port or a device path). The line runs at
 * 2400 bit/s, 8 data bits, 1 stop bit, no parity.
 */
public class SerialConfig
{
	private final String portName;

	public SerialConfig(String portName)
	{
		this.portName = portName;
	}

	public String getPortName()
	{
		return portName;
	}

	/**
	 * The javax.comm replacement sets no flow control (pseudo-terminals have no modem lines), so
	 * the handshake asked for is not applied.
	 */
	public void setHandshake(int handshake)
	{
	}

	/**
	 * Numeric pagers (type 1) are the only kind: the number is dialled with the message digits
	 * and no data connection follows (see Serialio.modem.Modem).
	 */
	public void setPagerType(int pagerType)
	{
	}
}
