/*
 * Replacement for the menu separator of a Windows-only native tray-icon library that no
 * registry serves: AWT shows a menu item labelled "-" as a separator.
 */
package com.jeans.trayicon;

import java.awt.MenuItem;

public class TrayIconPopupSeparator extends MenuItem {
  private static final long serialVersionUID = 1L;

  public TrayIconPopupSeparator() {
    super("-");
  }
}
