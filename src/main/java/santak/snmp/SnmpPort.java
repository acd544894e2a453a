package santak.snmp;

/**
 * Where the SNMP manager listens: the local UDP port its session opens, on which the cards'
 * traps and the answers to its requests arrive.
 */
public interface SnmpPort
{
    int getSnmpManagerPort();
}
