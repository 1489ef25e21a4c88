/*
 * Shows a TV navigation menu as a RecyclerView list with two row kinds, a profile row with an
 * avatar and an icon-and-title row, and tracks which row has focus and which row is selected. The
 * adapter builds view holders through factory methods and passes them callbacks into itself. The
 * base holder's click, focus and key listeners report positions back through those callbacks.
 * focusedPosition changes only through the focus callback or focusDeeplink, and selectedPosition
 * changes only in onItemSelected. A change of selection rebinds the old and the new row so the
 * activated state moves. Holders reach the adapter only through a WeakReference, which they use to
 * read the item count for the bottom-edge check.
 */
package pl.draribex.mobile.tv.ui.gui.core.menu

import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.ViewSizeResolver
import app.databinding.AvatarMenuBinding
import app.databinding.MenuItemBinding
import coil.target.Target
import logging.Logger
import app.menu.Deeplink
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.utils.RtlHelper
import pl.draribex.mobile.tv.utils.binding.loadImageFromUrl
import resources.R
import androidx.viewbinding.ViewBinding
import java.lang.ref.WeakReference

class MenuAdapter(
    private val imageLoader: ImageLoader,
    private val imageRequestBuilder: ImageRequest.Builder,
    private val menuItemClickListener: (MenuItem, isSelected: Boolean) -> Unit,
    private val menuItemDevelopDebugViewLongClicked: () -> Unit,
    private val onUserNavigatedOut: () -> Unit,
) : ListAdapter<MenuItem, RecyclerView.ViewHolder>(MenuItemDiffCallback()) {

    /**
     * getItemViewType and onCreateViewHolder must use the same pair of values, or creating a
     * holder throws.
     */
    companion object {
        val PROFILE_VIEW_TYPE = 1
        val MENU_ITEM_VIEW_TYPE = 2
    }

    /**
     * Index of the activated row. It starts at 0, so the first row is activated before any
     * selection happens.
     */
    private var selectedPosition: Int = 0
    /**
     * The row that most recently gained focus, or the row chosen by focusDeeplink.
     * getFocusedPosition returns it.
     */
    private var focusedPosition: Int = 0

    private fun bindMenuItem(
        viewHolder: MenuItemViewHolder,
        menuItem: MenuItemUiModel,
        position: Int,
    ) {
        (viewHolder.binding as MenuItemBinding).root.isActivated = position == selectedPosition
        viewHolder.bind(menuItem)
    }

    private fun bindProfileMenuItem(
        viewHolder: ProfileMenuItemViewHolder,
        menuItem: ProfileMenuItemUiModel,
        position: Int,
    ) {
        (viewHolder.binding as AvatarMenuBinding).rootLayout.isActivated = position == selectedPosition
        // A long click on the profile row runs the debug callback and returns true, which consumes
        // the event.
        viewHolder.binding.root.setOnLongClickListener { menuItemDevelopDebugViewLongClicked(); true }
        viewHolder.bind(menuItem)
    }

    private fun dispatchItemClick(position: Int) {
        val item = getItem(position)
        // The flag is read before onItemSelected runs. In the click path (click, then select), the
        // first click on row 2 passes false and a repeat click on row 2 passes true.
        menuItemClickListener(item, position == selectedPosition)
    }

    private fun createMenuItemViewHolder(parent: ViewGroup): MenuItemViewHolder {
        return MenuItemViewHolder.create(
            parent,
            imageLoader,
            imageRequestBuilder,
            { dispatchItemClick(it) },
            { menuItemDevelopDebugViewLongClicked() },
            ::onFocusChangedToItemPosition,
            ::onItemSelected,
            onUserNavigatedOut,
            WeakReference(this)
        )
    }

    private fun createProfileMenuItemViewHolder(parent: ViewGroup): ProfileMenuItemViewHolder {
        return ProfileMenuItemViewHolder.create(
            parent,
            imageLoader,
            imageRequestBuilder,
            { dispatchItemClick(it) },
            ::onFocusChangedToItemPosition,
            ::onItemSelected,
            onUserNavigatedOut,
            WeakReference(this)
        )
    }

    private fun onFocusChangedToItemPosition(position: Int) {
        focusedPosition = position
    }

    private fun onItemSelected(position: Int) {
        val item = getItem(position)
        // Items whose clickBehavior does not select still reach the click listener, but the
        // activated row stays where it was.
        if (!item.clickBehavior.selectItem) {
            return
        }
        val previousSelectedItemPosition = selectedPosition
        selectedPosition = position
        // Example: if selection moves from 1 to 3, row 1 rebinds as not activated and row 3
        // rebinds as activated. Selecting the row that is already selected notifies the same
        // position twice.
        notifyItemChanged(previousSelectedItemPosition)
        notifyItemChanged(selectedPosition)
    }

    fun getFocusedPosition(): Int {
        return focusedPosition
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun focusDeeplink(deeplink: Deeplink, isFromInApp: Boolean) {
        // Scans the rows in order and stops at the first one whose icon equals the deeplink. With
        // withIndex over 0 until itemCount, the index is equal to the position. If nothing
        // matches, the method returns and no state changes.
        val position = (0 until itemCount)
            .asSequence()
            .withIndex()
            .firstOrNull { (_, position) ->
                val item = getItem(position)
                item.icon == deeplink
            }?.index
            ?: return
        // Only the stored index is updated here. Nothing in this method requests view focus.
        focusedPosition = position
        // The click is dispatched before onItemSelected so its isSelected flag reflects the
        // selection as it was before this deeplink.
        if (isFromInApp) {
            dispatchItemClick(position)
        }
        onItemSelected(position)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Any MenuItem subtype other than these two throws, so every item passed to the list must
        // be one of them.
        return when (item) {
            is ProfileMenuItemUiModel -> PROFILE_VIEW_TYPE
            is MenuItemUiModel -> MENU_ITEM_VIEW_TYPE
            else -> throw IllegalArgumentException("Unsupported class for the menu $item")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts depend on getItemViewType having mapped this same position to the matching
        // model class.
        when (holder.itemViewType) {
            PROFILE_VIEW_TYPE -> bindProfileMenuItem(
                holder as ProfileMenuItemViewHolder,
                getItem((position)) as ProfileMenuItemUiModel,
                position
            )
            MENU_ITEM_VIEW_TYPE -> bindMenuItem(
                holder as MenuItemViewHolder,
                getItem((position)) as MenuItemUiModel,
                position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PROFILE_VIEW_TYPE -> createProfileMenuItemViewHolder(parent)
            MENU_ITEM_VIEW_TYPE -> createMenuItemViewHolder(parent)
            else -> throw IllegalArgumentException("Cannot create view holder for the menu item by $viewType")
        }
    }

    /**
     * Installs the click, focus and key listeners on the root view once, when the holder is
     * created. Every callback receives an adapter position.
     */
    abstract class BaseMenuViewHolder(
        val binding: ViewBinding,
        val imageLoader: ImageLoader,
        val imageRequestBuilder: ImageRequest.Builder,
        onItemClicked: (Int) -> Unit,
        onItemFocused: (Int) -> Unit,
        onItemSelected: (Int) -> Unit,
        onMenuFocusedOut: () -> Unit,
        private val adapter: WeakReference<MenuAdapter>,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is NO_POSITION while the row is being removed or the adapter
                // data is pending, and clicks at that time are ignored.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClicked.invoke(position)
                // The click is dispatched before selection, so the click listener still sees the
                // previous selected position.
                onItemSelected.invoke(position)
            }
            binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, isFocusedIn ->
                if (isFocusedIn) {
                    // Only gaining focus is reported. Losing focus leaves focusedPosition
                    // unchanged.
                    onItemFocused.invoke(adapterPosition)
                }
            }
            binding.root.setOnKeyListener { view, keyCode, _ ->
                val isRtl = RtlHelper.isRtl()
                // Horizontal keys leave the menu (direction depends on layout) and are always consumed
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (isRtl) {
                            onMenuFocusedOut.invoke()
                        }
                        true
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (!isRtl) {
                            onMenuFocusedOut.invoke()
                        }
                        true
                    }

                    // Up is consumed only on the first row, so focus cannot leave past the top. On
                    // other rows it returns false, and the default focus search moves up.
                    KeyEvent.KEYCODE_DPAD_UP -> isFirstItem(view)

                    // Down is consumed only on the last row. Example: with 5 items, only position
                    // 4 blocks it.
                    KeyEvent.KEYCODE_DPAD_DOWN -> isLastItem(view)

                    else -> false
                }
            }
        }

        private fun isLastItem(view: View): Boolean = isLastPosition(view)

        private fun isFirstItem(view: View): Boolean = isFirstPosition(view)

        private fun isFirstPosition(view: View): Boolean = findAdapterPosition(view) == 0

        private fun isLastPosition(view: View): Boolean {
            // The item count comes from the adapter, while the position comes from the menu view.
            // The two sources are compared directly.
            val itemCount = adapter.get()?.itemCount
                ?: 0
            return findAdapterPosition(view) == itemCount - 1
        }

        private fun findAdapterPosition(view: View): Int {
            // Position comes from the menu view in the view hierarchy, not from
            // adapterPosition. If that view is missing, NO_POSITION is returned and both edge
            // checks are false.
            return (view.rootView.findViewById<MenuView>(R.id.menu_navigation_menu)
                ?: return RecyclerView.NO_POSITION).getChildPosition(view)
        }
    }

    /**
     * Row holder for ordinary menu entries that show an icon and bound item data.
     */
    class MenuItemViewHolder private constructor(
        binding: MenuItemBinding,
        imageLoader: ImageLoader,
        imageRequestBuilder: ImageRequest.Builder,
        onItemClicked: (Int) -> Unit,
        private val onItemDevelopDebugViewLongClicked: () -> Unit,
        onItemFocused: (Int) -> Unit,
        onItemSelected: (Int) -> Unit,
        onMenuFocusedOut: () -> Unit,
        adapter: WeakReference<MenuAdapter>,
    ) : BaseMenuViewHolder(
        binding,
        imageLoader,
        imageRequestBuilder,
        onItemClicked,
        onItemFocused,
        onItemSelected,
        onMenuFocusedOut,
        adapter
    ) {

        companion object {
            fun create(
                parent: ViewGroup,
                imageLoader: ImageLoader,
                imageRequestBuilder: ImageRequest.Builder,
                onItemClicked: (Int) -> Unit,
                onItemDevelopDebugViewLongClicked: () -> Unit,
                onItemFocused: (Int) -> Unit,
                onItemSelected: (Int) -> Unit,
                onMenuFocusedOut: () -> Unit,
                adapter: WeakReference<MenuAdapter>
            ): MenuItemViewHolder {
                // Inflated with attachToRoot false because RecyclerView attaches item views
                // itself.
                val binding = MenuItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return MenuItemViewHolder(
                    binding,
                    imageLoader,
                    imageRequestBuilder,
                    onItemClicked,
                    onItemDevelopDebugViewLongClicked,
                    onItemFocused,
                    onItemSelected,
                    onMenuFocusedOut,
                    adapter
                )
            }
        }

        fun bind(model: MenuItemUiModel) {
            (binding as MenuItemBinding).item = model

            // The request builder comes from the adapter and is shared by every holder. The
            // request size is resolved from iconView's measured dimensions.
            val imageRequest = imageRequestBuilder
                .data(model.iconUrl)
                .size(ViewSizeResolver((binding as MenuItemBinding).iconView))
                .target(object : Target {
                    // The decoded drawable is not set directly. It is passed as data to a second
                    // request on the context's image loader, which targets iconView.
                    override fun onSuccess(result: Drawable) {
                        super.onSuccess(result)
                        (binding as MenuItemBinding).iconView.run {
                            context.imageLoader.enqueue(
                                ImageRequest.Builder(context)
                                    .data(result)
                                    .target(this)
                                    .build()
                            )
                        }
                    }
                })
                .listener(object : ImageRequest.Listener {
                    override fun onSuccess(
                        request: ImageRequest,
                        result: SuccessResult,
                    ) {
                        // A successful load switches iconView to a software layer. The error path
                        // without the flag resets it to LAYER_TYPE_NONE.
                        super.onSuccess(request, result)
                        (binding as MenuItemBinding).iconView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        super.onError(request, result)
                        Logger.error(result.throwable)
                        // When the flag is set, hide the icon and shrink the item instead
                        if (AppResources.resources.getBoolean(R.bool.live_streaming)) {
                            (binding as MenuItemBinding).iconView.visibility = View.GONE
                            // The row height is replaced with menu_item_height_no_icon by writing
                            // the layout params back to the root view.
                            val layoutParams = (binding as MenuItemBinding).root.layoutParams
                            layoutParams.height =
                                AppResources.getDimensionPixelSize(R.dimen.menu_item_height_no_icon)
                            (binding as MenuItemBinding).root.layoutParams = layoutParams
                        } else {
                            (binding as MenuItemBinding).iconView.setLayerType(View.LAYER_TYPE_NONE, null)
                        }
                    }
                }).build()

            // Loading is asynchronous, so the target and listener callbacks run after bind has
            // returned.
            imageLoader.enqueue(imageRequest)
            (binding as MenuItemBinding).root.setOnLongClickListener(null)
        }
    }

    /**
     * Row holder for the profile entry. It has no long-click parameter of its own, because the
     * adapter installs that listener in bindProfileMenuItem.
     */
    class ProfileMenuItemViewHolder private constructor(
        binding: AvatarMenuBinding,
        imageLoader: ImageLoader,
        imageRequestBuilder: ImageRequest.Builder,
        onItemClicked: (Int) -> Unit,
        onItemFocused: (Int) -> Unit,
        onItemSelected: (Int) -> Unit,
        onMenuFocusedOut: () -> Unit,
        adapter: WeakReference<MenuAdapter>,
    ) : BaseMenuViewHolder(
        binding,
        imageLoader,
        imageRequestBuilder,
        onItemClicked, onItemFocused, onItemSelected, onMenuFocusedOut, adapter
    ) {

        companion object {
            fun create(
                parent: ViewGroup,
                imageLoader: ImageLoader,
                imageRequestBuilder: ImageRequest.Builder,
                onItemClicked: (Int) -> Unit,
                onItemFocused: (Int) -> Unit,
                onItemSelected: (Int) -> Unit,
                onMenuFocusedOut: () -> Unit,
                adapter: WeakReference<MenuAdapter>
            ): ProfileMenuItemViewHolder {
                val binding = AvatarMenuBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ProfileMenuItemViewHolder(
                    binding,
                    imageLoader,
                    imageRequestBuilder,
                    onItemClicked,
                    onItemFocused,
                    onItemSelected,
                    onMenuFocusedOut,
                    adapter
                )
            }
        }

        fun bind(model: ProfileMenuItemUiModel) {
            (binding as AvatarMenuBinding).menu = model
            // The avatar image view receives the model's title, icon URL and avatar color.
            loadImageFromUrl(
                (binding as AvatarMenuBinding).avatar.getImageView(),
                model.title,
                model.iconUrl,
                model.avatarColor
            )
            (binding as AvatarMenuBinding).titleText.text = model.title
        }
    }
}
