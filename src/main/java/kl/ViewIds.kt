package kl

/**
 * View ids of the CMP screens that code looks up by name.
 */
object ViewIds {
    /** Container in the CMP main screen that shows the purpose and vendor details. */
    const val detailContainer: Int = R.id.cmp_detail_container
}
