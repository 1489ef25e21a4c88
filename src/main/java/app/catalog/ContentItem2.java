package app.catalog;

import java.util.List;

import kotlin.collections.CollectionsKt;

import common.TimeUtilsKt;

import org.threeten.bp.ZonedDateTime;

import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime;

import unnamed.RangeUtils;

public interface ContentItem2 {
    /**
     * Gives Java callers the shared empty state through Companion.getDefault().
     */
    public static final EmptyPlaybackState Companion = EmptyPlaybackState.INSTANCE;

    public static final class EmptyPlaybackState {
        static final EmptyPlaybackState INSTANCE = new EmptyPlaybackState();
        /**
         * The queue is empty, both timestamps stay null and buffering stays false, so hasSameItem
         * always returns false.
         */
        private static final ContentItem2 EMPTY = new ContentItem2() {
            private final List queue = CollectionsKt.emptyList();
            private final int position = -123;
            private final String title = "";
            private final String subtitle = "";

            private ZonedDateTime currentItem;
            private ZonedDateTime nextItem;
            private boolean buffering;

            @Override
            public ZonedDateTime getCurrentItem() {
                return this.currentItem;
            }

            @Override
            public boolean hasSameItem() {
                return PlaybackStateUtils.isSameTrack(this);
            }

            @Override
            public ZonedDateTime getNextItem() {
                return this.nextItem;
            }

            @Override
            public boolean isBuffering() {
                return this.buffering;
            }

            @Override
            public List getQueue() {
                return this.queue;
            }
        };

        private EmptyPlaybackState() {
        }

        public final ContentItem2 getDefault() {
            return EMPTY;
        }
    }
    ZonedDateTime getCurrentItem();
    ZonedDateTime getNextItem();
    boolean isBuffering();
    List getQueue();

    boolean hasSameItem();

    public static abstract class PlaybackStateUtils {
        public static boolean isSameTrack(ContentItem2 item) {
            // With neither bound set there is no range, so server time is not read.
            if (item.getCurrentItem() == null && item.getNextItem() == null) {
                return false;
            } else {
                // Server time is used, not the device clock.
                ZonedDateTime serverDateTime = ServerTime.Companion.getServerDateTime();
                ZonedDateTime currentItem = item.getCurrentItem();
                // A missing bound is opened up. A null start becomes the minimum time and a null
                // end becomes the maximum, so only the other bound limits the range.
                if (currentItem == null) {
                    currentItem = TimeUtilsKt.getMinZonedDateTime();
                }
                ZonedDateTime nextItem = item.getNextItem();
                if (nextItem == null) {
                    nextItem = TimeUtilsKt.getMaxZonedDateTime();
                }
                return RangeUtils.isInRange(serverDateTime, currentItem, nextItem);
            }
        }
    }
}
