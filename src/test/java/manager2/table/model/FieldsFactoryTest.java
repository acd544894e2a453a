package manager2.table.model;

import static org.junit.Assert.assertEquals;

import gui.common.table.GuiBasicTablePolicy;

import java.util.ListResourceBundle;

import manager2.Manager2;

import org.junit.After;
import org.junit.Test;

/**
 * The device table's columns follow the FIELDS order DeviceListPane.saveColumnWidth saved. Needs
 * a display (Xvfb): Manager2 builds its frame when loaded.
 */
public class FieldsFactoryTest {

	private final String saved = FieldsConfig.instance.get("FIELDS");

	@After
	public void restore() {
		FieldsConfig.instance.put("FIELDS", saved == null ? "" : saved);
	}

	private static String ids(GuiBasicTablePolicy policy) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < policy.getColumnCount(); i++) {
			s.append(policy.getColumnSpec(i).getId()).append(',');
		}
		return s.toString();
	}

	@Test
	public void savedOrderIsKeptAndUnknownIdsDropped() {
		Manager2.resManager = new ListResourceBundle() {
			protected Object[][] getContents() {
				return new Object[][] {{"Dialog_AutoSearch_Status", "Status text"}};
			}
		};
		FieldsConfig.instance.put("FIELDS", "Status,Bogus,Locus,");
		GuiBasicTablePolicy policy = FieldsFactory.createTablePolicy();
		assertEquals("Status,Locus,", ids(policy));
		// DeviceListPane finds the status column by this caption; a missing text shows the id.
		assertEquals("Status text", policy.getColumnSpec(0).getCaption());
		assertEquals("Locus", policy.getColumnSpec(1).getCaption());

		FieldsConfig.instance.put("FIELDS", "");
		assertEquals("Locus,IPAddress,Alias,Model,Status,Load,SerialNo,Vendor,Version,Link,",
			ids(FieldsFactory.createTablePolicy()));
	}
}
