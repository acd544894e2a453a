package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Cancel clicks to the dialog's handler, which closes it.
 */
class Dialog_ATSCtlSetting_jButtonCancel_actionAdapter implements ActionListener{
  Dialog_ATSCtlSetting adaptee;

  Dialog_ATSCtlSetting_jButtonCancel_actionAdapter(Dialog_ATSCtlSetting adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
