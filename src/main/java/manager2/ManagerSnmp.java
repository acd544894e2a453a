package manager2;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import manager2.table.DeviceListPane;

import privozo.sutil;

/**
 * The manager's part for SNMP devices (the SNMP cards of SNMPCFG, data 4001-4008, readings in
 * 41xx by data slot 4101) and the menus that depend on the kind of node viewed.
 * <ul>
 * <li>the SNMP menu: SNMP event log (SNMPEVENT.CSV, 147), SNMP event setting (its length, 4057)
 * and SNMP port setting (the monitor's trap port);</li>
 * <li>the device table of the right pane;</li>
 * <li>one entry per SNMP device in snmpNodePath ("SNMP,&lt;area&gt;,&lt;device&gt;"),
 * snmpNodeIP, snmpNodeType (4008), snmpNodeWarn (tree icon status: 0 normal, 1 warning, 2
 * communication lost) and snmpIPBufIndex (data slot), renewed by updateTreeSNMPStatus when the
 * monitor raises 146.</li>
 * </ul>
 * View buffer 3 is an SNMP node: there the UPS logs, records and calendar do not apply.
 */
public class ManagerSnmp {

	public static DeviceListPane deviceTable = null;
	public static JMenu menuSNMP = null;
	static JMenuItem menuSNMPEventLog = null;
	static JMenuItem menuSNMPEventSetting = null;
	static JMenuItem menuSnmpPortSetting = null;

	public static String[] snmpNodePath = null;
	public static String[] snmpNodeIP = null;
	public static int[] snmpNodeType = null;
	public static int[] snmpNodeWarn = null;
	public static int[] snmpIPBufIndex = null;

	/**
	 * Creates the SNMP menu and its items (before the texts are set by updateMessages).
	 */
	public static void initSnmpMenu() {
		menuSNMP = new JMenu();
		menuSNMPEventLog = new JMenuItem();
		menuSNMPEventSetting = new JMenuItem();
		menuSnmpPortSetting = new JMenuItem();
	}

