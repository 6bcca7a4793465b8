/*
 * Declares a public interface with no methods; CardAdapter takes one in its constructor.
 */
package com.jalravik.android.adapter;

public interface CardListener {
}
