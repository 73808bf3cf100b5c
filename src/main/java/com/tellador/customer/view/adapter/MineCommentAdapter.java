/*
 * Shows the user's own reviews. Each row carries the shop avatar and name, the review time, the
 * text, a summary of the ordered products, a five-star score, a photo grid, and delete and share
 * buttons. onCreateViewHolder builds the five star views, styles both buttons and installs an
 * empty three-column photo adapter, so bindItem and bindPicList only refill views that already
 * exist. Shop info and the photo grid are handed to ThreadUtils2.execute, and the photo grid waits
 * until its RecyclerView has a width. Delete calls CommentModel, drops the matching row on success
 * and then runs the optional refresh callback. Share opens shareHelper's dialog for the first
 * ordered product.
 */
package com.tellador.customer.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.text.SpannableStringBuilderKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.xselector.XSelector;
import com.aoaojao.app.global.R;
import com.blankj.utilcode.util.ToastUtils;
import com.tellador.customer.model.CommentModel;
import com.tellador.customer.model.entity.res.CommentResult;
import com.tellador.customer.model.entity.res.CommentShopBean;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.OrderInfoBean;
import com.tellador.customer.share.ThirdPartyShareHelper;
import com.tellador.customer.util.ListUtils;
import com.tellador.customer.util.ThreadUtils2;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.activity.ImageListShowActivity;
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;
import com.tellador.customer.view.adapter.decoration.GridDividerItemDecoration;
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter;
import com.ixsatix.bclient.stores.common.ViewDataBinder;
import com.ixsatix.bclient.stores.util.DrawableFactory;
import com.ixsatix.bclient.stores.widget.DensityUtils;

import imageloader.ImageLoader2;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlin.Unit;

/**
 *
 * 描述: 我的页面-我的评价adapter
 */

public class MineCommentAdapter extends RecyclerBaseAdapter<CommentResult> {

    /**
     * Formats the millisecond review timestamp as year/month/day and 24-hour time in the device
     * locale.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm",Locale.getDefault());
    /**
     * Optional hook run after a review is deleted; when it is null, nothing extra happens.
     */
    private Runnable refreshCallback;

    public ViewDataBinder textBinder;
    /**
     * Must be assigned before a share button is tapped, because onShareClick calls it directly.
     */
    public ThirdPartyShareHelper shareHelper;
    /**
     * "#.#" keeps at most one decimal and drops a trailing zero, so 4 prints as "4" and 4.5 as
     * "4.5". It formats both the score and the share price.
     */
    private final DecimalFormat scoreFormat;

    public MineCommentAdapter(@NonNull Context context, @NonNull List<CommentResult> data) {
        super(context, data);
        textBinder = ViewDataBinder.INSTANCE;
        scoreFormat = new DecimalFormat("#.#");
    }

    private void bindShopInfo(CommentResult item, ViewHolder holder){
        CommentShopBean bean = item.getShop();
        if (bean != null){
            String img = bean.getImg();
            //设置店铺头像
            textBinder.bindHolder(holder,R.id.imgIv,img);
            textBinder.bindHolder(holder,R.id.storeNameTv,bean.getName());
        }
        long createTime = item.getCreateTime();
        //格式化后的评论时间
        String dateStr = dateFormat.format(createTime);
        textBinder.bindHolder(holder,R.id.timeTv,dateStr);
    }

