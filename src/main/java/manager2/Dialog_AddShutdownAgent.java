/*
 * Lets the user create or edit one remote shutdown task group, which is a set of UPS devices, each
 * with its own shutdown condition, plus a list of agent hosts to shut down. The constructor fills
 * a checkbox table of devices, read either through mautil (viewBuffer 0) or from a managed
 * RemoteAgent. In edit mode it also preloads the group's agents, and its tasks are stored in
 * taskMap keyed by table row. The condition controls show one row at a time, and initTask writes
 * them back into that row's task before the selection moves or the group is saved. OK collects the
 * tasks of checked rows into a RemoteShutdownTaskGroup and passes it to Dialog_Settings.rsManager.
 */
package manager2;

import beans.AgentManager;
import beans.Device;
import beans.Port;
import beans.RemoteAgent;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Dialog;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import daldaRio.RemoteShutdownCondition;
import daldaRio.RemoteShutdownTask;
import daldaRio.RemoteShutdownTaskGroup;

import sclass.SVersionClass;

import privozo.sutil;

public
class Dialog_AddShutdownAgent
    extends JDialog
    implements ActionListener
{
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JRadioButton jRadioButtonOnBattery = new JRadioButton();
  JLabel jLabelAgentOffDelay2 = new JLabel();
  JLabel jLabelConditionGroup = new JLabel();
  JLabel jLabelDownAgentGroup = new JLabel();
  JRadioButton jRadioButtonUPSDown = new JRadioButton();
  JTextField jTextFieldAgentOffDelay = new JTextField();
  JPanel jPanel2 = new JPanel();
  XYLayout xYLayout2 = new XYLayout();
  TitledBorder titledBorder1;
  JButton jButtonAdd = new JButton();
  JButton jButtonDelete = new JButton();
  JList jListAgents = new JList();

  JScrollPane jListBoxAgents = new JScrollPane();
  JTextField jTextFieldAddShutdownIp = new JTextField();
  private JTable tableUPS = new JTable();
  private JScrollPane scrollUPS;
  private JComboBox comboBoxPowerByLoadSegment = new JComboBox();


  /**
   * Column headers; createTable1 also looks the columns up by these texts, and "~" heads the
   * checkbox column.
   */
  String[] names1 =
      {
      "~", mautil.magetResourceMsg("AgentTable_ColumnName1"),
      mautil.magetResourceMsg("PortTable_ColumnName1")
  }

  ;
  /**
   * Table rows, each holding a Boolean check flag, a port StringBuffer and a UPS StringBuffer;
   * addTable1 replaces this array to add a row.
   */
  Object[][] data1 = new Object[0][];
  private JTextArea noteArea = new JTextArea();
  /**
   * Holds "ups,port;" entries for the group being edited; updateUpsTable checks rows whose
   * "ups,port" text occurs in it.
   */
  private String allUps = "";

  private Dialog_Settings Dialog_Settings;
  /**
   * Port name to port index, filled by updateUpsTable and read by getIndex.
   */
  private Map allPortMap = new HashMap();
  /**
   * One map per port index, from UPS text to the device's position on that port.
   */
  private Map[] allUPSMap = new HashMap[5];
  /**
   * Row whose task the condition controls are written back to by initTask.
   */
  private int rowNO = 0;
  private int portIndex = 0;
  private int upsIndex = 0;
  private boolean addOEdit = false; // Add or Edit flag
  /**
   * Stays -1 for a new group until OK asks rsManager for an index.
   */
  private int groupIndex = -1; // group index for selected device

  int entryIndex = 0;
  String[] sAgentList = new String[0];
  /**
   * Static, so one value is shared by every instance of this dialog.
   */
  static String agentIP = "";
  int[] portIndexArray =
      {
      0, 1, 2, 3, 4};
  /**
   * Row number (Integer) to the RemoteShutdownTask holding that row's condition and device.
   */
  private HashMap taskMap = new HashMap();
  /**
   * 0 selects the local data branch in updateUpsTable; any other value selects the agent set of
   * that buffer.
   */
  private int viewBuffer = mautil.getDataBuffer();

  /**
   * addOEdit true with an index other than -1 opens that group of rsManager for editing; any other
   * combination starts an empty new group.
   */
  public Dialog_AddShutdownAgent(Dialog parent, boolean addOEdit,
                                 Dialog_Settings dialogSettings, int index)
  {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // updateUpsTable and getIndex index this array by port index, so port indexes must lie in 0 to
    // 4.
    for (int i = 0; i < 5; i++)
    {
      allUPSMap[i] = new HashMap();
    }

    Dialog_Settings = dialogSettings;

    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    this.setTitle(mautil.magetResourceMsg("Dialog_Settings_RemoteDownGroup"));
    this.jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    this.jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
    this.jRadioButtonOnBattery.setText(mautil.magetResourceMsg("MainOnBattery"));
    this.jLabelAgentOffDelay2.setText(mautil.magetResourceMsg("DialogMin"));

    noteArea.setLineWrap(true);
    noteArea.setText(mautil.magetResourceMsg("AddShutdownAgentNot"));
    noteArea.setEditable(false);
    noteArea.setRequestFocusEnabled(false);
    comboBoxPowerByLoadSegment.addItem("Load Segment1");
    comboBoxPowerByLoadSegment.addItem("Load Segment2");

    // Added after jbInit because createTable1 replaces tableUPS with a new JTable, and a listener
    // added before would sit on the replaced table.
    tableUPS.addMouseListener(new MouseAdapter()
    {
      public void mouseReleased(MouseEvent e)
      {
        tableUPS_mouseReleased(e);
      }
    });

    // Groups the radios so that exactly one condition type is selected.
    ButtonGroup bottomType = new ButtonGroup();
    bottomType.add(jRadioButtonUPSDown);
    bottomType.add(jRadioButtonOnBattery);

    jRadioButtonUPSDown.setSelected(true);

    // Edit mode: appends the group's agents to sAgentList and builds allUps as "model,port;" pairs
    // so that updateUpsTable can check those devices' rows.
    if(addOEdit==true && index!=-1)
    {
      this.addOEdit=addOEdit;
      groupIndex=index;
      RemoteShutdownTaskGroup taskGroup = dialogSettings.rsManager.getTaskGroup(index);
      updateTable(taskGroup);
      this.allUps="";
      for(int k=0;k<taskGroup.getTaskCount();k++)
      {
    	  Device device = taskGroup.getTask(k).getDevice();
    	  String temp = sutil.formatModelString(device.getModel(), device.getSerial());
          allUps+=
          temp+
              ","+device.getPortName()+";";

      }
      // The list model reads sAgentList directly, so updateUI is what makes the list show the
      // loaded agents.
      this.jListAgents.updateUI();
    }



    jTextFieldAddShutdownIp.setText("");
    // Rows must exist before the edit branch below can match the group's tasks to them.
    updateUpsTable();
    if (addOEdit==true && index!=-1)
    {
      RemoteShutdownTaskGroup taskGroup = dialogSettings.rsManager.getTaskGroup(index);
      boolean firstRow = true;
      for(int k=0; k<tableUPS.getRowCount();k++)
      {
        // Column 1 holds the port and column 2 the UPS text, both as StringBuffer cells created by
        // addTable1.
        String column2 =  ((StringBuffer) tableUPS.getValueAt(k, 2)).toString();
        String column1 =  ((StringBuffer) tableUPS.getValueAt(k, 1)).toString();

        for (int j = 0; j < taskGroup.getTaskCount(); j++)
        {
          RemoteShutdownTask task = taskGroup.getTask(j);
          String devieceString = task.getDevice().toDisplayString();
          // A row matches a task when the UPS text, the EVENT_UPSINPORT resource text and the
          // port, joined in that order, equal the device's display string; the task is then stored
          // under that row number.
          String toDeviceString = column2+mautil.magetResourceMsg("EVENT_UPSINPORT")+column1;
          if(devieceString.equals(toDeviceString))
          {
        	addTaskByRow(k, task);
        	// Only the first matching row is selected, so the controls end up showing that row's
        	// condition.
        	if(firstRow)
        	{
        	  this.tableUPS.setRowSelectionInterval(k, k);
        	  firstRow = false;
        	}
          	this.setCondition();
          }
        }

      }
    }
    else if(tableUPS.getRowCount()>0)//now is add
    {
    	// Add mode: the first row is selected and, since it has no task yet, setCondition shows
    	// the defaults.
    	tableUPS.setRowSelectionInterval(0, 0);
        setCondition();
    }
    this.pack();
    this.setResizable(false);
  }

  /**
   * createTable1 runs first because it assigns tableUPS and scrollUPS, which are placed on jPanel2
   * below; all positions are fixed XYLayout coordinates.
   */
  private void jbInit() throws Exception
  {
    scrollUPS = createTable1();

    titledBorder1 = new TitledBorder(mautil.magetResourceMsg(
        "DialogShutdownParameter"));
    this.setTitle(mautil.magetResourceMsg("Dialog_Settings_RemoteDownGroup"));
    jRadioButtonUPSDown.setText(mautil.magetResourceMsg(
        "DialogSettingsBeShutdown"));
    jRadioButtonOnBattery.setText(mautil.magetResourceMsg("MainOnBattery"));
    jLabelDownAgentGroup.setText(mautil.magetResourceMsg(
        "RemoteDownTable_ColumnName2"));
    jLabelAgentOffDelay2.setText("min");
    // A 10 minute default, which equals the 600 second default that setCondition shows for a row
    // without a task.
    jTextFieldAgentOffDelay.setText(String.valueOf(10));

    jPanel1.setLayout(xYLayout1);
    xYLayout1.setHeight(275);
    xYLayout1.setWidth(685);
    jButtonOK.setText("OK");
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(new
                                Dialog_AddShutdownAgent_jButtonOK_actionAdapter(
        this));
    jButtonCancel.addActionListener(this);
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new
                                    Dialog_AddShutdownAgent_jButtonCancel_actionAdapter(
        this));
    jButtonAdd.setText(mautil.magetResourceMsg("DialogSpecialUser_Add"));
    jButtonAdd.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonAdd.setMargin(new Insets(2, 2, 2, 2));
    jButtonAdd.setMnemonic('A');
    jButtonAdd.addActionListener(new
                                 Dialog_AddShutdownAgent_jButtonAdd_actionAdapter(
        this));
    jButtonDelete.setText(mautil.magetResourceMsg("DialogSpecialUser_Delete"));
    jButtonDelete.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonDelete.setMargin(new Insets(2, 2, 2, 2));
    jButtonDelete.setMnemonic('R');
    jButtonDelete.addActionListener(new
                                    Dialog_AddShutdownAgent_jButtonDelete_actionAdapter(
        this));
    jPanel2.setLayout(xYLayout2);
    jPanel2.setBorder(titledBorder1);
    // Replaces the scroll pane and jListAgents with a list bound to sAgentList.
    jListBoxAgents = createList();

    getContentPane().add(jPanel1, null);
    jPanel1.add(jButtonCancel, new XYConstraints(330, 240, 80, 24));
    jPanel1.add(jButtonOK, new XYConstraints(220, 240, 80, 24));
    jPanel1.add(jPanel2, new XYConstraints(6, 0, 318, 230));
    jPanel2.add(scrollUPS, new XYConstraints(0, 10, 300, 130));
    jPanel2.add(jRadioButtonUPSDown, new XYConstraints(10, 148, 160, 23));
    jPanel2.add(comboBoxPowerByLoadSegment, new XYConstraints(170, 148, 130, 23));
    jPanel2.add(jRadioButtonOnBattery, new XYConstraints(10, 178, 160, 23));
    jPanel2.add(jTextFieldAgentOffDelay, new XYConstraints(170, 178, 40, 23));
    jPanel2.add(jLabelAgentOffDelay2, new XYConstraints(210, 178, 60, 23));
    jPanel1.add(noteArea, new XYConstraints(325, 170, 351, 57));
    jPanel1.add(jLabelDownAgentGroup, new XYConstraints(330, 10, 160, 23));
    jPanel1.add(jListBoxAgents, new XYConstraints(325, 30, 160, 130));
    jPanel1.add(jTextFieldAddShutdownIp, new XYConstraints(500, 30, 176, 22));
    jPanel1.add(jButtonAdd, new XYConstraints(596, 70, 80, 23));
    jPanel1.add(jButtonDelete, new XYConstraints(596, 100, 80, 23));

  }

  //overridden so the dialog is closed when the window is closing
  protected void processWindowEvent(WindowEvent e)
  {
    // Closing from the title bar goes through cancel, so, as with the Cancel button, nothing is
    // saved.
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      cancel();
    }
    super.processWindowEvent(e);
  }

  /**
   * Close the dialog
   */
  void cancel()
  {
    System.gc();
    dispose();
  }

  /**
   * Close the dialog on a button event
   *
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == jButtonOK)
    {
      cancel();
    }
  }

  /**
   * Close the dialog on a button event
   *
   * @param e ActionEvent
   */
  void jButtonCancel_actionPerformed(ActionEvent e)
  {
    cancel();
  }

  /**
   * Saves the shown controls into the current row's task, checks that agents and checked devices
   * exist, then stores the group and closes; any failed check returns with the dialog still open.
   */
  void jButtonOK_actionPerformed(ActionEvent e)
  {
    String sIP = "";
    // Points rowNO at the selected row so initTask writes the controls into the task of the row
    // now shown.
    if(rowNO!=tableUPS.getSelectedRow()){
    rowNO = tableUPS.getSelectedRow();
    }
    // A bad delay stops the save; initTask has already shown the warning.
    if (initTask()==false) {
      return;
    }

    String allUpsString = "";
    ArrayList taskList = new ArrayList();

    // task list
    int rows=tableUPS.getRowCount();
    // Only checked rows become tasks; each task comes from taskMap, stored at load time or by
    // initTask while its row was current.
    for(int k=0;k<rows;k++){
      if(((Boolean)this.data1[k][0]).booleanValue()==true){
        RemoteShutdownTask task = getTaskByRow(k);
        String model = sutil.formatModelString(task.getDevice().getModel(),task.getDevice().getSerial());
        allUpsString+=
            model+
            ","+task.getDevice().getPortName()+";";
        taskList.add(task);
      }
    }
    // Joins agents with a trailing space each, e.g. ["h1","h2"] gives "h1 h2 ", so sIP is empty
    // only when the list has no entries.
    for (int i=0; i<sAgentList.length; i++)
    {
      sIP += sAgentList[i] + " ";
    }
    sIP.trim();

    if (sIP.equals(""))
    {
      String string2 = mautil.magetResourceMsg("RemoteDownTable_ColumnName2");
      string2 += mautil.magetResourceMsg("DialogSettingsBeBlankWarn");
      JOptionPane.showMessageDialog(this,string2, SVersionClass.getProductName(), JOptionPane.WARNING_MESSAGE);
      return;
    }

    if(allUpsString.equals("")){
      JOptionPane.showMessageDialog(this,
      		mautil.magetResourceMsg("Warn_UPSListEmpty"), SVersionClass.getProductName(),
          JOptionPane.WARNING_MESSAGE);
      return;
    }

    // new a taskgroup
    if (groupIndex < 0)
    {
      // A new group takes its index from rsManager; an edited group keeps the index it was opened
      // with.
      groupIndex =
          this.Dialog_Settings.rsManager.getGroupIndex();
    }
    RemoteShutdownTaskGroup group = new RemoteShutdownTaskGroup(groupIndex,
        taskList);
    group.addAgents(sIP);
    Dialog_Settings.rsManager.addTaskGroup(group);

    cancel();
  }

  void jButtonAdd_actionPerformed(ActionEvent e)
  {
    String tmpString=jTextFieldAddShutdownIp.getText();
    // Input that fails sutil.validHostName shows an error and leaves the text field as typed.
    if (sutil.validHostName(tmpString))
    {
      this.agentIP=tmpString;
      if (!this.agentIP.equals(""))
      {
        // Duplicates are matched by exact string, so the same host in different letter case is
        // added twice.
        for (int i=0;i<sAgentList.length;i++)
        {
          if(this.agentIP.equals(sAgentList[i]))
          {
            String string2 = mautil.magetResourceMsg("DialogSettingsAgentExistWarn");
            JOptionPane.showMessageDialog(this,string2, SVersionClass.getProductName(), JOptionPane.WARNING_MESSAGE);
            return;
          }
        }

        // Grows the array by one, e.g. ["a","b"] plus "c" gives ["a","b","c"].
        String []sTempList = new String[sAgentList.length+1];
        int i=0;
        for (i=0; i<sAgentList.length; i++)
        {
          sTempList[i] = sAgentList[i];
        }
        sTempList[i] = this.agentIP;
        sAgentList = sTempList;
        this.jListAgents.updateUI();
      }
      jTextFieldAddShutdownIp.setText("");
    }
    else
    {
      JOptionPane.showMessageDialog(
          this,
          mautil.magetResourceMsg("Warning_IPInvalid"),
          SVersionClass.getProductName(),
          JOptionPane.ERROR_MESSAGE);
      return;
    }
  }

  void jButtonDelete_actionPerformed(ActionEvent e)
  {
    String sTempList[] = {""};
    int tmpInt=jListAgents.getSelectedIndex();

    // No selection gives -1, so nothing is removed.
    if(tmpInt<0 || tmpInt>=sAgentList.length)
    {
      return;
    }

    // Copies around the removed entry, e.g. ["a","b","c"] with index 1 selected gives ["a","c"].
    sTempList =
        new String[sAgentList.length-1];

    int i=0;
    for(i=0;i<tmpInt;i++)
    {
      sTempList[i]=sAgentList[i];
    }
    i=tmpInt+1;
    for(i=i;i<sAgentList.length;i++)
    {
      sTempList[i-1]=sAgentList[i];
    }

    sAgentList = sTempList;
    jListAgents.updateUI();
  }

  public JScrollPane createList()
  {
    // The model reads sAgentList on every call, so code that replaces the array must call updateUI
    // for the list to redraw.
    ListModel dataModel = new AbstractListModel()
    {
      public int getSize()
      {
        return sAgentList.length;
      }

      public Object getElementAt(int index)
      {
        return sAgentList[index];
      }
    };

    jListAgents.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    jListAgents = new JList(dataModel);
    jListAgents.setAutoscrolls(true);
    JScrollPane scroll = new JScrollPane(jListAgents);

    return scroll;
  }

  void updateTable(
	      RemoteShutdownTaskGroup taskGroup)
	  {

	    // Appends the group's agents, split on spaces by sutil.splitString, after any entries
	    // already in sAgentList.
	    String [] agents = sutil.splitString(taskGroup.getAgentsString()," ");
	    String []sTempList = new String[sAgentList.length+agents.length];
	    int i=0;

	    for (i=0; i<sAgentList.length; i++)
	    {
	      sTempList[i] = sAgentList[i];
	    }

	    // i continues from the end of the existing entries while j walks the new agents.
	    for(int j=0; i<sTempList.length;j++, i++)
	    {
	     sTempList[i]=agents[j];
	    }
	    sAgentList = sTempList;
	  }

  public JScrollPane createTable1()
  {
    // The model reads data1 on every call, so rows added by addTable1 show without a new model.
    TableModel dataModel2 = new AbstractTableModel()
    {
      public int getColumnCount()
      {
        return names1.length;
      }

      public int getRowCount()
      {
        return data1.length;
      }

      public Object getValueAt(int row, int col)
      {
        return data1[row][col];
      }

      public String getColumnName(int column)
      {
        return names1[column];
      }

      public Class getColumnClass(int c)
      {
        // Takes each column's class from row 0: Boolean for column 0, which JTable draws as a
        // checkbox, and StringBuffer for the others.
        return getValueAt(0, c).getClass();
      }

      public boolean isCellEditable(int row, int col)
      {
        // No cell holds a String, so no cell is edited in place; the checkbox is toggled in
        // tableUPS_mouseReleased.
        return getColumnClass(col) == String.class;
      }

      public void setValueAt(Object aValue, int row, int column)
      {
        data1[row][column] = aValue;
      }
    };

    // Replaces the JTable the field was initialised with.
    tableUPS = new JTable(dataModel2);
    tableUPS.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    TableColumn column0 = tableUPS.getColumn("~");
      column0.setPreferredWidth(20);
    TableColumn column1 = tableUPS.getColumn(mautil.magetResourceMsg(
        "AgentTable_ColumnName1"));
    column1.setPreferredWidth(50);
    TableColumn column2 = tableUPS.getColumn(mautil.magetResourceMsg(
        "PortTable_ColumnName1"));
    column2.setPreferredWidth(210);

    tableUPS.setShowHorizontalLines(false);
    tableUPS.setShowVerticalLines(false);
    tableUPS.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    tableUPS.setRowHeight(20);

    JTableHeader tableHeader = new JTableHeader();
    tableHeader.setSize(tableUPS.getWidth(), 0);
    tableUPS.setTableHeader(tableHeader);
    tableUPS.setBackground(this.getBackground());
    scrollUPS = new JScrollPane(tableUPS);
    return scrollUPS;
  }


  private void tableUPS_mouseReleased(MouseEvent e) {
    // When the selection has left rowNO, the controls are first saved into rowNO's task; if that
    // fails, initTask has reselected the old row and the click is ignored.
    if(rowNO!=tableUPS.getSelectedRow() && initTask()==false){
      return;
    }

    int selectedRow=tableUPS.getSelectedRow();
      if(selectedRow>=0&&selectedRow<data1.length){
	    // A click in column 0 flips the check flag; clicks elsewhere only change which row's
	    // condition is shown.
	    if(tableUPS.getSelectedColumn()==0){
	      if(((Boolean)data1[selectedRow][0]).booleanValue()==true){
	        data1[selectedRow][0]=new Boolean(false);
	      }else{
	        data1[selectedRow][0]=new Boolean(true);
	      }
		      tableUPS.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		      tableUPS.sizeColumnsToFit(true);
		      tableUPS.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		      tableUPS.repaint();
	    }

    // rowNO moves to the clicked row and setCondition loads that row's task into the controls.
    rowNO = selectedRow;
    tableUPS.setRowSelectionInterval(rowNO,rowNO);
    setCondition();

  }
  }

  /**
   * Writes the controls into rowNO's task, creating and storing it when the row has none; returns
   * false after a warning when the delay is not a whole number from 0 to 1440 minutes.
   */
  private boolean initTask()
  {
	  // Sets portIndex and upsIndex for rowNO, which the Device below is built from.
	  getIndex(rowNO);
	  // load task
	  RemoteShutdownTask task = getTaskByRow(rowNO);
	  boolean newInit =false;
	  if(task == null){
		  task = new RemoteShutdownTask();
		  newInit =true;
	  }
  	  int tmpInt =0;
      String string2="";
      // set condition
      String sDelay = this.jTextFieldAgentOffDelay.getText().trim();
      try
      {
        tmpInt = Integer.parseInt(sDelay);
      }
      catch (NumberFormatException nfe)
      {

        tmpInt = 0;

      	string2 = this.jRadioButtonOnBattery.getText();
        string2 += mautil.magetResourceMsg("Warn_OutRange1");
        string2 += "(";
        string2 += 0;
        string2 += " ~ ";
        // 86400 seconds divided by 60 gives the 1440 minute upper limit shown in the message.
        string2 += String.valueOf((int)86400/60);
        string2 += this.jLabelAgentOffDelay2.getText();
        string2 += ").";
        JOptionPane.showMessageDialog(this,string2, SVersionClass.getProductName(), JOptionPane.WARNING_MESSAGE);
        tableUPS.setRowSelectionInterval(rowNO,rowNO);
        return false;
      }
      // Minutes to seconds: "10" gives 600 and passes, "1441" gives 86460 and fails, "-1" gives
      // -60 and fails.
      tmpInt=tmpInt*60;
      if (tmpInt<= (int) 86400 && tmpInt >=0)
      {

    	RemoteShutdownCondition condition = new RemoteShutdownCondition();
    	// Flag 0 for the shut-down-by-UPS radio, 1 for the on-battery radio, matching what
    	// setConditonText reads back.
    	if(jRadioButtonUPSDown.isSelected()){
    		condition.setShutdownFlag(0);
    	} else {
    		condition.setShutdownFlag(1);
    	}

        // setLoadSegmentUI shows the combo only when outlet shutdown is supported for the shown
        // device, so the load segment is stored only in that case.
        if(comboBoxPowerByLoadSegment.isVisible()){
      	  condition.setSupportLoadSegment(true);
      	  condition.setLoadSegment(comboBoxPowerByLoadSegment.getSelectedIndex());
      	} else {
      	  condition.setSupportLoadSegment(false);
      	}
        condition.setDelayTime(tmpInt);
        task.setCondition(condition);

      	// set device
      	Device device = new Device(portIndex, upsIndex);
      	String mos = this.tableUPS.getValueAt(rowNO, 2).toString();
        // Splits at the first underscore: "ABC_12_3" gives model "ABC" and serial "12_3"; without
        // one the whole text is the model and the serial is empty.
        int separatorIndex = mos.indexOf("_");
        if(separatorIndex != -1)
        {
          device.setModel(mos.substring(0, separatorIndex));
          device.setSerial(mos.substring(separatorIndex + 1));
        }
        else
        {
          device.setModel(mos);
          device.setSerial("");
        }
        device.setPortName(tableUPS.getValueAt(rowNO, 1).toString());
      	task.setDevice(device);
      	// An existing task is the same object held in taskMap and was changed in place, so only a
      	// new task needs storing.
      	if(newInit){
      	addTaskByRow(rowNO,task);
      	}
          return true;
      }
      else
      {
    	  string2 = this.jRadioButtonOnBattery.getText();
          string2 += mautil.magetResourceMsg("Warn_OutRange1");
          string2 += "(";
          string2 += 0;
          string2 += " ~ ";
          string2 += String.valueOf((int)86400/60);
          string2 += this.jLabelAgentOffDelay2.getText();
          string2 += ").";
        JOptionPane.showMessageDialog(this,string2, SVersionClass.getProductName(), JOptionPane.WARNING_MESSAGE);
        // Reselects rowNO so the table shows the row whose values were rejected.
        tableUPS.setRowSelectionInterval(rowNO,rowNO);
      }
      return false;
  }

  /**
   * Builds a copy one row longer and appends the row; the Boolean and StringBuffer cell types are
   * what the constructor's casts and getColumnClass rely on.
   */
  void addTable1(boolean selected, String port, String ups)
  {
    Object[][] datatmp = new Object[data1.length + 1][names1.length];

    for (int i = 0; i < data1.length; i++)
    {
      for (int l = 0; l < names1.length; l++)
      {
        datatmp[i][l] = data1[i][l];
      }
    }

    datatmp[data1.length][0] = new Boolean(selected);
    datatmp[data1.length][1] = new StringBuffer(port);
    datatmp[data1.length][2] = new StringBuffer(ups);

    data1 = datatmp;
  }

  private void updateUpsTable()
  {
    // Local branch: data is read through mautil with Manager2.osName and the item codes shown.
    if (viewBuffer == 0)
    {
      int portNo = mautil.magetDataInt(Manager2.osName,
                                       2201, -1, 0);

      for (int i = 0; i < portNo; i++)
      {
        String sPort = mautil.magetDataString(Manager2.osName,
                                              2202, i, 0);
        int tempPortIndex = mautil.magetDataInt(Manager2.osName,
                                                2209, i,
                                                0);
        // A port index of -1 means the port is skipped and gets no rows.
        if (tempPortIndex == -1)
        { //could not get index from WFG
          continue;
        }
        allPortMap.put(sPort, new Integer(tempPortIndex));

        int upsNo = mautil.magetDataInt(Manager2.osName,
                                        2203,
                                        tempPortIndex, 0);
        String sUPS;
        for (int j = 0; j < upsNo; j++)
        {
          int tmpInt = mautil.magetDataIntExt(Manager2.osName,
                                              2205,
                                              tempPortIndex, 0, j);
          // Devices for which this value is 3 or 0 get no row; the agent branch applies the same
          // test to getProtocol.
          if (tmpInt == 3 || tmpInt == 0)
          {
            continue;
          }
          sUPS = mautil.magetUPSInfoString(Manager2.osName,
                                           502,
                                           tempPortIndex, j, -1, 0);
          tmpInt = mautil.magetDataIntExt(Manager2.osName,
                                          2204,
                                          tempPortIndex, 0, j);
          String serial = mautil.magetUPSInfoString(Manager2.osName,
              2212, tempPortIndex, j, -1, 0);

          sUPS = sutil.formatModelString(sUPS, tmpInt, serial);

          String tmpString = sUPS + ",";
          tmpString += sPort;
          boolean bSelected;
          // A row is checked when allUps contains "ups,port", e.g. allUps "M1,COM1;" checks UPS
          // "M1" on port "COM1".
          if (allUps.indexOf(tmpString, 0) != -1)
          {
            bSelected = true;
          }
          else
          {
            bSelected = false;
          }

          // Stores the device position j under the UPS text so that getIndex can recover it from
          // the row.
          this.allUPSMap[tempPortIndex].put(sUPS, new Integer(j));
          addTable1(bSelected, sPort, sUPS);
        }
      }
    } // at standalone
    else
    {
      // in management
      RemoteAgent agent = AgentManager.getAgents(viewBuffer).getAgentByIp(
          Manager2.ViewBufferIP);
      int portNo = agent.getPortNo();
      for (int i = 0; i < portNo; i++)
      {
        Port port = agent.getPort(i);
        if(port == null)
        {
          continue;
        }
        String sPort = port.getPortName();
        int tempPortIndex = port.getPortIndex();

        allPortMap.put(sPort, new Integer(tempPortIndex));

        int upsNo = port.getDeviceNo();
        for (int j = 0; j < upsNo; j++)
        {
          Device device = port.getDevice(j);
          if(device == null)
          {
            continue;
          }
          int tmpInt = device.getProtocol();
          if(tmpInt == 3 || tmpInt == 0)
          {
            continue;
          }
          String sUPS = sutil.formatModelString(device.getModel(), device.getCmcAddrInt(), device.getSerial());
          String tmpString = sUPS + ",";
          tmpString += sPort;

          boolean bSelected;
          if (allUps.indexOf(tmpString, 0) != -1)
          {
            bSelected = true;
          }
          else
          {
            bSelected = false;
          }
          allUPSMap[tempPortIndex].put(sUPS, new Integer(j));
          addTable1(bSelected, sPort, sUPS);
        }
      }
    }
  }

  /**
   * Shows the selected row's condition; with no task the defaults are flag 0, 600 seconds (10
   * minutes) and segment 0, and a task with a null condition leaves the controls unchanged.
   */
  private void setCondition(){

	int selectedRow=tableUPS.getSelectedRow();
    if(selectedRow==-1){
        return;
    }

    // get portindex and upsindex
    getIndex(selectedRow);

    // load task
    RemoteShutdownTask task = getTaskByRow(selectedRow);

    if(task == null){
    	setConditonText(0, 600, 0);
    	return ;
    }

    RemoteShutdownCondition condition = task.getCondition();

    if(condition!=null){
      setConditonText(condition.getShutdownFlag(), condition.getDelayTime(), condition.getLoadSegment());
    }

  }
  /**
   * Looks the row's port and UPS texts up in the maps built by updateUpsTable; the keys are the
   * same strings the row was built from.
   */
  private void getIndex(int i){
    String port = data1[i][1].toString();
    String Ups = data1[i][2].toString();
    String temp = this.allPortMap.get(port).toString();
    portIndex=getInteger(
        this.allPortMap.get(port).toString());
    upsIndex=getInteger(
        this.allUPSMap[portIndex].
        get(Ups).toString());

  }

  private void setConditonText(int type, int second, int loadSegment)
  {
	// Integer division shows whole minutes: 600 gives 10 and 90 gives 1.
	int min = second/60;
    this.jTextFieldAgentOffDelay.setText(String.valueOf(min));
    if(type==0){
    	jRadioButtonUPSDown.setSelected(true);
    } else {
    	jRadioButtonOnBattery.setSelected(true);
    }
    setLoadSegmentUI(loadSegment);

  }

  private void setLoadSegmentUI(int loadSegment){
	// loadSegment 1 selects the second entry and any other value selects the first; the combo's
	// visibility later decides whether initTask stores a segment.
	if(mautil.isSupportOutletShutdown(portIndex, upsIndex, viewBuffer))
    {
      if(loadSegment==1){
        comboBoxPowerByLoadSegment.setSelectedIndex(1);
      } else {
    	comboBoxPowerByLoadSegment.setSelectedIndex(0);
      }
      comboBoxPowerByLoadSegment.setVisible(true);
    } else {
      comboBoxPowerByLoadSegment.setVisible(false);
    }
  }

  /**
   * Returns 0 for text that does not parse as an int.
   */
  private int getInteger(String text)
  {
    int i = 0;
    try
    {
      i = Integer.parseInt(text);
    }
    catch (Exception ex)
    {}

    return i;
  }

  /**
   * Rows are only appended while the dialog is built, so row numbers stay valid as keys; storing
   * again for a row replaces the earlier task.
   */
  private void addTaskByRow(int row, RemoteShutdownTask task){
    this.taskMap.put(new Integer(row), task);
  }

  /**
   * Returns null when the row has no task yet.
   */
  private RemoteShutdownTask getTaskByRow(int row){
    Object task = this.taskMap.get(new Integer(row));
    if(task instanceof RemoteShutdownTask){
      return (RemoteShutdownTask)task;
    }
    return null;
  }

}


