/*
 * Connection for PurchaseLoaderService that stores the binder on the activity before calling
 * onPurchaseLoaderConnected, so the hook can already use it. It clears the binder on disconnect.
 * The cast works only for a local PurchaseLoaderBinder, meaning a service in the app's own
 * process.
 */
package com.jalravik.android.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.jalravik.android.service.PurchaseLoaderBinder;

class PurchaseLoaderServiceConnection implements ServiceConnection
{
	final BaseBillingActivity activity;

	PurchaseLoaderServiceConnection(BaseBillingActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.purchaseLoaderBinder = (PurchaseLoaderBinder) service;

		activity.onPurchaseLoaderConnected();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.purchaseLoaderBinder = null;
	}
}
