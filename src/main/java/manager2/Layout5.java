package manager2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * Standard UPS page: a status bar on top, the power flow chart, four columns of values (input,
 * output, battery, information) and the two recent events at the bottom. It draws the values
 * maTimer puts in Variables. The unscaled positions are for the default panel (730 x 488);
 * calculatePosition scales them to the real size. The other pages (Layout6, LayoutATS,
 * LayoutInverter, LayoutMPSystem) extend it and reuse its drawing helpers.
 */
@SuppressWarnings("serial")
public class Layout5 extends LayoutBase {

	/** Left edges of the four value columns, and their width. */
	static final int[] COL_X = { 6, 187, 368, 549 };
	static final int COL_W = 175;
	static final int COL_Y = 196;
	static final int ROW_H = 16;
	static final int EVENT_Y = 426;
	/** Flow arrows are drawn every ARROW_GAP units along a line. */
	static final int ARROW_GAP = 20;

	static final Color BAR_COLOR = new Color(220, 233, 244);
	static final Color BORDER_COLOR = new Color(168, 187, 205);
	static final Color FLOW_COLOR = new Color(0, 160, 0);

	protected Font font1;
	protected Font fontBold;

	/**
	 * Static layer: the frames and titles. Redrawn only when DemoSurface.Layout_Low is raised
	 * (new selection, language, the 723 group of maTimer).
	 */
	@Override
	Graphics2D Layout_Low_Draw(int width, int height, Graphics2D g2) {
		calculatePosition(width, height);
		setFonts(g2);
		drawHeaderLow(width, height, g2);
		String[] titles = columnTitles();
		for (int i = 0; i < COL_X.length; i++) {
			drawBar(g2, titles[i], COL_X[i], COL_Y, COL_W, EVENT_Y - 6 - COL_Y);
		}
		drawBar(g2, mautil.magetResourceMsg("RecentEvents"), COL_X[0], EVENT_Y, COL_X[3] + COL_W - COL_X[0], 58);
		return g2;
	}

	/**
	 * Dynamic layer, drawn every second over a copy of the static layer: every value, the flow
	 * chart and the status.
	 */
	@Override
	Graphics2D Layout_High_Draw(int width, int height, Graphics2D g2) {
		setFonts(g2);
		drawHeader(width, height, g2);
		drawFlowChart(g2);
		drawColumns(g2, yRateValue(COL_Y + 18 + 14));
		drawEvents(g2);
		return g2;
	}

	protected void setFonts(Graphics2D g2) {
		font1 = mautil.cclSetFont(0, 0, fontSize);
		fontBold = font1.deriveFont(Font.BOLD);
		g2.setFont(font1);
	}

	protected String[] columnTitles() {
		return new String[] { mautil.magetResourceMsg("web.label.input"), mautil.magetResourceMsg("web.label.output"),
				mautil.magetResourceMsg("web.label.battery"), mautil.magetResourceMsg("web.label.info") };
	}

	protected void drawHeaderLow(int width, int height, Graphics2D g2) {
		g2.setColor(BAR_COLOR);
		g2.fillRoundRect(xRateValue(6), yRateValue(4), xRateValue(718), yRateValue(52), xRateValue(10), yRateValue(10));
	}

	/**
	 * Model, serial number and port on the first line; status and warning on the second.
	 */
	protected void drawHeader(int width, int height, Graphics2D g2) {
		String serial = Manager2.Protocol == 99 ? Variables.SerialNumberDataString : Variables.SerialNumberData;
		drawLabelValue(g2, Variables.ModelString, Variables.IdentModelData, Manager2.color_data, 16, 24);
		drawLabelValue(g2, Variables.SerialNumberString, serial, Manager2.color_data, 260, 24);
		if (Manager2.Protocol != 99) {
			drawLabelValue(g2, Variables.ComPortString, Variables.ComPortDataString, Manager2.color_data, 500, 24);
		}
		drawStatus(g2, Variables.UpsStatusData, Variables.UPSStatusColor == 1);
		// The warning (fault code, shutdown countdown) right-aligned on the status line.
		if (Variables.WarningString != null) {
			g2.setColor(Manager2.color_warn);
			drawText(g2, Variables.WarningString.trim(), xRateValue(716) - mautil.getWidth(g2, Variables.WarningString.trim()), yRateValue(46));
		}
	}

