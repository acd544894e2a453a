package santak.snmpm.api;

/**
 * The settings the program gives the SNMP manager threads.
 */
public class Product
{
    public interface Config
    {
        /**
         * Milliseconds between two polls of the agents, and between two updates of the agent
         * buffer from the program's table.
         */
        long getPollTime();
    }

    private static Config config;

    private Product()
    {
    }

    public static void setConfig(Config newConfig)
    {
        config = newConfig;
    }

    public static Config getConfig()
    {
        return config;
    }
}
