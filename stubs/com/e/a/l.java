/*
 * Stand-in for Otto's @Subscribe (com.squareup.otto.Subscribe) under the obfuscated name the code
 * uses. The bus stand-in (b_2) hands registration on to Otto's own Bus, which finds these methods.
 */
package com.e.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface l {
}
