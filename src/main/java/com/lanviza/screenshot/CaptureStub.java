/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanviza.screenshot;

public class CaptureStub {
}
