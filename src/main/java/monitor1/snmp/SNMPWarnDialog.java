/*
 * Shows a read-only Swing table of received SNMP warning events, newest first, with a close button
 * and a purge button. All dialogs share one static store: eventInfo holds the rows and eventNum
 * says how many are valid. Each instance copies that store into its own itemData snapshot, which
 * the table model reads. addEvent inserts into the shared store and then refreshes this instance's
 * snapshot, while purging resets the count. Closing by either path resets warnDialogFlag to 0 and
 * disposes the window.
 */
package monitor1.snmp;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import manager2.mautil;

import monitor1.Monitor1;
import monitor1.SnmpUtil;
import monitor1.util;

import privozo.sutil;

public class SNMPWarnDialog extends JDialog
{
    JPanel jPanel1 = new JPanel();
    XYLayout xYLayout1 = new XYLayout();
    JButton okButton = new JButton();
    JButton clearButton = new JButton();
    /**
     * Static, so it is shared by every dialog; each close sets it back to 0.
     */
    public static int warnDialogFlag = 0;

    //create a table
    JTable tableEvent;
    JScrollPane scrollpaneEvent = new JScrollPane();
	String[] columnNames = {"Area Name",
                            "Device Name",
                            "IP Address",
                            "Date",
                            "Time",
                            "Event Type"};
	/**
	 * This runs when an instance is built, after the static store already exists, so a new dialog
	 * opens showing every event stored so far.
	 */
	Object[][] itemData = copyStoredEvents();

	/**
	 * Copies only the first eventNum rows into a fresh array, so stale rows left beyond eventNum
	 * after a purge or a shift never reach the table.
	 */
	private static Object[][] copyStoredEvents()
	{
		Object[][] tmpObject = new Object[eventNum][6];
		for(int i=0;i<eventNum;i++)
			for(int j=0;j<6;j++)
				tmpObject[i][j]=eventInfo[i][j];
		return tmpObject;
	}
    static int eventNum = 0;
    /**
     * Fixed capacity of 100000 rows with six columns in columnNames order; row 0 always holds the
     * most recent event.
     */
    static String[][] eventInfo = new String[100000][6];
    /**Construct the dialog*/
    public SNMPWarnDialog()
    {
		// This is enabled so processWindowEvent receives the closing event even though no window
		// listener is registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		String s2;
		s2 = util.mgetResourceMsg("DialogOK");
		// Only when the resource lookup returns null do both buttons get English fallback texts,
		// and these replace the texts set in jbInit.
		if(s2==null){
		    s2 ="Close";
		    okButton.setText(s2);
		    clearButton.setText("Clear");
		}         	
    }
    
