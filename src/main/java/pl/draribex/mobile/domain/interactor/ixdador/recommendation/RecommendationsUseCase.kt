/*
 * Fetches recommendations for an optional item. It first pairs the anonymous user's edge uid with
 * the current profile id, then passes both to the recommendation repository.
 */
package pl.draribex.mobile.domain.interactor.ixdador.recommendation

import menu.AnonymousUserRepo
import menu.RecommendationRepo
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetCurrentProfileIdUseCase

/**
 * An use case to get recommendations
 *
 * @property recommendationRepo a repo
 */
class RecommendationsUseCase(
    private val recommendationRepo: RecommendationRepo,
    private val getProfileIdOrMinIntUseCase: GetCurrentProfileIdUseCase,
    private val uidRepo: AnonymousUserRepo,
) {

    /**
     * zipWith waits for both sources before building the pair, whose first value is the edge uid
     * and second the profile id. The id is passed through toNullableId before it reaches the
     * repository.
     */
    fun getRecommendations(
        itemId: Int?
    ) =
        uidRepo.getAnonymousUser()
            .zipWith(getProfileIdOrMinIntUseCase.getCurrentProfileId()) { anonymousUser, profileId -> anonymousUser.edgeUid to profileId }
            .flatMap { profileIdWithEdgeUid ->
                recommendationRepo.getRecommendations(
                    itemId = itemId,
                    profileId = GetCurrentProfileIdUseCase.toNullableId(profileIdWithEdgeUid.second),
                    edgeUid = profileIdWithEdgeUid.first
                )
            }
}
