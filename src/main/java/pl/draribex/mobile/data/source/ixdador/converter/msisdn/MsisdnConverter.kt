/*
 * Wraps the domain phone number in its request pojo. Only domain-to-pojo is defined, hence the
 * Nothing entity type.
 */
package pl.draribex.mobile.data.source.ixdador.converter.msisdn

import app.MsisdnData
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.msisdn.MsisdnDataPojo

/**
 * Body that hands the subscriber's phone number to the payments API.
 */
object MsisdnConverter : Converter<MsisdnDataPojo, MsisdnData, Nothing> {
    /**
     * The msisdn is copied unchanged, with no formatting or checks.
     */
    override fun domainToPojo(model: MsisdnData): MsisdnDataPojo = MsisdnDataPojo(model.msisdn)
}
