/*
 * Fixed set of screens, each paired with the page-type string that analytics page events carry.
 */
package analytics

/**
 * Screens reported to analytics; [value] is the page type sent with a page event.
 */
enum class AnalyticsScreen(val value: String) {
    EPG("epg"),
    GeoBlock("geo_block"),
    MyAccount("my_account"),
    Player("player"),
    Search("search")
}
