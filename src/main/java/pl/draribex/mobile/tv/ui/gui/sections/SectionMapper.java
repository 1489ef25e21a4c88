/*
 * Maps a CustomBadge to a Section by copying its id, key and name. toSection simply passes the
 * work on to createSection.
 */
package pl.draribex.mobile.tv.ui.gui.sections;

import content.CustomBadge;

import section.Section;

public abstract class SectionMapper {
    public static final Section toSection(CustomBadge customBadge) {
        return createSection(customBadge);
    }

    private static final Section createSection(CustomBadge section) {
        return new Section(section.getId(), section.getKey(), section.getName());
    }
}
