/*
 * Snapshots a view's alpha when constructed and writes that same value back on restore, undoing a
 * temporary alpha change such as hiding a view with 0.
 */
package com.lanviza.screenshot;

import android.annotation.SuppressLint;
import android.view.View;

/*
* restores the current alpha property
* of the given view.
* */
public class AlphaRestorer implements Restorable {
    @SuppressLint("NewApi")
    private float alpha;
    private View view;
    @SuppressLint("NewApi")
    public AlphaRestorer(View view){
        this.view = view;
        alpha = view.getAlpha();
    }

    @Override
    @SuppressLint("NewApi")
    public void restore(){
        view.setAlpha(alpha);
    }
}
