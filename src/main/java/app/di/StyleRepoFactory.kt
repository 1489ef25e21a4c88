/*
 * Exposes StyleRepoImpl under the MediaSource type. It is built from the style preferences, the
 * tenant DAO and whichever ProfileRepo the scope resolves.
 */
package app.di

import menu.MediaSource
import menu.ProfileRepo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.data.source.ixdador.StyleRepoImpl
import pl.draribex.mobile.data.source.ixdador.db.dao.TenantDao
import pl.draribex.mobile.data.source.style.AppStylePreferences

val StyleRepoFactory: (Scope, ParametersHolder) -> MediaSource = { scope, _ ->
    StyleRepoImpl(scope.get<AppStylePreferences>(), scope.get<TenantDao>(), scope.get<ProfileRepo>())
}
