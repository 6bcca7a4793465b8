/*
 * The reply is a top-level JSON array, parsed directly into this Doubler list.
 */
package com.jalravik.android.api.response;

import com.jalravik.android.model.Doubler;

import java.util.ArrayList;

public class GetDoublersResponse extends ArrayList<Doubler> {
}
