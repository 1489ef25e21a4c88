/*
 * Holds height and width read from same-named JSON keys, both nullable.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.playback.preview

class StripesConfigPojo {
    var height: Int? = null
    var width: Int? = null
}
