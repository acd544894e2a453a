/*
 * Tests two parts of ScheduleOnOff. nextTime takes a start date and time, a day argument, a
 * frequency code and a reference instant, and must return the next run after the reference but
 * never before the start. loadSchedules reads entries from a FakeStore and must pick the next
 * turn-off and the turn-on after it. The helper time builds local instants from 1-based months;
 * entry writes ten fields per schedule from index 1502.
 */
package monitor1.action;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

import monitor1.FakeStore;
import monitor1.Monitor1;
import monitor1.util;

/**
 * The next-time rule of the schedules and the choice of the next turn-off and turn-on.
 */
public class ScheduleOnOffTest
{
	/**
	 * clear() zeroes milliseconds and all other fields, so instants compare exactly with
	 * nextTime's results.
	 */
	static long time(int year, int month, int day, int hour, int min, int sec)
	{
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day, hour, min, sec);
		return c.getTimeInMillis();
	}

	@Test
	public void dailyWeeklyAndMonthlyFromTheStartDate()
	{
		// daily: not before the start date, then the next day at the same time
		assertEquals(time(2024, 1, 1, 22, 0, 0), ScheduleOnOff.nextTime(2024, 1, 1, 22, 0, 0, 1, 2, time(2023, 6, 1, 0, 0, 0)));
		// The reference is 23:00, so that day's 22:00 run has passed and the daily rule moves one
		// day on.
		assertEquals(time(2024, 3, 11, 22, 0, 0), ScheduleOnOff.nextTime(2024, 1, 1, 22, 0, 0, 1, 2, time(2024, 3, 10, 23, 0, 0)));
		// weekly on Friday (5), from Monday 2024-01-01
		assertEquals(time(2024, 1, 5, 8, 0, 0), ScheduleOnOff.nextTime(2024, 1, 1, 8, 0, 0, 5, 3, time(2024, 1, 1, 0, 0, 0)));
		// A reference exactly at a Friday run gives the following Friday, so a run equal to the
		// reference counts as passed.
		assertEquals(time(2024, 1, 12, 8, 0, 0), ScheduleOnOff.nextTime(2024, 1, 1, 8, 0, 0, 5, 3, time(2024, 1, 5, 8, 0, 0)));
		// monthly on the 31st skips the months without one
		assertEquals(time(2024, 3, 31, 6, 0, 0), ScheduleOnOff.nextTime(2024, 1, 31, 6, 0, 0, 3, 4, time(2024, 2, 1, 0, 0, 0)));
		// From just past a run on day 31, April has no day 31, so the next run falls in May.
		assertEquals(time(2024, 5, 31, 6, 0, 0), ScheduleOnOff.nextTime(2024, 1, 31, 6, 0, 0, 3, 4, time(2024, 3, 31, 7, 0, 0)));
		// Frequency code 0 gives -1, meaning no next time.
		assertEquals(-1, ScheduleOnOff.nextTime(2024, 1, 31, 6, 0, 0, 3, 0, 0L));
	}

	/**
	 * Writes entry i at indexes 1502 to 1511: the action, the local calendar fields of when with
	 * Sunday as weekday 0, then 1 and 0.
	 */
	static void entry(int i, int action, long when)
	{
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(when);
		int[] values = { action, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY),
				c.get(Calendar.MINUTE), c.get(Calendar.SECOND), c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY, 1, 0 };
		for (int j = 0; j < values.length; j++)
		{
			util.cclsetData(Monitor1.osName, 1502 + j, values[j], "", i, 0);
		}
	}

	@Test
	public void nextTurnOffAndTheTurnOnAfterIt()
	{
		FakeStore.install();
		long now = (System.currentTimeMillis() / 1000) * 1000;
		entry(0, 2, now + 3 * 3600000L);
		entry(1, -1, now + 1 * 3600000L); // cancelled
		entry(2, 1, now + 2 * 3600000L);
		entry(3, 2, now + 1800000L); // turn-on before the turn-off
		util.cclsetData(Monitor1.osName, 1501, 4, "", -1, 0);

		// schOffTime comes from entry 2, the only action-1 entry. schOnTime comes from entry 0,
		// the first action-2 entry after it, while entry 3 is passed over because it comes before
		// the turn-off.
		ScheduleOnOff.loadSchedules(now);
		assertEquals(2, ScheduleOnOff.offNumber);
		assertEquals(now + 2 * 3600000L, ScheduleOnOff.schOffTime);
		assertEquals(now + 3 * 3600000L, ScheduleOnOff.schOnTime);

		// With the count at three and entry 0 cancelled, no turn-on follows the turn-off, so
		// schOnTime becomes the turn-off plus 9999 minutes.
		util.cclsetData(Monitor1.osName, 1501, 3, "", -1, 0);
		entry(0, -1, now + 3 * 3600000L);
		ScheduleOnOff.loadSchedules(now);
		assertEquals("no turn-on: the longest restart", now + 2 * 3600000L + 9999 * 60000L, ScheduleOnOff.schOnTime);
	}
}
