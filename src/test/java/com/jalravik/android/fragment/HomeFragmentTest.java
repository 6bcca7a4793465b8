package com.jalravik.android.fragment;

import static com.jalravik.android.TestBackend.call;
import static com.jalravik.android.TestBackend.idleUntil;
import static com.jalravik.android.TestBackend.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalravik.android.R;
import com.jalravik.android.TestBackend;
import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.model.Like;
import com.jalravik.android.view.paircard.PairCardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The home feed in MainActivity against the backend stand-in, on a screen tall enough for the
 * first cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeFragmentTest {

    private BackendServer server;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void openHome() throws Exception {
        server = TestBackend.start();
        main = TestBackend.openMain();
        home = (HomeFragment) main.f().a("home_parent_fragment").o().a("home_fragment");
        idleUntil(() -> home.mCardsRecyclerView.getNumberOfPairsRemaining() > 0);
        settle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets frames and short animations run. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The cards laid out in the feed, top first. */
    private List<View> cards() {
        ViewGroup list = (ViewGroup) home.mCardsRecyclerView.getChildAt(0);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            cards.add(list.getChildAt(i));
        }
        return cards;
    }

    /** The image in the view showing this drawable. */
    private static View image(View view, int drawable) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = image(((ViewGroup) view).getChildAt(i), drawable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger down on the view's centre, moved by dx, then lifted. */
    private void touch(View view, int dx) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 3 && dx != 0; step++) {
            main.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * step, MotionEvent.ACTION_MOVE, x + dx * step / 3f, y, 0));
        }
        main.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
        settle();
    }

    @Test
    public void feedShowsTheServersPairs() {
        assertEquals(5, home.mCardsRecyclerView.getNumberOfPairsRemaining());
        assertTrue(shows(cards().get(0), "Mia, 33"));
    }

    /** Answers the dialog on screen with its positive button. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The names of the pairs the signed-in user liked, as the server lists them. */
    private static List<String> likedOnServer() throws Exception {
        List<String> names = new ArrayList<>();
        for (Like like : call(ApiClient.getInstance()::getUserLikes).value.getLikes()) {
            names.add(like.getFirstUser().getFirstName() + " & " + like.getSecondUser().getFirstName());
        }
        return names;
    }

    @Test
    public void likeRemovesTheCardAndReachesTheServer() throws Exception {
        touch(image(cards().get(1), R.drawable.ic_like), 0);
        confirm();

        assertEquals(4, home.mCardsRecyclerView.getNumberOfPairsRemaining());
        assertFalse(shows(home.mCardsRecyclerView, "Noah, 37"));
        assertTrue(likedOnServer().contains("Noah & Owen"));
    }
}
