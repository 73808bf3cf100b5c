/*
 * Binds the eleven LinearLayout entries of a section whose root is itself a LinearLayout.
 * FragmentMineBinding.bind calls bind here on the view it finds under its includeFunc id and keeps
 * the result. bind checks each id in a fixed sequence, so on failure the exception names the first
 * absent entry. Every field is set once in the private constructor.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class FragmentMineFuncBinding implements ViewBinding {
  /**
   * Root of the section, returned by getRoot. It is the same view the outer binding found under
   * includeFunc.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentMineAddressLayout;

  @NonNull
  public final LinearLayout mineCollectLayout;

  @NonNull
  public final LinearLayout mineCommentLayout;

  @NonNull
  public final LinearLayout mineCustomKeywordLayout;

  @NonNull
  public final LinearLayout mineFocus;

  @NonNull
  public final LinearLayout mineIndustryLayout;

  @NonNull
  public final LinearLayout mineVideoAllMgrLayout;

  @NonNull
  public final LinearLayout mineVideoLifeMgrLayout;

  @NonNull
  public final LinearLayout mineWeiXiaLayout;

  @NonNull
  public final LinearLayout onlineVideoMgrLayout;

  @NonNull
  public final LinearLayout sameIndustryMgrLayout;

  /**
   * Private; every argument that reaches it has already passed a null check in bind.
   */
  private FragmentMineFuncBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentMineAddressLayout, @NonNull LinearLayout mineCollectLayout,
      @NonNull LinearLayout mineCommentLayout, @NonNull LinearLayout mineCustomKeywordLayout,
      @NonNull LinearLayout mineFocus, @NonNull LinearLayout mineIndustryLayout,
      @NonNull LinearLayout mineVideoAllMgrLayout, @NonNull LinearLayout mineVideoLifeMgrLayout,
      @NonNull LinearLayout mineWeiXiaLayout, @NonNull LinearLayout onlineVideoMgrLayout,
      @NonNull LinearLayout sameIndustryMgrLayout) {
    this.rootView = rootView;
    this.fragmentMineAddressLayout = fragmentMineAddressLayout;
    this.mineCollectLayout = mineCollectLayout;
    this.mineCommentLayout = mineCommentLayout;
    this.mineCustomKeywordLayout = mineCustomKeywordLayout;
    this.mineFocus = mineFocus;
    this.mineIndustryLayout = mineIndustryLayout;
    this.mineVideoAllMgrLayout = mineVideoAllMgrLayout;
    this.mineVideoLifeMgrLayout = mineVideoLifeMgrLayout;
    this.mineWeiXiaLayout = mineWeiXiaLayout;
    this.onlineVideoMgrLayout = onlineVideoMgrLayout;
    this.sameIndustryMgrLayout = sameIndustryMgrLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineFuncBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be reported by name.
    int id;
    // Eleven lookups, each breaking out on null. For example, if mineFocus and
    // sameIndustryMgrLayout were both missing, only mineFocus would be named, because it is the
    // fifth lookup and the later checks never run.
    missingId: {
      // This id uses the underscore form while the field is camelCase, so a failure here names
      // fragment_mine_address_layout, not the field name.
      id = R.id.fragment_mine_address_layout;
      LinearLayout fragmentMineAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMineAddressLayout == null) {
        break missingId;
      }

      id = R.id.mineCollectLayout;
      LinearLayout mineCollectLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineCollectLayout == null) {
        break missingId;
      }

      id = R.id.mineCommentLayout;
      LinearLayout mineCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineCommentLayout == null) {
        break missingId;
      }

      id = R.id.mineCustomKeywordLayout;
      LinearLayout mineCustomKeywordLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineCustomKeywordLayout == null) {
        break missingId;
      }

      id = R.id.mineFocus;
      LinearLayout mineFocus = ViewBindings.findChildViewById(rootView, id);
      if (mineFocus == null) {
        break missingId;
      }

      id = R.id.mineIndustryLayout;
      LinearLayout mineIndustryLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineIndustryLayout == null) {
        break missingId;
      }

      id = R.id.mineVideoAllMgrLayout;
      LinearLayout mineVideoAllMgrLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineVideoAllMgrLayout == null) {
        break missingId;
      }

      id = R.id.mineVideoLifeMgrLayout;
      LinearLayout mineVideoLifeMgrLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineVideoLifeMgrLayout == null) {
        break missingId;
      }

      id = R.id.mineWeiXiaLayout;
      LinearLayout mineWeiXiaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineWeiXiaLayout == null) {
        break missingId;
      }

      id = R.id.onlineVideoMgrLayout;
      LinearLayout onlineVideoMgrLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineVideoMgrLayout == null) {
        break missingId;
      }

      id = R.id.sameIndustryMgrLayout;
      LinearLayout sameIndustryMgrLayout = ViewBindings.findChildViewById(rootView, id);
      if (sameIndustryMgrLayout == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds. A root that is not a LinearLayout
      // passes all the child checks and then throws ClassCastException at this point.
      return new FragmentMineFuncBinding((LinearLayout) rootView, fragmentMineAddressLayout,
          mineCollectLayout, mineCommentLayout, mineCustomKeywordLayout, mineFocus,
          mineIndustryLayout, mineVideoAllMgrLayout, mineVideoLifeMgrLayout, mineWeiXiaLayout,
          onlineVideoMgrLayout, sameIndustryMgrLayout);
    }
    // Because lookups stop at the first null, id holds the one lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
