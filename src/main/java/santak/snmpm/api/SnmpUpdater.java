package santak.snmpm.api;

/**
 * Hands the values just read from an agent (Agent.getValue) on to the program.
 */
public interface SnmpUpdater
{
    void update(Agent agent);
}
