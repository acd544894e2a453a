/*
 * Tests the sortable model over an array model with the two text columns Name and Load. The last
 * sort column and direction (1 ascending, -1 descending) are also applied to each new data source.
 * A column comparator replaces the text order.
 */
package gui.common.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Comparator;

import org.junit.Before;
import org.junit.Test;

public class GuiBasicSortableTableModelTest {

	private GuiBasicSortableTableModel model;

	/**
	 * The row answers name for the id "Name" and load for any other id.
	 */
	private static GuiArrayTableModel.Row row(final String name, final String load) {
		return new GuiArrayTableModel.Row() {
			public Object getFieldValue(String id) {
				return "Name".equals(id) ? name : load;
			}
		};
	}

	/**
	 * Joins column 0 of every row in the model's current order, for example "b c a" before any
	 * sort.
	 */
	private String names() {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < model.getRowCount(); i++) {
			s.append(model.getValueAt(i, 0)).append(' ');
		}
		return s.toString().trim();
	}

	@Before
	public void setUp() {
		GuiBasicTablePolicy policy = new GuiBasicTablePolicy();
		policy.addColumnSpec(new GuiColumnSpec("Name", "Name", 90));
		policy.addColumnSpec(new GuiColumnSpec("Load", "Load", 57));
		model = new GuiBasicSortableTableModel(new GuiArrayTableModel());
		model.setTablePolicy(policy);
		model.setDataSource(new Object[] {row("b", "9%"), row("c", "10%"), row("a", "75%")});
	}

	@Test
	public void sortsByColumnAndKeepsTheOrderForNewData() {
		assertEquals("b c a", names());
		model.sortByColumn(0, 1);
		assertEquals("a b c", names());
		model.sortByColumn(0, -1);
		assertEquals("c b a", names());
		// getRow follows the sorted order.
		assertEquals("c", ((GuiArrayTableModel.Row) model.getRow(0)).getFieldValue("Name"));
		// The descending sort on Name set above still holds, so x z y reads z y x.
		model.setDataSource(new Object[] {row("x", "1%"), row("z", "2%"), row("y", "3%")});
		assertEquals("z y x", names());
		// A null source empties the model, and getRow then returns null for row 0.
		model.setDataSource(null);
		assertEquals(0, model.getRowCount());
		assertNull(model.getRow(0));
	}

	@Test
	public void columnComparatorDecidesTheOrder() {
		// As text "10%" < "75%" < "9%"; by number 9 < 10 < 75.
		model.sortByColumn(1, 1);
		assertEquals("c a b", names());
		// Takes off the final % and compares the numbers. The model resorts at once, with no new
		// sortByColumn call: 9 < 10 < 75 gives b c a.
		model.setColumnComparator(1, new Comparator() {
			public int compare(Object o1, Object o2) {
				String s1 = (String) o1;
				String s2 = (String) o2;
				return Integer.parseInt(s1.substring(0, s1.length() - 1)) - Integer.parseInt(s2.substring(0, s2.length() - 1));
			}
		});
		assertEquals("b c a", names());
	}
}
