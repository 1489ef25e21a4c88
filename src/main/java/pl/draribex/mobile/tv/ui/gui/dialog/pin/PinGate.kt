/*
 * Process-wide flag behind the adult PIN: one shared instance, false until onPinVerified sets it,
 * never reset.
 */
package pl.draribex.mobile.tv.ui.gui.dialog.pin

/**
 * Parental gate for 18+ content. Once the adult PIN has been verified, adult items play without
 * asking again until the app process ends.
 */
class PinGate private constructor() {

    /**
     * Volatile so a flag set on one thread is seen by reads on others.
     */
    @Volatile
    private var pinVerified = false

    fun isAllowed(): Boolean = pinVerified

    companion object {
        @JvmField
        val instance = PinGate()

        fun isPinRequired(): Boolean = !instance.isAllowed()

        fun onPinVerified() {
            instance.pinVerified = true
        }
    }
}
