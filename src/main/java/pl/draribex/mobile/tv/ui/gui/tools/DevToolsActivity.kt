/*
 * Shows a developer screen with build and device details, a shortcut to the system app-details
 * page, and a checkbox for the force-translation flag stored in DevToolsPrefs. While the activity
 * is alive, the checkbox follows the stored value by collecting forceTranslationFlow. The apply
 * button writes the checkbox state back with setForceTranslation and only then tries to restart
 * the app. If the restart throws, the error is logged and a short toast is shown.
 */
package pl.draribex.mobile.tv.ui.gui.tools

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ids.LayoutIds
import app.ids.ResourceIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.draribex.mobile.tv.utils.restartApp
import logging.Logger

class DevToolsActivity : FragmentActivity() {

    companion object {
        /**
         * No extras are passed, so the screen reads everything it shows by itself.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, DevToolsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.devTools)
        // This must follow setContentView, because every lookup in populateInfo searches that
        // layout and would find no view before it is set.
        populateInfo()
    }

    private fun populateInfo() {
        findViewById<TextView>(ResourceIds.versionNameText).text = "v1.1.50-(26010150)"
        findViewById<TextView>(ResourceIds.versionCodeText).text = "26010150"
        findViewById<TextView>(ResourceIds.packageNameText).text = packageName
        findViewById<TextView>(ResourceIds.androidVersionText).text = "Android " + Build.VERSION.RELEASE + " (${Build.VERSION.SDK_INT})"
        findViewById<View>(ResourceIds.appSettingsButton).setOnClickListener(this::openAppSettings)
        findViewById<View>(ResourceIds.applyAndRestartButton).setOnClickListener(this::applyForceTranslation)

        // The collection is tied to lifecycleScope, so it stops when the activity is destroyed.
        // Until then, the stored value and each later change reset the checkbox.
        lifecycleScope.launch {
            val forceTranslationFlow = forceTranslationFlow(this@DevToolsActivity)
            forceTranslationFlow.collect {
                withContext(Dispatchers.Main) {
                    findViewById<CheckBox>(ResourceIds.forceTranslationCheckBox).isChecked = it
                }
            }
        }
    }

    private fun openAppSettings(view: View) {
        // The "package:" URI points the settings page at this app rather than at the general app
        // list.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(
                "package:" + packageName
            )
        )
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        startActivityForResult(intent, 534)
    }

    private fun applyForceTranslation(view: View) {
        lifecycleScope.launch {
            // The checkbox is read when this coroutine runs. Because edit suspends until the value
            // is persisted, the restart below never starts before the write completes.
            setForceTranslation(this@DevToolsActivity, findViewById<CheckBox>(ResourceIds.forceTranslationCheckBox).isChecked)
            withContext(Dispatchers.Main) {
                // A failed restart does not crash the screen; the new value is already saved
                // either way.
                try {
                    this@DevToolsActivity.restartApp()
                } catch (th: Throwable) {
                    Logger.e(th)
                    Toast.makeText(this@DevToolsActivity, "Zrestartuj samodzielnie proces", Toast.LENGTH_SHORT).show()
                }
            }
        }

    }
}
