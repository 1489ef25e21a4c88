/*
 * Subscriptions tab of the orders screen. It gives the shared OrderFragment a
 * SubscriptionsListViewModel and an adapter whose callbacks route clicks and paging. Bundles open
 * BundlesActivity with a one-element id list, and every other product type opens
 * RaspDetailActivity.
 */
package pl.draribex.mobile.tv.ui.gui.myaccount.orders.subscriptions

import app.catalog.Product
import model.SubscriptionItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.mobile.tv.ui.gui.bundles.BundlesActivity
import pl.draribex.mobile.tv.ui.gui.bundles.BundlesListConfig
import pl.draribex.mobile.tv.ui.gui.details.RaspDetailActivity
import pl.draribex.mobile.tv.ui.gui.myaccount.orders.OrderFragment
import pl.draribex.mobile.tv.ui.gui.myaccount.orders.OrderViewModel

class SubscriptionsFragment : OrderFragment<SubscriptionItem>() {

    private val listViewModel by viewModel<SubscriptionsListViewModel>()

    /**
     * The lambdas call requireContext only when a row is clicked, so the adapter can be built at
     * field initialisation, before the fragment has a context.
     */
    private val adapter = SubscriptionsAdapter(
        { itemId, type ->
            if (type == Product.ProductType.BUNDLE) {
                BundlesActivity.start(requireContext(), BundlesListConfig(listIds = listOf(itemId)))
            } else {
                RaspDetailActivity.start(requireContext(), id = itemId)
            }
        }, {
            listViewModel.loadMore()
        }
    )

    override fun submitList(list: List<SubscriptionItem>) {
        adapter.replaceItems(list)
    }

    override fun createAdapter() = adapter

    override val viewModel: OrderViewModel get() = listViewModel

}
