/*
 * Converts a parsed vendor-list data object, whose fields may all be null, into the non-null
 * VendorList model by putting a default in place of each missing value. Each map of features,
 * purposes, special features and special purposes keeps its keys and rebuilds its values field by
 * field. Vendors and custom vendors share one private mapping. The object holds no state, so calls
 * need no order.
 */
package pl.galverex.androidtv.cmp.data

import cmp.model.CmpFeature
import cmp.model.CmpPurpose
import cmp.model.CmpSpecialFeature
import cmp.model.CmpSpecialPurpose
import cmp.model.CmpVendor
import cmp.model.VendorList
import pl.galverex.androidtv.cmp.data.pojo.CmpPurposesAndVendorsPojo
import pl.galverex.androidtv.cmp.data.pojo.CmpVendorPojo

internal object CmpPojoConverter {

    /**
     * A null collection becomes an empty map instead of failing, so callers never have to check
     * VendorList maps for null.
     */
    fun toVendorList(pojoModel: CmpPurposesAndVendorsPojo): VendorList {
        // Scalar fallbacks: the spec and policy versions default to 2, the list version to 144,
        // and lastUpdated to the current clock time, so converting the same input twice without
        // lastUpdated gives different values.
        return VendorList(
            features = pojoModel.features?.mapValues {
                // Example: an entry with only name set gives empty description strings and id
                // Int.MIN_VALUE, and its map key stays unchanged.
                CmpFeature(
                    name = it.value.name ?: "",
                    id = it.value.id ?: Int.MIN_VALUE, // marks a missing id
                    descriptionLegal = it.value.descriptionLegal ?: "",
                    description = it.value.description ?: ""
                )
            } ?: emptyMap(),
            purposes = pojoModel.purposes?.mapValues {
                CmpPurpose(
                    name = it.value.name ?: "",
                    id = it.value.id ?: Int.MIN_VALUE, // marks a missing id
                    descriptionLegal = it.value.descriptionLegal ?: "",
                    description = it.value.description ?: ""
                )
            } ?: emptyMap(),
            specialFeatures = pojoModel.specialFeatures?.mapValues {
                CmpSpecialFeature(
                    name = it.value.name ?: "",
                    id = it.value.id ?: Int.MIN_VALUE, // marks a missing id
                    descriptionLegal = it.value.descriptionLegal ?: "",
                    description = it.value.description ?: ""
                )
            } ?: emptyMap(),
            specialPurposes = pojoModel.specialPurposes?.mapValues {
                CmpSpecialPurpose(
                    name = it.value.name ?: "",
                    id = it.value.id ?: Int.MIN_VALUE, // marks a missing id
                    descriptionLegal = it.value.descriptionLegal ?: "",
                    description = it.value.description ?: ""
                )
            } ?: emptyMap(),
            vendors = pojoModel.vendors?.mapValues {
                // Vendors and custom vendors both go through mapVendor, so they get the same
                // defaults.
                it.value.mapVendor()
            } ?: emptyMap(),
            notice = pojoModel.notice ?: "",
            noticeShort = pojoModel.noticeShort ?: "",
            gvlSpecificationVersion = pojoModel.gvlSpecificationVersion ?: 2,
            lastUpdated = pojoModel.lastUpdated ?: System.currentTimeMillis(),
            tcfPolicyVersion = pojoModel.tcfPolicyVersion ?: 2,
            vendorListVersion = pojoModel.vendorListVersion ?: 144,
            customVendors = pojoModel.customVendors?.mapValues {
                it.value.mapVendor()
            } ?: emptyMap()
        )
    }

    /**
     * cookieMaxAgeSeconds passes through as is and may stay null. Every list falls back to empty
     * and every string to "".
     */
    private fun CmpVendorPojo.mapVendor() = CmpVendor(
        cookieMaxAgeSeconds = this.cookieMaxAgeSeconds,
        features = this.features ?: listOf(),
        flexiblePurposes = this.flexiblePurposes ?: listOf(),
        id = this.id ?: Int.MIN_VALUE, // marks a missing id
        legIntPurposes = this.legIntPurposes ?: listOf(),
        name = this.name ?: "",
        policyUrl = this.policyUrl ?: "",
        purposes = this.purposes ?: listOf(),
        specialFeatures = this.specialFeatures ?: listOf(),
        specialPurposes = this.specialPurposes ?: listOf()
    )
}
