/*
 * Two outcomes, success or failure, that are passed to the controller's onFormEvent.
 */
package analytics

/**
 * Outcome of a form reported to analytics.
 */
enum class FormAction {
    submitted,
    submitted_failed
}
