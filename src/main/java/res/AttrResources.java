/*
 * Two static fields copy R.attr ids; the abstract class only holds them.
 */
package res;

/**
 * Theme attributes that hold default styles of views.
 */
public abstract class AttrResources {
    public static final int indicatorCardStyle = R.attr.indicatorCardStyle;
    public static final int keypadButtonStyle = R.attr.keypadButtonStyle;
}
