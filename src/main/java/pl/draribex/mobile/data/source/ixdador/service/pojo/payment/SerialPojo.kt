/*
 * Immutable record with id, type, title, slug and two number-display flags, all nullable.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.payment

data class SerialPojo(
    val id: Int?,
    val type: String?,
    val title: String?,
    val showSeasonNumber: Boolean?,
    val showEpisodeNumber: Boolean?,
    val slug: String?
)
