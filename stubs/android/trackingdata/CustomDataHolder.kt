// Stands in for trackingdata.CustomDataHolder of the event tracking library that OttPlayerViewModel.sendTracking
// sends through (served by no registry, found nowhere): only what the app calls.
package trackingdata

/** The content a tracking event is about: its id, channel (DVB id), title, duration and the time of the event. */
data class CustomDataHolder(
    val contentId: Int,
    val dvbId: String,
    val title: String,
    val videoDuration: Int?,
    val time: String,
)
