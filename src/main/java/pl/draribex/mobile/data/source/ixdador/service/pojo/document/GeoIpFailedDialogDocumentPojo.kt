/*
 * Holds a title and a message for a dialog; either may be null.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.document

data class GeoIpFailedDialogDocumentPojo(
    val title: String?,
    val message: String?
)
