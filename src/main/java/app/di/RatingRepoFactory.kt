/*
 * Supplies the ProfileApi binding as a RatingRepoImpl.
 */
package app.di

import menu.ProfileApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.data.source.ixdador.RatingRepoImpl

/**
 * The current profile DAO is resolved first and then the database, both by their parameter types.
 */
internal val RatingRepoFactory = { scope: Scope, _: ParametersHolder ->
    RatingRepoImpl(
        currentProfileDao = scope.get(),
        ixdaDorDatabase = scope.get()
    ) as ProfileApi
}
