/*
 * Pairs a nested Agreement with its own value, active flag, content and string timestamps; every
 * field is nullable.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.agreement

data class AgreementRegistrationPojo(
    val active: Boolean?,
    val agreement: Agreement?,
    val content: String?,
    val createdAt: String?,
    val description: String?,
    val id: Int?,
    val modifiedAt: String?,
    val since: String?,
    val value: Boolean?
)
