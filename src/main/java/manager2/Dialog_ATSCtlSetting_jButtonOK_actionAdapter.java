/*
 * An ActionListener tied at construction to one Dialog_ATSCtlSetting; each event it receives goes
 * unchanged to that dialog's jButtonOK_actionPerformed.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards OK clicks to the dialog's handler.
 */
class Dialog_ATSCtlSetting_jButtonOK_actionAdapter implements ActionListener{
  Dialog_ATSCtlSetting adaptee;

  Dialog_ATSCtlSetting_jButtonOK_actionAdapter(Dialog_ATSCtlSetting adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}
