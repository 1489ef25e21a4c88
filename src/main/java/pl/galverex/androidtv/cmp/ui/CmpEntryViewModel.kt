/*
 * On init, asks once whether a TC string exists and delivers the boolean on the main thread to a
 * single-event LiveData. Errors are only logged, and the subscription is tied to disposables.
 */
package pl.galverex.androidtv.cmp.ui

import android.util.Log
import androidx.lifecycle.LiveData
import io.reactivex.rxkotlin.addTo
import pl.galverex.androidtv.cmp.domain.interactor.HasCmpTCStringUseCase
import pl.galverex.androidtv.catalog.sections.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers

class CmpEntryViewModel internal constructor(
    private val hasCmpTCStringUseCase: HasCmpTCStringUseCase
) : BaseViewModel() {

    private val tcStringData = SingleLiveEvent<Boolean>()

    /**
     * Observers get no value until this is called, and each call starts another query.
     */
    fun init() {
        hasCmpTCStringUseCase
            .execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(tcStringData::setValue, CmpErrorLogger::invoke)
            .addTo(disposables)
    }

    fun getLiveData(): LiveData<Boolean> = tcStringData


    private object CmpErrorLogger {
        operator fun invoke(e: Throwable) {
            Log.e("CmpEntryVM", "error", e)
        }
    }
}
