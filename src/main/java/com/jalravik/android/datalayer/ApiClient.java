/*
 * Wraps the app's Retrofit REST interface behind one shared client that adds the stored session
 * token to every request except login, and the stored user id to most of them. The context given
 * to setContext or initialize supplies the API_URL metadata value. From that value two adapters
 * are built for the same endpoint, differing only in their request interceptor. Each request
 * method adapts its arguments (booleans to 1 or 0, lists to id arrays, files to TypedFile) and
 * hands the caller's ApiCallback to the service, so results arrive through that callback.
 * initialize must run before the user-scoped calls, since until then userId is 0 and sessionToken
 * is null, and those defaults are what get sent.
 */
package com.jalravik.android.datalayer;

import android.content.Context;

import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.api.DefaultHeadersInterceptor;
import com.jalravik.android.api.JalraVikApi;
import com.jalravik.android.api.JsonContentTypeInterceptor;
import com.jalravik.android.api.response.ConfirmPurchaseResponse;
import com.jalravik.android.api.response.DoublerRequestCallback;
import com.jalravik.android.api.response.GetDoublerRequestsResponse;
import com.jalravik.android.api.response.GetDoublersResponse;
import com.jalravik.android.api.response.GetInvitableResponse;
import com.jalravik.android.api.response.GetMatchesResponse;
import com.jalravik.android.api.response.GetProductsResponse;
import com.jalravik.android.api.response.GetRoomDetailResponse;
import com.jalravik.android.api.response.GetUserLikesResponse;
import com.jalravik.android.api.response.GetUserResponse;
import com.jalravik.android.api.response.GetUserWoosResponse;
import com.jalravik.android.api.response.GetWooDetailResponse;
import com.jalravik.android.api.response.LikePairResponse;
import com.jalravik.android.api.response.LoginResponse;
import com.jalravik.android.api.response.SearchResponse;
import com.jalravik.android.api.response.SendMessageResponse;
import com.jalravik.android.api.response.SendWooResponse;
import com.jalravik.android.api.response.SetUserLocationResponse;
import com.jalravik.android.api.response.SetUserProfilePhotoResponse;
import com.jalravik.android.api.response.SimpleMessageResponse;
import com.jalravik.android.api.response.UploadPhotoResponse;
import com.jalravik.android.facebook.model.GraphId;
import com.jalravik.android.model.Message;
import com.jalravik.android.model.Rating;
import com.jalravik.android.model.User;
import com.jalravik.android.model.UserSettings;
import com.jalravik.android.model.product.PurchasedProduct;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.util.MetaDataReader;

