/*
 * Shows or removes a centered message that covers a ViewGroup. setPlaceholder shows the message
 * when it is non-null and removes it when it is null.
 */
package app.catalog.util

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import pl.galverex.androidtv.catalog.R

private fun ViewGroup.createPlaceholderView(message: String): TextView =
    TextView(context).apply {
        text = message
        gravity = Gravity.CENTER
        setTextAppearance(R.style.PlaceholderText)
        setId(R.id.placeholder_text)
        // Copies the parent's background, so the full-size message hides the content beneath it.
        setBackground(this@createPlaceholderView.background)
    }

private fun ViewGroup.removePlaceholderView() {
    findViewById<TextView>(R.id.placeholder_text)?.let { removeView(it) }
}

private fun ViewGroup.showPlaceholder(message: String) {
    val placeholder = createPlaceholderView(message)
    val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    placeholder.layoutParams = lp
    // Removes an earlier placeholder with the same id first, so repeated calls keep a single
    // message.
    val existing = findViewById<View>(placeholder.id)
    if (existing != null) removeView(existing)
    addView(placeholder, lp)
}

fun ViewGroup.setPlaceholder(message: String? = null) {
    if (message != null) {
        showPlaceholder(message)
    } else {
        removePlaceholderView()
    }
}
