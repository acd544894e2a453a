package manager2;

import static org.junit.Assert.assertEquals;

import javax.swing.JFrame;

import org.junit.Test;

/**
 * The shutdown parameters keep per-UPS values and the remote shutdown groups: a changed value and
 * the group loaded from item 220 are stored again on OK. Needs a display (Xvfb).
 */
public class Dialog_SettingsTest {
  @Test
  public void okStoresUpsValuesAndGroups() {
    DialogStore store = DialogStore.install();
    store.put("D2201/-1", 1);
    store.put("D2202/0", "COM1");
    store.put("D2209/0", 0);
    store.put("D2203/0", 1);
    store.put("X2204/0/0", 1);
    store.put("U502/0/0", "UPS1");
    store.put("U810/0/0", 120);
    store.put("U809/0/0", 600);
    store.put("U820/0/0", 5);
    store.put("U824/0/0", 30);
    store.put("D205/-1", 120);
    store.put("D212/-1", 60);
    store.put("D211/-1", 60);
    store.put("D236/-1", 60);
    // shut 127.0.0.1 down 10 minutes after UPS1 goes on battery
    String group = "COM1,UPS1(01)+1,600,-1,0,127.0.0.1";
    store.put("U220/0/0", group);

    Dialog_Settings dlg = new Dialog_Settings(new JFrame());
    assertEquals(1, dlg.groupModel.getRowCount());
    assertEquals("2", dlg.jTextFieldOffDelay.getText());
    dlg.jTextFieldOffDelay.setText("3");
    dlg.jCheckBoxShutdownOS.setSelected(true);
    dlg.jButtonOK.doClick();

    assertEquals(180, store.getInt("U810/0/0"));
    assertEquals(1, store.getInt("U812/0/0"));
    assertEquals(600, store.getInt("U809/0/0"));
    assertEquals(group, store.getString("U220/0/0"));
    assertEquals(1, store.writeCfgCount);
  }
}
