// Stand-in for the native USB UPS driver of Linux/ESX (libusb; no hardware): the same simulated
// USB UPSes as the WindowsUSB stand-in ("usbups.ports"), through the same handles.
package monitor1;

import java.util.List;

public class LinuxUsbEsx
{
	private final WindowsUSB usb = new WindowsUSB();

	public List findAllUSB()
	{
		return usb.findAllUSB();
	}

	public int findUSBDevices(String serial, int pid, int vid, int index)
	{
		return usb.findUSBDevices(serial, pid, vid, index);
	}

	public long getHandleByIndex(int index)
	{
		return usb.getHandleByIndex(index);
	}

	public String OrderUPS(String cmd, int cmdLen, int replyLen, long dev)
	{
		return usb.OrderUPS(cmd, cmdLen, replyLen, dev);
	}
}
