/*
 * Starts an onboarding session from an msisdn string and reads a session's OnboardingStep by its
 * id.
 */
package menu;

import io.reactivex.Single;

public interface OnboardingRepo {
    Single<String> startOnboardingSession(String msisdn);
    Single<OnboardingStep> getOnboardingSessionStep(String sessionId);
}
