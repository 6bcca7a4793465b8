/*
 * Stand-in for Otto's Bus (com.squareup.otto.Bus) under the obfuscated name the code uses. It is
 * Otto's real Bus (com.squareup:otto), told to look for the obfuscated @Subscribe (l); d(Object) is
 * the obfuscated name of post.
 */
package com.e.a;

import com.squareup.otto.AnnotatedBus;

public class b_2 extends AnnotatedBus {

    public b_2() {
        super(l.class);
    }

    public void d(Object event) {
        post(event);
    }
}
