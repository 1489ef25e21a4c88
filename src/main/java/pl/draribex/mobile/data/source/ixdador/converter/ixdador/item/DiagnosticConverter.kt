/*
 * Converts the diagnostic response into DiagnosticData.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import app.menu.DiagnosticData
import pl.draribex.mobile.data.source.ixdador.converter.Converter

/**
 * Turns the diagnostic document, a flat JSON object, into key/text pairs in the order received.
 */
object DiagnosticConverter : Converter<Map<String, Any>, DiagnosticData, Nothing> {

    /**
     * mapValues keeps the key order and turns each value into text with toString, so numbers
     * appear in their toString form.
     */
    override fun pojoToDomain(pojoModel: Map<String, Any>): DiagnosticData =
        DiagnosticData(pojoModel.mapValues { it.value.toString() })
}
