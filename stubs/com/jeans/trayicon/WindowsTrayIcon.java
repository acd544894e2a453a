/*
 * Replacement for a Windows-only native tray-icon library that no registry serves. It hands
 * on to java.awt.SystemTray where this desktop has a tray; elsewhere it keeps the icon's
 * state only (image, tooltip, popup, visibility), so the program runs the same way.
 * No other instance answers the single-instance probe: sendWindowsMessage returns -1.
 */
package com.jeans.trayicon;

import java.awt.AWTException;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionListener;

public class WindowsTrayIcon {
  private static boolean useTray;
  private static WindowsTrayIcon shown;

  private final TrayIcon icon;
  private boolean visible;

  public static void initTrayIcon(String appName) {
    useTray = !GraphicsEnvironment.isHeadless() && SystemTray.isSupported();
  }

  public static long sendWindowsMessage(String appName, int message) {
    return -1;
  }

  public static void setWindowsMessageCallback(TrayIconCallback cb) {
    // sendWindowsMessage delivers nothing, so no message ever arrives
  }

  public static void cleanUp() {
    if (shown != null) {
      shown.setVisible(false);
    }
  }

  public WindowsTrayIcon(Image image, int width, int height) throws TrayIconException, InterruptedException {
    // java.awt.TrayIcon cannot even be made where the desktop has no tray
    icon = useTray ? new TrayIcon(image) : null;
    if (icon != null) {
      icon.setImageAutoSize(true);
    }
  }

  public void setImage(Image image, int width, int height) throws TrayIconException, InterruptedException {
    if (icon != null) {
      icon.setImage(image);
    }
  }

  public void setToolTipText(String text) {
    if (icon != null) {
      icon.setToolTip(text);
    }
  }

  public void setPopup(TrayIconPopup popup) {
    if (icon != null) {
      icon.setPopupMenu(popup);
    }
  }

  public void addActionListener(ActionListener listener) {
    if (icon != null) {
      icon.addActionListener(listener);
    }
  }

  public void setVisible(boolean show) {
    if (show == visible) {
      return;
    }
    if (useTray) {
      try {
        if (show) {
          SystemTray.getSystemTray().add(icon);
        } else {
          SystemTray.getSystemTray().remove(icon);
        }
      } catch (AWTException e) {
        return;
      }
    }
    visible = show;
    shown = show ? this : null;
  }

  public boolean isVisible() {
    return visible;
  }
}
