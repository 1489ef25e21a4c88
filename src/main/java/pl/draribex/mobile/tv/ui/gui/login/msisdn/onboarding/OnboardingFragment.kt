/*
 * Builds the onboarding screen around a shared phone-number input view. It restyles that view for
 * this layout, gives it localized title and subtitle texts and two callbacks, and fills three
 * header and caption pairs from I18nManager. The view model is taken from the host activity's
 * scope through Koin, so it outlives this fragment; its session is cleared only when the fragment
 * detaches from the activity. The other lifecycle overrides only log before calling through to the
 * superclass.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn.onboarding

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.ids.LayoutIds
import app.ids.ResourceIds
import app.ids.ResourceIds2
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.draribex.mobile.tv.ui.gui.KeypadView
import pl.draribex.mobile.tv.ui.gui.login.msisdn.MsisdnInputView
import pl.galverex.android.i18n.I18nManager
import timber.log.Timber

class OnboardingFragment : Fragment() {

    /**
     * sharedViewModel resolves the instance scoped to the host activity, so every fragment of that
     * activity asking for OnboardingViewModel gets the same object and its state.
     */
    private val viewModel: OnboardingViewModel by sharedViewModel()

    /**
     * Left-aligns the title and subtitle and drops the keypad's start constraint, so the shared input
     * view fits the onboarding layout.
     */
    private fun configureViews(msisdnView: MsisdnInputView) {
        msisdnView.findViewById<TextView>(ResourceIds.inputTitle).gravity = Gravity.START
        msisdnView.findViewById<TextView>(ResourceIds.inputSubtitle).gravity = Gravity.START
        msisdnView.findViewById<KeypadView>(ResourceIds.keypad).apply {
            // The cast assumes the keypad's parent is a ConstraintLayout; any other parent type
            // throws ClassCastException here.
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            // The params object is changed in place without a layout request, which works because
            // this runs from onCreateView before the view is first laid out.
            layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutView = inflater.inflate(LayoutIds.fragmentOnboarding, container, false)
        // The first callback passes the value it receives to startOnboarding on the shared view
        // model; the second pops the top back stack entry of the parent fragment manager.
        layoutView.findViewById<MsisdnInputView>(ResourceIds.msisdnInput).apply {
            configureViews(this)
            bind(
                I18nManager.getStringResource(ResourceIds2.msisdnInputTitle),
                I18nManager.getStringResource(ResourceIds2.msisdnInputSubtitle),
                { viewModel.startOnboarding(it) },
                { parentFragmentManager.popBackStack() }
            )
        }

        layoutView.findViewById<TextView>(ResourceIds.firstCaption).setText(I18nManager.getStringResource(ResourceIds2.onboardingFirstCaption))
        layoutView.findViewById<TextView>(ResourceIds.secondCaption).setText(I18nManager.getStringResource(ResourceIds2.onboardingSecondCaption))
        layoutView.findViewById<TextView>(ResourceIds.thirdCaption).setText(I18nManager.getStringResource(ResourceIds2.onboardingThirdCaption))

        layoutView.findViewById<TextView>(ResourceIds.firstHeader).setText(I18nManager.getStringResource(ResourceIds2.onboardingFirstHeader))
        layoutView.findViewById<TextView>(ResourceIds.secondHeader).setText(I18nManager.getStringResource(ResourceIds2.onboardingSecondHeader))
        layoutView.findViewById<TextView>(ResourceIds.thirdHeader).setText(I18nManager.getStringResource(ResourceIds2.onboardingThirdHeader))

        return layoutView
    }

    override fun onDestroyView() {
        Timber.d("ONDESTVIEW")
        super.onDestroyView()
    }

    override fun onDetach() {
        Timber.d("ONDETACH")
        // onDetach runs once, when the fragment leaves the activity, while onDestroyView can run
        // again whenever the view is rebuilt, so the session survives view recreation.
        viewModel.clearSession()
        super.onDetach()
    }

    override fun onPause() {
        Timber.d("ONPAUSE")
        super.onPause()
    }

    override fun onStop() {
        Timber.d("ONSTOP")
        super.onStop()
    }

    companion object
}
