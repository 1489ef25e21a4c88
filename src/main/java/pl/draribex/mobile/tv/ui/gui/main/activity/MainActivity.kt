/*
 * Hosts the TV main screen: a side menu plus one content container, menu_navigation_content, whose
 * fragment is swapped as destinations are chosen. Menu clicks and public calls go through
 * navigateTo, which either acts directly (exit dialog, search, code login, details, logout
 * confirmation) or builds a fragment in createFragment. That fragment then replaces the content at
 * top level or is stacked on the back stack. Several view models drive the screen through LiveData
 * observers registered once in onCreate, after the binding exists. Focus moves between menu and
 * content through the background view, which is focusable only while a swap is in progress.
 */
package pl.draribex.mobile.tv.ui.gui.main.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import analytics.PlacementType
import app.databinding.NavigationLoadingBinding
import app.menu.Deeplink
import menu.DeeplinkDestination
import app.menu.Profile
import app.network.LiveStreamRepository
import pl.draribex.mobile.domain.analytics.crashlytics.CrashlyticsLogger
import pl.draribex.mobile.domain.analytics.crashlytics.exception.MenuCannotOpenItemException
import pl.draribex.mobile.tv.ui.BaseActivity
import pl.draribex.mobile.tv.ui.ConfirmDialogs
import pl.draribex.mobile.tv.ui.gui.core.menu.MenuNavigationView
import pl.draribex.mobile.tv.ui.gui.details.RaspDetailActivity
import pl.draribex.mobile.tv.ui.gui.epg.EpgFragment
import pl.draribex.mobile.tv.ui.gui.login.LoginWithCodeActivity
import pl.draribex.mobile.tv.ui.gui.main.MainFragment
import pl.draribex.mobile.tv.ui.gui.main.MainViewModel
import pl.draribex.mobile.tv.ui.gui.menu.MenuViewModel
import pl.draribex.mobile.tv.ui.gui.mylist.MyListFragment
import pl.draribex.mobile.tv.ui.gui.myaccount.MyAccountFragment
import pl.draribex.mobile.tv.ui.gui.bundles.BundlesFragment
import pl.draribex.mobile.tv.ui.gui.details.collection.CollectionFragment
import pl.draribex.mobile.tv.ui.gui.profile.ProfileManagementViewModel
import pl.draribex.mobile.tv.ui.gui.sections.CatalogSectionFragment
import pl.draribex.mobile.tv.ui.gui.settings.SettingsPagerFragment
import pl.draribex.mobile.tv.ui.gui.tools.DevToolsActivity
import pl.draribex.mobile.tv.ui.gui.update.UpdateChecker
import pl.draribex.mobile.tv.ui.profile.ProfileListFragment
import pl.galverex.android.i18n.I18nManager
import profile.presenters.ProfileUiModel
import resources.R
import logging.Logger

/**
 * The overrides refresh and getPlaybackState serve MainActivityCallbacks. onBackPressed chooses
 * between closing a stacked screen, bringing the menu back and hiding it.
 */
class MainActivity : BaseActivity(), MainActivityCallbacks {
    private val viewModel: MainViewModel by viewModel()
    /**
     * Assigned in onCreate, so every method that reads it is only valid after that.
     */
    lateinit var binding: NavigationLoadingBinding

    /**
     * The same object as binding.menuView, set in onCreate. Callers use safe calls, so they do
     * nothing while it is null.
     */
    private var menuView: MenuNavigationView? = null

    private val menuViewModel: MenuViewModel by viewModel()

    private val profileViewModel: ProfileManagementViewModel by viewModel()

    private val sessionViewModel: LiveStreamRepository by inject()

    /**
     * Stays null until the first signInStatus emission; see that observer.
     */
    private var signedState: Boolean? = null

    private val updateChecker: UpdateChecker by lazy { UpdateChecker() }

    private val userStateNotifier: MainActivityNavigator = MainActivityNavigator()

    /**
     * Set by refresh. It is cleared either by the next navigateTo, which it swallows, or by the
     * menu's third bind callback.
     */
    var navigationLocked: Boolean = false

    /**
     * The last destination opened at top level. closeAdditionalFragment uses it to re-highlight
     * the menu item.
     */
    private var currentDeeplink: Deeplink = Deeplink.HomeDeeplink

