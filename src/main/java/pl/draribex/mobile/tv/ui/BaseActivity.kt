/*
 * Base activity that, while resumed, observes the shared navigation view model to start playback
 * or open search, and turns playback errors into modal error dialogs. Observers are attached in
 * onResume and removed in onPause, so events are handled only while the activity is in the
 * foreground and no observer is added twice. The ErrorDialogs companion maps a Throwable to a
 * dialog fragment by its kind, and showDialog shows the result when there is one. The search key
 * and onSearchRequested both end in the view model's requestSearch.
 */
package pl.draribex.mobile.tv.ui

import android.content.Intent
import android.graphics.PixelFormat
import android.view.KeyEvent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.dialog.SingleEventLiveData
import app.model.episode.MediaItem
import dialog.DialogResultListener
import pl.draribex.mobile.tv.ui.exception.EmptyViewException
import pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalButton
import pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalDialogFragment2
import pl.draribex.mobile.tv.ui.gui.dialog.pin.PinDialogLauncher
import pl.draribex.mobile.tv.ui.gui.dialog.pin.PinGate
import pl.draribex.mobile.tv.ui.gui.main.MainViewModel2
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackActivity
import pl.draribex.mobile.tv.ui.gui.search.SearchActivity
import network.ErrorHandler
import network.NetworkException
import logging.Logger
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class BaseActivity : FragmentActivity(), DialogResultListener {

    /**
     * Subclasses supply their stream of playback errors, or null to observe none. Each value it
     * emits is cast to Throwable in onResume, so it must emit throwables.
     */
    abstract fun getPlaybackState(): SingleEventLiveData<*>?
    open val playbackLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Created on first access and then reused, so onResume and onPause observe and release the
     * same LiveData instances.
     */
    protected val navigationViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<MainViewModel2>()
    }

    private val disposables = CompositeDisposable()

    /**
     * Static helpers that build and show error dialogs for any FragmentActivity, not only for
     * subclasses.
     */
    companion object ErrorDialogs {

        // Returns null only when a NetworkException is access-restricted, so callers must handle a
        // missing dialog.
        fun createDialog(
            activity: FragmentActivity,
            error: Throwable,
            cancelable: Boolean = false,
            item: MediaItem? = null,
            listener: DialogResultListener? = null,
            dismissOnBack: Boolean = false,
            customButtons: List<ModalButton> = ModalDialogFragment2.createButtons()
        ) = when (error) {
            is NetworkException -> createErrorDialog(
                activity, error, cancelable, item, listener, customButtons, dismissOnBack
            )
            is EmptyViewException -> ModalDialogFragment2.newErrorDialog(
                activity, error, cancelable = cancelable, listener = listener,
                dismissOnBack = dismissOnBack
            )
            else -> {
                // Only unexpected error kinds are logged here; network and empty-view errors are
                // shown without logging.
                Logger.error(error)
                ModalDialogFragment2.newErrorDialog(
                    activity,
                    error,
                    listener = listener,
                    dismissOnBack = dismissOnBack,
                    customButtons = customButtons
                )
            }
        }

        private fun createErrorDialog(
            activity: FragmentActivity,
            error: NetworkException,
            cancelable: Boolean,
            item: MediaItem?,
            listener: DialogResultListener?,
            customButtons: List<ModalButton>,
            dismissOnBack: Boolean
        ): DialogFragment? {
            // Access-restricted errors are handled globally (external logout); then no dialog is shown.
            if (ErrorHandler.isAccessRestricted(error)) {
                // showDialog then shows nothing.
                return null
            }
            return when (error.errorType) {
                NetworkException.ErrorType.ACCESS_DENIED ->
                    ModalDialogFragment2.newErrorDialog(
                        activity,
                        error,
                        cancelable = cancelable,
                        customButtons = customButtons,
                        dismissOnBack = dismissOnBack
                    )
                // The message is replaced by the numeric code, so code 503 is shown as "503".
                NetworkException.ErrorType.SERVER_SIDE_ERROR ->
                    ModalDialogFragment2.newErrorDialog(
                        activity,
                        error,
                        overrideMessage = error.code.toString(),
                        cancelable = cancelable,
                        listener = listener,
                        customButtons = customButtons,
                        dismissOnBack = dismissOnBack
                    )
                // Builds a plain dialog from the flags only, so the error, item, listener and
                // custom buttons are not used.
                NetworkException.ErrorType.GEOIP_EEA_FILTER_FAILED ->
                    ModalDialogFragment2.newDialog(activity, cancelable, false, dismissOnBack)
                else -> {
                    // The message is replaced by the item's title when an item is given.
                    ModalDialogFragment2.newErrorDialog(
                        activity,
                        error,
                        cancelable = cancelable,
                        overrideMessage = item?.title.orEmpty(),
                        listener = listener, dismissOnBack = dismissOnBack,
                        customButtons = customButtons
                    )
                }
            }
        }

        fun showDialog(
            activity: FragmentActivity,
            exception: Throwable,
            cancelable: Boolean,
            item: MediaItem?,
            listener: DialogResultListener?,
            customButtons: List<ModalButton>
        ) {
            createDialog(
                activity,
                exception,
                cancelable,
                item,
                listener,
                customButtons = customButtons
            )?.also {
                // Every dialog is shown under this one fixed tag.
                it.show(activity.supportFragmentManager, "ACCESS_DIALOG_TAG")
            }
        }
    }

    private fun playItem(item: MediaItem, fromStart: Boolean = false, useLauncher: Boolean = true): Boolean {
        // An item rated 18 or more goes to the PIN dialog first when a PIN is required, while an
        // item rated 17 plays directly. Both paths return true.
        if (item.rating >= 18 && PinGate.isPinRequired()) {
            PinDialogLauncher.create(this, item.id, item.type, fromStart)
            return true
        }
        // With useLauncher false, playback starts without a result launcher even if the subclass
        // provides one.
        PlaybackActivity.start(
            this,
            item,
            launcher = if (useLauncher) playbackLauncher else null
        )
        return true
    }

    private fun openSearch(enabled: Boolean) {
        SearchActivity.start(this)
    }

    open fun showErrorMessage(
        activity: FragmentActivity,
        exception: Throwable,
        cancelable: Boolean = false,
        item: MediaItem? = null,
        customButtons: List<ModalButton> = ModalDialogFragment2.createButtons(),
        listener: DialogResultListener? = null
    ) {
        // Subclasses may override this to change how errors are shown. The default passes
        // everything to the companion.
        ErrorDialogs.showDialog(activity, exception, cancelable, item, listener, customButtons)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The window uses a 32-bit RGBA format once it is attached.
        window.setFormat(PixelFormat.RGBA_8888)
    }

    override fun onDestroy() {
        Logger.info("onDestroy()")
        super.onDestroy()
        // Runs after super.onDestroy and disposes the container, so later additions to it are
        // disposed at once.
        disposables.dispose()
    }

    override fun onPause() {
        super.onPause()
        // These removals mirror the observers added in onResume. Without them, each resume would
        // add another observer and handle each event more than once.
        getPlaybackState()?.removeObservers(this)
        navigationViewModel.openDetails.removeObservers(this)
        navigationViewModel.searchEnabled.removeObservers(this)
    }

    override fun onResume() {
        super.onResume()
        // reloadAfterPlaybackChange decides whether playback goes through playbackLauncher.
        navigationViewModel.openDetails.observe(this) { playItem(it.item, useLauncher = it.reloadAfterPlaybackChange) }
        navigationViewModel.searchEnabled.observe(this) { openSearch(it) }
        // The activity passes itself as the listener, so dialog results come back through onRetry
        // and onError.
        getPlaybackState()?.observe(this) { playbackError ->
            showErrorMessage(this, playbackError as Throwable, listener = this)
        }
    }

    override fun onSearchRequested(): Boolean {
        // Only asks the view model. The actual SearchActivity start comes through the
        // searchEnabled observer while the activity is resumed.
        navigationViewModel.requestSearch()
        return true
    }

    /**
     * The remote's search key asks for search too: the platform's window no longer turns it into
     * onSearchRequested.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean =
        if (keyCode == KeyEvent.KEYCODE_SEARCH) onSearchRequested() else super.onKeyUp(keyCode, event)

    override fun onRetry(requestCode: Int) {
        super.onRetry(requestCode)
    }

    override fun onError(exception: Throwable) {
        // TODO: implement me
        Logger.info("Not yet implemented")
    }
}
