/*
 * Starts PinCodeActivity through a one-off result registration. When it returns RESULT_OK, the PIN
 * is marked as verified in PinGate before the caller's action runs; any other result runs the
 * cancel action.
 */
package pl.draribex.mobile.tv.ui.gui.dialog.pin

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.catalog.Product
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackActivity
import pl.draribex.mobile.tv.ui.profile.pin.PinCodeActivity

/**
 * Asks for the adult PIN (PinCodeActivity) before 18+ content is shown or played.
 */
object PinDialogLauncher {

    /**
     * Playback request for an adult item: playback starts only after the PIN is accepted.
     */
    fun create(activity: FragmentActivity, id: Int, type: Product.ProductType, fromStart: Boolean) {
        // The key holds the product type and id, so requests for different items register under
        // different keys.
        askForPin(activity, "play:$type:$id", onCancel = {}) {
            PlaybackActivity.start2(activity, id, type = type)
        }
    }

    /**
     * Warning on an adult item's details. Backing out of the PIN closes the details screen when
     * finishActivityOnBack is set.
     */
    fun show(activity: FragmentActivity, id: Int, type: Product.ProductType, finishActivityOnBack: Boolean, isPaid: Boolean) {
        // An accepted PIN just leaves the details open, so the verified action is empty.
        askForPin(activity, "details:$type:$id", onCancel = { if (finishActivityOnBack) activity.finish() }) {}
    }

    private fun askForPin(activity: FragmentActivity, key: String, onCancel: () -> Unit, onVerified: () -> Unit) {
        // Declared before registration so the callback, which runs later, can reach the launcher
        // to unregister it.
        var launcher: ActivityResultLauncher<Intent>? = null
        // Registered outside the lifecycle, so it is unregistered by hand once the result arrives.
        launcher = activity.activityResultRegistry.register(
            "PinDialogLauncher:$key",
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            if (result.resultCode == Activity.RESULT_OK) {
                // Marked before onVerified, so playback started there already sees the PIN as
                // verified.
                PinGate.onPinVerified()
                onVerified()
            } else {
                onCancel()
            }
        }
        launcher.launch(PinCodeActivity.createIntent(activity))
    }
}
