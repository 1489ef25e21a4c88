package pl.draribex.mobile.tv.ui.exception

/**
 *
 *
 * This exception informs that an expected view structure isn't there.
 *
 */
class EmptyViewException : Exception()
