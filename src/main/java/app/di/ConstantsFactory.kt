package app.di

import app.constants.Constants
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Constants takes no dependencies, so neither the scope nor the ParametersHolder are used.
 */
internal object ConstantsFactory :
    Lambda<Constants>(2),
    Function2<Scope, ParametersHolder, Constants> {
    override fun invoke(
        scope: Scope,
        props: ParametersHolder,
    ): Constants {
        return Constants()
    }
}
