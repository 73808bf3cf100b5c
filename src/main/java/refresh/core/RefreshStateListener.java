/*
 * Listener told of each refresh state change with the old and the new RefreshState. Its method is
 * restricted to library, library-group and subclass use.
 */
package refresh.core;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface RefreshStateListener {
    @RestrictTo({RestrictTo.Scope.LIBRARY,
            RestrictTo.Scope.LIBRARY_GROUP,
            RestrictTo.Scope.SUBCLASSES})
    /**
     * 刷新状态变化回调
     * @param layout 刷新容器
     * @param oldState 旧状态
     * @param newState 新状态
     */
    void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
