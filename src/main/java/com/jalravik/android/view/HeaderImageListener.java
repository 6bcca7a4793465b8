/*
 * Passes the outcome of an image request to a DoubleNavigationHeaderView by writing its
 * package-visible ready field: the overload taking an Exception clears it, and the one taking a
 * b_2 resource sets it.
 */
package com.jalravik.android.view;

import com.b.a.d.d.b.b_2;
import com.b.a.h.b.k;
import com.b.a.h.e_2;

/**
 * Keeps the header's ready flag matching the result of the last image request.
 */
class HeaderImageListener implements e_2<String, b_2> {
    
    final DoubleNavigationHeaderView header;
    
    HeaderImageListener(DoubleNavigationHeaderView header) { this.header = header; }

    @Override
    public boolean a(Exception e, String model, k<b_2> target,
            boolean isFirstResource) {
        header.ready = false;
        // Both overloads return false whatever the outcome, so the flag write is their only
        // effect.
        return false;
    }

    @Override
    public boolean a(b_2 resource, String model,
            k<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        header.ready = true;
        return false;
    }

}
