package com.jalravik.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jalravik.android.view.CardsRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import backend.BackendServer;

/**
 * The app's start, run by hand with {@code mvn -q test -Dtest=AppStart} (not part of the test
 * suite): the launcher under Robolectric with the backend stand-in running, signed in as this
 * device's account, on a device that has granted the location permission and knows where it is
 * (central London). The screen reached is left in target/start.png, and the same screen with its
 * drawer open in target/start-drawer.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = TestBackend.start();
        Activity reached = TestBackend.openMain();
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
