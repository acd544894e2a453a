package monitor1.snmpm.event;

import monitor1.Monitor1;
import monitor1.util;

/**
 * Shuts this host down when the UPS of a card that powers it loses mains (16) or runs low (1),
 * the way a remote shutdown from another monitor does: only while remote shutdown is accepted
 * (263) and for a card whose address is in the list of accepted senders (299), after the
 * remote-down delay (210). Mains back (17) from that card cancels the countdown.
 */
public class ShutdownDell implements Shutdown
{
    public void processShutdown(Warning warning)
    {
        if (util.cclgetDataInt(Monitor1.osName, 263, -1, 0) != 1)
        {
            return;
        }
        if (warning.getEpId() == 17)
        {
            if (monitor1.action.Shutdown.remoteShutdownFlag == 1
                && warning.getDeviceIp().equals(monitor1.action.Shutdown.sRemoteDownIP))
            {
                monitor1.action.Shutdown.remoteShutdownFlag = 0;
                monitor1.action.Shutdown.startRemoteDownDelay = 0;
                monitor1.action.Shutdown.remoteDownDelayCounter = -100;
            }
        }
        else if (monitor1.action.Shutdown.remoteShutdownFlag != 1)
        {
            monitor1.action.Shutdown.instance.dealRemoteShutdownCommand(warning.getDeviceIp());
        }
    }
}
