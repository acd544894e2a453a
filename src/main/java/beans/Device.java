/*
 * Serializable bean for one device, located by an IndexPoint holding a port index and a ups index.
 * It carries model, serial, port name, status values and per-module status maps, plus a CMC
 * address kept as a string of two upper-case hex digits. equals compares position, model and
 * address, while the equalsPlace overloads compare position only. toSaveString and toDisplayString
 * build text through sutil and mautil.
 */
package beans;

import java.io.Serializable;
import java.util.HashMap;

import manager2.mautil;

import privozo.sutil;

public class Device implements Serializable {

    /**
     * Stays null when the no-argument constructor is used, which makes equals on other devices and
     * equalsPlace(Device) return false against this device.
     */
    private IndexPoint indexPoint;
    private String portName;
    private String model = "";
    private String serial = "";
	
	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	private String cmcAddr = "";
    private int protocol = 0;
    private int loadPercent;
    private int status;
    /**
     * Raw map keyed by autoboxed Integer module index with Integer values; the getter reports -1
     * for an index never set.
     */
    private HashMap moduleExistStatus = new HashMap();
    private int extendStatus;
    private int workingMode;
    private boolean lost;
    private boolean outputOff;
    private HashMap moduleStatuss = new HashMap();
    private int enableRename = 0;
    private String sRename = "";
    
    public boolean isOutputOff() {
		return outputOff;
	}

	public void setOutputOff(boolean outputOff) {
		this.outputOff = outputOff;
	}

	public Device() {
    }

    public Device(int portIndex, int upsIndex) {
        this(new IndexPoint(portIndex, upsIndex));
    }

    public Device(IndexPoint indexPoint) {
        this.indexPoint = indexPoint;
    }

    public String getPortName() {
        return portName;
    }

    public String getCmcAddr() {
        return cmcAddr;
    }

    public void setCmcAddr(String cmcAddr) {
        this.cmcAddr = cmcAddr;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Parses cmcAddr as the hex digits setCmcAddrInt stores and returns -1 when it is empty or not hex.
     */
    public int getCmcAddrInt() {
        int cmcA;
        try {
            cmcA = Integer.valueOf(cmcAddr, 16).intValue();
        } catch (Exception ex) {
            cmcA = -1;
        }
        return cmcA;
    }

    public void setCmcAddrInt(int cmcAddrInt) {
        // Values outside 0..255 are ignored and leave cmcAddr unchanged, so the stored text is
        // always one or two hex digits padded to two.
        if (cmcAddrInt < 0 || cmcAddrInt >= 256) {
            return;
        }
        try {
            // stored as two upper-case hex digits
            cmcAddr = Integer.toHexString(cmcAddrInt).toUpperCase();
            // Pads single digits, for example 10 gives "a", then "A", then "0A"; 255 gives "FF"
            // unchanged.
            if (cmcAddr != null && cmcAddr.length() == 1) {
                cmcAddr = "0" + cmcAddr;
            }
        } catch (Exception ex) {
            cmcAddr = "";
        }
    }

    /**
     * Equal devices share indexPoint and cmcAddr, which are the only inputs to hashCode, so the
     * two stay consistent; model takes part in equality but not in the hash.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof Device)) {
            return false;
        }
        Device o = (Device) obj;
        if (o.indexPoint == null) {
            return false;
        }
        return o.indexPoint.equals(indexPoint) && o.model.equals(model) && o.cmcAddr.equals(cmcAddr);
    }

    /**
     * Ignores model and address and returns false when the other device has no position.
     */
    public boolean equalsPlace(Device device) {
        if (device.indexPoint == null) {
            return false;
        }
        return device.indexPoint.equals(indexPoint);
    }

    /**
     * Same position test against a bare IndexPoint, returning false for null instead of throwing.
     */
    public boolean equalsPlace(IndexPoint indexPoint) {
        if (indexPoint == null) {
            return false;
        }
        return indexPoint.equals(this.indexPoint);
    }

    public int hashCode() {
        // Scales the position hash by 100 and adds the parsed address, for example position (1,2)
        // hashes to 12, giving 1200 plus 10 for "0A", or 1210; an empty address adds -1.
        return (indexPoint == null ? 0 : indexPoint.hashCode()) * 100 + getCmcAddrInt();
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public String toSaveString() {
        // Port name, a comma, the formatted model and serial, then a trailing "+" after each
        // record.
        return portName + "," + sutil.formatModelString(model, serial) + "+";
    }

    public String toDisplayString() {
        // Puts the localized EVENT_UPSINPORT message between the formatted model and the port
        // name.
        return sutil.formatModelString(model, serial) + mautil.magetResourceMsg("EVENT_UPSINPORT") + portName;
    }

    public IndexPoint getIndexPoint() {
        return indexPoint;
    }

    public void setIndexPoint(IndexPoint indexPoint) {
        this.indexPoint = indexPoint;
    }

    public boolean isLost() {
        return lost;
    }

    public void setLost(boolean lost) {
        this.lost = lost;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public int getLoadPercent() {
        return loadPercent;
    }

    public void setLoadPercent(int loadPercent) {
        this.loadPercent = loadPercent;
    }

    public int getExtendStatus() {
        return extendStatus;
    }

    public void setExtendStatus(int extendStatus) {
        this.extendStatus = extendStatus;
    }

    public int getWorkingMode() {
        return workingMode;
    }

    public void setWorkingMode(int workingMode) {
        this.workingMode = workingMode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getModuleExistStatus(int index) {
        // get receives the autoboxed index; -1 means no exist status has been stored for that
        // module.
        Integer status = (Integer) moduleExistStatus.get(index);
        if (status == null) {
            return -1;
        } else {
            return status.intValue();
        }
    }

    public void setModuleExistStatus(int index, int moduleStatus) {
        moduleExistStatus.put(index, moduleStatus);
    }

    public int getModuleStatus(int moduleIndex) {
        // Uses the separate moduleStatuss map and reports -1 for a module index never set.
        Integer status = (Integer) moduleStatuss.get(moduleIndex);
        if (status == null) {
            return -1;
        } else {
            return status.intValue();
        }
    }

    public void setModuleStatus(int moduleIndex, int moduleStatus) {
        moduleStatuss.put(moduleIndex, moduleStatus);
    }

    public int getEnableRename() {
		return enableRename;
	}

	public void setEnableRename(int enableRename) {
		this.enableRename = enableRename;
	}

	public String getsRename() {
		return sRename;
	}

	public void setsRename(String sRename) {
		this.sRename = sRename;
	}
}
