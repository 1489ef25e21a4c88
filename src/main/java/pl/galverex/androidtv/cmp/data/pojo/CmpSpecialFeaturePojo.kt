/*
 * Only name is non-null and has no default, so construction must supply it.
 */
package pl.galverex.androidtv.cmp.data.pojo

data class CmpSpecialFeaturePojo(
    var description: String? = null,
    var descriptionLegal: String? = null,
    var id: Int? = null,
    var name: String
)
