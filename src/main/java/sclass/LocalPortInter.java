package sclass;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The SNMP trap port, held by the data store so that a change made in the manager reaches the
 * monitor.
 */
public interface LocalPortInter extends Remote
{
	int getSnmpTrapPort() throws RemoteException;

	void setSnmpTrapPort(int port) throws RemoteException;
}
