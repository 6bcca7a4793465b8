package com.jalravik.android.model.product;

public enum WoosPack$Tier {
    non, tier1, tier2, tier3, tier4;

    /**
     * Exact, case-sensitive match on constant names, so valueOf is never called with an unknown
     * name.
     */
    public static boolean contains(String test) {
        boolean result = false;
        for (WoosPack$Tier choice : WoosPack$Tier.values()) {
            if (choice.name().equals(test)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
