/*
 * Sends adult PIN change and verify requests to the remote service. Each converts the domain pin
 * to its request form, subscribes on the io scheduler and maps errors with mapErrorsMaybe.
 */
package pl.draribex.mobile.data.source.ixdador

import app.menu.AdultPin
import errors.mapErrorsMaybe
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import menu.AdultPinRepo
import pl.draribex.mobile.data.source.ixdador.converter.adult.AdultPinConverter
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService

class AdultPinRepoImpl(private val remoteService: IxdaDorRemoteService) : AdultPinRepo {

    /**
     * The Completable completes when the service call does, and its errors pass through
     * mapErrorsMaybe.
     */
    override fun changeAdultPin(pin: AdultPin): Completable =
        remoteService.changeAdultPin(AdultPinConverter.domainToPojo(pin))
            .subscribeOn(Schedulers.io())
            .mapErrorsMaybe()

    override fun verifyAdultPin(pin: AdultPin): Completable =
        remoteService.verifyAdultPin(AdultPinConverter.domainToPojo(pin))
            .subscribeOn(Schedulers.io())
            .mapErrorsMaybe()

}
