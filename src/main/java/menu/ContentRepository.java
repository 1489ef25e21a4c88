package menu;

import app.catalog.Product.ProductType;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.util.List;
import kotlin.coroutines.Continuation;
import org.threeten.bp.ZonedDateTime;

public interface ContentRepository {
    /**
     * channelId is boxed, so null is accepted here.
     */
    Single getLives(Integer channelId, List epgProgrammeIds, int offset, int limit);

    Observable trackIsLiveAvailable(int productId);

    /**
     * These two methods use the Kotlin suspend calling form: Continuation last, Object returned,
     * which may be a suspension marker instead of the result.
     */
    Object getProduct(int productId, ProductType productType, Continuation continuation);

    Object getItem(int vodId, Continuation continuation);

    Single getProgrammesForOttLives(List programmeIds, ZonedDateTime startDate, ZonedDateTime endDate);

    Single getSectionVods(Integer userId, List ids, int page, int pageSize, String vodId, String tag);

    Single getRecommendationsByIdAndType(int productId, ProductType productType, int vodId);

    Single getSerialSeasonsById(int seriesId);

    Single getSeasonEpisodesById(int seriesId, int seasonId);
}
