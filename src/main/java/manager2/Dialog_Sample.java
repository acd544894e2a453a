/*
 * Shows a fixed two-button dialog whose OK and Cancel both only close it; OK is enabled only when
 * Manager2.administrator is set. The buttons sit at absolute XY positions inside a 211 by 86
 * panel.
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
import javax.swing.JDialog;
import javax.swing.JPanel;

public class Dialog_Sample extends JDialog implements ActionListener {

  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();

  public Dialog_Sample(Frame parent) {
    super(parent);

    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    // Only the button texts are replaced with resource messages; the title keeps the value set in
    // jbInit.
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));

    jButtonOK.setEnabled(Manager2.administrator);

    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    this.setTitle("Confirmation");
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setHeight(86);
    xYLayout1.setWidth(211);
    jButtonOK.setText("OK");
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(new Dialog_Sample_jButtonOK_actionAdapter(this));
    jButtonCancel.addActionListener(this);
    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new Dialog_Sample_jButtonCancel_actionAdapter(this));
    this.getContentPane().add(jPanel1, null);
    // Both buttons are 75 by 24, with Cancel at x 112 and OK at x 22, leaving a 15 pixel gap
    // between them (22 + 75 = 97).
    jPanel1.add(jButtonCancel, new XYConstraints(112, 54, 75, 24));
    jPanel1.add(jButtonOK, new XYConstraints(22, 54, 75, 24));
  }

  /**
   * Routing WINDOW_CLOSING through cancel makes the close box behave like Cancel before the
   * default handling runs.
   */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  void cancel() {
    System.gc ();
    dispose();
  }

  /**
   * Acts only when jButtonOK is the source, so Cancel, which also registers this listener,
   * triggers nothing through it.
   */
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
