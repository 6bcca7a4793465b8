/*
 * A named list of long ids with no behaviour beyond ArrayList.
 */
package com.jalravik.android.model;

import java.util.ArrayList;

public class FacebookIdList extends ArrayList<Long> {}
