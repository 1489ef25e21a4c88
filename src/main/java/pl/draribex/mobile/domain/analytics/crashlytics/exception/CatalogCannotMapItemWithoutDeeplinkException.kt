/*
 * A marker exception with no message or cause, recognised only by its type.
 */
package pl.draribex.mobile.domain.analytics.crashlytics.exception

class CatalogCannotMapItemWithoutDeeplinkException : Exception()
