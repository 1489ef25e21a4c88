/*
 * Drives an onboarding session against a remote CRM service. One call starts a session for a phone
 * number and returns its id. The other fetches that session's current step and normalises it into
 * an OnboardingStep. Both calls subscribe on io and map service errors before reading the
 * response.
 */
package pl.draribex.mobile.data.source.ixdador

import errors.mapErrorsSingle
import io.reactivex.schedulers.Schedulers
import menu.OnboardingRepo
import menu.OnboardingStep
import pl.draribex.mobile.data.source.ixdador.service.GalverexIntCrmRemoteService
import pl.draribex.mobile.data.source.ixdador.service.pojo.msisdn.MsisdnDataPojo
import io.reactivex.Single

class OnboardingRepoImpl(private val service: GalverexIntCrmRemoteService) : OnboardingRepo {

    override fun getOnboardingSessionStep(sessionId: String): Single<OnboardingStep> {
        return service.getOnboardingSessionStep(sessionId)
            .subscribeOn(Schedulers.io())
            .mapErrorsSingle()
            .map {
                // A step is built only when both stepNumber and totalSteps are present; if either
                // is null the result is OnboardingStep.EMPTY.
                if (it.stepNumber != null && it.totalSteps != null) {
                    val stepNumber = it.stepNumber ?: -1
                    val totalSteps = it.totalSteps ?: -1
                    // A missing banner id becomes an empty string rather than null.
                    val bannerId = it.bannerId ?: ""
                    // A null or blank token becomes null, so a token of "  " yields an
                    // OnboardingStep with a null token.
                    val token = it.token.takeUnless { t -> t.isNullOrBlank() }
                    OnboardingStep(stepNumber, totalSteps, bannerId, token)
                } else {
                    OnboardingStep.EMPTY
                }
            }
    }

    /**
     * Sends the number as MsisdnDataPojo and resolves to the sessionId alone.
     */
    override fun startOnboardingSession(msisdn: String): Single<String> {
        return service.startOnboardingSession(MsisdnDataPojo(msisdn))
            .subscribeOn(Schedulers.io())
            .mapErrorsSingle()
            .map { it.sessionId }
    }
}
