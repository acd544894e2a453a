/*
 * Replacement for the message-callback interface of a Windows-only native tray-icon library
 * that no registry serves (see WindowsTrayIcon).
 */
package com.jeans.trayicon;

public interface TrayIconCallback {
  int callback(int message);
}
