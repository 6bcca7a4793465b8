package com.jalravik.android.dialog.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalravik.android.R;
import com.jalravik.android.TestBackend;
import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.view.menu.MenuCardViewBuilder;
import com.jalravik.android.view.menu.MenuWooViewBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Rating the app from the drawer's rate card: four stars or more send the rating and open the
 * Play Store, fewer ask for feedback; the server takes one rating a version.
 */
@RunWith(RobolectricTestRunner.class)
public class RateTest {

    @Rule
    public final TestBackend.Running backend = new TestBackend.Running();

    @Test
    public void highRatingGoesToPlayStoreAndCardGoesAway() throws Exception {
        MainActivity main = TestBackend.openMain();
        rate(main, 5);
        shadowOf(main).clearNextStartedActivities();
        tap(main, "rate_confirmation_dialog_fragment", R.id.positiveBtn);

        TestBackend.idleUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult playStore = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("market://details?id=com.jalravik.android", playStore.intent.getDataString());
        shadowOf(main).receiveResult(playStore.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.f().a("rate_complete__dialog_fragment"));

        MainActivity again = TestBackend.openMain();
        assertNull(rateCard(again));
    }

    @Test
    public void lowRatingSendsFeedbackOnceAVersion() throws Exception {
        MainActivity main = TestBackend.openMain();
        rate(main, 2);
        tap(main, "rate_confirmation_dialog_fragment", R.id.unlockCreditsBtn);
        View feedback = main.f().a("rate_feedback_dialog_fragment").w();
        ((EditText) feedback.findViewById(R.id.feedbackEditText)).setText("More pairs nearby");
        tap(main, "rate_feedback_dialog_fragment", R.id.sendBtn);
        TestBackend.idleUntil(() -> main.f().a("rate_complete__dialog_fragment") != null);

        // The card stays until the next start; the server refuses a second rating of the version.
        rate(main, 1);
        tap(main, "rate_confirmation_dialog_fragment", R.id.unlockCreditsBtn);
        tap(main, "rate_feedback_dialog_fragment", R.id.sendBtn);
        TestBackend.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.you_have_already_submitted_a_review_for_this_version),
                ShadowToast.getTextOfLatestToast());
        assertNotNull(main.f().a("rate_feedback_dialog_fragment"));
    }

    /** The card row below the drawer's menu, scrolled into view. */
    private static View rateCard(MainActivity main) {
        TestBackend.openDrawer(main);
        View drawerList = main.findViewById(R.id.drawerList);
        drawerList.scrollBy(0, drawerList.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        // The fixed row that the cards follow is in view.
        assertNotNull(TestBackend.find(drawerList, MenuCardViewBuilder.class));
        return TestBackend.find(drawerList, MenuWooViewBuilder.class);
    }

    /** Taps the drawer's rate card and the given star. */
    private static void rate(MainActivity main, int stars) {
        rateCard(main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup ratingsBar =
                (ViewGroup) main.f().a("rate_dialog_fragment").w().findViewById(R.id.ratingsBar);
        ratingsBar.getChildAt(stars - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(MainActivity main, String dialogTag, int buttonId) {
        main.f().a(dialogTag).w().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
