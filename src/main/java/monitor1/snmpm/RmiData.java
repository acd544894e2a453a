package monitor1.snmpm;

/**
 * The readings of an SNMP data slot (4102-4315, one element per slot), as the manager's device
 * view (maTimer), its device table and the web list read them.
 */
public class RmiData
{
    /** Readings kept as numbers. */
    private static final int[] INTS = {
        4103, 4104, 4106, 4107, 4109, 4110, 4111, 4116, 4120, 4121, 4122, 4123, 4124, 4125, 4126,
        4127, 4128, 4129, 4130, 4131, 4132, 4133, 4136, 4137, 4138, 4141, 4142, 4143, 4144, 4160,
        4161, 4162, 4176, 4185, 4186, 4188, 4189, 4190, 4191, 4192, 4193, 4195, 4196, 4300, 4301,
        4308, 4309, 4310, 4311, 4313, 4314,
    };
    /** Readings whose -1 means "not reported" to their readers (output frequency, remaining
     * time, capacity). */
    private static final int[] UNKNOWN_INTS = {4105, 4112, 4113};
    private static final int[] STRINGS = {4102, 4164, 4166, 4180, 4181, 4183};
    private static final int[] LONGS = {4187, 4194, 4197, 4198, 4199, 4302, 4303, 4315};

    private RmiData()
    {
    }

    /**
     * Clears the slot, so that a device given it shows nothing of the device that had it before.
     */
    public static void reset(int bufIndex)
    {
        for (int i = 0; i < INTS.length; i++)
        {
            RmiTool.setDataInt(INTS[i], bufIndex, 0);
        }
        for (int i = 0; i < UNKNOWN_INTS.length; i++)
        {
            RmiTool.setDataInt(UNKNOWN_INTS[i], bufIndex, -1);
        }
        for (int i = 0; i < STRINGS.length; i++)
        {
            RmiTool.setDataString(STRINGS[i], bufIndex, "");
        }
        for (int i = 0; i < LONGS.length; i++)
        {
            RmiTool.setDataLong(LONGS[i], bufIndex, 0L);
        }
    }
}
