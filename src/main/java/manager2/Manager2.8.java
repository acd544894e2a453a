package manager2;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.tree.DefaultMutableTreeNode;

import privozo.sutil;

public class Manager2 implements Runnable {
    public static int osName;

    //main layout
    static int ViewBuffer = 0; //current view buffer

  //toolbar;
  static JButton DownParaB = null;
  static JButton CalendarB = null;
  static JButton EvtActB = null;
  static JButton EvtLogB = null;
  static JButton DataLogB = null;
  static JButton HelpB = null;
  static JButton PKHttpB = null;
  static JLabel labelSearching = null;
  static JLabel labelInfosec = null;

  static int Protocol = 0; //Standard of current UPS
  static int selPortIndex = 0; //current select port
  static int selUPSIndex = 0; //current select UPS index
  static int selCabinetSelect=0; //current cabinet select
  static String sPortName = ""; //current select port name

  static JToolBar toolBar;

  static JMenuItem menuAutoSearchUPS;
  static JMenuItem menuCOMPortSetting;
  static JMenuItem menuSetupByManagement;
  static JMenuItem menuSetupAgentPermissionSetup;
	static JMenuItem menuDeviceInternalAlarm;

  static boolean administrator = false;
  public static String currentCardName;

	/**
	 * Sets the port, UPS index and protocol from a module node, then redraws the chart; throws
	 * ClassCastException if the user object is not a treeNode.
	 */
	void updateModuleDrawing(DefaultMutableTreeNode currentNode) throws Exception {
    int i = 0;
    int iEntry = 0;
    int nPortNumber = 0;
    int sel = 0;

    // the result is not used; the call still walks up four parents of the node
    currentNode.getParent().getParent().getParent().getParent().getIndex(currentNode.getParent().getParent().getParent());
    // The port name is the label of the node's third ancestor, so the node must sit at least four
    // levels deep; otherwise the line above throws NullPointerException on a null parent.
    sPortName = (String)(currentNode.getParent().getParent().getParent().toString());
    treeNode nd = (treeNode)currentNode.getUserObject();
    int vb = mautil.getViewBuffer(nd);
    UPSInfo cf = mautil.getUPSInfo( vb, nd.getIP(), sPortName);
    selPortIndex = cf.getPortIndex();

    int idx = mautil.getIndex( currentNode.toString(), "Module", 0);
    // The cabinet index is used as 1-based below: cabinet 2 with module 3 gives selUPSIndex
    // (2-1)*16+3 = 19.
    int cabinetidx = mautil.getIndex(currentNode.getParent().toString(), "Cabinet", 1);
    // 16 modules per cabinet
    selUPSIndex = (cabinetidx-1) * 16 +idx;
    // Module views always reset the cabinet selection to 0.
    selCabinetSelect=0;

    mautil.getEntryIndex(vb,nd.getIP());
    // sel is always 0 here, so the protocol is read for entry 0.
    Protocol=mautil.getProtocol(vb,sel,selPortIndex,0);

    // Runs last so the chart uses the port, index and protocol just set.
    showChart();
  }


