/*
 * Passes each action event from the SNMPEventSetting dialog's OK button unchanged to that dialog's
 * jButtonOK_actionPerformed handler, which acts on the settings.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards OK clicks to the dialog's handler.
 */
class Dialog_SNMPEventSetting_jButtonOK_actionAdapter implements ActionListener{
  Dialog_SNMPEventSetting adaptee;

  Dialog_SNMPEventSetting_jButtonOK_actionAdapter(Dialog_SNMPEventSetting adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}
