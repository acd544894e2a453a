/*
 * Starts a data store and the monitor from a temporary install folder, with serial port 0 on a
 * socat pty driven by UpsSimulator at a 35 % load. It then checks the web server over HTTP. The
 * static fields set up in start are shared by all tests, which run in name order a to e. Test c
 * restores the language it changes, d stops and restarts the server, and e points webPort at a
 * second server.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.rmi.Naming;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import jalnono.InstallFolder;
import jalnono.SimpleRMIInterface;
import upssim.PtyPair;
import upssim.UpsSimulator;

/**
 * The web pages served by the monitor (started with a data store in a temporary install folder
 * whose webapp is the one shipped in target/), over a simulated UPS on a socat pty saved as the
 * monitor's serial port 0.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WebServerIT
{
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static final String PASSWORD = "secret7";
	private static final ObjectMapper JSON = new ObjectMapper();

	private static InstallFolder install;
	private static Process store;
	private static Process monitor;
	private static PtyPair pty;
	private static UpsSimulator sim;
	private static File commandLog;
	private static SimpleRMIInterface s;
	private static int webPort;
	/**
	 * JUnit makes a new instance for each test, so each test starts without a session.
	 */
	private String cookie;

	/**
	 * Binds port 0 to get a UDP port that is free at that moment, then releases it for the
	 * processes to use.
	 */
	private static int freeUdpPort() throws Exception
	{
		DatagramSocket socket = new DatagramSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	/**
	 * Polls every 200 ms until the condition holds. After the deadline the assertion fails, and an
	 * exception thrown by the condition ends the wait at once.
	 */
	private static void waitFor(String what, long ms, Callable<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + ms;
		while (!condition.call().booleanValue())
		{
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(200);
		}
	}

	@BeforeClass
	public static void start() throws Exception
	{
		Assume.assumeTrue(PtyPair.socatPresent());
		File dir = folder.getRoot();
		pty = new PtyPair();
		commandLog = new File(dir, "upssim.log");
		sim = new UpsSimulator(pty.simulatorEnd, commandLog.getPath());
		// This is set before start so the monitor's first readings show the 35 % load that start
		// waits for.
		sim.apply("load 35");
		sim.start();

		install = new InstallFolder(dir);
		final int rmiPort = InstallFolder.freePort();
		install.writePort(rmiPort);
		FileWriter w = new FileWriter(new File(dir, "SNMPPORT.CFG"));
		w.write(freeUdpPort() + "\n");
		w.close();
		// the working folder of a job test is target/, which holds the shipped webapp
		Files.createSymbolicLink(new File(dir, "webapp").toPath(), new File("webapp").getAbsoluteFile().toPath());

		store = install.start("jalnono.jalnoNo");
		final SimpleRMIInterface[] data = new SimpleRMIInterface[1];
		// The lookup fails until the store has bound its name, so a failure counts as not ready
		// yet.
		waitFor("the store", 30000, () -> {
			try
			{
				data[0] = (SimpleRMIInterface) Naming.lookup("//127.0.0.1:" + rmiPort + "/SimpleRMIImpl");
				return true;
			}
			catch (Exception e)
			{
				return false;
			}
		});
		s = data[0];
		// settings as loaded (121): serial port 0 is the pty; web port, SNMP agent port, password
		webPort = InstallFolder.freePort();
		s.setData(0, 121, 1, "", -1L, 0);
		s.setData(0, 2201, 1, "", -1L, 0);
		s.setData(0, 2202, -1, pty.monitorEnd, 0L, 0);
		s.setData(0, 2209, 0, "", 0L, 0);
		s.setData(0, 1965, webPort, "", -1L, 0);
		s.setData(0, 255, 1, "", -1L, 0);
		s.setData(0, 254, freeUdpPort(), "", -1L, 0);
		s.setData(0, 1304, -1, PASSWORD, -1L, 0);
		// 1104 is the language that test c reads back, and 0 is the selection it expects first.
		s.setData(0, 1104, 0, "", -1L, 0);

		monitor = install.start("monitor1.Monitor1");
		// Reading 35 at 1004 shows that the monitor is reading the simulator through the pty.
		waitFor("the UPS readings", 90000, () -> s.getUPSInfoInt(0, 1004, 0, 0, -1, 0) == 35);
		// 155 is 1 while the web server runs, as test d shows when it stops the server.
		waitFor("the web server (155 = 1)", 90000, () -> s.getDataInt(0, 155, -1, 0) == 1);
	}

	@AfterClass
	public static void stop() throws Exception
	{
		Process[] processes = { monitor, store };
		for (int i = 0; i < processes.length; i++)
		{
			// A field stays null when start ended early, for example on a failed assumption.
			if (processes[i] != null)
			{
				processes[i].destroyForcibly();
				processes[i].waitFor(10, TimeUnit.SECONDS);
			}
		}
		if (sim != null)
			sim.close();
		if (pty != null)
			pty.close();
	}

	/** GET when form is null, else POST; keeps the session cookie. Returns the body; fails on a code other than 200. */
	private String http(String path, String form) throws Exception
	{
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + webPort + path).openConnection();
		// Redirects are not followed, so a redirect fails the 200 check instead of being hidden.
		c.setInstanceFollowRedirects(false);
		c.setConnectTimeout(5000);
		c.setReadTimeout(20000);
		if (cookie != null)
			c.setRequestProperty("Cookie", cookie);
		if (form != null)
		{
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = c.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
		}
		int code = c.getResponseCode();
		String set = c.getHeaderField("Set-Cookie");
		// Only the JSESSIONID pair is kept; the attributes after the first ';' are dropped.
		if (set != null && set.startsWith("JSESSIONID="))
			cookie = set.split(";")[0];
		// For error codes the body comes from the error stream, which may be null, so that the
		// failure message can show the body.
		InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; in != null && (n = in.read(buffer)) > 0;)
			body.write(buffer, 0, n);
		String text = body.toString("UTF-8");
		assertEquals(path + ": " + text, 200, code);
		return text;
	}

	private static boolean answers(int port)
	{
		try
		{
			// A refused connection means nothing is listening. Any other failure, such as a
			// timeout, is taken to mean the port is in use.
			new java.net.Socket("127.0.0.1", port).close();
			return true;
		}
		catch (ConnectException e)
		{
			return false;
		}
		catch (Exception e)
		{
			return true;
		}
	}

	@Test
	public void aListShowsTheUpsWithItsReadingsAsPagesAndJson() throws Exception
	{
		String list = http("/list", null);
		JsonNode devices = JSON.readTree(http("/listJson", null));
		assertEquals(devices.toString(), 1, devices.size());
		String key = devices.get(0).get("key").asText();
		// The device key is the pty path followed by '/', and its id 0 is the page path used
		// below.
		assertTrue(key, key.startsWith(pty.monitorEnd + "/"));
		assertTrue(list, list.contains("<a href=\"0\">" + key + "</a>"));
		assertEquals(0, devices.get(0).get("id").asInt());

		String show = http("/0", null);
		JsonNode data = JSON.readTree(http("/0/json", null));
		assertEquals(key, data.get("key").asText());
		assertEquals("35%", data.get("loadPercent").asText());
		String[] shown = { "key", "loadPercent", "outVolt", "inVolt", "batCapacity" };
		for (int i = 0; i < shown.length; i++)
		{
			String value = data.get(shown[i]).asText();
			// Each JSON value must be non-empty and must also appear in the HTML page for the same
			// device.
			assertTrue(shown[i] + " " + value, value.length() > 0 && show.contains(value));
		}
	}

	@Test
	public void bTheControlPageNeedsThePasswordAndSendsAQuickTest() throws Exception
	{
		assertTrue(http("/0/login", null).contains("name=\"password\""));
		String wrong = http("/0/login", "password=wrong");
		// A wrong password still answers 200, showing an error and the form again.
		assertTrue(wrong, wrong.contains("class=\"error\"") && wrong.contains("name=\"password\""));

		String control = http("/0/login", "password=" + URLEncoder.encode(PASSWORD, "UTF-8"));
		assertTrue(control, control.contains("value=\"tq\""));
		// The session cookie from the login lets the control page open without the password.
		assertTrue(http("/0/control", null).contains("value=\"tq\""));
		// as the page sends it: the time field only with a timed test
		http("/0/control", "action=tq");
		// The simulator logs each command it receives to commandLog, and a line T shows that the
		// quick test arrived.
		waitFor("T at the simulator", 30000, () -> commandLog.exists() && Files.readAllLines(commandLog.toPath()).contains("T"));
	}

	@Test
	public void cTheLanguageIsSavedAndFollowedByTheNextSession() throws Exception
	{
		assertTrue(http("/language", null).contains("<option value=\"0\" selected=\"selected\">"));
		http("/language", "language=4");
		assertEquals(4, s.getDataInt(0, 1104, -1, 0));
		// Dropping the cookie starts a new session, which must take the saved language from the
		// store.
		cookie = null;
		String page = http("/language", null);
		assertTrue(page, page.contains("<option value=\"4\" selected=\"selected\">"));
		http("/language", "language=0");
	}

	@Test
	public void dTheMonitorStopsAndStartsTheServerOn116() throws Exception
	{
		// 116 = 17 makes the monitor stop the server, which the test waits for through 155 and
		// through the port refusing connections. 116 = 16 starts the server again.
		s.setData(0, 116, 17, "", -1L, 0);
		waitFor("155 = 0", 30000, () -> s.getDataInt(0, 155, -1, 0) == 0 && !answers(webPort));
		s.setData(0, 116, 16, "", -1L, 0);
		waitFor("155 = 1", 60000, () -> s.getDataInt(0, 155, -1, 0) == 1);
		assertTrue(http("/list", null).contains("<a href=\"0\">"));
	}

	@Test
	public void eItsOwnMainServesTheStoresUps() throws Exception
	{
		Process web = install.start("web.WebServer");
		try
		{
			// webPort is static, so this points http at the separate server.
			webPort = WebServer.PORT;
			waitFor("port " + webPort, 60000, () -> answers(webPort));
			JsonNode data = JSON.readTree(http("/0/json", null));
			// The separate server reads the same store, so it shows the same UPS and load.
			assertTrue(data.toString(), data.get("key").asText().startsWith(pty.monitorEnd + "/"));
			assertEquals("35%", data.get("loadPercent").asText());
		}
		finally
		{
			web.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
		}
	}
}