	/**
	 * The status line: the label and the status text, in the warning colour if warn.
	 */
	protected void drawStatus(Graphics2D g2, String status, boolean warn) {
		drawLabelValue(g2, Variables.UpsStatusString, status, warn ? Manager2.color_warn : Manager2.color_data, 16, 46);
	}

	/**
	 * Input, UPS, output and battery boxes; the lines between them are green with arrows while
	 * power flows that way (LayoutBase.has*Flow).
	 */
	protected void drawFlowChart(Graphics2D g2) {
		boolean flow = hasFlow();
		drawFlow(g2, new int[] { 140, 300 }, new int[] { 125, 125 }, flow && hasACFlow());
		drawFlow(g2, new int[] { 430, 590 }, new int[] { 125, 125 }, flow && hasInverterOutFlow());
		drawFlow(g2, new int[] { 85, 85, 645, 645 }, new int[] { 108, 80, 80, 108 }, flow && hasBypassFlow());
		if (hasDischargeFlow()) {
			drawFlow(g2, new int[] { 365, 365 }, new int[] { 156, 142 }, flow);
		} else {
			drawFlow(g2, new int[] { 365, 365 }, new int[] { 142, 156 }, flow && hasChargeFlow());
		}
		drawBox(g2, 30, 108, 110, 34, mautil.magetResourceMsg("web.label.input"), unit(getInVR(), "V"), isACFail());
		drawBox(g2, 300, 108, 130, 34, "UPS", "", Variables.UPSStatusColor == 1);
		drawBox(g2, 590, 108, 110, 34, mautil.magetResourceMsg("web.label.output"),
				unit(getOutVR(), "V ") + getLoad() + "%", isOverLoad());
		drawBox(g2, 300, 156, 130, 30, mautil.magetResourceMsg("web.label.battery"), unit(getBatCapacity(), "%"), isBatteryLow());
	}

	protected void drawColumns(Graphics2D g2, int y0) {
		drawInput(g2, y0);
		drawOutput(g2, y0);
		drawBattery(g2, y0);
		drawInfo(g2, y0);
	}

	protected void drawInput(Graphics2D g2, int y) {
		Color c = Manager2.color_data;
		y = drawVolts(g2, 0, y, getInputPhase(), getInputPhaseType() == 0, Variables.VoltageString,
				new String[] { Variables.VoltageStringR, Variables.VoltageStringS, Variables.VoltageStringT },
				new String[] { Variables.VoltageStringRS, Variables.VoltageStringST, Variables.VoltageStringTR },
				new String[] { getInVR(), getInVS(), getInVT() });
		y = drawRow(g2, 0, y, Variables.FrequencyString, unit(getInF(), "Hz"), c);
		// Bypass values only for a UPS with a separate bypass input.
		if (Variables.InputSourceNum == 2) {
			y = drawVolts(g2, 0, y, getOutputPhase(), getOutputPhaseType() == 0, Variables.BpsVoltageString,
					new String[] { Variables.BpsVoltageStringR, Variables.BpsVoltageStringS, Variables.BpsVoltageStringT },
					new String[] { Variables.BpsVoltageStringRS, Variables.BpsVoltageStringST, Variables.BpsVoltageStringTR },
					new String[] { Variables.InputBpsVoltStringR, Variables.InputBpsVoltStringS, Variables.InputBpsVoltStringT });
			y = drawRow(g2, 0, y, Variables.BpsFrequencyString, unit(Variables.InputBpsFreqString, "Hz"), c);
		}
		if (Variables.showNotZeroData(Variables.MaxVoltData)) {
			y = drawRow(g2, 0, y, Variables.MaxVolt, unit(Variables.MaxVoltDataString, "V"), c);
		}
		if (Variables.showNotZeroData(Variables.MinVoltData)) {
			y = drawRow(g2, 0, y, Variables.MinVolt, unit(Variables.MinVoltDataString, "V"), c);
		}
		if (Manager2.Protocol == 99 && Variables.showNotZeroData(Variables.InputCurrentDataR)) {
			drawRow(g2, 0, y, Variables.CurrentString, join(getInputPhase(), Variables.InputCurrentDataStringR,
					Variables.InputCurrentDataStringS, Variables.InputCurrentDataStringT, Variables.AString), c);
		}
	}

