/*
 * Describes one attachment by id, name and url, each possibly null.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.agreement

data class Attachment(
    val id: Int?,
    val name: String?,
    val url: String?
)
