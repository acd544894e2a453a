package manager2;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import manager2.gui.style.Style;
import sclass.SVersionClass;

import privozo.sutil;

public class Manager2 implements Runnable {
    
    /**
     * This is passed as the first argument to every mautil call in this class.
     */
    public static int osName;
    
    /**
     * This starts at 0 and is passed as the last argument of both updateFlowDrawing calls.
     */
    static int ViewBuffer=0;

    /** JFrame f: new JFrame */
    public static JFrame f = new JFrame(SVersionClass.getProductName() + " -- Manager2");
    
    /** int   TREEVIEW_WIDTH: default 160 */
    static int   TREEVIEW_WIDTH = 160;
    
    /**
     * dp is null until assigned, and initPaneRight adds it as the "chart" card.
     */
    public static DemoPanel dp = null;
    
    /** JScrollPane tableInverter: The Inverter table */
    static JScrollPane tableInverter = new JScrollPane();    
    /** JScrollPane tableSTS: The STS table */
    static JScrollPane tableSTS = new JScrollPane();
    /** JScrollPane tableRectifier: The Rectifier table */
    static JScrollPane tableRectifier = new JScrollPane();
    
    /** JButton DownParaB */
    static JButton DownParaB  = null;
            
    /** CalendarB */
    static JButton CalendarB  = null;
    
    /** Event Action Setup */
    static JButton EvtActB = null;
    
    /** EvtLogB */
    static JButton EvtLogB = null;
    
    /** DataLogB */
    static JButton DataLogB = null;
    
    /** JButton HelpB */
    static JButton HelpB    = null;
    
    /** JButton PKHttpB */
    static JButton PKHttpB  = null;
    
    /** "Searching ..." */
    static JLabel labelSearching = null;
    
    /** "Info. Security ..." */
    static JLabel labelInfosec = null;
    
    /** JPanel panelToolbar */
    static JPanel panelToolbar;
    
    
    /** int selPortIndex: The selected port index */
    static int selPortIndex = 0;
    
    /** int selUPSIndex: The selected UPS index of one port */
    static int selUPSIndex = 0;
    
    /** JToolBar toolBar:  base toolbar */
    static JToolBar toolBar;
    
    /** JMenuItem menuUPSExit: exit */
    static JMenuItem menuUPSExit;
    /** JMenu menuSystem: system */
    static JMenu menuSystem;
    /** JMenu menuMonitor: Monitor */
    static JMenu menuMonitor;    
    /** Custom Agent List */
    static JMenuItem menuCustomAgent;
    /** Auto Search UPS */
    static JMenuItem menuAutoSearchUPS;
    /** JMenuItem menuCOMPortSetting */
    static JMenuItem menuCOMPortSetting;
    
    // Setup
    /** JMenu menuSetup: Setup */
    static JMenu menuSetup;    
    /** static JMenuItem menuSetupByManagement */
    static JMenuItem menuSetupByManagement;

    /** static JMenuItem menuSetupEventSetup */
    static JMenuItem menuSetupEventSetup;    
    /** static JMenuItem menuSetupShutdownArgument */
    static JMenuItem menuSetupShutdownArgument;
    
    /** Records */
    static JMenuItem menuSetupRecords;

    /** SMTP setup */
    static JMenuItem menuSetupSMTPSetup;
    /** SMS setup */
    static JMenuItem menuSetupSMSSetup;
    /** Agent Permission Setup */
    static JMenuItem menuSetupAgentPermissionSetup;
    
    static JMenuItem menuSetupModel;

    // Preference    
    /** JMenu menuPreference */
    static JMenu menuPreference;
    /** JMenu menuPreferenceBottomImage */
    static JMenu menuPreferenceBottomImage;
    static JRadioButtonMenuItem menuBottomImage1;
    static JRadioButtonMenuItem menuBottomImage2;
    static JRadioButtonMenuItem menuBottomImage3;
    static JRadioButtonMenuItem menuBottomImage4;
    static JRadioButtonMenuItem menuBottomImage5;
    static JRadioButtonMenuItem menuBottomImage6;
    /** JMenu menuPreferenceTemp:Temprature change */
    static JMenu menuPreferenceTemp;
    
    static JRadioButtonMenuItem menuTempC;
    static JRadioButtonMenuItem menuTempF;
    
