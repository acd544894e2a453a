package manager2.table.model;

import gui.common.table.GuiBasicTablePolicy;
import gui.common.table.GuiColumnSpec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import manager2.mautil;

/**
 * Columns of the device table. Their order is the FIELDS entry of FieldsConfig (saved by
 * DeviceListPane.saveColumnWidth as "id,id,...,"), or the default order; widths come from
 * FieldsConfig and captions from the bundle.
 */
public class FieldsFactory {

    private static final String[] DEFAULT_FIELDS = {
        "Locus", "IPAddress", "Alias", "Model", "Status", "Load", "SerialNo", "Vendor", "Version", "Link"
    };

    /** The policy last created, whose captions updateColumnSpecs renews. */
    private static GuiBasicTablePolicy policy = null;

    public static GuiBasicTablePolicy createTablePolicy() {
        policy = new GuiBasicTablePolicy();
        String[] fields = getFields();
        for (int i = 0; i < fields.length; i++) {
            policy.addColumnSpec(new GuiColumnSpec(fields[i], getCaption(fields[i]),
                    FieldsConfig.instance.getFieldWidth(fields[i])));
        }
        return policy;
    }

    /**
     * Renews the captions after a language change.
     */
    public static void updateColumnSpecs() {
        if (policy == null) {
            return;
        }
        for (int i = 0; i < policy.getColumnCount(); i++) {
            GuiColumnSpec spec = policy.getColumnSpec(i);
            spec.setCaption(getCaption((String) spec.getId()));
        }
    }

    public static String getFieldCaption(GuiColumnSpec spec) {
        return getCaption((String) spec.getId());
    }

    /**
     * Saved ids in their saved order; unknown ids are dropped, and a missing or empty entry gives
     * the default order.
     */
    static String[] getFields() {
        String saved = FieldsConfig.instance.get("FIELDS");
        List known = Arrays.asList(DEFAULT_FIELDS);
        List fields = new ArrayList();
        if (saved != null) {
            String[] ids = saved.split(",");
            for (int i = 0; i < ids.length; i++) {
                String id = ids[i].trim();
                if (known.contains(id)) {
                    fields.add(id);
                }
            }
        }
        if (fields.isEmpty()) {
            return DEFAULT_FIELDS;
        }
        return (String[]) fields.toArray(new String[fields.size()]);
    }

    /**
     * DeviceListPane finds the Locus, Status, Load and Link columns by these captions. An id
     * without a bundle text is shown as the id.
     */
    private static String getCaption(String id) {
        String caption = null;
        if ("Locus".equals(id)) {
            caption = mautil.getResourceMsg("RootTable_ColumnName1");
        } else if ("IPAddress".equals(id)) {
            caption = mautil.getResourceMsg("SNMP_IPAddress");
        } else if ("Alias".equals(id)) {
            caption = mautil.getResourceMsg("SNMP_Name");
        } else if ("Model".equals(id)) {
            caption = mautil.getResourceMsg("MainLayout5Model");
        } else if ("Status".equals(id)) {
            caption = mautil.getResourceMsg("Dialog_AutoSearch_Status");
        } else if ("Load".equals(id)) {
            caption = mautil.getResourceMsg("MainLayout5Load");
        } else if ("SerialNo".equals(id)) {
            caption = mautil.getResourceMsg("SerialNumber");
        } else if ("Vendor".equals(id)) {
            caption = mautil.getResourceMsg("MainLayout_Manufacturer");
        } else if ("Version".equals(id)) {
            caption = mautil.getResourceMsg("Version");
        } else if ("Link".equals(id)) {
            caption = mautil.getResourceMsg("Link");
        }
        return caption == null ? id : caption;
    }
}
