/*
 * Declares no fields, so deserializing into it keeps no values from the response.
 */
package com.jalravik.android.api.response;

public class GetUserFacebookFriendsResponse {
}
