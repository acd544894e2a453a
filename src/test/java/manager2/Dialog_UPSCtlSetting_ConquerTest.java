package manager2;

import static org.junit.Assert.assertEquals;

import javax.swing.JFrame;

import org.junit.Test;

/**
 * The UPS control settings of a Conquer UPS. Needs a display (Xvfb).
 */
public class Dialog_UPSCtlSetting_ConquerTest {
  @Test
  public void okKeepsARatedVoltageOutsideTheList() {
    DialogStore store = DialogStore.install();
    store.put("U743/0/0", 1);
    store.put("U504/0/0", 210);

    Dialog_UPSCtlSetting_Conquer dlg = new Dialog_UPSCtlSetting_Conquer(new JFrame());
    dlg.jButtonOK.doClick();
    assertEquals(210, store.getInt("U504/0/0"));
  }
}
