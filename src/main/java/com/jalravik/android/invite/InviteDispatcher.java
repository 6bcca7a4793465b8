package com.jalravik.android.invite;

import android.content.Context;

import com.jalravik.android.common.ReferralType;
import com.jalravik.android.model.User;
import com.jalravik.android.prefs.PreferenceStore;

import java.util.List;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.BranchShortLinkBuilder;
import timber.log.Timber;

/**
 * Makes invite links. Each is a Branch short link whose parameters say who invites and, for a pair
 * invite, who the pair are; the keys are those InviteData reads back when the invited person opens
 * the link, and referralType marks it as a user invitation so the launch screen routes it to
 * BranchInviteActivity. The link goes to the invite channel once Branch has made it. The channel
 * and feature name where the link was shared, e.g. "sms" and "invite".
 */
public final class InviteDispatcher {

    private InviteDispatcher() {
    }

    public static void send(Context context, InviteChannel inviteChannel, String channel, String feature,
            String userName, String userGender, long userId, String userPictureUrl) {
        createLink(context, inviteChannel, channel, feature, userName, userGender, userId, userPictureUrl, null);
    }

    /**
     * Invites to the given pair, which must hold two users.
     */
    public static void send(Context context, InviteChannel inviteChannel, String channel, String feature,
            String userName, String userGender, long userId, String userPictureUrl, List<User> pair) {
        createLink(context, inviteChannel, channel, feature, userName, userGender, userId, userPictureUrl, pair);
    }

    public static void createInviteLink(Context context, InviteChannel inviteChannel, String channel, String feature,
            String userName, String userGender, long userId, String userPictureUrl) {
        createLink(context, inviteChannel, channel, feature, userName, userGender, userId, userPictureUrl, null);
    }

    /**
     * Invites to the given pair, which must hold two users.
     */
    public static void createInviteLinkForUsers(Context context, InviteChannel inviteChannel, String channel,
            String feature, String userName, String userGender, long userId, String userPictureUrl, List<User> pair) {
        createLink(context, inviteChannel, channel, feature, userName, userGender, userId, userPictureUrl, pair);
    }

    /**
     * The user's own link, which invites to double with the user and credits the user for each
     * person who joins through it.
     */
    public static void createReferralLink(Context context, InviteChannel inviteChannel, String channel, String feature,
            String userName, String userGender, long userId, String userPictureUrl) {
        createLink(context, inviteChannel, channel, feature, userName, userGender, userId, userPictureUrl, null);
    }

    /**
     * A null pair makes an invite to double with the user alone.
     */
    private static void createLink(Context context, InviteChannel inviteChannel, String channel, String feature,
            String userName, String userGender, long userId, String userPictureUrl, List<User> pair) {
        BranchShortLinkBuilder link = new BranchShortLinkBuilder(context)
                .setChannel(channel)
                .setFeature(feature)
                .addParameters("referralType", ReferralType.userInvitation.name())
                .addParameters("inviterId", String.valueOf(userId))
                .addParameters("inviterName", userName)
                .addParameters("inviterGender", userGender)
                .addParameters("inviterPictureUrl", userPictureUrl)
                .addParameters("inviterFacebookId", String.valueOf(PreferenceStore.getInstance().getUserFacebookId()))
                .addParameters("pairInvite", String.valueOf(pair != null));
        if (pair != null) {
            link.addParameters("firstPartnerId", String.valueOf(pair.get(0).getId()))
                    .addParameters("firstPartnerName", pair.get(0).getFirstName())
                    .addParameters("firstPartnerPictureUrl", pair.get(0).getProfilePicture())
                    .addParameters("secondPartnerId", String.valueOf(pair.get(1).getId()))
                    .addParameters("secondPartnerName", pair.get(1).getFirstName())
                    .addParameters("secondPartnerPictureUrl", pair.get(1).getProfilePicture());
        }
        link.generateShortUrl(new InviteLinkListener(inviteChannel));
    }

    /**
     * Hands a made link to the invite channel. A failure is only logged; the channel is not told.
     */
    private static class InviteLinkListener implements Branch.BranchLinkCreateListener {

        private final InviteChannel inviteChannel;

        InviteLinkListener(InviteChannel inviteChannel) {
            this.inviteChannel = inviteChannel;
        }

        @Override
        public void onLinkCreate(String url, BranchError error) {
            if (error == null) {
                inviteChannel.onInviteIdReady(url);
            } else {
                Timber.e(error.getMessage());
            }
        }
    }
}
