package monitor1.usb;

import java.util.ArrayList;
import java.util.List;

import monitor1.Monitor1;
import monitor1.ThreadUSB;
import monitor1.log.Debug;
import monitor1.util;
import monitor1.usb.hid.HidDevices;

/**
 * The UPSes of port index 4 (USB). Units reached through the USB driver (ThreadUSB) come first,
 * at unit indexes 0 to getCount() - 1; the HID power devices (ThreadHID, owned by hidDevices)
 * follow. Saved per unit: connection type 2232 (3 = HID), serial number 2212, vendor id 2229,
 * product id 2230; the port's unit count is 2203.
 */
public class USBDeviceUtil
{
	static final int USB_PORT_INDEX = 4;

	/** Serial numbers of the driver units, in unit order. */
	public static List usbList = new ArrayList();
	/** Their ThreadUSB threads, in the same order. */
	public static List usbThreads = new ArrayList();
	/** Driver slot of each unit when the units come from a search rather than the saved file. */
	public static int[] flag = new int[32];
	/** True when the units were opened from the saved settings (the unit index is the slot). */
	public static boolean openFromFile = false;
	/** 1 when the units are reached through LinuxUsbEsx, otherwise through WindowsUSB. */
	public static int whichUsb = 0;
	/** The HID power devices of the port. */
	public static HidDevices hidDevices = new HidDevices();

	/**
	 * Starts a ThreadUSB for each saved driver unit of port 4, then the HID devices: the saved
	 * ones, or, when none is saved, those a search of the bus finds, which are saved after the
	 * driver units.
	 */
	public static synchronized void openUSBFromFile()
	{
		int os = Monitor1.osName;
		if ((os == 8 || os == 24) && util.cclgetDataInt(os, 202, -1, 0) == 1)
			whichUsb = 1;
		openFromFile = true;
		int number = util.cclgetDataInt(os, 2203, USB_PORT_INDEX, 0);
		boolean hidSaved = false;
		for (int i = 0; i < number; i++)
		{
			if (util.cclgetUPSInfoInt(os, 2232, USB_PORT_INDEX, i, -1, 0) == 3)
			{
				hidSaved = true;
				continue;
			}
			ThreadUSB thread = new ThreadUSB(0L, USB_PORT_INDEX, 0L, i);
			usbList.add(util.cclgetUPSInfoString(os, 2212, USB_PORT_INDEX, i, -1, 0));
			usbThreads.add(thread);
			thread.start();
			Debug.out("USB unit " + i + " opened from file");
		}
		if (hidSaved)
			hidDevices.reOpenUsb(USB_PORT_INDEX);
		else
		{
			hidDevices.searchUsb();
			if (hidDevices.haveDevice())
			{
				hidDevices.setRmiAfterSearch(USB_PORT_INDEX);
				util.cclsetData(os, 2203, getCount() + hidDevices.getDeviceNumber(), "", USB_PORT_INDEX, 0);
			}
		}
	}

	/**
	 * The number of driver units; the HID units are numbered from here.
	 */
	public static int getCount()
	{
		return usbList.size();
	}
}
