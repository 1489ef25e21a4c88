package tracking

/**
 * The tracking API of the player (TrackingApiConfig). Nothing in the app calls it yet, so it
 * declares no endpoint.
 */
interface TrackingApiService
