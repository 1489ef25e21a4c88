/*
 * Constant names are lower camel so each name equals its stored label, letting name and valueOf
 * convert between them.
 */
package menu

/**
 * Where a deeplink leads. The constant names are the labels deeplinks are stored under
 * ("deeplinkType"), so renaming one breaks deeplinks stored before the rename.
 */
enum class DeeplinkDestination {
    home,
    mylist,
    myaccount,
    mydata,
    search,
    faq,
    login,
    logout,
    settings,
    language,
    rules,
    conditions,
    help,
    diagnostic,
    offline,
    selfService,
    closeapp,
    purchased,
    bundles,
    favourite,
    watched,
    bookmark,
    profiles,
    subscriptions,
    kidsProfile,
    epgchannellist,
    general,
    mymovies,
    changepin,
    notification,
    apps,
    watch,
    forcedkidmode,
    detail,
    catalog,
    section,
    epg,
    /**
     * An ordinary constant: valueOf still throws IllegalArgumentException for a label matching no
     * name.
     */
    unknown
}
