/*
 * Runs a Windows tray front end that launches a local agent, talks to it over RMI, and mirrors the
 * agent's state in the tray icon, its tooltip and the Start/Stop menu items. main first sends a
 * Windows message under the product name; a reply other than -1 means another copy is running, so
 * it only opens manager.exe. Otherwise it builds this frame and the tray menu, starts the agent,
 * reads the RMI port from portConfig.rmi, and then loops: look up the server, write item 150 ten
 * times, poll item 101, and flip icon and menu to match. The static stub, osName and warnFrame are
 * shared by main, the menu listeners and the static warning-dialog methods. exitTrayIcon removes
 * the icon, writes 0 to item 150 and ends the JVM.
 */
package trayicon2;

import com.jeans.trayicon.TrayIconCallback;
import com.jeans.trayicon.TrayIconException;
import com.jeans.trayicon.TrayIconPopup;
import com.jeans.trayicon.TrayIconPopupCheckItem;
import com.jeans.trayicon.TrayIconPopupSeparator;
import com.jeans.trayicon.TrayIconPopupSimpleItem;
import com.jeans.trayicon.WindowsTrayIcon;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.rmi.Naming;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

import monitor1.Monitor1;
import monitor1.WarnDialog;
import monitor1.WarnDialogSnmp;
import monitor1.util;

import santak.tool.Tool;

import sclass.SPreferenceClass;
import sclass.SVersionClass;

import privozo.sutil;

import jalnono.SimpleRMIInterface;

public class TrayIcon2 extends JFrame implements ActionListener {
    /**
     * Remote stub assigned only by startRMIClient; it stays null until a lookup succeeds, and
     * every call made on it here sits inside a catch, so a null or dead stub only skips that call.
     */
    public static SimpleRMIInterface myServerObject = null;
    /**
     * Only ENABLE_ITEM is passed anywhere; the menu listeners store it, but neither listener's
     * actionPerformed branches on it.
     */
    public static final int ENABLE_ITEM = 0;
    public static final int BOLD_ITEM = 1;
    public static final int CHECK_ITEM = 2;

    /**
     * The one warning dialog on screen: mPopupWarn disposes the old one before building another,
     * and frontWarnDialog drops the reference once the dialog's timer is null.
     */
    static JDialog warnFrame = null;
    static java.util.ResourceBundle resTrayicon = null;
    static java.util.Locale currentLocale = null;

    public WindowsTrayIcon trayIcon;
    /**
     * Index 0 (0.gif) is shown with tooltip 0 when the server reports the agent running, index 1
     * with tooltip 1 when it is stopped; index 2 also loads 1.gif.
     */
    private java.awt.Image[] imgTray = new java.awt.Image[3];
    private java.lang.String[] strToolTip = new String[3];
    private JButton btnMinimize;
    private JButton btnExit;

    public TrayIconPopupCheckItem item1 = null; // start agent
    public TrayIconPopupCheckItem item2 = null;// stop agent

    public TrayIconPopupSimpleItem item3 = null;

    public TrayIconPopupSimpleItem item4 = null;

    /**
     * Whether the tray shows the agent as running: main's poll sets it from item 101, stopAgent
     * clears it, and startAgent skips launching the executable while it is true.
     */
    private boolean agentStart = false;
    /**
     * Counts frontWarnDialog calls while a dialog is live; the check fires on the 16th call
     * (counter values 0 to 14 fail, 15 passes) and then resets to 0.
     */
    private static int popupDelay = 0;

    /**
     * Code from sutil.getosName(), passed first in every server call; 29 selects the server-flag
     * branches of startAgent and stopAgent, and 1, 11, 12 and 23 start the agent with Net Start
     * instead of monitor.exe.
     */
    public static int osName;
    /**
     * Set once the server has reported a running status, or once a startAgent retry runs while a
     * stub exists; while false, startRMIClient waits 120 s instead of 60 s and the stopped branch
     * of main keeps calling startAgent.
     */
    private static boolean agentFirstStartOK = false;
    private static ShutdownSaveFileThread saveFileThread = null;
    private static PopupDialogThread popupDialogThread = null;
    /**
     * Incremented only when the tray already shows running (short-circuit in main), so the running
     * icon is repainted on the first ten such polls and then only when the state changes.
     */
    private static int cntIconChanged = 0;

