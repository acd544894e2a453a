/*
 * Shows a one-line message with a single OK button and sizes the dialog from the message length.
 * Two constructors differ only in the owner type, a Frame or a Dialog; both store the message
 * before jbInit, which needs its length, and afterwards set the caller's title, the localized OK
 * text and the message label. OK and the window close button both dispose the dialog.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Dialog_Warn extends JDialog implements ActionListener {
	XYLayout xYLayout1 = new XYLayout();
	JPanel jPanel1 = new JPanel();
	JButton jButtonOK = new JButton();
	JLabel jLabel1 = new JLabel();
	String warnString;

	public Dialog_Warn(Frame parent,String sTitle,String sMessages) {
		super(parent);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Must be set before jbInit, which sizes the layout from its length; a null message makes
		// that call throw, and the catch below only prints it.
		warnString = sMessages;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.setTitle(sTitle);
		jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
		jLabel1.setText(sMessages);

		this.pack();
		this.setResizable(false);

	}

	public Dialog_Warn(Dialog parent,String sTitle,String sMessages) {
		super(parent);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		warnString = sMessages;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.setTitle(sTitle);
		jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
		jLabel1.setText(sMessages);

		this.pack();
		this.setResizable(false);

	}

	private void jbInit() throws Exception {
		this.setTitle("Confirmation");
		jPanel1.setLayout(xYLayout1);
		int strLen = warnString.length();
		xYLayout1.setHeight(86);

		// dialog width grows with the message length
		int tmpInt=20+(strLen*6);
		if (tmpInt<380) tmpInt=380;
		xYLayout1.setWidth(tmpInt);

		jButtonOK.setText("OK");
		jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
		jButtonOK.setMnemonic('O');
		jButtonOK.addActionListener(new Dialog_Warn_jButtonOK_actionAdapter(this));

		// Placeholder only; the constructors overwrite it with the message after jbInit returns.
		jLabel1.setText("Do you want to pause counting down?");
		this.getContentPane().add(jPanel1, null);
		// The label spans the width less 10, so a 620 width gives a 610-wide label.
		jPanel1.add(jLabel1, new XYConstraints(7, 8, tmpInt-10, 31));

		// Moves OK right as the message grows: 100 characters give 278, while 40 give 98, raised
		// to 130.
		tmpInt=strLen*3-22;
		if (tmpInt<130) tmpInt=130;
		jPanel1.add(jButtonOK, new XYConstraints(tmpInt, 48, 75, 24));

	}

	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			cancel();
		}
		super.processWindowEvent(e);
	}

	void cancel() {
		System.gc();
		dispose();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == jButtonOK) {
			cancel();
		}
	}

	void jButtonCancel_actionPerformed(ActionEvent e) {
		cancel();
	}

	void jButtonOK_actionPerformed(ActionEvent e) {
	    cancel();
	}
}
