/*
 * Same shape as the special-feature class: name must be passed on construction.
 */
package pl.galverex.androidtv.cmp.data.pojo

data class CmpSpecialPurposePojo(
    var description: String? = null,
    var descriptionLegal: String? = null,
    var id: Int? = null,
    var name: String
)
