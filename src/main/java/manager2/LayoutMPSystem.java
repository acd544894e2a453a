package manager2;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;

/**
 * System page of the MP modular UPS (protocol 11): the system bar with the system status, the
 * standard values of the whole system and the module summary. The "next page" button switches
 * to the module page (LayoutMPModule, which inherits the button as "prev page").
 */
@SuppressWarnings("serial")
public class LayoutMPSystem extends Layout5 {

	static URL next_url = DemoSurface.class.getResource("images/mp/next.gif");
	static Image nextImage = null;
	static URL sysbar_url = DemoSurface.class.getResource("images/mp/sysbar.jpg");
	static Image sysbarImage = null;

	/** true while the module page is shown; DemoSurface picks the page by it. */
	static boolean showModule = false;

	/** 1 = the hand cursor is wanted; mouseStatusChanged = 1 until a high draw applied it. */
	static int show_mousehand = 0;
	static int mouseStatusChanged = 0;

	/** The page button (next or prev), set by calculatePosition. */
	static int nextButtonx = 580;
	static int nextImageWidth = 20;
	static int nextImageHeight = 20;

	private static int next_press = 0;

	@Override
	protected void calculatePosition(int width, int height) {
		super.calculatePosition(width, height);
		nextImageWidth = xRateValue(20);
		nextImageHeight = yRateValue(20);
		nextButtonx = width - xRateValue(150);
	}

	@Override
	protected void drawHeaderLow(int width, int height, Graphics2D g2) {
		drawSystemBarCommon(width, height, g2);
		g2.drawImage(nextImage, nextButtonx, yRateValue(10), nextImageWidth, nextImageHeight, this);
		g2.setColor(Manager2.color_general);
		drawText(g2, mautil.magetResourceMsg("MainLayoutNextPage"), nextButtonx + xRateValue(10) + nextImageWidth, yRateValue(24));
	}

	@Override
	protected void drawHeader(int width, int height, Graphics2D g2) {
		drawInformationBarCommon(width, height, g2);
	}

	/**
	 * Adds the cursor change asked for by mouseMoved.
	 */
	@Override
	Graphics2D Layout_High_Draw(int width, int height, Graphics2D g2) {
		super.Layout_High_Draw(width, height, g2);
		if (mouseStatusChanged == 1) {
			mouseStatusChanged = 0;
			Manager2.dp.setCursor(show_mousehand == 1 ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) : Cursor.getDefaultCursor());
		}
		return g2;
	}

	/**
	 * Static part of the bar shared with the module page: the bar image and the status label.
	 * Loads the images on the first call.
	 */
	protected void drawSystemBarCommon(int width, int height, Graphics2D g2) {
		if (sysbarImage == null) {
			nextImage = getToolkit().getImage(next_url);
			sysbarImage = getToolkit().getImage(sysbar_url);
			try {
				MediaTracker tracker = new MediaTracker(this);
				tracker.addImage(nextImage, 0);
				tracker.addImage(sysbarImage, 1);
				tracker.waitForAll();
			} catch (Exception e) {
			}
		}
		g2.drawImage(sysbarImage, 0, 0, width, yRateValue(60), this);
		g2.setColor(Manager2.color_general);
		drawText(g2, Variables.UpsStatusString, xRateValue(16), yRateValue(24));
	}

	/**
	 * Dynamic part of the bar: the system status after its label and the warning under it.
	 */
	protected void drawInformationBarCommon(int width, int height, Graphics2D g2) {
		g2.setColor(Variables.UPSStatusColor == 1 ? Manager2.color_warn : Manager2.color_data);
		drawText(g2, Variables.UpsStatusData, xRateValue(22) + mautil.getWidth(g2, Variables.UpsStatusString), yRateValue(24));
		g2.setColor(Manager2.color_warn);
		drawText(g2, Variables.WarningString, xRateValue(16), yRateValue(48));
	}

	/**
	 * The standard information plus the master and STS modes, the redundancy and the
	 * module counts.
	 */
	@Override
	protected int drawInfo(Graphics2D g2, int y) {
		Color c = Manager2.color_data;
		y = super.drawInfo(g2, y);
		y = drawRow(g2, 3, y, "UPS", modeString(Variables.upsMasterStatusData), c);
		y = drawRow(g2, 3, y, "STS", modeString(Variables.stsStatusData), c);
		y = drawRow(g2, 3, y, Variables.RedundantNumString, String.valueOf(Variables.RedundantNumData), c);
		return drawRow(g2, 3, y, mautil.magetResourceMsg("MainLayoutModule"),
				"UPS " + Variables.UPSModuleNO + " / CHG " + Variables.CHGModuleNO, c);
	}

	/**
	 * Work mode (743) as the module rows show it; "" for none (-1).
	 */
	static String modeString(int mode) {
		String[] keys = { "MainLayout6PowerOn", "MainLayout6Standby", "MainLayout5UPSStatus3", "MainLayout6Line",
				"StatusOutputOnBattery", "MainLayout5UPSStatus5", "MainLayoutFault", "MainLayout6Converter", "MainLayout6ECO",
				"MainLayout6Shutdown" };
		if (mode < 0 || mode >= keys.length) {
			return "";
		}
		return mautil.magetResourceMsg(keys[mode]);
	}

	private boolean onNextButton(int xx, int yy) {
		return xx >= nextButtonx && xx <= nextButtonx + xRateValue(140) && yy >= yRateValue(10)
				&& yy <= yRateValue(10) + nextImageHeight;
	}

	public void mousePressed(int xx, int yy) {
		next_press = onNextButton(xx, yy) ? 1 : 0;
	}

	/**
	 * A press and release on the button switch between the system and the module page.
	 */
	public void mouseReleased(int xx, int yy) {
		if (next_press == 1 && onNextButton(xx, yy)) {
			showModule = !showModule;
			DemoSurface.Layout_Low = 1;
			DemoSurface.Layout_High = 1;
		}
		next_press = 0;
	}

	/**
	 * Asks for the hand cursor over the button, and clears it anywhere else (the module page
	 * then sets it again over its arrow buttons).
	 */
	public void mouseMoved(int xx, int yy) {
		boolean on = onNextButton(xx, yy);
		if (on != (show_mousehand == 1)) {
			show_mousehand = on ? 1 : 0;
			mouseStatusChanged = 1;
		}
	}
}
