/*
 * Shows one onboarding step built from an OnboardingViewConfig and shares OnboardingViewModel with
 * its activity. onViewCreated fills in the page indicator, titles, back button and background from
 * the config. The first step also shows the formatted phone number and a resend button with a
 * countdown. updateForPage lets a host keep this fragment when only the background changes: it
 * swaps in a new config and reloads the image.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn.onboarding

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ids.LayoutIds
import app.ids.ResourceIds
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.draribex.mobile.domain.interactor.ixdador.onboarding.OnboardingPage
import pl.draribex.mobile.tv.ui.gui.PageIndicator
import pl.draribex.mobile.tv.ui.gui.login.msisdn.ResendButton
import pl.draribex.mobile.tv.utils.RtlHelper
import pl.draribex.mobile.tv.utils.binding.loadImageOfType
import pl.draribex.mobile.tv.utils.fragmentArgument
import pl.galverex.android.i18n.I18nManager

class OnboardingFlowFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so the msisdn that
     * startOnboarding records there can be read here.
     */
    private val viewModel by sharedViewModel<OnboardingViewModel>()

    /**
     * Declared as var so updateForPage can replace it with a copy; newInstance sets it before the
     * fragment is attached.
     */
    private var viewConfig by fragmentArgument<OnboardingViewConfig>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragmentOnboarding, container, false)
    }

    override fun onPause() {
        // Stops the resend countdown while the fragment is paused; the safe calls allow a layout
        // without the button.
        view?.findViewById<ResendButton>(ResourceIds.resendButton)?.cancelTimer()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBackground()

        val pageNumber = viewConfig.pageNumber
        view.findViewById<PageIndicator>(ResourceIds.pageIndicator).apply {
            addIndicators(pageNumber, viewConfig.numPages)
        }
        view.findViewById<TextView>(ResourceIds.stepsTitle).apply {
            // The arguments are the current step and the total, so step 2 of 3 passes "2" and "3".
            text = I18nManager.translate("ONBOARDING_STEPS_TITLE", pageNumber.toString(), viewConfig.numPages.toString())
        }

        view.findViewById<TextView>(ResourceIds.stepSubtitle).apply {
            // The key is built from the page number, so page 2 reads ONBOARDING_STEP_2_SUBTITLE,
            // and each step needs its own translation.
            text = I18nManager.translate("ONBOARDING_STEP_${pageNumber}_SUBTITLE")
            textDirection = if (RtlHelper.isRtl()) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
        }

        // Only the first step shows the phone number and the resend control.
        if (pageNumber == 1) {
            view.findViewById<TextView>(ResourceIds.stepTitle).apply {
                text = I18nManager.translate("ONBOARDING_STEP_${pageNumber}_TITLE",
                        "\n ${PhoneNumberFormatter.formatMsisdn(viewModel.msisdn)}")
            }
            view.findViewById<ResendButton>(ResourceIds.resendButton)?.apply {
                // The block restarts the onboarding session through the view model, then restarts
                // the countdown.
                configure {
                    viewModel.resend()
                    this.startCountdown(viewConfig.resendTimerSeconds)
                }
                // The countdown starts as soon as the step is displayed, from 300 seconds unless
                // the config sets another value.
                startCountdown(viewConfig.resendTimerSeconds)
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(ResourceIds.stepTitle).apply {
                text = I18nManager.translate("ONBOARDING_STEP_${pageNumber}_TITLE")
            }
        }

        view.findViewById<ImageView>(ResourceIds.backButton).setOnClickListener { onBackClicked(it) }
    }

    /**
     * Returns true when this fragment can stay for the given page. For example, while showing step
     * 2 of 3: a page 2 of 3 with a different background URL updates the config, reloads the image
     * and returns true. The same page with the same URL returns true and changes nothing. Page 3
     * of 3 returns false, and the caller must replace the fragment.
     */
    fun updateForPage(page: OnboardingPage): Boolean {
        val currentPageNumber = viewConfig.pageNumber
        val newPageNumber = page.pageNumber
        var isSamePage = true
        if (currentPageNumber == newPageNumber && viewConfig.numPages == page.totalPages &&
            viewConfig.screenBackgroundUri != page.backgroundUrl
        ) {
            // Same step with a new background: keep this fragment and reload the image
            viewConfig = viewConfig.copy(screenBackgroundUri = page.backgroundUrl)
            showBackground()
        } else if (viewConfig.pageNumber != page.pageNumber || viewConfig.numPages != page.totalPages ||
            viewConfig.screenBackgroundUri != page.backgroundUrl
        ) {
            isSamePage = false
        }
        return isSamePage
    }

    private fun showBackground() {
        // Does nothing before the view exists; onViewCreated later loads the image from the stored
        // config.
        view?.findViewById<ImageView>(ResourceIds.backgroundImage)?.let { bgImageView ->
            bgImageView.loadImageOfType(
                Uri.parse(viewConfig.screenBackgroundUri),
                500
            )
        }
    }

    private fun onBackClicked(view: View) {
        // Sends the on-screen back button through the activity's own back handling.
        requireActivity().onBackPressed()
    }

    companion object {
        fun newInstance(viewConfig: OnboardingViewConfig): Fragment {
            return OnboardingFlowFragment().apply {
                this.viewConfig = viewConfig
            }
        }
    }
}
