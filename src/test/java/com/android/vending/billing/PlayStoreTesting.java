package com.android.vending.billing;

/**
 * Test-only switch of the Play Store stand-in: makes the store take payments, and puts it back
 * as it starts (unpaid, nothing owned). Main code cannot reach it.
 */
public final class PlayStoreTesting {

    private PlayStoreTesting() {
    }

    public static void setPaid(boolean paid) {
        InAppBillingService.paid = paid;
    }

    public static void reset() {
        InAppBillingService.paid = false;
        synchronized (InAppBillingService.OWNED) {
            InAppBillingService.OWNED.clear();
        }
    }
}
