/*
 * Empty abstract class that declares no members.
 */
package pl.draribex.mobile.tv.ui.gui.sections;

public abstract class SectionsBase {
}
