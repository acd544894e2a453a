package gui.common.table;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over an array of row objects. The columns come from the table policy; each cell is
 * the row's value for the column's id.
 */
public class GuiArrayTableModel extends AbstractTableModel {

    /**
     * A row object that answers by column id.
     */
    public interface Row {
        Object getFieldValue(String id);
    }

    private GuiBasicTablePolicy policy = null;

    private Object[] data = new Object[0];

    public void setTablePolicy(GuiBasicTablePolicy policy) {
        this.policy = policy;
        fireTableStructureChanged();
    }

    /**
     * A null source empties the table.
     */
    public void setDataSource(Object[] source) {
        data = (source == null) ? new Object[0] : source;
        fireTableDataChanged();
    }

    public Object getRow(int row) {
        Object[] rows = data;
        return (row >= 0 && row < rows.length) ? rows[row] : null;
    }

    public int getRowCount() {
        return data.length;
    }

    public int getColumnCount() {
        return policy == null ? 0 : policy.getColumnCount();
    }

    public String getColumnName(int column) {
        return policy.getColumnSpec(column).getCaption();
    }

    public Object getValueAt(int row, int column) {
        Object obj = getRow(row);
        if (obj instanceof Row) {
            return ((Row) obj).getFieldValue(String.valueOf(policy.getColumnSpec(column).getId()));
        }
        return null;
    }
}
