/*
 * Maps Android layout resource ids to the data-binding classes that wrap an inflated view, and
 * maps layout tag strings back to those resource ids. A static SparseIntArray turns each resource
 * id from LayoutIds into a dense local number from 1 to 59. getDataBinder uses that number to pick
 * one of two factory methods, which check the root view's tag and construct the matching binding.
 * LayoutTags holds the reverse map from tag string to resource id for getLayoutId.
 * collectDependencies lists seven further mappers that the data-binding library can consult for
 * layouts outside these tables.
 */
package pl.draribex.mobile.tv;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ProfileEditBinding;
import app.databinding.KeypadBindingImpl;
import app.databinding.ButtonBindingImpl;
import app.databinding.DescriptionBinding2;
import app.databinding.ButtonProgressBinding;
import app.databinding.ButtonImplBinding;
import app.databinding.TitleIconBinding;
import app.databinding.ButtonIconBinding;
import app.databinding.EpgBinding;
import app.databinding.CatalogGridWithGuidelineBindingImpl;
import app.databinding.CatalogGridBindingImpl;
import app.databinding.CarouselItemBinding3;
import app.databinding.TitleBindingImpl;
import app.databinding.IconTextBindingImpl;
import app.databinding.ImageTextBindingImpl;
import app.databinding.LinearTextBinding;
import app.databinding.CardTextBinding;
import app.databinding.EpgHeaderBinding;
import app.databinding.DualTextImplBinding;
import app.databinding.TextBinding;
import app.databinding.ButtonBinding3;
import app.databinding.TitleImageBinding;
import app.databinding.SidePanelItemBindingImpl;
import app.databinding.AvatarBinding2;
import app.databinding.AvatarDetailBinding;
import app.databinding.AvatarMenuBindingImpl;
import app.databinding.CardImageBindingImpl;
import app.databinding.FrameBindingImpl;
import app.databinding.CircularProgressBinding;
import app.databinding.LoginCodeActivityBindingImpl;
import app.databinding.TwoButtonsBindingImpl;
import app.databinding.FocusableLoadingBinding;
import app.databinding.MenuItemImplBinding;
import app.databinding.CarouselItemBinding;
import app.databinding.ModalDialogBinding;
import app.databinding.ModalDialogBindingImpl;
import app.databinding.DialogModalScrollBinding;
import app.databinding.DialogModalBinding;
import app.databinding.AccountDetailsBindingImpl;
import app.databinding.CheckBoxTextBindingImpl;
import app.databinding.ErrorProgressBindingImpl;
import app.databinding.InfoRowsBindingImpl;
import app.databinding.TextsBinding;
import app.databinding.CardDetailsBinding;
import app.databinding.LabelsBinding;
import app.databinding.ImageTextBinding3;
import app.databinding.ButtonPanelBinding;
import app.databinding.CarouselItemBindingImpl;
import app.databinding.TvViewBinding2;
import app.databinding.SurfaceBinding;
import app.databinding.PlayerBindingImpl;
import app.databinding.BookmarkItemBindingImpl;
import app.databinding.PreviewOverlayBindingImpl;
import app.databinding.GridBindingImpl;
import app.databinding.DetailsHeroBindingImpl;
import app.databinding.GridHeaderBinding;
import app.databinding.ProgressCardBinding;
import app.databinding.ActionButtonImplBinding;
import app.databinding.ClockBinding;
import app.databinding.VideoDetailsActivityBindingImpl;

import app.ids.LayoutIds;

