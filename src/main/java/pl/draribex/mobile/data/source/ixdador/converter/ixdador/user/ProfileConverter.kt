/*
 * Maps profiles along a fixed path. pojoToEntity stores the REST pojo as a ProfileEntity,
 * entityToDomain reads it back as a Profile, and domainToPojo sends it back as a pojo.
 * pojoToDomain is not overridden, so a profile fresh from the API must go through the entity form;
 * a direct call throws UnsupportedOperationException. The kids flag is derived once, when the pojo
 * is stored.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.user

import app.menu.Profile
import app.menu.ProfileAvatar
import app.menu.SecurityOptions
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.db.model.ProfileEntity
import pl.draribex.mobile.data.source.ixdador.service.pojo.ProfileAvatarPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.ProfilePojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.SecurityOptionsPojo

/**
 * Maps profiles between the REST pojo, the stored row and the domain model. The API carries no
 * kids flag: a profile whose maximum rating is below the adult rating is a kids profile.
 */
object ProfileConverter : Converter<ProfilePojo, Profile, ProfileEntity> {

    /**
     * Ratings below this value mark a kids profile.
     */
    private const val ADULT_RATING = 18

    override fun pojoToEntity(pojoModel: ProfilePojo): ProfileEntity {
        // An absent maximum rating counts as adult: it is stored as 18, and the profile is not a
        // kids profile. For example, maxRating 12 gives kids true, and 18 gives false.
        val rating = pojoModel.maxRating ?: ADULT_RATING
        // Absent texts become empty, absent ids 0 and absent security flags false; the avatar URL
        // is stored as sent.
        return ProfileEntity(
            id = pojoModel.id ?: 0,
            name = pojoModel.name.orEmpty(),
            uid = pojoModel.uid.orEmpty(),
            color = pojoModel.color.orEmpty(),
            token = pojoModel.token.orEmpty(),
            avatarUri = pojoModel.avatar?.url.orEmpty(),
            avatarId = pojoModel.avatar?.id ?: 0,
            kids = rating < ADULT_RATING,
            createdAt = pojoModel.createdAt.orEmpty(),
            parentalControl = pojoModel.securityOptions?.parentalControl ?: false,
            securedAccess = pojoModel.securityOptions?.securedAccess ?: false,
            rating = rating
        )
    }

    /**
     * type is always empty, and the avatar is rebuilt from the two stored columns; createdAt is
     * not carried into the domain model.
     */
    override fun entityToDomain(entity: ProfileEntity): Profile = Profile(
        id = entity.id,
        uid = entity.uid,
        type = "",
        token = entity.token,
        color = entity.color,
        avatar = ProfileAvatar(entity.avatarId, entity.avatarUri),
        name = entity.name,
        isKid = entity.kids,
        rating = entity.rating,
        securityOptions = SecurityOptions(entity.parentalControl, entity.securedAccess)
    )

    /**
     * Only identity, look, rating, avatar and security options are sent. The kids state travels
     * only through maxRating, and createdAt is not assigned. A null avatar or null security
     * options leave those fields null.
     */
    override fun domainToPojo(model: Profile): ProfilePojo = ProfilePojo().apply {
        id = model.id
        uid = model.uid
        name = model.name
        color = model.color
        token = model.token
        // Sending the stored rating back keeps the kids flag consistent with it the next time the
        // pojo is stored.
        maxRating = model.rating
        avatar = model.avatar?.let { ProfileAvatarPojo(it.id, it.url) }
        securityOptions = model.securityOptions?.let { SecurityOptionsPojo(it.parentalControl, it.securedAccess) }
    }
}
