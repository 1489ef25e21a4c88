/*
 * Returns the MediaCardModifier and LayoutModifier objects themselves, so every section shares the
 * same instances.
 */
package pl.draribex.mobile.tv.ui.gui.sections

import app.card.modifier.LayoutModifier
import app.card.modifier.MediaCardModifier

/**
 * The card look every section starts from: the plain media and layout modifiers with their
 * built-in bindings.
 */
object SectionDefaults {

    fun cardModifier(): MediaCardModifier = MediaCardModifier

    fun layoutModifier(): LayoutModifier = LayoutModifier
}
