package refresh.core;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * Combines the refresh, load-more and state callbacks with header and footer drag and animation
 * events, so an implementation must supply all eleven abstract methods. The pulling callbacks take
 * percent as a float, but onFooterMoving takes it as an int, so a fractional value has to be
 * converted before that call.
 */
public interface RefreshEventListener extends RefreshListener, LoadMoreListener, RefreshStateListener {
    /**
     * 头部开始拖拽
     * @param refreshHeader 头部
     * @param isDragging 是否拖拽中
     * @param percent 拖拽百分比
     * @param offset 偏移量
     * @param headerHeight 头部高度
     * @param extendHeight 扩展高度
     */
    void onHeaderPulling(RefreshHeader refreshHeader, boolean isDragging, float percent, int offset, int headerHeight,
                         int extendHeight);

    /**
     * 手指松开，头部开始动画
     * @param refreshHeader 头部
     * @param headerHeight 头部高度
     * @param extendHeight 扩展高度
     */
    void onHeaderReleased(RefreshHeader refreshHeader, int headerHeight, int extendHeight);

    /**
     * 头部启动动画
     * @param refreshHeader 头部
     * @param headerHeight 头部高度
     * @param extendHeight 扩展高度
     */
    void onHeaderStartAnimator(RefreshHeader refreshHeader, int headerHeight, int extendHeight);

    /**
     * 头部结束动画
     * @param refreshHeader 头部
     * @param b 是否成功
     */
    void onHeaderFinish(RefreshHeader refreshHeader, boolean b);

    /**
     * 底部上拉
     * @param refreshFooter 底部
     * @param isDragging 是否拖拽中
     * @param percent 拖拽百分比
     * @param offset 偏移量
     * @param headerHeight 头部高度
     * @param extendHeight 扩展高度
     */
    void onFooterPulling(RefreshFooter refreshFooter, boolean isDragging, float percent, int offset, int headerHeight,
                         int extendHeight);

    /**
     * 底部释放
     * @param refreshFooter 底部
     * @param headerHeight 头部高度
     * @param extendHeight 扩展高度
     */
    void onFooterReleased(RefreshFooter refreshFooter, int headerHeight, int extendHeight);

    /**
     * 底部移动
     * @param refreshFooter 底部
     * @param percent 拖拽百分比
     * @param offset 偏移量
     */
    void onFooterMoving(RefreshFooter refreshFooter, int percent, int offset);

    /**
     * 底部结束
     * @param refreshFooter 底部
     * @param b 是否成功
     */
    void onFooterFinish(RefreshFooter refreshFooter, boolean b);
}
