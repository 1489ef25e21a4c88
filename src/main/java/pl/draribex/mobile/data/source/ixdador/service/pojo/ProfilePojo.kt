/*
 * Holds one user profile read from JSON by Moshi; each property maps to the key of the same name
 * and stays null when that key is absent.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo

import com.squareup.moshi.Json
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.SecurityOptionsPojo

class ProfilePojo {
    /**
     * The field: target puts the annotation on the backing field, where Moshi's reflective adapter
     * looks for it.
     */
    @field:Json(name = "avatar")
    var avatar: ProfileAvatarPojo? = null

    @field:Json(name = "color")
    var color: String? = null

    @field:Json(name = "createdAt")
    var createdAt: String? = null

    @field:Json(name = "id")
    var id: Int? = null

    @field:Json(name = "maxRating")
    var maxRating: Int? = null

    @field:Json(name = "name")
    var name: String? = null

    @field:Json(name = "securityOptions")
    var securityOptions: SecurityOptionsPojo? = null

    @field:Json(name = "token")
    var token: String? = null

    @field:Json(name = "uid")
    var uid: String? = null

}
