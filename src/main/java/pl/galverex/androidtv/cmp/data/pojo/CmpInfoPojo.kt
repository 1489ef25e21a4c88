package pl.galverex.androidtv.cmp.data.pojo

import com.squareup.moshi.Json

class CmpInfoPojo
{
    // Moshi reads these snake_case keys through field annotations; renaming a property keeps the
    // wire name unchanged.
    @field:Json(name = "available_languages")
    var availableLanguages: List<String>? = null

    @field:Json(name = "cmp_id")
    var cmpId: Int? = null

    @field:Json(name = "cmp_version")
    var cmpVersion: Int? = null

    @field:Json(name = "specification_url")
    var specificationUrl: String? = null

    @field:Json(name = "tc_url")
    var tcUrl: String? = null
}
