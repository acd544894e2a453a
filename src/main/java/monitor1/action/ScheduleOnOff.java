package monitor1.action;

import java.util.Calendar;

import monitor1.Monitor1;
import monitor1.SchDialog;
import monitor1.log.Debug;
import monitor1.util;

import privozo.sutil;

/**
 * Runs the on/off schedule (1501 entries, each: 1502 action 1 turn off, 2 turn on, -1 cancelled;
 * 1503-1508 date and time; 1509 weekday 0 = Sunday; 1510 frequency 1 once, 2 daily, 3 weekly,
 * 4 monthly; 1511 minutes of warning before a turn-off, 1 when 0; 1512 UPS list
 * "model(hexaddress),port;", as Dialog_Calendar2 writes them).
 * loadSchedules picks the next turn-off and the turn-on after it; dealSchedules, called every
 * second, shows the SchDialog warning and at the off time shuts the listed UPSes down with their
 * restart time, and the host with them when they are set to shut it down.
 */
public class ScheduleOnOff
{
	/**
	 * The entry of the next turn-off, -1 when none.
	 */
	public static int offNumber = -1;
	public static long schOffTime = -1;
	public static long schOnTime = -1;
	static long warnMs = 60000L;
	static boolean prompted = false;

	/**
	 * Restart time used when no turn-on follows: 9999 minutes, the longest the UPS accepts.
	 */
	static final long NO_ON_TIME = 9999L * 60000L;

	public static synchronized void loadSchedules(long now)
	{
		int os = Monitor1.osName;
		int number = -1;
		long offTime = -1;
		long onTime = -1;
		int entryNo = util.cclgetDataInt(os, 1501, -1, 0);
		for (int i = 0; i < entryNo; i++)
		{
			if (util.cclgetDataInt(os, 1502, i, 0) == 1)
			{
				long time = getEntryTime(1503, i, now);
				if (time != -1 && (offTime == -1 || time < offTime))
				{
					number = i;
					offTime = time;
				}
			}
		}
		if (number != -1)
		{
			for (int i = 0; i < entryNo; i++)
			{
				if (util.cclgetDataInt(os, 1502, i, 0) == 2)
				{
					long time = getEntryTime(1503, i, offTime);
					if (time != -1 && (onTime == -1 || time < onTime))
					{
						onTime = time;
					}
				}
			}
			int warnMinutes = util.cclgetDataInt(os, 1511, number, 0);
			warnMs = (warnMinutes > 0) ? warnMinutes * 60000L : 60000L;
		}
		if (number != offNumber || offTime != schOffTime)
		{
			prompted = false;
		}
		schOnTime = (onTime != -1) ? onTime : offTime + NO_ON_TIME;
		schOffTime = offTime;
		offNumber = number;
	}

	/**
	 * nextTime of entry i of a plan whose date, time, weekday and frequency are the eight indexes
	 * from first (1503 here, 1603 for the test plans).
	 */
	public static long getEntryTime(int first, int i, long after)
	{
		int os = Monitor1.osName;
		return nextTime(util.cclgetDataInt(os, first, i, 0), util.cclgetDataInt(os, first + 1, i, 0), util.cclgetDataInt(os, first + 2, i, 0),
				util.cclgetDataInt(os, first + 3, i, 0), util.cclgetDataInt(os, first + 4, i, 0), util.cclgetDataInt(os, first + 5, i, 0),
				util.cclgetDataInt(os, first + 6, i, 0), util.cclgetDataInt(os, first + 7, i, 0), after);
	}

