/*
 * Describes UPS-MIB agents to the manager: the object instances polled on each cycle, and how the
 * MIB's traps become ConstTrap ids with a status value. The static tables are built once per
 * class, and each constructor call expands them into one oids array. getTrapId names the trap
 * through MibVendor.getTrapOid, answers the on-battery and test-completed traps directly, and for
 * alarm traps reads the alarm number from upsAlarmDescr to index the two alarm tables.
 * getTrapStatus is nonzero only for a test-completed trap.
 */
package santak.snmpm.mib.hongbai;

import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpVar;

import santak.event.ConstTrap;
import santak.snmpm.mib.MibVendor;

/**
 * UPS cards read with the UPS-MIB (RFC 1628, .1.3.6.1.2.1.33): MIB type 0 of the device table,
 * the type a device has unless one is given. The names of the constants are those of the MIB;
 * the tables (input, output, bypass) are read for lines 1 to 3.
 * <p>
 * Traps: upsTrapOnBattery, upsTrapTestCompleted (with its upsTestResultsSummary) and the alarm
 * traps upsTrapAlarmEntryAdded/Removed, whose upsAlarmDescr names a well-known alarm. An SNMPv2
 * trap is named by snmpTrapOID.0, an SNMPv1 trap by its enterprise, which must then be the
 * trap's OID (upsTraps.N).
 */
public class MibVendorUsha extends MibVendor
{
    /**
     * MibVendorFactory stores this vendor under Integer(getType()), so a device-table type of 0
     * finds it.
     */
    public static final int TYPE = 0;

    /**
     * Every OID below is built from this root or from TRAPS by string concatenation, so each is a
     * dotted string with a leading dot.
     */
    public static final String UPS = ".1.3.6.1.2.1.33.1";

    public static final String IDENT_MANUFACTURER = UPS + ".1.1.0";
    public static final String IDENT_MODEL = UPS + ".1.2.0";
    public static final String IDENT_UPS_SOFTWARE_VERSION = UPS + ".1.3.0";
    public static final String BATTERY_STATUS = UPS + ".2.1.0";
    public static final String SECONDS_ON_BATTERY = UPS + ".2.2.0";
    public static final String ESTIMATED_MINUTES_REMAINING = UPS + ".2.3.0";
    public static final String ESTIMATED_CHARGE_REMAINING = UPS + ".2.4.0";
    public static final String BATTERY_VOLTAGE = UPS + ".2.5.0";
    public static final String BATTERY_TEMPERATURE = UPS + ".2.7.0";
    public static final String INPUT_NUM_LINES = UPS + ".3.2.0";
    public static final String OUTPUT_SOURCE = UPS + ".4.1.0";
    public static final String OUTPUT_FREQUENCY = UPS + ".4.2.0";
    public static final String OUTPUT_NUM_LINES = UPS + ".4.3.0";
    public static final String BYPASS_FREQUENCY = UPS + ".5.1.0";
    public static final String BYPASS_NUM_LINES = UPS + ".5.2.0";
    public static final String TEST_RESULTS_SUMMARY = UPS + ".7.3.0";
    public static final String CONFIG_OUTPUT_VA = UPS + ".9.5.0";

    /** Table columns: append the line number (1-3). */
    public static final String INPUT_FREQUENCY = UPS + ".3.3.1.2.";
    public static final String INPUT_VOLTAGE = UPS + ".3.3.1.3.";
    public static final String INPUT_CURRENT = UPS + ".3.3.1.4.";
    public static final String OUTPUT_VOLTAGE = UPS + ".4.4.1.2.";
    public static final String OUTPUT_CURRENT = UPS + ".4.4.1.3.";
    public static final String OUTPUT_POWER = UPS + ".4.4.1.4.";
    public static final String OUTPUT_PERCENT_LOAD = UPS + ".4.4.1.5.";
    public static final String BYPASS_VOLTAGE = UPS + ".5.3.1.2.";

    /**
     * No trailing dot: MibVendor.getVariable accepts the name itself or the name plus a dot, so
     * this matches the upsAlarmDescr varbind of any alarm row.
     */
    public static final String ALARM_DESCR = UPS + ".6.2.1.2";
    /**
     * The trailing dot is kept so that cutting this prefix off an alarm description leaves just
     * the alarm number, e.g. WELL_KNOWN_ALARMS + "8" leaves 8.
     */
    public static final String WELL_KNOWN_ALARMS = UPS + ".6.3.";

    public static final String TRAPS = ".1.3.6.1.2.1.33.2";
    public static final String TRAP_ON_BATTERY = TRAPS + ".1";
    public static final String TRAP_TEST_COMPLETED = TRAPS + ".2";
    public static final String TRAP_ALARM_ENTRY_ADDED = TRAPS + ".3";
    public static final String TRAP_ALARM_ENTRY_REMOVED = TRAPS + ".4";

    private static final String[] SCALARS = {
        IDENT_MANUFACTURER, IDENT_MODEL, IDENT_UPS_SOFTWARE_VERSION, BATTERY_STATUS,
        SECONDS_ON_BATTERY, ESTIMATED_MINUTES_REMAINING, ESTIMATED_CHARGE_REMAINING,
        BATTERY_VOLTAGE, BATTERY_TEMPERATURE, INPUT_NUM_LINES, OUTPUT_SOURCE, OUTPUT_FREQUENCY,
        OUTPUT_NUM_LINES, BYPASS_FREQUENCY, BYPASS_NUM_LINES, TEST_RESULTS_SUMMARY,
        CONFIG_OUTPUT_VA, INPUT_FREQUENCY + 1, OUTPUT_PERCENT_LOAD + 1,
    };
    private static final String[] COLUMNS = {
        INPUT_VOLTAGE, INPUT_CURRENT, OUTPUT_VOLTAGE, OUTPUT_CURRENT, OUTPUT_POWER, BYPASS_VOLTAGE,
    };