  /**
   * Reloads localized column headers for the three module tables; each table must have at least as
   * many columns as its array, else getColumn throws.
   */
  void updateColumnNames() {
      Layout4.columnNamesInverter[0] = mautil.magetResourceMsg("Module address");
      Layout4.columnNamesInverter[1] = mautil.magetResourceMsg("Rating Output voltage");
      Layout4.columnNamesInverter[2] = mautil.magetResourceMsg("Rating Input voltage");
      Layout4.columnNamesInverter[3] = mautil.magetResourceMsg("Output High Loss voltage");
      Layout4.columnNamesInverter[4] = mautil.magetResourceMsg("Output Low loss voltage");
      Layout4.columnNamesInverter[5] = mautil.magetResourceMsg("Rating output power");
      Layout4.columnNamesInverter[6] = mautil.magetResourceMsg("Rating output frequency");
      Layout4.columnNamesInverter[7] = mautil.magetResourceMsg("Module serial number");
      Layout4.columnNamesInverter[8] = mautil.magetResourceMsg("Firmware version");
      Layout4.columnNamesInverter[9] = mautil.magetResourceMsg("Hardware version");
      Layout4.columnNamesInverter[10] = mautil.magetResourceMsg("Type");
      Layout4.columnNamesInverter[11] = mautil.magetResourceMsg("Output Voltage");
      Layout4.columnNamesInverter[12] = mautil.magetResourceMsg("Output Current");
      Layout4.columnNamesInverter[13] = mautil.magetResourceMsg("Battery voltage");
      Layout4.columnNamesInverter[14] = mautil.magetResourceMsg("Output frequency");
      Layout4.columnNamesInverter[15] = mautil.magetResourceMsg("Output power");
      Layout4.columnNamesInverter[16] = mautil.magetResourceMsg("Power Limit Status of Inverter module");
      Layout4.columnNamesInverter[17] = mautil.magetResourceMsg("Runtime");
      Layout4.columnNamesInverter[18] = mautil.magetResourceMsg("Temperature");
      Layout4.columnNamesInverter[19] = mautil.magetResourceMsg("Inverter status");
      Layout4.columnNamesInverter[20] = mautil.magetResourceMsg("INVERTER_LINE_VOLTAGE");
      Layout4.columnNamesInverter[21] = mautil.magetResourceMsg("INVERTER_LINE_FREQUENCY");
      Layout4.columnNamesInverter[22] = mautil.magetResourceMsg("INVERTER_MBS_POSITION");
      Layout4.columnNamesInverter[23] = mautil.magetResourceMsg("INVERTER_RUN_MODE");
      Layout4.columnNamesInverter[24] = mautil.magetResourceMsg("INVERTER_PRIORITY");

      //sts
      Layout4.columnNamesSTS[0] = mautil.magetResourceMsg("Module address");
      Layout4.columnNamesSTS[1] = mautil.magetResourceMsg("Module type");
      Layout4.columnNamesSTS[2] = mautil.magetResourceMsg("Module serial number");
      Layout4.columnNamesSTS[3] = mautil.magetResourceMsg("Firmware version");
      Layout4.columnNamesSTS[4] = mautil.magetResourceMsg("Hardware version");
      Layout4.columnNamesSTS[5] = mautil.magetResourceMsg("Main high loss voltage");
      Layout4.columnNamesSTS[6] = mautil.magetResourceMsg("Main low loss voltage");
      Layout4.columnNamesSTS[7] = mautil.magetResourceMsg("Inverter high loss voltage");
      Layout4.columnNamesSTS[8] = mautil.magetResourceMsg("Inverter low loss voltage");
      Layout4.columnNamesSTS[9] = mautil.magetResourceMsg("Mains I/P voltage");
      Layout4.columnNamesSTS[10] = mautil.magetResourceMsg("Mains I/P frequency");
      Layout4.columnNamesSTS[11] = mautil.magetResourceMsg("INV I/P voltage");
      Layout4.columnNamesSTS[12] = mautil.magetResourceMsg("INV O/P frequency");
      Layout4.columnNamesSTS[13] = mautil.magetResourceMsg("STS O/P voltage");
      Layout4.columnNamesSTS[14] = mautil.magetResourceMsg("STS O/P Current");
      Layout4.columnNamesSTS[15] = mautil.magetResourceMsg("STS O/P Power");
      Layout4.columnNamesSTS[16] = mautil.magetResourceMsg("STS O/P frequency");
      Layout4.columnNamesSTS[17] = mautil.magetResourceMsg("Runtime");
      Layout4.columnNamesSTS[18] = mautil.magetResourceMsg("Temperature");
      Layout4.columnNamesSTS[19] = mautil.magetResourceMsg("MBS status");
      Layout4.columnNamesSTS[20] = mautil.magetResourceMsg("O/P Priority");
      Layout4.columnNamesSTS[21] = mautil.magetResourceMsg("STS status");

      //rectifier
      Layout4.columnNamesRectifier[0] = mautil.magetResourceMsg("Module address");
      Layout4.columnNamesRectifier[1] = mautil.magetResourceMsg("Rating Input voltage");
      Layout4.columnNamesRectifier[2] = mautil.magetResourceMsg("Rating Output voltage");
      Layout4.columnNamesRectifier[3] = mautil.magetResourceMsg("Rating output power");
      Layout4.columnNamesRectifier[4] = mautil.magetResourceMsg("Module serial number");
      Layout4.columnNamesRectifier[5] = mautil.magetResourceMsg("Firmware version");
      Layout4.columnNamesRectifier[6] = mautil.magetResourceMsg("Hardware version");
      Layout4.columnNamesRectifier[7] = mautil.magetResourceMsg("Mains I/P voltage");
      Layout4.columnNamesRectifier[8] = mautil.magetResourceMsg("Output Voltage");
      Layout4.columnNamesRectifier[9] = mautil.magetResourceMsg("Output Current");
      Layout4.columnNamesRectifier[10] = mautil.magetResourceMsg("Output power");
      Layout4.columnNamesRectifier[11] = mautil.magetResourceMsg("Runtime");
      Layout4.columnNamesRectifier[12] = mautil.magetResourceMsg("Temperature");
      Layout4.columnNamesRectifier[13] = mautil.magetResourceMsg("Rectifier status");


      for(int  i = 0; i < Layout4.columnNamesInverter.length; i++ ) {
        Layout4.tableInverter.getColumnModel().getColumn(i).setHeaderValue(Layout4.columnNamesInverter[i]);
      }

      for(int  i = 0; i < Layout4.columnNamesSTS.length; i++ ) {
        Layout4.tableSTS.getColumnModel().getColumn(i).setHeaderValue(Layout4.columnNamesSTS[i]);
      }

      for(int  i = 0; i < Layout4.columnNamesRectifier.length; i++ ) {
        Layout4.tableRectifier.getColumnModel().getColumn(i).setHeaderValue(Layout4.columnNamesRectifier[i]);
      }

      // Forces the tables to repaint so the new header text shows.
      Layout4.tableInverter.updateUI();
      Layout4.tableSTS.updateUI();
      Layout4.tableRectifier.updateUI();

  }

