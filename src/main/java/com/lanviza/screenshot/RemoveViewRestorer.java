/*
 * Undoes an inserted overlay by detaching it from its current parent, which must still be a
 * ViewGroup when restore runs.
 */
package com.lanviza.screenshot;

import android.view.View;
import android.view.ViewGroup;

public class RemoveViewRestorer implements Restorable {
    private View view;

    public RemoveViewRestorer(View view){
        this.view = view;
    }

    @Override
    public void restore(){
        ( (ViewGroup) view.getParent()).removeView(view);
    }
}
