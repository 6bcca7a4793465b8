/*
 * Persists settings and user state in the default SharedPreferences behind a lazily created
 * singleton. Callers get it with getInstance and must call withContext before any accessor,
 * because every method passes the stored static context to the private put and get helpers. Each
 * setter opens an editor and calls apply, so later reads see the value at once while the disk
 * write completes in the background. Unset keys read as null strings, false booleans and 0 for
 * ints and longs.
 */
package com.jalravik.android.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalravik.android.facebook.response.UserProfile;
import com.jalravik.android.model.User;

public class PreferenceStore
{
    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static PreferenceStore instance = null;
    /**
     * Static, so the context set last by withContext serves every call until it is replaced;
     * nothing in this class clears it.
     */
    private static Context context;

    public static PreferenceStore getInstance()
    {
        if (instance == null)
            instance = new PreferenceStore();
        return instance;
    }

    /**
     * Returns this so the calls chain, for example getInstance().withContext(ctx).isLoggedIn().
     */
    public PreferenceStore withContext(Context context)
    {
        PreferenceStore.context = context;
        return this;
    }

    public void setFacebookTokenExpiry(long expiry)
    {
        putLong(context, "facebook_token_expiry", expiry);
    }

    /**
     * Writes 0, the same value getLong returns for a key that was never set.
     */
    public void clearFacebookTokenExpiry()
    {
        putLong(context, "facebook_token_expiry", 0);
    }

    /**
     * Reads false until setLoggedIn(true) has run, since a missing boolean defaults to false.
     */
    public boolean isLoggedIn()
    {
        return getBoolean(context, "user_is_logged_in");
    }

    public void setLoggedIn(boolean loggedIn)
    {
        putBoolean(context, "user_is_logged_in", loggedIn);
    }

    public long getUserId()
    {
        return getLong(context, "user_id");
    }

    public void setUserId(long userId)
    {
        putLong(context, "user_id", userId);
    }

    /**
     * Writes eight keys from a User, putting credits into woo_balance and deriving
     * user_has_doubler from the count, e.g. count 2 stores true and 0 stores false. Names and
     * gender share keys with saveUserProfile, so whichever of the two runs later wins.
     */
    public void saveUser(User user)
    {
        putString(context, "user_first_name", user.getFirstName());
        putString(context, "user_last_name", user.getLastName());
        putString(context, "user_profile_pic_url", user.getProfilePicture());
        putLong(context, "user_facebook_id", user.getFacebookId());
        putInt(context, "user_gender", user.getGender().value);
        putInt(context, "woo_balance", user.getCredits());
        putInt(context, "user_doubler_count", user.getDoublerCount());
        putBoolean(context, "user_has_doubler", user.getDoublerCount() > 0);
    }

    /**
     * Overwrites the same key that saveUser fills from User.getProfilePicture.
     */
    public void setProfilePicUrl(String profilePicUrl)
    {
        putString(context, "user_profile_pic_url", profilePicUrl);
    }

    /**
     * Gender goes through Gender.toInt, so male stores 1, female 2 and anything else 0; email and
     * birthday are stored as the profile's raw strings.
     */
    public void saveUserProfile(UserProfile profile)
    {
        putString(context, "user_first_name", profile.getFirstName());
        putString(context, "user_last_name", profile.getLastName());
        putInt(context, "user_gender", profile.getGender().toInt());
        putString(context, "user_email", profile.getEmail());
        putString(context, "user_birthday", profile.getBirthday());
    }

    public void setSearchGender(int position)
    {
        putInt(context, "user_search_gender", position);
    }

    public String getUserFirstName()
    {
        return getString(context, "user_first_name");
    }

    public String getUserEmail()
    {
        return getString(context, "user_email");
    }

    /**
     * Decodes the stored int with User.Gender.fromInt; an unset key passes 0.
     */
    public User.Gender getUserGender()
    {
        return User.Gender.fromInt(getInt(context, "user_gender"));
    }

    /**
     * Stores the given int unchecked, overwriting whatever saveUser or saveUserProfile wrote.
     */
    public void setUserGender(int position)
    {
        putInt(context, "user_gender", position);
    }

    public User.Gender getSearchGender()
    {
        return User.Gender.fromInt(getInt(context, "user_search_gender"));
    }

    public int getWooBalance()
    {
        return getInt(context, "woo_balance");
    }

    public void setWooBalance(int balance)
    {
        putInt(context, "woo_balance", balance);
    }

    public String getProfilePicUrl()
    {
        return getString(context, "user_profile_pic_url");
    }

    /**
     * The two mock-location flags use separate keys, so both can be true at once; this class does
     * not check one against the other.
     */
    public boolean isMockLocationLondon()
    {
        return getBoolean(context, "mock_location_london");
    }

    public boolean isMockLocationNyc()
    {
        return getBoolean(context, "mock_location_nyc");
    }

    public long getUserFacebookId()
    {
        return getLong(context, "user_facebook_id");
    }

    public void setMockLocationLondon(boolean mock)
    {
        putBoolean(context, "mock_location_london", mock);
    }

    public void setMockLocationNyc(boolean mock)
    {
        putBoolean(context, "mock_location_nyc", mock);
    }

    public void setSentToken(boolean sent)
    {
        putBoolean(context, "sent_token", sent);
    }

