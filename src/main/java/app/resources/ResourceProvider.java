/*
 * Declares the resource lookups that a provider must supply: context, Resources, colors, themed
 * drawables, integers and strings.
 */
package app.resources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public interface ResourceProvider {

    Context getContext();

    int getColor(int resId);

    Drawable getDrawable(int resId, Resources.Theme themed);

    int getInteger(int resId);

    Resources get();

    String getString(int resId);
}
