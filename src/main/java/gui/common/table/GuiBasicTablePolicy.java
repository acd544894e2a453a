/*
 * Holds column specs in the order added, so a spec's model index is its add position;
 * GuiArrayTableModel and GuiTable read columns through it.
 */
package gui.common.table;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of a table, in model order.
 */
public class GuiBasicTablePolicy {

    private List specs = new ArrayList();

    public void addColumnSpec(GuiColumnSpec spec) {
        specs.add(spec);
    }

    public int getColumnCount() {
        return specs.size();
    }

    public GuiColumnSpec getColumnSpec(int modelIndex) {
        // An index outside 0 to count minus one throws IndexOutOfBoundsException, which is why
        // GuiTable checks getColumnCount first.
        return (GuiColumnSpec) specs.get(modelIndex);
    }
}
