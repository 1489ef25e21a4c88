/*
 * Converts the login reply's subscriber in two hops, pojo to database entity and then entity to
 * domain, and the pojo-to-domain path just chains the two. Every default is applied in the first
 * hop, so the entity holds no null text except logoutUri. The second hop reads only the entity, so
 * a subscriber read back from the database maps exactly as one fresh from the network.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.user

import app.menu.SubscriberDetail
import model.PaymentProvider
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.db.model.SubscriberDetailsEntity
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.SubscriberDetailPojo

/**
 * Maps the logged-in subscriber between the REST pojo, the stored row and the domain model;
 * absent texts become empty and absent flags false.
 */
object SubscriberDetailConverter : Converter<SubscriberDetailPojo, SubscriberDetail, SubscriberDetailsEntity> {

    override fun pojoToDomain(pojoModel: SubscriberDetailPojo): SubscriberDetail =
        entityToDomain(pojoToEntity(pojoModel))

    /**
     * A missing activeProfileId becomes 0, while tester is copied with no default. A null status
     * or securityOptions object turns all of its flags false.
     */
    override fun pojoToEntity(pojoModel: SubscriberDetailPojo): SubscriberDetailsEntity =
        SubscriberDetailsEntity(
            id = pojoModel.id,
            firstName = pojoModel.firstName.orEmpty(),
            email = pojoModel.email.orEmpty(),
            logoutUri = pojoModel.logoutUri,
            activeProfileId = pojoModel.activeProfileId ?: 0,
            cardLastDigits = pojoModel.cardLastDigits.orEmpty(),
            phone = pojoModel.phone.orEmpty(),
            crmPaymentSystem = pojoModel.crmPaymentSystem.orEmpty(),
            isTester = pojoModel.tester,
            statusMissingAgreements = pojoModel.status?.missingAgreements ?: false,
            statusSuspended = pojoModel.status?.suspended ?: false,
            adBreakFree = pojoModel.adBreakFree ?: false,
            securedAccess = pojoModel.securityOptions?.securedAccess ?: false
        )

    /**
     * logoutUri becomes empty only here, and it fills the domain's loginUri. The payment system is
     * stored as a raw name and resolved with PaymentProvider.fromName on each read. firstName and
     * activeProfileId stay in the entity.
     */
    override fun entityToDomain(entity: SubscriberDetailsEntity): SubscriberDetail =
        SubscriberDetail(
            id = entity.id,
            loginUri = entity.logoutUri.orEmpty(),
            email = entity.email,
            phone = entity.phone,
            cardLastDigits = entity.cardLastDigits,
            crmPaymentSystem = PaymentProvider.fromName(entity.crmPaymentSystem),
            isTester = entity.isTester,
            status = SubscriberDetail.Status(entity.statusMissingAgreements, entity.statusSuspended),
            adBreakFree = entity.adBreakFree,
            securedAccess = entity.securedAccess
        )
}
