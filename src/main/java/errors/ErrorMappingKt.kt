/*
 * Extension operators for RxJava Completable, Observable and Single that replace a Retrofit
 * HttpException error with the NetworkException built by HttpErrorMapper.fromHttpException and
 * pass any other error through unchanged. mapErrorsObservable and both mapNetworkExceptions
 * overloads only delegate to these.
 */
package errors

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.HttpException

/**
 * Values and completion pass through untouched. Only the error is swapped, so the stream still
 * ends in an error.
 */
fun Completable.mapErrorsMaybe(): Completable =
        onErrorResumeNext {
            if (it is HttpException) Completable.error(HttpErrorMapper.fromHttpException(it))
            else Completable.error(it)
        }

fun <T : Any> Observable<T>.mapErrorsFlowable(): Observable<T> =
        onErrorResumeNext { error: Throwable ->
            if (error is HttpException) Observable.error(HttpErrorMapper.fromHttpException(error))
            else Observable.error(error)
        }

fun <T : Any> Single<T>.mapErrorsSingle(): Single<T> =
        onErrorResumeNext { error: Throwable ->
            if (error is HttpException) Single.error(HttpErrorMapper.fromHttpException(error))
            else Single.error(error)
        }

fun <T : Any> mapErrorsObservable(source: Observable<T>): Observable<T> = source.mapErrorsFlowable()

fun <T : Any> Single<T>.mapNetworkExceptions(): Single<T> = mapErrorsSingle()

fun Completable.mapNetworkExceptions(): Completable = mapErrorsMaybe()
