package manager2.gui.common;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel that lays its components out in rows, left to right. addObjectNewRow starts a new row;
 * setWeightX sets the horizontal weight of the components added after it.
 */
public class GridBagPanel extends JPanel
{
    private static final Insets INSETS = new Insets(4, 5, 4, 5);
    private static final Insets NO_INSETS = new Insets(0, 0, 0, 0);

    private int gridx = 0;
    private int gridy = 0;
    private int weightx = 0;

    public GridBagPanel() {
        super(new GridBagLayout());
    }

    public void setWeightX(int weightx) {
        this.weightx = weightx;
    }

    public void addObject(JComponent component) {
        addObject(component, 1);
    }

    /**
     * The component spans width cells of its row.
     */
    public void addObject(JComponent component, int width) {
        add(component, width, INSETS, GridBagConstraints.HORIZONTAL);
    }

    public void addObjectNewRow(JComponent component) {
        gridx = 0;
        gridy++;
        addObject(component);
    }

    /**
     * Without the gap, so the component sits against the one before it.
     */
    public void addObjectNoInsert(JComponent component) {
        add(component, 1, NO_INSETS, GridBagConstraints.HORIZONTAL);
    }

    public void addObjectNoInsertNoFill(JComponent component) {
        add(component, 1, NO_INSETS, GridBagConstraints.NONE);
    }

    /**
     * Buttons keep their own size, side by side.
     */
    public void addButton(JButton button) {
        add(button, 1, INSETS, GridBagConstraints.NONE);
    }

    private void add(JComponent component, int width, Insets insets, int fill) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = gridx;
        c.gridy = gridy;
        c.gridwidth = width;
        c.weightx = weightx;
        c.fill = fill;
        c.anchor = GridBagConstraints.WEST;
        c.insets = insets;
        add(component, c);
        gridx += width;
    }
}
