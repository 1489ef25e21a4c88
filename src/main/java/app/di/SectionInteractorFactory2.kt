/*
 * Builds a new SectionRedRepoHolder for each Koin request, taking redRepo from the scope;
 * resolution fails if no matching binding exists.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.mobile.domain.interactor.ixdador.product.section.SectionRedRepoHolder

internal object SectionInteractorFactory2 : Function2<Scope, ParametersHolder, SectionRedRepoHolder> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SectionRedRepoHolder {
        return SectionRedRepoHolder(
            redRepo = p1.get(),
        )
    }
}
