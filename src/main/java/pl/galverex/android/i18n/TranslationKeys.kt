/*
 * Re-exports seven R.string ids as Int constants: six in the gvs group and customVendorsTitle on
 * its own. All are resource ids, not text.
 */
package pl.galverex.android.i18n

import resources.R

/**
 * String resources of the privacy settings titles; each value is a translation key that
 * I18nManager translates.
 */
object TranslationKeys {
    const val gvsTitle: Int = R.string.cmp_gvs_title
    const val gvsPurposes: Int = R.string.cmp_gvs_purposes
    const val gvsSpecialPurposes: Int = R.string.cmp_gvs_special_purposes
    const val gvsFeatures: Int = R.string.cmp_gvs_features
    const val gvsSpecialFeatures: Int = R.string.cmp_gvs_special_features
    const val gvsVendorsTitle: Int = R.string.cmp_gvs_vendors_title
    const val customVendorsTitle: Int = R.string.cmp_custom_vendors_title
}