    /** By well-known alarm number (upsWellKnownAlarms.N): the trap id of its arrival. */
    private static final Integer[] ALARM_ADDED = new Integer[25];
    /** By well-known alarm number: the trap id of its end. */
    private static final Integer[] ALARM_REMOVED = new Integer[25];
    /**
     * Slots left unset stay null and getTrapId returns that null, so alarm 6, or the end of alarm
     * 4, raises no event.
     */
    static
    {
        ALARM_ADDED[2] = ConstTrap.ID_ushaPowerFail;                 // upsAlarmOnBattery
        ALARM_REMOVED[2] = ConstTrap.ID_ushaPowerRestored;
        ALARM_ADDED[3] = ConstTrap.ID_ushaLowBattery;                // upsAlarmLowBattery
        ALARM_REMOVED[3] = ConstTrap.ID_ushaReturnFromLowBattery;
        ALARM_ADDED[4] = ConstTrap.ID_eventBatteryDepleted;          // upsAlarmDepletedBattery
        ALARM_ADDED[5] = ConstTrap.ID_ushaUpsOverTemperature;        // upsAlarmTempBad
        ALARM_REMOVED[5] = ConstTrap.ID_ushaUpsNotOverTemperature;
        ALARM_ADDED[8] = ConstTrap.ID_ushaUpsOverLoad;               // upsAlarmOutputOverload
        ALARM_REMOVED[8] = ConstTrap.ID_ushaUpsNotOverLoad;
        ALARM_ADDED[9] = ConstTrap.ID_ushaBypassOn;                  // upsAlarmOnBypass
        ALARM_ADDED[10] = ConstTrap.ID_ushaUpsBypassAbnormal;        // upsAlarmBypassBad
        ALARM_ADDED[13] = ConstTrap.ID_ushaUpsChargerfault;          // upsAlarmChargerFailed
        ALARM_ADDED[14] = ConstTrap.ID_upsOutputOff;                 // upsAlarmUpsOutputOff
        ALARM_REMOVED[14] = ConstTrap.ID_upsOutputRestore;
        ALARM_ADDED[16] = ConstTrap.ID_ushaUpsFanLock;               // upsAlarmFanFailure
        ALARM_ADDED[18] = ConstTrap.ID_ushaUpsFailed;                // upsAlarmGeneralFault
        // These are the same ids ThreadData writes when polling an agent fails or succeeds again.
        ALARM_ADDED[20] = ConstTrap.ID_ushaCommunicationLost;        // upsAlarmCommunicationsLost
        ALARM_REMOVED[20] = ConstTrap.ID_ushaCommunicationEstablished;
        ALARM_ADDED[24] = ConstTrap.ID_ushaTestInProgress;           // upsAlarmTestInProgress
    }

    /**
     * The constructor builds this array, and getOids hands it out as is on every poll.
     */
    private String[] oids;

    public MibVendorUsha()
    {
        // 19 scalars plus 6 columns times 3 lines gives 37 slots.
        oids = new String[SCALARS.length + COLUMNS.length * 3];
        System.arraycopy(SCALARS, 0, oids, 0, SCALARS.length);
        for (int i = 0; i < COLUMNS.length; i++)
        {
            for (int line = 1; line <= 3; line++)
            {
                oids[SCALARS.length + i * 3 + line - 1] = COLUMNS[i] + line;
            }
        }
    }

    public int getType()
    {
        return TYPE;
    }

    public String[] getOids()
    {
        return oids;
    }

    public Integer getTrapId(SnmpPDU trap)
    {
        // An empty string comes back for a trap with no naming OID; it equals none of the
        // constants and ends at the null return below.
        String oid = getTrapOid(trap);
        if (oid.equals(TRAP_ON_BATTERY))
        {
            return ConstTrap.ID_ushaPowerFail;
        }
        if (oid.equals(TRAP_TEST_COMPLETED))
        {
            return ConstTrap.ID_ushaTestOver;
        }
        boolean added = oid.equals(TRAP_ALARM_ENTRY_ADDED);
        if (!added && !oid.equals(TRAP_ALARM_ENTRY_REMOVED))
        {
            return null;
        }
        SnmpVar descr = getVariable(trap, ALARM_DESCR);
        // A missing description, or one outside upsWellKnownAlarms, names no known alarm.
        if (descr == null || !descr.toString().startsWith(WELL_KNOWN_ALARMS))
        {
            return null;
        }
        try
        {
            // Example: a description of WELL_KNOWN_ALARMS + "8" gives 8, and an added trap then
            // returns ALARM_ADDED[8], the overload id.
            int alarm = Integer.parseInt(descr.toString().substring(WELL_KNOWN_ALARMS.length()));
            return added ? ALARM_ADDED[alarm] : ALARM_REMOVED[alarm];
        }
        catch (RuntimeException e)
        {
            // This is reached for a non-numeric suffix (NumberFormatException) or a number outside
            // 0-24 (ArrayIndexOutOfBoundsException); both count as an unknown alarm.
            return null;
        }
    }

    /**
     * upsTestResultsSummary of a test-completed trap (1 passed, 3 failed, 4 aborted ...).
     */
    public int getTrapStatus(SnmpPDU trap)
    {
        // The UPS + ".7.3" prefix matches the upsTestResultsSummary varbind whatever its instance
        // part; any other trap reports 0 even when it carries this varbind.
        SnmpVar result = getVariable(trap, UPS + ".7.3");
        if (result == null || !getTrapOid(trap).equals(TRAP_TEST_COMPLETED))
        {
            return 0;
        }
        try
        {
            return Integer.parseInt(result.toString());
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }
}
