/*
 * AndroidViewModel base that gives subclasses a disposable container, disposed when cleared, plus
 * a single-event stream and the application's resources.
 */
package pl.draribex.mobile.tv.ui

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable
import app.dialog.SingleEventLiveData

abstract class BaseViewModel(app: Application) : AndroidViewModel(app) {

    protected val disposables = CompositeDisposable()
    val liveEvents = SingleEventLiveData<Any?>()
    protected val resources: Resources
        get() = getApplication<Application>().resources

    override fun onCleared() {
        // dispose, unlike clear, makes later additions to the container dispose at once.
        disposables.dispose()
        super.onCleared()
    }
}
