/*
 * Describes the paid state of a catalog item: whether it is paid, payable and available, plus an
 * optional expiry, period, prices and custom data. equals, hashCode and toString are written out
 * by hand over all eight fields. The companion offers three preset states.
 */
package app.catalog.models

import org.threeten.bp.ZonedDateTime

/**
 * availabilityPeriodHours, discountedPrice and customData default to null, so callers may leave
 * them out. The other five fields must always be given.
 */
class PaidProductInfo(
    val isPaid: Boolean,
    val isPayable: Boolean,
    private val available: Boolean,
    private val availableTill: ZonedDateTime?,
    private val availabilityPeriodHours: Int? = null,
    private val price: Int?,
    private val discountedPrice: Int? = null,
    private val customData: Any? = null
) {

    /**
     * Compares the eight fields in turn and returns false at the first mismatch. customData is
     * compared with its own equals, so two instances match only if their custom payloads do.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaidProductInfo) return false

        if (isPaid != other.isPaid) return false
        if (isPayable != other.isPayable) return false
        if (available != other.available) return false
        if (availableTill != other.availableTill) return false
        if (availabilityPeriodHours != other.availabilityPeriodHours) return false
        if (price != other.price) return false
        if (discountedPrice != other.discountedPrice) return false
        if (customData != other.customData) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, using 31 as the multiplier, booleans as 1 or 0
     * and null as 0. For example, isPaid true and isPayable false gives 31*1+0 = 31 before
     * available is added. Any field added to equals must also be added here.
     */
    override fun hashCode(): Int {
        var result = if (isPaid) 1 else 0
        result = 31 * result + (if (isPayable) 1 else 0)
        result = 31 * result + (if (available) 1 else 0)
        result = 31 * result + (availableTill?.hashCode() ?: 0)
        result = 31 * result + (availabilityPeriodHours?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (discountedPrice?.hashCode() ?: 0)
        result = 31 * result + (customData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaidProductInfo(isPaid=$isPaid, isPayable=$isPayable, available=$available, " +
            "availableTill=$availableTill, availabilityPeriodHours=$availabilityPeriodHours, price=$price, " +
            "discountedPrice=$discountedPrice, customData=$customData)"
    }

    companion object {
        /**
         * Marks the item as paid and available but not payable, with no expiry and no price.
         * MoreItemUiModel builds its tiles with this.
         */
        fun createPaid(): PaidProductInfo {
            return PaidProductInfo(
                isPaid = true,
                isPayable = false,
                available = true,
                availableTill = null,
                price = null,
                discountedPrice = null
            )
        }

        /**
         * No pricing known: not paid, not payable, not available, and every optional field null.
         */
        fun empty(): PaidProductInfo {
            // Leaves out discountedPrice, which then defaults to null, so the result has the same
            // values as createUnavailable().
            return PaidProductInfo(
                isPaid = false,
                isPayable = false,
                available = false,
                availableTill = null,
                price = null
            )
        }

        /**
         * Has the same field values as empty(), so the two results compare equal and hash alike.
         */
        fun createUnavailable(): PaidProductInfo {
            return PaidProductInfo(
                isPaid = false,
                isPayable = false,
                available = false,
                availableTill = null,
                price = null,
                discountedPrice = null
            )
        }
    }
}
