/*
 * Subclasses Throwable directly, so it is a checked type that is neither an Exception nor an
 * Error.
 */
package recording;

public class AppException extends Throwable {
}
