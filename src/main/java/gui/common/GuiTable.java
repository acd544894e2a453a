package gui.common;

import gui.common.table.GuiBasicSortableTableModel;
import gui.common.table.GuiBasicTablePolicy;
import gui.common.table.GuiColumnSpec;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Table whose columns come from a table policy (captions and widths). GuiScrollPane shows the row
 * numbers and the row count when they are set visible.
 */
public class GuiTable extends JTable {

    private GuiBasicTablePolicy policy = null;

    private boolean rowCountVisible = false;

    private boolean rowNumberVisible = false;

    public GuiTable() {
        getTableHeader().setBackground(GuiStyleConstants.TABLE_HEADER_COLOR);
    }

    /**
     * Set before setModel, which hands the policy to the sortable model.
     */
    public void setTablePolicy(GuiBasicTablePolicy policy) {
        this.policy = policy;
    }

    public void setModel(TableModel model) {
        // JTable's constructor calls this before the fields above are set, with policy still null.
        if (policy != null && model instanceof GuiBasicSortableTableModel) {
            ((GuiBasicSortableTableModel) model).setTablePolicy(policy);
        }
        super.setModel(model);
    }

    /**
     * Columns get the widths of their specs.
     */
    public void createDefaultColumnsFromModel() {
        super.createDefaultColumnsFromModel();
        if (policy == null) {
            return;
        }
        TableColumnModel columns = getColumnModel();
        for (int i = 0; i < columns.getColumnCount(); i++) {
            TableColumn column = columns.getColumn(i);
            if (column.getModelIndex() < policy.getColumnCount()) {
                GuiColumnSpec spec = policy.getColumnSpec(column.getModelIndex());
                column.setPreferredWidth(spec.getWidth());
                column.setWidth(spec.getWidth());
            }
        }
    }

    /**
     * Sorts by the model column column; order 1 ascending, -1 descending.
     */
    public void setSortingColumn(int column, int order) {
        if (getModel() instanceof GuiBasicSortableTableModel) {
            ((GuiBasicSortableTableModel) getModel()).sortByColumn(column, order);
        }
    }

    public boolean isRowCountVisible() {
        return rowCountVisible;
    }

    public void setRowCountVisible(boolean rowCountVisible) {
        this.rowCountVisible = rowCountVisible;
    }

    public boolean isRowNumberVisible() {
        return rowNumberVisible;
    }

    public void setRowNumberVisible(boolean rowNumberVisible) {
        this.rowNumberVisible = rowNumberVisible;
    }

    /**
     * Whether the user may choose the columns shown. Nothing offers that choice, so it is not kept.
     */
    public void setCustomizable(boolean customizable) {
    }
}
