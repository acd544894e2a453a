package sclass;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bits of the extended status word (item 767 for a local UPS, 4315 for an SNMP device, a long)
 * and the event id each one stands for. The status text lists the events of the bits that are
 * set, in this order.
 * <ul>
 * <li>1024: battery test failed (45), set by a failed test (ThreadHID setTestFail).</li>
 * <li>32, 2048, 4096, 8192, 16384: the UPS warnings the HID driver reports in the extended word:
 * over temperature (50), output short circuit (205), battery needs replacing (53), inverter over
 * voltage (203), inverter under voltage (204).</li>
 * <li>2^33 to 2^38: the EMD sensor of an SNMP device: temperature too high (301) and too low
 * (303), humidity too high (305) and too low (307), alarm input 1 (309) and 2 (311) active.</li>
 * </ul>
 */
public class ConvertEpID {

    public static final Map extendStatusToEpId = new LinkedHashMap();
    static {
        Map map = extendStatusToEpId;
        map.put(new Long(32L), new Integer(50));
        map.put(new Long(1024L), new Integer(45));
        map.put(new Long(2048L), new Integer(205));
        map.put(new Long(4096L), new Integer(53));
        map.put(new Long(8192L), new Integer(203));
        map.put(new Long(16384L), new Integer(204));
        map.put(new Long(1L << 33), new Integer(301));
        map.put(new Long(1L << 34), new Integer(303));
        map.put(new Long(1L << 35), new Integer(305));
        map.put(new Long(1L << 36), new Integer(307));
        map.put(new Long(1L << 37), new Integer(309));
        map.put(new Long(1L << 38), new Integer(311));
    }

    private ConvertEpID() {
    }

    /** The event id of one extended status bit, or -1 for a bit with no event. */
    public static int getEpIdFromExtendStatus(long statusBit) {
        Object epId = extendStatusToEpId.get(new Long(statusBit));
        if (epId == null) {
            return -1;
        }
        return ((Integer) epId).intValue();
    }
}
