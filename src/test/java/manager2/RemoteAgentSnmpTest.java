package manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import beans.AgentManager;
import beans.RemoteAgent;

import jalnono.SimpleRMIImplEx;

import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;

import monitor1.Monitor1;
import monitor1.SNMPAgent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The manager's SNMP side (SNMPMgr, replySNMPMgr, masnmputil) against a monitor's agent
 * (monitor1.SNMPAgent) on 127.0.0.1: both share one data store in this JVM, the agent serving
 * buffer 0 and the manager keeping what it reads in buffer 1 (LAN agent). Needs a display
 * (Manager2).
 */
public class RemoteAgentSnmpTest {
	private static SimpleRMIImplEx store;

	@BeforeClass
	public static void start() throws Exception {
		// Binding port 0 makes the OS choose a free port; the socket is closed right away so the
		// registry can bind that port.
		ServerSocket probe = new ServerSocket(0);
		int rmiPort = probe.getLocalPort();
		probe.close();
		LocateRegistry.createRegistry(rmiPort);
		store = new SimpleRMIImplEx("//127.0.0.1:" + rmiPort + "/SimpleRMIImpl");
		store.InitMemoryWithoutCFG(0);
		Monitor1.myServerObject = store;
		Manager2.myServerObject = store;

		// the other host's monitor: one port with one UPS, its agent on a free port
		DatagramSocket udp = new DatagramSocket(0);
		int agentPort = udp.getLocalPort();
		udp.close();
		// Every value is written to buffer 0, the agent's side, before new SNMPAgent(), and
		// agentPort is stored under 254 along with the rest.
		store.setData(0, 1959, 1, "", -1L, 0);
		store.setData(0, 255, 1, "", -1L, 0);
		store.setData(0, 254, agentPort, "", -1L, 0);
		store.setData(0, 2201, 1, "", -1L, 0);
		store.setData(0, 2202, 0, "COM1", 0L, 0);
		store.setData(0, 2209, 0, "", 0L, 0);
		store.setData(0, 2203, 1, "", 0L, 0);
		store.setUPSInfoData(0, 2205, 1, "", -1L, 0, 0, -1, 0);
		store.setUPSInfoData(0, 502, 0, "MODEL-A", -1L, 0, 0, -1, 0);
		store.setUPSInfoData(0, 902, 2301, "", -1L, 0, 0, -1, 0);
		store.setUPSInfoData(0, 1004, 37, "", -1L, 0, 0, -1, 0);
		store.setData(0, 212, 345, "", -1L, 0);
		store.setData(0, 2106, 1, "", -1L, 0);
		store.setData(0, 2107, 0, "ops@example.com", 0L, 0);
		store.setData(0, 2108, 1, "", 0L, 0);
		new SNMPAgent();

		// the manager looks for agents at 127.0.0.1 on the agent's port, another host's (this
		// host's address is 127.0.0.2)
		Manager2.localHostAddress = "127.0.0.2";
		store.setData(0, 1926, 1, "", -1L, 0);
		store.setData(0, 1927, 0, "127.0.0.1", 0L, 0);
		// Set before new SNMPMgr() so the manager starts with the agent's port.
		SNMPMgr.SNMPUsePort = agentPort;
		new SNMPMgr();
	}

	@AfterClass
	public static void stop() {
		// Undoes start on both sides: the manager's trap thread and reply handling, then the
		// agent's reply session.
		SNMPMgr.trapsnmp.interrupt();
		replySNMPMgr.stop();
		SNMPAgent.replySession.close();
		// The LAN agent list and ViewBuffer are static, so they are reset to keep this agent and
		// buffer 1 from carrying into other tests in the same JVM.
		AgentManager.getLanAgents().setAgentList(new java.util.ArrayList());
		Manager2.ViewBuffer = 0;
	}

	/**
	 * Looks the agent up by IP every 50 ms for up to 10 s and fails the test with a message if it
	 * never appears.
	 */
	private static RemoteAgent waitForAgent() throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		RemoteAgent agent = AgentManager.getLanAgents().getAgentByIp("127.0.0.1");
		while (agent == null && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			agent = AgentManager.getLanAgents().getAgentByIp("127.0.0.1");
		}
		assertNotNull("no LAN agent found", agent);
		return agent;
	}

	private static void view() throws InterruptedException {
		waitForAgent();
		Manager2.ViewBuffer = 1;
		Manager2.ViewBufferIP = "127.0.0.1";
		Manager2.selPortIndex = 0;
		Manager2.selUPSIndex = 0;
	}

	@Test
	public void discoveredAgentIsReadIntoTheRemoteBuffer() throws Exception {
		RemoteAgent agent = waitForAgent();
		assertEquals("COM1", agent.getPort(0).getPortName());
		assertEquals("MODEL-A", agent.getPort(0).getDevice(0).getModel());
		assertEquals(1, agent.getPort(0).getDevice(0).getProtocol());

		view();
		long end = System.currentTimeMillis() + 10000;
		// Polls until buffer 1 (the last argument) holds the 2301 that start wrote to buffer 0, so
		// the asserts that follow do not race the copy.
		while (store.getUPSInfoInt(0, 902, 0, 0, -1, 1) != 2301 && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertEquals(2301, store.getUPSInfoInt(0, 902, 0, 0, -1, 1));
		assertEquals(37, store.getUPSInfoInt(0, 1004, 0, 0, -1, 1));
		assertEquals("COM1", store.getDataString(0, 2202, 0, 1));
	}

	@Test
	public void groupReadWaitsForTheValuesAndTheTableRows() throws Exception {
		view();
		// The asserts right after this call do not poll, so magetRemoteGroupData must return only
		// after group 3's values are in buffer 1.
		masnmputil.magetRemoteGroupData(3, 0, 0);
		assertEquals(345, store.getDataInt(0, 212, -1, 1));

		// Group 11 also brings table entry 0 (2107, 2108), and GROUP_READ_END_FLAG is back to 0
		// once the read has finished.
		masnmputil.magetRemoteGroupData(11, 0, 0);
		assertEquals(1, store.getDataInt(0, 2106, -1, 1));
		assertEquals("ops@example.com", store.getDataString(0, 2107, 0, 1));
		assertEquals(1, store.getDataInt(0, 2108, 0, 1));
		assertEquals(0, SNMPMgr.GROUP_READ_END_FLAG);
	}
}
