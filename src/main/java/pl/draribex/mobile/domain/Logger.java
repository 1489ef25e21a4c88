/*
 * Declares the logging calls: info, verbose and warning take a tag and a message, while errors
 * take a Throwable.
 */
package pl.draribex.mobile.domain;

/**
 * provide simple logging abstraction
 */
public interface Logger {
    public void logInfo(String tag, String message);

    public void logError(String tag, Throwable throwable);

    public void logVerbose(String tag, String message);

    public void logWarning(String tag, String message);
}
