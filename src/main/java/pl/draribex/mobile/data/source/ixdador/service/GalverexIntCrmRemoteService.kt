package pl.draribex.mobile.data.source.ixdador.service

import io.reactivex.Single
import pl.draribex.mobile.data.source.ixdador.service.pojo.OnboardingSessionCreatedPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.msisdn.MsisdnDataPojo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The CRM's internal API (onboarding of a new subscriber by phone number).
 */
interface GalverexIntCrmRemoteService {

    /**
     * Opens an onboarding session for the phone number; the reply carries the session id and its
     * first step.
     */
    @POST("onboarding/sessions")
    fun startOnboardingSession(@Body msisdnData: MsisdnDataPojo): Single<OnboardingSessionCreatedPojo>

    /**
     * The step the session has reached; the token is set once the subscriber is registered.
     */
    @GET("onboarding/sessions/{sessionId}")
    fun getOnboardingSessionStep(@Path("sessionId") sessionId: String): Single<OnboardingSessionCreatedPojo>
}
