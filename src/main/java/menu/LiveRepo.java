package menu;

import epg.CurrentEpgTracker;
import io.reactivex.Completable;
import io.reactivex.Single;
import java.util.List;
import org.threeten.bp.ZonedDateTime;

public interface LiveRepo {
    Single getLivesForEpg(List userId);
    CurrentEpgTracker trackCurrentEpg(int channelId);
    Single fetchLivesAndEpgsForDay();
    Completable saveLivesForEpg(List videos);
    Single getLiveById(int liveId);
    Single fetchEpgForLiveIdsByDate(List programmeIds, ZonedDateTime timestamp);
    Single fetchLives(Integer recommendationId, List rlimit, int availableItemsCount, int productCount);

    // Applies the default arguments of fetchLives for each bit set in mask.
    static abstract class DefaultArgs {
        /**
         * Each mask bit defaults one argument: 1 sets recommendationId to null, 2 sets rlimit to
         * null, 4 sets availableItemsCount to 0, 8 sets productCount to Integer.MAX_VALUE.
         * Example: mask 12 keeps the first two arguments and defaults the last two.
         */
        public static Single fetchLives$default(LiveRepo liveRepo, Integer recommendationId, List rlimit, int availableItemsCount, int productCount, int mask, Object obj) {
            // A non-null obj marks a super call, which this bridge rejects.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchLives");
            } else {
                if ((mask & 1) != 0) {
                    recommendationId = null;
                }

                if ((mask & 2) != 0) {
                    rlimit = null;
                }

                if ((mask & 4) != 0) {
                    availableItemsCount = 0;
                }

                if ((mask & 8) != 0) {
                    productCount = Integer.MAX_VALUE;
                }

                return liveRepo.fetchLives(recommendationId, rlimit, availableItemsCount, productCount);
            }
        }
    }
}