    public TrayIcon2() throws TrayIconException, InterruptedException
    {
        // main calls WindowsTrayIcon.initTrayIcon before this constructor; the frame itself is
        // never shown here, only sized.
        super(SVersionClass.getProductName());

        // Install the Windows message callback object.
        WindowsTrayIcon.setWindowsMessageCallback(new WindowsMessageCallback());

        // Load the icons that we'll use.
        String tmpString = "Icon" + File.separator;
        // Paths resolve under sutil.getPath() in an Icon folder; Toolkit.createImage loads lazily,
        // so a missing file does not throw at this point.
        imgTray[0] = loadImage(tmpString + "0.gif");
        imgTray[1] = loadImage(tmpString + "1.gif");
        imgTray[2] = loadImage(tmpString + "1.gif");

        strToolTip[0] = "Agent Status--Start";
        strToolTip[1] = "Agent Status--Stop";
        strToolTip[2] = SVersionClass.getProductName() + " Monitor";

        // Both frame and tray start with the stopped image; main's poll switches to imgTray[0]
        // once item 101 reports a running value.
        setIconImage(imgTray[1]);
        JPanel pan = new JPanel();
        btnMinimize = new JButton("Minimize");
        btnMinimize.addActionListener(this);
        btnExit = new JButton("Exit");
        btnExit.addActionListener(this);

        pan.add(btnMinimize,BorderLayout.SOUTH);
        pan.add(btnExit);
        super.getContentPane().add(pan);

        // create our icon
        trayIcon = new WindowsTrayIcon(loadImage(tmpString + "1.gif"), 16, 16);
        trayIcon.setToolTipText(SVersionClass.getProductName() + " Monitor");

        // Set its popup menu.
        trayIcon.setPopup(PopupTrayMenu());

        // Make it visible.
        trayIcon.setVisible(true);

        // With from_menu false, each action on the tray icon itself launches manager.exe.
        RestoreListener listener = new RestoreListener(false);
        trayIcon.addActionListener(listener);

        // Closing the window only hides it; the process ends through the Exit button or the Exit
        // menu item.
        addWindowListener(new ExitWindowListener());
    }

    /**
     * fileName must be relative to sutil.getPath(), which is prefixed as-is with no separator
     * added.
     */
    public static java.awt.Image loadImage(String fileName)
    {
        return java.awt.Toolkit.getDefaultToolkit().createImage(
                sutil.getPath() + fileName);
    }

    /**
     * Dispatches on the button text: Minimize hides the frame; Exit writes the stop value through
     * exitAgent first, because exitTrayIcon calls System.exit and nothing after it runs.
     */
    public void actionPerformed(ActionEvent e) {
        if(e.getActionCommand().equals("Minimize")) {
            setVisible(false);
        } else if (e.getActionCommand().equals("Exit")) {
            exitAgent();
            exitTrayIcon();
        }
    }

    private class RestoreListener implements ActionListener {
        protected boolean from_menu = false;

        public RestoreListener(boolean from_menu) {
            this.from_menu = from_menu;
        }

        public void actionPerformed(ActionEvent evt) {
            if (!this.from_menu)
                startManager();
        }
    }

    /**
     * Returns 4321 for every message delivered through the tray library, ignoring the message
     * value.
     */
    private class WindowsMessageCallback implements TrayIconCallback
    {
        public int callback(int message)
        {
            return 4321;
        }
    }

    private class ExitWindowListener extends WindowAdapter
    {
        public void windowClosing(WindowEvent evt)
        {
            setVisible(false);
        }
    }

