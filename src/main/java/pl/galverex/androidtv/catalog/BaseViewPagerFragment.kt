/*
 * Base fragment for a TV screen with a row of tab buttons above a content area: choosing a tab
 * swaps in a child fragment that the subclass builds from the tab's data. Selection comes either
 * from a click reported by the container's page listener or from selectItem by index. selectItem
 * records the selected id on the presenter, so re-selecting the same tab does nothing. All view
 * lookups go through the fragment's current view, so the public methods quietly do nothing before
 * onCreateView or after the view is destroyed.
 */
package pl.galverex.androidtv.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ObjectAdapter
import buttons.ButtonViewModel
import pl.galverex.androidtv.catalog.ui.viewpager.ViewPagerContainer
import app.catalog.util.FocusLayoutHelper

open abstract class BaseViewPagerFragment<T> : Fragment() {

    /**
     * Reuses a child fragment already found under the tag, otherwise the given one, and puts it in
     * the page content; returns false only when the subclass produced no fragment.
     */
    private fun addChildFragment(tag: String, fragment: Fragment?) : Boolean {
        if (fragment != null) {


            var f: Fragment? = childFragmentManager.findFragmentByTag(tag)
            if (f == null)
                f = fragment

            childFragmentManager
                .beginTransaction()
                .replace(R.id.page_content, f)
                .commit()

            return true
        } else
            return false
    }

    fun getPagerAdapter() : ObjectAdapter?  {
        val container = view?.findViewById<ViewPagerContainer?>(R.id.viewPagerView)
        return container?.viewPagerAdapter
    }

    abstract fun createFragment(item: T?) : Fragment?

    protected fun showItem(viewPagerItem: ButtonViewModel) : Boolean {
        // The item's id string is the tag; data is cast unchecked to T, so a wrong type surfaces
        // only inside createFragment.
        return addChildFragment(
            viewPagerItem.id.toString(),
            createFragment(viewPagerItem.data as T)
        )
    }

    fun selectItem(index: Int) {
        val container = view?.findViewById<ViewPagerContainer?>(R.id.viewPagerView)
        val presenter = container?.getViewPagerPresenter()
        val adapter = getPagerAdapter()

        // Out-of-range indexes, including any index when there is no adapter, are ignored; e.g.
        // index 3 with 3 items does nothing.
        if (index < (adapter?.size() ?: 0)) {
            val obj = getPagerAdapter()?.get(index)
            val viewPagerItem = obj as? ButtonViewModel

            if (viewPagerItem != null) {
                if (!(presenter?.getSelectedTabId()?.get() == viewPagerItem.id)) {
                    presenter?.getSelectedTabId()?.set(viewPagerItem.id)
                    showItem(viewPagerItem)
                }
            }
        }
    }

    fun setItems(items: List<ButtonViewModel>) {
        val container = view?.findViewById<ViewPagerContainer?>(R.id.viewPagerView)
        container?.setItems(items)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_view_pager, container, false)
        root.findViewById<ViewPagerContainer>(R.id.viewPagerView).setNextFocusDownId(R.id.page_content)
        root.findViewById<ViewPagerContainer>(R.id.viewPagerView)?.let { FocusLayoutHelper.clearNextFocus(it) }
        root.findViewById<ViewPagerContainer>(R.id.viewPagerView)?.setPageListener(object :
            ViewPagerContainer.PageListener {
            override fun onItemClick(itemViewModel: ButtonViewModel): Boolean {
                return showItem(itemViewModel)
            }
        })

        return root
    }


    override fun onDestroyView() {
        val listView = view?.findViewById<HorizontalGridView?>(R.id.items_list_view_pager)
        listView?.adapter = null
        super.onDestroyView()
    }

    fun setTitle(title: String) {
        val tv = view?.findViewById<TextView>(R.id.category_label)
        tv?.run {
            text = title
            visibility = View.VISIBLE
        }
    }
}