	/**
	 * Fills the SNMP menu of the menu bar.
	 */
	public static void createSnmpMenuBar() {
		mautil.formatMenuItem(menuSNMP, 'S');
		mautil.formatMenuItem(menuSNMPEventLog, 'L');
		menuSNMPEventLog.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showSnmpLogs();
			}
		});
		mautil.formatMenuItem(menuSNMPEventSetting, 'E');
		menuSNMPEventSetting.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				show(new Dialog_SNMPEventSetting(Manager2.f));
			}
		});
		mautil.formatMenuItem(menuSnmpPortSetting, 'P');
		menuSnmpPortSetting.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				show(new Dialog_SnmpPortSetting(Manager2.f));
			}
		});
		menuSNMP.add(menuSNMPEventLog);
		menuSNMP.add(menuSNMPEventSetting);
		menuSNMP.addSeparator();
		menuSNMP.add(menuSnmpPortSetting);
		updateSnmpMessages();
	}

	public static void updateSnmpMessages() {
		if (menuSNMP == null) {
			return;
		}
		menuSNMP.setText("SNMP");
		menuSNMPEventLog.setText(mautil.magetResourceMsg("Menu_SNMPEventLog"));
		menuSNMPEventSetting.setText(mautil.magetResourceMsg("Menu_SNMPEventSetting"));
		menuSnmpPortSetting.setText(mautil.magetResourceMsg("snmp_port_setting"));
	}

	public static void updateSnmpColumnNames() {
		if (deviceTable != null) {
			deviceTable.updateColumnName();
		}
	}

	/**
	 * The SNMP settings of this host change only for the administrator.
	 */
	public static void updateSnmpMenuItem() {
		if (menuSNMP == null) {
			return;
		}
		mautil.enableMenuItem(menuSnmpPortSetting, Manager2.administrator);
	}

	/**
	 * The event log, data log and records of a UPS host do not apply to an SNMP node.
	 */
	public static void updateLogsMenu() {
		boolean ups = Manager2.ViewBuffer != 3;
		mautil.enableMenuItem(Manager2.menuLogsEvent, ups);
		mautil.enableMenuItem(Manager2.menuLogsData, ups);
		mautil.enableMenuItem(Manager2.menuSetupRecords, ups);
	}

	/**
	 * The checkbox shows whether the viewed host accepts remote control (261); the host's
	 * settings (remote control, web server) apply to UPS hosts only.
	 */
	public static void updateMonitorMenu() {
		boolean ups = Manager2.ViewBuffer != 3;
		if (Manager2.menuSystemRemoteCtl != null) {
			boolean accept = ups && mautil.magetDataInt(Manager2.osName, 261, -1, Manager2.ViewBuffer) == 1;
			if (Manager2.menuSystemRemoteCtl.isSelected() != accept) {
				Manager2.menuSystemRemoteCtl.setSelected(accept);
			}
			mautil.enableMenuItem(Manager2.menuSystemRemoteCtl, ups && Manager2.administrator);
		}
		mautil.enableMenuItem(Manager2.menuWebControl, ups);
	}

	/**
	 * Renews the SNMP device entries from SNMPCFG and the status of their data slots (4116), and
	 * the tree: built again when devices came or went, else only the icons.
	 */
	public static void updateTreeSNMPStatus() {
		String[] oldIP = snmpNodeIP;
		snmpNodePath = new String[0];
		snmpNodeIP = new String[0];
		snmpNodeType = new int[0];
		snmpNodeWarn = new int[0];
		snmpIPBufIndex = new int[0];
		int deviceNo = mautil.magetDataInt(4004, -1, 0);
		for (int i = 0; i < deviceNo; i++) {
			int area = mautil.magetDataInt(4007, i, 0);
			String areaName = area >= 1 ? mautil.magetDataString(4002, area - 1, 0) : "";
			String ip = mautil.magetDataString(4006, i, 0);
			int bufIndex = mautil.magetDataInt(4101, i, 0);
			int status = mautil.magetDataInt(4116, bufIndex, 0);
			int warn = 0;
			if (sutil.sCheckUPSStatus(status, 0x10) == 1) {
				warn = 2;
			} else if (mautil.checkWarnIcon(status)) {
				warn = 1;
			}
			mautil.AddSNMPNodePath("SNMP," + areaName + "," + mautil.magetDataString(4005, i, 0), ip,
				mautil.magetDataInt(4008, i, 0), warn, bufIndex);
		}
		if (oldIP == null || !java.util.Arrays.equals(oldIP, snmpNodeIP)) {
			mautil.setTreeAction(1, 3, "");
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				TreeNode snmp = TreeManager.instance.getSNMPNode();
				if (!(snmp instanceof DefaultMutableTreeNode)) {
					return;
				}
				Enumeration e = ((DefaultMutableTreeNode) snmp).breadthFirstEnumeration();
				while (e.hasMoreElements()) {
					Object obj = ((DefaultMutableTreeNode) e.nextElement()).getUserObject();
					if (obj instanceof treeNode && ((treeNode) obj).getType() == treeNode.TYPE_SNMPDEVICE) {
						int warn = mautil.tool.magetSNMPDeviceWarn(((treeNode) obj).getIP());
						((treeNode) obj).setIconStatus(warn < 0 ? 0 : warn);
					}
				}
				TreeManager.instance.updateTreeUI();
			}
		});
	}

	public static void showSnmpLogs() {
		show(new Dialog_SNMPEventLog(Manager2.f));
	}

	/** The calendar is one of a UPS host. */
	public static boolean isCalendarBEnable() {
		return Manager2.ViewBuffer != 3;
	}

	/** The data log is one of a UPS host. */
	public static boolean isDataLogBEnable() {
		return Manager2.ViewBuffer != 3;
	}

	/**
	 * True for the SNMP node, its areas and the SNMP devices.
	 */
	public static boolean isSNMPNode(DefaultMutableTreeNode node) {
		if (node == null || !(node.getUserObject() instanceof treeNode)) {
			return false;
		}
		int type = ((treeNode) node.getUserObject()).getType();
		return type == treeNode.TYPE_SNMP || type == treeNode.TYPE_AREA || type == treeNode.TYPE_SNMPDEVICE;
	}

	/** Shows dlg modal, centred on the manager's window. */
	private static void show(JDialog dlg) {
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = Manager2.f.getSize();
		Point loc = Manager2.f.getLocation();
		dlg.setLocation(Math.max(0, (frmSize.width - dlgSize.width) / 2 + loc.x),
			Math.max(0, (frmSize.height - dlgSize.height) / 2 + loc.y));
		dlg.setModal(true);
		dlg.show();
	}
}
