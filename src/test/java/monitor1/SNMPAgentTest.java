/*
 * Starts the monitor's SNMP agent once for the class over an in-process RMI store, then sends it
 * GET, GETNEXT, SET and trap PDUs through a manager session and checks the answers and the store.
 * send returns the request id, and received picks the matching answer off the queue the manager's
 * client fills. oidOf finds OIDs in the MIB tables by the command number the agent maps them to.
 * The last test adds a reply session on port 2199 for the remote-shutdown path.
 */
package monitor1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import jalnono.SimpleRMIImplEx;
import monitor1.action.Shutdown;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import sclass.SSNMPMibClass;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import daldaRio.RemoteShutdownTaskGroup;

/**
 * The monitor's SNMP agent on 127.0.0.1 (SNMP port from 254/255), over a data store in this
 * JVM, asked by a manager session of the SNMP library.
 */
public class SNMPAgentTest {
	private static SnmpAPI api;
	private static SnmpSession manager;
	private static final BlockingQueue<SnmpPDU> answers = new LinkedBlockingQueue<SnmpPDU>();

	@BeforeClass
	public static void startAgent() throws Exception {
		// The port of a just-closed server socket is reused for the RMI registry the store binds
		// to.
		ServerSocket probe = new ServerSocket(0);
		int rmiPort = probe.getLocalPort();
		probe.close();
		LocateRegistry.createRegistry(rmiPort);
		Monitor1.myServerObject = new SimpleRMIImplEx("//127.0.0.1:" + rmiPort + "/SimpleRMIImpl");
		Monitor1.myServerObject.InitMemoryWithoutCFG(Monitor1.osName);
		util.cclsetData(Monitor1.osName, 1959, 1, "", -1L, 0);
		util.cclsetData(Monitor1.osName, 255, 1, "", -1L, 0);
		util.cclsetData(Monitor1.osName, 254, freeUdpPort(), "", -1L, 0);
		// The agent is built once its port settings are stored; tests then address it on
		// SNMPAgent.snmpPort.
		new SNMPAgent();

		api = new SnmpAPI();
		manager = new SnmpSession(api);
		// Every incoming PDU is accepted and queued in answers whatever its community; received
		// filters them.
		manager.addSnmpClient(new SnmpClient() {
			public boolean authenticate(SnmpPDU pdu, String community) {
				return true;
			}

			public boolean callback(SnmpSession session, SnmpPDU pdu, int requestID) {
				answers.add(pdu);
				return true;
			}

			public void debugPrint(String text) {
			}
		});
		manager.open();
		manager.setPeername("127.0.0.1");
	}

	@AfterClass
	public static void stopAgent() {
		manager.close();
		SNMPAgent.replySession.close();
	}

	private static int freeUdpPort() throws Exception {
		DatagramSocket probe = new DatagramSocket(0);
		int port = probe.getLocalPort();
		probe.close();
		return port;
	}

	/** The OID of the first row of table that the agent maps to command. */
	private static String oidOf(Object[][] table, int command) {
		// Rows run until one whose first column starts with "mibEnd"; column 1 holds the command
		// number as text, and a missing command fails the test.
		for (int i = 0; !table[i][0].toString().startsWith("mibEnd"); i++) {
			if (table[i][1].toString().equals(String.valueOf(command))) {
				return table[i][0].toString();
			}
		}
		fail("no MIB row for command " + command);
		return null;
	}

