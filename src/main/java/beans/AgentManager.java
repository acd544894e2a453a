package beans;

import java.util.ArrayList;

/**
 * The manager's lists of remote agents: one for the LAN (view buffer 1) and one for the WAN (view
 * buffer 2). A list holds at most MAX_AGENTS agents.
 */
public class AgentManager {

    public static final int MAX_AGENTS = 256;

    private static AgentManager lanAgents = new AgentManager();
    private static AgentManager wanAgents = new AgentManager();

    private ArrayList agentList = new ArrayList();

    /** The list of view buffer 1 (LAN) or 2 (WAN); null for any other buffer. */
    public static AgentManager getAgents(int viewBuffer) {
        if (viewBuffer == 1) {
            return lanAgents;
        }
        if (viewBuffer == 2) {
            return wanAgents;
        }
        return null;
    }

    public static AgentManager getLanAgents() {
        return lanAgents;
    }

    public static AgentManager getWanAgents() {
        return wanAgents;
    }

    public int getAgentNo() {
        return agentList.size();
    }

    /** The agent at position i, or null. */
    public RemoteAgent getAgent(int i) {
        if (i < 0 || i >= agentList.size()) {
            return null;
        }
        return (RemoteAgent) agentList.get(i);
    }

    /** The agent whose address is ip, or null. */
    public RemoteAgent getAgentByIp(String ip) {
        if (ip == null) {
            return null;
        }
        for (int i = 0; i < agentList.size(); i++) {
            RemoteAgent agent = (RemoteAgent) agentList.get(i);
            if (ip.equals(agent.getIpAddress())) {
                return agent;
            }
        }
        return null;
    }

    /** Appends an empty agent at the end of the list. */
    public void addNewAgent() {
        agentList.add(new RemoteAgent());
    }

    public void deleteAgent(int i) {
        agentList.remove(i);
    }

    public ArrayList getAgentList() {
        return agentList;
    }

    public void setAgentList(ArrayList list) {
        agentList = list;
    }
}
