/*
 * Builds the list of USB HID devices for a port, either from stored settings or by scanning the
 * bus. Each entry carries a vendor id, a serial and the UPS index it is assigned. Both readers
 * clear the previous list first. getHidDeviceDataByIndex returns the list field itself, so callers
 * see later reads.
 */
package monitor1.usb.hid;

import java.util.ArrayList;

import monitor1.Monitor1;
import monitor1.log.Debug;
import monitor1.usb.USBDeviceUtil;
import monitor1.util;

import santak.hid.HidApi;
import santak.hid.HidApiWrapper;

public class HidDataSet {

	private final int MAX_USBDEVICE = 32;

	private ArrayList datas = new ArrayList();

	/**
	 * Passed unchanged to findAllUsb as its match list.
	 */
	private final static short[] matchers = new short[] { 0x06DA, (short) 0xFFFF, 0x0592, (short) 0xFFFF, 0x0463,
			(short) 0xFFFF };


	public void readFromFile(int portIndex) {
		clear();
		// Each stored UPS index from 0 to this count minus one is checked for the USB connect
		// type.
		int upsNumber = util.cclgetDataInt(Monitor1.osName, 2203, portIndex, 0);
		Debug.out("readFromFile, number=" + upsNumber);
		for (int i = 0; i < upsNumber; i++) {
			// 读取连接类型
			int connectType = util.cclgetUPSInfoInt(Monitor1.osName, 2232, portIndex, i, -1, 0);
			// 非USB，跳过
			if (connectType != 3) {
				continue;
			}

			HidDeviceDataByIndex data = new HidDeviceDataByIndex();

			int vendorId = util.cclgetDataIntExt(Monitor1.osName, 2229, portIndex, 0, i);
			String serial = util.cclgetUPSInfoString(Monitor1.osName, 2212, portIndex, i, -1, 0);

			data.vendorId = vendorId;
			data.serialNumber = serial;
			// The stored index is kept, so when some entries are skipped the resulting upsIndex
			// values can have gaps.
			data.setUpsIndex(i);
			
			Debug.out("readFromFile read, vendorId=" + vendorId + ",serialNo=" + serial);
			datas.add(data);
		}
	}

	public void readFromUsb() {
		clear();

		HidApi serial = new HidApiWrapper();

		// All 32 slots are created in advance for findAllUsb to fill; only the first "number"
		// slots are used afterwards.
		HidDeviceDataByIndex[] deviceDatas = new HidDeviceDataByIndex[MAX_USBDEVICE];

		for (int i = 0; i < MAX_USBDEVICE; i++) {
			deviceDatas[i] = new HidDeviceDataByIndex();
		}

		int number = serial.findAllUsb(deviceDatas, MAX_USBDEVICE, matchers);

		Debug.out("readFromUsb,number=" + number);

		int startIndex = USBDeviceUtil.getCount();

		// 读取hid设备
		for (int i = 0; i < number; i++) {
			Debug.out("readFromUsb read, vendorId=" + deviceDatas[i].vendorId + ",serialNo=" + deviceDatas[i].serialNumber);
			
			// Scanned devices are numbered after USBDeviceUtil.getCount(), so a count of 2 with
			// three devices found gives indexes 2, 3 and 4.
			deviceDatas[i].setUpsIndex(startIndex + i);

			datas.add(deviceDatas[i]);
		}

	}

	private void clear() {
		datas.clear();
	}

	public ArrayList getHidDeviceDataByIndex() {
		return datas;
	}

	public int getDeviceNumber() {
		return datas.size();
	}

	/**
	 * Scans the bus once and prints each entry found.
	 */
	public static void main(String[] args) {
		HidDataSet datas = new HidDataSet();
		datas.readFromUsb();
		for (int i = 0; i < datas.getDeviceNumber(); i++)
			System.out.println(datas.getHidDeviceDataByIndex().get(i));

	}

}
