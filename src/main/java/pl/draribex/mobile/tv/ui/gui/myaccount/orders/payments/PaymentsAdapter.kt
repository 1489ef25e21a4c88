package pl.draribex.mobile.tv.ui.gui.myaccount.orders.payments

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import analytics.PlacementType
import app.catalog.Product.ProductType
import app.koin2.KoinAware
import analyticslisteners.AnalyticsController
import model.PaymentItem
import platform.PlatformTools
import pl.draribex.mobile.tv.ui.AnalyticsWrapper
import pl.draribex.mobile.tv.ui.gui.myaccount.MyAccountAdapter

class PaymentsAdapter(
	private val clickAction: (Int, ProductType) -> Unit,
	private val fetchMoreItems: () -> Unit
) : MyAccountAdapter(), KoinAware, AnalyticsTracker {

	private val lazyPresenter = lazy<AnalyticsController>(PlatformTools.defaultLazyMode()) {
		getKoin().get()
	}

	val presenter: AnalyticsController
		get() = lazyPresenter.value

	override val analyticsWrapper = AnalyticsWrapper(presenter)

	data class Item(override val item: PaymentItem) : ListItem.ContentItem(item.id)

	/**
	 * Every element must be a PaymentItem or the cast throws.
	 */
	override fun List<Any>.toListItems() = map { Item(it as PaymentItem) }

	override fun createHeaderViewHolder(parent: ViewGroup) = HeaderViewHolder.create(parent)
	override fun createContentViewHolder(parent: ViewGroup) = ItemViewHolder.create(parent)
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (holder) {
			is ItemViewHolder -> (getItem(position) as Item).apply {
				// The click tracks the item, then opens it by the product id chosen below.
				holder.bind(item, { _ ->
					trackEvent(PlacementType.Item, item.product.slug)
					// Seasons open the detail screen of their serial
					val id = if (item.product.productType == ProductType.SEASON) {
						// Throws if a season has no serial product.
						item.product.serialProduct!!.productId
					} else {
						item.product.id
					}
					clickAction(id, item.product.productType)
				}, { _, hasFocus -> if (hasFocus && position == currentList.lastIndex) fetchMoreItems() })
			}
		}
	}

}