	protected void drawOutput(Graphics2D g2, int y) {
		Color c = Manager2.color_data;
		int phase = getOutputPhase();
		y = drawVolts(g2, 1, y, phase, getOutputPhaseType() == 0, Variables.VoltageString,
				new String[] { Variables.VoltageStringR, Variables.VoltageStringS, Variables.VoltageStringT },
				new String[] { Variables.VoltageStringRS, Variables.VoltageStringST, Variables.VoltageStringTR },
				new String[] { getOutVR(), getOutVS(), getOutVT() });
		y = drawRow(g2, 1, y, Variables.FrequencyString, unit(getOutF(), "Hz"), c);
		y = drawRow(g2, 1, y, Variables.CurrentString, join(phase, getCurrentR(), getCurrentS(), getCurrentT(), "A"), c);
		y = drawRow(g2, 1, y, Variables.LoadWString, join(phase, getWattR(), getWattS(), getWattT(), getWattUnit()), c);
		y = drawRow(g2, 1, y, Variables.LoadVAString, join(phase, getVAR(), getVAS(), getVAT(), getVAUnit()), c);
		y = drawRow(g2, 1, y, Variables.LoadString, getLoad() + "%", isOverLoad() ? Manager2.color_warn : c);
		// Load segments only when the UPS reports both.
		if (Variables.LoadSegmentStatus[0] != -1 && Variables.LoadSegmentStatus[1] != -1) {
			for (int i = 0; i < 2; i++) {
				y = drawRow(g2, 1, y, mautil.magetResourceMsg(i == 0 ? "web.label.ls1.state" : "web.label.ls2.state"),
						getLSStatus(Variables.LoadSegmentStatus[i]), isLSOn(Variables.LoadSegmentStatus[i]) ? c : Manager2.color_disable);
			}
		}
	}

	protected void drawBattery(Graphics2D g2, int y) {
		Color c = Manager2.color_data;
		if (getNBatV().length() > 0) {
			y = drawRow(g2, 2, y, Variables.PositiveVolt, unit(getPBatV(), "V"), c);
			y = drawRow(g2, 2, y, Variables.NegativeVolt, unit(getNBatV(), "V"), c);
		} else {
			y = drawRow(g2, 2, y, Variables.BatteryV, unit(getPBatV(), "V"), c);
		}
		y = drawRow(g2, 2, y, Variables.BatteryCapacity, unit(getBatCapacity(), "%"), isBatteryLow() ? Manager2.color_warn : c);
		y = drawRow(g2, 2, y, Variables.batteryRemainTime, getBatTime(), c);
		if (Manager2.Protocol == 104) {
			y = drawRow(g2, 2, y, Variables.batteryRemainTime, Variables.SecsBatteryDataString, c);
		}
		y = drawRow(g2, 2, y, Variables.batterytmpDataString, unit(getBatTemp(), Variables.BatteryCF), c);
		if (showBatteryNumber()) {
			y = drawRow(g2, 2, y, Variables.batterynumberDataString, Variables.batterynumberData, c);
		}
		// an SNMP card (99) reports neither the standard voltage nor the countdown
		if (Manager2.Protocol != 99 && Variables.showNotZeroData(Variables.BatteryStandardVoltData)) {
			y = drawRow(g2, 2, y, Variables.StandardVolt, unit(Variables.BatteryStandardVoltDataString, "V"), c);
		}
		y = drawRow(g2, 2, y, Variables.abmStateLabel, Variables.abmStateString, c);
		// Time on battery only while the mains has failed.
		if (isACFail()) {
			drawRow(g2, 2, y, Variables.OnBattery, Variables.OnBatteryString, Manager2.color_warn);
		}
	}

