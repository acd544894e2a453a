package beans;

/**
 * An agent on another host (LAN, found by discovery, or WAN, entered by hand). It travels over RMI
 * in the WAN agent list and is stored in UPSPILOT.CFG, so it and everything it holds are
 * Serializable.
 */
public class RemoteAgent extends Agent {

    private static final long serialVersionUID = 1L;

    private boolean remoteAgentNetworkLost;
    private int lostCounter;

    public boolean isRemoteAgentNetworkLost() {
        return remoteAgentNetworkLost;
    }

    public void setRemoteAgentNetworkLost(boolean lost) {
        this.remoteAgentNetworkLost = lost;
    }

    public int getLostCounter() {
        return lostCounter;
    }

    public void setLostCounter(int lostCounter) {
        this.lostCounter = lostCounter;
    }
}
