package pl.draribex.mobile.tv.ui.gui.myaccount.orders.payments

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import model.PaymentItem
import model.PaymentStatus
import app.menu.Pagination
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsPresenter
import pl.draribex.mobile.tv.ui.gui.myaccount.orders.OrderViewModel
import timber.log.Timber

class PaymentsListViewModel(private val paymentListUseCase: PaymentsPresenter) : OrderViewModel() {

    private var payments = listOf<PaymentItem>()
    /**
     * Starts unbounded so the first loadMore can run before any page arrives; each successful page
     * overwrites it with the server's totalCount.
     */
    private var total = Int.MAX_VALUE
    /** Server-side position of the next page, counted before filtering. */
    private var offset = 0

    init {
        loadPage()
    }

    /**
     * Requests pages of 50 from firstItem; each result is appended to what is already held, never
     * replacing it.
     */
    private fun loadPage(firstItem: Int = 0) {
        var fetched = 0
        paymentListUseCase.fetchPayments(firstItem, 50)
            .map { payments ->
                fetched = payments.items.size
                Pagination(
                    firstResult = payments.firstResult,
                    maxResults = payments.maxResults,
                    totalCount = payments.totalCount,
                    items = filterAndSortConfirmed(payments.items)
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ payments ->
                total = payments.totalCount
                offset = firstItem + fetched
                // An empty page yields State.Empty only when nothing has been loaded yet.
                mutableState.value = buildState(payments)
            }, {
                Timber.e(it)
                mutableState.value = State.Empty
                liveEvents.value = it
            }).addTo(disposables)
    }

    private fun buildState(payments: Pagination<PaymentItem>) =
        if (appendPayments(payments.items).isNotEmpty()) {
            State.Content(this.payments)
        } else {
            State.Empty
        }

    private fun appendPayments(list: List<PaymentItem>): List<PaymentItem> {
        payments = payments + list
        return payments
    }

    /**
     * Filtering happens per page, so payments.size counts only confirmed items; the next offset
     * is therefore tracked separately from the unfiltered page size.
     */
    private fun filterAndSortConfirmed(list: List<PaymentItem>): List<PaymentItem> {
        return list
            .filter { it.status == PaymentStatus.CONFIRMED }
            .sortedWith(PaymentsOrderComparator())
    }

    /**
     * Offset is the number of items fetched from the server; with a total of 120, loads start at 0, 50 and 100.
     */
    fun loadMore() {
        if (offset < total) {
            loadPage(offset)
        }
    }

    // Latest `till` first
    private class PaymentsOrderComparator : Comparator<PaymentItem> {
        /**
         * Arguments are swapped so later `till` values sort first; compareValues puts nulls before
         * non-nulls, so here they end up last.
         */
        override fun compare(first: PaymentItem, second: PaymentItem): Int {
            return compareValues(second.till, first.till)
        }
    }
}
