package santak.snmpm.api;

import java.util.Map;

import santak.event.ConstTrap;
import santak.snmpm.io.AppService;
import santak.tool.Tool;

/**
 * Polls the agents of the buffer, one after the other, every poll time (Product): an agent
 * that answers gets its values and its observers are told; one that stops answering, or
 * answers again, raises ID_ushaCommunicationLost or ID_ushaCommunicationEstablished once.
 * Its client on the session also receives the agents' traps.
 */
public class ThreadData extends Thread
{
    private AppService service;
    private SnmpMClient client = new SnmpMClient();
    private volatile boolean running = true;

    public ThreadData(AppService service)
    {
        super("ThreadData");
        this.service = service;
        setDaemon(true);
        service.getSnmpSession().addSnmpClient(client);
    }

    public void run()
    {
        while (running)
        {
            long start = System.currentTimeMillis();
            Agent[] agents = AgentBuffer.instance().getAgents();
            for (int i = 0; i < agents.length && running; i++)
            {
                try
                {
                    poll(agents[i]);
                }
                catch (RuntimeException e)
                {
                }
            }
            long rest = Product.getConfig().getPollTime() - (System.currentTimeMillis() - start);
            if (running && rest > 0)
            {
                Tool.sleep(rest);
            }
        }
    }

    private void poll(Agent agent)
    {
        Map values = client.get(service.getSnmpSession(), agent, agent.getVendor().getOids());
        if (!running)
        {
            return;
        }
        if (values == null)
        {
            if (!agent.isCommLost())
            {
                agent.setCommLost(true);
                AgentBuffer.instance().writeEvent(agent, ConstTrap.ID_ushaCommunicationLost.intValue(), 0);
            }
            return;
        }
        if (agent.isCommLost())
        {
            agent.setCommLost(false);
            AgentBuffer.instance().writeEvent(agent, ConstTrap.ID_ushaCommunicationEstablished.intValue(), 0);
        }
        agent.setValues(values);
        AgentBuffer.instance().updated(agent);
    }

    public void stopThread()
    {
        running = false;
        interrupt();
    }
}
