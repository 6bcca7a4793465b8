/*
 * Declares a final class that has no fields or methods.
 */
package com.jalravik.android;

public final class Constants {
}
