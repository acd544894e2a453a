/*
 * Button keeping Swing's preferred width but fixing its preferred height at 22 pixels.
 */
package gui.tool;

import java.awt.Dimension;

import javax.swing.JButton;

public class SButton extends JButton
{
    public Dimension getPreferredSize() {
        Dimension psize = super.getPreferredSize();
        psize.height = 22;
        return psize;
    }
}
