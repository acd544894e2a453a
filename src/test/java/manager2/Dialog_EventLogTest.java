/*
 * Writes small log files to a temporary folder and points the store's log item at them, 103 for
 * events and 102 for data records. It then checks the rows the event and data log dialogs show.
 * The event dialog's export must copy the file byte for byte.
 */
package manager2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pelrenex.UpsTools;

/**
 * The log dialogs show the lines of the log file the store names and export the file. Needs a
 * display (Xvfb).
 */
public class Dialog_EventLogTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Writes the text in the platform's default charset and returns the file for chaining.
   */
  private static File write(File file, String text) throws Exception {
    Files.write(file.toPath(), text.getBytes());
    return file;
  }

  @Test
  public void showsTheEventLogAndExportsIt() throws Exception {
    DialogStore store = DialogStore.install();
    // With DateFormat 0 the dialog shows 03/05/2024 as 2024/03/05.
    Manager2.DateFormat = 0;
    // The middle line is no event line and gives no row, so three lines give two rows.
    File log = write(folder.newFile("UPSEVENT.CSV"),
        "16  03/05/2024  10:20:30  [Power fail][COM1,UPS1,-1,]\n"
        + "not an event line\n"
        + "17  03/05/2024  10:25:00  [Power restore][COM1,UPS1,-1,]\n");
    store.put("D103/-1", log.getPath());

    Dialog_EventLog dlg = new Dialog_EventLog(new JFrame());
    assertEquals(2, dlg.table.getRowCount());
    assertEquals("2024/03/05", dlg.table.getValueAt(0, 0));
    assertEquals("10:20:30", dlg.table.getValueAt(0, 1));
    // The bundle returns each key as its text, so the description ends with the key name.
    assertTrue((String) dlg.table.getValueAt(0, 2), ((String) dlg.table.getValueAt(0, 2)).endsWith("EVENT_POWER_FAIL"));
    assertTrue(dlg.getDefaultExportFilename().startsWith("UPSEVENT-"));

    File target = new File(folder.getRoot(), "export.csv");
    assertTrue(dlg.exportFile(target));
    assertArrayEquals(Files.readAllBytes(log.toPath()), Files.readAllBytes(target.toPath()));
  }

  @Test
  public void showsTheDataLogRecords() throws Exception {
    DialogStore store = DialogStore.install();
    File log = write(folder.newFile("PELRENEX.CSV"), UpsTools.DATALOG_TITLE + "\n"
        + "03/05/2024,10:20:30,COM1,UPS1,1,230.1,999,999,220.5,999,999,27.3,50.0,37,25.0,50.0,999,999,999,999,999\n");
    store.put("D102/-1", log.getPath());

    Dialog_DataLog dlg = new Dialog_DataLog(new JFrame());
    // The title line gives no row; the one data line has 21 comma-separated fields, one per
    // column, and column 5 is its sixth field, 230.1.
    assertEquals(1, dlg.table.getRowCount());
    assertEquals(21, dlg.table.getColumnCount());
    assertEquals("COM1", dlg.table.getValueAt(0, 2));
    assertEquals("230.1", dlg.table.getValueAt(0, 5));
  }
}
