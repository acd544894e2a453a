/*
 * Extends the XCP device record with the UPS index that HidDataSet assigns. The index is -1 until
 * set and is appended to toString.
 */
package monitor1.usb.hid;

import santak.serial.xcp.XCPDeviceData;

public class HidDeviceDataByIndex extends XCPDeviceData {

	private int upsIndex = -1;

	public int getUpsIndex() {
		return upsIndex;
	}

	public void setUpsIndex(int upsIndex) {
		this.upsIndex = upsIndex;
	}

	public String toString() {
		String str = super.toString();
		str += ",upsIndex=" + upsIndex;
		return str;
	}

}
