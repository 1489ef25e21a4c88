/*
 * Creates SeasonsEpisodesViewModel from an Int and a String supplied by the caller, plus the
 * bookmark repository and three episode and paid-product use cases from a Koin scope.
 */
package app.di4

import menu.BookmarkRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.payments.TrackPaidProductsWithLoginStateUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.GetSeasonEpisodesUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.GetSerialEpisodesNumberedUseCase
import pl.draribex.mobile.tv.ui.gui.details.serial.seasonespisodes.viewmodel.SeasonsEpisodesViewModel

object SeasonEpisodesViewModelFactory: (Scope, ParametersHolder) -> SeasonsEpisodesViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): SeasonsEpisodesViewModel = create(scope, params)
    /**
     * The two params are read by index and class. A request made with parametersOf(7, "abc")
     * passes 7 and "abc" as the first two constructor arguments, and that order cannot be swapped.
     */
    fun create(scope: Scope, params: ParametersHolder): SeasonsEpisodesViewModel = SeasonsEpisodesViewModel(
        params.elementAt(0, Int::class),
        params.elementAt(1, String::class),
        scope.get<BookmarkRepository>(),
        scope.get<GetSeasonEpisodesUseCase>(),
        scope.get<GetSerialEpisodesNumberedUseCase>(),
        scope.get<TrackPaidProductsWithLoginStateUseCase>()
    )
}
