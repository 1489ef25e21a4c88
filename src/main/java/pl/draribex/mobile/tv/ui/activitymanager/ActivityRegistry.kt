package pl.draribex.mobile.tv.ui.activitymanager

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Implementations report foreground changes and list live activities as weak references.
 */
interface ActivityRegistry {

    /**
     * Subscribe to foreground changes of app.
     */
    fun register(callback: (isForeground: Boolean) -> Unit)

    /**
     * Get all activities that have been created and not yet destroyed.
     */
    fun getActivities(): List<WeakReference<Activity>>
}
