/*
 * Checks the English texts that EventUtil.getEventLogText builds, and the static EventUtil.ID that
 * the call leaves behind.
 */
package privozo;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Before;
import org.junit.Test;

import monitor1.Monitor1;

public class EventUtilTest {

    @Before
    public void englishMonitorTexts() {
        // The event texts come from this static bundle, so it is set before each test.
        Monitor1.resMonitor = ResourceBundle.getBundle("pelrenex.ExMessage", Locale.ENGLISH);
    }

    @Test
    public void modularEventsLoggedLessSixtyGetTheirIdBack() {
        String text = EventUtil.getEventLogText(1, "COM1", "TPS(Inverter12)", "", -1);
        // For a TPS(...) unit name the logged 1 comes back as 61, which is 60 higher. A plain UPS
        // name keeps 1.
        assertEquals(61, EventUtil.ID);
        assertEquals("TPS(Inverter12) in COM1 Inverter failure", text);

        text = EventUtil.getEventLogText(1, "COM1", "UPS1", "", -1);
        assertEquals(1, EventUtil.ID);
        assertEquals("UPS1 in COM1 Battery low", text);
    }

    @Test
    public void upsFailCarriesTheFaultCode() {
        assertEquals("UPS1 in COM1 failed(fault code 12).",
            EventUtil.getEventLogText(3, "COM1", "UPS1", "12", -1));
        // With an empty port and name the text drops the location and fault code.
        assertEquals("UPS failed.", EventUtil.getEventLogText(3, "", "", "", -1));
    }
}
