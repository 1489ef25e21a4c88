/*
 * Base view model that, when given an AnalyticsWrapper, takes its controller and default screen
 * name and starts the controller during construction. onCleared stops the controller and clears
 * the disposables. clear disposes the subscriptions added so far but leaves the container usable.
 * A single-event Throwable stream is exposed for errors.
 */
package pl.draribex.mobile.tv.ui

import analytics.AnalyticsScreen
import analyticslisteners.AnalyticsController
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import app.dialog.SingleEventLiveData

abstract class BaseAnalyticsViewModel(private val formFragment: AnalyticsWrapper? = null) : ViewModel() {

    private var analyticsController: AnalyticsController? = null
    private var screenName: AnalyticsScreen? = null
    protected val disposables = CompositeDisposable()
    val liveEvents = SingleEventLiveData<Throwable>()

    init {
        formFragment.let {
            applyWrapper(it)
        }
    }

    fun getFormFragment(): AnalyticsWrapper? {
        return formFragment
    }

    private fun applyWrapper(formInfo: AnalyticsWrapper?) {
        if (formInfo != null) {
            this.analyticsController = formInfo.analyticsController
            this.screenName = formInfo.screenName
            formInfo.analyticsController.start()
        }
    }

    override fun onCleared() {
        analyticsController?.stop()
        disposables.clear()
        super.onCleared()
    }

    /**
     * An explicit name is tracked only when a controller exists. Otherwise the wrapper's screen
     * name is used. With neither name, nothing is tracked. With no wrapper at all, the controller
     * is null, so nothing is tracked either.
     */
    fun onScreenView(analyticsScreenName: AnalyticsScreen? = null) {
        when {
            analyticsScreenName != null && analyticsController != null -> analyticsController?.trackScreen(
                analyticsScreenName
            )
            screenName != null -> analyticsController?.trackScreen(screenName!!)
        }
    }
}