    /** JMenu menuPreferenceDateFormat */
    static JMenu menuPreferenceDateFormat;
    static JRadioButtonMenuItem menuDateFormat1;
    static JRadioButtonMenuItem menuDateFormat2;
    static JRadioButtonMenuItem menuDateFormat3;
    static JMenuItem menuPreferenceAdvance;
    
    // Help
    /** JMenu menuHelp: Help menu */
    static JMenu menuHelp;
    static JMenuItem menuHelpAbout;                                                                
    /** Help Contents */
    static JMenuItem menuHelpContent;
    
    // Control
    /** JMenu menuControl: Control menu */
    static JMenu menuControl;
    static JMenuItem menuScheduleShutdown;
    /** JMenuItem menuControlImmediately */
    static JMenuItem menuControlImmediately;
    /** JMenuItem menuControlCancelTest */
    static JMenuItem menuControlCancelTest;
    /** JMenuItem menuControlUPSCtlPara */
    static JMenuItem menuControlUPSCtlPara;
    /** JMenuItem menuControlCalendar */
    static JMenuItem menuControlCalendar;    
    
    static JMenuItem menuControlBatteryCtlPara;
    static JMenuItem menuScheduleTest;
    
    
    static JMenuItem menuControlLight;
    static JMenuItem menuControlOutlet;
    
    // Logs
    /** JMenu menuLogs:  Logs */
    static JMenu menuLogs;
    /** JMenuItem menuLogsEvent */
    static JMenuItem menuLogsEvent;
    /** JMenuItem menuLogsData */
    static JMenuItem menuLogsData;
    
    static JMenuItem menuDeviceInternalAlarm;
    
    // Language
    /** JMenu menuLanguage */
    static JMenu menuLanguage;
    static JRadioButtonMenuItem menuLanguageEnglish;
    static JRadioButtonMenuItem menuLanguageChineseTW;
    static JRadioButtonMenuItem menuLanguageChineseCN;
    static JRadioButtonMenuItem menuLanguageGerman;    
    static JRadioButtonMenuItem menuLanguageFrench;
    static JRadioButtonMenuItem menuLanguageItalian;
    static JRadioButtonMenuItem menuLanguageSpanish;
    static JRadioButtonMenuItem menuLanguagePolish;    
    static JRadioButtonMenuItem menuLanguageTurkish;    
    static JRadioButtonMenuItem menuLanguageRussian;
    static JRadioButtonMenuItem menuLanguagePortuguese  = null;
    static JRadioButtonMenuItem menuLanguageIranian     = null;
    static JRadioButtonMenuItem menuLanguageThai        = null;
    static JRadioButtonMenuItem menuLanguageJapanese    = null;
    
    static JMenu menuLogin = null;
    static JCheckBoxMenuItem menuSystemRemoteCtl = null;

    static JMenuItem menuWebControl;

    
    // Menu Bar
    /** JMenuBar menuBar1 */
    static JMenuBar menuBar1;

    /**
     * cardLayout and paneRight are created together in initPaneRight. The show methods use both,
     * so they must not be called before it.
     */
    static CardLayout cardLayout;
    static JPanel paneRight;
    /**
     * This holds the name of the card last shown by a show method, and stays null until one of
     * them has run.
     */
    public static String currentCardName;
    
    public static Style style;
    
    
    // true when any of the warning status bits is set
    boolean checkWarnIconSMR(int iStatus)
    {
      // 0x80000000 is the int sign bit, so this literal is Integer.MIN_VALUE. It still works as a
      // one-bit mask, but any rewrite that compares masks numerically must treat it as negative.
      if((sutil.sCheckUPSStatus(iStatus, 0x80000000)==1) ||
       (sutil.sCheckUPSStatus(iStatus, 0x10000000)==1) ||
       (sutil.sCheckUPSStatus(iStatus, 0x08000000)==1) ||
       (sutil.sCheckUPSStatus(iStatus, 0x20000000)==1) ||
       (sutil.sCheckUPSStatus(iStatus, 0x02000000)==1) ||
       (sutil.sCheckUPSStatus(iStatus, 0x00000008)==1) ||
       (sutil.sCheckUPSStatus(iStatus, 0x00000004)==1) ||
       (sutil.sCheckUPSStatus(iStatus, 0x00000002)==1) ||
       (sutil.sCheckUPSStatus(iStatus, 0x00000001)==1))
        return true;
     else
        return false;
    }
    
