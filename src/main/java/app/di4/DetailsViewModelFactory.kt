/*
 * Builds a ProductDetailsViewModel from two values supplied by the caller and ten dependencies
 * resolved from a Koin scope. This factory reads params, so whoever requests the view model must
 * pass an Int first and a VideoPreviewParams second. The rest comes from scope.get calls in the
 * constructor's order. invoke forwards to create.
 */
package app.di4

import app.cardview.VideoPreviewParams
import menu.BookmarkRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import pl.draribex.mobile.domain.interactor.ixdador.bookmark.BookmarkFlowProvider
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentAvailabilityUseCase
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsRepository
import pl.draribex.mobile.domain.interactor.ixdador.payments.TrackIsProductPaidUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.IxdaDorItemWithLiveUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.GetSerialSeasonsUseCase
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.GetTheClosestAvailableEpisodeUseCase
import pl.draribex.mobile.tv.ui.gui.details.ProductDetailsViewModel
import app.player.usecase.GetProductPlayListUseCase

object DetailsViewModelFactory: (Scope, ParametersHolder) -> ProductDetailsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductDetailsViewModel = create(scope, params)
    /**
     * elementAt picks each value by position and class. Passing (42, preview) yields 42 and
     * preview as the first two constructor arguments. If the caller omits one of them or passes
     * them in the other order, no view model is produced.
     */
    fun create(scope: Scope, params: ParametersHolder): ProductDetailsViewModel = ProductDetailsViewModel(
        params.elementAt(0, Int::class),
        params.elementAt(1, VideoPreviewParams::class),
        scope.get<BookmarkRepository>(),
        scope.get<PaymentAvailabilityUseCase>(),
        scope.get<SignInStatusUseCase>(),
        scope.get<IxdaDorItemWithLiveUseCase>(),
        scope.get<GetProductPlayListUseCase>(),
        scope.get<GetSerialSeasonsUseCase>(),
        scope.get<GetTheClosestAvailableEpisodeUseCase>(),
        scope.get<TrackIsProductPaidUseCase>(),
        scope.get<BookmarkFlowProvider>(),
        scope.get<PaymentsRepository>(),
    )
}
