/*
 * Builds the rows of a device table for whatever node is selected in the shared navigation tree.
 * getRecords empties the one allRecords list, reads the selected node's type code and hands off to
 * a reader, and each reader walks ports and devices and appends one DeviceData per UPS or SNMP
 * device. Local UPS values come from mautil data items keyed by port index and UPS index, remote
 * ones from the RemoteAgent, Port and Device beans, and SNMP ones from 4xxx data items plus
 * RmiTool. createGuiDataSource turns the same list into an array for the table.
 */
package manager2.table.model;

import beans.AgentManager;
import beans.Device;
import beans.Port;
import beans.RemoteAgent;

import common.StatusTool;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import manager2.Manager2;
import manager2.TreeManager;
import manager2.mautil;
import manager2.treeNode;

import monitor1.snmpm.RmiTool;

import sclass.Products;

import privozo.sutil;

public class DeviceDataHandler implements DataHandler{

    /**
     * Single list reused by every call: getRecords clears and refills it and returns this same
     * object, so a list a caller kept from an earlier call changes on the next refresh.
     */
    private List allRecords = new ArrayList();

    /**
     * @return List
     */
    public List getRecords() {
        // Clearing first keeps rows from the previous selection out; with no selected node the
        // cleared, empty list is returned.
        allRecords.clear();
        DefaultMutableTreeNode node = TreeManager.instance.getSelectionTreeNode();
        if (node != null) {
            // Assumes every tree node carries a treeNode user object; the cast throws otherwise.
            treeNode nodeObj = (treeNode)node.getUserObject();
            // The type code picks the reader: 0 reads LAN, WAN and optionally SNMP, 4 one agent, 5
            // one port, 1 all LAN, 2 all WAN, 3 all SNMP, 9 one SNMP area; any other code leaves
            // the list empty.
            if (nodeObj.getType() == 0)
                readRootDevices();
            else if (nodeObj.getType() == 4)
                readAgentDevices(nodeObj);
            else if (nodeObj.getType() == 5)
                readPortDevices(nodeObj);
            else if (nodeObj.getType() == 1)
                readLanDevices();
            else if (nodeObj.getType() == 2)
                readWanDevices();
            else if (nodeObj.getType() == 3) {
                readSnmpDevices();
            } else if (nodeObj.getType() == 9) {
                readAreaDevices(nodeObj);
            }
        }

        return allRecords;
    }

    /**
     * 读取根结点下的设备
     */
    private void readRootDevices() {
        readLanDevices();
        readWanDevices();
        // SNMP rows join the root view only when the product supports SNMP devices; selecting a
        // type 3 node calls readSnmpDevices without this check.
        if ( Products.supportSnmpDevice() ){
            readSnmpDevices();
        }
    }

    /**
     * 增加Agent下的设备
     * @param node treeNode
     */
    private void readAgentDevices(treeNode node) {

        // Location 0 with the buffered local address means this host, read from local data items;
        // location 0 with another address uses view buffer 1, and any other location uses buffer
        // 2, which addRemoteUPS turns into a WAN locus.
        if (node.getLocation() == 0) {
            if (node.getIP().equals(mautil.getLocalHostAddressFromBuffer())) {
                addLocalAgentDevices();
            } else {
                addRemoteAgentDevices(1, node);
            }
        }
        else
            addRemoteAgentDevices(2, node);
    }

    /**
     * 增加本地Agent设备列表
     */
    private void addLocalAgentDevices(){
        // 增加本地设备
        int iPortNo = mautil.magetDataInt(2201, -1, 0) ;
        // Item 2201 gives the port count; for each port position i, 2202 gives its name and 2209
        // its port index, and the UPS count from 2203 and every later read use that port index,
        // not i. For example, if position 0 has port index 3, the UPS count and values are read at
        // index 3.
        for (int i=0; i<iPortNo; i++) {
            String sPortName = mautil.magetDataString(2202, i, 0) ;
            int iPortIndex = mautil.magetDataInt(2209, i, 0) ;
            int iUPSNo = mautil.magetDataInt(2203, iPortIndex, 0) ;
            for(int j=0; j<iUPSNo; j++){
                addLocalUPS(iPortIndex, j, sPortName);
            }
        }
    }

