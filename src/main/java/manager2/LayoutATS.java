/*
 * Draws the ATS page by overriding Layout5's hooks: the column titles (used by the inherited
 * static layer), the header, the flow chart, the value columns and the event colour. The flow
 * lines and box outlines are chosen from the statusATS bits and masterSource. All other drawing
 * uses the inherited scaling helpers.
 */
package manager2;

import java.awt.Color;
import java.awt.Graphics2D;

import privozo.sutil;

/**
 * ATS page (protocol 21): the two sources, the switch and the output, with the values maTimer
 * reads for an ATS. Source 1 or 2 feeds the output as masterSource says.
 */
@SuppressWarnings("serial")
public class LayoutATS extends Layout5 {

	// statusATS bits (see StatusTool.magetStatusStringATS)
	static final int ATS_S1_FAULT = 4 | 8 | 16;
	/**
	 * Each mask tests several bits at once: any one set marks the source as faulty. ATS_S1_FAULT
	 * is 28 and ATS_S2_FAULT is 448.
	 */
	static final int ATS_S2_FAULT = 64 | 128 | 256;
	/**
	 * Single-bit masks: 131072 is 1 << 17 and 268435456 is 1 << 28.
	 */
	static final int ATS_OUTPUT = 131072;
	static final int ATS_COMM_LOST = 268435456;

	@Override
	protected String[] columnTitles() {
		return new String[] { Variables.Main1String, Variables.Main2String, mautil.magetResourceMsg("web.label.output"),
				mautil.magetResourceMsg("web.label.info") };
	}

	@Override
	protected void drawHeader(int width, int height, Graphics2D g2) {
		drawLabelValue(g2, Variables.modelName, Variables.modelNameData, Manager2.color_data, 16, 24);
		drawLabelValue(g2, Variables.serialNumberATS, Variables.serialNumberATSData, Manager2.color_data, 300, 24);
		// maTimer puts the "normal" text there when the ATS reports nothing.
		String status = Variables.UpsStatusData;
		// Any status other than the normal text, including an empty one, is drawn in the warning
		// colour; a null status is not.
		drawStatus(g2, status, status != null && !status.equals(mautil.magetResourceMsg("Dialog_Status_Normal")));
	}

	@Override
	protected void drawFlowChart(Graphics2D g2) {
		int status = Variables.statusATS;
		// Communication counts as alive only when the lost bit checks as 0. The output flows only
		// when the link is alive and the output bit checks as 1. So with communication lost every
		// line is grey, and the ATS and output boxes are outlined red.
		boolean alive = sutil.sCheckUPSStatus(status, ATS_COMM_LOST) == 0;
		boolean out = alive && sutil.sCheckUPSStatus(status, ATS_OUTPUT) == 1;
		// At most one source line is green: source 1 when masterSource is 1, and source 2 for any
		// other value, 0 included.
		drawFlow(g2, new int[] { 140, 250, 250, 300 }, new int[] { 105, 105, 125, 125 }, out && Variables.masterSource == 1);
		drawFlow(g2, new int[] { 140, 250, 250, 300 }, new int[] { 165, 165, 141, 141 }, out && Variables.masterSource != 1);
		drawFlow(g2, new int[] { 430, 590 }, new int[] { 133, 133 }, out);
		drawBox(g2, 30, 88, 110, 34, Variables.Main1String, unit(Variables.inputVoltS1Data, "V"), (status & ATS_S1_FAULT) != 0);
		drawBox(g2, 30, 148, 110, 34, Variables.Main2String, unit(Variables.inputVoltS2Data, "V"), (status & ATS_S2_FAULT) != 0);
		drawBox(g2, 300, 116, 130, 34, "ATS", "", !alive);
		drawBox(g2, 590, 116, 110, 34, mautil.magetResourceMsg("web.label.output"),
				unit(Variables.outputVoltData, "V ") + unit(Variables.outputLoadData, "%"), !out);
	}

	@Override
	protected void drawColumns(Graphics2D g2, int y) {
		Color c = Manager2.color_data;
		// The two source columns use fixed two-row slots rather than chaining the returned y.
		drawRow(g2, 0, y, Variables.VoltageString, unit(Variables.inputVoltS1Data, "V"), c);
		drawRow(g2, 0, y + yRateValue(ROW_H), Variables.FrequencyString, unit(Variables.inputFreqS1Data, "Hz"), c);
		drawRow(g2, 1, y, Variables.VoltageString, unit(Variables.inputVoltS2Data, "V"), c);
		drawRow(g2, 1, y + yRateValue(ROW_H), Variables.FrequencyString, unit(Variables.inputFreqS2Data, "Hz"), c);

		// The output column chains y2, so an empty value takes no row and the rows below move up.
		int y2 = drawRow(g2, 2, y, Variables.VoltageString, unit(Variables.outputVoltData, "V"), c);
		y2 = drawRow(g2, 2, y2, Variables.FrequencyString, unit(Variables.outputFreqData, "Hz"), c);
		y2 = drawRow(g2, 2, y2, Variables.CurrentString, unit(Variables.outputCurrentData, "A"), c);
		y2 = drawRow(g2, 2, y2, Variables.LoadString, unit(Variables.outputLoadData, "%"), c);
		drawRow(g2, 2, y2, Variables.masterSourceString, Variables.masterSource == 1 ? Variables.Main1String : Variables.Main2String, c);

		y2 = drawRow(g2, 3, y, Variables.firmwareVersion, Variables.firmwareVersionData, c);
		drawRow(g2, 3, y2, Variables.manufacturer, Variables.manufacturerData, c);
	}

	@Override
	protected Color eventColor(int eventID) {
		// ATS events are all drawn in the general colour rather than coloured by level.
		return Manager2.color_general;
	}
}
