package santak.serial.xcp;

/**
 * One value read from a UPS (HidApi.i_Get fills it): numbers as they are, flags as 0 or 1.
 */
public class XCPData {

    private long value;

    public long getLongValue() {
        return value;
    }

    public boolean getBooleanValue() {
        return value != 0;
    }

    public void setLongValue(long value) {
        this.value = value;
    }
}
