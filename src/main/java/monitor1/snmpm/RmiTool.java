package monitor1.snmpm;

import manager2.Manager2;
import manager2.mautil;

import monitor1.Monitor1;
import monitor1.SnmpUtil;
import monitor1.util;

import santak.snmpm.api.Product;
import santak.snmpm.gui.GuiTool;
import santak.snmpm.rmi.SearchUps;

import privozo.sutil;

/**
 * Class for snmpm rmi interface.
 * Only for monitor & manager modules.
 * snmpm use rmi interface for device config. 
 */
public class RmiTool
{
    /**
     * Defaults to the monitor module. The manager must call setMonitor(false) before using any
     * accessor.
     */
    private static boolean isMonitor = true;
    /**
     * Installs the caption and config implementations once, when RmiTool is first initialized, so
     * they are in place before any of its methods run.
     */
    static
    {
		GuiTool.setCaption( new CaptionImp() );
		Product.setConfig( new ConfigImp() );
    }
    private RmiTool()
    {
		
    }
    /**
     * Set the usage indicator.
     * It is true if called in monitor module.
     * @param monitor - true if called in monitor module.
     */
    public static void setMonitor(boolean monitor)
    {
		isMonitor = monitor;
    }
    /**
     * Get the usage indicator.
     * It is true if called in monitor module.
     * @return - the usage indicator. 
     * @see #setMonitor(boolean)
     */
    public static boolean getMonitor()
    {
		return isMonitor;
    }
    //==================================
    // search ups
    //==================================
    /**
     * Return the SearchUps object of the server object.
     */
    public static SearchUps getSearchUps() throws Exception
    {
		// Each accessor below routes to the monitor or the manager back end by isMonitor.
		if(isMonitor)
			return monitor1.Monitor1.myServerObject.getSearchUps();
		else
			return manager2.Manager2.myServerObject.getSearchUps();
    } 
    //==================================
    // SnmpPort
    //==================================
    /**
     * Return the webSnmp trap port.
     * @return the webSnmp trap port.
     */
    public static int getSnmpTrapPort()
    {
		// Returns 0 when the remote call throws, so callers cannot tell a failure from a port of
		// 0.
		int port = 0;
		try
		{
		    if(isMonitor)
		        port = monitor1.Monitor1.myServerObject.getPortInter().getSnmpTrapPort();
		    else
		        port = manager2.Manager2.myServerObject.getPortInter().getSnmpTrapPort();
		}
		catch(Exception e)
		{}
		return port;
    }
    /**
     * Set the webSnmp trap port.
     * @param port - the webSnmp trap port.
     */
    public static void setSnmpTrapPort(int port)
    {
	    // A failed remote call is ignored, and the caller gets no indication.
	    try
		{
		    if(isMonitor)
		        monitor1.Monitor1.myServerObject.getPortInter().setSnmpTrapPort(port);
		    else
		        manager2.Manager2.myServerObject.getPortInter().setSnmpTrapPort(port);
		}
		catch(Exception e)
		{}
	}
    //==================================
    // get/set UPS info data
    //==================================
    /**
     * Return the int value from the ups info data.
     * @param field - the ups info data item id.
     * @param arrayIndex - the array index.
     * @return the int value.
     */
	public static int getDataInt(int field, int arrayIndex)
    {
		if(isMonitor)
		{
			return util.cclgetDataInt(Monitor1.osName,field,arrayIndex,0);
		}
		else
		{
		    return mautil.magetDataInt(Manager2.osName,field,arrayIndex,0);
		}
	}
	/**
     * Set the int value to the ups info data.
     * @param field - the ups info data item id.
     * @param arrayIndex - the array index.
     * @param value - the int value.
     */
	public static void setDataInt(int field,int arrayIndex,int value)
    {
		if(isMonitor)
		{
			util.cclsetData(Monitor1.osName,field,value,"",arrayIndex,0);
		}
		else
		{
		    mautil.masetData(Manager2.osName,field,value,"",arrayIndex,0);
		}
	}
	/**
     * Return the long value from the ups info data.
     * @param field - the ups info data item id.
     * @param arrayIndex - the array index.
     * @return the long value.
     */
	public static long getDataLong(int field,int arrayIndex)
    {
		if(isMonitor)
		{
			return util.tool.cclgetDataLong(Monitor1.osName,field,arrayIndex);
		}
		else
		{
		    return mautil.tool.magetDataLong(Manager2.osName,field,arrayIndex);
		}
	}
	/**
     * Set the long value to the ups info data.
     * @param field - the ups info data item id.
     * @param arrayIndex - the array index.
     * @param value - the long value.
     */
	public static void setDataLong(int field, int arrayIndex,long value)
    {
		if(isMonitor)
		{
			util.cclsetData(Monitor1.osName,field,arrayIndex,"",value,0);
		}
		else
		{
		    mautil.masetData(Manager2.osName,field,arrayIndex,"",value,0);
		}
	}
	/**
     * Return the String value from the ups info data.
     * @param field - the ups info data item id.
     * @param arrayIndex - the array index.
     * @return the String value.
     */
    public static String getDataString(int field,int arrayIndex )
    {
		if(isMonitor)
		{
			return util.cclgetDataString(Monitor1.osName,field,arrayIndex,0);
		}
		else
		{
		    return mautil.magetDataString(Manager2.osName,field,arrayIndex,0);
		}
	}
	/**
     * Set the String value to the ups info data.
     * @param field - the ups info data item id.
     * @param arrayIndex - the array index.
     * @param value - the String value.
     */
    public static void setDataString(int field, int arrayIndex, String value)
    {
		if(isMonitor)
		{
			util.cclsetData(Monitor1.osName,field,-1,value,arrayIndex,0);
		}
		else
		{
		    mautil.masetData(Manager2.osName, field,-1, value,arrayIndex,0);
		}
	}
	/**
     * Return the extended int value from the ups info data.
     * @param field - the ups info data item id.
     * @param arrayIndex - the array index.
     * @param ext - the extension argument.
     * @return the int value.
     */
    public static int getDataIntExt(int field, int arrayIndex, int ext)
    {
		if(isMonitor)
		{
			return util.cclgetDataIntExt(Monitor1.osName,field,arrayIndex,0,ext);
		}
		else
		{
		    return mautil.magetDataIntExt(Manager2.osName,field,arrayIndex,0,ext);
		}
	}
	/**
     * Return the int value of a UPS info item.
     * @param field - the ups info data item id.
     * @param portIndex - the port index.
     * @param UPSIndex - the ups index.
     * @param arrayIndex - the array index.
     * @return the int value.
     */
    public static int getUPSInfoInt(int field, int portIndex, int UPSIndex, int arrayIndex)
    {
		if(isMonitor)
		{
			return util.cclgetUPSInfoInt(Monitor1.osName,field,portIndex,UPSIndex,arrayIndex,0);
		}
		else
		{
		    return mautil.magetUPSInfoInt(Manager2.osName,field,portIndex,UPSIndex,arrayIndex,0);
		}
	}
	/**
     * Return the String value of a UPS info item.
     * @param field - the ups info data item id.
     * @param portIndex - the port index.
     * @param UPSIndex - the ups index.
     * @param arrayIndex - the array index.
     * @return the String value.
     */
    public static String getUPSInfoString(int field, int portIndex, int UPSIndex, int arrayIndex)
    {
		if(isMonitor)
		{
			return util.cclgetUPSInfoString(Monitor1.osName,field,portIndex,UPSIndex,arrayIndex,0);
		}
		else
		{
		    return mautil.magetUPSInfoString(Manager2.osName,field,portIndex,UPSIndex,arrayIndex,0);
		}
	}
	/**
     * Return the long value of a UPS info item.
     * @param field - the ups info data item id.
     * @param portIndex - the port index.
     * @param UPSIndex - the ups index.
     * @return the long value.
     */
    public static long getUPSInfoLong(int field, int portIndex, int UPSIndex)
    {
		if(isMonitor)
		{
			return util.cclgetUPSInfoLong(Monitor1.osName,field,portIndex,UPSIndex,0);
		}
		else
		{
		    return mautil.magetUPSInfoLong(Manager2.osName,field,portIndex,UPSIndex,0);
		}
	}
	/**
     * Set a UPS info item.
     * @param field - the ups info data item id.
     * @param d1 - the int value.
     * @param s1 - the String value.
     * @param L1 - the long value.
     * @param portIndex - the port index.
     * @param UPSIndex - the ups index.
     * @param i1 - the array index.
     * @return the result of the set call.
     */
    public static int setUPSInfoData(int field, int d1, String s1, long L1, int portIndex, int UPSIndex, int i1)
    {
		if(isMonitor)
		{
			return util.cclsetUPSInfoData(Monitor1.osName,field,d1,s1,L1,portIndex,UPSIndex,i1,0);
		}
		else
		{
		    return mautil.masetUPSInfoData(Manager2.osName,field,d1,s1,L1,portIndex,UPSIndex,i1,0);
		}
	}
    //==================================
	// other
	//==================================
	/**
	 * Write the webSnmp event log.
	 * @param areaName - the area name string.
	 * @param deviceName - the device name string.
	 * @param sIP - the device ip address string.
	 * @param sEvent - the webSnmp event string.
	 * @param evId - the webSnmp event id.
	 * @return the result of SnmpUtil.uSNMPEventLog.
	 */
	public static int uSNMPEventLog(String areaName,String deviceName,String sIP,String sEvent,int evId) 
	{
	    long tmpLong = System.currentTimeMillis();
	    // The date string is split at its first comma into date and time. With no comma, both stay
	    // empty strings. This always logs through the monitor's SnmpUtil, whatever isMonitor is.
	    String sdateTime = sutil.dateLongToString(1, tmpLong, 2, 0);
	    int commaPos = sdateTime.indexOf(",", 0);
	    String sDate = "";
	    String sTime = "";
	    
	    if (commaPos != -1)
		{ 
		    sDate = sdateTime.substring(0, commaPos);
		    sTime = sdateTime.substring(commaPos +1, sdateTime.length());
		}
		return SnmpUtil.uSNMPEventLog(Monitor1.osName, areaName, deviceName, sIP, sDate,sTime,sEvent,evId);
	}
	
