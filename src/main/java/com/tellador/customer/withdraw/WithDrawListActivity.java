/*
 * Shows the user's withdrawal records as a vertical list. onCreate builds an adapter whose rows
 * are filled by bindItem, adds an inset divider, attaches an empty-state view, then asks
 * WealthModel for page 1 with 20 records. The callback showPage feeds each returned page into the
 * adapter. The empty-state helper checks isListEmpty against that same adapter, so what the user
 * sees follows the adapter's contents.
 */
package com.tellador.customer.withdraw;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aoaojao.app.global.R;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.WithDrawRecordResult;
import com.tellador.customer.model.WealthModel;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.util.ListUtils;
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity;
import com.tellador.customer.view.adapter.base.ViewHolder;
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter;
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper;
import com.ixsatix.bclient.stores.common.ViewDataBinder;
import com.ixsatix.bclient.stores.enhance.AppEt;
import com.ixsatix.bclient.stores.widget.DensityUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

public class WithDrawListActivity extends BaseLifeCycleActivity {
    private RecyclerView recyclerView;
    private ListSimpleAdapter<WithDrawRecordResult> adapter;
    private FrameLayout contentFrame;
    /**
     * One formatter is shared by every row, and the pattern drops seconds, so records within the
     * same minute show the same time.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());

    /**
     * Per-row bind callback. The time column comes from the record's startTime, the title is left
     * blank, and money is shown through String.valueOf with no further formatting. It returns Unit
     * to fit the Kotlin function type the adapter expects.
     */
    private Unit bindItem(ViewHolder holder, WithDrawRecordResult data, Integer position) {
        ViewDataBinder binder = ViewDataBinder.instance;
        String endTime = dateFormat.format(new Date(data.startTime));
        binder.bindHolder(holder, R.id.titleTv, "");
        binder.bindHolder(holder, R.id.timeTv, endTime);
        binder.bindHolder(holder, R.id.moneyTv, String.valueOf(data.money));
        // Only status 1 counts as success; every other value, including 0 or an unknown code, is
        // labeled as failed.
        if (data.status == 1) {
            binder.bindHolder(holder, R.id.resultTv, AppEt.getStringOf(R.string.withdraw_success));
        } else {
            binder.bindHolder(holder, R.id.resultTv, AppEt.getStringOf(R.string.withdraw_failed));
        }
        return Unit.INSTANCE;
    }

    /**
     * Supplies the divider drawable with 15 dp of horizontal space on each side. From Android 10
     * the padding is set on the gradient itself, while older versions get the same margins by
     * wrapping it in an InsetDrawable.
     */
    private static Drawable createInsetDrawable(GradientDrawable src) {
        int size = DensityUtils.dpToPx(15F);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            src.setPadding(size, 0, size, 0);
            return src;
        } else {
            return new InsetDrawable(src, size, 0, size, 0);
        }
    }


    private void showPage(PageInfoResult<WithDrawRecordResult> data) {
        List<WithDrawRecordResult> list = data.getList();

        // Page 1 means a fresh load, so the old rows are dropped first and later pages append. A
        // page with an empty list leaves the current rows untouched.
        if (data.getPageNum() == 1) {
            adapter.clear();
        }

        if (ListUtils.isNotEmpty(list)) {
            adapter.addData(list);
        }
    }


    private Boolean isListEmpty() {
        return adapter.getItemCount() == 0;
    }

    private void setupEmptyView() {
        // The container is looked up lazily, and the helper is built only once the adapter exists,
        // so this must run after onCreate creates the adapter.
        if(contentFrame == null){
            contentFrame = findViewById(R.id.contentFrameContainer);
        }
        if (adapter != null) {
            new EmptyLayoutHelper.Builder()
                    .setContext(this)
                    .setEmptyText("暂无提现信息～")
                    .inflateEmptyView(contentFrame)
                    .setIsEmptyFunc(this::isListEmpty)
                    .setAdapter(adapter)
                    .attachTo(contentFrame);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_list);

        ViewUtil.setTitle(this, AppEt.getStringOf(R.string.withdraw_details));

        recyclerView = findViewById(R.id.myRecyclerView);
        ArrayList<WithDrawRecordResult> emptyDataSet = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListSimpleAdapter<>(this, emptyDataSet, R.layout.item_withdraw_list);
        adapter.setBindCallback(this::bindItem);
        DividerItemDecoration divider = ViewUtil.createHorizontalDivider(this, 1, WithDrawListActivity::createInsetDrawable);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
        setupEmptyView();
        WealthModel.getInstance().loadWithdrawRecords(this, 1, 20, this::showPage);
    }


}
