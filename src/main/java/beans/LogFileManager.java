/*
 * Lazily created singleton that attaches a size-limited rolling file appender for mymanager.log to
 * the log4j root logger. It then sets the root level from the ConfigFile key and forwards debug,
 * info and error messages to that logger.
 */
package beans;

import java.io.IOException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

public class LogFileManager {

    public final static String LOG_FIELNAME = "mymanager.log";

    private boolean isDebug = false;
    private static LogFileManager instance = null;
    private Logger logger = Logger.getRootLogger();

    private LogFileManager() {
        PatternLayout pl = new PatternLayout();
        pl.setConversionPattern("%d{yyyy-MM-dd HH:mm:ss} %5p - %m%n");
        try {
            RollingFileAppender rfa = new RollingFileAppender(pl, LOG_FIELNAME);
            rfa.setMaximumFileSize(50 * 1024); // 최대용량을 50KB으로 정의한다.
            rfa.setMaxBackupIndex(5);  // 최대로생성되는 에러파일을 5개로 한다.
            logger.addAppender(rfa);
            // Runs only when the appender was created; on IOException neither the appender nor the
            // level is set and the error is swallowed.
            setLevel();
        } catch (IOException pIOExept) {
        }
    }

    private void setLevel() {
        // Falls back to DEBUG when the key is missing or empty; names match case-insensitively, so
        // "warn" selects WARN, and an unknown name selects INFO.
        String levelString = "DEBUG";
        ConfigFile config = ConfigFile.instance();
        String configLevel = config.get(ConfigFile.KEY_LOG4J_LOGGER_LEVEL);
        if (configLevel != null && (!"".equals(configLevel))) {
            levelString = configLevel;
        }
        // Logged before the level changes, so whether it appears depends on the root logger's
        // earlier level.
        logger.info("LogFileManager : setLevel() : ConfigFile: " + ConfigFile.KEY_LOG4J_LOGGER_LEVEL + "=" + levelString);
        if ("FATAL".equalsIgnoreCase(levelString)) {
            logger.setLevel(Level.FATAL);
        } else if ("ERROR".equalsIgnoreCase(levelString)) {
            logger.setLevel(Level.ERROR);
        } else if ("WARN".equalsIgnoreCase(levelString)) {
            logger.setLevel(Level.WARN);
        } else if ("INFO".equalsIgnoreCase(levelString)) {
            logger.setLevel(Level.INFO);
        } else if ("DEBUG".equalsIgnoreCase(levelString)) {
            logger.setLevel(Level.DEBUG);
            // isDebug becomes true only in this branch and otherwise keeps its false default.
            isDebug = true;
        } else {
            logger.setLevel(Level.INFO);
            isDebug = false;
        }
    }

    public static LogFileManager getInstance() {
        // The instance is created on the first call, which also triggers the appender and level
        // setup.
        if (instance == null) {
            instance = new LogFileManager();
        }
        return instance;
    }

    public void debug(String message) {
        logger.debug(message);
    }

    public void info(String message) {
        logger.info(message);
    }

    public void error(String error) {
        logger.error(error);
    }

    public boolean isDebug() {
        return isDebug;
    }
}
