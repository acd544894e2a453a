package santak.tool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A pool of a fixed number of worker threads; tasks beyond that wait in order. The workers are
 * daemon threads, so a pool never keeps a program from exiting.
 */
public class LevelPool {

    private final ExecutorService executor;

    public LevelPool(int level) {
        executor = Executors.newFixedThreadPool(level, new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "LevelPool");
                t.setDaemon(true);
                return t;
            }
        });
    }

    public void submit(Runnable task) {
        executor.execute(task);
    }
}
