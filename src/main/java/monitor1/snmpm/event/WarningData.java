package monitor1.snmpm.event;

/**
 * The Warning of each event id (epId) of the SNMP devices.
 */
public interface WarningData
{
    /**
     * The Warning of the event, or null when the event has none.
     */
    Warning getWarning(int epId);
}
