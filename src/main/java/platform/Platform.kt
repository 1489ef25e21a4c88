/*
 * Declaration order fixes each constant's ordinal, with UNKNOWN last.
 */
package platform

/**
 * A platform an item is offered on.
 */
enum class Platform {
    SMART_TV,
    ANDROID_TV,
    ANDROID,
    APPLE_TV,
    BROWSER,
    IOS,
    UNKNOWN
}
