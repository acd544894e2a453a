package manager2;

import java.awt.Color;

/**
 * The animated surface of the chart card: the flow arrows move as maTimer steps the pages'
 * counters and raises DemoSurface.Layout_High every second.
 */
@SuppressWarnings("serial")
public class BezierAnim extends DemoSurface {

	public BezierAnim() {
		name = "BezierAnim";
		setBackground(Color.white);
	}
}
