package itemui

/**
 * An agreement as the screens show it: id, name, whether it must be accepted, rank and type.
 */
data class ContentAgreement(
    val id: Int,
    val name: String,
    val obligatory: Boolean,
    val rank: Int,
    val type: String
)
