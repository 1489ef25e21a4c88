/*
 * Serves recommendations through a private overload with VOD as the result type, a default of 20
 * items, and no tags. That overload turns its inputs into request values (current time, edge item
 * type, profile id text, tag list) and returns a Single built up front. calculateSignature hashes
 * a semicolon-joined list of values.
 */
package pl.draribex.mobile.data.source.ixdador

import app.catalog.Product.ProductType
import app.model.episode.Vod
import common.md5Hex
import common.toEpochMillisFromDate
import java.io.IOException
import java.security.NoSuchAlgorithmException
import menu.RecommendationRepo
import pl.draribex.mobile.data.source.ixdador.converter.EdgeItemTypeConverter
import pl.draribex.mobile.data.source.ixdador.service.EdgeRecommendationsService
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import io.reactivex.Single
import org.threeten.bp.LocalDateTime

class RecommendationRepoImpl(
    private val edgeRecommendationsService: EdgeRecommendationsService,
    private val ixdaDorRemoteService: IxdaDorRemoteService
) : RecommendationRepo {

    override fun getRecommendations(itemId: Int?, profileId: Int?, edgeUid: String): Single<List<Vod>> {
        // The edge uid goes in as uid, and itemId may be null.
        return getRecommendations(profileId = profileId, resultItemsType = ProductType.VOD, itemId = itemId, uid = edgeUid)
    }

    private fun getRecommendations(
        profileId: Int?,
        resultItemsType: ProductType,
        itemId: Int? = null,
        tags: List<String>? = null,
        numberOfRecommendations: Int = 20,
        uid: String? = null
    ): Single<List<Vod>> {
        // The request values are computed but no request is made; the result is always empty.
        val date = LocalDateTime.now().toEpochMillisFromDate()
        val itemType = EdgeItemTypeConverter.map(resultItemsType)
        // A null profile id stays null instead of becoming the text "null".
        val profileIdString = profileId?.toString()
        // For example, tags ["a", "b"] become "a,b"; null tags stay null.
        val tagsString = tags?.joinToString(",")

        val result: Single<List<Vod>> = Single.just(listOf())
        return result
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    private fun calculateSignature(vararg paramValues: String): String {
        // Values are joined before hashing, so ("1", "2") is hashed as the string "1;2".
        return paramValues.joinToString(";").md5Hex()
    }
}
