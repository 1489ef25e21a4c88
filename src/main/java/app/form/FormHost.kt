package app.form

import analytics.FormAction
import analytics.FormName
import pl.draribex.mobile.tv.ui.AnalyticsWrapper

interface FormHost {

  /**
   * Returning null makes onFormEvent a no-op.
   */
  fun getFormFragment(): AnalyticsWrapper?

  /** Forwards the form event to the analytics controller of [getFormFragment], if both are present. */
  fun onFormEvent(action: FormAction, formName: FormName, fieldName: String? = null, value: String? = null) =
    getFormFragment()?.analyticsController?.onFormEvent(action, formName, fieldName, value)
}
