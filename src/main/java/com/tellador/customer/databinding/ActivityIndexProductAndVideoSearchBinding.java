/*
 * Holds typed references to the fourteen views of a search screen: a search bar, a history panel
 * with a tag flow, an empty-result panel, a content container and a video-record container, under
 * a LinearLayout root. inflate creates the layout and optionally attaches it before delegating to
 * bind. bind looks up each child by id in a fixed order and either returns a fully populated
 * binding or throws, naming the first id it could not find.
 */
package com.tellador.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityIndexProductAndVideoSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView clearCartImage;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final LinearLayoutCompat emptyResultLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout historySearchPanel;

  /**
   * Filled from the view with id historyTagFlowLayout; it must be a TagFlowLayout, or the generic
   * lookup's assignment fails with ClassCastException.
   */
  @NonNull
  public final TagFlowLayout historyTagFlow;

  /**
   * Bound to the view with id label2.
   */
  @NonNull
  public final TextView historyLabel;

  /**
   * Bound to the view with id searchBg, which must be a RoundTextView.
   */
  @NonNull
  public final RoundTextView searchBackground;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final FrameLayout watchVideoRecordLayout;

  private ActivityIndexProductAndVideoSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImage, @NonNull ImageView clearCartImage,
      @NonNull FrameLayout contentFragment, @NonNull ImageView emptyIcon,
      @NonNull LinearLayoutCompat emptyResultLayout, @NonNull TextView emptyText,
      @NonNull LinearLayout historySearchPanel, @NonNull TagFlowLayout historyTagFlow,
      @NonNull TextView historyLabel, @NonNull RoundTextView searchBackground,
      @NonNull ImageView searchButton, @NonNull EditText searchInput,
      @NonNull TextView searchText, @NonNull FrameLayout watchVideoRecordLayout) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.clearCartImage = clearCartImage;
    this.contentFragment = contentFragment;
    this.emptyIcon = emptyIcon;
    this.emptyResultLayout = emptyResultLayout;
    this.emptyText = emptyText;
    this.historySearchPanel = historySearchPanel;
    this.historyTagFlow = historyTagFlow;
    this.historyLabel = historyLabel;
    this.searchBackground = searchBackground;
    this.searchButton = searchButton;
    this.searchInput = searchInput;
    this.searchText = searchText;
    this.watchVideoRecordLayout = watchVideoRecordLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndexProductAndVideoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndexProductAndVideoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // is always false here, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_index_product_and_video_search, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here, before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndexProductAndVideoSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Every break lands on the exception after this block with id set to the lookup that failed.
    // If both emptyIconIv and searchEt were absent, the message would name emptyIconIv, because
    // its lookup comes fourth and searchEt's comes twelfth.
    missingId: {
      id = R.id.commonBackIv;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.commonClearCart;
      ImageView clearCartImage = ViewBindings.findChildViewById(rootView, id);
      if (clearCartImage == null) {
        break missingId;
      }

      id = R.id.contentFragment;
      FrameLayout contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.emptyIconIv;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.emptyResultLayout;
      LinearLayoutCompat emptyResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyResultLayout == null) {
        break missingId;
      }

      id = R.id.emptyTextTv;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.historySearchPanel;
      LinearLayout historySearchPanel = ViewBindings.findChildViewById(rootView, id);
      if (historySearchPanel == null) {
        break missingId;
      }

      id = R.id.historyTagFlowLayout;
      TagFlowLayout historyTagFlow = ViewBindings.findChildViewById(rootView, id);
      if (historyTagFlow == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView historyLabel = ViewBindings.findChildViewById(rootView, id);
      if (historyLabel == null) {
        break missingId;
      }

      id = R.id.searchBg;
      RoundTextView searchBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchBackground == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchText;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.watchVideoRecordLayout;
      FrameLayout watchVideoRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoRecordLayout == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; the inflate path guarantees this only if the
      // layout's top element is one.
      return new ActivityIndexProductAndVideoSearchBinding((LinearLayout) rootView, backImage,
          clearCartImage, contentFragment, emptyIcon, emptyResultLayout, emptyText,
          historySearchPanel, historyTagFlow, historyLabel, searchBackground, searchButton,
          searchInput, searchText, watchVideoRecordLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
