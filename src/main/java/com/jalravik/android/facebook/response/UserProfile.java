/*
 * Gson target for profile fields kept as raw strings: first and last name, email, gender and
 * birthday. getGender maps the stored text onto the Gender enum, and
 * PreferenceStore.saveUserProfile persists these values.
 */
package com.jalravik.android.facebook.response;

import com.google.gson.annotations.SerializedName;

public class UserProfile
{
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("gender")
    private String gender;
    @SerializedName("birthday")
    private String birthday;

    public String getFirstName()
    {
        return firstName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public String getEmail()
    {
        return email;
    }

    public Gender getGender()
    {
        // The match is case-sensitive: null, or any text other than exactly male or female, such
        // as "Male", maps to Gender.non.
        return (gender == null) ? Gender.non :
                gender.equals(Gender.male.toString()) ? Gender.male :
                        gender.equals(Gender.female.toString()) ? Gender.female : Gender.non;
    }

    public String getBirthday()
    {
        return birthday;
    }


}
