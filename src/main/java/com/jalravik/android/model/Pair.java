/*
 * A list of users read as a pair; the getters throw when index 0 or 1 is missing.
 */
package com.jalravik.android.model;

import java.util.ArrayList;

public class Pair extends ArrayList<User> {
  public User getFirstUser() {
    return get(0);
  }

  public User getSecondUser() {
    return get(1);
  }
}
