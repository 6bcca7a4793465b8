/*
 * Stand-in for the Play Store's billing interface (IInAppBillingService) under the obfuscated
 * name the code uses; it is the real-named interface, so a handle of either name reaches the
 * same service.
 */
package com.a.a.a;

import com.android.vending.billing.IInAppBillingService;

public interface a_2 extends IInAppBillingService {
}
