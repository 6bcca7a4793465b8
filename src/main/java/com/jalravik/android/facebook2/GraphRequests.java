/*
 * Builds GET Graph requests for the current user's friends or likes, profile, albums, album photos
 * and photos. Each method fills a Bundle with the fields to return and, where used, a limit or an
 * "after" paging cursor. It then builds the path and wraps the caller's listener in the matching
 * callback class, which parses the reply. Each request is built with AccessToken.a() and ay.GET,
 * and then j() is called on it. The listener is reached only through that callback.
 */
package com.jalravik.android.facebook2;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.ay;
import com.jalravik.android.facebook.ConnectionType;

public class GraphRequests {

    public static void fetchFriends(ConnectionType connection, FriendsListener listener) {
        Bundle params = new Bundle();
        params.putString("fields", "id,name,picture");
        params.putInt("limit", 5000);
        // edgePathFor returns a pattern whose %1$s is filled with "me", so friends gives
        // "/me/friends" and likes gives "/me/likes". Any other type gives an empty pattern and so
        // an empty path.
        String endPath = String.format(edgePathFor(connection), "me");
        GraphRequest request = new GraphRequest(AccessToken.a(), endPath, params, ay.GET, new FriendsCallback(listener));
        request.j();
    }

    public static void fetchProfile(ProfileListener listener) {
        Bundle params = new Bundle();
        params.putString("fields", "id,first_name,last_name,email,gender,birthday");
        String endPath = String.format("/me");
        GraphRequest request = new GraphRequest(AccessToken.a(), endPath, params, ay.GET, new ProfileCallback(listener));
        request.j();
    }

    public static void fetchAlbums(AlbumsListener listener) {
        Bundle params = new Bundle();
        params.putString("fields", "picture, name");
        params.putInt("limit", 5000);
        String endPath = String.format("/me/albums");
        GraphRequest request = new GraphRequest(AccessToken.a(), endPath, params, ay.GET, new AlbumsCallback(listener));
        request.j();
    }

    public static void fetchAlbumPhotos(AlbumPhotosListener listener, long albumId, String cursor) {
        Bundle params = new Bundle();
        params.putString("fields", "picture,images");
        // A null cursor asks for the first page. Otherwise the next cursor handed to
        // AlbumPhotosListener for the previous page is sent as "after".
        if (cursor != null) {
            params.putString("after", cursor);
        }
        // The album id is written in decimal, so 123 gives "/123/photos".
        String endPath = String.format("/%1$s/photos", albumId);
        GraphRequest request = new GraphRequest(AccessToken.a(), endPath, params, ay.GET, new AlbumPhotosCallback(listener));
        request.j();
    }

    public static void fetchPhotos(PhotosListener listener, PhotoType type, String cursor) {
        Bundle params = new Bundle();
        // The type is sent by its constant name, so PhotoType.tagged becomes "tagged".
        params.putString("type", type.toString());
        params.putString("fields", "images,id,name,picture");
        // The paging works as in fetchAlbumPhotos, with the cursor coming from
        // PhotosListener.onPhotosLoaded.
        if (cursor != null) {
            params.putString("after", cursor);
        }
        String endPath = String.format("/me/photos");
        GraphRequest request = new GraphRequest(AccessToken.a(), endPath, params, ay.GET, new UserPhotosCallback(listener));
        request.j();
    }

    /**
     * Maps a connection type to a path pattern with one %1$s slot for the user. Only friends and
     * likes have a pattern.
     */
    private static String edgePathFor(ConnectionType connection) {
        if (connection.equals(ConnectionType.friends)) {
            return "/%1$s/friends";
        }
        if (connection.equals(ConnectionType.likes)) {
            return "/%1$s/likes";
        }
        return "";
    }

}
