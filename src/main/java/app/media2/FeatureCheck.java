/*
 * Feature gate whose isAllowed answers false for any feature, null included.
 */
package app.media2;

public abstract class FeatureCheck {

    public static Boolean isAllowed(FeatureCheck feature)
    {
        return false;
    }
}
