/*
 * Two placement kinds, one of which is passed with every click through trackEvent.
 */
package analytics

/**
 * Where a tracked click happened: a side menu entry or a content item.
 */
enum class PlacementType {
    Menu,
    Item
}
