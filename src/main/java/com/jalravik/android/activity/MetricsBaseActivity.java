/*
 * Activity base holding a protected metricsTracker for subclasses. Its onCreate adds nothing
 * beyond the superclass.
 */
package com.jalravik.android.activity;

import android.os.Bundle;

import com.mixpanel.android.mpmetrics.bs;

public class MetricsBaseActivity extends android.support.v7.app.AppCompatActivity {

	protected bs<String>	metricsTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
