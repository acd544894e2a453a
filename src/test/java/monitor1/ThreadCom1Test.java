package monitor1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class ThreadCom1Test
{
	private FakeStore store;
	private ThreadCom1 com;

	@Before
	public void setUp()
	{
		store = FakeStore.install();
		com = new ThreadCom1(0L, 1, 0, "/dev/null-ups", 2400);
	}

	private int status()
	{
		return store.ups(701, 1, 0);
	}

	/** Echoes and malformed replies are refused and write nothing. */
	@Test
	public void otherRepliesAreRefused()
	{
		assertEquals(-1, com.ReturnData(1, 19, "Q1"));
		assertEquals(-1, com.ReturnData(1, 19, "(231.5 231.5 229.8 034 50.1 2.15 27.5"));
		assertEquals(-1, com.ReturnData(1, 2, "#SIMULATED UPS   SIM-1000   V1.0      "));
		assertEquals(-1, com.ReturnData(9, 19, "(231.5 231.5 229.8 034 50.1 2.15 27.5 00000001"));
		assertEquals(0, store.ups(902, 1, 0));
	}

	/** Identity and rating: model, maker, rated volts, and the battery volts from the cell count. */
	@Test
	public void identityAndRatingAreRead()
	{
		assertEquals(1, com.ReturnData(0, 39, "#SIMULATED UPS   SIM-1000   V1.0      "));
		assertEquals("SIM-1000", store.upsString(502, 1, 0));
		assertEquals("SIMULATED UPS", store.upsString(503, 1, 0));
		assertEquals(1, com.cclProtocol);
		assertEquals(1, com.ReturnData(1, 2, "#230.0 004 24.00 50.0"));
		assertEquals(230, store.ups(504, 1, 0));
		assertEquals(240, store.ups(808, 1, 0));
		com.ReturnData(1, 19, "(230.0 230.0 230.0 020 50.0 2.25 25.0 00000001");
		assertEquals(270, store.ups(802, 1, 0));
		assertEquals(100, store.ups(806, 1, 0));
	}

	/** Battery low sets bit 2 with event 1 and clears without an event. */
	@Test
	public void batteryLowHasEventOnlyWhenSet()
	{
		com.ReturnData(1, 19, "(000.0 000.0 230.0 020 00.0 1.80 25.0 11000001");
		assertEquals(0x22, status());
		assertTrue(store.hasEvent(1));
		com.ReturnData(1, 19, "(230.0 230.0 230.0 020 50.0 2.20 25.0 00000001");
		assertEquals(0, status());
		assertEquals(3, store.events.size());
		assertTrue(store.hasEvent(17));
	}

	/** A test in progress sets bit 512 and 601 = 5; its end gives 601 = 1 and event 26 (passed). */
	@Test
	public void batteryTestStateFollowsTheTestBit()
	{
		com.ReturnData(1, 19, "(230.0 230.0 230.0 020 50.0 2.20 25.0 00000101");
		assertEquals(0x200, status());
		assertEquals(5, store.ups(601, 1, 0));
		assertTrue(store.hasEvent(24));
		com.ReturnData(1, 19, "(230.0 230.0 230.0 020 50.0 2.20 25.0 00000001");
		assertEquals(0, status());
		assertEquals(1, store.ups(601, 1, 0));
		assertTrue(store.hasEvent(26));
		assertFalse(store.hasEvent(25));
	}

	/** Two failed tests in a row each log 45 (601 = 3); a passed test after them clears 767 bit 1024. */
	@Test
	public void everyFailedTestIsLogged()
	{
		for (int i = 0; i < 2; i++)
		{
			store.events.clear();
			com.ReturnData(1, 19, "(230.0 230.0 230.0 020 50.0 1.80 25.0 01000101");
			com.ReturnData(1, 19, "(230.0 230.0 230.0 020 50.0 2.20 25.0 00000001");
			assertEquals(3, store.ups(601, 1, 0));
			assertTrue(store.hasEvent(45));
		}
		com.ReturnData(1, 19, "(230.0 230.0 230.0 020 50.0 2.20 25.0 00000101");
		com.ReturnData(1, 19, "(230.0 230.0 230.0 020 50.0 2.20 25.0 00000001");
		assertEquals(1, store.ups(601, 1, 0));
		assertEquals(0, store.ups(767, 1, 0) & 1024);
	}

	/** Communication lost and restored: bit 16 with events 5 and 6; no repeat while it lasts. */
	@Test
	public void commLostAndRestored()
	{
		com.setStatus(16);
		com.setStatus(16);
		assertTrue(com.isCommLost());
		assertEquals(1, store.events.size());
		assertTrue(store.hasEvent(5));
		com.restoreComm(0);
		assertFalse(com.isCommLost());
		assertTrue(store.hasEvent(6));
		com.clearStatus(1);
		assertEquals(2, store.events.size());
	}
}
