/*
 * Checks that ConvertEpID maps single extended-status bits to EP event IDs, for example 1024 (bit
 * 10) to 45 and 2^33 to 301. An unmapped bit such as 1 gives -1. Every key of extendStatusToEpId
 * has exactly one bit set and a non-empty event resource ID.
 */
package sclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Iterator;

import org.junit.Test;

public class ConvertEpIDTest {

    @Test
    public void extendedStatusBitsMapToEvents() {
        assertEquals(45, ConvertEpID.getEpIdFromExtendStatus(1024L));
        assertEquals(301, ConvertEpID.getEpIdFromExtendStatus(8589934592L));
        assertEquals(309, ConvertEpID.getEpIdFromExtendStatus(137438953472L));
        assertEquals(311, ConvertEpID.getEpIdFromExtendStatus(274877906944L));
        assertEquals(-1, ConvertEpID.getEpIdFromExtendStatus(1L));
    }

    @Test
    public void everyBitIsOneBitWithAnEventText() {
        for (Iterator it = ConvertEpID.extendStatusToEpId.keySet().iterator(); it.hasNext();) {
            long bit = ((Long) it.next()).longValue();
            assertEquals(1, Long.bitCount(bit));
            assertFalse("".equals(EventResConstants.getEPEventResID(ConvertEpID.getEpIdFromExtendStatus(bit))));
        }
    }
}
