/*
 * Wraps an optional nested agreement that carries only a name and content.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.agreement

data class AgreementDocumentPojo(val agreement: AgreementPojo?) {
    data class AgreementPojo(
        val name: String?,
        val content: String?
    )
}
