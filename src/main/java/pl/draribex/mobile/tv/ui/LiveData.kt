/*
 * Extensions that turn Rx streams into LiveData through PublisherLiveDataBridge, after moving
 * emissions onto the Android main thread.
 */
package pl.draribex.mobile.tv.ui

import androidx.lifecycle.LiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger

/**
 * The Flowable uses LATEST by default, so if the consumer falls behind, only the newest value is
 * kept. Errors are logged with a tag before they reach the bridge.
 */
fun <T : Any> Observable<T>.toLiveData(
    backPressureStrategy: BackpressureStrategy = BackpressureStrategy.LATEST
): LiveData<T> {
    return PublisherLiveDataBridge.toLiveData(
        observeOn(AndroidSchedulers.mainThread())
            .toFlowable(backPressureStrategy)
            .doOnError { Logger.errorWithTag(it, "___toLiveData___") }
    )
}

/**
 * A Single gives at most one value. Errors here are passed on without logging.
 */
fun <T : Any> Single<T>.observableToLiveData(): LiveData<T> {
    return PublisherLiveDataBridge.toLiveData(
        observeOn(AndroidSchedulers.mainThread())
            .toFlowable()
    )
}
