/*
 * Shows the phone-number login screen: it inflates its layout, loads a background image from the
 * fragment-scoped background view model, and binds the MsisdnInputView so that sending calls
 * startLoginSession on the login view model while back pops the parent back stack. An optional
 * number given to newInstance is stored through a fragment-argument delegate and put into the
 * input once the view exists.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.ids.LayoutIds
import app.ids.ResourceIds
import res.StringIds
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.mobile.tv.utils.binding.loadImageOfType
import pl.draribex.mobile.tv.utils.nullableFragmentArgument
import pl.galverex.android.i18n.I18nManager

class MsisdnLoginFragment : Fragment() {

    companion object {
        fun newInstance(phoneNumber: String? = null): Fragment {
            // The number is assigned through the delegated property before the fragment is
            // attached, not passed to a constructor.
            return MsisdnLoginFragment().apply { preEnteredPhoneNumber = phoneNumber }
        }
    }

    /**
     * sharedViewModel scopes this instance to the host activity, so it outlives this fragment and
     * is shared with anything else in that activity that asks for it.
     */
    private val viewModel by sharedViewModel<MsisdnLoginViewModel>()
    private val buttonsViewModel by viewModel<MsisdnLoginBackgroundViewModel>()

    var preEnteredPhoneNumber: String? by nullableFragmentArgument()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(LayoutIds.fragmentMsisdnLogin, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. Each
        // emission looks up the ImageView again and loads it.url with 500 passed to
        // loadImageOfType.
        buttonsViewModel.getBackground().observe(viewLifecycleOwner) {
            view.findViewById<ImageView>(ResourceIds.loginMsisdnBackground)
                .loadImageOfType(Uri.parse(it.url), 500)
        }

        view.findViewById<MsisdnInputView>(ResourceIds.msisdnInputView).bind(
            titleText = I18nManager.getStringResource(StringIds.resIdMsisdnDescription),
            subtitleText = I18nManager.getStringResource(StringIds.resIdMsisdnBottomNote),
            sendAction = { viewModel.startLoginSession(it) },
            backAction = { parentFragmentManager.popBackStack() })

        // Runs after bind, and a null number is passed through unchanged.
        view.findViewById<MsisdnInputView>(ResourceIds.msisdnInputView).setPhoneNumber(preEnteredPhoneNumber)
    }

}
