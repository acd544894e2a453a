package gui.tool;

import java.awt.Dimension;

import javax.swing.JComboBox;

public class SComboBox extends JComboBox
{
    /**
     * rows: how many items the drop-down list shows before it scrolls.
     */
    public SComboBox(int rows) {
        setMaximumRowCount(rows);
    }

    /**
     * Keeps the look-and-feel width but fixes the height at 22 pixels.
     */
    public Dimension getPreferredSize() {
        Dimension psize = super.getPreferredSize();
        psize.height = 22;
        return psize;
    }
}
