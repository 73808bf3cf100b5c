/*
 * Base type exposing the views of a friend search screen: a cancel text, an input background, a
 * result RecyclerView, a search image and the search EditText. The subclass supplies them through
 * the protected constructor, which stores each unchanged after forwarding the common
 * ViewDataBinding arguments.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of fragment_friend_search_layout, handed in by the Impl subclass in its constructor.
 */
public abstract class FragmentFriendSearchLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView cancelSearchTv;

  @NonNull
  public final androidx.constraintlayout.utils.widget.ImageFilterView inputBgView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.ImageView searchBtn;

  @NonNull
  public final android.widget.EditText searchFriendEt;

  /**
   * The views must come in exactly this order, cancel, background, list, button, edit text, to
   * land in the matching fields.
   */
  protected FragmentFriendSearchLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView cancelSearchTv,
      androidx.constraintlayout.utils.widget.ImageFilterView inputBgView,
      androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.ImageView searchBtn,
      android.widget.EditText searchFriendEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelSearchTv = cancelSearchTv;
    this.inputBgView = inputBgView;
    this.recyclerView = recyclerView;
    this.searchBtn = searchBtn;
    this.searchFriendEt = searchFriendEt;
  }
}
