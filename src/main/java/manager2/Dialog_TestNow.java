/*
 * Lets the user start one of three UPS test commands, chosen by exclusive radio buttons; the third
 * takes a minute count from 1 to 99. The constructor localises the texts, reads item 601 to decide
 * whether the cancel-test button is usable, and greys out the choices the current protocol does
 * not support. OK builds a "T", "TL" or two-digit "Tnn" command. With a nonzero
 * Manager2.ViewBuffer it hands the request to masnmputil; otherwise it appends a hex field taken
 * from item 2204, sends the command and sets item 604 to 1. All UPS addressing comes from static
 * Manager2 fields, and every exit goes through cancel().
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

import manager2.extend.JScrollBarExtend;

import sclass.SVersionClass;

public class Dialog_TestNow extends JDialog implements ActionListener
{
    XYLayout	xYLayout1		= new XYLayout();
    JPanel		jPanel1			= new JPanel();
    JButton		jButtonOK		= new JButton();
    JButton		jButtonCancel	= new JButton();

    JRadioButton jRadioButtonType1 = new JRadioButton();
    JRadioButton jRadioButtonType2 = new JRadioButton();
    JRadioButton jRadioButtonType3 = new JRadioButton();

    /**
     * Holds the minutes for the timed test as text, starting at "10"; the OK handler reads only
     * this field, so the scroll bar affects the command only by rewriting this text.
     */
    JTextField	 jTextFieldTime2   = new JTextField();
    JScrollBar	 jScrollBarTime2   = new JScrollBarExtend();
    JLabel		 jLabelMin		   = new JLabel();

    int scrollBarValueTime  = 0;
    /**
     * Last seen value of jScrollBarTime2; the adjustment handler compares each new value with it
     * to tell an up step from a down step.
     */
    int scrollBarValueTime2 = 0;
    int scrollBarValueMin   = 0;

    JScrollBar	jScrollBarDays		= new JScrollBarExtend();
    JButton		jButtonCancelTest	= new JButton();

    public Dialog_TestNow(Frame parent)
    {
        super(parent);
        // Enables window events so that processWindowEvent below receives WINDOW_CLOSING.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try
        {
            // jbInit builds the layout and default texts; the resource lookups that follow
            // overwrite those texts, so this call has to come first.
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        setTitle(mautil.magetResourceMsg("DialogTestNow_Title"));
        jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
        jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
        jRadioButtonType1.setText(mautil.magetResourceMsg("DialogTestAdd_Test10"));
        jRadioButtonType2.setText(mautil.magetResourceMsg("DialogTestAdd_TestBatteryLow"));
        jRadioButtonType3.setText(mautil.magetResourceMsg("DialogTestAdd_Test"));
        jLabelMin.setText(mautil.magetResourceMsg("DialogTestAdd_Mins"));
        jButtonCancelTest.setText(mautil.magetResourceMsg("MenuControl_CancelTest"));
        jButtonOK.setEnabled(Manager2.administrator);
        // Protocols 8 and 17 read status with UPS index 0 instead of the selected UPS; the OK
        // handler does the same and also includes protocol 9.
        int nIndex = Manager2.selUPSIndex;
        if (Manager2.Protocol == 8 || Manager2.Protocol == 17)
        {
            nIndex = 0;
        }
        // The cancel-test button is enabled only when item 601 equals 5, the user is an
        // administrator and the protocol is none of 4, 104, 12 or 16.
        int nValue = mautil.magetUPSInfoInt(Manager2.osName, 601, Manager2.selPortIndex, nIndex, -1,
                Manager2.ViewBuffer);
        if (nValue == 5 && Manager2.administrator && Manager2.Protocol != 4 && Manager2.Protocol != 104
                && Manager2.Protocol != 12 && Manager2.Protocol != 16)
            jButtonCancelTest.setEnabled(true);
        else
            jButtonCancelTest.setEnabled(false);
        int iType = Manager2.Protocol;
        if (!(mautil.supportDeepTest(iType)))
        {
            jRadioButtonType2.setEnabled(false);
        }

        // When the timed test is unavailable, its minutes field, scroll bar and label are disabled
        // as well, so the minute value cannot be changed.
        if (!(mautil.supportTimeTest(iType, Variables.connectType)))
        {
            jRadioButtonType3.setEnabled(false);
            jTextFieldTime2.setEditable(false);
            jScrollBarTime2.setEnabled(false);
            jLabelMin.setEnabled(false);
        }
        // Grouping makes the choices exclusive; with type 1 preselected in jbInit, exactly one is
        // selected when the OK handler's if/else chain runs.
        ButtonGroup group = new ButtonGroup();
        group.add(jRadioButtonType1);
        group.add(jRadioButtonType2);
        group.add(jRadioButtonType3);

        // pack sizes the dialog to the fixed 400x147 XY layout.
        pack();
        setResizable(false);
    }

    private void jbInit() throws Exception
    {
        // The texts set in this method are overwritten by the localized strings in the
        // constructor.
        this.setTitle("Confirmation");
        jPanel1.setLayout(xYLayout1);
        xYLayout1.setHeight(147);
        xYLayout1.setWidth(400);
        jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
        jButtonOK.setText("OK");
        jButtonOK.setMnemonic('O');
        jButtonOK.addActionListener(new Dialog_TestNow_jButtonOK_actionAdapter(this));
        jButtonCancel.addActionListener(this);
        jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
        jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
        jButtonCancel.setMnemonic('C');
        jButtonCancel.setText("Cancel");
        // closes the dialog only, the running self-test is not cancelled
        jButtonCancel.addActionListener(new Dialog_TestNow_jButtonCancel_actionAdapter(this));

        jButtonCancelTest.addActionListener(this);
        jButtonCancelTest.setBorder(BorderFactory.createRaisedBevelBorder());
        jButtonCancelTest.setMargin(new Insets(2, 2, 2, 2));
        jButtonCancelTest.setMnemonic('N');
        // Cancel-test asks Manager2 to cancel the running test and then closes the dialog.
        jButtonCancelTest.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                Manager2.menuControlCancelTest_actionPerformed(e);
                cancel();
            }
        });
        jRadioButtonType1.setSelected(true);
        jRadioButtonType1.setText("自我测试10秒");
        jRadioButtonType2.setText("自我测试至电池低电位");
        jRadioButtonType3.setText("自我测试");
        jLabelMin.setText("分钟");

        // The bar works only as an up/down control: the handler looks at the direction of each
        // change, not at the absolute value, and the wide -1000..1000 range leaves room for many
        // clicks either way; the negative unit increment reverses which arrow raises the value.
        jScrollBarTime2.setUnitIncrement( -1);
        jScrollBarTime2.setMaximum(1000);
        jScrollBarTime2.setMinimum( -1000);
        jScrollBarTime2.addAdjustmentListener(new AdjustmentListener()
        {
            public void adjustmentValueChanged(AdjustmentEvent e)
            {
                jScrollBarTime2_adjustmentValueChanged(e);
            }
        });

        // The initial minutes match the value the adjustment handler falls back to for unreadable
        // text.
        jTextFieldTime2.setText("10");
        this.getContentPane().add(jPanel1, null);
        // Absolute positions: the minutes field, the 12-pixel scroll bar and the label share row
        // y=78 beside the third radio button.
        jPanel1.add(jLabelMin, new XYConstraints(178, 78, 60, 24));
        jPanel1.add(jButtonOK, new XYConstraints(104, 116, 75, 24));
        jPanel1.add(jButtonCancel, new XYConstraints(222, 116, 75, 24));

        jPanel1.add(jRadioButtonType1, new XYConstraints(10, 26, 290, 24));
        jPanel1.add(jRadioButtonType2, new XYConstraints(10, 52, 390, 24));
        jPanel1.add(jRadioButtonType3, new XYConstraints(10, 78, 120, 24));
        jPanel1.add(jTextFieldTime2, new XYConstraints(130, 78, 30, 24));
        jPanel1.add(jScrollBarTime2, new XYConstraints(160, 78, 12, 24));

    }

    /**
     * Closing the window goes through cancel(), so it disposes the dialog the same way the buttons
     * do.
     */
    protected void processWindowEvent(WindowEvent e)
    {
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
            cancel();
        super.processWindowEvent(e);
    }

    /**
     * Shared exit path: requests a garbage collection, then disposes the dialog and releases its
     * window resources.
     */
    void cancel()
    {
        System.gc();
        dispose();
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == jButtonOK)
        {
           cancel();
        }
    }

    void jButtonCancel_actionPerformed(ActionEvent e)
    {
        cancel();
    }
    /**
     * Starts the selected test. With a nonzero ViewBuffer the request goes through masnmputil as
     * test code 0, 1 or 2; otherwise a command string is sent directly and item 604 is set to 1.
     * The dialog closes afterwards, except when the minute entry is rejected.
     */
    void jButtonOK_actionPerformed(ActionEvent e)
    {
        int nIndex = 0;
        // Protocols 8, 17 and 9 address UPS index 0; all others use the selected UPS.
        if (Manager2.Protocol == 8 || Manager2.Protocol == 17 || Manager2.Protocol == 9)
            nIndex = 0;
        else
            nIndex = Manager2.selUPSIndex;
        if (jRadioButtonType1.isSelected())
        {
            if (Manager2.ViewBuffer != 0)
            {
                (new masnmputil()).masetRemoteTestNow(0, "", Manager2.selPortIndex, nIndex);
            }
            else
            {
                // Item 2204 is appended as a two-digit uppercase hex field unless the protocol is
                // 9: 10 gives "T,0A" and 200 gives "T,C8", while values below 0 or above 255 add
                // nothing and leave just "T".
                int tmpInt = mautil.magetDataIntExt(Manager2.osName, 2204, Manager2.selPortIndex, 0, nIndex);

                String tmpString = "T";
                String tmpHex;
                try
                {
                    tmpHex = Integer.toHexString(tmpInt).toUpperCase();
                }
                catch (Exception ee)
                {
                    tmpHex = "";
                }
                if (Manager2.Protocol != 9)
                {
                    if (tmpInt >= 0 && tmpInt < 16)
                    {
                        tmpString += ",0";
                        tmpString += tmpHex;
                    }
                    else if (tmpInt >= 16 && tmpInt < 256)
                    {
                        tmpString += ",";
                        tmpString += tmpHex;
                    }
                }

                mautil.sendImediatelyCommand(tmpString, 8);
                mautil.masetUPSInfoData(Manager2.osName, 604, 1, "", -1,
                        Manager2.selPortIndex, nIndex, -1, Manager2.ViewBuffer);
            }
        }
        else if (jRadioButtonType2.isSelected())
        {
            if (Manager2.ViewBuffer != 0)
            {
                (new masnmputil()).masetRemoteTestNow(1, "", Manager2.selPortIndex, nIndex);
            }
            else
            {
                // Same suffix rule as the first test, applied to "TL": an item value of 5 gives
                // "TL,05".
                int tmpInt = mautil.magetDataIntExt(Manager2.osName, 2204, Manager2.selPortIndex, 0, nIndex);
                String tmpString = "TL";
                String tmpHex;
                try
                {
                    tmpHex = Integer.toHexString(tmpInt).toUpperCase();
                }
                catch (Exception ee)
                {
                    tmpHex = "";
                }
                if (Manager2.Protocol != 9)
                {
                    if (tmpInt >= 0 && tmpInt < 16)
                    {
                        tmpString += ",0";
                        tmpString += tmpHex;
                    }
                    else if (tmpInt >= 16 && tmpInt < 256)
                    {
                        tmpString += ",";
                        tmpString += tmpHex;
                    }
                }

                mautil.sendImediatelyCommand(tmpString, 9);
                mautil.masetUPSInfoData(Manager2.osName, 604, 1, "", -1,
                        Manager2.selPortIndex, nIndex, -1, Manager2.ViewBuffer);
            }
        }
        else if (jRadioButtonType3.isSelected())
        {
            int i = 0; // 只是为了检验输入范围
            String s = jTextFieldTime2.getText();
            try
            {
                // Non-numeric text and values outside 1..99 both show the same warning and return
                // before cancel(), so the dialog stays open for correction.
                i = Integer.parseInt(s);
            }
            catch (NumberFormatException ex)
            {
                String tmpStr = jLabelMin.getText() + mautil.magetResourceMsg("Warn_OutRange1");
                tmpStr = tmpStr + "(";
                tmpStr = tmpStr + "1";
                tmpStr = tmpStr + " ~ ";
                tmpStr = tmpStr + "99";
                tmpStr = tmpStr + jLabelMin.getText();
                tmpStr = tmpStr + ").";
                JOptionPane.showMessageDialog(this, tmpStr, SVersionClass.getProductName(), JOptionPane.WARNING_MESSAGE);
                return;
            }
            if (i > 99 || i < 1)
            {
                String tmpStr = jLabelMin.getText() + mautil.magetResourceMsg("Warn_OutRange1");
                tmpStr = tmpStr + "(";
                tmpStr = tmpStr + "1";
                tmpStr = tmpStr + " ~ ";
                tmpStr = tmpStr + "99";
                tmpStr = tmpStr + jLabelMin.getText();
                tmpStr = tmpStr + ").";
                JOptionPane.showMessageDialog(this, tmpStr, SVersionClass.getProductName(), JOptionPane.WARNING_MESSAGE);
                return;
            }

            // The command uses the parsed minutes, padded to two digits: "5" becomes "T05",
            // while "45" stays "T45".
            String cmd = String.valueOf(i);

            if (cmd.length() == 1)
                cmd = "T0" + cmd;
            else
                cmd = "T" + cmd;
            // The remote path receives cmd without a hex suffix; only the local path below appends
            // it, so 5 minutes with item 2204 = 3 gives "T05,03".
            if (Manager2.ViewBuffer != 0)
            {
                (new masnmputil()).masetRemoteTestNow(2, cmd, Manager2.selPortIndex, nIndex);
            }
            else
            {

                int tmpInt = mautil.magetDataIntExt(Manager2.osName, 2204, Manager2.selPortIndex, 0, nIndex);
                String tmpHex;
                try
                {
                    tmpHex = Integer.toHexString(tmpInt).toUpperCase();
                }
                catch (Exception ee)
                {
                    tmpHex = "";
                }
                if (Manager2.Protocol != 9)
                {
                    if (tmpInt >= 0 && tmpInt < 16)
                    {
                        cmd += ",0";
                        cmd += tmpHex;
                    }
                    else if (tmpInt >= 16 && tmpInt < 256)
                    {
                        cmd += ",";
                        cmd += tmpHex;
                    }
                }

                mautil.sendImediatelyCommand(cmd, 10);
                mautil.masetUPSInfoData(Manager2.osName, 604, 1, "", -1,
                        Manager2.selPortIndex, nIndex, -1, Manager2.ViewBuffer);
            }
        }

        cancel();
    }
    /**
     * Turns scroll-bar movement into one-minute steps on the text field: a higher bar value adds 1
     * (capped at 99), a lower one subtracts 1 (floored at 1), and an equal value leaves the number
     * unchanged. Text that is not a number becomes 10 before the step, so "abc" followed by an up
     * step shows 11.
     */
    void jScrollBarTime2_adjustmentValueChanged(AdjustmentEvent e)
    {
        int tmpInt;
        String tmpStr = jTextFieldTime2.getText();
        try
        {
            tmpInt = Integer.parseInt(tmpStr);
        }
        catch (NumberFormatException ex)
        {
            tmpStr = "10";
            tmpInt = 10;
        }
        int value = jScrollBarTime2.getValue();
        if (value > scrollBarValueTime2)
        {
            tmpInt++;
            if (tmpInt > 99)
                tmpInt = 99;
        }
        else if (value < scrollBarValueTime2)
        {
            tmpInt--;
            if (tmpInt < 1)
                tmpInt = 1;
        }
        // Rewriting through valueOf normalises the text, so "07" becomes "7".
        tmpStr = String.valueOf(tmpInt);
        jTextFieldTime2.setText(tmpStr);
        // Storing the position makes the next event compare against this value.
        scrollBarValueTime2 = value;
    }

}