    @Override
    protected void bindItem(ViewHolder holder, CommentResult item, int position) {
        ThreadUtils2.execute(() -> bindShopInfo(item,holder));
        String content = item.getContent();
        textBinder.bindHolder(holder,R.id.yourCommentTv,content);
        //商品信息
        List<OrderInfoBean> infoList = item.getOrderInfoList();
        // Only the first product's name and the total count are shown: a first item "Tea" in a
        // 3-item order reads "Tea…等3件商品". With no products, nothing is bound to this view.
        if (ListUtils.isNotEmpty(infoList))
        {
            String s = infoList.get(0).getName() + "…等" + infoList.size() + "件商品";
            textBinder.bindHolder(holder,R.id.productInfos, s);
        }
        LinearLayout scoreLayout = holder.getView(R.id.scoretv);
        int score = item.getScore();
        // Star i is full when i is below the score. A score of 3 fills the first three of the five
        // stars and leaves the last two empty; a score of 0 or less leaves all empty, and 5 or
        // more fills all.
        int childCount = scoreLayout.getChildCount();
        if (childCount > 0)
        {
            for (int i = 0;i < childCount;i++)
            {
                ImageView child = (ImageView) scoreLayout.getChildAt(i);
                if (i < score){
                    child.setImageResource(R.mipmap.star_full_small);
                }else {
                    child.setImageResource(R.mipmap.star_empty_small);
                }
            }
        }
        // The number keeps the default color, and the color block applies 0xFFFF2B6D only to the
        // "分" appended inside it, so a score of 4 reads "4分" with just the suffix colored.
        SpannableStringBuilder ssb = new SpannableStringBuilder(scoreFormat.format(score));
        SpannableStringBuilderKt.color(ssb, 0xFFFF2B6D, builder -> {
            builder.append("分");
            return Unit.INSTANCE;
        });
        textBinder.bindHolder(holder,R.id.scoreLabelTv, ssb);
        View delBtn = holder.getView(R.id.delBtnTv);
        delBtn.setOnClickListener(v -> onDeleteClick(item,v));
        View shareView = holder.getView(R.id.shareBtnTv);
        // Sharing needs an ordered product, so without one the button is made INVISIBLE, which
        // keeps its place in the row.
        if (ListUtils.isNotEmpty(item.getOrderInfoList()))
        {
            shareView.setOnClickListener(v -> onShareClick(item,v));
            shareView.setVisibility(View.VISIBLE);
        }else {
            shareView.setVisibility(View.INVISIBLE);
        }
        ThreadUtils2.execute(() -> bindPicList(holder,item));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View dataView = ViewUtil.inflateLayout(parent.getContext(), R.layout.item_mine_comment_adapter, parent);
        LinearLayout scoreLayout = dataView.findViewById(R.id.scoretv);
        //添加五颗星星
        for (int i = 0; i < 5; i++) {
            ImageView imageView = DensityUtils.INSTANCE.createImageView(parent.getContext(), -1);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMarginEnd(DensityUtils.dp2px(7));
            imageView.setLayoutParams(layoutParams);
            scoreLayout.addView(imageView);
        }
        // Both buttons get the same white rounded shape with a light grey stroke as their default
        // background.
        Drawable drawable = DrawableFactory.createStrokedRoundedShape(0xFFFFFFFF, 0xFFD1D1DB, 14);
        //设置分享按钮样式
        XSelector.drawableSelector()
                .defaultDrawable(drawable)
                .into(dataView.findViewById(R.id.shareBtnTv));
        //设置删除按钮样式
        XSelector.drawableSelector()
                .defaultDrawable(drawable.mutate())
                .into(dataView.findViewById(R.id.delBtnTv));
        //初始化商品图片列表
        initPicList(dataView);
        return new ViewHolder(dataView);
    }

    private void initPicList(View dataView){
        Context context = dataView.getContext();
        RecyclerView recyclerView = dataView.findViewById(R.id.commentPicRv);
        // With nested scrolling off, the outer list handles all scrolling, and the grid lays out
        // three photos per row.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ListSimpleAdapter<String> adapter = new ListSimpleAdapter<>(dataView.getContext(),
                new ArrayList<>(), R.layout.layout_mine_evaluate_products_pics);
        adapter.setBindCallback((v1,item,position) -> bindEvaluateImage(adapter,v1,item,position));
        recyclerView.setLayoutManager(new GridLayoutManager(context,3, RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapter);
    }

    private Unit bindEvaluateImage(ListSimpleAdapter adapter,ViewHolder holder, String item, Integer position){
        bindImageView(holder, item);
        holder.itemView.setOnClickListener(v -> openImageList(position,adapter,v));
        return Unit.INSTANCE;
    }

    private static void openImageList(Integer position,ListSimpleAdapter adapter,View v)
    {
        // The viewer receives this review's full photo list plus the tapped position, so it can
        // open on that photo.
        ArrayList dataList = (ArrayList) adapter.getDataList();
        ImageListShowActivity.launchImageList(v.getContext(),position, dataList);
    }

    private void bindImageView(ViewHolder holder,String resource){
        ImageView itemImg = holder.getView(R.id.evaluateImgIv);
        //控件已测量则直接加载，否则等布局完成后再加载
        if (itemImg.getMeasuredWidth() > 0 && itemImg.getMeasuredHeight() > 0)
        {
            Uri uri = Uri.parse(resource);
            ImageLoader2.INSTANCE.loadUri(itemImg, uri.toString());
        }else {
            itemImg.post(() -> loadEvaluateImage(itemImg, resource));
        }
    }

