package app.error

/**
 * Subscriber, content, custom data and profile id may be null; url, session id and customer id are
 * always required.
 */
data class TrackingApiConfig(
    val url: String,
    val sessionId: String,
    val customerId: Int,
    val subscriberId: Int?,
    val contentId: Int?,
    val customData: CustomData?,
    val profileId: Int?
) {

    data class CustomData(
        val productType: String?
    )
}
