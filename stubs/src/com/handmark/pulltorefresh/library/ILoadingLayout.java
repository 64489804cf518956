// Replacement of Android-PullToRefresh (com.handmark) written for this project: the header's label setters.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);

    /** The channel's sponsor line ("本栏目由X独家冠名"); empty or null hides it. */
    void setSponsorLabel(CharSequence label);
}
