/*
 * Shows a message dialog whose #TIME# text is refreshed each second by a background thread that
 * counts Secs down or up through reDraw. The constructor builds the layout, fills the message via
 * sutil.sutilTransferTIME and a date string, and starts the thread. Secs and timer are static, so
 * a new dialog stops the previous thread and takes over the shared counter. Each dialog keeps
 * ownTimer so that closing it stops the shared thread only if that thread is still its own. Cancel
 * also writes ScheduleOnOff.offNumber to index 1502 and 3 to index 116 before closing.
 */
package monitor1;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import manager2.mautil;

import monitor1.action.ScheduleOnOff;
import monitor1.log.Debug;

import sclass.SVersionClass;

import privozo.sutil;

public class SchDialog extends JDialog implements Runnable {

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    XYLayout xYLayout1 = new XYLayout();
    JButton okButton = new JButton();
    JTextPane jTextPane1 = new JTextPane();
    JTextPane jTextPane2 = new JTextPane();
    JButton cancelButton = new JButton();

    String message;
    /**
     * 0 counts down with a floor of 0; any other value counts up.
     */
    int UpDown;
    /**
     * Only 1 lets reDraw change Secs and the text.
     */
    int useTimer;
    /**
     * Static, so every open dialog shares one counter, which the newest constructor resets.
     */
    static int Secs;
    /**
     * Holds the thread of the most recently constructed dialog.
     */
    static Thread timer;
    /**
     * Compared with timer so a dialog closed later does not stop a newer dialog's thread.
     */
    Thread ownTimer;
    /**
     * Static guard raised around reDraw and cleared in run's exception handler.
     */
    static int schDialogFlag = 0;

    public SchDialog(String msgText,int useTimerFlag,int upDownValue,int secsValue) {
        super();
        message = msgText;
        UpDown = upDownValue;
        Secs = secsValue;
        useTimer = useTimerFlag;
        this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        okButton.setText(util.mgetResourceMsg("DialogOK"));
        cancelButton.setText(util.mgetResourceMsg("DialogCancel"));
        jTextPane1.setText(sutil.sutilTransferTIME(message, Secs));
		long tmpLong = System.currentTimeMillis();
        String dateString=null;
        // The date comes from index 1102 and the current time in milliseconds.
        dateString = sutil.dateLongToString(util.cclgetDataInt(Monitor1.osName, 1102, -1, 0), tmpLong, 3, 0);
        jTextPane2.setText(dateString);

        // Stops the previous dialog's thread before the shared handle is replaced.
        if(timer!=null)
            timer.stop();
        timer =new Thread(this);
        timer.start();
        ownTimer = timer;
    }

