/*
 * Replacement for the XYConstraints class of a UI layout library that no registry serves:
 * the position and size of one component under XYLayout. A width or height of -1 means
 * the component's preferred size.
 */
package com.borland.jbcl.layout;

public class XYConstraints implements java.io.Serializable {
  int x, y, width, height;

  public XYConstraints(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
}
