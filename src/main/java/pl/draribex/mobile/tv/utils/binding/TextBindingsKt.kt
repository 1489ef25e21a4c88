/*
 * Fills text views with formatted dates, HTML, price and period spans, titles, a countdown prompt
 * and translated strings. Formatting is handed to DateFormats, RawDataFormatter, SpannableBuilder
 * and I18nManager, and missing inputs produce empty text, not the previous value.
 */
@file:JvmName("TextBindingsKt")

package pl.draribex.mobile.tv.utils.binding

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import com.google.android.material.button.MaterialButton
import common.DateFormats
import time.Timestamp
import app.ids.ColorResources
import ids.StringResources
import pl.draribex.mobile.tv.ui.gui.details.description.DictionariesUiModel
import pl.draribex.mobile.tv.ui.gui.details.description.ui.DictionariesRowsView
import pl.draribex.mobile.tv.utils.RawDataFormatter
import pl.draribex.mobile.tv.utils.model.UiRawData
import pl.galverex.android.i18n.I18nManager
import spans.SpanStyles
import spans.SpannableBuilder
import theme.ThemeUtils

fun setTextOrEmpty(textView: TextView, date: Timestamp?) {
    // A null date gives empty text, so a reused view never keeps an older date.
    textView.text = if (date == null) "" else DateFormats.formatFullDateTime(date)
}

fun setDictionaries(view: DictionariesRowsView, dictionariesUiModel: DictionariesUiModel, key: String?, values: List<Drawable>?) {
    view.showDictionaries(dictionariesUiModel, key, values)
}

fun setEpgListItemText(textView: TextView, text: UiRawData.EpgHorizontalListItemText) {
    textView.text = RawDataFormatter.formatRawData(
        textView.resources,
        text
    )
}

fun setHtmlText(view: TextView, htmlText: String) {
    // COMPACT mode separates block-level HTML elements with single newlines, while the LEGACY
    // variant below uses two.
    view.text = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_COMPACT)
}

fun setPlainHtmlText(view: TextView, htmlText: String) {
    view.text = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

fun setPriceAndPeriod(textView: TextView, price: Int?, from: Timestamp?, to: Timestamp?) {
    // All three values are needed, so if any one is missing the text is cleared entirely.
    if (price == null || from == null || to == null) {
        textView.text = ""
    } else {
        val priceText = RawDataFormatter.formatRawData(textView.resources, UiRawData.Price(price))
        val time = RawDataFormatter.formatRawData(textView.resources, UiRawData.PeriodInHours(from, to))

        // The empty separator joins the parts directly, giving price text, "/", the hour count and
        // "h", for example "<price>/24h".
        textView.text = SpannableBuilder.buildWithSeparator(
            "",
            priceText to SpanStyles.PlainSpanStyle,
            "/" to SpanStyles.PlainSpanStyle,
            time to SpanStyles.PlainSpanStyle,
            "h" to SpanStyles.PlainSpanStyle
        )
    }
}

fun setTitles(view: TextView, primaryTitle: String, secondaryTitle: String) {
    // Only the secondary title is colored, using the theme's secondary text color, while the
    // primary title and slash stay plain.
    view.text = SpannableBuilder.build(
        primaryTitle to SpanStyles.PlainSpanStyle,
        "/" to SpanStyles.PlainSpanStyle,
        secondaryTitle to SpanStyles.ColorSpanStyle(ThemeUtils.getColor(view, ColorResources.secondaryTextColor))
    )
}

fun setCountdownText(textView: TextView, countdownValue: Int) {
    // countdownValue is in seconds: 3725 gives 1 hour, 62 % 60 = 2 minutes and 5 seconds, shown as
    // "01:02:05". Hours are not wrapped, so 360000 seconds shows as "100:00:00".
    val hours = countdownValue / 3600
    val remainingMinutes = (countdownValue / 60) % 60
    val remainingSeconds = countdownValue % 60
    val time = "${hours.padTwoDigits()}:${remainingMinutes.padTwoDigits()}:${remainingSeconds.padTwoDigits()}"
    // The translated prompt, a space, the time and a question mark form the final text.
    textView.text =
        "${I18nManager.getStringResource(StringResources.countdownPrompt)} $time?"
}

/**
 * All three translate helpers do the same work and differ only in the view type they accept.
 */
fun setTranslatedText(view: TextView, key: String) {
    view.text = I18nManager.translate(key)
}

fun setTranslatedTextView(view: AppCompatTextView, key: String) {
    view.text = I18nManager.translate(key)
}

fun setTranslatedButtonText(view: MaterialButton, key: String) {
    view.text = I18nManager.translate(key)
}

/**
 * "%02d" pads to at least two digits, and larger numbers are kept whole.
 */
private fun Int.padTwoDigits(): String = String.format("%02d", this)
