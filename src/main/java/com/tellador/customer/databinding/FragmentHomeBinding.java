/*
 * Holds typed references to the views of one inflated layout, so callers reach each view through a
 * field instead of looking it up by id. The static bind method takes the already inflated root,
 * looks up each required child by resource id in a fixed order, and hands them all to the private
 * constructor, which stores them in final fields. If any lookup comes back null, bind stops at
 * once and throws a NullPointerException naming the resource of the first id that was not found.
 * Callers must pass a root that is a LinearLayout and that contains every listed id.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.aoaojao.app.global.R;
import com.tellador.customer.view.widget.ScrollGridView;
import com.youth.banner.Banner;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot; instances come only
 * from bind, because the constructor is private.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns it, and it is the same object
   * as homeRootLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Each public field is final and assigned once in the constructor, so it keeps pointing at the
   * same view for the life of this binding object.
   */
  @NonNull
  public final ImageView commonBackIv;

  @NonNull
  public final TextView currentLocationTv;

  /**
   * Found by the id named end in the io.rong.imkit R class rather than the app's R class, so the
   * layout must carry the id value that class defines.
   */
  @NonNull
  public final FrameLayout endFrame;

  /**
   * The discountSpecial fields have a top layout, a bottom layout, a text and text layout, four
   * images and two plain views; the hotSpecial fields below have the same shape.
   */
  @NonNull
  public final LinearLayout discountSpecialBottomLayout;

  /**
   * The four discountSpecialImg fields are separate ImageViews found by separate ids, not an
   * array, so code that handles all of them must name each field.
   */
  @NonNull
  public final ImageView discountSpecialImg1;

  @NonNull
  public final ImageView discountSpecialImg2;

  @NonNull
  public final ImageView discountSpecialImg3;

  @NonNull
  public final ImageView discountSpecialImg4;

  @NonNull
  public final LinearLayout discountSpecialLayout;

  @NonNull
  public final TextView discountSpecialText;

  @NonNull
  public final RelativeLayout discountSpecialTextLayout;

  @NonNull
  public final LinearLayout discountSpecialTopLayout;

  /**
   * Typed as plain View, so bind requires only that some view with this id exists, whatever its
   * subclass; no narrower cast can fail for it.
   */
  @NonNull
  public final View discountSpecialView1;

  @NonNull
  public final View discountSpecialView2;

  /**
   * Banner comes from com.youth.banner; topBanner is the other field of this type.
   */
  @NonNull
  public final Banner festivalSpecialBanner;

  @NonNull
  public final ConstraintLayout festivalSpecialLayout;

  @NonNull
  public final TextView festivalSpecialText;

  @NonNull
  public final RelativeLayout festivalSpecialTextLayout;

  @NonNull
  public final LinearLayout floatingSearchLayout;

  /**
   * Starts the hotSpecial set, which has the same members as the discountSpecial set, each looked
   * up by an id with the fragment_home_hot_special prefix.
   */
  @NonNull
  public final LinearLayout hotSpecialBottomLayout;

  @NonNull
  public final ImageView hotSpecialImg1;

  @NonNull
  public final ImageView hotSpecialImg2;

  @NonNull
  public final ImageView hotSpecialImg3;

  @NonNull
  public final ImageView hotSpecialImg4;

  @NonNull
  public final LinearLayout hotSpecialLayout;

  @NonNull
  public final TextView hotSpecialText;

  @NonNull
  public final RelativeLayout hotSpecialTextLayout;

  @NonNull
  public final LinearLayout hotSpecialTopLayout;

  @NonNull
  public final View hotSpecialView1;

  @NonNull
  public final View hotSpecialView2;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it and getRoot refer to the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout homeRootLayout;

  /**
   * ScrollGridView is the app's own widget from com.tellador.customer.view.widget; youLikeGrid
   * uses the same type.
   */
  @NonNull
  public final ScrollGridView layoutGrid;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Banner topBanner;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout topLocationLayout;

  /**
   * BGABadgeImageView comes from the badgeview library; bind's implicit cast requires the view
   * with this id to be of that class.
   */
  @NonNull
  public final BGABadgeImageView topMsg;

  @NonNull
  public final LinearLayout topSearchLayout;

  @NonNull
  public final ScrollGridView youLikeGrid;

  @NonNull
  public final TextView youLikeText;

  @NonNull
  public final RelativeLayout youLikeTextLayout;

  /**
   * Found by the id homeContentFL; the field name differs from the id name, as do
   * scrollContentLayout (scrollContentLL) and selectLocationLayout (selectLocationLL), so search
   * by id name when matching these fields to layout views.
   */
  @NonNull
  public final FrameLayout homeContentFrame;

  @NonNull
  public final ImageView innerEnd;

  @NonNull
  public final ImageView innerStart;

  @NonNull
  public final LinearLayout scrollContentLayout;

  @NonNull
  public final LinearLayout selectLocationLayout;

  /**
   * Like endFrame, found through the io.rong.imkit R class, here by the id named start.
   */
  @NonNull
  public final FrameLayout startFrame;

  @NonNull
  public final ImageView toCartDetailIv;

  /**
   * Only stores each argument in its field, with no lookups or checks, so the non-null promise
   * rests on bind having checked every view first. Several parameters share a type, so a swapped
   * argument would still compile but would bind the wrong view to a field.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView commonBackIv,
      @NonNull TextView currentLocationTv, @NonNull FrameLayout endFrame,
      @NonNull LinearLayout discountSpecialBottomLayout, @NonNull ImageView discountSpecialImg1,
      @NonNull ImageView discountSpecialImg2, @NonNull ImageView discountSpecialImg3,
      @NonNull ImageView discountSpecialImg4, @NonNull LinearLayout discountSpecialLayout,
      @NonNull TextView discountSpecialText, @NonNull RelativeLayout discountSpecialTextLayout,
      @NonNull LinearLayout discountSpecialTopLayout, @NonNull View discountSpecialView1,
      @NonNull View discountSpecialView2, @NonNull Banner festivalSpecialBanner,
      @NonNull ConstraintLayout festivalSpecialLayout, @NonNull TextView festivalSpecialText,
      @NonNull RelativeLayout festivalSpecialTextLayout, @NonNull LinearLayout floatingSearchLayout,
      @NonNull LinearLayout hotSpecialBottomLayout, @NonNull ImageView hotSpecialImg1,
      @NonNull ImageView hotSpecialImg2, @NonNull ImageView hotSpecialImg3,
      @NonNull ImageView hotSpecialImg4, @NonNull LinearLayout hotSpecialLayout,
      @NonNull TextView hotSpecialText, @NonNull RelativeLayout hotSpecialTextLayout,
      @NonNull LinearLayout hotSpecialTopLayout, @NonNull View hotSpecialView1,
      @NonNull View hotSpecialView2, @NonNull LinearLayout homeRootLayout,
      @NonNull ScrollGridView layoutGrid, @NonNull NestedScrollView scroll,
      @NonNull Banner topBanner, @NonNull ConstraintLayout topLayout,
      @NonNull ConstraintLayout topLocationLayout, @NonNull BGABadgeImageView topMsg,
      @NonNull LinearLayout topSearchLayout, @NonNull ScrollGridView youLikeGrid,
      @NonNull TextView youLikeText, @NonNull RelativeLayout youLikeTextLayout,
      @NonNull FrameLayout homeContentFrame, @NonNull ImageView innerEnd,
      @NonNull ImageView innerStart, @NonNull LinearLayout scrollContentLayout,
      @NonNull LinearLayout selectLocationLayout, @NonNull FrameLayout startFrame,
      @NonNull ImageView toCartDetailIv) {
    this.rootLayout = rootLayout;
    this.commonBackIv = commonBackIv;
    this.currentLocationTv = currentLocationTv;
    this.endFrame = endFrame;
    this.discountSpecialBottomLayout = discountSpecialBottomLayout;
    this.discountSpecialImg1 = discountSpecialImg1;
    this.discountSpecialImg2 = discountSpecialImg2;
    this.discountSpecialImg3 = discountSpecialImg3;
    this.discountSpecialImg4 = discountSpecialImg4;
    this.discountSpecialLayout = discountSpecialLayout;
    this.discountSpecialText = discountSpecialText;
    this.discountSpecialTextLayout = discountSpecialTextLayout;
    this.discountSpecialTopLayout = discountSpecialTopLayout;
    this.discountSpecialView1 = discountSpecialView1;
    this.discountSpecialView2 = discountSpecialView2;
    this.festivalSpecialBanner = festivalSpecialBanner;
    this.festivalSpecialLayout = festivalSpecialLayout;
    this.festivalSpecialText = festivalSpecialText;
    this.festivalSpecialTextLayout = festivalSpecialTextLayout;
    this.floatingSearchLayout = floatingSearchLayout;
    this.hotSpecialBottomLayout = hotSpecialBottomLayout;
    this.hotSpecialImg1 = hotSpecialImg1;
    this.hotSpecialImg2 = hotSpecialImg2;
    this.hotSpecialImg3 = hotSpecialImg3;
    this.hotSpecialImg4 = hotSpecialImg4;
    this.hotSpecialLayout = hotSpecialLayout;
    this.hotSpecialText = hotSpecialText;
    this.hotSpecialTextLayout = hotSpecialTextLayout;
    this.hotSpecialTopLayout = hotSpecialTopLayout;
    this.hotSpecialView1 = hotSpecialView1;
    this.hotSpecialView2 = hotSpecialView2;
    this.homeRootLayout = homeRootLayout;
    this.layoutGrid = layoutGrid;
    this.scroll = scroll;
    this.topBanner = topBanner;
    this.topLayout = topLayout;
    this.topLocationLayout = topLocationLayout;
    this.topMsg = topMsg;
    this.topSearchLayout = topSearchLayout;
    this.youLikeGrid = youLikeGrid;
    this.youLikeText = youLikeText;
    this.youLikeTextLayout = youLikeTextLayout;
    this.homeContentFrame = homeContentFrame;
    this.innerEnd = innerEnd;
    this.innerStart = innerStart;
    this.scrollContentLayout = scrollContentLayout;
    this.selectLocationLayout = selectLocationLayout;
    this.startFrame = startFrame;
    this.toCartDetailIv = toCartDetailIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Expects the inflated layout root itself. Returns a new binding when every lookup succeeds;
   * throws NullPointerException for the first missing id, or ClassCastException if the root is not
   * a LinearLayout or a found view is not the field's type.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the message at the end needs.
    int id;
    // A break from anywhere in this block skips the return and falls to the throw below, so no
    // nested ifs are needed.
    missingId: {
      // Each step writes id first, then looks it up, then tests for null; that order is what makes
      // id name the failing view. Example: if commonBackIv is found but currentLocationTv is not,
      // id equals R.id.currentLocationTv when the break runs, and the message names that resource.
      id = R.id.commonBackIv;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id but another class throws ClassCastException here instead of giving null.
      ImageView commonBackIv = ViewBindings.findChildViewById(rootView, id);
      if (commonBackIv == null) {
        break missingId;
      }

      id = R.id.currentLocationTv;
      TextView currentLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationTv == null) {
        break missingId;
      }

      // The id comes from the io.rong.imkit R class, not from com.aoaojao.app.global.R like the
      // others.
      id = io.rong.imkit.R.id.end;
      FrameLayout endFrame = ViewBindings.findChildViewById(rootView, id);
      if (endFrame == null) {
        break missingId;
      }

      // From here the lookups follow the field order, one id per field; a failure anywhere reports
      // only that id, not any later missing ones.
      id = R.id.fragment_home_discount_special_bottom_layout;
      LinearLayout discountSpecialBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountSpecialBottomLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_discount_special_img1;
      ImageView discountSpecialImg1 = ViewBindings.findChildViewById(rootView, id);
      if (discountSpecialImg1 == null) {
        break missingId;
      }

      id = R.id.fragment_home_discount_special_img2;
      ImageView discountSpecialImg2 = ViewBindings.findChildViewById(rootView, id);
      if (discountSpecialImg2 == null) {
        break missingId;
      }

      id = R.id.fragment_home_discount_special_img3;
      ImageView discountSpecialImg3 = ViewBindings.findChildViewById(rootView, id);
      if (discountSpecialImg3 == null) {
        break missingId;
      }

      id = R.id.fragment_home_discount_special_img4;
      ImageView discountSpecialImg4 = ViewBindings.findChildViewById(rootView, id);
      if (discountSpecialImg4 == null) {
        break missingId;
      }

      id = R.id.fragment_home_discount_special_layout;
      LinearLayout discountSpecialLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountSpecialLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_discount_special_text;
      TextView discountSpecialText = ViewBindings.findChildViewById(rootView, id);
      if (discountSpecialText == null) {
        break missingId;
      }

      id = R.id.fragment_home_discount_special_text_layout;
      RelativeLayout discountSpecialTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountSpecialTextLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_discount_special_top_layout;
      LinearLayout discountSpecialTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountSpecialTopLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_discount_special_view1;
      View discountSpecialView1 = ViewBindings.findChildViewById(rootView, id);
      if (discountSpecialView1 == null) {
        break missingId;
      }

      id = R.id.fragment_home_discount_special_view2;
      View discountSpecialView2 = ViewBindings.findChildViewById(rootView, id);
      if (discountSpecialView2 == null) {
        break missingId;
      }

      // The inferred type here is Banner, so a view with this id of any other class fails the cast
      // rather than the null check.
      id = R.id.fragment_home_festival_special_banner;
      Banner festivalSpecialBanner = ViewBindings.findChildViewById(rootView, id);
      if (festivalSpecialBanner == null) {
        break missingId;
      }

      id = R.id.fragment_home_festival_special_layout;
      ConstraintLayout festivalSpecialLayout = ViewBindings.findChildViewById(rootView, id);
      if (festivalSpecialLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_festival_special_text;
      TextView festivalSpecialText = ViewBindings.findChildViewById(rootView, id);
      if (festivalSpecialText == null) {
        break missingId;
      }

      id = R.id.fragment_home_festival_special_text_layout;
      RelativeLayout festivalSpecialTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (festivalSpecialTextLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_floating_search_layout;
      LinearLayout floatingSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatingSearchLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_bottom_layout;
      LinearLayout hotSpecialBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotSpecialBottomLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_img1;
      ImageView hotSpecialImg1 = ViewBindings.findChildViewById(rootView, id);
      if (hotSpecialImg1 == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_img2;
      ImageView hotSpecialImg2 = ViewBindings.findChildViewById(rootView, id);
      if (hotSpecialImg2 == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_img3;
      ImageView hotSpecialImg3 = ViewBindings.findChildViewById(rootView, id);
      if (hotSpecialImg3 == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_img4;
      ImageView hotSpecialImg4 = ViewBindings.findChildViewById(rootView, id);
      if (hotSpecialImg4 == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_layout;
      LinearLayout hotSpecialLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotSpecialLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_text;
      TextView hotSpecialText = ViewBindings.findChildViewById(rootView, id);
      if (hotSpecialText == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_text_layout;
      RelativeLayout hotSpecialTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotSpecialTextLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_top_layout;
      LinearLayout hotSpecialTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotSpecialTopLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_view1;
      View hotSpecialView1 = ViewBindings.findChildViewById(rootView, id);
      if (hotSpecialView1 == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_view2;
      View hotSpecialView2 = ViewBindings.findChildViewById(rootView, id);
      if (hotSpecialView2 == null) {
        break missingId;
      }

      // The cast sits at this point in the order, so a root that is not a LinearLayout throws
      // ClassCastException only after all earlier lookups succeed; if an earlier view is missing,
      // the NullPointerException comes first.
      LinearLayout homeRootLayout = (LinearLayout) rootView;

      // Lookups go on after the root cast; the id variable was not changed by it, so a break below
      // still reports the right id.
      id = R.id.fragment_home_layout_grid;
      ScrollGridView layoutGrid = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrid == null) {
        break missingId;
      }

      id = R.id.fragment_home_scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.fragment_home_top_banner;
      Banner topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.fragment_home_top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_top_location_layout;
      ConstraintLayout topLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLocationLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_top_msg;
      BGABadgeImageView topMsg = ViewBindings.findChildViewById(rootView, id);
      if (topMsg == null) {
        break missingId;
      }

      id = R.id.fragment_home_top_search_layout;
      LinearLayout topSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (topSearchLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_you_like_grid;
      ScrollGridView youLikeGrid = ViewBindings.findChildViewById(rootView, id);
      if (youLikeGrid == null) {
        break missingId;
      }

      id = R.id.fragment_home_you_like_text;
      TextView youLikeText = ViewBindings.findChildViewById(rootView, id);
      if (youLikeText == null) {
        break missingId;
      }

      id = R.id.fragment_home_you_like_text_layout;
      RelativeLayout youLikeTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (youLikeTextLayout == null) {
        break missingId;
      }

      // Uses the id name homeContentFL while the field is homeContentFrame.
      id = R.id.homeContentFL;
      FrameLayout homeContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (homeContentFrame == null) {
        break missingId;
      }

      id = R.id.innerEnd;
      ImageView innerEnd = ViewBindings.findChildViewById(rootView, id);
      if (innerEnd == null) {
        break missingId;
      }

      id = R.id.innerStart;
      ImageView innerStart = ViewBindings.findChildViewById(rootView, id);
      if (innerStart == null) {
        break missingId;
      }

      id = R.id.scrollContentLL;
      LinearLayout scrollContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollContentLayout == null) {
        break missingId;
      }

      id = R.id.selectLocationLL;
      LinearLayout selectLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationLayout == null) {
        break missingId;
      }

      // Second lookup through the io.rong.imkit R class, with the id named start.
      id = io.rong.imkit.R.id.start;
      FrameLayout startFrame = ViewBindings.findChildViewById(rootView, id);
      if (startFrame == null) {
        break missingId;
      }

      // Last lookup; if it passes, every required view has been found and typed.
      id = R.id.toCartDetailIv;
      ImageView toCartDetailIv = ViewBindings.findChildViewById(rootView, id);
      if (toCartDetailIv == null) {
        break missingId;
      }

      // Reached only when no break ran, so every argument is non-null. rootView is cast again for
      // the rootLayout slot, giving the same object that homeRootLayout holds.
      return new FragmentHomeBinding((LinearLayout) rootView, commonBackIv, currentLocationTv,
          endFrame, discountSpecialBottomLayout, discountSpecialImg1, discountSpecialImg2,
          discountSpecialImg3, discountSpecialImg4, discountSpecialLayout, discountSpecialText,
          discountSpecialTextLayout, discountSpecialTopLayout, discountSpecialView1,
          discountSpecialView2, festivalSpecialBanner, festivalSpecialLayout, festivalSpecialText,
          festivalSpecialTextLayout, floatingSearchLayout, hotSpecialBottomLayout, hotSpecialImg1,
          hotSpecialImg2, hotSpecialImg3, hotSpecialImg4, hotSpecialLayout, hotSpecialText,
          hotSpecialTextLayout, hotSpecialTopLayout, hotSpecialView1, hotSpecialView2,
          homeRootLayout, layoutGrid, scroll, topBanner, topLayout, topLocationLayout, topMsg,
          topSearchLayout, youLikeGrid, youLikeText, youLikeTextLayout, homeContentFrame, innerEnd,
          innerStart, scrollContentLayout, selectLocationLayout, startFrame, toCartDetailIv);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name so the message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that name; it reports only the first missing id in
    // lookup order, not every one that is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
