/*
 * Holds everything the description layout binds, with text already formatted and platform icons
 * resolved to drawables, any of which may be null.
 */
package pl.draribex.mobile.tv.ui.gui.details.description

import android.graphics.drawable.Drawable

data class DescriptionDetailsMetaData(
    val title: String,
    val posterImageUrl: String,
    val backgroundImageUrl: String,
    val description: String,
    val metadata: String,
    val dictionariesUi: DictionariesUiModel,
    val displayScheduleAvailableTillText: String,
    val platformImages: List<Drawable?>
)
