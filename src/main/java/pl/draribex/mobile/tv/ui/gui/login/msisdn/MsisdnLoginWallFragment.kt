/*
 * Shows the entry wall before login: a title, a header, a video background, and buttons that hand
 * off to the activity's login or signup input. The background arrives as LiveData, and the
 * observer starts playback on the first value and on each later one. The player is destroyed on
 * every pause. playerDestroyed records that, so onResume can replay the last known background. A
 * freshly created view clears the flag, because its observer already starts playback.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackground
import pl.draribex.mobile.tv.R
import pl.draribex.mobile.tv.ui.gui.login.msisdn.MsisdnLoginActivity
import pl.galverex.android.i18n.I18nManager
import pl.galverex.androidtv.catalog.ui.preview.video.MediaSourceDescription
import pl.galverex.preview.DefaultVideoPreview

class MsisdnLoginWallFragment : Fragment() {
    companion object {
        private const val TAG = "LOGIN_MSISDN_WALL"

        fun getTag() = TAG
    }

    private val viewModel: MsisdnLoginWallBackgroundViewModel by inject()

    /**
     * False on the first resume, so playback is started only by the observer and not twice.
     */
    private var playerDestroyed = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.msisdn_login_wall, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the view is recreated after a pause, the observer delivers the value; a stale true
        // flag would make onResume start playback a second time.
        playerDestroyed = false

        // Setup background
        viewModel.getBackground().observe(viewLifecycleOwner) {
            // Fires once the view lifecycle is started and again on each new background.
            playBackground(view.findViewById(R.id.video), it)
        }

        view.findViewById<TextView>(R.id.title).text = I18nManager.getString(R.string.msisdn_login_wall_title)
        view.findViewById<TextView>(R.id.header).text = I18nManager.getString(R.string.msisdn_login_wall_header)

        view.findViewById<MsisdnLoginWallButtons>(R.id.wall_buttons).also {
            it.loginButton.setOnClickListener(::onLoginClick)
            it.registerButton.setOnClickListener(::onRegisterClick)
        }
    }

    override fun onPause() {
        // The player is destroyed on every pause; on resume it is started again from the
        // current background value.
        view?.findViewById<DefaultVideoPreview>(R.id.video)?.destroy(false)
        playerDestroyed = true
        super.onPause()
    }

    override fun onResume() {
        // Focus is put back on the buttons on each resume, including the first.
        view?.findViewById<MsisdnLoginWallButtons>(R.id.wall_buttons)?.requestFocus()
        if (playerDestroyed) {
            playerDestroyed = false
            val videoView = view?.findViewById<DefaultVideoPreview>(R.id.video)
            // If no background has arrived yet, nothing is replayed; the observer starts playback
            // when one arrives.
            viewModel.getBackground().value?.let { background ->
                videoView?.let { playBackground(it, background) }
            }
        }
        super.onResume()
    }

    /**
     * Sets the still image from url first, then starts the video from videoUrl on the same view.
     */
    private fun playBackground(videoView: DefaultVideoPreview, background: ScreenBackground) {
        videoView.setImage(Uri.parse(background.url), false, true)
        val uri = Uri.parse(background.videoUrl)
        videoView.playVideo(
            MediaSourceDescription(uri), null, true
        )
    }

    /**
     * Does nothing if the host activity is not a MsisdnLoginActivity.
     */
    private fun onLoginClick(view: View) {
        (activity as? MsisdnLoginActivity)?.showLoginMsisdnInput()
    }

    /**
     * Like onLoginClick, this is ignored if the host is a different activity.
     */
    private fun onRegisterClick(view: View) {
        (activity as? MsisdnLoginActivity)?.showSignupMsisdnInput()
    }
}
