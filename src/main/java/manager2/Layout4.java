package manager2;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The three SMR tables (protocols 14 and 25): inverter modules, the STS card and rectifier
 * modules. Manager2.updateData fills the itemData arrays and colorSMR, Manager2.updateColumnNames
 * the column names and headers. The tables read the arrays on every repaint, so a resize only
 * swaps the array.
 */
public class Layout4 {

	static JTable tableInverter;
	static JTable tableSTS;
	static JTable tableRectifier;

	static String[] columnNamesInverter = blank(1, 25)[0];
	static String[] columnNamesSTS = blank(1, 22)[0];
	static String[] columnNamesRectifier = blank(1, 14)[0];

	static String[][] itemDataInverter = blank(24, 25);
	static String[][] itemDataSTS = blank(3, 22);
	static String[][] itemDataRectifier = blank(24, 14);

	/** 1 = the module of that row reports a fault; the row is drawn in the warning colour. */
	static int[] colorSMR = new int[24];

	JScrollPane createTableInverter() {
		tableInverter = createTable(0);
		return new JScrollPane(tableInverter);
	}

	JScrollPane createTableSTS() {
		tableSTS = createTable(1);
		return new JScrollPane(tableSTS);
	}

	JScrollPane createTableRectifier() {
		tableRectifier = createTable(2);
		return new JScrollPane(tableRectifier);
	}

	void InverterArrayResize(int rows) {
		if (itemDataInverter.length != rows) {
			itemDataInverter = blank(rows, columnNamesInverter.length);
		}
	}

	void STSArrayResize(int rows) {
		if (itemDataSTS.length != rows) {
			itemDataSTS = blank(rows, columnNamesSTS.length);
		}
	}

	void RectifierArrayResize(int rows) {
		if (itemDataRectifier.length != rows) {
			itemDataRectifier = blank(rows, columnNamesRectifier.length);
		}
	}

	private static String[][] blank(int rows, int columns) {
		String[][] data = new String[rows][columns];
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				data[i][j] = "";
			}
		}
		return data;
	}

	/**
	 * Columns in a fixed order (updateColumnNames sets the headers by index), no auto resize: the
	 * inverter table has 25 columns and scrolls sideways.
	 */
	private static JTable createTable(final int kind) {
		JTable table = new JTable(new AbstractTableModel() {
			String[][] data() {
				return kind == 0 ? itemDataInverter : kind == 1 ? itemDataSTS : itemDataRectifier;
			}

			String[] names() {
				return kind == 0 ? columnNamesInverter : kind == 1 ? columnNamesSTS : columnNamesRectifier;
			}

			public int getRowCount() {
				return data().length;
			}

			public int getColumnCount() {
				return names().length;
			}

			public String getColumnName(int column) {
				return names()[column];
			}

			public Object getValueAt(int row, int column) {
				return data()[row][column];
			}
		});
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.getTableHeader().setReorderingAllowed(false);
		Manager2.style.setTableStyle(table);
		table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus, int row,
					int column) {
				super.getTableCellRendererComponent(t, value, selected, focus, row, column);
				if (!selected) {
					setForeground(row < colorSMR.length && colorSMR[row] == 1 ? Manager2.color_warn : Manager2.color_general);
					setBackground(row % 2 == 0 ? Manager2.style.getTableRowOneBackgroundColor()
							: Manager2.style.getTableRowTwoBackgroundColor());
				}
				return this;
			}
		});
		for (int i = 0; i < table.getColumnCount(); i++) {
			table.getColumnModel().getColumn(i).setPreferredWidth(110);
		}
		return table;
	}
}
