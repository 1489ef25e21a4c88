/*
 * Builds the adult PIN request body from the domain AdultPin; this is the converter's only
 * direction.
 */
package pl.draribex.mobile.data.source.ixdador.converter.adult

import app.menu.AdultPin
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.adult.AdultPinPojo

/**
 * Body of the adult PIN check (pin only) and change (pin and newPin).
 */
object AdultPinConverter : Converter<AdultPinPojo, AdultPin, Nothing> {
    /**
     * Both values are copied as the model holds them, including whatever newPin is on a check
     * request.
     */
    override fun domainToPojo(model: AdultPin): AdultPinPojo = AdultPinPojo(pin = model.pin, newPin = model.newPin)
}
