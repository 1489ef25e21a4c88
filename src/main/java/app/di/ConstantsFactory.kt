package app.di

import app.constants.Constants
import functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import params.FactoryParameters

/**
 * Constants takes no dependencies, so neither the scope nor the FactoryParameters are used.
 */
internal object ConstantsFactory :
    Lambda<Constants>(2),
    Function2<Scope, FactoryParameters, Constants> {
    override fun invoke(
        scope: Scope,
        props: FactoryParameters,
    ): Constants {
        return Constants()
    }
}
