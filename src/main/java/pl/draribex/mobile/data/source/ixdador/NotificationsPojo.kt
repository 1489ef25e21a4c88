/*
 * Mutable wrapper around a nullable list of NotificationPojo entries.
 */
package pl.draribex.mobile.data.source.ixdador

class NotificationsPojo {
    var items: List<NotificationPojo>? = null
}
