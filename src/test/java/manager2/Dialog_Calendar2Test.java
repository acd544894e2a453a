package manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JFrame;

import org.junit.Test;

/**
 * The on/off schedule is written to items 1501-1512 in the form the monitor reads, and the
 * calendar places repeating entries on the right days. Needs a display (Xvfb).
 */
public class Dialog_Calendar2Test {
  @Test
  public void onOffEntryIsWrittenTo1501To1512() {
    DialogStore store = DialogStore.install();
    Manager2.DateFormat = 0;
    // one UPS, address 1, on COM1
    store.put("D2201/-1", 1);
    store.put("D2202/0", "COM1");
    store.put("D2209/0", 0);
    store.put("D2203/0", 1);
    store.put("X2205/0/0", 1);
    store.put("X2204/0/0", 1);
    store.put("U502/0/0", "UPS1");

    Dialog_Calendar2 dlg = new Dialog_Calendar2(new JFrame(), 1);
    dlg.jComboBoxAction.setSelectedIndex(0);
    dlg.jTextFieldDate.setText("2030/01/15");
    dlg.jTextFieldTime.setText("08:30:00");
    dlg.jComboBoxFreq.setSelectedIndex(2);
    dlg.jListUPS.setSelectedIndex(0);
    dlg.addEntry();
    dlg.jButtonOK.doClick();

    assertEquals(1, store.getInt("D1501/-1"));
    assertEquals(1, store.getInt("D1502/0"));
    assertEquals(2030, store.getInt("D1503/0"));
    assertEquals(1, store.getInt("D1504/0"));
    assertEquals(15, store.getInt("D1505/0"));
    assertEquals(8, store.getInt("D1506/0"));
    assertEquals(30, store.getInt("D1507/0"));
    assertEquals(0, store.getInt("D1508/0"));
    // 15 January 2030 is a Tuesday
    assertEquals(2, store.getInt("D1509/0"));
    assertEquals(3, store.getInt("D1510/0"));
    assertEquals(0, store.getInt("D1511/0"));
    assertEquals("UPS1(01),COM1;", store.getString("D1512/0"));
    // the monitor is told the on/off schedule changed, and the configuration saved
    assertEquals(3, store.getInt("D116/-1"));
    assertEquals(1, store.writeCfgCount);
  }

  @Test
  public void weeklyEntryFallsOnTheSameWeekdayFromItsDateOn() {
    // action, year, month, day, hour, minute, second, weekday (Tuesday), frequency (weekly), delay
    int[] entry = {1, 2030, 1, 15, 8, 30, 0, 2, 3, 0};
    assertTrue(Dialog_Calendar2.fallsOn(entry, new GregorianCalendar(2030, Calendar.JANUARY, 22)));
    assertFalse(Dialog_Calendar2.fallsOn(entry, new GregorianCalendar(2030, Calendar.JANUARY, 23)));
    assertFalse(Dialog_Calendar2.fallsOn(entry, new GregorianCalendar(2030, Calendar.JANUARY, 8)));
    entry[8] = 1;
    assertTrue(Dialog_Calendar2.fallsOn(entry, new GregorianCalendar(2030, Calendar.JANUARY, 15)));
    assertFalse(Dialog_Calendar2.fallsOn(entry, new GregorianCalendar(2030, Calendar.JANUARY, 22)));
  }
}