    /**
     * 增加本地UPS
     * @param iPortIndex int
     * @param iUPSIndex int
     * @param sPortName String
     */
    private void addLocalUPS(int iPortIndex, int iUPSIndex, String sPortName){
        DeviceData deviceData = new DeviceData();
        deviceData.setLink(false);
        // The locus is "LAN->" plus the local host name, whatever the node's location.
        deviceData.setLocus("LAN->"+mautil.getLocalHostNameFromBuffer());
        deviceData.setComPort(sPortName);
        deviceData.setIp(mautil.getRealLocalHostAddress(mautil.getLocalHostAddressFromBuffer()));

        int iModelAddr = mautil.magetDataIntExt(Manager2.osName, 2204, iPortIndex, 0, iUPSIndex);
        if(iModelAddr == 999){
            iModelAddr = 0;
        }
        // The alias is the string from item 511 only when flag 510 equals 1; otherwise the column
        // shows "--".
        int iReanme = mautil.magetUPSInfoInt(Manager2.osName, 510, iPortIndex, iUPSIndex, -1, 0);
        String sRename = "--";
        if(iReanme == 1){
            sRename = mautil.magetUPSInfoString(Manager2.osName, 511, iPortIndex, iUPSIndex, -1, 0);
        }
        deviceData.setAlias(sRename);

        String sModel = mautil.magetUPSInfoString(Manager2.osName, 502, iPortIndex, iUPSIndex, -1, 0);
        // The model text is formatted together with item 2204 for this UPS.
        int iTmp = mautil.magetDataIntExt(Manager2.osName, 2204, iPortIndex, 0, iUPSIndex);
        deviceData.setModel(sutil.formatModelString(sModel, iTmp));
        int iProtocol = mautil.magetDataIntExt(Manager2.osName, 2205, iPortIndex, 0, iUPSIndex);
        int status;
        if(iProtocol == 0x15){//协议 0x15 的UPS状态信息字段为 765
            status = mautil.magetUPSInfoInt(Manager2.osName, 765, iPortIndex, iUPSIndex, -1, 0);
        } else {
            status = mautil.magetUPSInfoInt(Manager2.osName, 701, iPortIndex, iUPSIndex, -1, 0);
        }
        // Extended status and working mode are read the same way for every protocol; all four
        // values feed both getStatusString and getStatusColor, so text and colour come from
        // identical inputs.
        int iExtendStatus = mautil.magetUPSInfoInt(Manager2.osName, 767, iPortIndex, iUPSIndex, -1, 0);
        int iWorkingMode = mautil.magetUPSInfoInt(Manager2.osName, 743, iPortIndex, iUPSIndex, -1, 0);

        deviceData.setStatus(
            StatusTool.getStatusString(
                iProtocol,
                status,
                iExtendStatus,
                iWorkingMode,
                Manager2.resManager
            )
        );
        deviceData.setStatusColor(
            StatusTool.getStatusColor(
                iProtocol,
                status,
                iExtendStatus,
                iWorkingMode,
                Manager2.resManager
            )
        );

        // iTmp and sModel are reused here for the load (item 1004) and the serial number (item
        // 2212), so their earlier values are gone after this point.
        iTmp = mautil.magetUPSInfoInt(Manager2.osName, 1004, iPortIndex, iUPSIndex, -1, 0);
        deviceData.setLoad(mautil.formatPercentString(iTmp));
        sModel = mautil.magetUPSInfoString(Manager2.osName, 2212, iPortIndex, iUPSIndex, -1, 0);
        deviceData.setSerialNo(mautil.formatSerialNum(sModel));

        // Rows are appended in port order, then UPS order within each port.
        allRecords.add(deviceData);
    }

    /**
     * @param node treeNode
     */
    private void addRemoteAgentDevices(treeNode node) {
        addRemoteAgentDevices(1, node);
    }
    /**
     * @param iViewBuffer int
     * @param node treeNode
     */
    private void addRemoteAgentDevices(int iViewBuffer, treeNode node) {
        // The agent is looked up by view buffer and IP; when none is found no rows are added.
        RemoteAgent agent = mautil.getRemoteAgent(iViewBuffer, node.getIP()) ;
        if (agent == null)
            return;
        addRemoteAgentDevices(iViewBuffer, agent);
    }

