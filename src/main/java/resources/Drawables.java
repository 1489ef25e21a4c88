/*
 * Holds the R id of the payment icon drawable.
 */
package resources;

/**
 * Drawable resources.
 */
public abstract class Drawables {
    public static final int paymentIcon = R.drawable.payment_icon;
}
