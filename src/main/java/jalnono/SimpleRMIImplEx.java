/*
 * Extends the base RMI implementation with a SearchUpsImp built at construction, two boolean flags
 * with getters and setters, and a LocalPortInterImp whose SNMP trap port is reloaded from file
 * each time the configuration is read.
 */
package jalnono;

import java.rmi.RemoteException;

import santak.snmpm.rmi.SearchUps;
import santak.snmpm.rmi.SearchUpsImp;

import sclass.LocalPortInter;
import sclass.LocalPortInterImp;

public class SimpleRMIImplEx extends SimpleRMIImpl implements SimpleRMIInterface
{
	private static final long	serialVersionUID	= 1L;

	private SearchUpsImp searchUps;
	
	private boolean reopenSnmp;
	
	//ups监控启动项
	private boolean snmpOpened;
	

	private LocalPortInter portInter = new LocalPortInterImp();
	
    public SimpleRMIImplEx(String name) throws RemoteException
    {
    	super(name);
    	searchUps = new SearchUpsImp();
    }
    
    public SearchUps getSearchUps()
    {
    	return searchUps;
    }
    
    public boolean getReopenSnmp()
    {
    	return reopenSnmp;
    }

	public void setReopenSnmp(boolean reopenSnmp)
	{
		this.reopenSnmp = reopenSnmp;
	}

	public boolean getSnmpOpened()
	{
		return snmpOpened;
	}

	public void setSnmpOpened(boolean snmpOpened)
	{
		this.snmpOpened = snmpOpened;
	}
	
	public LocalPortInter getPortInter()
	{
		return portInter;
	}

	@Override
	public int ReadCFG(int platform)
    { 
    	// The base configuration is read first and its result is returned unchanged; the cast
    	// holds because portInter is only assigned a LocalPortInterImp here.
    	int rt = super.ReadCFG(platform);
    	
    	((LocalPortInterImp) portInter).getSnmpTrapPortFromFile();
    	
    	return rt;
    }
}
