/*
 * Stand-in for IInAppBillingService.Stub under the obfuscated name the code uses. asInterface
 * gives the billing interface a binder holds. The Play Store is not rebuilt, and a binding to it
 * hands over no binder of its own (under Robolectric the connection gets null), so then the
 * interface is the store stand-in of this device (InAppBillingService).
 */
package com.a.a.a;

import android.os.IBinder;
import android.os.IInterface;

import com.android.vending.billing.InAppBillingService;

public final class b_2 {

    private b_2() {
    }

    /** asInterface(IBinder). */
    public static a_2 a(IBinder binder) {
        if (binder == null) {
            return InAppBillingService.get();
        }
        IInterface local = binder.queryLocalInterface(InAppBillingService.DESCRIPTOR);
        return local instanceof a_2 ? (a_2) local : null;
    }
}
