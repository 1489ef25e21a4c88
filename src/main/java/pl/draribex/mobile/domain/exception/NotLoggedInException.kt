package pl.draribex.mobile.domain.exception

/**
 * Thrown where an action needs a signed-in subscriber and there is none.
 */
class NotLoggedInException : Exception()
