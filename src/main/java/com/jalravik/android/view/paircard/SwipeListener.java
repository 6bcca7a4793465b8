/*
 * Callback for like and dislike choices, each given a bundle describing the pair.
 */
package com.jalravik.android.view.paircard;

import android.os.Bundle;

public interface SwipeListener {
    void onDislike(Bundle bundle);
    void onLike(Bundle bundle);
}
