/*
 * Converts avatar pojos into ProfileAvatar values.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.user

import app.menu.ProfileAvatar
import app.util2.UrlUtils
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.ProfileAvatarPojo

/**
 * Avatars a profile can take; the image URL is normalized like the other image URLs.
 */
val profileAvatarConverter = object : Converter<ProfileAvatarPojo, ProfileAvatar, Nothing> {
    // The id is copied unchanged, and an absent URL is passed to normalization as empty text, so
    // an avatar is always built.
    override fun pojoToDomain(pojoModel: ProfileAvatarPojo): ProfileAvatar =
        ProfileAvatar(id = pojoModel.id, url = UrlUtils.normalizeUrl(pojoModel.url.orEmpty()))
}
