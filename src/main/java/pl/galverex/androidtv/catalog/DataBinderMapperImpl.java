/*
 * Maps catalog layout resources to their data binding classes. A layout id first goes through
 * layoutIds to a dense index; getDataBinder then switches on that index, checks the root view's
 * tag against the expected "layout/<name>_0" string and builds the binding for that view.
 * getLayoutId runs the other way, turning such a tag back into the layout resource id through
 * TagLookup. The layout table is filled when the class initializes and the tag map only when
 * TagLookup is first touched; both are written once and only read afterwards. The multi-view
 * getDataBinder checks its input but builds no binding.
 */
package pl.galverex.androidtv.catalog;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding2.ButtonLayoutBinding;
import app.binding2.BannerItemBindingImpl;
import app.binding2.CardBinding;
import databinding.CircleCatalogItemBindingImpl;
import app.binding2.CardChipBinding;
import app.binding2.CardLayoutBindingImpl;
import app.binding2.CardWithMediaBinding;
import app.binding2.CatalogPageBindingImpl;
import app.binding2.ConstraintTextPairBinding;
import app.binding2.ConstraintViewBinding;
import app.binding2.ContainerBindingImpl;
import app.binding2.DetailBindingImpl;
import app.binding2.DualLayoutBinding;
import app.binding2.EpgBinding;
import app.binding2.EpgBindingImpl;
import app.binding2.EpgChannelBinding;
import app.binding2.FrameContentBindingImpl;
import app.binding2.GridBindingImpl;
import app.binding2.GridCardBinding;
import app.binding2.GridHeaderBindingImpl;
import app.binding2.GridImageBinding;
import app.binding2.GridMultiBindingImpl;
import app.binding2.GridRowBindingImpl;
import app.binding2.GridSectionBinding;
import app.binding2.GridSectionTitleBinding;
import app.binding2.GridTextBinding;
import app.binding2.GridTitleBindingImpl;
import app.binding2.GridTitleBindingImpl2;
import app.binding2.LabelSpacerBindingImpl;
import app.binding2.RecyclerBinding;
import app.binding2.ShimmerBindingImpl;
import app.binding2.ShimmerOverlayBinding;
import app.binding2.ShimmerRowBinding;
import app.binding2.SimpleButtonBinding;
import app.binding2.TextBindingImpl;
import app.binding2.TileInfoBinding;
import app.binding2.TvCardLayoutBinding;
import app.binding2.TvScreenWithTabsBinding;
import app.binding2.ButtonBaseBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout resource ids to dense indices 1..39 used by the switch in getDataBinder. Index 0
     * stays unused because SparseIntArray.get returns 0 for unknown keys.
     */
    private static final SparseIntArray layoutIds;

    static {
        // Sized for exactly the 41 entries put below. Adding a layout needs the next index (42)
        // here, a matching case in getDataBinder and an entry in TagLookup.
        SparseIntArray sparseIntArray = new SparseIntArray(41);
        // Indices 1 to 39 follow the alphabetical order of the layout names; 40 and 41 are
        // appended after that run.
        layoutIds = sparseIntArray;
        // Example: getDataBinder called with LayoutIds.BANNER_CATALOG_SECTION gets 1 here, and
        // case 1 builds a GridRowBindingImpl. If two constants shared one resource id, the later
        // put would replace the earlier index.
        sparseIntArray.put(LayoutIds.BANNER_CATALOG_SECTION, 1);
        sparseIntArray.put(LayoutIds.BANNER_CATALOG_VIEW_PAGER, 2);
        sparseIntArray.put(LayoutIds.BILLBOARD_CATALOG_ITEM, 3);
        sparseIntArray.put(LayoutIds.BILLBOARD_CATALOG_SECTION, 4);
        sparseIntArray.put(LayoutIds.CARD, 5);
        sparseIntArray.put(LayoutIds.CARD_GRID_ADAPTER, 6);
        sparseIntArray.put(LayoutIds.CARD_MEDIA, 7);
        sparseIntArray.put(LayoutIds.CARD_SUPPORTING_TEXT, 8);
        sparseIntArray.put(LayoutIds.CARD_SUPPORTING_TEXT_SHIMMER, 9);
        sparseIntArray.put(LayoutIds.CATALOG_ITEM_CARD, 10);
        sparseIntArray.put(LayoutIds.CATALOG_ITEM_CARD_INDICATOR, 11);
        sparseIntArray.put(LayoutIds.CATALOG_MORE_ITEM_CARD, 12);
        sparseIntArray.put(LayoutIds.CIRCLE_CATALOG_ITEM_CARD, 13);
        // Index 14 and index 13 differ only by "more" in the layout name; each needs its own exact
        // tag in the switch.
        sparseIntArray.put(LayoutIds.CIRCLE_CATALOG_MORE_ITEM_CARD, 14);
        sparseIntArray.put(LayoutIds.EMPTY_SECTION_CATALOG, 15);
        sparseIntArray.put(LayoutIds.EPG_CURRENT_TIME, 16);
        sparseIntArray.put(LayoutIds.EPG_TIME_ITEM, 17);
        sparseIntArray.put(LayoutIds.EPG_VIEW, 18);
        sparseIntArray.put(LayoutIds.FRAGMENT_CATALOG, 19);
        sparseIntArray.put(LayoutIds.GRID_SEARCH_LIVE_RESULT_ITEM_CARD, 20);
        sparseIntArray.put(LayoutIds.GRID_WITH_TABS_SECTION_ITEM, 21);
        sparseIntArray.put(LayoutIds.GRID_WITHOUT_TABS_CATALOG_SECTION_ITEM, 22);
        sparseIntArray.put(LayoutIds.ITEM_EPG_ROW, 23);
        sparseIntArray.put(LayoutIds.ITEM_EPG_ROW_ITEM, 24);
        sparseIntArray.put(LayoutIds.ITEM_EPG_SECTION, 25);
        sparseIntArray.put(LayoutIds.ITEM_SELECT_DATE_EPG, 26);
        sparseIntArray.put(LayoutIds.ONE_LINE_CATALOG_VIEW_PAGER, 27);
        sparseIntArray.put(LayoutIds.ONE_LINE_CIRCLE_CATALOG, 28);
        sparseIntArray.put(LayoutIds.ONE_LINE_WITH_INDICATOR_CATALOG, 29);
        sparseIntArray.put(LayoutIds.ONE_LINE_WITH_INDICATOR_SMALL_CATALOG, 30);
        sparseIntArray.put(LayoutIds.PAGINATION_GRID_CATALOG_ITEM_CARD, 31);
        sparseIntArray.put(LayoutIds.SECTION_DETAIL_GRID, 32);
        sparseIntArray.put(LayoutIds.SELECT_DATE_EPG_DIALOG, 33);
        sparseIntArray.put(LayoutIds.SHIMMER_GRID_WITH_TABS_SECTION_ITEM, 34);
        sparseIntArray.put(LayoutIds.SORTING_BUTTON, 35);
        sparseIntArray.put(LayoutIds.SORTING_DIALOG, 36);
        sparseIntArray.put(LayoutIds.TWO_LINE_CATALOG_SECTION, 37);
        sparseIntArray.put(LayoutIds.TWO_LINE_WITH_LOGO_CATALOG_SECTION, 38);
        sparseIntArray.put(LayoutIds.VIEW_PAGER_CARD, 39);
        // The order of puts has no effect on lookups; what matters is that each stored index has a
        // matching switch case.
        sparseIntArray.put(LayoutIds.BUTTON_BASE, 40);
        // This is the only lower-camel constant in the table; its index 41 builds the same binding
        // class as index 13.
        sparseIntArray.put(LayoutIds.circleCatalogItem, 41);
    }

    @Override
    public List collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        // The one dependency returned is the androidx base-adapters mapper, created fresh on each
        // call.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Unknown layout ids get 0 from SparseIntArray.get, so any id not put in the static block
        // returns null here instead of throwing.
        int mappedId = layoutIds.get(layoutId);
        if (mappedId <= 0) {
            return null;
        }
        // Only the root view's tag is read, and it must equal exactly the string the matching case
        // compares against.
        Object tag = view.getTag();
        // A registered layout whose root has no tag throws here, before any case runs, whichever
        // layout it is.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case calls "literal".equals(tag), so a tag of any type is accepted: a non-String
        // tag fails the comparison and leads to IllegalArgumentException. Every expected tag ends
        // in "_0".
        switch (mappedId) {
            case 1:
                // Example: tag "layout/banner_catalog_section_0" gives a GridRowBindingImpl over
                // this view, while tag "layout/card_0" under the same layout id throws and names
                // both banner_catalog_section and the received tag.
                if ("layout/banner_catalog_section_0".equals(tag)) {
                    return new GridRowBindingImpl(component, view);
                }
                // The message concatenates the tag, so a non-String tag is printed through its
                // toString.
                throw new IllegalArgumentException("The tag for banner_catalog_section is invalid. Received: " + tag);
            case 2:
                if ("layout/banner_catalog_view_pager_0".equals(tag)) {
                    return new BannerItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for banner_catalog_view_pager is invalid. Received: " + tag);
            case 3:
                if ("layout/billboard_catalog_item_0".equals(tag)) {
                    return new DetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for billboard_catalog_item is invalid. Received: " + tag);
            case 4:
                if ("layout/billboard_catalog_section_0".equals(tag)) {
                    return new GridTitleBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for billboard_catalog_section is invalid. Received: " + tag);
            // Matching is exact, not by prefix: "layout/card_grid_adapter_0" arriving under the
            // CARD id throws here even though it begins with "layout/card".
            case 5:
                if ("layout/card_0".equals(tag)) {
                    return new CardLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for card is invalid. Received: " + tag);
            case 6:
                if ("layout/card_grid_adapter_0".equals(tag)) {
                    return new CardWithMediaBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_grid_adapter is invalid. Received: " + tag);
            case 7:
                if ("layout/card_media_0".equals(tag)) {
                    return new CardChipBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_media is invalid. Received: " + tag);
            case 8:
                if ("layout/card_supporting_text_0".equals(tag)) {
                    return new TileInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_supporting_text is invalid. Received: " + tag);
            // The shimmer form of card_supporting_text has its own layout id and index, so its tag
            // is checked only here and never in case 8.
            case 9:
                if ("layout/card_supporting_text_shimmer_0".equals(tag)) {
                    return new ShimmerOverlayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_supporting_text_shimmer is invalid. Received: " + tag);
            case 10:
                if ("layout/catalog_item_card_0".equals(tag)) {
                    return new CardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for catalog_item_card is invalid. Received: " + tag);
            case 11:
                if ("layout/catalog_item_card_indicator_0".equals(tag)) {
                    return new ConstraintViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for catalog_item_card_indicator is invalid. Received: " + tag);
            case 12:
                if ("layout/catalog_more_item_card_0".equals(tag)) {
                    return new DualLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for catalog_more_item_card is invalid. Received: " + tag);
            // Cases 13 and 41 both build CircleCatalogItemBindingImpl from the databinding
            // package, one for circle_catalog_item_card and one for circle_catalog_item.
            case 13:
                if ("layout/circle_catalog_item_card_0".equals(tag)) {
                    return new CircleCatalogItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for circle_catalog_item_card is invalid. Received: " + tag);
            case 14:
                if ("layout/circle_catalog_more_item_card_0".equals(tag)) {
                    return new FrameContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for circle_catalog_more_item_card is invalid. Received: " + tag);
            case 15:
                if ("layout/empty_section_catalog_0".equals(tag)) {
                    return new ContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for empty_section_catalog is invalid. Received: " + tag);
            // Cases 16 to 18, 23 to 26 and 33 cover the epg layouts; each needs its own exact tag,
            // and none falls back to another.
            case 16:
                if ("layout/epg_current_time_0".equals(tag)) {
                    return new LabelSpacerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for epg_current_time is invalid. Received: " + tag);
            case 17:
                if ("layout/epg_time_item_0".equals(tag)) {
                    return new TextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for epg_time_item is invalid. Received: " + tag);
            // Case 18 builds EpgBindingImpl while case 25 builds EpgBinding; the two are separate
            // classes chosen by separate indices.
            case 18:
                if ("layout/epg_view_0".equals(tag)) {
                    return new EpgBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for epg_view is invalid. Received: " + tag);
            // Example: "layout/fragment_catalog_0" under LayoutIds.FRAGMENT_CATALOG maps to index
            // 19 and yields a CatalogPageBindingImpl.
            case 19:
                if ("layout/fragment_catalog_0".equals(tag)) {
                    return new CatalogPageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_catalog is invalid. Received: " + tag);
            case 20:
                if ("layout/grid_search_live_result_item_card_0".equals(tag)) {
                    return new TvCardLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for grid_search_live_result_item_card is invalid. Received: " + tag);
            // grid_with_tabs_section_item and grid_without_tabs_catalog_section_item sit at
            // indices 21 and 22, and the shimmer form of the first at 34, each with its own
            // binding class.
            case 21:
                if ("layout/grid_with_tabs_section_item_0".equals(tag)) {
                    return new TvScreenWithTabsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for grid_with_tabs_section_item is invalid. Received: " + tag);
            case 22:
                if ("layout/grid_without_tabs_catalog_section_item_0".equals(tag)) {
                    return new GridSectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for grid_without_tabs_catalog_section_item is invalid. Received: " + tag);
            case 23:
                if ("layout/item_epg_row_0".equals(tag)) {
                    return new EpgChannelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_epg_row is invalid. Received: " + tag);
            case 24:
                if ("layout/item_epg_row_item_0".equals(tag)) {
                    return new ConstraintTextPairBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_epg_row_item is invalid. Received: " + tag);
            case 25:
                if ("layout/item_epg_section_0".equals(tag)) {
                    return new EpgBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_epg_section is invalid. Received: " + tag);
            case 26:
                if ("layout/item_select_date_epg_0".equals(tag)) {
                    return new ButtonLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_select_date_epg is invalid. Received: " + tag);
            // Indices 27 to 30 cover the one_line layouts, each building a different grid binding
            // class from its own tag.
            case 27:
                if ("layout/one_line_catalog_view_pager_0".equals(tag)) {
                    return new GridTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for one_line_catalog_view_pager is invalid. Received: " + tag);
            case 28:
                if ("layout/one_line_circle_catalog_0".equals(tag)) {
                    return new GridHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for one_line_circle_catalog is invalid. Received: " + tag);
            case 29:
                if ("layout/one_line_with_indicator_catalog_0".equals(tag)) {
                    return new GridMultiBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for one_line_with_indicator_catalog is invalid. Received: " + tag);
            case 30:
                if ("layout/one_line_with_indicator_small_catalog_0".equals(tag)) {
                    return new GridBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for one_line_with_indicator_small_catalog is invalid. Received: " + tag);
            // The pagination grid card at index 31 builds ShimmerBindingImpl, the class picked by
            // this case alone.
            case 31:
                if ("layout/pagination_grid_catalog_item_card_0".equals(tag)) {
                    return new ShimmerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pagination_grid_catalog_item_card is invalid. Received: " + tag);
            case 32:
                if ("layout/section_detail_grid_0".equals(tag)) {
                    return new GridCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for section_detail_grid is invalid. Received: " + tag);
            case 33:
                if ("layout/select_date_epg_dialog_0".equals(tag)) {
                    return new GridSectionTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for select_date_epg_dialog is invalid. Received: " + tag);
            case 34:
                if ("layout/shimmer_grid_with_tabs_section_item_0".equals(tag)) {
                    return new ShimmerRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shimmer_grid_with_tabs_section_item is invalid. Received: " + tag);
            // Indices 35 and 36 cover the sorting button and the sorting dialog; the dialog's tag
            // builds RecyclerBinding.
            case 35:
                if ("layout/sorting_button_0".equals(tag)) {
                    return new SimpleButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for sorting_button is invalid. Received: " + tag);
            case 36:
                if ("layout/sorting_dialog_0".equals(tag)) {
                    return new RecyclerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for sorting_dialog is invalid. Received: " + tag);
            // Indices 37 and 38 cover the two_line section layouts, plain and with logo, with
            // different binding classes.
            case 37:
                if ("layout/two_line_catalog_section_0".equals(tag)) {
                    return new GridTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for two_line_catalog_section is invalid. Received: " + tag);
            case 38:
                if ("layout/two_line_with_logo_catalog_section_0".equals(tag)) {
                    return new GridImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for two_line_with_logo_catalog_section is invalid. Received: " + tag);
            // Cases 39 and 40 both build ButtonBaseBindingImpl; only the expected tag differs,
            // view_pager_card against button_base.
            case 39:
                if ("layout/view_pager_card_0".equals(tag)) {
                    return new ButtonBaseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_pager_card is invalid. Received: " + tag);
            case 40:
                if ("layout/button_base_0".equals(tag)) {
                    return new ButtonBaseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for button_base is invalid. Received: " + tag);
            case 41:
                if ("layout/circle_catalog_item_0".equals(tag)) {
                    return new databinding.CircleCatalogItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for circle_catalog_item is invalid. Received: " + tag);
            // Every index from 1 to 41 stored in layoutIds has a case, so this branch is reached
            // only by a stored index that lacks one, which then returns null.
            default:
                break;
        }
        // Reached only through the default branch; every matched case either returns a binding or
        // throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null before views[0] is read when the array is null or empty, and also for a
        // layout id not in the table.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0) {
            return null;
        }
        // Only the first view's tag is checked; a registered layout with a tagged first view still
        // ends in null, because no binding is built for view arrays.
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Callers of the array form therefore never get a binding from this mapper, even for the
        // 41 registered layouts.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer num;
        // A null tag returns 0 before the map is read; an unknown tag also gives 0, the same value
        // SparseIntArray returns for unknown ids. The cast expects Integer values, which the
        // autoboxed puts in TagLookup supply.
        if (tag == null || (num = (Integer) TagLookup.layoutTags.get(tag)) == null) {
            return 0;
        }
        // Example: "layout/card_0" returns LayoutIds.CARD, which getDataBinder then maps to index
        // 5.
        return num.intValue();
    }

    /**
     * Holder class: its map is filled on the first access to TagLookup, which is the first
     * getLayoutId() call, not when the outer class loads.
     */
    private static abstract class TagLookup {
        /**
         * HashMap(41) rounds up to 64 buckets with a resize threshold of 48, so the 41 puts below
         * never trigger a rehash.
         */
        static final HashMap layoutTags = new HashMap(41);

        /**
         * The private constructor keeps the holder from being instantiated; only its static map is
         * used.
         */
        private TagLookup() {
        }

        static {
            // Keys must match the strings tested in getDataBinder exactly; a mismatch makes
            // getLayoutId return 0 for that layout.
            layoutTags.put("layout/banner_catalog_section_0", LayoutIds.BANNER_CATALOG_SECTION);
            // Each resource id is autoboxed to Integer as it is put; the order of puts does not
            // affect lookups.
            layoutTags.put("layout/banner_catalog_view_pager_0", LayoutIds.BANNER_CATALOG_VIEW_PAGER);
            layoutTags.put("layout/billboard_catalog_item_0", LayoutIds.BILLBOARD_CATALOG_ITEM);
            layoutTags.put("layout/billboard_catalog_section_0", LayoutIds.BILLBOARD_CATALOG_SECTION);
            layoutTags.put("layout/card_0", LayoutIds.CARD);
            layoutTags.put("layout/card_grid_adapter_0", LayoutIds.CARD_GRID_ADAPTER);
            layoutTags.put("layout/card_media_0", LayoutIds.CARD_MEDIA);
            layoutTags.put("layout/card_supporting_text_0", LayoutIds.CARD_SUPPORTING_TEXT);
            layoutTags.put("layout/card_supporting_text_shimmer_0", LayoutIds.CARD_SUPPORTING_TEXT_SHIMMER);
            layoutTags.put("layout/catalog_item_card_0", LayoutIds.CATALOG_ITEM_CARD);
            layoutTags.put("layout/catalog_item_card_indicator_0", LayoutIds.CATALOG_ITEM_CARD_INDICATOR);
            layoutTags.put("layout/catalog_more_item_card_0", LayoutIds.CATALOG_MORE_ITEM_CARD);
            layoutTags.put("layout/circle_catalog_item_card_0", LayoutIds.CIRCLE_CATALOG_ITEM_CARD);
            layoutTags.put("layout/circle_catalog_more_item_card_0", LayoutIds.CIRCLE_CATALOG_MORE_ITEM_CARD);
            layoutTags.put("layout/empty_section_catalog_0", LayoutIds.EMPTY_SECTION_CATALOG);
            layoutTags.put("layout/epg_current_time_0", LayoutIds.EPG_CURRENT_TIME);
            layoutTags.put("layout/epg_time_item_0", LayoutIds.EPG_TIME_ITEM);
            layoutTags.put("layout/epg_view_0", LayoutIds.EPG_VIEW);
            layoutTags.put("layout/fragment_catalog_0", LayoutIds.FRAGMENT_CATALOG);
            layoutTags.put("layout/grid_search_live_result_item_card_0", LayoutIds.GRID_SEARCH_LIVE_RESULT_ITEM_CARD);
            layoutTags.put("layout/grid_with_tabs_section_item_0", LayoutIds.GRID_WITH_TABS_SECTION_ITEM);
            layoutTags.put("layout/grid_without_tabs_catalog_section_item_0", LayoutIds.GRID_WITHOUT_TABS_CATALOG_SECTION_ITEM);
            layoutTags.put("layout/item_epg_row_0", LayoutIds.ITEM_EPG_ROW);
            layoutTags.put("layout/item_epg_row_item_0", LayoutIds.ITEM_EPG_ROW_ITEM);
            layoutTags.put("layout/item_epg_section_0", LayoutIds.ITEM_EPG_SECTION);
            layoutTags.put("layout/item_select_date_epg_0", LayoutIds.ITEM_SELECT_DATE_EPG);
            layoutTags.put("layout/one_line_catalog_view_pager_0", LayoutIds.ONE_LINE_CATALOG_VIEW_PAGER);
            layoutTags.put("layout/one_line_circle_catalog_0", LayoutIds.ONE_LINE_CIRCLE_CATALOG);
            layoutTags.put("layout/one_line_with_indicator_catalog_0", LayoutIds.ONE_LINE_WITH_INDICATOR_CATALOG);
            layoutTags.put("layout/one_line_with_indicator_small_catalog_0", LayoutIds.ONE_LINE_WITH_INDICATOR_SMALL_CATALOG);
            layoutTags.put("layout/pagination_grid_catalog_item_card_0", LayoutIds.PAGINATION_GRID_CATALOG_ITEM_CARD);
            layoutTags.put("layout/section_detail_grid_0", LayoutIds.SECTION_DETAIL_GRID);
            layoutTags.put("layout/select_date_epg_dialog_0", LayoutIds.SELECT_DATE_EPG_DIALOG);
            layoutTags.put("layout/shimmer_grid_with_tabs_section_item_0", LayoutIds.SHIMMER_GRID_WITH_TABS_SECTION_ITEM);
            layoutTags.put("layout/sorting_button_0", LayoutIds.SORTING_BUTTON);
            layoutTags.put("layout/sorting_dialog_0", LayoutIds.SORTING_DIALOG);
            layoutTags.put("layout/two_line_catalog_section_0", LayoutIds.TWO_LINE_CATALOG_SECTION);
            layoutTags.put("layout/two_line_with_logo_catalog_section_0", LayoutIds.TWO_LINE_WITH_LOGO_CATALOG_SECTION);
            layoutTags.put("layout/view_pager_card_0", LayoutIds.VIEW_PAGER_CARD);
            // button_base and circle_catalog_item come last here as well, in the same order as
            // indices 40 and 41.
            layoutTags.put("layout/button_base_0", LayoutIds.BUTTON_BASE);
            // The map is private and filled only in this block, so these 41 keys are the full set
            // of tags getLayoutId can resolve.
            layoutTags.put("layout/circle_catalog_item_0", LayoutIds.circleCatalogItem);
        }
    }
}
