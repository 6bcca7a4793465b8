/*
 * Stand-in for Glide's Priority (com.bumptech.glide.Priority) under the obfuscated name the code
 * uses.
 */
package com.b.a;

public enum j_2 {
    HIGH
}
