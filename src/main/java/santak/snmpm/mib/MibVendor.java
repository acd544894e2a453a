package santak.snmpm.mib;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpVar;

/**
 * The MIB an agent is read with: the objects polled from it and the meaning of its traps.
 */
public abstract class MibVendor
{
    /** snmpTrapOID.0: the varbind that names an SNMPv2 trap. */
    public static final String SNMP_TRAP_OID = ".1.3.6.1.6.3.1.1.4.1.0";

    /**
     * The MIB type of the device table (SNMPCFG.CSV) that selects this vendor.
     */
    public abstract int getType();

    /**
     * The object instances (OIDs with their instance part) read from the agent on each poll.
     */
    public abstract String[] getOids();

    /**
     * The ConstTrap id of a trap from the agent, or null when it is none this MIB knows.
     */
    public abstract Integer getTrapId(SnmpPDU trap);

    /**
     * The value the trap carries with its id (see DeviceIO.writeEvent), 0 when none.
     */
    public abstract int getTrapStatus(SnmpPDU trap);

    /**
     * The OID naming the trap: the value of snmpTrapOID.0 for an SNMPv2 trap, the enterprise for
     * an SNMPv1 trap; "" when there is none.
     */
    protected static String getTrapOid(SnmpPDU trap)
    {
        if (trap.getCommand() == SnmpAPI.TRAP_REQ_MSG)
        {
            SnmpOID enterprise = trap.getEnterprise();
            return enterprise == null ? "" : enterprise.toString();
        }
        SnmpVar var = getVariable(trap, SNMP_TRAP_OID);
        return var == null ? "" : var.toString();
    }

    /**
     * The value of the trap's varbind whose OID is oid or begins with oid and a dot, or null.
     */
    protected static SnmpVar getVariable(SnmpPDU trap, String oid)
    {
        for (int i = 0; trap.getObjectID(i) != null; i++)
        {
            String name = trap.getObjectID(i).toString();
            if (name.equals(oid) || name.startsWith(oid + "."))
            {
                return trap.getVariable(i);
            }
        }
        return null;
    }
}
