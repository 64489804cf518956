// Replacement of Android-PullToRefresh (com.handmark) written for this project: the header's label setters.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);

    /** The header's text while the view is pulled, before the release point. */
    void setPullLabel(CharSequence label);
}
