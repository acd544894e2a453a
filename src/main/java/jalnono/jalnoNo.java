/*
 * Runs the RMI server process. It takes the port from portConfig.rmi, creates a registry there,
 * exports a SimpleRMIImplEx under a loopback URL, then watches the server through its own stub. If
 * the configured port is busy, it finds the next free one, writes it back to the file, tells the
 * user and exits, so that the next start uses the new port. The watch loop probes the server every
 * 100 ms, runs two status checks every ten seconds, and ends the process after more than 20 probe
 * failures in a row.
 */
package jalnono;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.rmi.Naming;

import javax.swing.JOptionPane;

import monitor1.log.Debug;

import sclass.SVersionClass;

import sun.rmi.registry.RegistryImpl;

import privozo.sutil;

public class jalnoNo
{
    static int testInt = 0; 	 //测试用到，判断rmi网络是否断开
    static int testExit = 0;	 //是否退出服务,为2则退出程序
    /**
     * The stub looked up from the server exported in main; it stays null if every lookup fails.
     */
    static SimpleRMIInterface myServerObject;
    static int osName = 0;
    static WarnDialog warnFrame;
 
    /**
     * Time of the last status check; starting at 0 makes the first successful probe run the checks
     * at once.
     */
    private static long oldTime = 0;
    
