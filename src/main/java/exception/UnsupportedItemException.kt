package exception

/**
 * Thrown by a converter for an item type it recognises but cannot convert.
 */
class UnsupportedItemException(message: String) : RuntimeException(message)
