package monitor1;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Date;

import privozo.sutil;

/**
 * Stand-in for the native OS power library (shutdown, suspend, save-and-quit of the running
 * applications). It never powers the machine off: each request is appended as a line
 * "date request" to ShareMemFuns.log in the install folder.
 */
public class ShareMemFuns
{
	public static void ShutdownOS(String command, int force)
	{
		record("ShutdownOS " + command + " " + force);
	}

	public static void ShutdownOS()
	{
		record("ShutdownOS");
	}

	public static void SuspendOS()
	{
		record("SuspendOS");
	}

	public static void SaveAndQuit(int saveFile)
	{
		record("SaveAndQuit " + saveFile);
	}

	static synchronized void record(String request)
	{
		try
		{
			PrintWriter pw = new PrintWriter(new FileOutputStream(sutil.getPath() + "ShareMemFuns.log", true));
			pw.println(new Date() + " " + request);
			pw.close();
		}
		catch (Exception e)
		{
		}
	}
}
