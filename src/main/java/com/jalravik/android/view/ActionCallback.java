/*
 * Callback contract with a single no-argument, no-result method, onAction.
 */
package com.jalravik.android.view;

public interface ActionCallback {
	public void onAction();
}
