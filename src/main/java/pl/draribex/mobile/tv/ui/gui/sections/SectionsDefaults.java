/*
 * Always reports index 0 as the default section.
 */
package pl.draribex.mobile.tv.ui.gui.sections;

public final class SectionsDefaults {
    public final int getDefaultSectionIndex() {
        return 0;
    }
}
