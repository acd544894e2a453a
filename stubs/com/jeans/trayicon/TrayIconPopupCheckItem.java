/*
 * Replacement for the check item of a Windows-only native tray-icon library that no registry
 * serves: an AWT CheckboxMenuItem whose clicks reach its ActionListeners, in the order they
 * were added, as the library's items did.
 */
package com.jeans.trayicon;

import java.awt.CheckboxMenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class TrayIconPopupCheckItem extends CheckboxMenuItem {
  private static final long serialVersionUID = 1L;

  public TrayIconPopupCheckItem(String label) {
    super(label.replace("&", ""));
    addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        processActionEvent(new ActionEvent(TrayIconPopupCheckItem.this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
      }
    });
  }

  public void setCheck(boolean check) {
    setState(check);
  }

  public boolean getCheck() {
    return getState();
  }
}
