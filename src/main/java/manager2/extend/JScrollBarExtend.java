/*
 * Scroll bar that installs the plain BasicScrollBarUI, not the look-and-feel delegate, when
 * Manager2.osName is 6 and sutil.isJRE1_3() is false.
 */
package manager2.extend;

import javax.swing.JScrollBar;
import javax.swing.plaf.basic.BasicScrollBarUI;

import manager2.Manager2;

import privozo.sutil;

public class JScrollBarExtend extends JScrollBar {
	private static final long serialVersionUID = -5184376230847561989L;

	public void updateUI() {
		if(Manager2.osName == 6 && !sutil.isJRE1_3()) {
			setUI(new BasicScrollBarUI());
		}
		else {
			super.updateUI();
		}
	}
}
