package manager2;

/**
 * Where a UPS of the tree sits in the data store: its port (name, port index and position in the
 * port list), its index on the port and its protocol. mautil.getUPSInfo fills it from a tree node.
 */
public class UPSInfo
{
	private String sPortName = "";
	private int portIndex = 0;
	private int upsIndex = 0;
	private int protocol = 0;
	/** Position of the port in the port list (2202/2209), not its port index. */
	private int portBuf = 0;

	public String getsPortName()
	{
		return sPortName;
	}

	public void setsPortName(String sPortName)
	{
		this.sPortName = sPortName;
	}

	public int getPortIndex()
	{
		return portIndex;
	}

	public void setPortIndex(int portIndex)
	{
		this.portIndex = portIndex;
	}

	public int getUpsIndex()
	{
		return upsIndex;
	}

	public void setUpsIndex(int upsIndex)
	{
		this.upsIndex = upsIndex;
	}

	public int getProtocol()
	{
		return protocol;
	}

	public void setProtocol(int protocol)
	{
		this.protocol = protocol;
	}

	public int getPortBuf()
	{
		return portBuf;
	}

	public void setPortBuf(int portBuf)
	{
		this.portBuf = portBuf;
	}
}
