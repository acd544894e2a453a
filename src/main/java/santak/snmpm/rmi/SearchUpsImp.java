/*
 * Holds the search-cancel flag for RMI callers; both methods lock this instance, so each
 * readCancel sees the latest writeCancel.
 */
package santak.snmpm.rmi;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class SearchUpsImp extends UnicastRemoteObject implements SearchUps
{
	private static final long serialVersionUID = 1L;

	private boolean cancel;

	public SearchUpsImp() throws RemoteException
	{
		super();
	}

	public synchronized boolean readCancel()
	{
		return cancel;
	}

	public synchronized void writeCancel(boolean cancel)
	{
		this.cancel = cancel;
	}
}
