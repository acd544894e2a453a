package manager2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import sclass.SVersionClass;

/**
 * The chart card's drawing surface. It keeps two pictures: the static layer (Layout_Low_Draw)
 * and the shown one, the static layer with the dynamic layer (Layout_High_Draw) over it. maTimer
 * raises Layout_Low / Layout_High when the data of a layer changed; the surface's thread then
 * repaints, and paintComponent redraws only the raised layers. The page comes from the selected
 * node and Manager2.Protocol; mouse events go to that page.
 */
@SuppressWarnings("serial")
public class DemoSurface extends JPanel implements Runnable {

	/** 1 = redraw the static layer, and the dynamic layer over it. */
	public static int Layout_Low = 1;
	/** 1 = redraw the dynamic layer. */
	public static int Layout_High = 1;

	/** Pause between two looks at the flags, in ms. */
	static final long SLEEP = 100;

	public String name = "DemoSurface";
	public Thread thread;

	static final Layout5 layout5 = new Layout5();
	static final Layout6 layout6 = new Layout6();
	static final LayoutATS layoutATS = new LayoutATS();
	static final LayoutInverter layoutInverter = new LayoutInverter();
	static final LayoutMPSystem layoutMPSystem = new LayoutMPSystem();
	static final LayoutMPModule layoutMPModule = new LayoutMPModule();

	/** The colour of the bottom images, and the picture of the last one. */
	static final Color BOTTOM_COLOR = new Color(0xDD, 0xE6, 0xF0);
	static final Image BOTTOM_PICTURE = new ImageIcon(DemoSurface.class.getResource("images/bottom.jpg")).getImage();

	private BufferedImage lowImage;
	private BufferedImage image;
	private LayoutBase shown;

	public DemoSurface() {
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				pickLayout().mousePressed(e.getX(), e.getY());
			}

			public void mouseReleased(MouseEvent e) {
				pickLayout().mouseReleased(e.getX(), e.getY());
			}

			public void mouseMoved(MouseEvent e) {
				pickLayout().mouseMoved(e.getX(), e.getY());
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	/**
	 * SMR 14/25, ATS 21, MP 11 (system page, or the module page after "next page"), the modular
	 * 6/8/17; the standard page for every other UPS and for an SNMP device.
	 */
	LayoutBase pickLayout() {
		if (TreeManager.instance.getSelectNodeType() == treeNode.TYPE_SNMPDEVICE) {
			return layout5;
		}
		switch (Manager2.Protocol) {
		case 14:
		case 25:
			return layoutInverter;
		case 21:
			return layoutATS;
		case 11:
			return LayoutMPSystem.showModule ? layoutMPModule : layoutMPSystem;
		case 6:
		case 8:
		case 17:
			return layout6;
		default:
			return layout5;
		}
	}

	public void start() {
		if (thread == null) {
			thread = new Thread(this);
			thread.setPriority(Thread.MIN_PRIORITY);
			thread.setName(name + " Demo");
			thread.start();
		}
	}

	public void stop() {
		if (thread != null) {
			thread.interrupt();
		}
		thread = null;
	}

	/**
	 * Repaints while a layer is raised; ends when stop() drops the thread.
	 */
	public void run() {
		Thread me = Thread.currentThread();
		while (thread == me) {
			if (Layout_Low != 0 || Layout_High != 0) {
				repaint();
			}
			try {
				Thread.sleep(SLEEP);
			} catch (InterruptedException e) {
				break;
			}
		}
	}

	protected void paintComponent(Graphics g) {
		Dimension d = getSize();
		if (d.width <= 0 || d.height <= 0) {
			return;
		}
		LayoutBase layout = pickLayout();
		// A new size or another page needs both layers again.
		if (image == null || image.getWidth() != d.width || image.getHeight() != d.height || layout != shown) {
			lowImage = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
			image = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
			shown = layout;
			Layout_Low = 1;
		}
		if (Layout_Low != 0) {
			Layout_Low = 0;
			Graphics2D g2 = createGraphics(lowImage);
			g2.setBackground(getBackground());
			g2.clearRect(0, 0, d.width, d.height);
			drawBottomImage(g2, d.width, d.height);
			layout.Layout_Low_Draw(d.width, d.height, g2);
			g2.dispose();
			Layout_High = 1;
		}
		if (Layout_High != 0) {
			Layout_High = 0;
			Graphics2D g2 = createGraphics(image);
			g2.drawImage(lowImage, 0, 0, null);
			layout.Layout_High_Draw(d.width, d.height, g2);
			g2.dispose();
		}
		g.drawImage(image, 0, 0, this);
	}

	/**
	 * The bottom image of Preference › Bottom image (Manager2.BottomImage, 404): none, colour,
	 * gradient, text, grid or picture.
	 */
	private void drawBottomImage(Graphics2D g2, int width, int height) {
		g2.setColor(BOTTOM_COLOR);
		switch (Manager2.BottomImage) {
		case 1:
			g2.fillRect(0, 0, width, height);
			break;
		case 2:
			g2.setPaint(new GradientPaint(0, 0, getBackground(), 0, height, BOTTOM_COLOR));
			g2.fillRect(0, 0, width, height);
			break;
		case 3:
			for (int y = 40; y < height; y += 60) {
				g2.drawString(SVersionClass.getProductName(), 20 + y % 120, y);
			}
			break;
		case 4:
			for (int x = 0; x < width; x += 20) {
				g2.drawLine(x, 0, x, height);
			}
			for (int y = 0; y < height; y += 20) {
				g2.drawLine(0, y, width, y);
			}
			break;
		case 5:
			g2.drawImage(BOTTOM_PICTURE, 0, 0, width, height, null);
			break;
		}
	}

	private static Graphics2D createGraphics(BufferedImage bi) {
		Graphics2D g2 = bi.createGraphics();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		return g2;
	}
}
