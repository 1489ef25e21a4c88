package pl.galverex.androidtv.cmp.data

import a9.b_2
import android.util.Log
import b9.e_2
import cmp.model.CmpConsents
import cmp.model.CmpInfo
import cmp.model.ConsentsAndLegitimateInterests
import cmp.model.PublisherConsents
import cmp.model.VendorList
import com.iabtcf.utils.c_2
import java.time.Instant
import pl.galverex.androidtv.cmp.data.pojo.TCString

object TcStringMapper {

    /**
     * Turns a list of ids into the bit set type the builder expects; an empty list gives an empty
     * set.
     */
    private fun toBitSet(list: List<Int>) : c_2 {
        return c_2.p(list)
    }

    fun toTcString(
        model: CmpConsents,
        gvl: VendorList,
        cmpInfo: CmpInfo
    ): TCString {
        Log.d("CmpConsents", "domainToPojo $model")

        // Both timestamps are set from the same instant so they are equal in a freshly built
        // string.
        val now = Instant.ofEpochMilli(System.currentTimeMillis())

        return TCString(
            e_2.a()
                .a0(gvl.vendorListVersion)
                .Q(now)
                .T(now)
                .b0(gvl.gvlSpecificationVersion)
                .W(gvl.tcfPolicyVersion)
                .N(cmpInfo.cmpVersion)
                .P(0)
                .O("PL")
                .X(false)
                .V(false)
                .U("PL")
                .M(cmpInfo.cmpId)
                .S(true)
                .G()
                .D(
                    toBitSet(
                        model.publisherConsents.consentsAndLegitimateInterests.consents
                    )
                )
                .E(
                    toBitSet(
                        model.publisherConsents.consentsAndLegitimateInterests.legitimateInterestsConsents
                    )
                )
                .B(
                    toBitSet(
                        model.publisherConsents.customConsentsAndLegitimateInterests.consents
                    )
                )
                .C(
                    toBitSet(
                        model.publisherConsents.customConsentsAndLegitimateInterests.legitimateInterestsConsents
                    )
                )
                .H(toBitSet(model.purposeConsents.consents))
                .I(toBitSet(model.purposeConsents.legitimateInterestsConsents))
                .J(c_2.p(model.specialFeatureOptIns))
                .K(c_2.i(toBitSet(model.vendorConsents.consents)))
                .L(c_2.i(toBitSet(model.vendorConsents.legitimateInterestsConsents)))
                .R()
        )
    }

    /**
     * Throws if the string cannot be decoded; getCmpConsents relies on this to fall back to EMPTY.
     */
    fun fromTcString(
        tcString: String
    ): CmpConsents {
        val tcs = b_2.e(tcString)
        // The first unnamed argument is the purpose consents; each bit field is turned back into a
        // plain list of ids, mirroring toTcString.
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
