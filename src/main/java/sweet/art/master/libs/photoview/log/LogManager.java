/*
 * Holds one process-wide Logger for getLogger to return; it is a LoggerDefault until setLogger
 * replaces it.
 */
package sweet.art.master.libs.photoview.log;

public final class LogManager {

    private static Logger logger = new LoggerDefault();

    public static void setLogger(Logger logger) {
        LogManager.logger = logger;
    }

    public static Logger getLogger() {
        return logger;
    }

}
