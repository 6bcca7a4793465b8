/*
 * Declares the server's HTTP endpoints as a Retrofit interface. Each method maps its annotated
 * arguments onto path segments, query parameters, multipart parts or a request body. Each method
 * returns void and hands its result to the trailing ApiCallback, converted into that callback's
 * type argument. Every method sends the access token as the access_token query parameter, and
 * methods typed ApiCallback<Response> get the raw HTTP response with no body conversion. Path
 * placeholders bind by their annotation name, so the parameter order in a signature need not
 * follow the order in the URL.
 */
package com.jalravik.android.api;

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
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.model.Message;
import com.jalravik.android.model.Rating;
import com.jalravik.android.model.UserSettings;
import com.jalravik.android.model.product.PurchasedProduct;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface JalraVikApi {

    // ////////////////////////////////////////////////
    // Misc
    // ////////////////////////////////////////////////
    @GET("/api/login")
    void loginWithToken(@Query("access_token") String accessToken, ApiCallback<LoginResponse> cb);

    /**
     * The read message ids travel together as one string in the text part, not as an array.
     */
    @Multipart
    @POST("/api/user/{userId}/{roomId}/remove-read-messages")
    void removeReadMessages(@Path("userId") long userId, @Query("access_token") String accessToken, @Path("roomId") long roomId, @Part("text") String readMessagesIdString, ApiCallback<SimpleMessageResponse> cb);

    /**
     * Sends the card id as a multipart part named feedCardId rather than in the path, and leaves
     * the reply unconverted.
     */
    @Multipart
    @POST("/api/user/{userId}/feed-cards/open-card-count")
    void openFeedCard(@Path("userId") long userId, @Query("access_token") String accessToken, @Part("feedCardId") int cardId, ApiCallback<Response> cb);

    // ////////////////////////////////////////////////
    // Rooms
    // ////////////////////////////////////////////////
    @GET("/api/room/{roomId}/show")
    void getRoomMessages(@Query("access_token") String accessToken, @Path("roomId") long roomId, @Query("messagesFrom") String messagesFromTime, ApiCallback<List<Message>> callback);

    /**
     * Deletion uses GET with the room id in the path and no body.
     */
    @GET("/api/room/{roomId}/delete")
    void deleteRoom(@Query("access_token") String accessToken, @Path("roomId") long roomId, ApiCallback<Response> cb);

    /**
     * Reads one room of the given user; the result class exposes it as a Chatroom.
     */
    @GET("/api/user/{userId}/rooms/{roomId}")
    void getRoomDetail(@Path("userId") long userId, @Query("access_token") String accessToken, @Path("roomId") long roomId, ApiCallback<GetRoomDetailResponse> cb);

    /**
     * Lists the user's chatrooms; the reply wraps them as DoublerMatch entries under data.
     */
    @GET("/api/user/{userId}/chatrooms")
    void getChatrooms(@Path("userId") long userId, @Query("access_token") String accessToken, ApiCallback<GetMatchesResponse> cb);

    /**
     * The URL puts roomId before userId, the reverse of the parameter order; the message body goes
     * as the text part.
     */
    @Multipart
    @POST("/api/room/{roomId}/user/{userId}/add-message")
    void addRoomMessage(@Path("userId") long userId, @Query("access_token") String accessToken, @Path("roomId") long roomId, @Part("text") String text, ApiCallback<SendMessageResponse> cb);

    /**
     * Unlike the other room calls, userId is a multipart part here, not a path segment, because
     * the URL holds only roomId.
     */
    @Multipart
    @POST("/api/room/{roomId}/seen")
    void markRoomSeen(@Part("userId") long userId, @Query("access_token") String accessToken, @Path("roomId") long roomId, ApiCallback<Response> callback);

    // ////////////////////////////////////////////////
    // User
    // ////////////////////////////////////////////////
    @GET("/api/user/{userId}/search")
    void searchUsers(@Path("userId") long userId, @Query("access_token") String accessToken, @Query("page") int page, ApiCallback<SearchResponse> callback);

    /**
     * Same endpoint as searchUsers plus a spotlightPair query; page is a primitive int, so both
     * calls always send it.
     */
    @GET("/api/user/{userId}/search")
    void searchSpotlightPairs(@Path("userId") long userId, @Query("access_token") String accessToken, @Query("page") int page, @Query("spotlightPair") String spotlightPairsEnabled, ApiCallback<SearchResponse> callback);

    /**
     * The settings object is serialized as the request body by the adapter's converter, not sent
     * as form parts.
     */
    @POST("/api/user/{userId}/settings")
    void updateUserSettings(@Path("userId") long userId, @Query("access_token") String accessToken, @Body UserSettings userSettings, ApiCallback<SimpleMessageResponse> callback);

    /**
     * Posts the purchase record as the body; the reply carries the resulting credit count.
     */
    @POST("/api/user/{userId}/purchases")
    void confirmPurchase(@Path("userId") long userId, @Query("access_token") String accessToken, @Body PurchasedProduct purchasedProduct, ApiCallback<ConfirmPurchaseResponse> callback);

    /**
     * The reply body maps straight onto UserSettings with no wrapper object.
     */
    @GET("/api/user/{userId}/settings")
    void getUserSettings(@Path("userId") long userId, @Query("access_token") String accessToken, ApiCallback<UserSettings> callback);

    /**
     * Both id arrays go as multipart parts. Because they are neither strings nor files, the
     * adapter's converter encodes them.
     */
    @Multipart
    @POST("/api/user/{userId}/woos")
    void sendWoo(@Path("userId") long userId, @Query("access_token") String accessToken, @Part("doublers") int[] doublersIds, @Part("pair") int[] pairIds, ApiCallback<SendWooResponse> callback);

    @GET("/api/user/{userId}/woos")
    void getUserWoos(@Path("userId") long userId, @Query("access_token") String accessToken, ApiCallback<GetUserWoosResponse> callback);

    /**
     * The woo id sits in the path after the user id.
     */
    @GET("/api/user/{userId}/woos/{wooId}")
    void getWooDetail(@Path("userId") long userId, @Query("access_token") String accessToken, @Path("wooId") long wooId, ApiCallback<GetWooDetailResponse> callback);

    @GET("/api/user/{userId}/likes")
    void getUserLikes(@Path("userId") long userId, @Query("access_token") String accessToken, ApiCallback<GetUserLikesResponse> callback);

    @GET("/api/products")
    void getProducts(@Query("access_token") String accessToken, ApiCallback<GetProductsResponse> callback);

    @GET("/api/user/{userId}/doublers")
    void getDoublers(@Path("userId") long userId, @Query("access_token") String accessToken, ApiCallback<GetDoublersResponse> callback);

    @GET("/api/user/{userId}/requests")
    void getDoublerRequests(@Path("userId") long userId, @Query("access_token") String accessToken, ApiCallback<GetDoublerRequestsResponse> callback);

    /**
     * Pair ids are sent as a String array in one pairIds part; the reply says whether chats were
     * created.
     */
    @Multipart
    @POST("/api/user/{userId}/like")
    void likePairs(@Path("userId") long userId, @Query("access_token") String accessToken, @Part("pairIds") String[] pairIds, ApiCallback<LikePairResponse> callback);

    /**
     * Same shape as likePairs, but the reply is left unconverted.
     */
    @Multipart
    @POST("/api/user/{userId}/dislike")
    void dislikePairs(@Path("userId") long userId, @Query("access_token") String accessToken, @Part("pairIds") String[] pairIds, ApiCallback<Response> callback);

    /**
     * Same endpoint as loginWithToken with doubleUp and referedBy added; both are primitives, so
     * they can never be left out of the query.
     */
    @GET("/api/login")
    void login(@Query("access_token") String accessToken, @Query("doubleUp") int doubleUp, @Query("referedBy") long referedBy, ApiCallback<LoginResponse> cb);

    /**
     * Sends the image as a file part; the reply gives the stored URL and photo id.
     */
    @Multipart
    @POST("/api/user/{userId}/photos")
    void uploadPhoto(@Path("userId") long userId, @Query("access_token") String accessToken, @Part("photo") TypedFile photo, ApiCallback<UploadPhotoResponse> cb);

    /**
     * The doubler id is a path segment after the user id; deletion goes over GET.
     */
    @GET("/api/user/{userId}/doubler/{doublerId}/delete")
    void deleteDoubler(@Path("userId") long userId, @Path("doublerId") long doublerId, @Query("access_token") String accessToken, ApiCallback<SimpleMessageResponse> callback);

    @GET("/api/request/send/{userId}/{doublerUserId}")
    void sendDoublerRequest(@Path("userId") long userId, @Query("access_token") String access_token, @Path("doublerUserId") long doublerUserId, ApiCallback<SimpleMessageResponse> callback);

    /**
     * Retrofit rejects a multipart request with no parts, so this call carries an extra empty part
     * alongside the two path ids; doublerId is an int here.
     */
    @Multipart
    @POST("/api/request/block/{userId}/{doublerId}")
    void blockDoubler(@Path("userId") long userId, @Query("access_token") String access_token, @Path("doublerId") int doublerId, @Part("empty") String empty, ApiCallback<SimpleMessageResponse> callback);

    /**
     * The placeholders are senderId and receiverId while the Java parameters are userId and
     * doublerUserId; binding follows the annotations. The sender id is an int and the receiver id
     * a long.
     */
    @GET("/api/request/decline/{senderId}/{receiverId}")
    void declineDoublerRequest(@Path("senderId") int userId, @Path("receiverId") long doublerUserId, @Query("access_token") String access_token, ApiCallback<DoublerRequestCallback> callback);

    /**
     * Mirrors declineDoublerRequest with the accept path and the same reply type.
     */
    @GET("/api/request/accept/{senderId}/{receiverId}")
    void acceptDoublerRequest(@Path("senderId") int userId, @Path("receiverId") long doublerUserId, @Query("access_token") String access_token, ApiCallback<DoublerRequestCallback> callback);

    /**
     * Posts a Rating as the JSON body; the reply is unconverted.
     */
    @POST("/api/user/{userId}/rating")
    void addUserRating(@Path("userId") long userId, @Query("access_token") String accessToken, @Body Rating rating, ApiCallback<Response> cb);

    /**
     * Posts to the bare user URL with a file part named profilePictureFile; the reply returns the
     * updated user.
     */
    @Multipart
    @POST("/api/user/{userId}")
    void setUserProfilePhoto(@Path("userId") long userId, @Query("access_token") String accessToken, @Part("profilePictureFile") TypedFile photo, ApiCallback<SetUserProfilePhotoResponse> cb);

    @GET("/api/user/{id}")
    void getUser(@Path("id") long userId, @Query("access_token") String accessToken, ApiCallback<GetUserResponse> cb);

    /**
     * Account deletion is a GET on the user URL.
     */
    @GET("/api/user/{id}/delete")
    void deleteUser(@Path("id") long userId, @Query("access_token") String accessToken, ApiCallback<SimpleMessageResponse> cb);

    /**
     * The parts are named lon then lat and take longitude then latitude, so swapping the two
     * arguments would silently swap the coordinates.
     */
    @Multipart
    @POST("/api/user/{userId}/set-location")
    void setUserLocation(@Path("userId") long userId, @Query("access_token") String accessToken, @Part("lon") double longitude, @Part("lat") double latitude, ApiCallback<SetUserLocationResponse> cb);

    @Multipart
    @POST("/api/user/{userId}/set-device-id")
    void setDeviceId(@Path("userId") long userId, @Query("access_token") String accessToken, @Part("deviceId") String deviceId, ApiCallback<SimpleMessageResponse> cb);

    /**
     * The photo URL list goes as one part through the converter, like the woo id arrays; the reply
     * carries the updated user.
     */
    @Multipart
    @POST("/api/user/{userId}/update")
    void updateUser(@Path("userId") long userId, @Query("access_token") String access_token, @Part("aboutText") String aboutText, @Part("photos") List<String> photoUrlStrings, ApiCallback<GetUserResponse> callback);

    /**
     * This is a multipart POST because the id array goes in a part; the reply groups users into
     * friends, doublers and requests.
     */
    @Multipart
    @POST("/api/user/{userId}/invitable")
    void getInvitableUsers(@Path("userId") long userId, @Query("access_token") String accessToken, @Part("ids") long[] ids, ApiCallback<GetInvitableResponse> callback);
}
