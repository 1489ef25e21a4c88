package app.catalog.util

import android.content.Context
import android.widget.Toast

object ToastHelper {

    /**
     * Shows a standard "Not implemented yet" toast message.
     */
    fun showNotImplementedToast(context: Context) {
        // The message is hard-coded and not localized.
        Toast.makeText(context, "Not implemented yet", Toast.LENGTH_SHORT).show()
    }
}
