/*
 * Swing panel showing a sortable, single-selection device table whose rows come from
 * DeviceDataHandler and whose columns come from the FieldsFactory policy. Clicking a row selects
 * the matching node in the TreeManager tree, or, on the link column of a linked device, opens the
 * device's IP in a browser. A TableRun thread started through setRunning re-reads the rows every 3
 * seconds through update, which swaps the data source on the event thread; setRunning, isRunning
 * and update synchronize on the pane. Comparators order the status column by event severity and
 * the load column numerically, and saveColumnWidth stores widths and column order in FieldsConfig.
 */
package manager2.table;

import gui.common.GuiScrollPane;
import gui.common.GuiTable;
import gui.common.table.GuiArrayTableModel;
import gui.common.table.GuiBasicSortableTableModel;
import gui.common.table.GuiBasicTablePolicy;
import gui.common.table.GuiColumnSpec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import manager2.Manager2;
import manager2.TreeManager;
import manager2.mautil;
import manager2.table.model.DataHandler;
import manager2.table.model.DeviceData;
import manager2.table.model.DeviceDataHandler;
import manager2.table.model.EventidToSortid;
import manager2.table.model.FieldsConfig;
import manager2.table.model.FieldsFactory;
import manager2.treeNode;

import santak.snmp.SnmpTool;
import santak.tool.Tool;

import privozo.sutil;

public class DeviceListPane extends JPanel {

    /**
     * Unique name of this class.
     */
    public static String COMPONENT_NAME_DEVICE_LIST_PANE = "DeviceListPane";

    private GuiTable guiTable = new GuiTable();

    private GuiBasicTablePolicy policy = null;

    private GuiArrayTableModel tableModel = new GuiArrayTableModel();

    /**
     * The table is given this sorting wrapper, and every data source is set on it; tableModel is
     * reached only through it.
     */
    private GuiBasicSortableTableModel sortedModel = new GuiBasicSortableTableModel(tableModel);

    private GuiScrollPane guiScrollPane1 = new GuiScrollPane();

    /**
     * Null whenever no refresh thread is active; isRunning relies on this.
     */
    private TableRun runner;

    public DeviceListPane() {
        init();
    }

    /**
     * The policy must exist before jbInit hands it to the table; an exception from jbInit is
     * swallowed and leaves a partly built pane.
     */
    private void init() {
        createTablePolicy();
        try {
            jbInit();
        } catch (Exception ex) {
        }
    }

