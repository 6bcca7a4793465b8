/*
 * Callback asking for the next page of items to be loaded.
 */
package com.jalravik.android.view;

public interface LoadMoreListener {

    void onLoadMore();

}
