/*
 * Shows a full-screen dialog that asks whether playback should start from the beginning or from a
 * bookmark. It shares PlaybackViewModel with the host activity. The layout binding receives this
 * fragment and that view model, so its click handlers reach the two public click methods. Both
 * handlers go through startPlayback, which switches the player panel, dismisses the dialog and
 * restores the controls. Any other dismissal finishes the activity.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.bookmark

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.BookmarkItemBinding
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackViewModel
import pl.draribex.mobile.tv.ui.gui.playback2.controls.ControlsLevel

public class BookmarkDialogFragment : DialogFragment() {

    public companion object {
    }

    // Dismissing without choosing a start position closes the whole playback screen
    private var finishActivityOnDismiss: Boolean = true
    private val viewModel: PlaybackViewModel by sharedViewModel()

    public lateinit var binding: BookmarkItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it is set here rather than
        // in onCreateView.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BookmarkItemBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (finishActivityOnDismiss) {
            Logger.log("onDismiss() - close playback")
            activity?.finish()
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Controls stay hidden while the dialog covers the player; startPlayback shows them again
        // once a choice is made.
        viewModel.showControls(ControlsLevel.HIDDEN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // These binding variables let the layout call onStartFromBeginningClick and
            // onStartFromBookmarkClick and read view model state.
            bookmarkItem = this@BookmarkDialogFragment
            playbackItem = viewModel
        }
    }

    private fun startPlayback() {
        // Must be cleared before dismiss() so the dismiss that follows does not finish the activity.
        finishActivityOnDismiss = false
        // The panel is switched before dismiss() so the player panel is already selected when the
        // dialog goes away.
        viewModel.playerPanelState.value = PlaybackViewModel.PlayerPanel.OTT_PLAYBACK
        dismiss()
        // This runs after dismiss() and reverses the HIDDEN level set in onStart.
        viewModel.showControls(ControlsLevel.PLAYBACK_CONTROLS)
    }

    public fun onStartFromBeginningClick(view: View) {
        Logger.log("onClickStartFromBeginning")
        // Starting from the beginning passes false to setAutoHideControls, while the bookmark path
        // passes true; otherwise both paths are identical.
        viewModel.setAutoHideControls(false)
        startPlayback()
    }

    public fun onStartFromBookmarkClick(view: View) {
        Logger.log("onClickStartFromBookmark")
        viewModel.setAutoHideControls(true)
        startPlayback()
    }
}
