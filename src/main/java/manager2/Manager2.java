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

public class Manager2 implements Runnable {
    public static SimpleRMIInterface myServerObject = null;
    public static int osName;
    // Language setting
    static Locale currentLocale;
    // Language resource bundle
    public static ResourceBundle resManager = null;
    static int ViewBuffer = 0;
	static String ViewBufferIP = "";
	static String ViewBufferIPSrc = "";
	static String ViewBufferName = "";
    // Local host address
    static String localHostAddress = sutil.getLocalHostAddressUpdated();

    public static String localHostName = "";
    /**
     * The frame is created when the class is loaded. It is the parent and centring reference for
     * every dialog opened below.
     */
    public static JFrame f = new JFrame(SVersionClass.getProductName() + " -- Manager2");  /* Title setting */
    static int TREEVIEW_WIDTH = 160;
    public static DemoPanel dp = null;
    static int BottomImage = 0;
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
    static JLabel labelSearching = null;
    static JLabel labelInfosec = null;
    static javax.swing.JPanel panelToolbar;
    static XYLayout xYLayout1 = new XYLayout();
    static int Language = 3;
    static int Protocol = 0;
    static int DateFormat = 0;
    static int selPortIndex = 0;
    static int selUPSIndex = 0;
    static int selCabinetIndex = 0;
    static int selCabinetSelect = 0;
    static String sPortName = "";
    static javax.swing.JToolBar toolBar;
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
    static boolean administrator = false;
    /**
     * Created during class initialisation. Fields declared after this line still hold their
     * default values while the constructor runs.
     */
    public static Manager2 instance = new Manager2();
    /**
     * The second argument turns on continuous layout, so both sides are redrawn while the divider
     * is dragged.
     */
    static JSplitPane mainPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true);
    // Right panel uses a CardLayout to switch between chart and table views
    static CardLayout cardLayout;
    static JPanel paneRight;
    public static String currentCardName = "";
    /**
     * These names must match the names the cards were added under, or the CardLayout will not
     * switch to them. currentCardName stays empty until a card has been chosen.
     */
    public static final String CARD_NAME_CHART = "chart";
    public static final String CARD_NAME_TABLE = "table";
    public static final String CARD_NAME_TABLE_STS = "tableSTS";
    public static final String CARD_NAME_TABLE_INVERTER = "tableInverter";
    public static final String CARD_NAME_TABLE_RECTIFIER = "tableRectifier";
    public static Style style = new BorriStyle();
    public static int ViewOSName;
    static int testManagerExit = 0;

    static boolean bSearching = false;

    static boolean bTableSel = false;

    /**
     * dp must already be set, since the thread name is read from dp.surface. With dp still null
     * this throws NullPointerException before any thread starts.
     */
    public void start() {
        thread = new Thread(this);
        // Runs at the highest thread priority.
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.setName("Printing " + dp.surface.name);
        thread.start();
    }

    /**
     * Clears the thread reference and wakes every thread waiting on this instance's monitor. The
     * method is synchronized so notifyAll is called while holding that monitor, as it must be.
     */
    public synchronized void stop() {
        thread = null;
        notifyAll();
    }

    public void run() {
        boolean stopped = false;
        if (dp.surface.thread != null) {  // printing thread is running
            stopped = true;
        }
        thread = null;

    }

    /**
     * Deferred with invokeLater so the menu finishes handling its event before the dialog is
     * built. Each action handler below follows the same pattern.
     */
    public void menuSetupByManagement_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuSetupByManagement_actionPerformed();
            }
        });
    }
    /**
     * Centres the dialog over the frame. Example: an 800x600 frame at (100, 50) and a 400x300
     * dialog give x = (800 - 400) / 2 + 100 = 300 and y = (600 - 300) / 2 + 50 = 200. A dialog
     * larger than the frame gets a position left of or above the frame's corner.
     */
    private void menuSetupByManagement_actionPerformed() {
        Dialog_Root dlg = new Dialog_Root(f);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        // Modal, so show() does not return until the dialog is closed, and input to the frame is
        // blocked meanwhile.
        dlg.setModal(true);
        dlg.show();
    }

    public void menuSetupEventSetup_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuSetupEventSetup_actionPerformed();
            }
        });
    }

    private void menuSetupEventSetup_actionPerformed() {
        Dialog_EventSetting1 dlg = new Dialog_EventSetting1(f);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.show();
    }

    public void menuSetupShutdownArgument_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuSetupShutdownArgument_actionPerformed();
            }
        });
    }

    private void menuSetupShutdownArgument_actionPerformed() {
        Dialog_Settings dlg = new Dialog_Settings(f);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        // Vertical position is clamped at 0 so a dialog taller than the frame does not start above
        // the top of the screen. Example: a frame 400 high at y 0 with a dialog 600 high gives
        // (400 - 600) / 2 + 0 = -100, which becomes 0. The horizontal position is not clamped.
        int y = (frmSize.height - dlgSize.height) / 2 + loc.y;
        if (y < 0) {
            y = 0;
        }
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, y);
        dlg.setModal(true);
        dlg.show();
    }

    public void menuSetupRecords_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuSetupRecords_actionPerformed();
            }
        });
    }

    private void menuSetupRecords_actionPerformed() {
        Dialog_History dlg = new Dialog_History(f);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.show();
    }
    public void menuToolBroadcast_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuToolBroadcast_actionPerformed();
            }
        });
    }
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
    public void menuSetupSMTPSetup_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuSetupSMTPSetup_actionPerformed();
            }
        });
    }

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

    public void menuSetupSMSSetup_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuSetupSMSSetup_actionPerformed();
            }
        });
    }

    private void menuSetupSMSSetup_actionPerformed() {
        Dialog_SMSSettings2 dlg = new Dialog_SMSSettings2(f);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.show();
    }

    public void menuSetupAgentPermissionSetup_actionPerformed(ActionEvent e) {
        menuSetupAgentPermissionSetup_actionPerformed();
    }

    // Asks for the administrator login first, then opens the agent settings
    private void menuSetupAgentPermissionSetup_actionPerformed() {
        if ((!administrator)) {
            Dialog_Root dlg = new Dialog_Root(f);
            Dimension dlgSize = dlg.getPreferredSize();
            Dimension frmSize = f.getSize();
            Point loc = f.getLocation();
            dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
            dlg.setModal(true);
            dlg.show();
        }
        // A separate check rather than an else: the login dialog is modal, so show() blocks until
        // it closes, and administrator is read again afterwards. The agent settings therefore open
        // in the same action once the flag has become true, and nothing opens if it is still
        // false.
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
    public void menuSetupModel_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuSetupModel_actionPerformed();
            }
        });
    }

    /**
     * Placement and modality are left to showDialog, unlike the inline centring used by the other
     * setup dialogs.
     */
    private void menuSetupModel_actionPerformed() {
        JDialog dlg = new Dialog_Rename(f);
        showDialog(dlg);
    }

    public void menuAutoSearchUPS_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuAutoSearchUPS_actionPerformed();
            }
        });
    }

    // Local view: trigger a COM port search on the local agent; remote view: ask the remote agent
    private void menuAutoSearchUPS_actionPerformed() {
        // ViewBuffer 0 selects the local view. Anything else selects a remote one.
        if (ViewBuffer == 0) {
            // The two writes happen only when value 113 reads 0 and value 101 reads 1. Otherwise
            // the menu action does nothing in the local view.
            if (mautil.magetDataInt(osName, 113, -1, ViewBuffer) == 0 && mautil.magetDataInt(osName, 101, -1, ViewBuffer) == 1) {
                mautil.masetData(osName, 113, 1, "", -1L, ViewBuffer);
                mautil.masetData(osName, 116, 0, "", -1L, ViewBuffer);
            }
        } else {

            masnmputil.masetRemoteAutoSearchComPort();
        }
    }
    public void menuCustomAgent_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuCustomAgent_actionPerformed();
            }
        });
    }

    private void menuCustomAgent_actionPerformed() {
        Dialog_ManualAgent dlg = new Dialog_ManualAgent(f);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.show();
    }

    public void menuCOMPortSetting_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                menuCOMPortSetting_actionPerformed();
            }
        });
    }

    private void menuCOMPortSetting_actionPerformed() {
        Dialog_COMPortSetting dlg = new Dialog_COMPortSetting(f);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = f.getSize();
        Point loc = f.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        dlg.setModal(true);
        dlg.show();
    }

    public void acceptRemoteCtl_actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                acceptRemoteCtl_actionPerformed();
            }
        });
    }

    /**
     * The checkbox state becomes 1 when selected and 0 otherwise. This is the value written as
     * item 261.
     */
    private void acceptRemoteCtl_actionPerformed() {
        int tmpInt = 0; //Cancel
        if (menuSystemRemoteCtl.isSelected()) {
            tmpInt = 1; //Accept
        }

        // In the local view the write targets view 0, which is the same as ViewBuffer in that
        // branch.
        if (ViewBuffer == 0) {
            mautil.masetData(osName, 261, tmpInt, "", -1L, 0);
        } else {
            mautil.masetData(osName, 261, tmpInt, "", -1L, ViewBuffer);
            // Revoking remote access also drops the administrator login
            if (tmpInt == 0 && administrator) {
                administrator = false;
                mautil.maSetTitle(ViewBufferName);
            }
            // Runs after the value is written and the login state is updated, in the remote branch
            // only.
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
     * Stops through a newly created Manager2, not through the shared instance.
     */
    private void fileExit_actionPerformed() {
        Manager2 manager = new Manager2();
        manager.stopManager();
    }

}
