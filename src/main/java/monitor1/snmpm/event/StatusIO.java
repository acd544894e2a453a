package monitor1.snmpm.event;

import java.util.HashMap;
import java.util.Map;

import monitor1.snmpm.RmiTool;

import santak.event.ConstTrap;

/**
 * The status bits (4116) of an SNMP data slot, as the manager, the device table and the web
 * list decode them (StatusResConstants): the traps set and clear them, the polls decide those of
 * the values they read. Each change also tells the manager that the slot (4120) and the tree
 * icons (146) changed.
 */
public class StatusIO
{
    /** By trap id: the bits the trap sets. */
    private static final Map SET = new HashMap();
    /** By trap id: the bits the trap clears. */
    private static final Map CLEAR = new HashMap();
    static
    {
        put(SET, ConstTrap.ID_ushaUpsFailed, 0x01);
        put(SET, ConstTrap.ID_ushaLowBattery, 0x02);
        put(SET, ConstTrap.ID_eventBatteryDepleted, 0x02);
        put(CLEAR, ConstTrap.ID_ushaReturnFromLowBattery, 0x02);
        put(SET, ConstTrap.ID_ushaUpsOverLoad, 0x04);
        put(SET, ConstTrap.ID_ushaUpsOverloadWarning, 0x04);
        put(CLEAR, ConstTrap.ID_ushaUpsNotOverLoad, 0x04);
        put(CLEAR, ConstTrap.ID_ushaUpsReturnFromOverloadWarning, 0x04);
        put(SET, ConstTrap.ID_upsOutputOff, 0x08);
        put(CLEAR, ConstTrap.ID_upsOutputRestore, 0x08);
        put(SET, ConstTrap.ID_ushaCommunicationLost, 0x10);
        put(CLEAR, ConstTrap.ID_ushaCommunicationEstablished, 0x10);
        put(SET, ConstTrap.ID_ushaPowerFail, 0x20);
        put(SET, ConstTrap.ID_ushaUpsOnBattery, 0x20);
        put(CLEAR, ConstTrap.ID_ushaPowerRestored, 0x20);
        put(SET, ConstTrap.ID_ushaBypassOn, 0x40);
        put(SET, ConstTrap.ID_ushaUpsMaintaincoverisopen, 0x80);
        put(SET, ConstTrap.ID_upsAvrMode, 0x100);
        put(SET, ConstTrap.ID_ushaTestInProgress, 0x200);
        put(CLEAR, ConstTrap.ID_ushaTestOver, 0x200);
    }

    private StatusIO()
    {
    }

    private static void put(Map map, Integer trapId, int bits)
    {
        map.put(trapId, new Integer(bits));
    }

    private static int bits(Map map, int trapId)
    {
        Integer bits = (Integer) map.get(new Integer(trapId));
        return bits == null ? 0 : bits.intValue();
    }

    /**
     * Sets and clears the bits of the trap in the slot's status.
     * @param status the value the trap carries: a test-over result of 5 (test still in
     *        progress) keeps the testing bit
     */
    public static void writeUpsStatus(int bufIndex, int trapId, int status)
    {
        int clear = bits(CLEAR, trapId);
        if (trapId == ConstTrap.ID_ushaTestOver.intValue() && status == 5)
        {
            clear = 0;
        }
        writeStatusBits(bufIndex, clear | bits(SET, trapId), bits(SET, trapId));
    }

    /**
     * The bits of mask become those of bits; the others stay.
     */
    public static synchronized void writeStatusBits(int bufIndex, int mask, int bits)
    {
        int old = RmiTool.getDataInt(4116, bufIndex);
        int status = (old & ~mask) | (bits & mask);
        if (status != old)
        {
            RmiTool.setDataInt(4116, bufIndex, status);
            RmiTool.setDataInt(4120, bufIndex, 1);
            RmiTool.setDataInt(146, -1, 1);
        }
    }
}
