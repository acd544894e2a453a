package monitor1;

import java.awt.Color;

/**
 * The warning popup of an event that carries a level (from the SNMP events and TrayIcon2): a
 * WarnDialog whose text is red for levels above 1. It shares WarnDialog's static timer.
 */
public class WarnDialogSnmp extends WarnDialog
{
	int level;

	public WarnDialogSnmp(String msg, int useTimer, int upDown, int secs, int portIndex, int upsIndex, String time, int level)
	{
		this(msg + "[" + useTimer + "," + upDown + "," + secs + "]" + time + ";" + portIndex + ";" + upsIndex, level);
	}

	public WarnDialogSnmp(String msg, int useTimer, int upDown, int secs, String time, int level)
	{
		this(msg + "[" + useTimer + "," + upDown + "," + secs + "]" + time, level);
	}

	private WarnDialogSnmp(String message, int level)
	{
		super(message);
		this.level = level;
		if (level > 1)
		{
			jTextPane1.setForeground(Color.red);
		}
	}
}
