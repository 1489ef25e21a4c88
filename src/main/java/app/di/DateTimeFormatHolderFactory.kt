/*
 * Creates a DateTimeFormatHolder through its no-argument constructor, so nothing is looked up in
 * the scope.
 */
package app.di

import common.DateTimeFormatHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DateTimeFormatHolderFactory {
    fun create(scope: Scope, params: ParametersHolder): DateTimeFormatHolder {
        return DateTimeFormatHolder()
    }
}
