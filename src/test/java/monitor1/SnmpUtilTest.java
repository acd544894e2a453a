/*
 * Runs SnmpUtil against a real in-process store. A class-level setup binds a SimpleRMIImplEx to a
 * new RMI registry and initializes its memory. Each test then writes through SnmpUtil or util and
 * reads the slots back. Both tests share that one store.
 */
package monitor1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;

import jalnono.SimpleRMIImplEx;

import org.junit.BeforeClass;
import org.junit.Test;

public class SnmpUtilTest {

	@BeforeClass
	public static void startStore() throws Exception {
		// Port 0 lets the OS pick a free port, which is released at once so the registry can bind
		// it.
		ServerSocket probe = new ServerSocket(0);
		int rmiPort = probe.getLocalPort();
		probe.close();
		LocateRegistry.createRegistry(rmiPort);
		Monitor1.myServerObject = new SimpleRMIImplEx("//127.0.0.1:" + rmiPort + "/SimpleRMIImpl");
		// Prepares the store's memory without a configuration file, before any test reads or
		// writes it.
		Monitor1.myServerObject.InitMemoryWithoutCFG(Monitor1.osName);
	}

	@Test
	public void aNewLastEventPushesTheLastOneBack() throws Exception {
		// Taken before the writes so both stored times have a lower bound.
		long before = System.currentTimeMillis();
		SnmpUtil.writeSnmpLastEvent(5, 3);
		SnmpUtil.writeSnmpLastEvent(7, 3);

		// After two writes for device 3, index 4300 holds the earlier value 5 and 4301 the later
		// 7. Indexes 4302 and 4303 hold their times in the same order.
		assertEquals(5, util.cclgetDataInt(Monitor1.osName, 4300, 3, 0));
		assertEquals(7, util.cclgetDataInt(Monitor1.osName, 4301, 3, 0));
		long older = util.tool.cclgetDataLong(Monitor1.osName, 4302, 3);
		long newer = util.tool.cclgetDataLong(Monitor1.osName, 4303, 3);
		assertTrue(before <= older && older <= newer && newer <= System.currentTimeMillis());
		// Device 2's slot stays 0, so a write changes only the device it names.
		assertEquals(0, util.cclgetDataInt(Monitor1.osName, 4301, 2, 0));
	}

	@Test
	public void devicesGetTheirOwnDataSlots() throws Exception {
		// Seeds 4004 with 2, and puts 9 in slot 1 of 4101 and 4 in 4056 for initSNMPDataBufIndex
		// to overwrite.
		util.cclsetData(Monitor1.osName, 4004, 2, "", -1L, 0);
		util.cclsetData(Monitor1.osName, 4101, 9, "", 1L, 0);
		util.cclsetData(Monitor1.osName, 4056, 4, "", -1L, 0);
		SnmpUtil.initSNMPDataBufIndex();

		// After the rebuild, slot 0 of 4101 holds 0 and slot 1 holds 1 instead of the seeded 9,
		// and 4056 drops from 4 to 0.
		assertEquals(0, util.cclgetDataInt(Monitor1.osName, 4101, 0, 0));
		assertEquals(1, util.cclgetDataInt(Monitor1.osName, 4101, 1, 0));
		assertEquals(0, util.cclgetDataInt(Monitor1.osName, 4056, -1, 0));
	}
}
