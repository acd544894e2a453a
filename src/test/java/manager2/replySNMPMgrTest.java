package manager2;

import static org.junit.Assert.assertEquals;

import beans.Device;
import beans.Port;
import beans.RemoteAgent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;

/**
 * How replySNMPMgr reads the agents' answers: the discovery answer into an agent, and values of
 * the several forms the agent's getters give into the store. Needs a display (Manager2).
 */
public class replySNMPMgrTest {

	@Test
	public void discoveryAnswerGivesHostPortsUpsesAndModules() {
		Map lists = new HashMap();
		lists.put("2205,0", new String[] {"0", "1", "8"});
		lists.put("701,0", new String[] {"0", "129", "16", "0"});
		lists.put("502,0", new String[] {"0", "129", "MP-10K"});
		lists.put("2205,4", new String[] {"4", "2", "1", "1"});
		lists.put("502,4", new String[] {"4", "2", "A", "B"});
		Map modules = new HashMap();
		modules.put("0", new String[] {"8", "0", "3", "1", "1", "0", "0", "0", "0", "0", "0", "0"});

		RemoteAgent agent = replySNMPMgr.buildAgent("host1,2,COM1,1,USB,2,#0;4;#10.0.0.5,", lists, modules);
		assertEquals("host1", agent.getHostName());
		assertEquals("10.0.0.5,", agent.getAllRemoteIpAddress());
		assertEquals(2, agent.getPortNo());
		Port com = agent.getPortByPortIndex(0);
		assertEquals("COM1", com.getPortName());
		assertEquals(1, com.getDeviceNo());
		assertEquals(3, com.getCabinetStatus());
		Device mp = com.getDevice(0);
		assertEquals(8, mp.getProtocol());
		assertEquals(16, mp.getStatus());
		assertEquals("MP-10K", mp.getModel());
		assertEquals(1, mp.getModuleExistStatus(1));
		assertEquals(0, mp.getModuleExistStatus(2));
		Port usb = agent.getPortByPortIndex(4);
		assertEquals(2, usb.getDeviceNo());
		assertEquals("B", usb.getDevice(1).getModel());
	}

	@Test
	public void valuesGoToTheIndexesTheAgentReadThemFrom() {
		DialogStore store = DialogStore.install();
		// a range "low;high" of one UPS
		replySNMPMgr.readValue(126, 0, true, 1, 2, "10;15", 1, new HashSet());
		assertEquals(10, store.getInt("U733/1/2"));
		assertEquals(15, store.getInt("U734/1/2"));
		// one value per UPS of the port (the OID names the UPS count)
		replySNMPMgr.readValue(103, 0, true, 1, 2, "5,7,", 1, new HashSet());
		assertEquals(5, store.getInt("U809/1/0"));
		assertEquals(7, store.getInt("U809/1/1"));
		// task groups, "*" for none
		replySNMPMgr.readValue(5911, 0, true, 1, 3, "A~*~C", 1, new HashSet());
		assertEquals("", store.getString("U220/1/1"));
		assertEquals("C", store.getString("U220/1/2"));
		// a text keeps its commas
		replySNMPMgr.readValue(110, 0, false, 0, 0, "/opt/a,b.sh", 1, new HashSet());
		assertEquals("/opt/a,b.sh", store.getString("D235/-1"));
		// row 1 of a table is entry 0
		replySNMPMgr.readValue(302, 1, false, 0, 0, "ops@example.com,1", 1, new HashSet());
		assertEquals("ops@example.com", store.getString("D2107/0"));
		assertEquals(1, store.getInt("D2108/0"));
		// values of one UPS need the OID's port and UPS
		replySNMPMgr.readValue(2204, 0, false, 0, 0, "2301,0,0,0", 1, new HashSet());
		assertEquals(0, store.getInt("U902/0/0"));
	}
}