    //Component initialization
    private void jbInit(String msg) throws Exception {
        int initWidth = 240;
        int xxx = 0;
        int yyy = 0;
        // One 20-pixel line per full 240 pixels of text plus 40, using integer division. Example:
        // width 500 gives 500/240=2, so 2*20+40=80, and the dialog is 180 high.
        int height = mautil.getDisplayWidth(jTextPane1,msg) / 240*20+40;
        this.getContentPane().setLayout(borderLayout1);
        this.setSize(new Dimension(286 + xxx, 100 + height));

        String warnDialogTitle =util.mgetResourceMsg("Dialog_Warn_Title");

        // Replaces the first occurrence of a fixed product word in the title with
        // SVersionClass.getProductName(); titles without that word are used as is.
        int firstPosition = warnDialogTitle.indexOf("Winpower" , 0);

        if ( firstPosition != -1 ) {

            String tmpString2 = "";

            tmpString2 = warnDialogTitle.substring(0, firstPosition) + SVersionClass.getProductName();
            tmpString2 = tmpString2 + warnDialogTitle.substring(firstPosition + "Winpower".length(), warnDialogTitle.length());

            warnDialogTitle = tmpString2;

            }

        this.setTitle(warnDialogTitle);
        jPanel1.setLayout(xYLayout1);
        okButton.setBorder(BorderFactory.createRaisedBevelBorder());
        okButton.setActionCommand("okButton");
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setMnemonic('O');
        okButton.setSelected(true);
        okButton.setText(util.mgetResourceMsg("DialogOK"));
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okButton_actionPerformed(e);
            }
        });
        jTextPane1.setDoubleBuffered(true);
        jTextPane1.setBackground(SystemColor.scrollbar);
        jTextPane1.setBorder(null);
        jTextPane1.setText("fdhgfdsjhfgjdfgjdfgjdfgkgfhkfaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaabbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbccccccccccccccccccccccccccccccccccccccccccc");
        jTextPane1.setEditable(false);
        jTextPane2.setEditable(false);
        jTextPane2.setText("3");
        jTextPane2.setBorder(null);
        jTextPane2.setBackground(SystemColor.scrollbar);
        jTextPane2.setDoubleBuffered(true);
        xYLayout1.setHeight(height);
        xYLayout1.setWidth(254);
        cancelButton.setBorder(BorderFactory.createRaisedBevelBorder());
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelButton_actionPerformed(e);
            }
        });
        jPanel1.setMinimumSize(new Dimension(282 + xxx, height));
        this.getContentPane().add(jPanel1, BorderLayout.CENTER);
        // The date pane sits at y=10, the message at y=28 with the computed height, and both
        // buttons at 38 plus that height.
        jPanel1.add(jTextPane1, new XYConstraints(12, 28, initWidth, height));
        jPanel1.add(jTextPane2, new XYConstraints(12, 10, initWidth, 20));
        jPanel1.add(okButton, new XYConstraints(81, 38+height, 80, 24));
        jPanel1.add(cancelButton, new XYConstraints(166, 38+height, 80, 24));
    }

    //Overridden so we can stop the timer and dispose when window is closing
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        // The shared thread is stopped only if this dialog still owns it; the window is disposed
        // either way.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
        	if (timer == ownTimer) {
        	timer.stop();
            timer= null;
        	}
        	this.dispose();
        }
    }

    void okButton_actionPerformed(ActionEvent e) {
        if (timer == ownTimer) {
        timer.stop();
        timer = null;
        }
        this.dispose();

   }

   /**
    * The store writes happen before the dialog closes, whether or not it owns the thread.
    */
   void cancelButton_actionPerformed(ActionEvent e) {
        util.cclsetData(Monitor1.osName, 1502, -1, "", ScheduleOnOff.offNumber, 0);
        util.cclsetData(Monitor1.osName, 116, 3, "", -1L, 0);
        if (timer == ownTimer) {
        timer.stop();
        timer= null;
        }
        this.dispose();
   }

   /**
    * Ticks once a second. An exception from reDraw clears the flag, is logged, and the outer loop
    * resumes, so the thread runs until it is stopped.
    */
   public void run(){
        while(true){

		       try {
                   while (true){

                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException err) {
                        }

                		if (schDialogFlag == 0) {
                			schDialogFlag = 1;
                			reDraw();
                			schDialogFlag = 0;
                		}

                    }
               }
		       catch (Exception e) {
		           schDialogFlag = 0;
                   Debug.errorLog("Schdialog error:" + e.toString());

            }
        }
   }

    /**
     * Example: Secs 2 counting down gives 1, then 0, then stays 0. The text is rebuilt only when
     * the message contains #TIME#.
     */
    void reDraw() {
		if (useTimer==1) {
			if (UpDown == 0) {
				Secs--;
				if (Secs < 0)
					Secs = 0;
			} else {
				Secs++;
			}
			if (message != null && !message.equals("")) {
				if (message.indexOf("#TIME#")!=-1) {

					String tmpString = sutil.sutilTransferTIME(message, Secs);

					if (jTextPane1!=null)
						jTextPane1.setText(tmpString);
				}
			}
		}

    }

}
