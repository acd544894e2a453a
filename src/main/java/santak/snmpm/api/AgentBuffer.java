package santak.snmpm.api;

import java.net.InetAddress;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Set;

import santak.snmpm.io.AgentIO;
import santak.snmpm.io.DeviceIO;

/**
 * The agents being watched, by ip (the address as the device table gives it). Its observers
 * are told of each agent whose poll was answered (the Agent is the argument), and its DeviceIO
 * of each event of an agent's device.
 */
public class AgentBuffer extends Observable
{
    private static AgentBuffer instance = new AgentBuffer();

    private Map agents = new LinkedHashMap();
    private AgentIO agentIO;
    private DeviceIO deviceIO;

    private AgentBuffer()
    {
    }

    public static AgentBuffer instance()
    {
        return instance;
    }

    public void setAgentIO(AgentIO agentIO)
    {
        this.agentIO = agentIO;
    }

    public void setDeviceIO(DeviceIO deviceIO)
    {
        this.deviceIO = deviceIO;
    }

    public synchronized Set getIps()
    {
        return new HashSet(agents.keySet());
    }

    public synchronized Agent getAgent(String ip)
    {
        return (Agent) agents.get(ip);
    }

    /**
     * The first agent at this address, or null.
     */
    synchronized Agent getAgent(InetAddress address)
    {
        Agent[] all = getAgents();
        for (int i = 0; i < all.length; i++)
        {
            if (address.equals(all[i].getAddress()))
            {
                return all[i];
            }
        }
        return null;
    }

    synchronized Agent[] getAgents()
    {
        return (Agent[]) agents.values().toArray(new Agent[agents.size()]);
    }

    public synchronized void removeAgent(String ip)
    {
        agents.remove(ip);
    }

    /**
     * Adds an agent the program's table already holds (so it is not written back to it).
     */
    public synchronized void addAgentFromIO(Agent agent)
    {
        agents.put(agent.getIp(), agent);
    }

    /**
     * Lets the program's AgentIO bring the buffer in line with its table.
     */
    void updateFromIO()
    {
        agentIO.updateAgents(this);
    }

    void writeEvent(Agent agent, int trapId, int status)
    {
        deviceIO.writeEvent(agent, trapId, status);
    }

    /**
     * Tells the observers that the agent's values were just read.
     */
    void updated(Agent agent)
    {
        setChanged();
        notifyObservers(agent);
    }
}
