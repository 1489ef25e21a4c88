/*
 * Keeps the two forward and two pop animations as static ints, read without an instance.
 */
package ids;

/**
 * Fragment transition animations.
 */
public abstract class AnimationResources {
    public static final int enterAnim = R.anim.enter_anim;
    public static final int exitAnim = R.anim.exit_anim;
    public static final int popEnterAnim = R.anim.pop_enter_anim;
    public static final int popExitAnim = R.anim.pop_exit_anim;
}
