/*
 * Builds the loopback RMI URL from the port in portConfig.rmi and looks up the server stub with a
 * bounded number of retries.
 */
package jalnono;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.rmi.Naming;

import privozo.sutil;

public class rmiUtil
{
	public static String getServerURL()
	{
		String port = "2099";

		String filePath = sutil.getPath();
		filePath = filePath + "portConfig.rmi";

		try
		{
			 FileInputStream fis = new FileInputStream( filePath);
			 InputStreamReader isr = new InputStreamReader( fis);
			 LineNumberReader lnr = new LineNumberReader( isr);

			 try 
			 {
				 // Takes the text between the first '=' and the first '.'. The default 2099 stays
				 // on a missing file, an empty line or a dot before the equals sign.
				 String oneLine = lnr.readLine();
				 if (oneLine == null)
					 oneLine = "";
				 int first = oneLine.indexOf( "=");
				 int second = oneLine.indexOf( ".");
				
				 if ( first != -1 && second != -1)
				 {
					 first = first + 1;
					 try
					 {
						 port = oneLine.substring(first, second);
					 }
					 catch( Exception exc)
					 {
					
					 }
				 }
			 }
			 catch( IOException  io1)
			 {
			
			 }
			
	
			 lnr.close();
			 isr.close();
			 fis.close();
		}
		catch( FileNotFoundException f)
		{
			 
		}
		catch(IOException  io2)
		{
			
		}
		
		String ret = "rmi://127.0.0.1:";
		ret = ret + port;
		ret = ret + "/SimpleRMIImpl";
		
		return ret;
	}
	
	public static SimpleRMIInterface connectRMIServer(int delay, int tryTimes)
	{
		SimpleRMIInterface serverObject = null;
		String url = getServerURL();
		// Each failed lookup sleeps delay ms, including the last one. So connectRMIServer(1000, 3)
		// with no server returns null after about three seconds, and a tryTimes of 0 or less
		// returns null at once.
		for (int i = 0; i < tryTimes; i++)
		{
			try
			{
				serverObject = (SimpleRMIInterface) Naming.lookup(url);
			}
			catch (Exception e)
			{
				try
				{
					Thread.sleep(delay);
				}
				catch (Exception ee)
				{
				}
			}
	
			if (serverObject != null)
			{
				break;
			}
		}
		
		return serverObject;
	}
}
