/*
 * Stacks label and value rows vertically for credits, tags, audio languages, subtitle languages
 * and an audio-support row that carries inline icons. showDictionaries walks the model in a fixed
 * order and skips empty lists. Each list becomes a comma-joined value through joinToStringAndAdd,
 * which passes it to addRow. addRow inflates a row layout chosen by text direction and appends it
 * to the existing rows.
 */
package pl.draribex.mobile.tv.ui.gui.details.description.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.menu.AudioType
import app.ids.LayoutIds
import app.ids.ResourceIds
import ids.StringIds
import pl.draribex.mobile.tv.ui.gui.details.description.DictionariesUiModel
import pl.draribex.mobile.tv.ui.gui.details.description.toLabel
import pl.draribex.mobile.tv.utils.RtlHelper
import pl.galverex.android.i18n.I18nManager
import spans.SpanStyles
import spans.SpannableBuilder
import tuples.Tuples

class DictionariesRowsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : LinearLayout(context, attributeSet, style) {

    init {
        orientation = VERTICAL
    }

    private fun addRow(layoutInflater: LayoutInflater, title: String, value: Spannable) {
        // The text direction is checked for every row, so each row uses the layout that matches
        // the current direction.
        val layoutId = if (RtlHelper.isRtl()) {
            LayoutIds.dictionaryRowRtl
        } else {
            LayoutIds.dictionaryRow
        }
        // The row is inflated without a parent and attached by hand. Inside apply, this is the
        // inflated row, typed only as View, so addView resolves to this LinearLayout.
        layoutInflater.inflate(layoutId, null, false).apply {
            findViewById<AppCompatTextView>(ResourceIds.dictionaryTitle).text = title
            findViewById<AppCompatTextView>(ResourceIds.dictionaryValue).text = value
            addView(this)
        }
    }

    /**
     * Builds the value text followed by one drawable span per image. A null or empty image list
     * adds nothing after the text.
     */
    private fun buildImageText(text: String, images: List<Drawable>?): Spannable {
        val imagesPart = mutableListOf<Pair<String, SpanStyles.DrawableStyle>>()
        if (!images.isNullOrEmpty()) {
            images.forEach {
                // Each image becomes a single space paired with a drawable style, so the space is
                // what the drawable is rendered over.
                imagesPart += Tuples.join(" ", SpanStyles.DrawableStyle(it))
            }
        }
        return SpannableStringBuilder().apply {
            append(text)
            val spannedImages = imagesPart.map { SpannableBuilder.build(it) }
            spannedImages.forEach {
                append(it)
            }
            // The last two characters of the combined text are set to half size. The caller only
            // gets here with non-empty text and a non-empty image list, so the text is never
            // empty.
            setSpan(
                RelativeSizeSpan(0.5f),
                length - 2,
                length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun showDictionaries(
        dictionaries: DictionariesUiModel,
        audioSpecialSupport: String?,
        audioSpecialSupportImages: List<Drawable>?
    ) {
        val inflater = LayoutInflater.from(context)
        // Each credit section gets a row only when its list is non-empty. Its localized label has
        // a colon appended.
        if (dictionaries.directors.isNotEmpty()) {
            joinToStringAndAdd(
                inflater = inflater,
                dictionary = I18nManager.getStringResource(StringIds.directorsLabel) + ":",
                array = dictionaries.directors
            )
        }
        if (dictionaries.actors.isNotEmpty()) {
            joinToStringAndAdd(
                inflater,
                I18nManager.getStringResource(StringIds.actorsLabel) + ":",
                dictionaries.actors
            )
        }
        if (dictionaries.producers.isNotEmpty()) {
            joinToStringAndAdd(
                inflater = inflater,
                dictionary = I18nManager.getStringResource(StringIds.producersLabel) + ":",
                array = dictionaries.producers
            )
        }
        if (dictionaries.scriptwriters.isNotEmpty()) {
            joinToStringAndAdd(
                inflater,
                I18nManager.getStringResource(StringIds.scriptwritersLabel) + ":",
                dictionaries.scriptwriters
            )
        }
        if (dictionaries.composers.isNotEmpty()) {
            joinToStringAndAdd(
                inflater,
                I18nManager.getStringResource(StringIds.composersLabel) + ":",
                dictionaries.composers
            )
        }
        if (dictionaries.tags.isNotEmpty()) {
            joinToStringAndAdd(
                inflater = inflater,
                dictionary = I18nManager.getStringResource(StringIds.tagsLabel) + ":",
                array = dictionaries.tags
            )
        }

        // audioLanguages is a map with one row per audio type, in the map's iteration order.
        // Unlike the other sections, there is no emptiness check, so an entry with an empty list
        // still produces a row with an empty value.
        dictionaries.audioLanguages.forEach {
            val type: AudioType = it.key
            val languages = it.value
            val label = type.toLabel() + ":"
            joinToStringAndAdd(inflater, label, languages)
        }

        if (dictionaries.subtitleLanguages.isNotEmpty()) {
            joinToStringAndAdd(
                inflater,
                I18nManager.getStringResource(StringIds.subtitleLanguagesLabel) + ":",
                dictionaries.subtitleLanguages
            )
        }
        // Both the text and its images are required. Text alone or images alone produces no row.
        if (!audioSpecialSupport.isNullOrEmpty() && !audioSpecialSupportImages.isNullOrEmpty()) {
            addRow(
                inflater,
                I18nManager.getStringResource(StringIds.audioSpecialSupportLabel) + ":",
                buildImageText(audioSpecialSupport, audioSpecialSupportImages)
            )
        }
    }

    /**
     * Joins the list with a comma and a space, for example ["A", "B"] becomes "A, B", and wraps
     * the result as a Spannable for addRow.
     */
    private fun joinToStringAndAdd(
        inflater: LayoutInflater, dictionary: String, array: List<String>
    ) {
        addRow(
            layoutInflater = inflater,
            title = dictionary,
            value = SpannableString.valueOf(array.joinToString(", "))
        )
    }
}