    /**
     * 增加远程AgentDevices节点
     * @param iViewBuffer int
     * @param agent RemoteAgent
     */
    private void addRemoteAgentDevices(int iViewBuffer, RemoteAgent agent){
        if (agent == null)
            return;

        int iPortNo =  agent.getPortNo() ;
        for (int j=0; j<iPortNo; j++) {
            Port port = agent.getPort(j);
            if (port != null) {
                String portName = port.getPortName() ;
                int iUPSNo = port.getDeviceNo() ;
                int iPortIndex = port.getPortIndex();
                // A port index outside 0..4 is replaced by 0, e.g. 7 becomes 0, so addRemoteUPS
                // then reads from the port with index 0; the port readers apply the same rule.
                if(iPortIndex < 0 || iPortIndex >= 5){
                    iPortIndex = 0;
                }
                for(int k=0; k<iUPSNo; k++){
                    // k is the device position within this port and becomes the device index
                    // passed to addRemoteUPS.
                    addRemoteUPS(agent, iPortIndex, k, portName, iViewBuffer);
                }
             }
        }
    }

    /**
     * @param agent RemoteAgent
     * @param iPortIndex int
     * @param iUPSIndex int
     * @param sPortName String
     * @param iViewBufer int
     */
    private void addRemoteUPS(RemoteAgent agent, int iPortIndex, int iUPSIndex, String sPortName, int iViewBufer){
        DeviceData deviceData = new DeviceData();
        deviceData.setLink(false);
        // Buffer 2 gives a "WAN->" locus; every other buffer value gives "LAN->".
        if (iViewBufer == 2)
            deviceData.setLocus("WAN->"+agent.getHostName() );
        else
            deviceData.setLocus("LAN->"+agent.getHostName() );
        deviceData.setComPort(sPortName);
        deviceData.setIp(agent.getIpAddress());
        // The port is fetched again by port index rather than by list position, so after the clamp
        // above the devices of the index-0 port are read.
        Port port = agent.getPortByPortIndex(iPortIndex);
        Device device = port.getDevice(iUPSIndex);

        String sModel = device.getModel();
        int iModelAddr = device.getCmcAddrInt();
        deviceData.setModel(
            sutil.formatModelString(sModel, iModelAddr)
        );
        String sRename = "--";
        // Same alias rule as local UPS rows: the rename text only when renaming is enabled (1),
        // else "--".
        if (device.getEnableRename() == 1) {
            sRename = device.getsRename();
        }
        deviceData.setAlias(sRename);

        int iProtocol = device.getProtocol();
        int status = device.getStatus();
        int iExtendStatus = device.getExtendStatus();
        int iWorkingMode = device.getWorkingMode();
        deviceData.setStatus(
            StatusTool.getStatusString(
                iProtocol,
                status,
                iExtendStatus,
                iWorkingMode,
                Manager2.resManager
            )
        );
        deviceData.setStatusColor(
            StatusTool.getStatusColor(
                iProtocol,
                status,
                iExtendStatus,
                iWorkingMode,
                Manager2.resManager
            )
        );
        // Load and serial go through the same mautil formatters as local rows, so both kinds
        // display alike.
        int iTmp = device.getLoadPercent();
        deviceData.setLoad(mautil.formatPercentString(iTmp));
        String sv = device.getSerial();
        deviceData.setSerialNo(mautil.formatSerialNum(sv));
        allRecords.add(deviceData);
    }

    /**
     * 增加WAN段的Agent设备列表
     * @param node treeNode
     */
    private void addWanAgentDevices(treeNode node){
        addRemoteAgentDevices(2, node);
    }

    /**
     * 增加端口下的UPS
     * @param node treeNode
     */
    private void readPortDevices(treeNode node) {
        // Same routing as readAgentDevices: this host's address reads local items, other
        // location-0 addresses use buffer 1, other locations use buffer 2.
        if (node.getLocation() == 0) {
            if (node.getIP().equals(mautil.getLocalHostAddressFromBuffer()))
                addLocalPortDevices(node);
            else
                addRemotePortDevices(1, node);
        }
        else {
            addRemotePortDevices(2, node);
        }
    }

