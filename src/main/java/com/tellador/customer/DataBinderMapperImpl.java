/*
 * Maps Android layout resource ids to the data-binding classes that wrap inflated views of those
 * layouts, for 51 layouts. A static table first turns each R.layout id into a private index from 1
 * to 51. getDataBinder then switches on that index, checks the root view's tag, and builds the
 * matching BindingImpl. getLayoutId does the reverse lookup from a tag string to an R.layout id,
 * and convertBrIdToString turns binding-variable ids into names. collectDependencies hands back
 * one further mapper to consult. All tables are static and filled once during class
 * initialization, and nothing changes them afterwards.
 */
package com.tellador.customer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aoaojao.app.global.R;
import com.tellador.customer.databinding.ActivityDamagedgoodUploadLayoutBindingImpl;
import com.tellador.customer.databinding.ActivityFeedBackBindingImpl;
import com.tellador.customer.databinding.ActivityFreindListBindingImpl;
import com.tellador.customer.databinding.ActivityHotPromoteBindingImpl;
import com.tellador.customer.databinding.ActivityOrderDetailBindingImpl;
import com.tellador.customer.databinding.ActivityTeacherCourseDeailNewBindingImpl;
import com.tellador.customer.databinding.ActivityVideoAllManagerFixBindingImpl;
import com.tellador.customer.databinding.DialogFunctionContentBindingImpl;
import com.tellador.customer.databinding.DialogFunctionTitleBindingImpl;
import com.tellador.customer.databinding.DialogUploadCancelBindingImpl;
import com.tellador.customer.databinding.FloatingCommentListLayoutBindingImpl;
import com.tellador.customer.databinding.FloatingCommentListLayoutItemBindingImpl;
import com.tellador.customer.databinding.FragmentFriendSearchLayoutBindingImpl;
import com.tellador.customer.databinding.FragmentLayoutFriendSingleBindingImpl;
import com.tellador.customer.databinding.FragmentSlightFlawsTabMainBindingImpl;
import com.tellador.customer.databinding.FragmentVideoAddWaterMarkBindingImpl;
import com.tellador.customer.databinding.FramgentSingleTypeOrderListPromptBindingImpl;
import com.tellador.customer.databinding.IndustryItemProductDetailShowBindingImpl;
import com.tellador.customer.databinding.IndustryTranslateResultLayoutBindingImpl;
import com.tellador.customer.databinding.ItemIconTextDefaultBindingImpl;
import com.tellador.customer.databinding.ItemOrderListBindingImpl;
import com.tellador.customer.databinding.ItemOrderListPromptBindingImpl;
import com.tellador.customer.databinding.ItemPhoneUserInfoLayoutBindingImpl;
import com.tellador.customer.databinding.ItemProductConfirmActivityLayoutBindingImpl;
import com.tellador.customer.databinding.ItemProductDetailShowBindingImpl;
import com.tellador.customer.databinding.ItemProductShoppingCartBindingImpl;
import com.tellador.customer.databinding.ItemRongimGroupLayoutBindingImpl;
import com.tellador.customer.databinding.ItemShopPriceShopCartInfoBindingImpl;
import com.tellador.customer.databinding.ItemShowSubProductItemLayoutBindingImpl;
import com.tellador.customer.databinding.ItemSingleConversationLayoutBindingImpl;
import com.tellador.customer.databinding.ItemTabBindingImpl;
import com.tellador.customer.databinding.ItemTabFixedBindingImpl;
import com.tellador.customer.databinding.ItemTeacherCourseListLayoutBindingImpl;
import com.tellador.customer.databinding.ItemVideoDynamicRecordLayoutBindingImpl;
import com.tellador.customer.databinding.LayoutDialogInputCommentDialogBindingImpl;
import com.tellador.customer.databinding.LayoutEmptyIndustryLikeBindingImpl;
import com.tellador.customer.databinding.LayoutFlaotSelectProductBindingImpl;
import com.tellador.customer.databinding.LayoutItemSlightFlawsIconListBindingImpl;
import com.tellador.customer.databinding.LayoutLetterSearchBindingImpl;
import com.tellador.customer.databinding.LayoutTeacherCoursetypeVideoListItemBindingImpl;
import com.tellador.customer.databinding.ListSimpleText2BindingImpl;
import com.tellador.customer.databinding.PlayerFullFloatingExternalLayoutBindingImpl;
import com.tellador.customer.databinding.RcTextMessageItemSmBindingImpl;
import com.tellador.customer.databinding.RecyclerItemSameIndustryListStyleBindingImpl;
import com.tellador.customer.databinding.RecyclerviewItemLayoutAllMyFriendBindingImpl;
import com.tellador.customer.databinding.RecyclerviewItemSameIndustryBindingImpl;
import com.tellador.customer.databinding.RecyclerviewItemSameIndustryPendingBindingImpl;
import com.tellador.customer.databinding.TelladorConversationLayoutBindingImpl;
import com.tellador.customer.databinding.TagCheckedUploadGoodTypeBindingImpl;
import com.tellador.customer.databinding.TeacherCourseListWithCoursetypeBindingImpl;
import com.tellador.customer.databinding.VideoAllMgrTopPanelBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup reads static tables, so any number of instances behave
 * identically. Keeping it consistent means each layout must appear in four places with matching
 * spelling: a LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view
 * getDataBinder with its "layout/<name>_0" tag, and an entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indexes run from 1 to 51 with no gaps. 0 is deliberately unused, because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one of these
   * layouts". The values must also stay distinct, since a repeated value would give the switch a
   * duplicate case label and fail to compile.
   */
  private static final int LAYOUT_ACTIVITYDAMAGEDGOODUPLOADLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 2;

  private static final int LAYOUT_ACTIVITYFREINDLIST = 3;

  private static final int LAYOUT_ACTIVITYHOTPROMOTE = 4;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 5;

  private static final int LAYOUT_ACTIVITYTEACHERCOURSEDEAILNEW = 6;

  private static final int LAYOUT_ACTIVITYVIDEOALLMANAGERFIX = 7;

  private static final int LAYOUT_DIALOGFUNCTIONCONTENT = 8;

  private static final int LAYOUT_DIALOGFUNCTIONTITLE = 9;

  private static final int LAYOUT_DIALOGUPLOADCANCEL = 10;

  private static final int LAYOUT_FLOATINGCOMMENTLISTLAYOUT = 11;

  private static final int LAYOUT_FLOATINGCOMMENTLISTLAYOUTITEM = 12;

  private static final int LAYOUT_FRAGMENTFRIENDSEARCHLAYOUT = 13;

  private static final int LAYOUT_FRAGMENTLAYOUTFRIENDSINGLE = 14;

  private static final int LAYOUT_FRAGMENTSLIGHTFLAWSTABMAIN = 15;

  private static final int LAYOUT_FRAGMENTVIDEOADDWATERMARK = 16;

  private static final int LAYOUT_FRAMGENTSINGLETYPEORDERLISTPROMPT = 17;

  private static final int LAYOUT_INDUSTRYITEMPRODUCTDETAILSHOW = 18;

  private static final int LAYOUT_INDUSTRYTRANSLATERESULTLAYOUT = 19;

  private static final int LAYOUT_ITEMICONTEXTDEFAULT = 20;

  private static final int LAYOUT_ITEMORDERLIST = 21;

  private static final int LAYOUT_ITEMORDERLISTPROMPT = 22;

  private static final int LAYOUT_ITEMPHONEUSERINFOLAYOUT = 23;

  private static final int LAYOUT_ITEMPRODUCTCONFIRMACTIVITYLAYOUT = 24;

  private static final int LAYOUT_ITEMPRODUCTDETAILSHOW = 25;

  private static final int LAYOUT_ITEMPRODUCTSHOPPINGCART = 26;

  private static final int LAYOUT_ITEMRONGIMGROUPLAYOUT = 27;

  private static final int LAYOUT_ITEMSHOPPRICESHOPCARTINFO = 28;

  private static final int LAYOUT_ITEMSHOWSUBPRODUCTITEMLAYOUT = 29;

  private static final int LAYOUT_ITEMSINGLECONVERSATIONLAYOUT = 30;

  private static final int LAYOUT_ITEMTAB = 31;

  private static final int LAYOUT_ITEMTABFIXED = 32;

  private static final int LAYOUT_ITEMTEACHERCOURSELISTLAYOUT = 33;

  private static final int LAYOUT_ITEMVIDEODYNAMICRECORDLAYOUT = 34;

  private static final int LAYOUT_LAYOUTDIALOGINPUTCOMMENTDIALOG = 35;

  private static final int LAYOUT_LAYOUTEMPTYINDUSTRYLIKE = 36;

  private static final int LAYOUT_LAYOUTFLAOTSELECTPRODUCT = 37;

  private static final int LAYOUT_LAYOUTITEMSLIGHTFLAWSICONLIST = 38;

  private static final int LAYOUT_LAYOUTLETTERSEARCH = 39;

  private static final int LAYOUT_LAYOUTTEACHERCOURSETYPEVIDEOLISTITEM = 40;

  private static final int LAYOUT_LISTSIMPLETEXT2 = 41;

  private static final int LAYOUT_PLAYERFULLFLOATINGEXTERNALLAYOUT = 42;

  private static final int LAYOUT_RCTEXTMESSAGEITEMSM = 43;

  private static final int LAYOUT_RECYCLERITEMSAMEINDUSTRYLISTSTYLE = 44;

  private static final int LAYOUT_RECYCLERVIEWITEMLAYOUTALLMYFRIEND = 45;

  private static final int LAYOUT_RECYCLERVIEWITEMSAMEINDUSTRY = 46;

  private static final int LAYOUT_RECYCLERVIEWITEMSAMEINDUSTRYPENDING = 47;

  /**
   * The name of this constant does not follow its layout name. It is paired with
   * tellador_conversation_layout in the static block, and the switch case for that layout uses
   * this name, so search for LAYOUT_SHAOMANCONVERSATIONLAYOUT rather than the layout name when
   * changing it.
   */
  private static final int LAYOUT_SHAOMANCONVERSATIONLAYOUT = 48;

  private static final int LAYOUT_TAGCHECKEDUPLOADGOODTYPE = 49;

  private static final int LAYOUT_TEACHERCOURSELISTWITHCOURSETYPE = 50;

  /**
   * The highest index, 51, matches the capacity passed to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup. A new layout would take 52 and should raise those capacities as well.
   */
  private static final int LAYOUT_VIDEOALLMGRTOPPANEL = 51;

  /**
   * Keyed by R.layout id, with the private 1 to 51 index as the value. It is declared before the
   * static block, and Java runs static initializers in textual order, so the array exists before
   * the puts below reach it. The capacity of 51 matches the number of entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(51);

  static {
    // Each put pairs an R.layout id from the imported R class with its private index. For example,
    // R.layout.item_tab is stored with 31, so a later lookup of that id yields 31 and reaches the
    // LAYOUT_ITEMTAB case. An id that is never put here makes get return 0, and that id is
    // rejected.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_damagedgood_upload_layout, LAYOUT_ACTIVITYDAMAGEDGOODUPLOADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_freind_list, LAYOUT_ACTIVITYFREINDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_promote, LAYOUT_ACTIVITYHOTPROMOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_course_deail_new, LAYOUT_ACTIVITYTEACHERCOURSEDEAILNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_all_manager_fix, LAYOUT_ACTIVITYVIDEOALLMANAGERFIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_function_content, LAYOUT_DIALOGFUNCTIONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_function_title, LAYOUT_DIALOGFUNCTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_upload_cancel, LAYOUT_DIALOGUPLOADCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.floating_comment_list_layout, LAYOUT_FLOATINGCOMMENTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.floating_comment_list_layout_item, LAYOUT_FLOATINGCOMMENTLISTLAYOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friend_search_layout, LAYOUT_FRAGMENTFRIENDSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_layout_friend_single, LAYOUT_FRAGMENTLAYOUTFRIENDSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_slight_flaws__tab_main, LAYOUT_FRAGMENTSLIGHTFLAWSTABMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_add_water_mark, LAYOUT_FRAGMENTVIDEOADDWATERMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.framgent_single_type_order_list_prompt, LAYOUT_FRAMGENTSINGLETYPEORDERLISTPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.industry_item_product_detail_show, LAYOUT_INDUSTRYITEMPRODUCTDETAILSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.industry_translate_result_layout, LAYOUT_INDUSTRYTRANSLATERESULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_icon_text_default, LAYOUT_ITEMICONTEXTDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_list, LAYOUT_ITEMORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_list_prompt, LAYOUT_ITEMORDERLISTPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_phone_user_info_layout, LAYOUT_ITEMPHONEUSERINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_confirm_activity_layout, LAYOUT_ITEMPRODUCTCONFIRMACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_detail_show, LAYOUT_ITEMPRODUCTDETAILSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_shopping_cart, LAYOUT_ITEMPRODUCTSHOPPINGCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rongim_group_layout, LAYOUT_ITEMRONGIMGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop_price_shop_cart_info, LAYOUT_ITEMSHOPPRICESHOPCARTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_show_sub_product_item_layout, LAYOUT_ITEMSHOWSUBPRODUCTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_conversation_layout, LAYOUT_ITEMSINGLECONVERSATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab, LAYOUT_ITEMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab_fixed, LAYOUT_ITEMTABFIXED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_teacher_course_list_layout, LAYOUT_ITEMTEACHERCOURSELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_dynamic_record_layout, LAYOUT_ITEMVIDEODYNAMICRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_input_comment_dialog, LAYOUT_LAYOUTDIALOGINPUTCOMMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_industry_like, LAYOUT_LAYOUTEMPTYINDUSTRYLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_flaot_select_product, LAYOUT_LAYOUTFLAOTSELECTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_slight_flaws_icon_list, LAYOUT_LAYOUTITEMSLIGHTFLAWSICONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_letter_search, LAYOUT_LAYOUTLETTERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_teacher_coursetype_video_list_item, LAYOUT_LAYOUTTEACHERCOURSETYPEVIDEOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_simple_text_2, LAYOUT_LISTSIMPLETEXT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_full_floating_external_layout, LAYOUT_PLAYERFULLFLOATINGEXTERNALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rc_text_message_item_sm, LAYOUT_RCTEXTMESSAGEITEMSM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_same_industry_list_style, LAYOUT_RECYCLERITEMSAMEINDUSTRYLISTSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_item_layout_all_my_friend, LAYOUT_RECYCLERVIEWITEMLAYOUTALLMYFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_item_same_industry, LAYOUT_RECYCLERVIEWITEMSAMEINDUSTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_item_same_industry_pending, LAYOUT_RECYCLERVIEWITEMSAMEINDUSTRYPENDING);
    // This entry links tellador_conversation_layout to LAYOUT_SHAOMANCONVERSATIONLAYOUT (48), the
    // index the switch checks for this layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tellador_conversation_layout, LAYOUT_SHAOMANCONVERSATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tag_checked_upload_good_type, LAYOUT_TAGCHECKEDUPLOADGOODTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teacher_course_list_with_coursetype, LAYOUT_TEACHERCOURSELISTWITHCOURSETYPE);
    // Last of the 51 puts. A layout left out of this block can never be bound through this mapper,
    // even if it has a switch case and a tag entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_all_mgr_top_panel, LAYOUT_VIDEOALLMGRTOPPANEL);
  }

  /**
   * Binds a single inflated root view. The R.layout id is first turned into a private index. For a
   * known layout the root view's tag must be the exact string "layout/<layout name>_0", and then
   * the matching BindingImpl is built around component and view. Outcomes: an unknown layoutId
   * returns null, so another mapper can try it; a known id with a null tag throws
   * RuntimeException; and a known id with any other tag throws IllegalArgumentException naming the
   * layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that was never put into the table returns 0 rather than throwing, which is why
    // the indexes start at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive indexes belong to this mapper. For anything else the method skips the tag
    // check entirely and falls through to return null without reading the view.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views from other layouts
      // are never required to carry a tag. The view itself must be non-null here, because getTag
      // is called on it directly.
      final Object tag = view.getTag();
      // A missing tag is reported separately from a wrong tag. It throws the more general
      // RuntimeException before any case is tried, so no layout-specific message is built.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case below follows one pattern: compare the tag with its single accepted string,
      // return a new binding on a match, and throw otherwise. No case falls through to the next
      // one, and within the switch the only way to return null is a positive index with no case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDAMAGEDGOODUPLOADLAYOUT: {
          // The literal comes first in the comparison, so a tag that is not a String, or is a
          // String with a different suffix, simply fails the equals check and reaches the throw
          // rather than a ClassCastException. For example, a tag of
          // "layout/activity_damagedgood_upload_layout_1" is rejected even though its prefix
          // matches.
          if ("layout/activity_damagedgood_upload_layout_0".equals(tag)) {
            return new ActivityDamagedgoodUploadLayoutBindingImpl(component, view);
          }
          // String concatenation calls toString on the tag, so the message shows whatever object
          // was found on the view, which helps tell a wrong layout from a wrong tag type.
          throw new IllegalArgumentException("The tag for activity_damagedgood_upload_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFREINDLIST: {
          if ("layout/activity_freind_list_0".equals(tag)) {
            return new ActivityFreindListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_freind_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTPROMOTE: {
          if ("layout/activity_hot_promote_0".equals(tag)) {
            return new ActivityHotPromoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_promote is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAIL: {
          if ("layout/activity_order_detail_0".equals(tag)) {
            return new ActivityOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEACHERCOURSEDEAILNEW: {
          if ("layout/activity_teacher_course_deail_new_0".equals(tag)) {
            return new ActivityTeacherCourseDeailNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teacher_course_deail_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOALLMANAGERFIX: {
          if ("layout/activity_video_all_manager_fix_0".equals(tag)) {
            return new ActivityVideoAllManagerFixBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_all_manager_fix is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFUNCTIONCONTENT: {
          if ("layout/dialog_function_content_0".equals(tag)) {
            return new DialogFunctionContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_function_content is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFUNCTIONTITLE: {
          if ("layout/dialog_function_title_0".equals(tag)) {
            return new DialogFunctionTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_function_title is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPLOADCANCEL: {
          if ("layout/dialog_upload_cancel_0".equals(tag)) {
            return new DialogUploadCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_upload_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOATINGCOMMENTLISTLAYOUT: {
          if ("layout/floating_comment_list_layout_0".equals(tag)) {
            return new FloatingCommentListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for floating_comment_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOATINGCOMMENTLISTLAYOUTITEM: {
          if ("layout/floating_comment_list_layout_item_0".equals(tag)) {
            return new FloatingCommentListLayoutItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for floating_comment_list_layout_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIENDSEARCHLAYOUT: {
          if ("layout/fragment_friend_search_layout_0".equals(tag)) {
            return new FragmentFriendSearchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friend_search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAYOUTFRIENDSINGLE: {
          if ("layout/fragment_layout_friend_single_0".equals(tag)) {
            return new FragmentLayoutFriendSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_layout_friend_single is invalid. Received: " + tag);
        }
        // The accepted tag keeps the double underscore from the layout name
        // fragment_slight_flaws__tab_main, so a tag spelled with a single underscore would fail
        // this comparison.
        case  LAYOUT_FRAGMENTSLIGHTFLAWSTABMAIN: {
          if ("layout/fragment_slight_flaws__tab_main_0".equals(tag)) {
            return new FragmentSlightFlawsTabMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_slight_flaws__tab_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOADDWATERMARK: {
          if ("layout/fragment_video_add_water_mark_0".equals(tag)) {
            return new FragmentVideoAddWaterMarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_add_water_mark is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMGENTSINGLETYPEORDERLISTPROMPT: {
          if ("layout/framgent_single_type_order_list_prompt_0".equals(tag)) {
            return new FramgentSingleTypeOrderListPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for framgent_single_type_order_list_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_INDUSTRYITEMPRODUCTDETAILSHOW: {
          if ("layout/industry_item_product_detail_show_0".equals(tag)) {
            return new IndustryItemProductDetailShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for industry_item_product_detail_show is invalid. Received: " + tag);
        }
        case  LAYOUT_INDUSTRYTRANSLATERESULTLAYOUT: {
          if ("layout/industry_translate_result_layout_0".equals(tag)) {
            return new IndustryTranslateResultLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for industry_translate_result_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMICONTEXTDEFAULT: {
          if ("layout/item_icon_text_default_0".equals(tag)) {
            return new ItemIconTextDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_icon_text_default is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERLIST: {
          if ("layout/item_order_list_0".equals(tag)) {
            return new ItemOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERLISTPROMPT: {
          if ("layout/item_order_list_prompt_0".equals(tag)) {
            return new ItemOrderListPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_list_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHONEUSERINFOLAYOUT: {
          if ("layout/item_phone_user_info_layout_0".equals(tag)) {
            return new ItemPhoneUserInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_phone_user_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTCONFIRMACTIVITYLAYOUT: {
          if ("layout/item_product_confirm_activity_layout_0".equals(tag)) {
            return new ItemProductConfirmActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_confirm_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTDETAILSHOW: {
          if ("layout/item_product_detail_show_0".equals(tag)) {
            return new ItemProductDetailShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_detail_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTSHOPPINGCART: {
          if ("layout/item_product_shopping_cart_0".equals(tag)) {
            return new ItemProductShoppingCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_shopping_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRONGIMGROUPLAYOUT: {
          if ("layout/item_rongim_group_layout_0".equals(tag)) {
            return new ItemRongimGroupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rongim_group_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPPRICESHOPCARTINFO: {
          if ("layout/item_shop_price_shop_cart_info_0".equals(tag)) {
            return new ItemShopPriceShopCartInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_price_shop_cart_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOWSUBPRODUCTITEMLAYOUT: {
          if ("layout/item_show_sub_product_item_layout_0".equals(tag)) {
            return new ItemShowSubProductItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_show_sub_product_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGLECONVERSATIONLAYOUT: {
          if ("layout/item_single_conversation_layout_0".equals(tag)) {
            return new ItemSingleConversationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_single_conversation_layout is invalid. Received: " + tag);
        }
        // Worked path: getDataBinder(component, view, R.layout.item_tab) looks up 31, lands here,
        // and with the tag "layout/item_tab_0" returns a new ItemTabBindingImpl. With the tag
        // "layout/item_tab_fixed_0" it throws instead, even though that tag is valid for index 32,
        // because each case accepts only its own layout's tag.
        case  LAYOUT_ITEMTAB: {
          if ("layout/item_tab_0".equals(tag)) {
            return new ItemTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTABFIXED: {
          if ("layout/item_tab_fixed_0".equals(tag)) {
            return new ItemTabFixedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tab_fixed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEACHERCOURSELISTLAYOUT: {
          if ("layout/item_teacher_course_list_layout_0".equals(tag)) {
            return new ItemTeacherCourseListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_teacher_course_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEODYNAMICRECORDLAYOUT: {
          if ("layout/item_video_dynamic_record_layout_0".equals(tag)) {
            return new ItemVideoDynamicRecordLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_dynamic_record_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGINPUTCOMMENTDIALOG: {
          if ("layout/layout_dialog_input_comment_dialog_0".equals(tag)) {
            return new LayoutDialogInputCommentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_input_comment_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYINDUSTRYLIKE: {
          if ("layout/layout_empty_industry_like_0".equals(tag)) {
            return new LayoutEmptyIndustryLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_industry_like is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFLAOTSELECTPRODUCT: {
          if ("layout/layout_flaot_select_product_0".equals(tag)) {
            return new LayoutFlaotSelectProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_flaot_select_product is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMSLIGHTFLAWSICONLIST: {
          if ("layout/layout_item_slight_flaws_icon_list_0".equals(tag)) {
            return new LayoutItemSlightFlawsIconListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_slight_flaws_icon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLETTERSEARCH: {
          if ("layout/layout_letter_search_0".equals(tag)) {
            return new LayoutLetterSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_letter_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEACHERCOURSETYPEVIDEOLISTITEM: {
          if ("layout/layout_teacher_coursetype_video_list_item_0".equals(tag)) {
            return new LayoutTeacherCoursetypeVideoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_teacher_coursetype_video_list_item is invalid. Received: " + tag);
        }
        // Here the layout name already ends in a digit, so the accepted tag is
        // "layout/list_simple_text_2_0". The trailing "_0" is added after the full name, not in
        // place of the 2.
        case  LAYOUT_LISTSIMPLETEXT2: {
          if ("layout/list_simple_text_2_0".equals(tag)) {
            return new ListSimpleText2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_simple_text_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERFULLFLOATINGEXTERNALLAYOUT: {
          if ("layout/player_full_floating_external_layout_0".equals(tag)) {
            return new PlayerFullFloatingExternalLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_full_floating_external_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RCTEXTMESSAGEITEMSM: {
          if ("layout/rc_text_message_item_sm_0".equals(tag)) {
            return new RcTextMessageItemSmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rc_text_message_item_sm is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMSAMEINDUSTRYLISTSTYLE: {
          if ("layout/recycler_item_same_industry_list_style_0".equals(tag)) {
            return new RecyclerItemSameIndustryListStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_same_industry_list_style is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWITEMLAYOUTALLMYFRIEND: {
          if ("layout/recyclerview_item_layout_all_my_friend_0".equals(tag)) {
            return new RecyclerviewItemLayoutAllMyFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_item_layout_all_my_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWITEMSAMEINDUSTRY: {
          if ("layout/recyclerview_item_same_industry_0".equals(tag)) {
            return new RecyclerviewItemSameIndustryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_item_same_industry is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWITEMSAMEINDUSTRYPENDING: {
          if ("layout/recyclerview_item_same_industry_pending_0".equals(tag)) {
            return new RecyclerviewItemSameIndustryPendingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_item_same_industry_pending is invalid. Received: " + tag);
        }
        // This case is reached by index 48 from the tellador_conversation_layout entry, and the
        // accepted tag follows the layout name, not the constant name.
        case  LAYOUT_SHAOMANCONVERSATIONLAYOUT: {
          if ("layout/tellador_conversation_layout_0".equals(tag)) {
            return new TelladorConversationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tellador_conversation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TAGCHECKEDUPLOADGOODTYPE: {
          if ("layout/tag_checked_upload_good_type_0".equals(tag)) {
            return new TagCheckedUploadGoodTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tag_checked_upload_good_type is invalid. Received: " + tag);
        }
        case  LAYOUT_TEACHERCOURSELISTWITHCOURSETYPE: {
          if ("layout/teacher_course_list_with_coursetype_0".equals(tag)) {
            return new TeacherCourseListWithCoursetypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teacher_course_list_with_coursetype is invalid. Received: " + tag);
        }
        // Last case, for index 51. A new layout needs its own case after this one. Without it, its
        // positive index would match no case, and the method would quietly return null after
        // having demanded a non-null tag.
        case  LAYOUT_VIDEOALLMGRTOPPANEL: {
          if ("layout/video_all_mgr_top_panel_0".equals(tag)) {
            return new VideoAllMgrTopPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_all_mgr_top_panel is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in the table. Every known index either returns a binding
    // or throws inside its case.
    return null;
  }

  /**
   * Binds a layout whose inflation produced several root views, using the first view's tag. A null
   * or empty array returns null at once. An unknown layoutId also returns null. For a known
   * layoutId, a null tag on views[0] throws RuntimeException; otherwise the switch has no cases,
   * so the result is null for every layout in this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard comes before views[0] is read, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException. The individual array elements are not checked for null.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload. It returns 0, and so a null result, for any id not
    // put into the static block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Tags on the remaining views in the array are not
      // read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout in this mapper is listed for multi-view binding. Every known index therefore
      // leaves the switch without a match and reaches the final return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id, using InnerLayoutIdLookup. Both
   * a null tag and a tag that is not a key return 0, so callers cannot tell those two cases apart.
   * For example, "layout/item_tab_0" yields R.layout.item_tab, while "layout/item_tab_1" yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes before the map is touched. This avoids a lookup that could never match,
    // and it also means a null tag alone does not force InnerLayoutIdLookup to initialize.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that nested class's static
    // initializer, so the 51-entry map is built lazily on the first non-null call to this method,
    // not when DataBinderMapperImpl loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The result is kept as an Integer so a missing key can be turned into 0 here. Unboxing it
    // directly would throw NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name using InnerBrLookup. Ids 0, 1 and 2 give "_all",
   * "model" and "record". SparseArray.get returns null for any other id, and that null is passed
   * straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout map, this first read of InnerBrLookup.sKeys is what runs its static
    // initializer, so the three names are stored only when a conversion is first asked for.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the further mappers that should be consulted alongside this one. A new list holding a
   * new mapper instance is built on every call, so callers may keep or modify the returned list
   * without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name keeps this dependency apart from the enclosing class, which has the
    // same simple name, DataBinderMapperImpl.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class whose only job is to defer filling the id-to-name table until
   * convertBrIdToString first reads it, relying on Java initializing a nested class on first use.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by binding-variable id. The capacity of 3 matches the three entries put below, and the
     * table is not written after its static block runs.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Ids must stay in step with the binding-variable ids used by the binding classes.
      // convertBrIdToString returns exactly the string stored here, so changing a name changes
      // what callers receive for that id.
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "record");
    }
  }

  /**
   * A second holder, which delays building the tag-to-layout map until getLayoutId first needs a
   * non-null lookup. Its keys must match, character for character, the tag strings that the
   * single-view getDataBinder accepts. Otherwise a tag could be bindable but not reversible, or
   * reversible but not bindable.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are full tag strings and values are R.layout ids. This is the reverse of the direction
     * used by INTERNAL_LAYOUT_ID_LOOKUP, so it returns public resource ids, not the private 1 to
     * 51 indexes.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(51);

    static {
      // Every key has the form "layout/" plus the layout name plus "_0", the same form checked in
      // getDataBinder. For example, this entry sends "layout/activity_damagedgood_upload_layout_0"
      // back to R.layout.activity_damagedgood_upload_layout.
      sKeys.put("layout/activity_damagedgood_upload_layout_0", R.layout.activity_damagedgood_upload_layout);
      sKeys.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
      sKeys.put("layout/activity_freind_list_0", R.layout.activity_freind_list);
      sKeys.put("layout/activity_hot_promote_0", R.layout.activity_hot_promote);
      sKeys.put("layout/activity_order_detail_0", R.layout.activity_order_detail);
      sKeys.put("layout/activity_teacher_course_deail_new_0", R.layout.activity_teacher_course_deail_new);
      sKeys.put("layout/activity_video_all_manager_fix_0", R.layout.activity_video_all_manager_fix);
      sKeys.put("layout/dialog_function_content_0", R.layout.dialog_function_content);
      sKeys.put("layout/dialog_function_title_0", R.layout.dialog_function_title);
      sKeys.put("layout/dialog_upload_cancel_0", R.layout.dialog_upload_cancel);
      sKeys.put("layout/floating_comment_list_layout_0", R.layout.floating_comment_list_layout);
      sKeys.put("layout/floating_comment_list_layout_item_0", R.layout.floating_comment_list_layout_item);
      sKeys.put("layout/fragment_friend_search_layout_0", R.layout.fragment_friend_search_layout);
      sKeys.put("layout/fragment_layout_friend_single_0", R.layout.fragment_layout_friend_single);
      sKeys.put("layout/fragment_slight_flaws__tab_main_0", R.layout.fragment_slight_flaws__tab_main);
      sKeys.put("layout/fragment_video_add_water_mark_0", R.layout.fragment_video_add_water_mark);
      sKeys.put("layout/framgent_single_type_order_list_prompt_0", R.layout.framgent_single_type_order_list_prompt);
      sKeys.put("layout/industry_item_product_detail_show_0", R.layout.industry_item_product_detail_show);
      sKeys.put("layout/industry_translate_result_layout_0", R.layout.industry_translate_result_layout);
      sKeys.put("layout/item_icon_text_default_0", R.layout.item_icon_text_default);
      sKeys.put("layout/item_order_list_0", R.layout.item_order_list);
      sKeys.put("layout/item_order_list_prompt_0", R.layout.item_order_list_prompt);
      sKeys.put("layout/item_phone_user_info_layout_0", R.layout.item_phone_user_info_layout);
      sKeys.put("layout/item_product_confirm_activity_layout_0", R.layout.item_product_confirm_activity_layout);
      sKeys.put("layout/item_product_detail_show_0", R.layout.item_product_detail_show);
      sKeys.put("layout/item_product_shopping_cart_0", R.layout.item_product_shopping_cart);
      sKeys.put("layout/item_rongim_group_layout_0", R.layout.item_rongim_group_layout);
      sKeys.put("layout/item_shop_price_shop_cart_info_0", R.layout.item_shop_price_shop_cart_info);
      sKeys.put("layout/item_show_sub_product_item_layout_0", R.layout.item_show_sub_product_item_layout);
      sKeys.put("layout/item_single_conversation_layout_0", R.layout.item_single_conversation_layout);
      sKeys.put("layout/item_tab_0", R.layout.item_tab);
      sKeys.put("layout/item_tab_fixed_0", R.layout.item_tab_fixed);
      sKeys.put("layout/item_teacher_course_list_layout_0", R.layout.item_teacher_course_list_layout);
      sKeys.put("layout/item_video_dynamic_record_layout_0", R.layout.item_video_dynamic_record_layout);
      sKeys.put("layout/layout_dialog_input_comment_dialog_0", R.layout.layout_dialog_input_comment_dialog);
      sKeys.put("layout/layout_empty_industry_like_0", R.layout.layout_empty_industry_like);
      sKeys.put("layout/layout_flaot_select_product_0", R.layout.layout_flaot_select_product);
      sKeys.put("layout/layout_item_slight_flaws_icon_list_0", R.layout.layout_item_slight_flaws_icon_list);
      sKeys.put("layout/layout_letter_search_0", R.layout.layout_letter_search);
      sKeys.put("layout/layout_teacher_coursetype_video_list_item_0", R.layout.layout_teacher_coursetype_video_list_item);
      sKeys.put("layout/list_simple_text_2_0", R.layout.list_simple_text_2);
      sKeys.put("layout/player_full_floating_external_layout_0", R.layout.player_full_floating_external_layout);
      sKeys.put("layout/rc_text_message_item_sm_0", R.layout.rc_text_message_item_sm);
      sKeys.put("layout/recycler_item_same_industry_list_style_0", R.layout.recycler_item_same_industry_list_style);
      sKeys.put("layout/recyclerview_item_layout_all_my_friend_0", R.layout.recyclerview_item_layout_all_my_friend);
      sKeys.put("layout/recyclerview_item_same_industry_0", R.layout.recyclerview_item_same_industry);
      sKeys.put("layout/recyclerview_item_same_industry_pending_0", R.layout.recyclerview_item_same_industry_pending);
      // This key follows the layout name tellador_conversation_layout, matching the tag accepted
      // in the case for LAYOUT_SHAOMANCONVERSATIONLAYOUT, even though the constant is named
      // differently.
      sKeys.put("layout/tellador_conversation_layout_0", R.layout.tellador_conversation_layout);
      sKeys.put("layout/tag_checked_upload_good_type_0", R.layout.tag_checked_upload_good_type);
      sKeys.put("layout/teacher_course_list_with_coursetype_0", R.layout.teacher_course_list_with_coursetype);
      // Final entry, bringing the map to 51 keys, one for each layout in
      // INTERNAL_LAYOUT_ID_LOOKUP. HashMap.put would silently replace an earlier value if a key
      // were repeated, so each tag string has to stay unique.
      sKeys.put("layout/video_all_mgr_top_panel_0", R.layout.video_all_mgr_top_panel);
    }
  }
}
