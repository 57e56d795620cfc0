/*
 * A serializable store of a paged list's state, layered over the stored list JSON, its position
 * and the no-network flag, so the list and its scroll progress can come back from a bundle. It
 * only stores values: the boxed fields stay null until set, and the flags start false.
 */
package com.vs.appnewsmarket.common;

/**
 * Holds a paged list's state: the list, its paging and the infinite scroll listener's state.
 */
public class ImplCommonListSession extends ImplBaseListSession implements CommonListSession {

    private static final long serialVersionUID = 1L;

    private boolean loading;
    private Integer pages;
    private Integer currentPage;
    /**
     * Boxed, so null tells a count that was never saved apart from a count of 0.
     */
    private Integer itemCount;
    private Integer bufferItemCount;
    /**
     * Starts false until the scroll state has been stored.
     */
    private boolean scrollSaved;

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public Integer getPages() {
        return pages;
    }

    @Override
    public void setPages(Integer pages) {
        this.pages = pages;
    }

    @Override
    public Integer getCurrentPage() {
        return currentPage;
    }

    @Override
    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public Integer getItemCount() {
        return itemCount;
    }

    @Override
    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public Integer getBufferItemCount() {
        return bufferItemCount;
    }

    @Override
    public void setBufferItemCount(Integer bufferItemCount) {
        this.bufferItemCount = bufferItemCount;
    }

    @Override
    public boolean isScrollSaved() {
        return scrollSaved;
    }

    @Override
    public void setScrollSaved(boolean scrollSaved) {
        this.scrollSaved = scrollSaved;
    }
}
