package manager2.gui.common;

import java.awt.Dimension;

import javax.swing.JTextField;

public class STextField extends JTextField
{
    public STextField(int columns) {
        super(columns);
    }

    /**
     * Keeps the look-and-feel width but fixes the height at 22 pixels, like SRadioButton.
     */
    public Dimension getPreferredSize() {
        Dimension psize = super.getPreferredSize();
        psize.height = 22;
        return psize;
    }
}
