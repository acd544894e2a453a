package privozo;

import monitor1.snmpm.RmiTool;

import sclass.EventResConstants;

/**
 * Text of an event-log line (UPSEVENT.CSV) in the current language (RmiTool.getCaption: the
 * monitor's bundle in the monitor, the manager's in the manager).
 */
public class EventUtil {

    /**
     * The event id worked out by the last getEventLogText call. The log stores ids 60 to 176 less
     * 60; those lines are the modular (TPS) events, whose UPS field always begins with "TPS", so
     * for such a line the stored id plus 60 is the real one.
     */
    public static int ID = -1;

    private EventUtil() {
    }

    /**
     * Builds the text of one logged event: id as stored in the log, then the port, UPS, fault code
     * and module fields of the line. The place is "UPS in port" (UPS_NAME when either is empty).
     * Event 3 reads like the monitor's UPS-fail message: UPS_FAIL with #UPS# replaced by the place,
     * then "(fault code ...)." when a fault code is logged. Any other event is the place, a space
     * and the event's text (EventResConstants), with #UPS# replaced instead when the text has one.
     * Also sets ID.
     */
    public static String getEventLogText(int id, String port, String ups, String faultCode, int module) {
        if (port == null) {
            port = "";
        }
        if (ups == null) {
            ups = "";
        }
        if (faultCode == null) {
            faultCode = "";
        }
        if (id >= 0 && id < 117 && ups.startsWith("TPS")) {
            id = id + 60;
        }
        ID = id;

        String place;
        if (port.equals("") || ups.equals("")) {
            place = RmiTool.getCaption("UPS_NAME");
        } else {
            place = ups + RmiTool.getCaption("EVENT_UPSINPORT") + port;
        }

        if (id == 3) {
            String text = sutil.sutilTransferUPS(RmiTool.getCaption("UPS_FAIL"), place);
            if (!faultCode.equals("")) {
                return text + "(" + RmiTool.getCaption("Warning_faultcode") + faultCode + ").";
            }
            return text + ".";
        }

        String key = EventResConstants.getEPEventResID(id);
        String text = key.equals("") ? "" : RmiTool.getCaption(key);
        if (text.indexOf("#UPS#") != -1) {
            return sutil.sutilTransferUPS(text, place);
        }
        return place + " " + text;
    }
}
