/*
 * Plays a splash video while the session loads, then sends the user to the next screen. onCreate
 * registers observers for the view model's init data and errors, subscribes to a zip of two
 * subjects, starts the video and asks the view model to load. The video subject receives true when
 * the video completes, fails, or after a delay when there is no video URI. The splash subject is
 * handed to the image preloader along with each init data value. Once both subjects have emitted,
 * the CMP live data is observed, and its value decides between direct navigation and the CMP
 * agreement activity.
 */
package pl.draribex.mobile.tv.ui.gui.splash

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.widget.VideoView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import config.ConfigProvider
import dialog.DialogResultListener
import unnamed.LocaleUtils
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pl.draribex.mobile.tv.R
import pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalButton
import pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalDialogFragment2
import pl.galverex.android.i18n.I18nManager
import pl.galverex.androidtv.cmp.ui.CmpEntryViewModel
import pl.galverex.androidtv.cmp.ui.CmpMainActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class SplashActivity : FragmentActivity(), DialogResultListener{

    companion object{
        private const val ACCESS_DIALOG_TAG = "ACCESS_DIALOG_TAG"
        /**
         * This is the result code the CMP activity must return. Any other code falls through to
         * the default handling.
         */
        private const val RESULT_CMP_ACCEPTED = 9999
        private const val REQUEST_CMP_AGREEMENT = 8999
    }

    /**
     * Resolved lazily on first use, which happens inside onCreate through observeInitData.
     */
    private val sessionViewModel: SplashViewModel by lazy {
        getViewModel<SplashViewModel>()
    }
    private val cmpViewModel: CmpEntryViewModel by lazy {
        getViewModel<CmpEntryViewModel>()
    }

    private val localeManager = LocaleUtils
    /**
     * BehaviorSubject keeps its latest value for late subscribers, so an emission made before the
     * zip subscribes is not lost.
     */
    private val videoEndedSubject = BehaviorSubject.create<Boolean>()
    private val splashCompletedSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
    private val videoResolver = SplashImagePreloader()
    private val navigator = SplashNavigator()
    /**
     * Every value the CMP live data emits is passed to routeAfterCmp.
     */
    private val cmpObserver = Observer<Boolean> { routeAfterCmp(it) }

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Observers and the zip are in place before the video starts and before initApp runs, so
        // the first results find their listeners.
        observeInitData()
        subscribeToSplashFlow()
        playSplashVideo()
        loadSession()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CMP_AGREEMENT && resultCode == RESULT_CMP_ACCEPTED) {
            // The init data must already be set here. The CMP activity is only started after the
            // splash flow, and the splash subject is only handed out from the init data observer.
            navigator.navigate(this, sessionViewModel.getInitData().value!!)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRetry(idx: Int) {
        // The indexes match the ids of the two ModalButtons in showErrorDialog. Any other index is
        // ignored.
        when (idx) {
            0 -> loadSession()
            1 -> finish()
        }
    }

    override fun onError(ex: Throwable) {}

    override fun onDestroy() {
        // Disposing the zip subscription stops startCmpFlow from running after the activity is
        // destroyed.
        disposable?.dispose()
        detachCmpObserver()
        super.onDestroy()
    }

    // Continues once both the splash video and the init data have signalled completion.
    private fun subscribeToSplashFlow() {
        // zip pairs the n-th emission of each subject. For example, a video that ends at 3s and
        // images that finish at 5s produce a single emission at 5s, and the paired values are
        // discarded.
        val flow = Observable.zip(
            videoEndedSubject,
            splashCompletedSubject
        ) { video, images -> true }
        disposable = flow
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { startCmpFlow() },
                { }
            )
    }

    private fun observeInitData() {
        sessionViewModel.getInitData().observe(
            this,
            Observer<InitData> {
                // A blank language keeps the current locale.
                if (it.language.isNotBlank()) {
                    localeManager.setLocale(
                        application,
                        it.language
                    )
                }
                // This runs for every init data value, including values that arrive after a retry
                // reloads the session.
                videoResolver.preloadImages(it, splashCompletedSubject, this)
            }
        )
        sessionViewModel.getErrorEvent().observe(
            this,
            Observer<Throwable> { showErrorDialog(it) }
        )
    }

    private fun showErrorDialog(it: Throwable) {
        val dialog = ModalDialogFragment2.newErrorDialog(
            activity = this,
            throwable = it,
            listener = this,
            customButtons = listOf(
                ModalButton(
                    0,
                    getTryAgainMessage()
                ),
                ModalButton(
                    1,
                    getCloseAppMessage()
                )
            )
        )
        // newErrorDialog can return null, in which case no dialog is shown.
        dialog?.show(supportFragmentManager, SplashActivity.ACCESS_DIALOG_TAG)
    }

    private fun playSplashVideo() {
        // A null video URI skips playback, and the video signal comes from a delayed emission
        // instead.
        videoResolver.getSplashConfig(this).videoUri?.let { uri ->
            Logger.debug("splash video - $uri")
            findViewById<VideoView>(R.id.videoSection).run {
                setVideoURI(uri)
                setOnCompletionListener { onVideoCompleted(it) }
                // Logs the error and marks the video half done so the flow does not wait on
                // completion.
                setOnErrorListener { player, what, extra ->
                    onVideoError(player, what, extra)
                }
                start()
            }
        } ?: skipVideo()
    }

    private fun onVideoCompleted(player: MediaPlayer) {
        videoEndedSubject.onNext(true)
    }

    private fun routeAfterCmp(it: Boolean) {
        // A true value from the CMP live data, or CMP disabled in the config, navigates at once.
        // Otherwise the CMP activity starts, and its accepted result arrives in onActivityResult.
        if (it || !ConfigProvider.config.cmp.enabled) {
            navigator.navigate(this, sessionViewModel.getInitData().value!!)
        } else {
            CmpMainActivity.start(
                this,
                REQUEST_CMP_AGREEMENT,
                false
            )
        }
    }

    private fun onVideoError(player: MediaPlayer, i1: Int, i2: Int): Boolean {
        Logger.error("$player $i1 $i2")
        videoEndedSubject.onNext(true)
        // Returning true tells VideoView the error was handled, so the completion listener is not
        // also called.
        return true
    }

    private fun loadSession() {
        sessionViewModel.initApp()
    }

    private fun skipVideo() {
        // The delay stands in for the video's length, so the zip still gets its video signal.
        sessionViewModel.runAfterDelay {
            videoEndedSubject.onNext(true)
        }
    }

    private fun getCloseAppMessage(): String {
        // The translated string from I18nManager is used when it is not empty. Otherwise the
        // bundled resource is the fallback.
        return I18nManager
            .getStringResource(R.string.splash_screen_error_close_app_key)
            .takeIf { it.isNotEmpty() } ?: getString(R.string.splash_screen_error_close_app)
    }

    private fun getTryAgainMessage(): String {
        return I18nManager
            .getStringResource(R.string.splash_screen_error_try_again_key)
            .takeIf { it.isNotEmpty() } ?: getString(R.string.splash_screen_error_try_again)
    }

    private fun detachCmpObserver() {
        // This removes every observer this activity registered on the CMP live data.
        cmpViewModel.getLiveData().removeObservers(this)
    }

    private fun startCmpFlow() {
        observeCmpAndStart()
    }

    private fun observeCmpAndStart() {
        // The observer is registered before init, so values produced by init reach routeAfterCmp.
        cmpViewModel.getLiveData().observe(this, cmpObserver)
        cmpViewModel.init()
    }
}
