/*
 * Models a user read from JSON by Gson, with profile data, photos, doublers and counts. Most
 * fields have only getters; the private setters serve the tempUser factories, which build a
 * partial user locally. Gender is stored as an int and turned into the Gender enum when read.
 * clone makes a shallow field copy through Object.clone.
 */
package com.jalravik.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class User implements Serializable, Cloneable {
  /**
   * Boxed, so getId returns null when no id was set.
   */
  @SerializedName("id")
  protected Integer mId;

  @SerializedName("facebookId")
  private long mFacebookId;

  @SerializedName("firstName")
  protected String mFirstName;

  @SerializedName("lastName")
  protected String mLastName;

  @SerializedName("birthday")
  private String mBirthday;

  @SerializedName("gender")
  private int mGender;

  @SerializedName("profilePicture")
  protected String mProfilePicture;

  @SerializedName("createdAt")
  private String mCreatedAt;

  @SerializedName("updatedAt")
  private String mUpdatedAt;

  @SerializedName("lastLoginDate")
  private String mLastLoginDate;

  @SerializedName("credits")
  private int mCredits;

  @SerializedName("aboutText")
  private String mAboutText;

  /**
   * Starts empty so size checks work on a user built with new, as tempUser does.
   */
  @SerializedName("photos")
  private List<String> mPhotos = new ArrayList<>();

  @SerializedName("doublers")
  private List<User> mDoublers;

  @SerializedName("age")
  private int mAge;

  @SerializedName("distance")
  private long mDistance;

  @SerializedName("doublerCount")
  private int mDoublerCount;

  /**
   * Sets only id, first name and picture; every other field keeps its default of zero or null.
   */
  public static User tempUser(int id, String firstName, String profilePictureURL) {
    final User user = new User();
    user.setId(id);
    user.setFirstName(firstName);
    user.setProfilePictureUrl(profilePictureURL);
    return user;
  }

  public static User tempUser(
      int id, String firstName, String profilePictureURL, String gender) {
    final User user = tempUser(id, firstName, profilePictureURL);
    user.setGender(gender);
    return user;
  }

  public Integer getId() {
    return mId;
  }

  private void setId(int id) {
    mId = id;
  }

  public long getFacebookId() {
    return mFacebookId;
  }

  public String getFirstName() {
    return mFirstName;
  }

  private void setFirstName(String firstName) {
    mFirstName = firstName;
  }

  public String getLastName() {
    return mLastName;
  }

  public String getBirthday() {
    return mBirthday;
  }

  public Gender getGender() {
    return Gender.fromInt(mGender);
  }

  public enum Gender {
    Nondescript(0),
    Male(1),
    Female(2),
    Both(3);

    public final int value;

    Gender(int value) {
      this.value = value;
    }

    /**
     * Maps 0 to 3 to their constants and any other number to Nondescript, so 7 gives Nondescript.
     */
    public static Gender fromInt(int value) {
      Gender gender;
      switch (value) {
        case 0:
          gender = Nondescript;
          break;
        case 1:
          gender = Male;
          break;
        case 2:
          gender = Female;
          break;
        case 3:
          gender = Both;
          break;
        default:
          gender = Nondescript;
      }
      return gender;
    }
  }

  /**
   * Capitalises the first letter and looks the constant up by name, so "female" gives Female and
   * stores 2. An unknown name throws IllegalArgumentException, and an empty string throws
   * StringIndexOutOfBoundsException.
   */
  private void setGender(String gender) {
    mGender = Gender.valueOf(
        gender.substring(0, 1).toUpperCase()
            + gender.substring(1)).value;
  }

  public String getProfilePicture() {
    return mProfilePicture;
  }

  private void setProfilePictureUrl(String profilePicture) {
    mProfilePicture = profilePicture;
  }

  public String getCreatedAt() {
    return mCreatedAt;
  }

  public String getUpdatedAt() {
    return mUpdatedAt;
  }

  public String getLastLoginDate() {
    return mLastLoginDate;
  }

  public String getAboutText() {
    return mAboutText;
  }

  /**
   * Adds the profile picture to the stored list when the list is empty, so later getPhotos calls
   * also see it, and a second call adds nothing.
   */
  public List<String> getPhotosFallback() {
    if (mPhotos.size() == 0) {
      mPhotos.add(getProfilePicture());
    }

    return mPhotos;
  }

  public List<String> getPhotos() {
    return mPhotos;
  }

  public List<User> getDoublers() {
    return mDoublers;
  }

  public int getAge() {
    return mAge;
  }

  public void setAboutText(String aboutText) {
    mAboutText = aboutText;
  }

  public long getDistance() {
    return mDistance;
  }

  public int getCredits() {
    return mCredits;
  }

  public int getDoublerCount() {
    return mDoublerCount;
  }

  /**
   * Object.clone copies fields one level deep, so the clone shares the photo and doubler lists
   * with the original.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }
}
