/*
 * Lets the user pick three chart text colours, one per swatch button, and store them. A swatch
 * click opens a JColorChooser seeded with that swatch's colour and only recolours the swatch;
 * nothing leaves the dialog until OK. OK writes each swatch's red, green and blue parts to the
 * data store, copies the colours into Manager2's fields and raises both DemoSurface flags before
 * saving. Cancel or closing the window disposes the dialog and drops the picks.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Advanced preferences: the colours of the chart texts, general (items 439-441, red, green, blue),
 * data (442-444) and warnings (445-447). OK applies them at once, redraws the chart and saves them
 * with WriteCFG; they are read again at start-up.
 */
public class Dialog_Advance extends JDialog implements ActionListener {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JLabel[] jLabels = {new JLabel(), new JLabel(), new JLabel()};
  /**
   * One swatch per colour; its background is the chosen colour.
   */
  JButton[] jButtonColors = {new JButton(), new JButton(), new JButton()};

  /**
   * The swatches start from Manager2's current colours, so the dialog opens showing what the chart
   * uses now.
   */
  public Dialog_Advance(Frame parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setTitle(mautil.filterMenuMnemonic(mautil.magetResourceMsg("DialogToolBarAdvance")));
    jButtonOK.setText(mautil.magetResourceMsg("DialogOK"));
    jButtonCancel.setText(mautil.magetResourceMsg("DialogCancel"));
    jLabels[0].setText(mautil.magetResourceMsg("Dialog_Advance_General"));
    jLabels[1].setText(mautil.magetResourceMsg("Dialog_Advance_Data"));
    jLabels[2].setText(mautil.magetResourceMsg("Dialog_Advance_Warn"));
    jButtonColors[0].setBackground(Manager2.color_general);
    jButtonColors[1].setBackground(Manager2.color_data);
    jButtonColors[2].setBackground(Manager2.color_warn);
    pack();
    setResizable(false);
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(xYLayout1);
    xYLayout1.setWidth(300);
    xYLayout1.setHeight(130);
    jButtonOK.setText("OK");
    mautil.formatButton(jButtonOK, 'O', this);
    jButtonCancel.setText("Cancel");
    mautil.formatButton(jButtonCancel, 'C', this);
    this.getContentPane().add(jPanel1, null);
    // Rows sit 28 pixels apart at y 10, 38 and 66 for i 0 to 2, so the last row ends at 89 and the
    // buttons at 98 clear it.
    for (int i = 0; i < 3; i++) {
      jButtonColors[i].setBorder(BorderFactory.createLoweredBevelBorder());
      // The swatches report to this listener, and actionPerformed tells them apart from OK and
      // Cancel by event source.
      jButtonColors[i].addActionListener(this);
      jPanel1.add(jLabels[i], new XYConstraints(12, 10 + i * 28, 200, 23));
      jPanel1.add(jButtonColors[i], new XYConstraints(220, 10 + i * 28, 60, 23));
    }
    jPanel1.add(jButtonOK, new XYConstraints(50, 98, 80, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(170, 98, 80, 24));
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
      jButtonOK_actionPerformed(e);
      return;
    }
    if (e.getSource() == jButtonCancel) {
      cancel();
      return;
    }
    for (int i = 0; i < 3; i++) {
      if (e.getSource() == jButtonColors[i]) {
        // showDialog returns null when the chooser is cancelled, and the swatch then keeps its
        // colour.
        Color color = JColorChooser.showDialog(this, jLabels[i].getText(), jButtonColors[i].getBackground());
        if (color != null)
          jButtonColors[i].setBackground(color);
      }
    }
  }

  void jButtonOK_actionPerformed(ActionEvent e) {
    // Item numbers step by three per colour: general (i 0) writes 439 to 441, data (i 1) writes
    // 442 to 444, warnings (i 2) writes 445 to 447.
    for (int i = 0; i < 3; i++) {
      Color color = jButtonColors[i].getBackground();
      mautil.masetData(Manager2.osName, 439 + i * 3, color.getRed(), "", -1L, 0);
      mautil.masetData(Manager2.osName, 440 + i * 3, color.getGreen(), "", -1L, 0);
      mautil.masetData(Manager2.osName, 441 + i * 3, color.getBlue(), "", -1L, 0);
    }
    Manager2.color_general = jButtonColors[0].getBackground();
    Manager2.color_data = jButtonColors[1].getBackground();
    Manager2.color_warn = jButtonColors[2].getBackground();
    // While the surface thread runs it sees these flags within its 100 ms pause and repaints;
    // paintComponent then rebuilds the static layer and the dynamic one over it with the new
    // colours.
    DemoSurface.Layout_Low = 1;
    DemoSurface.Layout_High = 1;
    // The configuration is saved only after all nine values are written, and the dialog is
    // disposed last.
    mautil.maWriteCFG(Manager2.osName);
    cancel();
  }
}
