/*
 * Paging, item count, loading and scroll-saved state for an infinitely scrolled list, kept in a
 * serializable list session across saved state.
 */
package com.vs.appnewsmarket.common;

public interface CommonListSession extends BaseListSession {

    boolean isLoading();

    Integer getPages();

    void setPages(Integer pages);

    Integer getCurrentPage();

    void setCurrentPage(Integer currentPage);

    Integer getItemCount();

    void setItemCount(Integer itemCount);

    Integer getBufferItemCount();

    void setBufferItemCount(Integer bufferItemCount);

    void setLoading(boolean loading);

    boolean isScrollSaved();

    void setScrollSaved(boolean scrollSaved);
}
