/*
 * Carries a current PIN and a new PIN, either of which may be null.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.adult

data class AdultPinPojo(
    val pin: String?,
    val newPin: String?
)
