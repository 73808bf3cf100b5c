/*
 * Loads the first page of comments for the category chosen by `type` through `CommentModel` and
 * shows them in a `RecyclerView` backed by `MineCommentAdapter`. When that adapter has no items,
 * an empty-state layout with an icon and text is attached over the content frame. Refresh requests
 * from the adapter are forwarded to the `Runnable` supplied by the host. On destroy, that callback
 * is dropped and the share helper is released.
 */
package com.tellador.customer.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aoaojao.app.global.R;
import com.tellador.customer.model.entity.res.CommentResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.CommentModel;
import com.tellador.customer.share.ThirdPartyShareHelper;
import com.tellador.customer.util.ThreadUtils2;
import com.tellador.customer.view.adapter.MineCommentAdapter;
import com.tellador.customer.view.fragment.base.BaseFragment;
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper;
import com.ixsatix.bclient.stores.widget.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ListCommentFragment extends BaseFragment {
    private RecyclerView recyclerView;
    /**
     * Passed to the adapter at construction as its initial backing list.
     */
    private final List<CommentResult> comments = new ArrayList<>();
    private MineCommentAdapter adapter;

    /**
     * With `startPage` 1, `loadData` only ever requests rows 1 to 20.
     */
    private final int pageSize = 20;
    private final int startPage = 1;
    private int type;
    private ThirdPartyShareHelper shareHelper;


    /**
     * Any throwable from the host callback is caught and printed, so it never propagates back into
     * the adapter that triggered the refresh.
     */
    private void runCallback() {
        try {
            if (callback != null) {
                callback.run();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    private void showResult(PageInfoResult result) {
        // A start-page result replaces the shown rows, and any other page appends. For example,
        // page 1 with 20 items clears and then adds 20, while page 2 adds after them.
        if (result.getPageNum() == startPage) {
            adapter.clearData();
        }
        List<CommentResult> list = result.getList();
        adapter.addData(list);
    }

    private Runnable callback;

    /**
     * `type` is mapped to a comment category in `loadData`. `callback` runs when the adapter asks
     * for a refresh.
     */
    public ListCommentFragment(Runnable callback, int type) {
        this.type = type;
        this.callback = callback;
    }


    /**
     * Leaves `type` at 0 and `callback` null, so category 0 is loaded and refresh requests do
     * nothing.
     */
    public ListCommentFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_comment_single;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Serves as the emptiness predicate that `EmptyLayoutHelper` checks against the adapter.
     */
    private Boolean isAdapterEmpty() {
        return adapter.getItemCount() == 0;
    }

    private void showEmptyView() {
        // Looked up once and cached for later calls.
        if (emptyContainer == null) {
            emptyContainer = requireView().findViewById(R.id.fragmentContentFrame);
        }
        // The adapter stays null when `initView` returned early without an activity, and then no
        // empty view is attached.
        if (adapter != null) {
            new EmptyLayoutHelper.Builder()
                    .setContext(getActivity())
                    .setEmptyIconRes(R.mipmap.ic_empty_pingjia)
                    .setEmptyText(getString(R.string.not_reviewed_any_products_yet))
                    .inflateEmptyView(emptyContainer)
                    .setIsEmptyFunc(this::isAdapterEmpty)
                    .setAdapter(adapter)
                    .attachTo(emptyContainer);
        }
    }

    private FrameLayout emptyContainer;

    private void showEmptyViewLater() {
        // Hands the setup to `ThreadUtils2.runOnMainThread` instead of running it inline from
        // `initView`.
        ThreadUtils2.runOnMainThread(this::showEmptyView);
    }

    @Override
    protected void initView() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        recyclerView = (RecyclerView) findView(R.id.commentRecyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        shareHelper = new ThirdPartyShareHelper(activity);
        adapter = new MineCommentAdapter(activity, comments);
        adapter.shareHelper = shareHelper;
        recyclerView.setAdapter(adapter);
        adapter.setRefreshCallback(this::runCallback);
        // The transparent drawable, 12dp tall, acts as a blank spacer between rows. The width of
        // -1 gives it no intrinsic width.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        GradientDrawable colorDrawable = new GradientDrawable();
        colorDrawable.setColor(Color.TRANSPARENT);
        colorDrawable.setSize(-1, DensityUtils.dp2px(12.0F));
        itemDecoration.setDrawable(colorDrawable);
        recyclerView.addItemDecoration(itemDecoration);
        showEmptyViewLater();
    }

    @Override
    protected void loadData() {
        FragmentActivity activity = getActivity();
        Consumer<PageInfoResult<CommentResult>> onLoaded = this::showResult;
        // Any type other than 0 and 1 requests comment type 3
        int commentType;
        if (type == 0) {
            commentType = 0;
        } else if (type == 1) {
            commentType = 1;
        } else {
            commentType = 3;
        }
        // `activity` may be null here, because it is read again rather than checked.
        CommentModel.getInstance().loadComments(activity, commentType, startPage, pageSize, onLoaded);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the callback makes later adapter refresh requests no-ops once the fragment is
        // gone.
        callback = null;
        if (shareHelper != null) {
            shareHelper.release();
        }
    }
}
