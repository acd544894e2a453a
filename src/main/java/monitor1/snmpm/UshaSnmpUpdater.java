package monitor1.snmpm;

import monitor1.snmpm.event.StatusIO;

import santak.snmpm.api.Agent;
import santak.snmpm.api.SnmpUpdater;
import santak.snmpm.mib.hongbai.MibVendorUsha;

/**
 * Writes the UPS-MIB values of a card's poll into its data slot, in the units the readers use:
 * volts, amperes and hertz in tenths, temperature in tenths of a degree, times in seconds; the
 * three lines of a table go to the R, S and T slots. The status bits the values decide (4116)
 * come from upsOutputSource, upsBatteryStatus and upsTestResultsSummary. 4120/4121 tell the
 * manager that the slot has new values.
 */
public class UshaSnmpUpdater implements SnmpUpdater
{
    private static final int ABSENT = Integer.MIN_VALUE;

    public void update(Agent agent)
    {
        int deviceIndex = RmiDevice.getDeviceIndex(agent.getIp());
        if (deviceIndex == -1)
        {
            return;
        }
        int buf = RmiDevice.getBufIndex(deviceIndex);

        RmiTool.setDataString(4102, buf, agent.getString(MibVendorUsha.IDENT_MODEL));
        RmiTool.setDataString(4180, buf, agent.getString(MibVendorUsha.IDENT_MANUFACTURER));
        RmiTool.setDataString(4181, buf, agent.getString(MibVendorUsha.IDENT_UPS_SOFTWARE_VERSION));

        RmiTool.setDataInt(4122, buf, Math.min(3, Math.max(1, agent.getInt(MibVendorUsha.INPUT_NUM_LINES, 1))));
        RmiTool.setDataInt(4123, buf, Math.min(3, Math.max(1, agent.getInt(MibVendorUsha.OUTPUT_NUM_LINES, 1))));
        writeLines(agent, buf, MibVendorUsha.INPUT_VOLTAGE, new int[] {4103, 4124, 4125}, 10);
        writeLines(agent, buf, MibVendorUsha.INPUT_CURRENT, new int[] {4136, 4137, 4138}, 1);
        writeLines(agent, buf, MibVendorUsha.OUTPUT_VOLTAGE, new int[] {4106, 4126, 4127}, 10);
        writeLines(agent, buf, MibVendorUsha.OUTPUT_CURRENT, new int[] {4128, 4129, 4130}, 1);
        writeLines(agent, buf, MibVendorUsha.OUTPUT_POWER, new int[] {4131, 4132, 4133}, 1);
        writeLines(agent, buf, MibVendorUsha.BYPASS_VOLTAGE, new int[] {4141, 4142, 4143}, 10);

        write(agent, buf, 4104, MibVendorUsha.INPUT_FREQUENCY + 1, 1, 0);
        write(agent, buf, 4105, MibVendorUsha.OUTPUT_FREQUENCY, 1, -1);
        write(agent, buf, 4107, MibVendorUsha.OUTPUT_PERCENT_LOAD + 1, 1, 0);
        write(agent, buf, 4109, MibVendorUsha.BATTERY_VOLTAGE, 1, 0);
        write(agent, buf, 4110, MibVendorUsha.BATTERY_TEMPERATURE, 10, 0);
        write(agent, buf, 4111, MibVendorUsha.SECONDS_ON_BATTERY, 1, 0);
        write(agent, buf, 4112, MibVendorUsha.ESTIMATED_MINUTES_REMAINING, 60, -1);
        write(agent, buf, 4113, MibVendorUsha.ESTIMATED_CHARGE_REMAINING, 1, -1);
        write(agent, buf, 4144, MibVendorUsha.BYPASS_FREQUENCY, 1, 0);
        write(agent, buf, 4176, MibVendorUsha.CONFIG_OUTPUT_VA, 1, 0);
        // the bypass is a second input source
        RmiTool.setDataInt(4308, buf, agent.getInt(MibVendorUsha.BYPASS_NUM_LINES, 0) > 0 ? 2 : 1);

        writeStatus(agent, buf);
        RmiTool.setDataInt(4120, buf, 1);
        RmiTool.setDataInt(4121, buf, 1);
    }

    /**
     * upsOutputSource: none (2) output off 0x08, bypass (4) 0x40, battery (5) AC fail 0x20,
     * booster/reducer (6/7) AVR 0x100; upsBatteryStatus low (3) or depleted (4): 0x02;
     * upsTestResultsSummary in progress (5): 0x200. Bits of values the card lacks stay as the
     * traps left them.
     */
    static void writeStatus(Agent agent, int buf)
    {
        int mask = 0;
        int bits = 0;
        int source = agent.getInt(MibVendorUsha.OUTPUT_SOURCE, ABSENT);
        if (source != ABSENT)
        {
            mask |= 0x08 | 0x20 | 0x40 | 0x100;
            bits |= source == 2 ? 0x08 : source == 4 ? 0x40 : source == 5 ? 0x20 : source == 6 || source == 7 ? 0x100 : 0;
        }
        int battery = agent.getInt(MibVendorUsha.BATTERY_STATUS, ABSENT);
        if (battery != ABSENT)
        {
            mask |= 0x02;
            bits |= battery == 3 || battery == 4 ? 0x02 : 0;
        }
        int test = agent.getInt(MibVendorUsha.TEST_RESULTS_SUMMARY, ABSENT);
        if (test != ABSENT)
        {
            mask |= 0x200;
            bits |= test == 5 ? 0x200 : 0;
        }
        StatusIO.writeStatusBits(buf, mask, bits);
    }

    private static void writeLines(Agent agent, int buf, String column, int[] fields, int factor)
    {
        for (int line = 1; line <= fields.length; line++)
        {
            write(agent, buf, fields[line - 1], column + line, factor, 0);
        }
    }

    private static void write(Agent agent, int buf, int field, String oid, int factor, int absent)
    {
        int value = agent.getInt(oid, ABSENT);
        RmiTool.setDataInt(field, buf, value == ABSENT ? absent : value * factor);
    }
}
