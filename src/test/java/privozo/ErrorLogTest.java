/*
 * Writes 200 messages through ErrorLog.WriteErrorLog with a 2000-byte limit. It then checks that
 * the log never exceeds that size and that its last record is still the newest message.
 */
package privozo;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ErrorLogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void appendsAndTrimsToTheNewestLinesWithinTheLimit() throws Exception {
        String err = new File(tmp.getRoot(), "UPSPILOT.ERR").getPath();
        String tmpFile = new File(tmp.getRoot(), "UPSPILOT.TMP").getPath();
        for (int i = 0; i < 200; i++) {
            ErrorLog.WriteErrorLog(err, tmpFile, 2000, "message " + i);
        }
        File f = new File(err);
        assertTrue(f.length() <= 2000);
        // Records count from 1, so the line count indexes the last record.
        int lines = LogClass.getLogLines2(0, err);
        assertTrue(LogClass.getLogRecord(0, err, lines).endsWith(" message 199"));
    }
}
