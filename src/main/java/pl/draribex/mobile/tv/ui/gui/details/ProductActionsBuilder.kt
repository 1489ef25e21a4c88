/*
 * Builds the action buttons for a product details screen. buildActionsState turns playback,
 * payment and login flags into one optional primary action, and turns item type, favourite state,
 * share visibility and bundles into a list of secondary actions. bindOtherActions then maps that
 * list onto button views inside a container. It reuses children whose binding matches, adds new
 * ones with generated ids, and points a ConstraintLayout Flow at the resulting ids. Each click
 * hands the action to a callback supplied by the caller. No code here removes views, so the
 * container keeps children left over from earlier passes.
 */
package pl.draribex.mobile.tv.ui.gui.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.catalog2.Bundle
import app.catalog.Product
import app.databinding.ButtonBinding2
import app.databinding.ButtonBindingBase
import ui.detail.DetailOverviewUiModel
import app.model.episode.Episode
import logging.Logger
import pl.draribex.mobile.tv.utils.checkButtonPlayType
import app.tvitems.CatalogAction

object ProductActionsBuilder {

    fun bindOtherActions(
        otherActions: List<CatalogAction>,
        layoutInflater: LayoutInflater,
        otherActionsContainer: ViewGroup,
        buttonsChain: Flow,
        onActionButtonClickedListener: (CatalogAction) -> Unit,
    ) {
        // Ids are collected in iteration order, so the Flow chains the buttons in the same order
        // as otherActions.
        val createdViewIds = mutableListOf<Int>()
        otherActions.forEach { productAction ->
            val actionBinding = when {
                // These actions get no button in this container: the binding is null, so nothing
                // is added, wired or referenced by the Flow.
                productAction is CatalogAction.DownloadAction ||
                        productAction is CatalogAction.SubscribeAction ||
                        productAction is CatalogAction.PlayRent -> null

                productAction is CatalogAction.Play -> null

                // FreeTrialAction and RentAction share one ButtonBinding2 view, which is found by
                // its current viewModel kind of 13 and is reused with the new action.
                productAction is CatalogAction.FreeTrialAction ||
                        productAction is CatalogAction.RentAction -> {
                    obtainOtherActionBinding(
                        productAction,
                        layoutInflater,
                        otherActionsContainer,
                    )
                }

                else -> obtainActionBinding(productAction, layoutInflater, otherActionsContainer)
            }
            val createdView = actionBinding?.root
            // A view taken from an existing child is already in the container, so it is neither
            // re-added nor given a new id.
            addViewIfMissing(otherActionsContainer, createdView)
            createdView?.apply {
                // The listener is replaced on every pass, so a reused view always reports the
                // action from the current list.
                setOnClickListener {
                    invokeActionClick(
                        onActionButtonClickedListener,
                        productAction,
                        it,
                    )
                }
                createdViewIds.add(id)
            }
        }
        // This replaces the Flow's whole reference set, so children not produced on this pass
        // leave the chain but stay in the container.
        buttonsChain.referencedIds = createdViewIds.toIntArray()
    }

    /**
     * The primary action is null when checkButtonPlayType returns an unmapped code, or when code
     * 21 comes with no episode.
     */
    fun buildActionsState(
        item: DetailOverviewUiModel,
        isLoginRequired: Boolean,
        isLoggedIn: Boolean,
        isPayable: Boolean,
        isPaid: Boolean,
        favState: ProductDetailsViewModel.FavouriteState,
        isPaymentScheduler: Boolean,
        isShareVisible: Boolean,
        episode: Episode?,
        isSerialLoginVisible: Boolean,
        shouldShowCatchupWarning: Boolean,
        serialId: List<Bundle>?,
        showLiveCatchup: Boolean,
        showSerialLiveCatchup: Boolean,
        showEpgCatchup: Boolean,
        isBlockedContent: Boolean,
    ): Pair<CatalogAction?, List<CatalogAction>> {
        Logger.d(
            "XXXX updateActions: isLoginReq=${isLoginRequired}" +
                    ": isLoggedIn=${isLoggedIn}" +
                    ": isPayable=$isPayable" +
                    ": isPaid=$isPaid" +
                    " favState=${favState}" +
                    " isPaymentScheduler ${isPaymentScheduler}"
        )
        // The secondary list is built without looking at the primary action, so the two can
        // overlap in meaning.
        val otherActions = buildAllActions(item, favState, isShareVisible, isSerialLoginVisible, serialId)
        val primaryAction = resolveActionType(
            item, isLoginRequired, isLoggedIn, isPayable, isPaid, isPaymentScheduler, episode,
            shouldShowCatchupWarning, showLiveCatchup, showSerialLiveCatchup, showEpgCatchup, isBlockedContent
        )
        return primaryAction to otherActions
    }