    /**
     * Same order as the Exit button: the agent is told to stop before exitTrayIcon ends the
     * process.
     */
    private class ExitListener implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            exitAgent();
            exitTrayIcon();
        }
    }

    private class StartAgentListener implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            startAgent();
        }
    }

    /**
     * Returns "" for a null key, a missing key or a null lookup result; resTrayicon must already
     * be loaded, which mPopupWarn does on non-Mac calls.
     */
    public static String mgetResourceMsg(String key) {
        String cclReturn = "";
        if(key ==null) key = "";
        try {
            cclReturn = resTrayicon.getString(key);
            if(cclReturn == null){
                cclReturn = "";
            }
        }
        catch(java.util.MissingResourceException mre) {
            cclReturn = "";
        }
        return cclReturn;
    }

    /**
     * Parses s as text[timer,upDown,secs,level] with an optional [port,ups] block and trailing
     * time, then shows and centres a warning dialog; every exception, including a malformed
     * string, is swallowed and 1 is returned in all cases.
     */
    public static int mPopupWarn(String s, boolean isMacOS) {
        if (isMacOS != true)
        {
            try{
                // Locale comes from server item 1101 used as an index into
                // SPreferenceClass.locales; any failure (null stub, bad index) keeps the previous
                // currentLocale, and a null locale falls back to the JVM default.
                currentLocale = SPreferenceClass.locales[myServerObject.getDataInt(osName, 1101, -1, 0)];
            } catch(Exception e) {}
            try {
                resTrayicon = ResourceBundle.getBundle("pelrenex.ExMessage",
                        currentLocale != null ? currentLocale : java.util.Locale.getDefault());
            }
            catch (MissingResourceException mre) {
                System.out.println( mre.toString() );
            }
        }
        try
        {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            if (isMacOS != true)
            {
                // Hands the bundle and stub to Monitor1; on the Mac path both are left untouched.
                Monitor1.resMonitor = resTrayicon;
                Monitor1.myServerObject = myServerObject;
            }
            util.setDefaultUI();

            // Only one warning dialog exists at a time, so the previous one is disposed before
            // building the next.
            if(warnFrame != null){
                warnFrame.dispose();
                warnFrame = null;
            }

            int index=0;
            int UpDown;
            int useTimerDialog;
            int Secs;
            int level = 1;

            String msg = "";
            int first = 0;

            // The text before the first '[' is the message; with no '[' at all indexOf returns -1,
            // substring throws and no dialog is shown.
            index = s.indexOf("[", index);
            first = index + 1;
            msg = s.substring(0, index);

            index = s.indexOf(",", first);
            useTimerDialog = Integer.parseInt(s.substring(first, index));
            first = index+1;

            index = s.indexOf(",", first);
            UpDown = Integer.parseInt(s.substring(first, index));
            first = index+1;

            // A third comma selects the detailed dialog; without it the whole string, brackets
            // included, goes to WarnDialog.
            index = s.indexOf(",", first);
            Secs = -1;
            if ( index != -1 )
            {
                Secs = Integer.parseInt(s.substring(first, index));
                first = index+1;
                index = s.indexOf("]", first);
                level = Integer.parseInt(s.substring(first, index));
                first = index+1;

                // Example: "Fail[1,0,30,2][3,1]12:00" gives msg "Fail", timer 1, upDown 0, secs
                // 30, level 2, port 3, ups 1 and time "12:00".
                int second = -1;
                int third = -1;
                second = s.indexOf('[', first);
                third = s.indexOf(',', first);

                int currentPort = 0;
                String currentTime = "";
                int currentUps = 0;

                // Both a '[' and a ',' after the level must be present to read the port block;
                // otherwise everything after ']' is taken as the time, as in
                // "Fail[1,0,30,2]12:00".
                if (second != -1 && third != -1)
                {
                    currentPort = 0;
                    currentPort = Integer.parseInt(s.substring(second + 1, third));

                    second = third + 1;
                    third = s.indexOf(']', second);
                    if (third != -1)
                    {
                        currentUps = Integer.parseInt(s.substring(second, third));
                    }

                    // If no ']' closes the port block, third is -1, currentUps stays 0 and the
                    // time becomes the whole string.
                    currentTime = s.substring(third + 1, s.length());

                    warnFrame = new WarnDialogSnmp(msg, useTimerDialog, UpDown, Secs, currentPort, currentUps, currentTime, level);

                }
                else
                {
                    currentTime = s.substring(first, s.length());
                    warnFrame = new WarnDialogSnmp(msg, useTimerDialog, UpDown, Secs, currentTime, level);
                }
            }
            else
            {
                warnFrame = new WarnDialog(s);
            }

            // packFrame is fixed false, so validate is used and the dialog keeps the size its
            // constructor gave it.
            boolean packFrame = false;
            if (packFrame)
            {
                warnFrame.pack();
            }
            else
            {
                warnFrame.validate();
            }

            // Center the window
            java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
            java.awt.Dimension frameSize = warnFrame.getSize();
            // Size is clamped to the screen before centring; e.g. a 400x300 dialog on a 1024x768
            // screen lands at (312, 234).
            if (frameSize.height > screenSize.height)
            {
                frameSize.height = screenSize.height;
            }
            if (frameSize.width > screenSize.width)
            {
                frameSize.width = screenSize.width;
            }
            warnFrame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
            warnFrame.setVisible(true);
            warnFrame.show();
            warnFrame.toFront();
        }
        catch (Exception e) {
        }

        return 1;
    }

    /**
     * On osName 29 this reads item 115 and writes 0 to it unless it already reads 2 or the read
     * fails; after exitAgent has written 2, this path therefore writes nothing.
     */
    void startAgent()
    {
        if (osName == 29)
        {
            int tmpInt;
            try
            {
                tmpInt = myServerObject.getDataInt(osName, 115, -1, 0);

            }
            catch (Exception e)
            {
                tmpInt = 2;
            }
            if (tmpInt != 2)
            {
                try
                {

                    myServerObject.setData(osName, 115, 0, "", -1L, 0);

                }
                catch (Exception e)
                {
                }
            }
        }
        else
        {
            // On other systems the executable is launched only while agentStart is false; launch
            // failures are ignored, so the poll in main is the only feedback.
            String [] cmdArray = {"monitor.exe","  "};
            if (!agentStart)
            {
                try
                {
                    Runtime rt = Runtime.getRuntime();
                    if ((osName != 11) &&
                            (osName != 23) &&
                            (osName != 1) &&
                            (osName != 12))
                    {
                        rt.exec(cmdArray);
                    }
                    else
                    {
                        rt.exec("Net Start UPSmonitor");
                    }
                }
                catch (IOException e)
                {
                }
            }
        }
    }

    /**
     * Writes 2 to item 115 for this osName; a failure, including a null stub, is only printed.
     */
    void exitAgent()
    {
        try
        {
            myServerObject.setData(osName, 115, 2, "", -1L, 0);
        }
        catch (Exception e)
        {
            System.out.println("exit" + e.toString());
        }

    }

    /**
     * On osName 29 the stop is a write of 1 to item 115, skipped when that item already reads 2 or
     * cannot be read; elsewhere the tray switches to stopped at once and exitAgent writes 2.
     */
    void stopAgent()
    {
        if (osName == 29)
        {
            int tmpInt;
            try
            {
                tmpInt = myServerObject.getDataInt(osName, 115, -1, 0);
            }
            catch (Exception e)
            {
                tmpInt = 2;
            }
            if (tmpInt != 2)
            {
                try
                {
                    myServerObject.setData(1, 115, 1,
                            "", -1L, 0);
                }
                catch (Exception e)
                {
                }
            }
        }
        else
        {
            agentStart = false;
            try {
                // The display is changed before the server write, so the tray shows stopped even
                // if exitAgent fails; main's next poll corrects it from item 101.
                trayIcon.setImage(imgTray[1], 16, 16);
                trayIcon.setToolTipText(strToolTip[1]);

                item1.setCheck(false);
                item1.setEnabled(true);
                item2.setCheck(true);
                item2.setEnabled(false);
            } catch (TrayIconException ex1) {
            } catch (InterruptedException ex1) {
            }

            exitAgent();
        }
    }

    private class StopAgentListener implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            // Ignored unless the tray currently shows the agent as running.
            if (agentStart)
            {
                stopAgent();
            }
        }
    }

    private class StartManagerListener implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            startManager();
        }
    }

    /**
     * Static so main can call it before any frame exists when another instance answered; exec
     * failures are ignored.
     */
    static void startManager()
    {
        String [] cmdArray = {"manager.exe","  "};

        try
        {
            Runtime rt = Runtime.getRuntime();
            rt.exec(cmdArray);
        }
        catch (IOException e)
        {
        }

    }

    /**
     * Assigns item1 to item4, which stopAgent and main's poll read, so this must run (the
     * constructor does it) before those.
     */
    public TrayIconPopup PopupTrayMenu() {
        TrayIconPopup popup = new TrayIconPopup( );

        item1 = new TrayIconPopupCheckItem("St&art Agent");
        item1.addActionListener(new StartAgentListener());
        item1.setCheck(false);
        item1.setEnabled(true);
        // Net effect of the listeners on item1: selecting it starts the agent, checks and disables
        // item1, and unchecks and enables item2; item2 is wired the mirror way.
        item1.addActionListener(new ChangeMenuListener(item1,ENABLE_ITEM));
        popup.addMenuItem(item1);

        item2 = new TrayIconPopupCheckItem("St&op Agent");
        item2.addActionListener(new StopAgentListener());
        item2.setCheck(true);
        item2.setEnabled(false);
        item2.addActionListener(new ChangeMenuListener(item2,ENABLE_ITEM));
        popup.addMenuItem(item2);

        item1.addActionListener(new ChangeMenuListenertrue(item2,ENABLE_ITEM));
        item2.addActionListener(new ChangeMenuListenertrue(item1,ENABLE_ITEM));

        item3 = new TrayIconPopupSimpleItem("Start &Monitor");
        item3.addActionListener(new StartManagerListener());
        popup.addMenuItem(item3);

        popup.addMenuItem(new TrayIconPopupSeparator());

        item4 = new TrayIconPopupSimpleItem("E&xit");
        item4.addActionListener(new ExitListener());

        popup.addMenuItem(item4);
        return popup;
    }

    /**
     * Checks and disables its item whatever m_Change holds.
     */
    private class ChangeMenuListener implements ActionListener {
        protected TrayIconPopupCheckItem m_Item = null;
        protected int m_Change = ENABLE_ITEM;

        public ChangeMenuListener(TrayIconPopupCheckItem item, int change) {
            m_Item = item;
            m_Change = change;
        }

        public void actionPerformed(ActionEvent evt) {
            m_Item.setEnabled(false);
            m_Item.setCheck(true);
        }
    }

    /**
     * The inverse of ChangeMenuListener: unchecks and enables its item.
     */
    private class ChangeMenuListenertrue implements ActionListener {
        protected TrayIconPopupCheckItem m_Item = null;
        protected int m_Change = ENABLE_ITEM;

        public ChangeMenuListenertrue(TrayIconPopupCheckItem item, int change) {
            m_Item = item;
            m_Change = change;
        }

        public void actionPerformed(ActionEvent evt) {
            m_Item.setEnabled(true);
            m_Item.setCheck(false);
        }
    }
    public static void main(String[] args) {
        try
        {
            String appName = SVersionClass.getProductName();
            // The product name is cut to 20 characters, and the same string is used for both the
            // instance check and initTrayIcon.
            if ( appName.length()>20 ) {
                appName = appName.substring( 0, 20 );
            }
            osName = sutil.getosName();
            long result = WindowsTrayIcon.sendWindowsMessage(appName,
                    1234);

            if (result != -1)
            {
                // An instance is already running: just open the manager.
                startManager();
                return;
            }

            // Initialize our tray icon and application.
            WindowsTrayIcon.initTrayIcon(appName);
            TrayIcon2 sampleForm = new TrayIcon2();
            sampleForm.setSize(200, 200);
            // On osName 29 nothing is launched here; the agent is driven through item 115 instead.
            if (osName != 29)
            {
                sampleForm.startAgent();
            }

            // Retries showing the icon every 2 seconds until the library reports it visible.
            while (!sampleForm.trayIcon.isVisible())
            {
                sampleForm.trayIcon.setVisible(true);
                try
                {
                    Thread.sleep(2000);
                }
                catch (Exception ee)
                {}
            }

            String serverName = "";

            // The server is always the local host; only the port comes from the config file.
            serverName = "127.0.0.1";

            String base1 = "";
            String url = "";
            String cclReturn="";
            String port = "2099";
            int portInt = 2099;

            try
            {
                // If the class resource cannot be resolved, getFile throws on the null URL and the
                // process exits with -1.
                url = TrayIcon2.class.getResource("TrayIcon2.class").getFile();
            }
            catch (Exception e)
            {
                System.exit(-1);
            }

            base1 = sutil.getPath();
            base1 += "portConfig.rmi";

            FileInputStream fis;
            InputStreamReader r;
            LineNumberReader lnr;
            // Port is the text between the first '=' and the first '.'; e.g. "RMI=3001." gives
            // "3001", and a line without both, or with '.' before '=', keeps "2099".
            try         // read the RMI port from the first line
            {
                fis = new FileInputStream(base1);
                r = new InputStreamReader(fis);
                lnr = new LineNumberReader(r);
                try
                {
                    cclReturn = lnr.readLine();
                    if (cclReturn == null) cclReturn = "";

                    int first = cclReturn.indexOf("=");
                    int second = cclReturn.indexOf(".");

                    if (first != -1 && second != -1)
                    {
                        first++;
                        try
                        {
                            port  = cclReturn.substring(first, second);
                        }
                        catch (Exception eeee) {}
                        try
                        {
                            portInt = Integer.parseInt(port);
                        }
                        catch (NumberFormatException ne) {}
                    }
                }
                catch (IOException io)
                {
                }
                lnr.close();
                r.close();
                fis.close();
            }
            catch (FileNotFoundException f)
            {
            }
            catch (IOException io)
            {
            }

            String tmpStr = "rmi://" + serverName;
            tmpStr = tmpStr + ":";
            tmpStr = tmpStr + port;
            tmpStr = tmpStr + "/SimpleRMIImpl";

            // Each pass takes at least 11 seconds (ten 1 s heartbeat sleeps plus 1 s) when the
            // server answers, plus the lookup wait when it does not.
            while (true)
            {
                startRMIClient(tmpStr);

                // After a lookup timeout with no stub, the config is reread; if the port string
                // differs (a line that no longer parses gives ""), the icon is removed and the
                // process exits 0, while a missing file changes nothing.
                if (myServerObject == null)
                {
                    // Quit if the configured port has changed.
                    try
                    {
                        fis = new FileInputStream(base1);
                        r = new InputStreamReader(fis);
                        lnr = new LineNumberReader(r);

                        try
                        {
                            cclReturn = lnr.readLine();
                            if (cclReturn == null) cclReturn = "";
                            int first = cclReturn.indexOf("=");
                            int second = cclReturn.indexOf(".");

                            String strPort = "";
                            if (first != -1 && second != -1)
                            {
                                first++;
                                try
                                {
                                    strPort  = cclReturn.substring(first, second);
                                } catch (Exception eeee) {}
                            }
                            if (!port.equals(strPort))
                            {
                                WindowsTrayIcon.cleanUp();
                                System.exit(0);
                            }
                        }
                        catch (IOException io)
                        {
                        }
                        lnr.close();
                        r.close();
                        fis.close();
                    }
                    catch (FileNotFoundException f)
                    {
                    }
                    catch (IOException io)
                    {
                    }
                }

                int tmpInt;
                // Writes 1 to item 150 ten times and exits when item 149 reads 2; an exception
                // skips that pass's sleep, so failing calls loop without waiting.
                for (int i = 0; i < 10; i++)
                {
                    try
                    {
                        // need change agent status
                        if (myServerObject != null)
                        {
                            myServerObject.setData(osName, 150, 1, "", -1, 0);
                            if (2 ==
                                    myServerObject.getDataInt(osName, 149, -1, 0))
                            {
                                exitTrayIcon();
                            }
                        }
                        Thread.sleep(1000);
                    }
                    catch (Exception e) {}
                }

                // On osName 29 the tray cannot work without the server, so it exits.
                if (osName == 29 && myServerObject == null)
                {
                    exitTrayIcon();
                }

                try
                {
                    // A null stub throws here and is caught, so no server is shown as status 0,
                    // the stopped state.
                    tmpInt = myServerObject.getDataInt(osName, 101, -1, 0);
                }
                catch (Exception ee)
                {
                    System.out.println("trayicon exception=" + ee.toString());
                    tmpInt = 0;
                }

                // Any value of item 101 other than 0 or 2 is shown as running.
                if ((tmpInt != 0) && (tmpInt != 2))
                {
                    agentFirstStartOK = true;
                    try
                    {
                        // Repaints when the tray does not yet show running, or for the first ten
                        // polls that already do.
                        if (!sampleForm.agentStart || !sampleForm.item1.getCheck() || (cntIconChanged++ < 10))
                        {
                            sampleForm.trayIcon.setImage(sampleForm.imgTray[0], 16, 16);
                            sampleForm.trayIcon.setToolTipText(sampleForm.strToolTip[0]);

                            sampleForm.item1.setCheck(true);
                            sampleForm.item1.setEnabled(false);
                            sampleForm.item2.setCheck(false);
                            sampleForm.item2.setEnabled(true);
                            sampleForm.agentStart = true;
                        }
                    }
                    catch (TrayIconException ex1)
                    {

                    }
                    catch (InterruptedException ex1)
                    {}
                }
                else
                {
                    try
                    {
                        // Repaints only when the tray currently shows running, so repeated stopped
                        // polls do no tray calls.
                        if (sampleForm.agentStart || sampleForm.item1.getCheck())
                        {
                            sampleForm.trayIcon.setImage(sampleForm.imgTray[1], 16, 16);
                            sampleForm.trayIcon.setToolTipText(sampleForm.strToolTip[1]);

                            sampleForm.item1.setCheck(false);
                            sampleForm.item1.setEnabled(true);
                            sampleForm.item2.setCheck(true);
                            sampleForm.item2.setEnabled(false);
                            sampleForm.agentStart = false;
                        }
                    }
                    catch (TrayIconException ex1)
                    {

                    }
                    catch (InterruptedException ex1)
                    {}

                    // Relaunches the agent on every stopped poll until it has once been seen
                    // running or a stub exists at this point.
                    if (!agentFirstStartOK)
                    {
                        sampleForm.startAgent();
                        if (myServerObject != null)
                        {
                            agentFirstStartOK = true;
                        }
                    }
                }
                try
                {
                    Thread.sleep(1000);
                }
                catch (Exception e)
                {}

                // Each thread is created and started once, on the first pass; the null checks keep
                // later passes from starting more.
                if (saveFileThread == null)
                {
                    saveFileThread = new ShutdownSaveFileThread();
                    saveFileThread.start();
                }
                if (popupDialogThread == null)
                {
                    popupDialogThread = new PopupDialogThread();
                    popupDialogThread.start();
                }
            }

        } catch (TrayIconException ex) {
            // A TrayIconException, including one from the constructor, ends main with only this
            // message.
            System.out.println("Error: " + ex.getMessage());
        } catch (InterruptedException ex1) {
        } catch (Exception eeee)
        {}
    }

    /**
     * Tries Naming.lookup every 3 seconds until it succeeds or the deadline passes: about 20
     * attempts with the 60 s limit, about 40 with 120 s.
     */
    private static void startRMIClient(String url) {
        int time = 60;
        if (!agentFirstStartOK)
        {
            time = 120;
        }
        java.util.Date addedDate = util.currentAddSeconds(time);
        java.util.Date cur = null;
        do {
            try {
                // Contact the server for a logical object reference.
                myServerObject = ( SimpleRMIInterface ) Naming.lookup( url );
            } catch ( Exception ex ) {}
            // A failed lookup leaves the previous value, so once a stub has been found it is never
            // cleared here and later calls return at this check.
            if ( (myServerObject != null) ) break;

            Tool.sleep(3000);
            cur = new java.util.Date();
        } while(cur.after(addedDate)==false);
    }

	/**
	 * For a dialog whose timer is null the reference is dropped and nothing is raised; otherwise
	 * the dialog is raised on each call and twice on every 16th.
	 */
	public static void frontWarnDialog() {
		if(warnFrame != null){
	 		if (warnFrame instanceof WarnDialog) {
	 			WarnDialog dlgWarn = (WarnDialog) warnFrame;
	 			if (dlgWarn.timer == null) {
	 				warnFrame = null;
	 				return;
	 			}
	 		}
			if (warnFrame instanceof WarnDialogSnmp) {
				WarnDialogSnmp dlgWarnSnmp = (WarnDialogSnmp) warnFrame;
	 			if (dlgWarnSnmp.timer == null) {
	 				warnFrame = null;
	 				return;
	 			}
	 		}
	 		if ( (popupDelay++) >= 15) {
	 			warnFrame.toFront();
	 			popupDelay = 0;
	 		}
	 	}
	 	if(warnFrame!=null) {
	 		if (warnFrame instanceof WarnDialog) {
	 			if (warnFrame != null)
					((WarnDialog)warnFrame).toFront();
	 		} else if (warnFrame instanceof WarnDialogSnmp) {
	 			if (warnFrame != null)
					((WarnDialogSnmp)warnFrame).toFront();
	 		}
	 	}
    }
    /**
     * Removes the icon, writes 0 to item 150 (failures and a null stub ignored), then exits 0;
     * callers never continue past this call.
     */
    private static void exitTrayIcon()
    {
        WindowsTrayIcon.cleanUp();
        try
        {
            myServerObject.setData(osName, 150, 0, "", -1, 0);
        }
        catch (Exception ee)
        {}
        System.exit(0);
    }
}
