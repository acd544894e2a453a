package manager2.gui.common;

import java.awt.Dimension;

import javax.swing.JScrollBar;

/**
 * Scroll bar with a fixed preferred size.
 */
public class FieldScrollBar extends JScrollBar {
    public FieldScrollBar() {
        super();
    }

    /**
     * Always 12x24, whatever the orientation or look and feel.
     */
    public java.awt.Dimension getPreferredSize()
    {
        return new java.awt.Dimension(12, 24);
    }
}
