/*
 * Carries a newly created onboarding session's identifiers and step progress; every field is
 * nullable.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo

class OnboardingSessionCreatedPojo(
    var sessionId: String?,
    var msisdn: String?,
    var bilrunSessionId: String?,
    var stepNumber: Int?,
    var totalSteps: Int?,
    var bannerId: String?,
    val customerId: String?,
    val token: String?
)
