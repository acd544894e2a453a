package santak.snmpm.api;

import santak.snmpm.io.AppService;
import santak.tool.Tool;

/**
 * Brings the agent buffer in line with the program's table (its AgentIO) every poll time
 * (Product), so agents added to, changed in or removed from the table are watched as it says.
 */
public class ThreadBuffer extends Thread
{
    private volatile boolean running = true;

    public ThreadBuffer(AppService service)
    {
        super("ThreadBuffer");
        setDaemon(true);
    }

    public void run()
    {
        while (running)
        {
            try
            {
                AgentBuffer.instance().updateFromIO();
            }
            catch (RuntimeException e)
            {
            }
            if (running)
            {
                Tool.sleep(Product.getConfig().getPollTime());
            }
        }
    }

    public void stopThread()
    {
        running = false;
        interrupt();
    }
}
