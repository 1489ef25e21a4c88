/*
 * Asks an update library for the latest published version and shows a dialog when the number it
 * carries is higher than a fixed local version. The dialog's confirm action opens this app's store
 * page. checkForUpdate drives the flow: the library calls back asynchronously, onSuccess passes
 * its version text to isVersionCurrent, and an outdated result leads to showUpdateDialog.
 */
package pl.draribex.mobile.tv.ui.gui.update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.github.javiersantos.appupdater.AppUpdaterUtils
import com.github.javiersantos.appupdater.enums.AppUpdaterError
import com.github.javiersantos.appupdater.objects.Update
import ids.ResourceIds
import logging.Logger
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.ui.ConfirmDialogs

class UpdateChecker {

    /**
     * Missing, unmatched or unparsable remote text counts as current, and only a parsed number
     * greater than localVersion returns false. For example, "2.0 (120)" yields 120, so a local 119
     * is outdated while a local 120 is current.
     */
    fun isVersionCurrent(localVersion: Int, remoteVersion: String?): Boolean {
        if (remoteVersion.isNullOrEmpty()) {
            return true
        }

        val versionMatcher = versionPattern.find(remoteVersion)

        versionMatcher?.let { matchResult ->
            if (matchResult.groupValues.isNotEmpty()) {
                val remoteVersionString = matchResult.groupValues[1]
                // A digit run too long for Int parses to null and falls back to 0, which counts as
                // current.
                val remoteVersionInt = remoteVersionString.toIntOrNull() ?: 0

                if (localVersion < remoteVersionInt) {
                    return false
                }
            }
        }

        return true
    }

    fun checkForUpdate(activity: Activity) {

        val updateManager = AppUpdaterUtils(activity.baseContext)

        val onSuccessListener = object : AppUpdaterUtils.UpdateListener {
            override fun onFailed(error: AppUpdaterError) {
                Logger.error("Error trying to detect if update is available $error")
            }

            override fun onSuccess(result: Update?, details: Boolean?) {
                if (!isVersionCurrent("26010150".toInt(), result?.latestVersion)) {
                    showUpdateDialog(activity)
                }
            }
        }

        updateManager.withListener(onSuccessListener).start()
    }

    fun showUpdateDialog(activity: Activity) {
        ConfirmDialogs.showMessageDialog(
            activity,
            AppResources.getString(ResourceIds.updateDialogTitle),
            AppResources.getString(ResourceIds.updateDialogMessage),
            { dialog, _ ->
                val viewIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                )
                dialog.dismiss()
                activity.startActivity(viewIntent)
            },
            false
        )
    }

    companion object {
        /**
         * The greedy leading .* makes the last parenthesised digit run win, so "1 (3) (4)" gives
         * 4.
         */
        private val versionPattern = Regex(".*\\(([0-9]+)\\).*")
    }
}
