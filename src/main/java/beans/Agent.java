package beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A monitor seen from the manager: its address, host name and ports.
 */
public class Agent implements Serializable {

    private String ipAddress = "";
    private String allRemoteIpAddress = "";
    private String hostName = "";
    private ArrayList ports = new ArrayList();

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /** Every address of the agent, each followed by a comma: "a,b,". */
    public String getAllRemoteIpAddress() {
        return allRemoteIpAddress;
    }

    public void setAllRemoteIpAddress(String allRemoteIpAddress) {
        this.allRemoteIpAddress = allRemoteIpAddress;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public int getPortNo() {
        return ports.size();
    }

    /** The port at position i of the list, or null. */
    public Port getPort(int i) {
        if (i < 0 || i >= ports.size()) {
            return null;
        }
        return (Port) ports.get(i);
    }

    /** The port whose port index is portIndex, or null. */
    public Port getPortByPortIndex(int portIndex) {
        for (int i = 0; i < ports.size(); i++) {
            Port port = (Port) ports.get(i);
            if (port.getPortIndex() == portIndex) {
                return port;
            }
        }
        return null;
    }

    public void addPort(Port port) {
        ports.add(port);
    }
}
