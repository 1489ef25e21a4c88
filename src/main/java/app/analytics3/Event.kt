package app.analytics3

/**
 * An analytics event queued for the remote service.
 */
interface Event
