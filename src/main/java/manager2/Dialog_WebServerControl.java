/*
 * Lets an administrator set the HTTP port of the web server and start or stop it, locally through
 * mautil or, when the dialog view buffer is nonzero, through masnmputil. The constructor fetches
 * the web server group when remote, builds the panels in jbInit, which also reads the running
 * state once and enables the controls to match, and then loads the stored port into the text field
 * and scroll bar. The text field holds the port; the scroll bar only nudges it by one per event,
 * with httpScrollValue remembering the last position to tell the direction. Start checks the typed
 * port, stores it and sends command 16, Stop sends 17, and both then close the dialog, as Cancel
 * and the window close button do.
 */
package manager2;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import manager2.gui.common.GridBagPanel;

import privozo.sutil;

public class Dialog_WebServerControl extends JDialog
{
    /**
     * Inclusive bounds, passed to sutil.getIntBetween when stepping and checked again by Start.
     */
    public static final int PORT_MIN = 1;
    public static final int PORT_MAX = 65535;

    private JLabel jLabelHttp = new JLabel(mautil.magetResourceMsg("dialog.web.http"));
    private JLabel jLabelServerStatus = new JLabel();

    private JTextField jTextFieldHttpPort = new JTextField();
    private JScrollBar jScrollBarHttpPort = new JScrollBar();

    private JButton jButtonStart = new JButton();
    private JButton jButtonStop = new JButton();
    private JButton jButtonCancel = new JButton();

    /**
     * Last scroll bar value this dialog set; an event's value minus it gives the step direction.
     */
    private int httpScrollValue;
    /**
     * Taken once from mautil.getDlgViewBuffer; zero selects the local mautil calls, anything else
     * the remote masnmputil calls.
     */
    private int viewBuffer;

    public Dialog_WebServerControl(Frame parent)
    {
        super(parent);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        viewBuffer = mautil.getDlgViewBuffer();
        if (viewBuffer != 0)
        {
            // Sent before jbInit, whose status check and the port read below both use this view
            // buffer.
            masnmputil.sendGroup(SNMPMgr.GROUP_WEBSERVER_ARRAY, 0, 0);
        }
        try
        {
            jbInit();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        this.setTitle(mautil.magetResourceMsg("menu.web.server.control"));
        // configured HTTP port of the web server
        int httpPort = mautil.magetDataInt(Manager2.osName, 1965, -1, viewBuffer);
        jTextFieldHttpPort.setText(httpPort + "");
        // Assigned before setValue, so the adjustment event that setValue fires finds a difference
        // of zero and leaves the port as loaded.
        httpScrollValue = httpPort;
        jScrollBarHttpPort.setValue(httpPort);

        this.pack();
        this.setResizable(false);
    }

    private void jbInit() throws Exception
    {
        JPanel rootPane = new JPanel();
        GridBagPanel topPane = new GridBagPanel();
        topPane.setBorder(new TitledBorder(null,
                mautil.magetResourceMsg("dialog.web.port.setting")));
        Dimension jScrollBarDimension = new Dimension(12, 24);
        jScrollBarHttpPort.setPreferredSize(jScrollBarDimension);
        // The bar's own range is far wider than the port range; the port bounds are applied in
        // refreshPortTextField instead.
        jScrollBarHttpPort.setMinimum(0);
        jScrollBarHttpPort.setMaximum(Integer.MAX_VALUE);
        jScrollBarHttpPort.setUnitIncrement(-1);
        jScrollBarHttpPort.addAdjustmentListener(new AdjustmentListener()
        {
            public void adjustmentValueChanged(AdjustmentEvent e)
            {
                // Only the sign is used, so a jump of +5 still moves the port by one, e.g. 8080
                // becomes 8081.
                int valueDiff = e.getValue() - httpScrollValue;
                // 8888 is what refreshPortTextField returns when the text is not a number; the
                // field itself is left unchanged then.
                httpScrollValue = refreshPortTextField(jTextFieldHttpPort, valueDiff, 8888);
                // httpScrollValue is updated first, so the event this setValue fires sees a
                // difference of zero and only rewrites the same port.
                jScrollBarHttpPort.setValue(httpScrollValue);
            }
        });
        topPane.setWeightX(80);
        topPane.addObject(jLabelHttp);
        topPane.setWeightX(16);
        topPane.addObjectNoInsert(jTextFieldHttpPort);
        topPane.setWeightX(0);
        topPane.addObjectNoInsertNoFill(jScrollBarHttpPort);

        jButtonStart.setText(mautil.setMenuMnemonic(mautil.getResourceMsg("Start"), 'S'));
        jButtonStart.setMnemonic('S');
        jButtonStart.setBorder(BorderFactory.createRaisedBevelBorder());
        jButtonStart.setMargin(new Insets(2, 2, 2, 2));
        jButtonStart.addActionListener(new Dialog_WebServerControl_jButtonStart_actionAdapter(this));
        jButtonStop.setText(mautil.setMenuMnemonic(mautil.getResourceMsg("Stop"), 'T'));
        jButtonStop.setMnemonic('T');
        jButtonStop.setBorder(BorderFactory.createRaisedBevelBorder());
        jButtonStop.setMargin(new Insets(2, 2, 2, 2));
        jButtonStop.addActionListener(new Dialog_WebServerControl_jButtonStop_actionAdapter(this));
        jButtonCancel.setText(mautil.setMenuMnemonic(mautil.getResourceMsg("DialogCancel"), 'C'));
        jButtonCancel.setMnemonic('C');
        jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
        jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
        jButtonCancel.addActionListener(new Dialog_WebServerControl_jButtonCancel_actionAdapter(this));

        GridBagPanel centerPane = new GridBagPanel();
        // Called after the buttons are set up, since it enables them; it is the only status read,
        // so the dialog does not follow later changes while open.
        checkWebServerStatus();
        centerPane.addObject(jLabelServerStatus);

        GridBagPanel bottomPane = new GridBagPanel();
        bottomPane.addButton(jButtonStart);
        bottomPane.addButton(jButtonStop);
        bottomPane.addButton(jButtonCancel);

        rootPane.setLayout(new BorderLayout());
        rootPane.add(topPane, BorderLayout.NORTH);
        rootPane.add(centerPane, BorderLayout.CENTER);
        rootPane.add(bottomPane, BorderLayout.SOUTH);

        this.getContentPane().add(rootPane);
    }

    private void checkWebServerStatus()
    {
        // A value of 1 is taken as running; any other value counts as stopped.
        boolean isRunning = mautil.magetDataInt(Manager2.osName, 155, -1, viewBuffer) == 1;
        if (isRunning)
        {
            jLabelServerStatus.setText(mautil.magetResourceMsg("dialog.web.status.run"));
        } else
        {
            jLabelServerStatus.setText(mautil.magetResourceMsg("dialog.web.status.stop"));
        }
        // Start needs an administrator and a stopped server, Stop an administrator and a running
        // one; the port can be edited by anyone, but only while stopped.
        jButtonStart.setEnabled(Manager2.administrator & !isRunning);
        jButtonStop.setEnabled(Manager2.administrator & isRunning);
        jTextFieldHttpPort.setEnabled(!isRunning);
        jScrollBarHttpPort.setEnabled(!isRunning);
    }

    private int refreshPortTextField(JTextField textField, int valueDiff, int defaultPort)
    {
        int value;
        try
        {
            // Empty text, spaces or values beyond int range all throw here and take the default
            // path without stepping.
            value = Integer.valueOf(textField.getText());
        } catch (Exception ex)
        {
            value = defaultPort;
            return value;
        }
        if (valueDiff > 0)
        {
            value++;
        } else if (valueDiff < 0)
        {
            value--;
        }
        // The stepped value goes through sutil.getIntBetween with the port bounds before it is
        // written back to the field and returned.
        value = sutil.getIntBetween(PORT_MIN, PORT_MAX, value);
        textField.setText(value + "");
        return value;
    }

    protected void processWindowEvent(WindowEvent e)
    {
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            cancel();
        }
        super.processWindowEvent(e);
    }

