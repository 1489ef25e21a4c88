/*
 * Holds one channel's id, name, image, programme list and Leanback adapters, with flags that
 * decide whether the channel is available. isAvailable combines the trial, adult and paid flags
 * and falls back to isPaidChannel, which logs its inputs and result on each call. stop disposes
 * the current-programme update subscription if one is held.
 */
package ui.channels

import android.net.Uri
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter
import io.reactivex.disposables.Disposable
import listeners.ScrollListener
import logging.Logger

class ChannelInfo(
    val channelId: String,
    val channelName: String,
    val channelImage: Uri,
    private val paid: Boolean,
    private val purchasable: Boolean,
    private val adult: Boolean,
    private val trialActive: Boolean,
    val list: List<ChannelProgram>,
    val tabsAdapter: ObjectAdapter,
    private val bridge: ItemBridgeAdapter,
) {
    var currentProgram: ScrollListener? = null
    private var currentProgramUpdateDisposable: Disposable? = null

    fun isAvailable(): Boolean {
        // Example: with trialActive false and paid true, this is true at once; with trialActive
        // true, it falls through to the check below.
        var available = !trialActive && (adult || paid)
        if (!available) {
            // The fallback is true only when paid is set and purchasable is not, because that is
            // the one case where isPaidChannel returns false.
            available = !isPaidChannel()
        }
        return available
    }

    fun stop() {
        currentProgramUpdateDisposable?.dispose()
    }

    fun isPaidChannel(): Boolean {
        // An unpaid channel gives true, and for a paid channel the result equals purchasable.
        var result = true
        if (paid) {
            result = purchasable
        }
        Logger.log("isPaidChannel $channelId $channelName $purchasable $paid $result")
        return result
    }
}
