/*
 * Loads the user's subscriptions in pages of 50 and accumulates them, publishing the result
 * through the state and event holders inherited from OrderViewModel. The first page loads on
 * construction and later pages come from loadMore. Each response is observed on the main thread
 * before any state is written.
 */
package pl.draribex.mobile.tv.ui.gui.myaccount.orders.subscriptions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import model.SubscriptionItem
import app.menu.Pagination
import pl.draribex.mobile.domain.interactor.ixdador.payments.SubscriptionsListUseCase
import pl.draribex.mobile.tv.ui.gui.myaccount.orders.OrderViewModel
import timber.log.Timber

class SubscriptionsListViewModel(
    private val subscriptionsListUseCase: SubscriptionsListUseCase,
) : OrderViewModel() {

    private var items = listOf<SubscriptionItem>()
    /**
     * Starts at Int.MAX_VALUE so that loadMore is allowed before the first response reports the
     * real totalCount.
     */
    private var total = Int.MAX_VALUE

    init {
        loadPage()
    }

    private fun buildState(pagination: Pagination<SubscriptionItem>) =
        if (pagination.items.isNotEmpty()) {
            State.Content(appendItems(pagination.items))
        } else {
            State.Empty
        }

    private fun appendItems(list: List<SubscriptionItem>): List<SubscriptionItem> {
        items = items + list
        return items
    }

    private fun loadPage(firstItem: Int = 0) {
        subscriptionsListUseCase.fetchSubscriptions(firstItem, 50)
            .map { pagination ->
                Pagination(
                    firstResult = pagination.firstResult,
                    maxResults = pagination.maxResults,
                    totalCount = pagination.totalCount,
                    items = pagination.items
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pagination ->
                total = pagination.totalCount
                mutableState.value = buildState(pagination)
            }, {
                Timber.e(it)
                // A failure shows the empty state and also publishes the throwable on liveEvents.
                mutableState.value = State.Empty
                liveEvents.value = it
            }).addTo(disposables)
    }

    fun loadMore() {
        // items keeps every fetched row unfiltered, so its size is the next server offset. With a
        // total of 120, loads start at 0, 50 and 100, and at 120 items the check stops further
        // requests.
        if (items.size < total) {
            loadPage(items.size)
        }
    }
}
