/*
 * Holds an optional msisdn and its optional verification code.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.payment

class PaymentBodyPojo(val msisdn: String?, val msisdnVerificationCode: String?)
