/*
 * Koin definition lambda. invoke pulls the IxdadorApi binding from the resolving scope and hands
 * it to the CompactCardBinding constructor. The ParametersHolder is unused, and no state is kept
 * between calls.
 */
package app.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import menu.IxdadorApi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.payments.CompactCardBinding

/**
 * Produces CompactCardBinding from the unqualified IxdadorApi binding; resolution fails if no
 * IxdadorApi is bound.
 */
internal object PaymentsKeyFactory :
    Lambda<CompactCardBinding>(2),
    Function2<Scope, ParametersHolder, CompactCardBinding> {
    override fun invoke(
        scope: Scope,
        props: ParametersHolder,
    ): CompactCardBinding {
        // Each invoke builds a new CompactCardBinding. Whether that instance is reused depends on
        // how Koin registers this definition.
        return CompactCardBinding(
            scope.get(
                IxdadorApi::class,
                null,
                null,
            ),
        )
    }
}
