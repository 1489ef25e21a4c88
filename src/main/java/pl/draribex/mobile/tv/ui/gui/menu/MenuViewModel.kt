/*
 * Builds the main menu model from the menu stream plus the current and kids profiles, and pushes
 * it through a subject exposed as LiveData that keeps only the latest value. trackMainMenu first
 * resets earlier subscriptions and waits for a forced menu update to complete. It then recomputes
 * items, selection and spacing each time any of the three sources emits. The kids profile is also
 * posted separately as uiState, which starts from Profile.empty.
 */
package pl.draribex.mobile.tv.ui.gui.menu

import analyticslisteners.AnalyticsController
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import listeners.ProductClickListener
import app.menu.Deeplink
import app.menu.MenuItem
import app.menu.Profile
import pl.draribex.mobile.domain.interactor.ixdador.MainMenuInteractor
import pl.draribex.mobile.domain.interactor.ixdador.MainMenuUpdateUseCase
import pl.draribex.mobile.domain.interactor.ixdador.live.IxdaDorItemHolder
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetCurrentProfileUseCase
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetKidsProfileUseCase
import pl.draribex.mobile.tv.ui.AnalyticsWrapper
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import pl.draribex.mobile.tv.ui.gui.core.menu.MenuUiModel
import pl.draribex.mobile.tv.ui.toLiveData
import timber.log.Timber

class MenuViewModel(
    private val trackMainMenuUseCase: MainMenuInteractor,
    private val updateMainMenuUseCase: MainMenuUpdateUseCase,
    private val refreshIsLiveAvailableUseCase: IxdaDorItemHolder,
    private val getProfileUseCase: GetCurrentProfileUseCase,
    private val getKidsProfileIfExistsUseCase: GetKidsProfileUseCase,
    analyticsController: AnalyticsController,
) : BaseAnalyticsViewModel(AnalyticsWrapper(analyticsController)),
    ProductClickListener {

    private val menuSubject = PublishSubject.create<MenuUiModel>()
    val menuItems: LiveData<MenuUiModel> = menuSubject.toLiveData(BackpressureStrategy.LATEST)
    private val uiStateData = MutableLiveData(Profile.empty)

    val uiState: LiveData<Profile>
        get() = uiStateData

    /**
     * Created on first use, which happens inside the first menu mapping.
     */
    private val menuPager: MenuProvider by lazy { MenuProviderFactory().createMenuProvider() }

    fun refresh() {
        trackMainMenu()
    }

    /**
     * True only when a kids profile exists and the active profile is not itself a kid profile.
     */
    private fun shouldRefresh(kidsProfile: Profile, profile: Profile): Boolean {
        return kidsProfile != Profile.empty && !profile.isKid
    }

    fun trackMainMenu() {
        // Clearing first stops an earlier call's streams from still feeding menuSubject. It also
        // disposes any other subscription held in disposables.
        disposables.clear()

        val updateMenu = updateMainMenuUseCase.updateMainMenu(true)
        val observeMenu = trackMainMenuUseCase.observeMenu()
        // A failed profile lookup falls back to Profile.empty, so it cannot end the combined
        // stream.
        val getCurrentProfile =
            getProfileUseCase.getCurrentProfile().toObservable().onErrorResumeNext(Observable.just(Profile.empty))
        val getKidsProfile =
            getKidsProfileIfExistsUseCase.getKidsProfile().toObservable().onErrorResumeNext(Observable.just(Profile.empty))

        // Emits nothing until the menu and both profiles have each emitted once, then emits again
        // on every later change.
        val combinedUseCases = Observable.combineLatest(
            observeMenu,
            getCurrentProfile,
            getKidsProfile, { menu, currentProfile, kidProfile -> Triple(menu, currentProfile, kidProfile) }
        )

        updateMenu.andThen(
            combinedUseCases.map { (menu, currentProfile, kidProfile) ->
                uiStateData.postValue(kidProfile)
                val userMenuItems: List<MenuItem> = menu.menuItems
                val mMenuItems =
                    userMenuItems.map { MenuItemMapper.mapItem(it, currentProfile, kidProfile) }.filterNot {
                        it.icon == Deeplink.KidsProfileDeeplink && kidProfile == Profile.empty
                    }
                // The first build selects the Home item's order number, or 0 if there is no Home
                // item. Later builds keep whatever selection the last model held.
                val selectedItemId = if (menuItems.value == null) {
                    userMenuItems.firstOrNull { it.deeplink == Deeplink.HomeDeeplink }?.orderNumber ?: 0
                } else menuItems.value!!.selectedItemId
                // topBottomAlignPosition counts back from the end of the list by the provider's
                // default index; for example, 8 items with a default index of 2 give 6.
                MenuUiModel(
                    items = mMenuItems,
                    selectedItemId = selectedItemId,
                    positionalSpacings = menuPager.buildItems(
                        shouldRefresh(kidProfile, currentProfile),
                        userMenuItems.size
                    ),
                    topBottomAlignPosition = userMenuItems.size - menuPager.getDefaultIndex()
                )
            }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("menu - $it")
                    menuSubject.onNext(it)
                },
                {
                    liveEvents.setNullValue()
                    Timber.e(it)
                }
            )
            .addTo(disposables)
    }
}
