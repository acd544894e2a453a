package com.borland.jbcl.layout;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import javax.swing.JButton;
import javax.swing.JPanel;
import org.junit.Test;

public class XYLayoutTest {
  @Test
  public void placesComponentsAndUsesPreferredSizeForMinusOne() {
    JPanel panel = new JPanel(new XYLayout());
    JButton fixed = new JButton("a");
    JButton pref = new JButton("b");
    pref.setPreferredSize(new Dimension(33, 44));
    panel.add(fixed, new XYConstraints(10, 20, 80, 24));
    panel.add(pref, new XYConstraints(100, 5, -1, -1));
    panel.setSize(300, 200);
    panel.doLayout();
    assertEquals(new java.awt.Rectangle(10, 20, 80, 24), fixed.getBounds());
    assertEquals(new java.awt.Rectangle(100, 5, 33, 44), pref.getBounds());
    assertEquals(new Dimension(133, 49), panel.getPreferredSize());
  }
}
