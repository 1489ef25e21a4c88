/*
 * A singleton reached through INSTANCE; the private constructor stops outside code from creating
 * other instances.
 */
package recording;

public final class UnknownException extends AppException {

    public static final UnknownException INSTANCE = new UnknownException();

    private UnknownException() {
    }
}
