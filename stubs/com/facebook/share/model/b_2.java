/*
 * Stand-in for the Facebook SDK's AppInviteContent.Builder under the obfuscated name the code
 * uses.
 */
package com.facebook.share.model;

public class b_2 {

    /** setApplinkUrl(String). */
    public b_2 a(String url) {
        return this;
    }

    /** setPreviewImageUrl(String). */
    public b_2 b(String url) {
        return this;
    }

    /** build(). */
    public AppInviteContent a() {
        return new AppInviteContent();
    }
}
