/*
 * Inflates getLayoutId, then drives subclasses through a fixed order of hooks once the view
 * exists. The firstVisible flag is the only state and lives on the instance, so onFirstVisible
 * runs at most once per fragment, even if the view is later created again.
 */
package com.tellador.customer.view.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Fragment基类: 按getLayoutId创建布局, 视图创建完成后依次调用initView、initListener、initEvent、
 * initData、loadData, 第一次可见(onResume)时调用onFirstVisible。
 * 除getLayoutId和initView外的方法都是可选的回调, 子类按需重写。
 */
public abstract class BaseFragment extends BaseLifeCycleFragment {

    /**
     * Never set back to true.
     */
    private boolean firstVisible = true;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    /** 可选回调: 设置监听 */
    protected void initListener() {
        // 默认没有监听需要设置
    }

    /** 可选回调: 设置事件 */
    protected void initEvent() {
        // 默认没有事件需要设置
    }

    /** 可选回调: 初始化数据 */
    protected void initData() {
        // 默认没有数据需要初始化
    }

    /** 可选回调: 加载数据 */
    protected void loadData() {
        // 默认没有数据需要加载
    }

    /** 可选回调: 第一次可见 */
    protected void onFirstVisible() {
        // 默认第一次可见时不做处理
    }

    protected View findView(@IdRes int viewId) {
        // requireView throws when there is no view, so call this only between onCreateView and
        // onDestroyView.
        return requireView().findViewById(viewId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * 在onViewCreated(含子类的实现)之后调用, 子类在onViewCreated里查找的view此时已可用
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: views found in initView must be ready for the listener, event and data
        // steps that follow, and loadData comes last.
        initView();
        initListener();
        initEvent();
        initData();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the callback, so a resume triggered from inside
        // onFirstVisible does not call it again.
        if (firstVisible) {
            firstVisible = false;
            onFirstVisible();
        }
    }
}
