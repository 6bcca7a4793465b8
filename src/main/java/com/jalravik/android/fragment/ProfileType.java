/*
 * Enumerates the profile kinds, each carrying an int value, and maps ints back to constants
 * through fromValue.
 */
package com.jalravik.android.fragment;

/**
 * The three types of profiles we may encounter.
 */

public enum ProfileType {

  invalid(-1),

  singleUser(0),

  doublerProfile(1),

  pairProfile(2);

  public final int value;

  ProfileType(int value) {
    this.value = value;
  }

  public static ProfileType fromValue(int value) {
    ProfileType type;

    switch (value) {
      case 0 :
        type = singleUser;
        break;
      case 1 :
        type = doublerProfile;
        break;
      case 2 :
        type = pairProfile;
        break;
      // Any other int, including -1 and 3, yields invalid. For example, fromValue(1) gives
      // doublerProfile.
      default :
        type = invalid;
    }

    return type;
  }
}
