/*
 * Turns a vendor list, banner texts and stored consent state into one flat, ordered list of
 * privacy-settings rows. buildPrivacyItems starts with a main title. It then adds either the
 * normal section alone or, when the vendor list has custom vendors, a publisher section, the
 * normal section and a custom section, separated by NullItem rows. Each section is a page title
 * followed by titled groups of purposes, special purposes and features, plus special features in
 * the normal section only, each built from one map of the vendor list. addSection drops any group
 * that has no entries, including its title.
 */
package pl.galverex.androidtv.cmp.ui.privacysettings

import cmp.model.CmpConsents
import cmp.model.CmpTitleAndDefaultTCString
import cmp.model.ConsentsAndLegitimateInterests
import cmp.model.VendorList
import pl.galverex.android.i18n.TranslationKeys
import pl.galverex.android.i18n.I18nManager

object PrivacySettingsMapper {

    fun buildPrivacyItems(
        cmpPurposesAndVendors: VendorList,
        cmpTitleAndDefaultString: CmpTitleAndDefaultTCString,
        consents: CmpConsents
    ) : List<PrivacySettingsItem> {
        val items = mutableListOf<PrivacySettingsItem>()

        // The main title always comes first, whatever the vendor list holds.
        items.addAll(listOf(
            PrivacySettingsItem.MainTitle(cmpTitleAndDefaultString.bannerTitle, cmpTitleAndDefaultString.alertNoticeText)
        ))

        val normalItems = buildNormalItems(cmpPurposesAndVendors, consents)
        val hasCustomVendors = cmpPurposesAndVendors.hasCustomVendors()

        // With custom vendors the order becomes publisher section, NullItem, normal section,
        // NullItem, custom section; without them only the normal section follows the main title.
        if (hasCustomVendors) {
            val publisherVendorItems = buildSectionItems(cmpPurposesAndVendors, consents, PrivacySettingsItem.SectionType.Publisher )
            val customVendorItems = buildSectionItems(cmpPurposesAndVendors, consents, PrivacySettingsItem.SectionType.Custom )

            val customItems = mutableListOf<PrivacySettingsItem>()
            customItems.addAll(publisherVendorItems)
            customItems.add(PrivacySettingsItem.NullItem)
            customItems.addAll(normalItems)
            customItems.add(PrivacySettingsItem.NullItem)
            customItems.addAll(customVendorItems)
            items.addAll(customItems)

        } else {
            items.addAll(normalItems)
        }
        return items
    }
    /**
     * Builds the normal section from the general purpose consent set; unlike buildSectionItems it
     * also adds special features, whose state comes from the special-feature opt-ins.
     */
    private fun buildNormalItems(cmpPurposesAndVendors: VendorList, consents: CmpConsents) : List<PrivacySettingsItem> {
        val purposeItems = buildPurposeItems(cmpPurposesAndVendors, consents.purposeConsents, PrivacySettingsItem.SectionType.Normal)
        val specialPurposeItems = buildSpecialPurposeItems(cmpPurposesAndVendors, PrivacySettingsItem.SectionType.Normal)
        val featureItems = buildFeatureItems(cmpPurposesAndVendors, PrivacySettingsItem.SectionType.Normal)
        val specialFeatureItems = buildSpecialFeatureItems(cmpPurposesAndVendors, consents, PrivacySettingsItem.SectionType.Normal)

        val items = mutableListOf<PrivacySettingsItem>()
        // Every section opens with a page title, even if all its groups turn out empty.
        items.add(PrivacySettingsItem.ContentPageTitle(I18nManager.getString(TranslationKeys.gvsTitle)))
        items.addSection(purposeItems, PrivacySettingsItem.ItemListTitle(I18nManager.getString(TranslationKeys.gvsPurposes)))
        items.addSection(specialPurposeItems, PrivacySettingsItem.ItemListTitle(I18nManager.getString(TranslationKeys.gvsSpecialPurposes)))
        items.addSection(featureItems, PrivacySettingsItem.ItemListTitle(I18nManager.getString(TranslationKeys.gvsFeatures)))
        items.addSection(specialFeatureItems, PrivacySettingsItem.ItemListTitle(I18nManager.getString(TranslationKeys.gvsSpecialFeatures)))
        return items
    }
    /**
     * Builds a section like buildNormalItems but without special features, picking the consent set
     * and the page title by section type.
     */
    private fun buildSectionItems(
        cmpPurposesAndVendors: VendorList,
        consents: CmpConsents,
        sectionType: PrivacySettingsItem.SectionType
    ) : List<PrivacySettingsItem> {
        // Normal and None read the general purpose consents, while Publisher reads the publisher's
        // own standard set.
        val purposeConsents = when (sectionType) {
            PrivacySettingsItem.SectionType.Normal, PrivacySettingsItem.SectionType.None -> consents.purposeConsents
            PrivacySettingsItem.SectionType.Publisher -> consents.publisherConsents.consentsAndLegitimateInterests
            // Custom purposes read their consent state from the publisher's custom set.
            PrivacySettingsItem.SectionType.Custom -> consents.publisherConsents.customConsentsAndLegitimateInterests
        }
        // Only purposes use the section's consent set; special purposes and features take no
        // consent state.
        val purposeItems = buildPurposeItems(cmpPurposesAndVendors, purposeConsents,sectionType = sectionType)
        val specialPurposeItems = buildSpecialPurposeItems(cmpPurposesAndVendors, sectionType = sectionType)
        val featureItems = buildFeatureItems(cmpPurposesAndVendors, sectionType = sectionType)

        val items = mutableListOf<PrivacySettingsItem>()
        val title = when (sectionType) {
            PrivacySettingsItem.SectionType.Normal, PrivacySettingsItem.SectionType.None -> I18nManager.getString(TranslationKeys.gvsTitle)
            // The publisher section uses a fixed literal title rather than a translation key.
            PrivacySettingsItem.SectionType.Publisher -> "Przykładowa Telewizja"
            PrivacySettingsItem.SectionType.Custom -> I18nManager.getString(TranslationKeys.customVendorsTitle)
        }
        items.add(PrivacySettingsItem.ContentPageTitle(title))
        items.addSection(purposeItems, PrivacySettingsItem.ItemListTitle(I18nManager.getString(TranslationKeys.gvsPurposes)))
        items.addSection(specialPurposeItems, PrivacySettingsItem.ItemListTitle(I18nManager.getString(TranslationKeys.gvsSpecialPurposes)))
        items.addSection(featureItems, PrivacySettingsItem.ItemListTitle(I18nManager.getString(TranslationKeys.gvsFeatures)))
        return items
    }
    /**
     * Maps every purpose to one row. Ids in CmpConsents.EMPTY_LIST give an ActivePurposeItem with
     * no consent state. All others give a PurposeItem whose consent flag is membership in the
     * given set, so purpose 3 is on only if 3 is in purposeConsents.consents.
     */
    private fun buildPurposeItems(
        cmpPurposesAndVendors: VendorList,
        purposeConsents: ConsentsAndLegitimateInterests,
        sectionType: PrivacySettingsItem.SectionType
    ) : MutableList<PrivacySettingsItem> {
        return cmpPurposesAndVendors.purposes.map { vendorListPurpose ->
            val id = vendorListPurpose.key
            val purpose = vendorListPurpose.value
            // The EMPTY_LIST check uses the map key, while the row itself carries purpose.id.
            when (id in CmpConsents.EMPTY_LIST) {
                true -> PrivacySettingsItem.ActivePurposeItem(
                    purpose.id,
                    sectionType,
                    purpose.name,
                    PrivacySettingsItem.PurposeKind.Purpose,
                    PrivacySettingsItem.PurposeDetail(purpose.name, purpose.description, purpose.descriptionLegal)
                )
                false -> PrivacySettingsItem.PurposeItem(
                    purpose.id,
                    sectionType,
                    purpose.name,
                    when (sectionType == PrivacySettingsItem.SectionType.Normal ) {
                        true -> if (!CmpConsents.isConsentGiven(purpose.id) ) {
                            // On only for purposes in the legitimate-interest set; with nothing
                            // stored, the default selection already holds every purpose there.
                            purpose.id in purposeConsents.legitimateInterestsConsents
                        } else null
                        false -> null
                    },
                    purpose.id in purposeConsents.consents,
                    PrivacySettingsItem.PurposeKind.Purpose,
                    PrivacySettingsItem.PurposeDetail(purpose.name, purpose.description, purpose.descriptionLegal)
                )
            }
        }.toMutableList()
    }
    /**
     * Features carry no consent or legitimate-interest state, so each becomes a
     * NoConsentPurposeItem of kind Feature.
     */
    private fun buildFeatureItems(
        cmpPurposesAndVendors: VendorList,
        sectionType: PrivacySettingsItem.SectionType
    ) : MutableList<PrivacySettingsItem> {
        return cmpPurposesAndVendors.features.map { vendorListFeature ->
            val feature = vendorListFeature.value
            PrivacySettingsItem.NoConsentPurposeItem(
                feature.id,
                sectionType,
                feature.name,
                PrivacySettingsItem.PurposeKind.Feature,
                PrivacySettingsItem.PurposeDetail(feature.name, feature.description, feature.descriptionLegal)
            )
        }.toMutableList()
    }
    /**
     * Special purposes are built the same way as features and differ only in the SpecialPurpose
     * kind.
     */
    private fun buildSpecialPurposeItems(
        cmpPurposesAndVendors: VendorList,
        sectionType: PrivacySettingsItem.SectionType
    ) : MutableList<PrivacySettingsItem> {
        return cmpPurposesAndVendors.specialPurposes.map { vendorListSpecialPurpose ->
            val specialPurpose = vendorListSpecialPurpose.value
            PrivacySettingsItem.NoConsentPurposeItem(
                specialPurpose.id,
                sectionType,
                specialPurpose.name,
                PrivacySettingsItem.PurposeKind.SpecialPurpose,
                PrivacySettingsItem.PurposeDetail(specialPurpose.name, specialPurpose.description, specialPurpose.descriptionLegal)
            )
        }. toMutableList()
    }
    /**
     * Special features never get a legitimate-interest value; their switch state is whether the id
     * is in consents.specialFeatureOptIns, read the same way for any section type.
     */
    private fun buildSpecialFeatureItems(
        cmpPurposesAndVendors: VendorList,
        consents: CmpConsents,
        sectionType: PrivacySettingsItem.SectionType
    ) : MutableList<PrivacySettingsItem> {
        return  cmpPurposesAndVendors.specialFeatures.map { vendorListSpecialFeature ->
            val specialFeature = vendorListSpecialFeature.value
            PrivacySettingsItem.PurposeItem(
                specialFeature.id,
                sectionType,
                specialFeature.name,
                null,
                specialFeature.id in consents.specialFeatureOptIns,
                PrivacySettingsItem.PurposeKind.SpecialFeature,
                PrivacySettingsItem.PurposeDetail(specialFeature.name, specialFeature.description, specialFeature.descriptionLegal)
            )
        }.toMutableList()
    }
    /**
     * Puts the title at the front of the section list itself and then appends the whole list, so
     * the argument is changed in place. An empty section adds nothing: three purposes add four
     * rows, while zero purposes add none.
     */
    private fun MutableList<PrivacySettingsItem>.addSection(
        sectionItems: MutableList<PrivacySettingsItem>,
        title: PrivacySettingsItem.ItemListTitle
    ) {
        if (sectionItems.isNotEmpty()) {
            sectionItems.add(0, title)
        }
        addAll(sectionItems)
    }
}
