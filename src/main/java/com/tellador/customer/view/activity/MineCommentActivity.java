/*
 * Shows the user's avatar, nickname and comment count above three pager tabs of comments. Each tab
 * is a ListCommentFragment given its position and a refresh callback. The adapter reaches the
 * activity through a weak reference, and when a fragment calls back it reloads the count on a
 * background thread; CommentModel then delivers the count to showCommentCount.
 */
package com.tellador.customer.view.activity;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aoaojao.app.global.R;
import com.tellador.customer.databinding.ActivityMineCommentBinding;
import com.tellador.customer.model.CommentModel;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.util.ThreadUtils2;
import com.tellador.customer.util.ViewUtil;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.fragment.ListCommentFragment;
import com.ixsatix.bclient.stores.enhance.ActivityEt;
import com.ixsatix.bclient.stores.enhance.AppEt;
import com.ixsatix.bclient.stores.widget.DensityUtils;

import imageloader.ImageLoader2;

import java.lang.ref.WeakReference;

/**
 * 我的评价界面，包含全部评价、好评、差评界面
 */
public class MineCommentActivity extends BaseActivity {
    /**
     * The titles are resolved once, when the class is initialised, and their order matches the
     * positions given to the fragments.
     */
    private static final String[] tabTitles = {AppEt.getStringOf(R.string.all_evaluation),
            AppEt.getStringOf(R.string.good_evaluation), AppEt.getStringOf(R.string.bad_evaluation)};

    private ActivityMineCommentBinding binding;

    private void showCommentCount(Integer commentCount) {
        binding.commentCountTv.setText(getString(R.string.comment_count_text, commentCount));
    }

    private void loadCommentCount() {
        // Skips the load once the page is finishing, so no count request starts for a closing
        // screen.
        if (isFinishing()) {
            return;
        }
        CommentModel.getInstance().loadCommentCount(this, this::showCommentCount);
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected void loadData() {

        PersistKeys store = PersistKeys.INSTANCE;
        String url = store.getAvatarUrl();
        // A null or empty avatar URL falls back to the default head image.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader2.INSTANCE.loadImage(binding.headImg, url);
        } else {
            binding.headImg.setImageResource(R.mipmap.default_head_img);
        }
        String nickname = store.getNickname();
        binding.nickNameTv.setText(nickname);
        loadCommentCount();

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_mine_comment);
    }

    @Override
    protected void initView() {
        binding = ActivityMineCommentBinding.bind(ActivityEt.INSTANCE.getContentRootView(this));
        ViewUtil.setTitle(this, AppEt.getStringOf(R.string.my_comment));
        // With this behavior only the visible fragment is resumed; the others go no further than
        // started.
        CommentPageAdapter myAdapter = new CommentPageAdapter(this, this.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        binding.viewPager.setAdapter(myAdapter);
        for (String tabTitle : tabTitles) {
            binding.myTabLayout.addTab(binding.myTabLayout.newTab().setText(tabTitle));
        }
        // Unselected tabs use a fixed color, and the selected tab uses main_text_color.
        binding.myTabLayout.setTabTextColors(Color.parseColor("#ffaca9ac"), DensityUtils.getColor(R.color.main_text_color));
        binding.myTabLayout.setTabIndicatorFullWidth(false);
        // Linking builds the tabs from the adapter's getPageTitle, which reads the same tabTitles
        // array.
        binding.myTabLayout.setupWithViewPager(binding.viewPager);
    }


    public static class CommentPageAdapter extends FragmentPagerAdapter {

        /**
         * Held weakly so the adapter does not keep the activity alive; notifyRefresh checks the
         * reference before scheduling a reload.
         */
        private final WeakReference<MineCommentActivity> activityRef;

        public CommentPageAdapter(MineCommentActivity activity, @NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
            activityRef = new WeakReference<>(activity);
        }

        private void reloadCommentCount() {
            activityRef.get().loadCommentCount();
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        private void notifyRefresh() {
            if (activityRef.get() != null) {
                ThreadUtils2.runInBackground(this::reloadCommentCount);
            }
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0, 1 or 2 follows the order of tabTitles, and the fragment calls
            // notifyRefresh to ask for a new count.
            return new ListCommentFragment(this::notifyRefresh, position);
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
