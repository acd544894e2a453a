package monitor1.usb.hid;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

import santak.hid.HidApiWrapper;

public class HidDataSetTest
{
	/**
	 * The HID search of main lists the simulated HID UPS with its vendor, serial number and the
	 * unit index it would take.
	 */
	@Test
	public void mainListsTheHidUps() throws Exception
	{
		File control = File.createTempFile("hidups", ".properties");
		System.setProperty("hidups.file", control.getPath());
		PrintStream out = System.out;
		ByteArrayOutputStream listed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(listed, true));
		try
		{
			HidDataSet.main(new String[0]);
		}
		finally
		{
			System.setOut(out);
			System.clearProperty("hidups.file");
			control.delete();
		}
		String text = listed.toString();
		assertTrue(text, text.contains("vendorId=" + HidApiWrapper.VENDOR_ID + ",serialNumber=" + HidApiWrapper.SERIAL_NUMBER
			+ ",upsIndex=0"));
	}
}
