/*
 * Same shape as the feature class: four nullable, null-defaulted properties, with data-class
 * equality over all of them.
 */
package pl.galverex.androidtv.cmp.data.pojo

data class CmpPurposePojo(
    var description: String? = null,
    var descriptionLegal: String? = null,
    var id: Int? = null,
    var name: String? = null
)
