package sclass;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import privozo.sutil;

/**
 * The SNMP trap port of the data store, saved in SNMPPORT.CFG in the install folder as one line
 * with the number.
 */
public class LocalPortInterImp extends UnicastRemoteObject implements LocalPortInter
{
	private static final long serialVersionUID = 1L;

	/** The standard SNMP trap port, used until one is saved. */
	public static final int DEFAULT_PORT = 162;

	public static final String FILE_NAME = "SNMPPORT.CFG";

	private int snmpTrapPort = DEFAULT_PORT;

	public LocalPortInterImp() throws RemoteException
	{
		super();
		getSnmpTrapPortFromFile();
	}

	public synchronized int getSnmpTrapPort()
	{
		return snmpTrapPort;
	}

	public synchronized void setSnmpTrapPort(int port)
	{
		snmpTrapPort = port;
		try
		{
			PrintWriter pw = new PrintWriter(new FileOutputStream(sutil.getPath() + FILE_NAME, false));
			pw.println(port);
			pw.close();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Reloads the saved port; a missing or unreadable file keeps the current one.
	 */
	public synchronized int getSnmpTrapPortFromFile()
	{
		try
		{
			LineNumberReader lnr = new LineNumberReader(new InputStreamReader(new FileInputStream(sutil.getPath() + FILE_NAME)));
			try
			{
				snmpTrapPort = Integer.parseInt(lnr.readLine().trim());
			}
			finally
			{
				lnr.close();
			}
		}
		catch (Exception e)
		{
		}
		return snmpTrapPort;
	}
}
