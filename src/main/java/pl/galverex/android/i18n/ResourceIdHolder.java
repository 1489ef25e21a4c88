/*
 * Holds one int constant, defaultStringRes, inlined by the compiler wherever it is read.
 */
package pl.galverex.android.i18n;

public abstract class ResourceIdHolder {
    public static final int defaultStringRes = 2131886086;
}
