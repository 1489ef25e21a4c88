/*
 * Implements the payment data source over a remote service. Each method forwards its arguments to
 * one remote call and usually moves that call onto the IO scheduler. It then maps errors through
 * mapErrorsSingle or mapErrorsMaybe and turns response pojos into domain models with static
 * converters. The paid product repository is the only other collaborator. It is reloaded after
 * makePayment, whether the payment succeeds or fails, and after a status check reports CONFIRMED,
 * so callers see fresh entitlements before the stream ends.
 */
package pl.draribex.mobile.data.source.ixdador

import app.agreement.EpgProgrammeStatusForActualSubscriber
import app.MsisdnData
import app.menu.Pagination
import errors.mapErrorsMaybe
import errors.mapErrorsSingle
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import menu.PaidProductRepository
import menu.PaymentSource
import model.Payment
import model.PaymentStatus
import model.PaymentStatusResponse
import model.TransactionReference
import pl.draribex.mobile.data.source.ixdador.converter.PaymentConverter
import pl.draribex.mobile.data.source.ixdador.converter.msisdn.MsisdnConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.payment.MakeBlikAgreementBodyConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.payment.MakeBlikPaymentResponseConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.payment.PaymentDataConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.payment.PaymentStatusResponseConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.payment.SubscriptionDataConverter
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.CreatePaymentTransactionBodyPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.PaymentBodyPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.AgreementVersionPojo

/**
 * Holds no mutable state beyond the two injected collaborators, so one instance can serve
 * concurrent calls as far as this class is concerned.
 */
