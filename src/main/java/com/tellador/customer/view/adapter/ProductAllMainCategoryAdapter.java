/*
 * Shows the top-level product categories as a single-choice list and reports which one the user
 * picks. The chosen state lives in each CategoryListResult's checked flag. A row click clears
 * every flag, sets its own, rebinds all rows so only the chosen one shows the indicator and white
 * background, and then passes the category id to the listener if one is set.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aoaojao.app.global.R;
import com.tellador.customer.model.entity.res.CategoryListResult;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;

import java.util.List;

public class ProductAllMainCategoryAdapter extends RecyclerBaseAdapter<CategoryListResult> {

    public ProductAllMainCategoryAdapter(@NonNull Context context, @NonNull List<CategoryListResult> result) {
        super(context, result);
    }

    @Override
    protected void bindItem(ViewHolder holder, CategoryListResult o, int position) {
        // The handler is created again on every bind, so it always captures the category now bound
        // to this recycled row.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting this one keeps exactly one category checked,
                // even if several were checked before.
                for (CategoryListResult c: getDataList()) {
                    c.setChecked(false);
                }
                o.setChecked(true);
                // A full refresh is needed because the row that was checked before also has to be
                // redrawn unselected.
                ProductAllMainCategoryAdapter.this.notifyDataSetChanged();
                // The listener is called after the redraw and gets only the id; with no listener
                // set, the selection still changes on screen.
                if (null != mainCategoryListener) mainCategoryListener.onMainCategorySelected(o.getId());
            }
        });
        TextView name = (TextView)holder.getView(R.id.item_product_all_main_category_text);
        name.setText(o.getName());
        if (o.isChecked()) {
            holder.getView(R.id.item_product_all_main_category_indicator).setVisibility(View.VISIBLE);
            holder.getConvertView().setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }else {
            // INVISIBLE rather than GONE keeps the indicator's space, so selected and unselected
            // rows stay aligned.
            holder.getView(R.id.item_product_all_main_category_indicator).setVisibility(View.INVISIBLE);
            holder.getConvertView().setBackgroundColor(getContext().getResources().getColor(R.color.gray_F1F3F6));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_product_all_main_category, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Null until setSelectListener is called; clicks then only change the highlighted row.
     */
    private MainCategorySelectListener mainCategoryListener;

    public void setSelectListener(MainCategorySelectListener listener) {
        this.mainCategoryListener = listener;
    }

    public interface MainCategorySelectListener {
        void onMainCategorySelected(int mainCategory);
    }
}