    /**
     * A reused view is matched by kind, and its presenter is left as it was, not reassigned to
     * productAction.
     */
    private fun obtainActionBinding(
        productAction: CatalogAction,
        inflater: LayoutInflater,
        group: ViewGroup,
    ): ViewDataBinding? {
        val existingView = findExistingActionView(group, productAction)
        return if (existingView == null) {
            ButtonBindingBase
                .inflate(inflater, group, false)
                .apply { presenter = productAction }
        } else {
            DataBindingUtil.getBinding<ViewDataBinding>(existingView)
        }
    }

    /**
     * Unlike obtainActionBinding, this overwrites the reused binding's viewModel. A matching child
     * whose binding is not a ButtonBinding2 yields null, and then no button is shown.
     */
    private fun obtainOtherActionBinding(
        productAction: CatalogAction,
        inflater: LayoutInflater,
        group: ViewGroup,
    ): ViewDataBinding? {
        val existingView = findFlowActionView(group)
        return if (existingView == null) {
            ButtonBinding2.inflate(inflater, group, false).apply { this.viewModel = productAction }
        } else {
            DataBindingUtil.getBinding<ButtonBinding2>(existingView)
                ?.apply { viewModel = productAction }
        }
    }

    private fun resolveActionType(
        item: DetailOverviewUiModel,
        isLoginRequired: Boolean,
        isLoggedIn: Boolean,
        isPayable: Boolean,
        isPaid: Boolean,
        isPaymentScheduler: Boolean,
        episode: Episode?,
        shouldShowCatchupWarning: Boolean,
        showLiveCatchup: Boolean,
        showSerialLiveCatchup: Boolean,
        showEpgCatchup: Boolean,
        isBlockedContent: Boolean,
    ): CatalogAction? {

        val buttonPlayType = checkButtonPlayType(
            isLoginRequired, isLoggedIn, isPayable,
            isPaymentScheduler, isPaid, item.type, episode,
            shouldShowCatchupWarning, showLiveCatchup, showSerialLiveCatchup,
            showEpgCatchup, isBlockedContent, item.epgProgrammeStatusForActualSubscriber
        )
        // Play button type codes as returned by checkButtonPlayType
        return when (buttonPlayType) {
            // Code 10 yields Play, carrying the item's autoplay flag.
            10
            -> CatalogAction.Play(item.isAutoplay)

            // Code 21 needs an episode, so a null episode leaves no primary action.
            21
            -> episode?.let { CatalogAction.PlayEpisode(it, isAutoplay = item.isAutoplay) }

            16
            -> CatalogAction.DownloadAction

            18
            -> CatalogAction.PlayRent(item.priceText)

            17
            -> CatalogAction.SubscribeAction

            23
            -> CatalogAction.PreorderAction

            24
            -> CatalogAction.ComingSoonAction

            11
            -> CatalogAction.WatchTrailerAction

            else -> null
        }
    }

    /**
     * Returns either [LoginAction] or an empty list.
     */
    private fun buildSerialActions(isLoginVisible: Boolean): MutableList<CatalogAction> =
        buildList {
            if (isLoginVisible) {
                add(CatalogAction.LoginAction)
            }
        }.toMutableList()

