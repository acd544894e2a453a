package manager2;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The chart card: holds the drawing surface over its whole area.
 */
@SuppressWarnings("serial")
public class DemoPanel extends JPanel {

	public DemoSurface surface;

	public DemoPanel(BezierAnim anim) {
		setLayout(new BorderLayout());
		surface = anim;
		add(surface, BorderLayout.CENTER);
	}
}
