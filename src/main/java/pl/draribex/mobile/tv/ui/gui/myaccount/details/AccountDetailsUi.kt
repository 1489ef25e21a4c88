/*
 * Holds the four text values bound into the account details screen.
 */
package pl.draribex.mobile.tv.ui.gui.myaccount.details

data class AccountDetailsUi(
    val name: String,
    val password: String,
    val email: String,
    val phone: String,
)