	//Component initialization
	private void jbInit() throws Exception
	{
   	    int xxx=0,yyy=0;

		getContentPane().setLayout(new XYLayout());
		setSize(new Dimension(700, 440));
		String tmpString = sutil.replaceProductName(mautil.getResourceMsg("Dialog_Warn_Title"));
				
		setTitle(tmpString);
		jPanel1.setLayout(xYLayout1);
		okButton.setBorder(BorderFactory.createRaisedBevelBorder());
		okButton.setActionCommand("okButton");
		okButton.setMargin(new Insets(2, 2, 2, 2));
		okButton.setMnemonic('C');
		okButton.setSelected(true);		
		okButton.setText(SnmpUtil.filterMenuMnemonic(util.mgetResourceMsg("DialogEventLogClose"),'C')); //"Close"
		
		okButton.addActionListener(new ActionListener()
		{
		    public void actionPerformed(ActionEvent e)
		    {
		        okButton_actionPerformed(e);
		    }
		});	
		clearButton.setBorder(BorderFactory.createRaisedBevelBorder());
		clearButton.setActionCommand("clearButton");
		clearButton.setMargin(new Insets(2, 2, 2, 2));
		clearButton.setMnemonic('P');
		clearButton.setSelected(true);
		clearButton.setText(SnmpUtil.filterMenuMnemonic(util.mgetResourceMsg("buttonPurgeAll"),'P'));
		clearButton.addActionListener(new ActionListener()
		{
		    public void actionPerformed(ActionEvent e)
		    {
		        clearButton_actionPerformed(e);
		    }
		});	
		// The localized headers must be set before createTable, because it looks up its columns by
		// these header names.
		columnNames[0] = util.mgetResourceMsg("SNMP_InArea");
		columnNames[1] = util.mgetResourceMsg("SNMP_DeviceName");
		columnNames[2] = util.mgetResourceMsg("SNMP_IPAddress");
		columnNames[3] = util.mgetResourceMsg("DialogEventLogDate");
		columnNames[4] = util.mgetResourceMsg("DialogEventLogTime");
		columnNames[5] = util.mgetResourceMsg("DialogEventType");//"Event Type";
		// createTable replaces scrollpaneEvent with a pane wrapping the new table, so it must run
		// before the pane is added to the panel.
		createTable();
		getContentPane().add(jPanel1, null);
		jPanel1.add(scrollpaneEvent,  new XYConstraints(10, 10, 680, 350));
		jPanel1.add(okButton,         new XYConstraints(410, 370, 83, 24));
		jPanel1.add(clearButton,         new XYConstraints(210, 370, 83, 24));
	}
	/**Overridden so the dialog is disposed when the window is closed*/
	protected void processWindowEvent(WindowEvent e)
	{
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
			System.gc();
			warnDialogFlag = 0;
            dispose();
        }
	}
	
	void okButton_actionPerformed(ActionEvent e)
	{
	    System.gc();
	    warnDialogFlag = 0;
        dispose();
	}	

	void clearButton_actionPerformed(ActionEvent e)
	{
	    // Resetting the count empties the shared store for every dialog. Old strings stay in
	    // eventInfo but are ignored, because copies stop at eventNum.
	    eventNum = 0;
	    itemData = new Object[0][6];
	    tableEvent.updateUI(); 
	}	
	
	void reDraw(){
    	
    }
	
	//create Table
	void createTable()
    {
		// The model reads itemData on each call instead of holding its own copy, so reassigning
		// itemData and asking the table to refresh changes what is shown.
		TableModel dataModel = new AbstractTableModel()
		{
			public int getColumnCount() { return columnNames.length; }
			public int getRowCount() { return itemData.length;}
			public Object getValueAt(int row, int col)
			{
            	return itemData[row][col];
			}
			public String getColumnName(int column) 
			{

				return columnNames[column];
			}
			public Class getColumnClass(int c) 
			{
				return getValueAt(0, c).getClass();
			}
			public boolean isCellEditable(int row, int col) 
			{
				return false;
	        }
	        
	        public void setValueAt(Object aValue, int row, int column) 
	        {
				itemData[row][column] = aValue;
        	}
		
		}; // end of dataModel definition
		tableEvent = new JTable(dataModel);
		// Resizing is off so the preferred widths below hold: 80+80+100+80+80+255 is 675 pixels,
		// just inside the 680-pixel scroll pane.
		tableEvent.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
		TableColumn areaColumn = tableEvent.getColumn(columnNames[0]);
        areaColumn.setPreferredWidth(80);
        TableColumn deviceColumn = tableEvent.getColumn(columnNames[1]);
        deviceColumn.setPreferredWidth(80);
        TableColumn ipColumn = tableEvent.getColumn(columnNames[2]);
        ipColumn.setPreferredWidth(100);
        TableColumn dateColumn = tableEvent.getColumn(columnNames[3]);
        dateColumn.setPreferredWidth(80);
        TableColumn timeColumn = tableEvent.getColumn(columnNames[4]);
        timeColumn.setPreferredWidth(80);        
        TableColumn eventColumn = tableEvent.getColumn(columnNames[5]);
        eventColumn.setPreferredWidth(255);

        tableEvent.setRowHeight(20);
                
        tableEvent.setBackground(new Color(187,187,255));

        scrollpaneEvent = new JScrollPane(tableEvent);
        scrollpaneEvent.setOpaque(true);
        scrollpaneEvent.getViewport().setBackground(new Color(187,187,255));
    }
    /**
     * Inserts the event at row 0 and shifts older rows down, keeping at most the limit read
     * through util.cclgetDataInt.
     */
    public void addEvent(String areaName,String deviceName,String sIP,String sDate,String sTime,String sEvent)
    {
		int i,j;
        int eventLength =util.cclgetDataInt(Monitor1.osName,4057,-1, 0);
        if(eventNum >= eventLength)
    	{
    	    eventNum = eventLength;

    	    // When the store is full, say 5 of 5, rows 3 down to 0 move to rows 4 down to 1. The
    	    // oldest row is overwritten and eventNum stays 5. A count above a lowered limit is
    	    // clamped to the limit first.
    	    for(i=eventNum-1;i>0;i--)
    	    {
    	        for(j=0;j<6;j++)
                    eventInfo[i][j]=eventInfo[i-1][j];
    	    }
    	    eventInfo[0][0]=areaName;
    	    eventInfo[0][1]=deviceName;
    		eventInfo[0][2]=sIP;
    		eventInfo[0][3]=sDate;
    		eventInfo[0][4]=sTime;
    		eventInfo[0][5]=sEvent;
    	}
    	else{
    	
    	    // With 2 stored events and room to spare, rows 1 and 0 move to rows 2 and 1, the new
    	    // event fills row 0, and eventNum becomes 3.
    	    for(i=eventNum;i>0;i--)
    	    {
    	        for(j=0;j<6;j++)
                    eventInfo[i][j]=eventInfo[i-1][j];
    	    }
    	    eventInfo[0][0]=areaName;
    	    eventInfo[0][1]=deviceName;
    		eventInfo[0][2]=sIP;
    		eventInfo[0][3]=sDate;
    		eventInfo[0][4]=sTime;
    		eventInfo[0][5]=sEvent;
    		eventNum++;
    	}
    	// Rebuilds only this instance's snapshot; other open dialogs keep their old rows until
    	// events are added through them.
    	itemData = copyStoredEvents();
        tableEvent.updateUI();
    }

}
