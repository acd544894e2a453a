package manager2;

import static org.junit.Assert.assertEquals;

import javax.swing.JFrame;

import org.junit.Test;

/**
 * The event action table shows each event's stored actions and stores the changed ones per event
 * id. Needs a display (Xvfb).
 */
public class Dialog_EventSetting1Test {
  @Test
  public void okStoresTheActionsOfEachEvent() {
    DialogStore store = DialogStore.install();
    // event 16 (power fail) is logged and mailed
    store.put("D312/16", 1);
    store.put("D316/16", 1);

    Dialog_EventSetting1 dlg = new Dialog_EventSetting1(new JFrame());
    int row = -1;
    for (int i = 0; i < dlg.eventIds.length; i++) {
      if (dlg.eventIds[i] == 16)
        row = i;
    }
    assertEquals(Boolean.TRUE, dlg.model.getValueAt(row, 1));
    assertEquals(Boolean.FALSE, dlg.model.getValueAt(row, 5));
    // switch the pager (320) and the popup (321) on and the e-mail (316) off
    dlg.model.setValueAt(Boolean.TRUE, row, 5);
    dlg.model.setValueAt(Boolean.TRUE, row, 6);
    dlg.model.setValueAt(Boolean.FALSE, row, 3);
    dlg.jButtonOK.doClick();

    assertEquals(1, store.getInt("D312/16"));
    assertEquals(0, store.getInt("D316/16"));
    assertEquals(1, store.getInt("D320/16"));
    assertEquals(1, store.getInt("D321/16"));
    // the flag the monitor's popups follow
    assertEquals(1, store.getInt("D321/0"));
    assertEquals(1, store.writeCfgCount);
  }
}
