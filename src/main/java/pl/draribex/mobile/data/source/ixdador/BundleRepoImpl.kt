/*
 * Fetches bundles from the remote service and converts them to domain Bundle objects. Both calls
 * subscribe on the io scheduler and map errors before converting.
 */
package pl.draribex.mobile.data.source.ixdador

import app.catalog2.Bundle
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle
import menu.BundleRepo
import errors.mapErrorsSingle
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.item.BundleConverter
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService

class BundleRepoImpl(
    private val ixdaDorRemoteService: IxdaDorRemoteService
) : BundleRepo {
    /**
     * rxSingle runs the suspending service call on each subscription. Because mapErrorsSingle
     * comes before map, exceptions thrown by the converter are not passed through it.
     */
    override fun getBundleDetails(id: Long): Single<Bundle> =
        rxSingle { ixdaDorRemoteService.getBundleDetails(id) }
            .subscribeOn(Schedulers.io())
            .mapErrorsSingle()
            .map { BundleConverter.pojoToBundleSection(it) }

    /**
     * Each pojo in the list is converted in order, so the result has the same size and order as
     * the response.
     */
    override fun getBundles(): Single<List<Bundle>> =
        ixdaDorRemoteService.getBundles()
            .subscribeOn(Schedulers.io())
            .mapErrorsSingle()
            .map { pojos -> pojos.map { BundleConverter.pojoToBundleSection(it) } }
}
