package com.jalravik.android.invite;

import com.google.gson.annotations.SerializedName;

/**
 * The data an invite link carries (read with Gson from the link's parameters): the inviter and, for
 * a pair invite, the two users of the pair. The serialized names are the link's parameter keys,
 * which InviteDispatcher writes.
 */
public class InviteData {

    @SerializedName("inviterId")
    private long mInviterId;

    @SerializedName("inviterName")
    private String mInviterName;

    @SerializedName("inviterPictureUrl")
    private String mInviterPictureUrl;

    @SerializedName("inviterGender")
    private String mInviterGender;

    @SerializedName("pairInvite")
    private boolean mPairInvite;

    @SerializedName("firstPartnerId")
    private long mFirstPartnerId;

    @SerializedName("firstPartnerName")
    private String mFirstPartnerName;

    @SerializedName("firstPartnerPictureUrl")
    private String mFirstPartnerPictureUrl;

    @SerializedName("secondPartnerId")
    private long mSecondPartnerId;

    @SerializedName("secondPartnerName")
    private String mSecondPartnerName;

    @SerializedName("secondPartnerPictureUrl")
    private String mSecondPartnerPictureUrl;

    public long getInviterId() {
        return mInviterId;
    }

    public String getInviterName() {
        return mInviterName;
    }

    public String getInviterPictureUrl() {
        return mInviterPictureUrl;
    }

    public String getInviterGender() {
        return mInviterGender;
    }

    public boolean isPairInvite() {
        return mPairInvite;
    }

    public long getFirstPartnerId() {
        return mFirstPartnerId;
    }

    public String getFirstPartnerName() {
        return mFirstPartnerName;
    }

    public String getFirstPartnerPictureUrl() {
        return mFirstPartnerPictureUrl;
    }

    public long getSecondPartnerId() {
        return mSecondPartnerId;
    }

    public String getSecondPartnerName() {
        return mSecondPartnerName;
    }

    public String getSecondPartnerPictureUrl() {
        return mSecondPartnerPictureUrl;
    }
}
