package santak.snmpm.api;

/**
 * The device behind an agent, as placed in the program's device tree.
 */
public class Device
{
    private int upsareaid = 0;

    /**
     * The area the device belongs to; 0, the root of all devices, for an agent that has none yet.
     */
    public int getUpsareaid()
    {
        return upsareaid;
    }
}
