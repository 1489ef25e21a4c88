/*
 * Holds an auth code and a till timestamp, both read-only outside the class.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.login

import time.Timestamp

class StbCodePojo {
    var authCode: String? = null
        private set
    var till: Timestamp? = null
        private set
}
