/*
 * Eagerly built single configuration object that sets the inherited path to "config" and reads it
 * when the class loads. getFile names config.properties inside that directory.
 */
package beans;

import java.io.File;

import privozo.AbstractConfig;

public final class ConfigFile extends AbstractConfig
{
    private static ConfigFile config = new ConfigFile();
    public static final String KEY_LOG4J_LOGGER_LEVEL = "log4j.logger.level";

    private ConfigFile() {
        super();
        // Any failure while reading is swallowed, so instance() still returns an object even when
        // nothing was read.
        try {
            path = "config";
            read();
        } catch (Exception ex) {
        }
    }

    public static ConfigFile instance() {
        return config;
    }

    public String getFile() {
        return path + File.separator + "config.properties";
    }
}
