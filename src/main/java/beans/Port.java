package beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One communication port of a remote agent and the UPSes found on it, in UPS index order.
 */
public class Port implements Serializable {

    private int portIndex;
    private String portName = "";
    private ArrayList devices = new ArrayList();
    private int cabinetStatus;

    public Port(int portIndex, String portName) {
        this.portIndex = portIndex;
        this.portName = portName;
    }

    /** The agent's port number (0-4, 4 = USB), not the position in the agent's port list. */
    public int getPortIndex() {
        return portIndex;
    }

    public String getPortName() {
        return portName;
    }

    /** Number of UPSes on the port. */
    public int getDeviceNo() {
        return devices.size();
    }

    /** The UPS with this index, or null when there is none. */
    public Device getDevice(int upsIndex) {
        if (upsIndex < 0 || upsIndex >= devices.size()) {
            return null;
        }
        return (Device) devices.get(upsIndex);
    }

    public void addDevice(Device device) {
        devices.add(device);
    }

    /** Cabinet existence bits of a modular UPS (item 726). */
    public int getCabinetStatus() {
        return cabinetStatus;
    }

    public void setCabinetStatus(int cabinetStatus) {
        this.cabinetStatus = cabinetStatus;
    }
}
