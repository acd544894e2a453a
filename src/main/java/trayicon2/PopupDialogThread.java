package trayicon2;

/**
 * Shows the popups the monitor queues at 140 ("msg[useTimer,upDown,secs,level][port,ups]time"),
 * one a second, through TrayIcon2.mPopupWarn, and keeps the open warning dialog in front.
 */
public class PopupDialogThread extends Thread {

    public PopupDialogThread() {
        setDaemon(true);
    }

    public void run() {
        while (true) {
            try {
                String s = TrayIcon2.myServerObject.getDataString(TrayIcon2.osName, 140, -1, 0);
                if (s != null && s.length() > 0) {
                    TrayIcon2.mPopupWarn(s, false);
                }
            } catch (Exception e) {}
            TrayIcon2.frontWarnDialog();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
