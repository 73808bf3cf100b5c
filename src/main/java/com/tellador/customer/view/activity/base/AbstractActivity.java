package com.tellador.customer.view.activity.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 抽象接口类
 */

public abstract class AbstractActivity extends AppCompatActivity {

    /**
     * 加载视图布局
     */
    protected abstract void setContentLayout();
    /**
     * 初始化视图控件
     */
    protected abstract void initView();
    /**
     * 载入数据
     */
    protected abstract void loadData();
    /**
     * 绑定监听事件
     */
    protected abstract void bindListeners();

}
