/*
 * Sets willNotDraw back to true; ViewCapturer creates one only for surfaces whose flag it cleared.
 */
package com.lanviza.screenshot;

import android.view.View;

public class WillNotDrawRestorer implements Restorable {
    private View view;

    public WillNotDrawRestorer(View view){
        this.view = view;
    }

    @Override
    public void restore(){
        view.setWillNotDraw(true);
    }
}
