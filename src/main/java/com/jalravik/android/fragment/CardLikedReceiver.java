/*
 * Broadcast receiver for HomeFragment. When an intent carries CARD_ID and PAIR and the card list
 * exists, it scrolls the list to that card. If LIKED is true and no doubler is stored, it first
 * hands the PAIR list to onUsersSelected.
 */
package com.jalravik.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalravik.android.prefs.PreferenceStore;

import java.util.List;

class CardLikedReceiver extends BroadcastReceiver {

  final HomeFragment fragment;

  CardLikedReceiver(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onReceive(Context context, Intent intent) {
    if (intent != null && intent.hasExtra("CARD_ID") && intent.hasExtra(
        "PAIR") && fragment.mCardsRecyclerView != null) {
      // LIKED defaults to false, so an intent without it only scrolls.
      if (intent.getBooleanExtra("LIKED", false) && !PreferenceStore.getInstance()
          .hasDoubler()) {
        fragment.onUsersSelected(
            (List) intent.getSerializableExtra("PAIR"));
      }
      fragment.mCardsRecyclerView.scrollToCard(intent.getExtras().getInt("CARD_ID"));
    }
  }
}
