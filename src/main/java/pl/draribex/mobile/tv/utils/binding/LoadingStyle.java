/*
 * Enum with three constants, SHIMMER, CIRCULAR and NONE, in that order.
 */
package pl.draribex.mobile.tv.utils.binding;

public enum LoadingStyle {
    SHIMMER,
    CIRCULAR,
    NONE
}
