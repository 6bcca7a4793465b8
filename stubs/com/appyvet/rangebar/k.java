/*
 * Stand-in for material-range-bar's RangeBar.OnRangeBarChangeListener under the obfuscated name
 * the code uses.
 */
package com.appyvet.rangebar;

public interface k {

    /** onRangeChangeListener(RangeBar, leftPinIndex, rightPinIndex, leftPinValue, rightPinValue). */
    void a(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
}
