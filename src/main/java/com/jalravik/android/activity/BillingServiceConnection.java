/*
 * Connection for the store's billing service that writes the activity's billingService field. It
 * converts the binder on connect and sets the field to null on disconnect, so readers must check
 * for null.
 */
package com.jalravik.android.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class BillingServiceConnection implements ServiceConnection {
	final BaseBillingActivity	activity;

	BillingServiceConnection(BaseBillingActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.billingService = null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.billingService = com.a.a.a.b_2.a(service);
	}
}
