/*
 * Builds the visible main menu by combining the stored menu items with Live availability, sign-in
 * state, network state, current profile and notification count. Each emission re-runs the
 * combiner. The combiner drops the Live entry when Live is unavailable, sorts and de-duplicates by
 * order number, then applies login, network and platform filters. The nested selector, comparator
 * and filter types supply the method references for that pipeline. The filter instances capture
 * the current flags on each emission. The result is a MenuConfig holding the filtered items and
 * the online flag.
 */
package pl.draribex.mobile.domain.interactor.ixdador

import io.reactivex.Observable
import menu.MainMenuRepo
import menu.Menu
import app.menu.MenuConfig
import app.menu.MenuItem
import app.menu.findOttLiveItem
import app.network.TrackNetworkStateUseCase
import app.notification.NotificationCountTracker
import pl.draribex.mobile.domain.Logger
import pl.draribex.mobile.domain.interactor.ixdador.live.LiveAvailabilityUseCase
import pl.draribex.mobile.domain.interactor.ixdador.profile.ObserveCurrentProfileUseCase

class MainMenuInteractor(
    private val mainMenuRepo: MainMenuRepo,
    private val trackSignInStatusUseCase: SignInStatusUseCase,
    private val trackNetworkStateUseCase: TrackNetworkStateUseCase,
    private val trackNotificationCountUseCase: NotificationCountTracker,
    private val trackCurrentProfileUseCase: ObserveCurrentProfileUseCase,
    private val trackIsLiveAvailableUseCase: LiveAvailabilityUseCase,
    private val logger: Logger
) {
    fun observeMenu(): Observable<MenuConfig> {
        // combineLatest emits only after all six sources have emitted at least once, then again
        // whenever any one of them emits, so a change in any input rebuilds the whole menu.
        return Observable.combineLatest(
            mainMenuRepo.trackMainMenu()
                .map(MenuItemsSelector::getMenuItems),
            trackIsLiveAvailableUseCase.isLiveAvailable(),
            trackSignInStatusUseCase.trackSignInStatus(),
            trackNetworkStateUseCase.getNetworkState(),
            trackCurrentProfileUseCase.observeCurrentProfile(),
            trackNotificationCountUseCase.trackNotificationCount()
        ) { menuItems, isLiveAvailable, isLoggedIn, isOnline, profile, notificationCount ->
            //Removing menu item if Live isn't available
            val menu = menuItems.findOttLiveItem()
                ?.takeIf { !isLiveAvailable }
                ?.let { menuItems?.minus(it) }
                ?: menuItems

            // The logged size is counted after the Live removal but before sorting, de-duplication
            // and filtering.
            logger.logWarning(TAG, " menu ${menu.size}" +
                    " isLoggedIn=${isLoggedIn}" +
                    "; isOnline=$isOnline")
            // Sorting must run before distinctBy, because distinctBy keeps the first item for each
            // orderNumber. With this comparator a remote item sorts ahead of a non-remote one with
            // the same number. For example, if a remote item and a local item are both numbered 3,
            // only the remote one is kept.
            val result = menu.asSequence()
                .sortedWith(MenuItemComparator::compareItems)
                .distinctBy(ItemIdSelector::getId)
                .filter(LoggedInVisibilityFilter(isLoggedIn)::keepVisibleWhenLoggedIn)
                .filter(LoggedInHiddenFilter(isLoggedIn)::keepHiddenWhenLoggedIn)
                .filter(OnlineVisibilityFilter(isOnline)::keepVisibleWhenOnline)
                .filter(OnlineHiddenFilter(isOnline)::keepHiddenWhenOnline)
                .filter(TvDeviceFilter::isTvDevice)
                .toList()

            // Pairs the filtered items with the same isOnline value that the network filters used.
            MenuConfig(
                menuItems = result,
                isNetworkAvailable = isOnline,
            )
        }
    }

    object MenuItemsSelector {
        fun getMenuItems(it: Menu) = it.menuItems
    }

    object MenuItemComparator {
        /**
         * Orders by orderNumber, then breaks ties with the remote flag key. compareBy places null
         * keys before non-null ones.
         */
        fun compareItems(v1: MenuItem, v2: MenuItem) = compareBy(ItemIdKeySelector::selectId, ItemHiddenKeySelector::selectHidden).compare(v1, v2)

        object ItemIdKeySelector {
            fun selectId(v: MenuItem?) = v?.orderNumber
        }

        object ItemHiddenKeySelector {
            /**
             * Yields false for remote items, and false orders before true, so remote items come
             * first among equal order numbers.
             */
            fun selectHidden(v: MenuItem?) = v?.let { !it.isRemoteItem }
        }
    }

    /**
     * Key for distinctBy, so items sharing an orderNumber count as duplicates.
     */
    object ItemIdSelector {
        fun getId(it: MenuItem) = it.orderNumber
    }

    class LoggedInVisibilityFilter(private val isLoggedIn: Boolean) {
        /**
         * Drops login-required items while signed out; when signed in, every item passes.
         */
        fun keepVisibleWhenLoggedIn(it: MenuItem) =
            isLoggedIn || !it.isLoginRequired
    }

    class LoggedInHiddenFilter(private val isLoggedIn: Boolean) {
        /**
         * Drops logout-required items while signed in; when signed out, every item passes.
         */
        fun keepHiddenWhenLoggedIn(it: MenuItem) =
            !isLoggedIn || !it.isLogoutRequired
    }

    class OnlineVisibilityFilter(private val isOnline: Boolean) {
        /**
         * Drops items that require online mode while offline.
         */
        fun keepVisibleWhenOnline(it: MenuItem) =
            isOnline || !it.isOnlineModeRequired
    }

    class OnlineHiddenFilter(private val isOnline: Boolean) {
        /**
         * Drops items that require offline mode while online.
         */
        fun keepHiddenWhenOnline(it: MenuItem) =
            !isOnline || !it.isOfflineModeRequired
    }

    object TvDeviceFilter {
        /**
         * Returns true, keeping the item, only when "ANDROID_TV" is absent from its
         * excludedFromPlatforms.
         */
        fun isTvDevice(it: MenuItem) =
            !it.excludedFromPlatforms.contains("ANDROID_TV")
    }

    companion object {
        private val TAG = MainMenuInteractor::class.java.simpleName
    }
}
