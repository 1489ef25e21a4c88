/*
 * Offers readStbVersion, which throws an Exception for every context and data given.
 */
package app.util2

import android.content.Context

object StbVersionChecker {

    @Throws(Exception::class)
    fun readStbVersion(context: Context, data: String): String {
        throw Exception("This is not STB version!");
    }
}
