package pl.draribex.mobile.tv.utils

import app.ids.DefaultFlags

/**
 * An object that provides information about support for paid content in the application.
 */
object PaidContentSupport {
    /**
     * Checks if the application supports paid content.
     *
     * @return `true` if the application supports paid content, `false` otherwise.
     */
    fun isPaidContentSupported(): Boolean {
        // The answer comes from a build flag, so it is fixed for a given build.
        return DefaultFlags.defaultFlag
    }
}
