/*
 * Checks how LogClass counts, reads and trims line-based log files written into a temporary
 * folder. It also checks that a data log keeps its title line when trimmed.
 */
package privozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pelrenex.UpsTools;

public class LogClassTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * TemporaryFolder.newFile fails if the name already exists, so each name is written only once
     * per test.
     */
    private String write(String name, String text) throws Exception {
        File f = tmp.newFile(name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return f.getPath();
    }

    @Test
    public void cutKeepsTheLastMaxLines() throws Exception {
        String log = write("UPSEVENT.CSV", "l1\nl2\nl3\nl4\nl5\n");
        String tmpFile = new File(tmp.getRoot(), "UPSPILOT.TMP").getPath();
        assertEquals(5, LogClass.getLogLines2(0, log));

        // Cutting 5 lines down to 3 drops l1 and l2, and the temporary path passed in is gone
        // afterwards.
        LogClass.cutLogFile2(0, log, tmpFile, 5, 3);

        assertEquals(3, LogClass.getLogLines2(0, log));
        assertEquals("l3", LogClass.getLogRecord(0, log, 1));
        assertEquals("l5", LogClass.getLogRecord(0, log, 3));
        assertFalse(new File(tmpFile).exists());

        // a data log keeps its title, which UpsTools.writeDataLogTitle looks for
        String data = write("PELRENEX.CSV", UpsTools.DATALOG_TITLE + "\nr1\nr2\nr3\n");
        // Four lines cut to three keep the title and the last two rows, so only r1 is dropped.
        LogClass.cutLogFile2(0, data, tmpFile, 4, 3);
        assertEquals(3, LogClass.getLogLines2(0, data));
        assertEquals(UpsTools.DATALOG_TITLE, LogClass.getLogRecord(0, data, 1));
        assertEquals("r2", LogClass.getLogRecord(0, data, 2));
    }

    @Test
    public void recordsCountFromOneAndALastLineWithoutNewlineCounts() throws Exception {
        // CRLF endings are stripped from records, and the unterminated row2 still counts as a
        // line.
        String log = write("PELRENEX.CSV", "head\r\nrow1\r\nrow2");
        assertEquals(3, LogClass.getLogLines2(0, log));
        assertEquals("head", LogClass.getLogRecord(0, log, 1));
        assertEquals("row2", LogClass.getLogRecord(0, log, 3));
        // Index 0 and one past the end both give an empty string, and a missing file counts 0
        // lines.
        assertEquals("", LogClass.getLogRecord(0, log, 0));
        assertEquals("", LogClass.getLogRecord(0, log, 4));
        assertEquals(0, LogClass.getLogLines2(0, new File(tmp.getRoot(), "none").getPath()));
    }
}
