/*
 * Replacement for a menu item of a Windows-only native tray-icon library that no registry
 * serves: an AWT MenuItem whose label drops the "&" mnemonic marks (see WindowsTrayIcon).
 */
package com.jeans.trayicon;

import java.awt.MenuItem;

public class TrayIconPopupSimpleItem extends MenuItem {
  private static final long serialVersionUID = 1L;

  public TrayIconPopupSimpleItem(String label) {
    super(label.replace("&", ""));
  }
}
