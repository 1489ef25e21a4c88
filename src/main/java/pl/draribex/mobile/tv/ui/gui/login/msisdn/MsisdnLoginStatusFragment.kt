/*
 * Shows the screen that follows sending a code: a background image, the formatted number the code
 * went to, and a resend button with a countdown. The timeout is passed to newInstance and kept in
 * viewConfig as a fragment argument. The login view model comes from sharedViewModel, so it is the
 * activity-scoped instance that already holds the msisdn and handles resend and cancel. The
 * background view model is scoped to this fragment. Every pause cancels the login and the
 * countdown.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.mobile.tv.R
import pl.draribex.mobile.tv.ui.gui.login.msisdn.onboarding.PhoneNumberFormatter
import pl.draribex.mobile.tv.utils.RtlHelper
import pl.draribex.mobile.tv.utils.binding.loadImageOfType
import pl.draribex.mobile.tv.utils.fragmentArgument
import pl.galverex.android.i18n.I18nManager

class MsisdnLoginStatusFragment : Fragment() {

    companion object {
        private const val TAG = "MSISDN_LOGIN_STATUS"

        /**
         * viewConfig is set before the fragment is attached, so onViewCreated can read the
         * timeout.
         */
        fun newInstance(resendButtonTimeoutSecs: Long) = MsisdnLoginStatusFragment().apply {
            viewConfig = MsisdnLoginStatusFragmentViewConfig(resendButtonTimeoutSecs)
        }

        fun getTag() = TAG
    }

    private val viewModel: MsisdnLoginViewModel by sharedViewModel()

    private val backgroundViewModel: MsisdnLoginStatusBackgroundViewModel by viewModel()

    var viewConfig: MsisdnLoginStatusFragmentViewConfig by fragmentArgument()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.msisdn_login_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup background:
        backgroundViewModel.getBackground().observe(viewLifecycleOwner) {
            // Each new background replaces the image; observing with viewLifecycleOwner stops
            // updates once the view is destroyed.
            view.findViewById<ImageView>(R.id.loginMsisdnBackground).loadImageOfType(Uri.parse(it.url), 500)
        }

        view.findViewById<TextView>(R.id.title).text = I18nManager.getString(R.string.msisdn_login_status_header)
        // The prefix text and the formatted msisdn are split by a newline, which puts the number
        // on its own line.
        view.findViewById<TextView>(R.id.header).text =
            "${I18nManager.getString(R.string.msisdn_login_status_code_sent_to)}\n ${PhoneNumberFormatter.formatMsisdn(viewModel.msisdn)}"

        view.findViewById<TextView>(R.id.subtitle).apply {
            text = I18nManager.getString(R.string.msisdn_login_status_information)

            // The subtitle's direction follows RtlHelper, not the text's content.
            textDirection =
                if (RtlHelper.isRtl()) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
        }

        // A click resends the code and restarts the countdown with the same timeout. The countdown
        // is also started here, so the wait begins as soon as the screen shows.
        view.findViewById<ResendButton>(R.id.resend)?.let {
            it.configure {
                viewModel.resendCode()
                it.startCountdown(viewConfig.resendTimerSecs)
            }
            it.startCountdown(viewConfig.resendTimerSecs)
        }
    }

    /**
     * view can already be null here, hence the safe calls. The login is cancelled even when the
     * button is not found.
     */
    private fun stopResendTimer() {
        viewModel.cancelLogin()
        view?.findViewById<ResendButton>(R.id.resend)?.cancelTimer()
    }

    /**
     * Nothing restarts the countdown on resume, because it is only started in onViewCreated.
     */
    override fun onPause() {
        stopResendTimer()
        super.onPause()
    }
}
