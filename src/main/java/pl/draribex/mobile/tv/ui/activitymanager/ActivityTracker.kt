/*
 * Tracks which of the app's activities are alive and which are started, and tells subscribers when
 * the app moves between foreground and background. The constructor registers it for lifecycle
 * callbacks, so only activities created after construction are counted. Started entries decide the
 * foreground state, and created entries back getActivities.
 */
package pl.draribex.mobile.tv.ui.activitymanager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference

class ActivityTracker(app: Application) : ActivityRegistry,
    Application.ActivityLifecycleCallbacks {

    private val callbacks: MutableSet<(isForeground: Boolean) -> Unit> =
        mutableSetOf()
    private val createdActivities: MutableList<WeakReference<Activity>> =
        mutableListOf()
    private val startedActivities: MutableList<WeakReference<Activity>> =
        mutableListOf()

    private val activityStore by lazy { object : FragmentManager.FragmentLifecycleCallbacks() {} }

    init {
        app.registerActivityLifecycleCallbacks(this)
    }

    private fun dispatchForegroundChanged(isForeground: Boolean) {
        callbacks.forEach { it.invoke(isForeground) }
    }

    override fun register(callback: (isForeground: Boolean) -> Unit) {
        // The new subscriber gets the current state at once, before it is added, and after that
        // only transitions.
        callback.invoke(isInForeground())
        callbacks.add(callback)
    }

    override fun getActivities() = createdActivities.toList()

    /**
     * Foreground means at least one activity is between onStart and onStop.
     */
    fun isInForeground() = startedActivities.size > 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        createdActivities.add(WeakReference(activity))
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities.add(WeakReference(activity))
        // Only the change from zero to one started activity dispatches, so a second started
        // activity sends nothing.
        if (startedActivities.size == 1) {
            dispatchForegroundChanged(true)
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities.removeAll { it.get() == activity }
        // A stop caused by a configuration change, such as a rotation, does not report background
        // even when the count drops to zero.
        if (startedActivities.size == 0 && activity.isChangingConfigurations.not()) {
            dispatchForegroundChanged(false)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        createdActivities.removeAll { it.get() == activity }
    }
}
