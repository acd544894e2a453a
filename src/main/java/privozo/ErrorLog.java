package privozo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends time-stamped lines to a debug or error file (UPSPILOT.ERR and the debug output file)
 * and keeps the file from growing without bound.
 */
public class ErrorLog {

    private ErrorLog() {
    }

    /**
     * Appends "yyyy/MM/dd HH:mm:ss msg" to fileName. When the file has then grown past maxSize
     * bytes, only its newest lines are kept, as many as fit in half of maxSize, so that trimming
     * does not recur on every write. The trim goes through tmpFile (see LogClass.cutLogFile2).
     * Errors are swallowed: logging must never stop the caller.
     */
    public static synchronized void WriteErrorLog(String fileName, String tmpFile, int maxSize, String msg) {
        if (fileName == null) {
            return;
        }
        try {
            PrintWriter pw = new PrintWriter(new FileOutputStream(fileName, true));
            pw.println(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()) + " " + msg);
            pw.close();
        } catch (Exception e) {
            return;
        }
        File f = new File(fileName);
        if (maxSize > 0 && f.length() > maxSize) {
            int lines = LogClass.getLogLines2(0, fileName);
            // average line length decides how many of the newest lines fit in half the limit
            long perLine = Math.max(1L, f.length() / Math.max(1, lines));
            int keep = (int) Math.max(1L, (maxSize / 2) / perLine);
            LogClass.cutLogFile2(0, fileName, tmpFile, lines, keep);
        }
    }
}
