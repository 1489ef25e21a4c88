/*
 * A full-screen dialog fragment that loads its FragmentConfig from its arguments in onCreate. On
 * each resume it stretches its window to match the parent and gives it a transparent background.
 */
package pl.galverex.androidtv.catalog.ui.core

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment

open class ConfigFragment<VC : FragmentConfig>: DialogFragment() {

    /**
     * Set in onCreate, so reading it earlier throws. A null arguments bundle, or one without the
     * config entry, yields a DefaultConfig.
     */
    protected lateinit var config: FragmentConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.config = readConfig(arguments)
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.let {
            it.setLayout(MATCH_PARENT, MATCH_PARENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        private fun createDefaultConfig(): FragmentConfig {
            return DefaultConfig()
        }

        fun readConfig(arguments: Bundle?): FragmentConfig {
            return arguments?.getParcelable<FragmentConfig>(FragmentConfig.EXTRA_CONFIG_KEY) ?: createDefaultConfig()
        }
    }
}
