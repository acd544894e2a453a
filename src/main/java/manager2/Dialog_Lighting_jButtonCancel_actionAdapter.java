package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Cancel clicks to the dialog's handler, which closes it.
 */
class Dialog_Lighting_jButtonCancel_actionAdapter implements ActionListener{
  Dialog_Lighting adaptee;

  Dialog_Lighting_jButtonCancel_actionAdapter(Dialog_Lighting adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
