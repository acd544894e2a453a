package monitor1.snmpm;

import santak.snmpm.api.SnmpEntry;

/**
 * A device of the SNMP device table reached with SNMPv1/v2c: its ip (4006), community (4055)
 * and SNMP version (4059).
 */
public class SnmpV1Entry extends SnmpEntry
{
    public SnmpV1Entry(String ip, String community, int version)
    {
        super(ip, community, version);
    }
}