  // rebuild the toolbar; type 1 sets icons and listeners, any other type clears it first

  public void updateToolBar(int type) {
    //button
    ImageIcon CloseParaIcon = new ImageIcon(Manager2.class.getResource("images/Image1.gif"));
    ImageIcon CalendarIcon = new ImageIcon(Manager2.class.getResource("images/Image2.gif"));
    ImageIcon EventActIcon = new ImageIcon(Manager2.class.getResource("images/Image3.gif"));
    ImageIcon EventLogIcon = new ImageIcon(Manager2.class.getResource("images/Image4.gif"));
    ImageIcon DataLogIcon = new ImageIcon(Manager2.class.getResource("images/Image5.gif"));
    new ImageIcon(Manager2.class.getResource("images/Image6.gif"));
    ImageIcon HelpIcon = new ImageIcon(Manager2.class.getResource("images/Image7.gif"));
    ImageIcon SearchIcon = new ImageIcon(Manager2.class.getResource("images/searchport.gif"));
    ImageIcon InfosecIcon = new ImageIcon(Manager2.class.getResource("images/infosec.gif"));
	ImageIcon PKHttpIcon = new ImageIcon(Manager2.class.getResource("images/POWERSOFT1.gif"));

    // The button and label fields start as null, so they must be created before a call with type
    // 1; labelSearching is used on every call.
    if (type != 1) {
    toolBar.removeAll();
    } else {
    DownParaB.setIcon(CloseParaIcon);
    DownParaB.setToolTipText(mautil.magetResourceMsg("ToolBarDownPara"));
    // Each call with type 1 adds one more listener to every button, so one click then runs its
    // handler once per such call.
    DownParaB.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt) {
          // A fresh Manager2 serves each click; the fields shown here are static, so every
          // instance shares them.
          new Manager2().DownParaB_actionPerformed(evt);
      }
  });

  CalendarB.setIcon(CalendarIcon);
    CalendarB.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt) {
          new Manager2().CalendarB_actionPerformed(evt);
      }
  });

  EvtActB.setIcon(EventActIcon);
    EvtActB.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt) {
          new Manager2().EvtActB_actionPerformed(evt);
      }
  });

    EvtLogB.setIcon(EventLogIcon);
    EvtLogB.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt) {
          new Manager2().EvtLogB_actionPerformed(evt);
      }
  });

  DataLogB.setIcon(DataLogIcon);
    DataLogB.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt) {
          new Manager2().DataLogB_actionPerformed(evt);
      }
  });

  HelpB.setIcon(HelpIcon);
    HelpB.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt) {
          new Manager2().HelpB_actionPerformed(evt);
      }
  });

  PKHttpB.setIcon(PKHttpIcon);
    PKHttpB.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt) {
          new Manager2().PKHttpB_actionPerformed(evt);
      }
  });
    // The infosec label only gets its icon here; it is not added to the toolbar.
    labelInfosec.setIcon(InfosecIcon);
    }

    //button
  toolBar.setBorder(null);
    toolBar.setDoubleBuffered(true);
    toolBar.setBorderPainted(false);
  toolBar.add(DownParaB);
  toolBar.add(CalendarB);
  toolBar.add(EvtActB);
  toolBar.add(EvtLogB);
  toolBar.add(DataLogB);
  toolBar.add(HelpB);
  labelSearching.setIcon(SearchIcon);
    // The searching text wins over the re-addressing text when both conditions hold, and the label
    // is added only while ViewBuffer is 0.
    if ( mautil.magetDataInt(osName, 114,-1,0) == 1 || ((Protocol == 14 || Protocol == 25) && mautil.magetUPSInfoInt(osName, 712,selPortIndex,0,-1,0) == 1)) {
      if (ViewBuffer != 0) {
       labelSearching.setText("");
        } else {
            if (mautil.magetDataInt(osName, 114,-1,0) == 1) {
                labelSearching.setText(mautil.magetResourceMsg("MainLayout_SearchingUPS"));
            } else if ((Protocol == 14 || Protocol == 25) && mautil.magetUPSInfoInt(osName, 712,selPortIndex,0,-1,0) == 1) {
                labelSearching.setText(mautil.magetResourceMsg("MainLayout_ReAddressing"));
            } else {
                labelSearching.setText("");
            }
            labelSearching.setForeground(Color.red);
            toolBar.add(labelSearching);
        }
    } else {
        labelSearching.setText("");
    }
    // Needed after removeAll and add so the toolbar lays out and paints its new contents.
    toolBar.updateUI();
    toolBar.repaint();
  }

  public void updateMenuItem() {
      //setup

      DefaultMutableTreeNode selectedNode = TreeManager.instance.getSelectionTreeNode();

      boolean menuSetByManEnable;
      boolean menuSetAgentEnable;

      // Management setup is enabled only for non-administrators, while auto search below is
      // enabled only for administrators.
      if (ViewBuffer == 0 || ViewBuffer == 3 || ManagerSnmp.isSNMPNode(selectedNode)) {
		  menuSetByManEnable = !administrator;
		  menuSetAgentEnable = true;
      } else {
          int tmpInt = mautil.magetDataInt(osName, 261, -1, ViewBuffer);

          if (tmpInt == 1) {
			  menuSetByManEnable = !administrator;
			  menuSetAgentEnable = false;
          } else {
			  menuSetByManEnable = false;
			  menuSetAgentEnable = false;
          }
      }
	  
      mautil.enableMenuItem(menuSetupByManagement, menuSetByManEnable);
      mautil.enableMenuItem(menuSetupAgentPermissionSetup, menuSetAgentEnable);
      ManagerSnmp.updateSnmpMenuItem();
      //-----tools
      int iAutoSearchEnable = mautil.magetDataInt(osName, 145,-1, ViewBuffer);
      // Auto search is offered only in view buffers 0, 1 and 2, and only when flag 145 is 1.
      if (ViewBuffer != 0 && ViewBuffer != 1 && ViewBuffer != 2) {
          mautil.enableMenuItem(menuAutoSearchUPS,false);
      } else {
          if ( iAutoSearchEnable == 1) {
            mautil.enableMenuItem(menuAutoSearchUPS,administrator);
          } else {
            mautil.enableMenuItem(menuAutoSearchUPS,false);
          }
      }

      //com port setting
      int osname = mautil.magetDataInt(osName,107,-1,ViewBuffer);
      // This local osname is read per view buffer and is distinct from the static osName passed as
      // the first argument.
      switch (osname) {
          // platforms without COM port setting
          case 1:
          case 2:
          case 10:
          case 11:
          case 12:
          case 21:
          case 23:
          case 29:
              mautil.enableMenuItem(menuCOMPortSetting,false);
              break;
          // Value 6 enables COM port setting only on Intel architecture; unlisted values leave it
          // enabled.
          case 6:
                if(sutil.isIntelArch()){
                   mautil.enableMenuItem(menuCOMPortSetting,true);
                }else{
                    mautil.enableMenuItem(menuCOMPortSetting,false);
                }
              break;
          default:
              mautil.enableMenuItem(menuCOMPortSetting,true);
      }

      //control
      menuControl_focusGained();
	  
	  // The alarm item needs protocol 14 or 25 and one of the four card names; a null
	  // currentCardName disables it because equals returns false.
	  if (Protocol == 14||Protocol == 25) {
		if("chart".equals(currentCardName)||"tableSTS".equals(currentCardName)||"tableInverter".equals(currentCardName)||"tableRectifier".equals(currentCardName)) {
		  mautil.enableMenuItem(menuDeviceInternalAlarm, true);
		} else {
		  mautil.enableMenuItem(menuDeviceInternalAlarm, false);
		}
      } else {
        mautil.enableMenuItem(menuDeviceInternalAlarm, false);
      }
      //monitor
      ManagerSnmp.updateMonitorMenu();
  }

}
