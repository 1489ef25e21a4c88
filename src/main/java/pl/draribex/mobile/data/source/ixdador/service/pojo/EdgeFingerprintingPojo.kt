/*
 * Immutable pair of nullable strings with null defaults and data-class equality.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo

data class EdgeFingerprintingPojo(
    val iuid: String? = null,
    val scr: String? = null,
)
