/*
 * Builds a short episode line from an EpisodeDescriptionUiModel and shows it in a TextView. The
 * title and the episode-in-season pair become UiRawData parts, which RawDataFormatter joins with a
 * coloured bullet. The result is rendered as HTML, or the view is hidden.
 */
package ui.detail

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.ids.ButtonResources
import pl.draribex.mobile.res.AppResources
import ui.html.ColorUtils
import pl.draribex.mobile.tv.utils.RawDataFormatter
import pl.draribex.mobile.tv.utils.model.UiRawData

abstract class EpisodeDescriptionBinder {
    companion object {

        /**
         * Collects the parts and drops any null ones. It formats them with the app resources and a
         * bullet coloured with ButtonResources.textColor, then returns the result as a String.
         */
        private fun buildDescriptionText(
            episode: EpisodeDescriptionUiModel,
            context: Context
        ): String {

            return RawDataFormatter.formatRawData(
                res = AppResources.resources,
                rawData = arrayOf(
                    episode.episodeTitle?.let { UiRawData.Text(it) },
                    run {
                        episode.episodeNo
                        episode.seasonNo
                        UiRawData.EpisodeInSeason(
                            episode.episodeNo,
                            episode.seasonNo,
                        )
                    }

                ).filterNotNull().toTypedArray(),
                separator = ColorUtils.coloredIndentedBullet(
                    context.getColor(ButtonResources.textColor),
                    2
                )
            ).toString()
        }

        @JvmStatic
        fun bind(
            episode: EpisodeDescriptionUiModel?,
            context: Context,
            textView: TextView
        ) {
            val episodeDesc = episode?.let {
                buildDescriptionText(episode, context)
            }
            // A null episode or an empty formatted result hides the view with GONE, so it takes no
            // layout space.
            if (episodeDesc.isNullOrEmpty()) {
                textView.visibility = View.GONE

            } else {
                // Parsed as HTML in compact mode, so markup in the formatted string is rendered
                // rather than shown as text.
                textView.text = HtmlCompat.fromHtml(episodeDesc, HtmlCompat.FROM_HTML_MODE_COMPACT)
                textView.visibility = View.VISIBLE
            }
        }

    }
}
