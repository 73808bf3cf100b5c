/*
 * Holds one page of a list together with its counters and flags, each with a plain getter and
 * setter. The counters and flags are stored as given and never worked out from list or from each
 * other, so they agree only when whoever sets them keeps them consistent.
 */
package com.tellador.customer.model.entity.res;

import java.util.Collections;
import java.util.List;

/**
 * One page of a paged server list: the items of the page and where it stands among all pages.
 */
public class PageInfoResult<T> {
    /**
     * What an empty "data" object stands for: no items and no further page.
     */
    public static final PageInfoResult EMPTY_RESULT = new PageInfoResult<>();

    private int pageNum;
    private int pageSize;
    private int size;
    private int total;
    private int pages;
    /**
     * Starts as the immutable Collections.emptyList(), so getList returns null only after
     * setList(null), and adding to the default list throws UnsupportedOperationException.
     */
    private List<T> list = Collections.emptyList();
    private boolean isFirstPage;
    private boolean isLastPage;
    private boolean hasPreviousPage;
    private boolean hasNextPage;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    /**
     * The boolean is named isFirstPage, so bean naming gives the getter the doubled prefix
     * isIsFirstPage; the same holds for the other three flags.
     */
    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public void setIsFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
