package gui.common.table;

import java.awt.EventQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * Sorted view of a GuiArrayTableModel. Rows are sorted by one column, with that column's
 * comparator if one was set and by the cell values otherwise. The sort is kept when the data
 * source is replaced. Row indexes of this model are view rows; getRow maps them to the row object.
 */
public class GuiBasicSortableTableModel extends AbstractTableModel implements TableModelListener {

    private GuiArrayTableModel model;

    private volatile Integer[] index = new Integer[0];

    private int sortColumn = -1;

    private int sortOrder;

    private Map comparators = new HashMap();

    public GuiBasicSortableTableModel(GuiArrayTableModel model) {
        this.model = model;
        model.addTableModelListener(this);
    }

    public void setTablePolicy(GuiBasicTablePolicy policy) {
        model.setTablePolicy(policy);
    }

    public void setDataSource(Object[] source) {
        model.setDataSource(source);
    }

    /**
     * The row object shown at view row row, or null past the end.
     */
    public Object getRow(int row) {
        Integer[] rows = index;
        return (row >= 0 && row < rows.length) ? model.getRow(rows[row].intValue()) : null;
    }

    public void setColumnComparator(int column, Comparator comparator) {
        comparators.put(new Integer(column), comparator);
        if (column == sortColumn) {
            sortAndFire(false);
        }
    }

    /**
     * order: 1 ascending, -1 descending.
     */
    public void sortByColumn(int column, int order) {
        sortColumn = column;
        sortOrder = order;
        sortAndFire(false);
    }

    public int getRowCount() {
        return index.length;
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    public Object getValueAt(int row, int column) {
        Integer[] rows = index;
        if (row < 0 || row >= rows.length) {
            return null;
        }
        return model.getValueAt(rows[row].intValue(), column);
    }

    public void tableChanged(TableModelEvent e) {
        sortAndFire(e.getFirstRow() == TableModelEvent.HEADER_ROW);
    }

    /**
     * The new order is in place at once. A data change event goes out on the event thread, since
     * the data source may be replaced from another thread; a structure change (the table being
     * set up) goes out at once, so it cannot come after the table has set up its columns.
     */
    private void sortAndFire(final boolean structure) {
        Integer[] rows = new Integer[model.getRowCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new Integer(i);
        }
        if (sortColumn >= 0 && sortColumn < model.getColumnCount()) {
            final Comparator values = getComparator(sortColumn);
            final int column = sortColumn;
            final int sign = sortOrder;
            // Arrays.sort on objects is stable, so equal rows keep the source order.
            Arrays.sort(rows, new Comparator() {
                public int compare(Object o1, Object o2) {
                    Object v1 = model.getValueAt(((Integer) o1).intValue(), column);
                    Object v2 = model.getValueAt(((Integer) o2).intValue(), column);
                    return sign * values.compare(v1, v2);
                }
            });
        }
        index = rows;

        Runnable fire = new Runnable() {
            public void run() {
                if (structure) {
                    fireTableStructureChanged();
                } else {
                    fireTableDataChanged();
                }
            }
        };
        if (structure || EventQueue.isDispatchThread()) {
            fire.run();
        } else {
            EventQueue.invokeLater(fire);
        }
    }

    private Comparator getComparator(int column) {
        Comparator comparator = (Comparator) comparators.get(new Integer(column));
        if (comparator != null) {
            return comparator;
        }
        return new Comparator() {
            public int compare(Object v1, Object v2) {
                if (v1 == null || v2 == null) {
                    return v1 == null ? (v2 == null ? 0 : -1) : 1;
                }
                if (v1 instanceof Comparable && v1.getClass() == v2.getClass()) {
                    return ((Comparable) v1).compareTo(v2);
                }
                return String.valueOf(v1).compareTo(String.valueOf(v2));
            }
        };
    }
}
