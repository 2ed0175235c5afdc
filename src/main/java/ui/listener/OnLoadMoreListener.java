/*
 * Declares a single callback for loading more items, with no arguments and no result.
 */
package ui.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
