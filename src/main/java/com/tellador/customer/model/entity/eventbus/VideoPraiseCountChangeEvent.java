/*
 * Mutable event posted on the event bus to tell other screens that a video's praise count or
 * praise state changed. The sender fills it through the setters before posting, and receivers only
 * read it. Every field is a primitive int, so a field that was never set reads as 0 rather than as
 * absent.
 */
package com.tellador.customer.model.entity.eventbus;

/**
 * 视频点赞数或点赞状态变化（id 与 vid 定位视频，hasPraise 为 1 表示已点赞）
 */
public class VideoPraiseCountChangeEvent {
    private int id;
    private int vid;
    private int praiseCount;
    private int hasPraise;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getHasPraise() {
        return hasPraise;
    }

    public void setHasPraise(int hasPraise) {
        this.hasPraise = hasPraise;
    }
}
