/*
 * Declares a package-private class with no fields or methods.
 */
package com.jalravik.android;

class Placeholder {
}
