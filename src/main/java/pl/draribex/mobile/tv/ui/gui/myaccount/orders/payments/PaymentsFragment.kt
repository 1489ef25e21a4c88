/*
 * Builds the payments screen by plugging PaymentsListViewModel and a single PaymentsAdapter into
 * OrderFragment, and it forwards content lists to replaceItems.
 */
package pl.draribex.mobile.tv.ui.gui.myaccount.orders.payments

import app.catalog.Product.ProductType
import model.PaymentItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.mobile.tv.ui.gui.bundles.BundlesActivity
import pl.draribex.mobile.tv.ui.gui.bundles.BundlesListConfig
import pl.draribex.mobile.tv.ui.gui.details.RaspDetailActivity
import pl.draribex.mobile.tv.ui.gui.myaccount.orders.OrderFragment

class PaymentsFragment : OrderFragment<PaymentItem>() {

	override val viewModel by viewModel<PaymentsListViewModel>()
	override fun createAdapter() = adapter
	override fun submitList(list: List<PaymentItem>) = createAdapter().replaceItems(list)

	/**
	 * The lambdas call requireContext and the view model only on a click or focus. Bundles open
	 * BundlesActivity with a one-id list, and every other type opens RaspDetailActivity.
	 */
	private val adapter = PaymentsAdapter({ id, type ->
		if (type == ProductType.BUNDLE) BundlesActivity.start(requireContext(), BundlesListConfig(listOf(id))) else RaspDetailActivity.start(requireContext(), id)
	}, { viewModel.loadMore() })

}
