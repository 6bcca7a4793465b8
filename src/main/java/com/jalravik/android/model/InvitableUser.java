/*
 * A doubler tagged with how it can be invited; the tag has no JSON key and is set only through the
 * setter.
 */
package com.jalravik.android.model;

public class InvitableUser extends Doubler implements Comparable {

  private InvitableType mInvitableType;

  public InvitableType getInvitableType() {
    return mInvitableType;
  }

  public void setInvitableType(InvitableType invitableType) {
    mInvitableType = invitableType;
  }

  @Override
  public int compareTo(Object o) {
    // Orders by first name, ignoring case; an argument of another type makes the cast throw.
    return mFirstName.compareToIgnoreCase(((InvitableUser)o).getFirstName());
  }

  public enum InvitableType {
    friend, doubler, request;
  }
}
