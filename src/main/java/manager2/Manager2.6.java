package manager2;

import beans.AgentManager;
import beans.Device;
import beans.Port;
import beans.RemoteAgent;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.IOException;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import sclass.SVersionClass;

public class Manager2 implements Runnable {

	public static int osName;

	static int ViewBuffer = 0;

/**
 * Every dialog is owned by this single static frame and centred on it.
 */
public static JFrame f =
new JFrame(SVersionClass.getProductName() + " -- Manager2");

	static int Protocol = 0;
	static int selPortIndex = 0;
	static int selUPSIndex = 0;
	static int selCabinetSelect = 0;
// track last selected UPS
	static String sPortName = "";

	private static ButtonGroup languageGroup = new ButtonGroup();
	
	static JMenu menuLanguage;
	
	
	/**
	 * The shared ButtonGroup keeps one language selected at a time. menuLanguage must be set
	 * before this is called.
	 */
	private void addLanguage(final JRadioButtonMenuItem menuItem) {
	menuLanguage.add(menuItem);
	languageGroup.add(menuItem);
	}

	/**
	 * This handler opens its dialog directly, while the other buttons defer theirs.
	 */
	public void DownParaB_actionPerformed(ActionEvent e) {
		Dialog_Settings dlg = new Dialog_Settings(f);
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = f.getSize();
		Point loc = f.getLocation();
		// The dialog is centred on the frame, for example frame width 800 at x 100 with dialog
		// width 400 gives x 300. Only y is clamped here, so a dialog wider than the frame can
		// still start left of the screen.
		int y = (frmSize.height - dlgSize.height) / 2 + loc.y;
		if (y < 0) {
			y = 0;
		}
		dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, y);
		dlg.setModal(true);
		dlg.show();
	}
	
	/**
	 * Method CalendarB_actionPerformed.
	 * @param e
	 */
	public void CalendarB_actionPerformed(ActionEvent e) {
		// invokeLater lets the current click event finish before the modal dialog blocks in
		// show().
		SwingUtilities.invokeLater(new Runnable(){
			public void run() {
				CalendarB_actionPerformed();
			}
		});
	}
	
	/**
	 * Method CalendarB_actionPerformed.
	 */
	private void CalendarB_actionPerformed() {
		// A disabled calendar returns silently, with no dialog.
		if(!ManagerSnmp.isCalendarBEnable()){
			return;
		}
		
		// open the calendar in view mode
		Dialog_Calendar2 dlg = new Dialog_Calendar2(f, 2);
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = f.getSize();
		Point loc = f.getLocation();
		dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
			(frmSize.height - dlgSize.height) / 2 + loc.y);
		dlg.setModal(true);
		dlg.show();		
			
	}
	
	/**
	 * Method EvtActB_actionPerformed.
	 * @param e
	 */
	public void EvtActB_actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new Runnable(){
			public void run() {
				EvtActB_actionPerformed();
			}
		});
	}
	
	/**
	 * Method EvtActB_actionPerformed.
	 */
	private void EvtActB_actionPerformed() {
		Dialog_EventSetting1 dlg = new Dialog_EventSetting1(f);
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = f.getSize();
		Point loc = f.getLocation();
		dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
			(frmSize.height - dlgSize.height) / 2 + loc.y);
		dlg.setModal(true);
		dlg.show();
	}
	
	/**
	 * Method EvtLogB_actionPerformed.
	 * @param e
	 */
	public void EvtLogB_actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new Runnable(){
			public void run() {
				EvtLogB_actionPerformed();
			}
		});
	}
	
	/**
	 * Method EvtLogB_actionPerformed.
	 */
	private void EvtLogB_actionPerformed() {
		// In view buffer 3 the SNMP logs are shown instead of the event log dialog.
		if(ViewBuffer == 3){
			ManagerSnmp.showSnmpLogs();
			return;
		}
		Dialog_EventLog dlg = new Dialog_EventLog(f);
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = f.getSize();
		Point loc = f.getLocation();
		dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
			(frmSize.height - dlgSize.height) / 2 + loc.y);
		dlg.setModal(true);
		dlg.show();
	}
	
	/**
	 * Method DataLogB_actionPerformed.
	 * @param e
	 */
	public void DataLogB_actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new Runnable(){
			public void run() {
				DataLogB_actionPerformed();
			}
		});
	}
	
	/**
	 * Method DataLogB_actionPerformed.
	 */
	private void DataLogB_actionPerformed() {
		if(!ManagerSnmp.isDataLogBEnable()){
			return;
		}
		Dialog_DataLog dlg = new Dialog_DataLog(f);
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = f.getSize();
		Point loc = f.getLocation();
		// Only x is clamped to 0 here, and y is left unclamped.
		int x = (frmSize.width - dlgSize.width) / 2 + loc.x;
		if (x<0) {
		  x=0;      
		}
		dlg.setLocation(x,
			(frmSize.height - dlgSize.height) / 2 + loc.y);
		dlg.setModal(true);
		dlg.show();		
	}
	
	/**
	 * Method HelpB_actionPerformed.
	 * @param e
	 */
	public void HelpB_actionPerformed(ActionEvent e) {	
		SwingUtilities.invokeLater(new Runnable(){
			public void run() {
				HelpB_actionPerformed();
			}
		});
	}
	
	/**
	 * Method HelpB_actionPerformed.
	 */
	private void HelpB_actionPerformed() {
		showHelp();				
	}
	
	/**
	 * Method PKHttpB_actionPerformed.
	 * @param e
	 */
	public void PKHttpB_actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new Runnable(){
			public void run() {
				PKHttpB_actionPerformed();
			}
		});
	}
	
	/**
	 * Method PKHttpB_actionPerformed.
	 */
	private void PKHttpB_actionPerformed() {
		Runtime run = Runtime.getRuntime();
		try{
			run.exec("explorer " + "http://www.vendor.example");
		}
		catch(IOException ioe){
			ioe.printStackTrace();
		}
	}
	
	/**
	 * Method menuPreferenceAdvance_actionPerformed.
	 * @param e
	 */
	public void menuPreferenceAdvance_actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new Runnable(){
			public void run() {
				menuPreferenceAdvance_actionPerformed();
			}
		});
	}	
	
	/**
	 * Method menuPreferenceAdvance_actionPerformed.
	 */
	private void menuPreferenceAdvance_actionPerformed(){
		Dialog_Advance dlg = new Dialog_Advance(f);
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = f.getSize();
		Point loc = f.getLocation();
		dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
			(frmSize.height - dlgSize.height) / 2 + loc.y);
		dlg.setModal(true);
		dlg.show();
	}
	
	
	/**
	 * Method menuOutletControl_actionPerformed.
	 * @param e
	 */
	public void menuOutletControl_actionPerformed(ActionEvent e){
		
		Dialog_OutletControl dlg = new Dialog_OutletControl(f);

		showDialog(dlg);
		
	}

	void updateUPSDrawing(TreeNode node) throws Exception {
		
		UPSInfo info = mautil.getUPSInfo((DefaultMutableTreeNode)node);
			
		sPortName = info.getsPortName();
		
		selPortIndex = info.getPortIndex();
		selUPSIndex = info.getUpsIndex();

		Protocol = info.getProtocol();


		// Cached remote data for this UPS is cleared only in a buffered view, before the chart is
		// redrawn.
		if(ViewBuffer != 0){
			mautil.clearRemotePelreNex(selPortIndex, selUPSIndex);
		}
		// A whole UPS is selected, so the sub-unit index goes back to 0.
		Variables.aups_sel_index = 0;
		showChart();

		mautil.masetUPSInfoData(osName, 723, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
		mautil.masetUPSInfoData(osName, 724, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
	}

	void updateModuleTable(DefaultMutableTreeNode node) {

			// The tree is read as port, then UPS, then this module node, so the node must sit at
			// least three levels below the root. portItemIndex is the port's position among its
			// siblings and selUPSIndex is the UPS's position under that port.
			int portItemIndex = node.getParent().getParent().getParent().getIndex(node.getParent().getParent());
			treeNode nodeObject = (treeNode) node.getUserObject();
	
			sPortName = node.getParent().getParent().toString();
		
			selUPSIndex = node.getParent().getParent().getIndex(node.getParent());

		
		// In a buffered view the port and protocol come from the agent whose IP matches the node.
		// If no agent matches, selPortIndex and Protocol keep the previous selection while
		// sPortName and selUPSIndex have already changed.
		if(ViewBuffer != 0){
			AgentManager agents = AgentManager.getAgents(ViewBuffer);
			for(int i = 0; i < agents.getAgentNo(); i++){
				RemoteAgent agent = agents.getAgent(i); 
				if(nodeObject.getIP().equals(agent.getIpAddress()) ){
					Port port = agent.getPort(portItemIndex);
					// A missing port or device leaves without showing any table.
					if(port == null){
						return;
					}
					selPortIndex = port.getPortIndex();
					Device device = port.getDevice(selUPSIndex);
					if(device == null){
						return;
					}
					Protocol = device.getProtocol(); 
					break;
				}
			}
		}
		else{
			selPortIndex = mautil.magetDataInt(osName, 2209, portItemIndex, 0);
			Protocol = mautil.magetDataIntExt(osName, 2205, selPortIndex, 0, selUPSIndex);
		}
		// node types: 11 inverter, 12 STS, 13 rectifier
		if(nodeObject.getType() == 11){
			showTableInverter();
		}
		else if(nodeObject.getType() == 12){
			showTableSTS();
		}
		else if(nodeObject.getType() == 13){
			showTableRectifier();
		}
	}

	void updateCabinetDrawing(TreeNode node) throws Exception {

		UPSInfo info = mautil.getUPSInfo((DefaultMutableTreeNode)node.getParent());
		
		sPortName = info.getsPortName();
		selPortIndex = info.getPortIndex();
		selUPSIndex = info.getUpsIndex();
		Protocol = info.getProtocol();

		// The label keyword depends on the protocol, but only protocol 6 keeps the parsed index.
		// Every other protocol always selects index 0.
		String tmpString;
		if (Protocol == 6){
			tmpString = "Module";
		}
		else{
			tmpString = "Cabinet";
		}
			

		int index = mautil.getIndex(node.toString(), tmpString, 1);
		if (Protocol == 6){
			Variables.aups_sel_index = index;            
		}
		else{
			Variables.aups_sel_index = 0;
		}
		showChart();                                         
		updateFlowDrawing();
	}
	
	void updateOneCabModuleDrawing(TreeNode node) throws Exception{
		
		
		UPSInfo info = mautil.getUPSInfo((DefaultMutableTreeNode)node.getParent());
		
		sPortName = info.getsPortName();
		selPortIndex = info.getPortIndex();
		Protocol = info.getProtocol();

			

		int moduleIndex = mautil.getModuleIndex(node.toString());
		int cabExistStatus = mautil.magetDataInt(osName, 726, selPortIndex, ViewBuffer);
		// For example, cabinet 2 and module 3 give selUPSIndex 2*16+3 = 35.
		int cabIndex = mautil.getCabinetIndex(cabExistStatus);
		// 16 module slots per cabinet
		selUPSIndex = (cabIndex)*16+moduleIndex;
		selCabinetSelect = 0;
		showChart();

		mautil.masetUPSInfoData(osName, 723, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
		mautil.masetUPSInfoData(osName, 724, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);

	}

} // end CLASS Manager2
