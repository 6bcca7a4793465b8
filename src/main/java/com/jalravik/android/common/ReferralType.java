package com.jalravik.android.common;

/**
 * Kind of a Branch link, carried in its "referralType" parameter by name.
 */
public enum ReferralType {
    /**
     * A user invites someone to double with them (or with their pair).
     */
    userInvitation
}
