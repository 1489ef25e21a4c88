/*
 * Keeps the app UI style, the forced kid mode and the main logo in the preference store and
 * exposes them as snapshots or as a stream. updateStyle builds the style id from the tenant and
 * the current profile and writes the matching style back.
 */
package pl.draribex.mobile.data.source.ixdador

import app.menu.AppUiStyle
import app.menu.AppUiStyle.Style
import menu.MediaSource
import menu.ProfileRepo
import pl.draribex.mobile.data.source.ixdador.db.dao.TenantDao
import pl.draribex.mobile.data.source.style.AppStylePreferences
import io.reactivex.Completable
import io.reactivex.Observable
import logging.Logger

class StyleRepoImpl(
    private val styleDao: AppStylePreferences,
    private val tenantDao: TenantDao,
    private val profileRepo: ProfileRepo
) : MediaSource {

    override fun getAppUiStyle() =
        AppUiStyle(styleDao.style, styleDao.isForcedKidMode, styleDao.mainLogo)

    override fun trackAppUiStyle(): Observable<AppUiStyle> {
        // Emits only after both style and logo have emitted, and the forced kid flag is read at
        // each emission, so a change to that flag alone emits nothing.
        return Observable.combineLatest(styleDao.getStyleObservable(), styleDao.getLogoObservable()) { style, logo ->
            AppUiStyle(style, styleDao.isForcedKidMode, logo)
        }.distinctUntilChanged()
    }

    override fun setMainLogo(uri: String) {
        styleDao.mainLogo = uri
    }

    override fun updateStyle(): Completable {
        return profileRepo.trackCurrentProfile()
            .firstOrError()
            .flatMapCompletable { profile ->
                val tenant = tenantDao.tenant
                // An empty tenant falls back to the default, so with tenant abc and a kid profile
                // the id becomes abc_KIDS.
                val appId = tenant.ifEmpty { tenantDao.defaultTenant }
                val kidSuffix = if (profile.isKid || styleDao.isForcedKidMode) "_KIDS" else ""
                val styleId = "$appId$kidSuffix"
                setStyle(Style.fromName(styleId))
                Logger.log("updateStyle $styleId")
                Completable.complete()
            }
    }

    fun setStyle(style: Style) {
        styleDao.style = style
    }

    fun setForcedKidMode(forcedKidMode: Boolean) {
        styleDao.isForcedKidMode = forcedKidMode
    }
}
