/*
 * Default MenuProvider. It selects index 0 by default and returns two spacing entries sized from
 * one app integer resource.
 */
package pl.draribex.mobile.tv.ui.gui.menu;

import java.util.List;

import kotlin.collections.CollectionsKt;

import pl.draribex.mobile.tv.ui.gui.core.menu.PositionalSpacingDecoration;

import app.ids.ExtraIds;

import app.resources.AppResources;

public final class DefaultMenuProvider implements MenuProvider {
    @Override
    public int getDefaultIndex() {
        return 0;
    }

    @Override
    public List<PositionalSpacingDecoration.PositionalSpacing> buildItems(boolean isLoggedIn, int itemsCount) {
        // isLoggedIn does not change the result. Both entries use the same spacing.
        int spacing = AppResources.instance.getInteger(ExtraIds.menuItemSpacing);
        // The positions are 1 and itemsCount - 2; for example, 6 items give positions 1 and 4.
        // With fewer than 3 items the second position is 0 or negative.
        return CollectionsKt.listOf(new PositionalSpacingDecoration.PositionalSpacing[]{
                new PositionalSpacingDecoration.PositionalSpacing(1, spacing),
                new PositionalSpacingDecoration.PositionalSpacing(itemsCount - 2, spacing)});
    }
}
