/*
 * Adapts the payments list: it wraps each PaymentItem in an Item and builds header and row
 * holders. It binds rows with a click handler that tracks an analytics event and opens the
 * product, and with a focus handler that requests more items at the list end.
 */
package pl.draribex.mobile.tv.ui.gui.myaccount.orders.payments

import android.view.ViewGroup
import analytics.AnalyticsTracker
import analytics.PlacementType
import app.catalog.Product.ProductType
import app.koin2.KoinAware
import analyticslisteners.AnalyticsController
import model.PaymentItem
import org.koin.mp.KoinPlatformTools
import pl.draribex.mobile.tv.ui.AnalyticsWrapper
import pl.draribex.mobile.tv.ui.gui.myaccount.MyAccountAdapter

class PaymentsAdapter(
	private val clickAction: (Int, ProductType) -> Unit,
	private val fetchMoreItems: () -> Unit
) : MyAccountAdapter(), KoinAware, AnalyticsTracker {

	private val lazyPresenter = lazy<AnalyticsController>(KoinPlatformTools.defaultLazyMode()) {
		getKoin().get()
	}

	val presenter: AnalyticsController
		get() = lazyPresenter.value

	/**
	 * Reading presenter here resolves the lazy AnalyticsController from Koin as soon as the
	 * adapter is built.
	 */
	override val analyticsWrapper = AnalyticsWrapper(presenter)

	data class Item(val item: PaymentItem) : ListItem.ContentItem(item.id)

	/**
	 * Every element must be a PaymentItem, and any other type throws ClassCastException.
	 */
	override fun toListItems(list: List<Any>): List<ListItem> = list.map { Item(it as PaymentItem) }

	override fun createHeaderViewHolder(parent: ViewGroup) = HeaderViewHolder.create(parent)
	/**
	 * The full name picks this package's holder over the inherited
	 * MyAccountAdapter.ItemViewHolder.
	 */
	override fun createContentViewHolder(parent: ViewGroup) = pl.draribex.mobile.tv.ui.gui.myaccount.orders.payments.ItemViewHolder.create(parent)
	
	override fun onBindViewHolder(holder: MyAccountAdapter.ItemViewHolder, position: Int) {
		when (holder) {
			is pl.draribex.mobile.tv.ui.gui.myaccount.orders.payments.ItemViewHolder -> (getItem(position) as Item).apply {
				// position is captured at bind time, so with 20 entries in currentList, focusing
				// the row bound at 19 calls fetchMoreItems.
				holder.bind(item, { _ ->
					trackEvent(PlacementType.Item, item.product.slug)
					// Seasons open the detail screen of their serial
					val id = if (item.product.type == ProductType.SEASON) {
						// A season whose serial has id 42 calls clickAction(42, SEASON).
						item.product.serial!!.id
					} else {
						item.product.id
					}
					clickAction(id, item.product.type)
				}, { _, hasFocus -> if (hasFocus && position == currentList.lastIndex) fetchMoreItems() })
			}
			else -> Unit
		}
	}

}
