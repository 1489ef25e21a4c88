/*
 * Holds an AccountSource dependency as adSessionRepo; no behavior is defined here.
 */
package app.ads

import menu.AccountSource

class AdSessionController(
    private val adSessionRepo: AccountSource
)