class PaymentsRepoImpl(
        private val ixdaDorRemoteService: IxdaDorRemoteService,
        private val paidProductRepo: PaidProductRepository)
    : PaymentSource {

    /**
     * Returns the remote Completable unchanged, with no scheduler switch and no error mapping, so
     * it runs on the subscriber's thread and errors arrive unmapped.
     */
    override fun confirmPayment(googleOrderId: String, googleProductSku: String, googlePurchaseToken: String): Completable {
        return ixdaDorRemoteService.confirmPayment(googleOrderId, googleProductSku, googlePurchaseToken)
    }

    /**
     * The request body is built when this method is called, but the remote request only starts
     * when the Completable is subscribed to through flatMapCompletable. There is no subscribeOn
     * and no error mapping here, unlike the list and status calls.
     */
    override fun createPaymentTransaction(productId: Int,
                                          scheduleId: Int,
                                          agreementIds: List<Int>,
                                          price: Int,
                                          googleOrderId: String,
                                          isDiscount: Boolean): Completable


        = Single.just(CreatePaymentTransactionBodyPojo(price, agreementIds.map {
                                                                                // Each id is wrapped in a pojo with only id set,
                                                                                // keeping the order: agreementIds [3, 7] become two
                                                                                // pojos with ids 3 and 7.
                                                                                val item = AgreementVersionPojo()
                                                                                item.id = it
                                                                                return@map item
                                                                            },
                                                       null,
                                                       isDiscount,
                                                       googleOrderId))
            .flatMapCompletable {bodyPojo ->
                ixdaDorRemoteService.createPaymentTransaction(productId, scheduleId, bodyPojo) }

    /**
     * Reads through getPayments and PaymentConverter's page conversion, while getPaymentList below
     * uses another endpoint and PaymentDataConverter. Both pass firstResult and maxResults through
     * unchanged.
     */
    override fun getAllPayments(firstResult: Int, maxResults: Int): Single<Pagination<model.PaymentItem>> {
        return ixdaDorRemoteService.getPayments(firstResult, maxResults)
                .subscribeOn(Schedulers.io())
                .mapErrorsSingle()
                .map(PaymentConverter::pojoPageToDomainPage)
    }

    /**
     * Copies the five availability flags one to one, in the order the domain constructor takes
     * them.
     */
    override fun getEpgProgrammeStatusForActualSubscriber(id: Int): Single<EpgProgrammeStatusForActualSubscriber>
        = ixdaDorRemoteService.getEpgProgrammeStatusForActualSubscriber(id)
            .subscribeOn(Schedulers.io())
            .mapErrorsSingle()
            .map { resp ->
                EpgProgrammeStatusForActualSubscriber(resp.recordingAvailable,
                                                      resp.catchupAvailable,
                                                      resp.npvrAvailable,
                                                      resp.timeshiftAvailable,
                                                      resp.startoverAvailable)
            }

    override fun getPaymentList(firstResult: Int, maxResults: Int): Single<Pagination<model.PaymentItem>> {
        return ixdaDorRemoteService.getPaymentList(firstResult, maxResults)
                .subscribeOn(Schedulers.io())
                .mapErrorsSingle()
                .map { PaymentDataConverter.pojoToDomain(it) }
    }

    override fun getPaymentStatus(paymentId: String): Single<PaymentStatusResponse> {
        return ixdaDorRemoteService.getPaymentStatus(paymentId)
                .subscribeOn(Schedulers.io())
                .mapErrorsSingle()
                .map { PaymentStatusResponseConverter.pojoToDomain(it) }
                .flatMap {
                    // For a confirmed payment, the response is emitted only after the paid
                    // products reload completes. If the reload fails, the whole Single fails, even
                    // though the payment itself was confirmed.
                    if (it.status == PaymentStatus.CONFIRMED) {
                        return@flatMap paidProductRepo.reloadPaidProducts()
                                .toSingle { it }
                    } else {
                        // Any other status is emitted at once, with no reload.
                        return@flatMap Single.just(it)
                    }
                }
    }

    /**
     * Has no error mapping, so remote errors reach callers unmapped. Only the items of the
     * response are converted, and its other fields are dropped.
     */
    override fun getPayments(paymentChannels: List<String>): Single<List<Payment>>
        = ixdaDorRemoteService.getPaymentsForPaymentChannels(paymentChannels)
                .subscribeOn(Schedulers.io())
                .map {PaymentConverter.pojoListToDomainList(it.items)}

    override fun getSubscriptionList(firstResult: Int, maxResults: Int): Single<Pagination<model.SubscriptionItem>> {
        return ixdaDorRemoteService.getSubscriptionList(firstResult, maxResults)
                .subscribeOn(Schedulers.io())
                .mapErrorsSingle()
                .map { SubscriptionDataConverter.pojoToDomain(it) }
    }

    /**
     * The remote call takes blikCode before the converted agreement body, which is a different
     * order from this method's parameters.
     */
    override fun makeBlikPayment(productId: Int,
                                 scheduleId: Int,
                                 agreements: List<Int>,
                                 blikCode: String)
            : Single<TransactionReference>
            = ixdaDorRemoteService.makeBlikPayment(
                                            productId,
                                            scheduleId,
                                            blikCode,
                                            MakeBlikAgreementBodyConverter.domainToPojo(agreements))
        .subscribeOn(Schedulers.io())
        .mapErrorsSingle()
        .map { MakeBlikPaymentResponseConverter.pojoToDomain(it) }

    /**
     * phoneNumber and smsCode may be null and are passed into the body as they are. On success,
     * paid products are reloaded once. If the payment fails, or that reload fails, the error
     * branch reloads again, ignores any error from this second reload and then rethrows the error
     * that triggered the branch.
     */
    override fun makePayment(productId: Int, scheduleId: Int, channel: String, phoneNumber: String?, smsCode: String?): Completable {
        return ixdaDorRemoteService.makePayment(productId, scheduleId, channel, PaymentBodyPojo(phoneNumber, smsCode))
                .subscribeOn(Schedulers.io())
                .mapErrorsMaybe()
                .andThen(paidProductRepo.reloadPaidProducts())
                // reload paid products even on failure, then rethrow the original error
                .onErrorResumeNext { err -> paidProductRepo.reloadPaidProducts().onErrorComplete().andThen(Completable.error(err)) }
    }

    /**
     * Converts the domain MSISDN data to a pojo before the call and maps errors the same way
     * makePayment does, with no reload afterwards.
     */
    override fun providePhoneNumber(msisdnData: MsisdnData): Completable
        = ixdaDorRemoteService.providePhoneNumber(MsisdnConverter.domainToPojo(msisdnData))
            .subscribeOn(Schedulers.io())
            .mapErrorsMaybe()
}
