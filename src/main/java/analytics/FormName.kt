/*
 * A single-entry list of forms whose outcomes go through onFormEvent.
 */
package analytics

/**
 * Forms whose outcome is reported to analytics.
 */
enum class FormName {
    EditPassword
}
