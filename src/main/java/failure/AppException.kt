/*
 * A Throwable subclass that carries only a message.
 */
package failure

class AppException(s: String) : Throwable(s)
