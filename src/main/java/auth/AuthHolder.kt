package auth

import menu.AdultPinRepo

/**
 * The adult PIN change, built over AdultPinRepo (AuthHolderFactory); no screen asks it for anything yet.
 */
class AuthHolder(private val adultPinRepo: AdultPinRepo)
