/*
 * Replacement for the XYLayout class of a UI layout library that no registry serves: an
 * absolute-position layout manager. Each component sits at the XYConstraints it was added
 * with (0,0 and its preferred size when added without one); a width or height of -1 means
 * the component's preferred size. The container's preferred size is setWidth/setHeight
 * when given, otherwise the extent of its components.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2, java.io.Serializable {
  private int width;
  private int height;
  private final Map<Component, XYConstraints> constraints = new HashMap<Component, XYConstraints>();

  public void setWidth(int width) {
    this.width = width;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void addLayoutComponent(Component comp, Object constraint) {
    if (constraint instanceof XYConstraints) {
      constraints.put(comp, (XYConstraints) constraint);
    }
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
    constraints.remove(comp);
  }

  private XYConstraints get(Component comp) {
    XYConstraints c = constraints.get(comp);
    return c != null ? c : new XYConstraints(0, 0, -1, -1);
  }

  private Dimension size(Component comp, XYConstraints c) {
    Dimension pref = comp.getPreferredSize();
    return new Dimension(c.width < 0 ? pref.width : c.width, c.height < 0 ? pref.height : c.height);
  }

  public void layoutContainer(Container parent) {
    synchronized (parent.getTreeLock()) {
      Insets in = parent.getInsets();
      for (Component comp : parent.getComponents()) {
        if (!comp.isVisible()) {
          continue;
        }
        XYConstraints c = get(comp);
        Dimension d = size(comp, c);
        comp.setBounds(in.left + c.x, in.top + c.y, d.width, d.height);
      }
    }
  }

  private Dimension extent(Container parent) {
    synchronized (parent.getTreeLock()) {
      Insets in = parent.getInsets();
      int w = 0, h = 0;
      for (Component comp : parent.getComponents()) {
        if (!comp.isVisible()) {
          continue;
        }
        XYConstraints c = get(comp);
        Dimension d = size(comp, c);
        w = Math.max(w, c.x + d.width);
        h = Math.max(h, c.y + d.height);
      }
      return new Dimension((width > 0 ? width : w) + in.left + in.right,
          (height > 0 ? height : h) + in.top + in.bottom);
    }
  }

  public Dimension preferredLayoutSize(Container parent) {
    return extent(parent);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return extent(parent);
  }

  public Dimension maximumLayoutSize(Container parent) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public float getLayoutAlignmentX(Container parent) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container parent) {
    return 0.5f;
  }

  public void invalidateLayout(Container parent) {
  }
}
