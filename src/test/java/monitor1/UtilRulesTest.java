/*
 * Each test calls util's static methods with fixed arguments and compares exact results, with no
 * store involved. The two constants hold the status bits that the countdown checks combine.
 */
package monitor1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The countdown and shutdown rules of util, and the SMS and broadcast address encodings.
 */
public class UtilRulesTest
{
	/**
	 * Status bit values passed to getShutdownCountdown as its status argument.
	 */
	static final int ON_BATTERY = 32;
	static final int COMM_LOST = 16;

	@Test
	public void shutdownCountdownIsTheSmallestEnabledRuleOnBattery()
	{
		// backup-time countdown only
		assertEquals(700, util.getShutdownCountdown(1, 0, 700, 900, 300, -1, ON_BATTERY, 3));
		// remaining time 900 s above a 300 s threshold leaves 600, below the backup countdown
		assertEquals(600, util.getShutdownCountdown(1, 1, 700, 900, 300, -1, ON_BATTERY, 3));
		// an unreported remaining time (-1) is left out
		assertEquals(700, util.getShutdownCountdown(1, 1, 700, -1, 300, -1, ON_BATTERY, 3));
		// the load-segment countdown counts when not negative
		assertEquals(100, util.getShutdownCountdown(1, 1, 700, 900, 300, 100, ON_BATTERY, 3));
		// battery mode without the mains-failure bit
		assertEquals(50, util.getShutdownCountdown(0, 1, 700, 350, 300, -1, 0, 4));
	}

	@Test
	public void noShutdownCountdownOffBatteryOrWithoutRules()
	{
		// -10000 means no countdown. The three calls give it with status 0, with COMM_LOST added
		// to ON_BATTERY, and with both rule flags 0.
		assertEquals(-10000, util.getShutdownCountdown(1, 1, 700, 900, 300, 100, 0, 3));
		assertEquals(-10000, util.getShutdownCountdown(1, 1, 700, 900, 300, 100, ON_BATTERY | COMM_LOST, 3));
		assertEquals(-10000, util.getShutdownCountdown(0, 0, 700, 900, 300, -1, ON_BATTERY, 3));
	}

	@Test
	public void shutdownOSAndRemainingTime()
	{
		// With the first flag 0 the result is false. With flags 1 and 0 it is true even for -200.
		// With flags 1 and 1, 120 gives true and -200 gives false.
		assertFalse(util.isShutdownOS(0, 0, 120));
		assertTrue(util.isShutdownOS(1, 0, -200));
		assertTrue(util.isShutdownOS(1, 1, 120));
		assertFalse("no unit of the parallel system takes part", util.isShutdownOS(1, 1, -200));

		// A remaining time of 0 or more counts as supported; -1 and -100 do not.
		assertTrue(util.isSupportRemainingTime(0));
		assertTrue(util.isSupportRemainingTime(1800));
		assertFalse(util.isSupportRemainingTime(-1));
		assertFalse(util.isSupportRemainingTime(-100));
	}

	@Test
	public void moduleExistBits()
	{
		// 0x05 has bits 0 and 2 set, so modules 1 and 3 report present and module 2 does not.
		assertTrue(util.checkModuleExist(0x05, 1));
		assertFalse(util.checkModuleExist(0x05, 2));
		assertTrue(util.checkModuleExist(0x05, 3));
	}

	@Test
	public void smsPduEncodings()
	{
		// Digits are swapped in pairs, with F padding an odd count: 86 becomes 68 and the final 8
		// becomes F8. A leading + is dropped. Text becomes four hex digits per UTF-16 char, for
		// example H as 0048.
		assertEquals("683119325476F8", new util().SmsPhoneTranslate("8613912345678"));
		assertEquals("5155", new util().SmsPhoneTranslate("+1555"));
		assertEquals("004800694E2D", new util().SmsMessageTranslateU("Hi\u4e2d"));
	}

	@Test
	public void broadcastAddress()
	{
		// Each broadcast octet is the IP octet OR the inverted mask octet. In the second case the
		// third octet is 9 | 7 = 15. An unparsable IP gives all ones.
		assertEquals("192.168.1.255", util.getBcastIP("192.168.1.7", "255.255.255.0"));
		assertEquals("10.0.15.255", util.getBcastIP("10.0.9.1", "255.255.248.0"));
		assertEquals("255.255.255.255", util.getBcastIP("no address", "255.255.255.0"));
	}
}
