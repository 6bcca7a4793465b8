/*
 * A doubler reached by mobile number, built locally by filling inherited fields and sorted by
 * first name, ignoring case.
 */
package com.jalravik.android.model;

public class SmsDoubler extends Doubler implements Comparable {

  private String mMobileNo;

  public SmsDoubler(int id, String firstName, String mobile, String profilePicture) {
    // The int id is boxed into the Integer field.
    mId = id;
    mFirstName = firstName;
    mMobileNo = mobile;
    mProfilePicture = profilePicture;
  }

  public String getMobileNumber() {
    return mMobileNo;
  }

  @Override
  public int compareTo(Object o) {
    return mFirstName.compareToIgnoreCase(((SmsDoubler) o).getFirstName());
  }
}
