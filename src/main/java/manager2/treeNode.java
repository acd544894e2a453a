/*
 * Plain data object for one tree node: display name, IP address, icon status, UPS address, a type
 * from the TYPE_ constants and a location from the LOCATION_ constants. toString returns the name,
 * and DefaultMutableTreeNode shows its user object through toString, so tree cells and
 * DeviceListPane's parent-port and serial checks see this name text.
 */
package manager2;

public class treeNode
{
    protected String m_sName = "";
    protected int m_iIconStatus = 0;
    protected String m_sIPAddress = "";
    protected int m_iUPSAddress = 0;
    /**
     * Type of tree node.
     */
    public static final int TYPE_ROOT = 0;
    
    public static final int TYPE_LAN = 1;
    
    public static final int TYPE_WAN = 2;
    
    public static final int TYPE_SNMP = 3;
    
    public static final int TYPE_AGENT = 4;
    
    public static final int TYPE_PORT = 5;
    
    public static final int TYPE_UPS = 6;
    
    public static final int TYPE_MODULE = 7;
    
    public static final int TYPE_CABINET = 8;
    
    public static final int TYPE_AREA = 9;
    
    public static final int TYPE_SNMPDEVICE = 10;
    
    public static final int TYPE_INVERTER = 11;
    
    public static final int TYPE_STS = 12;
    
    public static final int TYPE_RECTIFIER = 13;
    
    /**
     * TreeNode's location.
     */
    public static final int LOCATION_LAN = 0;
    public static final int LOCATION_WAN = 1;
    
    private int type;
    /**
     * LOCATION_LAN is the default both here and in the four-argument constructor.
     */
    private int location = LOCATION_LAN;
    
    /**
     * Delegates with icon status 0 and LOCATION_LAN.
     */
    public treeNode(String name, String sIP, String model, int type) {
    	this(name, sIP, model, type, 0, LOCATION_LAN);
    }
    
    /**
     * Neither constructor sets the UPS address, which stays 0 until setUPSAddress is called.
     */
    public treeNode(String name, String sIP, String model, int type, int iIconStatus, int location)
    {
    	m_sName = name;
    	m_sIPAddress = sIP;
    	this.type = type;
    	m_iIconStatus = iIconStatus;
        this.location = location;
    }

    /**
     * get the status of the node.
     */
    public int getIconStatus()
    {
	    return(m_iIconStatus);
    }

    public String getName()
    {
        return(m_sName);
    }

    public String getIP()
    {
	    return(m_sIPAddress);
    }

    public String toString()
    {
	    return(m_sName);
    }

    public int getUPSAddress()
    {
    	return(m_iUPSAddress);
    }

    public void setName(String sName)
    {
    	m_sName = sName;
    }

    public void setIP(String sIP)
    {
    	m_sIPAddress = sIP;
    }

    public void setIconStatus(int iIconStatus)
    {
	    m_iIconStatus = iIconStatus;
    }

    public void setUPSAddress(int iAddress)
    {
    	m_iUPSAddress = iAddress;
    }
    
    public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

    public int getLocation() {
        return location;
    }
    public void setLocation(int location) {
        this.location = location;
    }
}
