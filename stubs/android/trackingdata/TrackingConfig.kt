// Stands in for trackingdata.TrackingConfig of the event tracking library that OttPlayerViewModel.sendTracking
// sends through (served by no registry, found nowhere): only what the app calls.
package trackingdata

/** One tracking event: its group, action and label, the screen (the app's version), the programme, data and source. */
data class TrackingConfig(
    val configGroup: String?,
    val action: String?,
    val label: String?,
    val screen: String,
    val programmeId: String?,
    val customData: CustomDataHolder,
    val source: String?,
)
