/*
 * Binds a contact list layout rooted at a LinearLayoutCompat to seven required children: two
 * RecyclerViews, a search EditText with its button and background, a right-hand letter panel and a
 * letter label. bind resolves them by id in a fixed order. It either returns a binding holding all
 * seven or throws, naming the first id it could not find. The binding only holds references;
 * nothing here fills the lists or attaches listeners.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

/**
 * Fields are public and final, so callers reach the views directly without more findViewById
 * calls.
 */
public final class FragmentContactListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * contactRecyclerView and letterSearchRecyclerView share a type, so the id used in each lookup,
   * not the type, decides which list lands in which field.
   */
  @NonNull
  public final RecyclerView contactRecyclerView;

  @NonNull
  public final ImageFilterView inputBgView;

  @NonNull
  public final FrameLayout letterRightPanel;

  @NonNull
  public final RecyclerView letterSearchRecyclerView;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final EditText searchFriendEditText;

  @NonNull
  public final TextView selectLetterText;

  private FragmentContactListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView contactRecyclerView, @NonNull ImageFilterView inputBgView,
      @NonNull FrameLayout letterRightPanel, @NonNull RecyclerView letterSearchRecyclerView,
      @NonNull ImageView searchButton, @NonNull EditText searchFriendEditText,
      @NonNull TextView selectLetterText) {
    this.rootView = rootView;
    this.contactRecyclerView = contactRecyclerView;
    this.inputBgView = inputBgView;
    this.letterRightPanel = letterRightPanel;
    this.letterSearchRecyclerView = letterSearchRecyclerView;
    this.searchButton = searchButton;
    this.searchFriendEditText = searchFriendEditText;
    this.selectLetterText = selectLetterText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Seven lookups run in order from contactRv to selectLetterTv. The first null result breaks out
   * of the labeled block, and later ids are not checked.
   */
  @NonNull
  public static FragmentContactListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contactRv;
      RecyclerView contactRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactRecyclerView == null) {
        break missingId;
      }

      id = R.id.inputBgView;
      ImageFilterView inputBgView = ViewBindings.findChildViewById(rootView, id);
      if (inputBgView == null) {
        break missingId;
      }

      id = R.id.letterRightPanel;
      FrameLayout letterRightPanel = ViewBindings.findChildViewById(rootView, id);
      if (letterRightPanel == null) {
        break missingId;
      }

      id = R.id.letterSearchRv;
      RecyclerView letterSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (letterSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchFriendEt;
      EditText searchFriendEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchFriendEditText == null) {
        break missingId;
      }

      id = R.id.selectLetterTv;
      TextView selectLetterText = ViewBindings.findChildViewById(rootView, id);
      if (selectLetterText == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only here, after all children are found; a root of
      // another type fails at this cast with ClassCastException.
      return new FragmentContactListBinding((LinearLayoutCompat) rootView, contactRecyclerView,
          inputBgView, letterRightPanel, letterSearchRecyclerView, searchButton, searchFriendEditText,
          selectLetterText);
    }
    // If selectLetterTv alone is absent, id equals R.id.selectLetterTv at this point, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
