package privozo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * A properties file of settings. Subclasses name the file in getFile(); path is a folder a
 * subclass may use to build that name.
 */
public abstract class AbstractConfig {

    protected String path = "";

    private Properties properties = new Properties();

    public abstract String getFile();

    /**
     * Loads the file over the values held; keys missing from the file keep their values.
     */
    public void read() throws Exception {
        InputStream in = new FileInputStream(getFile());
        try {
            properties.load(in);
        } finally {
            in.close();
        }
    }

    /**
     * Writes all values to the file, creating its folder when needed.
     */
    public void write() throws Exception {
        File file = new File(getFile());
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            properties.store(out, null);
        } finally {
            out.close();
        }
    }

    /** The value of key, or null when it has none. */
    public String get(String key) {
        return properties.getProperty(key);
    }

    public void put(String key, String value) {
        properties.setProperty(key, value);
    }
}
