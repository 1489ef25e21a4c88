/*
 * A mutable data class whose four properties are nullable and default to null; equality compares
 * all four.
 */
package pl.galverex.androidtv.cmp.data.pojo

data class CmpFeaturePojo(
    var description: String? = null,
    var descriptionLegal: String? = null,
    var id: Int? = null,
    var name: String? = null
)
