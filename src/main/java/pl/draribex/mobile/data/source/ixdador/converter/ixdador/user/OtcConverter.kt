/*
 * Converts the one-time code response into an OtCode with a countdown in whole seconds.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.user

import app.menu.OtCode
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.OneTimeCodePojo

/**
 * The one-time login code with the seconds left until it expires (0 when the service sends no
 * expiry or it has passed).
 */
val otcConverter = object : Converter<OneTimeCodePojo, OtCode, Nothing> {
    override fun pojoToDomain(pojoModel: OneTimeCodePojo): OtCode {
        // Seconds are counted from the device clock at conversion time and truncated. A till 90500
        // ms ahead gives 90, and a till already passed gives 0 rather than a negative value.
        val secondsLeft = pojoModel.till
            ?.let { (it.time - System.currentTimeMillis()) / 1000 }
            ?.coerceAtLeast(0)
            ?: 0
        // The code is copied as it is.
        return OtCode(code = pojoModel.code, expirationTimeInSec = secondsLeft.toInt())
    }
}