	protected int drawInfo(Graphics2D g2, int y) {
		Color c = Manager2.color_data;
		int protocol = Manager2.Protocol;
		y = drawRow(g2, 3, y, Variables.TemperatureString, unit(getUpsTemp(), Variables.BatteryCF), c);
		if (Variables.showNotZeroData(Variables.PositiveBUSVoltData)) {
			y = drawRow(g2, 3, y, Variables.PositiveBUSVolt, unit(Variables.PositiveBUSVoltDataString, "V"), c);
		}
		if (Variables.showNotZeroData(Variables.NegativeBUSVoltData)) {
			y = drawRow(g2, 3, y, Variables.NegativeBUSVolt, unit(Variables.NegativeBUSVoltDataString, "V"), c);
		}
		if (mautil.showConfigPower(protocol)) {
			y = drawRow(g2, 3, y, Variables.CapacityString, unit(Variables.cfgPowerKVADataString, Variables.KVAString), c);
		}
		// The shutdown countdown runs only on battery.
		if (protocol != 99 && isACFail() && Variables.CountdownTimerData > 0) {
			y = drawRow(g2, 3, y, Variables.SecsBattery, Variables.CountdownTimerString, Manager2.color_warn);
		}
		if (protocol == 99) {
			y = drawRow(g2, 3, y, mautil.magetResourceMsg("MainLayout_Manufacturer"), Variables.VendorDataString, c);
			y = drawRow(g2, 3, y, mautil.magetResourceMsg("Version"), Variables.VersionDataString, c);
			if (mautil.showEmd(Variables.iEMDHumData, Variables.iEMDType)) {
				y = drawRow(g2, 3, y, Variables.sEMDTempString, unit(Variables.sEMDTempDataString, Variables.BatteryCF), emdColor(Variables.iEMDTempColor));
				y = drawRow(g2, 3, y, Variables.sEMDHumString, unit(Variables.sEMDHumDataString, "%"), emdColor(Variables.iEMDHumColor));
				y = drawRow(g2, 3, y, Variables.sEMDAlarm1String, Variables.sEMDAlarm1DataString, emdColor(Variables.iEMDAlarm1Color));
				y = drawRow(g2, 3, y, Variables.sEMDAlarm2String, Variables.sEMDAlarm2DataString, emdColor(Variables.iEMDAlarm2Color));
			}
		}
		return y;
	}

	/**
	 * The latest event (706) first, then the one before it (705).
	 */
	protected void drawEvents(Graphics2D g2) {
		g2.setColor(eventColor(Variables.LastEvent2_1Data));
		drawText(g2, Variables.LastEvent2_1String, xRateValue(COL_X[0] + 8), yRateValue(EVENT_Y + 18 + 16));
		g2.setColor(eventColor(Variables.LastEvent1_1Data));
		drawText(g2, Variables.LastEvent1_1String, xRateValue(COL_X[0] + 8), yRateValue(EVENT_Y + 18 + 34));
	}

	protected Color eventColor(int eventID) {
		return getLastEventColor(eventID);
	}

	/**
	 * Moves the flow arrows; the standard page keeps them still.
	 */
	protected int flowStep() {
		return 0;
	}

	/**
	 * One row per phase (labels R/S/T, or RS/ST/TR for line voltages); one row with the plain
	 * label for a single phase.
	 */
	protected int drawVolts(Graphics2D g2, int col, int y, int phase, boolean line, String label, String[] labels,
			String[] lineLabels, String[] values) {
		if (phase != 3) {
			return drawRow(g2, col, y, label, unit(values[0], "V"), Manager2.color_data);
		}
		for (int i = 0; i < 3; i++) {
			y = drawRow(g2, col, y, line ? lineLabels[i] : labels[i], unit(values[i], "V"), Manager2.color_data);
		}
		return y;
	}

	/**
	 * Label at the left of column col, value right-aligned (on the next line when both do not
	 * fit); nothing for an empty value. Returns the y of the next row.
	 */
	protected int drawRow(Graphics2D g2, int col, int y, String label, String value, Color color) {
		if (value == null || value.trim().length() == 0) {
			return y;
		}
		int x = xRateValue(COL_X[col] + 6);
		int valueX = xRateValue(COL_X[col] + COL_W - 6) - mautil.getWidth(g2, value);
		g2.setColor(Manager2.color_general);
		drawText(g2, label, x, y);
		if (x + mautil.getWidth(g2, label) + xRateValue(6) > valueX) {
			y += yRateValue(ROW_H);
		}
		g2.setColor(color);
		drawText(g2, value, valueX, y);
		return y + yRateValue(ROW_H);
	}

	/**
	 * Label, then the value right after it; x and y unscaled.
	 */
	protected void drawLabelValue(Graphics2D g2, String label, String value, Color color, int x, int y) {
		g2.setColor(Manager2.color_general);
		drawText(g2, label, xRateValue(x), yRateValue(y));
		g2.setColor(color);
		drawText(g2, value, xRateValue(x + 6) + mautil.getWidth(g2, label), yRateValue(y));
	}

	/**
	 * Every text of the pages goes through here; a missing text (null) is skipped.
	 */
	protected void drawText(Graphics2D g2, String s, int x, int y) {
		if (s != null) {
			g2.drawString(s, x, y);
		}
	}