    /**
     * A null or empty list gives an empty result. Otherwise it gives a single AvailableInBundles
     * holding the bundle ids in input order.
     */
    private fun buildIdsActionList(list: List<Bundle>?) =
        buildList<CatalogAction> {
        list?.takeIf { it.isNotEmpty() }?.let { ids ->
            add(CatalogAction.AvailableInBundles(ids.map { it.id }))
        }
    }

    /**
     * The order is Share (optional), AddToList, Profile, then bundles, then Rent or FreeTrial. For
     * example, share visible, IS_FAV and no bundles give [Share, AddToList, Profile, Rent].
     */
    private fun buildActionList(
        isShareVisible: Boolean,
        favState: ProductDetailsViewModel.FavouriteState,
        list: List<Bundle>?,
    ) = buildList {
            if (isShareVisible) {
                add(CatalogAction.ShareAction)
            }
            add(CatalogAction.AddToListAction)
            add(CatalogAction.ProfileAction)
            if (!list.isNullOrEmpty()) {
                addAll(buildIdsActionList(list))
            }
            // NOT_SUPPORTED only logs, and any other state adds no action.
            when (favState) {
                ProductDetailsViewModel.FavouriteState.IS_FAV -> add(CatalogAction.RentAction)
                ProductDetailsViewModel.FavouriteState.NOT_FAV -> add(CatalogAction.FreeTrialAction)
                ProductDetailsViewModel.FavouriteState.NOT_SUPPORTED -> Logger.i("not supported")
                else -> {
                }
            }
        }

    private fun buildAllActions(
        item: DetailOverviewUiModel,
        favState: ProductDetailsViewModel.FavouriteState,
        isShareVisible: Boolean,
        isSerialLoginVisible: Boolean,
        serialId: List<Bundle>?,
    ) = buildList {
        addAll(buildActionList(isShareVisible, favState, serialId))
        // Live and catch-up types drop Profile, and SERIAL appends the login action at the end.
        // For example, the list above for OTT_LIVE becomes [Share, AddToList, Rent].
        when (item.type) {
            Product.ProductType.OTT_LIVE, Product.ProductType.LIVE, Product.ProductType.CATCH_UP -> {
                remove(CatalogAction.ProfileAction)
            }
            Product.ProductType.SERIAL -> {
                addAll(buildSerialActions(isSerialLoginVisible))
            }
            else -> {
            }
        }
    }

    /**
     * Only the action is forwarded to the callback.
     */
    private fun invokeActionClick(
        onActionButtonClickedListener: (CatalogAction) -> Unit,
        productAction: CatalogAction,
        view: View,
    ) {
        onActionButtonClickedListener.invoke(productAction)
    }

    /**
     * The Flow helper is itself a child of the group, so it is filtered out before bindings are
     * inspected. The first match wins.
     */
    private fun findFlowActionView(group: ViewGroup): View? =
        group.children
            .filter { it !is Flow }
            .firstOrNull { view ->
                (DataBindingUtil.getBinding<ViewDataBinding>(view) as? ButtonBinding2)?.viewModel?.kind == 13
            }

    /**
     * Matching is by kind alone, so a kind already shown reuses its first button instead of adding
     * a second one.
     */
    private fun findExistingActionView(group: ViewGroup, productAction: CatalogAction): View? =
        group.children
            .filter { it !is Flow }
            .firstOrNull { view ->
                // Look for a binding with the correct kind
                val buttonBinding = DataBindingUtil.getBinding<ViewDataBinding>(view) as? ButtonBindingBase
                buttonBinding?.presenter?.kind == productAction.kind
            }

    /**
     * Presence is checked by reference against the current children. An id is generated only on
     * first insertion, which keeps ids stable across passes for the Flow.
     */
    private fun addViewIfMissing(group: ViewGroup, view: View?) {
        val existingView = group.children
            .firstOrNull { it == view }
        if (existingView == null && view != null) {
            view.id = View.generateViewId()
            group.addView(view)
        }
    }
}
