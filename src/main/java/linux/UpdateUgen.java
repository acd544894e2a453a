package linux;

import privozo.sutil;

/**
 * On Solaris a USB UPS is reached through the generic ugen driver, which must be bound to the
 * UPS's device name first (vendor 0x06DA, product 4: "usb6da,4"). Nothing to do elsewhere.
 */
public class UpdateUgen
{
	public static void bindMultiUSBUps()
	{
		String osName = System.getProperty("os.name");
		if (!osName.equalsIgnoreCase("SunOS") && !osName.equalsIgnoreCase("Solaris"))
		{
			return;
		}
		sutil.runCommand(new String[] { "update_drv", "-a", "-i", "\"usb6da,4\"", "ugen" });
	}
}
