/*
 * Converts between the CmpConsents model and an encoded version 2 TC string using the iabtcf
 * encoder and decoder. toTcString fills the header from the vendor list, the CMP info and fixed
 * values, and writes each list of IDs as a bitset. fromTcString decodes a string and reads the
 * same bitsets back into lists.
 */
package pl.galverex.androidtv.cmp.data

import android.util.Log
import cmp.model.CmpConsents
import cmp.model.CmpInfo
import cmp.model.ConsentsAndLegitimateInterests
import cmp.model.PublisherConsents
import cmp.model.VendorList
import com.iabtcf.decoder.TCString as IabTcString
import com.iabtcf.encoder.TCStringEncoder
import com.iabtcf.utils.BitSetIntIterable
import java.time.Instant
import pl.galverex.androidtv.cmp.data.pojo.TCString

object TcStringMapper {

    /**
     * Each Int is an ID set in the bitset, so [3, 1, 3] sets IDs 1 and 3; duplicates and input
     * order are not kept.
     */
    private fun toBitSet(list: List<Int>) : BitSetIntIterable {
        return BitSetIntIterable.from(list)
    }

    /**
     * Each consent list in the model feeds one encoder section, and the publisher consents supply
     * both the standard and custom purpose sections.
     */
    fun toTcString(
        model: CmpConsents,
        gvl: VendorList,
        cmpInfo: CmpInfo
    ): TCString {
        Log.d("CmpConsents", "domainToPojo $model")

        // One instant serves as both created and lastUpdated, so a newly built string shows them
        // equal.
        val now = Instant.ofEpochMilli(System.currentTimeMillis())

        // Only the vendor list version, policy version, CMP id and CMP version come from the
        // arguments. The other header values are fixed, with both consent language and publisher
        // country set to "PL".
        return TCString(
            TCStringEncoder.newBuilder()
                .vendorListVersion(gvl.vendorListVersion)
                .created(now)
                .lastUpdated(now)
                .version(2)
                .tcfPolicyVersion(gvl.tcfPolicyVersion)
                .cmpVersion(cmpInfo.cmpVersion)
                .consentScreen(0)
                .consentLanguage("PL")
                .useNonStandardStacks(false)
                .purposeOneTreatment(false)
                .publisherCC("PL")
                .cmpId(cmpInfo.cmpId)
                .isServiceSpecific(true)
                .addPubPurposesConsent(
                    toBitSet(
                        model.publisherConsents.consentsAndLegitimateInterests.consents
                    )
                )
                .addPubPurposesLITransparency(
                    toBitSet(
                        model.publisherConsents.consentsAndLegitimateInterests.legitimateInterestsConsents
                    )
                )
                .addCustomPurposesConsent(
                    toBitSet(
                        model.publisherConsents.customConsentsAndLegitimateInterests.consents
                    )
                )
                .addCustomPurposesLITransparency(
                    toBitSet(
                        model.publisherConsents.customConsentsAndLegitimateInterests.legitimateInterestsConsents
                    )
                )
                .addPurposesConsent(toBitSet(model.purposeConsents.consents))
                .addPurposesLITransparency(toBitSet(model.purposeConsents.legitimateInterestsConsents))
                .addSpecialFeatureOptIns(BitSetIntIterable.from(model.specialFeatureOptIns))
                .addVendorConsent(BitSetIntIterable.from(toBitSet(model.vendorConsents.consents)))
                .addVendorLegitimateInterest(BitSetIntIterable.from(toBitSet(model.vendorConsents.legitimateInterestsConsents)))
                .encode()
        )
    }

    /**
     * Throws if the string cannot be decoded; getCmpConsents relies on this to fall back to DEFAULT.
     */
    fun fromTcString(
        tcString: String
    ): CmpConsents {
        val tcs = IabTcString.decode(tcString)
        // Each field is read from the section that toTcString writes it to, so a round trip
        // returns each list's distinct IDs. Header values such as the versions and CMP id are not
        // carried into the model.
        return CmpConsents(
            ConsentsAndLegitimateInterests(
                consents = tcs.purposesConsent.toList(),
                legitimateInterestsConsents = tcs.purposesLITransparency.toList()
            ),
            specialFeatureOptIns = tcs.specialFeatureOptIns.toList(),
            vendorConsents = ConsentsAndLegitimateInterests(
                consents = tcs.vendorConsent.toList(),
                legitimateInterestsConsents = tcs.vendorLegitimateInterest.toList()
            ),
            publisherConsents = PublisherConsents(
                consentsAndLegitimateInterests = ConsentsAndLegitimateInterests(
                    consents = tcs.pubPurposesConsent.toList(),
                    legitimateInterestsConsents = tcs.pubPurposesLITransparency.toList()
                ),
                customConsentsAndLegitimateInterests = ConsentsAndLegitimateInterests(
                    consents = tcs.customPurposesConsent.toList(),
                    legitimateInterestsConsents = tcs.customPurposesLITransparency.toList()
                ),
            )
        )
    }

}
