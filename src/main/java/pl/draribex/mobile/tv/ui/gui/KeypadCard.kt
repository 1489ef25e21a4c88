/*
 * Card styled by the indicator card style attribute, with corner radius fixed at 16 pixels;
 * PageIndicator builds one per page.
 */
package pl.draribex.mobile.tv.ui.gui

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.card.MaterialCardView
import res.AttrResources

internal class KeypadCard(context: Context) :
  MaterialCardView(ContextThemeWrapper(context, AttrResources.indicatorCardStyle), null, AttrResources.indicatorCardStyle) {
  init {
    radius = 16F
  }
}
