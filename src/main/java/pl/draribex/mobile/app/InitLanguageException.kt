/*
 * A Throwable carrying only a message, raised when loading the app language fails.
 */
package pl.draribex.mobile.app

class InitLanguageException(msg: String) : Throwable(msg)
