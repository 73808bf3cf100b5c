/*
 * Shows the sub-categories as a single-choice list and reports which one the user picks. The
 * chosen state is kept on each SubCategoryListResult's checked flag. A row click clears every
 * flag, checks its own, redraws all rows and then passes the sub-category id to the listener if
 * one is set. In bindItem the checked row gets accent text on a pink background, and the others
 * gray text on a gray background.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aoaojao.app.global.R;
import com.tellador.customer.model.entity.res.SubCategoryListResult;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.List;

public class ProductAllSubCategoryAdapter extends RecyclerBaseAdapter<SubCategoryListResult> {

    public ProductAllSubCategoryAdapter(@NonNull Context context, @NonNull List<SubCategoryListResult> result) {
        super(context, result);
    }

    @Override
    protected void bindItem(ViewHolder holder, SubCategoryListResult o, int position) {
        // The handler is rebuilt on every bind so it captures the sub-category now shown in this
        // recycled row.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all flags first keeps exactly one sub-category checked.
                for (SubCategoryListResult c: getDataList()) {
                    c.setChecked(false);
                }
                o.setChecked(true);
                // Redraws every row, because the previously checked row also has to lose its
                // highlight.
                ProductAllSubCategoryAdapter.this.notifyDataSetChanged();
                if (null != subCategoryListener) subCategoryListener.onSubCategorySelected(o.getId());
            }
        });
        TextView name = (TextView)holder.getView(R.id.item_product_all_sub_category_text);
        name.setText(o.getName());
        // Text color and background are set in both branches, so a recycled row never keeps the
        // other state's colors.
        if (o.isChecked()) {
            name.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
            holder.getConvertView().setBackgroundColor(getContext().getResources().getColor(R.color.pink_FFF2F1));
        }else {
            name.setTextColor(getContext().getResources().getColor(R.color.gray_33));
            holder.getConvertView().setBackgroundColor(getContext().getResources().getColor(R.color.gray_F1F3F6));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_product_all_sub_category, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Null until setSelectListener is called; clicks then only move the highlight.
     */
    private SubCategorySelectListener subCategoryListener;

    public void setSelectListener(SubCategorySelectListener listener) {
        this.subCategoryListener = listener;
    }

    public interface SubCategorySelectListener {
        void onSubCategorySelected(int subCategory);
    }
}
