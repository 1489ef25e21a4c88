/*
 * Koin definition lambda. invoke takes the resolving scope, fetches one repository from it and
 * passes it to the SecuredAccessFlow constructor. It stores nothing, so each call yields a
 * separate instance.
 */
package app.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import menu.IxdaDorRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.SecuredAccessFlow

/**
 * Produces SecuredAccessFlow backed by the unqualified IxdaDorRepository binding; no parameters
 * from the caller are used.
 */
internal object SubscriberInteractorFactory3 :
    Lambda<SecuredAccessFlow>(2),
    Function2<Scope, ParametersHolder, SecuredAccessFlow> {
    override fun invoke(
        scope: Scope,
        props: ParametersHolder,
    ): SecuredAccessFlow {
        // Koin throws here if IxdaDorRepository has no unqualified binding, and no
        // SecuredAccessFlow is created.
        return SecuredAccessFlow(
            scope.get(
                IxdaDorRepository::class,
                null,
                null,
            ),
        )
    }
}