    /**
     * 增加本地端口下的UPS
     * @param node treeNode
     */
    private void addLocalPortDevices(treeNode node) {
        // The node name is resolved to a local port index and is also used as the port-name column
        // for every UPS on it.
        int iPortIndex = mautil.getLocalPortIndex(node.getName());
        if(iPortIndex < 0 || iPortIndex >= 5){
            iPortIndex = 0;
        }
        int iUPSNo = mautil.magetDataInt(2203, iPortIndex, 0) ;
        for (int i=0; i<iUPSNo; i++) {
            addLocalUPS(iPortIndex, i, node.getName());
        }
    }

    /**
     * 增加远程端口下的UPS
     * @param iViewBuffer int
     * @param node treeNode
     */
    private void addRemotePortDevices(int iViewBuffer, treeNode node) {
        RemoteAgent agent = mautil.getRemoteAgent(iViewBuffer, node.getIP()) ;
        if (agent == null)
            return;
        int iPortNo =  agent.getPortNo() ;
        int iUPSNo = 0;
        int iPortIndex = 0;
        for (int i=0; i<iPortNo; i++) {
            Port port = agent.getPort(i);
            // Picks the first port whose name equals the node's text; if none matches, iUPSNo
            // stays 0 and no rows are added.
            if (port != null && node.toString().equals(port.getPortName())) {
                iUPSNo = port.getDeviceNo() ;
                iPortIndex = port.getPortIndex();
                break;
            }
        }
        if(iPortIndex < 0 || iPortIndex >= 5){
            iPortIndex = 0;
        }
        for(int i=0; i<iUPSNo; i++){
            addRemoteUPS(agent, iPortIndex, i, node.toString(), iViewBuffer);
        }
    }

    /**
     * 增加LAN下的所有设备
     */
    private void readLanDevices() {
        // 检查是否需要读本地设备
        if (mautil.magetDataInt(101, -1, 0)==1) {
            // Item 101 gates the local rows; readSnmpDevices reads the same item through the
            // osName overload.
            addLocalAgentDevices();
        }

        // 读远程设备列表
        for (int iEntry=0; iEntry < AgentManager.getLanAgents().getAgentNo(); iEntry++) {
            // The LAN agent list is fetched again on each pass, so the count is re-read every
            // iteration; each agent is read with buffer 1.
            addRemoteAgentDevices(1,
                AgentManager.getLanAgents().getAgent(iEntry)
            ) ;
        }
    }

    /**
     * 增加WAN下的所有设备
     */
    private void readWanDevices() {
        // WAN agents are read with buffer 2, which gives them "WAN->" loci.
        for (int iEntry=0; iEntry<AgentManager.getWanAgents().getAgentNo(); iEntry++) {
            addRemoteAgentDevices(2,
                AgentManager.getWanAgents().getAgent(iEntry)
            ) ;
        }
    }

    /**
     * 读取指定区域的SNMP设备
     * @param node treeNode
     */
    private void readAreaDevices(treeNode node) {
        // Area numbers stored in item 4007 are 1-based, so the matching area at position i becomes
        // index i + 1; e.g. the name at position 0 selects devices whose area value is 1. If no
        // name matches, index stays -1 and only devices stored with -1 are added.
        int iSnmpDeviceNo = mautil.magetDataInt(4004, -1, 0) ;
        int iSnmpAreaNo = mautil.magetDataInt(4001, -1, 0) ;
        int index = -1;
        for (int i=0; i<iSnmpAreaNo; i++) {
            String areaName = mautil.magetDataString(4002, i, 0);
            if (areaName.equals(node.getName())) {
                index = i + 1;
                break;
            }
        }
        for (int i=0; i<iSnmpDeviceNo; i++) {
            //检查是否需要显示
            int iAreaIndex = mautil.magetDataInt(4007, i, 0);
            if (iAreaIndex == index) {
                addOneSnmpDevice(node.getName(),i);
            }
        }
    }

