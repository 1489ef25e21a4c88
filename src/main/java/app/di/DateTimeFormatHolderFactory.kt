package app.di

import common.DateTimeFormatHolder
import params.a_2
import org.koin.core.scope.Scope

/**
 * Needs nothing from the scope; params and scope are unused.
 */
internal object DateTimeFormatHolderFactory {
    fun create(scope: Scope, params: a_2): DateTimeFormatHolder {
        return DateTimeFormatHolder()
    }
}