/**
 * Apart from the two static tables the class holds no state. Its instance methods only read those
 * tables and never write them, so one instance can serve any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers start at 1 and run without gaps to 59, because SparseIntArray.get answers
   * 0 for a key it does not hold, so 0 must stay free to mean "not a layout of this class". The
   * numbers also decide which factory method handles a layout, so renumbering moves layouts
   * between the two groups.
   */
  private static final int LAYOUT_ACTIVITYEDITPROFILE = 1;

  private static final int LAYOUT_ACTIVITYPINCODE = 2;

  private static final int LAYOUT_BUYSEASONITEM = 3;

  private static final int LAYOUT_DESCRIPTIONDETAILSFRAGMENT = 4;

  private static final int LAYOUT_DETAILOVERVIEWACTIONAUTOPLAYBUTTON = 5;

  private static final int LAYOUT_DETAILOVERVIEWACTIONBUTTON = 6;

  private static final int LAYOUT_DETAILOVERVIEWBUYONWEBINFOVIEW = 7;

  private static final int LAYOUT_DETAILOVERVIEWFAVOURITEACTIONBUTTON = 8;

  private static final int LAYOUT_EPGVIEW = 9;

  private static final int LAYOUT_FRAGMENTPROFILEAVATARLIST = 10;

  private static final int LAYOUT_FRAGMENTPROFILES = 11;

  private static final int LAYOUT_GRIDITEMCARD = 12;

  private static final int LAYOUT_HEADERWITHPAGETITLE = 13;

  private static final int LAYOUT_ITEMBINGEWATCHING = 14;

  private static final int LAYOUT_ITEMCREATEPROFILE = 15;

  private static final int LAYOUT_ITEMDIAGNOSTIC = 16;

  private static final int LAYOUT_ITEMEPGTIME = 17;

  private static final int LAYOUT_ITEMEPGROW = 18;

  private static final int LAYOUT_ITEMEPGROWITEM = 19;

  private static final int LAYOUT_ITEMLANGUAGE = 20;

  private static final int LAYOUT_ITEMPLAYBACKLIVEEPG = 21;

  private static final int LAYOUT_ITEMPLAYBACKRECOMMENDATION = 22;

  private static final int LAYOUT_ITEMPROFILE = 23;

  private static final int LAYOUT_ITEMPROFILEAVATAR = 24;

  private static final int LAYOUT_ITEMPROFILEMAINMENU = 25;

  private static final int LAYOUT_ITEMPROFILENOAVATAR = 26;

  private static final int LAYOUT_LOGOUTDIALOG = 27;

  private static final int LAYOUT_LOADINGCARD = 28;

  private static final int LAYOUT_LOADINGVIEW = 29;

  private static final int LAYOUT_LOGINCODEACTIVITY = 30;

  private static final int LAYOUT_MAINACTIVITY = 31;

  private static final int LAYOUT_MAINMENUITEM = 32;

  private static final int LAYOUT_MAINSECTIONITEMCARD = 33;

  private static final int LAYOUT_MODALCHANGEPIN = 34;

  private static final int LAYOUT_MODALDIALOG = 35;

  private static final int LAYOUT_MODALGDPR = 36;

  private static final int LAYOUT_MODALPIN = 37;

  private static final int LAYOUT_MYACCOUNTDETAILS = 38;

  private static final int LAYOUT_MYACCOUNTDETAILSLISTITEM = 39;

  private static final int LAYOUT_MYACCOUNTPAYMENTSFRAGMENT = 40;

  private static final int LAYOUT_MYACCOUNTPAYMENTSITEM = 41;

  private static final int LAYOUT_MYACCOUNTPAYMENTSITEMHEADER = 42;

  private static final int LAYOUT_MYACCOUNTSUBSCRIPTIONSITEM = 43;

  private static final int LAYOUT_MYACCOUNTSUBSCRIPTIONSITEMHEADER = 44;

  private static final int LAYOUT_PAYMENTMETHODITEM = 45;

  private static final int LAYOUT_PLANITEM = 46;

  private static final int LAYOUT_PLAYBACK2CHANNELLISTCARD = 47;

  private static final int LAYOUT_PLAYBACK2DVBFRAGMENTTVINPUT = 48;

  private static final int LAYOUT_PLAYBACK2DVBFRAGMENTTVSERVICE = 49;

  /**
   * 50 is the last number that createBindingGroupOne handles, since (50 - 1) / 50 is 0.
   */
  private static final int LAYOUT_PLAYBACK2OTTFRAGMENT = 50;

  /**
   * 51 is the first number of the second group, since (51 - 1) / 50 is 1. This constant and every
   * later one must have their case in createBindingGroupTwo.
   */
  private static final int LAYOUT_PLAYBACK2STARTFROMBOOKMARKDIALOG = 51;

  private static final int LAYOUT_RASPDETAILFRAGMENT = 52;

  private static final int LAYOUT_SEASONSHORIZONTALITEM = 53;

  private static final int LAYOUT_SECTIONDETAILOVERVIEW = 54;

  private static final int LAYOUT_SIDEPANELLIST = 55;

  private static final int LAYOUT_SIMPLEEPISODECARDITEM = 56;

  private static final int LAYOUT_SIMPLESEASONITEM = 57;

  private static final int LAYOUT_TOPBARFRAGMENT = 58;

  /**
   * 59 is the highest number. A new layout would take 60, which (60 - 1) / 50 still places in the
   * second group, as it does for every number up to 100.
   */
  private static final int LAYOUT_VIDEODETAILSACTIVITY = 59;

  /**
   * Keys are the resource ids from LayoutIds and values are the local numbers above. The initial
   * capacity of 59 equals the number of entries put in the static block below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(59);

  static {
    // Runs once, when the class is initialised, before any method can read layoutIds. Each
    // resource id is put once, so every layout maps to exactly one local number; putting the same
    // resource id twice would keep only the later value.
    layoutIds.put(LayoutIds.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    layoutIds.put(LayoutIds.activity_pin_code, LAYOUT_ACTIVITYPINCODE);
    layoutIds.put(LayoutIds.buy_season_item, LAYOUT_BUYSEASONITEM);
    layoutIds.put(LayoutIds.description_details_fragment, LAYOUT_DESCRIPTIONDETAILSFRAGMENT);
    layoutIds.put(LayoutIds.detail_overview_action_autoplay_button, LAYOUT_DETAILOVERVIEWACTIONAUTOPLAYBUTTON);
    layoutIds.put(LayoutIds.detail_overview_action_button, LAYOUT_DETAILOVERVIEWACTIONBUTTON);
    layoutIds.put(LayoutIds.detail_overview_buy_on_web_info_view, LAYOUT_DETAILOVERVIEWBUYONWEBINFOVIEW);
    layoutIds.put(LayoutIds.detail_overview_favourite_action_button, LAYOUT_DETAILOVERVIEWFAVOURITEACTIONBUTTON);
    layoutIds.put(LayoutIds.epg_view, LAYOUT_EPGVIEW);
    layoutIds.put(LayoutIds.fragment_profile_avatar_list, LAYOUT_FRAGMENTPROFILEAVATARLIST);
    layoutIds.put(LayoutIds.fragment_profiles, LAYOUT_FRAGMENTPROFILES);
    layoutIds.put(LayoutIds.grid_item_card, LAYOUT_GRIDITEMCARD);
    layoutIds.put(LayoutIds.header_with_page_title, LAYOUT_HEADERWITHPAGETITLE);
    layoutIds.put(LayoutIds.item_binge_watching, LAYOUT_ITEMBINGEWATCHING);
    layoutIds.put(LayoutIds.item_create_profile, LAYOUT_ITEMCREATEPROFILE);
    layoutIds.put(LayoutIds.item_diagnostic, LAYOUT_ITEMDIAGNOSTIC);
    layoutIds.put(LayoutIds.item_epg_time, LAYOUT_ITEMEPGTIME);
    layoutIds.put(LayoutIds.item_epg_row, LAYOUT_ITEMEPGROW);
    layoutIds.put(LayoutIds.item_epg_row_item, LAYOUT_ITEMEPGROWITEM);
    layoutIds.put(LayoutIds.item_language, LAYOUT_ITEMLANGUAGE);
    layoutIds.put(LayoutIds.item_playback_live_epg, LAYOUT_ITEMPLAYBACKLIVEEPG);
    layoutIds.put(LayoutIds.item_playback_recommendation, LAYOUT_ITEMPLAYBACKRECOMMENDATION);
    layoutIds.put(LayoutIds.item_profile, LAYOUT_ITEMPROFILE);
    layoutIds.put(LayoutIds.item_profile_avatar, LAYOUT_ITEMPROFILEAVATAR);
    layoutIds.put(LayoutIds.item_profile_main_menu, LAYOUT_ITEMPROFILEMAINMENU);
    layoutIds.put(LayoutIds.item_profile_no_avatar, LAYOUT_ITEMPROFILENOAVATAR);
    layoutIds.put(LayoutIds.logout_dialog, LAYOUT_LOGOUTDIALOG);
    layoutIds.put(LayoutIds.loading_card, LAYOUT_LOADINGCARD);
    layoutIds.put(LayoutIds.loading_view, LAYOUT_LOADINGVIEW);
    layoutIds.put(LayoutIds.login_code_activity, LAYOUT_LOGINCODEACTIVITY);
    layoutIds.put(LayoutIds.main_activity, LAYOUT_MAINACTIVITY);
    layoutIds.put(LayoutIds.main_menu_item, LAYOUT_MAINMENUITEM);
    layoutIds.put(LayoutIds.main_section_item_card, LAYOUT_MAINSECTIONITEMCARD);
    layoutIds.put(LayoutIds.modal_change_pin, LAYOUT_MODALCHANGEPIN);
    layoutIds.put(LayoutIds.modal_dialog, LAYOUT_MODALDIALOG);
    layoutIds.put(LayoutIds.modal_gdpr, LAYOUT_MODALGDPR);
    layoutIds.put(LayoutIds.modal_pin, LAYOUT_MODALPIN);
    layoutIds.put(LayoutIds.my_account_details, LAYOUT_MYACCOUNTDETAILS);
    layoutIds.put(LayoutIds.my_account_details_list_item, LAYOUT_MYACCOUNTDETAILSLISTITEM);
    layoutIds.put(LayoutIds.my_account_payments_fragment, LAYOUT_MYACCOUNTPAYMENTSFRAGMENT);
    layoutIds.put(LayoutIds.my_account_payments_item, LAYOUT_MYACCOUNTPAYMENTSITEM);
    layoutIds.put(LayoutIds.my_account_payments_item_header, LAYOUT_MYACCOUNTPAYMENTSITEMHEADER);
    layoutIds.put(LayoutIds.my_account_subscriptions_item, LAYOUT_MYACCOUNTSUBSCRIPTIONSITEM);
    layoutIds.put(LayoutIds.my_account_subscriptions_item_header, LAYOUT_MYACCOUNTSUBSCRIPTIONSITEMHEADER);
    layoutIds.put(LayoutIds.payment_method_item, LAYOUT_PAYMENTMETHODITEM);
    layoutIds.put(LayoutIds.plan_item, LAYOUT_PLANITEM);
    layoutIds.put(LayoutIds.playback2_channel_list_card, LAYOUT_PLAYBACK2CHANNELLISTCARD);
    layoutIds.put(LayoutIds.playback2_dvb_fragment_tv_input, LAYOUT_PLAYBACK2DVBFRAGMENTTVINPUT);
    layoutIds.put(LayoutIds.playback2_dvb_fragment_tv_service, LAYOUT_PLAYBACK2DVBFRAGMENTTVSERVICE);
    layoutIds.put(LayoutIds.playback2_ott_fragment, LAYOUT_PLAYBACK2OTTFRAGMENT);
    layoutIds.put(LayoutIds.playback2_start_from_bookmark_dialog, LAYOUT_PLAYBACK2STARTFROMBOOKMARKDIALOG);
    layoutIds.put(LayoutIds.rasp_detail_fragment, LAYOUT_RASPDETAILFRAGMENT);
    layoutIds.put(LayoutIds.seasons_horizontal_item, LAYOUT_SEASONSHORIZONTALITEM);
    layoutIds.put(LayoutIds.section_detail_overview, LAYOUT_SECTIONDETAILOVERVIEW);
    layoutIds.put(LayoutIds.sidepanel_list, LAYOUT_SIDEPANELLIST);
    layoutIds.put(LayoutIds.simple_episode_card_item, LAYOUT_SIMPLEEPISODECARDITEM);
    layoutIds.put(LayoutIds.simple_season_item, LAYOUT_SIMPLESEASONITEM);
    layoutIds.put(LayoutIds.top_bar_fragment, LAYOUT_TOPBARFRAGMENT);
    // After this last put the table holds 59 entries, one per LAYOUT_ constant, and nothing in the
    // class modifies it again.
    layoutIds.put(LayoutIds.video_details_activity, LAYOUT_VIDEODETAILSACTIVITY);
  }

  /**
   * Returns the mapper of the AndroidX base adapters library followed by six mappers of other
   * modules. Each call builds new instances in a fresh list, so a caller may keep or change the
   * list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new pl.draribex.mobile.domain.DataBinderMapperImpl());
    result.add(new pl.draribex.mobile.res.DataBinderMapperImpl());
    result.add(new pl.draribex.mobile.utils.DataBinderMapperImpl());
    result.add(new pl.galverex.androidtv.catalog.DataBinderMapperImpl());
    result.add(new pl.galverex.androidtv.cmp.DataBinderMapperImpl());
    result.add(new pl.galverex.preview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view. The resource id is turned into a
   * local number and the root view's tag is required. The number's group then picks the factory
   * method, which compares the tag with the expected string and constructs the binding. Returns
   * null for a resource id that is not in layoutIds.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id absent from layoutIds yields 0, the SparseIntArray default, which is why the
    // local numbers start at 1.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in layoutIds, so a view of an unknown
      // layout gets null even if it has no tag.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched against any expected tag string, so
      // this throws at once instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 per factory method
      switch((localizedLayoutId - 1) / 50) {
        // The switch divides (localizedLayoutId - 1) by 50. Number 1 gives 0 and number 50 gives
        // 49 / 50 = 0, so 1 to 50 go to group one. Number 51 gives 1 and number 59 gives 58 / 50 =
        // 1, so 51 to 59 go to group two. A number of 101 or more would match neither case and
        // fall through to null.
        case 0: {
          return createBindingGroupOne(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingGroupTwo(component, view, localizedLayoutId, tag);
        }
      }
    }
    return null;
  }

  /**
   * Variant of getDataBinder for a layout given as several root views. It only checks that the
   * first root carries a tag when the layout is in layoutIds.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view method, where 0 means the resource id is not in
    // layoutIds.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined. A null tag on a known layout throws, just as in the
      // single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No branch in this method constructs a binding, so every path that does not throw ends here
    // with null.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its layout resource id. It returns 0, never
   * null, both for a null tag and for a tag not found in LayoutTags.tagIds. For example,
   * "layout/item_diagnostic_0" and "layout-ldrtl/item_diagnostic_0" both return
   * LayoutIds.item_diagnostic.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTags.tagIds triggers that class's static initialiser, so the map
    // is built on the first tag lookup rather than when this class loads.
    Integer tmpVal = LayoutTags.tagIds.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is checked and
    // turned into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles local numbers 1 to 50. Each case accepts one exact tag string and otherwise throws
   * IllegalArgumentException naming the layout and the tag it received. The comparison calls
   * equals on the literal, so a tag that is not a String simply fails to match. A number with no
   * case here returns null.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Cases follow the numbering of the constants, and each constant from 1 to 50 has exactly one
    // case in this method.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        // These tag strings are the same strings used as keys in LayoutTags.tagIds, so changing
        // one here needs the same change there, or getLayoutId and getDataBinder will disagree.
        if ("layout/activity_edit_profile_0".equals(tag)) {
          // The binding constructor receives the component passed to getDataBinder unchanged,
          // together with the root view.
          return new ProfileEditBinding(component, view);
        }
        // A wrong tag for a known layout is treated as an error rather than a null result. The
        // message includes the received tag so the mismatching view can be identified.
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPINCODE: {
        if ("layout/activity_pin_code_0".equals(tag)) {
          return new KeypadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pin_code is invalid. Received: " + tag);
      }
      case  LAYOUT_BUYSEASONITEM: {
        if ("layout/buy_season_item_0".equals(tag)) {
          return new ButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for buy_season_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DESCRIPTIONDETAILSFRAGMENT: {
        if ("layout/description_details_fragment_0".equals(tag)) {
          return new DescriptionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for description_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILOVERVIEWACTIONAUTOPLAYBUTTON: {
        if ("layout/detail_overview_action_autoplay_button_0".equals(tag)) {
          return new ButtonProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_overview_action_autoplay_button is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILOVERVIEWACTIONBUTTON: {
        if ("layout/detail_overview_action_button_0".equals(tag)) {
          return new ButtonImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_overview_action_button is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILOVERVIEWBUYONWEBINFOVIEW: {
        if ("layout/detail_overview_buy_on_web_info_view_0".equals(tag)) {
          return new TitleIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_overview_buy_on_web_info_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILOVERVIEWFAVOURITEACTIONBUTTON: {
        if ("layout/detail_overview_favourite_action_button_0".equals(tag)) {
          return new ButtonIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for detail_overview_favourite_action_button is invalid. Received: " + tag);
      }
      case  LAYOUT_EPGVIEW: {
        if ("layout/epg_view_0".equals(tag)) {
          return new EpgBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for epg_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEAVATARLIST: {
        if ("layout/fragment_profile_avatar_list_0".equals(tag)) {
          return new CatalogGridWithGuidelineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_avatar_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILES: {
        if ("layout/fragment_profiles_0".equals(tag)) {
          return new CatalogGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profiles is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDITEMCARD: {
        if ("layout/grid_item_card_0".equals(tag)) {
          return new CarouselItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_card is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERWITHPAGETITLE: {
        if ("layout/header_with_page_title_0".equals(tag)) {
          return new TitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_with_page_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBINGEWATCHING: {
        if ("layout/item_binge_watching_0".equals(tag)) {
          return new IconTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_binge_watching is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREATEPROFILE: {
        if ("layout/item_create_profile_0".equals(tag)) {
          return new ImageTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_create_profile is invalid. Received: " + tag);
      }
      // item_diagnostic accepts two tags, checked in order. The one under "layout/" builds
      // LinearTextBinding.
      case  LAYOUT_ITEMDIAGNOSTIC: {
        if ("layout/item_diagnostic_0".equals(tag)) {
          return new LinearTextBinding(component, view);
        }
        // The "layout-ldrtl/" tag belongs to the right-to-left layout-direction resource folder.
        // It builds a different binding class, CardTextBinding, for the same local number 16.
        if ("layout-ldrtl/item_diagnostic_0".equals(tag)) {
          return new CardTextBinding(component, view);
        }
        // This throws only when neither of the two tag comparisons above has matched.
        throw new IllegalArgumentException("The tag for item_diagnostic is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEPGTIME: {
        if ("layout/item_epg_time_0".equals(tag)) {
          return new TextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_epg_time is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEPGROW: {
        if ("layout/item_keshet_epg_row_0".equals(tag)) {
          return new EpgHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_acme_epg_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEPGROWITEM: {
        if ("layout/item_keshet_epg_row_item_0".equals(tag)) {
          return new DualTextImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_acme_epg_row_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLANGUAGE: {
        if ("layout/item_language_0".equals(tag)) {
          return new ButtonBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYBACKLIVEEPG: {
        if ("layout/item_playback_live_epg_0".equals(tag)) {
          return new TitleImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_playback_live_epg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYBACKRECOMMENDATION: {
        if ("layout/item_playback_recommendation_0".equals(tag)) {
          return new SidePanelItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_playback_recommendation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILE: {
        if ("layout/item_profile_0".equals(tag)) {
          return new AvatarDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILEAVATAR: {
        if ("layout/item_profile_avatar_0".equals(tag)) {
          return new AvatarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILEMAINMENU: {
        if ("layout/item_profile_main_menu_0".equals(tag)) {
          return new AvatarMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_main_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILENOAVATAR: {
        if ("layout/item_profile_no_avatar_0".equals(tag)) {
          return new CardImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_no_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGOUTDIALOG: {
        if ("layout/keshet_logout_dialog_0".equals(tag)) {
          return new TwoButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for acme_logout_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGCARD: {
        if ("layout/loading_card_0".equals(tag)) {
          return new FrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGVIEW: {
        if ("layout/loading_view_0".equals(tag)) {
          return new CircularProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINCODEACTIVITY: {
        if ("layout/login_code_activity_0".equals(tag)) {
          return new LoginCodeActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_code_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITY: {
        if ("layout/main_activity_0".equals(tag)) {
          return new FocusableLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINMENUITEM: {
        if ("layout/main_menu_item_0".equals(tag)) {
          return new MenuItemImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINSECTIONITEMCARD: {
        if ("layout/main_section_item_card_0".equals(tag)) {
          return new CarouselItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_section_item_card is invalid. Received: " + tag);
      }
      case  LAYOUT_MODALCHANGEPIN: {
        if ("layout/modal_change_pin_0".equals(tag)) {
          // modal_change_pin (34) builds ModalDialogBinding while modal_dialog (35) builds
          // ModalDialogBindingImpl. The class names differ only by suffix, so edits must keep each
          // tag paired with its own class.
          return new ModalDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for modal_change_pin is invalid. Received: " + tag);
      }
      case  LAYOUT_MODALDIALOG: {
        if ("layout/modal_dialog_0".equals(tag)) {
          return new ModalDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for modal_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_MODALGDPR: {
        if ("layout/modal_gdpr_0".equals(tag)) {
          return new DialogModalScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for modal_gdpr is invalid. Received: " + tag);
      }
      case  LAYOUT_MODALPIN: {
        if ("layout/modal_pin_0".equals(tag)) {
          return new DialogModalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for modal_pin is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACCOUNTDETAILS: {
        if ("layout/my_account_details_0".equals(tag)) {
          return new AccountDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_account_details is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACCOUNTDETAILSLISTITEM: {
        if ("layout/my_account_details_list_item_0".equals(tag)) {
          return new CheckBoxTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_account_details_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACCOUNTPAYMENTSFRAGMENT: {
        if ("layout/my_account_payments_fragment_0".equals(tag)) {
          return new ErrorProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_account_payments_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACCOUNTPAYMENTSITEM: {
        if ("layout/my_account_payments_item_0".equals(tag)) {
          return new InfoRowsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_account_payments_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACCOUNTPAYMENTSITEMHEADER: {
        if ("layout/my_account_payments_item_header_0".equals(tag)) {
          return new TextsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_account_payments_item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACCOUNTSUBSCRIPTIONSITEM: {
        if ("layout/my_account_subscriptions_item_0".equals(tag)) {
          return new CardDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_account_subscriptions_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MYACCOUNTSUBSCRIPTIONSITEMHEADER: {
        if ("layout/my_account_subscriptions_item_header_0".equals(tag)) {
          return new LabelsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_account_subscriptions_item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTMETHODITEM: {
        if ("layout/payment_method_item_0".equals(tag)) {
          return new ImageTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_method_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PLANITEM: {
        if ("layout/plan_item_0".equals(tag)) {
          return new ButtonPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for plan_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYBACK2CHANNELLISTCARD: {
        if ("layout/playback2_channel_list_card_0".equals(tag)) {
          return new CarouselItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playback2_channel_list_card is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYBACK2DVBFRAGMENTTVINPUT: {
        if ("layout/playback2_dvb_fragment_tv_input_0".equals(tag)) {
          return new TvViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for playback2_dvb_fragment_tv_input is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYBACK2DVBFRAGMENTTVSERVICE: {
        if ("layout/playback2_dvb_fragment_tv_service_0".equals(tag)) {
          return new SurfaceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for playback2_dvb_fragment_tv_service is invalid. Received: " + tag);
      }
      // Number 50 is the last case of group one. Numbers from 51 onward have no case in this
      // method.
      case  LAYOUT_PLAYBACK2OTTFRAGMENT: {
        if ("layout/playback2_ott_fragment_0".equals(tag)) {
          return new PlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playback2_ott_fragment is invalid. Received: " + tag);
      }
    }
    // Each number from 1 to 50 has a case above, and getDataBinder sends only those numbers here,
    // so this line is reached only if a case is removed.
    return null;
  }

  /**
   * Handles local numbers 51 to 59 the same way as createBindingGroupOne. It accepts one exact tag
   * per layout and throws IllegalArgumentException on a mismatch.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // A layout added as number 60 would need its case here, since (60 - 1) / 50 is 1.
    switch(localizedLayoutId) {
      // Number 51 is the first case of this group.
      case  LAYOUT_PLAYBACK2STARTFROMBOOKMARKDIALOG: {
        if ("layout/playback2_start_from_bookmark_dialog_0".equals(tag)) {
          return new BookmarkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playback2_start_from_bookmark_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_RASPDETAILFRAGMENT: {
        if ("layout/rasp_detail_fragment_0".equals(tag)) {
          return new PreviewOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rasp_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SEASONSHORIZONTALITEM: {
        if ("layout/seasons_horizontal_item_0".equals(tag)) {
          return new GridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for seasons_horizontal_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONDETAILOVERVIEW: {
        if ("layout/section_detail_overview_0".equals(tag)) {
          return new DetailsHeroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for section_detail_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_SIDEPANELLIST: {
        if ("layout/sidepanel_list_0".equals(tag)) {
          return new GridHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sidepanel_list is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMPLEEPISODECARDITEM: {
        if ("layout/simple_episode_card_item_0".equals(tag)) {
          return new ProgressCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_episode_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMPLESEASONITEM: {
        if ("layout/simple_season_item_0".equals(tag)) {
          return new ActionButtonImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_season_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPBARFRAGMENT: {
        if ("layout/top_bar_fragment_0".equals(tag)) {
          return new ClockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for top_bar_fragment is invalid. Received: " + tag);
      }
      // Number 59 is the highest local number and the last case.
      case  LAYOUT_VIDEODETAILSACTIVITY: {
        if ("layout/video_details_activity_0".equals(tag)) {
          return new VideoDetailsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_details_activity is invalid. Received: " + tag);
      }
    }
    // The values in layoutIds stop at 59, so getDataBinder sends only numbers 51 to 59 here, and
    // each of them has a case above.
    return null;
  }

  /**
   * Keeping the tag map in a nested class delays building it until getLayoutId first reads
   * LayoutTags.tagIds, because a Java class is initialised on first use of its static field. The
   * class is abstract and never instantiated; it only owns the map.
   */
  private abstract static class LayoutTags {
    /**
     * The initial capacity of 60 matches the 60 keys put below: one per layout plus the second
     * item_diagnostic tag.
     */
    static final HashMap<String, Integer> tagIds = new HashMap<String, Integer>(60);

    static {
      // Each key is the exact tag string the factory methods compare against, and each value is
      // the LayoutIds resource id, so this map runs opposite to the layoutIds table.
      tagIds.put("layout/activity_edit_profile_0", LayoutIds.activity_edit_profile);
      tagIds.put("layout/activity_pin_code_0", LayoutIds.activity_pin_code);
      tagIds.put("layout/buy_season_item_0", LayoutIds.buy_season_item);
      tagIds.put("layout/description_details_fragment_0", LayoutIds.description_details_fragment);
      tagIds.put("layout/detail_overview_action_autoplay_button_0", LayoutIds.detail_overview_action_autoplay_button);
      tagIds.put("layout/detail_overview_action_button_0", LayoutIds.detail_overview_action_button);
      tagIds.put("layout/detail_overview_buy_on_web_info_view_0", LayoutIds.detail_overview_buy_on_web_info_view);
      tagIds.put("layout/detail_overview_favourite_action_button_0", LayoutIds.detail_overview_favourite_action_button);
      tagIds.put("layout/epg_view_0", LayoutIds.epg_view);
      tagIds.put("layout/fragment_profile_avatar_list_0", LayoutIds.fragment_profile_avatar_list);
      tagIds.put("layout/fragment_profiles_0", LayoutIds.fragment_profiles);
      tagIds.put("layout/grid_item_card_0", LayoutIds.grid_item_card);
      tagIds.put("layout/header_with_page_title_0", LayoutIds.header_with_page_title);
      tagIds.put("layout/item_binge_watching_0", LayoutIds.item_binge_watching);
      tagIds.put("layout/item_create_profile_0", LayoutIds.item_create_profile);
      // The resource id is read once into a local because two tags map to it.
      final int tmpItemDiagnostic0 = LayoutIds.item_diagnostic;
      tagIds.put("layout/item_diagnostic_0", tmpItemDiagnostic0);
      // Both direction variants of item_diagnostic resolve to the same resource id. Telling them
      // apart is left to createBindingGroupOne, which compares the full tag.
      tagIds.put("layout-ldrtl/item_diagnostic_0", tmpItemDiagnostic0);
      tagIds.put("layout/item_epg_time_0", LayoutIds.item_epg_time);
      tagIds.put("layout/item_keshet_epg_row_0", LayoutIds.item_epg_row);
      tagIds.put("layout/item_keshet_epg_row_item_0", LayoutIds.item_epg_row_item);
      tagIds.put("layout/item_language_0", LayoutIds.item_language);
      tagIds.put("layout/item_playback_live_epg_0", LayoutIds.item_playback_live_epg);
      tagIds.put("layout/item_playback_recommendation_0", LayoutIds.item_playback_recommendation);
      tagIds.put("layout/item_profile_0", LayoutIds.item_profile);
      tagIds.put("layout/item_profile_avatar_0", LayoutIds.item_profile_avatar);
      tagIds.put("layout/item_profile_main_menu_0", LayoutIds.item_profile_main_menu);
      tagIds.put("layout/item_profile_no_avatar_0", LayoutIds.item_profile_no_avatar);
      tagIds.put("layout/keshet_logout_dialog_0", LayoutIds.logout_dialog);
      tagIds.put("layout/loading_card_0", LayoutIds.loading_card);
      tagIds.put("layout/loading_view_0", LayoutIds.loading_view);
      tagIds.put("layout/login_code_activity_0", LayoutIds.login_code_activity);
      tagIds.put("layout/main_activity_0", LayoutIds.main_activity);
      tagIds.put("layout/main_menu_item_0", LayoutIds.main_menu_item);
      tagIds.put("layout/main_section_item_card_0", LayoutIds.main_section_item_card);
      tagIds.put("layout/modal_change_pin_0", LayoutIds.modal_change_pin);
      tagIds.put("layout/modal_dialog_0", LayoutIds.modal_dialog);
      tagIds.put("layout/modal_gdpr_0", LayoutIds.modal_gdpr);
      tagIds.put("layout/modal_pin_0", LayoutIds.modal_pin);
      tagIds.put("layout/my_account_details_0", LayoutIds.my_account_details);
      tagIds.put("layout/my_account_details_list_item_0", LayoutIds.my_account_details_list_item);
      tagIds.put("layout/my_account_payments_fragment_0", LayoutIds.my_account_payments_fragment);
      tagIds.put("layout/my_account_payments_item_0", LayoutIds.my_account_payments_item);
      tagIds.put("layout/my_account_payments_item_header_0", LayoutIds.my_account_payments_item_header);
      tagIds.put("layout/my_account_subscriptions_item_0", LayoutIds.my_account_subscriptions_item);
      tagIds.put("layout/my_account_subscriptions_item_header_0", LayoutIds.my_account_subscriptions_item_header);
      tagIds.put("layout/payment_method_item_0", LayoutIds.payment_method_item);
      tagIds.put("layout/plan_item_0", LayoutIds.plan_item);
      tagIds.put("layout/playback2_channel_list_card_0", LayoutIds.playback2_channel_list_card);
      tagIds.put("layout/playback2_dvb_fragment_tv_input_0", LayoutIds.playback2_dvb_fragment_tv_input);
      tagIds.put("layout/playback2_dvb_fragment_tv_service_0", LayoutIds.playback2_dvb_fragment_tv_service);
      tagIds.put("layout/playback2_ott_fragment_0", LayoutIds.playback2_ott_fragment);
      tagIds.put("layout/playback2_start_from_bookmark_dialog_0", LayoutIds.playback2_start_from_bookmark_dialog);
      tagIds.put("layout/rasp_detail_fragment_0", LayoutIds.rasp_detail_fragment);
      tagIds.put("layout/seasons_horizontal_item_0", LayoutIds.seasons_horizontal_item);
      tagIds.put("layout/section_detail_overview_0", LayoutIds.section_detail_overview);
      tagIds.put("layout/sidepanel_list_0", LayoutIds.sidepanel_list);
      tagIds.put("layout/simple_episode_card_item_0", LayoutIds.simple_episode_card_item);
      tagIds.put("layout/simple_season_item_0", LayoutIds.simple_season_item);
      tagIds.put("layout/top_bar_fragment_0", LayoutIds.top_bar_fragment);
      // This is the last entry; after this block the map is only read, by getLayoutId.
      tagIds.put("layout/video_details_activity_0", LayoutIds.video_details_activity);
    }
  }
}
