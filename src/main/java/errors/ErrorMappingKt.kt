package errors

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Only HttpException is mapped to NetworkException; every other error passes through unchanged.
 */
fun Completable.mapErrorsMaybe(): Completable =
        onErrorResumeNext {
            if (it is HttpException) Completable.error(HttpErrorMapper.fromHttpException(it))
            else Completable.error(it)
        }

/**
 * Same mapping as for Completable, applied to each error an Observable emits.
 */
fun Observable<Any>.mapErrorsFlowable(): Observable<Any> =
        onErrorResumeNext { error: Throwable ->
            if (error is HttpException) Observable.error(HttpErrorMapper.fromHttpException(error))
            else Observable.error(error)
        }

fun Single<Any>.mapErrorsSingle(): Single<Any> =
        onErrorResumeNext { error: Throwable ->
            if (error is HttpException) Single.error(HttpErrorMapper.fromHttpException(error))
            else Single.error(error)
        }
