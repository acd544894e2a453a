/*
 * Exports one store in this JVM on a free port and calls it through the stub from Naming.lookup,
 * as the separate programs do. The registry, server and stub are static and shared by every test,
 * so values persist from one test to the next. The queue tests therefore drain their queue first.
 * The tests cover index-mapped round trips, per-unit fields, the 116 action queue, the 138 event
 * queue, commands carrying a text, and writing then reading the configuration file.
 */
package jalnono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pelrenex.UB;

/**
 * The store served in this JVM on a free port, used through its RMI stub as the programs use it.
 */
public class SimpleRMIImplTest
{
	private static Registry registry;
	/**
	 * Kept so stop can unexport it; store is the remote stub of this same object.
	 */
	private static SimpleRMIImpl server;
	private static SimpleRMIInterface store;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void start() throws Exception
	{
		// Stubs exported after this name 127.0.0.1.
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		int port = InstallFolder.freePort();
		registry = LocateRegistry.createRegistry(port);
		server = new SimpleRMIImplEx("//127.0.0.1:" + port + "/SimpleRMIImpl");
		store = (SimpleRMIInterface) Naming.lookup("//127.0.0.1:" + port + "/SimpleRMIImpl");
	}

	@AfterClass
	public static void stop() throws Exception
	{
		UnicastRemoteObject.unexportObject(server, true);
		UnicastRemoteObject.unexportObject(registry, true);
	}

	@Test
	public void setDataRoundTripsThroughTheIndexMap() throws Exception
	{
		// For a plain item, -1 as dataLong on set and as arrayIndex on get selects the single
		// value.
		store.setData(0, 1965, 8080, "", -1L, 0);
		assertEquals(8080, store.getDataInt(0, 1965, -1, 0));
		// dataLong is the array index
		store.setData(0, 2202, -1, "/dev/ttyS1", 1L, 0);
		assertEquals("/dev/ttyS1", store.getDataString(0, 2202, 1, 0));
		store.setData(0, 2203, 2, "", 1L, 0);
		assertEquals(2, store.getDataInt(0, 2203, 1, 0));
		// The write also lands in the static UB structure of this JVM, here
		// UPSConfig.UPSNumber[1].
		assertEquals(2, UB.Local.UPSConfig.UPSNumber[1]);
		// per unit, in the field UpsTools logs
		store.setUPSInfoData(0, 1003, 2301, "", -1L, 1, 0, -1, 0);
		assertEquals(2301, store.getUPSInfoInt(0, 1003, 1, 0, -1, 0));
		// The unit arguments 1 and 0 become the two indexes of iOutputVolt[1][0].
		assertEquals(2301, UB.Local.Output.iOutputVolt[1][0]);
		store.setDataIntExt(0, 2205, 1, 4, 0L, 0);
		assertEquals(4, store.getDataIntExt(0, 2205, 1, 0, 0));
		// 2205 set by setDataIntExt reads the same through getUPSInfoInt.
		assertEquals(4, store.getUPSInfoInt(0, 2205, 1, 0, -1, 0));
		store.setUPSInfoData(0, 220, -1, "group1", -1L, 1, 2, -1, 0);
		assertEquals("group1", store.getUPSInfoString(0, 220, 1, 2, -1, 0));
		// longs: a unit's event time, and an SNMP slot (slot in dataInt, value in dataLong)
		store.setUPSInfoData(0, 710, -1, "", 1234567890123L, 1, 0, -1, 0);
		assertEquals(1234567890123L, store.getUPSInfoLong(0, 710, 1, 0, 0));
		store.setData(0, 4303, 7, "", 99L, 0);
		assertEquals(99L, store.getDataLong(0, 4303, 7));
		// the LAN agent buffer is apart from this computer's
		store.setData(0, 1101, 0, "", -1L, 0);
		store.setData(0, 1101, 2, "", -1L, 1);
		assertEquals(2, store.getDataInt(0, 1101, -1, 1));
		assertEquals(0, store.getDataInt(0, 1101, -1, 0));
	}

