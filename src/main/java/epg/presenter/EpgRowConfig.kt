/*
 * Holds the four parts that make up an EPG row setup: row presenter, item presenter, timeline
 * adapter and spacing. The private constructor means configs are made only through Builder, whose
 * setters return the builder for chaining.
 */
package epg.presenter

import pl.galverex.androidtv.catalog.epg.view.timeline.HalfHourTimelineAdapter
import pl.galverex.androidtv.catalog.epg.view.timeline.TimelineAdapter

class EpgRowConfig private constructor(
    val rowPresenter: ChannelRowPresenter,
    val itemPresenter: EpgItemPresenter,
    val timelineAdapter: TimelineAdapter,
    val spacing: Int,
) {

    /**
     * Each Builder creates its own default presenters and adapter. Every build from one builder
     * passes the same instances, so those configs share presenters and their state.
     */
    class Builder {

        /**
         * Spacing defaults to 0 unless setSpacing is called.
         */
        private var spacing: Int = 0
            private var timelineAdapter: TimelineAdapter = HalfHourTimelineAdapter()
        private var itemPresenter: EpgItemPresenter = EpgProgramPresenter()
            private var rowPresenter: ChannelRowPresenter = EpgChannelPresenter()

        fun build(): EpgRowConfig {
            return EpgRowConfig(
                rowPresenter,
                itemPresenter,
                timelineAdapter,
                spacing,
            )
        }

        fun setRowPresenter(epgRowPresenter: ChannelRowPresenter): Builder {
            this.rowPresenter = epgRowPresenter
            return this
        }

        fun setSpacing(spacing: Int): Builder {
            this.spacing = spacing
            return this
        }

        fun setItemPresenter(epgItemPresenter: EpgItemPresenter): Builder {
            this.itemPresenter = epgItemPresenter
                return this
        }

        fun setTimelineAdapter(timelineAdapter: TimelineAdapter): Builder {
            this.timelineAdapter = timelineAdapter
                return this
        }
    }
}
