package auth

import menu.AdultPinRepo

/**
 * The adult PIN check that ProfileManagementViewModel receives; built over AdultPinRepo (ClientFactory).
 */
class AuthTokenStore(private val adultPinRepo: AdultPinRepo)
