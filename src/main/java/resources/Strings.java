/*
 * Holds the R string ids of OK and of the pay-on-web title and message.
 */
package resources;

/**
 * String resources; each value is a translation key.
 */
public abstract class Strings {
    public static final int ok = R.string.ok;
    public static final int paymentOnWebMessage = R.string.payment_on_web_message;
    public static final int paymentOnWebTitle = R.string.payment_on_web_title;
}
