package manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.Naming;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

import beans.AgentManager;
import beans.RemoteAgent;

import jalnono.InstallFolder;
import jalnono.SimpleRMIInterface;
import privozo.sutil;
import upssim.PtyPair;

/**
 * The manager started as from the README, in this JVM (the install folder target/ is its
 * folder: its portConfig.rmi names the data store, which runs with a monitor in a temporary
 * install folder polling the simulated UPS on a socat pty; a second monitor B, with its own store,
 * folder, simulated UPS and SNMP agent port, stands for another host's and is reached by SNMP).
 * Needs socat and a display (Xvfb).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ManagerIT
{
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	/** The simulators, stores and monitors, in the order started. */
	private static final List<Process> processes = new ArrayList<Process>();
	private static PtyPair pty, ptyB;
	private static InstallFolder install;
	private static File control;
	/** The stores of monitor A (this host's, the manager's) and of monitor B (another host's). */
	private static SimpleRMIInterface s, sB;
	private static List<String> installFiles;
	private static byte[] portConfig;

	private static int freeUdpPort() throws Exception
	{
		DatagramSocket socket = new DatagramSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	private static void waitFor(String what, long ms, Callable<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + ms;
		while (!condition.call().booleanValue())
		{
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(200);
		}
	}

	/** Clicks item and waits for the dialog of type that it shows. */
	private static <T extends Window> T shown(AbstractButton item, Class<T> type, String what) throws Exception
	{
		SwingUtilities.invokeLater(item::doClick);
		final List<T> found = new ArrayList<T>();
		waitFor(what, 15000, () -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					found.add(type.cast(w));
			return !found.isEmpty();
		});
		return found.get(found.size() - 1);
	}

	private static SimpleRMIInterface store(int port) throws Exception
	{
		final SimpleRMIInterface[] found = new SimpleRMIInterface[1];
		waitFor("the store", 30000, () -> {
			try
			{
				found[0] = (SimpleRMIInterface) Naming.lookup("//127.0.0.1:" + port + "/SimpleRMIImpl");
				return true;
			}
			catch (Exception e)
			{
				return false;
			}
		});
		return found[0];
	}

	/**
	 * A simulated UPS at load % on pty, and a store and monitor in the install folder polling it,
	 * their SNMP agent on snmpPort; the store, once the monitor has read the load.
	 */
	private static SimpleRMIInterface startMonitor(InstallFolder install, PtyPair pty, int load, int snmpPort) throws Exception
	{
		File dir = install.dir;
		Files.write(new File(dir, "upssim.ctl").toPath(), ("load " + load + "\n").getBytes());
		String java = System.getProperty("java.home") + "/bin/java";
		processes.add(new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "upssim.UpsSimulator",
			pty.simulatorEnd, new File(dir, "upssim.log").getPath(), new File(dir, "upssim.ctl").getPath())
			.redirectErrorStream(true).redirectOutput(new File(dir, "upssim.out")).start());

		final int rmiPort = InstallFolder.freePort();
		install.writePort(rmiPort);
		FileWriter w = new FileWriter(new File(dir, "SNMPPORT.CFG"));
		w.write(freeUdpPort() + "\n");
		w.close();
		processes.add(install.start("jalnono.jalnoNo"));
		final SimpleRMIInterface data = store(rmiPort);
		// settings as loaded (121): serial port 0 is the pty; web and SNMP agent ports free
		data.setData(0, 121, 1, "", -1L, 0);
		data.setData(0, 2201, 1, "", -1L, 0);
		data.setData(0, 2202, -1, pty.monitorEnd, 0L, 0);
		data.setData(0, 2209, 0, "", 0L, 0);
		data.setData(0, 1965, InstallFolder.freePort(), "", -1L, 0);
		data.setData(0, 255, 1, "", -1L, 0);
		data.setData(0, 254, snmpPort, "", -1L, 0);
		processes.add(install.start("monitor1.Monitor1"));
		waitFor("the UPS readings", 90000, () -> data.getUPSInfoInt(0, 1004, 0, 0, -1, 0) == load);
		return data;
	}

	@BeforeClass
	public static void start() throws Exception
	{
		Assume.assumeTrue(PtyPair.socatPresent());
		File dir = folder.getRoot();
		pty = new PtyPair();
		ptyB = new PtyPair();
		control = new File(dir, "upssim.ctl");
		install = new InstallFolder(dir);
		s = startMonitor(install, pty, 35, freeUdpPort());
		// monitor B, another host's in its own folder; the manager sends its SNMP requests to
		// the port 254 of its store names (255 = 1), which its own monitor has read already
		int snmpPortB = freeUdpPort();
		sB = startMonitor(new InstallFolder(folder.newFolder("b")), ptyB, 55, snmpPortB);
		s.setData(0, 254, snmpPortB, "", -1L, 0);

		// the manager finds the store through portConfig.rmi in its install folder (target/)
		installFiles = Arrays.asList(new File(sutil.getPath()).list());
		File own = new File(sutil.getPath(), "portConfig.rmi");
		if (own.exists())
			portConfig = Files.readAllBytes(own.toPath());
		Files.copy(new File(dir, "portConfig.rmi").toPath(), own.toPath(), StandardCopyOption.REPLACE_EXISTING);
		Thread main = new Thread(() -> Manager2.main(new String[0]), "Manager2.main");
		main.start();
		main.join(120000);
		assertTrue("Manager2.main still running", !main.isAlive());
	}

	@AfterClass
	public static void stop() throws Exception
	{
		if (Manager2.dp != null)
			Manager2.dp.surface.stop();
		if (ManagerSnmp.deviceTable != null)
			ManagerSnmp.deviceTable.setRunning(false);
		Manager2.f.dispose();
		for (int i = processes.size() - 1; i >= 0; i--)
		{
			processes.get(i).destroyForcibly();
			processes.get(i).waitFor(10, TimeUnit.SECONDS);
		}
		if (pty != null)
			pty.close();
		if (ptyB != null)
			ptyB.close();
		// leave the install folder as it was: drop what this run wrote there
		String[] now = installFiles == null ? new String[0] : new File(sutil.getPath()).list();
		for (int i = 0; i < now.length; i++)
			if (!installFiles.contains(now[i]))
				new File(sutil.getPath(), now[i]).delete();
		if (portConfig != null)
			Files.write(new File(sutil.getPath(), "portConfig.rmi").toPath(), portConfig);
	}

	private static DefaultMutableTreeNode find(int type)
	{
		Enumeration<?> e = TreeManager.instance.getTopNode().breadthFirstEnumeration();
		while (e.hasMoreElements())
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
			if (((treeNode) node.getUserObject()).getType() == type)
				return node;
		}
		return null;
	}

	private static void select(DefaultMutableTreeNode node) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> TreeManager.instance.setSelectionPath(new TreePath(node.getPath())));
	}

	@Test
	public void aTheWindowOpens()
	{
		assertTrue(Manager2.f.isShowing());
		assertTrue(Manager2.f.getTitle(), Manager2.f.getTitle().contains(Manager2.localHostName));
	}

	@Test
	public void bTheTreeShowsThisHostThePortAndTheUps()
	{
		DefaultMutableTreeNode ups = find(treeNode.TYPE_UPS);
		assertNotNull("no UPS in the tree", ups);
		assertEquals(pty.monitorEnd, ups.getParent().toString());
		assertEquals(Manager2.localHostName, ups.getParent().getParent().toString());
	}

	/** Keeps every text the page draws. */
	static class RecordingLayout extends Layout5
	{
		final List<String> texts = new ArrayList<String>();

		@Override
		protected void drawText(Graphics2D g2, String s, int x, int y)
		{
			texts.add(s);
			super.drawText(g2, s, x, y);
		}
	}

	@Test
	public void cSelectingTheUpsShowsItsReadingsAndTheirChanges() throws Exception
	{
		select(find(treeNode.TYPE_UPS));
		assertEquals("chart", Manager2.currentCardName);
		assertTrue(Manager2.dp.isShowing());
		waitFor("the readings", 30000, () -> Variables.OutputLoadData == 35 && Variables.InputVoltDataR == 2300
			&& Variables.OutputVoltData == 2300 && Variables.BatteryCapacityPData == s.getUPSInfoInt(0, 806, 0, 0, -1, 0));

		Files.write(control.toPath(), "load 70\nvolt 220\n".getBytes());
		waitFor("the new readings", 60000, () -> Variables.OutputLoadData == 70 && Variables.InputVoltDataR == 2200);
		// the surface's page draws them
		assertEquals(Layout5.class, Manager2.dp.surface.pickLayout().getClass());
		RecordingLayout page = new RecordingLayout();
		Graphics2D g2 = new BufferedImage(730, 488, BufferedImage.TYPE_INT_RGB).createGraphics();
		page.Layout_Low_Draw(730, 488, g2);
		page.Layout_High_Draw(730, 488, g2);
		assertTrue(page.texts.toString(), page.texts.contains("70%") && page.texts.contains("220.0V")
			&& page.texts.contains(Variables.BatteryCapacityPData + "%"));
	}

	@Test
	public void dTheDeviceTableListsTheUps() throws Exception
	{
		select((DefaultMutableTreeNode) find(treeNode.TYPE_UPS).getParent());
		final JTable table = ManagerSnmp.deviceTable.getTable();
		final List<Object> row = new ArrayList<Object>();
		waitFor("the UPS row of the device table", 30000, () -> {
			row.clear();
			for (int c = 0; table.getRowCount() == 1 && c < table.getColumnCount(); c++)
				row.add(table.getValueAt(0, c));
			return row.contains("SIM-1000") && row.contains("70%");
		});
	}

	@Test
	public void eHelpContentsOpensTheHelpWindow() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> Manager2.menuHelpContent.doClick());
		final Frame[] help = new Frame[1];
		waitFor("the help window", 20000, () -> {
			for (Frame frame : Frame.getFrames())
				if (frame.isShowing() && "Manager Help".equals(frame.getTitle()))
					help[0] = frame;
			return help[0] != null;
		});
		help[0].dispose();
	}

	/** The menu items and buttons under c, but System › Exit and the languages. */
	private static void items(Container c, List<AbstractButton> into)
	{
		for (Component item : c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents())
			if (item instanceof JMenu)
				items((JMenu) item, into);
			else if (item instanceof AbstractButton && item != Manager2.menuUPSExit && item.getParent() != Manager2.menuLanguage.getPopupMenu())
				into.add((AbstractButton) item);
	}

	private static Object popupField(String name) throws Exception
	{
		java.lang.reflect.Field field = TreeManager.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(TreeManager.instance);
	}

	/** Fires the item's handlers on the Swing thread; the new window it opens (then closed), or null. */
	private static Window fire(final AbstractButton item, long ms) throws Exception
	{
		final List<Window> before = Arrays.asList(Window.getWindows());
		SwingUtilities.invokeLater(() -> {
			for (ActionListener l : item.getActionListeners())
				l.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand()));
		});
		final Window[] opened = new Window[1];
		long end = System.currentTimeMillis() + ms;
		while (opened[0] == null && System.currentTimeMillis() < end)
		{
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w.isShowing() && !before.contains(w))
					opened[0] = w;
		}
		for (Window w : Window.getWindows())
			if (w.isShowing() && !before.contains(w))
				SwingUtilities.invokeLater(w::dispose);
		SwingUtilities.invokeAndWait(() -> {});
		return opened[0];
	}

	@Test
	public void fEveryMenuItemToolbarButtonAndTreePopupItemOpensItsDialog() throws Exception
	{
		select(find(treeNode.TYPE_UPS));
		Manager2.administrator = true;
		List<AbstractButton> all = new ArrayList<AbstractButton>();
		items(Manager2.menuBar1, all);
		items(Manager2.toolBar, all);
		items((Container) popupField("popupMenu"), all);
		// their handlers store a choice, start or cancel a search or a test: no dialog
		List<Object> noDialog = Arrays.asList(Manager2.menuAutoSearchUPS, Manager2.menuSystemRemoteCtl, Manager2.menuControlCancelTest,
			Manager2.menuBottomImage1, Manager2.menuBottomImage2, Manager2.menuBottomImage3, Manager2.menuBottomImage4,
			Manager2.menuBottomImage5, Manager2.menuBottomImage6, Manager2.menuTempC, Manager2.menuTempF,
			Manager2.menuDateFormat1, Manager2.menuDateFormat2, Manager2.menuDateFormat3, popupField("menuDeleteAgent"));
		final List<String> failed = new ArrayList<String>();
		final String[] current = new String[1];
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> failed.add(current[0] + " threw " + e));
		try
		{
			for (AbstractButton item : all)
			{
				current[0] = item.getText().isEmpty() ? item.getToolTipText() : item.getText();
				Window w = fire(item, noDialog.contains(item) ? 500 : 15000);
				if (w == null && !noDialog.contains(item))
					failed.add(current[0] + " opened nothing");
				else if (w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
					failed.add(current[0] + " only showed a message");
			}
		}
		finally
		{
			Thread.setDefaultUncaughtExceptionHandler(old);
		}
		assertTrue(failed.toString(), failed.isEmpty() && all.size() > 30);
	}

	@Test
	public void gARecordsIntervalSetInItsDialogOutlivesTheStore() throws Exception
	{
		Manager2.administrator = true;
		// Shutdown parameters: OK takes the store's defaults as they are
		final Dialog_Settings settings = shown(Manager2.menuSetupShutdownArgument, Dialog_Settings.class, "the shutdown parameters");
		SwingUtilities.invokeLater(settings.jButtonOK::doClick);
		waitFor("the shutdown parameters to close", 15000, () -> !settings.isShowing());

		final Dialog_History d = shown(Manager2.menuSetupRecords, Dialog_History.class, "the records dialog");
		SwingUtilities.invokeLater(() -> {
			d.jTextFieldInterval.setText("77");
			d.jButtonOK.doClick();
		});
		waitFor("the dialog to close", 15000, () -> !d.isShowing());
		// a store started afresh reads what the first wrote to UPSPILOT.CFG (104: the manager
		// names the one of its install folder), as the manager and monitor have it read at start
		int port = InstallFolder.freePort();
		install.writePort(port);
		Process again = install.start("jalnono.jalnoNo");
		try
		{
			SimpleRMIInterface s2 = store(port);
			s2.setData(0, 104, -1, s.getDataString(0, 104, -1, 0), -1L, 0);
			assertEquals(1, s2.ReadCFG(0));
			assertEquals(77, s2.getDataInt(0, 302, -1, 0));
		}
		finally
		{
			again.destroyForcibly();
			again.waitFor(10, TimeUnit.SECONDS);
		}
	}

	/** The UPS node of monitor B: its port is B's pty. */
	private static DefaultMutableTreeNode upsB()
	{
		Enumeration<?> e = TreeManager.instance.getTopNode().breadthFirstEnumeration();
		while (e.hasMoreElements())
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
			if (((treeNode) node.getUserObject()).getType() == treeNode.TYPE_UPS && node.getParent().toString().equals(ptyB.monitorEnd))
				return node;
		}
		return null;
	}

	@Test
	public void hMonitorBAddedAsAWanAgentShowsInTheTree() throws Exception
	{
		// as Dialog_ManualAgent's OK does; the dialog refuses 127.0.0.1, this host's own address
		SwingUtilities.invokeAndWait(() -> {
			AgentManager wan = AgentManager.getWanAgents();
			wan.addNewAgent();
			RemoteAgent agent = wan.getAgent(wan.getAgentNo() - 1);
			agent.setIpAddress("127.0.0.1");
			agent.setAllRemoteIpAddress("127.0.0.1,");
			agent.setHostName("127.0.0.1");
			mautil.setWanAgents();
			mautil.setTreeAction(1, 2, "127.0.0.1");
			SNMPMgr.trapsnmp.setCount(29);
		});
		// B's answer to the discovery brings its host name, port and UPS
		waitFor("monitor B in the tree", 30000, () -> upsB() != null);
		DefaultMutableTreeNode agent = (DefaultMutableTreeNode) upsB().getParent().getParent();
		assertEquals(treeNode.TYPE_AGENT, ((treeNode) agent.getUserObject()).getType());
		assertEquals(Manager2.localHostName, agent.toString());
		assertEquals(treeNode.TYPE_WAN, ((treeNode) ((DefaultMutableTreeNode) agent.getParent()).getUserObject()).getType());
		// the root lists B's UPS once, though B, at this host's address, answered the LAN
		// discovery of the same pass too
		select((DefaultMutableTreeNode) TreeManager.instance.getTopNode());
		final JTable table = ManagerSnmp.deviceTable.getTable();
		waitFor("B's UPS listed once", 15000, () -> {
			int rows = 0;
			for (int r = 0; r < table.getRowCount(); r++)
				for (int c = 0; c < table.getColumnCount(); c++)
					rows += "55%".equals(table.getValueAt(r, c)) ? 1 : 0;
			return rows == 1;
		});
	}

	@Test
	public void iSelectingBsUpsShowsItsReadings() throws Exception
	{
		select(upsB());
		assertEquals(2, Manager2.ViewBuffer);
		waitFor("B's readings", 30000, () -> Variables.OutputLoadData == 55 && Variables.InputVoltDataR == 2300);
		// the administrator login checks B's password, fetched from B: an empty one is refused
		sB.setData(0, 1304, -1, "b-pass", -1L, 0);
		waitFor("B's password", 15000, () -> "b-pass".equals(mautil.magetDataString(Manager2.osName, 1304, -1, 2)));
		Manager2.administrator = true;
		assertTrue(fire(new Dialog_Root(Manager2.f).jButtonOK, 15000) instanceof JDialog && !Manager2.administrator);
	}

	@Test
	public void jARecordsIntervalSetForBReachesBsStore() throws Exception
	{
		select(upsB());
		Manager2.administrator = true;
		final Dialog_History d = shown(Manager2.menuSetupRecords, Dialog_History.class, "the records dialog");
		assertEquals(String.valueOf(sB.getDataInt(0, 302, -1, 0)), d.jTextFieldInterval.getText());
		SwingUtilities.invokeLater(() -> {
			d.jTextFieldInterval.setText("66");
			d.jButtonOK.doClick();
		});
		waitFor("B's records interval", 15000, () -> sB.getDataInt(0, 302, -1, 0) == 66);
	}

	@Test
	public void kTheSnmpEventLogShowsSnmpEventCsv() throws Exception
	{
		// an SNMP card event as the monitor logs it, through the store
		assertEquals(0, s.SNMPEventLog(0, "Zone A", "card1", "127.0.0.1", "", "", "Battery depleted", 2));
		File log = new File(s.getDataString(0, 147, -1, 0));
		assertEquals("SNMPEVENT.CSV", log.getName());
		final Dialog_SNMPEventLog d = shown(ManagerSnmp.menuSNMPEventLog, Dialog_SNMPEventLog.class, "the SNMP event log");
		try
		{
			int rows = d.table.getRowCount();
			assertEquals(Files.readAllLines(log.toPath()).size(), rows);
			assertTrue(String.valueOf(d.table.getValueAt(rows - 1, 2)).startsWith("card1 in Zone A"));
		}
		finally
		{
			SwingUtilities.invokeAndWait(d::dispose);
		}
	}
}
