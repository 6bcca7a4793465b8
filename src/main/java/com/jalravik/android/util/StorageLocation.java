/*
 * Picks the directory for saved files: the app's files directory or the external storage root.
 */
package com.jalravik.android.util;

public enum StorageLocation {
    application, external
}
