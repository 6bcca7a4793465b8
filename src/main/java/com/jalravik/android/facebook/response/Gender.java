/*
 * Gender as the Graph strings, with toInt coding male as 1, female as 2 and non as 0.
 */
package com.jalravik.android.facebook.response;

public enum Gender
{
    male("male"),
    female("female"),
    non("non");

    private final String value;

    Gender(String value)
    {
        this.value = value;
    }

    public int toInt()
    {
        // An enum's toString returns its constant name, so this compares value with "male" and
        // "female"; non, holding "non", falls through to 0.
        return (value.equals(male.toString())) ? 1 : (value.equals(female.toString())) ? 2 : 0;
    }
}
