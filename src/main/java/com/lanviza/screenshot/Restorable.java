package com.lanviza.screenshot;

/**
 * A single-method contract for undoing one temporary view change after a capture.
 */
public interface Restorable {
    void restore();
}
