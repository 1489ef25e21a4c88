/*
 * Restarts the app by launching its leanback launch activity as a new task, then ending the
 * process.
 */
package pl.draribex.mobile.tv.utils

import android.app.Activity
import android.content.Intent

fun Activity.restartApp() {
    packageManager.getLeanbackLaunchIntentForPackage(packageName)!!.let {
        startActivity(Intent.makeRestartActivityTask(it.component))
        Runtime.getRuntime().exit(0)
    }
}
