/*
 * Adds an internal extension that sets the active flag on a FirstFocusAwareConstraintLayout.
 */
@file:JvmName("FocusAwareLayoutKt")

package pl.galverex.androidtv.catalog.ui.core

internal fun FirstFocusAwareConstraintLayout.setLayoutActive(active: Boolean) {
    this.active = active
}
