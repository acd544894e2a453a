/*
 * Passes the OK button's action event to Dialog_UPSCtlOfflineHid.jButtonOK_actionPerformed, which
 * applies the alarm setting and closes.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Dialog_UPSCtlOfflineHid_jButtonOK_actionAdapter implements ActionListener{
  Dialog_UPSCtlOfflineHid adaptee;

  Dialog_UPSCtlOfflineHid_jButtonOK_actionAdapter(Dialog_UPSCtlOfflineHid adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}