	/**
	 * The first time of a plan strictly after the given time, -1 when none. The plan starts at
	 * year/month(1-12)/day hour:min:sec; frequency 1 runs once then, and from that date on 2 runs
	 * every day, 3 every week on weekday week (0 = Sunday), 4 every month on the same day (months
	 * without that day are skipped).
	 */
	public static long nextTime(int year, int month, int day, int hour, int min, int sec, int week, int freq, long after)
	{
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day, hour, min, sec);
		switch (freq)
		{
			case 1:
				return (c.getTimeInMillis() > after) ? c.getTimeInMillis() : -1;
			case 2:
				break;
			case 3:
				if (week < 0 || week > 6)
				{
					return -1;
				}
				while (c.get(Calendar.DAY_OF_WEEK) != week + Calendar.SUNDAY)
				{
					c.add(Calendar.DATE, 1);
				}
				break;
			case 4:
				if (day < 1 || day > 31)
				{
					return -1;
				}
				for (int k = 0; ; k++)
				{
					c.clear();
					c.set(year, month - 1 + k, 1, hour, min, sec);
					if (day <= c.getActualMaximum(Calendar.DAY_OF_MONTH))
					{
						c.set(Calendar.DAY_OF_MONTH, day);
						if (c.getTimeInMillis() > after)
						{
							return c.getTimeInMillis();
						}
					}
				}
			default:
				return -1;
		}
		while (c.getTimeInMillis() <= after)
		{
			c.add(Calendar.DATE, freq == 3 ? 7 : 1);
		}
		return c.getTimeInMillis();
	}

	public static synchronized void dealSchedules(long now)
	{
		if (offNumber < 0)
		{
			return;
		}
		long left = schOffTime - now;
		if (!prompted && left <= warnMs)
		{
			prompted = true;
			showWarning((int) ((left + 999) / 1000));
		}
		if (left <= 0)
		{
			shutdownUpsList(util.cclgetDataString(Monitor1.osName, 1512, offNumber, 0));
			loadSchedules(now);
		}
	}

	static void showWarning(int secs)
	{
		try
		{
			String message = sutil.sutilTransferHOST("Scheduled shutdown: #HOST# will be shut down in #TIME# min!");
			SchDialog dialog = new SchDialog(message, 1, 0, secs);
			dialog.setLocationRelativeTo(null);
			dialog.setVisible(true);
			util.schframe = dialog;
		}
		catch (Throwable e)
		{
			Debug.errorLog("ScheduleOnOff warning:" + e.toString());
		}
	}

	/**
	 * Each entry "model(hexaddress),port;" names a UPS by its model text and address on a saved
	 * port (on protocol 9 the port has one UPS and no address).
	 */
	static void shutdownUpsList(String list)
	{
		int os = Monitor1.osName;
		int start = 0;
		int end = list.indexOf(';', start);
		while (end != -1)
		{
			String entry = list.substring(start, end);
			start = end + 1;
			end = list.indexOf(';', start);
			int comma = entry.indexOf(',');
			if (comma == -1)
			{
				continue;
			}
			String sModel = entry.substring(0, comma);
			int portIndex = util.utilGetPortIndex(entry.substring(comma + 1));
			if (portIndex == -1)
			{
				continue;
			}
			int address = 999;
			int first = sModel.indexOf('(');
			int second = sModel.indexOf(')', first + 1);
			if (first != -1 && second != -1)
			{
				try
				{
					address = Integer.parseInt(sModel.substring(first + 1, second), 16);
				}
				catch (Exception e)
				{
				}
				sModel = sModel.substring(0, first);
			}
			boolean protocol9 = util.cclgetDataIntExt(os, 2205, portIndex, 0, 0) == 9;
			int upsNo = protocol9 ? 1 : util.cclgetDataInt(os, 2203, portIndex, 0);
			for (int j = 0; j < upsNo; j++)
			{
				String model = sutil.formatModelString(util.cclgetUPSInfoString(os, 502, portIndex, j, -1, 0),
						util.cclgetUPSInfoString(os, 2212, portIndex, j, -1, 0));
				if ((protocol9 || util.cclgetDataIntExt(os, 2204, portIndex, 0, j) == address) && model.equals(sModel))
				{
					Shutdown.instance.ShutdownUPS(portIndex, j, 1);
					Shutdown.instance.checkShutdownSystem(portIndex, j);
					break;
				}
			}
		}
	}
}
