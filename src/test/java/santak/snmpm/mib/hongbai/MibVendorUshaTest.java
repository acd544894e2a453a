/*
 * Feeds hand-built SNMP trap PDUs to MibVendorUsha and checks the event ID that getTrapId picks
 * and the status that getTrapStatus reads. A v2 trap is told apart by its trap-OID binding and,
 * for the alarm traps, by the OID value of an extra description binding. A v1 trap is told apart
 * by its enterprise OID.
 */
package santak.snmpm.mib.hongbai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import org.junit.Test;

import santak.event.ConstTrap;

public class MibVendorUshaTest
{
    private final MibVendorUsha mib = new MibVendorUsha();

    /**
     * Builds a v2 trap whose first two bindings are a TIMETICKS value and the trap OID as an
     * OBJID. The optional third binding is added only when oid is not null.
     */
    private static SnmpPDU trap2(String trapOid, String oid, String value, byte type) throws Exception
    {
        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand(SnmpAPI.TRAP2_REQ_MSG);
        pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(".1.3.6.1.2.1.1.3.0"), SnmpVar.createVariable("100", SnmpAPI.TIMETICKS)));
        pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(".1.3.6.1.6.3.1.1.4.1.0"), SnmpVar.createVariable(trapOid, SnmpAPI.OBJID)));
        if (oid != null)
        {
            pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(oid), SnmpVar.createVariable(value, type)));
        }
        return pdu;
    }

    @Test
    public void alarmTrapsAreNamedByTheirWellKnownAlarm() throws Exception
    {
        String descr = ".1.3.6.1.2.1.33.1.6.2.1.2.7";
        // Both calls use the same description binding and value. The trap OID ending in 2.3 gives
        // low battery, and the one ending in 2.4 gives its return.
        assertEquals(ConstTrap.ID_ushaLowBattery, mib.getTrapId(trap2(".1.3.6.1.2.1.33.2.3", descr, ".1.3.6.1.2.1.33.1.6.3.3", SnmpAPI.OBJID)));
        assertEquals(ConstTrap.ID_ushaReturnFromLowBattery, mib.getTrapId(trap2(".1.3.6.1.2.1.33.2.4", descr, ".1.3.6.1.2.1.33.1.6.3.3", SnmpAPI.OBJID)));
        // upsAlarmInputBad has no event
        assertNull(mib.getTrapId(trap2(".1.3.6.1.2.1.33.2.3", descr, ".1.3.6.1.2.1.33.1.6.3.6", SnmpAPI.OBJID)));
        // With no description binding the trap OID alone decides, and an OID outside the known set
        // gives null.
        assertEquals(ConstTrap.ID_ushaPowerFail, mib.getTrapId(trap2(".1.3.6.1.2.1.33.2.1", null, null, (byte) 0)));
        assertNull(mib.getTrapId(trap2(".1.3.6.1.4.1.99.1", null, null, (byte) 0)));
    }

    @Test
    public void aTestTrapCarriesItsResult() throws Exception
    {
        // This v1 trap carries its identity in the enterprise OID instead of a trap-OID binding.
        SnmpPDU v1 = new SnmpPDU();
        v1.setCommand(SnmpAPI.TRAP_REQ_MSG);
        v1.setEnterprise(new SnmpOID(".1.3.6.1.2.1.33.2.2"));
        v1.addVariableBinding(new SnmpVarBind(new SnmpOID(".1.3.6.1.2.1.33.1.7.3.0"), SnmpVar.createVariable("3", SnmpAPI.INTEGER)));
        assertEquals(ConstTrap.ID_ushaTestOver, mib.getTrapId(v1));
        // The INTEGER value of the binding is the status, and a trap without that binding gives 0.
        assertEquals(3, mib.getTrapStatus(v1));
        assertEquals(0, mib.getTrapStatus(trap2(".1.3.6.1.2.1.33.2.1", null, null, (byte) 0)));
    }
}
