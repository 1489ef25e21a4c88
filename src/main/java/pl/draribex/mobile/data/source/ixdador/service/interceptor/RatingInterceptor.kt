/*
 * Adds a maxRating query parameter holding the use case's rating as text to every request.
 * blockingGet waits on this thread and rethrows any error.
 */
package pl.draribex.mobile.data.source.ixdador.service.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetRatingUseCase

class RatingInterceptor(private val ratingUseCase: GetRatingUseCase) : Interceptor, AddOrReplaceQueryParamInterceptorDelegate{
    override fun intercept(chain: Interceptor.Chain): Response {
       return chain.proceed(chain.addOrReplaceQueryParam("maxRating", ratingUseCase.getRating().blockingGet().toString()))
    }

}