	@Test
	public void monitorActionsComeInOrderThenMinusOne() throws Exception
	{
		// Drains actions left by other tests until the queue reports -1 for empty.
		while (store.getDataInt(0, 116, -1, 0) != -1)
		{
		}
		// Each set of 116 queues one action; reads return them first in, first out.
		store.setData(0, 116, 1, "", -1L, 0);
		store.setData(0, 116, 3, "", -1L, 0);
		store.setData(0, 116, 5, "", -1L, 0);
		assertEquals(1, store.getDataInt(0, 116, -1, 0));
		assertEquals(3, store.getDataInt(0, 116, -1, 0));
		assertEquals(5, store.getDataInt(0, 116, -1, 0));
		assertEquals(-1, store.getDataInt(0, 116, -1, 0));
	}

	@Test
	public void eventsReadAsIdPortUnitModule() throws Exception
	{
		// Drains events left by other tests until the queue reports null for empty.
		while (store.getDataString(0, 138, -1, 0) != null)
		{
		}
		store.setUPSInfoData(0, 138, 18, "", -1L, 2, 3, -1, 0);
		store.setUPSInfoData(0, 138, 173, "A12", -1L, 1, 0, 2, 0);
		// An event reads as dataInt, the first unit argument, then the text when one is given or
		// else the second unit argument, then the next argument: 18,2,3,-1 and 173,1,A12,2.
		assertEquals("18,2,3,-1", store.getDataString(0, 138, -1, 0));
		assertEquals("173,1,A12,2", store.getDataString(0, 138, -1, 0));
		assertNull(store.getDataString(0, 138, -1, 0));
	}

	@Test
	public void aCommandCarriesTheTextSetBeforeIt() throws Exception
	{
		store.setUPSInfoData(0, 119, -1, "S05R0010", -1L, 0, 1, -1, 0);
		store.setDataIntExt(0, 112, 0, 11, 1L, 0);
		store.setDataIntExt(0, 112, 0, 13, 1L, 0);
		// The text goes with the first command only: after 13 is read the text reads empty, and a
		// third read returns -1.
		assertEquals(11, store.getDataIntExt(0, 112, 0, 0, 1));
		assertEquals("S05R0010", store.getUPSInfoString(0, 119, 0, 1, -1, 0));
		assertEquals(13, store.getDataIntExt(0, 112, 0, 0, 1));
		assertEquals("", store.getUPSInfoString(0, 119, 0, 1, -1, 0));
		assertEquals(-1, store.getDataIntExt(0, 112, 0, 0, 1));
	}

	@Test
	public void writeCfgThenReadCfgRestoresTheSettings() throws Exception
	{
		// Item 104 names the configuration file, so WriteCFG and ReadCFG use a file in the
		// temporary folder.
		String cfg = new File(folder.getRoot(), "UPSPILOT.CFG").getPath();
		store.setData(0, 104, -1, cfg, -1L, 0);
		store.setData(0, 2201, 1, "", -1L, 0);
		store.setData(0, 2202, -1, "COM2", 0L, 0);
		store.setData(0, 1304, -1, "secret", -1L, 0);
		store.setData(0, 312, 0, "", 5L, 0);
		store.setUPSInfoData(0, 809, 300, "", -1L, 0, 0, -1, 0);
		// 1 is the result that WriteCFG and ReadCFG give here on success.
		assertEquals(1, store.WriteCFG(0));

		store.InitMemoryWithoutCFG(0);
		// 2201 reads 0 after the reset, so the values asserted after ReadCFG can only have come
		// from the file.
		assertEquals(0, store.getDataInt(0, 2201, -1, 0));
		assertEquals(1, store.ReadCFG(0));

		assertEquals(cfg, store.getDataString(0, 104, -1, 0));
		assertEquals(1, store.getDataInt(0, 2201, -1, 0));
		assertEquals("COM2", store.getDataString(0, 2202, 0, 0));
		assertEquals("secret", store.getDataString(0, 1304, -1, 0));
		// Entry 5 of 312, written as 0, comes back 0, while entry 6, never set here, reads 1.
		assertEquals(0, store.getDataInt(0, 312, 5, 0));
		assertEquals(1, store.getDataInt(0, 312, 6, 0));
		assertEquals(300, store.getUPSInfoInt(0, 809, 0, 0, -1, 0));
	}
}