	/**
	 * Write the webSnmp config file.
	 * @see SnmpUtil#writeSNMPCFG .
	 */
	public static int writeSNMPCFG()
	{
		if(isMonitor)
			return SnmpUtil.writeSNMPCFG(Monitor1.osName);
		else
			return mautil.writeSNMPCFG(Manager2.osName); //config manager2
    }
    
	/**
	 * Return true if running on Windows.
	 * @return true if running on Windows.
	 */
	public static boolean isWin()
	{
		// In the monitor module, copies the monitor OS name into Manager2.osName so the mautil
		// check reads a set value. This overwrites that static field as a side effect.
		if(isMonitor)
			Manager2.osName = Monitor1.osName;
		
		return mautil.isWin();
	}
	
	/**
	 * Return true if running on Linux.
	 * @return true if running on Linux.
	 */
	public static boolean isLinux()
	{
		if(isMonitor)
			Manager2.osName = Monitor1.osName;
		return mautil.isLinux();
	}
	
    //==================================
    // Captions
    //==================================
	public static String getCaption(String capId)
	{
	    String caption;
	    if(isMonitor)
	    	caption = util.mgetResourceMsg(capId);
	    else
	    	caption= mautil.magetResourceMsg(capId);
	    
	    // Falls back to the id itself when the message is null or empty, so the result is never
	    // null.
	    if(caption!=null && caption.length() != 0){
	    	return caption;
	    }
	    else
	    	return capId;
	}
	public static String getRootAreaName()
    {
		    return getCaption("SNMP_AllDevice");
    }    
}
