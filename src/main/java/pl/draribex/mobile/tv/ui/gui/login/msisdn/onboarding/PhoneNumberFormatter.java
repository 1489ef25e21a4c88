package pl.draribex.mobile.tv.ui.gui.login.msisdn.onboarding;

import kotlin.text.Regex;

public abstract class PhoneNumberFormatter {
    /**
     * Puts a dash after the first three digits, e.g. "123456789" gives "123-456789". Null input
     * returns null, and input without at least four digits stays as it is.
     */
    public static final String formatMsisdn(String phoneNumber) {
        Regex msisdnPartitionRegex = new Regex("(\\d{3})(\\d+)");
        return phoneNumber != null ? msisdnPartitionRegex.replace(phoneNumber, "$1-$2") : null;
    }
}
