package com.jalravik.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.jalravik.android.R;
import com.jalravik.android.TestBackend;
import com.jalravik.android.api.response.GetDoublersResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.invite.InviteDispatcher;
import com.jalravik.android.model.Doubler;
import com.jalravik.android.model.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * Accepting an invite link: the launcher opens the invite, the invited person signs in and
 * answers, the server hears the answer and the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchInviteActivityTest {

    @Rule
    public final TestBackend.Running backend = new TestBackend.Running();

    /** The link Mia (user 3) makes in her app, inviting to double with her, or with a pair. */
    private static Uri miasLink(List<User> pair) {
        final String[] url = new String[1];
        if (pair == null) {
            InviteDispatcher.send(RuntimeEnvironment.getApplication(), link -> url[0] = link, "sms",
                    "invite", "Mia", "female", 3, "http://127.0.0.1/mia.jpg");
        } else {
            InviteDispatcher.send(RuntimeEnvironment.getApplication(), link -> url[0] = link, "sms",
                    "invite", "Mia", "female", 3, "http://127.0.0.1/mia.jpg", pair);
        }
        return Uri.parse(url[0]);
    }

    /** Opens the app from the link, as tapping it does, and returns the invite screen. */
    private static BranchInviteActivity open(Uri link) {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(BranchInviteActivity.class.getName(), next.getComponent().getClassName());
        // A signed-in user's launch has also opened the main screen, under the invite.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        BranchInviteActivity invite = Robolectric.buildActivity(BranchInviteActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return invite;
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static boolean doubledWithMia() throws InterruptedException {
        TestBackend.Result<GetDoublersResponse> doublers =
                TestBackend.call(cb -> ApiClient.getInstance().getDoublers(cb));
        for (Doubler doubler : doublers.value) {
            if (doubler.getFirstName().equals("Mia")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void signingInWithTheInviterDoublesUp() throws Exception {
        BranchInviteActivity invite = open(miasLink(null));
        assertTrue(TestBackend.shows(invite.mFragmentContainer, "She wants to double date with you"));

        invite.findViewById(R.id.signInWithButton).performClick();
        shadowOf(invite).getNextStartedActivity();
        shadowOf(invite).receiveResult(shadowOf(invite).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, null);

        Intent main = nextStarted(invite);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(main.hasExtra("SHARED_PAIR"));
        assertTrue(doubledWithMia());
    }

    @Test
    public void signedInUserDecliningAPairInviteOpensThePair() throws Exception {
        TestBackend.signIn();
        List<User> pair = Arrays.asList(User.tempUser(5, "Zoe", null), User.tempUser(6, "Ella", null));
        BranchInviteActivity invite = open(miasLink(pair));

        invite.findViewById(R.id.noThanksBtn).performClick();

        Intent main = nextStarted(invite);
        List<?> shared = (List<?>) main.getSerializableExtra("SHARED_PAIR");
        assertEquals("Zoe", ((User) shared.get(0)).getFirstName());
        assertFalse(doubledWithMia());
    }
}
