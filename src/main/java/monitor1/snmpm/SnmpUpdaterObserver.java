package monitor1.snmpm;

import java.util.Observable;
import java.util.Observer;

import santak.snmpm.api.Agent;

/**
 * Runs the SnmpUpdater of each agent whose poll was answered, so its readings reach the data
 * store.
 */
public class SnmpUpdaterObserver implements Observer
{
    public void update(Observable buffer, Object arg)
    {
        Agent agent = (Agent) arg;
        if (agent.getSnmpUpdater() != null)
        {
            agent.getSnmpUpdater().update(agent);
        }
    }
}
