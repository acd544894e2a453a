package gui.common;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Scroll pane for a GuiTable: shows the row numbers beside the rows and the row count in the
 * upper left corner when the table asks for them. The table's flags are read at each change of
 * its rows, so they may be set after setView.
 */
public class GuiScrollPane extends JScrollPane {

    public void setView(Component view) {
        setViewportView(view);
        if (!(view instanceof GuiTable)) {
            return;
        }
        final GuiTable table = (GuiTable) view;
        final JList rowNumbers = new JList();
        rowNumbers.setBackground(GuiStyleConstants.GENERAL_BACKGROUND_COLOR);
        rowNumbers.setFocusable(false);
        final JLabel rowCount = new JLabel("", SwingConstants.CENTER);
        rowCount.setOpaque(true);
        rowCount.setBackground(GuiStyleConstants.TABLE_HEADER_COLOR);
        rowCount.setBorder(UIManager.getBorder("TableHeader.cellBorder"));

        final TableModelListener listener = new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                refresh(table, rowNumbers, rowCount);
            }
        };
        table.getModel().addTableModelListener(listener);
        // The view is often set before the table gets its model: follow the model.
        table.addPropertyChangeListener("model", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                ((TableModel) e.getOldValue()).removeTableModelListener(listener);
                ((TableModel) e.getNewValue()).addTableModelListener(listener);
                refresh(table, rowNumbers, rowCount);
            }
        });
        refresh(table, rowNumbers, rowCount);

        // The corner is shown only beside a row header, so the count needs the row header too.
        setRowHeaderView(rowNumbers);
        setCorner(UPPER_LEFT_CORNER, rowCount);
    }

    private static void refresh(GuiTable table, JList rowNumbers, JLabel rowCount) {
        int n = table.getRowCount();
        Vector numbers = new Vector();
        if (table.isRowNumberVisible()) {
            for (int i = 1; i <= n; i++) {
                numbers.add(String.valueOf(i));
            }
        }
        boolean shown = table.isRowNumberVisible() || table.isRowCountVisible();
        rowNumbers.setFixedCellWidth(shown ? 36 : 0);
        rowNumbers.setFixedCellHeight(table.getRowHeight());
        rowNumbers.setListData(numbers);
        rowCount.setText(table.isRowCountVisible() ? String.valueOf(n) : "");
    }
}
