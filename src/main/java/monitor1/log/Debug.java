package monitor1.log;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

import monitor1.Monitor1;

import privozo.ErrorLog;
import privozo.sutil;

/** Class for debug output.
	
*/
public class Debug
{	
	/** Debug mode flag.
	*/
	public static boolean debug = false;

	/**
	 * Resolved against path at each read; not created here, only read if present.
	 */
	private final static String debugCfgFile = "debugMonitor.txt";
	private final static String debugOutFile = "MonitorDebugOutput.txt";
	private final static String path = sutil.getPath();


	private Debug()
	{
	}

	/** Read the Debug Setting from the file when start up 
	*/
	public static void readDebugFlag()
	{
		String fileName = path + debugCfgFile;
		FileInputStream fis = null;
		try
		{
			fis = new FileInputStream(fileName);
			InputStreamReader isr = new InputStreamReader(fis);
			LineNumberReader lnr = new LineNumberReader(isr);
			String cclReturn = lnr.readLine();
			// Only the first line counts: exactly 1 turns debug on, any other number turns it off.
			// A missing file, an empty file or a non-numeric line ends in the catch with debug
			// false.
			int tmp = Integer.parseInt(cclReturn);
			if(tmp == 1)
				debug = true;
			else
				debug = false;
			// Reached only after a successful parse, so a failed read leaves Monitor1.debugOutput
			// unchanged.
			Monitor1.debugOutput = debug;
			lnr.close();
			isr.close();
			fis.close();
		}
		catch(Exception f)
		{
			debug = false;
		}
		finally
		{
			try
			{
				if(fis != null)
					fis.close();
			}
			catch(Exception e)
			{
			}
		}
	}

	/** Output debugging information.	
		@param msg the message string need to print out
	*/
	public static void out(String msg)
	{
		if(debug)
		{
			ErrorLog.WriteErrorLog(debugOutFile, "UPSPILOT.TMP",10000000,msg);
		}
	}

	/** Output the error message to the file.	
		@param filename the file name
		@param msg the message string need to print out
	*/
	public static void out(String filename ,String msg)
	{
		// Writes whatever the debug flag is, unlike out(String).
		ErrorLog.WriteErrorLog(filename, "UPSPILOT.TMP",10000000, msg);
	}

	/** Output the error message to the log file.	
		@param msg the message string need to write in log file	
	*/
	public static void errorLog(String msg)
	{
		ErrorLog.WriteErrorLog("UPSPILOT.ERR", "UPSPILOT.TMP", 1000000, msg);
	}
}
