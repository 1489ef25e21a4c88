/*
 * Adapts subscriptions to the account list. Header rows use SubscriptionItemViewHolder, content
 * rows use SubscriptionCardViewHolder, and each SubscriptionItem is wrapped in an Item keyed by
 * its id. Binding wires two callbacks supplied by the owner: a click records an analytics event
 * and reports the product's id and type, and focus on the last row asks for another page.
 */
package pl.draribex.mobile.tv.ui.gui.myaccount.orders.subscriptions

import analytics.AnalyticsTracker
import analyticslisteners.AnalyticsController
import android.view.View
import android.view.ViewGroup
import app.catalog.Product
import model.SubscriptionItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import analytics.PlacementType
import pl.draribex.mobile.tv.ui.AnalyticsWrapper
import pl.draribex.mobile.tv.ui.gui.myaccount.MyAccountAdapter

class SubscriptionsAdapter(
    private val clickAction: (id: Int, type: Product.ProductType) -> Unit,
    private val fetchMoreItems: () -> Unit
) :
    MyAccountAdapter(),
    KoinComponent,
    AnalyticsTracker {

    val analyticsController by inject<AnalyticsController>()
    /**
     * Reading analyticsController in this initializer resolves the lazy Koin injection while the
     * adapter is being constructed.
     */
    override var analyticsWrapper = AnalyticsWrapper(analyticsController)

    override fun createHeaderViewHolder(parent: ViewGroup) = SubscriptionItemViewHolder.create(parent)

    override fun createContentViewHolder(parent: ViewGroup) = SubscriptionCardViewHolder.create(parent)

    /**
     * Every element must be a SubscriptionItem; any other type throws ClassCastException here.
     */
    override fun toListItems(list: List<Any>): List<ListItem> = list.map { Item(it as SubscriptionItem) }

    override fun onBindViewHolder(holder: MyAccountAdapter.ItemViewHolder, position: Int) {
        when (holder) {
            is SubscriptionCardViewHolder -> {
                val item = (getItem(position) as Item).item
                holder.bind(
                    item,
                    View.OnClickListener {
                        trackEvent(PlacementType.Item, item.product.title)
                        item.product.apply {
                            // A season opens its serial
                            val id = if (type == Product.ProductType.SEASON) serial!!.id else this.id
                            // The type is passed unchanged, so for a season the callback receives
                            // the serial's id together with SEASON.
                            clickAction(id, type)
                        }
                    },
                    View.OnFocusChangeListener { _, hasFocus ->
                        if (hasFocus && position == currentList.lastIndex) {
                            // position is captured when the holder is bound. Focus on the row at
                            // currentList's last index requests more, and the owner decides
                            // whether another page exists.
                            fetchMoreItems()
                        }
                    }
                )
            }
            else -> Unit
        }
    }

    /**
     * id is the stable id, so duplicate subscriptions across pages would share an id.
     */
    data class Item(val item: SubscriptionItem) :
        ListItem.ContentItem(id = item.id)
}