    // true when any warning bit is set or bit 0x00020000 is cleared
    boolean checkWarnIconATS(int atsValue)
    {
      // All but one clause flag a bit that is set. 0x00020000 is the exception: the icon is raised
      // when that bit is cleared. Keep that clause comparing against 0 if the list is reordered.
      if((sutil.sCheckUPSStatus(atsValue, 0x10000000)==1) || 
       (sutil.sCheckUPSStatus(atsValue, 0x00000004)==1) || 
       (sutil.sCheckUPSStatus(atsValue, 0x00000008)==1) ||
       (sutil.sCheckUPSStatus(atsValue, 0x00000010)==1) ||
       (sutil.sCheckUPSStatus(atsValue, 0x00000040)==1) ||
       (sutil.sCheckUPSStatus(atsValue, 0x00000080)==1) ||
       (sutil.sCheckUPSStatus(atsValue, 0x00000100)==1) ||
       (sutil.sCheckUPSStatus(atsValue, 0x00000200)==1) ||
       (sutil.sCheckUPSStatus(atsValue, 0x00000800)==1) ||
       (sutil.sCheckUPSStatus(atsValue, 0x00001000)==1) ||
       (sutil.sCheckUPSStatus(atsValue, 0x00002000)==1) ||
       (sutil.sCheckUPSStatus(atsValue, 0x00004000)==1) ||
       (sutil.sCheckUPSStatus(atsValue, 0x00020000)==0) ||
       (sutil.sCheckUPSStatus(atsValue, 0x00000400)==1))          
        return true;
     else
        return false;
    }

    /**
     * The order matters: column widths are saved, mautil is told (codes 131 and 133), the RMI
     * server is stopped, and only then does the JVM end.
     */
    public void stopManager()
    {
        // Column widths are saved first because System.exit below ends the process and nothing
        // later can save them.
        ManagerSnmp.deviceTable.saveColumnWidth();
        
        mautil.masetData(osName, 131, 0, "", -1L, 0);
        mautil.masetData(osName, 133, 0, "", -1L, 0);
         
        (new mautil()).exitRMIServer(osName);//kill Server
        // System.exit never returns, so any cleanup added to this method has to go before this
        // line.
        System.exit(0);//End Manager2
    }
    
    
     /**
      * style must be set before this runs, since the bounds come from it. dp and
      * ManagerSnmp.deviceTable are added as cards, so they must be created first as well.
      */
     private void initPaneRight()
     {
         paneRight = new JPanel();
         // The left edge sits at TREEVIEW_WIDTH (160 by default) and the top at y = 40. Width and
         // height come from the current style.
         paneRight.setBounds(TREEVIEW_WIDTH, 40, style.getDefaultPanelWidth(), style.getDefaultPanelHeight());
         cardLayout = new CardLayout();
         paneRight.setLayout(cardLayout);         
         // These card names are the keys the show methods pass to cardLayout.show. CardLayout.show
         // does nothing for an unknown name, so renaming a card here without renaming it there
         // silently leaves the old card visible.
         paneRight.add(tableInverter, "tableInverter");
         paneRight.add(Manager2.tableSTS, "tableSTS");
         paneRight.add(Manager2.tableRectifier, "tableRectifier");
         paneRight.add(ManagerSnmp.deviceTable, "table");    
         paneRight.add(dp, "chart");    
     }
     
     protected void showTable()
     {
       // The table is reset before it is shown, so stale rows from an earlier visit are not
       // displayed.
       ManagerSnmp.deviceTable.resetTable();    
       
       cardLayout.show(paneRight, "table");            
       
       // currentCardName is kept equal to the card just shown. Each show method updates it right
       // after cardLayout.show.
       currentCardName = "table";
       
       // Only this view sets deviceTable running. Every other show method sets it false, so table
       // updates stop whenever another card is in front.
       ManagerSnmp.deviceTable.setRunning(true);
       ManagerSnmp.deviceTable.update();
       f.getContentPane().repaint();         
     }
     
     protected void showChart()     
     {
       cardLayout.show(paneRight, "chart");            
       currentCardName = "chart";
       ManagerSnmp.deviceTable.setRunning(false);
       f.getContentPane().repaint();  
       
       // This runs after the chart card is visible. It uses the current selPortIndex and
       // selUPSIndex, so the selection must be set before showChart is called.
       updateFlowDrawing();
     }
     
