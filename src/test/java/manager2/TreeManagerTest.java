/*
 * Seeds a TreeStore with one port holding two UPS entries. It builds TreeManager's tree and the
 * device table on the event thread, then checks the UPS icon status, that updateTreeView rebuilds
 * from changed store data while keeping the selected port, and that the device table changes its
 * row count only on the event thread. setUp fills Manager2's card panel, resource bundle and host
 * fields before TreeManager.instance.init runs. The helpers poll because the tree and the table
 * change after the triggering call returns.
 */
package manager2;

import static org.junit.Assert.assertEquals;

import java.awt.CardLayout;
import java.util.ListResourceBundle;
import java.util.concurrent.CountDownLatch;
import java.util.function.IntSupplier;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import manager2.table.DeviceListPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The tree built from the data store: the UPS icons and the tree actions. Needs a display
 * (Xvfb): Manager2 builds its frame when loaded.
 */
public class TreeManagerTest {

	private TreeStore store;

	@Before
	public void setUp() throws Exception {
		store = TreeStore.install();
		// One port COM3 (port index 2) with two UPS of protocol 1; the first has lost communication.
		store.put("D2201/-1", 1);
		store.put("D2202/0", "COM3");
		store.put("D2209/0", 2);
		// The count of UPS entries on port index 2; the tests lower it to 1 to make the port lose
		// a child.
		store.put("D2203/2", 2);
		store.put("X2205/2/0", 1);
		store.put("X2205/2/1", 1);
		store.put("X2204/2/1", 1);
		store.put("U502/2/0", "ModelA");
		store.put("U502/2/1", "ModelB");
		store.put("U2212/2/0", "SN0001");
		store.put("U2212/2/1", "SN0002");
		store.put("U701/2/0", 0x10);
		Manager2.localHostAddress = "127.0.0.1";
		Manager2.localHostName = "testhost";
		Manager2.resManager = new ListResourceBundle() {
			protected Object[][] getContents() {
				return new Object[0][];
			}
		};
		// The cards Manager2.initPaneRight would add.
		Manager2.cardLayout = new CardLayout();
		Manager2.paneRight = new JPanel(Manager2.cardLayout);
		// invokeAndWait blocks until the components exist and the tree is built, so each test
		// starts from a finished tree.
		onEdt(new Runnable() {
			public void run() {
				ManagerSnmp.deviceTable = new DeviceListPane();
				Manager2.paneRight.add(ManagerSnmp.deviceTable, "table");
				Manager2.paneRight.add(new JPanel(), "chart");
				TreeManager.instance.init();
				TreeManager.instance.updateTreeBar(1);
			}
		});
	}

	@After
	public void tearDown() {
		// Stops the device table's refresh so it does not keep running after the test.
		ManagerSnmp.deviceTable.setRunning(false);
	}

	private static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	private static DefaultMutableTreeNode child(DefaultMutableTreeNode node, int i) {
		return (DefaultMutableTreeNode) node.getChildAt(i);
	}

	private static treeNode obj(DefaultMutableTreeNode node) {
		return (treeNode) node.getUserObject();
	}

	/**
	 * The first child at each of three levels below the top node is where the COM3 port node sits
	 * with this store's data.
	 */
	private static DefaultMutableTreeNode port() {
		return child(child(child(TreeManager.instance.getTopNode(), 0), 0), 0);
	}

	private static void select(final DefaultMutableTreeNode node) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				TreeManager.instance.setSelectionPath(new TreePath(node.getPath()));
			}
		});
	}

	@Test
	public void lostCommunicationShowsInTheUpsIcon() {
		// Communication lost shows as status 2, a normal UPS as 0.
		assertEquals(2, obj(child(port(), 0)).getIconStatus());
		assertEquals(0, obj(child(port(), 1)).getIconStatus());
	}

	@Test
	public void treeActionRebuildsTheTreeAndKeepsTheSelection() throws Exception {
		select(port());
		store.put("D2203/2", 1);
		// The rebuild happens later, so the port's child count is polled on the event thread until
		// it falls from 2 to 1.
		TreeManager.instance.updateTreeView("1,0,127.0.0.1");
		assertEquals(1, awaitOnEdt(1, () -> port().getChildCount()));
		// After the rebuild the selection still points at the port node, as its name and type
		// show.
		assertEquals("COM3", TreeManager.instance.getSelectionTreeNode().toString());
		assertEquals(treeNode.TYPE_PORT, TreeManager.instance.getSelectNodeType());
	}

	/** Reads count on the event thread every 50 ms until it gives expected, for 10 s at most; the last value. */
	private static int awaitOnEdt(int expected, IntSupplier count) throws Exception {
		// A one-element array lets the lambda run on the event thread hand its result back to this
		// thread.
		final int[] value = new int[1];
		long end = System.currentTimeMillis() + 10000;
		// The do-while always sleeps and reads at least once, even if the count already matches;
		// the last value is returned so a timeout shows in the assert.
		do {
			Thread.sleep(50);
			onEdt(() -> value[0] = count.getAsInt());
		} while (value[0] != expected && System.currentTimeMillis() < end);
		return value[0];
	}

	private static int tableRows(int rows) throws Exception {
		return awaitOnEdt(rows, () -> ManagerSnmp.deviceTable.getTable().getRowCount());
	}

	@Test
	public void theDeviceTableTakesNewRowsOnTheEventThread() throws Exception {
		select(port());
		assertEquals(2, tableRows(2));
		store.put("D2203/2", 1);
		// busy signals that the event thread has entered the blocking runnable; release holds it
		// there until the row count has been read.
		final CountDownLatch busy = new CountDownLatch(1);
		final CountDownLatch release = new CountDownLatch(1);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				busy.countDown();
				try {
					release.await();
				} catch (InterruptedException e) {
				}
			}
		});
		busy.await();
		// a refresh, as TableRun makes it, while the event thread paints
		ManagerSnmp.deviceTable.update();
		int rowsMeanwhile = ManagerSnmp.deviceTable.getTable().getRowCount();
		release.countDown();
		// Still 2 rows while the event thread was blocked, so update did not change the model off
		// that thread; after release the count goes to 1.
		assertEquals(2, rowsMeanwhile);
		assertEquals(1, tableRows(1));
	}
}
