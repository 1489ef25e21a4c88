/*
 * Models each row a privacy-settings screen can show as one subtype of a sealed hierarchy, so code
 * that consumes the rows can match on the concrete class. Purpose and partner rows take an id, a
 * section type and a detail object from their constructor, and purpose and partner rows also hold
 * mutable consent and legitimate-interest flags. Titles, buttons, HTML and the null row have no
 * identity of their own and all report Int.MIN_VALUE as id.
 */
package pl.galverex.androidtv.cmp.ui.privacysettings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PrivacySettingsItem {
    /**
     * Because several subtypes share Int.MIN_VALUE, id alone cannot tell those rows apart; only
     * constructor-supplied ids can distinguish rows.
     */
    abstract val id: Int

    sealed class BaseItem: PrivacySettingsItem()
    
    object NullItem: PrivacySettingsItem() {
        override val id: Int get() = Int.MIN_VALUE
    }
    
    data class HtmlItem(val html: String): PrivacySettingsItem() {
        override val id: Int get() = Int.MIN_VALUE
    }

    @Parcelize
    data class PurposeDetail(
        val name: String,
        val description: String,
        val descriptionLegal: String
    ): Parcelable

    /**
     * Purpose and feature lists arrive already flattened to strings; only maxCookieStorageTime may
     * be null.
     */
    @Parcelize
    data class PartnerDetail(
        val name: String,
        val privacyPolicyUrl: String,
        // purposes
        val purposes: String,
        val legitimateInterestPurposes: String,
        val specialPurposes: String,
        val flexiblePurposes: String,
        // features
        val features: String,
        val specialFeatures: String,
        val maxCookieStorageTime: String?
    ): Parcelable

    enum class PurposeKind {
        Purpose,
        Feature,
        SpecialPurpose,
        SpecialFeature
    }

    enum class SectionType {
        Normal,
        Publisher,
        Custom,
        None,
    }

    /**
     * consent and legitimateInterest are var and part of the data-class equals and hashCode, so
     * toggling a row in place makes it unequal to an earlier copy.
     */
    data class PurposeItem(
        override val id: Int,
        val sectionType: SectionType,
        val text: String,
        var legitimateInterest: Boolean?,
        var consent: Boolean,
        val type: PurposeKind,
        val purposeDetail: PurposeDetail,
    ): PrivacySettingsItem()

    /**
     * Unlike PurposeItem, consent is nullable here as well, so a partner row may carry neither
     * flag.
     */
    data class PartnerItem(
        override val id: Int,
        val sectionType: SectionType,
        val text: String,
        var legitimateInterest: Boolean?,
        var consent: Boolean?,
        val partnerDetail: PartnerDetail,
    ): PrivacySettingsItem()

    data class MainTitle(
        val title: String,
        val explanation: String,
        val hasBackBtn: Boolean = false
    ): PrivacySettingsItem() {
        override val id: Int get() = Int.MIN_VALUE
    }

    data class ButtonItem(
        val text: String,
    ): PrivacySettingsItem() {
        override val id: Int get() = Int.MIN_VALUE
    }

    data class ItemListTitle(
        val text: String,
    ): PrivacySettingsItem() {
        override val id: Int get() = Int.MIN_VALUE
    }

    data class ContentPageTitle(
        val text: String,
        val hasBackBtn: Boolean = false
    ): PrivacySettingsItem() {
        override val id: Int get() = Int.MIN_VALUE
    }

    /**
     * Same fields as PurposeItem minus the consent and legitimate-interest flags, so this row
     * holds no toggle state.
     */
    data class ActivePurposeItem(
        override val id: Int,
        val sectionType: SectionType,
        val text: String,
        val type: PurposeKind,
        val purposeDetail: PurposeDetail,
    ): PrivacySettingsItem()
    
    /**
     * Shaped exactly like ActivePurposeItem; only the class itself distinguishes the two when
     * matching.
     */
    data class NoConsentPurposeItem(
        override val id: Int,
        val sectionType: SectionType,
        val text: String,
        val type: PurposeKind,
        val purposeDetail: PurposeDetail,
    ): PrivacySettingsItem()
}
