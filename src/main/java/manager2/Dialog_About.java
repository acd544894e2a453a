/*
 * Builds a small fixed-layout dialog whose labels show the product name, version number and
 * release date from SVersionClass, with the title and button text taken from the resource
 * messages. Closing the window and any action event reaching actionPerformed both end in cancel,
 * which disposes the dialog.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import sclass.SVersionClass;

/**
 * The product name, version and release date.
 */
public class Dialog_About extends JDialog implements ActionListener {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JLabel jLabelProduct = new JLabel();
  JLabel jLabelVersion = new JLabel();
  JLabel jLabelDate = new JLabel();

  public Dialog_About(Frame parent) {
    super(parent);
    // Without this mask processWindowEvent would not be handed window events, so closing the
    // window would skip cancel.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // These texts replace the placeholder set in jbInit, and they are still set when jbInit threw,
    // since its exception is only printed.
    setTitle(mautil.filterMenuMnemonic(mautil.magetResourceMsg("MenuHelpAbout")));
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jLabelProduct.setText(SVersionClass.getProductName());
    jLabelVersion.setText(mautil.magetResourceMsg("Dialog_About_Version") + " " + SVersionClass.getVersionNumber());
    jLabelDate.setText(SVersionClass.getReleaseDate());
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(300);
    xYLayout1.setHeight(120);
    jButtonOK.setText("OK");
    mautil.formatButton(jButtonOK, 'O', this);
    this.getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelProduct, new XYConstraints(12, 10, 280, 23));
    jPanel1.add(jLabelVersion, new XYConstraints(12, 36, 280, 23));
    jPanel1.add(jLabelDate, new XYConstraints(12, 62, 280, 23));
    jPanel1.add(jButtonOK, new XYConstraints(110, 90, 80, 24));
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

  /**
   * Every action event closes the dialog, whatever its source.
   */
  public void actionPerformed(ActionEvent e) {
    cancel();
  }
}
