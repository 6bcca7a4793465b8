/*
 * Processes one page of search results for HomeFragment. When nothing was found and no pairs
 * remain in the list, the fragment is marked finished and shows its no-more-pairs state. Otherwise
 * the pairs and action cards are added and the searching indicator is hidden. Loading is switched
 * off either way and page advances only on success.
 */
package com.jalravik.android.fragment;

import android.content.Context;

import com.jalravik.android.api.response.SearchResponse;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class SearchCallback extends ApiCallback<SearchResponse> {

  final HomeFragment fragment;

  SearchCallback(HomeFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override public void success(SearchResponse searchResponse, Response response) {
    onSearchLoaded(searchResponse, response);
  }

  public void onSearchLoaded(SearchResponse result, Response response) {
    // sharedPairs is cleared on every successful reply, before either branch runs.
    fragment.sharedPairs = null;
    // Both counts must be zero: 0 found with 3 pairs remaining still goes to the else branch,
    // which adds the empty pair list.
    if (result.getNumberFound() == 0 && fragment.mCardsRecyclerView.getNumberOfPairsRemaining()
        == 0) {
      fragment.setFinished(true);
      fragment.showNoMorePairs();
    } else {
      fragment.mCardsRecyclerView.addUserCards(result.getPairs(), result.getActions().size() > 0);
      // The pair count tells insertActionCards where the new actions are placed.
      fragment.mCardsRecyclerView.insertActionCards(result.getPairs().size(), result.getActions());
      fragment.hideSearching();
    }
    fragment.mCardsRecyclerView.setIsLoading(false);
    fragment.page++;
  }

  @Override public void failure(RetrofitError error) {
    super.failure(error);
    ToastUtils.showGenericError(fragment.j());
    // page is left unchanged on failure; only the loading flag is reset.
    fragment.mCardsRecyclerView.setIsLoading(false);
  }
}
