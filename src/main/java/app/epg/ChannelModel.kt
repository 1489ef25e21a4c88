package app.epg

/**
 * Model kanału do wiersza w Grille TV
 */
class ChannelModel(
    val channelId: String,
    val channelName: String,
    val channelImage: String,
    val hasCatchup: Boolean,
    val isLive: Boolean,
    val isNew: Boolean,
    val isPlayable: Boolean,
    val list: List<EpgRowItemModel>
)
