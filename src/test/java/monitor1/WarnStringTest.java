/*
 * Packs a popup string with util.packWarnString, then builds a WarnDialog from it and reads its
 * fields back. Two of those fields are private and are read through reflection. The test is
 * skipped without a display, and the after-method closes any dialog through its OK handler.
 */
package monitor1;

import static org.junit.Assert.assertEquals;

import java.awt.GraphicsEnvironment;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The popup text util.packWarnString queues (140) is the one WarnDialog parses.
 */
public class WarnStringTest
{
	private WarnDialog dialog;

	@Before
	public void display()
	{
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		FakeStore.install();
	}

	@After
	public void close()
	{
		if (dialog != null)
		{
			dialog.okButton_actionPerformed(null);
		}
	}

	/**
	 * Reads a private int field of WarnDialog by name, since portIndex and upsIndex are not
	 * visible to the test.
	 */
	static int field(WarnDialog dialog, String name) throws Exception
	{
		Field f = WarnDialog.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.getInt(dialog);
	}

	@Test
	public void warnDialogReadsThePackedString() throws Exception
	{
		String packed = util.packWarnString("UPS input power failed, shutdown in #TIME# min!", 1, 2, 300, "2024/05/01 10:00:00", 3, 7);
		// The packed form is the message, the first three ints in brackets, then the fifth
		// argument and the last two ints joined by semicolons.
		assertEquals("UPS input power failed, shutdown in #TIME# min![1,2,300]2024/05/01 10:00:00;3;7", packed);

		dialog = new WarnDialog(packed);
		assertEquals("UPS input power failed, shutdown in #TIME# min!", dialog.message);
		assertEquals(1, dialog.useTimer);
		// For the bracket [1,2,300], UpDown ends up as TIMER_READ_FROM_UPS.
		assertEquals(WarnDialog.TIMER_READ_FROM_UPS, dialog.UpDown);
		assertEquals(3, field(dialog, "portIndex"));
		assertEquals(7, field(dialog, "upsIndex"));
		assertEquals("2024/05/01 10:00:00", dialog.jTextPane2.getText());
	}
}
