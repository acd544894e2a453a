package manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.CardLayout;
import java.io.File;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ListResourceBundle;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import jalnono.SimpleRMIImplEx;
import manager2.table.DeviceListPane;
import monitor1.Monitor1;
import monitor1.ThreadCom1;

import org.junit.Assume;
import org.junit.Test;

import upssim.PtyPair;
import upssim.UpsSimulator;

/**
 * The data store with the monitor's port thread polling the simulated UPS: the manager's tree
 * shows this host, the port and the UPS, selecting the UPS views it, and the device table lists
 * it. Needs socat and a display (Xvfb).
 */
public class ManagerSimulatorTest {

	private interface Check {
		boolean holds() throws Exception;
	}

	private static void await(String what, Check check) throws Exception {
		for (int i = 0; i < 200 && !check.holds(); i++) {
			Thread.sleep(100);
		}
		assertTrue(what, check.holds());
	}

	private static DefaultMutableTreeNode find(int type) {
		java.util.Enumeration e = TreeManager.instance.getTopNode().breadthFirstEnumeration();
		while (e.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
			if (((treeNode) node.getUserObject()).getType() == type) {
				return node;
			}
		}
		return null;
	}

	@Test
	public void managerShowsTheSimulatedUps() throws Exception {
		Assume.assumeTrue(PtyPair.socatPresent());
		int rmiPort;
		ServerSocket free = new ServerSocket(0);
		rmiPort = free.getLocalPort();
		free.close();
		Registry registry = LocateRegistry.createRegistry(rmiPort);
		final SimpleRMIImplEx store = new SimpleRMIImplEx("//127.0.0.1:" + rmiPort + "/SimpleRMIImpl");
		Monitor1.myServerObject = store;
		Manager2.myServerObject = store;

		PtyPair pty = new PtyPair();
		File log = File.createTempFile("upssim", ".log");
		UpsSimulator sim = new UpsSimulator(pty.simulatorEnd, log.getPath());
		sim.apply("load 35");
		sim.start();
		// The monitor's port list: one serial port (port index 0) with one UPS of protocol 1.
		store.setData(0, 2201, 1, "", -1L, 0);
		store.setData(0, 2202, -1, pty.monitorEnd, 0L, 0);
		store.setData(0, 2209, 0, "", 0L, 0);
		store.setData(0, 2203, 1, "", 0L, 0);
		store.setDataIntExt(0, 2205, 0, 1, 0L, 0);
		ThreadCom1 com = new ThreadCom1(0L, 0, 0, pty.monitorEnd, 2400);
		com.start();
		try {
			await("readings published", () -> store.getUPSInfoInt(0, 1004, 0, 0, -1, 0) == 35);

			Manager2.localHostAddress = "127.0.0.1";
			Manager2.localHostName = "testhost";
			Manager2.resManager = new ListResourceBundle() {
				protected Object[][] getContents() {
					return new Object[0][];
				}
			};
			Manager2.cardLayout = new CardLayout();
			Manager2.paneRight = new JPanel(Manager2.cardLayout);
			SwingUtilities.invokeAndWait(() -> {
				ManagerSnmp.deviceTable = new DeviceListPane();
				Manager2.paneRight.add(ManagerSnmp.deviceTable, "table");
				Manager2.paneRight.add(new JPanel(), "chart");
				TreeManager.instance.init();
				TreeManager.instance.updateTreeBar(1);
			});

			final DefaultMutableTreeNode ups = find(treeNode.TYPE_UPS);
			assertEquals(pty.monitorEnd, ups.getParent().toString());
			assertEquals("testhost", ups.getParent().getParent().toString());

			SwingUtilities.invokeAndWait(() -> TreeManager.instance.setSelectionPath(new TreePath(ups.getPath())));
			assertEquals(0, Manager2.ViewBuffer);
			assertEquals(0, Manager2.selPortIndex);
			assertEquals(0, Manager2.selUPSIndex);
			assertEquals(1, Manager2.Protocol);
			assertEquals("chart", Manager2.currentCardName);

			SwingUtilities.invokeAndWait(() -> TreeManager.instance.setSelectionPath(
				new TreePath(((DefaultMutableTreeNode) ups.getParent()).getPath())));
			await("device table row", () -> ManagerSnmp.deviceTable.getTable().getRowCount() == 1);
		} finally {
			if (ManagerSnmp.deviceTable != null) {
				ManagerSnmp.deviceTable.setRunning(false);
			}
			com.stopThread();
			com.join(5000);
			sim.close();
			pty.close();
			UnicastRemoteObject.unexportObject(store, true);
			UnicastRemoteObject.unexportObject(registry, true);
		}
	}
}
