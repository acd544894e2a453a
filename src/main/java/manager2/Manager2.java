package manager2;

import com.borland.jbcl.layout.XYLayout;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.Locale;
import java.util.ResourceBundle;
import javax.swing.ButtonGroup;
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
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import manager2.gui.style.BorriStyle;
import manager2.gui.style.Style;
import sclass.SVersionClass;

import privozo.sutil;

import jalnono.SimpleRMIInterface;
import java.net.URL;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import sclass.Products;
import common.StatusTool;
import java.awt.event.FocusEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import beans.AgentManager;
import beans.Device;
import beans.Port;
import beans.RemoteAgent;
import java.io.IOException;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.ImageIcon;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import manager2.table.DeviceListPane;
import monitor1.snmpm.WinpSearchIO;

/**
 * Implements Runnable so start can run this object on its own thread. Apart from that thread
 * reference and three column-name arrays, all state is static. A fresh Manager2, such as the ones
 * the toolbar listeners, the window listener and fileExit_actionPerformed create, therefore works
 * on exactly the same menus, selection and data as instance.
 */
public class Manager2 implements Runnable {
    /**
     * RMI server connection. main calls startRMIClient; if this is still null it starts a server,
     * retries the client, and exits with -1 if it remains null.
     */
    public static SimpleRMIInterface myServerObject = null;
    /**
     * Operating system code. main sets it from sutil.getosName and exits when it is 0. It then
     * writes it under key 107 and reloads it from there, and every mautil data call in this class
     * passes it as the first argument.
     */
    public static int osName;
    // Language setting
    static Locale currentLocale;
    // Language resource bundle
    public static ResourceBundle resManager = null;
    /**
     * Data buffer the view shows. 0 is the local agent: main sets it, and the local-only branches
     * test for it. 3 is handled on its own: EvtLogB shows ManagerSnmp.showSnmpLogs, and the focus
     * handlers disable the control, auto-search and COM port items. Other values are passed to
     * AgentManager.getAgents and to the remote masnmputil calls.
     */
    static int ViewBuffer = 0;
	static String ViewBufferIP = "";
	/**
	 * Source address. main copies it into SNMPMgr.replyBindIP, and restartSNMP copies it there
	 * again.
	 */
	static String ViewBufferIPSrc = "";
	/**
	 * Host name passed to mautil.maSetTitle. It starts as localHostName and is reset in the title
	 * after language changes and after the administrator login is dropped.
	 */
	static String ViewBufferName = "";
    // Local host address
    static String localHostAddress = sutil.getLocalHostAddressUpdated();

    /**
     * Filled in by main from sutil.getLocalHostNameUpdated once osName is known, then copied into
     * ViewBufferName.
     */
    public static String localHostName = "";
    /**
     * Main window, created when the class loads. Every dialog here takes it as owner and is
     * positioned from its current size and location. After loading, JOptionPane uses it as root
     * frame in place of the progress window.
     */
    public static JFrame f = new JFrame(SVersionClass.getProductName() + " -- Manager2");  /* Title setting */
    /**
     * Split pane divider position and x offset of the chart and right panel. main lowers it to 150
     * for OS codes 8 and 24 before the layout is built.
     */
    static int TREEVIEW_WIDTH = 160;
    /**
     * Chart panel, created in main after the SNMP manager. start, initPaneRight and the window
     * listeners use it, so none of them may run before main has set it.
     */
    public static DemoPanel dp = null;
    /**
     * Background choice 0 to 5, matching menuBottomImage1 to menuBottomImage6. main loads it from
     * key 404, and updateBottomImage stores it back under the same key.
     */
    static int BottomImage = 0;
    /**
     * Thread started by start; stop and run clear it.
     */
    private Thread thread;
    // Inverter table
    static JScrollPane tableInverter = new JScrollPane();
    static JTable jTableInverter = new JTable();
    String[] columnInverter = new String[20];
    // STS table
    static JScrollPane tableSTS = new JScrollPane();
    static JTable jTableSTS = new JTable();
    String[] columnSTS = new String[25];
    // Rectifier table
    static JScrollPane tableRectifier = new JScrollPane();
    static JTable jTableRectifier = new JTable();
    String[] columnRectifier = new String[12];

    JPanel contentPane;
    // Toolbar buttons and labels
    static javax.swing.JButton DownParaB = null;
    static javax.swing.JButton CalendarB = null;
    static javax.swing.JButton EvtActB = null;
    static javax.swing.JButton EvtLogB = null;
    static javax.swing.JButton DataLogB = null;
    static javax.swing.JButton HelpB = null;
    static javax.swing.JButton PKHttpB = null;
    /**
     * Text is non-empty only while a searching or re-addressing message is shown. updateMessages
     * uses that to decide whether to retranslate it and rebuild the toolbar.
     */
    static JLabel labelSearching = null;
    static JLabel labelInfosec = null;
    /**
     * Holds toolBar under the XYLayout that main sets, and is added to the north side of the
     * frame.
     */
    static javax.swing.JPanel panelToolbar;
    static XYLayout xYLayout1 = new XYLayout();
    /**
     * Language code 0 to 13, as assigned by the language handlers: 0 English, 1 Chinese
     * traditional, 2 Japanese, 3 Chinese simplified, 4 German through 13 Thai. main replaces this
     * default with the value from key 1101.
     */
    static int Language = 3;
    /**
     * Protocol code of the selected device, set by the tree selection handlers. It chooses the
     * control dialog and the cancel-test argument, and decides which Control items are enabled.
     */
    static int Protocol = 0;
    /**
     * Date format 0 to 2, matching menuDateFormat1 to 3. updateMessages reloads it from key 1102
     * each time it runs.
     */
    static int DateFormat = 0;
    /**
     * Port index and device index of the current selection. Every per-device data call and both
     * redraw keys use them.
     */
    static int selPortIndex = 0;
    static int selUPSIndex = 0;
    static int selCabinetIndex = 0;
    /**
     * Set to 0 by the module drawing handlers when a module node is selected.
     */
    static int selCabinetSelect = 0;
    /**
     * Port node name of the selection, taken from UPSInfo or from the tree node text.
     */
    static String sPortName = "";
    static javax.swing.JToolBar toolBar;
    /**
     * Text colors. main replaces the first three with RGB triples read from keys 439 to 447;
     * color_disable keeps its default.
     */
    public static Color color_general = Color.black;
    public static Color color_data = Color.blue;
    public static Color color_warn = Color.red;
    public static Color color_disable = Color.gray;
    static javax.swing.JMenuItem menuUPSExit;
    static javax.swing.JMenu menuSystem;
    static javax.swing.JMenu menuMonitor;
    static javax.swing.JMenuItem menuCustomAgent;
    static javax.swing.JMenuItem menuAutoSearchUPS;
    static javax.swing.JMenuItem menuCOMPortSetting;
    static javax.swing.JMenu menuSetup;
    static javax.swing.JMenuItem menuSetupByManagement;
    static javax.swing.JMenuItem menuSetupEventSetup;
    static javax.swing.JMenuItem menuSetupShutdownArgument;
    static javax.swing.JMenuItem menuSetupRecords;
    static javax.swing.JMenuItem menuSetupSMTPSetup;
    static javax.swing.JMenuItem menuSetupSMSSetup;
    static javax.swing.JMenuItem menuSetupAgentPermissionSetup;
    static javax.swing.JMenuItem menuSetupModel;
    static JMenu menuPreference;
    static javax.swing.JMenu menuPreferenceBottomImage;
    static javax.swing.JRadioButtonMenuItem menuBottomImage1;
    static javax.swing.JRadioButtonMenuItem menuBottomImage2;
    static javax.swing.JRadioButtonMenuItem menuBottomImage3;
    static javax.swing.JRadioButtonMenuItem menuBottomImage4;
    static javax.swing.JRadioButtonMenuItem menuBottomImage5;
    static javax.swing.JRadioButtonMenuItem menuBottomImage6;
    static javax.swing.JMenu menuPreferenceTemp;
    static javax.swing.JRadioButtonMenuItem menuTempC;
    static javax.swing.JRadioButtonMenuItem menuTempF;
    static javax.swing.JMenu menuPreferenceDateFormat;
    static javax.swing.JRadioButtonMenuItem menuDateFormat1;
    static javax.swing.JRadioButtonMenuItem menuDateFormat2;
    static javax.swing.JRadioButtonMenuItem menuDateFormat3;
    // ***********Button Group for RadioButtonMenuItem*************
    private static javax.swing.ButtonGroup languageGroup = new javax.swing.ButtonGroup();
    /**
     * Each ButtonGroup lets only one radio item in its submenu be selected. createMenuBar fills
     * the groups and then selects the item matching the stored value.
     */
    private static javax.swing.ButtonGroup bottomImgGroup = new javax.swing.ButtonGroup();
    private static javax.swing.ButtonGroup tempGroup = new javax.swing.ButtonGroup();
    private static javax.swing.ButtonGroup dateformatGroup = new javax.swing.ButtonGroup();
    // *******************************************
    static javax.swing.JMenuItem menuPreferenceAdvance;
    static javax.swing.JMenu menuHelp;
    static javax.swing.JMenuItem menuHelpAbout;
    static javax.swing.JMenuItem menuHelpContent;
    static javax.swing.JMenu menuControl;
    static javax.swing.JMenuItem menuScheduleShutdown;
    static javax.swing.JMenuItem menuControlImmediately;
    static javax.swing.JMenuItem menuControlCancelTest;
    static javax.swing.JMenuItem menuControlUPSCtlPara;
    static javax.swing.JMenuItem menuControlCalendar;
    static javax.swing.JMenuItem menuControlBatteryCtlPara;
    static javax.swing.JMenuItem menuScheduleTest;
    static javax.swing.JMenuItem menuControlLight;
    static javax.swing.JMenuItem menuControlOutlet;

    static javax.swing.JMenu menuLogs;
    static javax.swing.JMenuItem menuLogsEvent;
    static javax.swing.JMenuItem menuLogsData;
    static javax.swing.JMenuItem menuDeviceInternalAlarm;

    static javax.swing.JMenu menuLanguage;
    static javax.swing.JRadioButtonMenuItem menuLanguageEnglish;
    static javax.swing.JRadioButtonMenuItem menuLanguageChineseTW;
    static javax.swing.JRadioButtonMenuItem menuLanguageChineseCN;
    static javax.swing.JRadioButtonMenuItem menuLanguageGerman;
    static javax.swing.JRadioButtonMenuItem menuLanguageFrench;
    static javax.swing.JRadioButtonMenuItem menuLanguageItalian;
    static javax.swing.JRadioButtonMenuItem menuLanguageSpanish;
    static javax.swing.JRadioButtonMenuItem menuLanguagePolish;
    static javax.swing.JRadioButtonMenuItem menuLanguageTurkish;
    static javax.swing.JRadioButtonMenuItem menuLanguageRussian;
    static javax.swing.JRadioButtonMenuItem menuLanguagePortuguese = null;
    static javax.swing.JRadioButtonMenuItem menuLanguageIranian = null;
    static javax.swing.JRadioButtonMenuItem menuLanguageThai = null;
    static javax.swing.JRadioButtonMenuItem menuLanguageJapanese = null;


    static javax.swing.JMenu menuLogin = null;
    static javax.swing.JCheckBoxMenuItem menuSystemRemoteCtl = null;
    static javax.swing.JMenuItem menuWebControl;

    /* Font Setting */
    static Font cclFont;

