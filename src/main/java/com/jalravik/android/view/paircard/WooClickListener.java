/*
 * Callback invoked when the woo button is tapped, given the pair bundle.
 */
package com.jalravik.android.view.paircard;

import android.os.Bundle;

public interface WooClickListener {
    void onWooClick(Bundle bundle);
}
