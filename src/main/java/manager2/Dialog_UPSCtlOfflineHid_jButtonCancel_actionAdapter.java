/*
 * Passes the Cancel button's action event to
 * Dialog_UPSCtlOfflineHid.jButtonCancel_actionPerformed, which closes that dialog.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Dialog_UPSCtlOfflineHid_jButtonCancel_actionAdapter implements ActionListener{
  Dialog_UPSCtlOfflineHid adaptee;

  Dialog_UPSCtlOfflineHid_jButtonCancel_actionAdapter(Dialog_UPSCtlOfflineHid adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
