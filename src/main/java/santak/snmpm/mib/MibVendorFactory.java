package santak.snmpm.mib;

import java.util.HashMap;
import java.util.Map;

import santak.snmpm.mib.hongbai.MibVendorUsha;

/**
 * The MIB vendors by the MIB type of the device table.
 */
public class MibVendorFactory
{
    private static MibVendorFactory instance = new MibVendorFactory();

    private Map vendors = new HashMap();

    private MibVendorFactory()
    {
        MibVendor usha = new MibVendorUsha();
        vendors.put(new Integer(usha.getType()), usha);
    }

    public static MibVendorFactory instance()
    {
        return instance;
    }

    /**
     * The vendor of this MIB type, or null for a type no vendor has.
     */
    public MibVendor getVendor(Integer type)
    {
        return (MibVendor) vendors.get(type);
    }
}
