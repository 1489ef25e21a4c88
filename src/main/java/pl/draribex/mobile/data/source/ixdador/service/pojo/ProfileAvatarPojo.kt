package pl.draribex.mobile.data.source.ixdador.service.pojo

import com.squareup.moshi.Json

/**
 * An avatar image that a profile can take.
 */
class ProfileAvatarPojo(
    @Json(name = "id") val id: Int,
    @Json(name = "url") val url: String?
)
