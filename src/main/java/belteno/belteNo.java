/*
 * Connects as an RMI client to a server on the loopback address. The port comes from the first
 * line of portConfig.rmi in the folder given by sutil.getPath(), or is 2099 when that line can't
 * be used. It makes up to six lookups five seconds apart and ends the process if all of them fail.
 * It then polls getDataInt(1,122,-1,0) once a second for up to ten seconds. Finally it sends
 * setData(1,115,...) with 1 or 2, chosen from the OS code that sutil.getosName() returns.
 */
package belteno;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.rmi.Naming;

import privozo.sutil;

import jalnono.SimpleRMIInterface;

public class belteNo {

    public static void main(String[] args) {
    	SimpleRMIInterface beltenoServerObject = null;
    	String serverName = new String("");
	    // Read before connecting, and used only in the final branch that picks the value sent with
	    // code 115.
	    int osName = sutil.getosName();
	    serverName = "127.0.0.1";
	    
	    if (serverName == "") {
	    	serverName = "127.0.0.1";
	    }
	    String filePath = "";
        String cclReturn = "";
        // The default is kept when the file is missing or empty, when its first line lacks '=' or
        // '.', or when the dot comes before the equals sign so that substring throws.
        String port = "2099";
        filePath = sutil.getPath();

        filePath = filePath + "portConfig.rmi";
	    try
        {
            FileInputStream fis = new FileInputStream( filePath);
            InputStreamReader isr = new InputStreamReader( fis);
            LineNumberReader lnr = new LineNumberReader( isr);

                try
                {
                    cclReturn = lnr.readLine();
                    if (cclReturn == null)
                        cclReturn = "";
                    // The port is the text between the first '=' and the first '.', so the line
                    // port=2100. yields 2100; the text is not checked to be numeric here.
                    int first = cclReturn.indexOf("=");
                    int second = cclReturn.indexOf(".");

                    if (first != -1 && second != -1)
                    {
                        first = first + 1;
                        try
                        {
                            port = cclReturn.substring(first, second);
                        }
                        catch (Exception exc)
                        {

                        }
                    }
                }
                catch (IOException io1)
                {

                }

            lnr.close();
            isr.close();
            fis.close();


        }
        catch (FileNotFoundException fe)
        {

        }
        catch (IOException io2)
        {

        }
	    
        String tmpStr = "rmi://" + serverName;
        tmpStr = tmpStr + ":";
        tmpStr = tmpStr + port;
        tmpStr = tmpStr + "/SimpleRMIImpl";

	    try
	    {
	    	// Each failed lookup sleeps five seconds before the next one, so six lookups add up to
	    	// about 25 seconds of waiting before the process exits on the sixth failure.
	    	beltenoServerObject = (SimpleRMIInterface) Naming.lookup( tmpStr);
	    }
	    catch(Exception ee)
	    {
	    	try
	    	{
	    		Thread.sleep(5000);
	    	}
	    	catch(Exception e)
	    	{
	    		
	    	}
	    	try
	    	{
	    		beltenoServerObject = (SimpleRMIInterface) Naming.lookup( tmpStr);
	    	}
	    	catch(Exception eee)
	    	{
	    		try
		    	{
		    		Thread.sleep(5000);
		    	}
		    	catch(Exception e)
		    	{
		    		
		    	}
	    		try
	    		{
	    			beltenoServerObject = (SimpleRMIInterface) Naming.lookup( tmpStr);
	    		}
	    		catch(Exception eeee)
	    		{
	    			try
			    	{
			    		Thread.sleep(5000);
			    	}
			    	catch(Exception e)
			    	{
			    		
			    	}

	    			try
	    			{
	    				beltenoServerObject = (SimpleRMIInterface) Naming.lookup( tmpStr);
	    			}
	    			catch(Exception eeeee)
	    			{
	    				try
				    	{
				    		Thread.sleep(5000);
				    	}
				    	catch(Exception e)
				    	{
				    		
				    	}
				    	
				    	try
	    				{
				    		beltenoServerObject = (SimpleRMIInterface) Naming.lookup( tmpStr);
	    				}
	    				catch(Exception eeeeee)
	    				{
	    					try
					    	{
					    		Thread.sleep(5000);
					    	}
					    	catch(Exception e)
					    	{
					    		
					    	}
					    	
					    	try
		    				{
					    		beltenoServerObject = (SimpleRMIInterface) Naming.lookup( tmpStr);
		    				}
		    				catch(Exception e2)
		    				{
		    					System.exit(0);
		    				}
	    				}
	    			}
	    		}
	    	}
	    }
	    
	    // Starting at 1 lets the loop run. An exception from the call leaves the previous value in
	    // place, so only a returned value other than 1, or the ten-second limit, ends the wait.
	    int tmpInt = 1;
		long nowTime = System.currentTimeMillis();
        while ((System.currentTimeMillis() - nowTime) < 10000 && tmpInt == 1)
        {
			try
        	{
			 	tmpInt = beltenoServerObject.getDataInt(1,122,-1,0);
        	}
        	catch(Exception e)
        	{
        		
        	}

        	if (tmpInt == 0)//wpUps关闭完成时为0
        		break;
        	
        	try
        	{
        		Thread.sleep( 1000);
        	}
			catch (Exception e)
        	{
			}

        }
        
        try
        {
            // Codes 1, 2, 10, 11, 12, 23 and 29 send 1 with code 115, and any other code sends 2;
            // errors from the remote call are ignored.
            if (osName != 11 && osName != 23 && osName != 1 && osName != 12
                    && osName != 29 && osName != 2 && osName != 10)
            {
            	beltenoServerObject.setData(1,115,2,"",-1,0);
            }
            else
            {
            	beltenoServerObject.setData(1,115,1,"",-1,0);
            }
        }
        catch (Exception exc)
        {

        }
	}
}
