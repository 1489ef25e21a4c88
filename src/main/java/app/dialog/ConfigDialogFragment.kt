/*
 * A dialog fragment that reads a Parcelable ViewConfig from its argument Bundle in onCreate and
 * widens its window to full screen in onResume. The companion writes that config into the
 * arguments and reads it back. When the arguments or the config entry are missing, it falls back
 * to a DefaultViewConfig.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment whose content comes from the ViewConfig of type VC attached to its arguments.
 */
open class ConfigDialogFragment<VC : ViewConfig> : DialogFragment() {

    protected lateinit var viewConfig: VC

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast to VC is unchecked because of type erasure, so a config of the wrong type only
        // fails where viewConfig is later used as VC.
        @Suppress("UNCHECKED_CAST")
        viewConfig = restoreConfig(arguments) as VC
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.apply {
            // The window fills the screen and gets a transparent background, so the dialog layout
            // supplies any visible backdrop.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {

        private fun createDefaultConfig(): ViewConfig = DefaultViewConfig()

        fun attachConfig(dialogFragment: DialogFragment, viewConfig: ViewConfig) {
            // Replaces the whole argument Bundle, dropping any earlier arguments. It must run
            // before onCreate, which is where restoreConfig reads them.
            dialogFragment.arguments = Bundle().apply { putParcelable(ViewConfig.EXTRA_CONFIG_KEY, viewConfig) }
        }

        /**
         * Both a null Bundle and a Bundle without EXTRA_CONFIG_KEY end up with a new
         * DefaultViewConfig.
         */
        fun restoreConfig(arguments: Bundle?): ViewConfig = arguments?.let {
            it.getParcelable<ViewConfig>(ViewConfig.EXTRA_CONFIG_KEY) ?: createDefaultConfig()
        } ?: createDefaultConfig()
    }
}
