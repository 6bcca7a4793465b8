/*
 * Stand-in for Glide's Priority (com.bumptech.glide.Priority). The loader stand-in loads each
 * request at once, so the priority changes nothing.
 */
package com.bumptech.glide;

public enum Priority {
    HIGH
}
