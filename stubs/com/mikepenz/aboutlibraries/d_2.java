/*
 * Stand-in for AboutLibraries' Libs.ActivityStyle under the obfuscated name the code uses.
 */
package com.mikepenz.aboutlibraries;

public enum d_2 {
    LIGHT,
    LIGHT_DARK_TOOLBAR
}
