/*
 * Queues a UPS shutdown through Shutdown.instance with an off-delay of 58 in index 810, then reads
 * the command text left in 119.
 */
package monitor1.action;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import monitor1.FakeStore;
import monitor1.Monitor1;
import monitor1.util;

/**
 * The shutdown command that the monitor queues for a UPS.
 */
public class ShutdownTest
{
	@Test
	public void anOffDelayJustUnderAMinuteIsSentAsOneTenthDigit()
	{
		FakeStore.install();
		util.cclsetUPSInfoData(Monitor1.osName, 810, 58, "", -1L, 0, 0, -1, 0);
		util.cclsetDataIntExt(Monitor1.osName, 2204, 0, 999, 0, 0);

		// 58 s is about 0.97 minutes, which the command carries as the single tenth digit: S.9.
		Shutdown.instance.ShutdownUPS(0, 0, 0);
		assertEquals("S.9", util.cclgetUPSInfoString(Monitor1.osName, 119, 0, 0, -1, 0));
	}
}
