/*
 * Carries a single integer id that, unlike its sibling classes, is non-nullable.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.agreement

data class AgreementMetadataPojo(
    val id: Int
)
