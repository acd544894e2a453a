/*
 * Holds table column widths as string settings, with a default per column and overrides from
 * config/tableConfig.ini under the work directory. One shared instance is built at class load.
 */
package manager2.table.model;

import santak.tool.Tool;

import privozo.AbstractConfig;

public class FieldsConfig extends AbstractConfig{

    public static final String CONFIG_FILE = "config/tableConfig.ini";
    public static FieldsConfig instance = new FieldsConfig();

    private FieldsConfig() {
        setDefault();
        // Errors from read() are swallowed, so the defaults set just before stay in effect.
        try {
            read();
        } catch (Exception ex) {
        }
    }

    private void setDefault() {
        put("Locus", "112");
        put("IPAddress", "90");
        put("Alias", "90");
        put("Model", "90");
        put("Status", "112");
        put("Load", "57");
        put("Link", "57");
        put("Vendor", "90");
        put("Version", "90");
        put("Type", "90");
        put("SerialNo", "90");
        put("UpsBuyTime", "224");
        put("BatBuyTime", "224");
    }

    public int getFieldWidth(String filedName) {
        try {
            // Any value that fails to parse as an int yields a width of 8.
            return Integer.parseInt(get(filedName));
        }catch (Exception ex) {
            return 8;
        }
    }

    public void setFieldWidth(String filedName, int width) {
        put(filedName, String.valueOf(width));
    }


    @Override
    public String getFile() {
        return Tool.getWorkDir() + Tool.separator() + CONFIG_FILE;
    }
}
