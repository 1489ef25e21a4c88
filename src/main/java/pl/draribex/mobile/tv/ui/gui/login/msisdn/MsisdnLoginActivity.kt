/*
 * An activity that hosts both the phone number login and the signup onboarding flow in a single
 * fragment container. onCreate shows the intro wall and then observes two view models. Login
 * states drive the progress dialog, the status fragment and the error modals. Onboarding events
 * drive the onboarding flow fragment, which is kept under a fixed tag, and both paths end by
 * opening main and finishing. Modal button ids return through onRetry: 0 opens login input, 1
 * opens signup input, and 2 opens login input prefilled with the number saved in pendingMsisdn.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.dialog.SingleEventLiveData
import app.ids.AnimationIds
import app.ids.ButtonResources
import app.ids.LayoutIds
import app.ids.R
import app.ids.ResourceIds2
import app.progress.ProgressDialogFragment
import network.NetworkException
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.mobile.tv.ui.BaseActivity
import pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalButton
import pl.draribex.mobile.tv.ui.gui.login.msisdn.onboarding.OnboardingViewConfig
import pl.draribex.mobile.tv.ui.gui.login.msisdn.onboarding.OnboardingEvent
import pl.draribex.mobile.tv.ui.gui.login.msisdn.onboarding.OnboardingFlowFragment
import pl.draribex.mobile.tv.ui.gui.login.msisdn.onboarding.OnboardingFragment
import pl.draribex.mobile.tv.ui.gui.login.msisdn.onboarding.OnboardingViewModel
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity
import pl.galverex.android.i18n.I18nManager

class MsisdnLoginActivity : BaseActivity(), ProgressDialogFragment.BackPressListener {
    private val loginViewModel: MsisdnLoginViewModel by viewModel()
    private val onboardingViewModel: OnboardingViewModel by viewModel()

    /**
     * This is captured from the onboarding view model when the number-already-exists dialog is
     * shown; onRetry(2) consumes it and clears it.
     */
    private var pendingMsisdn: String? = null

    companion object {
        /**
         * start and open launch the same plain intent, with no extras or flags.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MsisdnLoginActivity::class.java))
        }

        fun open(context: Context) {
            context.startActivity(Intent(context, MsisdnLoginActivity::class.java))
        }
    }

    /**
     * The safe cast gives null both when no fragment has this tag and when the tagged fragment is
     * of another type.
     */
    private fun findOnboardingFlow(): OnboardingFlowFragment? =
        supportFragmentManager.findFragmentByTag("ONBOARDING_FLOW_FRAGMENT") as? OnboardingFlowFragment

    /**
     * Enter animations are 0, meaning none, and fadeOut is used for both exit and pop exit. A back
     * stack entry named after the tag lets back undo the replace; wall and onboarding screens pass
     * false so back cannot return to them.
     */
    private fun replaceFragment(
        fragment: Fragment,
        tag: String,
        addToBackStack: Boolean = true,
    ) {
        val tx = supportFragmentManager.beginTransaction()
            .setCustomAnimations(0, AnimationIds.fadeOut, 0, AnimationIds.fadeOut)
            .replace(R.id.fragmentContainer, fragment, tag)
        if (addToBackStack) tx.addToBackStack(tag)
        tx.commit()
    }

    override fun getPlaybackState(): SingleEventLiveData<Throwable> = loginViewModel.liveEvents

    /**
     * Backing out of the progress dialog cancels any pending login and also clears the onboarding
     * session, whichever flow is running.
     */
    override fun onDialogBackPressed(): Boolean {
        loginViewModel.cancelLogin()
        onboardingViewModel.clearSession()
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityMsisdnLogin)
        // This is called regardless of savedInstanceState, so a recreated activity also replaces
        // whatever fragment was restored with the wall.
        showIntroFragment()

        observeViewModels()
    }

    override fun onPause() {
        // The session is cleared on every pause, so onboarding progress does not outlive the
        // activity leaving the foreground.
        onboardingViewModel.clearSession()
        super.onPause()
    }

    private fun observeViewModels() {
        loginViewModel.stateLiveData.observe(this) { state ->
            when (state) {
                is MsisdnLoginViewModel.LoginState.ResendRequested -> {
                    // The resending flag suppresses the progress dialog, so a resend keeps the
                    // current screen without a blocking overlay.
                    if (!state.resending) {
                        ProgressDialogFragment.show(
                            supportFragmentManager,
                            ButtonResources.progressDialogBackground
                        )
                    }
                }

                is MsisdnLoginViewModel.LoginState.CodeSent -> {
                    if (!state.resending) {
                        // On the first send, the status fragment is pushed on the back stack with
                        // the countdown seconds, and then the dialog is dismissed; a resend leaves
                        // the existing status fragment in place.
                        replaceFragment(
                            MsisdnLoginStatusFragment.newInstance(state.seconds),
                            MsisdnLoginStatusFragment.getTag()
                        )
                        ProgressDialogFragment.dismiss(supportFragmentManager)
                    }
                }

                is MsisdnLoginViewModel.LoginState.Error -> {
                    val i18n = I18nManager
                    // These ids come back through onRetry: 1 leads to signup input and 0 leads to
                    // login input.
                    val buttons = listOf(
                        ModalButton(
                            1,
                            i18n.getStringResource(ResourceIds2.signUp)
                        ),
                        ModalButton(
                            0,
                            i18n.getStringResource(ResourceIds2.logIn)
                        )
                    )
                    showErrorMessage(
                        this,
                        state.exception,
                        customButtons = buttons,
                        listener = this
                    )
                    ProgressDialogFragment.dismiss(supportFragmentManager)
                }

                is MsisdnLoginViewModel.LoginState.Loading -> {
                    // The Loading state is handled here as a completed login: it opens main and
                    // closes this activity.
                    openMainAndFinish()
                }

                is MsisdnLoginViewModel.LoginState.Idle -> {}
            }
        }

        onboardingViewModel.events.observe(this) { ev ->
            when (ev) {
                is OnboardingEvent.Loading -> {
                    ProgressDialogFragment.show(
                        supportFragmentManager,
                        ButtonResources.progressDialogBackground
                    )
                }

                is OnboardingEvent.PageLoaded -> {
                    val page = ev.onboardingPage
                    // If a flow fragment exists and is visible, it tries to apply the page in
                    // place, for example page 2 of 4. A new flow fragment replaces the container
                    // when updateForPage returns false, when the flow is hidden, or when none
                    // exists. That replace is never added to the back stack.
                    val flow = findOnboardingFlow()

                    if (flow != null) {
                        if (flow.isVisible) {
                            val applied = flow.updateForPage(page)
                            if (!applied) {
                                replaceFragment(
                                    OnboardingFlowFragment.newInstance(
                                        OnboardingViewConfig(
                                            pageNumber = page.pageNumber,
                                            numPages = page.totalPages,
                                            screenBackgroundUri = page.backgroundUrl,
                                        )
                                    ),
                                    "ONBOARDING_FLOW_FRAGMENT",
                                    addToBackStack = false
                                )
                            }
                        } else {
                            replaceFragment(
                                OnboardingFlowFragment.newInstance(
                                    OnboardingViewConfig(
                                        pageNumber = page.pageNumber,
                                        numPages = page.totalPages,
                                        screenBackgroundUri = page.backgroundUrl,
                                    )
                                ),
                                "ONBOARDING_FLOW_FRAGMENT",
                                addToBackStack = false
                            )
                        }
                    } else {
                        replaceFragment(
                            OnboardingFlowFragment.newInstance(
                                OnboardingViewConfig(
                                    pageNumber = page.pageNumber,
                                    numPages = page.totalPages,
                                    screenBackgroundUri = page.backgroundUrl,
                                )
                            ),
                            "ONBOARDING_FLOW_FRAGMENT",
                            addToBackStack = false
                        )
                    }

                    // The dialog shown for OnboardingEvent.Loading is dismissed in every branch
                    // once the page has been handled.
                    ProgressDialogFragment.dismiss(supportFragmentManager)
                }

                is OnboardingEvent.LoginSuccess -> {
                    // The session is cleared before leaving, matching onPause, so no onboarding
                    // state carries into main.
                    onboardingViewModel.clearSession()
                    openMainAndFinish()
                }

                is OnboardingEvent.Error -> {
                    val error = ev.exception
                    // Only the subscriber-number-exists network error gets the single-button
                    // dialog that offers login with that number; every other error gets the
                    // generic message.
                    if (error is NetworkException && error.errorType == NetworkException.ErrorType.SUBSCRIBER_MSISDN_EXISTS) {
                        showErrorDialog(error)
                    } else {
                        showErrorMessage(
                            this,
                            error,
                            listener = this
                        )
                    }
                    onboardingViewModel.clearSession()
                    // After an error the flow fragment is removed and the session cleared. The
                    // removal commits asynchronously and is not added to the back stack.
                    findOnboardingFlow()?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
                    ProgressDialogFragment.dismiss(supportFragmentManager)
                }
            }
        }
    }

    /**
     * Ids not listed here are ignored. Id 2 reads pendingMsisdn before clearing it, so a later
     * retry with id 2 gets no prefill.
     */
    override fun onRetry(index: Int) {
        when (index) {
            0 -> showLoginMsisdn()
            1 -> resetAndShowSignupInput()
            2 -> {
                showLoginMsisdn(pendingMsisdn)
                pendingMsisdn = null
            }
        }
    }

    /**
     * Any error reported through this callback sends the user back to the intro wall.
     */
    override fun onError(exception: Throwable) {
        showIntroFragment()
    }

    private fun openMainAndFinish() {
        MainActivity.start(this)
        // Finishing means back from main does not return to the login screens.
        finish()
    }

    private fun showIntroFragment() {
        replaceFragment(
            MsisdnLoginWallFragment(),
            MsisdnLoginWallFragment.getTag(),
            addToBackStack = false
        )
    }

    fun showSignupMsisdnInput() {
        replaceFragment(OnboardingFragment(), "SIGNUP_MSISDN_INPUT_FRAGMENT")
    }

    fun showLoginMsisdnInput() {
        replaceFragment(MsisdnLoginFragment.newInstance(), "LOGIN_MSISDN_INPUT")
    }

    private fun showLoginMsisdn(phoneNumber: String? = null) {
        // The existing login input is popped first, so repeated retries do not stack several
        // copies of it.
        removeLoginMsisdnInput()
        replaceFragment(MsisdnLoginFragment.newInstance(phoneNumber), "LOGIN_MSISDN_INPUT")
    }

    private fun showErrorDialog(throwable: Throwable) {
        pendingMsisdn = onboardingViewModel.msisdn
        showErrorMessage(
            this,
            throwable,
            customButtons = listOf(
                ModalButton(
                    id = 2,
                    title = I18nManager
                        .getStringResource(ResourceIds2.logInWithNumber)
                )
            ),
            listener = this
        )
    }

    /**
     * popBackStackImmediate pops whatever entry is on top, not specifically this tagged one. It
     * only runs when a fragment with that tag is currently found.
     */
    private fun removeLoginMsisdnInput() {
        val currentFragment = supportFragmentManager.findFragmentByTag(
            "LOGIN_MSISDN_INPUT"
        )
        if (currentFragment != null) {
            supportFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * This follows the same pop-then-replace order as showLoginMsisdn, but shows the signup input
     * with a fresh fragment.
     */
    private fun resetAndShowSignupInput() {
        removeLoginMsisdnInput()
        replaceFragment(OnboardingFragment(), "SIGNUP_MSISDN_INPUT_FRAGMENT")
    }
}
