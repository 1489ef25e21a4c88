/*
 * Immutable value holding two flags for a menu click: whether to close the menu and whether to
 * select the clicked item. Equality and hashing both use the two flags.
 */
package pl.draribex.mobile.tv.ui.gui.core.menu;

public final class MenuClickBehavior {
    private final boolean closeMenu;
    private final boolean selectItem;

    public MenuClickBehavior(boolean closeMenu, boolean selectItem) {
        this.closeMenu = closeMenu;
        this.selectItem = selectItem;
    }

    public final boolean getCloseMenu() {
        return this.closeMenu;
    }

    public final boolean getSelectItem() {
        return this.selectItem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuClickBehavior)) {
            return false;
        }
        MenuClickBehavior menuClickBehavior = (MenuClickBehavior) obj;
        if (this.closeMenu != menuClickBehavior.closeMenu) {
            return false;
        }
        return this.selectItem == menuClickBehavior.selectItem;
    }

    /**
     * Gives 31 for closeMenu plus 1 for selectItem. For example, (true, false) gives 31 and (true,
     * true) gives 32, so the four combinations get distinct hashes.
     */
    public int hashCode() {
        int i = this.closeMenu ? 1 : 0;
        int i2 = i * 31;
        int i3 = this.selectItem ? 1 : 0;
        return i2 + i3;
    }

    public String toString() {
        return "MenuClickBehavior(closeMenu=" + this.closeMenu + ", selectItem=" + this.selectItem + ')';
    }
}
