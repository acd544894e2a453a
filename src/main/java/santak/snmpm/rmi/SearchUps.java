package santak.snmpm.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * State of the SNMP device search, held by the data store and shared by the monitor and the
 * manager.
 */
public interface SearchUps extends Remote
{
	/**
	 * True once a running search has been asked to stop.
	 */
	boolean readCancel() throws RemoteException;

	void writeCancel(boolean cancel) throws RemoteException;
}
