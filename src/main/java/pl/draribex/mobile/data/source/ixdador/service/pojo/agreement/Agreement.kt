/*
 * Holds one agreement's text, flags, rank and attachment list; every field is nullable, so callers
 * must handle absence.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.agreement

data class Agreement(
    val attachments: List<Attachment>?,
    val content: String?,
    val description: String?,
    val id: Int?,
    val name: String?,
    val obligatory: Boolean?,
    val rank: Int?,
    val since: String?,
    val type: String?,
    val value: Boolean?
)
