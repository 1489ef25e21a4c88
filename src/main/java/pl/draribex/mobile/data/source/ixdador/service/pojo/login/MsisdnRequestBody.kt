/*
 * Wraps a single msisdn string as the only field of a body.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.login

class MsisdnRequestBody(val msisdn: String)
