package manager2;

import beans.AgentManager;

import com.borland.jbcl.layout.XYLayout;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import manager2.gui.style.Style;
import manager2.table.DeviceListPane;

import monitor1.snmpm.WinpSearchIO;

import sclass.Products;
import sclass.SVersionClass;

import privozo.sutil;

import jalnono.SimpleRMIInterface;

public class Manager2 implements Runnable {

	public static SimpleRMIInterface myServerObject = null;

	public static int osName = 0;
	static int ViewBuffer = 0;
	static String ViewBufferIP = "";
	static String ViewBufferIPSrc = "";
	static String ViewBufferName = "";
	static String localHostAddress = sutil.getLocalHostAddressUpdated();
	public static String localHostName = "";
	public static JFrame f = new JFrame(SVersionClass.getProductName() + " -- Manager2");
	static int TREEVIEW_WIDTH = 160;
	public static DemoPanel dp = null;
	static int BottomImage = 0;
	static JScrollPane tableInverter = new JScrollPane();
	static JScrollPane tableSTS = new JScrollPane();
	static JScrollPane tableRectifier = new JScrollPane();
	static JPanel panelToolbar;
	static XYLayout xYLayout1 = new XYLayout();
	static int Language = 3;
	static JToolBar toolBar;
	public static  Color color_general = Color.black;
  public static Color color_data = Color.blue;
  public static Color color_warn =  Color.red;
	static Font cclFont;
    public static Manager2 instance = new Manager2();
	static JSplitPane mainPane;
	static JPanel paneRight ;
	public static Style style;

