package refresh.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Returns nothing, so any setup has to be applied to the layout passed in.
 */
public interface RefreshInitializer {
    /**
     * 初始化刷新布局
     * @param context 上下文
     * @param layout 刷新容器
     */
    void initialize(@NonNull Context context, @NonNull RefreshLayout layout);
}