    /**
     * Maps a deeplink to its content fragment. Kinds handled directly in navigateTo, or without a
     * screen, are logged to Crashlytics and give null. Both replaceFragment and
     * addAdditionalFragment ignore a null result.
     */
    private fun createFragment(deeplink: Deeplink): Fragment? {
        Logger.d("createFragment $deeplink")
        return when (deeplink) {
            is Deeplink.HomeDeeplink -> selectOnlineFragment(CatalogSectionFragment.newInstance("main"))
            is Deeplink.CatalogDeeplink -> CatalogSectionFragment.newInstance(deeplink.label)
            is Deeplink.SectionDeeplink -> CollectionFragment.newInstance(deeplink.sectionId.toInt())
            is Deeplink.MyListDeeplink -> MyListFragment.newInstance()
            is Deeplink.SettingsDeeplink -> SettingsPagerFragment.create()
            is Deeplink.MyAccountDeeplink -> MyAccountFragment()
            is Deeplink.OfflineDeeplink -> MainFragment()
            is Deeplink.BundlesDeeplink -> BundlesFragment()
            is Deeplink.EpgDeeplink -> {
                EpgFragment.newInstance(deeplink.mainCategoryId)
            }
            is Deeplink.ProfilesDeeplink -> {
                return ProfileListFragment.newInstance()
            }
            is Deeplink.SearchDeeplink,
            is Deeplink.DetailDeeplink,
            is Deeplink.FavouriteDeeplink,
            is Deeplink.PurchasedDeeplink,
            is Deeplink.MyDataDeeplink,
            is Deeplink.ConditionsDeeplink,
            is Deeplink.DiagnosticDeeplink,
            is Deeplink.LogoutDeeplink,
            is Deeplink.LanguageDeeplink,
            is Deeplink.HelpDeeplink,
            is Deeplink.FaqDeeplink,
            is Deeplink.LoginDeeplink,
            is Deeplink.WatchedDeeplink,
            is Deeplink.RulesDeeplink,
            is Deeplink.SelfServiceDeeplink,
            is Deeplink.SubscriptionsDeeplink,
            is Deeplink.BookmarkDeeplink,
            is Deeplink.KidsProfileDeeplink,
            is Deeplink.CloseAppDeeplink, is Deeplink.EpgChannelListDeeplink, is Deeplink.GeneralDeeplink,
            is Deeplink.MyMoviesDeeplink, is Deeplink.ChangePinDeeplink, is Deeplink.NotificationDeeplink,
            is Deeplink.AppsDeeplink, is Deeplink.WatchDeeplink, is Deeplink.ForcedKidModeDeeplink,
            is Deeplink.NavigationDeeplink, is Deeplink.BaseDeeplink, is Deeplink.CustomDeeplink,
            is Deeplink.UntypedDeeplink, is Deeplink.ExternalDeeplink, is Deeplink.GenericDeeplink,
            is Deeplink.PlainDeeplink, is Deeplink.NestedDeeplink, is Deeplink.UnknownDeeplink -> {
                // This only logs the problem; with the null result the current content stays on
                // screen.
                CrashlyticsLogger.logMessageException(
                    "Could not open item from menu - ${deeplink.javaClass}",
                    MenuCannotOpenItemException()
                )
                null
            }
        }
    }

    /**
     * Sets both focus flags together, and executePendingBindings applies pending binding updates
     * at once.
     */
    private fun setContentFocusable(focused: Boolean) {
        binding.background.isFocusable = focused
        binding.background.isFocusableInTouchMode = focused
        binding.executePendingBindings()
    }

    private fun focusMenu() {
        menuView?.menu?.requestFocus()
    }

    /** Lets a screen hand focus back to the menu when it goes away. */
    fun requestMenuFocusStatic(requestFocus: Boolean) {
        // A false argument does nothing.
        if (requestFocus) focusMenu()
    }

    private fun checkSignedState() {
        // Returns quietly when the menu has no profile state yet; Profile.empty is also never
        // selected.
        val menuProfile = menuViewModel.uiState.value ?: return
        if (menuProfile != Profile.empty) {
            profileViewModel.selectProfile(ProfileUiModel(menuProfile))
        }
    }

