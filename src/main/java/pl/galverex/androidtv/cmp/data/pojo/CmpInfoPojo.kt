package pl.galverex.androidtv.cmp.data.pojo

import com.squareup.moshi.Json

class CmpInfoPojo
{
    // Moshi (with its Kotlin adapter) reads these snake_case keys through the property
    // annotations; renaming a property keeps the wire name unchanged.
    @Json(name = "available_languages")
    var availableLanguages: List<String>? = null

    @Json(name = "cmp_id")
    var cmpId: Int? = null

    @Json(name = "cmp_version")
    var cmpVersion: Int? = null

    @Json(name = "specification_url")
    var specificationUrl: String? = null

    @Json(name = "tc_url")
    var tcUrl: String? = null
}
