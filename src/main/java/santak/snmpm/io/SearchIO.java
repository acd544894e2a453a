package santak.snmpm.io;

/**
 * The state of an agent search the program shares between its processes.
 */
public interface SearchIO
{
    /**
     * Asks a running search to stop (true), or clears that request.
     */
    void writeCancel(boolean cancel) throws Exception;
}
