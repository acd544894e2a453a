package santak.serial.xcp;

/**
 * A UPS found on the USB bus (HidApi.findAllUsb fills it): its vendor id and serial number,
 * which HidApi.openOneDevice takes to open it again.
 */
public class XCPDeviceData {

    public int vendorId;

    public String serialNumber;

    public String toString() {
        return "vendorId=" + vendorId + ",serialNumber=" + serialNumber;
    }
}
