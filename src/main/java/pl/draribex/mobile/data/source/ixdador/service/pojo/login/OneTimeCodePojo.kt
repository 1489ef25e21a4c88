/*
 * code is lateinit, so reading it before assignment throws; till may stay null.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.login

import java.util.Date

class OneTimeCodePojo {

    lateinit var code: String

    var till: Date? = null
}