     protected void showTableSTS()
     {
       cardLayout.show(paneRight, "tableSTS");            
       currentCardName = "tableSTS";
       ManagerSnmp.deviceTable.setRunning(false);      
       f.getContentPane().repaint();                  
     }
     
     protected void showTableInverter()
     {
       cardLayout.show(paneRight, "tableInverter");     
       currentCardName = "tableInverter";
       ManagerSnmp.deviceTable.setRunning(false);
       f.getContentPane().repaint();             
     }
     
     protected void showTableRectifier()
     {
       cardLayout.show(paneRight, "tableRectifier");           
       currentCardName = "tableRectifier";
       ManagerSnmp.deviceTable.setRunning(false);
      f.getContentPane().repaint();   
     }
 
    
      /**
       * This only creates the toolbar, buttons, labels and menu objects. Text, listeners and
       * placement are not set here, and every field it assigns stays null until it runs.
       */
      private void initComponents() {                                                                                 
        // UPS Tree UI
        TreeManager.instance.init();
        
        // JToolBar
        toolBar = new JToolBar();
        
        // JMenuBar
        menuBar1 = new javax.swing.JMenuBar();        
        
        // Mgr2
        DownParaB  = new JButton();
        CalendarB = new JButton();
        EvtActB = new JButton();
        EvtLogB=new JButton();
        DataLogB = new JButton();
        HelpB = new JButton();
        PKHttpB   = new JButton();
        
        labelSearching = new JLabel();        
        labelInfosec = new JLabel();     
        
        panelToolbar = new JPanel();

        // JMenuItem
        menuUPSExit = new javax.swing.JMenuItem();
        // System
        menuSystem = new javax.swing.JMenu();
        
        //Monitor
        menuMonitor = new javax.swing.JMenu();
        menuCustomAgent = new javax.swing.JMenuItem();
        menuAutoSearchUPS     = new javax.swing.JMenuItem();
        menuCOMPortSetting    = new javax.swing.JMenuItem();

        // Setup
        menuSetup        = new javax.swing.JMenu();
        menuSetupByManagement       = new javax.swing.JMenuItem();        
                
        menuSetupEventSetup = new javax.swing.JMenuItem();
        
        menuSetupShutdownArgument = new javax.swing.JMenuItem();
        
        menuSetupRecords = (new JMenuItem());
        
        menuSetupSMTPSetup = new javax.swing.JMenuItem();
        menuSetupSMSSetup = new javax.swing.JMenuItem();
        menuSetupAgentPermissionSetup = new javax.swing.JMenuItem();
        
        
        menuSetupModel = new javax.swing.JMenuItem();

        // Preference Menu
        menuPreference          = new javax.swing.JMenu();
        menuPreferenceBottomImage = new javax.swing.JMenu();
        menuBottomImage1 = new javax.swing.JRadioButtonMenuItem();
        menuBottomImage2 = new javax.swing.JRadioButtonMenuItem();
        menuBottomImage3 = new javax.swing.JRadioButtonMenuItem();
        menuBottomImage4 = new javax.swing.JRadioButtonMenuItem();
        menuBottomImage5 = new javax.swing.JRadioButtonMenuItem();
        menuBottomImage6 = new javax.swing.JRadioButtonMenuItem();
        
        menuPreferenceTemp      = new javax.swing.JMenu();
        menuTempC = new javax.swing.JRadioButtonMenuItem();
        menuTempF = new javax.swing.JRadioButtonMenuItem();
        
        menuPreferenceDateFormat = new javax.swing.JMenu();
        menuDateFormat1 = new javax.swing.JRadioButtonMenuItem();
        menuDateFormat2 = new javax.swing.JRadioButtonMenuItem();
        menuDateFormat3 = new javax.swing.JRadioButtonMenuItem();
        
        menuPreferenceAdvance = new javax.swing.JMenuItem();

        // Help
        menuHelp         = new javax.swing.JMenu();
        
        menuHelpAbout = new javax.swing.JMenuItem();
        
        menuHelpContent = new javax.swing.JMenuItem();

        // Control Menu
        menuControl      = new javax.swing.JMenu();
        
        menuScheduleShutdown = new JMenuItem();
        menuControlImmediately = new JMenuItem();
        
        menuControlCancelTest = new javax.swing.JMenuItem();
        menuControlUPSCtlPara = new javax.swing.JMenuItem();
        menuControlBatteryCtlPara = new javax.swing.JMenuItem();
        menuControlCalendar = new javax.swing.JMenuItem();

        menuScheduleTest = new JMenuItem();
                
        menuControlLight = new javax.swing.JMenuItem();        
        menuControlOutlet = new javax.swing.JMenuItem();
        
        //Log
        menuLogs         = new javax.swing.JMenu();
               
        menuLogsEvent = new javax.swing.JMenuItem();
        
        menuLogsData = new javax.swing.JMenuItem();
        
        menuDeviceInternalAlarm      = new javax.swing.JMenuItem();
        
        // Language
        menuLanguage    = new javax.swing.JMenu();
        
        menuLanguageEnglish = new javax.swing.JRadioButtonMenuItem();
        menuLanguageChineseTW = new javax.swing.JRadioButtonMenuItem();
        menuLanguageChineseCN = new javax.swing.JRadioButtonMenuItem();
        menuLanguageGerman = new javax.swing.JRadioButtonMenuItem();        
        menuLanguageFrench = new javax.swing.JRadioButtonMenuItem();
        menuLanguageItalian = new javax.swing.JRadioButtonMenuItem();        
        menuLanguageSpanish = new javax.swing.JRadioButtonMenuItem();
        menuLanguagePolish = new javax.swing.JRadioButtonMenuItem();        
        menuLanguageTurkish = new javax.swing.JRadioButtonMenuItem();
        menuLanguageRussian = new javax.swing.JRadioButtonMenuItem();
        menuLanguagePortuguese = new javax.swing.JRadioButtonMenuItem();       
        
        menuLanguageIranian = new javax.swing.JRadioButtonMenuItem();        
        menuLanguageThai = new JRadioButtonMenuItem();
        menuLanguageJapanese = new JRadioButtonMenuItem();
       
        menuLogin = new javax.swing.JMenu();
        menuSystemRemoteCtl = new javax.swing.JCheckBoxMenuItem();
        menuWebControl = new javax.swing.JMenuItem();
        
    }
    
    
    /**
     * A null dialog is ignored. Otherwise the dialog is centred over the frame and shown modally.
     */
    private void showDialog(JDialog dlg) {
        if (dlg == null) return;
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        // If centring would put the dialog top at or above y = 0, its top is aligned with the
        // frame top instead. For a 800x600 frame at (100,50) and a 400x300 dialog: x =
        // (800-400)/2+100 = 300 and y = (600-300)/2+50 = 200. For a 300-high frame at y = 50 with
        // a 700-high dialog: (300-700)/2+50 = -150, so y falls back to 50. x is never clamped.
        if((frmSize.height-dlgSize.height)/2+loc.y>0)
           dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        else
           dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, loc.y); 
        // Modality is set before show, so show blocks this caller until the dialog is closed.
        dlg.setModal(true);
        dlg.show();
    }    
    
    
    
    public void menuHelpAbout_actionPerformed(ActionEvent e) {        
        showDialog(new Dialog_About(f));
    }
    
    
    /**
     * This sends codes 723 and 724 for the selected port and UPS, using ViewBuffer as the last
     * argument. The two calls are issued in this order every time the chart is shown.
     */
    private void updateFlowDrawing(){        
        mautil.masetUPSInfoData(Manager2.osName, 723, 1, "",-1L, Manager2.selPortIndex, Manager2.selUPSIndex, -1, ViewBuffer);
        mautil.masetUPSInfoData(Manager2.osName, 724, 1, "",-1L, Manager2.selPortIndex, Manager2.selUPSIndex, -1, ViewBuffer);                    
    }
    
    public void setSelUPSIndex(int upsIndex) {
        // selUPSIndex is static, so this.selUPSIndex writes the one field shared by all instances
        // and by static code, not a per-instance copy.
        this.selUPSIndex = upsIndex;
    }            
    
    public void setSelPortIndex(int portIndex) {
        // selPortIndex is static as well. Setting it through any instance changes the index that
        // updateFlowDrawing reads for everyone.
        this.selPortIndex = portIndex;
    }    
    
}
