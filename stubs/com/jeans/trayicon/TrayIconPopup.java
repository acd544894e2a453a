/*
 * Replacement for the popup menu of a Windows-only native tray-icon library that no registry
 * serves: an AWT PopupMenu (see WindowsTrayIcon).
 */
package com.jeans.trayicon;

import java.awt.MenuItem;
import java.awt.PopupMenu;

public class TrayIconPopup extends PopupMenu {
  private static final long serialVersionUID = 1L;

  public void addMenuItem(MenuItem item) {
    add(item);
  }
}
