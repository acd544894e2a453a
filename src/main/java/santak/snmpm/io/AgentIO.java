package santak.snmpm.io;

import santak.snmpm.api.Agent;
import santak.snmpm.api.AgentBuffer;

/**
 * The program's table of the agents (SNMP cards) to watch.
 */
public interface AgentIO
{
    /**
     * Records a newly found agent in the program's table.
     */
    void addAgent(Agent agent);

    /**
     * Brings the agent buffer in line with the program's table: agents are added, dropped or
     * changed as the table says.
     */
    void updateAgents(AgentBuffer agentBuf);
}
