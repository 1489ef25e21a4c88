/*
 * Wraps a single non-null msisdn string in its own type.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.msisdn

class MsisdnDataPojo(val msisdn: String)