    /**
     * The background takes focus so focus leaves the menu during a swap. Once it loses focus, for
     * example to the new content, it turns unfocusable again and cannot be landed on later.
     */
    private fun prepareContentFocus() {
        setContentFocusable(true)
        binding.background.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                setContentFocusable(false)
            }
        }
        binding.background.requestFocus()
    }

    /**
     * Replaces the content without adding a back stack entry, so Back will not return to the
     * previous top-level screen.
     */
    private fun replaceFragment(replaceWith: Fragment?) {
        if (replaceWith == null) return
        prepareContentFocus()
        try {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.menu_navigation_content, replaceWith)
                .apply {
                    // Content focus is requested only after the transaction has been committed.
                    runOnCommit { binding.menuView.content.requestFocus() }
                }.commit()
        } catch (ex: Exception) {
            Logger.e(ex)
        }
    }

    /**
     * The tag and the back stack entry let hasAdditionalFragment and onBackPressed find and pop
     * this screen. Focus goes to the content after a delay here, not on commit.
     */
    private fun addAdditionalFragment(additionalFragment: Fragment?) {
        if (additionalFragment == null) return
        prepareContentFocus()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.menu_navigation_content, additionalFragment, "ADDITIONAL_FRAGMENT_TAG")
            .addToBackStack(null)
            .commit()
        focusContentDelayed()
    }

    private fun focusContentDelayed() {
        // The job runs in lifecycleScope, so it is cancelled if the activity is destroyed before
        // the 200 ms pass.
        lifecycleScope.launch {
            delay(200)
            binding.menuView.content.requestFocus()
        }
    }

    private fun observeViewModels() {
        menuViewModel.menuItems.observe(this) {
            // The menu is rebound on every emission, with the lock state at that moment. The three
            // callbacks handle an item click, the developer tools entry and releasing the
            // navigation lock.
            binding.menuView.menu.bind(
                it,
                navigationLocked,
                { clickedMenuItem ->
                    navigateTo(clickedMenuItem.icon)
                    menuViewModel.trackMenuClick(PlacementType.Menu, clickedMenuItem.title)
                },
                {
                    Toast.makeText(this, "Develop debug view", Toast.LENGTH_SHORT).show()
                    DevToolsActivity.start(this)
                },
                {
                    navigationLocked = false
                }
            )
        }
        // Any emission, whatever its value, switches to the offline screen.
        menuViewModel.liveEvents.observe(this) { navigateTo(Deeplink.OfflineDeeplink) }
        navigationViewModel.fragmentData.observe(this) { fragmentData -> replaceFragment(fragmentData.fragment) }
        navigationViewModel.navigationEvents.observe(this) { detailData -> RaspDetailActivity.start(this, detailData.id) }
        navigationViewModel.pendingHide.observe(this) { showHomeFragment() }
        viewModel.signInStatus.observe(this) { signedIn ->
            val currentState = signedState
            Logger.d("userSignedState.observe signedState=$signedIn current=$currentState")
            // The first emission only records the state, because signedState is still null. Login
            // opens only when a later emission signs out; a sign-in (the menu's code login) keeps
            // this screen, whose menu follows the sign-in state.
            if (signedState == true && !signedIn) userStateNotifier.navigateToLogin(this)
            signedState = signedIn
        }
        profileViewModel.navigationEventsProperty.observe(this) {
            // Any profile navigation event rebuilds the whole activity, including the binding and
            // these observers.
            recreate()
        }
    }

    /**
     * Shows the menu tab first, then focuses the menu on the next pass of the view's message
     * queue.
     */
    private fun focusMenuDelayed() {
        updateMenuTab(true)
        binding.root.post { focusMenu() }
    }

    private fun showExitDialog() {
        // The negative button, labelled ok, closes the activity; the positive one, labelled
        // cancel, only dismisses the dialog.
        val dialog = AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
            .setTitle(I18nManager.getString(R.string.exit_application))
            .setNegativeButton(I18nManager.getString(R.string.ok)) { _, _ -> finish() }
            .setPositiveButton(I18nManager.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .create()

        // Focusing the negative button on show makes the closing choice the preselected one.
        dialog.setOnShowListener {
            dialog
                .getButton(AlertDialog.BUTTON_NEGATIVE)
                .requestFocus()
        }
        dialog.show()
    }

    /**
     * Highlights Home and replaces the content. It neither pops the back stack nor changes
     * currentDeeplink.
     */
    private fun showHomeFragment() {
        val homeDeeplink = Deeplink.HomeDeeplink
        menuView?.menu?.applyDeeplinkToAdapter(homeDeeplink)
        replaceFragment(createFragment(homeDeeplink))
    }

    /**
     * With additional = true a screen such as a catalog is stacked over the current one. With
     * false the stack is cleared, currentDeeplink is updated and the content is replaced.
     */
    internal fun navigateTo(deeplink: Deeplink, additional: Boolean = false) {
        // While locked, one navigation request is skipped and the lock is released.
        if (!navigationLocked) {
            when (deeplink) {
                is Deeplink.CloseAppDeeplink -> showExitDialog()
                is Deeplink.KidsProfileDeeplink -> checkSignedState()
                is Deeplink.LogoutDeeplink -> showDebugDialog()
                is Deeplink.SearchDeeplink -> navigationViewModel.requestSearch()
                is Deeplink.LoginDeeplink -> LoginWithCodeActivity.start(this)
                is Deeplink.DetailDeeplink -> {
                    navigationViewModel.handleDeeplink(deeplink)
                }
                else ->
                    if (additional) {
                        addAdditionalFragment(createFragment(deeplink))
                    } else {
                        // Pops stacked screens first so the new top-level screen is not left
                        // beneath them.
                        popAllFragments()
                        currentDeeplink = deeplink
                        replaceFragment(createFragment(deeplink))
                    }
            }
        } else {
            navigationLocked = false
        }
    }

    private fun selectOnlineFragment(onlineFragment: Fragment): Fragment {
        // While the network state is unknown (null), the online screen is shown. Only a known
        // offline state swaps it for MainFragment.
        val isOnline = sessionViewModel.getNetworkState().blockingFirst() ?: return onlineFragment
        return if (!isOnline) MainFragment() else onlineFragment
    }

    private fun popAllFragments() {
        (supportFragmentManager.backStackEntryCount downTo 1).forEach {
            supportFragmentManager.popBackStack()
        }
    }

    private fun hasAdditionalFragment(): Boolean {
        // Checks the fragments currently attached for the tag set in addAdditionalFragment.
        return supportFragmentManager.fragments.any { it.tag == "ADDITIONAL_FRAGMENT_TAG" }
    }

    private fun isMenuOpen(): Boolean {
        // The menu counts as open when one of its children holds focus; it reads as false while
        // menuView is null.
        val isMenuOpen = menuView?.menu?.hasFocusedChild()
        return isMenuOpen ?: false
    }

    private fun isMenuTabVisible(): Boolean {
        // Returns isMenuHidden as it stands; when it is true, onBackPressed shows the tab and
        // focuses it.
        return binding.menuView.isMenuHidden
    }

    private fun closeAdditionalFragment() {
        prepareContentFocus()
        // The pop is queued, so the count read next still includes the entry being closed. A count
        // of 1 means that entry was the last one, and the top-level item is highlighted again.
        supportFragmentManager.popBackStack()
        if (supportFragmentManager.backStackEntryCount <= 1) {
            menuView?.menu?.applyDeeplinkToAdapter(currentDeeplink, false)
        }
        focusContentDelayed()
    }

    fun hideMenuTab() {
        binding.menuView.notifyUserNavigatedOut()
    }

    /**
     * A catalog destination highlights the Profiles item and is stacked; any other destination
     * highlights itself and opens at top level.
     */
    fun openWebUrl(webUrl: Deeplink) {
        if (webUrl.destination == DeeplinkDestination.catalog) {
            menuView?.menu?.applyDeeplinkToAdapter(Deeplink.ProfilesDeeplink, false)
            navigateTo(webUrl, true)
        } else {
            menuView?.menu?.applyDeeplinkToAdapter(webUrl, false)
            navigateTo(webUrl, false)
        }
    }

    fun showDebugDialog() {
        // viewModel.logout runs only if the confirmation is accepted.
        ConfirmDialogs.showConfirm(this) { viewModel.logout() }
    }

    override fun getPlaybackState() = viewModel.liveEvents

    fun setShouldShowMenuTab(showMenuTab: Boolean) {
        binding.menuView.shouldShowMenuTab = showMenuTab
    }

    override fun refresh() {
        // The lock is set before the refresh, so the next navigateTo after this call is skipped.
        navigationLocked = true
        menuViewModel.refresh()
    }

    fun updateMenuTab(show: Boolean, showFirstTime: Boolean = false) {
        binding.menuView.updateMenuTab(show, showFirstTime)
    }

    fun setLogoVisible(show: Boolean) {
        binding.logo.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The checks run in this order: close a stacked screen, show a hidden menu tab, focus an
     * unfocused menu, and hide the tab only when the user may exit. Otherwise Back does nothing.
     */
    override fun onBackPressed() {
        if (hasAdditionalFragment()) {
            closeAdditionalFragment()
        } else {
            if (isMenuTabVisible()) {
                focusMenuDelayed()
            } else {
                if (!isMenuOpen()) {
                    focusMenu()
                } else if (isMenuOpen() && viewModel.isUserCanExit) {
                    hideMenuTab()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters here: binding must exist before menuView is taken from it and before
        // the observers run.
        binding = DataBindingUtil.setContentView(this, R.layout.main_activity)
        binding.loadingView.setVisibility(View.GONE)
        // The background starts unfocusable until prepareContentFocus enables it.
        binding.background.isFocusable = false
        binding.background.isFocusableInTouchMode = false
        // Without a lifecycle owner the binding would not observe LiveData in the layout.
        binding.setLifecycleOwner(this)
        binding.executePendingBindings()
        menuView = binding.menuView
        viewModel.onActivityCreated()
        menuViewModel.trackMainMenu()
        observeViewModels()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only a MAIN intent whose first category is HOME clears the pending hide.
        if (intent != null && Intent.ACTION_MAIN == intent.action && intent.categories?.firstOrNull() == Intent.CATEGORY_HOME) {
            navigationViewModel.clearPendingHide()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on the first start.
        updateChecker.checkForUpdate(this)
    }

    companion object {
        fun start(context: Context) {
            Logger.d("start()")
            val intent = Intent(context, MainActivity::class.java)
            // NEW_TASK with CLEAR_TASK makes this activity the root of a new task and clears
            // earlier activities. NEW_TASK also lets a non-activity context start it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }
}
