/*
 * Holds one device row for the device table. The link flag, status colour and ten text fields are
 * set one by one through setters. The table reads the text fields back through getFieldValue,
 * keyed by column id. Only some fields also have getters.
 */
package manager2.table.model;

import gui.common.table.GuiArrayTableModel;

/**
 * One row of the device table. getFieldValue answers by the field ids of FieldsConfig.
 */
public class DeviceData implements GuiArrayTableModel.Row {

    /** True for SNMP devices, whose web page the Link column opens. */
    private boolean link = false;
    /** 0 normal, 1 warning colour, 2 orange. */
    private int statusColor = 0;
    /**
     * Every text field starts as "", so getFieldValue returns null only if a setter was given
     * null.
     */
    private String locus = "";
    private String ip = "";
    /**
     * No field id maps to comPort, so getFieldValue never returns it; only getComPort reads it.
     */
    private String comPort = "";
    private String alias = "";
    private String model = "";
    private String status = "";
    private String load = "";
    private String serialNo = "";
    private String vendor = "";
    private String version = "";

    /**
     * Ids are matched with case-sensitive equals, so "Status" gives status while "status", null or
     * "Link" fall through to "".
     */
    public Object getFieldValue(String id) {
        if ("Locus".equals(id)) {
            return locus;
        } else if ("IPAddress".equals(id)) {
            return ip;
        } else if ("Alias".equals(id)) {
            return alias;
        } else if ("Model".equals(id)) {
            return model;
        } else if ("Status".equals(id)) {
            return status;
        } else if ("Load".equals(id)) {
            return load;
        } else if ("SerialNo".equals(id)) {
            return serialNo;
        } else if ("Vendor".equals(id)) {
            return vendor;
        } else if ("Version".equals(id)) {
            return version;
        }
        // The Link column shows only an icon.
        return "";
    }

    public boolean getLink() {
        return link;
    }

    public void setLink(boolean link) {
        this.link = link;
    }

    public int getStatusColor() {
        return statusColor;
    }

    /**
     * The value is stored unchecked: the 0 to 2 meanings noted on the field are not enforced here.
     */
    public void setStatusColor(int statusColor) {
        this.statusColor = statusColor;
    }

    public String getLocus() {
        return locus;
    }

    public void setLocus(String locus) {
        this.locus = locus;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getComPort() {
        return comPort;
    }

    public void setComPort(String comPort) {
        this.comPort = comPort;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
