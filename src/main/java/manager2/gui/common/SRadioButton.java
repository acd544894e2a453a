/*
 * Radio button that keeps the look-and-feel preferred width but always reports a preferred height
 * of 22 pixels.
 */
package manager2.gui.common;

import java.awt.Dimension;

import javax.swing.JRadioButton;

public class SRadioButton extends JRadioButton
{
    public Dimension getPreferredSize() {
        Dimension psize = super.getPreferredSize();
        psize.height = 22;
        return psize;
    }
}
