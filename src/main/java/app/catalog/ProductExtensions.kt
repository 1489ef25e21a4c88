package app.catalog

/**
 * Product extension helpers.
 */

/**
 * Get duration (only ContentItem has duration, others return 0).
 */
val Playable.duration2: Int
    get() = if (this is ContentItem) this.duration else 0

/**
 * Check if the product is restricted (only ContentItem, others return false).
 */
val Playable.isRestricted: Boolean
    get() = this is ContentItem && this.isRestricted

/**
 * Check if the product is expired (only ContentItem, others return false).
 */
val Playable.isExpired: Boolean
    get() = this is ContentItem && this.isExpired
