/*
 * Picks a play-button code from login, payment, product-type and availability flags, or returns
 * null to hide the button; the conditions are checked top to bottom and the first match wins.
 */
package pl.draribex.mobile.tv.utils

import app.agreement.EpgProgrammeStatusForActualSubscriber
import app.catalog.Product.ProductType
import app.model.episode.Episode
import logging.log

// Returns the play button type code, or null when no button should be shown
fun checkButtonPlayType(
    isLoginRequired: Boolean,
    isLoggedIn: Boolean,
    isPayable: Boolean,
    isPaymentSchedules: Boolean,
    isPaid: Boolean,
    type: ProductType = ProductType.NOT_KNOWN,
    episode: Episode? = null,
    isUnavailable: Boolean,
    isFreeToPlay: Boolean,
    isLocked: Boolean,
    isPlayableOnline: Boolean,
    isOfflineAvailable: Boolean,
    epgStatus: EpgProgrammeStatusForActualSubscriber? = null,
): Int? {
    log("checkButtonPlayType isLoginRequired:$isLoginRequired isLoggedIn:$isLoggedIn isPayable:$isPayable isPaymentSchedules:$isPaymentSchedules isPaid:$isPaid")
    // Unavailable content is hidden whatever the other flags say.
    return if (isUnavailable) {
        null
    } else {
        when {
            isPaymentSchedules && !isPaid -> 24
            !isLoggedIn && isLoginRequired -> 16
            // Logged-out users reach this only with isPayable set, because login-required is
            // caught above; this and the next branch both give 24.
            !isLoggedIn && (isLoginRequired || isPayable) &&
                (type == ProductType.OTT_LIVE || type == ProductType.OTT_PROGRAMME) -> 24
            !isLoggedIn && (isLoginRequired || isPayable) -> 24
            // An episode gives 21; with no episode the button is hidden unless the serial is
            // payable or scheduled, in which case it falls through to the else branch.
            type == ProductType.SERIAL && (episode != null || !isPayable && !isPaymentSchedules) -> {
                if (episode != null) {
                    21
                } else {
                    null
                }
            }

            else -> {
                // payable means playable without paying: true when nothing is payable, otherwise
                // equal to isPaid.
                val payable = if (!isPayable) {
                    true
                } else {
                    isPaid
                }
                when {
                    type == ProductType.OTT_LIVE || type == ProductType.OTT_PROGRAMME -> {
                        // With an EPG status and online playback but no catch-up, the button is
                        // hidden even for free-to-play items.
                        if (epgStatus != null && isPlayableOnline && !epgStatus.catchupAvailable) {
                            null
                        } else if (isFreeToPlay) {
                            23
                        } else if (isPlayableOnline && !isOfflineAvailable) {
                            null
                        } else if (type == ProductType.OTT_PROGRAMME) {
                            if (isLocked && !isPlayableOnline) {
                                if (payable) {
                                    null
                                } else 24
                            } else if (payable) {
                                10
                            } else 24
                        } else if (payable) {
                            10
                        } else 24
                    }

                    payable -> 10
                    !payable && isPaymentSchedules -> 24
                    !payable -> null
                    else -> 10
                }
            }
        }
    }
}
