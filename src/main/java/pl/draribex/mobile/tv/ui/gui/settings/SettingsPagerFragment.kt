/*
 * Settings menu variant that also handles pager events: selecting an entry shows it, and clicking
 * the logout entry opens the host's debug dialog. On each start it updates the host's menu tab.
 * The host activity is cast to MainActivity, so it must be that activity.
 */
package pl.draribex.mobile.tv.ui.gui.settings

import android.os.Bundle
import android.view.View
import app.menu.Deeplink
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity
import pl.galverex.androidtv.catalog.R
import pl.galverex.androidtv.catalog.ui.viewpager.ViewPagerContainer
import buttons.ButtonViewModel

class SettingsPagerFragment : SettingsMenuFragment() {

    companion object {

        fun create(): SettingsPagerFragment {
            return SettingsPagerFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lookup runs after super so the base layout already exists; if the view is not found,
        // no listener is set.
        val pager = view.findViewById<ViewPagerContainer>(R.id.viewPagerView)
        pager?.setPageListener(object : ViewPagerContainer.PageListener {

            override fun onItemSelect(item: ButtonViewModel) {
                showItem(item)
            }

            override fun onItemClick(item: ButtonViewModel): Boolean {
                if (item.data is Deeplink.LogoutDeeplink) (activity as MainActivity).showDebugDialog()
                // Returns false for every click, including logout.
                return false
            }
        })
    }

    /**
     * Runs on every start, so the tab state is applied again when the user returns to this screen.
     */
    override fun onStart() {
        super.onStart()
        (activity as MainActivity).updateMenuTab(true, true)
    }
}