    static JMenuBar menuBar1;
    /**
     * Administrator login state for the viewed agent. It gates the login entry, agent permission,
     * auto-search and Cancel Test. acceptRemoteCtl_actionPerformed clears it when remote control
     * is revoked on a remote view, and main starts with mautil.resetAdministrator.
     */
    static boolean administrator = false;
    /**
     * Shared object that main uses for initComponents, createMenuBar, initPaneRight and showTable.
     * It is created during class initialization, before main runs.
     */
    public static Manager2 instance = new Manager2();
    /**
     * Split pane with the tree on the left and paneRight on the right. The second argument turns
     * on continuous layout while the divider is dragged.
     */
    static JSplitPane mainPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true);
    // Right panel uses a CardLayout to switch between chart and table views
    static CardLayout cardLayout;
    /**
     * Right-side panel whose CardLayout shows one of the five cards that initPaneRight registers.
     */
    static JPanel paneRight;
    /**
     * Name of the card last shown by the show methods. It stays empty until showTable runs in
     * main. Many checks compare it with literal strings equal to the constants below.
     */
    public static String currentCardName = "";
    /**
     * These names must match those that initPaneRight registers with cardLayout; CardLayout.show
     * does nothing for a name it does not know.
     */
    public static final String CARD_NAME_CHART = "chart";
    public static final String CARD_NAME_TABLE = "table";
    public static final String CARD_NAME_TABLE_STS = "tableSTS";
    public static final String CARD_NAME_TABLE_INVERTER = "tableInverter";
    public static final String CARD_NAME_TABLE_RECTIFIER = "tableRectifier";
    /**
     * Supplies the UI defaults, the font and the default frame and panel sizes used in main and
     * initPaneRight.
     */
    public static Style style = new BorriStyle();
    public static int ViewOSName;
    static int testManagerExit = 0;

    static boolean bSearching = false;

    static boolean bTableSel = false;

    /**
     * Runs this object on a new maximum-priority thread named after dp.surface.name, so dp must
     * already be set. The reference is kept so that stop can clear it.
     */
    public void start() {
        thread = new Thread(this);
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.setName("Printing " + dp.surface.name);
        thread.start();
    }

    /**
     * Clears the thread reference and wakes any thread waiting on this object. The method is
     * synchronized because notifyAll requires holding the object's monitor.
     */
    public synchronized void stop() {
        thread = null;
        notifyAll();
    }

    /**
     * Records whether the chart surface currently has a thread, then clears the thread reference;
     * the thread ends as soon as this returns.
     */
    public void run() {
        boolean stopped = false;
        if (dp.surface.thread != null) {  // printing thread is running
            stopped = true;
        }
        thread = null;

    }

    /**
     * Listener for the administrator login entry. The dialog is deferred to a later event-queue
     * turn, so the current action event finishes before the modal dialog blocks.
     */
    public void menuSetupByManagement_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuSetupByManagement_actionPerformed();
            }
        });
    }
    /**
     * Centers the login dialog on the frame. For an 800x600 frame at (100,50) and a 400x300
     * dialog, x = (800-400)/2+100 = 300 and y = (600-300)/2+50 = 200. Nothing is clamped, so a
     * dialog larger than the frame can start above or left of it.
     */
    private void menuSetupByManagement_actionPerformed() {
        Dialog_Root dlg = new Dialog_Root(f);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        // show on a modal dialog blocks this event until the dialog closes.
        dlg.show();
    }

    /**
     * Listener for the event setup entry, which createMenuBar places under Control. EvtActB opens
     * the same dialog.
     */
    public void menuSetupEventSetup_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuSetupEventSetup_actionPerformed();
            }
        });
    }

    /**
     * Opens the event setting dialog centered on the frame, without clamping.
     */
    private void menuSetupEventSetup_actionPerformed() {
        Dialog_EventSetting1 dlg = new Dialog_EventSetting1(f);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.show();
    }

    /**
     * Listener for the shutdown settings entry under Control. DownParaB opens the same dialog
     * directly.
     */
    public void menuSetupShutdownArgument_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuSetupShutdownArgument_actionPerformed();
            }
        });
    }

    /**
     * Same centering, but y is clamped to 0. A 700-high dialog over a 600-high frame at y=20 gives
     * (600-700)/2+20 = -30, which becomes 0; x is never clamped.
     */
    private void menuSetupShutdownArgument_actionPerformed() {
        Dialog_Settings dlg = new Dialog_Settings(f);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        int y = (frmSize.height - dlgSize.height) / 2 + loc.y;
        if (y < 0) {
            y = 0;
        }
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, y);
        dlg.setModal(true);
        dlg.show();
    }

    /**
     * Listener for the records entry, which createMenuBar places in the Logs menu.
     */
    public void menuSetupRecords_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuSetupRecords_actionPerformed();
            }
        });
    }

    /**
     * Opens the history dialog centered on the frame, without clamping.
     */
    private void menuSetupRecords_actionPerformed() {
        Dialog_History dlg = new Dialog_History(f);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.show();
    }
    /**
     * No menu item or button in this class is wired to this handler; it still defers like the
     * others.
     */
    public void menuToolBroadcast_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuToolBroadcast_actionPerformed();
            }
        });
    }
    /**
     * Broadcast dialog with y clamped to 0, as in the shutdown settings dialog.
     */
    private void menuToolBroadcast_actionPerformed() {
        Dialog_Broadcast dlg = new Dialog_Broadcast(f);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        int y = (frmSize.height - dlgSize.height) / 2 + loc.y;
        if (y < 0) {
            y = 0;
        }
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, y);
        dlg.setModal(true);
        dlg.show();
    }
    /**
     * Listener for the mail settings entry in the Setup menu.
     */
    public void menuSetupSMTPSetup_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuSetupSMTPSetup_actionPerformed();
            }
        });
    }

    /**
     * Mail settings dialog with y clamped to 0, so a tall dialog never starts above the screen
     * top.
     */
    private void menuSetupSMTPSetup_actionPerformed() {
        Dialog_EMail dlg = new Dialog_EMail(f);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        int y = (frmSize.height - dlgSize.height) / 2 + loc.y;
        if (y < 0) {
            y = 0;
        }
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, y);
        dlg.setModal(true);
        dlg.show();
    }

    /**
     * Listener for the SMS settings entry in the Setup menu.
     */
    public void menuSetupSMSSetup_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuSetupSMSSetup_actionPerformed();
            }
        });
    }

    /**
     * Opens the SMS settings dialog centered on the frame, without clamping.
     */
    private void menuSetupSMSSetup_actionPerformed() {
        Dialog_SMSSettings2 dlg = new Dialog_SMSSettings2(f);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.show();
    }

    /**
     * Unlike most entries, this one runs directly in the action event instead of going through
     * invokeLater.
     */
    public void menuSetupAgentPermissionSetup_actionPerformed(ActionEvent e) {
        menuSetupAgentPermissionSetup_actionPerformed();
    }

    // Asks for the administrator login first, then opens the agent settings
    private void menuSetupAgentPermissionSetup_actionPerformed() {
        // When not logged in, the modal login dialog opens first. show blocks until it closes, so
        // the second test reads administrator after any change made during the login.
        if ((!administrator)) {
            Dialog_Root dlg = new Dialog_Root(f);
            Dimension dlgSize = dlg.getPreferredSize();
            Dimension frmSize = f.getSize();
            Point loc = f.getLocation();
            dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
            dlg.setModal(true);
            dlg.show();
        }
        // Reached with administrator true. If the login was cancelled or left it false, nothing
        // more opens and the click has no further effect.
        if (administrator) {
            Dialog_AgentSetting dlg = new Dialog_AgentSetting(f);
            Dimension dlgSize = dlg.getPreferredSize();
            Dimension frmSize = f.getSize();
            Point loc = f.getLocation();
            dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
            dlg.setModal(true);
            dlg.show();
        }
    }
    /**
     * Listener for the rename entry, which createMenuBar places under Control.
     */
    public void menuSetupModel_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuSetupModel_actionPerformed();
            }
        });
    }

    /**
     * showDialog centers the rename dialog and keeps its top from rising above the frame's top.
     */
    private void menuSetupModel_actionPerformed() {
        JDialog dlg = new Dialog_Rename(f);
        showDialog(dlg);
    }

    /**
     * Listener for the auto-search entry in the System menu. It is enabled only for buffers 0 to 2
     * with an administrator login.
     */
    public void menuAutoSearchUPS_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuAutoSearchUPS_actionPerformed();
            }
        });
    }

    // Local view: trigger a COM port search on the local agent; remote view: ask the remote agent
    private void menuAutoSearchUPS_actionPerformed() {
        if (ViewBuffer == 0) {
            // Starts a local search only when key 113 reads 0 and key 101 reads 1 for buffer 0. It
            // then sets 113 to 1 and 116 to 0, so further clicks do nothing while 113 stays 1.
            if (mautil.magetDataInt(osName, 113, -1, ViewBuffer) == 0 && mautil.magetDataInt(osName, 101, -1, ViewBuffer) == 1) {
                mautil.masetData(osName, 113, 1, "", -1L, ViewBuffer);
                mautil.masetData(osName, 116, 0, "", -1L, ViewBuffer);
            }
        } else {

            // Remote buffers pass the search request to masnmputil instead of writing keys here.
            masnmputil.masetRemoteAutoSearchComPort();
        }
    }
    /**
     * Listener for the custom agent entry in the Monitor menu.
     */
    public void menuCustomAgent_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuCustomAgent_actionPerformed();
            }
        });
    }

    /**
     * Opens the manual agent dialog centered on the frame.
     */
    private void menuCustomAgent_actionPerformed() {
        Dialog_ManualAgent dlg = new Dialog_ManualAgent(f);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.show();
    }

    /**
     * Listener for the COM port setting entry. The focus handlers enable it only for OS codes that
     * permit it.
     */
    public void menuCOMPortSetting_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuCOMPortSetting_actionPerformed();
            }
        });
    }

    /**
     * Opens the COM port dialog centered on the frame, without clamping.
     */
    private void menuCOMPortSetting_actionPerformed() {
        Dialog_COMPortSetting dlg = new Dialog_COMPortSetting(f);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.show();
    }

    /**
     * Listener for the remote control check box in the Monitor menu. The box's state has already
     * toggled when this runs.
     */
    public void acceptRemoteCtl_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                acceptRemoteCtl_actionPerformed();
            }
        });
    }

    /**
     * Maps the check box to 1 when selected and 0 when cleared. The value is stored under key 261,
     * in buffer 0 for the local view and in ViewBuffer otherwise. menuSystem_focusGained and
     * updateMenuItem read that key back for remote buffers.
     */
    private void acceptRemoteCtl_actionPerformed() {
        int tmpInt = 0; //Cancel
        if (menuSystemRemoteCtl.isSelected()) {
            tmpInt = 1; //Accept
        }

        if (ViewBuffer == 0) {
            mautil.masetData(osName, 261, tmpInt, "", -1L, 0);
        } else {
            mautil.masetData(osName, 261, tmpInt, "", -1L, ViewBuffer);
            // Revoking remote access also drops the administrator login
            if (tmpInt == 0 && administrator) {
                administrator = false;
                // The title is rewritten for the viewed host once the login has been dropped.
                mautil.maSetTitle(ViewBufferName);
            }
            // The remote agent is then told through masnmputil; the local view has no matching
            // call.
            masnmputil.setAcceptRemoteCtl();
        }
    }
    //File | Exit action performed
    public void fileExit_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                fileExit_actionPerformed();
            }
        });
    }
    /**
     * Exits through a fresh Manager2. stopManager touches only static state, so any instance
     * produces the same shutdown.
     */
    private void fileExit_actionPerformed() {
        Manager2 manager = new Manager2();
        manager.stopManager();
    }

  
  /**
   * Wired to the help contents entry; HelpB reaches the same showHelp.
   */
  public void menuHelpContent_actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        menuHelpContent_actionPerformed();
      }
    });
  }

  private void menuHelpContent_actionPerformed() {
    showHelp();
  }

  /**
   * Opens the JavaHelp set for the current Language from the install path stored under key 124.
   * Only codes 1 and 3 get their own folders, and only when Products.supportChinese is true; every
   * other code, including the default branch, uses /en.
   */
  private void showHelp() {
    HelpSet hs = null;
    try {
      ClassLoader loader = this.getClass().getClassLoader();
      // Install path as main wrote it (filePath). It must end with a separator, because help is
      // appended directly.
      String setupPath=mautil.magetDataString(osName, 124, -1, 0);
      String helpPath;
      switch(Language) {
        case 0: //English
          helpPath = "/en"; //Default EN
          break;
        case 1:
          if (Products.supportChinese()) {
            helpPath = "/tch";
          } else {
            helpPath = "/en"; //Default EN
          }
          break;
        case 2:
          helpPath = "/en"; //Default EN
          break;
        case 3:
          if (Products.supportChinese()) {
            helpPath = "/prc";
          } else {
            helpPath = "/en"; //Default EN
          }
          break;
        case 4:
          helpPath = "/en"; //Default EN
          break;
        default:
          helpPath = "/en"; //Default EN
      }
      
      String helpSetURL;
      // A path starting with '/' gets file: and any other path gets file:/. For example, /opt/app/
      // with Language 0 gives file:/opt/app/help/en/Application_Online_Help.hs, and C:/app/ gives
      // file:/C:/app/help/en/Application_Online_Help.hs. An empty path makes charAt throw, and the
      // catch below reports it.
      if(setupPath.charAt(0)=='/') {
        helpSetURL = "file:";
      } else helpSetURL = "file:/";
      helpSetURL += setupPath;

      helpSetURL += "help";
      helpSetURL += helpPath;
      helpSetURL += "/Application_Online_Help.hs";

      URL url = new URL(helpSetURL);
      // The HelpSet is loaded with this class's loader, and its broker opens the help viewer with
      // setDisplayed(true).
      hs = new HelpSet(loader, url);
      HelpBroker hb = hs.createHelpBroker();
      hb.setDisplayed(true);
    } catch (Exception ee) {
      System.out.println( "create helpset error!" + ee.toString() );
      ee.printStackTrace( );
    }
  }


  //***************************mpanel

  //=========================================================
  /**
   * Summary: Opens the event log dialog.
  */
  //=========================================================
  public void LogsEvent_actionPerformed(ActionEvent e) {
    // Wired to the event log entry. EvtLogB opens the same dialog except on buffer 3.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        LogsEvent_actionPerformed();
      }
    });
  }

  /**
   * Opens the event log dialog centered on the frame, without clamping.
   */
  private void LogsEvent_actionPerformed() {
    Dialog_EventLog dlg = new Dialog_EventLog(f);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = f.getSize();
    Point loc = f.getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }

  //=========================================================
  /**
   * Summary: Opens the device internal alarm dialog.
  */
  //=========================================================
  public void DeviceInternalAlarm_actionPerformed(ActionEvent e) {
    // Wired to the internal alarm entry, which is listed only when Products.supportSMR is true.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        DeviceInternalAlarm_actionPerformed();
      }
    });
  }

  /**
   * Opens the internal alarm dialog centered on the frame. updateMenuItem enables the entry only
   * for protocols 14 and 25.
   */
  private void DeviceInternalAlarm_actionPerformed() {
    Dialog_DeviceInternalAlarm dlg = new Dialog_DeviceInternalAlarm(f);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = f.getSize();
    Point loc = f.getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }

  //=========================================================
  /**
   * Summary: Opens the data log dialog.
  */
  //=========================================================
  public void LogsData_actionPerformed(ActionEvent e) {
    // Wired to the data log entry; DataLogB opens the same dialog after its own enable check.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        LogsData_actionPerformed();
      }
    });
  }

  private void LogsData_actionPerformed() {
    Dialog_DataLog dlg = new Dialog_DataLog(f);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = f.getSize();
    Point loc = f.getLocation();

    // keep the dialog's left edge on screen
    int x = (frmSize.width - dlgSize.width) / 2 + loc.x;
    // For example, a 900-wide dialog over an 800-wide frame at x=20 gives (800-900)/2+20 = -30, so
    // x becomes 0. Unlike the settings dialogs, y is not clamped here.
    if (x<0) x = 0;

    dlg.setLocation(x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }
  //=========================================================
  /**
   * Summary: Opens the calendar dialog for scheduled shutdown.
  */
  //=========================================================
  public void ScheduleShutdown_actionPerformed(ActionEvent e) {
    // Wired to the scheduled shutdown entry under Control.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        ScheduleShutdown_actionPerformed();
      }
    });
  }

  private void ScheduleShutdown_actionPerformed() {
    // Mode 1 of Dialog_Calendar2. The scheduled test entry uses mode 0, and the calendar entry and
    // CalendarB use mode 2.
    Dialog_Calendar2 dlg = new Dialog_Calendar2(f, 1);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = f.getSize();
    Point loc = f.getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }


  //=========================================================
  /**
   * Summary: Opens the calendar dialog for scheduled tests.
  */
  //=========================================================
  public void ScheduleTest_actionPerformed(ActionEvent e) {
    // Wired to the scheduled test entry under Control.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        ScheduleTest_actionPerformed();
      }
    });
  }

  private void ScheduleTest_actionPerformed() {
    // Mode 0 of the same calendar dialog that the shutdown and calendar entries use with other
    // modes.
    Dialog_Calendar2 dlg = new Dialog_Calendar2(f, 0);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = f.getSize();
    Point loc = f.getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }




  //=========================================================
  /**
   * Summary: Opens the "Test Now" dialog.
  */
  //=========================================================
  public void TestNow_actionPerformed(ActionEvent e) {
    // Wired to the Test Now entry. menuControl_focusGained disables it when key 601 reads -1.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        TestNow_actionPerformed();
      }
    });
  }

  /**
   * Opens the Test Now dialog centered on the frame.
   */
  private void TestNow_actionPerformed() {
    Dialog_TestNow dlg = new Dialog_TestNow(f);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = f.getSize();
    Point loc = f.getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }



  //***************************Control

  //=========================================================
  /**
   * Summary: Opens the "Calendar" dialog.
  */
  //=========================================================
  public void menuControlCalendar_actionPerformed(ActionEvent e) {
    // Wired to the calendar entry under Control.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        menuControlCalendar_actionPerformed();
      }
    });
  }

  private void menuControlCalendar_actionPerformed() {
    // Mode 2, the same mode CalendarB uses.
    Dialog_Calendar2 dlg = new Dialog_Calendar2(f, 2);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = f.getSize();
    Point loc = f.getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }


  //=========================================================
  /**
   * Summary: "Cancel Testing" is selected.
  */
  //=========================================================
  public static void menuControlCancelTest_actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        menuControlCancelTest_actionPerformed();
      }
    });
  }

  private static void menuControlCancelTest_actionPerformed() {


    int upsIndex=0;
    // Protocols 6, 8, 17 and 9 always address device 0; every other protocol uses the selected
    // device.
    if( (Protocol==6) || (Protocol==8)||(Protocol ==17)||(Protocol==9) ) {
      upsIndex=0;
    } else {
      upsIndex = selUPSIndex;
    }

    if(ViewBuffer == 0)
    {
      int tmpInt;
      // Protocol 9 uses the fixed value 999. Other protocols read key 2204 for the selected port
      // and device.
      if (Protocol==9) {
        tmpInt = 999;
      } else {
        tmpInt=mautil.magetDataIntExt(osName,2204,selPortIndex, 0, upsIndex);
      }
      // Builds the command string. A value of 10 gives hex A and the command CT,0A, and 200 gives
      // C8 and CT,C8. Values below 0 or from 256 up, including 999, add no argument and send plain
      // CT.
      String tmpString = "CT";
      String s1;
      try {
        s1 = Integer.toHexString(tmpInt).toUpperCase();
      } catch (Exception ee) {s1="";}

      // Append the hex value as a two-digit argument
      if( (tmpInt >=0) && (tmpInt<16) ) {
        tmpString += ",0";
        tmpString += s1;
      } else if( (tmpInt >=16) && (tmpInt<256) ) {
        tmpString += ",";
        tmpString += s1;
      }
      // After the command is handed to sendImediatelyCommand, key 605 is set to 1 for the same
      // port and device index.
      mautil.sendImediatelyCommand(tmpString,14);
      mautil.masetUPSInfoData(osName,605,1,"",-1L,selPortIndex,upsIndex,-1,0);
    }
    else{
      // Remote views send the cancel through masnmputil with the same port and device index,
      // without building a command here.
      masnmputil.masetRemoteCancelTest(selPortIndex,upsIndex);
    }
  }


  //=========================================================
  /**
   * Summary: Opens the UPS control parameter dialog for the current protocol.
  */
  //=========================================================
  public void menuControlUPSCtlPara_actionPerformed(ActionEvent e) {
    // Wired to the control parameters entry. menuControl_focusGained decides whether it is enabled
    // for the current protocol and card.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        menuControlUPSCtlPara_actionPerformed();
      }
    });
  }

  /**
   * Picks the control dialog by Protocol. A protocol outside these groups leaves dlg null, and
   * showDialog then returns without showing anything.
   */
  private void menuControlUPSCtlPara_actionPerformed() {
    JDialog dlg = null;
    if( (Protocol==1) || (Protocol==9) ) {
      dlg = new Dialog_UPSCtlSetting(f);
    } else if((Protocol==4) || (Protocol==104)) {
      // Protocols 4 and 104 with Variables.connectType 3 get the offline dialog; any other connect
      // type gets the second settings dialog.
      if(Variables.connectType==3) //offline HID
        dlg = new Dialog_UPSCtlOfflineHid(f);
      else
        dlg = new Dialog_UPSCtlSetting2(f);
    } else if((Protocol==12) || (Protocol==29)|| (Protocol ==16)) {
      dlg = new Dialog_UPSCtlSetting3(f);
    } else if((Protocol==14) || (Protocol ==25)) {
      dlg = new Dialog_SMRCtlSetting(f);
    } else if((Protocol==19)  ||  (Protocol==15)) {
      dlg = new Dialog_UPSCtlSetting4(f);
    } else if(Protocol==26) {
      dlg = new Dialog_UPSCtlSetting_Conquer(f);
    } else if(Protocol == 21) {
      dlg = new Dialog_ATSCtlSetting(f);
    } else if((Protocol == 13) || (Protocol ==18)){
      dlg = new Dialog_UPSCtlCastle(f);
    }
    showDialog(dlg);
  }



  //=========================================================
  /**
   * Summary: Battery Control Parameter.
  */
  //=========================================================
  public void menuControlBatteryCtlPara_actionPerformed(ActionEvent e) {
    // Runs directly in the action event instead of going through invokeLater. It is enabled only
    // on the chart card for protocols 13 and 18.
    JDialog dlg = new Dialog_BatteryCtlSetting(f);
    showDialog(dlg);
  }


  //=========================================================
  /**
   * Summary: Opens the lighting dialog.
  */
  //=========================================================
  public void menuControlLight_actionPerformed(ActionEvent e) {
    // Wired to the lighting entry, which is listed only when Products.supportSMR is true.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        menuControlLight_actionPerformed();
      }
    });
  }

  /**
   * Opens the lighting dialog centered on the frame. The entry is enabled only for protocols 14
   * and 25.
   */
  private void menuControlLight_actionPerformed() {
    Dialog_Lighting dlg = new Dialog_Lighting(f);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = f.getSize();
    Point loc = f.getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }

  //***************************Configuration

  //=========================================================
  /**
   * Summary: Configuration Identification.
  */
  //=========================================================
  public void ConfigurationIdentification_actionPerformed(ActionEvent e) {
    // No entry in this class's menus is wired to this handler; it defers like the others.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        ConfigurationIdentification_actionPerformed();
      }
    });
  }

  private void ConfigurationIdentification_actionPerformed() {
    // Opens the identification dialog centered on the frame, without clamping.
    Dialog_Identify dlg = new Dialog_Identify(f);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = f.getSize();
    Point loc = f.getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.show();
  }


  //***************************View

  //=======================================================================
  /**
   * Summary: Stores the selected bottom image index, requests a redraw
   *          and writes the configuration.
  */
  //=======================================================================
  private void updateBottomImage(){
    // The caller has already set BottomImage. The deferred task stores it under key 404, requests
    // a redraw for the chart card and writes the configuration so the choice persists.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        mautil.masetData(osName,404,BottomImage,"", -1L,0);
        setRedrawFlag();
        mautil.maWriteCFG(osName);
      }
    });
  }



  /**
   * Each background handler stores its index 0 to 5 and saves it even when the value has not
   * changed, unlike the temperature, date and language handlers.
   */
  public void menuBottomImage1_actionPerformed(ActionEvent e) {
    BottomImage=0;
    updateBottomImage();
  }

  public void menuBottomImage2_actionPerformed(ActionEvent e) {
    BottomImage=1;
    updateBottomImage();
  }

  public void menuBottomImage3_actionPerformed(ActionEvent e) {
    BottomImage=2;
    updateBottomImage();
  }

  public void menuBottomImage4_actionPerformed(ActionEvent e) {
    BottomImage=3;
    updateBottomImage();
  }

  public void menuBottomImage5_actionPerformed(ActionEvent e) {
    BottomImage=4;
    updateBottomImage();
  }

  public void menuBottomImage6_actionPerformed(ActionEvent e) {
    BottomImage=5;
    updateBottomImage();
  }

  //=========================================================
  /**
   * Summary: Stores the temperature format, requests a redraw and writes
   *          the configuration.
  */
  //=========================================================
  private void updateTempFormat()
  {
    // Stores Variables.BatteryCFData under key 1103. updateData reads that key and shows ºC for 0
    // and ºF otherwise.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        mautil.masetData(osName,1103,Variables.BatteryCFData,"",-1L,0);
        setRedrawFlag();
        mautil.maWriteCFG(osName);
      }
    });
  }

  /**
   * Skips the save when Celsius (0) is already set.
   */
  public void menuTempC_actionPerformed(ActionEvent e) {
    if(Variables.BatteryCFData!=0){
      Variables.BatteryCFData=0;
      updateTempFormat();
    }
  }

  /**
   * Skips the save when Fahrenheit (1) is already set.
   */
  public void menuTempF_actionPerformed(ActionEvent e) {
    if(Variables.BatteryCFData!=1){
      Variables.BatteryCFData=1;
      updateTempFormat();
    }
  }

  private void updateDateFormat()
  {
    // The date format is stored under key 1102 before updateMessages runs, because updateMessages
    // reloads DateFormat from that key; in the reverse order the old value would overwrite the
    // choice.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        mautil.masetData(osName,1102,DateFormat,"",-1L,0);
        updateMessages();
        // On the chart card, keys 723 and 724 are also set for the current port and device, the
        // same pair that setRedrawFlag sets for protocols other than 99.
        if( "chart".equals(currentCardName) ){
          mautil.masetUPSInfoData(osName,723,1,"",-1L,selPortIndex,selUPSIndex,-1,ViewBuffer);
          mautil.masetUPSInfoData(osName,724,1,"",-1L,selPortIndex,selUPSIndex,-1,ViewBuffer);
        }
        mautil.maWriteCFG(osName);
      }
    });
  }

  /**
   * The date format handlers save only when the choice differs: 0 for menuDateFormat1, 1 for
   * menuDateFormat2 and 2 for menuDateFormat3.
   */
  public void menuDateFormat1_actionPerformed(ActionEvent e) {
    if(DateFormat!=0){
      DateFormat=0;
      updateDateFormat();
    }
  }

  public void menuDateFormat2_actionPerformed(ActionEvent e) {
    if(DateFormat!=1){
      DateFormat=1;
      updateDateFormat();
    }
  }

  public void menuDateFormat3_actionPerformed(ActionEvent e) {
    if(DateFormat!=2){
      DateFormat=2;
      updateDateFormat();
    }
  }

  /**
   * Applies Language on the event thread. It reloads the font, stores the code under key 1101,
   * sets key 116 to 1 and switches the message language. Only after that does it refresh menu
   * texts, module table headers, SNMP columns and the tree, so they read messages in the new
   * language. It finally sets DemoSurface.Layout_Low to 1 and writes the configuration.
   */
  public void updateLanguage(){
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        cclFont = mautil.cclSetFont(0, 0, 12);
        mautil.masetData(osName,1101,Language,"",-1L,0);
        mautil.masetData(osName,116,1,"",-1L,0);
        mautil.masetLanguage(Language);
        updateMessages();
        updateColumnNames();
        ManagerSnmp.updateSnmpColumnNames();
        TreeManager.instance.updateTreeBar(0);
        DemoSurface.Layout_Low = 1;
        mautil.maWriteCFG(osName);
      }
    });
  }



  /**
   * Each language handler sets its code and calls updateLanguage only when the code differs from
   * the current one.
   */
  public void languageEnglish_actionPerformed(ActionEvent e) {
    if(Language!=0){
      Language=0;
      updateLanguage();
    }
  }
  public void languageChineseTW_actionPerformed(ActionEvent e) {
    if(Language!=1){
      Language=1;
      updateLanguage();
    }
  }
  public void languageJapanese_actionPerformed(ActionEvent e) {
    if(Language!=2){
      Language=2;
      updateLanguage();
    }
  }
  public void languageChineseCN_actionPerformed(ActionEvent e) {
    if(Language!=3){
      Language=3;
      updateLanguage();
    }
  }
  public void languageGerman_actionPerformed(ActionEvent e) {
    if(Language!=4){
      Language=4;
      updateLanguage();
    }
  }
  public void languageFrench_actionPerformed(ActionEvent e) {
    if(Language!=5){
      Language=5;
      updateLanguage();
    }
  }
  public void languageItalian_actionPerformed(ActionEvent e) {
    if(Language!=6){
      Language=6;
      updateLanguage();
    }
  }
  public void languageSpanish_actionPerformed(ActionEvent e) {
    if(Language!=7){
      Language=7;
      updateLanguage();
    }
  }
  public void languagePolish_actionPerformed(ActionEvent e) {
    if(Language!=8){
      Language=8;
      updateLanguage();
    }
  }

  public void languageTurkish_actionPerformed(ActionEvent e) {
    if(Language!=9){
      Language=9;
      updateLanguage();
    }
  }

  public void languageRussian_actionPerformed(ActionEvent e) {
    if(Language!=10){
      Language=10;
      updateLanguage();
    }
  }

  public void languagePortuguese_actionPerformed(ActionEvent e) {
    if(Language!=11){
      Language=11;
      updateLanguage();
    }
  }

  public void languageIranian_actionPerformed(ActionEvent e) {
    if(Language!=12){
      Language=12;
      updateLanguage();
    }
  }

  public void languageThai_actionPerformed(ActionEvent e) {
    if(Language!=13){
      Language=13;
      updateLanguage();
    }
  }
  // Static UI fields and the method that refreshes all menu, toolbar, and display texts
