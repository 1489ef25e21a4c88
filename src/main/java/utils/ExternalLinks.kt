/*
 * Shows the given text in a long Toast on the given context.
 */
package utils

import android.content.Context
import android.widget.Toast

/**
 * A TV has no browser to open a link in, so the link is shown to the user as text.
 */
object ExternalLinks {
    fun show(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
}