    void cancel()
    {
        System.gc();
        dispose();
    }

    /**
     * A non-numeric or out-of-range port is caught, its stack trace printed and a warning shown
     * with the valid range; nothing is stored and the dialog stays open.
     */
    void jButtonStart_actionPerformed(ActionEvent e)
    {
        String httpPortString = jTextFieldHttpPort.getText();
        try
        {
            int httpPort = Integer.valueOf(httpPortString);
            if (httpPort < PORT_MIN || httpPort > PORT_MAX)
            {
                throw new IllegalArgumentException();
            }
            // The port is stored before the start command on both paths; locally the configuration
            // is written after storing it and before command 16 is set with code 116.
            mautil.masetData(Manager2.osName, 1965, httpPort, "", -1L, viewBuffer);
            if (viewBuffer != 0)
            {
                masnmputil.setremoteGroupDataWebServer(16);
            } else
            {
                mautil.maWriteCFG(Manager2.osName);
                mautil.masetData(Manager2.osName, 116, 16, "", -1L, viewBuffer);
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this,
                    mautil.magetResourceMsg("dialog.web.http") + " " + PORT_MIN + " - " + PORT_MAX,
                    mautil.magetResourceMsg("dialog.web.port.setting"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Reached only when the port passed the check and the command was sent.
        cancel();
    }

    void jButtonStop_actionPerformed(ActionEvent e)
    {
        // Unlike Start, Stop writes no port and no configuration.
        if (viewBuffer != 0)
        {
            masnmputil.setremoteGroupDataWebServer(17);
        } else
        {
            mautil.masetData(Manager2.osName, 116, 17, "", -1L, viewBuffer);
        }
        cancel();
    }

    void jButtonCancel_actionPerformed(ActionEvent e)
    {
        cancel();
    }

    /**
     * Each adapter only forwards its button's event to the matching handler of the dialog it was
     * given.
     */
    class Dialog_WebServerControl_jButtonStart_actionAdapter implements java.awt.event.ActionListener
    {
        Dialog_WebServerControl adaptee;

        Dialog_WebServerControl_jButtonStart_actionAdapter(Dialog_WebServerControl adaptee)
        {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e)
        {
            adaptee.jButtonStart_actionPerformed(e);
        }
    }

    class Dialog_WebServerControl_jButtonStop_actionAdapter implements java.awt.event.ActionListener
    {
        Dialog_WebServerControl adaptee;

        Dialog_WebServerControl_jButtonStop_actionAdapter(Dialog_WebServerControl adaptee)
        {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e)
        {
            adaptee.jButtonStop_actionPerformed(e);
        }
    }

    class Dialog_WebServerControl_jButtonCancel_actionAdapter implements java.awt.event.ActionListener
    {
        Dialog_WebServerControl adaptee;

        Dialog_WebServerControl_jButtonCancel_actionAdapter(Dialog_WebServerControl adaptee)
        {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e)
        {
            adaptee.jButtonCancel_actionPerformed(e);
        }
    }
}
