package monitor1.snmpm;

import santak.snmpm.api.Product;

/**
 * The SNMP library's settings for this product: the cards are polled every 5 seconds.
 */
public class ConfigImp implements Product.Config
{
    public long getPollTime()
    {
        return 5000L;
    }
}
