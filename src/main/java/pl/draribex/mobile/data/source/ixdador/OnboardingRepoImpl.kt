package pl.draribex.mobile.data.source.ixdador

import errors.mapErrorsSingle
import ib.a_2
import menu.OnboardingRepo
import menu.OnboardingStep
import pl.draribex.mobile.data.source.ixdador.service.GalverexIntCrmRemoteService
import pl.draribex.mobile.data.source.ixdador.service.pojo.msisdn.MsisdnDataPojo
import wa.u_2

class OnboardingRepoImpl(private val service: GalverexIntCrmRemoteService) : OnboardingRepo {

    override fun getOnboardingSessionStep(sessionId: String): u_2<OnboardingStep> {
        return service.getOnboardingSessionStep(sessionId)
            .I(a_2.c())
            .mapErrorsSingle()
            .A {
                // Both step counters must be present; otherwise an empty step is returned rather
                // than partial data.
                if (it.stepNumber != null && it.totalSteps != null) {
                    val stepNumber = it.stepNumber ?: -1
                    val totalSteps = it.totalSteps ?: -1
                    val bannerId = it.bannerId ?: ""
                    // A blank or missing token becomes null.
                    val token = it.token.takeUnless { t -> t.isNullOrBlank() }
                    OnboardingStep(stepNumber, totalSteps, bannerId, token)
                } else {
                    OnboardingStep.empty()
                }
            }
    }

    override fun startOnboardingSession(msisdn: String): u_2<String> {
        return service.startOnboardingSession(MsisdnDataPojo(msisdn))
            .I(a_2.c())
            .mapErrorsSingle()
            .A { it.sessionId }
    }
}
