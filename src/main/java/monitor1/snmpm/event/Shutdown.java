package monitor1.snmpm.event;

/**
 * What a Warning does for this host after its messages are sent.
 */
public interface Shutdown
{
    void processShutdown(Warning warning);
}
