package manager2;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Page of the SMR inverter systems (protocols 14 and 25): mains, rectifiers, inverters, STS and
 * output, the STS values Manager2.updateData puts in Layout4.itemDataSTS, and the status of each
 * inverter (slots 1-24) and rectifier (slots 28-51). maTimer steps cclarrowInverter 0, 3, ... 24.
 */
@SuppressWarnings("serial")
public class LayoutInverter extends Layout5 {

	static int cclarrowInverter = 0;

	/** The STS columns shown, indexes into Layout4.columnNamesSTS and itemDataSTS[0]. */
	static final int[] STS_ITEMS = { 9, 10, 11, 12, 13, 14, 15, 16, 19, 20, 21 };

	@Override
	protected int flowStep() {
		return cclarrowInverter;
	}

	@Override
	protected String[] columnTitles() {
		return new String[] { mautil.magetResourceMsg("Dialog_Lighting_STS"), mautil.magetResourceMsg("Dialog_Lighting_Inverter"),
				mautil.magetResourceMsg("Dialog_Lighting_Rectifier"), mautil.magetResourceMsg("web.label.info") };
	}

	/**
	 * System name and port; slot 0 holds the system status.
	 */
	@Override
	protected void drawHeader(int width, int height, Graphics2D g2) {
		drawLabelValue(g2, Variables.ModelString, Variables.systemName, Manager2.color_data, 16, 24);
		drawLabelValue(g2, Variables.ComPortString, Variables.ComPortDataString, Manager2.color_data, 500, 24);
		drawStatus(g2, Variables.upsStatusArray[0], Variables.moduleStatus[0] != 0);
	}

	@Override
	protected void drawFlowChart(Graphics2D g2) {
		int rectifiers = count(28, 51, false);
		int inverters = count(1, 24, false);
		boolean sts = Variables.isModuleExist[25] == 1;
		// Offline priority: the STS feeds the load from the mains, the inverters stand by.
		boolean offline = Variables.isOffline == 1;
		drawFlow(g2, new int[] { 120, 160 }, new int[] { 125, 125 }, rectifiers > 0);
		drawFlow(g2, new int[] { 270, 330 }, new int[] { 125, 125 }, rectifiers > 0 && inverters > 0);
		drawFlow(g2, new int[] { 440, 490 }, new int[] { 125, 125 }, sts && inverters > 0 && !offline);
		drawFlow(g2, new int[] { 70, 70, 535, 535 }, new int[] { 108, 80, 80, 108 }, sts && offline);
		drawFlow(g2, new int[] { 580, 620 }, new int[] { 125, 125 }, sts);
		drawBox(g2, 20, 108, 100, 34, mautil.magetResourceMsg("web.label.input"), "", false);
		drawBox(g2, 160, 108, 110, 34, mautil.magetResourceMsg("Dialog_Lighting_Rectifier"), String.valueOf(rectifiers),
				count(28, 51, true) > 0);
		drawBox(g2, 330, 108, 110, 34, mautil.magetResourceMsg("Dialog_Lighting_Inverter"), String.valueOf(inverters),
				count(1, 24, true) > 0);
		drawBox(g2, 490, 108, 90, 34, mautil.magetResourceMsg("Dialog_Lighting_STS"), "", sts && Variables.moduleStatus[25] != 0);
		drawBox(g2, 620, 108, 90, 34, mautil.magetResourceMsg("web.label.output"), "", false);
	}

	@Override
	protected void drawColumns(Graphics2D g2, int y0) {
		int y = y0;
		for (int i = 0; i < STS_ITEMS.length; i++) {
			y = drawRow(g2, 0, y, Layout4.columnNamesSTS[STS_ITEMS[i]], Layout4.itemDataSTS[0][STS_ITEMS[i]], Manager2.color_data);
		}
		drawModules(g2, 1, y0, 1, 24, 1);
		drawModules(g2, 2, y0, 28, 51, 28);

		y = drawRow(g2, 3, y0, mautil.magetResourceMsg("Dialog_Lighting_Inverter"), String.valueOf(count(1, 24, false)), Manager2.color_data);
		y = drawRow(g2, 3, y, mautil.magetResourceMsg("Dialog_Lighting_Rectifier"), String.valueOf(count(28, 51, false)), Manager2.color_data);
		y = drawRow(g2, 3, y, Layout4.columnNamesSTS[1], Layout4.itemDataSTS[0][1], Manager2.color_data);
		y = drawRow(g2, 3, y, Layout4.columnNamesSTS[17], Layout4.itemDataSTS[0][17], Manager2.color_data);
		drawRow(g2, 3, y, Layout4.columnNamesSTS[18], Layout4.itemDataSTS[0][18], Manager2.color_data);
	}

	@Override
	protected Color eventColor(int eventID) {
		return Manager2.color_general;
	}

	/**
	 * One row per present module of slots first..last: its number (slot - base, two digits, as
	 * in the lighting dialog) and its status, red when the module reports a fault. Rows stop at
	 * the bottom of the column.
	 */
	private void drawModules(Graphics2D g2, int col, int y, int first, int last, int base) {
		for (int i = first; i <= last && y < yRateValue(EVENT_Y - 8); i++) {
			if (Variables.isModuleExist[i] != 1) {
				continue;
			}
			String status = Variables.upsStatusArray[i];
			if (status == null || status.length() == 0) {
				status = "-";
			}
			String number = i - base < 10 ? "0" + (i - base) : String.valueOf(i - base);
			y = drawRow(g2, col, y, number, status, Variables.moduleStatus[i] != 0 ? Manager2.color_warn : Manager2.color_data);
		}
	}

	/**
	 * Present modules in slots first..last; only those with a nonzero status when faulty.
	 */
	private static int count(int first, int last, boolean faulty) {
		int n = 0;
		for (int i = first; i <= last; i++) {
			if (Variables.isModuleExist[i] == 1 && (!faulty || Variables.moduleStatus[i] != 0)) {
				n++;
			}
		}
		return n;
	}
}