	private static int send(int port, byte command, String community, String oid, SnmpVar value)
			throws SnmpException {
		SnmpPDU pdu = new SnmpPDU();
		pdu.setCommand(command);
		pdu.setCommunity(community);
		// Without a value the OID gets a null binding, as a GET or GETNEXT carries; SET and trap
		// calls pass a value.
		if (value == null) {
			pdu.addNull(new SnmpOID(oid));
		} else {
			pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(oid), value));
		}
		// The shared session is pointed at the given port on each call; the returned request id
		// lets received match the response.
		manager.setRemotePort(port);
		return manager.send(pdu);
	}

	/** The next PDU the manager receives with this command (and request id, unless 0). */
	private static SnmpPDU received(byte command, int reqid) throws InterruptedException {
		SnmpPDU pdu = answers.poll(5, TimeUnit.SECONDS);
		// PDUs of another command, or of another request id when reqid isn't 0, are skipped; each
		// wait lasts up to 5 s, so a null after one quiet wait fails the assertion.
		while (pdu != null && (pdu.getCommand() != command || reqid != 0 && pdu.getReqid() != reqid)) {
			pdu = answers.poll(5, TimeUnit.SECONDS);
		}
		assertNotNull("nothing received", pdu);
		return pdu;
	}

	/** Sends one request to port and returns the response to it. */
	private static SnmpPDU ask(int port, byte command, String community, String oid, SnmpVar value)
			throws Exception {
		return received(SnmpAPI.GET_RSP_MSG, send(port, command, community, oid, value));
	}

	@Test
	public void getReadsThePublishedUpsValue() throws Exception {
		// Two UPS on port 0, indexes 0 and 1, get different models so the answer shows which one
		// was read.
		util.cclsetUPSInfoData(Monitor1.osName, 502, -1, "MODEL-A", -1L, 0, 0, -1, 0);
		util.cclsetUPSInfoData(Monitor1.osName, 502, -1, "MODEL-B", -1L, 0, 1, -1, 0);
		String model = oidOf(SSNMPMibClass.RFC1628Mibs, 2001);

		SnmpPDU answer = ask(SNMPAgent.snmpPort, SnmpAPI.GET_REQ_MSG, "public", model + ".0", null);
		assertEquals(model + ".0", answer.getObjectID(0).toString());
		assertEquals("MODEL-A", answer.getVariable(0).toString());
		// <oid>.999.<port>.<ups> reads another UPS
		answer = ask(SNMPAgent.snmpPort, SnmpAPI.GET_REQ_MSG, "public", model + ".999.0.1", null);
		assertEquals("MODEL-B", answer.getVariable(0).toString());
		// and only its own binding: a later one without the suffix reads UPS 0
		SnmpPDU both = new SnmpPDU();
		both.setCommand(SnmpAPI.GET_REQ_MSG);
		both.setCommunity("public");
		both.addNull(new SnmpOID(model + ".999.0.1"));
		both.addNull(new SnmpOID(model + ".0"));
		// Both bindings go in one PDU, sent without ask so the second binding can be checked.
		answer = received(SnmpAPI.GET_RSP_MSG, manager.send(both));
		assertEquals("MODEL-A", answer.getVariable(1).toString());
	}

	@Test
	public void getNextAnswersTheFollowingRow() throws Exception {
		util.cclsetData(Monitor1.osName, 263, 1, "", -1L, 0);
		// The GETNEXT from the row for 116 should land on the row for 117, whose answered value of
		// 1 is the 263 stored above.
		String accept = oidOf(SSNMPMibClass.Sinetec1Mibs, 117) + ".0";

		SnmpPDU answer = ask(SNMPAgent.snmpPort, SnmpAPI.GETNEXT_REQ_MSG, "public",
				oidOf(SSNMPMibClass.Sinetec1Mibs, 116) + ".0", null);
		assertEquals(accept, answer.getObjectID(0).toString());
		assertEquals("1", answer.getVariable(0).toString());
		// in the UPS-MIB too
		util.cclsetUPSInfoData(Monitor1.osName, 502, -1, "MODEL-A", -1L, 0, 0, -1, 0);
		String model = oidOf(SSNMPMibClass.RFC1628Mibs, 2001);
		// A GETNEXT on the bare OID returns its .0 instance.
		answer = ask(SNMPAgent.snmpPort, SnmpAPI.GETNEXT_REQ_MSG, "public", model, null);
		assertEquals(model + ".0", answer.getObjectID(0).toString());
		assertEquals("MODEL-A", answer.getVariable(0).toString());
	}

	@Test
	public void setChangesTheStore() throws Exception {
		String delay = oidOf(SSNMPMibClass.Sinetec1Mibs, 113) + ".0";

		SnmpPDU answer = ask(SNMPAgent.snmpPort, SnmpAPI.SET_REQ_MSG, "public", delay,
				SnmpVar.createVariable("45", SnmpAPI.INTEGER));
		assertEquals("45", answer.getVariable(0).toString());
		// The row for 113 writes store value 210.
		assertEquals(45, util.cclgetDataInt(Monitor1.osName, 210, -1, 0));
		// a set with another community is dropped; the read after it is answered in turn
		send(SNMPAgent.snmpPort, SnmpAPI.SET_REQ_MSG, "wrong", delay, SnmpVar.createVariable("46", SnmpAPI.INTEGER));
		answer = ask(SNMPAgent.snmpPort, SnmpAPI.GET_REQ_MSG, "public", delay, null);
		assertEquals("45", answer.getVariable(0).toString());
		assertEquals(45, util.cclgetDataInt(Monitor1.osName, 210, -1, 0));
	}

	@Test
	public void anyCommunityIsAnsweredAsPublic() throws Exception {
		// a read is answered whatever its community; the answer always goes as "public"
		SnmpPDU answer = ask(SNMPAgent.snmpPort, SnmpAPI.GET_REQ_MSG, "wrong",
				oidOf(SSNMPMibClass.RFC1628Mibs, 2001) + ".0", null);
		assertEquals("public", answer.getCommunity());
		assertNotNull(answer.getVariable(0));
	}

	@Test
	public void discoveryIsAnsweredWithTheAgentInfo() throws Exception {
		send(SNMPAgent.snmpPort, SnmpAPI.TRAP2_REQ_MSG, "public",
				oidOf(SSNMPMibClass.Sinetec1Mibs, 102) + ".0", SnmpVar.createVariable("", SnmpAPI.STRING));

		// Discovery is answered with a SET request, not a response, so any request id is accepted.
		SnmpPDU info = received(SnmpAPI.SET_REQ_MSG, 0);
		assertEquals(".1.3.6.1.4.1.1437.1.6.1.0", info.getObjectID(0).toString());
		// The answer starts with the monitor's host name and a comma.
		assertTrue(info.getVariable(0).toString().startsWith(Monitor1.localHostName + ","));
	}

	@Test
	public void remoteShutdownTrapStartsTheCountdownWhenAccepted() throws Exception {
		// A second session on the agent's SnmpAPI, bound to local port 2199 with a replySNMPAgent
		// client, receives the shutdown trap; if the port can't be taken the test is skipped.
		SnmpSession receiver = new SnmpSession(SNMPAgent.api);
		receiver.addSnmpClient(new replySNMPAgent());
		receiver.setLocalPort(2199);
		try {
			receiver.open();
		} catch (SnmpException e) {
			Assume.assumeNoException(e);
		}
		try {
			// The address list in 299 and the delay of 30 in 210, which later shows in 134.
			util.cclsetData(Monitor1.osName, 299, -1, "127.0.0.1 ", -1L, 0);
			util.cclsetData(Monitor1.osName, 210, 30, "", -1L, 0);
			Shutdown.remoteShutdownFlag = 0;
			RemoteShutdownTaskGroup group = new RemoteShutdownTaskGroup(0);
			group.addAgents("127.0.0.1");

			// not accepted (263 = 0): the receiver answers a later GET, and the trap changed nothing
			util.cclsetData(Monitor1.osName, 263, 0, "", -1L, 0);
			replySNMPAgent.sendShutdownCommand("127.0.0.1");
			// The answered GET shows the receiver still serving after the trap, and the flag is
			// then checked unchanged.
			ask(2199, SnmpAPI.GET_REQ_MSG, "public", oidOf(SSNMPMibClass.RFC1628Mibs, 2001) + ".0", null);
			assertEquals(0, Shutdown.remoteShutdownFlag);

			util.cclsetData(Monitor1.osName, 263, 1, "", -1L, 0);
			// With 263 = 1 the group is run, then the flag is polled every 20 ms for up to 5 s.
			group.run();
			long end = System.currentTimeMillis() + 5000;
			while (Shutdown.remoteShutdownFlag != 1 && System.currentTimeMillis() < end) {
				Thread.sleep(20);
			}
			assertEquals(1, Shutdown.remoteShutdownFlag);
			assertEquals("127.0.0.1", Shutdown.sRemoteDownIP);
			// Checking with flag 1 puts the 30 from 210 into 134.
			Shutdown.instance.checkRemoteShutdown(1);
			assertEquals(30, util.cclgetDataInt(Monitor1.osName, 134, -1, 0));
		} finally {
			receiver.close();
			// The static shutdown state is reset so later tests start from zero.
			Shutdown.remoteShutdownFlag = 0;
			Shutdown.startRemoteDownDelay = 0;
		}
	}
}
