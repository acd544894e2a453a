package monitor1.usb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.Assume;
import org.junit.Test;

import monitor1.FakeStore;
import monitor1.Monitor1;
import monitor1.ThreadUSB;
import monitor1.WindowsUSB;
import monitor1.util;
import privozo.sutil;
import santak.hid.HidApiWrapper;
import upssim.PtyPair;
import upssim.UpsSimulator;

public class USBDeviceUtilTest
{
	private interface Check
	{
		boolean holds() throws Exception;
	}

	private static void await(String what, Check check) throws Exception
	{
		for (int i = 0; i < 300 && !check.holds(); i++)
			Thread.sleep(100);
		assertTrue(what, check.holds());
	}

	private static void write(File file, String text) throws Exception
	{
		FileWriter w = new FileWriter(file);
		w.write(text);
		w.close();
	}

	/**
	 * The saved USB UPS (unit 0 of port 4) is polled through the USB driver and the HID UPS the
	 * search finds becomes unit 1: both publish their readings, follow a change of their load,
	 * and the HID unit is saved.
	 */
	@Test
	public void pollsTheSavedUsbUpsAndTheHidUpsFound() throws Exception
	{
		Assume.assumeTrue(PtyPair.socatPresent());
		final FakeStore store = FakeStore.install();
		final int os = sutil.getosName();
		Monitor1.osName = os;
		PtyPair pty = new PtyPair();
		UpsSimulator sim = new UpsSimulator(pty.simulatorEnd, null);
		sim.apply("load 35");
		sim.start();
		File hid = File.createTempFile("hidups", ".properties");
		write(hid, "64=45\n");
		System.setProperty("usbups.ports", pty.monitorEnd);
		System.setProperty("hidups.file", hid.getPath());

		util.cclsetData(os, 2203, 1, "", 4, 0);
		util.cclsetDataIntExt(os, 2205, 4, 1, 0, 0);
		util.cclsetDataIntExt(os, 2229, 4, WindowsUSB.VENDOR_ID, 0, 0);
		util.cclsetDataIntExt(os, 2230, 4, WindowsUSB.PRODUCT_ID, 0, 0);
		util.cclsetUPSInfoData(os, 2212, -1, "SIMUSB1", -1, 4, 0, -1, 0);
		try
		{
			USBDeviceUtil.openUSBFromFile();
			assertEquals(1, USBDeviceUtil.getCount());
			assertEquals(2, util.cclgetDataInt(os, 2203, 4, 0));
			assertEquals(3, store.ups(2232, 4, 1));
			assertEquals(HidApiWrapper.SERIAL_NUMBER, store.upsString(2212, 4, 1));

			await("USB UPS readings", () -> store.ups(1004, 4, 0) == 35 && store.ups(902, 4, 0) == 2300);
			await("HID UPS readings", () -> store.ups(1004, 4, 1) == 45 && store.ups(902, 4, 1) == 2300);

			sim.apply("load 60");
			write(hid, "64=100\n65=0\n");
			await("USB UPS change", () -> store.ups(1004, 4, 0) == 60);
			await("HID UPS change", () -> store.ups(1004, 4, 1) == 100 && (store.ups(701, 4, 1) & 0x20) != 0);
		}
		finally
		{
			for (int i = 0; i < USBDeviceUtil.usbThreads.size(); i++)
			{
				ThreadUSB t = (ThreadUSB) USBDeviceUtil.usbThreads.get(i);
				t.stopThread();
				t.join(5000);
			}
			USBDeviceUtil.usbThreads.clear();
			USBDeviceUtil.usbList.clear();
			USBDeviceUtil.hidDevices.close();
			System.clearProperty("usbups.ports");
			System.clearProperty("hidups.file");
			sim.close();
			pty.close();
			hid.delete();
		}
	}
}
