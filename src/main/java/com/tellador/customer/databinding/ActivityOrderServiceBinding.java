/*
 * Looks up the order service screen's views once under a LinearLayout root and keeps them in final
 * fields for direct access. bind checks each required id in a fixed order inside a labeled block.
 * The first lookup that returns null breaks out, and the id still held in id becomes the resource
 * name in the exception. If every lookup succeeds, bind builds the binding through the private
 * constructor.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aoaojao.app.global.R;

public final class ActivityOrderServiceBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final EditText contactInput;

    @NonNull
    public final EditText descInput;

    @NonNull
    public final RecyclerView imageRecycler;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final LinearLayout productLayout;

    @NonNull
    public final TextView reasonText;

    @NonNull
    public final LinearLayout reasonLayout;

    @NonNull
    public final LinearLayout submitLayout;

    @NonNull
    public final EditText telInput;

    private ActivityOrderServiceBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backButton, @NonNull EditText contactInput,
            @NonNull EditText descInput, @NonNull RecyclerView imageRecycler,
            @NonNull TextView priceText, @NonNull LinearLayout productLayout,
            @NonNull TextView reasonText, @NonNull LinearLayout reasonLayout,
            @NonNull LinearLayout submitLayout, @NonNull EditText telInput) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.contactInput = contactInput;
        this.descInput = descInput;
        this.imageRecycler = imageRecycler;
        this.priceText = priceText;
        this.productLayout = productLayout;
        this.reasonText = reasonText;
        this.reasonLayout = reasonLayout;
        this.submitLayout = submitLayout;
        this.telInput = telInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Never returns null: either all ten views are found and a binding is returned, or a
     * NullPointerException names the first missing view. A root that is not a LinearLayout can
     * pass every lookup but then fails the final cast with ClassCastException.
     */
    @NonNull
    public static ActivityOrderServiceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup, not after, so a break leaves it naming the view
            // that failed. ViewBindings.findChildViewById searches the children of rootView, so
            // rootView itself cannot satisfy a lookup.
            id = R.id.activityOrderServiceBack;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.activityOrderServiceContactInput;
            EditText contactInput = ViewBindings.findChildViewById(rootView, id);
            if (contactInput == null) {
                break missingId;
            }

            id = R.id.activityOrderServiceDescInput;
            EditText descInput = ViewBindings.findChildViewById(rootView, id);
            if (descInput == null) {
                break missingId;
            }

            id = R.id.activityOrderServiceImageRv;
            RecyclerView imageRecycler = ViewBindings.findChildViewById(rootView, id);
            if (imageRecycler == null) {
                break missingId;
            }

            id = R.id.activityOrderServicePrice;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.activityOrderServiceProductLayout;
            LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
            if (productLayout == null) {
                break missingId;
            }

            id = R.id.activityOrderServiceReason;
            TextView reasonText = ViewBindings.findChildViewById(rootView, id);
            if (reasonText == null) {
                break missingId;
            }

            id = R.id.activityOrderServiceReasonLayout;
            LinearLayout reasonLayout = ViewBindings.findChildViewById(rootView, id);
            if (reasonLayout == null) {
                break missingId;
            }

            id = R.id.activityOrderServiceSubmit;
            LinearLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
            if (submitLayout == null) {
                break missingId;
            }

            id = R.id.activityOrderServiceTelInput;
            EditText telInput = ViewBindings.findChildViewById(rootView, id);
            if (telInput == null) {
                break missingId;
            }

            // Arguments must follow the private constructor's order. Swapping two views of the
            // same type, such as the three EditText inputs, would still compile but fill the wrong
            // fields.
            return new ActivityOrderServiceBinding((LinearLayout) rootView, backButton, contactInput,
                            descInput, imageRecycler, priceText, productLayout, reasonText,
                            reasonLayout, submitLayout, telInput);
        }
        // Reached only through a break. If contactInput and telInput were both absent, the message
        // names activityOrderServiceContactInput, because that id is checked first and the search
        // stops there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
