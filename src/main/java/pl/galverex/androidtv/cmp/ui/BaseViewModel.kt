/*
 * Shared base whose only state is a CompositeDisposable and an errorEvent LiveData that starts
 * without a value.
 */
package pl.galverex.androidtv.cmp.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the CMP view models: subscriptions added to disposables end when the view model is
 * cleared, and load errors are posted to errorEvent for the screen to handle.
 */
abstract class BaseViewModel : ViewModel() {

    protected val disposables = CompositeDisposable()

    val errorEvent = MutableLiveData<Throwable>()

    override fun onCleared() {
        // dispose, unlike clear, also disposes at once anything added afterwards.
        disposables.dispose()
        super.onCleared()
    }
}
