/*
 * The reset first clears the cached ids and then fetches the notifications on the io scheduler,
 * keeping the ids of their items and skipping entries with no item. The since timestamp and the
 * getNotifications call are made when invalidateReminders() is called, not when the Completable is
 * subscribed. If the fetch fails, the set stays empty and the error reaches the subscriber.
 */
package pl.draribex.mobile.data.source.ixdador

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import menu.ApiInfoRepo
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService

/**
 * Reminders: items the subscriber asked to be notified about. Kept as the set of their item ids.
 */
class ReminderRepoImpl(private val remoteService: IxdaDorRemoteService) : ApiInfoRepo {

    @Volatile
    private var reminderItemIds: Set<Int> = emptySet()

    /**
     * Drops the known reminders and loads the current ones of the subscriber (after a login or a
     * profile change).
     */
    override fun invalidateReminders(): Completable =
        Completable.fromAction { reminderItemIds = emptySet() }
            .andThen(
                remoteService.getNotifications(since = ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess { pojo -> reminderItemIds = pojo.items.orEmpty().mapNotNull { it.item?.id }.toSet() }
                    .ignoreElement()
            )
}
