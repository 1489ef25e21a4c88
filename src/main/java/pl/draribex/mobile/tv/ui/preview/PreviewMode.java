/*
 * Enum with two constants, Hero and TopShelf, in declaration order.
 */
package pl.draribex.mobile.tv.ui.preview;

public enum PreviewMode {
    Hero,
    TopShelf
}
