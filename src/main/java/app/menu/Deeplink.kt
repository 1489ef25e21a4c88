/*
 * Models navigation targets as a closed set of Deeplink subtypes, each passing its
 * DeeplinkDestination to the base constructor so callers can read destination without knowing the
 * concrete type. Targets that take no arguments are singleton objects, while the detail, catalog,
 * section, EPG and unknown targets are data classes that add ids, labels or a url and compare by
 * value. The abstract nested classes have protected constructors and pass a null destination, so
 * only their subclasses can be created, and those report no destination.
 */
package app.menu

import app.catalog.Product.ProductType
import menu.DeeplinkDestination

/**
 * destination is nullable only because of the abstract nested classes, which pass null, while
 * every object and data class here passes a DeeplinkDestination member. Because the class is
 * sealed, its direct subclasses must be declared in the same package and module, so a when over
 * Deeplink can be checked for exhaustiveness.
 */
sealed class Deeplink(val destination: DeeplinkDestination?) {

    /**
     * Has no members; it exists so extension functions and properties can be declared on
     * Deeplink.Companion and called through the type name, as Deeplink.foo().
     */
    companion object

    /**
     * Each parameterless target is an object, so there is exactly one instance per target and a
     * check such as deeplink == HomeDeeplink gives the same answer as an is-check.
     */
    object HomeDeeplink : Deeplink(DeeplinkDestination.home)

    object MyListDeeplink : Deeplink(DeeplinkDestination.mylist)

    object MyAccountDeeplink : Deeplink(DeeplinkDestination.myaccount)

    object MyDataDeeplink : Deeplink(DeeplinkDestination.mydata)

    object SearchDeeplink : Deeplink(DeeplinkDestination.search)

    object FaqDeeplink : Deeplink(DeeplinkDestination.faq)

    object LoginDeeplink : Deeplink(DeeplinkDestination.login)

    object LogoutDeeplink : Deeplink(DeeplinkDestination.logout)

    object SettingsDeeplink : Deeplink(DeeplinkDestination.settings)

    object LanguageDeeplink : Deeplink(DeeplinkDestination.language)

    object RulesDeeplink : Deeplink(DeeplinkDestination.rules)

    object ConditionsDeeplink : Deeplink(DeeplinkDestination.conditions)

    object HelpDeeplink : Deeplink(DeeplinkDestination.help)

    object DiagnosticDeeplink : Deeplink(DeeplinkDestination.diagnostic)

    object OfflineDeeplink : Deeplink(DeeplinkDestination.offline)

    object SelfServiceDeeplink : Deeplink(DeeplinkDestination.selfService)

    object CloseAppDeeplink : Deeplink(DeeplinkDestination.closeapp)

    object PurchasedDeeplink : Deeplink(DeeplinkDestination.purchased)

    object BundlesDeeplink : Deeplink(DeeplinkDestination.bundles)

    object FavouriteDeeplink : Deeplink(DeeplinkDestination.favourite)

    object WatchedDeeplink : Deeplink(DeeplinkDestination.watched)

    object BookmarkDeeplink : Deeplink(DeeplinkDestination.bookmark)

    object ProfilesDeeplink : Deeplink(DeeplinkDestination.profiles)

    object SubscriptionsDeeplink : Deeplink(DeeplinkDestination.subscriptions)

    object KidsProfileDeeplink : Deeplink(DeeplinkDestination.kidsProfile)

    object EpgChannelListDeeplink : Deeplink(DeeplinkDestination.epgchannellist)

    object GeneralDeeplink : Deeplink(DeeplinkDestination.general)

    object MyMoviesDeeplink : Deeplink(DeeplinkDestination.mymovies)

    object ChangePinDeeplink : Deeplink(DeeplinkDestination.changepin)

    object NotificationDeeplink : Deeplink(DeeplinkDestination.notification)

    object AppsDeeplink : Deeplink(DeeplinkDestination.apps)

    object WatchDeeplink : Deeplink(DeeplinkDestination.watch)

    /**
     * Last singleton; the targets below carry data, so two DetailDeeplink instances with equal
     * type, itemId and articleId are equal even though they are separate objects.
     */
    object ForcedKidModeDeeplink : Deeplink(DeeplinkDestination.forcedkidmode)


    /**
     * Detail deeplink.
     *
     * @property type product type
     * @property itemId item id
     * @property articleId article id
     */
    data class DetailDeeplink(
        val type: ProductType,
        val itemId: String,
        val articleId: String = ""
    ) : Deeplink(DeeplinkDestination.detail)


    /**
     * Catalog(category) deeplink.
     *
     * @property label navigation label
     * @property categoryId category id
     */
    data class CatalogDeeplink(
        val label: String,
        val categoryId: String
    ) : Deeplink(DeeplinkDestination.catalog)


    /**
     * Section deeplink.
     *
     * @property label navigation label
     * @property sectionId section id
     */
    data class SectionDeeplink(
        val label: String,
        val sectionId: String,
    ) : Deeplink(DeeplinkDestination.section)


    /**
     * EPG deeplink.
     *
     * @property mainCategoryId main category id
     */
    data class EpgDeeplink(
        val mainCategoryId: Int,
    ) : Deeplink(DeeplinkDestination.epg)

    /**
     * Unknown deeplink.
     *
     * @property url deeplink url
     */
    data class UnknownDeeplink(
        val url: String = "",
    ) : Deeplink(DeeplinkDestination.unknown)


    /**
     * Deeplink without a destination.
     */
    abstract class NavigationDeeplink protected constructor() : Deeplink(null)


    /**
     * Deeplink without a destination.
     */
    abstract class BaseDeeplink protected constructor() : Deeplink(null)


    /**
     * Deeplink without a destination.
     */
    abstract class CustomDeeplink protected constructor() : Deeplink(null)


    /**
     * Deeplink without a destination.
     */
    abstract class UntypedDeeplink protected constructor() : Deeplink(null)


    /**
     * Deeplink without a destination.
     */
    abstract class ExternalDeeplink protected constructor() : Deeplink(null)


    /**
     * Deeplink without a destination.
     */
    abstract class GenericDeeplink protected constructor() : Deeplink(null)


    /**
     * Deeplink without a destination.
     */
    abstract class PlainDeeplink protected constructor() : Deeplink(null)


    /**
     * Deeplink without a destination.
     */
    abstract class NestedDeeplink protected constructor() : Deeplink(null)
}
