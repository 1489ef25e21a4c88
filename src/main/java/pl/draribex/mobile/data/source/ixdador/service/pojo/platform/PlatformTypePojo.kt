/*
 * Lists platform kinds, with UNKNOWN as a value of its own.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.platform

enum class PlatformTypePojo {
    SMART_TV, ANDROID_TV, ANDROID, BROWSER, IOS, APPLE_TV, UNKNOWN
}
