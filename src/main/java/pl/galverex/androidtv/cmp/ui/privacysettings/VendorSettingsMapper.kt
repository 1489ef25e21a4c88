/*
 * Turns the vendor list and stored consents into the rows of the vendors page: a page title, one
 * partner row per vendor, then an optional heading with an HTML block. additionalConsentsMode
 * decides both the section type and whether the custom vendor map or the standard vendor map is
 * read. Each partner row carries switch states and a detail record. The detail's purpose and
 * feature fields are looked up in the vendor list's own maps.
 */
package pl.galverex.androidtv.cmp.ui.privacysettings

import cmp.model.CmpConsents
import cmp.model.CmpTitleAndDefaultTCString
import cmp.model.VendorList
import pl.galverex.android.i18n.TranslationKeys
import pl.galverex.android.i18n.I18nManager

object VendorSettingsMapper {

    private fun buildVendorItems(
        cmpPurposesAndVendors: VendorList,
        consents: CmpConsents,
        customVendors:Boolean,
        sectionType: PrivacySettingsItem.SectionType
    ) : MutableList<PrivacySettingsItem> {

        val vendorList = when (customVendors) {
            true -> cmpPurposesAndVendors.customVendors
            false -> cmpPurposesAndVendors.vendors
        }
        // Each helper looks ids up in one vendor-list map and joins the descriptions with the
        // default comma separator. Unknown ids are skipped, and a dash is the fallback. For
        // example, ids 1 and 99, with only 1 defined, give purpose 1's description alone, and an
        // empty list gives a dash.
        fun List<Int>.joinPurposeNames() : String = mapNotNull {
            cmpPurposesAndVendors.purposes[it]?.description
        }.joinToString().ifEmpty { "-" }
        fun List<Int>.joinSpecialPurposeNames() : String = mapNotNull {
            cmpPurposesAndVendors.specialPurposes[it]?.description
        }.joinToString().ifEmpty { "-" }
        fun List<Int>.joinFeaturesNames() : String = mapNotNull {
            cmpPurposesAndVendors.features[it]?.description
        }.joinToString().ifEmpty { "-" }
        fun List<Int>.joinSpecialFeaturesNames() : String = mapNotNull {
            cmpPurposesAndVendors.specialFeatures[it]?.description
        }.joinToString().ifEmpty { "-" }
        return vendorList.map { vendor ->
            val value = vendor.value
            val id = value.id
            val name = value.name
            // A vendor declaring no legitimate-interest purposes gets null. Otherwise the value is
            // true whenever the consents are the default ones, and else depends on the vendor id
            // being in the vendor legitimate-interest set.
            val legitimateInterest = when (value.legIntPurposes.isEmpty()) {
                true -> null
                false -> consents.isDefault() || id in consents.vendorConsents.legitimateInterestsConsents
            }
            // Custom vendors have no consent value; standard vendors are on when their id is in
            // the vendor consent set.
            val hasConsent = when  (customVendors) {
                true -> null
                false -> id in consents.vendorConsents.consents
            }
            val consentedPurposes = value.purposes.joinPurposeNames()
            val legitimatePurposes = value.legIntPurposes.joinPurposeNames()
            val specialPurposes = value.specialPurposes.joinSpecialPurposeNames()
            // Flexible purposes are looked up in the ordinary purposes map.
            val flexiblePurposes = value.flexiblePurposes.joinPurposeNames()
            val features = value.features.joinFeaturesNames()
            val specialFeatures = value.specialFeatures.joinSpecialFeaturesNames()
            // A missing cookie age stays null. Otherwise the seconds are divided by 3600 and
            // followed by a fixed suffix, so 7200 seconds becomes a count of 2 hours.
            val cookieMaxAge =
                when (val cookieMaxAge = value.cookieMaxAgeSeconds) {
                    null -> null
                    else -> "${cookieMaxAge/3600} godzin/y"
                }
            PrivacySettingsItem.PartnerItem(
                id = id,
                sectionType = sectionType,
                text = name,
                legitimateInterest,
                hasConsent,
                PrivacySettingsItem.PartnerDetail(
                    name = name,
                    privacyPolicyUrl = value.policyUrl,
                    purposes = consentedPurposes,
                    legitimateInterestPurposes = legitimatePurposes,
                    specialPurposes = specialPurposes,
                    flexiblePurposes = flexiblePurposes,
                    features = features,
                    specialFeatures = specialFeatures,
                    maxCookieStorageTime = cookieMaxAge
                )
            )
        }.toMutableList()
    }
    fun buildVendorSection(
        cmpPurposesAndVendors: VendorList,
        cmpTitleAndDefaultString: CmpTitleAndDefaultTCString,
        additionalVendorsHtml: String,
        consents: CmpConsents,
        customVendors:Boolean,
        additionalConsentsMode: Boolean
    ) : List<PrivacySettingsItem> {
        val sectionType = when (additionalConsentsMode) {
            true -> PrivacySettingsItem.SectionType.Custom
            false -> PrivacySettingsItem.SectionType.Normal
        }
        val items = mutableListOf<PrivacySettingsItem>()
        items.addAll(
            listOf(
                PrivacySettingsItem.ContentPageTitle(
                    I18nManager.getString(TranslationKeys.gvsVendorsTitle)
                )
            )
        )
        val vendors = buildVendorItems(
            cmpPurposesAndVendors,
            consents,
            additionalConsentsMode,
            sectionType
        )
        if (vendors.isNotEmpty()) {
            items.addAll(vendors)
        }
        // The heading and HTML block are added only for non-empty HTML, and always after the
        // vendor rows.
        if (additionalVendorsHtml.isNotEmpty()) {
            items.addAll(listOf(
                PrivacySettingsItem.ItemListTitle("Google i pozostali partnerzy:"),
                PrivacySettingsItem.HtmlItem(additionalVendorsHtml)
            ))
        }
        return items
    }
}
