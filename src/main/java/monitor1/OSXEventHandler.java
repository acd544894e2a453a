package monitor1;

/**
 * Hook for the macOS application events (About, Quit) of the monitor. The monitor has no menu
 * bar or window of its own on any system, so there is nothing to register.
 */
public class OSXEventHandler
{
	private static OSXEventHandler handler = new OSXEventHandler();

	public static OSXEventHandler instance()
	{
		return handler;
	}

	public void registerForMacOSXEvents()
	{
	}
}
