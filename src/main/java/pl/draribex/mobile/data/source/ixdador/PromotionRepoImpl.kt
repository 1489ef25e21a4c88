/*
 * Wraps the remote service's promotion endpoints. Each request runs on the io scheduler, its
 * response is converted to the domain model, and then errors go through mapErrorsSingle. Because
 * the mapping comes after map, a failure while converting goes through the same error mapping as a
 * network failure.
 */
package pl.draribex.mobile.data.source.ixdador

import app.menu.Promotion
import errors.mapErrorsSingle
import menu.IxdadorApi
import model.PaymentSchedule
import pl.draribex.mobile.data.source.ixdador.converter.PaymentSchedulesConverter
import pl.draribex.mobile.data.source.ixdador.converter.PromotionConverter
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class PromotionRepoImpl(
    private val ixdaDorRemoteService: IxdaDorRemoteService
) : IxdadorApi {
    override fun getActivePromotion(): Single<Promotion> {
        return ixdaDorRemoteService.getActivePromotion()
            .subscribeOn(Schedulers.io())
            .map(PromotionConverter::pojoToDomain)
            .mapErrorsSingle()
    }

    override fun getPromotionalPaymentSchedulesForProduct(productId: Int): Single<List<PaymentSchedule>> {
        return ixdaDorRemoteService.getPromotionalSchedules(productId)
            .subscribeOn(Schedulers.io())
            .map(PaymentSchedulesConverter::pojoListToDomainList)
            .mapErrorsSingle()
    }
}
