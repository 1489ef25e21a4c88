/*
 * Account screen pager that shows submenu buttons from MyAccountViewModel and maps the selected
 * Deeplink to its page fragment. onViewCreated sets the title and starts observing before it
 * requests the items. Each delivery replaces the buttons and selects the first one.
 */
package pl.draribex.mobile.tv.ui.gui.myaccount

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ids.ResourceIds2
import app.menu.Deeplink
import buttons.ButtonViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.mobile.tv.ui.gui.myaccount.details.AccountDetailsFragment
import pl.draribex.mobile.tv.ui.gui.myaccount.orders.payments.PaymentsFragment
import pl.draribex.mobile.tv.ui.gui.myaccount.orders.subscriptions.SubscriptionsFragment
import pl.draribex.mobile.tv.utils.fragmentString
import pl.galverex.androidtv.catalog.BaseViewPagerFragment

class MyAccountFragment : BaseViewPagerFragment<Deeplink>() {
    private val viewModel: MyAccountViewModel by viewModel()

    override fun createFragment(item: Deeplink?): Fragment? {
        // Any other deeplink, including null, produces no page.
        return when (item) {
            is Deeplink.MyDataDeeplink -> AccountDetailsFragment()
            is Deeplink.PurchasedDeeplink -> PaymentsFragment()
            is Deeplink.SubscriptionsDeeplink -> SubscriptionsFragment()
            else -> null
        }
    }

    private fun observeItems() = viewModel.items.observe(viewLifecycleOwner) { renderItems(it) }

    private fun renderItems(items: List<ButtonViewModel>) {
        setItems(items)
        selectItem(0)
    }

    override fun onDestroyView() {
        // Observers are removed here because the view lifecycle owner ends with the view, and the
        // next onViewCreated attaches a new observer.
        viewModel.items.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(fragmentString(ResourceIds2.r_my_data))
        observeItems()
        viewModel.fetchSubMenuItems()
    }
}
