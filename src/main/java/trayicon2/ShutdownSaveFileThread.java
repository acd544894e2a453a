package trayicon2;

import monitor1.ShareMemFuns;
import monitor1.util;

/**
 * Does in the user's session what the monitor asks at 153 before it shuts the OS down:
 * 2 runs the shutdown file (235, waiting at most 236 seconds), 1 saves the files and closes
 * the applications. Either way it then sets 153 back to 0, which the monitor waits for.
 */
public class ShutdownSaveFileThread extends Thread {

    public ShutdownSaveFileThread() {
        setDaemon(true);
    }

    public void run() {
        while (true) {
            try {
                int request = TrayIcon2.myServerObject.getDataInt(TrayIcon2.osName, 153, -1, 0);
                if (request == 2) {
                    String file = TrayIcon2.myServerObject.getDataString(TrayIcon2.osName, 235, -1, 0);
                    int offDelay = TrayIcon2.myServerObject.getDataInt(TrayIcon2.osName, 236, -1, 0);
                    util.mRunShutdownFile(TrayIcon2.osName, file, offDelay * 1000L);
                } else if (request == 1) {
                    ShareMemFuns.SaveAndQuit(1);
                }
                if (request == 1 || request == 2) {
                    TrayIcon2.myServerObject.setData(TrayIcon2.osName, 153, 0, "", -1, 0);
                }
            } catch (Exception e) {}
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
