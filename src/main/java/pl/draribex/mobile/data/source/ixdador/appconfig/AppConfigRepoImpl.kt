/*
 * Answers the exit-permission query with a constant true that emits once and then completes.
 */
package pl.draribex.mobile.data.source.ixdador.appconfig

import io.reactivex.Observable
import menu.AppConfigRepo

/**
 * Build-wide settings of the app. This build lets the user leave the app from the main screen.
 */
class AppConfigRepoImpl : AppConfigRepo {
    override fun getExitPermission(): Observable<Boolean> = Observable.just(true)
}