// from the resource bundle.

	public void updateMessages() {
		// Every menu item and toolbar button is dereferenced here, so initComponents must already
		// have created them; createMenuBar calls this first. Texts come from
		// mautil.magetResourceMsg in the current language.
		menuPreference.setText(mautil.magetResourceMsg("MenuPreference"));

		menuPreferenceBottomImage.setText(mautil.magetResourceMsg("MenuBottomImage"));
		menuBottomImage1.setText(mautil.magetResourceMsg("MenuBINone"));
		menuBottomImage2.setText(mautil.magetResourceMsg("MenuBIColor"));
		menuBottomImage3.setText(mautil.magetResourceMsg("MenuBIGradient"));
		menuBottomImage4.setText(mautil.magetResourceMsg("MenuBIText"));
		menuBottomImage5.setText(mautil.magetResourceMsg("MenuBIGrid"));
		menuBottomImage6.setText(mautil.magetResourceMsg("MenuBIPicture"));

		menuPreferenceTemp.setText(mautil.magetResourceMsg("MenuPreferenceTemp"));
		menuPreferenceAdvance.setText(mautil.magetResourceMsg("DialogToolBarAdvance"));
		menuTempC.setText(mautil.magetResourceMsg("MenuTempC"));
		menuTempF.setText(mautil.magetResourceMsg("MenuTempF"));

		menuPreferenceDateFormat.setText(mautil.magetResourceMsg("MenuPreferenceDateFormat"));
		menuDateFormat1.setText(mautil.magetResourceMsg("MenuYYMMDD"));
		menuDateFormat2.setText(mautil.magetResourceMsg("MenuMMDDYY"));
		menuDateFormat3.setText(mautil.magetResourceMsg("MenuDDMMYY"));

		menuHelp.setText(mautil.magetResourceMsg("MenuHelp"));
		menuHelpAbout.setText(mautil.magetResourceMsg("MenuHelpAbout"));
		menuHelpContent.setText(mautil.magetResourceMsg("MenuHelpContent"));
		// The Control, outlet and web entries pass their text through mautil.setMenuMnemonic with
		// a fixed letter. The outlet and web entries read their text with getResourceMsg instead
		// of magetResourceMsg.
		menuControl.setText(mautil.setMenuMnemonic(mautil.magetResourceMsg("MenuControl"), 'C'));
		menuControlImmediately.setText(mautil.magetResourceMsg("MenuControl_Immediately"));
		menuControlCancelTest.setText(mautil.magetResourceMsg("MenuControl_CancelTest"));

		menuControlUPSCtlPara.setText(mautil.magetResourceMsg("MenuControl_UPSCtlPara"));
		menuControlBatteryCtlPara.setText(mautil.magetResourceMsg("MenuControl_BatteryCtlPara"));
		menuControlLight.setText(mautil.magetResourceMsg("Dialog_Lighting_Tile"));
		menuControlOutlet.setText(mautil.setMenuMnemonic(mautil.getResourceMsg("OutletControl"), 'L'));

		menuControlCalendar.setText(mautil.magetResourceMsg("MenuControl_Calendar"));
		menuScheduleShutdown.setText(mautil.magetResourceMsg("MenuControl_Boot"));
		menuScheduleTest.setText(mautil.magetResourceMsg("MenuControl_Self"));
		menuLogs.setText(mautil.magetResourceMsg("MenuLogs"));
		menuLogsEvent.setText(mautil.magetResourceMsg("MenuLogsEvent"));
		menuDeviceInternalAlarm.setText(mautil.magetResourceMsg("Dialog_DeviceInternalAlarm"));
		menuLogsData.setText(mautil.magetResourceMsg("MenuLogsData"));
		menuUPSExit.setText(mautil.magetResourceMsg("MenuUPSExit"));
		menuSystem.setText(mautil.magetResourceMsg("MenuSystem"));
		menuMonitor.setText(mautil.magetResourceMsg("MenuMonitor"));
		menuWebControl.setText(mautil.setMenuMnemonic(mautil.getResourceMsg("menu.web.server.control"), 'W'));
		menuCustomAgent.setText(mautil.magetResourceMsg("MenuCustomAgent"));
		menuAutoSearchUPS.setText(mautil.magetResourceMsg("menuAutoSearchUPS"));
		menuCOMPortSetting.setText(mautil.magetResourceMsg("MenuSetupCOMPortSetup"));
		menuSetup.setText(mautil.magetResourceMsg("MenuSetup"));

		menuSetupByManagement.setText(mautil.magetResourceMsg("MenuSetupByManagement"));
		menuSetupEventSetup.setText(mautil.magetResourceMsg("MenuSetupEventSetup"));
		menuSetupShutdownArgument.setText(mautil.magetResourceMsg("MenuSetupShutdownArgument"));
		menuSetupRecords.setText(mautil.magetResourceMsg("MenuSetupRecords"));
		menuSetupSMTPSetup.setText(mautil.magetResourceMsg("MenuSetupSMTPSetup"));
		menuSetupSMSSetup.setText(mautil.magetResourceMsg("Dialog_SMS_Setting"));
		menuSetupAgentPermissionSetup.setText(mautil.magetResourceMsg("MenuSetupAgentPermissionSetup"));
		menuSetupModel.setText(mautil.magetResourceMsg("MenuSetupModel"));
		menuSystemRemoteCtl.setText(mautil.magetResourceMsg("Dialog_Manager_Accept_Control"));

		menuLogin.setText(mautil.magetResourceMsg("Administrator_Login"));
		// The SNMP menus and the tree refresh their own texts at this point.
		ManagerSnmp.updateSnmpMessages();
		TreeManager.instance.updateMessages();

		// The language names are fixed English strings whatever Language is, so they read the same
		// in every language.
		menuLanguage.setText("Language");
		menuLanguageSpanish.setText("Spanish");
		menuLanguageEnglish.setText("English");
		menuLanguageGerman.setText("German");
		menuLanguageChineseCN.setText("Chinese(Simplified)");
		menuLanguageChineseTW.setText("Chinese(Traditional)");
		menuLanguageFrench.setText("French");
		menuLanguageItalian.setText("Italian");
		menuLanguagePolish.setText("Polish");
		menuLanguageTurkish.setText("Turkish");
		menuLanguageRussian.setText("Russian");
		menuLanguagePortuguese.setText("Portuguese");
		menuLanguageIranian.setText("Iranian");
		menuLanguageThai.setText("Thai");
		menuLanguageJapanese.setText("Japanese");

		// toolbar button tooltips
		DownParaB.setToolTipText(mautil.magetResourceMsg("ToolBarDownPara"));
		CalendarB.setToolTipText(mautil.magetResourceMsg("ToolBarCalendar"));

		EvtActB.setToolTipText(mautil.magetResourceMsg("ToolBarEvtAct"));
		EvtLogB.setToolTipText(mautil.magetResourceMsg("ToolBarEvtLog"));
		DataLogB.setToolTipText(mautil.magetResourceMsg("ToolBarDataLog"));
		HelpB.setToolTipText(mautil.magetResourceMsg("ToolBarHelp"));
		// This tooltip is a fixed address rather than a resource message.
		PKHttpB.setToolTipText("www.upsvendor.example");

		// The search label is retranslated only while it shows text. Locally, key 114 at 1 selects
		// the searching message and any other value the re-addressing message; remote views clear
		// it. updateToolBar(0) then removes and re-adds the toolbar items so the new label state
		// is laid out.
		if (labelSearching.getText() != null && !labelSearching.getText().equals("")) {
			if (ViewBuffer == 0) {
				if (mautil.magetDataInt(osName, 114, -1, 0) == 1) {
					labelSearching.setText(mautil.magetResourceMsg("MainLayout_SearchingUPS"));
				} else {
					labelSearching.setText(mautil.magetResourceMsg("MainLayout_ReAddressing"));
				}

			} else {
				labelSearching.setText("");
			}
			updateToolBar(0);

		}

		// The title is reset for the viewed host in the new language.
		mautil.maSetTitle(ViewBufferName);

		Variables.IdentModel = mautil.magetResourceMsg("MainIdentModel");
		// DateFormat is reloaded from key 1102, so a new date format must be stored there before
		// this method runs.
		DateFormat = mautil.magetDataInt(osName, 1102, -1, 0);
		// The last-event texts are rebuilt from the stored event codes using resManager.
		Variables.LastEvent1String = StatusTool.getLastEventString(Variables.LastEvent1Data, resManager);
		Variables.LastEvent2String = StatusTool.getLastEventString(Variables.LastEvent2Data, resManager);
		Variables.InputVolt = mautil.magetResourceMsg("MainInputVolt");
		Variables.InputFreq = mautil.magetResourceMsg("MainInputFreq");
		Variables.BatteryV = mautil.magetResourceMsg("MainBatteryV");
		Variables.BatteryTemp = mautil.magetResourceMsg("MainBatteryTemp");
		Variables.BatteryCapacity = mautil.magetResourceMsg("MainBatteryCapacity");
		Variables.OutputLoad = mautil.magetResourceMsg("MainOutputLoad");
		Variables.OnBattery = mautil.magetResourceMsg("MainOnBattery");
		Variables.SecsBattery = mautil.magetResourceMsg("DialogShutdownTime");

		Variables.VoltageString = mautil.magetResourceMsg("MainLayout5Voltage");
		/* For phase voltage/frequency/current/load data */
		Variables.VoltageStringR = mautil.magetResourceMsg("MainLayout5VoltageR");
		Variables.VoltageStringS = mautil.magetResourceMsg("MainLayout5VoltageS");
		Variables.VoltageStringT = mautil.magetResourceMsg("MainLayout5VoltageT");
		Variables.VoltageStringRS = mautil.magetResourceMsg("MainLayout5VoltageRS");
		Variables.VoltageStringST = mautil.magetResourceMsg("MainLayout5VoltageST");
		Variables.VoltageStringTR = mautil.magetResourceMsg("MainLayout5VoltageTR");

		Variables.FrequencyString = mautil.magetResourceMsg("MainLayout5Frequency");
		Variables.PositiveVolt = mautil.magetResourceMsg("MainLayoutPositiveVolt");
		Variables.NegativeVolt = mautil.magetResourceMsg("MainLayoutNegativeVolt");

		Variables.MaxVolt = mautil.magetResourceMsg("MainLayout5MaxVolt");
		Variables.MinVolt = mautil.magetResourceMsg("MainLayout5MinVolt");
		Variables.LoadString = mautil.magetResourceMsg("MainLayout5Load");
		Variables.CurrentString = mautil.magetResourceMsg("MainLayout5Current");
		Variables.CurrentStringR = mautil.magetResourceMsg("MainLayout5CurrentR");
		Variables.CurrentStringS = mautil.magetResourceMsg("MainLayout5CurrentS");
		Variables.CurrentStringT = mautil.magetResourceMsg("MainLayout5CurrentT");
		Variables.LoadWStringR = mautil.magetResourceMsg("MainLayout5LoadWR");
		Variables.LoadWStringS = mautil.magetResourceMsg("MainLayout5LoadWS");
		Variables.LoadWStringT = mautil.magetResourceMsg("MainLayout5LoadWT");
		Variables.LoadVAStringR = mautil.magetResourceMsg("MainLayout5LoadVAR");
		Variables.LoadVAStringS = mautil.magetResourceMsg("MainLayout5LoadVAS");
		Variables.LoadVAStringT = mautil.magetResourceMsg("MainLayout5LoadVAT");
		Variables.LoadWString = mautil.magetResourceMsg("MainLayout5LoadW");
		Variables.LoadVAString = mautil.magetResourceMsg("MainLayout5LoadVA");
		Variables.LoadWString = mautil.magetResourceMsg("MainLayout5LoadW");
		Variables.ModelString = mautil.magetResourceMsg("MainLayout5Model");
		Variables.SerialNumberString = mautil.magetResourceMsg("SerialNumber");
		Variables.ComPortString = mautil.magetResourceMsg("MainLayout5ComPort");

		Variables.TemperatureString = mautil.magetResourceMsg("MainLayout5Temperature");
		Variables.PositiveBUSVolt = mautil.magetResourceMsg("MainLayout5PositiveBUSVolt");
		Variables.NegativeBUSVolt = mautil.magetResourceMsg("MainLayout5NegativeBUSVolt");
		Variables.StandardVolt = mautil.magetResourceMsg("MainLayout5StandardVolt");
		Variables.CapacityString = mautil.magetResourceMsg("MainLayout5Capacity");
		Variables.BpsVoltageString = mautil.magetResourceMsg("layout5.bps.volt");

		Variables.BpsVoltageStringR = mautil.magetResourceMsg("MainLayout5BpsVoltageR");
		Variables.BpsVoltageStringS = mautil.magetResourceMsg("MainLayout5BpsVoltageS");
		Variables.BpsVoltageStringT = mautil.magetResourceMsg("MainLayout5BpsVoltageT");
		Variables.BpsVoltageStringRS = mautil.magetResourceMsg("MainLayout5BpsVoltageRS");
		Variables.BpsVoltageStringST = mautil.magetResourceMsg("MainLayout5BpsVoltageST");
		Variables.BpsVoltageStringTR = mautil.magetResourceMsg("MainLayout5BpsVoltageTR");
		Variables.BpsFrequencyString = mautil.magetResourceMsg("MainLayout5BpsFreq");
		/* Battery data information */
		Variables.batteryRemainTime = mautil.magetResourceMsg("MainLayout5BatteryRemainTime");
		Variables.batterynumberDataString = mautil.magetResourceMsg("MainLayout5BatteryNumber");
		Variables.batterytmpDataString = mautil.magetResourceMsg("MainLayout5BatteryTemp");

		/* For ABM Battery Status */
		Variables.abmStateLabel = mautil.magetResourceMsg("MSG_ABMSTATE");

		Variables.HzString = mautil.magetResourceMsg("MainLayout5Hz");
		Variables.PercentString = mautil.magetResourceMsg("MainLayout5Percent");
		Variables.KWString = mautil.magetResourceMsg("MainLayout5KW");
		Variables.KVAString = mautil.magetResourceMsg("MainLayout5KVA");
		Variables.WString = mautil.magetResourceMsg("MainLayout5W");
		Variables.VAString = mautil.magetResourceMsg("MainLayout5VA");
		/* A unit, not a label */
		Variables.AString = "A";
		Variables.UpsStatusString = mautil.magetResourceMsg("MainLayout5UPSStatus");

		Variables.modelName = mautil.magetResourceMsg("MainLayout_ModelName");
		Variables.serialNumberATS = mautil.magetResourceMsg("MainLayout_SerialNumber");
		Variables.firmwareVersion = mautil.magetResourceMsg("MainLayout_FirmwareVersion");
		Variables.manufacturer = mautil.magetResourceMsg("MainLayout_Manufacturer");

		Variables.masterSourceString = mautil.magetResourceMsg("Dialog_ATSCtrl_MasterSource");
		Variables.sEMDTempString = mautil.magetResourceMsg("Layout5_EMDTemperature");
		Variables.sEMDHumString = mautil.magetResourceMsg("Layout5_EMDHumidity");
		Variables.Main1String = mautil.magetResourceMsg("MainLayout6Main1");
		Variables.Main2String = mautil.magetResourceMsg("MainLayout6Main2");
		Variables.RedundantNumString = mautil.magetResourceMsg("MainLayout6Redundant");

		// the screen needs a redraw since labels have changed
		setRedrawFlag();

	}
	/**
	 * Requests a redraw only while the chart card is visible. Protocol 99 sets keys 4120 and 4121
	 * in the buffer that mautil.getWebBuffer returns for ViewBufferIP. Every other protocol sets
	 * keys 723 and 724 for the selected port and device in ViewBuffer. Table cards get no request.
	 */
	private void setRedrawFlag()
	{
		if ("chart".equals(currentCardName)) {
			if (Protocol == 99 ) {
				int snmpBufIndex =  mautil.getWebBuffer(ViewBufferIP);
				mautil.masetData(osName, 4120, 1, "", snmpBufIndex, 0);
				mautil.masetData(osName, 4121, 1, "", snmpBufIndex, 0);
			}
			else {
				mautil.masetUPSInfoData(osName, 723, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
				mautil.masetUPSInfoData(osName, 724, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
			}
		}
	}
	void menuPreferenceBottomImage_focusGained(FocusEvent e)
	{
	}
	/**
	 * Selects the radio item that matches BottomImage, and the ButtonGroup clears the previous
	 * selection. A value outside 0 to 5 changes nothing.
	 */
	static void menuPreferenceBottomImageChange()
	{
		switch(BottomImage)
		{
			case 0 : menuBottomImage1.setSelected(true); break;
			case 1 : menuBottomImage2.setSelected(true); break;
			case 2 : menuBottomImage3.setSelected(true); break;
			case 3 : menuBottomImage4.setSelected(true); break;
			case 4 : menuBottomImage5.setSelected(true); break;
			case 5 : menuBottomImage6.setSelected(true); break;
		}
	}
	/**
	 * Each time the temperature submenu gains focus, selects the radio item for BatteryCFData: 0
	 * Celsius, 1 Fahrenheit. Any other value leaves the selection as it is.
	 */
	void menuPreferenceTemp_focusGained(FocusEvent e)
	{
		switch(Variables.BatteryCFData)
		{
			case 0 : menuTempC.setSelected(true); break;
			case 1 : menuTempF.setSelected(true); break;
		}
	}
	/**
	 * Enables System items from the view and the login state. On buffers 0 and 3 the login entry
	 * is enabled only while not an administrator, and agent permission is always enabled. On other
	 * buffers the login entry is enabled (while not an administrator) only if key 261 reads 1
	 * there; agent permission stays disabled, and if 261 is not 1 both stay disabled.
	 */
	void menuSystem_focusGained(FocusEvent e)
	{
		boolean bEnable = false;
		boolean bEnableModify = false;
		if (ViewBuffer == 0 || ViewBuffer == 3)
		{
			bEnable = !administrator;
			bEnableModify = true;
		}
		else
		{
			int tmpInt = mautil.magetDataInt(osName, 261, -1, ViewBuffer);
			if ( tmpInt == 1)
			{
				bEnable = !administrator;
				bEnableModify = false;
			}
		}
		mautil.enableMenuItem(menuSetupByManagement, bEnable);
		mautil.enableMenuItem(menuSetupAgentPermissionSetup, bEnableModify);

		// Buffer 3 gets neither auto-search nor COM port setting.
		if ( ViewBuffer == 3)
		{
			mautil.enableMenuItem(menuAutoSearchUPS, false);
			mautil.enableMenuItem(menuCOMPortSetting, false);
		}
		else
		{
			int iAutoSearchEnable = mautil.magetDataInt(osName, 145, -1, ViewBuffer);
			// Auto-search requires buffer 0, 1 or 2, key 145 at 1 and an administrator login;
			// otherwise it is disabled.
			if (ViewBuffer == 0 || ViewBuffer == 1 || ViewBuffer == 2) {
				if (iAutoSearchEnable == 1)
					mautil.enableMenuItem(menuAutoSearchUPS, administrator);
				else
					mautil.enableMenuItem(menuAutoSearchUPS, false);
			}
			else
				mautil.enableMenuItem(menuAutoSearchUPS, false);

			// Key 107 holds the viewed host's OS code. The listed codes disable COM port setting,
			// code 6 allows it only when sutil.isIntelArch is true, and any other code enables it.
			// updateMenuItem uses the same table plus code 21.
			int osname = mautil.magetDataInt(osName, 107, -1, ViewBuffer);
			switch(osname)
			{
				case 1:
				case 2:
				case 10:
				case 11:
				case 12:
				case 23:
				case 29:
					mautil.enableMenuItem(menuCOMPortSetting, false);//set by system
					break;
				case 6:
					if (sutil.isIntelArch())
						mautil.enableMenuItem(menuCOMPortSetting, true);
					else
						mautil.enableMenuItem(menuCOMPortSetting, false);
					break;
				default:
					mautil.enableMenuItem(menuCOMPortSetting, true);
					break;
			}
		}
	}
	void menuLogs_focusGained(FocusEvent e)
	{
		// The Logs menu items are enabled by ManagerSnmp each time the menu gains focus.
		ManagerSnmp.updateLogsMenu();
	}
	void menuMonitor_focusGained(FocusEvent e)
	{
		// The Monitor menu items are enabled by ManagerSnmp each time the menu gains focus.
		ManagerSnmp.updateMonitorMenu();
	}
	/**
	 * Enables the Control items from ViewBuffer, Protocol, currentCardName and administrator;
	 * updateMenuItem calls it as well. Buffer 3 disables all of them, including the rename item
	 * menuSetupModel.
	 */
	void menuControl_focusGained()
	{
		if (ViewBuffer == 3)
		{
			mautil.enableMenuItem(menuControlImmediately, false);
			mautil.enableMenuItem(menuControlCancelTest, false);
			mautil.enableMenuItem(menuControlUPSCtlPara, false);

			mautil.enableMenuItem(menuSetupModel, false);
			mautil.enableMenuItem(menuControlCalendar, false);
			mautil.enableMenuItem(menuScheduleTest, false);
			mautil.enableMenuItem(menuScheduleShutdown, false);
			mautil.enableMenuItem(menuControlOutlet, false);
			mautil.enableMenuItem(menuControlLight, false);
			mautil.enableMenuItem(menuControlBatteryCtlPara, false);
		}
		else
		{
			// For other buffers the three scheduling items are enabled. Outlet control is enabled
			// only on the chart card when mautil.isSupportOutletSetting is true.
			mautil.enableMenuItem(menuControlCalendar, true);
			mautil.enableMenuItem(menuScheduleTest, true);
			mautil.enableMenuItem(menuScheduleShutdown, true);
			if ("chart".equals(currentCardName) && mautil.isSupportOutletSetting())
				mautil.enableMenuItem(menuControlOutlet, true);
			else
				mautil.enableMenuItem(menuControlOutlet, false);

			// For protocols 14 and 25, test and cancel are disabled, and control parameters and
			// lighting are enabled on the chart card and the three module table cards. On the
			// device table card control parameters are disabled and lighting keeps its previous
			// state.
			if (Protocol == 14 ||
				Protocol == 25)
			{
				mautil.enableMenuItem(menuControlImmediately, false);
				mautil.enableMenuItem(menuControlCancelTest, false);
				if ("chart".equals(currentCardName) ||
					"tableSTS".equals(currentCardName) ||
					"tableInverter".equals(currentCardName) ||
					"tableRectifier".equals(currentCardName))
				{
					mautil.enableMenuItem(menuControlUPSCtlPara, true);
					mautil.enableMenuItem(menuControlLight, true);
				}
				else
					mautil.enableMenuItem(menuControlUPSCtlPara, false);
			}
			else
			{
				// All other protocols disable lighting. The test items need the chart card and a
				// Protocol other than 0 and 3.
				mautil.enableMenuItem(menuControlLight, false);
				if ("chart".equals(currentCardName)
						&& Protocol != 3
						&& Protocol != 0)
				{
					// Protocol 21 has no test items but does have control parameters.
					if (Protocol == 21) {
						mautil.enableMenuItem(menuControlImmediately, false);
						mautil.enableMenuItem(menuControlCancelTest, false);
						mautil.enableMenuItem(menuControlUPSCtlPara, true);
					}
					else {
						// Key 601 is read for device 0 under protocols 8 and 17 and for the
						// selected device otherwise. A value of -1 disables Test Now, and any
						// other value enables it.
						int tmpInt = -1;
						if ( Protocol == 8 || Protocol == 17 )
							tmpInt = mautil.magetUPSInfoInt(osName,601, selPortIndex, 0, -1, ViewBuffer);
						else
							tmpInt = mautil.magetUPSInfoInt(osName,601, selPortIndex, selUPSIndex, -1, ViewBuffer);

						if (tmpInt == -1)
							mautil.enableMenuItem(menuControlImmediately, false);
						else
							mautil.enableMenuItem(menuControlImmediately, true);

						// Cancel Test needs key 601 to equal 5 and an administrator login. For
						// protocols 4, 104, 12 and 16 it also needs Variables.connectType 3:
						// Protocol 4 with connectType 3 and value 5 enables it, while the same
						// case with connectType 1 does not.
						if (tmpInt == 5
							&& administrator
							&& ( Variables.connectType == 3  ||
                                                                (Protocol != 4 &&
                                                                 Protocol != 104 &&
                                                                 Protocol != 12 &&
                                                                 Protocol != 16) )
							)
						{
							mautil.enableMenuItem(menuControlCancelTest, true);
						}
						else
							mautil.enableMenuItem(menuControlCancelTest, false);
						// This list, together with 14, 21 and 25 handled above and 15 handled
						// below, covers every protocol that has a dialog in
						// menuControlUPSCtlPara_actionPerformed.
						if ( Protocol == 1
							||Protocol == 9
							||Protocol == 19
							||Protocol == 26
							||Protocol == 4
							||Protocol == 104
							||Protocol == 12
							||Protocol == 29
							||Protocol == 13
							||Protocol == 18
							||Protocol == 16
                        )
							mautil.enableMenuItem(menuControlUPSCtlPara, true);
						else
							mautil.enableMenuItem(menuControlUPSCtlPara, false);
					}

				}
				else
				{
					mautil.enableMenuItem(menuControlImmediately, false);
					mautil.enableMenuItem(menuControlCancelTest, false);
					mautil.enableMenuItem(menuControlUPSCtlPara, false);
				}

				// Protocol 15 re-enables control parameters when key 1020 reads 1 for the
				// selection, on any card, overriding the disable just made.
				if (Protocol == 15) {
					int outputPhase = mautil.magetUPSInfoInt(osName,1020, selPortIndex, selUPSIndex, -1, ViewBuffer);
					if (outputPhase == 1) {
						mautil.enableMenuItem(menuControlUPSCtlPara, true);
					}
				}
			}
			// Rename is enabled only on the chart card. Battery control parameters are enabled
			// only there, and only for protocols 13 and 18.
			if ("chart".equals(currentCardName))
			{
				mautil.enableMenuItem(menuSetupModel, true);
				if (Protocol == 13 || Protocol == 18) {
					mautil.enableMenuItem(menuControlBatteryCtlPara, true);
				}
				else {
					mautil.enableMenuItem(menuControlBatteryCtlPara, false);
				}
			}
			else
			{
				mautil.enableMenuItem(menuSetupModel, false);
				mautil.enableMenuItem(menuControlBatteryCtlPara, false);
				
			}

		}
	}

  /**
   * Builds the menu bar once. It sets texts through updateMessages, which requires initComponents
   * to have run, then attaches listeners and fills the submenus. It syncs the radio groups with
   * BottomImage, BatteryCFData, DateFormat and Language, installs the bar on f and creates the
   * tree popup. A second call would attach every listener again.
   */
  public void createMenuBar() {
    updateMessages();

    mautil.formatMenuItem(menuSystem,'y');
    // Focus listeners on the menus refresh item states whenever a menu gains focus.
    menuSystem.addFocusListener(new FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        menuSystem_focusGained(e);
      }
    });
    mautil.formatMenuItem(menuLogin,'n');

      mautil.formatMenuItem(menuMonitor,'I');
      menuMonitor.addFocusListener(new FocusAdapter()
                                 {
                                   public void focusGained(FocusEvent e)
                                   {
                                     menuMonitor_focusGained(e);
                                   }
                                 });
      mautil.formatMenuItem(menuCustomAgent,'m');
      menuCustomAgent.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuCustomAgent_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuAutoSearchUPS,'A');
      menuAutoSearchUPS.addActionListener(new ActionListener()
                                          {
                                            public void actionPerformed(ActionEvent e)
                                            {
                                              menuAutoSearchUPS_actionPerformed(e);
                                            }
                                          });
      mautil.formatMenuItem(menuCOMPortSetting,'C');
      menuCOMPortSetting.addActionListener(new ActionListener()
                                           {
                                             public void actionPerformed(ActionEvent e)
                                             {
                                               menuCOMPortSetting_actionPerformed(e);
                                             }
                                           });

      mautil.formatMenuItem(menuUPSExit,'x');
      menuUPSExit.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          fileExit_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuSystemRemoteCtl,'O');
      menuSystemRemoteCtl.addActionListener(new ActionListener()
                                            {
                                              public void actionPerformed(ActionEvent e)
                                              {
                                                acceptRemoteCtl_actionPerformed(e);
                                              }
                                            });
    mautil.formatMenuItem(menuWebControl,'W');
    menuWebControl.addActionListener(new ActionListener()
                                     {
                                       public void actionPerformed(ActionEvent e)
                                       {
                                        // Web server control opens directly in the action event,
                                        // not through invokeLater.
                                        showDialog(new Dialog_WebServerControl(f));
                                       }
                                     });

    // The System menu holds login, agent permission, auto-search, COM port setting and exit. Event
    // setup and shutdown settings go under Control, and records under Logs.
    menuSystem.add(menuSetupByManagement);
    menuSystem.add(menuSetupAgentPermissionSetup);
    menuSystem.addSeparator();

    menuSystem.add(menuAutoSearchUPS);
    menuSystem.addSeparator();

    menuSystem.add(menuCOMPortSetting);
    menuSystem.addSeparator();

    menuSystem.add(menuUPSExit);


    menuMonitor.add(menuCustomAgent);
    menuMonitor.addSeparator();
    // Web control is listed only when Products.supportWeb is true.
    if (Products.supportWeb()) {
      menuMonitor.add(menuWebControl);
      menuMonitor.addSeparator();
    }
    menuMonitor.add(menuSystemRemoteCtl);

    mautil.formatMenuItem(menuSetup,'t');

      mautil.formatMenuItem(menuSetupByManagement,'A');
      menuSetupByManagement.addActionListener(new java.awt.event.ActionListener()
                                              {
                                                public void actionPerformed(ActionEvent e)
                                                {
                                                  menuSetupByManagement_actionPerformed(e);
                                                }
                                              });
      mautil.formatMenuItem(menuSetupEventSetup,'E');
      menuSetupEventSetup.addActionListener(new java.awt.event.ActionListener()
                                            {
                                              public void actionPerformed(ActionEvent e)
                                              {
                                                menuSetupEventSetup_actionPerformed(e);
                                              }
                                            });

      mautil.formatMenuItem(menuSetupShutdownArgument,'D');
      menuSetupShutdownArgument.addActionListener(new java.awt.event.ActionListener()
                                                  {
                                                    public void actionPerformed(ActionEvent e)
                                                    {
                                                      menuSetupShutdownArgument_actionPerformed(e);
                                                    }
                                                  });
      mautil.formatMenuItem(menuSetupRecords,'O');
      menuSetupRecords.addActionListener(new ActionListener()
                                         {
                                           public void actionPerformed(ActionEvent e)
                                           {
                                             menuSetupRecords_actionPerformed(e);
                                           }
                                         });
      mautil.formatMenuItem(menuSetupSMTPSetup,'M');
      menuSetupSMTPSetup.addActionListener(new java.awt.event.ActionListener()
                                           {
                                             public void actionPerformed(ActionEvent e)
                                             {
                                               menuSetupSMTPSetup_actionPerformed(e);
                                             }
                                           });
      mautil.formatMenuItem(menuSetupSMSSetup, 'S');
      menuSetupSMSSetup.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          menuSetupSMSSetup_actionPerformed(e);
        }
      });

      mautil.formatMenuItem(menuSetupAgentPermissionSetup,'M');
      menuSetupAgentPermissionSetup.addActionListener(new java.awt.event.ActionListener()
                                                      {
                                                        public void actionPerformed(ActionEvent e)
                                                        {
                                                          menuSetupAgentPermissionSetup_actionPerformed(e);
                                                        }
                                                      });

    // The Setup menu holds only the mail and SMS entries.
    menuSetup.add(menuSetupSMTPSetup);
    menuSetup.add(menuSetupSMSSetup);

    mautil.formatMenuItem(menuPreference,'P');

      mautil.formatMenuItem(menuPreferenceBottomImage,'B');
      menuPreferenceBottomImage.setOpaque(true);
      menuPreferenceBottomImage.addFocusListener(new FocusAdapter()
      {
        public void focusGained(FocusEvent e)
        {
          menuPreferenceBottomImage_focusGained(e);
        }
      });
      mautil.formatMenuItem(menuBottomImage1,'N');
      menuBottomImage1.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuBottomImage1_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuBottomImage2,'O');
      menuBottomImage2.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuBottomImage2_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuBottomImage3,'A');
      menuBottomImage3.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuBottomImage3_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuBottomImage4,'X');
      menuBottomImage4.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuBottomImage4_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuBottomImage5,'r');
      menuBottomImage5.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuBottomImage5_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuBottomImage6,'C');
      menuBottomImage6.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuBottomImage6_actionPerformed(e);
        }
      });

      mautil.formatMenuItem(menuPreferenceTemp,'E');
      menuPreferenceTemp.addFocusListener(new FocusAdapter()
                                          {
                                            public void focusGained(FocusEvent e)
                                            {
                                              menuPreferenceTemp_focusGained(e);
                                            }
                                          });
      mautil.formatMenuItem(menuTempC,'C');
      menuTempC.addActionListener(new ActionListener()
                                  {
                                    public void actionPerformed(ActionEvent e)
                                    {
                                      menuTempC_actionPerformed(e);
                                    }
                                  });
      mautil.formatMenuItem(menuTempF,'F');
      menuTempF.addActionListener(new ActionListener()
                                  {
                                    public void actionPerformed(ActionEvent e)
                                    {
                                      menuTempF_actionPerformed(e);
                                    }
                                  });

      mautil.formatMenuItem(menuPreferenceDateFormat,'F');
      mautil.formatMenuItem(menuDateFormat1,'Y');
      menuDateFormat1.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuDateFormat1_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuDateFormat2,'M');
      menuDateFormat2.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuDateFormat2_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuDateFormat3,'D');
      menuDateFormat3.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuDateFormat3_actionPerformed(e);
        }
      });

      menuPreferenceBottomImage.add(menuBottomImage1);
      menuPreferenceBottomImage.add(menuBottomImage2);
      menuPreferenceBottomImage.add(menuBottomImage3);
      menuPreferenceBottomImage.add(menuBottomImage4);
      menuPreferenceBottomImage.add(menuBottomImage5);
      menuPreferenceBottomImage.add(menuBottomImage6);
      bottomImgGroup.add(menuBottomImage1);
      bottomImgGroup.add(menuBottomImage2);
      bottomImgGroup.add(menuBottomImage3);
      bottomImgGroup.add(menuBottomImage4);
      bottomImgGroup.add(menuBottomImage5);
      bottomImgGroup.add(menuBottomImage6);
      // Selects the stored background. An index outside 0 to 5 leaves no item selected.
      switch (BottomImage) {
        case 0:
          menuBottomImage1.setSelected(true);
          break;
        case 1:
          menuBottomImage2.setSelected(true);
          break;
        case 2:
          menuBottomImage3.setSelected(true);
          break;
        case 3:
          menuBottomImage4.setSelected(true);
          break;
        case 4:
          menuBottomImage5.setSelected(true);
          break;
        case 5:
          menuBottomImage6.setSelected(true);
          break;
      }
    mautil.formatMenuItem(menuPreferenceAdvance,'V');
    menuPreferenceAdvance.addActionListener(new java.awt.event.ActionListener()
                                            {
                                              public void actionPerformed(ActionEvent e)
                                              {
                                                menuPreferenceAdvance_actionPerformed(e);
                                              }
                                            });
      menuPreferenceTemp.add(menuTempC);
      menuPreferenceTemp.add(menuTempF);
      menuPreferenceTemp.setOpaque(true);
      tempGroup.add(menuTempC);
      tempGroup.add(menuTempF);
      // The temperature unit is read from key 1103 before its radio item is selected. Values other
      // than 0 and 1 select neither item.
      Variables.BatteryCFData = mautil.magetDataInt(osName,1103,-1,0);
      switch (Variables.BatteryCFData) {
        case 0:
          menuTempC.setSelected(true);
          break;
        case 1:
          menuTempF.setSelected(true);
          break;
        default:
      }
      menuPreferenceDateFormat.add(menuDateFormat1);
      menuPreferenceDateFormat.add(menuDateFormat2);
      menuPreferenceDateFormat.add(menuDateFormat3);
      menuPreferenceDateFormat.setOpaque(true);
      dateformatGroup.add(menuDateFormat1);
      dateformatGroup.add(menuDateFormat2);
      dateformatGroup.add(menuDateFormat3);
      // DateFormat was already reloaded from key 1102 by the updateMessages call at the top of
      // this method.
      switch (DateFormat) {
        case 0:
          menuDateFormat1.setSelected(true);
          break;
        case 1:
          menuDateFormat2.setSelected(true);
          break;
        case 2:
          menuDateFormat3.setSelected(true);
          break;
        default:
      }

    menuPreference.add(menuPreferenceBottomImage);
    menuPreference.add(menuPreferenceTemp);
    menuPreference.add(menuPreferenceDateFormat);
    menuPreference.addSeparator();
    menuPreference.add(menuPreferenceAdvance);

    mautil.formatMenuItem(menuLanguage,'L');

      mautil.formatMenuItem(menuLanguageEnglish,'E');
      menuLanguageEnglish.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageEnglish_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLanguageChineseTW,'I');
      menuLanguageChineseTW.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageChineseTW_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLanguageChineseCN,'N');
      menuLanguageChineseCN.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageChineseCN_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLanguageGerman,'M');
      menuLanguageGerman.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageGerman_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLanguageFrench,'F');
      menuLanguageFrench.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageFrench_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLanguageItalian,'T');
      menuLanguageItalian.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageItalian_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLanguageSpanish,'A');
      menuLanguageSpanish.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageSpanish_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLanguagePolish,'O');
      menuLanguagePolish.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languagePolish_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLanguageTurkish,'K');
      menuLanguageTurkish.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageTurkish_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLanguageRussian,'R');
      menuLanguageRussian.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageRussian_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLanguagePortuguese,'S');
      menuLanguagePortuguese.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languagePortuguese_actionPerformed(e);
        }
      });

      mautil.formatMenuItem(menuLanguageIranian,'I');
      menuLanguageIranian.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageIranian_actionPerformed(e);
        }
      });

      mautil.formatMenuItem(menuLanguageThai, 'T');
      menuLanguageThai.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageThai_actionPerformed(e);
        }
      });

      mautil.formatMenuItem(menuLanguageJapanese, 'J');
      menuLanguageJapanese.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          languageJapanese_actionPerformed(e);
        }
      });

    // Chinese entries are added only when Products.supportChinese is true. addLanguage puts each
    // item into both the menu and languageGroup.
    addLanguage(menuLanguageEnglish);
    if (Products.supportChinese()) {
      addLanguage(menuLanguageChineseTW);
      addLanguage(menuLanguageChineseCN);
    }
    addLanguage(menuLanguageGerman);
    addLanguage(menuLanguageFrench);
    addLanguage(menuLanguageItalian);
    addLanguage(menuLanguageSpanish);
    addLanguage(menuLanguagePolish);
    addLanguage(menuLanguageTurkish);
    addLanguage(menuLanguageRussian);
    addLanguage(menuLanguagePortuguese);
    addLanguage(menuLanguageThai);
    addLanguage(menuLanguageJapanese);
    // Selects the item for the stored Language code. A code outside 0 to 13 selects none.
    switch (Language) {
      case 0:
        menuLanguageEnglish.setSelected(true);
        break;
      case 1:
        menuLanguageChineseTW.setSelected(true);
        break;
      case 2:
        menuLanguageJapanese.setSelected(true);
        break;
      case 3:
        menuLanguageChineseCN.setSelected(true);
        break;
      case 4:
        menuLanguageGerman.setSelected(true);
        break;
      case 5:
        menuLanguageFrench.setSelected(true);
        break;
      case 6:
        menuLanguageItalian.setSelected(true);
        break;
      case 7:
        menuLanguageSpanish.setSelected(true);
        break;
      case 8:
        menuLanguagePolish.setSelected(true);
        break;
      case 9:
        menuLanguageTurkish.setSelected(true);
        break;
      case 10:
        menuLanguageRussian.setSelected(true);
        break;
      case 11:
        menuLanguagePortuguese.setSelected(true);
        break;
      case 12:
        menuLanguageIranian.setSelected(true);
        break;
      case 13:
        menuLanguageThai.setSelected(true);
        break;
    }

    mautil.formatMenuItem(menuHelp,'H');

      mautil.formatMenuItem(menuHelpContent,'T');
      menuHelpContent.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuHelpContent_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuHelpAbout,'A');
      menuHelpAbout.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuHelpAbout_actionPerformed(e);
        }
      });
    menuHelp.add(menuHelpContent);

    mautil.formatMenuItem(menuControl,'C');
      menuControl.addFocusListener(new FocusAdapter()
      {
        public void focusGained(FocusEvent e)
        {
          menuControl_focusGained();
        }
      });
      mautil.formatMenuItem(menuControlImmediately,'W');
      menuControlImmediately.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          TestNow_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuScheduleTest,'B');
      menuScheduleTest.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          ScheduleTest_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuScheduleShutdown,'F');
      menuScheduleShutdown.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          ScheduleShutdown_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuControlCalendar,'V');
      menuControlCalendar.addActionListener(new java.awt.event.ActionListener()
                                            {
                                              public void actionPerformed(ActionEvent e)
                                              {
                                                menuControlCalendar_actionPerformed(e);
                                              }
                                            });
      mautil.formatMenuItem(menuControlCancelTest,'n');
      menuControlCancelTest.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          menuControlCancelTest_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuControlUPSCtlPara,'O');
      menuControlUPSCtlPara.addActionListener(new java.awt.event.ActionListener()
                                              {
                                                public void actionPerformed(ActionEvent e)
                                                {
                                                  menuControlUPSCtlPara_actionPerformed(e);
                                                }
                                              });

      mautil.formatMenuItem(menuControlBatteryCtlPara,'P');
      menuControlBatteryCtlPara.addActionListener(new java.awt.event.ActionListener()
                                                  {
                                                    public void actionPerformed(ActionEvent e)
                                                    {
                                                      menuControlBatteryCtlPara_actionPerformed(e);
                                                    }
                                                  });
      mautil.formatMenuItem(menuControlLight,'O');
      menuControlLight.addActionListener(new java.awt.event.ActionListener()
                                         {
                                           public void actionPerformed(ActionEvent e)
                                           {
                                             menuControlLight_actionPerformed(e);
                                           }
                                         });
    // Lighting is placed in the Control menu only when Products.supportSMR is true; its listener
    // is attached either way.
    if (Products.supportSMR()) {
      menuControl.add(menuControlLight);
    }
    mautil.formatMenuItem(menuControlOutlet,'L');
    menuControlOutlet.addActionListener(new java.awt.event.ActionListener()
                                        {
                                          public void actionPerformed(ActionEvent e)
                                          {
                                            menuOutletControl_actionPerformed(e);
                                          }
                                        });

    mautil.formatMenuItem(menuSetupModel,'N');
    menuSetupModel.addActionListener(new java.awt.event.ActionListener()
                                     {
                                       public void actionPerformed(ActionEvent e)
                                       {
                                         menuSetupModel_actionPerformed(e);
                                       }
                                     });

    // Control menu order: parameters, battery, outlet, event setup and shutdown settings; then
    // Test Now and Cancel Test; then the scheduling items.
    menuControl.add(menuControlUPSCtlPara);
    menuControl.add(menuControlBatteryCtlPara);
    menuControl.add(menuControlOutlet);
    menuControl.add(menuSetupEventSetup);
    menuControl.add(menuSetupShutdownArgument);
    menuControl.addSeparator();

    menuControl.add(menuControlImmediately);
    menuControl.add(menuControlCancelTest);
    menuControl.addSeparator();

    menuControl.add(menuScheduleTest);
    menuControl.add(menuScheduleShutdown);
    menuControl.add(menuControlCalendar);

    mautil.formatMenuItem(menuLogs,'g');
      menuLogs.addFocusListener(new FocusAdapter()
                                {
                                  public void focusGained(FocusEvent e)
                                  {
                                    menuLogs_focusGained(e);
                                  }
                                });
      mautil.formatMenuItem(menuLogsEvent,'E');
      menuLogsEvent.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          LogsEvent_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuDeviceInternalAlarm,'I');
      menuDeviceInternalAlarm.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          DeviceInternalAlarm_actionPerformed(e);
        }
      });
      mautil.formatMenuItem(menuLogsData,'D');
      menuLogsData.addActionListener(new java.awt.event.ActionListener()
                                     {
                                       public void actionPerformed(ActionEvent e)
                                       {
                                         LogsData_actionPerformed(e);
                                       }
                                     });

    menuLogs.add(menuLogsEvent);
    menuLogs.add(menuLogsData);
    // The internal alarm entry is listed only when Products.supportSMR is true.
    if (Products.supportSMR()) {
      menuLogs.add(menuDeviceInternalAlarm);
    }
    menuLogs.addSeparator();
    menuLogs.add(menuSetupRecords);

    // Top-level order: System, Logs, Control, Setup, Monitor, the optional SNMP menu, Preference,
    // Language, Help.
    mautil.formatMenuBar(menuBar1);
    menuBar1.add(menuSystem);
    menuBar1.add(menuLogs);
    menuBar1.add(menuControl);
    menuBar1.add(menuSetup);
    
    menuBar1.add(menuMonitor);    
    // The SNMP menu is built and added only when Products.supportSnmpDevice is true.
    if (Products.supportSnmpDevice()) {
      ManagerSnmp.createSnmpMenuBar();
      menuBar1.add(ManagerSnmp.menuSNMP);
    }

    menuBar1.add(menuPreference);
    menuBar1.add(menuLanguage);
    menuBar1.add(menuHelp);

    f.setJMenuBar(menuBar1);

    // The tree popup menu is created after the bar is installed on the frame.
    TreeManager.instance.createPopupMenu();

  }
	
	
	/**
	 * Adds the item to the Language menu and to languageGroup, so selecting it clears the others.
	 */
	private void addLanguage(final JRadioButtonMenuItem menuItem) {
	menuLanguage.add(menuItem);
	languageGroup.add(menuItem);
	}

	/**
	 * Runs directly in the action event. It opens the same settings dialog as the shutdown
	 * settings entry, with y clamped to 0.
	 */
	public void DownParaB_actionPerformed(ActionEvent e) {
		Dialog_Settings dlg = new Dialog_Settings(f);
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = f.getSize();
		Point loc = f.getLocation();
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
		// Does nothing when ManagerSnmp.isCalendarBEnable returns false.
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
		// The same event setting dialog as the event setup entry, centered without clamping.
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
		// On buffer 3 the event log button shows the SNMP logs instead of the event log dialog.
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
		// Skipped when ManagerSnmp.isDataLogBEnable returns false. Otherwise x is clamped to 0, as
		// in LogsData.
		if(!ManagerSnmp.isDataLogBEnable()){
			return;
		}
		Dialog_DataLog dlg = new Dialog_DataLog(f);
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = f.getSize();
		Point loc = f.getLocation();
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
		// Same help window as the help contents entry.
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
		// Starts an external process with the fixed command and address. An IOException from exec
		// is printed, and nothing else happens; the process is not waited for.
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
		// Opens the advanced preferences dialog centered on the frame.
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
		
		// Runs directly in the action event, and showDialog centers it. The entry is enabled only
		// on the chart card with outlet support.
		Dialog_OutletControl dlg = new Dialog_OutletControl(f);

		showDialog(dlg);
		
	}

	/**
	 * Handles a device node. It copies the port name, port index, device index and Protocol from
	 * the UPSInfo that mautil.getUPSInfo returns for the node, resets Variables.aups_sel_index to
	 * 0 and shows the chart. The node must be a DefaultMutableTreeNode, and exceptions go to the
	 * caller.
	 */
	void updateUPSDrawing(TreeNode node) throws Exception {
		
		UPSInfo info = mautil.getUPSInfo((DefaultMutableTreeNode)node);
			
		sPortName = info.getsPortName();
		
		selPortIndex = info.getPortIndex();
		selUPSIndex = info.getUpsIndex();

		Protocol = info.getProtocol();


		// Remote buffers first call mautil.clearRemotePelreNex for the new port and device.
		if(ViewBuffer != 0){
			mautil.clearRemotePelreNex(selPortIndex, selUPSIndex);
		}
		Variables.aups_sel_index = 0;
		showChart();

		// showChart has already set keys 723 and 724 through updateFlowDrawing; they are set again
		// here for the same selection.
		mautil.masetUPSInfoData(osName, 723, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
		mautil.masetUPSInfoData(osName, 724, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
	}

	/**
	 * Handles a module-table node four levels down. The grandparent is the port node, its index
	 * under the great-grandparent is the port item index, and the parent's index under the
	 * grandparent is the device index. For example, a port node second under its parent and a
	 * device third under the port give portItemIndex 1 and selUPSIndex 2.
	 */
	void updateModuleTable(DefaultMutableTreeNode node) {

			int portItemIndex = node.getParent().getParent().getParent().getIndex(node.getParent().getParent());
			treeNode nodeObject = (treeNode) node.getUserObject();
	
			sPortName = node.getParent().getParent().toString();
		
			selUPSIndex = node.getParent().getParent().getIndex(node.getParent());

		
		// Remote view: searches the agents of ViewBuffer for the one whose IP matches the node. A
		// missing port or device returns before the card changes, with sPortName and selUPSIndex
		// already updated. With no matching agent, selPortIndex and Protocol keep their previous
		// values, and the card still switches.
		if(ViewBuffer != 0){
			AgentManager agents = AgentManager.getAgents(ViewBuffer);
			for(int i = 0; i < agents.getAgentNo(); i++){
				RemoteAgent agent = agents.getAgent(i); 
				if(nodeObject.getIP().equals(agent.getIpAddress()) ){
					Port port = agent.getPort(portItemIndex);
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
			// Local view: key 2209 maps the port item index to the port index, and key 2205 gives
			// the protocol for that port and device.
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

	/**
	 * Takes the device from the parent node. For Protocol 6 the node text is parsed as Module and
	 * the result becomes Variables.aups_sel_index. For other protocols it is parsed as Cabinet,
	 * but aups_sel_index is set to 0. The chart is then shown and keys 723 and 724 are set.
	 */
	void updateCabinetDrawing(TreeNode node) throws Exception {

		UPSInfo info = mautil.getUPSInfo((DefaultMutableTreeNode)node.getParent());
		
		sPortName = info.getsPortName();
		selPortIndex = info.getPortIndex();
		selUPSIndex = info.getUpsIndex();
		Protocol = info.getProtocol();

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
	
	/**
	 * Handles a module node under a device. The port comes from the parent's UPSInfo, the module
	 * number from the node text, and the cabinet from key 726 for that port. selUPSIndex is
	 * computed instead of being taken from UPSInfo.
	 */
	void updateOneCabModuleDrawing(TreeNode node) throws Exception{
		
		
		UPSInfo info = mautil.getUPSInfo((DefaultMutableTreeNode)node.getParent());
		
		sPortName = info.getsPortName();
		selPortIndex = info.getPortIndex();
		Protocol = info.getProtocol();

			

		int moduleIndex = mautil.getModuleIndex(node.toString());
		int cabExistStatus = mautil.magetDataInt(osName, 726, selPortIndex, ViewBuffer);
		// getCabinetIndex turns the key 726 value into a cabinet index. With cabinet 2 and module
		// 5, the device index becomes 2*16+5 = 37.
		int cabIndex = mautil.getCabinetIndex(cabExistStatus);
		// 16 module slots per cabinet
		selUPSIndex = (cabIndex)*16+moduleIndex;
		selCabinetSelect = 0;
		showChart();

		// Keys 723 and 724 are set again after showChart, for the computed device index.
		mautil.masetUPSInfoData(osName, 723, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);
		mautil.masetUPSInfoData(osName, 724, 1, "", -1L, selPortIndex, selUPSIndex, -1, ViewBuffer);

	}
    
    
     /**
      * Fills the Layout4 data arrays of all three module tables from Variables: inverter slots 1
      * to 24, STS slot 25 and rectifier slots 28 to 51. Present modules are packed into
      * consecutive rows, the remaining rows up to 23 are blanked, and a table's updateUI runs only
      * while its card is current. Negative values show as -.
      */
     void updateData() {
        int i       = 0;
        int j       = 0;
        int isC     = 0;
        String tmpStr = "";
        String tmpStrTemp = "";

        // Called with 24, 3 and 24, matching the row counts written below. The arrays filled
        // afterwards are static fields of Layout4.
        new Layout4().InverterArrayResize(24);
        new Layout4().STSArrayResize(3);
        new Layout4().RectifierArrayResize(24);

        // Key 1103 of the viewed buffer picks the unit. 0 shows ºC with the raw value; anything
        // else shows ºF converted as value*9/5+32, so 25 becomes 77.
        if (mautil.magetDataInt(osName, 1103, -1, ViewBuffer) == 0) {
            tmpStrTemp = "ºC";
            isC = 1;
        } else {
            tmpStrTemp = "ºF";
        }
        j = 0;

        // Slot i maps to address i-1 in the next free row j. For example, when slots 1, 3 and 7
        // are present they fill rows 0, 1 and 2 with addresses 0, 2 and 6.
        for (i = 1; i < 25; i++) {
            if (Variables.isModuleExist[i] == 1) {
                Layout4.itemDataInverter[j][0] = String.valueOf(i - 1);

                // Voltages and frequencies are stored in tenths, so 2300 shows as 230.0V and 500
                // as 50.0Hz. Power values are shown unscaled with VA.
                if (Variables.ratingOutputVolt[i] >= 0) {
                    tmpStr = String.valueOf(Variables.ratingOutputVolt[i] / 10.0) + "V";
                    Layout4.itemDataInverter[j][1] = tmpStr;
                } else {
                    Layout4.itemDataInverter[j][1] = "-";
                }

                if (Variables.ratingInputVolt[i] >= 0) {
                    tmpStr = String.valueOf(Variables.ratingInputVolt[i] / 10.0) + "V";
                   Layout4.itemDataInverter[j][2] = tmpStr;
                } else {
                    Layout4.itemDataInverter[j][2] = "-";
                }

                if (Variables.outputHighLossVolt[i] >= 0) {
                    tmpStr = String.valueOf(Variables.outputHighLossVolt[i] / 10.0) + "V";
                    Layout4.itemDataInverter[j][3] = tmpStr;
                } else {
                    Layout4.itemDataInverter[j][3] = "-";
                }

                if (Variables.outputLowLossVolt[i] >= 0) {
                    tmpStr = String.valueOf(Variables.outputLowLossVolt[i] / 10.0) + "V";
                    Layout4.itemDataInverter[j][4] = tmpStr;
                } else {
                    Layout4.itemDataInverter[j][4] = "-";
                }

                if (Variables.ratingOutputPower[i] >= 0) {
                    tmpStr = String.valueOf(Variables.ratingOutputPower[i]) + "VA";
                    Layout4.itemDataInverter[j][5] = tmpStr;
                } else {
                    Layout4.itemDataInverter[j][5] = "-";
                }

                if (Variables.ratingOutputFreq[i] >= 0) {
                    tmpStr = String.valueOf(Variables.ratingOutputFreq[i] / 10.0) + "Hz";
                    Layout4.itemDataInverter[j][6] = tmpStr;
                } else {
                    Layout4.itemDataInverter[j][6] = "-";
                }
                Layout4.itemDataInverter[j][7]  = Variables.serialNumber[i];
                Layout4.itemDataInverter[j][8]  = Variables.softwareVersion[i];
                Layout4.itemDataInverter[j][9]  = Variables.hardwareVersion[i];

                // A three-phase flag of 0 shows single-phase; any other value shows Three-phase.
                if (Variables.isThreePhrase[i] == 0) {
                    Layout4.itemDataInverter[j][10] = "single-phase";
                } else {
                    Layout4.itemDataInverter[j][10] = "Three-phase";
                }

                if (Variables.outputVolt[i] >= 0) {
                    tmpStr = String.valueOf(Variables.outputVolt[i] / 10.0) + "V";
                    Layout4.itemDataInverter[j][11] = tmpStr;
                } else {
                    Layout4.itemDataInverter[j][11] = "-";
                }

                if (Variables.outputCurrent[i] >= 0) {
                    tmpStr = String.valueOf(Variables.outputCurrent[i] / 10.0) + "A";
                    Layout4.itemDataInverter[j][12] = tmpStr;
                } else {
                    Layout4.itemDataInverter[j][12] = "-";
                }

                if (Variables.batteryVolt[i] >= 0) {
                    tmpStr = String.valueOf(Variables.batteryVolt[i] / 10.0) + "V";
                    Layout4.itemDataInverter[j][13] = tmpStr;
                } else {
                    Layout4.itemDataInverter[j][13] = "-";
                }

                if (Variables.outputFreq[i] >= 0) {
                    tmpStr = String.valueOf(Variables.outputFreq[i] / 10.0) + "Hz";
                   Layout4.itemDataInverter[j][14] = tmpStr;
                } else {
                   Layout4.itemDataInverter[j][14] = "-";
                }

                if (Variables.outputPower[i] >= 0) {
                    tmpStr = String.valueOf(Variables.outputPower[i]) + "VA";
                   Layout4.itemDataInverter[j][15] = tmpStr;
                } else {
                   Layout4.itemDataInverter[j][15] = "-";
                }

                if (Variables.maxOutputPower[i] >= 0) {
                    tmpStr = String.valueOf(Variables.maxOutputPower[i]) + "%";
                   Layout4.itemDataInverter[j][16] = tmpStr;
                } else {
                   Layout4.itemDataInverter[j][16] = "-";
                }
                // Runtime is appended without a space, so 120 shows as 120Hours.
                tmpStr = Variables.runTime[i] + "Hours";
               Layout4.itemDataInverter[j][17] = tmpStr;

                if (isC == 1) {
                    tmpStr = String.valueOf(Variables.temperature[i]) + tmpStrTemp;
                } else {
                    tmpStr = String.valueOf((Variables.temperature[i] * 9 / 5 + 32)) + tmpStrTemp;
                }
               Layout4.itemDataInverter[j][18] = tmpStr;
               Layout4.itemDataInverter[j][19] = Variables.upsStatusArray[i];

                // Columns 20 to 24 are filled only for Protocol 25; other protocols get -. A
                // position, mode or priority code outside the listed values leaves that cell as it
                // was.
                if (Protocol == 25) {
               
                    if (Variables.lineVoltage[i] >= 0) {
                        tmpStr = String.valueOf(Variables.lineVoltage[i] / 10.0) + "V";
                        Layout4.itemDataInverter[j][20] = tmpStr;
                    } else {
                        Layout4.itemDataInverter[j][20] = "-";
                    }
                    if (Variables.lineFrequency[i] >= 0) {
                        tmpStr = String.valueOf(Variables.lineFrequency[i] / 10.0) + "Hz";
                        Layout4.itemDataInverter[j][21] = tmpStr;
                    } else {
                        Layout4.itemDataInverter[j][21] = "-";
                    }
                    if (Variables.MBSPosition[i] == 0) {
                        Layout4.itemDataInverter[j][22] = mautil.magetResourceMsg("INVERTER_TRANSFER_POSITION");
                    } else if (Variables.MBSPosition[i] == 1) {
                        Layout4.itemDataInverter[j][22] = mautil.magetResourceMsg("INVERTER_NORMAL_POSITION");
                    } else if (Variables.MBSPosition[i] == 2) {
                        Layout4.itemDataInverter[j][22] = mautil.magetResourceMsg("INVERTER_MAINS_BYPASS_POSITION");
                    } else if (Variables.MBSPosition[i] == 3) {
                        Layout4.itemDataInverter[j][22] = mautil.magetResourceMsg("INVERTER_INVALID_POSITION");
                    }
                    if (Variables.currentRunMode[i] == 0) {
                        Layout4.itemDataInverter[j][23] = mautil.magetResourceMsg("INVERTER_POWERON_RUNMODE");
                    } else if (Variables.currentRunMode[i] == 1) {
                        Layout4.itemDataInverter[j][23] = mautil.magetResourceMsg("INVERTER_STANDBY_RUNMODE");
                    } else if (Variables.currentRunMode[i] == 2) {
                        Layout4.itemDataInverter[j][23] = mautil.magetResourceMsg("INVERTER_BYPASS_RUNMODE");
                    } else if (Variables.currentRunMode[i] == 3) {
                        Layout4.itemDataInverter[j][23] = mautil.magetResourceMsg("INVERTER_LINE_RUNMODE");
                    } else if (Variables.currentRunMode[i] == 4) {
                        Layout4.itemDataInverter[j][23] = mautil.magetResourceMsg("INVERTER_BATTERY_RUNMODE");
                    } else if (Variables.currentRunMode[i] == 5) {
                        Layout4.itemDataInverter[j][23] = mautil.magetResourceMsg("INVERTER_FAULT_RUNMODE");
                    }
                    if (Variables.inverterPriority[i] == 0) {
                        Layout4.itemDataInverter[j][24] = mautil.magetResourceMsg("INVERTER_BATTERY_RUNMODE");
                    } else if (Variables.inverterPriority[i] == 1) {
                        Layout4.itemDataInverter[j][24] = mautil.magetResourceMsg("INVERTER_LINE_RUNMODE");
                    }
                } else {
                    Layout4.itemDataInverter[j][20] = "-";
                    Layout4.itemDataInverter[j][21] = "-";
                    Layout4.itemDataInverter[j][22] = "-";
                    Layout4.itemDataInverter[j][23] = "-";
                    Layout4.itemDataInverter[j][24] = "-";
                }

                // colorSMR rows are written only while the inverter card is shown, set to 1 when
                // moduleStatus is non-zero. The STS and rectifier sections use the same array
                // under their own cards.
                if (currentCardName.equals("tableInverter")) {
                    if (Variables.moduleStatus[i] != 0) {
                        Layout4.colorSMR[j] = 1;
                    } else {
                        Layout4.colorSMR[j] = 0;
                    }
                }
                j = j + 1;
            }
        }
        // Blanks the rows after the last present module, up to row 23.
        for (; j < 24; j++) { 
            Layout4.itemDataInverter[j][0]  = "";
            Layout4.itemDataInverter[j][1]  = "";
            Layout4.itemDataInverter[j][2]  = "";
            Layout4.itemDataInverter[j][3]  = "";
            Layout4.itemDataInverter[j][4]  = "";
            Layout4.itemDataInverter[j][5]  = "";
            Layout4.itemDataInverter[j][6]  = "";
            Layout4.itemDataInverter[j][7]  = "";
            Layout4.itemDataInverter[j][8]  = "";
            Layout4.itemDataInverter[j][9]  = "";
            Layout4.itemDataInverter[j][10] = "";
            Layout4.itemDataInverter[j][10] = "";
            Layout4.itemDataInverter[j][11] = "";
            Layout4.itemDataInverter[j][12] = "";
            Layout4.itemDataInverter[j][13] = "";
            Layout4.itemDataInverter[j][14] = "";
            Layout4.itemDataInverter[j][15] = "";
            Layout4.itemDataInverter[j][16] = "";
            Layout4.itemDataInverter[j][17] = "";
            Layout4.itemDataInverter[j][18] = "";
            Layout4.itemDataInverter[j][19] = "";
            Layout4.itemDataInverter[j][20] = "";
            Layout4.itemDataInverter[j][21] = "";
            Layout4.itemDataInverter[j][22] = "";
            Layout4.itemDataInverter[j][23] = "";
            Layout4.itemDataInverter[j][24] = "";

            if (currentCardName.equals("tableInverter")) {
                Layout4.colorSMR[j] = 0;
            }
        }
        // Repaints the inverter table only while it is the visible card.
        if (currentCardName.equals("tableInverter")) {
           Layout4.tableInverter.updateUI();
        }

        /* STS卡 */
        if (Variables.isModuleExist[25] == 1) {
           Layout4.itemDataSTS[0][0] = String.valueOf(0);

            if (Variables.moduleType[0] >= 0) {
                tmpStr = String.valueOf(Variables.moduleType[0]) + "A";
               Layout4.itemDataSTS[0][1] = tmpStr;
            } else {
               Layout4.itemDataSTS[0][1] = "-";
            }
            Layout4.itemDataSTS[0][2] = Variables.serialNumber[25];
            Layout4.itemDataSTS[0][3] = Variables.softwareVersion[25];
            Layout4.itemDataSTS[0][4] = Variables.hardwareVersion[25];

            if (Variables.mainsHighLossVolt >= 0) {
               tmpStr = String.valueOf(Variables.mainsHighLossVolt / 10.0) + "V";
               Layout4.itemDataSTS[0][5] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][5] = "-";
            }
            
            if(Variables.mainsLowLossVolt >= 0) {
                tmpStr = String.valueOf(Variables.mainsLowLossVolt / 10.0) + "V";
                Layout4.itemDataSTS[0][6] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][6] = "-";
            }
            
            if(Variables.INVHighLossVolt >= 0) {
                tmpStr = String.valueOf(Variables.INVHighLossVolt / 10.0) + "V";
                Layout4.itemDataSTS[0][7] = tmpStr;
            } else {
               Layout4.itemDataSTS[0][7] = "-";
            }
            
            if (Variables.INVLowLossVolt >= 0) {
                tmpStr = String.valueOf(Variables.INVLowLossVolt / 10.0) + "V";
                Layout4.itemDataSTS[0][8] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][8] = "-";
            }
            
            if (Variables.mainsInputVolt[25] >= 0) {
                tmpStr = String.valueOf(Variables.mainsInputVolt[25] / 10.0) + "V";
                Layout4.itemDataSTS[0][9] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][9] = "-";
            }
            
            if (Variables.mainsInputFreq[25] >= 0) {
                tmpStr = String.valueOf(Variables.mainsInputFreq[25] / 10.0) + "Hz";
                Layout4.itemDataSTS[0][10] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][10] = "-";
            }

            if (Variables.INVInputVolt >= 0) {
                tmpStr = String.valueOf(Variables.INVInputVolt / 10.0) + "V";
                Layout4.itemDataSTS[0][11] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][11] = "-";
            }
            
            if(Variables.INVOutputFreq >= 0) {
                tmpStr = String.valueOf(Variables.INVOutputFreq / 10.0) + "Hz";
                Layout4.itemDataSTS[0][12] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][12] = "-";
            }
            
            if (Variables.ratingOutputVolt[25] >= 0) {
                tmpStr = String.valueOf(Variables.ratingOutputVolt[25] / 10.0) + "V";
                Layout4.itemDataSTS[0][13] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][13] = "-";
            }
            
            // STS output current is shown without scaling, unlike the inverter's tenths.
            if (Variables.outputCurrent[25] >= 0) {
                tmpStr = String.valueOf(Variables.outputCurrent[25]) + "A";
                Layout4.itemDataSTS[0][14] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][14] = "-";
            }
            
            if (Variables.outputPower[25] >= 0) {
                tmpStr = String.valueOf(Variables.outputPower[25]) + "VA";
                Layout4.itemDataSTS[0][15] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][15] = "-";
            }
            
            if (Variables.outputFreq[25] >= 0) {
                tmpStr = String.valueOf(Variables.outputFreq[25] / 10.0) + "Hz";
                Layout4.itemDataSTS[0][16] = tmpStr;
            } else {
                Layout4.itemDataSTS[0][16] = "-";
            }
            
            tmpStr = Variables.runTime[25] + "Hours";
            Layout4.itemDataSTS[0][17] = tmpStr;
            
            if (isC == 1) {
                tmpStr = String.valueOf(Variables.temperature[25]) + tmpStrTemp;
            } else {
                tmpStr = String.valueOf((Variables.temperature[25] * 9 / 5 + 32)) + tmpStrTemp;
            }

            Layout4.itemDataSTS[0][18] = tmpStr;

            // MBS status is matched as two-character codes; any other string shows -.
            if (Variables.MBSStstus.equals("06")) {
                Layout4.itemDataSTS[0][19] = "MBP position";
            } else if (Variables.MBSStstus.equals("04")) {
                Layout4.itemDataSTS[0][19] = "MSS position";
            } else if (Variables.MBSStstus.equals("00")) {
                Layout4.itemDataSTS[0][19] = "Normal position";
            } else if (Variables.MBSStstus.equals("01")) {
                Layout4.itemDataSTS[0][19] = "ISS position";
            } else if (Variables.MBSStstus.equals("03")) {
                Layout4.itemDataSTS[0][19] = "IBP position";
            } else {
                Layout4.itemDataSTS[0][19] = "-";
            }

            // isOffline 1 and 0 map to the offline and online priority messages; any other value
            // shows -.
            if (Variables.isOffline == 1) {
                Layout4.itemDataSTS[0][20] = mautil.magetResourceMsg("Dialog_SMRCtrl_Output_Priority_Offline");
            } else if (Variables.isOffline == 0) {
                Layout4.itemDataSTS[0][20] = mautil.magetResourceMsg("Dialog_SMRCtrl_Output_Priority_Online");
            } else {
                Layout4.itemDataSTS[0][20] = "-";
            }
            Layout4.itemDataSTS[0][21] = Variables.upsStatusArray[25];

            if (currentCardName.equals("tableSTS")) {
                if (Variables.moduleStatus[25] != 0) {
                    Layout4.colorSMR[0] = 1;
                } else {
                    Layout4.colorSMR[0] = 0;
                }
            }
        } else {
            Layout4.itemDataSTS[0][0]  = "";
            Layout4.itemDataSTS[0][1]  = "";
            Layout4.itemDataSTS[0][2]  = "";
            Layout4.itemDataSTS[0][3]  = "";
            Layout4.itemDataSTS[0][4]  = "";
            Layout4.itemDataSTS[0][5]  = "";
            Layout4.itemDataSTS[0][6]  = "";
            Layout4.itemDataSTS[0][7]  = "";
            Layout4.itemDataSTS[0][8]  = "";
            Layout4.itemDataSTS[0][9]  = "";
            Layout4.itemDataSTS[0][10] = "";
            Layout4.itemDataSTS[0][11] = "";
            Layout4.itemDataSTS[0][12] = "";
            Layout4.itemDataSTS[0][13] = "";
            Layout4.itemDataSTS[0][14] = "";
            Layout4.itemDataSTS[0][15] = "";
            Layout4.itemDataSTS[0][16] = "";
            Layout4.itemDataSTS[0][17] = "";
            Layout4.itemDataSTS[0][18] = "";
            Layout4.itemDataSTS[0][19] = "";
            Layout4.itemDataSTS[0][20] = "";
            Layout4.itemDataSTS[0][21] = "";

            if (currentCardName.equals("tableSTS")) {
                Layout4.colorSMR[0] = 0;
            }
        }

        if (currentCardName.equals("tableSTS")) {
            new  Layout4();
            Layout4.tableSTS.updateUI();
        }

        // 整流卡
        j = 0;

        // Rectifier slot i maps to address i-28, so slot 28 is address 0 and slot 51 is address
        // 23.
        for (i = 28; i < 52; i++) {
            if (Variables.isModuleExist[i] == 1) {
               Layout4.itemDataRectifier[j][0] = String.valueOf(i - 28);

                if (Variables.ratingInputVolt[i] >= 0) {
                    tmpStr = String.valueOf(Variables.ratingInputVolt[i] / 10.0) + "V";
                    Layout4.itemDataRectifier[j][1] = tmpStr;
                } else {
                   Layout4.itemDataRectifier[j][1] = "-";
                }

                if (Variables.outputVolt[i] >= 0) {
                    tmpStr = String.valueOf(Variables.outputVolt[i] / 10.0) + "V";
                   Layout4.itemDataRectifier[j][2] = tmpStr;
                } else {
                   Layout4.itemDataRectifier[j][2] = "-";
                }

                if (Variables.ratingOutputPower[i] >= 0) {
                    tmpStr = String.valueOf(Variables.ratingOutputPower[i]) + "W";
                   Layout4.itemDataRectifier[j][3] = tmpStr;
                } else {
                   Layout4.itemDataRectifier[j][3] = "-";
                }

               Layout4.itemDataRectifier[j][4] = Variables.serialNumber[i];
               Layout4.itemDataRectifier[j][5] = Variables.softwareVersion[i];
               Layout4.itemDataRectifier[j][6] = Variables.hardwareVersion[i];

                if (Variables.mainsInputVolt[i] >= 0) {
                    tmpStr = String.valueOf(Variables.mainsInputVolt[i] / 10.0) + "V";
                   Layout4.itemDataRectifier[j][7] = tmpStr;
                } else {
                   Layout4.itemDataRectifier[j][7] = "-";
                }

                if (Variables.ratingOutputVolt[i] >= 0) {
                    tmpStr = String.valueOf(Variables.ratingOutputVolt[i] / 10.0) + "V";
                   Layout4.itemDataRectifier[j][8] = tmpStr;
                } else {
                   Layout4.itemDataRectifier[j][8] = "-";
                }

                // Rectifier current is stored in hundredths, so 1250 shows as 12.5A. Voltages stay
                // in tenths, and power is shown in plain watts.
                if (Variables.outputCurrent[i] >= 0) {
                    tmpStr = String.valueOf(Variables.outputCurrent[i] / 100.0) + "A";
                   Layout4.itemDataRectifier[j][9] = tmpStr;
                } else {
                   Layout4.itemDataRectifier[j][9] = "-";
                }

                if (Variables.outputPower[i] >= 0) {
                    tmpStr = String.valueOf(Variables.outputPower[i]) + "W";
                   Layout4.itemDataRectifier[j][10] = tmpStr;
                } else {
                   Layout4.itemDataRectifier[j][10] = "-";
                }
                tmpStr = Variables.runTime[i] + "Hours";
               Layout4.itemDataRectifier[j][11] = tmpStr;

                if (isC == 1) {
                    tmpStr = String.valueOf(Variables.temperature[i]) + tmpStrTemp;
                } else {
                    tmpStr = String.valueOf((Variables.temperature[i] * 9 / 5 + 32)) + tmpStrTemp;
                }
               Layout4.itemDataRectifier[j][12] = tmpStr;
               Layout4.itemDataRectifier[j][13] = Variables.upsStatusArray[i];

                if (currentCardName.equals("tableRectifier")) {
                    if (Variables.moduleStatus[i] != 0) {
                        Layout4.colorSMR[j] = 1;
                    } else {
                        Layout4.colorSMR[j] = 0;
                    }
                }
                j = j + 1;
            }
        }

        // Blanks the remaining rectifier rows up to row 23.
        for (; j < 24; j++) { 
            Layout4.itemDataRectifier[j][0] = "";
            Layout4.itemDataRectifier[j][1] = "";
            Layout4.itemDataRectifier[j][2] = "";
            Layout4.itemDataRectifier[j][3] = "";
            Layout4.itemDataRectifier[j][4] = "";
            Layout4.itemDataRectifier[j][5] = "";
            Layout4.itemDataRectifier[j][6] = "";
            Layout4.itemDataRectifier[j][7] = "";
            Layout4.itemDataRectifier[j][8] = "";
            Layout4.itemDataRectifier[j][9] = "";
            Layout4.itemDataRectifier[j][10] = "";
            Layout4.itemDataRectifier[j][11] = "";
            Layout4.itemDataRectifier[j][12] = "";
            Layout4.itemDataRectifier[j][13] = "";

            if (currentCardName.equals("tableRectifier")) {
                Layout4.colorSMR[j] = 0;
            }
        }

        if (currentCardName.equals("tableRectifier")) {
            Layout4.tableRectifier.updateUI();
        }
    }

	/**
	 * Handles a module node inside a cabinet. The tree node's user object gives the view buffer
	 * and IP, and mautil resolves the port index from those together with the port name.
	 */
	void updateModuleDrawing(DefaultMutableTreeNode currentNode) throws Exception {
    int i = 0;
    int iEntry = 0;
    int nPortNumber = 0;
    int sel = 0;

    // the result is not used; the call still walks up four parents of the node
    currentNode.getParent().getParent().getParent().getParent().getIndex(currentNode.getParent().getParent().getParent());
    // The port name is the text of the great-grandparent node.
    sPortName = (String)(currentNode.getParent().getParent().getParent().toString());
    treeNode nd = (treeNode)currentNode.getUserObject();
    int vb = mautil.getViewBuffer(nd);
    UPSInfo cf = mautil.getUPSInfo( vb, nd.getIP(), sPortName);
    selPortIndex = cf.getPortIndex();

    // The module is parsed from this node's text and the cabinet from the parent's text. The
    // device index below is (cabinet-1)*16+module, so cabinet 2 with module 5 gives 21.
    int idx = mautil.getIndex( currentNode.toString(), "Module", 0);
    int cabinetidx = mautil.getIndex(currentNode.getParent().toString(), "Cabinet", 1);
    // 16 modules per cabinet
    selUPSIndex = (cabinetidx-1) * 16 +idx;
    selCabinetSelect=0;

    // The protocol comes from mautil.getProtocol for the entry matching the node's IP in that
    // buffer, using device 0.
    sel = mautil.getEntryIndex(vb,nd.getIP());
    Protocol=mautil.getProtocol(vb,sel,selPortIndex,0);

    showChart();
  }


  /**
   * Reloads the header texts of the three module tables in the current language and pushes them
   * into each table's column model, then updateUI repaints all three tables.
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


      // Each table must have at least as many columns as its name array, or getColumn throws.
      for(int  i = 0; i < Layout4.columnNamesInverter.length; i++ ) {
        Layout4.tableInverter.getColumnModel().getColumn(i).setHeaderValue(Layout4.columnNamesInverter[i]);
      }

      for(int  i = 0; i < Layout4.columnNamesSTS.length; i++ ) {
        Layout4.tableSTS.getColumnModel().getColumn(i).setHeaderValue(Layout4.columnNamesSTS[i]);
      }

      for(int  i = 0; i < Layout4.columnNamesRectifier.length; i++ ) {
        Layout4.tableRectifier.getColumnModel().getColumn(i).setHeaderValue(Layout4.columnNamesRectifier[i]);
      }

      Layout4.tableInverter.updateUI();
      Layout4.tableSTS.updateUI();
      Layout4.tableRectifier.updateUI();

  }

  // rebuild the toolbar; type 1 sets icons and listeners, any other type clears it first

  public void updateToolBar(int type) {
    //button
    ImageIcon CloseParaIcon = new ImageIcon(Manager2.class.getResource("images/Image1.gif"));
    // Icons are loaded from images next to this class on every call, including calls with a type
    // other than 1 that use only the search icon.
    ImageIcon CalendarIcon = new ImageIcon(Manager2.class.getResource("images/Image2.gif"));
    ImageIcon EventActIcon = new ImageIcon(Manager2.class.getResource("images/Image3.gif"));
    ImageIcon EventLogIcon = new ImageIcon(Manager2.class.getResource("images/Image4.gif"));
    ImageIcon DataLogIcon = new ImageIcon(Manager2.class.getResource("images/Image5.gif"));
    new ImageIcon(Manager2.class.getResource("images/Image6.gif"));
    ImageIcon HelpIcon = new ImageIcon(Manager2.class.getResource("images/Image7.gif"));
    ImageIcon SearchIcon = new ImageIcon(Manager2.class.getResource("images/searchport.gif"));
    ImageIcon InfosecIcon = new ImageIcon(Manager2.class.getResource("images/infosec.gif"));
	ImageIcon PKHttpIcon = new ImageIcon(Manager2.class.getResource("images/POWERSOFT1.gif"));

    // Type 1, used once by main, sets the icons, tooltip and listeners; calling it again with 1
    // would add a second listener to each button. Any other type removes all toolbar items first,
    // so the adds below do not duplicate them.
    if (type != 1) {
    toolBar.removeAll();
    } else {
    DownParaB.setIcon(CloseParaIcon);
    DownParaB.setToolTipText(mautil.magetResourceMsg("ToolBarDownPara"));
    DownParaB.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt) {
          // Each click runs on a fresh Manager2. This works because the handlers read only static
          // state.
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
    // The search label is considered when key 114 reads 1, or for protocols 14 and 25 when key 712
    // of the selected port reads 1. Remote views clear it without adding it. Local views set the
    // matching red message and add the label after the buttons. Otherwise its text is cleared,
    // which also makes updateMessages skip it next time.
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
    // updateUI and repaint show the rebuilt toolbar contents.
    toolBar.updateUI();
    toolBar.repaint();
  }

  /**
   * Recomputes which System, Control, Logs and Monitor items are enabled after a selection change.
   * It uses the same rules as the focus handlers, with two differences: an SNMP node is treated
   * like the local view for login and agent permission, and OS code 21 also disables COM port
   * setting.
   */
  public void updateMenuItem() {
      //setup

      DefaultMutableTreeNode selectedNode = TreeManager.instance.getSelectionTreeNode();

      boolean menuSetByManEnable;
      boolean menuSetAgentEnable;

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
      // Auto-search is possible only for buffers 0 to 2, with key 145 at 1 and an administrator
      // login.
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
	  
	  // The internal alarm log is enabled only for protocols 14 and 25 on the chart card or one of
	  // the module table cards.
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

	/**
	 * Startup sequence in which each step depends on earlier ones. Widgets must exist before
	 * menus, the RMI connection before the data keys are written, paths and defaults before the
	 * configuration is read, and the chart, menus, toolbar, tree and tables before the frame is
	 * shown. A progress window reports the steps and is disposed before the main frame appears.
	 */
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

		// The style installs UI defaults before any component is built. initComponents then
		// creates all menu items, buttons and the tree, and the SNMP menu is prepared.
		style.setDefaultUI();

		instance.initComponents();
		ManagerSnmp.initSnmpMenu();
		try {
			// A look-and-feel failure is ignored; the look and feel is set again later.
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
		// Connects to an existing server first. If that fails, it starts a server, waits a second
		// and connects again; startRMIServer records that this process started the server, which
		// later sets key 130. If there is still no connection, the program exits with -1.
		if (Manager2.myServerObject == null)
			new mautil().startRMIClient();
		if (Manager2.myServerObject == null) {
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

		// If another manager is reported running, waits ten seconds and checks again; only a
		// second positive check exits.
		if (mautil.checkManagerRunning() == 1) {
			progressLabel.setText("check if monitor run twice...");
			try {
				Thread.sleep(10000);
			} catch (Exception ev) {
			}

			if (mautil.checkManagerRunning() == 1)
				System.exit(-1);
		}

		// Sets key 131 to 1 and key 133 to 2; stopManager sets both back to 0 on exit.
		mautil.masetData(osName, 131, 1, "", -1, 0);
		mautil.masetData(osName, 133, 2, "", -1, 0);
		try {
			if (Products.supportSnmpDevice())
			{
				// With SNMP device support, WinpSearchIO.writeCancel(true) runs, and any exception
				// it throws is ignored.
				new WinpSearchIO().writeCancel(true);
			}
		} catch (Exception exw) {
		}
		progressLabel.setText("Loading:Get Install path...");
		String urlPath = "";
		try {
			// If the class file cannot be located as a resource, getFile throws and the program
			// exits with -1.
			urlPath = Manager2.class.getResource("Manager2.class")
					.getFile();
		} catch (Exception ex) {
			System.exit(-1);
		}

		// filePath is the install directory. Each data file name is appended directly, so it must
		// end with a separator: /opt/app/ gives /opt/app/UPSEVENT.CSV.
		filePath = sutil.getPath();
		mautil.masetData(osName, 102, -1, filePath
				+ "PELRENEX.CSV", -1, 0);
		mautil.masetData(osName, 103, -1, filePath
				+ "UPSEVENT.CSV", -1, 0);
		mautil.masetData(osName, 104, -1, filePath
				+ "UPSPILOT.CFG", -1, 0);
		// OS code 29 puts the temporary file in java.io.tmpdir with a backslash appended; all
		// other codes keep it in filePath.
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
		// Key 107 receives the OS code and key 124 the install path, which showHelp later reads.
		mautil.masetData(osName, 107, osName, "", -1, 0);
		mautil.masetData(osName, 124, -1, filePath, -1, 0);

		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		progressLabel.setText("Loading:Get Monitor run status...");
		// wait at most 5 seconds while another process is initialising
		long ddd = System.currentTimeMillis();
		while ((System.currentTimeMillis() - ddd) < 5000) {
			// Polls key 120 every 500 ms and stops as soon as it is not 1. If it stays 1, the loop
			// ends after about 5 seconds and startup continues anyway.
			if (mautil.magetDataInt(osName, 120, -1, 0) == 1) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException iex) {
				}
			} else {
				break;
			}

		}

		// Memory is initialized only when key 101 reads 0 and keys 114 and 121 are not 1. Key 120
		// is held at 1 during the work, which is what the loop above waits on, and key 121 is set
		// to 1 afterwards so a later start skips this block.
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

				// A readable configuration (maReadCFG returns 1) initializes memory from it.
				// Otherwise defaults are used, COM ports are initialized except for OS code 21,
				// and keys 250 and 251 are set to 1 for OS codes 8, 10, 13, 17, 20 and 21 and to 0
				// for all others.
				if (new mautil().maReadCFG(osName) == 1) {
					new mautil().maInitMemoryWithCFG(osName);
				} else {
					new mautil().maInitMemoryWithoutCFG(osName);
					if (osName != 21)
					{
						new mautil().InitComPort(osName);
					}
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


		// The WAN agent list from mautil is loaded into AgentManager before the tree is built.
		AgentManager.getWanAgents().setAgentList(mautil.getWanAgents());

		if (osName == 8
				|| osName == 24)
			TREEVIEW_WIDTH = 150;

		// Network setup is chosen per OS code; codes not listed do nothing.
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
		// Key 130 is set to 1 only when this process started the RMI server.
		if (startRMIServer == 1)
			mautil.masetData(osName, 130, 1, "", -1, 0);
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);
		progressLabel.setText("Loading:Init local datas...");
		ViewBuffer = 0;

		// Both addresses start as the local host address, and SNMPMgr.replyBindIP takes the source
		// one. On an exception both fall back to 127.0.0.1.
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
		// Startup begins with the administrator login reset, so the login-gated items start
		// disabled.
		mautil.resetAdministrator();

		// osName is reloaded from key 107, written above, passing 1 as the OS argument for this
		// read.
		osName = mautil.magetDataInt(1,
				107, -1, ViewBuffer);

		// BottomImage and Language come from keys 404 and 1101. masetLanguage must run before
		// createMenuBar reads any resource message.
		BottomImage = mautil.magetDataInt(osName, 
				404, -1, 0);
		Language = mautil.magetDataInt(osName, 1101, -1, 0);
		mautil.masetLanguage(Language);

		mautil.maSetTitle(ViewBufferName);

		SNMPMgr.SNMPProvidePort = mautil.magetDataInt(osName,
				254, -1, ViewBuffer);
		SNMPMgr.SNMPAlwaysUseProvide = mautil.magetDataInt(osName,
				255, -1, ViewBuffer);
		// SNMPUsePort is the port from key 254 when key 255 reads 1, and 2199 otherwise.
		if (SNMPMgr.SNMPAlwaysUseProvide == 1)
			SNMPMgr.SNMPUsePort = SNMPMgr.SNMPProvidePort;
		else
			SNMPMgr.SNMPUsePort = 2199;
		

		// Three RGB triples from keys 439-441, 442-444 and 445-447 set the general, data and
		// warning colors. Each component must be 0 to 255, or the Color constructor throws
		// IllegalArgumentException.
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
		// The style font comes from cclSetFont(1, 0, 12), and JOptionPane dialogs now use the main
		// frame as root.
		style.setFont(mautil.cclSetFont( 1, 0, 12));
		JOptionPane.setRootFrame(f);

		progressLabel.setText("Loading:start SNMP Manager...");

		// The device table must exist before initPaneRight, showTable and stopManager use it.
		ManagerSnmp.deviceTable = new DeviceListPane();
		new SNMPMgr();
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		progressLabel.setText("Loading:DemoPanel...");
		// dp is created before the menu bar and toolbar; start and initPaneRight need it.
		dp = new DemoPanel(new BezierAnim());
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		progressLabel.setText("Loading:Create Menu Bar...");
		instance.createMenuBar();
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		progressLabel.setText("Loading:Create Tools Bar...");
		// Type 1 sets up the toolbar icons and listeners, and this is their only setup.
		new Manager2().updateToolBar(1);
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		progressLabel.setText("Loading:Create TreeView...");
		TreeManager.instance.updateTreeBar(1);
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		// Layout4 builds the three module table scroll panes, and updateData and updateColumnNames
		// fill them immediately afterwards.
		tableInverter = new Layout4().createTableInverter();
		tableInverter.setBounds(160, 40, 630, 370);
		tableSTS = new Layout4().createTableSTS();
		tableSTS.setBounds(160, 40, 625, 370);
		tableRectifier = new Layout4().createTableRectifier();
		tableRectifier.setBounds(160, 40, 630, 370);
		new Manager2().updateData();
		new Manager2().updateColumnNames();

		// Closing the window runs stopManager, which ends the process. Iconifying stops the chart
		// surface, and restoring starts it again.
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
		// The content pane and toolbar panel take dp's background color.
		f.getContentPane().setBackground(dp.getBackground());
		panelToolbar.setLayout(xYLayout1);
		panelToolbar.setBackground(dp.getBackground());
		panelToolbar.add(toolBar);
		// paneRight needs the tables, the device table and dp created above, and showTable makes
		// the device table the first visible card.
		instance.initPaneRight();
		mainPane.setLeftComponent(TreeManager.instance.getTreeView());
		mainPane.setRightComponent(paneRight);
		mainPane.setDividerSize(1);
		mainPane.setDividerLocation(TREEVIEW_WIDTH);
		// The divider starts at TREEVIEW_WIDTH, and the left side receives 28 percent of any extra
		// width when the frame is resized.
		mainPane.setResizeWeight(0.28);
		mainPane.setBackground(Color.white);
		instance.showTable();
		f.getContentPane().add("North", panelToolbar);
		f.getContentPane().add("Center", mainPane);
		f.pack();
		currentProgressValue++;
		progressBar.setValue(currentProgressValue);

		// The progress window is closed only after pack. The frame is then sized from the style
		// and centered: a 1024x768 frame on a 1920x1080 screen goes to (448, 156).
		progressFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		progressFrame.dispose();

		f.setSize(new Dimension(style.getDefaultWidth(), style.getDefaultHeight()));
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		f.setLocation(screenSize.width / 2 - f.getWidth() / 2,
				screenSize.height / 2 - f.getHeight() / 2);
		f.show();
		toolBar.setEnabled(false);

		// dp is sized from the style, and its surface starts only after the frame is visible.
		dp.setSize(style.getDefaultPanelWidth(), style.getDefaultPanelHeight());
		dp.surface.setSize(style.getDefaultPanelWidth(), style.getDefaultPanelHeight());
		dp.setBounds(TREEVIEW_WIDTH, 40, style.getDefaultPanelWidth(),
				style.getDefaultPanelHeight());
		dp.getSize();
		dp.surface.start();

		// maTimer is started last, with 131L as its argument.
		maTimer maT = new maTimer(131L);
		maT.start();
	}

	/**
	 * Replaces the SNMP reply session. It closes and drops the old session and stops the reply
	 * manager, then sets SNMPMgr.replyBindIP to ViewBufferIPSrc before a new replySNMPMgr is
	 * constructed and started, so anything the constructor reads from it sees the current source
	 * address. replySession must be non-null on entry, or close throws a NullPointerException.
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
    
    
    // true when any of the warning status bits is set
    boolean checkWarnIconSMR(int iStatus)
    {
      // Nine masks are tested one by one with sutil.sCheckUPSStatus. The || chain stops at the
      // first test that returns 1, and false is returned only when none does. 0x80000000 is the
      // int sign bit, so that literal is negative.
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
      // Fourteen tests are joined by ||: thirteen match on a result of 1 and the 0x00020000 test
      // matches on 0. The method returns false only when none of the thirteen yields 1 and the
      // 0x00020000 test does not yield 0.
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

    public void stopManager()
    {
        // ManagerSnmp.deviceTable must already exist, so this can run only after main has created
        // it.
        ManagerSnmp.deviceTable.saveColumnWidth();
        
        // Resets keys 131 and 133 to 0, which main had set to 1 and 2, before the RMI server is
        // shut down and the process exits with status 0.
        mautil.masetData(osName, 131, 0, "", -1L, 0);
        mautil.masetData(osName, 133, 0, "", -1L, 0);
         
        (new mautil()).exitRMIServer(osName);//kill Server
        System.exit(0);//End Manager2
    }
    
    
     /**
      * Builds the right pane as a CardLayout with five cards. The names given here are the ones
      * the show methods pass and store in currentCardName, and all five components must exist
      * before this runs.
      */
     private void initPaneRight()
     {
         paneRight = new JPanel();
         paneRight.setBounds(TREEVIEW_WIDTH, 40, style.getDefaultPanelWidth(), style.getDefaultPanelHeight());
         cardLayout = new CardLayout();
         paneRight.setLayout(cardLayout);         
         paneRight.add(tableInverter, "tableInverter");
         paneRight.add(Manager2.tableSTS, "tableSTS");
         paneRight.add(Manager2.tableRectifier, "tableRectifier");
         paneRight.add(ManagerSnmp.deviceTable, "table");    
         paneRight.add(dp, "chart");    
     }
     
     /**
      * Resets the device table, shows its card and sets it running. The other show methods set it
      * to not running, so setRunning is true only while this card is visible.
      */
     protected void showTable()
     {
       ManagerSnmp.deviceTable.resetTable();    
       
       cardLayout.show(paneRight, "table");            
       
       currentCardName = "table";
       
       ManagerSnmp.deviceTable.setRunning(true);
       ManagerSnmp.deviceTable.update();
       f.getContentPane().repaint();         
     }
     
     /**
      * Shows the chart and calls updateFlowDrawing, so every caller also sets keys 723 and 724 for
      * the current selection.
      */
     protected void showChart()     
     {
       cardLayout.show(paneRight, "chart");            
       currentCardName = "chart";
       ManagerSnmp.deviceTable.setRunning(false);
       f.getContentPane().repaint();  
       
       updateFlowDrawing();
     }
     
     /**
      * The module table cards only switch the card and stop the device table; their contents come
      * from updateData.
      */
     protected void showTableSTS()
     {
       cardLayout.show(paneRight, "tableSTS");            
       currentCardName = "tableSTS";
       ManagerSnmp.deviceTable.setRunning(false);      
       f.getContentPane().repaint();                  
     }
     
     /**
      * Inverter card; the colorSMR rows are written by updateData only while this name is current.
      */
     protected void showTableInverter()
     {
       cardLayout.show(paneRight, "tableInverter");     
       currentCardName = "tableInverter";
       ManagerSnmp.deviceTable.setRunning(false);
       f.getContentPane().repaint();             
     }
     
     /**
      * Rectifier card; its rows are filled from slots 28 to 51 by updateData.
      */
     protected void showTableRectifier()
     {
       cardLayout.show(paneRight, "tableRectifier");           
       currentCardName = "tableRectifier";
       ManagerSnmp.deviceTable.setRunning(false);
      f.getContentPane().repaint();   
     }
 
    
      /**
       * Creates every menu, menu item, toolbar button and label, and initializes the tree; nothing
       * is configured or added to a container here. It must run before createMenuBar,
       * updateMessages and updateToolBar, which dereference these fields.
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
     * Centers a modal dialog on f and shows it; null is ignored. When the centered top would be 0
     * or less, the dialog's top is aligned with the frame's top instead: a 500-high dialog over a
     * 400-high frame at y=20 gives (400-500)/2+20 = -30, so y becomes 20.
     */
    private void showDialog(JDialog dlg) {
        if (dlg == null) return;
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        if((frmSize.height-dlgSize.height)/2+loc.y>0)
           dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        else
           dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, loc.y); 
        dlg.setModal(true);
        dlg.show();
    }
    
    
    
    
    /**
     * The about dialog opens directly in the action event.
     */
    public void menuHelpAbout_actionPerformed(ActionEvent e) {        
        showDialog(new Dialog_About(f));
    }
    
    
    /**
     * Sets keys 723 and 724 for the selected port and device in ViewBuffer. This is the pair
     * setRedrawFlag sets for protocols other than 99, but without the chart-card test.
     */
    private void updateFlowDrawing(){        
        mautil.masetUPSInfoData(Manager2.osName, 723, 1, "",-1L, Manager2.selPortIndex, Manager2.selUPSIndex, -1, ViewBuffer);
        mautil.masetUPSInfoData(Manager2.osName, 724, 1, "",-1L, Manager2.selPortIndex, Manager2.selUPSIndex, -1, ViewBuffer);                    
    }
    
    /**
     * Writes the shared static selection through an instance, so every Manager2 sees the new
     * value.
     */
    public void setSelUPSIndex(int upsIndex) {
        this.selUPSIndex = upsIndex;
    }
            
    
    /**
     * Also static, so the port index changes for every Manager2 and for all later data calls.
     */
    public void setSelPortIndex(int portIndex) {
        this.selPortIndex = portIndex;
    }
}
