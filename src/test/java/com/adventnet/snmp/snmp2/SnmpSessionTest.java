package com.adventnet.snmp.snmp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.net.DatagramSocket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SnmpSessionTest {
	private SnmpAPI api;
	private SnmpSession agent;
	private SnmpSession manager;
	private int agentPort;
	private final BlockingQueue<SnmpPDU> received = new ArrayBlockingQueue<SnmpPDU>(10);

	/** Collects every PDU; when answer is set, answers a GET with the OID and "value". */
	class Client implements SnmpClient {
		boolean answer;

		public boolean authenticate(SnmpPDU pdu, String community) {
			return community.equals(pdu.getCommunity());
		}

		public boolean callback(SnmpSession session, SnmpPDU pdu, int requestID) {
			received.add(pdu);
			if (answer && pdu.getCommand() == SnmpAPI.GET_REQ_MSG) {
				SnmpPDU rsp = new SnmpPDU();
				rsp.setCommand(SnmpAPI.GET_RSP_MSG);
				rsp.setReqid(requestID);
				try {
					rsp.addVariableBinding(new SnmpVarBind(pdu.getObjectID(0),
							SnmpVar.createVariable("value", SnmpAPI.STRING)));
					session.setPeername(pdu.getAddress().getHostAddress());
					session.setRemotePort(pdu.getRemotePort());
					session.send(rsp);
				} catch (SnmpException e) {
					throw new IllegalStateException(e);
				}
			}
			return true;
		}

		public void debugPrint(String text) {
		}
	}

	@Before
	public void open() throws Exception {
		DatagramSocket probe = new DatagramSocket(0);
		agentPort = probe.getLocalPort();
		probe.close();
		api = new SnmpAPI();
		api.start();
		agent = new SnmpSession(api);
		Client answering = new Client();
		answering.answer = true;
		agent.addSnmpClient(answering);
		agent.setLocalPort(agentPort);
		agent.open();
		manager = new SnmpSession(api);
		manager.addSnmpClient(new Client());
		manager.open();
		manager.setPeername("127.0.0.1");
		manager.setRemotePort(agentPort);
	}

	@After
	public void close() {
		agent.close();
		manager.close();
	}

	@Test
	public void getIsAnsweredThroughTheCallback() throws Exception {
		SnmpPDU get = new SnmpPDU();
		get.setCommand(SnmpAPI.GET_REQ_MSG);
		get.addNull(new SnmpOID(".1.3.6.1.2.1.33.1.1.2.0"));
		int reqid = manager.send(get);

		SnmpPDU request = received.poll(5, TimeUnit.SECONDS);
		assertNotNull(request);
		assertEquals(SnmpAPI.GET_REQ_MSG, request.getCommand());
		assertEquals(".1.3.6.1.2.1.33.1.1.2.0", request.getObjectID(0).toString());
		SnmpPDU response = received.poll(5, TimeUnit.SECONDS);
		assertNotNull(response);
		assertEquals(SnmpAPI.GET_RSP_MSG, response.getCommand());
		assertEquals(reqid, response.getReqid());
		assertEquals("value", response.getVariable(0).toString());
		assertEquals(SnmpAPI.STRING, response.getVariable(0).getType());
		assertEquals(agentPort, response.getRemotePort());
		assertNull(response.getObjectID(1));
	}

	@Test
	public void trapReachesTheCallbackAndAWrongCommunityDoesNot() throws Exception {
		SnmpPDU wrong = new SnmpPDU();
		wrong.setCommand(SnmpAPI.SET_REQ_MSG);
		wrong.setCommunity("private");
		wrong.addNull(new SnmpOID("1.3.6.1.4.1.1437.1.1.0"));
		manager.send(wrong);

		SnmpPDU trap = new SnmpPDU();
		trap.setCommand((byte) 0xA4);
		SnmpOID enterprise = new SnmpOID(".1.3.6.1.2.1.33.1.6.3.25.0");
		trap.setEnterprise(enterprise);
		trap.addVariableBinding(new SnmpVarBind(enterprise, SnmpVar.createVariable("", SnmpAPI.STRING)));
		manager.send(trap);

		SnmpPDU got = received.poll(5, TimeUnit.SECONDS);
		assertNotNull(got);
		assertEquals(SnmpAPI.TRAP_REQ_MSG, got.getCommand());
		assertEquals(enterprise.toString(), got.getEnterprise().toString());
		assertEquals(enterprise.toString(), got.getObjectID(0).toString());
		assertEquals("127.0.0.1", got.getAddress().getHostAddress());
		assertNull(received.poll(200, TimeUnit.MILLISECONDS));
	}

	@Test
	public void typeAndCommandConstantsAreTheBerTags() throws Exception {
		assertEquals(-96, SnmpAPI.GET_REQ_MSG);
		assertEquals(-95, SnmpAPI.GETNEXT_REQ_MSG);
		assertEquals(-94, SnmpAPI.GET_RSP_MSG);
		assertEquals((byte) 0xA3, SnmpAPI.SET_REQ_MSG);
		assertEquals((byte) 163, SnmpAPI.SET_REQ_MSG);
		assertEquals((byte) 0xA4, SnmpAPI.TRAP_REQ_MSG);
		assertEquals((byte) 0xA5, SnmpAPI.GETBULK_REQ_MSG);
		assertEquals((byte) 0xA6, SnmpAPI.INFORM_REQ_MSG);
		assertEquals((byte) 0xA7, SnmpAPI.TRAP2_REQ_MSG);
		assertEquals((byte) 0xA8, SnmpAPI.REPORT_MSG);
		byte[] tags = { SnmpAPI.INTEGER, SnmpAPI.STRING, 5, 6, SnmpAPI.IPADDRESS, SnmpAPI.COUNTER,
				SnmpAPI.GAUGE, SnmpAPI.TIMETICKS, SnmpAPI.OPAQUE };
		int[] expected = { 2, 4, 5, 6, 64, 65, 66, 67, 68 };
		String[] data = { "-5", "text", "", ".1.3.6.1", "127.0.0.1", "7", "8", "9", "op" };
		for (int i = 0; i < tags.length; i++) {
			assertEquals(expected[i], tags[i]);
			SnmpVar v = SnmpVar.createVariable(data[i], tags[i]);
			assertEquals(tags[i], v.getType());
			assertEquals(data[i], v.toString());
		}
	}

	@Test(expected = SnmpException.class)
	public void integerFromTextIsRefused() throws Exception {
		SnmpVar.createVariable("abc", SnmpAPI.INTEGER);
	}

	@Test
	public void oidTextIsCheckedAndGivenALeadingDot() {
		assertEquals(".1.3.6.1.2.1", new SnmpOID("1.3.6.1.2.1").toString());
		assertNull(new SnmpOID("1.3.x.1").toValue());
		assertNull(new SnmpOID("").toValue());
	}
}
