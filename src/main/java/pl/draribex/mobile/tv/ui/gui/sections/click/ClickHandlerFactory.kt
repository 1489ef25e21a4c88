/*
 * Builds a SectionClickHandler as the ItemClickHandler, handing on the context and the callback
 * that destroys the preview.
 */
package pl.draribex.mobile.tv.ui.gui.sections.click

import android.content.Context
import click.ItemClickHandler

internal class ClickHandlerFactory {
  fun createHandler(
      context: Context,
      destroyPreview: () -> Unit,
  ): ItemClickHandler {
    val clickHandler = SectionClickHandler(context, destroyPreview)

    return clickHandler
  }
}
