package pl.draribex.mobile.tv.ui.gui.login.msisdn.onboarding;

import kotlin.text.Regex;

public abstract class PhoneNumberFormatter {
    /**
     * Puts dashes after the third and the sixth digit, as the keypad shows a number, e.g. "123456789"
     * gives "123-456-789". Null input returns null, and input without at least seven digits stays as it is.
     */
    public static final String formatMsisdn(String phoneNumber) {
        Regex msisdnPartitionRegex = new Regex("(\\d{3})(\\d{3})(\\d+)");
        return phoneNumber != null ? msisdnPartitionRegex.replace(phoneNumber, "$1-$2-$3") : null;
    }
}
