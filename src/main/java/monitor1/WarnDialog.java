/*
 * Shows a warning dialog whose text can carry a live seconds counter. The constructor splits the
 * message on ";", parses a "[useTimer,UpDown,Secs]" block after the text, builds the layout and
 * starts a thread that calls reDraw about once a second to recompute Secs and refresh the text.
 * The static timer field holds the newest dialog's thread, so opening another dialog stops the
 * previous counter; closing or OK stops the thread only if it still belongs to this dialog.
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

import sclass.SVersionClass;

import privozo.sutil;

public class WarnDialog extends JDialog implements Runnable{

	/**
	 * Modes for UpDown, used in reDraw: count down, count up, or read the value from a UPS or from
	 * the redundant countdown.
	 */
	public static final int TIMER_COUNTDOWN = 0;
	public static final int TIMER_COUNTUP = 1;
	public static final int TIMER_READ_FROM_UPS = 2;
	public static final int TIMER_READ_FROM_REDUNDANT = 3;
	private int portIndex;
	private int upsIndex;
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  XYLayout xYLayout1 = new XYLayout();
  JButton okButton = new JButton();
  JTextPane jTextPane1 = new JTextPane();
  JTextPane jTextPane2 = new JTextPane();
	String message;
	int UpDown, useTimer;
	/**
	 * Static, so every WarnDialog instance shares one seconds value.
	 */
	static int Secs;
	public static Thread timer;
	Thread ownTimer;
	/**
	 * Static guard: a tick that finds it at 1 skips its reDraw.
	 */
	static int warnDialogFlag = 0;

  public WarnDialog(String message) {
  	// Example: "Down in #TIME#[1,0,30]note;2;1" gives message "Down in #TIME#", useTimer 1, UpDown
  	// 0, Secs 30, dateString "note", portIndex 2 and upsIndex 1. Port and UPS indexes are set only
  	// when there are exactly three parts, otherwise they stay 0; a missing "[", "," or "]" throws
  	// while parsing.
  	String[] str = sutil.splitString(message,";");
  	if(str.length == 3)
  	{
      portIndex = Integer.parseInt(str[1]);
      upsIndex = Integer.parseInt(str[2]);
    }

		int index = 0;
		int first = 0;
		int index2 = str[0].indexOf("[",index);
		first = index2+1;
		this.message = str[0].substring(0, index2);
		index = str[0].indexOf(",", first);
		useTimer = Integer.parseInt(str[0].substring(first, index));
		first = index+1;
		index = str[0].indexOf(",", first);
		UpDown = Integer.parseInt(str[0].substring(first, index));
		first = index+1;
		index = str[0].indexOf("]", first);
		Secs = Integer.parseInt(str[0].substring(first, index));
		
		String dateString = null;
		// Everything after "]" becomes the second line of text.
		dateString = str[0].substring(index+1, str[0].length());
  			  	
    String s1 = null;
    try{s1 = util.mgetResourceMsg("DialogOK");}
      catch(Exception e){}
    if(s1==null)
      s1 = "OK";
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
      jbInit(sutil.sutilTransferTIME(this.message, Secs));
    }
    catch(Exception e) {
      e.printStackTrace();
    }
		okButton.setText(s1);
		jTextPane1.setText(sutil.sutilTransferTIME(this.message, Secs));
		jTextPane2.setText(dateString);
    // Stops the previous dialog's counter thread before this one replaces it in the static field.
    if(timer!= null){
      timer.stop();
    }
    timer = new Thread(this);
    timer.start();
    ownTimer = timer;
  }
	private void jbInit(String message) throws Exception
	{
		int xxx = 0;
		int yyy = 0;
		int height = mautil.getDisplayWidth(jTextPane1, message);
		// Example: a display width of 500 gives 500/240 = 2 by integer division, so 2*20+40 = 80;
		// the dialog becomes 282x200 and OK sits at y 115.
		height = height/240*20+40;
		getContentPane().setLayout(borderLayout1);
		this.setSize(new Dimension(282+xxx, 120+height));
		
		String warnDialogTitle = null;
		warnDialogTitle = util.mgetResourceMsg("Dialog_Warn_Title");
		// The first "Winpower" in the title is replaced with the product name; the rest of the
		// title is kept.
		int firstPosition = warnDialogTitle.indexOf("Winpower",0);
		if ( firstPosition != -1) 
		{
			String tmpString2 = "";
			tmpString2 = warnDialogTitle.substring(0,firstPosition)+SVersionClass.getProductName();
			tmpString2 = tmpString2 + warnDialogTitle.substring(firstPosition+"Winpower".length(),warnDialogTitle.length());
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
    jTextPane1.setText(message);
    jTextPane1.setEditable(false);
    jTextPane2.setEditable(false);
    // Placeholder only; the constructor sets dateString afterwards.
    jTextPane2.setText("3");
    jTextPane2.setBorder(null);
    jTextPane2.setBackground(SystemColor.scrollbar);
    jTextPane2.setDoubleBuffered(true);
    xYLayout1.setHeight(height);
    xYLayout1.setWidth(253);
    jPanel1.setMinimumSize(new Dimension(282+xxx, height));
    getContentPane().add(jPanel1, BorderLayout.CENTER);

    jPanel1.add(jTextPane1, new XYConstraints(18, 27, 240, height));
    jPanel1.add(jTextPane2, new XYConstraints(18, 9, 240, 20));
    jPanel1.add(okButton, new XYConstraints(84, 35+height, 83, 24));
	}

  protected void processWindowEvent(WindowEvent e) {
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      // Stops the thread only if no newer dialog has taken over the static timer.
      if(timer == ownTimer) {
        timer.stop();
        timer = null;
      }
      dispose();
    }
  }

  void okButton_actionPerformed(ActionEvent e) {
    if(timer == ownTimer) {
      timer.stop();
      timer = null;
    }
    dispose();
  }
  public void run(){

    // Loops forever; it ends only when stopped from the OK button, from window closing, or by a
    // newer dialog.
    while (true){
      try {
        Thread.sleep(1000);
      } catch(InterruptedException e) {}
      if(warnDialogFlag == 0){
        warnDialogFlag = 1;
        reDraw();
        warnDialogFlag = 0;
      }
    }
  }
  /**
   * Does nothing unless useTimer is 1. The count is clamped at 0, and the text is rewritten only
   * when the message contains "#TIME#".
   */
  void reDraw() {
    if(useTimer == 1) {

      if(UpDown == TIMER_READ_FROM_UPS) {
        
        Secs = util.getShutdownCountdown(portIndex, upsIndex);
      }
      else if(UpDown == TIMER_READ_FROM_REDUNDANT) {
        Secs = util.getRedundantCountdown();
      }
      else if(UpDown == TIMER_COUNTDOWN){
        Secs--;
      }
      else{
        Secs++;
      }

      if(Secs<0)
        Secs = 0;
      if(message!=null && (!message.equals("")) && message.indexOf("#TIME#")!=-1){
        String tmpString = sutil.sutilTransferTIME(message, Secs);
        if(jTextPane1!=null)
          jTextPane1.setText(tmpString);
      }
    }
  }
}
