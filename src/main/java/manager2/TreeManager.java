package manager2;

import beans.AgentManager;
import beans.Device;
import beans.Port;
import beans.RemoteAgent;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import monitor1.snmpm.RmiTool;

import privozo.sutil;

import sclass.Products;
import sclass.SVersionClass;

/**
 * The device tree at the left of the manager:
 * root - LAN - this host and the LAN agents - ports - UPS - cabinets or modules;
 * root - WAN - the WAN agents - ...; root - SNMP - areas - SNMP devices.
 * Node user objects are treeNode (types treeNode.TYPE_*); below an agent every node carries the
 * agent's IP and location, from which mautil.getViewBuffer finds the data buffer. A port's
 * position under its agent is its position in the agent's port list (2202/2209 locally), and a
 * UPS is named mautil.getUPSName, by which mautil.getUPSIndex finds it again.
 * Selecting a node is the only thing that switches the viewed agent after start-up: it sets
 * Manager2's ViewBuffer, ViewBufferIP and ViewBufferName, the title, and shows the node's chart or
 * table through Manager2.
 */
public class TreeManager
{
	public static TreeManager instance = new TreeManager();

	private DefaultMutableTreeNode topNode;
	private DefaultMutableTreeNode snmpNode = null;
	private DefaultTreeModel treeModel;
	private JTree tree;
	private JScrollPane treeView;

	private JPopupMenu popupMenu = null;
	private JMenuItem menuRename;
	private JMenuItem menuIdentify;
	private JMenuItem menuBroadcast;
	private JMenuItem menuAddAgent;
	private JMenuItem menuDeleteAgent;

	/**
	 * While true, selection changes made by the tree itself (rebuilding, restoring the selection)
	 * do not switch the view.
	 */
	private boolean quietSelection = false;
	private volatile boolean rebuildPending = false;

	/** Between the nodes of a key; port names may hold '/'. */
	private static final char KEY_SEPARATOR = '\u0001';

	/**
	 * Creates the (empty) tree. Runs before the data store is reached; updateTreeBar(1) fills it.
	 */
	public void init()
	{
		// The manager reads the local data through RmiTool (mautil.getUPSName) as well.
		RmiTool.setMonitor(false);

		topNode = new DefaultMutableTreeNode(new treeNode(SVersionClass.getProductName(), "", "", treeNode.TYPE_ROOT));
		treeModel = new DefaultTreeModel(topNode);
		tree = new JTree(treeModel);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setBackground(Manager2.style.getTreeBackground());
		tree.setCellRenderer(new NodeRenderer());
		tree.addTreeSelectionListener(new TreeSelectionListener()
		{
			public void valueChanged(TreeSelectionEvent e)
			{
				if (quietSelection || e.getNewLeadSelectionPath() == null)
				{
					return;
				}
				nodeSelected((DefaultMutableTreeNode) e.getNewLeadSelectionPath().getLastPathComponent());
			}
		});
		tree.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				showPopup(e);
			}

