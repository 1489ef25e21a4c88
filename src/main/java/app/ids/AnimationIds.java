/*
 * Holds fade_out; load it with AnimationUtils.loadAnimation.
 */
package app.ids;

/**
 * Animations.
 */
public abstract class AnimationIds {
    public static final int fadeOut = R.anim.fade_out;
}
