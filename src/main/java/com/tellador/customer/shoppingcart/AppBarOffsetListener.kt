/*
 * Relays each AppBarLayout offset change to ProductDetailActivity.handleAppBarOffset, along with
 * the fixed limits and Ref holders given at construction.
 */
package com.tellador.customer.shoppingcart

import com.google.android.material.appbar.AppBarLayout

import kotlin.jvm.internal.Ref

/**
 * Forwards AppBarLayout offset changes together with the captured state to ProductDetailActivity.
 */
class AppBarOffsetListener(
    val expandedRef: Ref.BooleanRef,
    val offsetRef: Ref.IntRef,
    val heightRef: Ref.IntRef,
    val titleRef: Ref.IntRef,
    val visibleRef: Ref.IntRef,
    val threshold: Int,
    val stateRef: Ref.IntRef,
    val activity: ProductDetailActivity,
    val maxOffset: Int,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The same Ref instances go into every call, so any value the handler writes through them
        // is seen again on the next offset change.
        ProductDetailActivity.handleAppBarOffset(expandedRef, offsetRef, heightRef, titleRef, visibleRef, threshold,
            stateRef, activity, maxOffset, appBarLayout, verticalOffset)
    }
}
