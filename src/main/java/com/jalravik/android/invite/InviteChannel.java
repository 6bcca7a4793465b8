package com.jalravik.android.invite;

/**
 * Where an invite goes once InviteDispatcher has made its link.
 */
public interface InviteChannel {

    /**
     * @param url the invite link, to be shared with the invited person.
     */
    void onInviteIdReady(String url);
}