/**
 * Forwards Add button clicks to jButtonAdd_actionPerformed of the dialog.
 */
class Dialog_AddShutdownAgent_jButtonAdd_actionAdapter
    implements ActionListener
{
  private Dialog_AddShutdownAgent adaptee;
  Dialog_AddShutdownAgent_jButtonAdd_actionAdapter(
      Dialog_AddShutdownAgent adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButtonAdd_actionPerformed(e);
  }
}


/**
 * Forwards Delete button clicks to jButtonDelete_actionPerformed of the dialog.
 */
class Dialog_AddShutdownAgent_jButtonDelete_actionAdapter
    implements ActionListener
{
  private Dialog_AddShutdownAgent adaptee;
  Dialog_AddShutdownAgent_jButtonDelete_actionAdapter(
      Dialog_AddShutdownAgent adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButtonDelete_actionPerformed(e);
  }
}


/**
 * Forwards Cancel button clicks to jButtonCancel_actionPerformed, which closes the dialog without
 * saving.
 */
class Dialog_AddShutdownAgent_jButtonCancel_actionAdapter
    implements java.awt.event.ActionListener
{
  private Dialog_AddShutdownAgent adaptee;
  Dialog_AddShutdownAgent_jButtonCancel_actionAdapter(
      Dialog_AddShutdownAgent adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}


/**
 * Forwards OK button clicks to jButtonOK_actionPerformed, which validates and saves the group.
 */
class Dialog_AddShutdownAgent_jButtonOK_actionAdapter
    implements java.awt.event.ActionListener
{
  private Dialog_AddShutdownAgent adaptee;
  Dialog_AddShutdownAgent_jButtonOK_actionAdapter(
      Dialog_AddShutdownAgent adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.jButtonOK_actionPerformed(e);
  }
}
