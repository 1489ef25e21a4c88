/*
 * Groups privacy-policy and terms-and-conditions metadata; Moshi's @Json maps those hyphenated
 * keys onto the camelCase properties.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.agreement

import com.squareup.moshi.Json

data class AgreementsMetadataPojo(
    @Json(name = "privacy-policy")
    val privacyPolicy: AgreementMetadataPojo,
    @Json(name = "terms-and-conditions")
    val termsAndConditions: AgreementMetadataPojo
)
