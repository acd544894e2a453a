/*
 * Replacement for the exception of a Windows-only native tray-icon library that no registry
 * serves (see WindowsTrayIcon).
 */
package com.jeans.trayicon;

public class TrayIconException extends Exception {
  private static final long serialVersionUID = 1L;
}
