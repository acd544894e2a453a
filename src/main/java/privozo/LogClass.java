package privozo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import pelrenex.UpsTools;

/**
 * Line counts, single records and trimming of the CSV log files (data log, event log, SNMP event
 * log). Lines end with '\n' (a '\r' before it stays part of the line's bytes); a last line
 * without '\n' still counts. Files are handled as bytes, so the event log (platform charset) and
 * the SNMP event log (UTF-8) are trimmed without being re-encoded. The platform argument is
 * accepted for the callers' sake and not used.
 */
public class LogClass {

    /**
     * Number of lines in the file; 0 when it is missing or cannot be read.
     */
    public static int getLogLines2(int platform, String fileName) {
        byte[] data = readFile(fileName);
        if (data == null) {
            return 0;
        }
        return lineStarts(data).size();
    }

    /**
     * Keeps only the last max lines of fileName. The kept lines are written to tmpFile first, and
     * tmpFile is then copied over fileName and deleted. lines is the caller's count of the file's
     * lines; the file is counted again here, so a stale count does no harm. Nothing is changed
     * when the file holds max lines or fewer. A data log keeps its title line (UpsTools.DATALOG_TITLE)
     * and the last max - 1 rows after it.
     */
    public static void cutLogFile2(int platform, String fileName, String tmpFile, int lines, int max) {
        byte[] data = readFile(fileName);
        if (data == null) {
            return;
        }
        ArrayList starts = lineStarts(data);
        int count = starts.size();
        if (count <= max) {
            return;
        }
        int title = 0;
        if (max > 0 && UpsTools.DATALOG_TITLE.equals(record(data, starts, 1))) {
            title = ((Integer) starts.get(1)).intValue();
            max--;
        }
        int from = (max == 0) ? data.length : ((Integer) starts.get(count - max)).intValue();
        try {
            FileOutputStream out = new FileOutputStream(tmpFile);
            try {
                out.write(data, 0, title);
                out.write(data, from, data.length - from);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return;
        }
        if (UpsTools.copyFile(tmpFile, fileName)) {
            new File(tmpFile).delete();
        }
    }

    /**
     * Line number n of the file, counted from 1, without its line end. Gives "" when n is below 1
     * or past the last line, or when the file cannot be read.
     */
    public static String getLogRecord(int platform, String fileName, int n) {
        byte[] data = readFile(fileName);
        if (data == null || n < 1) {
            return "";
        }
        return record(data, lineStarts(data), n);
    }

    /** Line n (from 1) of data, whose lines begin at starts, without its line end; "" past the last line. */
    private static String record(byte[] data, ArrayList starts, int n) {
        if (n > starts.size()) {
            return "";
        }
        int from = ((Integer) starts.get(n - 1)).intValue();
        int to = (n < starts.size()) ? ((Integer) starts.get(n)).intValue() : data.length;
        while (to > from && (data[to - 1] == '\n' || data[to - 1] == '\r')) {
            to--;
        }
        return new String(data, from, to - from);
    }

    /** Offsets at which each line begins. */
    private static ArrayList lineStarts(byte[] data) {
        ArrayList starts = new ArrayList();
        int start = 0;
        for (int i = 0; i < data.length; i++) {
            if (data[i] == '\n') {
                starts.add(new Integer(start));
                start = i + 1;
            }
        }
        if (start < data.length) {
            starts.add(new Integer(start));
        }
        return starts;
    }

    /** The file's bytes, or null when it is missing or cannot be read. */
    private static byte[] readFile(String fileName) {
        return new File(fileName).isFile() ? UpsTools.readFile(fileName) : null;
    }
}
