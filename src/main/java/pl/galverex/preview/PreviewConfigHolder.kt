/*
 * Holds the shared TrailerUrlProvider; config throws NullPointerException if read before
 * injectConfig runs.
 */
package pl.galverex.preview

object PreviewConfigHolder {
    private var configValue: TrailerUrlProvider? = null

    val config: TrailerUrlProvider
        get() = configValue!!

    fun injectConfig(getProductTrailerUrl: TrailerUrlProvider) {
        configValue = getProductTrailerUrl
    }
}
