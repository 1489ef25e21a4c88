/*
 * Request body that pairs an item id with a profile and an optional play time.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.bookmark

import app.menu.Profile

class BookmarkRequestBody(
    val itemId: Int,
    val profile: ProfileDto,
    val playTime: Int? = null
) {

    /**
     * Copies only the id, token and name out of the Profile into a ProfileDto.
     */
    constructor(itemId: Int, profile: Profile, playTime: Int? = null): this(itemId, ProfileDto(profile.id, profile.token, profile.name), playTime)

    class ProfileDto(
        val id: Int, val token: String, val name: String
    )
}
