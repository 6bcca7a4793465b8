package com.jalravik.android.billing;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jalravik.android.service.InAppPurchaseStub;

/**
 * Bound service that gives billing screens access to the purchases the user owns. It runs in the
 * app's process, so the binder it returns is used directly as a PurchaseLoaderBinder.
 */
public class PurchaseLoaderService extends Service {

    private final InAppPurchaseStub binder = new InAppPurchaseStub();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
