/*
 * Exposes app resources through one shared AppResources object whose getters ask
 * Dependencies.INSTANCE for the resource-provider delegate on every call and forward to it.
 * getDimension instead reads from the Resources returned by getResources. The two static helpers
 * pick a theme from a bit mask and forward to the instance's getDrawable or getDimension.
 */
package app.resources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import app.di5.Dependencies;

public final class AppResources {

    /**
     * Created once in the static initializer; the private constructor keeps this the only
     * instance.
     */
    public static final AppResources instance;

    private AppResources() {
    }

    // Uses a null theme when bit 2 of the mask is set.
    public static Drawable getDrawableDefault(AppResources resources, int resId, Resources.Theme themed, int defaultMask, Object unused) {
        // For example, a mask of 3 has bit 2 set, so null is passed as the theme; a mask of 1
        // passes themed through unchanged.
        return resources.getDrawable(resId, (defaultMask & 2) != 0 ? null : themed);
    }

    // Uses a null theme when bit 2 of the mask is set.
    public static float getDimensionDefault(AppResources resources, int resId, Resources.Theme themed, int defaultMask, Object unused) {
        return resources.getDimension(resId, (defaultMask & 2) != 0 ? null : themed);
    }

    /**
     * Each call asks Dependencies.INSTANCE again, so nothing from an earlier call is kept here.
     */
    public final Context getContext() {
        return Dependencies.INSTANCE
            .getResProviderDelegate()
            .getContext();
    }

    public final Resources getResources() {
        return Dependencies.INSTANCE
            .getResProviderDelegate()
            .get();
    }

    public final int getColor(int resId) {
        return Dependencies.INSTANCE
            .getResProviderDelegate()
            .getColor(resId);
    }

    public final Drawable getDrawable(int resId, Resources.Theme themed) {
        return Dependencies.INSTANCE
            .getResProviderDelegate()
            .getDrawable(resId, themed);
    }

    /**
     * This reads the resource through Resources.getDimension on the current Resources. The
     * themed argument is not used here.
     */
    public final float getDimension(int resId, Resources.Theme themed) {
        return getResources().getDimension(
            resId);
    }

    public final int getInteger(int resId) {
        return Dependencies.INSTANCE
            .getResProviderDelegate()
            .getInteger(resId);
    }

    public final String getString(int stringId) {
        return Dependencies.INSTANCE
            .getResProviderDelegate()
            .getString(stringId);
    }

    static {
        instance = new AppResources();
    }
}