    private void jbInit() throws Exception {
        this.setPreferredSize(new Dimension(600, 400));
        this.setLayout(new BorderLayout());
        this.add(guiScrollPane1, BorderLayout.CENTER);
        guiScrollPane1.setPreferredSize(new Dimension(600, 400));
        guiScrollPane1.setView(guiTable);
        guiTable.setRowCountVisible(true);
        guiTable.setRowNumberVisible(true);
        guiTable.setCustomizable(false);
        guiTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        guiTable.setTablePolicy(policy);
        guiTable.setModel(sortedModel);

        DataHandler deviceDataHandler = new DeviceDataHandler();
        sortedModel.setDataSource(deviceDataHandler.createGuiDataSource());

        guiTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Columns are matched by their localized header text, so the comparators attach only when
        // the resource messages equal the headers; the status column also becomes the initial sort
        // column.
        int columnCount = guiTable.getColumnCount();
        for (int i = 0; i < columnCount; i++) {
            TableColumn column = guiTable.getColumn(guiTable
                    .getColumnName(i));
            // Each column gets its own renderer instance.
            column.setCellRenderer(new TableRenderer());

            if (guiTable.getColumnName(i).equals(mautil.getResourceMsg("Dialog_AutoSearch_Status"))) {
                sortedModel.setColumnComparator(i, new StatusComparator());
                guiTable.setSortingColumn(i, 1);
            }
            if (guiTable.getColumnName(i).equals(mautil.getResourceMsg("MainLayout5Load"))) {
                sortedModel.setColumnComparator(i, new LoadComparator());
            }
        }

        // Uses the selected cell rather than the click point; either index is -1 when nothing is
        // selected, and the click is then ignored.
        guiTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                try {
                    int row = guiTable.getSelectedRow();
                    int column = guiTable.getSelectedColumn();
                    if (row == -1 || column == -1) {
                        return;
                    }
                    // The row index is resolved through sortedModel, so it refers to the row as
                    // currently sorted.
                    Object obj = sortedModel.getRow(row);
                    if (obj instanceof DeviceData) {
                        DeviceData device = (DeviceData) obj;
                        if (isLinkColumn(column) && device.getLink()) {
                            gotoLink((String) device.getFieldValue("IPAddress"));
                        } else {
                            selectTreeNode(device);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        guiTable.updateUI();
    }

    /**
     * Compares the header of the view column with the localized "Link" text, so it keeps working
     * after updateColumnName rewrites headers.
     */
    private boolean isLinkColumn(int columnIndex) {
        return guiTable.getColumnModel().getColumn(columnIndex).getHeaderValue()
                .equals(mautil.getResourceMsg("Link"));
    }

    private boolean isLocusColumn(int columnIndex) {
        return guiTable.getColumnModel().getColumn(columnIndex).getHeaderValue()
                .equals(mautil.getResourceMsg("RootTable_ColumnName1"));
    }

    /**
     * Does nothing when no tree node matches the device.
     */
    private void selectTreeNode(DeviceData device) {
        DefaultMutableTreeNode node = searchInTree(device);
        if (node != null) {
            TreePath path = new TreePath(node.getPath());
            TreeManager.instance.setSelectionPath(path);
        }
    }

    /**
     * 从Tree中定位device对应的TreeNode
     * @param device
     * @return
     */
    private DefaultMutableTreeNode searchInTree(DeviceData device) {
        // Walks the whole tree breadth-first and returns the first match. The first "->" segment
        // of the device's locus selects the branch: "LAN" or "WAN" for UPS nodes, "SNMP" for SNMP
        // device nodes.
        Enumeration e = TreeManager.instance.getTopNode().breadthFirstEnumeration();
        String[] locus = mautil.tool.splitString(device.getLocus(), "->");
        if (locus.length < 1) {
            return null;
        }

        while (e.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            Object object = node.getUserObject();
            if (object instanceof treeNode) {
                treeNode nodeobj = (treeNode) object;
                if (nodeobj.getType() == treeNode.TYPE_UPS) {
                    // Lets a UPS node through only for "LAN" with LOCATION_LAN or "WAN" with
                    // LOCATION_WAN; for example a "WAN" locus skips a UPS node whose location is
                    // LAN.
                    if(!"LAN".equals(locus[0]) || nodeobj.getLocation() != treeNode.LOCATION_LAN) {
                        if(!"WAN".equals(locus[0]) || nodeobj.getLocation() != treeNode.LOCATION_WAN) {
                            continue;
                        }
                    }
                    
                    String ip = null;
                    // A node holding the buffered local host address is compared by the address
                    // getRealLocalHostAddress derives from it, not by the buffered value.
                    if (nodeobj.getIP().equals(mautil.getLocalHostAddressFromBuffer())) {
                        ip = mautil.getRealLocalHostAddress(mautil.getLocalHostAddressFromBuffer());
                    } else {
                        ip = nodeobj.getIP();
                    }
                    // The device's COM port must equal the text of the node's parent, so a UPS
                    // node matches only under its own port node.
                    if (device.getIp().equals(ip) && device.getComPort().equals(node.getParent().toString())) {
                    	// 使用USB端口
                    	if("USB".equals(device.getComPort())) {
                    		// Several UPS nodes can share the USB port: a valid serial picks the
                    		// node whose name contains it, an invalid one picks the first node
                    		// whose name has no underscore.
                    		String serial = device.getSerialNo();
                    		if(sutil.isValidSerialNum(serial) && node.toString().contains(serial))
                    			return node;
                    		else if(!sutil.isValidSerialNum(serial) && !node.toString().contains("_"))
                    			return node;
                    	} else {
                    		return node;
                    	}
                    }
                } else if (nodeobj.getType() == treeNode.TYPE_SNMPDEVICE && "SNMP".equals(locus[0]) && device.getIp().equals(nodeobj.getIP())) {
                    return node;
                }
            }
        }
        // Also reached with null when the locus splits into no segments.
        return null;
    }

    private void gotoLink(String ip) {
        String s1 = "";
        // A colon marks an IPv6 address, which a URL needs in brackets. On Windows the zone
        // separator is percent-encoded: "fe80::1%4" becomes "[fe80::1%254]", while other systems
        // keep "[fe80::1%4]".
        String newIp = SnmpTool.getScopeIp(ip);
        if (newIp.indexOf(':') != -1) {
            newIp = "[" + newIp + "]";
            int index = newIp.indexOf('%');
            if (index != -1 && mautil.isWin()) {
                newIp = newIp.substring(0, index + 1) + "25" + newIp.substring(index + 1, newIp.length());
            }
        }

        // Windows and Linux launch a single command string below; macOS runs its array command
        // here and leaves s1 empty, and on any other system nothing is started.
        if (mautil.isWin()) {
            s1 = "explorer http://" + newIp;
        } else if (mautil.isLinux()) {
            //使用Firefox打开网页
            s1 = "firefox http://" + newIp;
        } else if(mautil.isMac()) {
            String url = "http://" + newIp;
            String[] cmd = new String[]{"open", "-a", "Safari", url};
            try {
                Runtime.getRuntime().exec(cmd);
            } catch (IOException ioe) {
                System.out.println("open safari mautil.isMac() e="+ioe.toString());
            }
        }

        if (!"".equals(s1)) {
            Runtime run = Runtime.getRuntime();
            try {
                // Launch failures are ignored, so a missing browser produces no message.
                run.exec(s1);
            } catch (IOException e) {
            }
        }
    }

    private void createTablePolicy() {
        policy = FieldsFactory.createTablePolicy();
    }

    /**
     * Captions are looked up through each column's model index, so they land on the right column
     * even after the user reorders columns.
     */
    public void updateColumnName() {
        FieldsFactory.updateColumnSpecs();
        for (int i = 0; i < sortedModel.getColumnCount(); i++) {
            TableColumn column = (TableColumn) guiTable.getColumnModel()
                    .getColumn(i);
            int modelIndex = column.getModelIndex();
            GuiColumnSpec spec = (GuiColumnSpec) policy
                    .getColumnSpec(modelIndex);
            column.setHeaderValue(FieldsFactory.getFieldCaption(spec));
        }
        guiTable.updateUI();
    }

    /**
     * Called every 3 s by TableRun and from elsewhere. It reads the rows on the calling thread and
     * replaces the whole data source on the event thread.
     */
    public synchronized void update() {
        // A fresh handler reads the rows on the calling thread; if that throws, the old rows stay.
        // Because calls are synchronized and invokeLater runs tasks in order, data sources are
        // applied in call order, but the table changes only after this method returns.
        DataHandler deviceDataHandler = new DeviceDataHandler();
        try {
            final Object[] source = deviceDataHandler.createGuiDataSource();
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    sortedModel.setDataSource(source);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public JTable getTable() {
        return guiTable;
    }

    /**
     * Loaded once when the class initializes and shared by every renderer.
     */
    private static final ImageIcon gotogif = mautil.loadIcon("images/goto.gif");
    private static final ImageIcon na = mautil.loadIcon("images/na.gif");

    /**
     * DefaultTableCellRenderer keeps colors set through setForeground and setBackground as its
     * unselected colors, so the super call at the end applies them only to unselected cells and
     * uses the selection colors otherwise.
     */
    private class TableRenderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            try {
                // Guards against a row index beyond the current data.
                if (row < sortedModel.getRowCount()) {
                    Object obj = sortedModel.getRow(row);
                    if (obj instanceof DeviceData) {
                        DeviceData device = (DeviceData) obj;
                        // Status color 0 maps to Manager2.color_general, 2 to orange and 1 to
                        // Manager2.color_warn.
                        if (device.getStatusColor() == 0) {
                            setForeground(Manager2.color_general);
                        } else if (device.getStatusColor() == 2) {
                            setForeground(Color.orange);
                        } else if (device.getStatusColor() == 1) {
                            setForeground(Manager2.color_warn);
                        }

                        // -- 交替底纹颜色
                        if(row % 2 == 0) {
                            setBackground(Color.white);
                        } else {
                            setBackground(new Color(243, 243, 243));
                        }

                        // Only link-column cells get an icon and centered alignment: the goto icon
                        // for a linked device, the n/a icon otherwise.
                        if(isLinkColumn(column)) {
                            if(device.getLink()) {
                                this.setIcon(gotogif);
                            } else {
                                this.setIcon(na);
                            }
                            this.setHorizontalAlignment(JLabel.CENTER);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
                    row, column);
        }
    }

    /**
     * 事件排序
     * 按照事件严重程度排序。
     */
    private class StatusComparator implements Comparator {
        /**
         * Inverted order: a higher level sorts first when ascending. Statuses matching no known
         * text get Integer.MAX_VALUE, so in ascending order they come before every recognized
         * status.
         */
        public int compare(Object o1, Object o2) {
            String s1 = String.valueOf(o1);
            String s2 = String.valueOf(o2);
            int l1 = getStatusLevel(s1);
            int l2 = getStatusLevel(s2);
            return l1 > l2 ? -1 : (l1 == l2 ? 0 : 1);
        }

        /**
         * The level is the smallest event sort index among all statusID keys whose localized text
         * occurs in the status, so a status naming two events ranks by the one sorted first.
         */
        private int getStatusLevel(String status) {
            int ret = Integer.MAX_VALUE;
            if(status == null || "".equals(status))
                return ret;

            Iterator it = EventidToSortid.statusID.keySet().iterator();
            while(it.hasNext()) {
                String resId = (String) it.next();
                if(contain(status, resId)) {
                    int eventId = ((Integer)EventidToSortid.statusID.get(resId)).intValue();
                    ret = Math.min(ret, EventidToSortid.getEventSortedIndex(eventId));
                }
            }
            return ret;
        }
    }

    /**
     * 字符串s1中是否包含资源s2对应的文字。包含即可，不是相等
     * @param s1
     * @param s2
     * @return
     */
    private boolean contain(String s1, String s2) {
        // 处理多国语言
        String msg = mautil.getResourceMsg(s2);
        // A plain substring test against the text in the current language, so the status need only
        // contain the message.
        if(s1.indexOf(msg) != -1)
            return true;
        else
            return false;
    }

    /**
     * 负载排序
     *
     */
    private class LoadComparator implements Comparator {
        /**
         * The last character is dropped before parsing, so "85%" becomes 85. An empty or
         * non-numeric value yields -1 and sorts before 0 in ascending order.
         */
        public int compare(Object o1, Object o2) {
            String s1 = String.valueOf(o1);
            String s2 = String.valueOf(o2);
            int l1 = getLoadNumber(s1);
            int l2 = getLoadNumber(s2);
            return l1 < l2 ? -1 : (l1 == l2 ? 0 : 1);
        }

        private int getLoadNumber(String loadString) {
            int ret = -1;
            try{
                String load = loadString.substring(0, loadString.length() - 1);
                ret = Integer.parseInt(load);
            } catch(Exception e) {
            }
            return ret;
        }
    }

    /**
     * 保存列宽设置
     */
    public void saveColumnWidth() {
        // Widths are stored per column spec id; FIELDS gets the ids in current view order, each
        // followed by a comma, for example "A,B,". The in-memory config is updated even if writing
        // fails.
        String fields = "";
        for (int i = 0; i < sortedModel.getColumnCount(); i++) {
            TableColumn column = (TableColumn) guiTable.getColumnModel().getColumn(i);
            int modelIndex = column.getModelIndex();
            GuiColumnSpec spec = (GuiColumnSpec) policy.getColumnSpec(modelIndex);

            FieldsConfig.instance.setFieldWidth((String)(spec.getId()), column.getWidth());
            fields += spec.getId() + ",";
        }
        FieldsConfig.instance.put("FIELDS", fields);
        try {
            FieldsConfig.instance.write();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once if the state already matches. Stopping only clears the thread's flag, so the
     * old thread may finish one more update and its sleep before exiting.
     */
    public synchronized void setRunning(boolean running) {
        if(running == isRunning()) {
            return;
        }

        if(running) {
            if(runner != null) {
                runner.stopRun();
            }

            runner = new TableRun();
            runner.start();
        } else {
            if(runner != null) {
                runner.stopRun();
                runner = null;
            }
        }
    }

    public synchronized boolean isRunning() {
        return runner != null;
    }

    private class TableRun extends Thread {
        /**
         * Volatile so the loop sees stopRun from another thread on its next check.
         */
        private volatile boolean running = true;
        public void stopRun() {
            running = false;
        }
        public boolean getRun() {
            return running;
        }

        public void run() {
            // Exceptions from update are ignored so the loop keeps running; Tool.sleep(3000) sets
            // the 3-second interval between reads.
            while(running) {
                try {
                    update();
                } catch (Exception e) {
                }
                Tool.sleep(3000);
            }
        }
    }

    /**
     * 重置列表为空
     */
    public void resetTable() {
        // Sets an empty source directly on the calling thread, unlike update, which defers to the
        // event thread.
        List list = new ArrayList();
        sortedModel.setDataSource(list.toArray());
    }
}
