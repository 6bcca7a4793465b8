package com.jalravik.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jalravik.android.util.MetaDataReader;
import com.jalravik.android.view.CardsRecyclerView;
import com.lanviza.AgentCore;
import com.lanviza.LanviZa;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import backend.BackendServer;
import lanvizaserver.SdkServer;

/**
 * The app's start, run by hand with {@code mvn -q test -Dtest=AppStart} (not part of the test
 * suite): the launcher tapped under Robolectric with the backend stand-in and the SDK's server
 * stand-in running, signed in as this device's account, on a device that has granted the location
 * permission and knows where it is (central London). The SDK's welcome screen takes the consent
 * and creates the tester from the device's account, then hands over to LaunchActivity. The screen
 * reached is left in target/start.png, and the same screen with its drawer opened by the
 * toolbar's toggle in target/start-drawer.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppStart.WithSdkServer.class)
public class AppStart {

    /**
     * The app, its process started with the SDK's server stand-in running and AgentCore.baseUrl
     * pointed at it, so the SDK's start in onCreate reaches it.
     */
    public static class WithSdkServer extends DoubleApplication {
        SdkServer sdk;

        @Override
        public void onCreate() {
            try {
                sdk = new SdkServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            sdk.registerApp(MetaDataReader.getMetaDataValue(this, "lanvizaAppToken"), "JalraVik", "");
            AgentCore.baseUrl = sdk.baseUrl();
            shadowOf(this).grantPermissions(Manifest.permission.INTERNET);
            super.onCreate();
        }
    }

    @After
    public void stopSdkServer() {
        ((WithSdkServer) RuntimeEnvironment.getApplication()).sdk.stop();
    }

    @Test
    public void start() throws Exception {
        BackendServer server = TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.signIn();
        TestBackend.locateInLondon();
        shadowOf(AccountManager.get(app)).addAccount(new Account("alex.morgan@example.com", "com.google"));
        TestBackend.idleUntil(() -> LanviZa.getSessionConfig() != null);

        Intent tap = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = Robolectric.buildActivity(
                Class.forName(tap.getComponent().getClassName()).asSubclass(Activity.class), tap).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Activity reached = TestBackend.openMain(shadowOf(welcome).getNextStartedActivity());
        CardsRecyclerView cards = reached.findViewById(R.id.userCardsRecyclerView);
        TestBackend.idleUntil(() -> cards.getNumberOfPairsRemaining() > 0);
        shoot(reached, "target/start.png");

        // The toolbar's drawer toggle, tapped as a user opens the drawer.
        ArrayList<View> toggle = new ArrayList<>();
        reached.getWindow().getDecorView().findViewsWithText(toggle,
                reached.getString(R.string.drawer_opened), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        shoot(reached, "target/start-drawer.png");
        server.stop();
    }

    private static void shoot(Activity activity, String file) throws IOException {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
