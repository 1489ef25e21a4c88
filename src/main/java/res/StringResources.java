/*
 * Holds the R string id of the phone number field's hint.
 */
package res;

/**
 * String resources; each value is a translation key.
 */
public abstract class StringResources {
    public static final int phoneNumberHint = R.string.phone_number_hint;
}
