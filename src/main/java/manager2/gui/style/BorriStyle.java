/*
 * Style variant that overrides only the default window, chart and panel sizes with fixed values;
 * its height ignores Manager2.osName, unlike Style.
 */
package manager2.gui.style;

public class BorriStyle extends Style {
	public int getDefaultWidth() {
		return 900;
	}
	
	public int getDefaultHeight() {
		return 587;
	}

	public double getDefaultChartWidth() {
		return 730d;
	}
	
	public double getDefaultChartHeight() {
		return 390d;
	}
	
	public int getDefaultPanelWidth() {
		return 730;
	}

	public int getDefaultPanelHeight() {
		return 488;
	}
}
