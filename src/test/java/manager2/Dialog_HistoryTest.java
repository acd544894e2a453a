package manager2;

import static org.junit.Assert.assertEquals;

import javax.swing.JFrame;

import org.junit.Test;

/**
 * The records setup shows the stored values and stores the changed one on OK, then saves the
 * configuration. Needs a display (Xvfb).
 */
public class Dialog_HistoryTest {
  @Test
  public void okStoresTheChangedInterval() {
    DialogStore store = DialogStore.install();
    store.put("D302/-1", 60);
    store.put("D303/-1", 1000);
    store.put("D304/-1", 600);

    Dialog_History dlg = new Dialog_History(new JFrame());
    assertEquals("60", dlg.jTextFieldInterval.getText());
    dlg.jTextFieldInterval.setText("30");
    dlg.jButtonOK.doClick();

    assertEquals(30, store.getInt("D302/-1"));
    assertEquals(1000, store.getInt("D303/-1"));
    assertEquals(600, store.getInt("D304/-1"));
    assertEquals(1, store.writeCfgCount);
  }
}
