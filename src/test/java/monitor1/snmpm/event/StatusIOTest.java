/*
 * Feeds a series of traps for device 3 to StatusIO.writeUpsStatus over a FakeStore. After key
 * steps it checks the status word in 4116 and the value in 4120, and device 2's status must stay
 * 0.
 */
package monitor1.snmpm.event;

import static org.junit.Assert.assertEquals;

import monitor1.FakeStore;
import monitor1.snmpm.RmiTool;

import org.junit.Test;

import santak.event.ConstTrap;

public class StatusIOTest
{
    /**
     * Unboxes the ConstTrap id and passes device 3 with the trap's result value.
     */
    private static void trap(Integer trapId, int status)
    {
        StatusIO.writeUpsStatus(3, trapId.intValue(), status);
    }

    @Test
    public void trapsSetAndClearTheirStatusBits()
    {
        FakeStore.install();
        trap(ConstTrap.ID_ushaPowerFail, 0);
        assertEquals(1, RmiTool.getDataInt(4120, 3));
        trap(ConstTrap.ID_ushaCommunicationLost, 0);
        // PowerFail and CommunicationLost together leave 0x30 in device 3's status.
        assertEquals(0x30, RmiTool.getDataInt(4116, 3));
        trap(ConstTrap.ID_ushaPowerRestored, 0);
        trap(ConstTrap.ID_ushaTestInProgress, 0);
        // a result of 5 says the test still runs
        trap(ConstTrap.ID_ushaTestOver, 5);
        // By now 0x20 is cleared, 0x200 has been added and 0x10 remains.
        assertEquals(0x210, RmiTool.getDataInt(4116, 3));
        trap(ConstTrap.ID_ushaTestOver, 1);
        trap(ConstTrap.ID_ushaCommunicationEstablished, 0);
        // The result of 1 and the restored communication clear the last two bits, leaving 0.
        assertEquals(0, RmiTool.getDataInt(4116, 3));
        assertEquals(0, RmiTool.getDataInt(4116, 2));
    }
}
