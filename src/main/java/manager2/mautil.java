/*
 * Holds static helpers for a manager client that keeps little state of its own. Most getters and
 * setters forward to the RMI server object in Manager2.myServerObject. Each value is addressed by
 * a platform code, a numeric data index, optional port, UPS and array indexes, and a buffer
 * number. Most reads reset Manager2.testManagerExit on success and increase it on any exception;
 * instead of throwing, they return a fixed default, so callers see a failure count rather than an
 * error. startRMIServer launches the server process and startRMIClient looks it up; until that
 * lookup succeeds, each wrapper's call throws and its catch returns the default. Higher-level
 * routines build on the wrappers: they parse network command output into server-side address
 * tables, turn status bit masks into caption text, and keep the parallel node arrays in
 * ManagerSnmp in step with the server's device list.
 */
package manager2;

import beans.Agent;
import beans.AgentManager;
import beans.Device;
import beans.Port;
import beans.RemoteAgent;

import common.StatusTool;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.rmi.Naming;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.comm.CommPortIdentifier;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import monitor1.snmpm.RmiTool;
import monitor1.util;

import sclass.SPreferenceClass;
import sclass.SSettingsClass;
import sclass.SVersionClass;

import privozo.EventUtil;
import privozo.SutilIpv6;
import privozo.sutil;

import jalnono.SimpleRMIInterface;

public class mautil
{
	public static final String MODEL_SERIAL_CONNECTOR = "_";
	/**
	 * Instance created at class load, so instance helpers such as getBcastIP can be reached
	 * without constructing a new mautil.
	 */
	public static mautil tool = new mautil();
	static int cclX = 0;
	static int cclY = 0;
	static int cclXadd = 2;
	static int cclYadd = 2;
	static int cclTimer = 0;
	/**
	 * schType, timeString and the sch* date and time fields are outputs of magetEventLogData; read
	 * them only after it returns 1, because a failed line can leave them partly updated and every
	 * call overwrites them.
	 */
	static String schType;
	static String timeString;
	/**
	 * tmpString1 is scratch for masetWinBCastIP, which fills it with the stored addresses joined
	 * by commas.
	 */
	static String tmpString1;
	static String tmpString2;
	static String tmpString3;
	static String tmpString4;
	static String tmpString5;
	static int schWeek;
	static int schYear;
	static int schMonth;
	static int schDay;
	static int schHour;
	static int schMin;
	static int schSec;
	static int schOutletNo;
	/**
	 * Separator used by addString, a comma and a space; the status list builders below join with a
	 * bare comma instead.
	 */
	public static final String SEPERATOR = ", ";
	/**
	 * Windows-style codes start the installed service and ignore cmdArray. Code 21 runs one
	 * command string with the class path, code 6 launches the app bundle, and all others run
	 * ./jalnoNo. Any launch failure ends the whole process.
	 */
	void startRMIServer(int osName)
	{
		String[] cmdArray = new String[2];
		cmdArray[0] = "jalnoNo.exe";
		cmdArray[1] = "  ";
		// The switch only sets the command; whether it runs is decided by the separate code check
		// below. Codes 2 and 10 are in the first group here but not in that check, so they run
		// jalnoNo.exe with the two-space argument.
		switch (osName)
		{
			case 1:
			case 2:
			case 10:
			case 11:
			case 12:
			case 23:
			case 29:
				break;
			case 6:
				// Picks the launcher stub when sutil.isIntelArch64() reports true and the bundle's
				// own binary otherwise; in both cases the second slot becomes "&".
				if (sutil.isIntelArch64())
				{
					cmdArray[0] = "./jalnoNo.app/Contents/MacOS/JavaApplicationStub";
				}
				else
				{
					cmdArray[0] = "./jalnoNo.app/Contents/MacOS/jalnoNo";
				}
				cmdArray[1] = "&";
				break;
			case 21:
				// Builds one string, java -cp <dir>/Application.jar jalnono.jalnoNo, where getPath
				// ignores its argument and returns user.dir; Runtime.exec(String) splits that
				// string on whitespace into the program and its arguments.
				cmdArray[0] = "java -cp " + getPath(Manager2.osName);
				cmdArray[0] = cmdArray[0] + System.getProperty("file.separator") + "Application.jar jalnono.jalnoNo";
				break;
			default:
				cmdArray[0] = "./jalnoNo";
				cmdArray[1] = "&";
				break;
		}
		try
		{
			Runtime rt = Runtime.getRuntime();
            // These five codes run the net start command, and the cmdArray built above is not used
            // for them.
            if(osName==11 || osName==23 || osName==1 || osName ==29 || osName ==12){
            	rt.exec("Net Start UPSRMI");
            }else{
                if(osName==21)
                  rt.exec(cmdArray[0]);
                else
                  rt.exec(cmdArray);
            }
		}
		catch (Exception e)
		{
			System.out.println(e);
			System.exit(-1);
		}
	}

	void stopRMIServer(int platform)
	{
		try
		{
			Manager2.myServerObject.RMIServerStop(platform);
		}
		catch (Exception ee)
		{
		}
	}

	void exitRMIServer(int platform)
	{
		try
		{
			Manager2.myServerObject.RMIServerExit(platform);
		}
		catch (Exception ee)
		{
		}
	}

	void startRMIClient()
	{
		String tmpStr;
		// The host is fixed to loopback; only the port can change, taken from the first line of
		// portConfig.rmi in the sutil.getPath() directory.
		String serverName = "";
		serverName = "127.0.0.1";
		if (serverName.equals(""))
		{
			serverName = "127.0.0.1";
		}

		String filePath = "";
		String cclReturn = "";
		int first = 0;
		int second = 0;
		// Default port. It is kept when the file is missing or unreadable, when its first line is
		// null, or when that line lacks an '=' or a '.'.
		String port = "2099";
		filePath = sutil.getPath();
		filePath = filePath + "portConfig.rmi";
		try
		{
			FileInputStream fis = new FileInputStream(filePath);
			InputStreamReader isr = new InputStreamReader(fis);
			LineNumberReader lnr = new LineNumberReader(isr);
			try
			{
				cclReturn = lnr.readLine();
				if (cclReturn != null)
				{
					// Example: the line "port=2100.0" has '=' at 4 and '.' at 9, so after first++
					// the port is substring(5, 9), which is "2100". Only the first dot counts,
					// wherever it is.
					first = cclReturn.indexOf("=");
					second = cclReturn.indexOf(".");
					if (first != -1 && second != -1)
					{
						first++;
						try
						{
							// A dot placed before the '=' makes substring throw, and the empty
							// catch keeps the default. The text is not checked to be numeric here;
							// a bad port makes the lookup below fail and land in its catch.
							port = cclReturn.substring(first, second);
						}
						catch (Exception e)
						{
						}
					}
				}
			}
			catch (IOException io)
			{
			}
			// The closes run only when the file opened; a read IOException is caught inside, so
			// they still run after a failed read.
			lnr.close();
			isr.close();
			fis.close();
		}
		catch (FileNotFoundException f)
		{
		}
		catch (IOException io)
		{
		}

		tmpStr = "rmi://" + serverName;
		tmpStr = tmpStr + ":";
		tmpStr = tmpStr + port;
		tmpStr = tmpStr + "/SimpleRMIImpl";

		try
		{
			Manager2.myServerObject = (SimpleRMIInterface) Naming.lookup(tmpStr);
		}
		catch (Exception ee)
		{
			// A failed lookup is retried once after a five-second pause. If the second lookup also
			// fails, myServerObject keeps its previous value, which may be null.
			try
			{
				Thread.sleep(5000);
			}
			catch (Exception e)
			{
			}
			try
			{
				Manager2.myServerObject = (SimpleRMIInterface) Naming.lookup(tmpStr);
			}
			catch (Exception eee)
			{
			}
		}
	}

