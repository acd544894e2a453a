// Stand-in for the maker's native HID library (no hardware): serves one simulated UPS of the HID
// power device class, attached only while the control file named by the system property
// "hidups.file" exists. The file sets the UPS's values, read again whenever it changes.
package santak.hid;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import santak.serial.xcp.XCPData;
import santak.serial.xcp.XCPDeviceData;

/**
 * The simulated UPS has vendor id 0x0463, product id 0xFFFE and serial number SIMHID0001. Its values start as an
 * on-line UPS on mains at light load (volts and hertz in tenths, as the serial units report
 * them); each line "id=value" of the control file sets one value (flags 0 or 1), e.g. "65=0"
 * for a mains failure or "64=55" for 55 % load. Values written by i_Set hold until the file
 * changes, but for the battery test (id 3), which the UPS answers as a device does: a written 1
 * (quick) or 2 (deep test) reads 5 (in progress) and ends by itself as 1 (passed) after 10 s,
 * unless the control file sets id 3 meanwhile; a written 3 (abort) reads 4 (aborted).
 * Ids it has no value for answer 32 (not supported).
 */
public class HidApiWrapper implements HidApi {

    public static final int VENDOR_ID = 0x0463;
    public static final int PRODUCT_ID = 0xFFFE;
    public static final String SERIAL_NUMBER = "SIMHID0001";

    private static final int NOT_SUPPORTED = 32;
    private static final int NO_DEVICE = 1;
    private static final Integer TEST = Integer.valueOf(3);
    private static final long TEST_TIME = 10000;

    /** id, value: what the UPS reports before the control file changes anything. */
    private static final int[][] DEFAULTS = {
        {83, 0}, {95, 2300}, {27, 500}, {81, 250}, {82, 272}, {79, 100}, {80, 1800},
        {48, 500}, {107, 2300}, {64, 20}, {3, 6}, {65, 1}, {74, 0}, {33, 0}, {30, 0},
        {28, 0}, {29, 0}, {73, 1}, {1, 1}, {76, 0}, {66, 0}, {15, 2300}, {13, 50},
    };

    /** One simulated UPS, whichever wrapper opens it. */
    private static final Map values = new HashMap();
    private static long loadedStamp = -1;
    /** When the running test passes; 0 when none runs. */
    private static long testEnds;

    private boolean open;

    private static File controlFile() {
        String name = System.getProperty("hidups.file");
        if (name == null || !new File(name).exists()) {
            return null;
        }
        return new File(name);
    }

    /**
     * Loads the values again when the control file changed; false when the UPS is detached.
     */
    private static synchronized boolean refresh() {
        File file = controlFile();
        if (file == null) {
            return false;
        }
        long stamp = file.lastModified() * 31 + file.length();
        if (stamp == loadedStamp) {
            return true;
        }
        Properties p = new Properties();
        try {
            InputStream in = new FileInputStream(file);
            try {
                p.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return true;
        }
        values.clear();
        for (int i = 0; i < DEFAULTS.length; i++) {
            values.put(Integer.valueOf(DEFAULTS[i][0]), Long.valueOf(DEFAULTS[i][1]));
        }
        for (Iterator it = p.keySet().iterator(); it.hasNext();) {
            String key = (String) it.next();
            try {
                values.put(Integer.valueOf(key), Long.valueOf(p.getProperty(key).trim()));
            } catch (NumberFormatException e) {
            }
        }
        if (p.containsKey(TEST.toString())) {
            testEnds = 0;
        } else if (testEnds != 0) {
            values.put(TEST, Long.valueOf(5));
        }
        loadedStamp = stamp;
        return true;
    }

    public int openOneDevice(int vid, int pid0, String serial) {
        open = refresh() && vid == VENDOR_ID && (pid0 == 0 || pid0 == PRODUCT_ID) && SERIAL_NUMBER.equals(serial);
        return open ? 0 : NO_DEVICE;
    }

    /**
     * The simulated UPS answers at once, so there is no pause to keep.
     */
    public void setDelay(int delay) {
    }

    public void close() {
        open = false;
    }

    public void expiredAllData() {
        refresh();
    }

    public int i_Get(int hidId, XCPData data) {
        if (!open || controlFile() == null) {
            return NO_DEVICE;
        }
        synchronized (HidApiWrapper.class) {
            if (testEnds != 0 && System.currentTimeMillis() >= testEnds) {
                values.put(TEST, Long.valueOf(1));
                testEnds = 0;
            }
            Long value = (Long) values.get(Integer.valueOf(hidId));
            if (value == null) {
                return NOT_SUPPORTED;
            }
            data.setLongValue(value.longValue());
        }
        return 0;
    }

    public int i_Set(int hidId, int value) {
        if (!open || controlFile() == null) {
            return NO_DEVICE;
        }
        synchronized (HidApiWrapper.class) {
            if (TEST.equals(Integer.valueOf(hidId))) {
                testEnds = value == 3 ? 0 : System.currentTimeMillis() + TEST_TIME;
                value = value == 3 ? 4 : 5;
            }
            values.put(Integer.valueOf(hidId), Long.valueOf(value));
        }
        return 0;
    }

    public int findAllUsb(XCPDeviceData[] devices, int max, short[] vidPidPairs) {
        if (!refresh()) {
            return 0;
        }
        for (int i = 0; i + 1 < vidPidPairs.length; i += 2) {
            int pid = vidPidPairs[i + 1] & 0xFFFF;
            if ((vidPidPairs[i] & 0xFFFF) == VENDOR_ID && (pid == 0xFFFF || pid == PRODUCT_ID)) {
                devices[0].vendorId = VENDOR_ID;
                devices[0].serialNumber = SERIAL_NUMBER;
                return 1;
            }
        }
        return 0;
    }
}
