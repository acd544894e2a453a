package santak.tool;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * Small helpers shared by the monitor, the manager and the tray: sleeping without a checked
 * exception, a warning box and the working folder.
 */
public class Tool {

    private Tool() {
    }

    /**
     * Sleeps for the given milliseconds. An interrupt ends the sleep early and is not reported.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }

    public static void showWarningMessage(Component parent, String message, String title) {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.WARNING_MESSAGE);
    }

    /**
     * The folder the program was started in; the programs run with the install folder as their
     * working folder, so files such as config/tableConfig.ini are found under it.
     */
    public static String getWorkDir() {
        return System.getProperty("user.dir");
    }

    public static String separator() {
        return File.separator;
    }
}