	/**
	 * A column frame with its title bar; unscaled units.
	 */
	protected void drawBar(Graphics2D g2, String title, int x, int y, int w, int h) {
		g2.setColor(Color.white);
		g2.fillRect(xRateValue(x), yRateValue(y), xRateValue(w), yRateValue(h));
		g2.setColor(BAR_COLOR);
		g2.fillRect(xRateValue(x), yRateValue(y), xRateValue(w), yRateValue(18));
		g2.setColor(BORDER_COLOR);
		g2.drawRect(xRateValue(x), yRateValue(y), xRateValue(w), yRateValue(h));
		g2.setColor(Manager2.color_general);
		g2.setFont(fontBold);
		drawText(g2, title, xRateValue(x + 6), yRateValue(y + 13));
		g2.setFont(font1);
	}

	/**
	 * A flow chart box: title and one value line, red outline when warn; unscaled units.
	 */
	protected void drawBox(Graphics2D g2, int x, int y, int w, int h, String title, String value, boolean warn) {
		g2.setColor(Color.white);
		g2.fillRoundRect(xRateValue(x), yRateValue(y), xRateValue(w), yRateValue(h), xRateValue(8), yRateValue(8));
		g2.setColor(warn ? Manager2.color_warn : BORDER_COLOR);
		g2.drawRoundRect(xRateValue(x), yRateValue(y), xRateValue(w), yRateValue(h), xRateValue(8), yRateValue(8));
		g2.setColor(Manager2.color_general);
		g2.setFont(fontBold);
		if (title != null) {
			drawText(g2, title, xRateValue(x + w / 2) - mautil.getWidth(g2, title) / 2, yRateValue(y + 14));
		}
		g2.setFont(font1);
		g2.setColor(Manager2.color_data);
		drawText(g2, value, xRateValue(x + w / 2) - mautil.getWidth(g2, value) / 2, yRateValue(y + h - 5));
	}

	/**
	 * A line through the unscaled points (each segment horizontal or vertical). While on it is
	 * green with arrows pointing from the first point to the last, shifted by flowStep().
	 */
	protected void drawFlow(Graphics2D g2, int[] xs, int[] ys, boolean on) {
		Stroke old = g2.getStroke();
		g2.setStroke(new BasicStroke(3));
		g2.setColor(on ? FLOW_COLOR : Manager2.color_disable);
		for (int i = 0; i + 1 < xs.length; i++) {
			g2.drawLine(xRateValue(xs[i]), yRateValue(ys[i]), xRateValue(xs[i + 1]), yRateValue(ys[i + 1]));
		}
		g2.setStroke(old);
		if (!on) {
			return;
		}
		int d = flowStep() % ARROW_GAP;
		for (int i = 0; i + 1 < xs.length; i++) {
			int dx = Integer.signum(xs[i + 1] - xs[i]);
			int dy = Integer.signum(ys[i + 1] - ys[i]);
			int len = Math.abs(xs[i + 1] - xs[i]) + Math.abs(ys[i + 1] - ys[i]);
			for (; d < len; d += ARROW_GAP) {
				int px = xs[i] + dx * d;
				int py = ys[i] + dy * d;
				int[] tx = { xRateValue(px + dx * 4), xRateValue(px - dx * 4 - dy * 5), xRateValue(px - dx * 4 + dy * 5) };
				int[] ty = { yRateValue(py + dy * 4), yRateValue(py - dy * 4 + dx * 5), yRateValue(py - dy * 4 - dx * 5) };
				g2.fillPolygon(tx, ty, 3);
			}
			d -= len;
		}
	}

	/**
	 * "a/b/c" + unit for three phases, "a" + unit for one; "" when the first value is empty.
	 */
	protected static String join(int phase, String a, String b, String c, String unit) {
		if (a == null || a.length() == 0) {
			return "";
		}
		if (phase == 3) {
			return a + unit + "/" + b + unit + "/" + c + unit;
		}
		return a + unit;
	}

	/**
	 * value + unit, or "" when there is no value.
	 */
	protected static String unit(String value, String unit) {
		if (value == null || value.trim().length() == 0) {
			return "";
		}
		return value + (unit == null ? "" : unit);
	}

	protected static Color emdColor(int color) {
		return color == 1 ? Manager2.color_warn : Manager2.color_data;
	}
}