    private static void loadEvaluateImage(ImageView itemImg, String imgUrl) {
        int w = itemImg.getMeasuredWidth();
        ViewGroup.LayoutParams layoutParams = itemImg.getLayoutParams();
        // A negative height means MATCH_PARENT or WRAP_CONTENT. It is replaced by the measured
        // width so each photo cell becomes square; a cell 300px wide gets a height of 300px.
        if (layoutParams.height < 0)
        {
            layoutParams.height = w;
            itemImg.setLayoutParams(layoutParams);
        }
        Uri uri = Uri.parse(imgUrl);
        ImageLoader2.INSTANCE.loadUri(itemImg, uri.toString());
    }

    /**
     * 加载商品评价列表图片
     */
    private void bindPicList(ViewHolder holder,CommentResult result){
        RecyclerView recyclerView = holder.getView(R.id.commentPicRv);
        //初始化后adapter
        ListSimpleAdapter adapter = (ListSimpleAdapter) recyclerView.getAdapter();
        // Clearing first stops a recycled row from showing the previous review's photos while the
        // new ones load.
        adapter.clearData();
        Runnable r = () -> loadPicList(recyclerView, result, adapter);
        //等待recyclerview measure() 完成后执行
        if (recyclerView.getWidth() <= 0)
        {
            recyclerView.postDelayed(r,20);
        }else {
            r.run();
        }
    }

    private void loadPicList(RecyclerView recyclerView,CommentResult item,ListSimpleAdapter adapter){
        addGridDecoration(recyclerView);
        String imgStr = item.getImg();
        if (!TextUtils.isEmpty(imgStr))
        {
            // Photos arrive as one comma-separated string, so "a.jpg,b.jpg" gives two URLs. split
            // drops trailing empty pieces, so "a.jpg," gives one. An empty or null string leaves
            // the grid cleared.
            List<String> imgUrls = Arrays.asList(imgStr.split(","));
            if (ListUtils.isNotEmpty(imgUrls))
            {
                adapter.setData(imgUrls);
            }
        }
    }

    private void addGridDecoration(RecyclerView recyclerView){
        Context context = recyclerView.getContext();
        int itemDecorationCount = recyclerView.getItemDecorationCount();
        // The decoration is added only when none exists, so rebinding a recycled row does not
        // stack spacing. It puts 10dp between cells in both directions and at the outer edges.
        if (itemDecorationCount == 0){
            int horizontalSpacing = DensityUtils.dp2px(10);
            int verticalSpacing = horizontalSpacing;
            GridDividerItemDecoration itemDecoration = new GridDividerItemDecoration(context, horizontalSpacing, verticalSpacing, true, false, 0);
            itemDecoration.setIncludeEdge(true);
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    public void setRefreshCallback(Runnable refreshCallback)
    {
        this.refreshCallback = refreshCallback;
    }

    private void notifyRefresh(){
        Runnable r = this.refreshCallback;
        if (r != null) {
            r.run();
        }
    }

    /**
     * 删除我的评论评价
     */
    private void onDeleteClick(CommentResult item, View v){
        String id = item.getId();
        //响应删除按钮
        if(TextUtils.isDigitsOnly(id))
        {
            int i = StringsKt.toIntOrNull(id);
            CommentModel.getInstance()
                    .removeComment(v.getContext(),i,
                            emptyResult -> onDeleteSuccess(id,emptyResult));
        }
    }

    private void onDeleteSuccess(String id,EmptyResult emptyResult){
            ToastUtils.showShort(R.string.review_delete_successfully);
            // The row is located by id, compared ignoring case, rather than by position, so the
            // right row is removed even if rows moved while the request was pending. If no row
            // matches, nothing is removed, but the refresh callback still runs.
            int index = CollectionsKt.indexOfFirst(getDataList(), result -> isSameComment(id,result));
            if (index >= 0){
                removeItem(index);
            }
            notifyRefresh();
    }

    private static Boolean isSameComment(String id,CommentResult result){
        return StringsKt.equals(id, result.getId(), true);
    }

    /**
     * 分享订单至第三方
     */
    private void onShareClick(CommentResult item, View v) {

        List<OrderInfoBean> infoList = item.getOrderInfoList();
        if (ListUtils.isNotEmpty(infoList)) {
            // Only the first ordered product is shared. Its name and formatted total price are
            // joined with no separator for the description, so "Tea" and 9.5 give "Tea9.5", and
            // the product id is passed as text.
            OrderInfoBean orderInfoBean = infoList.get(0);
            double totalPrice = orderInfoBean.getTotalPrice();
            String price = scoreFormat.format(totalPrice);
            shareHelper.showDialog( orderInfoBean.getImg(), orderInfoBean.getName(),orderInfoBean.getName() + price,String.valueOf(orderInfoBean.getProductId()));
        }
    }
}
