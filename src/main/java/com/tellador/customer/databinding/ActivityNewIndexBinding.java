/*
 * Ties a layout with a FrameLayout, a LinearLayout, a TabLayout and a ViewPager2 under a
 * LinearLayout root to typed fields. Besides bind, which checks the four ids and throws naming the
 * first missing one, this class can inflate the layout itself. Both inflate overloads create the
 * view tree from R.layout.activity_new_index and then hand its root to bind, so inflating and
 * binding happen in one call.
 */
package com.tellador.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aoaojao.app.global.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityNewIndexBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout customFragmentContainer;

    @NonNull
    public final LinearLayout customTab;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * A ViewPager2, so its adapter must be a RecyclerView.Adapter.
     */
    @NonNull
    public final ViewPager2 viewPager;

    private ActivityNewIndexBinding(@NonNull LinearLayout rootView,
                                    @NonNull FrameLayout customFragmentContainer,
                                    @NonNull LinearLayout customTab, @NonNull TabLayout tabLayout,
                                    @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.customFragmentContainer = customFragmentContainer;
        this.customTab = customTab;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewIndexBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.customFragmentContainer;
            FrameLayout customFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (customFragmentContainer == null) {
                break missingId;
            }

            id = R.id.customTab;
            LinearLayout customTab = ViewBindings.findChildViewById(rootView, id);
            if (customTab == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityNewIndexBinding((LinearLayout) rootView, customFragmentContainer,
                    customTab, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityNewIndexBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attaching; the root then gets no layout
        // params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewIndexBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params for the
        // root from the parent's type. Adding the view is left to the explicit step below.
        View root = inflater.inflate(R.layout.activity_new_index, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs after any attaching, so if an id is missing, the root has already been added
        // to parent when the exception is thrown.
        return bind(root);
    }
}
