/*
 * The menu lives in a BehaviorSubject that updateMenuItems alone writes. The deeplink lookups read
 * its current value synchronously, so they find nothing until a load has succeeded. A load fetches
 * the mode's menu document, maps each pojo to a MenuItem, parses each URL into a Deeplink and
 * publishes the whole Menu at once.
 */
package pl.draribex.mobile.data.source.ixdador.mainmenu

import android.net.Uri
import app.menu.Deeplink
import app.menu.MenuItem
import app.menu.SubMenuItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import menu.DeeplinkDestination
import menu.MainMenuRepo
import menu.Menu
import pl.draribex.mobile.data.source.ixdador.converter.WebUrlDeeplinkConverter
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.mobile.data.source.ixdador.service.pojo.MenuItemDisplayTypePojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.MenuItemPojo
import pl.draribex.mobile.domain.interactor.ixdador.ProfileMode

/**
 * The main menu, loaded from the menu document of the profile's mode (kids or normal) and kept
 * for every screen that tracks it.
 */
class MainMenuRepoImpl(private val remoteService: IxdaDorRemoteService) : MainMenuRepo {

    /**
     * Starting with EMPTY means every subscriber gets a value at once and value is set from the
     * start.
     */
    private val menuSubject = BehaviorSubject.createDefault(Menu.EMPTY)

    /**
     * A new subscriber gets the current menu first and then every replacement.
     */
    override fun trackMainMenu(): Observable<Menu> = menuSubject

    /**
     * Loads the menu of the given mode unless it is already loaded and no full refresh is asked
     * for. EMPTY clears the menu.
     */
    override fun updateMenuItems(profileMode: ProfileMode, forceFullRefresh: Boolean): Completable {
        // Read when updateMenuItems is called, not when the Completable is subscribed, so the skip
        // check uses the menu as it was at call time.
        val current = menuSubject.value
        if (profileMode == ProfileMode.EMPTY) {
            // fromAction defers the clear to subscription, so nothing changes unless the
            // Completable is subscribed.
            return Completable.fromAction { menuSubject.onNext(Menu.EMPTY) }
        }
        // Reuses the menu only if it is of the same mode and not empty, so an empty menu is
        // fetched again. With NORMAL loaded with five items, NORMAL and false completes at once,
        // while KIDS or true makes a request.
        if (!forceFullRefresh && current != null && current.menuType == profileMode && current.menuItems.isNotEmpty()) {
            return Completable.complete()
        }
        // The menu is published only on success. On error the old menu stays and the error reaches
        // the Completable. The request runs on the io scheduler.
        return remoteService.getMenu(menuDocument(profileMode))
            .subscribeOn(Schedulers.io())
            .map { pojos -> Menu(profileMode, pojos.map { it.toMenuItem() }) }
            .doOnSuccess { menuSubject.onNext(it) }
            .ignoreElement()
    }

    override suspend fun getSubMenuByDeeplink(deeplink: Deeplink): MenuItem? = findItem(deeplink)

    /**
     * Fails with NoSuchElementException when the loaded menu has no entry for the deeplink.
     */
    override fun rxGetSubMenuByDeeplink(deeplink: Deeplink): Single<MenuItem> =
        Single.fromCallable { findItem(deeplink) ?: throw NoSuchElementException("No menu item for $deeplink") }

    /**
     * Searches top-level MenuItems only, not their sub-menu entries, and returns the first whose
     * deeplink is equal.
     */
    private fun findItem(deeplink: Deeplink): MenuItem? =
        menuSubject.value?.menuItems?.filterIsInstance<MenuItem>()?.firstOrNull { it.deeplink == deeplink }

    /**
     * Every mode other than KIDS uses the normal document, because EMPTY has already returned
     * above.
     */
    private fun menuDocument(profileMode: ProfileMode): String =
        if (profileMode == ProfileMode.KIDS) MENU_KIDS else MENU_NORMAL

    /**
     * Entries come from the server (isRemoteItem); the excluded platforms are a comma-separated
     * list, the links web URLs or app deeplinks.
     */
    private fun MenuItemPojo.toMenuItem(): MenuItem = MenuItem(
        orderNumber = orderNumber ?: 0,
        displayType = displayType ?: MenuItemDisplayTypePojo.NOT_KNOWN,
        name = name.orEmpty(),
        deeplink = parseMenuUrl(url),
        iconUrl = iconUrl,
        subMenuItem = subMenu.orEmpty().map {
            // Sub-entries keep only order, name and deeplink, and a missing order becomes 0.
            SubMenuItem(orderNumber = it.orderNumber ?: 0, name = it.name.orEmpty(), deeplink = parseMenuUrl(it.url))
        },
        excludedFromPlatforms = excludedFromPlatforms?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty(),
        visibleIfCollapsed = visibleIfCollapsed ?: true,
        isRemoteItem = true,
        isOfflineModeRequired = isOfflineModeRequired ?: false,
        isOnlineModeRequired = isOnlineModeRequired ?: false,
        isLoginRequired = isLoginRequired ?: false,
        isLogoutRequired = isLogoutRequired ?: false,
        isStbRequired = isStbRequired ?: false
    )

    /**
     * A menu link names its destination in the first path segment ("/search", "/home"), followed by
     * the parameters of catalog ("/catalog/{label}/{categoryId}"), section ("/section/{label}/{sectionId}")
     * and EPG ("/epg/{mainCategoryId}") links; anything else is read as an item's web URL.
     */
    private fun parseMenuUrl(url: String?): Deeplink {
        // A null url parses as empty, which gives no segments and so falls to the web URL branch.
        val segments = Uri.parse(url.orEmpty()).pathSegments
        // The first segment must equal an enum name exactly, case included. Destinations without
        // their own branch resolve by reflection to the Deeplink sealed subclass object with that
        // destination, and without one they become UnknownDeeplink holding the raw url.
        return when (val destination = DeeplinkDestination.values().firstOrNull { it.name == segments.firstOrNull() }) {
            // Expects label and id segments. For example, "/catalog/movies/12" gives
            // CatalogDeeplink("movies", "12"), while fewer segments make the index throw.
            DeeplinkDestination.catalog -> Deeplink.CatalogDeeplink(segments[1], segments[2])
            DeeplinkDestination.section -> Deeplink.SectionDeeplink(segments[1], segments[2])
            // A non-numeric id makes toInt throw NumberFormatException.
            DeeplinkDestination.epg -> Deeplink.EpgDeeplink(segments[1].toInt())
            // An unmatched first segment, detail and unknown all hand the full url to
            // WebUrlDeeplinkConverter.
            null, DeeplinkDestination.detail, DeeplinkDestination.unknown -> WebUrlDeeplinkConverter.parseUri(url)
            else -> Deeplink::class.sealedSubclasses.firstNotNullOfOrNull { it.objectInstance?.takeIf { d -> d.destination == destination } }
                ?: Deeplink.UnknownDeeplink(url.orEmpty())
        }
    }

    /**
     * The document names passed to getMenu for each profile mode.
     */
    private companion object {
        const val MENU_NORMAL = "menu-tv"
        const val MENU_KIDS = "menu-tv-kids"
    }
}
