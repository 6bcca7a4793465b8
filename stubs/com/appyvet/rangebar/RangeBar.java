/*
 * Stand-in for material-range-bar's RangeBar (com.appyvet.rangebar): a bar of ticks from
 * tickStart to tickEnd every tickInterval (layout attributes of those names; 0 to 5 by 1 if not
 * given) with two pins the user drags. Each time the pins are set or moved the listener hears of
 * their indices and their values (the tick values as text, whole numbers without ".0").
 */
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float tickStart = 0;
    private float tickEnd = 5;
    private float tickInterval = 1;
    private int leftIndex;
    private int rightIndex;
    private boolean draggingLeft;
    private k listener;

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("tickStart".equals(name)) {
                tickStart = Float.parseFloat(attrs.getAttributeValue(i));
            } else if ("tickEnd".equals(name)) {
                tickEnd = Float.parseFloat(attrs.getAttributeValue(i));
            } else if ("tickInterval".equals(name)) {
                tickInterval = Float.parseFloat(attrs.getAttributeValue(i));
            }
        }
        rightIndex = tickCount() - 1;
        barPaint.setColor(Color.LTGRAY);
        barPaint.setStrokeWidth(4);
        pinPaint.setColor(Color.DKGRAY);
    }

    private int tickCount() {
        return (int) ((tickEnd - tickStart) / tickInterval) + 1;
    }

    private String value(int index) {
        float value = tickStart + index * tickInterval;
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    public void setOnRangeBarChangeListener(k listener) {
        this.listener = listener;
    }

    /** Sets the pins to the ticks of these values; throws if a value is off the bar. */
    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        int left = Math.round((leftPinValue - tickStart) / tickInterval);
        int right = Math.round((rightPinValue - tickStart) / tickInterval);
        if (left < 0 || right >= tickCount() || left > right) {
            throw new IllegalArgumentException("Pin values " + leftPinValue + ", " + rightPinValue
                    + " are not between " + tickStart + " and " + tickEnd);
        }
        setPins(left, right);
    }

    private void setPins(int left, int right) {
        leftIndex = left;
        rightIndex = right;
        invalidate();
        if (listener != null) {
            listener.a(this, leftIndex, rightIndex, value(leftIndex), value(rightIndex));
        }
    }

    private float x(int index) {
        int steps = Math.max(1, tickCount() - 1);
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * index / (float) steps;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(x(0), y, x(tickCount() - 1), y, barPaint);
        canvas.drawCircle(x(leftIndex), y, getHeight() / 4f, pinPaint);
        canvas.drawCircle(x(rightIndex), y, getHeight() / 4f, pinPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = 0;
        for (int i = 1; i < tickCount(); i++) {
            if (Math.abs(x(i) - event.getX()) < Math.abs(x(index) - event.getX())) {
                index = i;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            draggingLeft = Math.abs(x(leftIndex) - event.getX()) < Math.abs(x(rightIndex) - event.getX());
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            if (draggingLeft && index <= rightIndex && index != leftIndex) {
                setPins(index, rightIndex);
            } else if (!draggingLeft && index >= leftIndex && index != rightIndex) {
                setPins(leftIndex, index);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