    public static void main( String[] argv)
    {  
    	// Makes exported stubs carry the loopback address as their host.
    	System.setProperty("java.rmi.server.hostname","127.0.0.1");
    	
	    String filePath = "";
        String cclReturn = "";
        String port = "2099";
        filePath = sutil.getPath();
        int portInt = 2099;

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
	                 
	                 try
	                 {
	                	 // A non-numeric value keeps portInt at 2099 while port holds the text.
	                	 // For example, port=abc. leaves port as "abc", which the comparison after
	                	 // the registry loop treats as a changed port.
	                	 portInt = Integer.parseInt(port);
	                 }
	                 catch (NumberFormatException nfe)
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

        String noticeString = "";

        // Tries ports upward from the configured one until a registry is created; for example,
        // 2099 busy and 2100 free gives portInt 2100. The loop has no upper bound.
        while (true)
	    {
            try
	        {
	        	new RegistryImpl(portInt);
	        	break;
	        }
	        catch (Exception e)
	        {
                 portInt++;
	        } 

	   }

        // This run ends here without exporting the server; for the example above, the rewritten
        // file gives the next start port=2100.
        if (!(port.equals(Integer.toString(portInt))))
        {
            noticeString = "Port " + port;
            noticeString = noticeString + " already in use, please restart the ";
            noticeString = noticeString + SVersionClass.getProductName();
            noticeString = noticeString + " after a moment!";
            
            osName = sutil.getosName();
            // No dialog is shown for OS code 29 or in a headless environment.
            if (osName != 29 && !java.awt.GraphicsEnvironment.isHeadless())
            {
            	JOptionPane.showMessageDialog( null, noticeString, SVersionClass.getProductName(),
        			JOptionPane.ERROR_MESSAGE);
            }
            
            port = Integer.toString(portInt);
            noticeString = "port=" + port;
            noticeString = noticeString + ".";


            try
            {
                // False truncates the file, so only the new port line remains.
                FileOutputStream fos = new FileOutputStream( filePath, false);
                PrintWriter pw = new PrintWriter(fos);

                pw.println( noticeString);
                pw.flush();
                pw.close();
                fos.close();

            }
            catch (Exception ee)
            {
            }
            
            System.exit(0);
        }

	    String serverName = "";
	    serverName = "127.0.0.1";

	    String tmpStr = "//" + serverName;
        tmpStr = tmpStr + ":";
        tmpStr = tmpStr + port;
        tmpStr = tmpStr + "/SimpleRMIImpl";

 	    try
	    {
 	        // Construction errors are logged and end the process.
 	        new SimpleRMIImplEx( tmpStr);
	    }
	    catch( Exception e)
	    { 
	    	Debug.errorLog("rmi server export error: " + e);
	    	System.exit(0);
	    } 
        new jalnoNo();

	    try
	    {
	    	// Three lookups five seconds apart. After the last failure the stub stays null, and
	    	// the loop below then only sleeps.
	    	myServerObject = (SimpleRMIInterface) Naming.lookup( tmpStr);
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
	    		myServerObject = (SimpleRMIInterface) Naming.lookup( tmpStr);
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
	    			myServerObject = (SimpleRMIInterface) Naming.lookup( tmpStr);
	    		}
	    		catch(Exception e4)
	    		{

	    		}//end catch(Exception e4)
	    	}//end catch(Exception eee)
	    }//end catch(Exception ee)

	    osName = sutil.getosName();

	    while( true)
	    {
	    	if (testExit == 2)
	    	{
	    		break;
	    	}
		    try
		    {
			    Thread.sleep(100);
		    }
		    catch (InterruptedException ee)
		    {
		    }

		    if (myServerObject != null)
		    {
	            try
	            {  
	            	// A successful probe resets the count, so testInt counts consecutive failures
	            	// only.
	            	myServerObject.getDataInt(0,201,-1,0);//只是为判断网络是否断开
	            	testInt = 0;
	            	
	            	//每10秒检查一次
	            	long nowTime = System.currentTimeMillis();
					if ((nowTime - oldTime) >= 10 * 1000)
					{
						oldTime = nowTime;
						checkMonitorRunning();//监控界面是否异常退出
						checkManagerRunning();
					}

					// When code 149 reads 2, the loop waits in 100 ms steps while any of codes
					// 131, 101 or 150 reads 1, for at most 30 seconds; an exception here also
					// counts as a failed probe.
					if (myServerObject.getDataInt(0, 149, -1, 0) == 2)
					{
						nowTime = System.currentTimeMillis();

						while ((myServerObject.getDataInt(0, 131, -1, 0) == 1 //
								|| myServerObject.getDataInt(0, 101, -1, 0) == 1//
								|| myServerObject.getDataInt(0, 150, -1, 0) == 1)//
								&& (System.currentTimeMillis() - nowTime < 30 * 1000))
						{
							try
							{
								Thread.sleep(100);
							}
							catch (InterruptedException ioe)
							{
							}
						}
					}
	            }
	            catch (Exception e)
	            {
	            	testInt++;
	            }
	            
	            // At 100 ms per pass, 21 failures take a little over two seconds plus the time
	            // spent in the calls.
	            if (testInt > 20)//连续失败超过20次则退出
	            {
	            	//超时(可能网络问题)
		        	Debug.errorLog("rmi network error");
		        	//退出服务
		        	testExit = 2;
	            }
	            
	         }//end if (myServerObject != null)	         
	     }//end while( true)

	    System.exit(0);
    }//end main
	
    private static void checkManagerRunning()
    {
    	try
    	{
    		// Code 133 is reset to 0 on every check unless it reads 2. A 0 at the next check
    		// therefore means nothing set it in the past ten seconds, and code 131 is then cleared
    		// if it was 1. Errors are ignored.
    		if (myServerObject.getDataInt(0, 133, -1, 0) == 2)
    		{
    			return;
    		}
    		
    		if (myServerObject.getDataInt(0, 133, -1, 0) == 0 //
    				&& myServerObject.getDataInt(0, 131, -1, 0) == 1)
    		{
    			myServerObject.setData(0, 131, 0, "", -1, 0);
    		}
    		
    		myServerObject.setData(0, 133, 0, "", -1, 0);
    	}
    	catch (Exception e)
    	{
    		
    	}
    }
    
    /**检查监控程序的运行状态
     * 
     */
    private static void checkMonitorRunning()
    {
    	try
    	{
    		// A value of 2 skips the check. A 0 clears code 101 if it was 1, and any other value
    		// sets 101 to 1. Then 132 is reset to 0 and code 116 is set to 11.
    		if (myServerObject.getDataInt(0, 132, -1, 0) == 2)
    		{
    			return;
    		}
    		
    		if (myServerObject.getDataInt(0, 132, -1, 0) == 0)
    		{
    			if (myServerObject.getDataInt(0, 101, -1, 0) == 1)
    			{
    				myServerObject.setData(0, 101, 0, "", -1, 0);
    			}
    		}
    		else
    		{
    			myServerObject.setData(0, 101, 1, "", -1, 0);
    		}
    		
    		myServerObject.setData(0, 132, 0, "", -1, 0);
    		myServerObject.setData(0, 116, //
					11, "", -1, 0);
    	}
    	catch (Exception e)
    	{
    		
    	}
    }
}
