package santak.hid;

import santak.serial.xcp.XCPData;
import santak.serial.xcp.XCPDeviceData;

/**
 * A UPS of the HID power device class on the USB bus. Its values are read and written by id
 * (1 to 129; HidConst2XcpPath names them); i_Get and i_Set return 0 on success, 25, 31 or 32
 * when the UPS does not support the value, another code when it did not answer.
 */
public interface HidApi {

    /**
     * Opens the UPS of that vendor and serial number; pid0 0 takes any product. 0 when opened.
     */
    int openOneDevice(int vid, int pid0, String serial);

    /** The pause in ms the library keeps between two requests to the UPS. */
    void setDelay(int delay);

    void close();

    /** Forgets the values read so far, so the next reads ask the UPS again. */
    void expiredAllData();

    int i_Get(int hidId, XCPData data);

    int i_Set(int hidId, int value);

    /**
     * Fills devices (at most max, every slot given) with the UPSes whose vendor and product
     * match one of the pairs {vid, pid, vid, pid, ...} (pid 0xFFFF matches any) and returns
     * how many were found.
     */
    int findAllUsb(XCPDeviceData[] devices, int max, short[] vidPidPairs);
}
