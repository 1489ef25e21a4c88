/*
 * Holds the title and message text for a GeoIpFailedDialog.
 */
package app.menu

data class GeoIpFailedDialog(
    val title: String,
    val message: String,
)
