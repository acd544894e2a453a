package sclass;

/**
 * Edition switches. The edition is SVersionClass.PRODUCT_IDENTIFY; this tree is built as the CTL
 * edition, which ships the web server, the SNMP device monitor, the modular (SMR) UPS pages and
 * the Chinese language entries and help folders, so all of them are on for it.
 */
public class Products {

    private static final boolean CTL_EDITION =
        SVersionClass.PRODUCT_IDENTIFY == SVersionClass.PRODUCT_IDENTIFY_CTL;

    private Products() {
    }

    public static boolean supportWeb() {
        return CTL_EDITION;
    }

    public static boolean supportSnmpDevice() {
        return CTL_EDITION;
    }

    public static boolean supportChinese() {
        return CTL_EDITION;
    }

    public static boolean supportSMR() {
        return CTL_EDITION;
    }

    /**
     * True when the running Java is version 1.minor or later (minor 4 means Java 1.4, which
     * brought SSL sockets). "1.8" counts as 8, "17" as 17.
     */
    public static boolean isOverJvmVersion(int minor) {
        String spec = System.getProperty("java.specification.version", "1.0");
        if (spec.startsWith("1.")) {
            spec = spec.substring(2);
        }
        int dot = spec.indexOf('.');
        if (dot != -1) {
            spec = spec.substring(0, dot);
        }
        try {
            return Integer.parseInt(spec) >= minor;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
