/*
 * Edits one UPS control flag, the audible alarm setting kept as info item 750, through a single
 * checkbox. When Manager2.ViewBuffer is nonzero, the constructor first fetches remote group data,
 * then checks the box if item 750 equals 1. OK re-reads the item and acts only if the box differs
 * from it: it stores 1 or 0 and sends "BS1" or "BS0", either remotely through masnmputil or
 * locally with sendImediatelyCommand. Cancel and window close both dispose the dialog through
 * cancel().
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Dialog_UPSCtlOfflineHid extends JDialog implements ActionListener
{
    XYLayout	xYLayout1					= new XYLayout();
    JPanel		jPanel1						= new JPanel();
    JButton		jButtonOK					= new JButton();
    JButton		jButtonCancel				= new JButton();

    // 
    // Audible Alarm group
    //
    JLabel		jLabelAudibleGroup			= new JLabel();
    /**
     * Checked means item 750 is 1; the constructor loads this state, and OK writes it back only
     * when it differs.
     */
    JCheckBox	jCheckBoxBatAlarm			= new JCheckBox();
    /**
     * Empty label with an etched border that frames the area of the audible group.
     */
    JLabel		jLabelAudibleSpace			= new JLabel();
   
    public Dialog_UPSCtlOfflineHid(Frame parent)
    {
        super(parent);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // For a remote view the group data is fetched before item 750 is read below.
        if (Manager2.ViewBuffer != 0)
        {
            masnmputil.magetRemoteGroupData(25, Manager2.selPortIndex, Manager2.selUPSIndex);
        }
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        setTitle(mautil.magetResourceMsg("Dialog_UPSCtlPara"));
        jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
        jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
        jLabelAudibleGroup.setText(mautil.magetResourceMsg("Dialog_UPSCTL_Audible"));
        jCheckBoxBatAlarm.setText(mautil.magetResourceMsg("Dialog_UPSCTL_EnableBuzerAlarm"));

		int itmpInt;
        // Any value other than 1 leaves the box unchecked.
        itmpInt = mautil.magetUPSInfoInt(Manager2.osName, 750,
                Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
        if (itmpInt == 1)
            jCheckBoxBatAlarm.setSelected(true);
        else
            jCheckBoxBatAlarm.setSelected(false);

        // Non-administrators can see the setting but cannot apply it.
        jButtonOK.setEnabled(Manager2.administrator);
        pack();
        setResizable(false);
    }

    private void jbInit() throws Exception
    {
        // The texts set in this method are overwritten by the constructor's resource lookups.
        this.setTitle("UPS Control Parameters");
        jPanel1.setLayout(xYLayout1);
        xYLayout1.setWidth(320);
        xYLayout1.setHeight(150);
        jButtonOK.setText("OK");
        jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
        jButtonOK.setNextFocusableComponent(jButtonCancel);
        jButtonOK.setMargin(new Insets(2, 2, 2, 2));
        jButtonOK.setMnemonic('O');
        jButtonOK.addActionListener(new Dialog_UPSCtlOfflineHid_jButtonOK_actionAdapter(this));
        jButtonCancel.setText("Cancel");
        jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
        jButtonCancel.setNextFocusableComponent(jButtonOK);
        jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
        jButtonCancel.setMnemonic('C');
        jButtonCancel.addActionListener(new Dialog_UPSCtlOfflineHid_jButtonCancel_actionAdapter(this));
//
//		jLabelAudibleSpace
//
        jLabelAudibleSpace.setBorder(BorderFactory.createEtchedBorder());
//
//		jCheckBoxBatAlarm
//
		jCheckBoxBatAlarm.setSelected(false);
		// Fixed 320x150 XY layout; the checkbox sits inside the etched frame drawn by
		// jLabelAudibleSpace.
		this.getContentPane().add(jPanel1, null);
        jPanel1.add(jLabelAudibleGroup, new XYConstraints(12, 12, 310, 23));
        jPanel1.add(jCheckBoxBatAlarm, new XYConstraints(17, 46, 300, 23));
        jPanel1.add(jLabelAudibleSpace, new XYConstraints(9, 30, 310, 70));
        jPanel1.add(jButtonCancel, new XYConstraints(190, 120, 80, 24));
        jPanel1.add(jButtonOK, new XYConstraints(50, 120, 80, 24));
    }

    /**
     * Closing the window routes through cancel() before the default handling.
     */
    protected void processWindowEvent(WindowEvent e)
    {
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
            cancel();
        super.processWindowEvent(e);
    }

    /**
     * Shared exit path: requests a garbage collection and disposes the dialog.
     */
    void cancel()
    {
        System.gc();
        dispose();
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == jButtonCancel)
        {
            cancel();
        }
    }

    void jButtonCancel_actionPerformed(ActionEvent e)
    {
        cancel();
    }

    /**
     * Applies the checkbox only if it differs from the stored item; otherwise nothing is written
     * or sent, and the dialog closes either way.
     */
    void jButtonOK_actionPerformed(ActionEvent e)
    {

        boolean bChg = false;
        int itmpInt;

        bChg = false;
        String sCommand = "";
        
//
// Check the audible alarm setting
//
        itmpInt = mautil.magetUPSInfoInt(Manager2.osName, 750, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
        if( jCheckBoxBatAlarm.isSelected())
        {
            if( itmpInt != 1)
            {
                mautil.masetUPSInfoData(Manager2.osName, 750, 1,
                        "", -1, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
                sCommand = "BS1";
                bChg = true;
            }
        }
        else
        {
            if( itmpInt == 1)
            {
                mautil.masetUPSInfoData(Manager2.osName, 750, 0,
                        "", -1, Manager2.selPortIndex, Manager2.selUPSIndex, -1, Manager2.ViewBuffer);
                sCommand = "BS0";
                bChg = true;
            }
        }

//
// Now, check for changes and send command
//
        if(bChg )
        {
            // Reached only on a change: a remote view calls masetAudAlarm and then forwards the BS
            // command, while a local one sends it directly with code 160.
            if (Manager2.ViewBuffer != 0)
            {        	
                masnmputil.masetAudAlarm();
            	masnmputil.masetRemoteLongCommand(sCommand, Manager2.selPortIndex, Manager2.selUPSIndex);
            }
            else
            {
                mautil.sendImediatelyCommand(sCommand, 160);
            }        	
        }

        // Closes whether or not anything was changed or sent.
        cancel();

    }
}