    /**
     * 读取全部SNMP设备
     */
    private void readSnmpDevices() {
        // 检查程序是否启动完毕
        if (mautil.magetDataInt(Manager2.osName, 101, -1, 0)!=1){
            // Until item 101 reads 1, no SNMP rows are produced.
            return;
        }
        // 读取SNMP设备列表
        int iSnmpDeviceNo = mautil.magetDataInt(4004, -1, 0) ;
        int iSnmpAreaNo = mautil.magetDataInt(4001, -1, 0) ;
        for (int i=0; i<iSnmpDeviceNo; i++) {
            String sAreaName = "";
            int areaIndex = mautil.magetDataInt(4007, i, 0);
            // Area values outside 1..area count fall under the "SNMP_AllDevice" label; otherwise
            // the name is read at areaIndex - 1. With 3 areas, value 2 reads the name at position
            // 1, and 0 or 4 use the label.
            if(areaIndex <= 0 || areaIndex > iSnmpAreaNo)
            	sAreaName =  mautil.getResourceMsg("SNMP_AllDevice");
            else
            	sAreaName = mautil.magetDataString(4002, areaIndex-1, 0);

            addOneSnmpDevice(sAreaName,i);
        }
    }

    /**
     * 将一个SNMP设备加入到记录列表
     * @param sAreaName String
     * @param SnmpDeviceIndex int
     */
    private void addOneSnmpDevice(String sAreaName, int SnmpDeviceIndex) {
    	DeviceData deviceData = new DeviceData();
    	// SNMP rows are the only ones marked as linked; UPS rows set false.
    	deviceData.setLink (true);
    	deviceData.setLocus ("SNMP->"+sAreaName);

    	//读取设备别名
        String alias = mautil.magetDataString(4005, SnmpDeviceIndex, 0);
        deviceData.setAlias(alias);

        //IP地址
        String ipAddr = mautil.magetDataString(4006, SnmpDeviceIndex, 0);
        deviceData.setIp (ipAddr);

        //读取该元素所在的位置
        int index = mautil.magetDataInt(4101, SnmpDeviceIndex, 0);
        //读取型号
        String sModel = mautil.magetDataString(4102, index, 0);
        // Alias and IP are read at SnmpDeviceIndex, but model, status, load, vendor, version and
        // serial are read at the position that item 4101 returns for it.
        deviceData.setModel(mautil.convertUpsModel(sModel));

        //读取其状态
        int status = mautil.magetDataInt(4116, index, 0);
        // The extended status is a long read through RmiTool, and text and colour use StatusTool's
        // extended variants; the colour depends only on status and extendStatus, not on the work
        // mode.
        long extendStatus = RmiTool.getDataLong(4315, index );
        int workMode = RmiTool.getDataInt(4311, index );

        String tmpStr = StatusTool.magetExtendStatusString(
            status,
            extendStatus,
            workMode,
            Manager2.resManager
        );
        deviceData.setStatus(tmpStr);

        deviceData.setStatusColor(StatusTool.magetExtendColorIndex(status, extendStatus));

        //读取其负载
        int load = mautil.magetDataInt(4107, index, 0);
        // Load is the raw integer with "%" appended, not passed through formatPercentString as for
        // UPS rows.
        deviceData.setLoad(String.valueOf(load) + "%");
        //供应商
        String vendor = mautil.magetDataString(4180, index, 0);
        deviceData.setVendor(vendor);

        //版本信息
        String version = mautil.magetDataString(4181, index, 0);
        deviceData.setVersion(version);
        //序列号
        String serialNo = mautil.magetDataString(4183, index, 0);
        deviceData.setSerialNo(serialNo);

    	allRecords.add(deviceData);
    }
    /**
	 * @return
	 */
	public Object[] createGuiDataSource() {
		// Calls getRecords, so the list is rebuilt from the current selection each time; when
		// there are no rows the result is null, not an empty array.
		List beanList = getRecords();
		Object o[] = null;
		if(null==beanList || beanList.isEmpty()){
			o = null;
		}else{
			o = beanList.toArray();
		}
		return o;
	}

}
