/*
 * Shared base for the profile add and edit screens. It exposes the "profile" intent extra as a
 * property and logs it on creation. It also offers helpers to scale a view with linear timing, to
 * finish with RESULT_OK, to hide controls for the current profile, and to check a name's length.
 */
package pl.draribex.mobile.tv.ui.profile.edit

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentActivity
import logging.Logger
import profile.presenters.ProfileUiModel

abstract class BaseProfileActivity : FragmentActivity() {
    val profile: ProfileUiModel? by extraDelegate<ProfileUiModel>("profile")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.log(profile?.toString())
    }

    fun animateScale(view: View, scaleX: Float, scaleY: Float, duration: Long) {
        view.animate()
            .scaleX(scaleX)
            .scaleY(scaleY)
            .setInterpolator(LinearInterpolator())
            .setDuration(duration)
            .start()
    }

    fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun getProfileVisibility(profile: ProfileUiModel): Int =
        if (profile.isCurrent) View.GONE else View.VISIBLE

    /**
     * Counts every character, spaces included, so "Al" (2) fails, while "Ala" and three spaces
     * both pass MINIMUM_LENGTH of 3.
     */
    fun isNameValid(name: String): Boolean {
        return name.length >= MINIMUM_LENGTH
    }

    companion object {
        private const val MINIMUM_LENGTH = 3
    }
}