    public int getDoublerCount()
    {
        return getInt(context, "user_doubler_count");
    }

    public void setDoublerCount(int size)
    {
        putInt(context, "user_doubler_count", size);
    }

    /**
     * Reads the current count, 0 if unset, and writes it back plus one, e.g. 2 becomes 3.
     */
    public void incrementDoublerCount()
    {
        putInt(context, "user_doubler_count", getDoublerCount() + 1);
    }

    /**
     * No lower bound applies: from 0 it stores -1, which hasDoubler reports as false.
     */
    public void decrementDoublerCount()
    {
        putInt(context, "user_doubler_count", getDoublerCount() - 1);
    }

    /**
     * Reads the count key, not the user_has_doubler flag that saveUser writes, so setDoublerCount
     * and the increment and decrement methods change the result directly.
     */
    public boolean hasDoubler()
    {
        return getInt(context, "user_doubler_count") > 0;
    }

    // Always enabled, regardless of the stored flag
    public boolean isEnabled()
    {
        return true;
    }

    public void setAnalyticsEnabled(boolean enabled)
    {
        putBoolean(context, "analytics_enabled", enabled);
    }

    /**
     * Each instruction flag below has its own key and reads false until its setter stores true.
     */
    public boolean isSwipeLeftShown()
    {
        return getBoolean(context, "instruction_swipe_left_shown");
    }

    public void setSwipeLeftShown(boolean shown)
    {
        putBoolean(context, "instruction_swipe_left_shown", shown);
    }

    public boolean isSwipeRightShown()
    {
        return getBoolean(context, "instruction_swipe_right_shown");
    }

    public void setSwipeRightShown(boolean shown)
    {
        putBoolean(context, "instruction_swipe_right_shown", shown);
    }

    public boolean isDislikeClickShown()
    {
        return getBoolean(context, "instruction_dislike_click_shown");
    }

    public void setDislikeClickShown(boolean shown)
    {
        putBoolean(context, "instruction_dislike_click_shown", shown);
    }

    public boolean isLikeClickShown()
    {
        return getBoolean(context, "instruction_like_click_shown");
    }

    public void setLikeClickShown(boolean shown)
    {
        putBoolean(context, "instruction_like_click_shown", shown);
    }

    public boolean isWooShown()
    {
        return getBoolean(context, "instruction_woo_shown");
    }

    public void setWooShown(boolean shown)
    {
        putBoolean(context, "instruction_woo_shown", shown);
    }

    /**
     * Reads false while the preferences hold no value for this key, until setFirstRun(true) is
     * called.
     */
    public boolean isFirstRun()
    {
        return getBoolean(context, "is_first_run");
    }

    public void setFirstRun(boolean firstRun)
    {
        putBoolean(context, "is_first_run", firstRun);
    }

    /**
     * The key is the prefix plus the other user's id, e.g. id 42 gives chat_room_exit_+42, so each
     * conversation keeps its own value.
     */
    public void setChatRoomExit(long userOtherId, long lastMessage)
    {
        putLong(context, "chat_room_exit_+" + userOtherId, lastMessage);
    }

    /**
     * Returns 0 for a conversation never recorded.
     */
    public long getChatRoomExit(long userOtherId)
    {
        return getLong(context, "chat_room_exit_+" + userOtherId);
    }

    public String getReferralLink()
    {
        return getString(context, "unique_referral_link");
    }

    public void setReferralLink(String referralLink)
    {
        putString(context, "unique_referral_link", referralLink);
    }

    /**
     * Each version has its own key, e.g. version 7 reads user_has_rated_version_7; the annotation
     * silences the lint warning about String.format without a Locale.
     */
    @SuppressLint("DefaultLocale")
    public boolean hasRatedVersion(int version)
    {
        return getBoolean(context, String.format("user_has_rated_version_%1$d", version));
    }

    @SuppressLint("DefaultLocale")
    public void setRatedVersion(int version)
    {
        // Only ever stores true; in this class only clearAll removes a rated-version key.
        putBoolean(context, String.format("user_has_rated_version_%1$d", version), true);
    }

    /**
     * Fetches the default preferences for the context on each call instead of caching them.
     */
    private static void putString(Context context, String key, String value)
    {
        final SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefsEditor.putString(key, value);
        prefsEditor.apply();
    }

    private static String getString(Context context, String key)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    private static void putBoolean(Context context, String key, Boolean value)
    {
        final SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefsEditor.putBoolean(key, value);
        prefsEditor.apply();
    }

    /**
     * Returns false for a missing key; the boxed result unboxes in the boolean getters.
     */
    private static Boolean getBoolean(Context context, String key)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    private static void putLong(Context context, String key, long value)
    {
        final SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefsEditor.putLong(key, value);
        prefsEditor.apply();
    }

    private static long getLong(Context context, String key)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, 0);
    }

    private static void putInt(Context context, String key, int value)
    {
        final SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefsEditor.putInt(key, value);
        prefsEditor.apply();
    }

    private static int getInt(Context context, String key)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    /**
     * Removes every key in the default preferences file, including keys this class never writes,
     * and leaves the singleton and its context in place.
     */
    public void clearAll()
    {
        final SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefsEditor.clear();
        prefsEditor.apply();
    }
}
