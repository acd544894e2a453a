package manager2;

import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.ListResourceBundle;

import org.junit.Test;

/**
 * The standard UPS page draws the values maTimer put in Variables, and the new ones after the
 * next pass. Needs a display (Xvfb): Manager2 builds its frame when loaded.
 */
public class Layout5Test {

	/** Keeps every text the page draws. */
	static class RecordingLayout extends Layout5 {
		final List<String> texts = new ArrayList<String>();

		@Override
		protected void drawText(Graphics2D g2, String s, int x, int y) {
			texts.add(s);
			super.drawText(g2, s, x, y);
		}
	}

	private static List<String> draw() {
		RecordingLayout layout = new RecordingLayout();
		Graphics2D g2 = new BufferedImage(730, 488, BufferedImage.TYPE_INT_RGB).createGraphics();
		layout.Layout_Low_Draw(730, 488, g2);
		layout.Layout_High_Draw(730, 488, g2);
		g2.dispose();
		return layout.texts;
	}

	/** What maTimer leaves after a pass over a single-phase on-line UPS (protocol 1). */
	private static void pass(String inV, int freq, String outV, int load, int capacity, String status) {
		Variables.InputVoltDataR = 2000;
		Variables.InputVoltStringR = inV;
		Variables.InputFreqData = freq;
		Variables.OutputVoltString = outV;
		Variables.OutputLoadData = load;
		Variables.BatteryCapacityPData = capacity;
		Variables.BatteryCapacityPString2 = String.valueOf(capacity);
		Variables.BatteryVString = "136.5";
		Variables.UpsStatusData = status;
		Variables.InputStatusData = 3;
		Variables.LoadSegmentStatus[0] = -1;
		Variables.LoadSegmentStatus[1] = -1;
	}

	@Test
	public void drawsTheValuesOfTheLastPass() {
		Manager2.cclFont = new Font("Dialog", Font.PLAIN, 12);
		Manager2.Protocol = 1;
		// No texts in the bundle: the page leaves out its own titles and draws what Variables holds.
		Manager2.resManager = new ListResourceBundle() {
			protected Object[][] getContents() {
				return new Object[0][];
			}
		};
		Variables.VoltageString = "Voltage";

		pass("230.1", 500, "220.5", 37, 88, "Line mode");
		List<String> texts = draw();
		assertTrue(texts.toString(), texts.contains("230.1V"));
		assertTrue(texts.toString(), texts.contains("50.0Hz"));
		assertTrue(texts.toString(), texts.contains("220.5V"));
		assertTrue(texts.toString(), texts.contains("37%"));
		assertTrue(texts.toString(), texts.contains("88%"));
		assertTrue(texts.toString(), texts.contains("136.5V"));
		assertTrue(texts.toString(), texts.contains("Line mode"));
		assertTrue(texts.toString(), texts.contains("Voltage"));

		pass("0.0", 0, "219.8", 52, 64, "Battery mode");
		texts = draw();
		assertTrue(texts.toString(), texts.contains("219.8V"));
		assertTrue(texts.toString(), texts.contains("52%"));
		assertTrue(texts.toString(), texts.contains("64%"));
		assertTrue(texts.toString(), texts.contains("Battery mode"));
		assertTrue(texts.toString(), !texts.contains("230.1V"));
	}
}