	public static void main(String[] argv) {
		JLabel progressLabel = null;
		JProgressBar progressBar = null;
		final int PROGRESS_INITIAL_WIDTH = 400;
		final int PROGRESS_INITIAL_HEIGHT = 200;
		int currentProgressValue = 0;
		int total_progress = 11;
		int startRMIServer = 0;
		String filePath = "";
		int tmpInt = 0;
		String tmpString = "";

		// UI defaults are applied before initComponents builds any component.
		style.setDefaultUI();

		instance.initComponents();
		ManagerSnmp.initSnmpMenu();
		try {
			// If the system look and feel cannot be set, the current one stays in use.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch(Exception e){				
		}
		JFrame progressFrame = new JFrame(SVersionClass.getProductName()
				+ " Manager");
		progressFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		progressFrame.getAccessibleContext().setAccessibleDescription(
				"A sample application to demonstrate the Swing UI components");
		JOptionPane.setRootFrame(progressFrame);

		JPanel progressPanel = new JPanel() {
			public Insets getInsets() {
				return new Insets(40, 30, 20, 30);
			}
		};
		progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.Y_AXIS));
		progressFrame.getContentPane().add(progressPanel, BorderLayout.CENTER);
		Dimension progress_d = new Dimension(400, 20);
		progressLabel = new JLabel("Loading, please wait...");
		progressLabel.setMaximumSize(progress_d);
		progressLabel.setPreferredSize(progress_d);
		progressPanel.add(progressLabel);
		progressPanel.add(Box.createRigidArea(new Dimension(1, 20)));
		progressBar = new JProgressBar(0, total_progress);
		progressBar.setStringPainted(true);
		progressLabel.setLabelFor(progressBar);
		progressBar.getAccessibleContext().setAccessibleName(
				"SwingSet loading progress");
		progressPanel.add(progressBar);

		progressFrame.setSize(PROGRESS_INITIAL_WIDTH, PROGRESS_INITIAL_HEIGHT);
		Dimension progress_screenSize = Toolkit.getDefaultToolkit()
				.getScreenSize();
		// Centres the splash window. For a 1920x1080 screen, it is placed at 760, 440.
		progressFrame.setLocation(progress_screenSize.width / 2
				- PROGRESS_INITIAL_WIDTH / 2, progress_screenSize.height / 2
				- PROGRESS_INITIAL_HEIGHT / 2);

		progressFrame.show();
		progressFrame
				.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		progressLabel.setText("Loading:OS Data...");
		osName = sutil.getosName();
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);
		localHostName = sutil.getLocalHostNameUpdated(osName);

		try {
			Thread.sleep(500);
		} catch (Exception ev) {
		}

		// an unknown operating system ends the program
		if (osName == 0) {
			System.exit(-1);
		}

		progressLabel.setText("Loading:Start RMI Server...");

		try {
			Thread.sleep(500);
		} catch (Exception ev) {
		}
		// Try to reach a running RMI server first. Only if that fails is a local server started,
		// with a pause on each side so it can come up before the client retries. If there is still
		// no server object, the program exits.
		if (Manager2.myServerObject == null)
			new mautil().startRMIClient();
		if (Manager2.myServerObject == null) {
			// Remembered so that slot 130 is set once the buffers exist. Only this process started
			// the server.
			startRMIServer = 1;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e5) {
			}

			new mautil().startRMIServer(osName);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e6) {
			}
			new mautil().startRMIClient();
		}
		if (Manager2.myServerObject == null)
			System.exit(-1);


		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		// Another manager may still be shutting down, so wait ten seconds and check again. Exit
		// only if it is still reported as running.
		if (mautil.checkManagerRunning() == 1) {
			progressLabel.setText("check if monitor run twice...");
			try {
				Thread.sleep(10000);
			} catch (Exception ev) {
			}

			if (mautil.checkManagerRunning() == 1)
				System.exit(-1);
		}

		mautil.masetData(osName, 131, 1, "", -1, 0);
		mautil.masetData(osName, 133, 2, "", -1, 0);
		try {
			if (Products.supportSnmpDevice())
			{
				new WinpSearchIO().writeCancel(true);
			}
		} catch (Exception exw) {
		}
		progressLabel.setText("Loading:Get Install path...");
		String urlPath = "";
		try {
			// getResource returns null when the class file is not found. The resulting exception
			// is caught here and ends the program.
			urlPath = Manager2.class.getResource("Manager2.class")
					.getFile();
		} catch (Exception ex) {
			System.exit(-1);
		}

		filePath = sutil.getPath();
		mautil.masetData(osName, 102, -1, filePath
				+ "PELRENEX.CSV", -1, 0);
		mautil.masetData(osName, 103, -1, filePath
				+ "UPSEVENT.CSV", -1, 0);
		mautil.masetData(osName, 104, -1, filePath
				+ "UPSPILOT.CFG", -1, 0);
		// For osName 29 only, the TMP file goes under java.io.tmpdir with a backslash appended,
		// not under the install path.
		if (osName == 29)
		{
			tmpString = System.getProperty("java.io.tmpdir");
			tmpString += "\\";
			mautil.masetData(osName, 105, -1, tmpString
					+ "UPSPILOT.TMP", -1, 0);
		} else {
			mautil.masetData(osName, 105, -1, filePath
					+ "UPSPILOT.TMP", -1, 0);
		}
		mautil.masetData(osName, 106, -1, filePath
				+ "UPSPILOT.ERR", -1, 0);
		mautil.masetData(osName, 108, -1, filePath
				+ "UPSPILOT.TRA", -1, 0);
		mautil.masetData(osName, 109, -1, filePath
				+ "SNMPCFG.CSV", -1, 0);
		mautil.masetData(osName, 147, -1, filePath
				+ "SNMPEVENT.CSV", -1, 0);
		mautil.masetData(osName, 107, osName, "", -1, 0);
		mautil.masetData(osName, 124, -1, filePath, -1, 0);

		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		progressLabel.setText("Loading:Get Monitor run status...");
		// wait at most 5 seconds while another process is initialising
		long ddd = System.currentTimeMillis();
		while ((System.currentTimeMillis() - ddd) < 5000) {
			if (mautil.magetDataInt(osName, 120, -1, 0) == 1) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException iex) {
				}
			} else {
				break;
			}

		}

		// Shared memory is initialised only when none of these flags says it is already done. Slot
		// 120 is held at 1 during setup, which is what the wait loop above polls. Slot 121 is set
		// to 1 afterwards so later starts skip this block.
		if (mautil.magetDataInt(osName, 101, -1, 0) == 0
				&& mautil.magetDataInt(osName, 114, -1, 0) != 1
				&& mautil.magetDataInt(osName, 121, -1,
						0) != 1)
		{
			{
				if (Products.supportSnmpDevice()) {
					mautil.readSNMPCFG(osName);
					mautil.initSNMPDataBufIndex();
				}
				mautil.masetData(osName, 120, 1, "", -1, 0);

				if (new mautil().maReadCFG(osName) == 1) {
					new mautil().maInitMemoryWithCFG(osName);
				} else {
					new mautil().maInitMemoryWithoutCFG(osName);
					// osName 21 is the only case that skips com port setup.
					if (osName != 21)
					{
						new mautil().InitComPort(osName);
					}
					// osName 8, 10, 13, 17, 20 and 21 set slots 250 and 251 to 1. Every other
					// value sets them to 0.
					switch (osName)
					{
					case 8:
					case 13:
					case 17:
					case 20:
					case 21:
						mautil.masetData(osName,
								250,
								1, "", -1, 0);
						mautil.masetData(osName, 251,
								1, "", -1, 0);
						break;
					case 10:
						mautil.masetData(osName,
								250,
								1, "", -1, 0);
						mautil.masetData(osName, 251,
								1, "", -1, 0);
						break;
					default:
						mautil.masetData(osName,
								250,
								0, "", -1, 0);
						mautil.masetData(osName, 251,
								0, "", -1, 0);
						break;
					}

				}
				mautil.masetData(osName, 120, 0, "", -1, 0);
				mautil.masetData(osName, 121, 1, "", -1,
						0);
			}

		}


		AgentManager.getWanAgents().setAgentList(mautil.getWanAgents());

		// Used later as the split pane divider location and as the x offset of the demo panel.
		if (osName == 8
				|| osName == 24)
			TREEVIEW_WIDTH = 150;

		switch (osName) {
		case 1:
		case 2:
		case 10:
		case 11:
		case 12:
		case 23:
		case 29:
			new mautil().masetNetInfo();
			break;
		case 6:
		case 9:
		case 13:
		case 15:
		case 17:
		case 20:
		case 28:
			new mautil().masetAIXBCastIP();
			break;
		case 8:
		case 24:
			new mautil().masetNetInfo();
			break;
		case 14:
			new mautil().masetHpUxBCastIP();
			break;
		case 16:
			new mautil().masetTRU64BCastIP();
			break;
		case 21:
			new mautil().masetNetWareBCastIP();
			break;
		default:
			break;

		}

		// no LAN card known yet: fall back to the local address with a class C broadcast
		int bcastNo = mautil.magetDataInt(osName,
				1926, -1, 0);
		if (bcastNo == 0) {
			try {
				String sIP = localHostAddress;
				mautil.masetData(osName, 1925,
						-1, sIP, bcastNo, 0);
				String sBcastIP = new mautil().getBcastIP(sIP, "255.255.255.0");
				mautil.masetData(osName, 1927,
						-1, sBcastIP, bcastNo, 0);
				mautil.masetData(osName, 1926,
						1, "", -1, 0);
			} catch (Exception ee) {
			}
		}
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);
		progressLabel.setText("Loading:Init remote buffer...");
		// Only the process that started the RMI server marks slot 130.
		if (startRMIServer == 1)
			mautil.masetData(osName, 130, 1, "", -1, 0);
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);
		progressLabel.setText("Loading:Init local datas...");
		ViewBuffer = 0;

		try {
			ViewBufferIP = localHostAddress;
			ViewBufferIPSrc = localHostAddress;
			SNMPMgr.replyBindIP = ViewBufferIPSrc;

		} catch (Exception e) {
			ViewBufferIP = "127.0.0.1";
			ViewBufferIPSrc = "127.0.0.1";
		}
		try {
			ViewBufferName = localHostName;
		} catch (Exception e) {
			ViewBufferName = "localhost";
		}
		mautil.resetAdministrator();

		// From here on osName is the value stored in slot 107 at startup. Every later lookup keys
		// on it.
		osName = mautil.magetDataInt(1,
				107, -1, ViewBuffer);

		BottomImage = mautil.magetDataInt(osName, 
				404, -1, 0);
		Language = mautil.magetDataInt(osName, 1101, -1, 0);
		mautil.masetLanguage(Language);

		mautil.maSetTitle(ViewBufferName);

		SNMPMgr.SNMPProvidePort = mautil.magetDataInt(osName,
				254, -1, ViewBuffer);
		SNMPMgr.SNMPAlwaysUseProvide = mautil.magetDataInt(osName,
				255, -1, ViewBuffer);
		// Port 2199 is used unless the always-use flag is exactly 1. In that case the provided
		// port is used.
		if (SNMPMgr.SNMPAlwaysUseProvide == 1)
			SNMPMgr.SNMPUsePort = SNMPMgr.SNMPProvidePort;
		else
			SNMPMgr.SNMPUsePort = 2199;
		

		// Each component must lie in 0 to 255. The Color constructor throws
		// IllegalArgumentException otherwise, and nothing here catches it.
		int rrr = mautil.magetDataInt(osName,
				439, -1, ViewBuffer);
		int ggg = mautil.magetDataInt(osName,
				440, -1, ViewBuffer);
		int bbb = mautil.magetDataInt(osName,
				441, -1, ViewBuffer);
		color_general = new Color(rrr, ggg, bbb);
		
		rrr = mautil.magetDataInt(osName, 442, -1,
				ViewBuffer);
		ggg = mautil.magetDataInt(osName, 443, -1,
				ViewBuffer);
		bbb = mautil.magetDataInt(osName, 444, -1,
				ViewBuffer);
		color_data = new Color(rrr, ggg, bbb);
		rrr = mautil.magetDataInt(osName, 445, -1,
				ViewBuffer);
		ggg = mautil.magetDataInt(osName, 446, -1,
				ViewBuffer);
		bbb = mautil.magetDataInt(osName, 447, -1,
				ViewBuffer);
		color_warn = new Color(rrr, ggg, bbb);
		cclFont = mautil.cclSetFont( 0, 0, 12);

		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		try {
			UIManager
					.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception exlf) {
		}
		style.setFont(mautil.cclSetFont( 1, 0, 12));
		JOptionPane.setRootFrame(f);

		progressLabel.setText("Loading:start SNMP Manager...");

		ManagerSnmp.deviceTable = new DeviceListPane();
		new SNMPMgr();
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		progressLabel.setText("Loading:DemoPanel...");
		dp = new DemoPanel(new BezierAnim());
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		progressLabel.setText("Loading:Create Menu Bar...");
		instance.createMenuBar();
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		progressLabel.setText("Loading:Create Tools Bar...");
		new Manager2().updateToolBar(1);
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		progressLabel.setText("Loading:Create TreeView...");
		TreeManager.instance.updateTreeBar(1);
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		tableInverter = new Layout4().createTableInverter();
		tableInverter.setBounds(160, 40, 630, 370);
		tableSTS = new Layout4().createTableSTS();
		tableSTS.setBounds(160, 40, 625, 370);
		tableRectifier = new Layout4().createTableRectifier();
		tableRectifier.setBounds(160, 40, 630, 370);
		new Manager2().updateData();
		new Manager2().updateColumnNames();

		// The animation runs only while the window is not iconified. Closing the window calls
		// stopManager.
		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				new Manager2().stopManager();
			}

			public void windowDeiconified(WindowEvent e) {
				Manager2.dp.surface.start();
			}

			public void windowIconified(WindowEvent e) {
				Manager2.dp.surface.stop();
			}
		});

		progressLabel.setText("Loading:get Content...");
		f.getContentPane().setBackground(dp.getBackground());
		panelToolbar.setLayout(xYLayout1);
		panelToolbar.setBackground(dp.getBackground());
		panelToolbar.add(toolBar);
		instance.initPaneRight();
		mainPane.setLeftComponent(TreeManager.instance.getTreeView());
		mainPane.setRightComponent(paneRight);
		mainPane.setDividerSize(1);
		mainPane.setDividerLocation(TREEVIEW_WIDTH);
		// When the window grows, 28 percent of the extra width goes to the tree view and the rest
		// to the right pane.
		mainPane.setResizeWeight(0.28);
		mainPane.setBackground(Color.white);
		instance.showTable();
		f.getContentPane().add("North", panelToolbar);
		f.getContentPane().add("Center", mainPane);
		f.pack();
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		progressFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		// The splash frame is disposed only after the main frame is packed, so a window is shown
		// throughout startup.
		progressFrame.dispose();

		f.setSize(new Dimension(style.getDefaultWidth(), style.getDefaultHeight()));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		f.setLocation(screenSize.width / 2 - f.getWidth() / 2,
				screenSize.height / 2 - f.getHeight() / 2);
		f.show();
		toolBar.setEnabled(false);

		dp.setSize(style.getDefaultPanelWidth(), style.getDefaultPanelHeight());
		dp.surface.setSize(style.getDefaultPanelWidth(), style.getDefaultPanelHeight());
		dp.setBounds(TREEVIEW_WIDTH, 40, style.getDefaultPanelWidth(),
				style.getDefaultPanelHeight());
		dp.getSize();
		dp.surface.start();

		// Started last, once the frame, panel and animation are all in place.
		maTimer maT = new maTimer(131L);
		maT.start();
	}

	/**
	 * Closes the current reply session and stops the reply manager, then builds a new one. The
	 * bind IP is assigned before construction, so the new instance sees the current
	 * ViewBufferIPSrc.
	 */
	void restartSNMP() {
		SNMPMgr.replySession.close();
		SNMPMgr.replySession = null;
		replySNMPMgr.stop();
		SNMPMgr.replysnmp = null;
		SNMPMgr.replyBindIP = ViewBufferIPSrc;
		SNMPMgr.replysnmp = new replySNMPMgr();
		replySNMPMgr.start();
	}
}
