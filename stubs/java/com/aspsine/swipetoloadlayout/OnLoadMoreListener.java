// Stand-in for com.aspsine.swipetoloadlayout.OnLoadMoreListener of the SwipeToLoadLayout library
// (not served by the registries here); only what this app calls, written from the callers.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