	/**
	 * Forwards one write and returns the server's result, or 1 when the call throws. Unlike the
	 * read wrappers it leaves Manager2.testManagerExit alone, so failed writes are not counted.
	 */
	public static int masetData(int platform, int index, int dataInt, String dataString, long dataLong, int bufferIndex)
	{
		int cclReturn = 1;
		try
		{
			cclReturn = Manager2.myServerObject.setData(platform, index, dataInt, dataString, dataLong, bufferIndex);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;

	}

	/**
	 * Like masetData, but passes a second int (dataExt) in place of the string; it also returns 1
	 * on failure.
	 */
	static int masetDataIntExt(int platform, int index, int dataInt, int dataExt, long dataLong, int bufferIndex)
	{
		int cclReturn = 1;
		try
		{
			cclReturn = Manager2.myServerObject.setDataIntExt(platform, index, dataInt, dataExt, dataLong, bufferIndex);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;

	}

	/**
	 * Per-UPS write addressed by port, UPS and array index; a failure returns 1 and is not
	 * counted.
	 */
	public static int masetUPSInfoData(int platform, int index, int dataInt, String dataString, long dataLong, int portIndex, int upsIndex, int arrayIndex, int bufferIndex)
	{
		int cclReturn = 1;
		try
		{
			cclReturn = Manager2.myServerObject.setUPSInfoData(platform, index, dataInt, dataString, dataLong, portIndex, upsIndex, arrayIndex, bufferIndex);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;

	}

	/**
	 * Instance form of the long read. It returns 1 on failure and increments
	 * Manager2.testManagerExit, and any successful read resets the counter to 0. The counter
	 * therefore holds the number of consecutive failures across all the counting read wrappers.
	 */
	public long magetDataLong(int platform, int index, int bufferIndex)
	{
		long cclReturn = 1;
		try
		{
			cclReturn = Manager2.myServerObject.getDataLong(platform, index, bufferIndex);
			Manager2.testManagerExit = 0;
		}
		catch (Exception ee)
		{
			Manager2.testManagerExit++;
		}
		return cclReturn;
	}

	/**
	 * A failed read returns 1 for every index except the two handled below, so a result of 1 alone
	 * cannot tell a real value from a lost server; Manager2.testManagerExit shows which it was.
	 */
	public static int magetDataInt(int platform, int index, int arrayIndex, int bufferIndex)
	{
		int cclReturn = 1;
		try
		{
			cclReturn = Manager2.myServerObject.getDataInt(platform, index, arrayIndex, bufferIndex);
			Manager2.testManagerExit = 0;
		}
		catch (Exception ee)
		{
			// these two indexes read as "off" when the server cannot be reached
			if (index == 1928 || index == 101)
			{
				cclReturn = 0;
			}
			Manager2.testManagerExit++;
		}
		return cclReturn;

	}

	/**
	 * Never returns null: a null from the server and a failed call both come back as the empty
	 * string.
	 */
	public static String magetDataString(int platform, int index, int arrayIndex, int bufferIndex)
	{
		String cclReturn = "";
		try
		{
			cclReturn = Manager2.myServerObject.getDataString(platform, index, arrayIndex, bufferIndex);
			Manager2.testManagerExit = 0;
		}
		catch (Exception ee)
		{
			Manager2.testManagerExit++;
		}
		if (cclReturn == null)
		{
			cclReturn = "";
		}

		return cclReturn;
	}

	/**
	 * Defaults to -1 on failure, unlike the other int reads, which default to 1.
	 */
	public static int magetDataIntExt(int platform, int index, int arrayIndex, int bufferIndex, int ext)
	{
		int cclReturn = -1;
		try
		{
			cclReturn = Manager2.myServerObject.getDataIntExt(platform, index, arrayIndex, bufferIndex, ext);
			Manager2.testManagerExit = 0;
		}
		catch (Exception ee)
		{
			Manager2.testManagerExit++;
		}
		return cclReturn;

	}

	/**
	 * Per-UPS int read; returns 1 on failure and updates the counter as the other reads do.
	 */
	public static int magetUPSInfoInt(int platform, int index, int portIndex, int UPSIndex, int arrayIndex, int bufferIndex)
	{
		int cclReturn = 1;
		try
		{
			cclReturn = Manager2.myServerObject.getUPSInfoInt(platform, index, portIndex, UPSIndex, arrayIndex, bufferIndex);
			Manager2.testManagerExit = 0;
		}
		catch (Exception ee)
		{
			Manager2.testManagerExit++;
		}
		return cclReturn;

	}

	/**
	 * Per-UPS long read; returns 1 on failure and updates the counter.
	 */
	public static long magetUPSInfoLong(int platform, int index, int portIndex, int UPSIndex, int bufferIndex)
	{
		long cclReturn = 1;
		try
		{
			cclReturn = Manager2.myServerObject.getUPSInfoLong(platform, index, portIndex, UPSIndex, bufferIndex);
			Manager2.testManagerExit = 0;
		}
		catch (Exception ee)
		{
			Manager2.testManagerExit++;
		}
		return cclReturn;

	}

	/**
	 * Per-UPS string read; as with magetDataString, null and failure both give "".
	 */
	public static String magetUPSInfoString(int platform, int index, int portIndex, int UPSIndex, int arrayIndex, int bufferIndex)
	{
		String cclReturn = "";
		try
		{
			cclReturn = Manager2.myServerObject.getUPSInfoString(platform, index, portIndex, UPSIndex, arrayIndex, bufferIndex);
			Manager2.testManagerExit = 0;

		}
		catch (Exception ee)
		{
			Manager2.testManagerExit++;
		}
		if (cclReturn == null)
		{
			cclReturn = "";
		}
		return cclReturn;

	}
	/**
	 * Pure form of checkNoModule: the caller supplies the module mask and a presence array instead
	 * of having them read from the server, and nothing is written. Only protocols 11, 6, 8 and 17
	 * with bit 0x10 of status clear are examined; every other case returns false.
	 */
	public static boolean isNoModule(int protocol, int status, int moduleStatus1, int[] moduleStatus2)
	{
		int moduleStatus = moduleStatus1;
		if ((protocol == 11 || protocol == 6 || protocol == 8 || protocol == 17)
				&& sutil.sCheckUPSStatus(status, 0x00000010) != 1)
		{
			// Protocol 6 keeps only the low six bits; 11, 8 and 17 keep the low eight.
			if (protocol == 6)
			{
				moduleStatus &= 0x3F;
			}
			else if (protocol == 11)
			{
				moduleStatus &= 0xFF;
			}
			else if (protocol == 8 || protocol == 17)
			{

				moduleStatus &= 0xFF;

				// For protocols 8 and 17, each zero entry clears the matching bit. Example: mask
				// 0x05 with entries 0 and 2 both zero clears bit 0 and then bit 2, leaving 0, so
				// the result is true.
				for (int i = 0; i < moduleStatus2.length; i++)
				{
					if (moduleStatus2[i] == 0)
					{
						moduleStatus &= ~(1 << i);
					}
				}

			}

		}
		else
		{
			return false;
		}
		if (moduleStatus == 0)
		{
			return true;
		}
		return false;
	}
	/**
	 * Runs the same test as isNoModule but reads the mask from index 726 and, for protocols 8 and
	 * 17, the per-module value at index 731 for modules 0 to 7 on the selected port. It records
	 * the outcome through setNoModule or clearNoModule; every path ends in one of these two calls.
	 */
	public void checkNoModule(int protocol, int status)
	{
		if ((protocol == 11 || protocol == 6 || protocol == 8 || protocol == 17)
				&& sutil.sCheckUPSStatus(status, 0x00000010) != 1)
		{
			int moduleStatus = magetDataInt(Manager2.osName, 726, Manager2.selPortIndex, Manager2.ViewBuffer);
			if (protocol == 6)
			{
				moduleStatus &= 0x3F;
			}
			else if (protocol == 11)
			{
				moduleStatus &= 0xFF;
			}
			else if (protocol == 8 || protocol == 17)
			{

				moduleStatus &= 0xFF;

				// Fixed at eight entries here, matching the 0xFF mask, whereas isNoModule walks
				// the whole array it is given.
				for (int i = 0; i < 8; i++)
				{

					int tmpInt2 = magetUPSInfoInt(Manager2.osName, 731, Manager2.selPortIndex, i, -1, Manager2.ViewBuffer);
					if (tmpInt2 == 0)
					{
						moduleStatus &= ~(1 << i);
					}
				}

			}

			if (moduleStatus == 0)
			{
				setNoModule();
			}
			else
			{
				clearNoModule();
			}
		}
		else
		{
			clearNoModule();
		}
	}
	/**
	 * Writes to the server only on a false-to-true change, so repeated calls with the same outcome
	 * make no remote call. clearNoModule sends the identical write, value 1 at index 723, on the
	 * opposite change, so the write carries no on/off value; the state itself is held in
	 * Variables.bNoModule.
	 */
	private void setNoModule()
	{
		if (!Variables.bNoModule)
		{
			Variables.bNoModule = true;
			masetUPSInfoData(Manager2.osName, 723, 1, "", -1, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
		}
	}
	private void clearNoModule()
	{
		if (Variables.bNoModule)
		{
			Variables.bNoModule = false;
			masetUPSInfoData(Manager2.osName, 723, 1, "", -1, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
		}
	}

	/**
	 * Looks up the caption for resKey through RmiTool and appends it with addString.
	 */
	private String addResString(String message, String resKey)
	{
		return addString(message, RmiTool.getCaption(resKey));
	}
	/**
	 * Joins two parts with SEPERATOR and skips whichever is empty: ("A","B") gives "A, B",
	 * ("","B") gives "B", and ("A","") gives "A". A null message throws.
	 */
	private static String addString(String message, String newPart)
	{
		if (message.equals(""))
		{
			return newPart;
		}
		if (newPart.equals(""))
		{
			return message;
		}
		return message + SEPERATOR + newPart;
	}

	/**
	 * The language number indexes SPreferenceClass.locales, so a value outside that array throws
	 * before the bundle loads. currentLocale is set first, so after a MissingResourceException the
	 * locale has changed while resManager still holds the previous bundle.
	 */
	static void masetLanguage(int language)
	{
		Manager2.currentLocale = SPreferenceClass.locales[language];
		try
		{
			Manager2.resManager = ResourceBundle.getBundle("pelrenex.ExMessage", Manager2.currentLocale);

		}
		catch (MissingResourceException mre)
		{
			JOptionPane.showMessageDialog(Manager2.f, mre.toString(), SVersionClass.getProductName(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * With portIndex -1 the event goes to every UPS of every mapped port; otherwise it goes only
	 * to the given UPS. It always works on buffer 0.
	 */
	public static void mawriteLastEvent(int nEventID, int portIndex, int upsIndex)
	{
		if (portIndex == -1)
		{
			// The port count is trusted only from 1 to 5; outside that range nothing is written.
			int portNo = magetDataInt(Manager2.osName, 2201, -1, 0);
			if (portNo > 0 && portNo <= 5)
			{
				for (int i = 0; i < portNo; i++)
				{
					// Position i maps to a port index through index 2209; -1 marks an unmapped
					// position, which is skipped.
					int iPortIndex = magetDataInt(Manager2.osName, 2209, i, 0);
					if (iPortIndex == -1)
					{
						continue;
					}
					int upsNo = magetDataInt(Manager2.osName, 2203, iPortIndex, 0);
					for (int j = 0; j < upsNo; j++)
					{
						// The order matters: the values at 706 and 710 are read and copied to 705
						// and 709 before the new event ID and time overwrite them. As a result,
						// 705 and 709 end up holding the pair that was current before this call.
						// Each UPS takes its own System.currentTimeMillis().
						int tmpInt = magetUPSInfoInt(Manager2.osName, 706, iPortIndex, j, -1, 0);
						masetUPSInfoData(Manager2.osName, 705, tmpInt, "", -1, iPortIndex, j, -1, 0);
						long tmpLong = magetUPSInfoLong(Manager2.osName, 710, iPortIndex, j, 0);
						masetUPSInfoData(Manager2.osName, 709, -1, "", tmpLong, iPortIndex, j, -1, 0);
						masetUPSInfoData(Manager2.osName, 706, nEventID, "", -1, iPortIndex, j, -1, 0);
						masetUPSInfoData(Manager2.osName, 710, -1, "", System.currentTimeMillis(), iPortIndex, j, -1, 0);
					}
				}
			}
		}
		else
		{
			// Single-UPS branch; it performs the same four steps in the same order.
			int tmpInt = magetUPSInfoInt(Manager2.osName, 706, portIndex, upsIndex, -1, 0);

			masetUPSInfoData(Manager2.osName, 705, tmpInt, "", -1, portIndex, upsIndex, -1, 0);

			long tmpLong = magetUPSInfoLong(Manager2.osName, 710, portIndex, upsIndex, 0);
			masetUPSInfoData(Manager2.osName, 709, -1, "", tmpLong, portIndex, upsIndex, -1, 0);

			masetUPSInfoData(Manager2.osName, 706, nEventID, "", -1, portIndex, upsIndex, -1, 0);
			masetUPSInfoData(Manager2.osName, 710, -1, "", System.currentTimeMillis(), portIndex, upsIndex, -1, 0);
		}
	}

	/**
	 * Returns null instead of throwing when the key is missing from the current bundle;
	 * getResourceMsg behaves the same way.
	 */
	public static String magetResourceMsg(String string)
	{
		String cclReturn = null;
		try
		{
			cclReturn = Manager2.resManager.getString(string);
		}
		catch (MissingResourceException mre)
		{
			cclReturn = null;
		}
		return cclReturn;
	}

	/**
	 * Parses one event log line made of ID, date, time and text. Each separator is a space plus
	 * one more character, because every next search starts two characters past the previous space.
	 * Results go into the static sch* fields and schType; the return is 1 when every part parsed
	 * and -1 otherwise.
	 */
	public static int magetEventLogData(String string)
	{
		int cclReturn = 1;
		if (string == null)
		{
			return -1;
		}
		if (string.equals(""))
		{
			return -1;
		}
		int first = string.indexOf(" ");
		// Starting at first+2 skips the separator's second character; a field that itself contains
		// a space ends early and shifts every later field.
		int second = string.indexOf(" ", first + 2);
		int three = string.indexOf(" ", second + 2);
		// A missing space is the only error that stops parsing. The later checks set -1 but carry
		// on, so the static fields can be partly updated on a failed line.
		if (first == -1 || second == -1 || three == -1)
		{
			cclReturn = -1;
		}

		if (cclReturn != -1)
		{
			String strID = string.substring(0, first);
			String strDate = string.substring(first + 2, second);
			String strTime = string.substring(second + 2, three);
			String strText = string.substring(three + 2, string.length());
			try
			{
				// On a non-numeric ID, schWeek keeps its value from the previous call, and the
				// range check below then tests that old value.
				schWeek = Integer.parseInt(strID);
			}
			catch (NumberFormatException nfe)
			{
				cclReturn = -1;
			}
			// IDs are accepted from 0 to 400 inclusive.
			if (schWeek < 0 || schWeek >= 401)
			{
				cclReturn = -1;
			}
			schDay = -1;
			schMonth = -1;
			schYear = -1;

			// sutil.getDateData and getTimeData report success with 1 and leave their results in
			// sutil's static fields, which are copied out at once.
			if (sutil.getDateData(1, strDate) == 1)
			{
				schYear = sutil.sutilYear;
				schMonth = sutil.sutilMonth;
				schDay = sutil.sutilDay;
			}
			else
			{
				cclReturn = -1;
			}

			schSec = -1;
			schMin = -1;
			schHour = -1;
			if (sutil.getTimeData(strTime) == 1)
			{
				schHour = sutil.sutilHour;
				schMin = sutil.sutilMin;
				schSec = sutil.sutilSec;
				timeString = strTime;
			}
			else
			{
				cclReturn = -1;
			}

			// The text must hold a bracketed tag followed by [port,ups,number,code]. Example: in
			// "[tag][P1,0,3,00]" the first ']' is at 4, '[' at 5, the commas at 8, 10 and 12, and
			// ']' at 15. That gives port "P1", UPS "0", number 3 and fault code "00".
			int tmpInt = strText.indexOf("]", 1);
			first = strText.indexOf("[", tmpInt + 1);
			second = strText.indexOf(",", first + 1);
			three = strText.indexOf(",", second + 1);
			int four = strText.indexOf(",", three + 1);
			int five = strText.indexOf("]", four + 1);

			if (first != -1 && second != -1 && three != -1 && four != -1 && five != -1)
			{
				String strPort = strText.substring(first + 1, second);
				String strUPS = strText.substring(second + 1, three);
				try
				{
					// A non-numeric third field becomes -1 but does not fail the line.
					tmpInt = Integer.parseInt(strText.substring(three + 1, four));
				}
				catch (Exception e)
				{
					tmpInt = -1;
				}
				String strFaultCode = strText.substring(four + 1, five);

				// EventUtil builds the display text and sets EventUtil.ID, which then replaces the
				// parsed ID in schWeek.
				schType = EventUtil.getEventLogText(schWeek, strPort, strUPS, strFaultCode, tmpInt);
				schWeek = EventUtil.ID;
			}
			else
			{
				cclReturn = -1;
			}
		}
		return cclReturn;
	}

	/**
	 * Builds the window title from the title caption, " -- ", the PC name, a read-only suffix when
	 * Manager2.administrator is false, and " --". It then applies two text substitutions before
	 * setting the result as the frame title.
	 */
	public static void maSetTitle(String sPC)
	{
		String managerTitle = "";
		String readOnly = "";
		if (!Manager2.administrator)
		{
			readOnly = " (" + RmiTool.getCaption("MainLayout_ReadOnly");
			readOnly = readOnly + ")";
		}
		managerTitle = RmiTool.getCaption("MainLayout_Manager_Title") + " -- ";
		managerTitle = managerTitle + sPC;
		managerTitle = managerTitle + readOnly;
		managerTitle = managerTitle + " --";
		switch (0)
		{
			case 2:
				managerTitle = SVersionClass.getProductName() + " Ver2.1 -- ";
				managerTitle = managerTitle + sPC;
				managerTitle = managerTitle + readOnly;
				managerTitle = managerTitle + " --";
				break;
			default:
				// Replaces the first occurrence of a fixed product word in the caption with
				// SVersionClass.getProductName() and keeps the text on both sides of it.
				int firstPosition = managerTitle.indexOf("Winpower", 0);
				if (firstPosition != -1)
				{
					String tmpString2 = "";
					tmpString2 = managerTitle.substring(0, firstPosition) + SVersionClass.getProductName();
					tmpString2 = tmpString2 + managerTitle.substring(firstPosition + "Winpower".length(), managerTitle.length());
					managerTitle = tmpString2;
				}
				break;
		}
		int first = 0;
		// A "1.d" marker is replaced, together with the three characters before it, by the version
		// number. Example: "Tool Ver1.d --" has the marker at 8, so substring(0, 5), which is
		// "Tool ", plus the version plus substring(11), which is " --", gives "Tool <version> --".
		// A marker within the first three characters makes substring throw.
		first = managerTitle.indexOf("1.d", 0);
		if (first != -1)
		{
			readOnly = managerTitle.substring(0, first - 3) + SVersionClass.getVersionNumber();
			readOnly = readOnly + managerTitle.substring(first + 3, managerTitle.length());
			managerTitle = readOnly;
		}
		Manager2.f.setTitle(managerTitle);

	}

	/**
	 * Server-side setup call that returns 0 when the call throws. The config and log calls below
	 * use the same default, whereas masetData defaults to 1.
	 */
	int maInitMemoryWithoutCFG(int platform)
	{
		int cclReturn = 0;
		try
		{
			cclReturn = Manager2.myServerObject.InitMemoryWithoutCFG(platform);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	/**
	 * Asks the server to read its configuration; returns 0 on failure.
	 */
	int maReadCFG(int platform)
	{
		int cclReturn = 0;
		try
		{
			cclReturn = Manager2.myServerObject.ReadCFG(platform);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	/**
	 * Asks the server to write its configuration; returns 0 on failure.
	 */
	static int maWriteCFG(int platform)
	{
		int cclReturn = 0;
		try
		{
			cclReturn = Manager2.myServerObject.WriteCFG(platform);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	/**
	 * Asks the server to write the event log; returns 0 on failure. The overload further down also
	 * passes a file name.
	 */
	static int maWriteEventLog(int platform)
	{
		int cclReturn = 0;
		try
		{
			cclReturn = Manager2.myServerObject.WriteEventLog(platform);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	/**
	 * Asks the server to write the data log; returns 0 on failure.
	 */
	static int maWriteDataLog(int platform)
	{
		int cclReturn = 0;
		try
		{
			cclReturn = Manager2.myServerObject.WriteDataLog(platform);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	int maInitMemoryWithCFG(int platform)
	{
		int cclReturn = 0;
		try
		{
			cclReturn = Manager2.myServerObject.InitMemoryWithCFG(platform);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	/**
	 * Removes a trailing CR LF pair. A null or empty input gives "", and a string with CR LF only
	 * elsewhere comes back unchanged. The two characters "\r\n" on their own also give "", because
	 * the length test fails and the result keeps its initial value. Example: "abc\r\n" becomes
	 * "abc".
	 */
	String cutRN(String string)
	{
		String cclReturn = "";
		if (string == null)
		{
			return cclReturn;
		}
		if (string.equals(""))
		{
			return cclReturn;
		}

		if (string.indexOf("" + '\r' + '\n') != -1)
		{
			if (string.length() > 2)
			{
				if (string.charAt(string.length() - 2) == '\r' && string.charAt(string.length() - 1) == '\n')
				{
					cclReturn = string.substring(0, string.length() - 2);
				}
				else
				{
					cclReturn = string;
				}
			}
		}
		else
		{
			cclReturn = string;
		}

		return cclReturn;
	}

	public void InitComPort(int osName)
	{
		// 06 is an octal literal equal to 6; on that code the method returns at once when
		// sutil.isIntelArch() is true, without touching the server.
		if(osName == 06 && sutil.isIntelArch())
		{
			return;
		}
		// Each javax.comm port name is written at index 2208 with its position in the long
		// argument, then the total goes to index 2207. For codes outside the nine listed, the loop
		// still walks every port but writes nothing, and no total is written.
		Enumeration ports = CommPortIdentifier.getPortIdentifiers();
		int i = 0;
		while (ports.hasMoreElements())
		{
			CommPortIdentifier portId = (CommPortIdentifier) ports.nextElement();
			switch (osName)
			{
				case 1:
				case 2:
				case 6:
				case 10:
				case 11:
				case 12:
				case 21:
				case 23:
				case 29:
					masetData(Manager2.osName, 2208, -1, portId.getName(), i, 0);
					i++;
			}
		}

		switch (osName)
		{
			case 1:
			case 2:
			case 6:
			case 10:
			case 11:
			case 12:
			case 21:
			case 23:
			case 29:
				masetData(Manager2.osName, 2207, i, "", -1, 0);
		}

	}

	/**
	 * Performs the same per-UPS shift as the all-ports branch of mawriteLastEvent, but on the
	 * given buffer and with one timestamp taken before the loops, so every UPS gets an identical
	 * time.
	 */
	void setGeneralLastEvent(int eventID, int viewBuffer)
	{
		long currentTime = System.currentTimeMillis();
		int portNo = magetDataInt(Manager2.osName, 2201, -1, viewBuffer);
		if (portNo > 0 && portNo <= 5)
		{
			for (int i = 0; i < portNo; i++)
			{
				int portIndex = magetDataInt(Manager2.osName, 2209, i, viewBuffer);
				if (portIndex == -1)
				{
					continue;
				}
				int upsNo = magetDataInt(Manager2.osName, 2203, portIndex, viewBuffer);
				for (int j = 0; j < upsNo; j++)
				{
					int tmpInt = magetUPSInfoInt(Manager2.osName, 706, portIndex, j, -1, viewBuffer);

					masetUPSInfoData(Manager2.osName, 705, tmpInt, "", -1, portIndex, j, -1, viewBuffer);
					long tmpLong = magetUPSInfoLong(Manager2.osName, 710, portIndex, j, viewBuffer);
					masetUPSInfoData(Manager2.osName, 709, -1, "", tmpLong, portIndex, j, -1, viewBuffer);

					masetUPSInfoData(Manager2.osName, 706, eventID, "", -1, portIndex, j, -1, viewBuffer);
					masetUPSInfoData(Manager2.osName, 710, -1, "", currentTime, portIndex, j, -1, viewBuffer);
				}
			}
		}
	}

	/**
	 * Mode 0 reads the name from index 256 and the size from index 257 on the current view buffer
	 * and ignores the size argument. Mode 1 uses the default font name with the given size, and
	 * any other mode returns null. A failed size read gives the default 1.
	 */
	static Font cclSetFont(int mode, int attrib, int size)
	{
		Font cclReturn = null;
		String name;
		switch (mode)
		{
			case 0:
				name = magetDataString(Manager2.osName, 256, -1, Manager2.ViewBuffer);
				size = magetDataInt(Manager2.osName, 257, -1, Manager2.ViewBuffer);
				cclReturn = new Font(name, attrib, size);
				break;
			case 1:
				cclReturn = new Font(SSettingsClass.getDefaultFontName(), attrib, size);
				break;
			default:
				break;
		}
		return cclReturn;
	}

	/**
	 * Applies the common menu look, then the keyboard mnemonic.
	 */
	public static void formatMenuItem(JMenuItem item, char key)
	{
		formatMenuItem(item);
		item.setMnemonic(key);
	}

	/**
	 * Menu formatting uses mode 1, so it needs no server call.
	 */
	public static void formatMenuItem(JMenuItem item)
	{
		item.setForeground(Color.black);
		item.setFont(cclSetFont(1, Font.PLAIN, 12));
	}

	public static void formatMenuBar(JMenuBar menu)
	{
		menu.setForeground(Color.black);
		menu.setFont(cclSetFont(1, Font.PLAIN, 12));
	}

	/**
	 * Records an event with three empty text fields and -1 as the last argument; returns 0 on
	 * failure.
	 */
	int maEventLogRecord(int platform, int event_id, String string)
	{
		int cclReturn = 0;
		try
		{
			cclReturn = Manager2.myServerObject.EventLogRecord(platform, event_id, string, "", "", "", -1);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	/**
	 * Maps an event ID to its caption; any ID not listed, including 0, gives the EVENT_NONE
	 * caption. The initial " " is always replaced.
	 */
	static String getLastEventStringSMR(int Last_Event_ID)
	{
		String s1 = " ";
		switch (Last_Event_ID)
		{
			case 18:
				s1 = RmiTool.getCaption("EVENT_MONITOR_BOOT");
				break;
			case 19:
				s1 = RmiTool.getCaption("EVENT_MONITOR_STOP");
				break;
			case 112:
				s1 = RmiTool.getCaption("EVENT_SYSTEM_COMMUNICATION_LOST");
				break;
			case 66:
				s1 = RmiTool.getCaption("EVENT_SYSTEM_OVER_TEMPERATURE");
				break;
			case 65:
				s1 = RmiTool.getCaption("EVENT_SYSTEM_BATTERY_LOW");
				break;
			case 68:
				s1 = RmiTool.getCaption("EVENT_SYSTEM_BATTERY_HIGH");
				break;
			case 67:
				s1 = RmiTool.getCaption("EVENT_SYSTEM_EPROM_FAIL");
				break;
			case 116:
				s1 = RmiTool.getCaption("EVENT_SYSTEM_COMMUNICATION_RESTORE");
				break;
			case 69:
				s1 = RmiTool.getCaption("EVENT_SYSTEM_CANBUS_OFF");
				break;
			default:
				s1 = RmiTool.getCaption("EVENT_NONE");
				break;
		}
		return s1;
	}

	/**
	 * Maps a second set of IDs in the same way; 18 and 19 share captions with
	 * getLastEventStringSMR.
	 */
	static String getLastEventStringATS(int Last_Event_ID)
	{
		String s1 = " ";
		switch (Last_Event_ID)
		{
			case 18:
				s1 = RmiTool.getCaption("EVENT_MONITOR_BOOT");
				break;
			case 19:
				s1 = RmiTool.getCaption("EVENT_MONITOR_STOP");
				break;
			case 5:
				s1 = RmiTool.getCaption("EVENT_COMM_LOST");
				break;
			case 6:
				s1 = RmiTool.getCaption("EVENT_COMM_NORMAL");
				break;

			case 263: // Overload Alarm
				s1 = RmiTool.getCaption("EVENT_OVERLOAD_ALARM");
				break;
			case 264: // Over Current
				s1 = RmiTool.getCaption("EVENT_OVER_CURRENT");
				break;
			case 265: // EPO Active
				s1 = RmiTool.getCaption("EVENT_EPO_ACTIVE");
				break;
			case 266: // Overload Fault
				s1 = RmiTool.getCaption("EVENT_OVERLOAD_FAULT");
				break;
			case 267: // Stick Fault
				s1 = RmiTool.getCaption("EVENT_STICK_FAULT");
				break;
			case 268: // Over Temp
				s1 = RmiTool.getCaption("EVENT_OVER_TEMP");
				break;
			case 269: // NO OUT
				s1 = RmiTool.getCaption("EVENT_NO_OUT");
				break;
			case 257: // Source1 Voltage out of range
				s1 = RmiTool.getCaption("EVENT_S1_VOLT_OUT");
				break;
			case 258: // Source1 Freq out of range
				s1 = RmiTool.getCaption("EVENT_S1_FREQ_OUT");
				break;
			case 259: // Source1 Unstable
				s1 = RmiTool.getCaption("EVENT_S1_UNSTABLE");
				break;
			case 260: // Source2 Voltage out of range
				s1 = RmiTool.getCaption("EVENT_S2_VOLT_OUT");
				break;
			case 261: // Source2 Freq out of range
				s1 = RmiTool.getCaption("EVENT_S2_FREQ_OUT");
				break;
			case 262: // Source2 Unstable
				s1 = RmiTool.getCaption("EVENT_S2_UNSTABLE");
				break;
			case 256: // BUZZER Silence
				s1 = RmiTool.getCaption("EVENT_BUZZER_SILENCE");
				break;
			default:
				s1 = RmiTool.getCaption("EVENT_NONE");
				break;
		}
		return s1;
	}

	/**
	 * Runs ipconfig and scans its output one line at a time. Each valid address goes to index 1925
	 * and the broadcast derived from the following mask line goes to index 1927, both in slot
	 * bcastNo; the number of pairs is then written at 1926. Up to 100 pairs are kept. Every
	 * exception is swallowed, so a failure partway through leaves the count unwritten.
	 */
	void masetWinBCastIP()
	{
		String sIP = "";
		String ccltmp = "";

		String[] cmdArray = new String[1];
		cmdArray[0] = "ipconfig";

		int bcastNo = 0;
		int readMask = 0;

		InputStream in = null;
		try
		{
			Runtime rt = Runtime.getRuntime();
			Process child = rt.exec(cmdArray);
			in = child.getInputStream();
			int c;
			// Bytes are appended as chars one at a time; a line is handled once its '\n' arrives,
			// and the buffer is reset at the end of that block.
			while ((c = in.read()) != -1)
			{
				ccltmp = ccltmp + (char) c;
				if (c == '\n')
				{
					// Any line containing "IP" and a ':' counts as an address line; its value
					// starts two characters after the colon.
					int first = ccltmp.indexOf("IP", 0);
					if (first != -1)
					{
						int second = ccltmp.indexOf(":", first);
						if (second != -1)
						{
							String strtmp;
						    // Code 29 drops the last two characters of the line and other codes
						    // drop three before the address is validated.
						    if(Manager2.osName == 29){
						      strtmp = ccltmp.substring(second + 2, ccltmp.length() - 2);
						    }else{
						      strtmp = ccltmp.substring(second + 2, ccltmp.length() - 3);
						    }
							if (sutil.sutilCheckIPAddress(strtmp) == 1)
							{
								masetData(Manager2.osName, 1925, -1, strtmp, bcastNo, 0);
								readMask = 1;
							}
						}
					}
					else
					{
						// the line after an address line holds its subnet mask
						if (readMask == 1)
						{
							readMask = 0;
							int second = ccltmp.indexOf(":", first);
							if (second != -1)
							{
								String strtmp;
                                if(Manager2.osName == 29){
						          strtmp = ccltmp.substring(second + 2, ccltmp.length() - 2);
						        }else{
						      	  strtmp = ccltmp.substring(second + 2, ccltmp.length() - 3);
						        }
								if (sutil.sutilCheckIPAddress(strtmp) == 1)
								{
									// Reads back the address stored for this slot so it can be
									// paired with the mask.
									String tmpString = magetDataString(Manager2.osName, 1925, bcastNo, 0);

									tmpString = getBcastIP(tmpString, strtmp);
									masetData(Manager2.osName, 1927, -1, tmpString, bcastNo, 0);
									bcastNo++;
									if (bcastNo >= 100)
									{
										break;
									}
								}
							}
						}
					}
					ccltmp = "";
				}
			}

			// tmpString1 collects the stored addresses, each followed by a comma, to test whether
			// Manager2.localHostAddress was among them.
			tmpString1 = "";
			for (int first = 0; first < bcastNo; first++)
			{
				tmpString1 = tmpString1 + magetDataString(Manager2.osName, 1925, first, 0);
				tmpString1 = tmpString1 + ",";
			}
			sIP = Manager2.localHostAddress;
			if (tmpString1.indexOf(sIP) == -1)
			{
				masetData(Manager2.osName, 1925, -1, sIP, 0, 0);
				String tmpString = getBcastIP(sIP, "255.255.255.0");
				masetData(Manager2.osName, 1927, -1, tmpString, 0, 0);
			}
			masetData(Manager2.osName, 1926, bcastNo, "", -1, 0);

			in.close();
		}
		catch (Exception e)
		{

		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException io)
				{
				}
			}
		}
	}

	String getBcastIP(String sIP, String sNetMask)
	{
		StringBuffer sBcastIP = new StringBuffer("");
		int k1, k2, k3;

		if (sutil.sutilCheckIPAddress(sIP) == 1 && sutil.sutilCheckIPAddress(sNetMask) == 1)
		{
			int first = 0;
			int second;
			int three = 0;
			int four;

			// The first three octets are each taken up to a '.', and the fourth runs from after
			// the last dot to the end of the string.
			for (int i = 0; i < 3; i++)
			{
				second = sIP.indexOf('.', first);
				four = sNetMask.indexOf('.', three);
				if (second == -1 || four == -1)
				{
					return "255.255.255.255";
				}
				else
				{
					String s1 = sIP.substring(first, second);
					String s2 = sNetMask.substring(three, four);
					try
					{
						k1 = Integer.parseInt(s1);
					}
					catch (Exception e)
					{
						return "255.255.255.255";
					}
					try
					{
						k2 = Integer.parseInt(s2);
					}
					catch (Exception e)
					{
						return "255.255.255.255";
					}
					k3 = k1 | (~k2 & 0xFF);

					sBcastIP.append(String.valueOf(k3) + ".");
				}
				first = second + 1;
				three = four + 1;
			}
			String s1 = sIP.substring(first, sIP.length());
			String s2 = sNetMask.substring(three, sNetMask.length());

			try
			{
				k1 = Integer.parseInt(s1);
			}
			catch (Exception e)
			{
				return "255.255.255.255";
			}
			try
			{
				k2 = Integer.parseInt(s2);
			}
			catch (Exception e)
			{
				return "255.255.255.255";
			}
			k3 = k1 | (~k2 & 0xFF);

			sBcastIP.append(String.valueOf(k3));
		}
		if (sutil.sutilCheckIPAddress(sBcastIP.toString()) == 1)
		{
			return sBcastIP.toString();
		}
		return "255.255.255.255";
	}

	/**
	 * Runs ifconfig and reads lines carrying "inet addr:" and "Bcast:" tokens into the same 1925
	 * and 1927 slots, then writes the count at 1926. Up to 100 slots are kept, and exceptions are
	 * swallowed.
	 */
	public void masetLinuxBCastIP()
	{
		String sBcastIP = "";
		String ccltmp = "";

		String[] cmdArray = new String[1];
		cmdArray[0] = "ifconfig";

		int bcastNo = 0;

		try
		{
			Runtime rt = Runtime.getRuntime();
			Process child = rt.exec(cmdArray);
			InputStream in = child.getInputStream();
			int c;
			while ((c = in.read()) != -1)
			{
				ccltmp = ccltmp + (char) c;
				if (c == '\n')
				{
					// The address ends at the first space after "inet addr:" and is stored in slot
					// bcastNo without advancing it; the broadcast step that follows completes the
					// slot.
					int first = ccltmp.indexOf("inet addr:", 0);
					if (first != -1)
					{
						int second = ccltmp.indexOf(" ", first + "inet addr:".length());
						if (second != -1)
						{
							String strtmp = ccltmp.substring(first + "inet addr:".length(), second);
							if (sutil.sutilCheckIPAddress(strtmp) == 1)
							{
								masetData(Manager2.osName, 1925, -1, strtmp, bcastNo, 0);
							}
						}
					}
					{
						// This block runs for every line, not only for address lines.
						first = ccltmp.indexOf("Bcast:", 0);
						if (first != -1)
						{
							// A Bcast value is taken only when a space follows it; a Bcast at the
							// very end of a line finds no space and is skipped.
							int second = ccltmp.indexOf(" ", first);
							if (second != -1)
							{
								String strtmp = ccltmp.substring(first + "Bcast:".length(), second);
								if (sutil.sutilCheckIPAddress(strtmp) == 1)
								{
									masetData(Manager2.osName, 1927, -1, strtmp, bcastNo, 0);
									bcastNo++;
									if (bcastNo >= 100)
									{
										break;
									}
								}
							}
						}
						else
						{
							String strtmp = magetDataString(Manager2.osName, 1925, bcastNo, 0);
							if (sutil.sutilCheckIPAddress(strtmp) == 1)
							{
								strtmp = new mautil().getBcastIP(strtmp, "255.255.255.0");

								masetData(Manager2.osName, 1927, -1, strtmp, bcastNo, 0);
								bcastNo++;
								if (bcastNo >= 100)
								{
									break;
								}
							}
						}
					}
					ccltmp = "";
				}
			}
			masetData(Manager2.osName, 1926, bcastNo, "", -1, 0);
			in.close();
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Scans ifconfig -a for "inet " and "broadcast " tokens. The broadcast runs from its token to
	 * the line end minus the trailing newline, so the token must be the last one on its line.
	 */
	public void masetAIXBCastIP()
	{
		String sBcastIP = "";
		String ccltmp = "";

		String[] cmdArray = new String[2];
		cmdArray[0] = "ifconfig";
		cmdArray[1] = "-a";

		int bcastNo = 0;

		try
		{
			Runtime rt = Runtime.getRuntime();
			Process child = rt.exec(cmdArray);
			InputStream in = child.getInputStream();
			int c;
			while ((c = in.read()) != -1)
			{
				ccltmp = ccltmp + (char) c;
				if (c == '\n')
				{
					int first = ccltmp.indexOf("inet ", 0);
					if (first != -1)
					{
						int second = ccltmp.indexOf(" ", first + "inet ".length());
						if (second != -1)
						{
							String strtmp = ccltmp.substring(first + "inet ".length(), second);
							if (sutil.sutilCheckIPAddress(strtmp) == 1)
							{
								masetData(Manager2.osName, 1925, -1, strtmp, bcastNo, 0);
							}
						}
					}
					{
						first = ccltmp.indexOf("broadcast ", 0);
						if (first != -1)
						{
							String strtmp = ccltmp.substring(first + "broadcast ".length(), ccltmp.length() - 1);
							if (sutil.sutilCheckIPAddress(strtmp) == 1)
							{
								masetData(Manager2.osName, 1927, -1, strtmp, bcastNo, 0);
								bcastNo++;
								if (bcastNo >= 100)
								{
									break;
								}
							}
						}
					}
					ccltmp = "";
				}
			}
			masetData(Manager2.osName, 1926, bcastNo, "", -1, 0);
			in.close();
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Same scan as the previous method, but the broadcast value ends at the next space when there
	 * is one and at the line end minus the newline otherwise.
	 */
	public void masetTRU64BCastIP()
	{
		String sBcastIP = "";
		String ccltmp = "";

		String[] cmdArray = new String[2];
		cmdArray[0] = "ifconfig";
		cmdArray[1] = "-a";

		int bcastNo = 0;

		try
		{
			Runtime rt = Runtime.getRuntime();
			Process child = rt.exec(cmdArray);
			InputStream in = child.getInputStream();
			int c;
			while ((c = in.read()) != -1)
			{
				ccltmp = ccltmp + (char) c;
				if (c == '\n')
				{
					int first = ccltmp.indexOf("inet ", 0);
					if (first != -1)
					{
						int second = ccltmp.indexOf(" ", first + "inet ".length());
						if (second != -1)
						{
							String strtmp = ccltmp.substring(first + "inet ".length(), second);
							if (sutil.sutilCheckIPAddress(strtmp) == 1)
							{
								masetData(Manager2.osName, 1925, -1, strtmp, bcastNo, 0);
							}
						}
					}
					{
						first = ccltmp.indexOf("broadcast ", 0);
						if (first != -1)
						{
							int second = ccltmp.indexOf(" ", first + "broadcast ".length());
							if (second == -1)
							{
								second = ccltmp.length() - 1;
							}
							String strtmp = ccltmp.substring(first + "broadcast ".length(), second);
							if (sutil.sutilCheckIPAddress(strtmp) == 1)
							{
								masetData(Manager2.osName, 1927, -1, strtmp, bcastNo, 0);
								bcastNo++;
								if (bcastNo >= 100)
								{
									break;
								}
							}
						}
					}
					ccltmp = "";
				}
			}
			masetData(Manager2.osName, 1926, bcastNo, "", -1, 0);

			in.close();
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Scans ifconfig lan0 and then lan1. bcastNo carries over, so lan1 entries follow lan0
	 * entries, and the count written after the second run replaces the first. A failure in the
	 * first run does not stop the second.
	 */
	public void masetHpUxBCastIP()
	{
		String sBcastIP = "";
		String ccltmp = "";

		String[] cmdArray = new String[2];
		cmdArray[0] = "ifconfig";
		cmdArray[1] = "lan0";

		int bcastNo = 0;
		int c;
		try
		{
			Runtime rt = Runtime.getRuntime();
			Process child = rt.exec(cmdArray);
			InputStream in = child.getInputStream();

			while ((c = in.read()) != -1)
			{
				ccltmp = ccltmp + (char) c;
				if (c == '\n')
				{
					int first = ccltmp.indexOf("inet ", 0);
					if (first != -1)
					{
						int second = ccltmp.indexOf(" ", first + "inet ".length());
						if (second != -1)
						{
							String strtmp = ccltmp.substring(first + "inet ".length(), second);
							if (sutil.sutilCheckIPAddress(strtmp) == 1)
							{
								masetData(Manager2.osName, 1925, -1, strtmp, bcastNo, 0);
							}
						}
					}
					{
						first = ccltmp.indexOf("broadcast ", 0);
						if (first != -1)
						{
							String strtmp = ccltmp.substring(first + "broadcast ".length(), ccltmp.length() - 1);
							if (sutil.sutilCheckIPAddress(strtmp) == 1)
							{
								masetData(Manager2.osName, 1927, -1, strtmp, bcastNo, 0);
								bcastNo++;
								if (bcastNo >= 100)
								{
									break;
								}
							}
						}
					}
					ccltmp = "";
				}
			}
			masetData(Manager2.osName, 1926, bcastNo, "", -1, 0);
			in.close();
		}
		catch (Exception e)
		{

		}

		// Reuses the same command array with only the interface argument changed.
		cmdArray[1] = "lan1";
		try
		{
			Runtime rt = Runtime.getRuntime();
			Process child = rt.exec(cmdArray);
			InputStream in = child.getInputStream();

			while ((c = in.read()) != -1)
			{
				ccltmp = ccltmp + (char) c;
				if (c == '\n')
				{
					int first = ccltmp.indexOf("inet ", 0);
					if (first != -1)
					{
						int second = ccltmp.indexOf(" ", first + "inet ".length());
						if (second != -1)
						{
							String strtmp = ccltmp.substring(first + "inet ".length(), second);
							if (sutil.sutilCheckIPAddress(strtmp) == 1)
							{
								masetData(Manager2.osName, 1925, -1, strtmp, bcastNo, 0);
							}
						}
					}
					{
						first = ccltmp.indexOf("broadcast ", 0);
						if (first != -1)
						{
							String strtmp = ccltmp.substring(first + "broadcast ".length(), ccltmp.length() - 1);
							if (sutil.sutilCheckIPAddress(strtmp) == 1)
							{
								masetData(Manager2.osName, 1927, -1, strtmp, bcastNo, 0);
								bcastNo++;
								if (bcastNo >= 100)
								{
									break;
								}
							}
						}
					}
					ccltmp = "";
				}
			}
			masetData(Manager2.osName, 1926, bcastNo, "", -1, 0);
			in.close();
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Stores Manager2.localHostAddress as the only entry and derives its broadcast by replacing
	 * the text after the last dot with 255. The count 1 is written even when either validation
	 * fails, unless an exception is thrown first.
	 */
	public void masetNetWareBCastIP()
	{
		int bcastNo = 0;
		try
		{
			String strtmp = Manager2.localHostAddress;
			if (sutil.sutilCheckIPAddress(strtmp) == 1)
			{
				masetData(Manager2.osName, 1925, -1, strtmp, bcastNo, 0);
			}

			int indexofDot = strtmp.lastIndexOf(".");
			String tmpString = strtmp.substring(0, indexofDot + 1) + "255";

			if (sutil.sutilCheckIPAddress(tmpString) == 1)
			{
				masetData(Manager2.osName, 1927, -1, tmpString, bcastNo, 0);
			}

			bcastNo++;
			masetData(Manager2.osName, 1926, bcastNo, "", -1, 0);
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * True when sPort equals one of the port names at index 2202 on the current view buffer; a
	 * null sPort throws.
	 */
	public static boolean portIsUsing(String sPort)
	{
		int portNo = magetDataInt(Manager2.osName, 2201, -1, Manager2.ViewBuffer);
		for (int i = 0; i < portNo; i++)
		{
			String sPortUse = magetDataString(Manager2.osName, 2202, i, Manager2.ViewBuffer);
			if (sPort.equals(sPortUse))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The IP is read before the deletion because index i then refers to another agent or to none.
	 * The new list is pushed to the server and a tree action "2,2,<ip>" is posted through
	 * setTreeAction.
	 */
	public static void deleteWanAgent(int i)
	{
		String ip = AgentManager.getWanAgents().getAgent(i).getIpAddress();
		AgentManager.getWanAgents().deleteAgent(i);

		setWanAgents();
		setTreeAction(2, 2, ip);
	}

	/**
	 * Ignores its argument and returns the JVM's working directory.
	 */
	String getPath(int osName)
	{
		return System.getProperty("user.dir");
	}

	/**
	 * Fills Variables.upsStatusArray for 52 slots on the selected port. Slot 0 is always read; a
	 * slot above 0 is read only when index 730 reads 1 for it, and otherwise stays empty. Each
	 * read slot has its status from index 701 turned into captions joined by a bare comma, or gets
	 * the normal-status caption when nothing matched.
	 */
	void maGetStatusArrayString()
	{
		int i = 0;
		int j = 0;
		String tmpString = "";

		// Clearing first means that slots skipped below never keep text from a previous call.
		for (i = 0; i < 52; i++)
		{
			Variables.upsStatusArray[i] = "";
		}

		for (i = 0; i < 52; i++)
		{
			tmpString = "";

			if (i <= 0 || magetUPSInfoInt(Manager2.osName, 730, Manager2.selPortIndex, i, -1, Manager2.ViewBuffer) == 1)
			{
				int tmpInt = magetUPSInfoInt(Manager2.osName, 701, Manager2.selPortIndex, i, -1, Manager2.ViewBuffer);

				if (i == 0)
				{
					// In slot 0, bit 0x1 shows only the communication-lost caption and hides every
					// other bit.
					if (sutil.sCheckUPSStatus(tmpInt, 0x00000001) == 1)
					{
						tmpString = RmiTool.getCaption("EVENT_SYSTEM_COMMUNICATION_LOST");
					}
					else
					{
						if (sutil.sCheckUPSStatus(tmpInt, 0x20000000) == 1)
						{
							tmpString = RmiTool.getCaption("EVENT_SYSTEM_BATTERY_HIGH");
						}
						if (sutil.sCheckUPSStatus(tmpInt, 0x10000000) == 1)
						{
							if (tmpString.equals(""))
							{
								tmpString = RmiTool.getCaption("EVENT_SYSTEM_OVER_TEMPERATURE");
							}
							else
							{
								tmpString = tmpString + ",";
								tmpString = tmpString + RmiTool.getCaption("EVENT_SYSTEM_OVER_TEMPERATURE");
							}
						}
						if (sutil.sCheckUPSStatus(tmpInt, 0x08000000) == 1)
						{
							if (tmpString.equals(""))
							{
								tmpString = RmiTool.getCaption("EVENT_SYSTEM_EPROM_FAIL");
							}
							else
							{
								tmpString = tmpString + ",";
								tmpString = tmpString + RmiTool.getCaption("EVENT_SYSTEM_EPROM_FAIL");
							}
						}
						if (sutil.sCheckUPSStatus(tmpInt, 0x02000000) == 1)
						{
							if (tmpString.equals(""))
							{
								tmpString = RmiTool.getCaption("EVENT_SYSTEM_CANBUS_OFF");
							}
							else
							{
								tmpString = tmpString + ",";
								tmpString = tmpString + RmiTool.getCaption("EVENT_SYSTEM_CANBUS_OFF");
							}
						}
						if (sutil.sCheckUPSStatus(tmpInt, 0x00000008) == 1)
						{
							if (tmpString.equals(""))
							{
								tmpString = RmiTool.getCaption("EVENT_SYSTEM_INVERTER_WARNFAULT");
							}
							else
							{
								tmpString = tmpString + ",";
								tmpString = tmpString + RmiTool.getCaption("EVENT_SYSTEM_INVERTER_WARNFAULT");
							}
						}
						if (sutil.sCheckUPSStatus(tmpInt, 0x00000004) == 1)
						{
							if (tmpString.equals(""))
							{
								tmpString = RmiTool.getCaption("EVENT_SYSTEM_STS_WARNFAULT");
							}
							else
							{
								tmpString = tmpString + ",";
								tmpString = tmpString + RmiTool.getCaption("EVENT_SYSTEM_STS_WARNFAULT");
							}
						}
						if (sutil.sCheckUPSStatus(tmpInt, 0x00000002) == 1)
						{
							if (tmpString.equals(""))
							{
								tmpString = RmiTool.getCaption("EVENT_SYSTEM_RECTIFIER_WARNFAULT");
							}
							else
							{
								tmpString = tmpString + ",";
								tmpString = tmpString + RmiTool.getCaption("EVENT_SYSTEM_RECTIFIER_WARNFAULT");
							}
						}
					}
				}
				else if (i >= 1 && i <= 24)
				{
					// Slots 1 to 24 use the EVENT_INVERTER captions; bit 0x10000000 alone replaces
					// the whole list with the lost caption.
					if (sutil.sCheckUPSStatus(tmpInt, 0x10000000) == 1)
					{
						tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_LOST");
					}
					else
					{
						// Captions appear in the order of these checks, not in bit order, each
						// placed after a comma when text already exists. Example: status
						// 0xA0000000 sets 0x80000000 and 0x20000000, giving the failure caption, a
						// comma, then the overloading caption.
						if (sutil.sCheckUPSStatus(tmpInt, 0x80000000) == 1)
						{
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_FAILURE");
						}
						if (sutil.sCheckUPSStatus(tmpInt, 0x20000000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_OVERLOADING");
						}
						if (sutil.sCheckUPSStatus(tmpInt, 0x08000000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_FANFAILURE");
						}
						if (sutil.sCheckUPSStatus(tmpInt, 0x04000000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_EPROMFAILURE");
						}
						if (sutil.sCheckUPSStatus(tmpInt, 0x00800000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_POWERLIMITTEMP");
						}
						if (sutil.sCheckUPSStatus(tmpInt, 0x00100000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_INPUTABNORMAL");
						}
						if (sutil.sCheckUPSStatus(tmpInt, 0x00000800) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_BUSOVER");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00000400) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_BUSUNDER");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00000200) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_BUSSOFTFAIL");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00000100) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_OUTPUTSHORT");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00000080) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_VOLTLOW");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00000040) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_VOLTHIGH");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00000020) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_OVERTEMPERATURE");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00000010) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_NEGPOWERPROTECT");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00000008) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_SYNPULSEFAULT");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00080000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_LOWVOLTOFF");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00000004) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_EPO");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00000002) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_POWERICOVERTEMP");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00000001) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_SOFTFAIL");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00001000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_OUTPUT");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00002000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_MAINTENANCEBYPASS");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00004000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_MAINSUNAVAILABLE");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00008000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_HARDWAREDETECTIONERROR");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00010000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_BACKFEEDRELAYOPEN");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00020000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_MBSPOSITIONERROR");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00040000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_INVERTER_BYPASSSCRSHORT");
						}
					}
				}
				else if (i >= 25 && i <= 27)
				{
					// Slots 25 to 27 use the EVENT_STS captions, with bit 0x08000000 acting as the
					// lost bit that suppresses the rest.
					if (sutil.sCheckUPSStatus(tmpInt, 0x08000000) == 1)
					{
						tmpString = tmpString + RmiTool.getCaption("EVENT_STS_LOST");
					}
					else
					{
						if (sutil.sCheckUPSStatus(tmpInt, 0x40000000) == 1)
						{
							tmpString = tmpString + RmiTool.getCaption("EVENT_STS_BYPASSNOUSE");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x10000000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_STS_OUTPUTABNORMAL");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x04000000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_STS_RELAYOPEN");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x02000000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_STS_SR1SHORT");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x01000000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_STS_SR2SHORT");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00200000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_STS_FAULTMODE");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00040000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_STS_FANFAILURE");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00020000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_STS_EPROMFAILURE");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00008000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_STS_INVERTERNOTUSE");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00004000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_STS_MAINSNOTUSE");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00002000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_STS_OUTPUTOVERLOAD");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00001000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_STS_OUTPUTSHORTCIRCUIT");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00000800) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_STS_INVCAPABLIMIT");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00000400) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_STS_INVERTERBYPASS");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00000200) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_STS_OVERTEMPERATURE");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00000100) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_STS_MBSABNORMAL");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00000080) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_STS_CONTROLPOWERFAIL");
						}
					}
				}
				else if (i >= 28 && i <= 51)
				{
					// Slots 28 to 51 use the EVENT_RECTIFIER captions, with bit 0x00002000 acting
					// as the lost bit.
					if (sutil.sCheckUPSStatus(tmpInt, 0x00002000) == 1)
					{
						tmpString = tmpString + RmiTool.getCaption("EVENT_RECTIFIER_LOST");
					}
					else
					{
						if (sutil.sCheckUPSStatus(tmpInt, 0x80000000) == 1)
						{
							tmpString = tmpString + RmiTool.getCaption("EVENT_RECTIFIER_OVERVOLT");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x40000000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_RECTIFIER_OVERTEMPERATURE");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x20000000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_RECTIFIER_FUSEBROKEN");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x10000000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_RECTIFIER_PROTECTION");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x08000000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_RECTIFIER_FANFAILURE");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x04000000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_RECTIFIER_EPROMFAILURE");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x02000000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_RECTIFIER_ACPOWERLIMIT");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x01000000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_RECTIFIER_POWERLIMITTEMP");
						}

						if (sutil.sCheckUPSStatus(tmpInt, 0x00004000) == 1)
						{
							if (!tmpString.equals(""))
							{
								tmpString = tmpString + ",";
							}
							tmpString = tmpString + RmiTool.getCaption("EVENT_RECTIFIER_ACFAULT");
						}
					}
				}
				// An empty string after all checks means no listed bit was set, so the slot reads
				// as normal.
				if (tmpString.equals(""))
				{
					tmpString = RmiTool.getCaption("Dialog_Status_Normal");
				}
				Variables.upsStatusArray[i] = tmpString;
			}
		}
	}

	/**
	 * Finds a port by name. On buffer 0 the local list at index 2202 is searched and the port
	 * index comes from index 2209. On other buffers the agent with that IP is searched, and null
	 * is returned when there is none. With no match, portIndex stays 0 and portBuf equals the port
	 * count, because the loop ran to its end.
	 */
	public static UPSInfo getUPSInfo(int viewBuffer, String ip, String sPort)
	{
		int portIndex = 0;
		int i = 0;
		if (viewBuffer == 0)//local viewBuffer
		{
			int portNo = magetDataInt(Manager2.osName, 2201, -1, 0);
			for (i = 0; i < portNo; i++)
			{
				String tmpString = magetDataString(Manager2.osName, 2202, i, 0);
				if (tmpString.equals(sPort))
				{
					portIndex = magetDataInt(Manager2.osName, 2209, i, 0);
					break;
				}
			}
		}
		else
		{
			RemoteAgent agent = AgentManager.getAgents(viewBuffer).getAgentByIp(ip);
			if (agent == null)
			{
				return null;
			}
			int portNo = agent.getPortNo();
			for (i = 0; i < portNo; i++)
			{
				Port port = agent.getPort(i);
				if (port != null && port.getPortName().equals(sPort))
				{
					portIndex = port.getPortIndex();
					break;
				}
			}
		}
		// portBuf is the list position where the name matched, and portIndex is the mapped index.
		UPSInfo info = new UPSInfo();
		info.setPortBuf(i);
		info.setPortIndex(portIndex);
		info.setsPortName(sPort);
		return info;
	}

	public static int getEntryIndex(int viewBuffer, String ip)
	{
		AgentManager agents = AgentManager.getAgents(viewBuffer);
		return getEntryIndex(agents, ip);
	}

	/**
	 * Returns the position of the last agent whose IP equals ip, since the loop has no break;
	 * returns -1 when agents is null or nothing matches.
	 */
	public static int getEntryIndex(AgentManager agents, String ip)
	{
		int entryIndex = -1;
		if (agents == null)
		{
			return entryIndex;
		}
		for (int i = 0; i < agents.getAgentNo(); i++)
		{
			if (agents.getAgent(i).getIpAddress().equals(ip))
			{
				entryIndex = i;
			}
		}
		return entryIndex;
	}

	/**
	 * Reads the hex number inside the first pair of parentheses: "Model(1A)" gives 26. Missing
	 * parentheses or non-hex text give 0.
	 */
	public static int getUPSAddressFromName(String sModel)
	{
		int upsAddress = 0;
		int first = sModel.indexOf('(', 0);
		int second = sModel.indexOf(')', first + 1);
		if (first != -1 && second != -1)
		{
			String str1 = sModel.substring(first + 1, second);
			try
			{
				upsAddress = Integer.parseInt(str1, 16);
			}
			catch (Exception e)
			{
			}
		}
		return upsAddress;
	}

	/**
	 * Example: 3725 gives "1h2m5s" and 125 gives "2m5s"; below one hour the hours part is left
	 * out.
	 */
	public static String convertSecondsToString(int seconds)
	{
		String ret = "";
		if (seconds / 3600 == 0)
		{
			ret = String.valueOf(seconds / 60) + "m" + String.valueOf(seconds % 60) + "s";
		}
		else
		{
			ret = String.valueOf(seconds / 3600) + "h" + String.valueOf((seconds % 3600) / 60) + "m" + String.valueOf(seconds % 60) + "s";
		}
		return ret;
	}

	/**
	 * Same split with spaces around the units: 3725 gives "1 h 2 m 5 s".
	 */
	public static String convertSecondsToStringForBestIT(int seconds)
	{
		String ret = "";
		if (seconds / 3600 == 0)
		{
			ret = String.valueOf(seconds / 60) + " m " + String.valueOf(seconds % 60) + " s";
		}
		else
		{
			ret = String.valueOf(seconds / 3600) + " h " + String.valueOf((seconds % 3600) / 60) + " m " + String.valueOf(seconds % 60) + " s";
		}
		return ret;
	}

	/**
	 * Reads index 767 from local buffer 0 regardless of the current view.
	 */
	public int getLocalExtendStatus(int portIndex, int upsIndex)
	{
		return magetUPSInfoInt(Manager2.osName, 767, portIndex, upsIndex, -1, 0);
	}

	/**
	 * Modes 0 to 4 and 6 have captions; 5 and any other value give an empty string.
	 */
	public static String getModeString(int mode)
	{
		String status = "";
		if (mode == 0)
		{
			status = RmiTool.getCaption("INVERTER_POWERON_RUNMODE");
		}
		else if (mode == 1)
		{
			status = RmiTool.getCaption("INVERTER_STANDBY_RUNMODE");
		}
		else if (mode == 2)
		{
			status = RmiTool.getCaption("INVERTER_BYPASS_RUNMODE");
		}
		else if (mode == 3)
		{
			status = RmiTool.getCaption("INVERTER_LINE_RUNMODE");
		}
		else if (mode == 4)
		{
			status = RmiTool.getCaption("INVERTER_BATTERY_RUNMODE");
		}
		else if (mode == 6)
		{
			status = RmiTool.getCaption("INVERTER_FAULT_RUNMODE");
		}
		return status;
	}

	/**
	 * Applies only on local buffer 0. Index 114 at 1 gives the searching caption, which takes
	 * precedence. Otherwise, for protocols 14 and 25, index 712 at 1 for UPS 0 of the selected
	 * port gives the re-addressing caption. Every other case gives an empty string.
	 */
	public static String getLabelSearching()
	{
		String labelString = "";
		if (magetDataInt(Manager2.osName, 114, -1, 0) == 1 && Manager2.ViewBuffer == 0 || ((Manager2.Protocol == 14 || Manager2.Protocol == 25) && magetUPSInfoInt(Manager2.osName, 712, Manager2.selPortIndex, 0, -1, 0) == 1 && Manager2.ViewBuffer == 0))
		{
			if (magetDataInt(Manager2.osName, 114, -1, 0) == 1)
			{
				labelString = RmiTool.getCaption("MainLayout_SearchingUPS");
			}
			else if ((Manager2.Protocol == 14 || Manager2.Protocol == 25) && magetUPSInfoInt(Manager2.osName, 712, Manager2.selPortIndex, 0, -1, 0) == 1)
			{
				labelString = RmiTool.getCaption("MainLayout_ReAddressing");
			}
			else
			{
				labelString = "";
			}
		}
		else
		{
			labelString = "";
		}
		return labelString;
	}

	/**
	 * Fills the local address table from SutilIpv6.getAllNetInfoLocal(). Both counts are zeroed
	 * first, so an empty or malformed string leaves an empty table.
	 */
	void masetNetInfo()
	{
		String netInfo = SutilIpv6.getAllNetInfoLocal();

		masetData(Manager2.osName, 1926, 0, "", -1, 0);
		masetData(Manager2.osName, 1959, 0, "", -1, 0);

		if (netInfo == null || netInfo.equals(""))
		{
			return;
		}
		// format: count;type;address[%scope];address[%scope];...
		try
		{
			int index = 0;
			int index1 = 0;
			index = netInfo.indexOf(';', index);
			if (index == -1)//error
			{
				return;
			}
			// Example: "2;1;A;B%3;" gives count 2 and type 1, then slot 0 gets address A with no
			// scope and slot 1 gets address B with scope 3. A non-numeric count or type throws
			// into the catch.
			int count = Integer.parseInt(netInfo.substring(0, index));
			if (count == 0)//error
			{
				return;
			}
			index1 = netInfo.indexOf(';', index + 1);
			if (index1 == -1)//error
			{
				return;
			}
			int type = Integer.parseInt(netInfo.substring(index + 1, index1));
			if (type == 0)//error
			{
				return;
			}
			index1 += 1;
			for (int i = 0; i < count; i++)
			{
				int index2 = -1;
				index2 = netInfo.indexOf(';', index1);
				// Each address must end with ';'. A missing one makes indexOf return -1 and
				// substring throw, and the catch then leaves both counts at 0 even though earlier
				// slots were written.
				String address = netInfo.substring(index1, index2);
				int index3 = -1;
				index3 = address.indexOf('%');
				// A scoped address stores its scope at index 1960 and an empty broadcast.
				if (index3 != -1)
				{
					masetData(Manager2.osName, 1925, -1, address.substring(0, index3), i, 0);
					masetData(Manager2.osName, 1960, -1, address.substring(index3 + 1, address.length()), i, 0);
					masetData(Manager2.osName, 1927, -1, "", i, 0);
				}
				else
				{
					masetData(Manager2.osName, 1925, -1, address, i, 0);
					masetData(Manager2.osName, 1960, -1, "", i, 0);
					if (address.indexOf(':') == -1)
					{
						String bCastIP = "";
						if (Manager2.osName == 8 || Manager2.osName == 24)
						{
							bCastIP = sutil.cclGetOneSubnetLinux(address);
						}
						else
						{
							bCastIP = "255.255.255.255";
						}
						masetData(Manager2.osName, 1927, -1, bCastIP, i, 0);
					}
					else
					{
						masetData(Manager2.osName, 1927, -1, "", i, 0);
					}
				}
				index1 = index2 + 1;
			}
			// The counts are written last, so readers see the new entries only after every slot
			// has been stored.
			masetData(Manager2.osName, 1959, type, "", -1, 0);
			masetData(Manager2.osName, 1926, count, "", -1, 0);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Returns the scope IDs, each followed by ';', of local addresses of the same kind as IP: fe80
	 * entries when IP starts with fe80 and fec0 entries when it starts with fec0, in either case.
	 * Scope "0" is skipped. Codes 8 and 24, IPv4 or invalid addresses, and other prefixes all give
	 * "". Example: local fe80 entries with scopes 4 and 0 give "4;".
	 */
	public static String getSendScopeID(String IP)
	{
		String scopeIDString = "";
		if (Manager2.osName != 8 && Manager2.osName != 24)
		{
			if (sutil.sutilCheckIPAddress(IP) == 1 && !sutil.isIPv4Address(IP) && (IP.startsWith("FE80") || IP.startsWith("fe80") || IP.startsWith("FEC0") || IP.startsWith("fec0")))
			{
				String tmpString = "";
				int bcastNo = magetDataInt(Manager2.osName, 1926, -1, 0);
				boolean isLinkLocalAddress = false;
				if (IP.startsWith("FE80") || IP.startsWith("fe80"))
				{
					isLinkLocalAddress = true;
				}
				String sIP;
				for (int j = 0; j < bcastNo; j++)
				{
					sIP = magetDataString(Manager2.osName, 1925, j, 0);
					if (isLinkLocalAddress)
					{
						if (sIP.startsWith("FE80") || sIP.startsWith("fe80"))
						{
							tmpString = magetDataString(Manager2.osName, 1960, j, 0);
							if (!tmpString.equals("0"))
							{
								scopeIDString += tmpString;
								scopeIDString += ";";
							}
						}
					}
					else
					{
						if (sIP.startsWith("FEC0") || sIP.startsWith("fec0"))
						{
							tmpString = magetDataString(Manager2.osName, 1960, j, 0);
							if (!tmpString.equals("0"))
							{
								scopeIDString += tmpString;
								scopeIDString += ";";
							}
						}
					}
				}
			}
		}
		return scopeIDString;
	}

	/**
	 * True for the three listed loopback forms, or when sutil.equalHostName matches any address in
	 * the local table at index 1925.
	 */
	public static boolean isLocalHostSelf(String IP)
	{
		if (sutil.equalHostName(IP, "127.0.0.1") || sutil.equalHostName(IP, "fe80:0:0:0:0:0:0:1") || sutil.equalHostName(IP, "fc80:0:0:0:0:0:0:1"))
		{
			return true;
		}
		int bcastNo = magetDataInt(Manager2.osName, 1926, -1, 0);
		String sIP;
		for (int j = 0; j < bcastNo; j++)
		{
			sIP = magetDataString(Manager2.osName, 1925, j, 0);
			if (sutil.equalHostName(IP, sIP))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Splits the comma list, resolves each name through sutil.getInetAddressByName and compares it
	 * with address using InetAddress.equals; null inputs give false.
	 */
	public static boolean containInetAddress(String IPArray, InetAddress address)
	{
		if (IPArray == null || address == null)
		{
			return false;
		}
		String[] names = sutil.splitString(IPArray, ",");
		for (int i = 0; i < names.length; i++)
		{
			if (address.equals(sutil.getInetAddressByName(names[i])))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Module protocols (see hasModules) always address UPS 0. The command text is written at index
	 * 119 before the command write at index 112, which carries the port, the command index as
	 * dataExt and the UPS index in the long slot.
	 */
	public static void sendImediatelyCommand(String dataString, int cmdIndex)
	{
		int upsIndex = Manager2.selUPSIndex;
		if (hasModules(Manager2.Protocol))
		{
			upsIndex = 0;
		}
		masetUPSInfoData(Manager2.osName, 119, -1, dataString, -1, Manager2.selPortIndex, upsIndex, -1, Manager2.ViewBuffer);
		masetDataIntExt(Manager2.osName, 112, Manager2.selPortIndex, cmdIndex, upsIndex, Manager2.ViewBuffer);
	}

	/**
	 * Pixel width of the string in the component's current font.
	 */
	public static int getDisplayWidth(Component compoment, String string)
	{
		//Use Component to get FontMetrics
		FontMetrics frc = compoment.getFontMetrics(compoment.getFont());
		return frc.stringWidth(string);
	}

	/**
	 * Returns the first device whose stored IP equals sDeviceIP exactly or, when neither is IPv4,
	 * matches it through isIPV6AddressEqual; returns -1 when none does. Uses the platform-0 read
	 * overloads.
	 */
	public static int magetSNMPDeviceIndex(String sDeviceIP)
	{
		int index = -1;
		int deviceNo = magetDataInt(4004, -1, 0);
		String str;
		for (int i = 0; i < deviceNo; i++)
		{
			str = magetDataString(4006, i, 0);

			if (str.equals(sDeviceIP) || (!new sutil().isIPv4Address(str) && !new sutil().isIPv4Address(sDeviceIP) && new sutil().isIPV6AddressEqual(sDeviceIP, str)))
			{
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Three-argument read fixed to platform 0; it defaults to 1 and has none of the special cases
	 * of the four-argument version.
	 */
	public static int magetDataInt(int index, int arrayIndex, int bufferIndex)
	{
		int cclReturn = 1;
		try
		{
			cclReturn = Manager2.myServerObject.getDataInt(0, index, arrayIndex, bufferIndex);
			Manager2.testManagerExit = 0;
		}
		catch (Exception ee)
		{
			Manager2.testManagerExit++;
		}
		return cclReturn;
	}

	/**
	 * Platform-0 string read; null and failure both give "".
	 */
	public static String magetDataString(int index, int arrayIndex, int bufferIndex)
	{
		String cclReturn = "";
		try
		{
			cclReturn = Manager2.myServerObject.getDataString(0, index, arrayIndex, bufferIndex);
			Manager2.testManagerExit = 0;
		}
		catch (Exception ee)
		{
			Manager2.testManagerExit++;
		}
		if (cclReturn == null)
		{
			cclReturn = "";
		}
		return cclReturn;
	}

	/**
	 * Strips any trailing "(x)" mnemonic and, unless Manager2.Language is 0, appends
	 * "(newMnemonic)". Example: "File(F)" with 'F' gives "File" for language 0 and "File(F)"
	 * otherwise.
	 */
	public static String setMenuMnemonic(String resourceMenuName, char newMnemonic)
	{
		mautil tool = mautil.tool;
		String returnString = filterMenuMnemonic(resourceMenuName);
		if (Manager2.Language != 0) //Not English
		{
			returnString = returnString + "(" + newMnemonic + ")";
		}
		return returnString;
	}
	//filter string in bracket if necessary
	//format should like xxx(x)
	//one char only
	public static String filterMenuMnemonic(String resourceMenuName)
	{
		if (resourceMenuName == null || resourceMenuName.equals(""))
		{
			return resourceMenuName;
		}
		resourceMenuName.trim();
		String returnString = resourceMenuName.trim();
		if (returnString.length() < 3) //xxx(x)
		{
			return returnString;
		}
		int lastLeftIndex = -1;
		int lastRightIndex = -1;
		// The last '(' and the last ')' are used, so only the final bracket pair is considered.
		lastLeftIndex = returnString.lastIndexOf('(');
		lastRightIndex = returnString.lastIndexOf(')');
		if (lastLeftIndex == -1 || lastRightIndex == -1 || lastLeftIndex > lastRightIndex)
		{
			return returnString;
			//no left or right bracket, just return original string
		}
		else
		{
			String middleString = "";
			middleString = returnString.substring(lastLeftIndex + 1, lastRightIndex);
			middleString = middleString.trim();
			if (middleString.length() != 1 || !(middleString.charAt(0) <= 'Z' && middleString.charAt(0) >= 'A' || middleString.charAt(0) <= 'z' && middleString.charAt(0) >= 'a'))
			{
				//not a data character
				return returnString;
			}
			// Text after ')' is kept: "Open (O)..." becomes "Open ...", which keeps the space that
			// came before the bracket.
			String temp = returnString.substring(0, lastLeftIndex);
			if (lastRightIndex < returnString.length() - 1)
			{
				temp += returnString.substring(lastRightIndex + 1, returnString.length());
			}
			returnString = temp;
		}
		return returnString;
	}

	/**
	 * Same lookup as magetResourceMsg: null for a missing key.
	 */
	public static String getResourceMsg(String string)
	{
		String cclReturn = null;
		try
		{
			cclReturn = Manager2.resManager.getString(string);
		}
		catch (MissingResourceException mre)
		{
			cclReturn = null;
		}
		return cclReturn;
	}

	/**
	 * True only when index 101 on buffer 0 reads exactly 1.
	 */
	public static boolean isLocalAgentRunning()
	{
		if (magetDataInt(101, -1, 0) == 1)
		{
			return true;
		}
		return false;
	}

	/**
	 * Appends one node to the five parallel ManagerSnmp arrays by copying each into a new array
	 * one element longer. When snmpNodePath is null, its length access throws and len stays 0, so
	 * one-element arrays are created. The other four arrays must be at least as long as
	 * snmpNodePath.
	 */
	public static void AddSNMPNodePath(String sPath, String sIP, int iType, int isWarn, int bufIndex)
	{
		int len = 0;
		try
		{
			len = ManagerSnmp.snmpNodePath.length;
		}
		catch (Exception e)
		{
		}

		String[] tmpPath = new String[len + 1];
		String[] tmpIP = new String[len + 1];
		int[] tmpType = new int[len + 1];
		int[] tmpWarn = new int[len + 1];
		int[] tmpBufIndex = new int[len + 1];

		for (int i = 0; i < len; i++)
		{
			tmpPath[i] = ManagerSnmp.snmpNodePath[i];
			tmpIP[i] = ManagerSnmp.snmpNodeIP[i];
			tmpType[i] = ManagerSnmp.snmpNodeType[i];
			tmpWarn[i] = ManagerSnmp.snmpNodeWarn[i];
			tmpBufIndex[i] = ManagerSnmp.snmpIPBufIndex[i];
		}
		tmpPath[len] = sPath;
		tmpIP[len] = sIP;
		tmpType[len] = iType;
		tmpWarn[len] = isWarn;
		tmpBufIndex[len] = bufIndex;

		// All five references are replaced together so the arrays keep one common length.
		ManagerSnmp.snmpNodePath = tmpPath;
		ManagerSnmp.snmpNodeType = tmpType;
		ManagerSnmp.snmpNodeWarn = tmpWarn;
		ManagerSnmp.snmpNodeIP = tmpIP;
		ManagerSnmp.snmpIPBufIndex = tmpBufIndex;
	}

	/**
	 * Replaces only the first "#NUM#": "Port #NUM# lost" with 3 gives "Port 3 lost". Null or empty
	 * messages come back as given.
	 */
	public String maReplaceNumber(String message, int num)
	{
		String str1 = message;
		if (message != null && !message.equals(""))
		{
			int first = message.indexOf("#NUM#");
			if (first != -1)
			{
				str1 = message.substring(0, first);
				str1 = str1 + String.valueOf(num);
				str1 = str1 + message.substring(first + "#NUM#".length(), message.length());
			}
		}
		return str1;
	}

	/**
	 * Node paths are comma-separated, and the second field is replaced when it equals oldArea.
	 * Example: "root,A,dev" with oldArea "A" and newArea "B" becomes "root,B,dev". Paths with
	 * fewer than two commas are left alone.
	 */
	public static void updateAreaOfSNMPNodePath(String oldArea, String newArea)
	{
		int len = 0;
		try
		{
			len = ManagerSnmp.snmpNodePath.length;
		}
		catch (Exception e)
		{
			return;
		}
		if (len < 1)
		{
			return;
		}

		for (int i = 0; i < len; i++)
		{
			String tmpString = ManagerSnmp.snmpNodePath[i];

			int first = tmpString.indexOf(',', 0);
			int second = tmpString.indexOf(',', first + 1);

			if (first != -1 && second != -1)
			{
				String tmpString2 = tmpString.substring(first + 1, second);
				if (oldArea.equals(tmpString2))
				{
					ManagerSnmp.snmpNodePath[i] = tmpString.substring(0, first + 1) + newArea;
					ManagerSnmp.snmpNodePath[i] += tmpString.substring(second, tmpString.length());
				}
			}
		}
	}

	/**
	 * Returns -1 when the IP array is null, 0 when it is empty or nothing matches, and otherwise
	 * the warn value of the first matching node.
	 */
	public int magetSNMPDeviceWarn(String sIP)
	{
		int len = 0;
		int isWarn = 0;
		try
		{
			len = ManagerSnmp.snmpNodeIP.length;
		}
		catch (Exception e)
		{
			return -1;
		}
		if (len < 1)
		{
			return 0;
		}

		for (int i = 0; i < len; i++)
		{
			if (sIP.equals(ManagerSnmp.snmpNodeIP[i]))
			{
				isWarn = ManagerSnmp.snmpNodeWarn[i];
				break;
			}
		}
		return isWarn;
	}

	/**
	 * Free buffer indexes form a stack at index 4179 with its size at 4056, and DeleteSNMPDevice
	 * pushes onto it. When the stack is empty, the next buffer is the current device count.
	 * Otherwise the top entry is popped: with size 2, slot 1 is returned and the size becomes 1.
	 */
	public int magetFreeSNMPDataBufIndex()
	{
		int deviceNo = magetDataInt(Manager2.osName, 4004, -1, 0);
		int freeBufNum = magetDataInt(Manager2.osName, 4056, -1, 0);
		int returnValue = -1;
		if (freeBufNum == 0)
		{
			returnValue = deviceNo;
		}
		else
		{

			int freeBufIndex = magetDataInt(Manager2.osName, 4179, freeBufNum - 1, 0);
			masetData(Manager2.osName, 4056, freeBufNum - 1, "", -1, 0);

			returnValue = freeBufIndex;
		}
		return returnValue;
	}

	public static String getLocalHostNameFromBuffer()
	{
		return Manager2.localHostName;
	}

	public static String getLocalHostAddressFromBuffer()
	{
		return Manager2.localHostAddress;
	}

	/**
	 * Recurses into submenus. JMenu.getItem returns null for separators and other non-item
	 * components, and those are skipped.
	 */
	public static void updateMenuFont(JMenu menu)
	{
		menu.setFont(Manager2.cclFont);
		int cnt = menu.getMenuComponentCount();
		for (int i = 0; i < cnt; i++)
		{
			JMenuItem subMenu = menu.getItem(i);
			if (subMenu instanceof JMenu)
			{
				updateMenuFont((JMenu) subMenu);
			}
			else if (subMenu != null)
			{
				subMenu.setFont(Manager2.cclFont);
			}
		}
	}

	/**
	 * StringTokenizer treats every character of token as a delimiter and drops empty tokens:
	 * "a,,b" with "," gives [a, b].
	 */
	public String[] splitString(String s, String token)
	{
		StringTokenizer tokenizer = new StringTokenizer(s, token);
		int count = tokenizer.countTokens();

		String[] ret = new String[count];
		int i = 0;
		while (tokenizer.hasMoreTokens())
		{
			ret[i++] = tokenizer.nextToken();
		}
		return ret;
	}

	/**
	 * Only an address starting with "127.0.0" is swapped, for the first stored local address that
	 * does not start that way; if there is none, ip comes back unchanged.
	 */
	public static String getRealLocalHostAddress(String ip)
	{
		if (!ip.startsWith("127.0.0"))
		{
			return ip;
		}
		int ipNo = magetDataInt(1926, -1, 0);
		for (int j = 0; j < ipNo; j++)
		{
			String sIP = magetDataString(1925, j, 0);
			if (!sIP.startsWith("127.0.0"))
			{
				return sIP;
			}
		}
		return ip;
	}

	public static boolean isWin()
	{
		switch (Manager2.osName)
		{
	  		case 1:
	  		case 2:
	  		case 3:
	  		case 10:
	  		case 11:
	  		case 12:
	  		case 23:
	  		case 29:
			  return true;
		}
		return false;
	}
	
	public static boolean isLinux()
	{
		switch (Manager2.osName)
		{
	  		case 8:
	  		case 24:
			  return true;
		}
		return false;
	}
	
	public static boolean isMac()
	{
		switch (Manager2.osName)
		{
	  		case 6:
			  return true;
		}
		return false;
	}
	
	/**
	 * Reads the viewed system's OS code at index 107 on the data buffer, which maps view buffer 3
	 * to 0, and tests it with sutil.isWindowsOS.
	 */
	public static boolean isViewOSWin()
	{
		int viewBuffer = getDataBuffer();
		int os = magetDataInt(Manager2.osName, 107, -1, viewBuffer);
		return sutil.isWindowsOS(os);
	}
	
	/**
	 * The name is resolved as a resource relative to the Manager2 class.
	 */
	public static ImageIcon loadIcon(String name)
	{
		ImageIcon img = new ImageIcon(Manager2.class.getResource(name));
		return img;
	}

	/**
	 * Asks the server to write the SNMP configuration; returns 0 on failure.
	 */
	public static int writeSNMPCFG(int platform)
	{
		int cclReturn = 0;
		try
		{
			cclReturn = Manager2.myServerObject.WriteSNMPCFG(platform);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	/**
	 * Returns -1 when the path array is null or empty or holds no exact match.
	 */
	public static int getSnmpNodeIndex(String sPath)
	{
		int len = 0;
		int index = -1;
		try
		{
			len = ManagerSnmp.snmpNodePath.length;
		}
		catch (Exception e)
		{
			return -1;
		}
		if (len < 1)
		{
			return -1;
		}

		for (int i = 0; i < len; i++)
		{
			if (sPath.equals(ManagerSnmp.snmpNodePath[i]))
			{
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * The device must be known, or -1 is returned before anything changes. Then its node path
	 * entries and server data are removed, the last node of selectionPath is detached, the SNMP
	 * node is reported as changed, and the parent path is selected. Returns 1 on success.
	 */
	public static int maDelSNMPDeviceNode(TreePath selectionPath, String sIP)
	{
		int deviceIndex = magetSNMPDeviceIndex(sIP);
		int i;
		if (deviceIndex == -1)
		{
			return -1;
		}
		Object nodes[] = selectionPath.getPath();

		if (nodes == null)
		{
			return -1;
		}

		DeleteSNMPNodePath(sIP);
		DeleteSNMPDevice(deviceIndex);

		DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes[nodes.length - 1];
		node.removeFromParent();

		TreeManager.instance.nodeStructureChanged(TreeManager.instance.getSNMPNode());

		// The new selection is the given path minus its last element.
		Object nodes2[] = new Object[nodes.length - 1];
		for (i = 0; i < nodes.length - 1; i++)
		{
			nodes2[i] = nodes[i];
		}

		TreePath selPath = new TreePath(nodes2);
		TreeManager.instance.setSelectionPath(selPath);

		return 1;
	}

	/**
	 * Removes the first node whose IP equals sIP from all five arrays and shifts later entries
	 * down. Nothing changes when no node matches, although the shorter arrays are allocated before
	 * the search.
	 */
	public static void DeleteSNMPNodePath(String sIP)
	{
		int len = 0;
		int index = -1;
		try
		{
			len = ManagerSnmp.snmpNodePath.length;
		}
		catch (Exception e)
		{
			return;
		}
		if (len < 1)
		{
			return;
		}

		String[] tmpPath = new String[len - 1];
		String[] tmpIP = new String[len - 1];
		int[] tmpType = new int[len - 1];
		int[] tmpWarn = new int[len - 1];
		int[] tmpBufIndex = new int[len - 1];
		int i;

		for (i = 0; i < len; i++)
		{
			if (sIP.equals(ManagerSnmp.snmpNodeIP[i]))
			{
				index = i;
				break;
			}
		}

		if (index == -1)
		{
			return;
		}

		for (i = 0; i < index; i++)
		{
			tmpPath[i] = ManagerSnmp.snmpNodePath[i];
			tmpIP[i] = ManagerSnmp.snmpNodeIP[i];
			tmpType[i] = ManagerSnmp.snmpNodeType[i];
			tmpWarn[i] = ManagerSnmp.snmpNodeWarn[i];
			tmpBufIndex[i] = ManagerSnmp.snmpIPBufIndex[i];
		}

		for (i = index + 1; i < len; i++)
		{
			tmpPath[i - 1] = ManagerSnmp.snmpNodePath[i];
			tmpIP[i - 1] = ManagerSnmp.snmpNodeIP[i];
			tmpType[i - 1] = ManagerSnmp.snmpNodeType[i];
			tmpWarn[i - 1] = ManagerSnmp.snmpNodeWarn[i];
			tmpBufIndex[i - 1] = ManagerSnmp.snmpIPBufIndex[i];
		}

		ManagerSnmp.snmpNodePath = tmpPath;
		ManagerSnmp.snmpNodeType = tmpType;
		ManagerSnmp.snmpNodeWarn = tmpWarn;
		ManagerSnmp.snmpNodeIP = tmpIP;
		ManagerSnmp.snmpIPBufIndex = tmpBufIndex;
	}

	/**
	 * Frees the buffer used by the device at index: its buffer number from index 4101 is pushed
	 * onto the free stack (slot freeBufNum at 4179, then the size at 4056 grows by one), and index
	 * 4116 for that buffer is set to 0. Then the seven per-device fields move down one slot and
	 * the count at 4004 drops by one. Example: with 3 devices and index 0, slots 1 and 2 move to 0
	 * and 1 and the count becomes 2.
	 */
	public static void DeleteSNMPDevice(int index)
	{
		int deviceNo = magetDataInt(Manager2.osName, 4004, -1, 0);
		int freeBufNum = magetDataInt(Manager2.osName, 4056, -1, 0);
		int freeBufIndex = magetDataInt(Manager2.osName, 4101, index, 0);
		masetData(Manager2.osName, 4179, freeBufIndex, "", freeBufNum, 0);
		masetData(Manager2.osName, 4056, freeBufNum + 1, "", -1, 0);

		masetData(Manager2.osName, 4116, 0, "", freeBufIndex, 0);

		// shift the following devices down by one slot
		String str;
		int i;
		for (i = index; i < deviceNo - 1; i++)
		{
			str = magetDataString(Manager2.osName, 4005, i + 1, 0);
			masetData(Manager2.osName, 4005, -1, str, i, 0);
			str = magetDataString(Manager2.osName, 4006, i + 1, 0);
			masetData(Manager2.osName, 4006, -1, str, i, 0);
			int tmpInt = magetDataInt(Manager2.osName, 4007, i + 1, 0);
			masetData(Manager2.osName, 4007, tmpInt, "", i, 0);
			tmpInt = magetDataInt(Manager2.osName, 4008, i + 1, 0);
			masetData(Manager2.osName, 4008, tmpInt, "", i, 0);
			tmpInt = magetDataInt(Manager2.osName, 4101, i + 1, 0);
			masetData(Manager2.osName, 4101, tmpInt, "", i, 0);
			str = magetDataString(Manager2.osName, 4055, i + 1, 0);
			masetData(Manager2.osName, 4055, -1, str, i, 0);
			tmpInt = magetDataInt(Manager2.osName, 4059, i + 1, 0);
			masetData(Manager2.osName, 4059, tmpInt, "", i, 0);
		}

		masetData(Manager2.osName, 4004, deviceNo - 1, "", i, 0);
	}

	/**
	 * Always asks EventLevelProviderOther.
	 */
	public static int getEventLevel(int messageIndex)
	{
		int level = 0;
		EventLevelProvider eventLevelProvider = null;
		eventLevelProvider = new EventLevelProviderOther();
		level = eventLevelProvider.getEventLevel(messageIndex);
		return level;
	}

	/**
	 * Returns the buffer index stored at 4101 for the first device whose IP equals sIP exactly, or
	 * -1 when none does.
	 */
	public static int getWebBuffer(String sIP)
	{
		int index = -1;
		int deviceNo = magetDataInt(4004, -1, 0);

		String str;

		for (int i = 0; i < deviceNo; i++)
		{
			str = magetDataString(Manager2.osName, 4006, i, 0);
			if (str.equals(sIP))
			{
				index = magetDataInt(4101, i, 0);
				break;
			}
		}

		return index;
	}

	/**
	 * Platform-0 long read that returns 1 on failure; unlike the other reads, it leaves
	 * testManagerExit unchanged.
	 */
	public static long magetDataLong(int index, int bufferIndex)
	{
		long cclReturn = 1;
		try
		{
			cclReturn = Manager2.myServerObject.getDataLong(0, index, bufferIndex);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	/**
	 * Subtracts the default zone's raw offset and, when daylight time applies at the shifted
	 * instant, one more hour. Example: in a zone at UTC+2 with no daylight rule, a time moves back
	 * two hours. The daylight shift is a fixed 3600 seconds regardless of the zone's own amount.
	 */
	public static long convertToStandGMT(long time)
	{
		long offset = DateFormat.getDateInstance().getTimeZone().getRawOffset();
		if (DateFormat.getDateInstance().getTimeZone().inDaylightTime(new Date(time - offset)))
		{
			return time - offset - 3600 * 1000;
		}
		else
		{
			return time - offset;
		}
	}

	/**
	 * Maps status bits to view codes in Variables. Within each group the first matching check
	 * wins, so bit 0x10 takes precedence for both input and output. Example: status 0x28 gives
	 * input 4 (from 0x20), output 14 (0x08 is checked before 0x40 and 0x20), and load 0.
	 */
	public void checkLayout5GroupStatus(int tmpInt)
	{
		// Input Status

		if (sutil.sCheckUPSStatus(tmpInt, 0x00000010) == 1)
		{
			Variables.InputStatusData = 2;
		}
		else if (sutil.sCheckUPSStatus(tmpInt, 0x00000020) == 1)
		{
			Variables.InputStatusData = 4;
		}
		else
		{
			Variables.InputStatusData = 3;
		}

		// Output Status

		if (sutil.sCheckUPSStatus(tmpInt, 0x00000010) == 1)
		{
			Variables.OutputStatusData = 2;
		}
		else if (sutil.sCheckUPSStatus(tmpInt, 0x00008000) == 1)
		{
			Variables.OutputStatusData = 16;
		}
		else if (sutil.sCheckUPSStatus(tmpInt, 0x00000008) == 1)
		{
			Variables.OutputStatusData = 14;
		}
		else if (sutil.sCheckUPSStatus(tmpInt, 0x00000040) == 1)
		{
			Variables.OutputStatusData = 13;
		}
		else if (sutil.sCheckUPSStatus(tmpInt, 0x00000020) == 1)
		{
			Variables.OutputStatusData = 8;
		}
		else
		{
			Variables.OutputStatusData = 0;
		}

		// Load Status
		if (sutil.sCheckUPSStatus(tmpInt, 0x00000004) == 1 || sutil.sCheckUPSStatus(tmpInt, 0x00001000) == 1) //over load
		{
			Variables.loadStatusData = 9;
		}
		else if (sutil.sCheckUPSStatus(tmpInt, 0x00002000) == 1)
		{
			Variables.loadStatusData = 12;
		}
		else
		{
			Variables.loadStatusData = 0;
		}

		// Battery Status

		if (sutil.sCheckUPSStatus(tmpInt, 0x00000002) == 1)
		{
			Variables.batteryStatusData = 6;
		}
		else if (sutil.sCheckUPSStatus(tmpInt, 0x00000800) == 1)
		{
			Variables.batteryStatusData = 7;
		}
		else
		{
			Variables.batteryStatusData = 0;
		}

		// UPS Status

		if (sutil.sCheckUPSStatus(tmpInt, 0x00000001) == 1)
		{
			Variables.UPSStatusData = 15;
		}
		else
		{
			Variables.UPSStatusData = 0;
		}

		// ByPass Status

		if (sutil.sCheckUPSStatus(tmpInt, 0x00010000) == 1)
		{
			Variables.bypassStatusData = 17;
		}
		else
		{
			Variables.bypassStatusData = 0;
		}
	}

	/**
	 * Asks the server to read the SNMP configuration; returns 0 on failure.
	 */
	public static int readSNMPCFG(int platform)
	{
		int cclReturn = 0;
		try
		{
			cclReturn = Manager2.myServerObject.ReadSNMPCFG(platform);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	/**
	 * Resets the buffer mapping to identity, so device i uses buffer i, and empties the free stack
	 * by setting its size to 0.
	 */
	public static void initSNMPDataBufIndex()
	{
		int deviceNo = magetDataInt(4004, -1, 0);
		for (int i = 0; i < deviceNo; i++)
		{
			masetData(Manager2.osName, 4101, i, "", i, 0);
		}
		masetData(Manager2.osName, 4056, 0, "", -1, 0);
	}

	/**
	 * Returns -1 for a null node or for a user object that is not a treeNode.
	 */
	public static int getSnmpNodeType(DefaultMutableTreeNode cclNode)
	{
		int type = -1;
		if (cclNode != null)
		{
			Object object = cclNode.getUserObject();
			if (object instanceof treeNode)
			{
				treeNode nodeObject = (treeNode) object;
				type = nodeObject.getType();
			}
		}
		return type;
	}

	/**
	 * Event log write to a named file; returns 0 on failure.
	 */
	int maWriteEventLog(int platform, String filename)
	{
		int cclReturn = 0;
		try
		{
			cclReturn = Manager2.myServerObject.WriteEventLog(platform, filename);
		}
		catch (Exception ee)
		{
		}
		return cclReturn;
	}

	/**
	 * Any value other than exactly "LINE-INT", null included, becomes "ON-LINE".
	 */
	public static String convertUpsModel(String oldModel){
		if ("LINE-INT".equals(oldModel)){
			return oldModel;
		}
		else{
			return "ON-LINE";
		}
	}
	/**
	 * Trims the value and strips "00" pairs from both ends, trimming again after each cut.
	 * Examples: " 0012 00" gives "12", "000" gives "0", and null gives "".
	 */
	public static String getFaultCode(String value){
		String ret = "";
		String zero = "00";
		if (null == value){
			return ret;
		}
		ret = value.trim();
		while(ret.startsWith(zero)){
			ret = ret.substring(zero.length()).trim();
		}
		while(ret.endsWith(zero)){
			ret = ret.substring(0,ret.length()-zero.length()).trim();
		}
		return ret;
	}
	
	/**
	 * True when any status bit remains after the three named bits are cleared.
	 */
	public static boolean checkWarnIcon(int iStatus){
		int status = sutil.sClearUPSStatus(iStatus, 0x00000200);//Bypass override
		status = sutil.sClearUPSStatus(status, 0x00020000);//Remote Shutdown
		status = sutil.sClearUPSStatus(status, 0x80000000);//PBE
		return status != 0;
	}
	
	/**
	 * Returns 5 when bit 0x200 is set and 1 otherwise.
	 */
	public static int getTestStatus(int status){
		if (sutil.sCheckUPSStatus(status, 0x00000200) == 1){
			return 5;//by wpss
		}
		else{
			return 1;//by rmi
		}
	}

	/**
	 * Returns 1 on failure and updates the counter as the other reads do.
	 */
	public static int checkManagerRunning()
	{
		int cclReturn = 1;
		try
		{
			cclReturn = Manager2.myServerObject.checkManagerRunning();
			Manager2.testManagerExit = 0;
		}
		catch (Exception ee)
		{
			Manager2.testManagerExit++;
		}
		return cclReturn;
	}

	public static void resetAdministrator()
	{
		Manager2.administrator = false;
	}

	/**
	 * Disabled items are drawn in grey 0xC0C0C0 and enabled ones in black.
	 */
	public static void enableMenuItem(JMenuItem item, boolean enable)
	{
		item.setEnabled(enable);
		if (enable)
		{
			item.setForeground(Color.black);
		}
		else
		{
			item.setForeground(new Color(0xC0, 0xC0, 0xC0));
		}
	}
	/**
	 * Picks one of two warning captions and fills in a countdown through sutil.sutilTransferTIME.
	 * The OS-shutdown test from util.isShutdownOS wins, and for a parallel system it also swaps in
	 * the timer at index 766. Otherwise an enabled UPS shutdown (index 825 at 1) gives the second
	 * caption. With neither, or with a countdown of -10000, the result is a single space.
	 */
	public static String getShutdownWarningString(int portIndex, int upsIndex)
	{
		String ret = " ";
		int countdown = getShutdownCountdown(portIndex, upsIndex);
		int isParallel = magetUPSInfoInt(Manager2.osName, 816, portIndex, upsIndex, -1, Manager2.ViewBuffer);
		int tempCountdownTimer = magetDataInt(Manager2.osName, 766, -1, Manager2.ViewBuffer);
		int enableShutdownOS = magetUPSInfoInt(Manager2.osName, 812, portIndex, upsIndex, -1, Manager2.ViewBuffer);
		int enableShutdownUps = magetUPSInfoInt(Manager2.osName, 825, portIndex, upsIndex, -1, Manager2.ViewBuffer);
		if (util.isShutdownOS(enableShutdownOS,isParallel,tempCountdownTimer))
		{
			ret = RmiTool.getCaption("MainLayout5Warning");
			if (isParallel == 1)
			{
				countdown = tempCountdownTimer;
			}
		}
		else if (enableShutdownUps == 1)
		{
			ret = RmiTool.getCaption("MainLayout5Warning2");
		}
		else
		{
			return ret;
		}
		if (countdown == -10000)
		{
			return " ";
		}
		ret = sutil.sutilTransferTIME(ret, countdown);
		return ret;
	}

	/**
	 * 999 and negative values give "--"; 42 gives "42%".
	 */
	public static String formatPercentString(int data)
	{
		if (data == 999 || data < 0)
		{
			return "--";
		}
		else
		{
			return String.valueOf(data)+"%";
		}
	}

	public static String formatSerialNum(String serialNo)
	{
		if (sutil.isValidSerialNum(serialNo))
		{
			return sutil.getValidSerialNum(serialNo);
		}
		else
		{
			return "--";
		}
	}

	/**
	 * Finds the port index for a name on buffer 0. An unknown name falls back to list position 0,
	 * so it yields the first port's index rather than an error.
	 */
	public static int getLocalPortIndex(String sPortName)
	{
		int portNo = magetDataInt(2201, -1, 0);
		String tmpString;
		int i;
		for (i = 0; i < portNo; i++)
		{
			tmpString = magetDataString(2202, i, 0);
			if (tmpString.equals(sPortName))
			{
				break;
			}
		}
		if (i == portNo)
		{
			i = 0;
		}
		int portIndex = magetDataInt(2209, i, 0);
		return portIndex;
	}

	/**
	 * Posts "type,location,ip" as one string at index 148; setTreeAction(2, 2, ip) writes
	 * "2,2,<ip>".
	 */
	public static void setTreeAction(int type, int location, String ip)
	{
		String tmpString = String.valueOf(type) + ",";
		tmpString += String.valueOf(location);
		tmpString += ",";
		tmpString += ip;
		masetData(Manager2.osName, 148, -1, tmpString, -1, 0);
	}

	/**
	 * The same four protocols are treated as module types by isNoModule, checkNoModule and
	 * showConfigPower.
	 */
	public static boolean hasModules(int protocol)
	{
		if (protocol == 8 || protocol == 17 || protocol == 11 || protocol == 6)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public static String convertTempString(int unit, int value)
	{
		String ret = "";
		// Zero and negative values give an empty string.
		if (value <= 0)
		{
			return ret;
		}
		// value is in tenths of a degree
		if (unit == 1)
		{
			// Converts Celsius tenths to Fahrenheit tenths: 250 gives 250*9/5 + 320 = 770, shown
			// as "77.0". Integer division truncates, so 251 gives 771.
			value = value * 9 / 5 + 320;
		}
		return String.valueOf(value / 10.0);
	}

	/**
	 * Returns null when the remote read fails.
	 */
	public static byte[] readFile(String fileName)
	{
		try
		{
			return Manager2.myServerObject.readFile(fileName);
		}
		catch (Exception ee)
		{
			return null;
		}
	}

	/**
	 * Returns false when the remote call fails.
	 */
	public static boolean reCreateFile(String fileName)
	{
		try
		{
			return Manager2.myServerObject.reCreateFile(fileName);
		}
		catch (Exception ee)
		{
			return false;
		}
	}

	/**
	 * Returns false when the remote call fails.
	 */
	public static boolean copyFile(String src, String target)
	{
		try
		{
			return Manager2.myServerObject.copyFile(src, target);
		}
		catch (Exception ee)
		{
			return false;
		}
	}

	/**
	 * Resolves a tree node to its port, UPS and protocol. The node's user object must be a
	 * treeNode of type 6, 7 or 8, otherwise the result is null. The parent's text is used as the
	 * port name and the node's own text as the UPS name. Any exception, including a failed cast,
	 * reaches the caller.
	 */
	public static UPSInfo getUPSInfo(DefaultMutableTreeNode node) throws Exception
	{
		UPSInfo info = new UPSInfo();
		treeNode obj = (treeNode) node.getUserObject();
		int viewBuffer = getViewBuffer(obj);
		if (obj.getType() != 6 && obj.getType() != 7 && obj.getType() != 8)
		{
			return null;
		}
		String sPortName = node.getParent().toString();
		info = getUPSInfo(viewBuffer, obj.getIP(), sPortName);
		int entry = getEntryIndex(viewBuffer, obj.getIP());
		int upsIndex = getUPSIndex(viewBuffer, entry, info.getPortIndex(), node.toString(), info.getPortBuf());
		int protocol = getProtocol(viewBuffer, entry, info.getPortIndex(), upsIndex);
		info.setUpsIndex(upsIndex);
		info.setProtocol(protocol);
		return info;
	}
	
	/**
	 * Buffers 1 and 2 take the UPS count from the agent's port, and other buffers from index 2203.
	 * Returns the first UPS whose name ends with upsName, or 0 when none does.
	 */
	public static int getUPSIndex(int viewBuffer,int entryIndex, int portIndex, String upsName,int portBuf) throws Exception
	{
		{
			int upsNo=0;
			if(viewBuffer==2 || viewBuffer == 1)
			{
				upsNo=AgentManager.getAgents(viewBuffer).getAgent(entryIndex).getPortByPortIndex(portIndex).getDeviceNo();
			}
			else
			{
				upsNo = magetDataInt(Manager2.osName,2203,portIndex,0);
			}
			for (int i=0;i<upsNo;i++)
			{
				String tempName=getUPSName(viewBuffer,entryIndex,portIndex,i);
				// slaves can share the same name, so match on the name ending
				if (tempName.endsWith(upsName))
					return i;
			}
		}
		return 0;
	}
	
	/**
	 * Returns 0 on any failure, including a missing agent, port or device.
	 */
	private static int getProtocol1(int viewBuffer,int entryIndex,int portIndex,int upsIndex)
	{
		int protocol=0;
		try
		{
			if(viewBuffer==2 || viewBuffer == 1)
			{
				protocol=AgentManager.getAgents(viewBuffer).getAgent(entryIndex).getPortByPortIndex(portIndex).getDevice(upsIndex).getProtocol();
			}
			else
			{
				protocol=magetDataIntExt(Manager2.osName,2205,portIndex,0,upsIndex);
			}
		}
		catch (Exception e)
		{
			
		}
		return protocol;
	}
	
	/**
	 * For a UPS other than 0, UPS 0's protocol is returned when it is a module protocol. Example:
	 * upsIndex 3 with protocol 8 on UPS 0 returns 8 without reading UPS 3.
	 */
	public static int getProtocol(int viewBuffer,int entryIndex,int portIndex,int upsIndex)
	{
		int protocol=0;
		if(upsIndex!=0)
		{
			protocol=getProtocol1(viewBuffer,entryIndex,portIndex,0);
			if(hasModules(protocol))
			{
				return protocol;
			}
		}
		return getProtocol1(viewBuffer,entryIndex,portIndex,upsIndex);
	}
	/**
	 * Resolves the agent entry from Manager2.ViewBuffer and Manager2.ViewBufferIP.
	 */
	public static int getProtocol(int portIndex, int upsIndex)
	{
		int entry = getEntryIndex(Manager2.ViewBuffer, Manager2.ViewBufferIP);
		return getProtocol(Manager2.ViewBuffer,entry,portIndex,upsIndex);
	}
	/**
	 * On buffer 0 the fields come from RmiTool, and on other buffers from the agent's device. A
	 * rename flag of 1 returns the stored custom name, whatever it holds. Otherwise an empty or
	 * null model becomes "Unknown UPS" before sutil.formatModelString adds the address and serial.
	 * A null agent list gives null.
	 */
	public static String getUPSName(int viewBuffer,int entryIndex,int portIndex,int upsIndex)
	{
		String model = null;
		String serial = null;
		int address = 0;
		int enableRename = 0;
		String sRename;
		if (viewBuffer == 0)
		{
			model = RmiTool.getUPSInfoString(502,portIndex,upsIndex,-1);
			address = RmiTool.getDataIntExt(2204,portIndex,upsIndex);
			serial = RmiTool.getUPSInfoString(2212,portIndex,upsIndex,-1);
			enableRename = RmiTool.getUPSInfoInt(510,portIndex,upsIndex, -1);
			sRename = RmiTool.getUPSInfoString(511,portIndex,upsIndex,-1);
		}
		else
		{
			AgentManager agents = AgentManager.getAgents(viewBuffer);
			if (agents == null)
			{
				return null;
			}
			RemoteAgent agent = agents.getAgent(entryIndex);
			Device device = agent.getPortByPortIndex(portIndex).getDevice(upsIndex);
			model = device.getModel();
			address = device.getCmcAddrInt();
			serial = device.getSerial();
			enableRename = device.getEnableRename();
			sRename = device.getsRename();
		}

		if (enableRename == 1)
		{
			return sRename;
		}

		if (model == null || model.equals(""))
		{
			model = "Unknown UPS";
		}
		
		model = sutil.formatModelString(model, address, serial);
		
		return model;
	}

	/**
	 * Ratings of 200 and above count as high voltage; getDefaultRatingV then gives 230, and 120
	 * otherwise.
	 */
	public static boolean isHV(int rating)
	{
		if (rating >= 200)
		{
			return true;
		}
		return false;
	}

	public static int getDefaultRatingV(boolean isHV)
	{
		if (isHV)
		{
			return 230;
		}
		else
		{
			return 120;
		}
	}
	
	/**
	 * Returns 0 for a null string; otherwise the width in the graphics context's current font.
	 */
	public static int getWidth(Graphics2D g2, String string){
		FontMetrics metrics = g2.getFontMetrics();
		if (string == null){
			return 0;
		}
		return metrics.stringWidth(string);
	}
	/**
	 * Module type 2 uses the charger variant; every other type uses the UPS variant.
	 */
	public static void maGetModulWarningeString(int moduleType,int iModWarn,int iStatus,int iWorkingMode,int portIndex,int upsIndex)
	{
		if (moduleType == 2)//charger
		{
			maGetCHGModulWarningeString(iStatus,iModWarn,iWorkingMode,portIndex,upsIndex);
		}
		else
		{
			maGetUPSModulWarningeString(iStatus,iModWarn,iWorkingMode,portIndex,upsIndex);
		}
	}
	/**
	 * Fills row upsIndex-1 of Variables.ModuleStatusArray, so upsIndex must be at least 1. Colour
	 * 3 is set for lost communication or a missing module, 1 for fault or mode 11, and 2 for
	 * standby, shutdown or extra status text only when neither 3 nor 1 is set. The number of lines
	 * goes to ModuleStatusCount.
	 */
	public static void maGetCHGModulWarningeString(int iStatus,int warnStatus,int iWorkingMode,int portIndex,int upsIndex)
	{
		int i=0;
		int color=0;
		int iIndex = upsIndex-1;
		// Lost communication and mode -1 each produce one line and skip the status text below.
		if(sutil.sCheckUPSStatus(iStatus,0x00000010)==1)
		{
			Variables.ModuleStatusArray[iIndex][i++]=RmiTool.getCaption("Dialog_Status_CommLost");
			color = 3;
		}
		else if(iWorkingMode==-1)
		{
			Variables.ModuleStatusArray[iIndex][i++]=RmiTool.getCaption("MainLayoutNotExist");
			color = 3;
		}
		else
		{
			switch(iWorkingMode)
			{
				case 0:// power on
					Variables.ModuleStatusArray[iIndex][i++]=RmiTool.getCaption("MainLayout6PowerOn");
					break;
				case 1:// Standby
					Variables.ModuleStatusArray[iIndex][i++]=RmiTool.getCaption("MainLayout6Standby");
					if (color != 3 && color != 1)
						color = 2;
					break;
				case 6:// fault
					String tmpString = RmiTool.getCaption("MainLayoutFault");
					String string = magetUPSInfoString(Manager2.osName,725,portIndex,upsIndex,-1,Manager2.ViewBuffer);
					if(string!=null && !string.equals(""))
					{
						tmpString+="(";
						tmpString+=RmiTool.getCaption("MainLayoutCode");
						tmpString+=string;
						tmpString+=")";
					}
					Variables.ModuleStatusArray[iIndex][i++]=tmpString;
					// one extra line per space-separated fault code that has a caption
					if(string!=null && !string.equals(""))
					{
						// Example: codes "12 34" visit "12" (first 0, second 2), then "34" (first
						// 3, second 5), then stop because first becomes 6, past the end. A code
						// adds a line only when its "Fault" caption is not the text "null".
						int first=0;
						int second=string.indexOf(' ',first);
						if(second==-1)
						{
							second = string.length();
						}
						while(second!=-1 && second<=string.length())
						{
							tmpString = "Fault";
							tmpString +=string.substring(first,second);
							try
							{
								if (!RmiTool.getCaption(tmpString).equals("null"))
								{
									tmpString = RmiTool.getCaption(tmpString);
									tmpString = ":" +tmpString;
									tmpString = string.substring(first,second)+tmpString;
									tmpString = RmiTool.getCaption("MainLayoutCode")+tmpString;
									Variables.ModuleStatusArray[iIndex][i++]=tmpString;
								}
							}
							catch (Exception e){}
							first = second+1;
							if(first<string.length())
							{
								second=string.indexOf(' ',first);
								if(second==-1)
								{
									second = string.length();
								}
							}
							else{
								second=-1;
							}
						}
					}
					color = 1;
					break;
				case 9:// shutDown
					Variables.ModuleStatusArray[iIndex][i++]=RmiTool.getCaption("MainLayout6Shutdown");
					if (color != 3 && color != 1)
						color = 2;
					break;
				case 10://normal
					Variables.ModuleStatusArray[iIndex][i++]=RmiTool.getCaption("Dialog_Status_Normal");
					break;
				case 11://suicide
					Variables.ModuleStatusArray[iIndex][i++]=RmiTool.getCaption("MainLayoutSuicide");
					color = 1;
			}
			
			// StatusTool builds the combined status; any text other than the normal caption is
			// split on commas, one line per part.
			String status = StatusTool.getStatusString(iStatus, "", Manager2.resManager);
			String extStatus = StatusTool.getExtendStatus(warnStatus, Manager2.resManager);
			status = StatusTool.combineStatusString(status, extStatus, Manager2.resManager);
			if(!status.equals(RmiTool.getCaption("Dialog_Status_Normal")))
			{
				String[] s = sutil.splitString(status,",");
				for(int j=0;j<s.length;j++)
				{
					Variables.ModuleStatusArray[iIndex][i++] = s[j];
				}
				if (color != 3 && color != 1)
					color = 2;
			}
		}
		// Colour and line count are written on every path, including the early ones.
		Variables.ModuleLedColor[iIndex]=color;
		Variables.ModuleStatusCount[iIndex] = i;
	}
	/**
	 * Same layout as the charger variant, adding modes 2 to 5, 7 and 8. Modes 10 and 11, which the
	 * charger variant handles, add no mode line here.
	 */
	public static void maGetUPSModulWarningeString(int iStatus,int warnStatus,int iWorkingMode,int portIndex,int upsIndex)
	{
		int i = 0;
		int tmpInt = iStatus;
		int color = 0;
		int iIndex = upsIndex-1;
		if (sutil.sCheckUPSStatus(tmpInt, 0x00000010) == 1)
		{
			Variables.ModuleStatusArray[iIndex][i++] = RmiTool.getCaption("Dialog_Status_CommLost");
			color = 3;
		}
		else if (iWorkingMode == -1)
		{
			Variables.ModuleStatusArray[iIndex][i++] = RmiTool.getCaption("MainLayoutNotExist");
			color = 3;
		}
		else
		{
			switch (iWorkingMode)
			{
				case 0:// power on
					Variables.ModuleStatusArray[iIndex][i++] = RmiTool.getCaption("MainLayout6PowerOn");
					break;
				case 1:// Standby
					Variables.ModuleStatusArray[iIndex][i++] = RmiTool.getCaption("MainLayout6Standby");
					if (color != 3 && color != 1)
						color = 2;
					break;
				case 2:// by pass
					Variables.ModuleStatusArray[iIndex][i++] = RmiTool.getCaption("MainLayout5UPSStatus3");
					break;
				case 3:// line
					Variables.ModuleStatusArray[iIndex][i++] = RmiTool.getCaption("MainLayout6Line");
					break;
				case 4:// battery
					Variables.ModuleStatusArray[iIndex][i++] = RmiTool.getCaption("StatusOutputOnBattery");
					break;
				case 5:// Battery test
					Variables.ModuleStatusArray[iIndex][i++] = RmiTool.getCaption("MainLayout5UPSStatus5");
					break;
				case 6:// fault
					String tmpString = RmiTool.getCaption("MainLayoutFault");
					String string = magetUPSInfoString(Manager2.osName,725,portIndex,upsIndex,-1,Manager2.ViewBuffer);
					if(string!=null && !string.equals(""))
					{
						tmpString+="(";
						tmpString+=RmiTool.getCaption("MainLayoutCode");
						tmpString+=string;
						tmpString+=")";
					}
					Variables.ModuleStatusArray[iIndex][i++]=tmpString;
					if(string!=null && !string.equals(""))
					{
						int first=0;
						int second=string.indexOf(' ',first);
						if(second==-1)
						{
							second = string.length();
						}
						while(second!=-1 && second<=string.length())
						{
							tmpString = "Fault";
							tmpString +=string.substring(first,second);
							try
							{
								if (!RmiTool.getCaption(tmpString).equals("null"))
								{
									tmpString = RmiTool.getCaption(tmpString);
									tmpString = ":" +tmpString;
									tmpString = string.substring(first,second)+tmpString;
									tmpString = RmiTool.getCaption("MainLayoutCode")+tmpString;
									Variables.ModuleStatusArray[iIndex][i++]=tmpString;
								}
							}catch (Exception e){}
							first = second+1;
							if(first<string.length())
							{
								second=string.indexOf(' ',first);
								if(second==-1)
								{
									second = string.length();
								}
							}
							else{
								second=-1;
							}
						}
					}
					color = 1;
					break;
				case 7:// converter
					Variables.ModuleStatusArray[iIndex][i++] = RmiTool.getCaption("MainLayout6Converter");
					break;
				case 8:// ECO
					Variables.ModuleStatusArray[iIndex][i++] = RmiTool.getCaption("MainLayout6ECO");
					break;
				case 9:// shutDown
					Variables.ModuleStatusArray[iIndex][i++] = RmiTool.getCaption("MainLayout6Shutdown");
					if (color != 3 && color != 1)
						color = 2;
					break;
			}
			
			String status = StatusTool.getStatusString(iStatus, "", Manager2.resManager);
			String extStatus = StatusTool.getExtendStatus(warnStatus, Manager2.resManager);
			status = StatusTool.combineStatusString(status, extStatus, Manager2.resManager);
			if(!status.equals(RmiTool.getCaption("Dialog_Status_Normal")))
			{
				String[] s = sutil.splitString(status,",");
				for(int j=0;j<s.length;j++)
				{
					Variables.ModuleStatusArray[iIndex][i++] = s[j];
				}
				if (color != 3 && color != 1)
					color = 2;
			}
		}
		Variables.ModuleLedColor[iIndex]=color;
		Variables.ModuleStatusCount[iIndex] = i;
	}

	/**
	 * Uses the selected port, UPS and view buffer.
	 */
	public static boolean isSupportOutletSetting()
	{
		return isSupportOutletSetting(Manager2.selPortIndex,Manager2.selUPSIndex,Manager2.ViewBuffer);
	}
	/**
	 * View buffer 3 never supports outlets; otherwise -1 at index 1024, array slot 0, means
	 * unsupported.
	 */
	public static boolean isSupportOutletSetting(int portIndex,int upsIndex,int viewBuffer)
	{
		if(viewBuffer == 3)
		{
			return false;
		}
		int outlet1OnDeley = magetUPSInfoInt(Manager2.osName, 1024, portIndex, upsIndex, 0, viewBuffer);
		if (outlet1OnDeley == -1)//not support
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	/**
	 * Same rule as the setting check but on index 1026.
	 */
	public static boolean isSupportOutletStatus(int portIndex,int upsIndex,int viewBuffer)
	{
		if(viewBuffer == 3)
		{
			return false;
		}
		int outlet1Status = magetUPSInfoInt(Manager2.osName,1026,portIndex,upsIndex,0,viewBuffer);
		if (outlet1Status == -1)//not support
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * The unsupported marker here is -2, not -1.
	 */
	public static boolean isSupportOutletCountdown(int portIndex,int upsIndex,int viewBuffer)
	{
		if(viewBuffer == 3)
		{
			return false;
		}
		int delay = magetUPSInfoInt(Manager2.osName,1027,portIndex,upsIndex,0,viewBuffer);
		if (delay == -2)//not support
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	/**
	 * True only when the setting, countdown and status checks all pass.
	 */
	public static boolean isSupportOutletShutdown(int portIndex,int upsIndex,int viewBuffer)
	{
		return isSupportOutletSetting(portIndex,upsIndex,viewBuffer) && isSupportOutletCountdown(portIndex,upsIndex,viewBuffer) && isSupportOutletStatus(portIndex,upsIndex,viewBuffer);
	}

	/**
	 * Forwards to the server; failures are swallowed.
	 */
	public static void clearRemotePelreNex(int portIndex,int UPSIndex)
	{
		try
		{
			Manager2.myServerObject.clearRemotePelreNex(portIndex,UPSIndex);
		}
		catch (Exception ee)
		{
		}
	}

	public static int getUPSInfoInt(int index, int portIndex, int UPSIndex)
	{
		return magetUPSInfoInt(Manager2.osName, index, portIndex, UPSIndex, -1, Manager2.ViewBuffer);
	}
	/**
	 * Collects eight per-UPS values, multiplying the one at 820 by 60, and lets
	 * util.getShutdownCountdown combine them.
	 */
	public static int getShutdownCountdown(int portIndex, int upsIndex)
	{
		int enableBackupTimeShutdown = getUPSInfoInt(815, portIndex, upsIndex);
		int enableRemainingTimeShutdown = getUPSInfoInt(819, portIndex, upsIndex);
		int backupTimeCountdown = getUPSInfoInt(702, portIndex, upsIndex);
		int remainingTime = getUPSInfoInt(805, portIndex, upsIndex);
		int shutdownRemainingTime = 60 * getUPSInfoInt(820, portIndex, upsIndex);
		int status = getUPSInfoInt(701, portIndex, upsIndex);
		int mode = getUPSInfoInt(743, portIndex, upsIndex);
		int loadSegmentCountdown = getUPSInfoInt(1030, portIndex, upsIndex);
		return util.getShutdownCountdown(enableBackupTimeShutdown, enableRemainingTimeShutdown, backupTimeCountdown, remainingTime, shutdownRemainingTime,loadSegmentCountdown, status, mode);
	}
	/**
	 * Gives the button a raised bevel border, 2-pixel margins, the mnemonic and the listener.
	 */
	public static void formatButton(JButton btn, char key, ActionListener act)
	{
		btn.setBorder(BorderFactory.createRaisedBevelBorder());
		btn.setMargin(new Insets(2, 2, 2, 2));
		btn.setMnemonic(key);
		btn.addActionListener(act);
	}

	public static int getInt(int dataIndex, int portIndex, int upsIndex)
	{
		return magetUPSInfoInt(Manager2.osName, dataIndex, portIndex, upsIndex, -1, Manager2.ViewBuffer);
	}

	public static String getString(int dataIndex, int portIndex, int upsIndex)
	{
		return magetUPSInfoString(Manager2.osName,dataIndex,portIndex,upsIndex,-1,Manager2.ViewBuffer);
	}

	/**
	 * Returns an empty list when the remote call fails.
	 */
	public static ArrayList getWanAgents()
	{
		try
		{
			return Manager2.myServerObject.getWanAgents();
		}
		catch (Exception ee)
		{
			return new ArrayList();
		}
	}

	/**
	 * Pushes the local WAN agent list to the server; failures are swallowed.
	 */
	public static void setWanAgents()
	{
		try
		{
			Manager2.myServerObject.setWanAgents(AgentManager.getWanAgents().getAgentList());
		}
		catch (Exception ee)
		{
		}
	}

	public static int getModuleIndex(String moduleName)
	{
		return getIndex(moduleName, "Module",0);
	}

	/**
	 * The number is taken from after the first fixName.length() characters, so fixName must be a
	 * prefix. "Module3" gives 3, while "XModule3" leaves "e3", which fails to parse and returns
	 * def.
	 */
	public static int getIndex(String sName, String fixName,int def)
	{
		int ret = def;
		int i = sName.indexOf(fixName,0);
		if(i != -1)
		{
			String tmpStr2=sName.substring(fixName.length(),sName.length());
			try
			{
				ret=Integer.parseInt(tmpStr2);
			}
			catch(Exception e){}
		}
		return ret;
	}

	/**
	 * Returns the lowest set bit among bits 0 to 7: 0b0100 gives 2. No bit set also gives 0.
	 */
	public static int getCabinetIndex(int cabExistStatus)
	{
		for (int p = 0; p < 8; p++)
		{
			if ((cabExistStatus & (1 << p)) != 0)
				return p;
		}
		return 0;
	}

	public static RemoteAgent getRemoteAgent(int viewBuffer, String viewIP)
	{
		AgentManager agents = AgentManager.getAgents(viewBuffer);
		if (agents == null)
		{
			return null;
		}
		return agents.getAgentByIp(viewIP);
	}

	/**
	 * Location 1 maps to buffer 2; otherwise an IP other than the local address maps to 1 and the
	 * local address to 0.
	 */
	public static int getViewBuffer(treeNode obj)
	{
		int viewBuffer=0;
		if (obj.getLocation() == 1)
		{
			viewBuffer= 2;
		}
		else if(!obj.getIP().equals(getLocalHostAddressFromBuffer()))
		{
			viewBuffer=1;
		}
		return viewBuffer;
	}

	/**
	 * View buffer 3 reads its data from buffer 0; getDlgViewBuffer does the same.
	 */
	public static int getDataBuffer()
	{
		if(Manager2.ViewBuffer == 3)
		{
			return 0;
		}
		return Manager2.ViewBuffer;
	}

	/**
	 * Returns null when the agent or the port is missing.
	 */
	public static Device getDevice(Agent agent, int portIndex, int upsIndex)
	{
		if (agent == null)
			return null;
		Port port = agent.getPortByPortIndex(portIndex);
		if (port == null)
			return null;
		Device device = port.getDevice(upsIndex);
		return device;
	}

	/**
	 * Protocol 104 with -100 gives "--". Values below 100 get a leading space: 85 gives " 85%" and
	 * 100 gives "100%".
	 */
	public static String getBatteryCapacityString(int protocol, int portIndex, int upsIndex)
	{
		String ret = "--";
		int batteryCapacityData = RmiTool.getUPSInfoInt(806, portIndex, upsIndex,-1);
		if (protocol == 104 && batteryCapacityData == -100)
		{
			return ret;
		}
		if (batteryCapacityData < 100)
		{
			ret = " "+String.valueOf(batteryCapacityData);
			ret += "%";
		}
		else
		{
			ret = String.valueOf(batteryCapacityData);
			ret += "%";
		}
		return ret;
	}
	/**
	 * The protocol is not consulted; only Variables.showNotZeroData decides.
	 */
	public static boolean hasUpsTemp(int protocol, int value){
		return Variables.showNotZeroData(value);
	}
	/**
	 * Only protocols 99 and 15 can show the battery temperature.
	 */
	public static boolean hasBatTemp(int protocol, int value){
		if ((protocol == 99 ||
			protocol == 15) &&
			Variables.showNotZeroData(value))
			{
			return true;
		}
		else{
			return false;
		}
	}
	/**
	 * Protocol 99 and unlisted protocols pass phase through. 8 and 17 turn 1 into 3 and anything
	 * else into 1, and the listed group always returns 1.
	 */
	public static int getOutputPhase(int protocol,int phase){
		if (protocol == 99){
			return phase;
		}
		else if (protocol == 8 ||
			protocol == 17){
			if (phase == 1){
				return 3;
			}
			else{
				return 1;
			}
		}
		else if (protocol == 1 ||
			protocol == 2 ||
			protocol == 12 ||
			protocol == 16 ||
			protocol == 104 ||
			protocol == 19 ||
			protocol == 26 ||
			protocol == 4){

			return 1;
		}
		else{
			return phase;
		}
	}
	public static boolean showBatteryNumber(int protocol){
		if (protocol == 15){
			return true;
		}
		else{
			return false;
		}
	}
	/**
	 * Same protocol set as hasModules.
	 */
	public static boolean showConfigPower(int protocol){
		if (protocol == 6 ||
			protocol == 11 ||
			protocol == 8 ||
			protocol == 17){
			return true;
		}
		else{
			return false;
		}
	}
	/**
	 * Protocols 5 and 15 pass value through; all others report 1.
	 */
	public static int getInputPhaseType(int protocol,int  value){
		if (protocol == 5 ||
				protocol == 15){
			return value;
		}
		else{
			return 1;
		}
	}
	public static int getOutputPhaseType(int protocol,int  value){
		if (protocol == 5 ||
				protocol == 15){
			return value;
		}
		else{
			return 1;
		}
	}
	/**
	 * Unit 0 gives a degree sign and the C caption; any other unit gives the F caption.
	 */
	public static String getTempUnitString(int unit){
		if(unit == 0){
			return "\u00B0"+RmiTool.getCaption("MainBatteryC");
		}
		else{
			return "\u00B0"+RmiTool.getCaption("MainBatteryF");
		}
	}
	/**
	 * For protocol 16 the mode comes from bit 0x20000 (8 when set, 3 otherwise), and the passed
	 * mode is ignored.
	 */
	public static int getWorkingMode(int protocol,int status,int mode){
		if (protocol == 16){
			if (sutil.sCheckUPSStatus(status,0x00020000)==1){
				return 8;
			}
			else{
				return 3;
			}
		}
		else{
			return mode;
		}
	}
	/**
	 * Shown only for a positive value and a type other than 1 or 2.
	 */
	public static boolean showEmd(int value,int type){
		if (value > 0){
			if (type == 2 ||
					type == 1){
				return false;
			}
			else{
				return true;
			}
		}
		else{
			return false;
		}
	}

	/**
	 * Falls back to the default caption when the name is null or empty; getEmdAlarm2Name does the
	 * same with its own caption.
	 */
	public static String getEmdAlarm1Name(String name){
		if (name == null || name.equals("")){
			return RmiTool.getCaption("Layout5_EMDAlarm1");
		}
		else{
			return name;
		}
	}
	public static String getEmdAlarm2Name(String name){
		if (name == null || name.equals("")){
			return RmiTool.getCaption("Layout5_EMDAlarm2");
		}
		else{
			return name;
		}
	}
	/**
	 * Each test level narrows the one before: supportDeepTest requires supportBatteryTest, and
	 * supportTimeTest requires supportDeepTest. Example: protocol 12 allows a battery test but
	 * neither a deep nor a timed one.
	 */
	public static boolean supportBatteryTest(int protocol){
		switch(protocol){
			case 0:
			case 3:
			case 14:
			case 21:
			case 25:
			case 99:
				return false;
			default:
				return true;
		}
	}
	public static boolean supportDeepTest(int protocol){
		if (!supportBatteryTest(protocol)){
			return false;
		}
		switch(protocol){
			case 4:
			case 12:
			case 16:
			case 104:
				return false;
			default:
				return true;
		}
	}
	public static boolean supportTimeTest(int protocol,int connectType){
		if (!supportDeepTest(protocol)){
			return false;
		}
		// Connection type 3 also rules out the timed test.
		if (connectType == 3){
			return false;
		}
		return true;
	}
	public static boolean showRedundantNumber(int protocol){
		if (protocol == 11){
			return true;
		}
		else{
			return false;
		}
	}
	/**
	 * Same mapping as getDataBuffer: view buffer 3 reads from buffer 0.
	 */
	public static int  getDlgViewBuffer(){
		if(Manager2.ViewBuffer == 3)
		{
			return 0;
		}
		return Manager2.ViewBuffer;
	}
}
