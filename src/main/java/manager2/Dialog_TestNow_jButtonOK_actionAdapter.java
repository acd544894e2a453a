/*
 * Passes each action event it receives, unchanged, to jButtonOK_actionPerformed of the
 * Dialog_TestNow given at construction; the adapter holds no other state.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards OK clicks to the dialog's handler.
 */
class Dialog_TestNow_jButtonOK_actionAdapter implements ActionListener{
  Dialog_TestNow adaptee;

  Dialog_TestNow_jButtonOK_actionAdapter(Dialog_TestNow adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonOK_actionPerformed(e);
  }
}
