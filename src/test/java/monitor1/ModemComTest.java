/*
 * Sends SMS through a GSM modem simulator on a socat pseudo-terminal, with settings held in
 * FakeStore, and checks the simulator's log for the SMS line. Each test sets port, speed and
 * number, triggers the monitor through an action or the event handler, then polls until the
 * expected line appears; teardown waits for util.modemCom to clear before closing the modem.
 */
package monitor1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import modemsim.ModemSimulator;
import privozo.sutil;
import upssim.PtyPair;

/**
 * SMS through the simulated GSM modem on a socat pty.
 */
public class ModemComTest
{
	private static final String PHONE = "8613800138000";

	private FakeStore store;
	private PtyPair pty;
	private ModemSimulator modem;
	private File log;
	private int os;

	private interface Check
	{
		boolean holds() throws Exception;
	}

	private static void await(String what, Check check) throws Exception
	{
		// Checks every 100 ms, up to 600 times (about 60 s), then asserts once more so a failure
		// carries the given text.
		for (int i = 0; i < 600 && !check.holds(); i++)
			Thread.sleep(100);
		assertTrue(what, check.holds());
	}

	@Before
	public void startModem() throws Exception
	{
		Assume.assumeTrue(PtyPair.socatPresent());
		store = FakeStore.install();
		os = sutil.getosName();
		Monitor1.osName = os;
		pty = new PtyPair();
		log = File.createTempFile("modemsim", ".log");
		modem = new ModemSimulator(pty.simulatorEnd, log.getPath());
		modem.start();
		System.setProperty("javax.comm.ports", pty.monitorEnd);
		// international number: "91" and the digits in the PDU
		util.cclsetData(os, 279, 1, "", -1, 0);
	}

	@After
	public void stopModem() throws Exception
	{
		// JUnit runs this even when the assumption in startModem failed, which leaves pty null and
		// nothing to close.
		if (pty == null)
			return;
		// The SMS thread must be done with the port before the modem and pty close.
		await("the SMS thread ends", () -> util.modemCom == null);
		System.clearProperty("javax.comm.ports");
		modem.close();
		pty.close();
		log.delete();
	}

	private boolean received(String line) throws Exception
	{
		return Files.readAllLines(log.toPath()).contains(line);
	}

	/**
	 * The SMS test (116 = 15) sends the test text to the test number and stores success (273).
	 */
	@Test
	public void smsTestDeliversTheTestMessage() throws Exception
	{
		util.cclsetData(os, 277, -1, pty.monitorEnd, -1, 0);
		util.cclsetData(os, 278, 9600, "", -1, 0);
		util.cclsetData(os, 275, -1, PHONE, -1, 0);
		new ThreadMonitorAction(125L).doAction(15);
		final String expected = "SMS +" + PHONE + " " + sutil.sutilTransferHOST("SMS test from #HOST#");
		await("the test SMS at the modem", () -> received(expected));
		await("the result stored", () -> util.cclgetDataInt(os, 273, -1, 0) == 1);
	}

	/**
	 * An event whose SMS flag (319) is set sends its text to the SMS numbers (268).
	 */
	@Test
	public void eventWithSmsEnabledSendsItsText() throws Exception
	{
		Monitor1.resMonitor = ResourceBundle.getBundle("pelrenex.ExMessage", Locale.US);
		util.cclsetData(os, 270, -1, pty.monitorEnd, -1, 0);
		util.cclsetData(os, 271, 9600, "", -1, 0);
		util.cclsetData(os, 268, -1, PHONE, -1, 0);
		// Turns on the SMS flag for event 16, the event queued on 138 below.
		util.cclsetData(os, 319, 1, "", 16, 0);
		util.cclsetData(os, 138, -1, "16,0,0,-1", -1, 0);
		new ThreadTimer(124L).EventHandle();
		final String expected = "SMS +" + PHONE + " " + util.mgetResourceMsg("EVENT_POWER_FAIL");
		await("the event SMS at the modem", () -> received(expected));
		// An event SMS leaves 273, the test result, at 0.
		assertEquals(0, util.cclgetDataInt(os, 273, -1, 0));
	}
}