import logging.core.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class ApiClient {

    /**
     * The single shared client, created lazily by getInstance; being private, it is assigned only
     * inside this class.
     */
    private static ApiClient instance;

    private Context context;

    /**
     * Creates the client on the first call and returns that same object on every later call,
     * whatever context it was last given.
     */
    public static ApiClient getInstance() {
        if(instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Stores the context and rebuilds both services from its API_URL metadata on every call,
     * returning this so it can be chained as initialize does.
     */
    public ApiClient setContext(Context context) {
        this.context = context;
        buildApiService();
        buildJsonApiService();
        return this;
    }

    /**
     * Sets the context, then the session token and user id that later requests send; a second call
     * replaces all three.
     */
    public ApiClient initialize(Context context, String sessionToken, long userId) {
        setContext(context);
        Logger.log("Initialising Data Layer");
        this.sessionToken = sessionToken;
        this.userId = userId;
        return this;
    }

    /**
     * When API_URL is absent, apiService is left as it was, which on first use means null.
     */
    private void buildApiService() {
        String url = MetaDataReader.getMetaDataValue(this.context, "API_URL");
        if(url != null) {
            apiService = new RestAdapter.Builder()
                    .setEndpoint(url)
                    .setRequestInterceptor(new DefaultHeadersInterceptor())
                    .build()
                    .create(JalraVikApi.class);
            Logger.log("Setting Up Rest Adapter");
        }
    }

    /**
     * Uses the same endpoint as buildApiService but with JsonContentTypeInterceptor. Only
     * updateSettings and submitRating use this service, and both pass a whole object (UserSettings
     * or Rating) rather than separate fields.
     */
    private void buildJsonApiService() {
        String url = MetaDataReader.getMetaDataValue(this.context, "API_URL");
        if(url != null) {
            jsonApiService = new RestAdapter.Builder()
                    .setEndpoint(url)
                    .setRequestInterceptor(new JsonContentTypeInterceptor())
                    .build()
                    .create(JalraVikApi.class);
            Logger.log("Setting Up Json Rest Adapter");
        }
    }

    private JalraVikApi apiService;
    private JalraVikApi jsonApiService;
    /**
     * Until initialize runs, sessionToken is null and userId is 0.
     */
    private String sessionToken;
    private long userId;

    public void login(String token, ApiCallback<LoginResponse> callback) {
        getApiService().loginWithToken(token, callback);
    }

    /**
     * The analytics event is tracked before the request is sent, so it is recorded even if the
     * request then fails.
     */
    public void sendDoublerResponse(String deviceId, boolean response, long doublerRequestId, ApiCallback<LoginResponse> callback) {
        if(response) {
            Analytics.trackEvent(context, "Doubling", "Accepted Doubler request");
        } else {
            Analytics.trackEvent(context, "Doubling", "Denied Doubler request");
        }
        // The server receives 1 for accepted and 0 for denied.
        int apiResponse = response ? 1 : 0;
        getApiService().login(deviceId, apiResponse, doublerRequestId, callback);
    }

    public void search(int requestType, ApiCallback<SearchResponse> callback) {
        getApiService().searchUsers(userId, sessionToken, requestType, callback);
    }

    public void searchByRange(int requestType, Integer low, Integer high, ApiCallback<SearchResponse> callback) {
        // low and high are unboxed here, so a null bound throws NullPointerException before any
        // request is made.
        int[] range = {low, high};
        // Arrays.toString sends the bounds as text; for example, low 18 and high 30 become "[18,
        // 30]".
        getApiService().searchSpotlightPairs(userId, sessionToken, requestType, Arrays.toString(range), callback);
    }

    public void updateUserLocation(double lat, double lon, ApiCallback<SetUserLocationResponse> callback) {
        getApiService().setUserLocation(userId, sessionToken, lat, lon, callback);
    }

    public void getUser(ApiCallback<GetUserResponse> callback) {
        getApiService().getUser(userId, sessionToken, callback);
    }

    /**
     * The parameter shadows the field, so this fetches the given user rather than the signed-in
     * one, while still using the stored session token.
     */
    public void getUserById(long userId, ApiCallback<GetUserResponse> callback) {
        getApiService().getUser(userId, sessionToken, callback);
    }

    public void getDoublers(ApiCallback<GetDoublersResponse> callback) {
        getApiService().getDoublers(userId, sessionToken, callback);
    }

    public void getDoublerRequests(ApiCallback<GetDoublerRequestsResponse> callback) {
        getApiService().getDoublerRequests(userId, sessionToken, callback);
    }

    public void getMatches(ApiCallback<GetMatchesResponse> callback) {
        getApiService().getChatrooms(userId, sessionToken, callback);
    }

    /**
     * wasAccepted chooses between the accept and the decline endpoint; both take the same
     * arguments.
     */
    public void answerDoublerRequest(boolean wasAccepted, int doublerRequestId, ApiCallback<DoublerRequestCallback> callback) {
        if (wasAccepted) {
            getApiService().acceptDoublerRequest(doublerRequestId, userId, sessionToken, callback);
        } else {
            getApiService().declineDoublerRequest(doublerRequestId, userId, sessionToken, callback);
        }
    }

    public void removeMatch(long roomId, ApiCallback<SimpleMessageResponse> callback) {
        getApiService().deleteDoubler(userId, roomId, sessionToken, callback);
    }

    public void setUserStatus(int status, ApiCallback<SimpleMessageResponse> callback) {
        getApiService().blockDoubler(userId, sessionToken, status, "", callback);
    }

    public void getMessages(long roomId, String lastTimeRead, ApiCallback<List<Message>> callback) {
        getApiService().getRoomMessages(sessionToken, roomId, lastTimeRead, callback);
    }

    public void sendMessage(long roomId, String messageText, ApiCallback<SendMessageResponse> callback) {
        getApiService().addRoomMessage(userId, sessionToken, roomId, messageText, callback);
    }

     public void deleteMessage(long roomId, ApiCallback<SimpleMessageResponse> callback) {
         getApiService().removeReadMessages(userId, sessionToken, roomId, "null", callback);
     }

     public void updateStatusText(String statusText, ApiCallback<SimpleMessageResponse> callback) {
         getApiService().setDeviceId(userId, sessionToken, statusText, callback);
     }

     /**
      * The parameter shadows the field: this.userId is the signed-in user, and the parameter is
      * passed as the other user's id.
      */
     public void cancelWoo(long userId, ApiCallback<SimpleMessageResponse> callback) {
         getApiService().sendDoublerRequest(this.userId, sessionToken, userId, callback);
     }

    public void markAsRead(long roomId, ApiCallback<Response> callback) {
        getApiService().deleteRoom(sessionToken, roomId, callback);
    }

    /**
     * As in cancelWoo, this.userId is the signed-in user and the int parameter is passed as the
     * other user's id.
     */
    public void removeDoubler(int userId, ApiCallback<Response> callback) {
        getApiService().openFeedCard(this.userId, sessionToken, userId, callback);
    }

    public void removeWoo(long roomId, ApiCallback<Response> callback) {
        getApiService().markRoomSeen(userId, sessionToken, roomId, callback);
    }

    public void getSettings(ApiCallback<UserSettings> callback) {
        getApiService().getUserSettings(userId, sessionToken, callback);
    }

    public void updateSettings(UserSettings settings, ApiCallback<SimpleMessageResponse> callback) {
        getJsonApiService().updateUserSettings(userId, sessionToken, settings, callback);
    }

    public void sendInvitations(List<GraphId> invitableFriends, ApiCallback<GetInvitableResponse> callback) {
        // Copies each GraphId's id into a long array in list order; for example, ids 101 and 202
        // give [101, 202], and an empty list sends an empty array.
        long[] facebookIds = new long[invitableFriends.size()];
        for (int i = 0; i < invitableFriends.size(); i++) {
            facebookIds[i] = invitableFriends.get(i).getId();
        }
        getApiService().getInvitableUsers(userId, sessionToken, facebookIds, callback);
    }

    public void  sendWoo(List<User> users, ArrayList<User> arr, ApiCallback<SendWooResponse> callback) {
        // users supply the recipient ids and arr supplies the gift ids, each copied in list order
        // into its own int array; the two arrays may differ in length.
        int[] userIds = new int[users.size()];
        int[] giftIds = new int[arr.size()];
        for (int i = 0; i < users.size(); i++) userIds[i] = users.get(i).getId();
        for (int i = 0; i < arr.size(); i++) giftIds[i] = arr.get(i).getId();
        getApiService().sendWoo(userId, sessionToken, userIds, giftIds, callback);
    }

    public void confirmPurchase(PurchasedProduct purchase, ApiCallback<ConfirmPurchaseResponse> callback) {
        getApiService().confirmPurchase(this.userId, sessionToken, purchase, callback);
    }

    public void getUserWoos(ApiCallback<GetUserWoosResponse> callback) {
        getApiService().getUserWoos(userId, sessionToken, callback);
    }

    public void getProducts(ApiCallback<GetProductsResponse> callback) {
        getApiService().getProducts(sessionToken, callback);
    }

    public void getWooDetail(long wooId, ApiCallback<GetWooDetailResponse> callback) {
        getApiService().getWooDetail(userId, sessionToken, wooId, callback);
    }

    public void getRoomDetail(long roomId, ApiCallback<GetRoomDetailResponse> callback) {
        getApiService().getRoomDetail(userId, sessionToken, roomId, callback);
    }

    public void submitRating(Rating rating, ApiCallback<Response> callback) {
        getJsonApiService().addUserRating(userId, sessionToken, rating, callback);
    }

    public void getUserLikes(ApiCallback<GetUserLikesResponse> callback) {
        getApiService().getUserLikes(userId, sessionToken, callback);
    }

    public void uploadPhoto(File photo, ApiCallback<UploadPhotoResponse> callback) {
        // The file is wrapped with the MIME type string "jpg" and sent as it is, with no resizing
        // or re-encoding here.
        TypedFile typedFile = new TypedFile("jpg", photo);
        getApiService().uploadPhoto(userId, sessionToken, typedFile, callback);
    }

    public void setProfilePhoto(File photo, ApiCallback<SetUserProfilePhotoResponse> callback) {
        TypedFile typedFile = new TypedFile("jpg", photo);
        getApiService().setUserProfilePhoto(userId, sessionToken, typedFile, callback);
    }

    public void updateUser(User user, ApiCallback<GetUserResponse> callback) {
        // Only the about text and getPhotosFallback() are taken from user; its other fields are
        // not sent, and the stored userId is used rather than the user object's id.
        getApiService().updateUser(userId, sessionToken, user.getAboutText(), user.getPhotosFallback(), callback);
    }

    public void deleteProfile(ApiCallback<SimpleMessageResponse> callback) {
        getApiService().deleteUser(userId, sessionToken, callback);
    }

    public void unlikePair(long mUserId, long mUserIdOfPair, ApiCallback<Response> callback) {
        // Both ids become strings in a two-element array; for example, 12 and 34 give {"12",
        // "34"}, sent alongside the signed-in user's id.
        String[] pairIds = {String.valueOf(mUserId), String.valueOf(mUserIdOfPair)};
        getApiService().dislikePairs(userId, sessionToken, pairIds, callback);
    }

    public void likePair(long mUserId, long mUserIdOfPair, ApiCallback<LikePairResponse> callback) {
        // Builds the pair the same way as unlikePair, but the result carries a LikePairResponse.
        String[] pairIds = {String.valueOf(mUserId), String.valueOf(mUserIdOfPair)};
        getApiService().likePairs(userId, sessionToken, pairIds, callback);
    }

    private JalraVikApi getApiService() {
        // Retries the build if the service is still null, for example when API_URL was missing
        // earlier; if it is still missing, null is returned and the request call that follows
        // throws NullPointerException.
        if (apiService == null)  {
            buildApiService();
        }
        return apiService;
    }

    private JalraVikApi getJsonApiService() {
        if (jsonApiService == null)  {
            buildJsonApiService();
        }
        return jsonApiService;
    }

}
