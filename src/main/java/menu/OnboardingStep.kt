/*
 * Holds a step's number, total, banner id and optional token; EMPTY uses -1 for both counts.
 */
package menu

data class OnboardingStep constructor(
    val stepNumber: Int,
    val totalSteps: Int,
    val bannerId: String,
    val token: String?
) {
    companion object {
        val EMPTY: OnboardingStep = OnboardingStep(-1, -1, "", null)
    }
}
