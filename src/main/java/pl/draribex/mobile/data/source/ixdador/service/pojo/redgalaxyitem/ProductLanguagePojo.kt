/*
 * Language and type strings mapped from identically named JSON keys.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem

class ProductLanguagePojo {
    var language: String? = null
    var type: String? = null
}