			public void mouseReleased(MouseEvent e)
			{
				showPopup(e);
			}
		});
		treeView = new JScrollPane(tree);
	}

	public Component getTreeView()
	{
		return treeView;
	}

	/**
	 * The popup of the tree nodes: rename and identify a UPS, broadcast settings of a host, add
	 * or remove a WAN agent. Built after the menu bar, like Manager2's other menus.
	 */
	public void createPopupMenu()
	{
		popupMenu = new JPopupMenu();
		menuRename = new JMenuItem();
		menuRename.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				Manager2.instance.menuSetupModel_actionPerformed(e);
			}
		});
		menuIdentify = new JMenuItem();
		menuIdentify.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				Manager2.instance.ConfigurationIdentification_actionPerformed(e);
			}
		});
		menuBroadcast = new JMenuItem();
		menuBroadcast.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				Manager2.instance.menuToolBroadcast_actionPerformed(e);
			}
		});
		menuAddAgent = new JMenuItem();
		menuAddAgent.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				Manager2.instance.menuCustomAgent_actionPerformed(e);
			}
		});
		menuDeleteAgent = new JMenuItem();
		menuDeleteAgent.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				deleteWanAgent();
			}
		});
		popupMenu.add(menuRename);
		popupMenu.add(menuIdentify);
		popupMenu.add(menuBroadcast);
		popupMenu.add(menuAddAgent);
		popupMenu.add(menuDeleteAgent);
		updateMessages();
	}

	/**
	 * Texts of the popup, after a language change (Manager2.updateMessages calls this before the
	 * popup exists, too).
	 */
	public void updateMessages()
	{
		if (popupMenu != null)
		{
			menuRename.setText(mautil.magetResourceMsg("MenuSetupModel"));
			menuIdentify.setText(mautil.magetResourceMsg("Dialog_Identify"));
			menuBroadcast.setText(mautil.magetResourceMsg("Dialog_Broadcast"));
			menuAddAgent.setText(mautil.magetResourceMsg("MenuCustomAgent"));
			menuDeleteAgent.setText(mautil.magetResourceMsg("DialogSpecialUser_Delete"));
		}
		tree.repaint();
	}

	/**
	 * Builds the tree from the data store and the agent lists: type 1 the first time (the tree is
	 * opened down to the UPS and the root is selected), any other type again after a change
	 * (language, module status, tree actions), keeping the opened nodes and the selection. If the
	 * selected node is gone, its nearest remaining ancestor is selected and shown.
	 */
	public void updateTreeBar(int type)
	{
		Set oldKeys = new HashSet();
		Set expandedKeys = new HashSet();
		String selectedKey = null;
		if (type != 1)
		{
			Enumeration e = topNode.breadthFirstEnumeration();
			while (e.hasMoreElements())
			{
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
				oldKeys.add(getKey(node));
				if (tree.isExpanded(new TreePath(node.getPath())))
				{
					expandedKeys.add(getKey(node));
				}
			}
			if (getSelectionTreeNode() != null)
			{
				selectedKey = getKey(getSelectionTreeNode());
			}
		}

		quietSelection = true;
		DefaultMutableTreeNode selectNode = topNode;
		boolean sameNode = true;
		try
		{
			buildTree();
			treeModel.reload();

			Enumeration e = topNode.breadthFirstEnumeration();
			while (e.hasMoreElements())
			{
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
				String key = getKey(node);
				int nodeType = ((treeNode) node.getUserObject()).getType();
				// New hosts, ports and areas open down to their UPS and devices.
				boolean opens = nodeType != treeNode.TYPE_UPS && nodeType != treeNode.TYPE_CABINET;
				if (expandedKeys.contains(key) || (!oldKeys.contains(key) && opens))
				{
					tree.expandPath(new TreePath(node.getPath()));
				}
				if (selectedKey != null && (selectedKey.equals(key) || selectedKey.startsWith(key + KEY_SEPARATOR)))
				{
					selectNode = node;
					sameNode = selectedKey.equals(key);
				}
			}
			if (sameNode)
			{
				setSelectionPath(new TreePath(selectNode.getPath()));
			}
		}
		finally
		{
			quietSelection = false;
		}
		if (!sameNode)
		{
			setSelectionPath(new TreePath(selectNode.getPath()));
		}
	}

	/**
	 * Takes one "type,location,ip" action of the queue at 148 (mautil.setTreeAction): 1 an agent
	 * was added or found, 2 an agent was removed, 3 the module structure of the viewed UPS changed.
	 * Each is answered by building the tree again on the event thread, so the actions of one pass
	 * of maTimer need one rebuild.
	 */
	public void updateTreeView(String action)
	{
		if (rebuildPending)
		{
			return;
		}
		rebuildPending = true;
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				rebuildPending = false;
				updateTreeBar(0);
			}
		});
	}

	/**
	 * Repaints the tree after its nodes changed.
	 */
	public void updateTreeUI()
	{
		tree.repaint();
	}

	public DefaultMutableTreeNode getSelectionTreeNode()
	{
		TreePath path = tree.getSelectionPath();
		if (path == null)
		{
			return null;
		}
		return (DefaultMutableTreeNode) path.getLastPathComponent();
	}

	public DefaultMutableTreeNode getTopNode()
	{
		return topNode;
	}

	/**
	 * treeNode.TYPE_* of the selected node, -1 when none is selected.
	 */
	public int getSelectNodeType()
	{
		DefaultMutableTreeNode node = getSelectionTreeNode();
		if (node == null)
		{
			return -1;
		}
		return ((treeNode) node.getUserObject()).getType();
	}

	/**
	 * Selects (and shows) the node at the end of path, which switches the view to it.
	 */
	public void setSelectionPath(TreePath path)
	{
		tree.setSelectionPath(path);
		tree.scrollPathToVisible(path);
	}

	/**
	 * The SNMP node, parent of the areas and SNMP devices; null when the product has no SNMP
	 * devices.
	 */
	public TreeNode getSNMPNode()
	{
		return snmpNode;
	}

	public void nodeStructureChanged(TreeNode node)
	{
		treeModel.nodeStructureChanged(node);
	}

	private void buildTree()
	{
		String localIP = mautil.getLocalHostAddressFromBuffer();
		topNode.removeAllChildren();

		DefaultMutableTreeNode lanNode = newNode("LAN", localIP, treeNode.TYPE_LAN, 0, treeNode.LOCATION_LAN);
		topNode.add(lanNode);
		lanNode.add(buildLocalAgent());
		AgentManager agents = AgentManager.getLanAgents();
		for (int i = 0; i < agents.getAgentNo(); i++)
		{
			RemoteAgent agent = agents.getAgent(i);
			// The local host is shown once, from the local data.
			if (agent != null && !localIP.equals(agent.getIpAddress()))
			{
				lanNode.add(buildRemoteAgent(agent, i, 1, treeNode.LOCATION_LAN));
			}
		}

		DefaultMutableTreeNode wanNode = newNode("WAN", localIP, treeNode.TYPE_WAN, 0, treeNode.LOCATION_WAN);
		topNode.add(wanNode);
		agents = AgentManager.getWanAgents();
		for (int i = 0; i < agents.getAgentNo(); i++)
		{
			RemoteAgent agent = agents.getAgent(i);
			if (agent != null)
			{
				wanNode.add(buildRemoteAgent(agent, i, 2, treeNode.LOCATION_WAN));
			}
		}

		snmpNode = null;
		if (Products.supportSnmpDevice())
		{
			snmpNode = newNode("SNMP", localIP, treeNode.TYPE_SNMP, 0, treeNode.LOCATION_LAN);
			topNode.add(snmpNode);
			buildSnmpDevices(localIP);
		}
	}

	/**
	 * This host: its ports in the order of the port list, each with its UPS.
	 */
	private DefaultMutableTreeNode buildLocalAgent()
	{
		int osName = Manager2.osName;
		String ip = mautil.getLocalHostAddressFromBuffer();
		DefaultMutableTreeNode agentNode = newNode(mautil.getLocalHostNameFromBuffer(), ip, treeNode.TYPE_AGENT, 0, treeNode.LOCATION_LAN);
		int portNo = mautil.magetDataInt(osName, 2201, -1, 0);
		for (int i = 0; i < portNo; i++)
		{
			String portName = mautil.magetDataString(osName, 2202, i, 0);
			int portIndex = mautil.magetDataInt(osName, 2209, i, 0);
			DefaultMutableTreeNode portNode = newNode(portName, ip, treeNode.TYPE_PORT, 0, treeNode.LOCATION_LAN);
			agentNode.add(portNode);
			if (portIndex < 0)
			{
				continue;
			}
			int upsNo = mautil.magetDataInt(osName, 2203, portIndex, 0);
			int cabinetStatus = mautil.magetDataInt(osName, 726, portIndex, 0);
			for (int j = 0; j < upsNo; j++)
			{
				int protocol = mautil.getProtocol(0, -1, portIndex, j);
				int status = mautil.magetUPSInfoInt(osName, protocol == 21 ? 765 : 701, portIndex, j, -1, 0);
				DefaultMutableTreeNode upsNode = newNode(mautil.getUPSName(0, -1, portIndex, j), ip,
					treeNode.TYPE_UPS, getIconStatus(protocol, status), treeNode.LOCATION_LAN);
				portNode.add(upsNode);

				// Module flags: 730 for the 52 SMR slots, 731 for the 8 modules of 8 and 17.
				int[] moduleExist = new int[52];
				boolean smr = protocol == 14 || protocol == 25;
				int flags = smr ? 52 : ((protocol == 8 || protocol == 17) ? 8 : 0);
				for (int k = 0; k < flags; k++)
				{
					moduleExist[k] = mautil.magetUPSInfoInt(osName, smr ? 730 : 731, portIndex, k, -1, 0);
				}
				addUnits(upsNode, protocol, cabinetStatus, moduleExist);
			}
		}
		return agentNode;
	}

	/**
	 * A LAN (viewBuffer 1) or WAN (2) agent, entry of its agent list, from the data its monitor
	 * sent.
	 */
	private DefaultMutableTreeNode buildRemoteAgent(RemoteAgent agent, int entry, int viewBuffer, int location)
	{
		String ip = agent.getIpAddress();
		DefaultMutableTreeNode agentNode = newNode(agent.getHostName(), ip, treeNode.TYPE_AGENT,
			agent.isRemoteAgentNetworkLost() ? 2 : 0, location);
		for (int i = 0; i < agent.getPortNo(); i++)
		{
			Port port = agent.getPort(i);
			if (port == null)
			{
				continue;
			}
			DefaultMutableTreeNode portNode = newNode(port.getPortName(), ip, treeNode.TYPE_PORT, 0, location);
			agentNode.add(portNode);
			for (int j = 0; j < port.getDeviceNo(); j++)
			{
				Device device = port.getDevice(j);
				if (device == null)
				{
					continue;
				}
				int protocol = mautil.getProtocol(viewBuffer, entry, port.getPortIndex(), j);
				int iconStatus = device.isLost() ? 2 : getIconStatus(protocol, device.getStatus());
				DefaultMutableTreeNode upsNode = newNode(mautil.getUPSName(viewBuffer, entry, port.getPortIndex(), j), ip,
					treeNode.TYPE_UPS, iconStatus, location);
				portNode.add(upsNode);

				// Like maTimer.checkModuleInfo: the module flags are kept on device 0 of the port.
				int[] moduleExist = new int[52];
				Device first = port.getDevice(0);
				for (int k = 0; first != null && k < 52; k++)
				{
					moduleExist[k] = first.getModuleExistStatus(k);
				}
				addUnits(upsNode, protocol, port.getCabinetStatus(), moduleExist);
			}
		}
		return agentNode;
	}

	/**
	 * The units under a UPS, as Manager2 reads them back on selection:
	 * protocol 6: "ModuleN" cabinet nodes for the bits of 726 (updateCabinetDrawing);
	 * protocols 8 and 17: "ModuleN" module nodes for the modules of 731, directly under the UPS
	 * with one cabinet (updateOneCabModuleDrawing), else under "CabinetN" nodes for the bits of
	 * 726 (updateCabinetDrawing, updateModuleDrawing);
	 * protocols 14 and 25: inverter (slots 1-24), STS (slot 25) and rectifier (slots 28-51) nodes
	 * for the slots of 730 (updateModuleTable).
	 */
	private void addUnits(DefaultMutableTreeNode upsNode, int protocol, int cabinetStatus, int[] moduleExist)
	{
		treeNode ups = (treeNode) upsNode.getUserObject();
		String ip = ups.getIP();
		int location = ups.getLocation();
		if (protocol == 6)
		{
			for (int p = 0; p < 6; p++)
			{
				if ((cabinetStatus & (1 << p)) != 0)
				{
					upsNode.add(newNode("Module" + (p + 1), ip, treeNode.TYPE_CABINET, 0, location));
				}
			}
		}
		else if (protocol == 8 || protocol == 17)
		{
			int cabinets = 0;
			for (int p = 0; p < 8; p++)
			{
				if ((cabinetStatus & (1 << p)) != 0)
				{
					cabinets++;
				}
			}
			for (int p = 0; p < 8; p++)
			{
				DefaultMutableTreeNode parent = upsNode;
				if (cabinets > 1)
				{
					if ((cabinetStatus & (1 << p)) == 0)
					{
						continue;
					}
					parent = newNode("Cabinet" + (p + 1), ip, treeNode.TYPE_CABINET, 0, location);
					upsNode.add(parent);
				}
				for (int k = 0; k < 8; k++)
				{
					if (moduleExist[k] == 1)
					{
						parent.add(newNode("Module" + (k + 1), ip, treeNode.TYPE_MODULE, 0, location));
					}
				}
				if (cabinets <= 1)
				{
					break;
				}
			}
		}
		else if (protocol == 14 || protocol == 25)
		{
			if (anyExists(moduleExist, 1, 24))
			{
				upsNode.add(newNode(mautil.magetResourceMsg("Dialog_Lighting_Inverter"), ip, treeNode.TYPE_INVERTER, 0, location));
			}
			if (anyExists(moduleExist, 25, 25))
			{
				upsNode.add(newNode(mautil.magetResourceMsg("Dialog_Lighting_STS"), ip, treeNode.TYPE_STS, 0, location));
			}
			if (anyExists(moduleExist, 28, 51))
			{
				upsNode.add(newNode(mautil.magetResourceMsg("Dialog_Lighting_Rectifier"), ip, treeNode.TYPE_RECTIFIER, 0, location));
			}
		}
	}

	private static boolean anyExists(int[] moduleExist, int from, int to)
	{
		for (int i = from; i <= to; i++)
		{
			if (moduleExist[i] == 1)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The areas of SNMPCFG (4001/4002) and their devices (4004-4007); a device whose area is 0 or
	 * out of range sits directly under the SNMP node.
	 */
	private void buildSnmpDevices(String localIP)
	{
		int areaNo = mautil.magetDataInt(4001, -1, 0);
		DefaultMutableTreeNode[] areas = new DefaultMutableTreeNode[Math.max(areaNo, 0)];
		for (int i = 0; i < areas.length; i++)
		{
			areas[i] = newNode(mautil.magetDataString(4002, i, 0), localIP, treeNode.TYPE_AREA, 0, treeNode.LOCATION_LAN);
			snmpNode.add(areas[i]);
		}
		int deviceNo = mautil.magetDataInt(4004, -1, 0);
		for (int i = 0; i < deviceNo; i++)
		{
			String ip = mautil.magetDataString(4006, i, 0);
			int warn = mautil.tool.magetSNMPDeviceWarn(ip);
			DefaultMutableTreeNode device = newNode(mautil.magetDataString(4005, i, 0), ip,
				treeNode.TYPE_SNMPDEVICE, warn < 0 ? 0 : warn, treeNode.LOCATION_LAN);
			int area = mautil.magetDataInt(4007, i, 0);
			if (area >= 1 && area <= areas.length)
			{
				areas[area - 1].add(device);
			}
			else
			{
				snmpNode.add(device);
			}
		}
	}

	/**
	 * 2 communication lost, 1 a warning status bit, 0 normal.
	 */
	private static int getIconStatus(int protocol, int status)
	{
		if (protocol != 21 && sutil.sCheckUPSStatus(status, 0x00000010) == 1)
		{
			return 2;
		}
		boolean warn;
		if (protocol == 14 || protocol == 25)
		{
			warn = Manager2.instance.checkWarnIconSMR(status);
		}
		else if (protocol == 21)
		{
			warn = Manager2.instance.checkWarnIconATS(status);
		}
		else
		{
			warn = mautil.checkWarnIcon(status);
		}
		return warn ? 1 : 0;
	}

	private static DefaultMutableTreeNode newNode(String name, String ip, int type, int iconStatus, int location)
	{
		return new DefaultMutableTreeNode(new treeNode(name, ip, "", type, iconStatus, location));
	}

	/**
	 * Identifies a node across rebuilds: type, IP and name of each node of its path. The names of
	 * the inverter, STS and rectifier nodes change with the language and are left out.
	 */
	private static String getKey(DefaultMutableTreeNode node)
	{
		StringBuffer key = new StringBuffer();
		TreeNode[] path = node.getPath();
		for (int i = 0; i < path.length; i++)
		{
			treeNode obj = (treeNode) ((DefaultMutableTreeNode) path[i]).getUserObject();
			key.append(KEY_SEPARATOR).append(obj.getType()).append(',').append(obj.getIP()).append(',');
			if (obj.getType() < treeNode.TYPE_INVERTER)
			{
				key.append(obj.getName());
			}
		}
		return key.toString();
	}

	/**
	 * Switches the view to the selected node. Hosts and everything below them are read from the
	 * buffer of their host (0 this host, 1 LAN agent, 2 WAN agent); the SNMP nodes use buffer 3;
	 * the root, LAN and WAN nodes show this host. Viewing another host drops the administrator
	 * login, which belongs to the host it was given for.
	 */
	private void nodeSelected(DefaultMutableTreeNode node)
	{
		treeNode obj = (treeNode) node.getUserObject();
		int type = obj.getType();
		int oldBuffer = Manager2.ViewBuffer;
		String oldIP = Manager2.ViewBufferIP;
		Manager2 manager = Manager2.instance;
		try
		{
			if (type == treeNode.TYPE_ROOT || type == treeNode.TYPE_LAN || type == treeNode.TYPE_WAN)
			{
				Manager2.ViewBuffer = 0;
				Manager2.ViewBufferIP = mautil.getLocalHostAddressFromBuffer();
				Manager2.ViewBufferName = mautil.getLocalHostNameFromBuffer();
			}
			else if (type == treeNode.TYPE_SNMP || type == treeNode.TYPE_AREA)
			{
				Manager2.ViewBuffer = 3;
				Manager2.ViewBufferIP = mautil.getLocalHostAddressFromBuffer();
				Manager2.ViewBufferName = mautil.getLocalHostNameFromBuffer();
			}
			else if (type == treeNode.TYPE_SNMPDEVICE)
			{
				Manager2.ViewBuffer = 3;
				Manager2.ViewBufferIP = obj.getIP();
				Manager2.ViewBufferName = obj.getName();
			}
			else
			{
				Manager2.ViewBuffer = mautil.getViewBuffer(obj);
				Manager2.ViewBufferIP = obj.getIP();
				DefaultMutableTreeNode agentNode = node;
				while (((treeNode) agentNode.getUserObject()).getType() != treeNode.TYPE_AGENT)
				{
					agentNode = (DefaultMutableTreeNode) agentNode.getParent();
				}
				Manager2.ViewBufferName = agentNode.toString();
			}
			if (Manager2.ViewBuffer != oldBuffer || !Manager2.ViewBufferIP.equals(oldIP))
			{
				mautil.resetAdministrator();
			}
			mautil.maSetTitle(Manager2.ViewBufferName);

			switch (type)
			{
				case treeNode.TYPE_UPS:
					manager.updateUPSDrawing(node);
					break;
				case treeNode.TYPE_CABINET:
					manager.updateCabinetDrawing(node);
					break;
				case treeNode.TYPE_MODULE:
					if (((treeNode) ((DefaultMutableTreeNode) node.getParent()).getUserObject()).getType() == treeNode.TYPE_CABINET)
					{
						manager.updateModuleDrawing(node);
					}
					else
					{
						manager.updateOneCabModuleDrawing(node);
					}
					break;
				case treeNode.TYPE_INVERTER:
				case treeNode.TYPE_STS:
				case treeNode.TYPE_RECTIFIER:
					manager.updateModuleTable(node);
					break;
				case treeNode.TYPE_SNMPDEVICE:
					// Protocol 99 is an SNMP device, read from its web buffer (41xx).
					Manager2.Protocol = 99;
					int bufIndex = mautil.getWebBuffer(Manager2.ViewBufferIP);
					mautil.masetData(Manager2.osName, 4120, 1, "", bufIndex, 0);
					mautil.masetData(Manager2.osName, 4121, 1, "", bufIndex, 0);
					manager.showChart();
					break;
				default:
					manager.showTable();
					break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The right button selects the node under the mouse and offers the actions of its type.
	 */
	private void showPopup(MouseEvent e)
	{
		if (!e.isPopupTrigger() || popupMenu == null)
		{
			return;
		}
		TreePath path = tree.getPathForLocation(e.getX(), e.getY());
		if (path == null)
		{
			return;
		}
		setSelectionPath(path);
		treeNode obj = (treeNode) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
		int type = obj.getType();
		menuRename.setVisible(type == treeNode.TYPE_UPS);
		menuIdentify.setVisible(type == treeNode.TYPE_UPS);
		menuBroadcast.setVisible(type == treeNode.TYPE_AGENT);
		menuAddAgent.setVisible(type == treeNode.TYPE_WAN);
		menuDeleteAgent.setVisible(type == treeNode.TYPE_AGENT && obj.getLocation() == treeNode.LOCATION_WAN);
		if (type == treeNode.TYPE_UPS || type == treeNode.TYPE_AGENT || type == treeNode.TYPE_WAN)
		{
			popupMenu.show(tree, e.getX(), e.getY());
		}
	}

	/**
	 * Removes the selected WAN agent from the list and the CFG file; the tree follows through the
	 * tree action mautil.deleteWanAgent queues.
	 */
	private void deleteWanAgent()
	{
		DefaultMutableTreeNode node = getSelectionTreeNode();
		if (node == null)
		{
			return;
		}
		int entry = mautil.getEntryIndex(2, ((treeNode) node.getUserObject()).getIP());
		if (entry != -1)
		{
			mautil.deleteWanAgent(entry);
			mautil.maWriteCFG(Manager2.osName);
		}
	}

	/**
	 * Text colour by icon status: warning colour for a warning, grey for a lost device.
	 */
	private static class NodeRenderer extends DefaultTreeCellRenderer
	{
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus)
		{
			super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
			Object obj = ((DefaultMutableTreeNode) value).getUserObject();
			if (!selected && obj instanceof treeNode)
			{
				int status = ((treeNode) obj).getIconStatus();
				if (status == 1)
				{
					setForeground(Manager2.color_warn);
				}
				else if (status == 2)
				{
					setForeground(Manager2.color_disable);
				}
			}
			return this;
		}
	}
}
