/*
 * Calls ThreadMonitorAction.doAction with codes 5, 1 and 14 on a FakeStore that is installed fresh
 * before each test, then checks the effect. Code 5 is checked through the timer's next scheduled
 * test, code 1 through the loaded monitor texts, and code 14 through an SMTP dialog captured by a
 * local fake server. The helper set writes one int entry. The helper plan fills the nine fields of
 * one schedule entry from a timestamp.
 */
package monitor1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Calendar;

import javax.mail.MessagingException;

import org.junit.Before;
import org.junit.Test;

/**
 * Actions of the monitor's mailbox (116): the test schedule (5), the language (1) and the test
 * e-mail (14).
 */
public class ThreadMonitorActionTest
{
	private ThreadMonitorAction action = new ThreadMonitorAction(125L);

	@Before
	public void store()
	{
		FakeStore.install();
	}

	/**
	 * Stores value in slot at of store index index, with an empty string part.
	 */
	static void set(int index, int value, int at)
	{
		util.cclsetData(Monitor1.osName, index, value, "", at, 0);
	}

	/**
	 * Fills indexes 1602 to 1610 of entry i in this order: the type, then the local calendar
	 * fields of when (month 1-based, weekday 0 for Sunday), then the frequency.
	 */
	static void plan(int i, int type, long when, int freq)
	{
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(when);
		int[] values = { type, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY),
				c.get(Calendar.MINUTE), c.get(Calendar.SECOND), c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY, freq };
		for (int j = 0; j < values.length; j++)
		{
			set(1602 + j, values[j], i);
		}
	}

	@Test
	public void testScheduleSetsTheTimersNextTest()
	{
		// Cut to whole seconds because the schedule keeps only seconds, so the computed next time
		// can equal now plus an exact offset.
		long now = (System.currentTimeMillis() / 1000) * 1000;
		plan(0, 1, now + 7200000L, 3);
		plan(1, 2, now - 86400000L + 3600000L, 2); // daily, started yesterday: next in one hour
		plan(2, -1, now + 60000L, 1); // cancelled
		set(1601, 3, -1);

		// Entry 2 is cancelled and entry 0 is two hours away, so the earliest live run is entry
		// 1's at one hour. That sets schTestTime to now plus 3600000 ms.
		action.doAction(5);
		assertEquals(1, ThreadTimer.testNumber);
		assertEquals(now + 3600000L, ThreadTimer.schTestTime);
	}

	@Test
	public void languageActionLoadsTheMonitorTexts()
	{
		// Cleared first so the assertion shows that action 1 loaded the texts, not that they were
		// left over.
		Monitor1.resMonitor = null;
		set(1101, 0, -1);
		action.doAction(1);
		assertNotNull(Monitor1.resMonitor);
	}

	@Test(timeout = 60000)
	public void testEMailReachesTheSmtpServer() throws Exception
	{
		// Listens on loopback with a backlog of 1 on a free port, which is later stored as the
		// mail server's port.
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		final StringBuffer dialog = new StringBuffer();
		// Plays the server side of SMTP. It greets with 220, answers each command with 250, takes
		// the body after DATA up to a lone dot, and answers QUIT with 221. Every line read is
		// appended to dialog for the asserts.
		Thread smtp = new Thread()
		{
			public void run()
			{
				try
				{
					Socket s = server.accept();
					// The read timeout stops a stalled client from holding the thread past the
					// join below.
					s.setSoTimeout(20000);
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "US-ASCII"));
					PrintWriter out = new PrintWriter(s.getOutputStream(), true);
					out.print("220 localhost\r\n");
					out.flush();
					for (String line; (line = in.readLine()) != null;)
					{
						dialog.append(line).append('\n');
						String reply = "250 OK";
						if (line.startsWith("DATA"))
						{
							out.print("354 go on\r\n");
							out.flush();
							// Body lines are logged up to the terminating dot; the 250 after the
							// loop then acknowledges the message.
							while (!(line = in.readLine()).equals("."))
							{
								dialog.append(line).append('\n');
							}
						}
						else if (line.startsWith("QUIT"))
						{
							out.print("221 bye\r\n");
							out.flush();
							// QUIT ends the dialog without the extra 250 reply.
							break;
						}
						out.print(reply + "\r\n");
						out.flush();
					}
					s.close();
				}
				catch (Exception e)
				{
				}
			}
		};
		smtp.start();
		try
		{
			// Indexes 216, 213, 214 and 215 receive the host, the server's port, a sender and a
			// recipient; the recipient must then appear in RCPT TO.
			util.cclsetData(Monitor1.osName, 216, -1, "127.0.0.1", -1, 0);
			set(213, server.getLocalPort(), -1);
			util.cclsetData(Monitor1.osName, 214, -1, "monitor@example.com", -1, 0);
			util.cclsetData(Monitor1.osName, 215, -1, "ops@example.com", -1, 0);
			set(1101, 0, -1);

			action.doAction(14);
			// Waits up to 20 s for the server thread to finish the dialog before dialog is read.
			smtp.join(20000);
			String text = dialog.toString();
			assertTrue(text, text.indexOf("RCPT TO:<ops@example.com>") != -1);
			assertTrue(text, text.indexOf("Test e-mail from") != -1);
		}
		finally
		{
			// Closing here leaves the port with no listener, which the second send relies on.
			server.close();
		}
		// a server that can't be reached fails the send, for sendMailTo to log
		try
		{
			// A send to the closed port must throw MessagingException; fail is reached only if the
			// send returns normally.
			EmailUtil.sendEMail(Monitor1.osName, "t", "t", "127.0.0.1", "monitor@example.com", "ops@example.com", 0, "", "utf-8",
					false, false, server.getLocalPort(), 0);
			fail("the mail counted as sent");
		}
		catch (MessagingException e)
		{
		}
	}
}
