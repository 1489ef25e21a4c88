/*
 * Data holder whose id defaults to 0, with a required uuid and an optional edgeUid.
 */
package pl.draribex.mobile.data.source.ixdador.db.model

data class AnonymousUserEntity(
    val id: Long = 0,
    val uuid: String,
    val edgeUid: String? = null
)
